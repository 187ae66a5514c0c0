package com.telvadex.calligraphy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 相册网格里的一格：高度等于宽度，内含图片和选择框
 */
public class PhotoView extends RelativeLayout {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width decides the height, so every cell of the grid is square.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
