/*
 * Builds socket factories that present a client certificate and check the server against a bundled
 * trust store, both read from the app's assets. getSocketFactory returns an Apache HttpClient
 * SSLSocketFactory and falls back to that library's default factory when an error reaches its
 * handlers. getSocketFactory2 returns a javax.net.ssl SSLSocketFactory built from a TLS
 * SSLContext, or null. Both store the stores they load in the shared static fields, so each call
 * replaces what an earlier call left there.
 */
package com.joe.ricepon.http;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * ssl工厂
 */
public class SSLCustomSocketFactory extends SSLSocketFactory {

    @Override
    public String[] getDefaultCipherSuites() {
        return new String[0];
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) {
        return null;
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return new String[0];
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) {
        return null;
    }

    @Override
    public Socket createSocket(String host, int port) {
        return null;
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) {
        return null;
    }

    @Override
    public Socket createSocket(InetAddress host, int port) {
        return null;
    }

    /**
     * Rewritten by each factory call: the PKCS12 store holds the client key and certificate, and
     * the BKS store holds the certificates that are trusted.
     */
    public static KeyStore keyStore;
    public static KeyStore trustStore;

    public static org.apache.http.conn.ssl.SSLSocketFactory getSocketFactory(Context context) {
        InputStream keyStoreStream = null;
        InputStream trustStoreStream = null;
        try {
            keyStore = KeyStore.getInstance("PKCS12");
            trustStore = KeyStore.getInstance("BKS");

            //加载p12证书
            keyStoreStream = context.getResources().getAssets().open("client.p12");

            // The nested try lets the finally below close whichever streams were opened, including
            // when the second asset is missing.
            try {

                //加载bks证书
                trustStoreStream = context.getResources().getAssets().open("client.truststore");

                // A load failure is only printed here, so the code that follows runs with a store
                // that was never loaded.
                try {
                    keyStore.load(keyStoreStream, "KEYSTORE_PASSWORD".toCharArray());
                    trustStore.load(trustStoreStream, "KEYSTORE_PASSWORD".toCharArray());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returning inside the try still runs the finally, so both streams are closed
                // after the factory is built.
                return new org.apache.http.conn.ssl.SSLSocketFactory(keyStore, "KEYSTORE_PASSWORD", trustStore);
            } catch (Throwable t1) {
                t1.printStackTrace();
            } finally {

                if (keyStoreStream != null)
                    try {
                        keyStoreStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                if (trustStoreStream != null)
                    try {
                        trustStoreStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
            }


        } catch (Throwable t) {
            t.printStackTrace();
        }
        // Reached after any failure above: the library's default SSL factory, without the bundled
        // client certificate or trust store.
        return org.apache.http.conn.ssl.SSLSocketFactory.getSocketFactory();
    }

    public static SSLSocketFactory getSocketFactory2(Context context) {

        InputStream keyStoreStream = null;
        InputStream trustStoreStream = null;

        try {
            keyStore = KeyStore.getInstance("PKCS12");
            trustStore = KeyStore.getInstance("BKS");


            keyStoreStream = context.getResources().getAssets().open("client.p12");
            // Both assets are opened before either is loaded; if the second open fails, the
            // finally still closes the first stream.
            trustStoreStream = context.getResources().getAssets().open("client.truststore");

            try {

                keyStore.load(keyStoreStream, "KEYSTORE_PASSWORD".toCharArray());
                trustStore.load(trustStoreStream, "KEYSTORE_PASSWORD".toCharArray());
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Throwable t) {
            t.printStackTrace();
        } finally {

            if (keyStoreStream != null)
                try {
                    keyStoreStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            if (trustStoreStream != null)
                try {
                    trustStoreStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }

        // Runs even after a failure above, when the stores may be unloaded or, if getInstance
        // threw, may still be the ones an earlier call left in the static fields.
        try {
            String algorithm = TrustManagerFactory.getDefaultAlgorithm();
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(algorithm);
            tmf.init(trustStore);

            // Key entries are unlocked with the same password that was used to load the PKCS12
            // store.
            KeyManagerFactory keyFactory = KeyManagerFactory.getInstance("X509");
            keyFactory.init(keyStore, "KEYSTORE_PASSWORD".toCharArray());

            SSLContext sslContext = SSLContext.getInstance("TLS");
            // A null random source lets the SSLContext pick its default one.
            sslContext.init(keyFactory.getKeyManagers(), tmf.getTrustManagers(), null);
            return sslContext.getSocketFactory();

        } catch (NoSuchAlgorithmException e2) {
            e2.printStackTrace();
        } catch (KeyManagementException e2) {
            e2.printStackTrace();
        } catch (KeyStoreException e2) {
            e2.printStackTrace();
        } catch (UnrecoverableKeyException e2) {
            e2.printStackTrace();
        }
        // Only the four listed exceptions lead here; any other runtime exception from this setup
        // goes on to the caller.
        return null;
    }
}
