/*
 * Manages two independent dialogs for one activity: a non-cancelable spinner dialog and a
 * horizontal ProgressDialog for downloads. When the spinner is not already showing, show() builds
 * a new spinner dialog and displays it only while the activity is neither finishing nor destroyed.
 * dismiss() applies the same activity check. The progress dialog is created by the first
 * buildProgressDialog() call and reused afterwards. Its setters update that instance, so
 * setProgress and setMax need buildProgressDialog to have run first.
 */
package com.telvadex.calligraphy.view;

import android.annotation.SuppressLint;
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
import com.telvadex.calligraphy.utils.LogUtils;

public class LoadingDialog {
    private final Activity ownerActivity;
    private Dialog loadingDialog;
    private ProgressDialog progressDialog;
    /**
     * Belongs to the dialog built by the latest show() call.
     */
    private ImageView loadingRing;

    public LoadingDialog(Activity context) {
        ownerActivity = context;
        LogUtils.i("dialog信息2", ownerActivity.toString());
    }

    /**
     * A call while the dialog shows keeps that dialog, so dismiss() still closes it. Otherwise
     * each call builds a new Dialog and replaces the field.
     */
    public void show() {
        if (isShow()) {
            return;
        }
        @SuppressLint("InflateParams")
        View loadingView = LayoutInflater.from(ownerActivity).inflate(R.layout.dialog_loading, null);
        loadingRing = loadingView.findViewById(R.id.iv_loading_ring);

        // A new Dialog replaces the field, dropping any earlier one that is no longer showing.
        loadingDialog = new Dialog(ownerActivity, R.style.RemindDialog);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.getWindow().setContentView(loadingView);//设置布局

        //显示加载弹框时activity不存在不进行显示
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {//Android 4.2后，增加对isDestroyed方法的支持
            // Showing a dialog for a finishing or destroyed activity can fail with a window token
            // error, so in that case the dialog is built but never shown. isDestroyed() exists
            // only from API 17.
            if (ownerActivity.isFinishing() || ownerActivity.isDestroyed()) {
                return;
            }
        } else {
            if (ownerActivity.isFinishing()) {
                return;
            }
        }
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            // One full turn about the ring's centre every 1000 ms, repeated forever at constant
            // speed.
            RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(1000);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setRepeatMode(Animation.RESTART);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            loadingRing.startAnimation(rotateAnimation);
            //显示加载弹框时activity不存在不进行显示
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {//Android 4.2后，增加对isDestroyed方法的支持
                if (ownerActivity.isFinishing() || ownerActivity.isDestroyed()) {
                    return;
                }
            } else {
                if (ownerActivity.isFinishing()) {
                    return;
                }
            }

            if (loadingDialog != null && !loadingDialog.isShowing() && !ownerActivity.isFinishing() && !ownerActivity.isDestroyed()) {
                // Any exception from show() is logged and swallowed, and the dialog stays hidden.
                try {
                    loadingDialog.show();
                } catch (Exception e) {
                    LogUtils.i("报错异常dialog", e.getMessage() + "");
                }
            }
        }
    }

    public void dismiss() {
        // Once the activity is finishing or destroyed, the dialog is left as it is.
        if (loadingDialog != null && loadingDialog.isShowing() && !ownerActivity.isFinishing() && !ownerActivity.isDestroyed()) {
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
                LogUtils.i("报错异常dialog", e.getMessage() + "");
            }
        }
    }

    /**
     * Returns false before the first show() and after dismissal.
     */
    public boolean isShow() {
        if (loadingDialog != null) {
            return loadingDialog.isShowing();
        }
        return false;
    }

    public void buildProgressDialog(String message) {
        // Created once and reused; later calls only reset its settings.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(ownerActivity);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        }
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(message);
        // Max is reset to 100 on every build, so a setMax call must come after this one to take
        // effect.
        progressDialog.setMax(100);
        progressDialog.setTitle("下载文件");
        // Shows only if not already visible; on a showing dialog a repeat call just updates the
        // title and message.
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void setProgressTitle(String title) {
        // A null or empty title is ignored and the previous one stays.
        if (progressDialog != null && !TextUtils.isEmpty(title)) {
            progressDialog.setTitle(title);
        }
    }

    public void setProgressMessage(String message) {
        if (progressDialog != null && !TextUtils.isEmpty(message)) {
            progressDialog.setMessage(message);
        }
    }

    public void setProgress(int progress) {
        // Throws NullPointerException if buildProgressDialog() has not run, since progressDialog
        // is still null.
        progressDialog.setProgress(progress);
    }

    public void setMax(int max) {
        progressDialog.setMax(max);
    }

    public void cancelProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public boolean isProgressDialogShow() {
        if (progressDialog != null) {
            return progressDialog.isShowing();
        }
        return false;
    }
}
