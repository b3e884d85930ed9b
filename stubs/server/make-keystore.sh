#!/bin/sh
# Stand-in for the hosts' real certificates: one self-signed certificate for all eight host names,
# in DIR/server.p12 (for the replacement server) and DIR/truststore.p12 (for -Djavax.net.ssl.trustStore).
# Usage: make-keystore.sh DIR   (both stores use the password "changeit")
set -e
DIR=${1:?usage: make-keystore.sh DIR}
mkdir -p "$DIR"
[ -f "$DIR/server.p12" ] && [ -f "$DIR/truststore.p12" ] && exit 0
rm -f "$DIR/server.p12" "$DIR/truststore.p12" "$DIR/server.crt"
keytool -genkeypair -alias stubserver -keyalg RSA -keysize 2048 -validity 3650 \
  -dname "CN=transit-data.example" \
  -ext "SAN=dns:transit-data.example,dns:admin.bus-operator.example,dns:messages.app-backend.example,dns:api.transport-authority.example,dns:idp.bus-operator.example,dns:cit.bus-operator.example,dns:app.example,dns:occupancy.example" \
  -keystore "$DIR/server.p12" -storetype PKCS12 -storepass changeit
keytool -exportcert -alias stubserver -keystore "$DIR/server.p12" -storepass changeit -file "$DIR/server.crt"
keytool -importcert -noprompt -alias stubserver -file "$DIR/server.crt" \
  -keystore "$DIR/truststore.p12" -storetype PKCS12 -storepass changeit
rm -f "$DIR/server.crt"
