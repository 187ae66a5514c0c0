/*
 * Drives a pen-details screen through numbered actions sent to logicMethod. It can clear the zoom
 * bitmap, publish a share-pencil state to the classroom's MQTT topic, upload a snapshot bitmap, or
 * render a zoomed bitmap of OverallData.drawData on a worker thread. A rendered zoom goes back to
 * the view with refreshUI code 43. An upload ends in onResponse or onFailure, and each one
 * dismisses the load dialog; when the isFinish flag set by action 3 is true, it also closes the
 * activity with a fade transition.
 */
package com.telvadex.calligraphy.mvp.presenter;

import android.graphics.Bitmap;

import com.telvadex.calligraphy.R;
import com.telvadex.calligraphy.entity.BaseEntity;
import com.telvadex.calligraphy.entity.MQDataEntity;
import com.telvadex.calligraphy.entity.PenDeatailsEntity;
import com.telvadex.calligraphy.entity.UserInfoEntity;
import com.telvadex.calligraphy.entity.VideoInfoEntity;
import com.telvadex.calligraphy.entity.ZoomViewEntity;
import com.telvadex.calligraphy.interfaces.HttpUpListener;
import com.telvadex.calligraphy.mvp.view.BaseActivity;
import com.telvadex.calligraphy.overall.OverallData;
import com.telvadex.calligraphy.utils.BitmapUtil;
import com.telvadex.calligraphy.utils.DrawCalligraphyDataUtil;
import com.telvadex.calligraphy.utils.LogUtils;
import com.telvadex.calligraphy.utils.StringUtil;
import com.telvadex.calligraphy.utils.http.UpLoadFileUtil;
import com.telvadex.calligraphy.utils.mqtt.MQTTManager;
import com.telvadex.calligraphy.view.LoadDialog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class GuidancePenDeatailsPresenter extends BasePresenter<Object, MQDataEntity> implements HttpUpListener {
    /**
     * Renders zoomed bitmaps. It is created once in the constructor and shared by getPageData and
     * each zoom thread.
     */
    private DrawCalligraphyDataUtil drawZoomCalligraphyDataUtil;
    /**
     * Holds the latest zoom renderer, which is interrupted before a new one replaces it.
     */
    private Thread zoomThread;
    private final String classroomNumber;
    private UserInfoEntity userInfoEntity;
    private final MQTTManager mqttManager;
    private LoadDialog loadDialog;
    /**
     * Written by action 3 before the upload starts, and read by both upload callbacks to decide
     * whether to close the screen.
     */
    private boolean isFinish;

    public GuidancePenDeatailsPresenter(BaseActivity baseActivity) {
        super(baseActivity);
        drawZoomCalligraphyDataUtil = new DrawCalligraphyDataUtil();
        // Read once from the launching intent; it is the prefix of the MQTT topic that
        // pushShareScreen publishes to.
        classroomNumber = currentActivity.getIntent().getStringExtra("classroomNumber");
        userInfoEntity = OverallData.getUserInfo();
        mqttManager = MQTTManager.getInstance();
        currentActivity.getIntent().getIntExtra("currpage", 0);
    }

    /**
     * Serialises keys state, account and userId to JSON and publishes it under
     * "<classroomNumber>/sharePencil"; for classroom "A12" the topic is "A12/sharePencil".
     */
    public void pushShareScreen(int shareScreen, int userId, String userName) {
        Map<String, Object> message = new HashMap<>();
        message.put("state", shareScreen);
        message.put("account", userName);
        message.put("userId", userId);
        mqttManager.publish(classroomNumber + "/sharePencil", gson.toJson(message));
    }

    /**
     * The entity argument is not read; the call only clears the zoom util's bitmap.
     */
    public void getPageData(PenDeatailsEntity.ResDataBean resDataBean) {
        drawZoomCalligraphyDataUtil.clearBitmap();
    }


    @Override
    public void requestData(Object... params) {

    }

    /**
     * Argument layouts by action: 1 takes a ResDataBean; 2 takes state, user id and user name; 3
     * takes the finish flag and a Bitmap; 4 takes a ZoomViewEntity. Action 1 is tested apart from
     * the chain that follows, and it matches none of that chain's branches.
     */
    @Override
    public void logicMethod(int which, Object... objects) {
        if (which == 1) {
            getPageData((PenDeatailsEntity.ResDataBean) objects[0]);
        }
        if (which == 2) {
            pushShareScreen((int) objects[0], (int) objects[1], (String) objects[2]);
        } else if (which == 3) {
            isFinish=(boolean)objects[0];
            upImage((Bitmap) objects[1]);
        } else if (which == 4) {
            final ZoomViewEntity zoomViewEntity = (ZoomViewEntity) objects[0];
            // A zoom is rendered only for zoom type 0 with a rate other than 1. Any other case
            // reports null under code 43, so a rate of exactly 1 produces no bitmap.
            if (zoomViewEntity.getZoomType() == 0 && zoomViewEntity.getZoomRate() != 1) {
                if (drawZoomCalligraphyDataUtil != null) {
                    // The running render is stopped and its thread interrupted before the
                    // replacement thread is created, so a new zoom request supersedes the previous
                    // one.
                    drawZoomCalligraphyDataUtil.stop();
                }
                if (zoomThread != null) {
                    zoomThread.interrupt();
                }
                zoomThread = new Thread() {
                    @Override
                    public void run() {
                        // Renders from the shared OverallData.drawData. A null result skips the
                        // update, and the view then hears nothing for this request.
                        final Bitmap zoomFixedBitmap = drawZoomCalligraphyDataUtil.zoomFixedBitmap(currentActivity, OverallData.drawData, zoomViewEntity);
                        if (zoomFixedBitmap != null) {
                            zoomViewEntity.setBitmap(zoomFixedBitmap);
                            refreshUI(43, zoomViewEntity);
                        }
                        try {
                            sleep(10);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                };
                zoomThread.start();

            } else {
                refreshUI(43, null);
            }
        }
    }

    @Override
    public void succeed(String requestCode, BaseEntity baseEntity, Object o) {

    }

    /**
     * Creates the LoadDialog that the callbacks later dismiss. A worker thread then saves the
     * bitmap as a millisecond-named .jpg under the SDK path, describes it in a VideoInfoEntity and
     * uploads it with this presenter as the listener.
     */
    public void upImage(final Bitmap bitmap) {
         // Must be assigned before the upload thread starts, because both onResponse and onFailure
         // dereference it.
         loadDialog = new LoadDialog(currentActivity);
        new Thread() {
            @Override
            public void run() {
                String filePath = BitmapUtil.saveBitmap(bitmap, OverallData.sdkPath + "/com.telvadex.calligraphy/", System.currentTimeMillis() + ".jpg", 20);
                VideoInfoEntity videoInfoEntity = new VideoInfoEntity();
                // This is a second clock read, separate from the one that names the file, so the
                // two values can differ.
                videoInfoEntity.setVideoMD5(System.currentTimeMillis() + "");
                videoInfoEntity.setClassroomNumber(currentActivity.getIntent().getStringExtra("classroomNumber"));
                videoInfoEntity.setCreateTime(StringUtil.getLongTimeToString(System.currentTimeMillis()));
                videoInfoEntity.setUserId(OverallData.getUserInfo().getUserId());
                videoInfoEntity.setVideoDuration(0);
                // Reads the saved file's byte length and narrows it to int for the size field.
                videoInfoEntity.setVideoSize((int) (new File(filePath).length()));
                LogUtils.i("上传图片",filePath);
                UpLoadFileUtil.getInstanc().postRenewalUpRequest(new File(filePath),0,videoInfoEntity, GuidancePenDeatailsPresenter.this);
            }
        }.start();
    }

    @Override
    public void onUpFile(long progress, long max) {

    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // Dismissal and the optional finish are handed to OverallData.hd.post instead of running
        // directly in the network callback.
        OverallData.hd.post(new Runnable() {
            @Override
            public void run() {
                loadDialog.dismissFileDialog();
                if(isFinish){
                    currentActivity.finish();
                    currentActivity.overridePendingTransition(R.anim.fade_in_left,R.anim.fade_out_left);
                }
            }
        });
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // Mirrors onResponse, so a failed upload also dismisses the dialog and still closes the
        // screen when isFinish is set.
        OverallData.hd.post(new Runnable() {
            @Override
            public void run() {
                loadDialog.dismissFileDialog();
                if(isFinish){
                    currentActivity.finish();
                    currentActivity.overridePendingTransition(R.anim.fade_in_left,R.anim.fade_out_left);
                }
            }
        });
    }
}
