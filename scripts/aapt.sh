#!/usr/bin/env bash
# Packages the app's res and every AAR's res with Debian's aapt v1 against the API 29 framework:
# writes target/generated-sources/r (com.bratevio.buspamplona.R and com.bratevio.appupdater.R),
# target/generated-sources/r-libs (one R per library) and target/resources.ap_ for Robolectric.
set -euo pipefail
BASE=$1; TARGET=$2; FRAMEWORK=$3
AARS=$TARGET/aars; RES=$TARGET/aar-res
rm -rf "$AARS"; mkdir -p "$AARS"
for f in "$TARGET"/aar-files/*.aar; do n=$(basename "$f" .aar); mkdir -p "$AARS/$n"; unzip -q -o "$f" -d "$AARS/$n"; done
rm -rf "$RES" "$TARGET/generated-sources/r" "$TARGET/generated-sources/r-libs"; mkdir -p "$RES" "$TARGET/generated-sources/r"
resargs=()
for d in "$AARS"/*/; do
  n=$(basename "$d")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then mkdir -p "$RES/$n"; cp -r "$d/res" "$RES/$n/"; resargs+=(-S "$RES/$n/res"); fi
done
python3 "$BASE/scripts/fixres.py" "$RES"/*/res
aapt package -f -m --auto-add-overlay --extra-packages com.bratevio.appupdater \
  -M "$BASE/src/main/AndroidManifest.xml" -I "$FRAMEWORK" \
  -S "$BASE/src/main/res" "${resargs[@]}" -A "$BASE/src/main/assets" \
  -J "$TARGET/generated-sources/r" --output-text-symbols "$TARGET" \
  -F "$TARGET/resources.ap_"
python3 "$BASE/scripts/libr.py" "$TARGET/R.txt" "$TARGET/generated-sources/r-libs" "$AARS"/*/
# Robolectric's binary-resources settings, read from the test class path
mkdir -p "$TARGET/test-classes/com/android/tools"
cat > "$TARGET/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$TARGET/resources.ap_
android_custom_package=com.bratevio.buspamplona
PROPS
