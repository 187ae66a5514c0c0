/*
 * Backs the history handwriting detail screen. requestData asks the data/thumbnails endpoint for a
 * member's saved pages in a classroom, and succeed hands the list to the view and loads the first
 * entry. Loading an entry clears the shared OverallData.drawData and passes its data URL to the
 * view under code 1000 for download. Zoom events redraw that shared data on a background thread
 * and post the bitmap with refreshUI code 43, and event 3 clears the shared data.
 */
package com.telvadex.calligraphy.mvp.presenter;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.telvadex.calligraphy.entity.BaseEntity;
import com.telvadex.calligraphy.entity.CreateClassroomEntity;
import com.telvadex.calligraphy.entity.MQDataEntity;
import com.telvadex.calligraphy.entity.PenDeatailsEntity;
import com.telvadex.calligraphy.entity.ZoomViewEntity;
import com.telvadex.calligraphy.mvp.view.BaseActivity;
import com.telvadex.calligraphy.overall.OverallData;
import com.telvadex.calligraphy.utils.DrawCalligraphyDataUtil;

/**
 * 历史笔迹详情
 */

public class PenDeatailsPresenter extends BasePresenter<Object, MQDataEntity> {
    private ZoomViewEntity zoomViewEntity;
    /**
     * Renders zoomed bitmaps; each zoom event replaces it with a new instance after stopping the
     * old one.
     */
    private DrawCalligraphyDataUtil drawZoomCalligraphyDataUtil;//放大笔迹
    /**
     * Thread of the latest zoom render, interrupted when a newer zoom event arrives.
     */
    private Thread zoomThread;

    public PenDeatailsPresenter(BaseActivity currentActivity) {
        super(currentActivity);
        drawZoomCalligraphyDataUtil = new DrawCalligraphyDataUtil();
    }

    @Override
    public void requestData(Object... data) {
        CreateClassroomEntity createClassroomEntity = new CreateClassroomEntity();
        createClassroomEntity.setClassroomNumber(currentActivity.getIntent().getStringExtra("classroomNumber"));
        // A missing userId extra is sent as -1.
        createClassroomEntity.setUserId(currentActivity.getIntent().getIntExtra("userId", -1));
        dataModel.getData("data/thumbnails", createClassroomEntity, PenDeatailsEntity.class);
    }

    @Override
    public void succeed(String requestUrl, BaseEntity entity, Object data) {
        if ("data/thumbnails".equals(requestUrl)) {
            PenDeatailsEntity penDeatailsEntity = (PenDeatailsEntity) data;
            // Only a non-empty list reaches the view under code 1; an empty or missing list shows
            // a toast and loads nothing.
            if (penDeatailsEntity.getResData() != null && penDeatailsEntity.getResData().size() > 0) {
                currentActivity.refreshData(1, penDeatailsEntity.getResData());
                getPageData(penDeatailsEntity.getResData().get(0));
            } else Toast.makeText(currentActivity, "当前没有历史数据", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void logicMethod(int eventCode, Object... data) {
        if (eventCode == 1) {
            getPageData((PenDeatailsEntity.ResDataBean) data[0]);
        } else if (eventCode == 2) {
            zoomViewEntity = (ZoomViewEntity) data[0];
            // Only zoom type 0 with a rate other than 1 renders; anything else posts null on code
            // 43.
            if (zoomViewEntity.getZoomType() == 0 && zoomViewEntity.getZoomRate() != 1) {
                if (drawZoomCalligraphyDataUtil != null) drawZoomCalligraphyDataUtil.stop();
                drawZoomCalligraphyDataUtil = new DrawCalligraphyDataUtil();
                if (zoomThread != null) zoomThread.interrupt();
                zoomThread = new Thread() {
                    @Override
                    public void run() {
                        Bitmap bitmap = drawZoomCalligraphyDataUtil.zoomFixedBitmap(currentActivity, OverallData.drawData, zoomViewEntity);
                        // A render that returns null, or whose thread a newer zoom interrupted, is
                        // dropped without updating the view.
                        if (bitmap == null || isInterrupted()) return;
                        zoomViewEntity.setBitmap(bitmap);
                        refreshUI(43, zoomViewEntity);
                    }
                };
                zoomThread.start();
            } else refreshUI(43, null);
        } else if (eventCode == 3) {
            close();
        }
    }

    /**
     * 清空笔迹数据
     */
    private void close() {
        OverallData.drawData.clear();
    }

    /**
     * 获取笔迹数据
     */
    public void getPageData(PenDeatailsEntity.ResDataBean resDataBean) {
        // The shared draw data and cached bitmap are cleared before the download starts, so
        // nothing from the previous page is drawn.
        OverallData.drawData.clear();
        drawZoomCalligraphyDataUtil.clearBitmap();
        String dataUrl = resDataBean.getDataUrl();
        //下载数据
        currentActivity.refreshData(1000, dataUrl);
    }
}
