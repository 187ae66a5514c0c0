/*
 * A RelativeLayout whose content is moved by scrollTo rather than by layout changes. setUp and
 * setDown move it by a quarter of its height, within limits. isCalligraphy locks it at the top.
 */
package com.telvadex.calligraphy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 书写页的底图层（学案、练习纸图片）。学案可用上/下按钮以自身高度的四分之一为一步移动；
 * 书法课的练习纸固定不动。
 */
public class MyRelativeLayout extends RelativeLayout {

    /**
     * When true, move does nothing, so setUp and setDown are ignored.
     */
    private boolean calligraphy;

    public MyRelativeLayout(Context context) {
        super(context);
    }

    public MyRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 是否书法课（练习纸）；书法课回到原位且不再移动
     */
    public void isCalligraphy(boolean calligraphy) {
        this.calligraphy = calligraphy;
        if (calligraphy) {
            // Turning the flag on also resets any earlier scroll; turning it off leaves the
            // position as it is.
            scrollTo(0, 0);
        }
    }

    /**
     * 底图上移一步，最多移到只剩最后一步可见
     */
    public void setUp() {
        // Integer division; before layout the height is 0, so the step is 0 and nothing moves.
        move(getHeight() / 4);
    }

    /**
     * 底图下移一步，最多回到原位
     */
    public void setDown() {
        move(-getHeight() / 4);
    }

    private void move(int dy) {
        if (calligraphy) {
            return;
        }
        // Clamped to 0..height minus a quarter of the height; with height 800 each step is 200 and
        // the top limit is 600, so a fourth setUp from 0 stays at 600, and three setDown calls
        // return to 0.
        int y = Math.max(0, Math.min(getScrollY() + dy, getHeight() - getHeight() / 4));
        scrollTo(0, y);
    }
}
