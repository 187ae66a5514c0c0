/*
 * Declares Retrofit callbacks. onResponse and onFailure receive the Call<ResponseBody>, and
 * onUpFile receives two long lengths.
 */
package com.telvadex.calligraphy.interfaces;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public interface HttpUpListener {
    void onUpFile(long totalLength, long upLength);
    void onResponse(Call<ResponseBody> call, Response<ResponseBody> response);
    void onFailure(Call<ResponseBody> call, Throwable t);
}
