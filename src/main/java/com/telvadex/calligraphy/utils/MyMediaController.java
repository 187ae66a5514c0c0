/*
 * MediaController for a video page that sends the back key to the hosting activity. Each
 * setAnchorView adds a full-screen button whose clicks also go to the activity.
 */
package com.telvadex.calligraphy.utils;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;

import com.telvadex.calligraphy.R;

/**
 * MediaController显示时会消费返回键,这里把返回键交给页面;另加一个全屏按钮(image_full_screen),点击交给页面
 */
public class MyMediaController extends MediaController {

    private Activity activity;

    public MyMediaController(Context context, Activity activity) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void setAnchorView(View view) {
        super.setAnchorView(view);
        ImageView fullScreen = new ImageView(getContext());
        fullScreen.setId(R.id.image_full_screen);
        fullScreen.setImageResource(R.mipmap.open_v);
        // The activity is cast to OnClickListener, so it must implement it or this throws
        // ClassCastException; its handler can recognise the button by the id image_full_screen.
        fullScreen.setOnClickListener((OnClickListener) activity);
        addView(fullScreen, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Acting only on ACTION_UP while returning true for both down and up means one press
            // calls onBackPressed once, and the controller's own back handling, which would hide
            // it, is bypassed.
            if (event.getAction() == KeyEvent.ACTION_UP) {
                activity.onBackPressed();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
