/*
 * OkHttp interceptor that reads the current user from OverallData on every request and copies the
 * user's token into a "token" header before the request goes on down the chain.
 */
package com.telvadex.calligraphy.utils.http;

import android.text.TextUtils;

import com.telvadex.calligraphy.entity.UserInfoEntity;
import com.telvadex.calligraphy.overall.OverallData;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 给请求加上登录用户的token请求头
 */
public class TokenHeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        UserInfoEntity userInfo = OverallData.getUserInfo();
        // With no user or an empty token, the original request is sent unchanged, so calls made
        // before login still go out.
        if (userInfo == null || TextUtils.isEmpty(userInfo.getToken())) {
            return chain.proceed(chain.request());
        }
        // header() replaces any token header already on the request instead of adding a second
        // one.
        Request request = chain.request().newBuilder()
                .header("token", userInfo.getToken())
                .build();
        return chain.proceed(request);
    }
}
