/*
 * Image view that makes itself visible when an animation starts and sets itself GONE one second
 * after the latest startAnimation call.
 */
package com.telvadex.calligraphy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;

import androidx.appcompat.widget.AppCompatImageView;

import com.telvadex.calligraphy.overall.OverallData;

public class ClickImageView extends androidx.appcompat.widget.AppCompatImageView {
    public ClickImageView(Context context) {
        super(context);
    }

    public ClickImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClickImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void startAnimation(Animation animation) {
        if (!isShown()) {
            setVisibility(View.VISIBLE);
        }
        super.startAnimation(animation);
        // Removing the pending hide first restarts the one-second timer on each call.
        OverallData.hd.removeCallbacks(runnable);
        OverallData.hd.postDelayed(runnable, 1000);
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            setVisibility(View.GONE);
        }
    };
}
