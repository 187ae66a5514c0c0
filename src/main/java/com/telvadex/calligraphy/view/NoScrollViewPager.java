/*
 * A ViewPager with a flag that turns off both touch interception and touch handling, which stops
 * swiping between pages. Page changes made in code through ViewPager's own methods still work,
 * because only touch is overridden.
 */
package com.telvadex.calligraphy.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 可禁止左右滑动的 ViewPager（图片放大时由 ZoomImageLayoutView 关闭滑动）
 */
public class NoScrollViewPager extends ViewPager {

    private boolean noScroll;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When noScroll is set, super is never called and false is returned, so touches go
        // straight to the child pages.
        return !noScroll && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With noScroll set, the pager also consumes none of its own touches.
        return !noScroll && super.onTouchEvent(ev);
    }
}
