/*
 * Sends HTTP requests through Retrofit proxies of RegisterService and reports each reply or
 * failure to an HttpResponse listener, labelled by a tag string. Each request method stores the
 * tag and listener in fields, builds a Call and enqueues it with this object as the callback.
 * onResponse and onFailure therefore read whatever tag and listener the latest request set. File
 * uploads first put a multipart part in filebody, which request uses on the user/modifyInfo path.
 * Replies are parsed as BaseEntity JSON, except for two tags whose raw text is wrapped with code
 * 000000.
 */
package com.telvadex.calligraphy.utils.http;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.telvadex.calligraphy.entity.BaseEntity;
import com.telvadex.calligraphy.entity.UserInfoEntity;
import com.telvadex.calligraphy.interfaces.HttpResponse;
import com.telvadex.calligraphy.overall.OverallData;
import com.telvadex.calligraphy.utils.LogUtils;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Arrays;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class HttpUtils<B> implements Callback<ResponseBody> {
    /**
     * Shared by request, which turns data into the JSON body, and by onResponse, which parses
     * replies into BaseEntity.
     */
    private Gson gson = new Gson();
    /**
     * Holds only the most recently enqueued call, and that is the one cancelCall cancels.
     */
    private Call<ResponseBody> call;
    private HttpResponse responses;
    public String tag;
    /**
     * Pending upload part, set by requestFile or requestUpLoadVideo and read by request;
     * onResponse, onFailure and cancelCall reset it to null.
     */
    private MultipartBody.Part filebody;
    /**
     * Kept so that a new network warning can cancel the one still showing.
     */
    private Toast toast;

    /**
     * Returns null when BaseHttpModule.createRetrofit yields no Retrofit.
     */
    public <T> T createObservable(Class<T> cls) {
        Retrofit retrofit = BaseHttpModule.createRetrofit();
        if (retrofit == null)
            return null;
        return retrofit.create(cls);
    }

    public <T> T newCreateObservable(String url, Class<T> cls) {
        Retrofit retrofit = BaseHttpModule.newCreateRetrofit(url);
        if (retrofit == null)
            return null;
        return retrofit.create(cls);
    }

    /**
     * get请求接受为json
     *
     * @param type
     * @param fun
     * @param responses
     */
    public synchronized void requestGetPenInfo(String type, String fun, HttpResponse responses) {
        // fun is a full URL passed through @Url, and type becomes the tag, so onResponse wraps the
        // raw text for pen_info_Data instead of parsing it.
        tag = type;
        this.responses = responses;
        call = createObservable(RegisterService.class).requestGetPenInfo(fun);
        call.enqueue(this);
    }

    /**
     * get请求接受为json
     *
     * @param fun
     * @param responses
     */
    public synchronized void requestGet(String fun, HttpResponse responses) {
        tag = fun;
        this.responses = responses;
        createObservable(RegisterService.class);
        if (createObservable(RegisterService.class) != null) {
            // fun must contain a slash: user/list becomes type user and action list, and text
            // after a second slash is dropped. With no slash, index 1 throws
            // ArrayIndexOutOfBoundsException.
            call = createObservable(RegisterService.class).requestGet(fun.split("/")[0], fun.split("/")[1]);
            call.enqueue(this);
        }
    }

    /**
     * 上传文件
     */
    @SuppressWarnings("unchecked")
    public synchronized void requestFile(String fun, Object data, File file, HttpResponse responses) {
        // A missing file clears filebody, so a following user/modifyInfo request uses the overload
        // without a part.
        if (file.exists()) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
            filebody = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        } else {
            filebody = null;
        }
        request(fun, data, responses);
    }

    @SuppressWarnings("unchecked")
    public synchronized void requestUpLoadVideo(String fun, Object data, File file, HttpResponse responses) {
        if (file.exists()) {
            RandomAccessFile accessFile = null;
            try {
                // If opening or seeking throws, accessFile stays null and filebody keeps what it
                // held before; the seek offset is 1024 * 1024 = 1048576 bytes.
                accessFile = new RandomAccessFile(file, "rw");
                accessFile.seek(1024 * 1024);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (accessFile != null) {
                RequestBody requestBody = RequestBody.create(MediaType.parse("video/mp4"), file);
                filebody = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
            }
        } else {
            filebody = null;
        }
        request(fun, data, responses);
    }

    @SuppressWarnings("unchecked")
    public synchronized void request(String fun, Object data, HttpResponse responses) {
        tag = fun;
        this.responses = responses;
        // The JSON body is used only by requestJson; on the user/modifyInfo path it is just
        // logged.
        String json = gson.toJson(data);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // user/modifyInfo 使用重载方法 upUserInfo，需要将数据强制转换成 UserInfoEntity
        if (fun.equals("user/modifyInfo")) {
            // data must be a UserInfoEntity here, or the cast throws ClassCastException.
            UserInfoEntity entity = (UserInfoEntity) data;
            // A null filebody picks the query-only overload, and a pending part picks the
            // multipart one.
            if (filebody == null) {
                call = createObservable(RegisterService.class).upUserInfo(fun.split("/")[0], fun.split("/")[1], entity
                        .getUserClassName(), entity.getUserId(), entity.getUserName(), entity.getUserSchoolName());
            } else {
                call = createObservable(RegisterService.class).upUserInfo(fun.split("/")[0], fun.split("/")[1], entity
                        .getUserClassName(), entity.getUserId(), entity.getUserName(), entity.getUserSchoolName(),
                        filebody);
            }
        } else {
            // For fun course/list, the JSON is posted to /course/list.
            call = createObservable(RegisterService.class).requestJson(fun.split("/")[0], fun.split("/")[1], requestBody);
        }
        LogUtils.i("请求json", fun + "-----" + json + "-------" + call.request().url().toString());
        call.enqueue(this);
        // The check runs after enqueue, so the request is queued whether or not a connection
        // exists; the toast is posted through OverallData.hd.
        if (!NetworkUtils.isConnected()) {
            OverallData.hd.post(new Runnable() {
                @Override
                public void run() {
                    // Cancelling the previous toast stops repeated offline requests from queuing
                    // several warnings.
                    if (toast != null) {
                        toast.cancel();
                    }
                    toast = Toast.makeText(OverallData.app, "请检查网络", Toast
                            .LENGTH_SHORT);
                    toast.show();
                }
            });
        } else {
            OverallData.hd.post(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // Cleared first so that a part never carries over to the next request.
        filebody = null;
        // Retrofit leaves the body null for non-2xx replies, and these end here as an empty-reply
        // error.
        if (response.body() != null && responses != null) {
            try {
                // string() reads the whole body once and closes it.
                String data = response.body().string();
                LogUtils.i("返回json", tag + "-----------" + data);
                if (!TextUtils.isEmpty(data)) {
                    if ("pen_info_Data".equals(tag) || "wx_get_token".equals(tag)) {
                        // 这两个接口返回的不是 BaseEntity 格式，原文放入 resMessage
                        BaseEntity baseEntity = new BaseEntity();
                        baseEntity.setResCode("000000");
                        baseEntity.setResMessage(data);
                        responses.response(tag, baseEntity);
                    } else {
                        // Malformed JSON throws, and the catch below reports it with its message
                        // and stack trace.
                        BaseEntity entity = gson.fromJson(data, BaseEntity.class);
                        responses.response(tag, entity);
                    }
                } else {
                    responses.httpError(tag, "返回为空");
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (responses != null) {
                    responses.httpError(tag, e.getMessage() + "----" + Arrays.toString(e.getStackTrace()));
                }
            }
        } else {
            LogUtils.i("解析前", "返回为空" + String.valueOf(response.body()));
            if (responses != null) {
                responses.httpError(tag, "返回为空");
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        filebody = null;
        // The listener gets the throwable's message joined to its stack trace, separated by ----.
        Log.i("异常", tag + "----" + t.getMessage() + "----" + Arrays.toString(t.getStackTrace()));
        if (responses != null) {
            responses.httpError(tag, t.getMessage() + "----" + Arrays.toString(t.getStackTrace()));
        }
    }

    /**
     * filebody is cleared only when a call exists.
     */
    public void cancelCall() {
        if (call != null) {
            filebody = null;
            call.cancel();
        }
    }

}
