/*
 * Declares the server endpoints as a Retrofit interface; HttpUtils creates a proxy, and each
 * method returns an unexecuted Call whose raw ResponseBody the caller parses. Most paths take a
 * type and an action segment, so a name like user/modifyInfo maps to /user/modifyInfo.
 */
package com.telvadex.calligraphy.utils.http;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface RegisterService {

    @Multipart
    @POST("/app/json_method")
    Call<ResponseBody> requestData(@Part("tag") int tag, @Part("requestData") RequestBody requestData, @Part List<MultipartBody.Part> fileList);

    /**
     * The leading slash resolves the path from the host root, so any path in the base URL is
     * dropped.
     */
    @POST("/{type}/{action}")
    Call<ResponseBody> requestJson(@Path("type") String type, @Path("action") String action, @Body RequestBody requestData);

    @GET("/{type}/{action}")
    Call<ResponseBody> requestGet(@Path("type") String type, @Path("action") String action);

    @GET
    Call<ResponseBody> requestGetPenInfo(@Url String url);

    /**
     * User fields go in the query string, and the request carries no body part.
     */
    @POST("/{type}/{action}")
    Call<ResponseBody> upUserInfo(@Path("type") String type, @Path("action") String action, @Query("userClassName") String
            userClassName, @Query("userId") int userId, @Query("userName") String userName, @Query("userSchoolName") String userSchoolName);

    /**
     * Multipart overload: the fields stay in the query string, and the file is the only part,
     * named by the MultipartBody.Part itself.
     */
    @Multipart
    @POST("/{type}/{action}")
    Call<ResponseBody> upUserInfo(@Path("type") String type, @Path("action") String action, @Query("userClassName") String
            userClassName, @Query("userId") int userId, @Query("userName") String userName, @Query("userSchoolName") String userSchoolName, @Part
                                          MultipartBody.Part file);

    /**
     * All video metadata travels as query parameters, and the video is the single part.
     */
    @Multipart
    @POST("/{type}/{action}")
    Call<ResponseBody> uploadVideo(@Path("type") String type, @Path("action") String action, @Query("classroomNumber") String
            classroomNumber, @Query("userId") int userId, @Query("videoDuration") int videoDuration, @Query("createTime") String
                                           createTime, @Query("videoSize") int videoSize, @Query("videoMD5") String
                                           videoMD5, @Query("videoPosition") int videoPosition, @Part
                                           MultipartBody.Part file);

}
