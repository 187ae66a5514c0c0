/*
 * Validates certificate chains by handing every check to the system's default X509TrustManager,
 * which each instance gets once in its field initializer. It adds no rules of its own, so a chain
 * is accepted only when the platform default accepts it.
 */
package com.telvadex.calligraphy.utils.http;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class MyTrustManager implements X509TrustManager {

    //系统默认的证书校验
    private final X509TrustManager defaultTrustManager = getDefaultTrustManager();

    /**
     * A null KeyStore makes the factory load the system CA store; the first manager is cast to
     * X509TrustManager, and a security failure becomes IllegalStateException.
     */
    private static X509TrustManager getDefaultTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            return (X509TrustManager) factory.getTrustManagers()[0];
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        defaultTrustManager.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        defaultTrustManager.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return defaultTrustManager.getAcceptedIssuers();
    }
}
