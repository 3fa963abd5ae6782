/*
 * Adapts the Apache HttpClient SSLSocketFactory so the sockets it hands out come from its own TLS
 * SSLContext, whose single trust manager is a SimpleX509TrustManager. The truststore given to the
 * constructor goes to the parent class, and hostname checking stays with the parent's verifier,
 * which useStrictHostnameVerifier can tighten.
 */
package com.joe.ricepon.http;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * httpклиент
 */
public class SSLSocketFactoryEx extends SSLSocketFactory {

    /**
     * Created in the field initializer before the constructor body runs, then initialized there;
     * an uninitialized context would make getSocketFactory throw IllegalStateException.
     */
    public SSLContext sslContext = SSLContext.getInstance("TLS");

    /**
     * 类的构造函数
     *
     * @param truststore
     * @throws NoSuchAlgorithmException
     * @throws KeyManagementException
     * @throws KeyStoreException
     * @throws UnrecoverableKeyException
     */
    public SSLSocketFactoryEx(KeyStore truststore) throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException {
        super(truststore);

        TrustManager tm = new SimpleX509TrustManager();

        // A null key manager array means no client certificate is offered.
        sslContext.init(null, new TrustManager[]{tm}, new SecureRandom());
    }

    /**
     * 设置严格的主机名校验
     */
    public void useStrictHostnameVerifier() {
        this.setHostnameVerifier(SSLSocketFactory.STRICT_HOSTNAME_VERIFIER);
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port,
                               boolean autoClose) throws IOException {
        return sslContext.getSocketFactory().createSocket(socket, host, port,
                autoClose);
    }

    @Override
    public Socket createSocket() throws IOException {
        return sslContext.getSocketFactory().createSocket();
    }
}
