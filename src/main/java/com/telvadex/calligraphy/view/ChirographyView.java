/*
 * Shows a handwriting page built from three stacked layers in one layout: myRelativeLayout, the
 * writing view and the drawing board. The page is sized to its page aspect ratio and shifted
 * vertically by scrollY. Pen data arrives through setData and is passed to the writing view. Touch
 * input drives pinch zoom, one-finger panning of the zoom pivot or, when unzoomed, vertical
 * scrolling, and short taps that are mapped to page units and grid cells for the click listener.
 * The page size is kept in the static OverallData.ACTIVE_PAGE_X/Y fields, which
 * setOnWorkViewClickInterfaces overwrites and which measuring, scrolling and tap mapping all read.
 * Zoom, pivot and scroll state persists across events and is saved to the last* fields on release.
 */
package com.telvadex.calligraphy.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.telvadex.calligraphy.R;
import com.telvadex.calligraphy.bluetooth.ReadDataUtil;
import com.telvadex.calligraphy.entity.DrawDataEntity;
import com.telvadex.calligraphy.entity.MQDataEntity;
import com.telvadex.calligraphy.entity.NotePoint;
import com.telvadex.calligraphy.interfaces.OnWorkViewClickInterfaces;
import com.telvadex.calligraphy.overall.OverallData;
import com.telvadex.calligraphy.utils.LogUtils;
import com.telvadex.calligraphy.utils.ScreenUtils;

import java.util.List;

public class ChirographyView extends RelativeLayout {
    private BackImageView backImage;
    private WorkView workView;
    private DrawingBoardView drawingBoardView;
    private OnWorkViewClickInterfaces onWorkViewClickInterfaces;
    private View rootView;
    private int drawImageId;
    private int drawImagePosition;

    /**
     * Recomputed only in setData and on a tap; initScrollY reads whatever value was last stored
     * here.
     */
    private double bookY;//线根据屏幕大小计算 写字板高度

    private long drawTime;
    private MyRelativeLayout myRelativeLayout;
    private int type;

    public ChirographyView(Context context) {
        super(context);
        init();
    }

    public ChirographyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ChirographyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Screen size is read again only from an Activity context; a themed or wrapped one keeps
        // the size the screens set at start.
        if (getContext() instanceof Activity)
            ScreenUtils.initScreen(((Activity) getContext()));
        // Inflating with this view as root attaches the layout's children here. The other methods,
        // apart from onLayout, use the four fields below without null checks, so
        // chirography_layout must contain all four ids.
        rootView = View.inflate(getContext(), R.layout.chirography_layout, this);
        myRelativeLayout = rootView.findViewById(R.id.myRelativeLayout);
        backImage = rootView.findViewById(R.id.backImageView);
        workView = rootView.findViewById(R.id.handwritingView);
        drawingBoardView = rootView.findViewById(R.id.drawingBoardView);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height is forced to width * ACTIVE_PAGE_Y / ACTIVE_PAGE_X whatever the parent allows,
        // e.g. a 1080-wide view with the 138 by 187 page gets 1080*187/138, about 1463 pixels.
        setMeasuredDimension(getMeasuredWidth(), (int) (OverallData.ACTIVE_PAGE_Y * getMeasuredWidth() / OverallData.ACTIVE_PAGE_X));
    }

    /**
     * Vertical page offset in pixels: 0 at the top and negative when scrolled down, clamped
     * between min(0, screen height - page height) and 0.
     */
    private double scrollY;

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // After the normal layout pass, the three layers are placed again at top = scrollY with
        // their measured size, which is how scrolling moves them.
        if (myRelativeLayout != null) {
            myRelativeLayout.layout(0, (int) scrollY, myRelativeLayout.getMeasuredWidth(), (int) (scrollY + myRelativeLayout.getMeasuredHeight()));
        }
        if (workView != null) {
            workView.layout(0, (int) scrollY, workView.getMeasuredWidth(), (int) (scrollY + workView.getMeasuredHeight()));
        }
        if (drawingBoardView != null) {
            drawingBoardView.layout(0, (int) scrollY, drawingBoardView.getMeasuredWidth(), (int) (scrollY + drawingBoardView.getMeasuredHeight()));
        }
    }

    public void setBackBitmap(int resId) {
        // A non-zero resource also puts a white background behind the image; 0 removes that
        // background.
        if (resId != 0) {
            setBackgroundResource(R.color.white);
        } else {
            setBackgroundResource(0);
        }
        backImage.setImageResource(resId);
    }

    public ImageView getBackImage() {
        return backImage;
    }

    public void showDrawingBoardView() {
        drawingBoardView.setVisibility(VISIBLE);
    }


    public void setOnWorkViewClickInterfaces(OnWorkViewClickInterfaces onWorkViewClickInterfaces) {
        // Besides storing the listener, this rewrites the shared page size: no listener selects
        // the 138 by 187 page, a listener selects practise_X by practise_Y. Measuring, scrolling
        // and tap mapping read these static fields each time, so they use the new size from then
        // on.
        this.onWorkViewClickInterfaces = onWorkViewClickInterfaces;
        if (onWorkViewClickInterfaces == null) {
            OverallData.ACTIVE_PAGE_X = 138;  //写字区域
            OverallData.ACTIVE_PAGE_Y = 187;   //全部页面坐标
        } else {
            OverallData.ACTIVE_PAGE_X = OverallData.practise_X;
            OverallData.ACTIVE_PAGE_Y = OverallData.practise_Y;
        }
        workView.setOnWorkViewClickInterfaces(onWorkViewClickInterfaces);
    }

    public OnWorkViewClickInterfaces getOnWorkViewClickInterfaces() {
        return onWorkViewClickInterfaces;
    }

    /**
     * 接收蓝牙数据
     *
     * @param dataEntity
     */
    public void setData(DrawDataEntity dataEntity, int bookClass) {
        // A null entity is ignored entirely, including the timing and bookY updates.
        if (dataEntity != null) {
            if ((System.currentTimeMillis() - drawTime) > 20) {   //距上一次超过20毫秒时更新绘制时间
                drawTime = System.currentTimeMillis();
            }
            // Page height in pixels for the current width and page size, kept for initScrollY.
            bookY = OverallData.ACTIVE_PAGE_Y * getMeasuredWidth() / OverallData.ACTIVE_PAGE_X;

            // Only book classes 1 and 4 trigger a layout pass, which measures again with the page
            // ratio and re-places the layers at scrollY.
            if (bookClass == 1 || bookClass == 4) {
                requestLayout();
            }
            workView.setData(dataEntity, bookClass);
        }
    }

    /**
     * eventX/eventY hold the first finger's position from down or pointer-down, eventX2/eventY2
     * the second finger's at pointer-down; lastZoomX/Y is the finger spread on each axis at the
     * last zoom step.
     */
    private float eventX, eventY;
    private float eventX2, eventY2;
    private float lastZoomX, lastZoomY;
    private float zoomRate = 1;
    /**
     * pivotX/pivotY is the scale centre in the layers' local pixels; lastPivotX/Y is the centre
     * kept from the previous gesture, where 0 means none, so the next pinch uses the finger
     * midpoint.
     */
    private double pivotX;
    private double pivotY;
    private double lastPivotX;
    private double lastPivotY;
    private long downTime;
    /**
     * Set by any two-finger move and cleared on release, so the finger left over from a pinch
     * cannot start a pan or scroll.
     */
    private boolean dblclick;
    /**
     * scrollY at the last release, the base that a new one-finger drag adds its distance to.
     */
    private double lastScrollY;

    /**
     * 点击获取点位置
     */

    public void setClickLocation(List<MQDataEntity> drawDataTotal) {
        initScrollY(drawDataTotal);
    }


    /**
     * 设置画
     *
     * @param drawImageId
     * @param drawImagePosition
     */
    public void setDrawImage(int drawImageId, int drawImagePosition) {
        backImage.setDrawImage(drawImageId, drawImagePosition);
    }


    public DrawingBoardView getDrawingBoardView() {
        return drawingBoardView;
    }

    public void setLayoutBackColor(int type) {
        this.type = type;
        workView.setLayoutBackColor(type);
    }

    public int getType() {
        return type;
    }

    public void setUpXY(int bookClass) {
        if (bookClass == 1) {
            this.upX = 19;
            this.upY = 21;
        } else {
            this.upX = 0;
            this.upY = 0;
        }
    }

    private int upX;
    private int upY;
    private float upOffX = 0;
    private float upOffY = 0;

    /*手势监听*/
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {//第二根手指按下
            // The first finger may have moved since it went down, so it is read again here.
            eventX = event.getX(0);
            eventY = event.getY(0);
            eventX2 = event.getX(1);   //获取第二根手指作标
            eventY2 = event.getY(1);
            // This spread on each axis is the baseline that later moves are compared with.
            lastZoomX = Math.abs(eventX - eventX2);   //计算坐标点
            lastZoomY = Math.abs(eventY - eventY2);
        } else if (event.getAction() == MotionEvent.ACTION_DOWN) { //按下时
            // Down time and position are kept for tap detection on release and as the origin of
            // one-finger drags.
            downTime = System.currentTimeMillis();
            eventX = event.getX();
            eventY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {   //滑动时
            if (event.getPointerCount() >= 2) {//双指滑动
                dblclick = true;   //双指
                // A step is taken only when the spread on some axis has changed by more than 10
                // pixels since the last step. The axis that changed more decides zoom in or out,
                // e.g. fingers 300 px apart moving to 315 give changeX 15, so zoomRate goes from 1
                // to 1.2 and 315 becomes the new baseline.
                float changeX = Math.abs(Math.abs(event.getX(0) - event.getX(1)) - lastZoomX);  //x轴的滑动距离变化
                float changeY = Math.abs(Math.abs(event.getY(0) - event.getY(1)) - lastZoomY);  //y轴的滑动距离变化

                if (changeX > 10 || changeY > 10) {
                    if (changeX >= changeY) {

                        if (Math.abs(event.getX(0) - event.getX(1)) > lastZoomX) {  //滑动距离大于上次 判断为放大

                            zoomRate += 0.2F;
                        } else {
                            zoomRate -= 0.2F;
                        }
                    } else {
                        if (Math.abs(event.getY(0) - event.getY(1)) > lastZoomY) { //滑动距离大于上次 判断为放大

                            zoomRate += 0.2F;
                        } else {
                            zoomRate -= 0.2F;
                        }
                    }
                    // Zoom stays within 1 to 5, on the 0.2 steps so float error cannot leave it
                    // just above 1. Reaching 1 clears the stored pivot so the next pinch
                    // re-centres between the fingers.
                    zoomRate = Math.round(zoomRate * 5) / 5F;
                    if (zoomRate > 5) {
                        zoomRate = 5;
                    } else if (zoomRate < 1) {
                        zoomRate = 1;
                        lastPivotX = 0;
                        lastPivotY = 0;
                    }

                    lastZoomX = Math.abs(event.getX(0) - event.getX(1));  //将滑动距离赋值，用来作为上次滑动距离
                    lastZoomY = Math.abs(event.getY(0) - event.getY(1));

                    // The midpoint comes from the finger positions saved at pointer-down, not the
                    // current ones, and is used only when no earlier pivot is kept.
                    pivotX = pivotPointX(eventX, eventX2);
                    pivotY = pivotPointY(eventY, eventY2);
                    setZoomView(true);
                }
            } else {//单指滑动
                if (!dblclick && zoomRate > 1) {
                    // A zoomed drag moves the pivot against the finger, starting from the pivot
                    // saved at the last release, e.g. dragging 100 px right from lastPivotX 500
                    // gives pivotX 400.
                    pivotX = (lastPivotX - (event.getX() - eventX));
                    pivotY = (lastPivotY - (event.getY() - eventY));

                    if (pivotX < 0) {
                        pivotX = 0;
                    } else if (pivotX > getMeasuredWidth()) {
                        pivotX = getMeasuredWidth();
                    }
                    if (pivotY < scrollY / zoomRate) {
                        pivotY = scrollY / zoomRate;
                    } else if (pivotY > getMeasuredHeight() + (getMeasuredHeight() - ScreenUtils.getScreenH() + scrollY) / zoomRate) {
                        pivotY = getMeasuredHeight() + (getMeasuredHeight() - ScreenUtils.getScreenH() + scrollY) / zoomRate;
                    }
                    setZoomView(false);
                }else if(!dblclick && zoomRate <= 1){
                    isScrollY = true;
                    // An unzoomed drag adds its distance to the last released scrollY, then clamps
                    // it between min(0, screenH - page height) and 0. E.g. a 2000 px page on a
                    // 1600 px screen allows -400 to 0, and a page no taller than the screen does
                    // not scroll.
                    scrollY = lastScrollY + (event.getY() - eventY);
                    if (scrollY > 0) {
                        scrollY = 0;
                    } else if (scrollY < Math.min(0, -((getMeasuredWidth()*OverallData.ACTIVE_PAGE_Y/OverallData.ACTIVE_PAGE_X - ScreenUtils.getScreenH())))) {
                        scrollY = Math.min(0, -((getMeasuredWidth()*OverallData.ACTIVE_PAGE_Y/OverallData.ACTIVE_PAGE_X - ScreenUtils.getScreenH())));
                    }
                    LogUtils.i("滑动距离",scrollY+"---"+getMeasuredWidth()+"--"+ScreenUtils.getScreenH());
                    // The new layout pass lets onLayout move the layers to the new scrollY.
                    requestLayout();
                }

            }



        } else if (event.getAction() == MotionEvent.ACTION_UP) {   //松开时
            // ACTION_UP comes only when the last finger lifts; scrollY becomes the base for the
            // next drag.
            lastScrollY = scrollY;
            // After any zoom or pinch, WorkView's view-property scale is replaced by its own zoom
            // with the same rate and pivot.
            if (zoomRate > 1 || dblclick) {
                setZoomDrawView();
            }
            // At zoom 1 the pivot is cleared so the next pinch centres between the fingers;
            // otherwise it is kept as the start for the next pan or pinch.
            if (zoomRate == 1) {
                lastPivotX = 0;
                lastPivotY = 0;
                pivotX = 0;
                pivotY = 0;
            } else {
                lastPivotX = pivotX;
                lastPivotY = pivotY;
            }
            OverallData.hd.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isScrollY = false;
                }
            }, 2000);
            dblclick = false;
            //按下时间较短时视为点击
            if ((System.currentTimeMillis() - downTime) < 150) {
                // A tap is a release within 150 ms of the down. It uses the down position and acts
                // only when a listener is set.
                if (onWorkViewClickInterfaces != null && (System.currentTimeMillis() - downTime) < 150) {   //不为空 传数据，判断UP 和 DOWN 时间间隔是否小于 150
                    /**
                     * 计算缩放的位置
                     */
                    bookY = OverallData.ACTIVE_PAGE_Y * getMeasuredWidth() / OverallData.ACTIVE_PAGE_X;

                    // Undoing a scale of zoomRate around the pivot gives local x = (eventX +
                    // pivotX * (zoomRate - 1)) / zoomRate, then scaled by ACTIVE_PAGE_X / width. y
                    // is found the same way, also removing scrollY, with bookY as the page height.
                    // At zoom 1 this is eventX * ACTIVE_PAGE_X / width.
                    double x = (Math.abs(pivotX - zoomRate * pivotX) + eventX) * OverallData.ACTIVE_PAGE_X / (getMeasuredWidth() * zoomRate);
                    double y = Math.abs(zoomRate * pivotY - (pivotY + scrollY) + eventY) * OverallData.ACTIVE_PAGE_Y / (bookY * zoomRate);
                    LogUtils.i("放大值",x+"--"+y);
                    // The grid spans x 9.2 to 109.2 and five y bands, each 20 units high and
                    // starting every 28 units from 22.2 (22.2-42.2, 50.2-70.2, up to 134.2-154.2).
                    // Taps outside it, including the 8-unit gaps, go to onClickScreen.
                    if (x < 9.2F || x > 109.2F || (y < 22.2F || (y > 42.2F && y < 50.2F) || (y > 70.2F && y < 78.2F) || (y > 98.2F && y < 106.2F) || (y > 126.2F && y < 134.2F) || y > 154.2F)) {
                        onWorkViewClickInterfaces.onClickScreen();
                    } else {
                        // Cells are 10 units wide, and each band has two 10-unit rows chosen by
                        // the remainder from the band start. E.g. x 35, y 60: column 2 gives 29.2
                        // to 39.2, and remainder 37.8 % 28 = 9.8 gives 50.2 to 60.2.
                        int column = (int) ((x - 9.2F) / 10);
                        double xUp = column * 10 + 9.2F;
                        double xDown = (column + 1) * 10 + 9.2F;
                        double remainder = (y - 22.2F) % 28;
                        double yUp = 0;
                        double yDown = 0;
                        if (remainder <= 10) {
                            yUp = y - remainder;
                            yDown = yUp + 10;
                        } else {
                            yUp = y - remainder + 10;
                            yDown = y - remainder + 20;
                        }
                        LogUtils.i("放大值",xUp+"--"+xDown+"--"+yUp+"--"+yDown+"");
                        onWorkViewClickInterfaces.onClick(xUp, xDown, yUp, yDown, x, y);


                    }
                }
            }
        }
        return true;
    }

    /**
     * 替换放大view的属性
     */
    private void setZoomView(boolean isscale) {
        /* 替换root 属性*/
        if (isscale)
            myRelativeLayout.setScaleX(zoomRate);
        if (isscale)
            myRelativeLayout.setScaleY(zoomRate);
        myRelativeLayout.setPivotX((float) pivotX);
        myRelativeLayout.setPivotY((float) pivotY);

        /* 替换绘图view*/
        if (isscale)
            drawingBoardView.setScaleX(zoomRate);
        if (isscale)
            drawingBoardView.setScaleY(zoomRate);
        drawingBoardView.setPivotX((float) pivotX);
        drawingBoardView.setPivotY((float) pivotY);
        /* 替换当前书写view 属性*/
        workView.setScaleX(zoomRate);
        workView.setScaleY(zoomRate);
        workView.setPivotX((float) pivotX);
        workView.setPivotY((float) pivotY);
        if (workView.zoomRate != 1) {
            workView.setZoom(1, 0, 0);
        }
    }

    private void setZoomDrawView() {

        /* 替换当前书写view 属性*/
        workView.setScaleX(1);
        workView.setScaleY(1);
        workView.setPivotX(0);
        workView.setPivotY(0);
        workView.setZoom(zoomRate, pivotX, pivotY);

    }

    /**
     * 设置放大x轴 的中点
     */
    private double pivotPointX(double x, double x2) {
        // Returns the kept pivot if there is one, otherwise the midpoint of the two values, e.g.
        // 200 and 600 give 400.
        double pivot = lastPivotX;
        if (pivot == 0) {
            if (x < x2) {
                pivot = x + ((x2 - x) / 2);
            } else {
                pivot = x2 + ((x - x2) / 2);
            }
        }
        return pivot;
    }

    /**
     * 设置放大y轴 的中点
     */
    private double pivotPointY(double y, double y2) {
        // Unlike pivotPointX, a fresh midpoint adds |scrollY| to turn a screen y into the layers'
        // local y, since they are laid out at top = scrollY.
        double pivot = lastPivotY;
        if (pivot == 0) {
            if (y < y2) {
                pivot = y + ((y2 - y) / 2) + Math.abs(scrollY);
            } else {
                pivot = y2 + ((y - y2) / 2) + Math.abs(scrollY);
            }
        }
        return pivot;
    }

    /**
     * 设置绘图view的显示
     */
    public void setDrawingBoardViewShow(int visibility) {
        drawingBoardView.setVisibility(visibility);
    }

    private boolean isScrollY;

    public void initScrollY(List<MQDataEntity> drawDataTotal) {
        // Looks for the newest stored point with positive page coordinates, searching entries from
        // last to first and each entry's points from the last down to index 1. It scrolls so that
        // point is visible and stops at the first such point, scrolled or not. Coordinates go
        // through Double.parseDouble, which throws on text that is not a number.
        int i = drawDataTotal.size() - 1;
        for (; i >= 0; i--) {
            if (drawDataTotal.get(i) != null && drawDataTotal.get(i).getData() != null && drawDataTotal.get(i).getData().size() > 0) {
                int j = drawDataTotal.get(i).getData().size() - 1;
                for (; j > 0; j--) {
                    if (drawDataTotal.get(i).getData().get(j) != null && drawDataTotal.get(i).getData().get(j).size() > 0) {
                        if (i < drawDataTotal.size() && j < drawDataTotal.get(i).getData().size()) {
                            List<String> x_y = drawDataTotal.get(i).getData().get(j);
                            /**
                             * 将获取的坐标 进行处理 获取 书写的坐标
                             */
                            NotePoint notePoint = new NotePoint(Double.parseDouble(x_y.get(0)), Double.parseDouble(x_y.get(1)));
                            notePoint = ReadDataUtil.parseDrawXY(notePoint);
                            if (notePoint.getPX() > 0 && notePoint.getPY() > 0) {
                                LogUtils.i("放大值", notePoint.getPX() + "--" + notePoint.getPY());
                                /**
                                 * 计算滚动位置，使该点处于屏幕内
                                 */
                                double y = notePoint.getPY()*bookY/OverallData.ACTIVE_PAGE_Y;
                                // The point is off screen when y + scrollY is past the screen
                                // height or above 0. It is then moved to mid screen with scrollY =
                                // H/2 - y and clamped as in scrolling, e.g. y 3000 on a 1600 px
                                // screen gives -2200.
                                if (y - ScreenUtils.getScreenH()+scrollY > 0||y - ScreenUtils.getScreenH()+scrollY < -ScreenUtils.getScreenH()) {
                                    scrollY = (float) (-(y - ScreenUtils.getScreenH()) - ScreenUtils.getScreenH() / 2f);
                                    if (scrollY > 0) {
                                        scrollY = 0;
                                    } else if (scrollY < Math.min(0, -((getMeasuredWidth()*OverallData.ACTIVE_PAGE_Y/OverallData.ACTIVE_PAGE_X - ScreenUtils.getScreenH())))) {
                                        scrollY = Math.min(0, -((getMeasuredWidth()*OverallData.ACTIVE_PAGE_Y/OverallData.ACTIVE_PAGE_X - ScreenUtils.getScreenH())));
                                    }
                                    // Saved as the base for the next finger drag.
                                    lastScrollY = scrollY;
                                }

                                return;
                            }
                        }

                    }
                }


            }
        }
    }

}
