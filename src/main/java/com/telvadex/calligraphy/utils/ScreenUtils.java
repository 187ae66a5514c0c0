/*
 * Stores the screen size from initScreen and maps page rectangles in millimetres onto the screen.
 * One scale, screen width over OverallData.ACTIVE_PAGE_X, is used for both axes, so the page keeps
 * its aspect ratio. The zoomed variant then scales that rectangle about a pivot.
 */
package com.telvadex.calligraphy.utils;

import android.app.Activity;
import android.graphics.RectF;
import android.util.DisplayMetrics;

import com.telvadex.calligraphy.entity.ZoomViewEntity;
import com.telvadex.calligraphy.overall.OverallData;

/**
 * 屏幕尺寸,以及页面坐标(mm)到画布像素的换算;画布宽为屏幕宽,高按页面比例
 */
public class ScreenUtils {

    private static int screenW;
    private static int screenH;

    /**
     * Until this runs both sizes are 0, so codePointToPx returns rectangles with every edge at 0.
     */
    public static void initScreen(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenW = dm.widthPixels;
        screenH = dm.heightPixels;
    }

    public static int getScreenW() {
        return screenW;
    }

    public static int getScreenH() {
        return screenH;
    }

    public static RectF codePointToPx(double startX, double endX, double startY, double endY) {
        // With screenW 1080 and ACTIVE_PAGE_X 138 the scale is about 7.826, so a box from 10 to 20
        // mm spans about 78.3 to 156.5 px.
        double scale = (double) screenW / OverallData.ACTIVE_PAGE_X;
        return new RectF((float) (startX * scale), (float) (startY * scale), (float) (endX * scale), (float) (endY * scale));
    }

    /**
     * 与放大绘制相同:以pivot为中心按zoomRate缩放
     */
    public static RectF zoomCodePointToPx(double startX, double endX, double startY, double endY, ZoomViewEntity zoomViewEntity) {
        RectF rectF = codePointToPx(startX, endX, startY, endY);
        float pivotX = (float) zoomViewEntity.getPivotX();
        float pivotY = (float) zoomViewEntity.getPivotY();
        float rate = (float) zoomViewEntity.getZoomRate();
        // Each edge moves away from the pivot by the rate: with pivot 540, left 440 and rate 2,
        // the new left is 540 + (440 - 540) * 2 = 340.
        return new RectF(pivotX + (rectF.left - pivotX) * rate, pivotY + (rectF.top - pivotY) * rate,
                pivotX + (rectF.right - pivotX) * rate, pivotY + (rectF.bottom - pivotY) * rate);
    }
}
