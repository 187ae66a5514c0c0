/*
 * Groups a bitmap with a vertical scroll offset and a page id.
 */
package com.telvadex.calligraphy.entity;

import android.graphics.Bitmap;

public class DrawDataEntity {
    /**
     * setBitmap stores the reference it is given, so changes to that bitmap made elsewhere show
     * through this entity.
     */
    private Bitmap bitmap;
    private double scrollY;
    /**
     * pagerId can be set but has no getter in this class.
     */
    private int pagerId;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public double getScrollY() {
        return scrollY;
    }

    public void setScrollY(double scrollY) {
        this.scrollY = scrollY;
    }

    public void setPagerId(int pagerId) {
        this.pagerId = pagerId;
    }
}
