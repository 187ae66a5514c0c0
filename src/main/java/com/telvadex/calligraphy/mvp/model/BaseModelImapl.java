/*
 * Sends the presenter's HTTP requests and routes their replies back to it, with a loading dialog
 * per tag while a request is in flight. Each request method records the call under its tag in
 * `requests` and the expected result class in `resultClasses`, creates a new HttpUtils and passes
 * itself as the callback. Dialogs are created and dismissed through runnables posted to
 * `OverallData.hd`. `response` dismisses the tag's dialog and then branches on the result code. On
 * success it converts the data with Gson and calls `presenter.succeed`. On a "030000" code it
 * either ends the session or stores the returned token and replays the recorded request. Otherwise
 * it reports an error. `cancelCall` undoes all of this at once.
 */
package com.telvadex.calligraphy.mvp.model;

import android.content.Intent;

import com.google.gson.Gson;
import com.telvadex.calligraphy.entity.BaseEntity;
import com.telvadex.calligraphy.entity.UserInfoEntity;
import com.telvadex.calligraphy.interfaces.DataModel;
import com.telvadex.calligraphy.interfaces.HttpResponse;
import com.telvadex.calligraphy.mvp.presenter.BasePresenter;
import com.telvadex.calligraphy.mvp.view.BaseActivity;
import com.telvadex.calligraphy.mvp.view.LogInActivity;
import com.telvadex.calligraphy.overall.OverallData;
import com.telvadex.calligraphy.utils.LogUtils;
import com.telvadex.calligraphy.utils.http.HttpUtils;
import com.telvadex.calligraphy.view.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Dese: 数据层的基类实现
 **/

public class BaseModelImapl implements DataModel, HttpResponse {


    /**
     * Every HttpUtils created by a request is kept here so that `cancelCall` can cancel all of
     * them; the list is only cleared there.
     */
    private List<HttpUtils> httpUtilss = new ArrayList<>();

    private BasePresenter presenter;

    /**
     * Gives the class to convert each tag's reply into; a request made with a null class leaves
     * any earlier entry for that tag in place.
     */
    private Map<String, Class<?>> resultClasses = new HashMap<>();

    private BaseActivity activity;

    /*-----------------------请求的参数-----------------------*/

    private String url;
    private Object entityReq;
    private File file;
    private String tag;

    /**
     * Says which request method made the call: 1 is `getDataPenInfo`, 2 is `getData(tag, t)`, 3
     * adds a body and 4 adds a body and a file. The replay in `response` branches on the same
     * codes.
     */
    private int position; //要重新连接的请求

    private Class<?> t;

    /**
     * Each tag's last request as {position, url, body, file, class}, so a replay after a token
     * refresh sends the request that got the reply, not the one made last.
     */
    private Map<String, Object[]> requests = new HashMap<>();


    /**
     * 加载动画集合
     **/
    private List<Map<String, LoadingDialog>> loadDialogs = new ArrayList<>();

    /**
     * The presenter given here receives every `succeed` and `getHttpError` call this model makes.
     */
    public BaseModelImapl(BaseActivity activity, BasePresenter presenter) {
        this.activity = activity;
        this.presenter = presenter;
    }

    private Gson gson = new Gson();

    /**
     * No loading dialog is shown for "data/thumbnails" or "wx_get_token". The dialog is created on
     * `OverallData.hd`, and its dismissal in `response` is posted to the same handler, so the show
     * is queued ahead of the dismiss for the same request.
     */
    @Override
    public <T> void getDataPenInfo(String tag, String api, Class<T> t) {
        this.tag = tag;
        this.url = api;
        this.t = t;
        position = 1;
        requests.put(tag, new Object[]{position, api, null, null, t});

        HttpUtils hu = new HttpUtils();
        httpUtilss.add(hu);
        if (!tag.equals("data/thumbnails") && !tag.equals("wx_get_token")) {
            LogUtils.i("dialog信息1", tag + "---" + url);
            OverallData.hd.post(new Runnable() {
                @Override
                public void run() {
                    // A failure while building or showing the dialog is only logged; the request
                    // below is still sent.
                    try {
                        LoadingDialog loadingDialog = new LoadingDialog(activity);
                        loadingDialog.show();
                        Map<String, LoadingDialog> map = new HashMap<>();
                        map.put(tag, loadingDialog);
                        loadDialogs.add(map);
                    } catch (Exception e) {
                        LogUtils.i("报错异常", e.getMessage() + "");
                    }
                }
            });
        }
        if (t != null) {
            resultClasses.put(tag, t);
        }
        // The reply comes back later through `response` or `httpError` on this object.
        hu.requestGetPenInfo(tag, api, this);
    }

    /**
     * Request without a body; this method always shows a loading dialog.
     */
    @Override
    public <T> void getData(String tag, Class<T> t) {
        this.tag = tag;
        this.t = t;
        position = 2;
        requests.put(tag, new Object[]{position, null, null, null, t});

        HttpUtils hu = new HttpUtils();
        httpUtilss.add(hu);


        OverallData.hd.post(new Runnable() {
            @Override
            public void run() {
                LoadingDialog loadingDialog = new LoadingDialog(activity);
                loadingDialog.show();
                Map<String, LoadingDialog> map = new HashMap<>();
                map.put(tag, loadingDialog);
                loadDialogs.add(map);
            }
        });
        if (t != null) {
            resultClasses.put(tag, t);
        }
        hu.requestGet(tag, this);
    }

    /**
     * Request with a body. "classroom/join" gets no loading dialog, so a join shows no spinner.
     */
    @Override
    public <T> void getData(String tag, Object entityReq, Class<T> t) {
        this.tag = tag;
        this.entityReq = entityReq;
        this.t = t;
        position = 3;
        requests.put(tag, new Object[]{position, null, entityReq, null, t});

        HttpUtils hu = new HttpUtils();
        httpUtilss.add(hu);

        if (!"classroom/join".equals(tag)) {
            OverallData.hd.post(new Runnable() {
                @Override
                public void run() {
                    LoadingDialog loadingDialog = new LoadingDialog(activity);
                    loadingDialog.show();
                    Map<String, LoadingDialog> map = new HashMap<>();
                    map.put(tag, loadingDialog);
                    loadDialogs.add(map);
                }
            });
        }
        if (t != null) {
            resultClasses.put(tag, t);
        }
        hu.request(tag, entityReq, this);
    }

    /**
     * Request with a body and a file attached; it always shows a loading dialog.
     */
    @Override
    public <T> void getData(String tag, Object entityReq, File file, Class<T> t) {
        this.tag = tag;
        this.entityReq = entityReq;
        this.file = file;
        this.t = t;
        position = 4;
        requests.put(tag, new Object[]{position, null, entityReq, file, t});

        HttpUtils hu = new HttpUtils();
        httpUtilss.add(hu);

        OverallData.hd.post(new Runnable() {
            @Override
            public void run() {
                LoadingDialog loadingDialog = new LoadingDialog(activity);
                loadingDialog.show();
                Map<String, LoadingDialog> map = new HashMap<>();
                map.put(tag, loadingDialog);
                loadDialogs.add(map);
            }
        });
        if (t != null) {
            resultClasses.put(tag, t);
        }
        hu.requestFile(tag, entityReq, file, this);
    }

    /**
     * The loop stops at the first dialog registered under the tag. With two requests of the same
     * tag in flight, each reply closes one dialog. The emptied map stays in `loadDialogs` until
     * `cancelCall`.
     */
    @Override
    public void response(final String tag, final BaseEntity resEntity) {
        OverallData.hd.post(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < loadDialogs.size(); i++) {
                    if (loadDialogs.get(i).get(tag) != null) {
                        loadDialogs.get(i).get(tag).dismiss();
                        loadDialogs.get(i).remove(tag);
                        break;
                    }
                }
            }
        });
        if ("000000".equals(resEntity.getResCode())) {
            // For these four tags the whole entity is converted into the registered class, not
            // only its data field.
            if ("classroom/history".equals(tag) || "data/thumbnails".equals(tag) || "video/videoList".equals(tag) || "cloud/list".equals(tag)) {
                presenter.succeed(tag, resEntity, resultClasses.get(tag) != null ? gson.fromJson(gson.toJson(resEntity), resultClasses.get(tag)) : null);
            } else if ("pen_info_Data".equals(tag) || tag.equals("user/modifyInfo")) {
                presenter.succeed(tag, resEntity, resEntity.getResData());
            } else {
                presenter.succeed(tag, resEntity, resultClasses.get(tag) != null && resEntity.getResData() != null ? gson.fromJson(gson.toJson(resEntity.getResData()), resultClasses.get(tag)) : null);
            }
        } else if ("030000".equals(resEntity.getResCode())) {
            if (tag.equals("user/verifyLoginStatus")) {
                OverallData.setUserInfo(new UserInfoEntity());
                Intent intent = new Intent(activity, LogInActivity.class);
                activity.startActivity(intent);
                // the launch screen's own 3 s fallback would open a second login screen
                activity.finish();
            } else {
                UserInfoEntity userInfo = OverallData.getUserInfo();
                userInfo.setToken((String) resEntity.getResData());
                OverallData.setUserInfo(userInfo);
                Object[] request = requests.get(tag);
                position = (int) request[0];
                url = (String) request[1];
                entityReq = request[2];
                file = (File) request[3];
                t = (Class<?>) request[4];
                // The replay calls the original request method again, so it shows a new dialog,
                // creates a new HttpUtils and overwrites the tag's record.
                if (position == 1) {
                    getDataPenInfo(tag, url, t);
                } else if (position == 2) {
                    getData(tag, t);
                } else if (position == 3) {
                    getData(tag, entityReq, t);
                } else if (position == 4) {
                    getData(tag, entityReq, file, t);
                }
            }
            // The presenter is told of the error only when the login has lapsed; a replayed
            // request reports its own outcome.
            if (presenter != null && tag.equals("user/verifyLoginStatus")) {
                presenter.getHttpError(tag, resEntity.getResMessage());
            }
        } else {
            // Any other result code is logged and passed to the presenter as an error with the
            // server's message.
            LogUtils.i("异常报错", resEntity.getResMessage() + "");
            if (presenter != null) {
                presenter.getHttpError(tag, resEntity.getResMessage());
            }
        }
    }

    /**
     * Unlike `response`, the presenter is called from inside the posted runnable here, after the
     * dialog has been dismissed.
     */
    @Override
    public void httpError(final String tag, final String error) {

        OverallData.hd.post(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < loadDialogs.size(); i++) {
                    if (loadDialogs.get(i).get(tag) != null) {
                        loadDialogs.get(i).get(tag).dismiss();
                        loadDialogs.get(i).remove(tag);
                        break;
                    }
                }
                LogUtils.i("异常报错", error + "--" + tag);
                if (presenter != null) {
                    presenter.getHttpError(tag, error);
                }
            }
        });
    }

    /**
     * Dismissing the dialogs is posted to the handler, but clearing the classes and cancelling the
     * requests happen at once on the calling thread. `requests` is not cleared.
     */
    @Override
    public void cancelCall() {
        OverallData.hd.post(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < loadDialogs.size(); i++) {
                    for (Map.Entry<String, LoadingDialog> entry : loadDialogs.get(i).entrySet()) {
                        entry.getValue().dismiss();
                    }
                }
                loadDialogs.clear();
            }
        });
        resultClasses.clear();
        for (int i = 0; i < httpUtilss.size(); i++) {
            if (httpUtilss.get(i) != null) {
                httpUtilss.get(i).cancelCall();
            }
        }
        httpUtilss.clear();
    }
}
