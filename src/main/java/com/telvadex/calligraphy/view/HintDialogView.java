/*
 * A prompt dialog builds its whole layout in the constructor: the message, an optional cancel
 * button and a confirm button. It then shows itself unless the activity is going away. Back and
 * outside touches are disabled, so only the buttons close it. Every button dismisses the dialog,
 * and only confirm then hands the message text back through confirm.
 */
package com.telvadex.calligraphy.view;

import android.app.Dialog;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telvadex.calligraphy.R;
import com.telvadex.calligraphy.interfaces.DialogConfirmInterface;
import com.telvadex.calligraphy.mvp.view.BaseActivity;

/**
 * 提示框：一段提示文字，"确定"和可选的"取消"。创建后立即显示，点确定时关闭并回调 confirm(提示文字)。
 */
public class HintDialogView extends Dialog implements View.OnClickListener {

    /**
     * Can be null; confirm then only dismisses.
     */
    private DialogConfirmInterface dialogConfirmInterface;
    /**
     * Returned as is to confirm, so callers can tell which prompt was answered.
     */
    private String content;
    private TextView tvConfirm;

    /**
     * @param isCancel 是否显示取消按钮；不显示时只能点确定关闭
     */
    public HintDialogView(BaseActivity activity, DialogConfirmInterface dialogConfirmInterface, String content, boolean isCancel) {
        super(activity, R.style.selectorDialog);
        this.dialogConfirmInterface = dialogConfirmInterface;
        this.content = content;
        // With both cancel paths off, when isCancel is false the confirm button is the only way
        // out.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // Used to turn dp sizes into pixels; at density 2, the 20 dp side padding is 40 pixels.
        float dp = activity.getResources().getDisplayMetrics().density;

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable back = new GradientDrawable();
        back.setColor(ContextCompat.getColor(activity, R.color.white));
        back.setCornerRadius(10 * dp);
        root.setBackground(back);

        TextView tvContent = new TextView(activity);
        tvContent.setText(content);
        tvContent.setTextSize(16);
        tvContent.setTextColor(ContextCompat.getColor(activity, R.color.gray_2e2e2e));
        tvContent.setGravity(Gravity.CENTER);
        tvContent.setPadding((int) (20 * dp), (int) (24 * dp), (int) (20 * dp), (int) (24 * dp));
        root.addView(tvContent);

        LinearLayout buttons = new LinearLayout(activity);
        root.addView(buttons);
        // Cancel is added first so it sits on the left; without it, the confirm button's weight of
        // 1 fills the whole row.
        if (isCancel) {
            TextView tvCancel = button(activity, "取消", R.color.afafaf);
            tvCancel.setId(R.id.tv_cancel);
            buttons.addView(tvCancel, new LinearLayout.LayoutParams(0, (int) (48 * dp), 1));
        }
        tvConfirm = button(activity, "确定", R.color.gray_7485FE);
        tvConfirm.setId(R.id.tv_confirm);
        buttons.addView(tvConfirm, new LinearLayout.LayoutParams(0, (int) (48 * dp), 1));

        // The dialog is 280 dp wide and as tall as its content.
        setContentView(root, new ViewGroup.LayoutParams((int) (280 * dp), ViewGroup.LayoutParams.WRAP_CONTENT));
        // A finishing or destroyed activity has no window to show the dialog in.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            show();
        }
    }

    /**
     * Every button built here reports its clicks to this dialog's onClick.
     */
    private TextView button(BaseActivity activity, String text, int color) {
        TextView tv = new TextView(activity);
        tv.setText(text);
        tv.setTextSize(16);
        tv.setTextColor(ContextCompat.getColor(activity, color));
        tv.setGravity(Gravity.CENTER);
        tv.setOnClickListener(this);
        return tv;
    }

    @Override
    public void onClick(View v) {
        // Dismiss comes first for any button; only a click on the confirm button also runs the
        // callback.
        dismiss();
        if (v == tvConfirm && dialogConfirmInterface != null) {
            dialogConfirmInterface.confirm(content);
        }
    }

    /**
     * Also false when the activity was finishing at construction, since show was then never
     * called.
     */
    public boolean isShow() {
        return isShowing();
    }
}
