/*
 * Holds one zoom state: an int type, a Bitmap, and as doubles the zoom rate, the pivot point and a
 * vertical scroll offset. The class has only accessors and a toString, and nothing here applies
 * the zoom.
 */
package com.telvadex.calligraphy.entity;

import android.graphics.Bitmap;

public class ZoomViewEntity {
    //当前的状态
    private int zoomType;

    /**
     * setBitmap keeps the reference it is given, so later changes to that Bitmap show through this
     * object.
     */
    private Bitmap bitmap;

    //当前缩放的值
    private double zoomRate;

    //缩放的中心点X
    private double pivotX;

    //缩放中心点的Y
    private double pivotY;

    private double scrollY;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public int getZoomType() {
        return zoomType;
    }

    public void setZoomType(int zoomType) {
        this.zoomType = zoomType;
    }

    public double getZoomRate() {
        return zoomRate;
    }

    public void setZoomRate(double zoomRate) {
        this.zoomRate = zoomRate;
    }

    public double getPivotX() {
        return pivotX;
    }

    public void setPivotX(double pivotX) {
        this.pivotX = pivotX;
    }

    public double getPivotY() {
        return pivotY;
    }

    public void setPivotY(double pivotY) {
        this.pivotY = pivotY;
    }

    public double getScrollY() {
        return scrollY;
    }

    public void setScrollY(double scrollY) {
        this.scrollY = scrollY;
    }

    /**
     * Leaves out the bitmap and prints the numbers only, for example zoomRate=1.5, pivotX=100.0.
     */
    @Override
    public String toString() {
        return "ZoomViewEntity{" +
                "zoomType=" + zoomType +
                ", zoomRate=" + zoomRate +
                ", pivotX=" + pivotX +
                ", pivotY=" + pivotY +
                ", scrollY=" + scrollY +
                '}';
    }
}
