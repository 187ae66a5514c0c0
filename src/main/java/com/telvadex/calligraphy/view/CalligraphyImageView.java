/*
 * Image view that always measures as full screen width, with its height set to that width times
 * ACTIVE_PAGE_Y / ACTIVE_PAGE_X. This gives it the same page proportion that BackImageView derives
 * from its own measured width.
 */
package com.telvadex.calligraphy.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.telvadex.calligraphy.overall.OverallData;
import com.telvadex.calligraphy.utils.ScreenUtils;

public class CalligraphyImageView extends AppCompatImageView {
    public CalligraphyImageView(Context context) {
        super(context);
    }

    public CalligraphyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CalligraphyImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The superclass result is replaced, so layout params and measure specs have no effect on
        // the final size.
        setMeasuredDimension(ScreenUtils.getScreenW(),
                (int) (ScreenUtils.getScreenW()  * OverallData.ACTIVE_PAGE_Y / OverallData.ACTIVE_PAGE_X));
    }
}
