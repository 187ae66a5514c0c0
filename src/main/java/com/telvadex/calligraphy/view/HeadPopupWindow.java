/*
 * Shows a popup menu anchored to the bottom of the screen and dims the owning activity while it is
 * open. show() inflates the menu and wires tv_1, tv_2 and, when type is 2, tv_4 to the caller's
 * listener. It wires tv_3 to this class, which only closes the popup. The activity window's alpha
 * drops to 0.4 on show and returns to 1 in onDismiss, which runs however the popup closes.
 * onClick, dismiss and onDismiss use fields set by show(), so show() must be called first.
 */
package com.telvadex.calligraphy.view;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telvadex.calligraphy.R;
import com.telvadex.calligraphy.mvp.view.BaseActivity;

public class HeadPopupWindow implements View.OnClickListener, PopupWindow.OnDismissListener {

    private PopupWindow popupWindow;
    private BaseActivity activity;
    private WindowManager.LayoutParams lp;

    public HeadPopupWindow() {
    }

    public void show(BaseActivity activity, View.OnClickListener onClickListener, int type) {
        this.activity = activity;
        View contentView = LayoutInflater.from(activity).inflate(R.layout.head_popup_window, null);
        contentView.findViewById(R.id.tv_1).setOnClickListener(onClickListener);
        contentView.findViewById(R.id.tv_2).setOnClickListener(onClickListener);
        contentView.findViewById(R.id.tv_3).setOnClickListener(this);
        TextView tv4 = contentView.findViewById(R.id.tv_4);
        // tv_4 is made visible only for type 2; otherwise it keeps the visibility set in the
        // layout.
        if (type == 2) {
            tv4.setVisibility(View.VISIBLE);
            tv4.setOnClickListener(onClickListener);
        }
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable with a non-null, fully transparent background lets the back key and
        // outside touches dismiss the popup.
        popupWindow.setFocusable(true);
        ColorDrawable colorDrawable = new ColorDrawable(0);
        popupWindow.setBackgroundDrawable(colorDrawable);
        popupWindow.setAnimationStyle(R.style.PopupAnimation);

        // The same LayoutParams object is kept so that alpha can be restored on it when the popup
        // closes.
        lp = activity.getWindow().getAttributes();
        lp.alpha = 0.4f;
        activity.getWindow().setAttributes(lp);

        popupWindow.setOnDismissListener(this);

        popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        // Dismissing also triggers onDismiss, which restores full opacity again.
        popupWindow.dismiss();
        lp.alpha = 1f;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * The caller's listeners do not close the popup, so callers use this method after handling
     * tv_1, tv_2 or tv_4.
     */
    public void dismiss() {
        popupWindow.dismiss();
    }

    @Override
    public void onDismiss() {
        lp.alpha = 1f;
        activity.getWindow().setAttributes(lp);
    }
}
