/*
 * Replaces the Apache SSLSocketFactory socket source with a caller-supplied SSLContext. The
 * constructor stores the context. Layered sockets built over an existing connection are checked
 * with the inherited hostname verifier before they are returned.
 */
package com.bratevio.buspamplona.certificadosSSL;

import java.io.IOException;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class CustomSSLSocketFactory extends SSLSocketFactory {
    /**
     * The constructor overwrites this default. Creating it is why NoSuchAlgorithmException is
     * declared.
     */
    private SSLContext sslContext = SSLContext.getInstance("TLS");

    public CustomSSLSocketFactory(SSLContext context)
            throws KeyManagementException, NoSuchAlgorithmException,
            KeyStoreException, UnrecoverableKeyException {
        // No trust store goes to the superclass. Both overrides below take their sockets from
        // sslContext.
        super((KeyStore) null);
        this.sslContext = context;
    }

    @Override
    public java.net.Socket createSocket(java.net.Socket socket, String host,
                                        int port, boolean autoClose) throws IOException, UnknownHostException {
        SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(socket, host, port,
                autoClose);
        // verify throws an IOException when the host does not match the peer certificate, so the
        // caller never gets a mismatched socket.
        getHostnameVerifier().verify(host, sslSocket);
        return sslSocket;
    }

    @Override
    public java.net.Socket createSocket() throws IOException {
        // Returns an unconnected socket from the supplied context; connecting it is left to the
        // caller.
        return sslContext.getSocketFactory().createSocket();
    }
}
