/*
 * Passes each trust check to the platform's default X509 trust manager. It looks that manager up
 * again on every call, from a TrustManagerFactory initialized with a null KeyStore, which selects
 * the system's default trusted certificates.
 */
package com.joe.ricepon.http;

import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SimpleX509TrustManager implements X509TrustManager {

    public final X509TrustManager getDefaultTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory
                    .getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            TrustManager[] managers = factory.getTrustManagers();

            // Returns the first X509 manager the factory offers, skipping any other kinds.
            for (TrustManager manager : managers) {
                if (manager instanceof X509TrustManager)
                    return (X509TrustManager) manager;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null comes back when no X509 manager is found or the lookup throws, and each caller
        // below checks for it.
        return null;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType)
            throws CertificateException {
        X509TrustManager manager = getDefaultTrustManager();

        if (manager != null)
            manager.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType)
            throws CertificateException {
        X509TrustManager manager = getDefaultTrustManager();

        if (manager != null)
            manager.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        X509TrustManager manager = getDefaultTrustManager();

        if (manager != null)
            return manager.getAcceptedIssuers();
        else
            return new X509Certificate[0];
    }
}
