/*
 * Checks each TLS hostname by passing it to the platform's default HttpsURLConnection verifier,
 * with no rules of its own.
 */
package com.telvadex.calligraphy.utils.http;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class MyHostnameVerifier implements HostnameVerifier {

    @Override
    public boolean verify(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
