/*
 * Builds the service-agreement and privacy prompt inside show(), which creates a new
 * non-cancelable Dialog and keeps it with the activity and callback in fields. onClick reads those
 * fields, so it only works after show has run. The two link views open ServiceActivity or
 * PolicyActivity and leave the dialog open. Declining dismisses the dialog and finishes the
 * activity, and agreeing dismisses it and calls confirm with an empty string.
 */
package com.telvadex.calligraphy.view;

import android.app.Dialog;
import android.content.Intent;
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
import com.telvadex.calligraphy.mvp.view.PolicyActivity;
import com.telvadex.calligraphy.mvp.view.ServiceActivity;

/**
 * 首次启动的服务协议和隐私政策弹框。同意时回调 confirm("")，不同意则关闭页面。
 */
public class ProtocolDialog implements View.OnClickListener {

    private Dialog dialog;
    private BaseActivity activity;
    private DialogConfirmInterface dialogConfirmInterface;
    /**
     * Kept so onClick can identify these views by reference.
     */
    private TextView tvService, tvPolicy, tvCancel;

    /**
     * Each call replaces the stored dialog and views with new ones.
     */
    public void show(BaseActivity activity, DialogConfirmInterface dialogConfirmInterface) {
        this.activity = activity;
        this.dialogConfirmInterface = dialogConfirmInterface;
        float dp = activity.getResources().getDisplayMetrics().density;
        int pad = (int) (20 * dp);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, 0);
        GradientDrawable back = new GradientDrawable();
        back.setColor(ContextCompat.getColor(activity, R.color.white));
        back.setCornerRadius(10 * dp);
        root.setBackground(back);

        TextView tvTitle = text(activity, "服务协议和隐私政策", R.color.gray_2e2e2e);
        tvTitle.setTextSize(17);
        root.addView(tvTitle);
        TextView tvContent = text(activity, "请您务必审慎阅读、充分理解《服务协议》和《隐私政策》各条款。"
                + "为了向您提供课堂、笔迹和音视频服务，我们需要使用蓝牙、存储、麦克风和摄像头等权限。"
                + "点击\"同意\"即表示您已阅读并同意上述协议。", R.color.base_txt_color3);
        // The body text is start-aligned while the other text views stay centered.
        tvContent.setGravity(Gravity.START);
        // Half the padding above and below the body text; at density 2 that is 20 pixels each.
        tvContent.setPadding(0, pad / 2, 0, pad / 2);
        root.addView(tvContent);
        tvService = text(activity, "《服务协议》", R.color.gray_7485FE);
        tvPolicy = text(activity, "《隐私政策》", R.color.gray_7485FE);
        LinearLayout links = new LinearLayout(activity);
        // The two links share the row equally, each 36 dp tall.
        links.addView(tvService, new LinearLayout.LayoutParams(0, (int) (36 * dp), 1));
        links.addView(tvPolicy, new LinearLayout.LayoutParams(0, (int) (36 * dp), 1));
        root.addView(links);

        LinearLayout buttons = new LinearLayout(activity);
        tvCancel = text(activity, "不同意", R.color.afafaf);
        tvCancel.setId(R.id.tv_cancel);
        // The confirm view is not kept in a field, so onClick recognises it by the id
        // R.id.tv_confirm.
        TextView tvConfirm = text(activity, "同意", R.color.gray_7485FE);
        tvConfirm.setId(R.id.tv_confirm);
        buttons.addView(tvCancel, new LinearLayout.LayoutParams(0, (int) (48 * dp), 1));
        buttons.addView(tvConfirm, new LinearLayout.LayoutParams(0, (int) (48 * dp), 1));
        root.addView(buttons);

        dialog = new Dialog(activity, R.style.selectorDialog);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(root, new ViewGroup.LayoutParams((int) (300 * dp), ViewGroup.LayoutParams.WRAP_CONTENT));
        // When the activity is finishing or destroyed, the dialog is built but never shown, and no
        // callback can follow.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            dialog.show();
        }
    }

    private TextView text(BaseActivity activity, String text, int color) {
        TextView tv = new TextView(activity);
        tv.setText(text);
        tv.setTextSize(15);
        tv.setTextColor(ContextCompat.getColor(activity, color));
        tv.setGravity(Gravity.CENTER);
        // Every text view gets this listener, including the title and body text; their clicks
        // match no branch in onClick and do nothing.
        tv.setOnClickListener(this);
        return tv;
    }

    @Override
    public void onClick(View v) {
        if (v == tvService) {
            // The dialog stays open behind the new page, so the user returns to it.
            activity.startActivity(new Intent(activity, ServiceActivity.class));
        } else if (v == tvPolicy) {
            activity.startActivity(new Intent(activity, PolicyActivity.class));
        } else if (v == tvCancel) {
            // The dialog is dismissed before the activity finishes.
            dialog.dismiss();
            activity.finish();
        } else if (v.getId() == R.id.tv_confirm) {
            dialog.dismiss();
            if (dialogConfirmInterface != null) {
                dialogConfirmInterface.confirm("");
            }
        }
    }
}
