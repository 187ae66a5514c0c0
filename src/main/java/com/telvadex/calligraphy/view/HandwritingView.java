/*
 * Renders handwriting from prepared bitmaps rather than from touches. A fixed layer, a dynamic
 * layer and a dynamic-fixed layer are drawn in that order at the top-left, each over the last.
 * When a playback entity is set, those three layers are clipped away from the entity's rectangle
 * and the playback bitmap is drawn unclipped on top, so only it shows inside that area. Last, an
 * optional head image chosen by playHead is scaled to the screen width and placed at one of five
 * vertical positions. Every setter stores its input and calls invalidate(), so all drawing happens
 * in onDraw.
 */
package com.telvadex.calligraphy.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.telvadex.calligraphy.R;
import com.telvadex.calligraphy.entity.PlayBackEntity;
import com.telvadex.calligraphy.overall.OverallData;
import com.telvadex.calligraphy.thread.SaveLogThread;
import com.telvadex.calligraphy.utils.LogUtils;
import com.telvadex.calligraphy.utils.ScreenUtils;

/**
 * 该控件只绘制，静态、动态、回访数据
 */
public class HandwritingView extends View {

    private Bitmap fixedBitmap;  //正在绘制的静态数据
    private Bitmap dynamicBitmap;
    private Bitmap dynamicFixedBitmap;
    private Bitmap playbackBitmap;  //回访的数据
    private Paint paint;
    private PlayBackEntity playBackEntity;
    /**
     * Pixel width of the calligraphy_1 resource, used as the reference when scaling head images to
     * the screen width.
     */
    private float rootImageW;
    /**
     * When false, hides every bitmap layer and the playback layer; the head image is still drawn.
     */
    private boolean isShow = true;
    private Path clipPath = new Path();
    private int drawLine;
    private int type;

    public HandwritingView(Context context) {
        super(context);
        initPaint();
    }

    private void initPaint() {
        rootImageW = BitmapFactory.decodeResource(getResources(), R.mipmap.calligraphy_1).getWidth();
        setBackgroundResource(R.color.transparent);
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);  //描边
        paint.setStrokeCap(Paint.Cap.ROUND);  //圆形画笔
        paint.setAntiAlias(true);  //抗锯齿
        paint.setStrokeWidth(drawLine);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width is the screen width whatever the parent's spec says. Height keeps the page aspect
        // ratio, the same formula used for the clip bands and for head-image placement.
        setMeasuredDimension(ScreenUtils.getScreenW(), (int) (ScreenUtils.getScreenW() * OverallData.ACTIVE_PAGE_Y / OverallData.ACTIVE_PAGE_X));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // This save is matched by the restore further down. Both blocks test the same conditions,
        // so within one onDraw they run together or not at all.
        if (playbackBitmap != null && !playbackBitmap.isRecycled() && isShow) {
            if (playBackEntity != null) {
                //将其他区域截取
                canvas.save();
                clipPath.reset();
                // Four bands, above, below, left of and right of the playback rectangle, together
                // cover everything outside it. With the default intersecting clip, the layers
                // drawn next cannot paint inside that rectangle.
                clipPath.addRect(0, 0, getMeasuredWidth(), playBackEntity.getRectF().top, Path.Direction.CCW);
                clipPath.addRect(0, playBackEntity.getRectF().bottom, getMeasuredWidth(), (float) (ScreenUtils.getScreenW() * OverallData.ACTIVE_PAGE_Y / OverallData.ACTIVE_PAGE_X), Path.Direction.CCW);
                clipPath.addRect(0, 0, playBackEntity.getRectF().left, (float) (ScreenUtils.getScreenW() * OverallData.ACTIVE_PAGE_Y / OverallData.ACTIVE_PAGE_X), Path.Direction.CCW);
                clipPath.addRect(playBackEntity.getRectF().right, 0, getMeasuredWidth(), (float) (ScreenUtils.getScreenW() * OverallData.ACTIVE_PAGE_Y / OverallData.ACTIVE_PAGE_X), Path.Direction.CCW);
                canvas.clipPath(clipPath);
            }
        }

        if (fixedBitmap != null && !fixedBitmap.isRecycled() && isShow) {
            canvas.drawBitmap(fixedBitmap, 0, 0, paint);
        }
        if (dynamicBitmap != null && !dynamicBitmap.isRecycled() && isShow) {
            canvas.drawBitmap(dynamicBitmap, 0, 0, paint);
        }

        if (dynamicFixedBitmap != null && !dynamicFixedBitmap.isRecycled() && isShow) {
            canvas.drawBitmap(dynamicFixedBitmap, 0, 0, paint);
        }

        if (playbackBitmap != null && !playbackBitmap.isRecycled() && isShow) {
            if (playBackEntity != null) {
                // Restoring first lets the playback bitmap cover the full view, including its own
                // rectangle.
                canvas.restore();
                canvas.drawBitmap(playbackBitmap, 0, 0, paint);
            }
        }

        // Drawn last and outside the isShow checks.
        drawImage(canvas);
    }

    public HandwritingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public void setFixedData(Bitmap fixedBitmap) {
        this.fixedBitmap = fixedBitmap;
        invalidate();
    }

    public void setDynamicData(Bitmap dynamicBitmap) {
        this.dynamicBitmap = dynamicBitmap;
        SaveLogThread.getInstance().saveLog("动态数据绘制显示：" + dynamicBitmap);
        invalidate();
    }

    /**
     * A null entity turns off clipping and the playback layer but leaves playbackBitmap as it was.
     */
    public void setPlaybackData(PlayBackEntity playBackEntity) {
        this.playBackEntity = playBackEntity;
        if (playBackEntity != null) {
            this.playbackBitmap = playBackEntity.getBitmap();
        }
        invalidate();
    }

    public void setDynamicFixedData(Bitmap dynamicFixedBitmap) {
        SaveLogThread.getInstance().saveLog("动态固定数据绘制显示：" + dynamicFixedBitmap);
        this.dynamicFixedBitmap = dynamicFixedBitmap;
        invalidate();
    }

    /**
     * Resets every layer and the head image; drawImageId 0 makes drawImage return at once.
     */
    public void clearView() {
        LogUtils.i("报错绘制2", "清空数据");
        fixedBitmap = null;
        dynamicBitmap = null;
        playbackBitmap = null;
        playBackEntity = null;
        dynamicFixedBitmap = null;
        drawImageId = 0;
        drawImagePosition = -1;
        invalidate();
    }

    public void setFixedShow(boolean isShow) {
        // Redraws only when the value actually changes.
        if (this.isShow != isShow) {
            this.isShow = isShow;
            invalidate();
        }
    }

    private int drawImageId;
    private int drawImagePosition;

    /**
     * drawImageId is a drawable resource id, and values of 0 or less turn the head image off.
     * drawImagePosition picks one of five vertical placements.
     */
    public void playHead(int drawImageId, int drawImagePosition) {
        this.drawImagePosition = drawImagePosition;
        this.drawImageId = drawImageId;
        invalidate();
    }

    private void drawImage(Canvas canvas) {
        if (drawImageId <= 0) {
            return;
        }
        double canvasH = ScreenUtils.getScreenW() * OverallData.ACTIVE_PAGE_Y / OverallData.ACTIVE_PAGE_X;
        Matrix matrix;
        // The resource is decoded again on every draw while a head image is set.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), drawImageId);
        matrix = new Matrix();
        // Scales so that an image as wide as calligraphy_1 spans the screen; for example, a 540-px
        // resource on a 1080-px screen is drawn at 2x.
        float scale = (ScreenUtils.getScreenW()) / rootImageW;
        matrix.postScale(scale, scale);
        LogUtils.e("drawImagePosition = " + drawImagePosition);
        // Positions 1 to 5 share the same x offset and differ only in y: a value from 21.8 to
        // 134.2 scaled by canvasH / ACTIVE_PAGE_Y, minus the width times numY plus a small
        // per-position amount. Any other position leaves the scaled image at the top-left corner.
        if (drawImagePosition == 1) {
            matrix.postTranslate((float) (getMeasuredWidth() * 9.37f / OverallData.ACTIVE_PAGE_X) - getMeasuredWidth() * OverallData.numX, (float) (canvasH / OverallData.ACTIVE_PAGE_Y * 21.8f) - getMeasuredWidth() * (OverallData.numY + 0.005f));
        } else if (drawImagePosition == 2) {
            matrix.postTranslate((float) (getMeasuredWidth() * 9.37f / OverallData.ACTIVE_PAGE_X) - getMeasuredWidth() * OverallData.numX, (float) (canvasH * 49.9f / OverallData.ACTIVE_PAGE_Y) - getMeasuredWidth() * (OverallData.numY + 0.0045f));
        } else if (drawImagePosition == 3) {
            matrix.postTranslate((float) (getMeasuredWidth() * 9.37f / OverallData.ACTIVE_PAGE_X) - getMeasuredWidth() * OverallData.numX, (float) (canvasH * 78f / OverallData.ACTIVE_PAGE_Y) - getMeasuredWidth() * (OverallData.numY + 0.003f));
        } else if (drawImagePosition == 4) {
            matrix.postTranslate((float) (getMeasuredWidth() * 9.37f / OverallData.ACTIVE_PAGE_X) - getMeasuredWidth() * OverallData.numX, (float) (canvasH * 106.1f / OverallData.ACTIVE_PAGE_Y) - getMeasuredWidth() * (OverallData.numY + 0.002f));
        } else if (drawImagePosition == 5) {
            matrix.postTranslate((float) (getMeasuredWidth() * 9.37f / OverallData.ACTIVE_PAGE_X) - getMeasuredWidth() * OverallData.numX, (float) (canvasH * 134.2f / OverallData.ACTIVE_PAGE_Y) - getMeasuredWidth() * (OverallData.numY + 0.001f));
        }
        canvas.drawBitmap(bitmap, matrix, null);

    }
}
