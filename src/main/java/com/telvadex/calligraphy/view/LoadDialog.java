/*
 * Shows a modal loading dialog as soon as it is constructed, with an animated image and a
 * percentage label. Back and outside touches cannot close it, so the owner must call
 * dismissFileDialog(), which also stops the animation. setProgress only rewrites the label, and
 * this instance has no way to show the dialog again after dismissal.
 */
package com.telvadex.calligraphy.view;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvadex.calligraphy.R;
import com.telvadex.calligraphy.mvp.view.BaseActivity;
import com.telvadex.calligraphy.utils.LogUtils;

public class LoadDialog {

    private final Dialog loadFileDialog;
    private final ImageView ivFileDialog;
    private final TextView tvFileDialog;


    public LoadDialog(BaseActivity activity) {
        loadFileDialog = new Dialog(activity, R.style.selectorDialog);
        // Neither the back key nor a touch outside closes the dialog.
        loadFileDialog.setCancelable(false);
        loadFileDialog.setCanceledOnTouchOutside ( false );
        View view = LayoutInflater.from ( activity ).inflate ( R.layout.load_file_dialog, null );
        ivFileDialog = view.findViewById ( R.id.iv1 );
        tvFileDialog = view.findViewById ( R.id.tv1 );
        loadFileDialog.setContentView ( view );
        loadFileDialog.show ();

        Animation animation = AnimationUtils.loadAnimation ( activity, R.anim.load_feile_anim );
        // A linear interpolator keeps the animation's speed constant.
        animation.setInterpolator ( new LinearInterpolator () );
        ivFileDialog.startAnimation ( animation );
    }

    public void setProgress(int progress) {
        LogUtils.i ( "进度2", progress + "" );
        // Shows the value as given, so 42 becomes "42%"; nothing clamps it to the 0–100 range.
        tvFileDialog.setText ( progress + "%" );
    }

    public void dismissFileDialog() {
        // The animation is cleared before dismissing so it does not keep running on the detached
        // image.
        ivFileDialog.clearAnimation ();
        loadFileDialog.dismiss ();
    }

}
