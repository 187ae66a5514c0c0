/*
 * Fetches pen-stroke data from a URL, starting at the byte offset equal to the current length of a
 * given file, and turns the reply into per-page stroke entities for the activity. requestData
 * stores the file and enqueues an OkHttp call with this presenter as its callback. onResponse
 * first hands the raw text and the file to the presenter the activity returns for key 12. It then
 * wraps the text as JSON, tags each parsed item with the page id from UI data key 1 and the user
 * id, and pushes the batch to the activity under code 34. Failures are only logged.
 */
package com.telvadex.calligraphy.mvp.presenter;

import com.telvadex.calligraphy.entity.BaseEntity;
import com.telvadex.calligraphy.entity.ChirographyDataEntity;
import com.telvadex.calligraphy.entity.MQDataEntity;
import com.telvadex.calligraphy.mvp.view.BaseActivity;
import com.telvadex.calligraphy.overall.OverallData;
import com.telvadex.calligraphy.utils.LogUtils;
import com.telvadex.calligraphy.utils.http.BaseHttpModule;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 按已保存的文件长度续传下载笔迹数据
 */
public class BreakpointDownLoadPresenter extends BasePresenter implements Callback {
    /**
     * Reused for every response and emptied after each push to the activity, so one batch is never
     * added to the next.
     */
    private List<MQDataEntity> drawData = new ArrayList<>();
    /**
     * Read once when the presenter is built, so a later change of the global user is not seen.
     */
    private final int userId;
    private OkHttpClient okHttpClient;
    private File flagFile;

    public BreakpointDownLoadPresenter(BaseActivity currentActivity) {
        super(currentActivity);
        userId = OverallData.getUserInfo().getUserId();
        okHttpClient = BaseHttpModule.provideClient();
    }

    @Override
    public void requestData(Object... data) {
        // data[0] must be a File and data[1] the URL string. A 1024-byte file sends "bytes=1024-",
        // asking for everything after what is already saved. A missing file has length 0, so the
        // whole resource is requested.
        flagFile = (File) data[0];
        Request request = new Request.Builder()
                .addHeader("RANGE", "bytes=" + flagFile.length() + "-")
                .url((String) data[1]).build();
        // Asynchronous: the result arrives in onResponse or onFailure.
        okHttpClient.newCall(request).enqueue(this);
    }

    @Override
    public void succeed(String url, BaseEntity baseEntity, Object data) {

    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (response.body() == null) {
            return;
        }
        // string() reads the whole body at once, and it can be read only once.
        String body = response.body().string();
        // Any reply whose text contains "html" is dropped before parsing.
        if (body.contains("html")) {
            return;
        }
        try {
            // The raw text goes to the local presenter before it is reshaped. A wrong type here
            // throws, and the catch below only logs it.
            LocalPenDataPresenter localPenDataPresenter = (LocalPenDataPresenter) currentActivity.getUIData(12);
            localPenDataPresenter.logicMethod(2, body, flagFile);
            // 去掉末尾分隔符，拼成 {"data":[...]} 再解析
            body = "[" + body.substring(0, body.length() - 1) + "]";
            body = "{\"data\":" + body + "}";

            ChirographyDataEntity entity = gson.fromJson(body, ChirographyDataEntity.class);
            // Each parsed item becomes one MQDataEntity for the current page and user.
            for (int i = 0; i < entity.getData().size(); i++) {
                MQDataEntity mEntity = new MQDataEntity();
                mEntity.setPageId((Integer) currentActivity.getUIData(1));
                mEntity.setUserId(userId);
                mEntity.setData(entity.getData().get(i));
                drawData.add(mEntity);
            }
            currentActivity.refreshData(34, drawData);
            drawData.clear();
        } catch (Exception e) {
            LogUtils.i("解析笔迹报错", e.getMessage());
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        LogUtils.i("下载长度失败", e.getMessage() + "---");
    }

    @Override
    public void getHttpError(String urlModule, String error) {

    }
}
