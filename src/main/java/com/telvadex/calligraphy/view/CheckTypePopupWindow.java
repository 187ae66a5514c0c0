/*
 * Shows a popup 250 pixels above a clicked view and dims the activity window to 40% alpha while it
 * is open. Only the tv_1 item receives the caller's click listener. onDismiss restores full alpha,
 * so the window is undimmed however the popup closes. show must run first, because until then the
 * popup, the activity and the layout params are all null.
 */
package com.telvadex.calligraphy.view;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.telvadex.calligraphy.R;
import com.telvadex.calligraphy.mvp.view.BaseActivity;

/**
 * 类型选择弹窗
 */
public class CheckTypePopupWindow implements View.OnClickListener, PopupWindow.OnDismissListener {
    private PopupWindow popupWindow;

    private BaseActivity activity;

    private WindowManager.LayoutParams lp;

    public void show(BaseActivity activity, View.OnClickListener onClickListener, View v) {
        this.activity = activity;

        View contentView = LayoutInflater.from(activity).inflate(R.layout.check_type_popup_window, null);

        contentView.findViewById(R.id.tv_1).setOnClickListener(onClickListener);

        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        //点任意空白处或者返回键，pupupwindow自动消失
        ColorDrawable dw = new ColorDrawable(0x00000000);
        //设置弹出窗体的背景
        popupWindow.setBackgroundDrawable(dw);

        //内置动画效果
        popupWindow.setAnimationStyle(R.style.PopupAnimation);
        // The same attributes object is kept in lp so onDismiss and onClick can write alpha back
        // to 1 on it.
        lp = activity.getWindow().getAttributes();
        lp.alpha = 0.4f;
        activity.getWindow().setAttributes(lp);
        popupWindow.setOnDismissListener(this);
        //计算出点击者的屏幕位置
        int[] location = new int[2];
        v.getLocationOnScreen(location);

        // The popup's x is the view's left edge and its y is 250 raw pixels above the view's top,
        // not density-scaled.
        popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0], location[1] - 250);
    }

    @Override
    public void onClick(View v) {
        // dismiss already fires onDismiss, which resets alpha, so the two lines below repeat that
        // reset.
        popupWindow.dismiss();// 关闭popupWindow
        lp.alpha = 1f;
        activity.getWindow().setAttributes(lp);
    }

    public void dismiss() {
        // Goes through onDismiss, which restores the window alpha.
        popupWindow.dismiss();
    }

    @Override
    public void onDismiss() {
        lp.alpha = 1f;
        activity.getWindow().setAttributes(lp);
    }
}
