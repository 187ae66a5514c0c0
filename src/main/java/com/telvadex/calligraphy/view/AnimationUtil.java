/*
 * Builds vertical slide animations whose distances are fractions of the animated view's own
 * height, so a bar moves fully out of view or back into place in 300 ms. Each public method only
 * picks the start and end fractions passed to move.
 */
package com.telvadex.calligraphy.view;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * 菜单栏显示/隐藏的平移动画，距离以 View 自身高度计
 */
public class AnimationUtil {

    private static final long DURATION = 300;

    /**
     * 从当前位置移到自身下方（隐藏底部栏）
     */
    public static Animation moveToViewBottom() {
        return move(0.0f, 1.0f);
    }

    /**
     * 从自身下方移回原位（显示底部栏）
     */
    public static Animation moveToViewLocation() {
        return move(1.0f, 0.0f);
    }

    /**
     * 从当前位置移到自身上方（隐藏顶部栏）
     */
    public static Animation moveToViewTop() {
        return move(0.0f, -1.0f);
    }

    /**
     * 从自身上方移回原位（显示顶部栏）
     */
    public static Animation moveToTopViewLocation() {
        return move(-1.0f, 0.0f);
    }

    private static Animation move(float fromY, float toY) {
        // X stays at 0 and Y goes from fromY to toY times the view's own height; for example,
        // move(0, 1) on a 120-pixel bar ends 120 pixels lower. No fill-after is set, so when the
        // animation ends the view is drawn back at its layout position.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(DURATION);
        return animation;
    }
}
