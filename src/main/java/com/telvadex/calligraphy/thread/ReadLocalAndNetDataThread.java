/*
 * Loads one page's handwriting data, first from a local cache file and then by fetching from the
 * server whatever bytes the cache lacks. run makes sure the file exists and parses and draws the
 * cached text when type is 1. It then compares the file length with allSize to choose the request,
 * or to report that the data already matches. The response handler decrypts, decompresses and
 * appends the text to the file, then parses and draws it. Each path checks that the activity still
 * shows this userId and pageId before handing results to the UI, so results for a page no longer
 * shown are dropped.
 */
package com.telvadex.calligraphy.thread;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.telvadex.calligraphy.entity.BaseEntity;
import com.telvadex.calligraphy.entity.ChirographyDataEntity;
import com.telvadex.calligraphy.entity.DrawDataEntity;
import com.telvadex.calligraphy.entity.MQDataEntity;
import com.telvadex.calligraphy.mvp.presenter.BasePresenter;
import com.telvadex.calligraphy.mvp.presenter.ErrorLogPresenter;
import com.telvadex.calligraphy.overall.OverallData;
import com.telvadex.calligraphy.utils.CrashHandler;
import com.telvadex.calligraphy.utils.DrawCalligraphyDataUtil;
import com.telvadex.calligraphy.utils.FileUtil;
import com.telvadex.calligraphy.utils.LogUtils;
import com.telvadex.calligraphy.utils.StringUtil;
import com.telvadex.calligraphy.utils.http.BaseHttpModule;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;

public class ReadLocalAndNetDataThread extends Thread {
    /**
     * 本地缓存的数据文件
     */
    private File flagFile;
    /**
     * 请求的url
     */
    private String url;
    /**
     * 系统presenter
     */
    private BasePresenter basePresenter;
    /**
     * 网络请求类
     */
    private OkHttpClient okHttpClient;
    /**
     * 处理数据的gson
     */
    private Gson gson = new Gson();
    /**
     * 网络请求presenter
     */
    private BasePresenter httpPresenter;
    /**
     * 绘制笔锋类
     */
    private DrawCalligraphyDataUtil drawCalligraphyDataUtil = new DrawCalligraphyDataUtil();
    /**
     * 0  本地没数据，需要下载这部分指定字节的数据
     * 1 本地有数据
     */
    private int type = 1;
    /**
     * userId and pageId are compared with the activity's getUIData(10) and getUIData(1) before
     * anything is shown; allSize is the byte length the complete cache file should reach.
     */
    private int userId, pageId, allSize;

    public ReadLocalAndNetDataThread(BasePresenter basePresenter, File flagFile, String url, int type, int userId, int pageId, int allSize) {
        this.basePresenter = basePresenter;
        this.flagFile = flagFile;
        this.url = url;
        this.type = type;
        this.userId = userId;
        this.pageId = pageId;
        this.allSize = allSize;
        okHttpClient = BaseHttpModule.provideClient();
        LogUtils.i("返回本地", this.flagFile.getAbsolutePath() + "----" + type + "--" + this.flagFile.exists());
        // Must run after basePresenter is assigned, because the request presenter is built on its
        // currentActivity.
        initHttpPresenter();
    }


    @Override
    public void run() {
        if (!flagFile.exists()) {
            // The parent folder is the absolute path with the file name removed; afterwards both
            // readers see an existing file, and a new one has length 0.
            FileUtil.createMkdirsFile(flagFile.getAbsolutePath().replace(flagFile.getName(), ""), flagFile.getName());
        }
        // Type 0 means nothing is cached yet, so reading is skipped and the download starts from
        // byte 0.
        if (type == 1) {
            readLocalData();
        }
        downLoadData();
    }

    /**
     * 读取本地数据
     */
    private void readLocalData() {
        try {
            FileInputStream in = new FileInputStream(flagFile);
            byte[] b = new byte[(int) flagFile.length()];
            int len = in.read(b);
            // If one read returns fewer bytes than the file length, nothing is parsed or shown.
            if (len == flagFile.length()) {
                in.close();
                String result = new String(b);
                LogUtils.i("返回本地数据", "----" + result.length());
                // Cached records each end in a trailing character, so dropping the last one and
                // wrapping the rest gives one JSON object: text "x,y," becomes {"data":[x,y]}.
                result = result.substring(0, result.length() - 1);
                result = "[" + result + "]";
                result = "{\"data\":" + result + "}";
                ChirographyDataEntity chirographyDataEntity = gson.fromJson(result, ChirographyDataEntity.class);
                List<MQDataEntity> list = new ArrayList<>();
                // Each parsed record becomes its own MQDataEntity tagged with this page and user.
                for (int i = 0; i < chirographyDataEntity.getData().size(); i++) {
                    MQDataEntity mqDataEntity = new MQDataEntity();
                    mqDataEntity.setPageId(pageId);
                    mqDataEntity.setUserId(userId);
                    mqDataEntity.setData(chirographyDataEntity.getData().get(i));
                    list.add(mqDataEntity);
                }
                // The activity's values are cast to Integer, so getUIData must return Integer for
                // keys 10 and 1.
                if (userId != (Integer) basePresenter.currentActivity.getUIData(10) || pageId != (Integer) basePresenter.currentActivity.getUIData(1)) {
                    return;
                }
                // The list goes to the activity first. drawBitmap then renders on this thread, and
                // only the finished drawing is posted to OverallData.hd, so refreshUI(1002) runs
                // on that handler's thread.
                basePresenter.currentActivity.refreshData(1001, list);
                final DrawDataEntity drawDataEntity = drawBitmap(list);
                if (drawDataEntity != null) {
                    OverallData.hd.post(new Runnable() {
                        @Override
                        public void run() {
                            basePresenter.refreshUI(1002, drawDataEntity);
                        }
                    });
                }
                list.clear();
            }
        } catch (Exception e) {
            // Any failure deletes the cache; downLoadData then sees length 0 and, when allSize is
            // positive, requests everything from index 0.
            flagFile.delete();
            basePresenter.refreshUI(60, "读取本地数据报错");
            LogUtils.i("报错异常", "" + e.getMessage());
        }
    }

    /**
     * Renders all records into one bitmap and pairs it with the util's scroll offset. Returns null
     * when the page has changed, in which case the util is stopped first, or when no bitmap comes
     * back, so callers post nothing.
     */
    private DrawDataEntity drawBitmap(List<MQDataEntity> list) {
        DrawDataEntity drawDataEntity = new DrawDataEntity();
        if (userId != (Integer) basePresenter.currentActivity.getUIData(10) || pageId != (Integer) basePresenter.currentActivity.getUIData(1)) {
            drawCalligraphyDataUtil.stop();
            return null;
        }
        Bitmap bitmap = drawCalligraphyDataUtil.drawFixedBitmap(basePresenter.currentActivity, list);
        drawDataEntity.setBitmap(bitmap);
        drawDataEntity.setScrollY(drawCalligraphyDataUtil.getScrollY());
        if (bitmap == null) {
            drawDataEntity = null;
        }
        return drawDataEntity;
    }

    /**
     * 下载数据
     */
    private void downLoadData() {
        // Example: with allSize 5000 and a 3200-byte cache, startIndex is 3200, and the reply is
        // appended by saveDataToLocal so the file grows toward 5000.
        if (flagFile.length() < allSize) {
            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("dataPath", url);
            paramsMap.put("startIndex", flagFile.length());
            paramsMap.put("endIndex", 0);
            httpPresenter.requestData(paramsMap);
        } else if (flagFile.length() > allSize) {
            // A cache longer than allSize is deleted before the request from 0, so the append in
            // saveDataToLocal starts from an empty file.
            flagFile.delete();
            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("dataPath", url);
            paramsMap.put("startIndex", 0);
            paramsMap.put("endIndex", 0);
            httpPresenter.requestData(paramsMap);
        } else {
            basePresenter.refreshUI(60, "本地与服务器数据一致");
        }
    }

    private void saveDataToLocal(String result) {
        try {
            if (!flagFile.exists()) {
                FileUtil.createMkdirsFile(flagFile.getAbsolutePath().replace(flagFile.getName(), ""), flagFile.getName());
            }
            // Append mode adds each response after the bytes already cached, which matches
            // startIndex being the previous file length.
            FileOutputStream fos = new FileOutputStream(flagFile, true);
            fos.write(result.getBytes());
            fos.flush();
            fos.close();
            LogUtils.i("本地数据", "写入");
        } catch (Exception e) {
            // A failed write deletes the whole cache, so the next load starts from index 0.
            flagFile.delete();
            basePresenter.refreshUI(60, "保存数据异常");
            LogUtils.i("报错异常", e.getMessage());
        }
    }

    private void initHttpPresenter() {
        // The anonymous presenter sends the request on the same activity, and its success callback
        // decodes, caches and draws the reply.
        httpPresenter = new BasePresenter(basePresenter.currentActivity) {

            @Override
            public void requestData(Object... request) {
                // The params map is the only argument, and the body is requested as a String.
                dataModel.getData("data/get", request[0], String.class);
            }

            @Override
            public void succeed(String code, BaseEntity baseEntity, Object data) {
                final String result = (String) data;
                if (TextUtils.isEmpty(result)) return;
                // Replies that are empty or shorter than 10 characters are dropped with no save
                // and no UI message.
                if (result.length() < 10) return;
                try {
                    // setDecrypt runs first and then unCompress. The plain text is saved before
                    // the page check, so the cache grows even after the user has moved to another
                    // page.
                    String resultData = StringUtil.unCompress(StringUtil.setDecrypt(result));
                    saveDataToLocal(resultData);
                    if (userId != (Integer) basePresenter.currentActivity.getUIData(10) || pageId != (Integer) basePresenter.currentActivity.getUIData(1)) {
                        basePresenter.refreshUI(60, "网络数据加载完毕");
                        return;
                    }
                    // Only the newly fetched chunk is parsed and drawn here, wrapped the same way
                    // as the cached text in readLocalData.
                    resultData = resultData.substring(0, resultData.length() - 1);
                    resultData = "[" + resultData + "]";
                    resultData = "{\"data\":" + resultData + "}";
                    final ChirographyDataEntity chirographyDataEntity = gson.fromJson(resultData, ChirographyDataEntity.class);
                    List<MQDataEntity> list = new ArrayList<>();
                    for (int i = 0; i < chirographyDataEntity.getData().size(); i++) {
                        MQDataEntity mqDataEntity = new MQDataEntity();
                        mqDataEntity.setPageId(pageId);
                        mqDataEntity.setUserId(userId);
                        mqDataEntity.setData(chirographyDataEntity.getData().get(i));
                        list.add(mqDataEntity);
                    }

                    basePresenter.currentActivity.refreshData(1001, list);
                    final DrawDataEntity drawDataEntity = drawBitmap(list);
                    SaveLogThread.getInstance().saveLog("绘制历史笔迹完成：userId=" + userId + "---" + basePresenter.currentActivity.getUIData(10) + "---pageId=" + pageId + "---" + basePresenter.currentActivity.getUIData(1));
                    // The page is checked again after drawing, because it may change while drawing
                    // runs.
                    if (drawDataEntity != null && userId == (Integer) basePresenter.currentActivity.getUIData(10) && pageId == (Integer) basePresenter.currentActivity.getUIData(1)) {
                        OverallData.hd.post(new Runnable() {
                            @Override
                            public void run() {
                                basePresenter.refreshUI(1002, drawDataEntity);
                            }
                        });
                    }
                    list.clear();
                    basePresenter.refreshUI(60, "网络数据加载完毕");
                } catch (Exception e) {
                    basePresenter.refreshUI(60, "网络数据解析异常");
                    // Parse failures also pass the log from CrashHandler to an ErrorLogPresenter.
                    new ErrorLogPresenter(basePresenter.currentActivity, CrashHandler.getInstance().saveErrorLog(e));
                    e.printStackTrace();
                }
            }

            @Override
            public void getHttpError(String code, String msg) {
                LogUtils.i("下载长度失败", msg + "---");
                // A failed request only reports to the UI and leaves the cache as it is.
                basePresenter.refreshUI(60, "请求网络数据报错" + msg);
            }
        };
    }

    /**
     * 绘制最后一张图片数据
     */
    public void drawLastData(MQDataEntity dataEntity) {
        // Unlike drawBitmap, this draws a single record with no page check and always posts the
        // result, even when the bitmap is null.
        final DrawDataEntity drawDataEntity = new DrawDataEntity();
        Bitmap bitmap = drawCalligraphyDataUtil.drawFixedBitmap(basePresenter.currentActivity, dataEntity);
        drawDataEntity.setBitmap(bitmap);
        drawDataEntity.setScrollY(drawCalligraphyDataUtil.getScrollY());
        OverallData.hd.post(new Runnable() {
            @Override
            public void run() {
                basePresenter.refreshUI(1002, drawDataEntity);
            }
        });
    }
}
