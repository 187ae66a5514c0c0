/*
 * Pinch-zooms and drags its children by setting their scale and pivot properties from raw touches,
 * detects a quick tap, and locks an outer pager while zoomed. Down events record baseline finger
 * positions; moves turn the change in finger spread into a rate, or a one-finger delta into a new
 * pivot. Lifts commit the rate and pivot so the next gesture builds on them, and stamp a time that
 * mutes moves for 100 ms. Every event then updates the pager lock and is passed on to the
 * children.
 */
package com.telvadex.calligraphy.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.telvadex.calligraphy.interfaces.OnWorkViewClickInterfaces;
import com.telvadex.calligraphy.interfaces.OnZoomViewClickInterface;
import com.telvadex.calligraphy.utils.LogUtils;
import com.telvadex.calligraphy.utils.ScreenUtils;

public class ZoomImageLayoutView extends RelativeLayout {

    private NoScrollViewPager noScrollViewPager;

    private float eventX, eventX2;//两点第一点横坐标、第二点横坐标
    private float eventY, eventY2;//两点第一点纵坐标、第二点纵坐标
    private float eventUpX, eventUpY;//抬起时，第一点横坐标、纵坐标
    /**
     * Committed on every lift; a pinch adds its spread change to this value, and a fresh pivot is
     * chosen only while it is 1.
     */
    public float lastZoomRate = 1.0f;//最后图片缩放比例
    private float zoomRate = 1.0f;//当前图片缩放比例
    /**
     * Pixels of spread change per 1.0 of rate: a 150 px change adds 0.5.
     */
    private float zoomWH = 300.0f;//值越大，缩放越慢
    private float pivotX, pivotY;//缩放和拖动时，图片的起点位置（缩放起点、拖动后的图片起点位置）
    /**
     * Pivot saved when a zoomed gesture ends; a drag offsets from it, and both being 0 with a rate
     * of 1 means none is set.
     */
    private float lastPivotX, lastPivotY;//最后一次图片缩放和拖动时，图片的起点位置
    private float lastScrollY;//最后一次滑动Y轴的距离
    private long downTime;//按下时的时间
    private long upTime;//抬起时的时间

    private boolean showScrollBar;//显示滚动条
    private Bitmap scrollBitmap;//滚动条
    private float scrollY;//Y轴偏移
    private float bookY;//作品的Y轴

    private HandwritingView handwritingView;
    private ImageView imageView;
    private boolean dblclick;//是否双击
    private OnWorkViewClickInterfaces onWorkViewClickInterfaces;
    private OnZoomViewClickInterface onZoomViewClickInterface;
    public ZoomImageLayoutView(Context context) {
        super(context);
    }

    public ZoomImageLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public ZoomImageLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Pointer down and up use getActionMasked because getAction also carries the pointer index
        // for them.
        if (event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
            // Both fingers where they are as the second goes down (the first may have moved). This
            // is the baseline for measuring pinch spread.
            eventX = event.getX(0);
            eventY = event.getY(0);
            eventX2 = event.getX(1);
            eventY2 = event.getY(1);
        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The time and position of the first finger feed the tap test and serve as the drag
            // origin.
            downTime = System.currentTimeMillis();
            eventX = event.getX();
            eventY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (event.getPointerCount() >= 2) {
                // Moves within 100 ms of a lift or pointer-up are ignored, so the jump from two
                // fingers to one is not read as a pinch or drag step.
                if (System.currentTimeMillis() - upTime > 100) {
                    LogUtils.i("放大数据", "开始放大" + lastPivotX + "---" + lastPivotY);
                    // Spread is measured on whichever axis changed more, keeping its sign: fingers
                    // going from 200 to 350 px apart horizontally at lastZoomRate 1 give 1 + 150 /
                    // 300 = 1.5; pinching in lowers it.
                    if (Math.abs(Math.abs(event.getX(0) - event.getX(1))-Math.abs(eventX - eventX2)) > Math.abs(Math.abs(event.getY(0) - event.getY(1))-Math.abs(eventY - eventY2))) {
                        zoomRate = lastZoomRate + (Math.abs(event.getX(0) - event.getX(1))-Math.abs(eventX - eventX2)) / zoomWH;
                    } else {
                        zoomRate = lastZoomRate + (Math.abs(event.getY(0) - event.getY(1))-Math.abs(eventY - eventY2)) / zoomWH;
                    }
                    // Clamped to 1..3, so the content never shrinks below its laid-out size.
                    if (zoomRate < 1.0f) {
                        zoomRate = 1.0f;
                    } else if (zoomRate > 3.0f) {
                        zoomRate = 3.0f;
                    }
                    zoomAllView();
                }
            } else if (zoomRate > 1.0f && event.getPointerCount() == 1 && lastPivotX >= 0 && lastPivotY >= 0) {//拖动
                if (System.currentTimeMillis() - upTime > 100) {
                    // Moving the pivot against the finger shifts the scaled content with it by
                    // (zoomRate - 1) times the delta: at rate 2, a 50 px drag right lowers pivotX
                    // by 50 and the content moves 50 px right.
                    pivotX = lastPivotX - (event.getX() - eventX);
                    pivotY = lastPivotY - (event.getY() - eventY);
                    // For a child as wide as this layout, pivot 0 pins its left edge and the full
                    // width pins its right edge, so no gap opens at either side.
                    if (pivotX < 0.0f) {
                        pivotX = 0;
                    } else if (pivotX > getMeasuredWidth()) {
                        pivotX = getMeasuredWidth();
                    }

                    // Both Y bounds divide the scroll offset, and the child's height beyond the
                    // screen, by zoomRate, so the allowed range narrows as the zoom grows.
                    if (pivotY < scrollY / zoomRate) {
                        pivotY = scrollY / zoomRate;
                    } else if (pivotY > getMeasuredHeight() + (getChildAt(0).getMeasuredHeight() - ScreenUtils.getScreenH() + scrollY) / zoomRate) {
                        pivotY = getMeasuredHeight() + (getChildAt(0).getMeasuredHeight() - ScreenUtils.getScreenH() + scrollY) / zoomRate;
                    }
                    moveZoomAllView();
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // The lift Y is read by the tap test; the rate committed here is the base for the next
            // pinch.
            eventUpY = event.getY();
            upTime = System.currentTimeMillis();
            lastScrollY = scrollY;
            lastZoomRate = zoomRate;
            // Back at rate 1, the pivots go to 0 so the next pinch takes a fresh midpoint.
            if (lastZoomRate == 1.0f) {
                getChildAt(0).setPivotX(0.0f);
                getChildAt(0).setPivotY(0.0f);
                pivotX = pivotY = lastPivotX = lastPivotY = 0.0f;
            } else {
                lastPivotX = getChildAt(0).getPivotX();
                lastPivotY = getChildAt(0).getPivotY();
            }
            isOnClick();
        } else if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
            // This commits the rate so the next pinch continues from it. It also starts the 100 ms
            // move suppression. A drag with the finger left starts from it and from the pinch's
            // pivot, which is kept as on a lift while zoomed.
            lastZoomRate = zoomRate;
            upTime = System.currentTimeMillis();
            // The finger that stays is index 1 if index 0 lifted, otherwise index 0; its position
            // becomes the drag origin.
            eventX = event.getX(event.getActionIndex() == 0 ? 1 : 0);
            eventY = event.getY(event.getActionIndex() == 0 ? 1 : 0);
            if (lastZoomRate != 1.0f) {
                lastPivotX = getChildAt(0).getPivotX();
                lastPivotY = getChildAt(0).getPivotY();
            }
        }
        // Runs on every event, so the pager is locked whenever the rate differs from 1.
        setNoScroll();
        super.dispatchTouchEvent(event);
        // Always claims the event, whatever the children return, so this view keeps getting the
        // rest of each gesture.
        return true;
    }

    private void isOnClick() {
        // A tap is a lift within 150 ms of the first touch with under 50 px of vertical travel;
        // horizontal travel is not checked, and a second finger's down or up can reset eventY.
        if (System.currentTimeMillis() - downTime <= 150 && Math.abs(eventUpY - eventY) < 50) {
            LogUtils.i("点击事件", "" + onZoomViewClickInterface);
            if (null != onZoomViewClickInterface) {
                onZoomViewClickInterface.onClickView();
            }
        }
    }

    /**
     * 设置点击回调
     */
    public void setOnZoomViewClickInterface(OnZoomViewClickInterface onZoomViewClickInterface) {
        this.onZoomViewClickInterface = onZoomViewClickInterface;
    }


    /**
     * 设置外层 ViewPager，缩放时禁止其滑动
     */
    public void setNoScrollViewPager(NoScrollViewPager noScrollViewPager) {
        this.noScrollViewPager = noScrollViewPager;
    }

    private void setNoScroll() {
        if (null != noScrollViewPager) {
            noScrollViewPager.setNoScroll(zoomRate != 1.0f);
        }
    }

    /**
     * 未缩放时取两指中点作为缩放点，否则沿用上次的缩放点
     */
    private float pivotPointX(float x1, float x2) {
        // Unzoomed fingers at x 100 and 300 give a pivot of 200; once a pivot or rate is
        // committed, it is reused so the anchor stays put.
        return lastPivotX == 0.0f && lastZoomRate == 1.0f ?
                x1 < x2 ?
                        x1 + (x2 - x1) / 2 :
                        x2 + (x1 - x2) / 2 :
                lastPivotX;
    }

    private float pivotPointY(float y1, float y2) {
        // Same as pivotPointX, but the midpoint is offset by the absolute scroll offset.
        return lastPivotY == 0.0f && lastZoomRate == 1.0f ?
                y1 < y2 ?
                        y1 + (y2 - y1) / 2 + Math.abs(scrollY) :
                        Math.abs(scrollY) + (y2 + (y1 - y2) / 2) :
                lastPivotY;
    }

    /**
     * Pinch path: every child gets the same scale and pivot, so they all zoom together.
     */
    private void zoomAllView() {
        if (getChildCount() > 0) {
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setScaleX(zoomRate);
                getChildAt(i).setScaleY(zoomRate);
                getChildAt(i).setPivotX(pivotPointX(eventX, eventX2));
                getChildAt(i).setPivotY(pivotPointY(eventY, eventY2));
            }
        }
    }

    private void moveZoomAllView() {
        // The rate guard keeps a drag from setting scale or pivot while unzoomed.
        if (getChildCount() > 0 && zoomRate > 1.0f) {
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setScaleX(zoomRate);
                getChildAt(i).setScaleY(zoomRate);
                getChildAt(i).setPivotX(pivotX);
                getChildAt(i).setPivotY(pivotY);
            }
        }
    }


}
