/*
 * An image view that always measures itself to the full screen width from ScreenUtils, with height
 * scaled by OverallData.ACTIVE_PAGE_Y over ACTIVE_PAGE_X, and stretches its image to that box with
 * FIT_XY.
 */
package com.telvadex.calligraphy.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.telvadex.calligraphy.overall.OverallData;
import com.telvadex.calligraphy.utils.ScreenUtils;

public class WorkImageView extends AppCompatImageView {
    public WorkImageView(Context context) {
        super(context);
        // Screen size is set up before the first measure when the context is an Activity; a
        // themed or wrapped context keeps the size the screens set at start.
        if (getContext() instanceof Activity)
            ScreenUtils.initScreen((Activity) getContext());
        setScaleType(ScaleType.FIT_XY);
    }

    public WorkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getContext() instanceof Activity)
            ScreenUtils.initScreen((Activity) getContext());
        setScaleType(ScaleType.FIT_XY);
    }

    public WorkImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (getContext() instanceof Activity)
            ScreenUtils.initScreen((Activity) getContext());
        setScaleType(ScaleType.FIT_XY);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The size from super.onMeasure is replaced, so layout params cannot change it. The
        // product is divided last and cast to int: a 1080-pixel width with a 4 to 3 ratio gives
        // 1080 * 4 / 3 = 1440.
        setMeasuredDimension(ScreenUtils.getScreenW(), (int) ((ScreenUtils.getScreenW() * OverallData.ACTIVE_PAGE_Y / OverallData.ACTIVE_PAGE_X)));
    }
}
