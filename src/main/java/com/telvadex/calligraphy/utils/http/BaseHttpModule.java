/*
 * Builds the shared OkHttp clients and Retrofit instances used for network calls. All clients come
 * from one static okBuilder, so settings made by getOkHttpClient and provideClient pile up on it,
 * and the client built second inherits what the first set. createRetrofit caches one Retrofit for
 * OverallData.mUrl until initBuilder clears it, while newCreateRetrofit rebuilds for a given base
 * URL on each call; both use the client from provideClient. createSSLSocketFactory separately
 * builds a socket factory around a MyTrustManager kept in a static field.
 */
package com.telvadex.calligraphy.utils.http;

import com.telvadex.calligraphy.overall.OverallData;
import com.telvadex.calligraphy.utils.LogUtils;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class BaseHttpModule {

    private static final Retrofit.Builder builder = new Retrofit.Builder();
    private static final Retrofit.Builder newBuilder = new Retrofit.Builder();
    private static final OkHttpClient.Builder okBuilder = new OkHttpClient().newBuilder();
    private static OkHttpClient client;
    private static OkHttpClient okHttpClient;
    private static Retrofit updateVersionRetrofit;
    public static Retrofit newRetrofit;
    public static Retrofit retrofit;
    public static MyTrustManager myTrustManager;
    public static String TxnCode = "";

    public static void initBuilder() {
        // Clearing the cached instance makes the next createRetrofit read OverallData.mUrl again,
        // so call this after mUrl changes. The cached client from provideClient is still reused.
        retrofit = null;
    }

    /**
     * 获得OkHttpClient
     */
    public static OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            // Built once with 5-second timeouts; later calls return this same client even if
            // okBuilder changes afterwards.
            okHttpClient = okBuilder.connectTimeout(5L, TimeUnit.SECONDS)
                    .readTimeout(5L, TimeUnit.SECONDS)
                    .writeTimeout(5L, TimeUnit.SECONDS)
                    .retryOnConnectionFailure(true)
                    .build();
        }
        return okHttpClient;
    }


    /**
     * 将网络请求头中的中文进行转义[中文无法作为请求头信息的一部分]
     */
    private static String encodeHeadInfo(String value) {
        StringBuffer buffer = new StringBuffer();
        char ch;
        int len = value.length();
        for (int i = 0; i < len; i++) {
            ch = value.charAt(i);
            if ((ch > 31) && (ch < 127))
                buffer.append(ch);
            else
                buffer.append(String.format("\\u%04x", (int) ch));
        }
        return buffer.toString();
    }

    /**
     * 在请求操作中，将okhttp的Builder单独提出作为唯一
     *
     * @return okHttpClient
     */
    public static OkHttpClient provideClient() {
        if (client == null) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.HEADERS);

            okBuilder.addInterceptor(logging);
            okBuilder.addNetworkInterceptor(new TokenHeaderInterceptor());

            okBuilder.connectTimeout(30L, TimeUnit.SECONDS);
            okBuilder.readTimeout(30L, TimeUnit.SECONDS);
            okBuilder.writeTimeout(30L, TimeUnit.SECONDS);
            okBuilder.retryOnConnectionFailure(true);
            // An HTTPS base URL limits the client to HTTP/1.1; with plain HTTP the builder's
            // protocol list is left as it is.
            if (OverallData.mUrl.contains("https")) {
                List<Protocol> protocolList = Arrays.asList(Protocol.HTTP_1_1);
                okBuilder.protocols(protocolList);
            }

            // Because okBuilder is shared, the interceptors and 30-second timeouts set here stay
            // on it and also reach a client that getOkHttpClient builds later.
            client = okBuilder.build();
        }

        return client;
    }

    /**
     * 创建Retrofit
     */
    static Retrofit createRetrofit() {
        if (retrofit == null) {
            try {
                LogUtils.i("请求地址", OverallData.mUrl + "");
                // If building throws, null is returned and the next call tries again.
                retrofit = builder.baseUrl(OverallData.mUrl)
                        .client(provideClient())
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();
            } catch (Exception e) {

            }
        }

        return retrofit;
    }

    static Retrofit newCreateRetrofit(String netUrl) {

        try {
            // newBuilder keeps its state between calls. A failed build is logged, and the instance
            // from the last successful call is returned, or null if there was none.
            newRetrofit = newBuilder.baseUrl(netUrl)
                    .client(provideClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        } catch (Exception e) {
            LogUtils.i("返回json", "构建请求工具报错:" + e.getMessage());
        }

        return newRetrofit;
    }

    public static SSLSocketFactory createSSLSocketFactory() {
        SSLSocketFactory ssfFactory = null;
        try {
            SSLContext sc = SSLContext.getInstance("SSL");
            myTrustManager = new MyTrustManager();
            // A null key manager array supplies no client certificates; the factory returned is
            // null if setting up the context throws.
            sc.init(null, new TrustManager[]{myTrustManager}, new SecureRandom());
            ssfFactory = sc.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ssfFactory;
    }

}
