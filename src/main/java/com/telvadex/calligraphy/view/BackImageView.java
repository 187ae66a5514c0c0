/*
 * Image view that keeps its height at ACTIVE_PAGE_Y / ACTIVE_PAGE_X times its measured width. Once
 * setDrawImage gives it a drawable resource id, it draws that bitmap over its own image from the
 * top-left corner, scaled by screen width over the width of the calligraphy_1 base image. A
 * drawImageId of 0 draws nothing, and the pair (-1, -1) clears the overlay.
 */
package com.telvadex.calligraphy.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.telvadex.calligraphy.R;
import com.telvadex.calligraphy.overall.OverallData;
import com.telvadex.calligraphy.utils.ScreenUtils;

/**
 * 此自定义view是用于盖章之后的背景view显示盖的是什么印章
 */
public class BackImageView extends AppCompatImageView {

    //需要画的印章Id，
    private int drawImageId; //-1 表示先取消，0表示不相应,其他表示相应则画上来

    //需要画的印章位置，就是盖的第几个印章，-1 表示先取消，0表示不相应,其他表示相应则画上来
    private int drawImagePosition;

    private Bitmap rootImageBitmap;

    private int rootImageW;

    public BackImageView(Context context) {
        super(context);
        init();
    }

    public BackImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BackImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(),
                (int) (getMeasuredWidth() * OverallData.ACTIVE_PAGE_Y / OverallData.ACTIVE_PAGE_X));
    }


    private void init() {
        this.setScaleType(ImageView.ScaleType.FIT_XY);
        // The base bitmap is decoded once, only so its width can serve as the scale reference.
        rootImageBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.calligraphy_1);
        rootImageW = rootImageBitmap.getWidth();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 0 skips drawing here. A cleared (-1, -1) state is filtered inside drawImage.
        if (drawImageId != 0) {
            drawImage(canvas);
        }
    }


    public void setDrawImage(int drawImageId, int drawImagePosition) {
        // Only the exact pair (-1, -1) counts as clearing. invalidate then triggers onDraw, which
        // repaints with the new state.
        if (drawImageId == -1 && drawImagePosition == -1) {
            //先释放了
            this.drawImagePosition = -1;
            this.drawImageId = -1;
        }else{
            this.drawImagePosition = drawImagePosition;
            this.drawImageId = drawImageId;
        }
        invalidate();
    }


    /**
     * 画图，就是画上去的
     *
     * @param canvas
     */
    private void drawImage(Canvas canvas) {
        // The resource is decoded again on every draw. Adding 0.0f forces a float division; for
        // example, a 1080-pixel screen and a 540-pixel base give k = 2.0, so the overlay is drawn
        // at twice its size.
        if (drawImageId == -1 && drawImagePosition == -1) {
            return;
        }
        //利用BitmapFactory的decodeResource方法获取位图对象
        Bitmap bm = BitmapFactory.decodeResource(getResources(), drawImageId);
        /*下面两步用于计算出屏幕宽度和底图宽度的比值
         */
        //获得屏幕宽度
        int W = ScreenUtils.getScreenW();
        //缩放比例
        float k = W + 0.0f;
        //屏幕宽度与底图宽度的比值
        k /= rootImageW;
        //定义一个图像处理矩阵
        Matrix matrix = new Matrix();
        //添加缩放比例
        matrix.postScale(k, k);
        //绘制位图
        canvas.drawBitmap(bm, matrix, null);
    }
}
