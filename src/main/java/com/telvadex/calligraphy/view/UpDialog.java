/*
 * Manages two dialogs for one activity: a non-cancelable loading dialog with a spinning ring,
 * built on the first show and reused, and a horizontal download ProgressDialog built by
 * buildProgressDialog. show and dismiss do nothing once the activity is finishing, or on API 17
 * and later destroyed, so no window is touched on a dying activity. setProgress and setMax use the
 * progress dialog directly, so buildProgressDialog must have run before them.
 */
package com.telvadex.calligraphy.view;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.telvadex.calligraphy.R;

public class UpDialog {
    private Dialog loadingDialog;
    private ImageView loadingRing;
    // 下载数据提示框
    private ProgressDialog progressDialog;
    private Activity ownerActivity;


    public UpDialog(Activity context) {
        this.ownerActivity = context;
    }

    public void show() {
        if (loadingDialog == null) {
            View loadingView = LayoutInflater.from(ownerActivity).inflate(R.layout.dialog_loading, null);
            loadingRing = loadingView.findViewById(R.id.iv_loading_ring);
            loadingDialog = new Dialog(ownerActivity, R.style.RemindDialog);
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.getWindow().setContentView(loadingView);
        }
        // isDestroyed exists only from API 17, so older versions check only isFinishing.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (ownerActivity.isFinishing() || ownerActivity.isDestroyed()) {
                return;
            }
        } else if (ownerActivity.isFinishing()) {
            return;
        }
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            // Spins the ring a full turn around its centre every 1000 ms at constant speed,
            // repeating forever, and starts it before the dialog appears.
            RotateAnimation rotateAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(1000);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setRepeatMode(Animation.RESTART);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            loadingRing.startAnimation(rotateAnimation);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (ownerActivity.isFinishing() || ownerActivity.isDestroyed()) {
                    return;
                }
            } else if (ownerActivity.isFinishing()) {
                return;
            }
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        }
    }

    public void dismiss() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (ownerActivity.isFinishing() || ownerActivity.isDestroyed()) {
                    return;
                }
            } else if (ownerActivity.isFinishing()) {
                return;
            }
            // When the activity is finishing or destroyed, the method returns without dismissing.
            loadingDialog.dismiss();
        }
    }

    // 创建进度对话框
    public void buildProgressDialog(String title) {
        // The dialog is reused, so its style is set once while the settings below are reapplied on
        // every call.
        if (progressDialog == null) {
            // 实例化进度框对象
            progressDialog = new ProgressDialog(ownerActivity);
            // 设置进度条样式
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        }
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false); //设置是否可以取消

        // 点击屏幕时对话框不消失
        progressDialog.setCanceledOnTouchOutside(false);
        // 设置提示信息
        progressDialog.setMessage(title);
        // 设置进度条进度的最大值
        progressDialog.setMax(100);
        progressDialog.setTitle("下载文件");
        // A repeat call while showing only updates the message in place.
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    // 设置进度标题
    public void setProgressTitle(String title) {
        if (progressDialog == null)
            return;
        // Null or empty titles leave the current title unchanged.
        if (!TextUtils.isEmpty(title))
            progressDialog.setTitle(title);
    }

    // 设置消息内容
    public void setProgressMessage(String message) {
        if (progressDialog == null)
            return;
        if (!TextUtils.isEmpty(message))
            progressDialog.setMessage(message);
    }

    // 设置当前进度
    public void setProgress(int progress) {
        progressDialog.setProgress(progress);
    }

    // 设置进度最大值
    public void setMax(int max) {
        progressDialog.setMax(max);
    }

    // 关闭进度框
    public void cancelProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    // 判断进度框是否显示
    public boolean isProgressDialogShow() {
        if (progressDialog != null)
            return progressDialog.isShowing();
        return false;
    }

    // 判断进度框是否显示
    public boolean isShow() {
        // Gives the same result as isProgressDialogShow and reports only the progress dialog, not
        // the loading dialog from show.
        if (progressDialog != null)
            return progressDialog.isShowing();
        return false;
    }
}
