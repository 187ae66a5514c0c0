/*
 * Draws a stack of handwriting bitmaps from the top-left corner of a view sized to the screen
 * width and the page's Y-to-X ratio. Each setter stores one layer and schedules a redraw. onDraw
 * paints the base image, the dynamic layer and the fixed dynamic layer in that order, then the
 * playback bitmap last and unclipped. While playback data is set, the three lower layers are
 * clipped away inside the playback rectangle.
 */
package com.telvadex.calligraphy.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.telvadex.calligraphy.R;
import com.telvadex.calligraphy.entity.PlayBackEntity;
import com.telvadex.calligraphy.overall.OverallData;
import com.telvadex.calligraphy.utils.LogUtils;
import com.telvadex.calligraphy.utils.ScreenUtils;

public class ZoomHandwritingView extends View {

    private Path clipPath = new Path(); //用于裁剪Canvas
    private Paint paint;

    private PlayBackEntity zoomPlayBackEntity;//回放数据
    private Bitmap zoomBitmap;//小图
    private Bitmap zoomDynamicBitmap;//动态效果
    private Bitmap zoomDynamicFixedBitmap;//动态固定效果
    private Bitmap zoomPlaybackBitmap;//回放

    public ZoomHandwritingView(Context context) {
        super(context);
        initPaint();
    }

    public ZoomHandwritingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    /**
     * 初始化画笔
     */
    private void initPaint() {
        setBackgroundResource(R.color.transparent);
        // drawBitmap uses this paint for anti-aliasing; style and cap only matter to stroked
        // shapes.
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true); //抗锯齿
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's measure specs are ignored: width is always the screen width, and height is
        // the same page-ratio height the clip rectangles below reach to.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(ScreenUtils.getScreenW(), (int) (ScreenUtils.getScreenW() * OverallData.ACTIVE_PAGE_Y/OverallData.ACTIVE_PAGE_X));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (null != zoomPlaybackBitmap && !zoomPlaybackBitmap.isRecycled() && null != zoomPlayBackEntity) {
            canvas.save();
            clipPath.reset();
            // The four rectangles above, below, left of and right of the playback rect union into
            // the area outside it; for a 1080-wide view and rect (100, 200, 500, 600), only y <
            // 200, y > 600, x < 100 or x > 500 stays drawable.
            clipPath.addRect(0, 0, getMeasuredWidth(), zoomPlayBackEntity.getRectF().top, Path.Direction.CCW);//CCW为逆时针，CW为顺时针
            clipPath.addRect(0, zoomPlayBackEntity.getRectF().bottom, getMeasuredWidth(), (float) (ScreenUtils.getScreenW() * OverallData.ACTIVE_PAGE_Y/OverallData.ACTIVE_PAGE_X), Path.Direction.CCW);
            clipPath.addRect(0, 0, zoomPlayBackEntity.getRectF().left, (float) (ScreenUtils.getScreenW() * OverallData.ACTIVE_PAGE_Y/OverallData.ACTIVE_PAGE_X), Path.Direction.CCW);
            clipPath.addRect(zoomPlayBackEntity.getRectF().right, 0, getMeasuredWidth(), (float) (ScreenUtils.getScreenW() * OverallData.ACTIVE_PAGE_Y/OverallData.ACTIVE_PAGE_X), Path.Direction.CCW);
            canvas.clipPath(clipPath);//只在回放区域以外绘制
        }
        if (null != zoomBitmap && !zoomBitmap.isRecycled()) {
            canvas.drawBitmap(zoomBitmap, 0, 0, paint);
        }
        if (null != zoomDynamicBitmap && !zoomDynamicBitmap.isRecycled()) {
            canvas.drawBitmap(zoomDynamicBitmap, 0, 0, paint);
        }

        if (null != zoomDynamicFixedBitmap && !zoomDynamicFixedBitmap.isRecycled()) {
            canvas.drawBitmap(zoomDynamicFixedBitmap, 0, 0, paint);
        }
        // Same test as the save, so restore always pairs with it; the playback bitmap then draws
        // over the whole view, its rectangle included.
        if (null != zoomPlaybackBitmap && !zoomPlaybackBitmap.isRecycled() && null != zoomPlayBackEntity) {
            canvas.restore();
            canvas.drawBitmap(zoomPlaybackBitmap, 0, 0, paint);
        }
    }

    /**
     * A null bitmap is allowed here and in the other setters; onDraw skips that layer.
     */
    public void setZoomData(Bitmap bitmap) {
        this.zoomBitmap = bitmap;
        LogUtils.i("放大3", "小图" + bitmap);
        invalidate();
    }

    public void setZoomDynamicData(Bitmap bitmap) {
        this.zoomDynamicBitmap = bitmap;
        invalidate();
    }

    public void setZoomDynamicFixedData(Bitmap bitmap) {
        this.zoomDynamicFixedBitmap = bitmap;
        invalidate();
    }

    public void setZoomPlaybackData(PlayBackEntity data) {
        this.zoomPlayBackEntity = data;
        // A null entity leaves the old bitmap in its field, but onDraw also needs the entity, so
        // no playback is clipped or drawn.
        if (null != data) {
            zoomPlaybackBitmap = data.getBitmap();
        }
        invalidate();
    }

    /**
     * Only references are dropped; no bitmap is recycled here.
     */
    public void clearView() {
        this.zoomBitmap = null;
        this.zoomDynamicBitmap = null;
        this.zoomDynamicFixedBitmap = null;
        this.zoomPlaybackBitmap = null;
        this.zoomPlayBackEntity = null;
        invalidate();
    }

}
