/*
 * Mutable pair of a bitmap and a float rectangle; both are null until their setters are called.
 */
package com.telvadex.calligraphy.entity;

import android.graphics.Bitmap;
import android.graphics.RectF;

public class PlayBackEntity {
    private Bitmap bitmap;
    private RectF rectF;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public RectF getRectF() {
        return rectF;
    }

    public void setRectF(RectF rectF) {
        this.rectF = rectF;
    }
}
