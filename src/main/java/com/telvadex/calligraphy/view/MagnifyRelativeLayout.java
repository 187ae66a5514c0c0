/*
 * Lets the user scroll and zoom a page-sized stack of drawing views, and turns taps into page
 * coordinates. onTouchEvent keeps the shared state: scrollY for one-finger scrolling at zoom 1,
 * zoomRate stepped by pinching, and pivot points panned by one finger while zoomed. onLayout
 * places the first four children at scrollY and shows a scroll bar while showScrollBar is set; a
 * Runnable posted on OverallData.hd clears that flag 1.5 s after release. Zoom changes go straight
 * to the children's scale and pivot, and are reported with releases and taps to
 * OnWorkViewClickInterfaces. The playback setters feed in images and recorded scroll positions.
 */
package com.telvadex.calligraphy.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvadex.calligraphy.R;
import com.telvadex.calligraphy.entity.DrawDataEntity;
import com.telvadex.calligraphy.entity.ZoomViewEntity;
import com.telvadex.calligraphy.interfaces.OnWorkViewClickInterfaces;
import com.telvadex.calligraphy.overall.OverallData;
import com.telvadex.calligraphy.utils.LogUtils;
import com.telvadex.calligraphy.utils.ScreenUtils;

/**
 * 自由手写和练习手写layout
 */

public class MagnifyRelativeLayout extends RelativeLayout implements Runnable {

    //上一次缩放坐标 x
    private double lastZoomX;
    //上一次缩放坐标 y
    private double lastZoomY;
    //x 焦点
    private double pivotX;
    //y 焦点
    private double pivotY;
    //上一次滚动坐标 y
    private double lastScrollY;
    //上一次x 焦点
    private double lastPivotX;
    //上一次y 焦点
    private double lastPivotY;
    //双指操作的 x坐标
    private double eventX, eventX2, eventY, eventY2, eventUpX, eventUpY;
    //缩放比例
    private float zoomRate = 1.0f;
    //是否双指操作
    private boolean dblclick;

    private HandwritingView handwritingView;

    private DrawingBoardView drawingBoardView;

    private RelativeLayout myLinearLayout;

    private ZoomHandwritingView zoomHandwritingView;

    private TextView textView;


    /**
     * Receives zoom, release and tap reports; while it is null no reports are sent. Setting it
     * also chooses the global page size.
     */
    private OnWorkViewClickInterfaces onWorkViewClickInterfaces;

    private float bookX;
    /**
     * Page height in pixels for the current page size. isOnClick recomputes it before mapping a
     * tap, and the zoomed pan limit reads it.
     */
    private double bookY;
    //滚动条 y
    private double scrollY;

    public MagnifyRelativeLayout(Context context) {
        super(context);
        initPaint();
    }

    public MagnifyRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public MagnifyRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    /**
     * Screen size is read again only from an Activity context; a themed or wrapped one keeps the
     * size the screens set at start. bookY is the page height at full screen
     * width: width 1080 with a 138×187 page gives about 1463. It uses the page size current at
     * construction; isOnClick recomputes it.
     */
    private void initPaint() {
        if (getContext() instanceof Activity)
            ScreenUtils.initScreen((Activity) getContext());
        bookX = ScreenUtils.getScreenW();
        bookY = (ScreenUtils.getScreenW() * OverallData.ACTIVE_PAGE_Y / OverallData.ACTIVE_PAGE_X);
        //滚动条
        scrollBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.scroll_image);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's specs are ignored: width is the screen width and height keeps the page's
        // aspect. The view can therefore be taller than the screen, and scrolling moves its
        // children rather than the view itself.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        setMeasuredDimension(ScreenUtils.getScreenW(), (int) (ScreenUtils.getScreenW() * OverallData.ACTIVE_PAGE_Y / OverallData.ACTIVE_PAGE_X));

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Each of the first four children is laid out at full page size shifted down by scrollY,
        // which is zero or negative; this is how scrolling is shown. The view needs at least four
        // children.
        View view = getChildAt(0);
        view.layout(0, (int) scrollY, getMeasuredWidth(), (int) (scrollY + (getMeasuredWidth() * OverallData.ACTIVE_PAGE_Y / OverallData.ACTIVE_PAGE_X)));
        View view1 = getChildAt(1);
        view1.layout(0, (int) scrollY, getMeasuredWidth(), (int) (scrollY + getMeasuredWidth() * OverallData.ACTIVE_PAGE_Y / OverallData.ACTIVE_PAGE_X));

        View view2 = getChildAt(2);
        view2.layout(0, (int) scrollY, getMeasuredWidth(), (int) (scrollY + (getMeasuredWidth() * OverallData.ACTIVE_PAGE_Y / OverallData.ACTIVE_PAGE_X)));

        View view3 = getChildAt(3);
        view3.layout(0, (int) scrollY, getMeasuredWidth(), (int) (scrollY + getMeasuredWidth() * OverallData.ACTIVE_PAGE_Y / OverallData.ACTIVE_PAGE_X));

        // The bar is looked up lazily, and its visibility follows showScrollBar only when a layout
        // pass runs.
        if (imageView == null)
            imageView = findViewById(R.id.iv_scroll_bar);
        if (imageView != null) {
            if (!showScrollBar) {
                if (imageView.isShown())
                    imageView.setVisibility(View.GONE);
            } else {
                if (!imageView.isShown())
                    imageView.setVisibility(VISIBLE);
                //可滚动的总高度
                double scrollRange = (getMeasuredWidth() * OverallData.ACTIVE_PAGE_Y / OverallData.ACTIVE_PAGE_X) - (ScreenUtils.getScreenH());
                // The bar's bottom sits at screenH × |scrollY| / scrollRange, with its top one
                // bitmap height above that. For example, a 1463 px page on a 1200 px screen gives
                // a range of 263: scrollY −131 puts the bottom near 598, and −263 puts it at the
                // screen bottom.
                imageView.layout(getMeasuredWidth() - scrollBitmap.getWidth() - 10,//滚动比例 乘以 屏幕高度 减去 自身的高度
                        (int) (ScreenUtils.getScreenH() * (Math.abs(scrollY)) / scrollRange) - scrollBitmap.getHeight(),//滚动比例 乘以 屏幕的高度
                        getMeasuredWidth() - 10,//可见宽度减去 边距
                        (int) (ScreenUtils.getScreenH() * (Math.abs(scrollY)) / scrollRange));
            }
        }

    }

    //按下时间
    private long downTime;
    private boolean showScrollBar;
    private Bitmap scrollBitmap;
    private ImageView imageView;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The second finger is read from the masked action, because the plain action also carries
        // the pointer index; the starting finger distance for pinching is recorded here.
        if (event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
            // The first finger may have moved since it went down, so it is read again here.
            eventX = event.getX(0);
            eventY = event.getY(0);
            //记录双指 触点 x
            eventX2 = event.getX(1);
            //记录双指 触点 y
            eventY2 = event.getY(1);
            //记录双指 距离
            lastZoomX = Math.abs(eventX - eventX2);
            //记录双指 距离
            lastZoomY = Math.abs(eventY - eventY2);
        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // downTime and the down point feed isOnClick's tap test and the drag offsets below.
            downTime = System.currentTimeMillis();
            // A new touch cancels any pending hide, so the scroll bar stays shown while a finger
            // is down.
            OverallData.hd.removeCallbacks(this);
            showScrollBar = true;
            //记录 触点 x
            eventX = event.getX();
            //记录 触点 y
            eventY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Pinch: when the finger distance has changed by more than 20 px on x or y since the
            // last step, zoomRate moves by 0.5, up if the dominant axis spread and down otherwise.
            // For example, fingers spreading on x from 300 to 325 px take zoom 1.0 to 1.5 and make
            // 325 the new reference, so the next step needs another 20 px change.
            if (event.getPointerCount() >= 2) {
                // dblclick blocks both one-finger branches until release, so lifting one finger
                // after a pinch neither scrolls nor pans.
                dblclick = true;
                //获取双指 x 偏移量
                double offsetX = Math.abs(Math.abs(event.getX(0) - event.getX(1)) - lastZoomX);
                //获取双指 y 偏移量
                double offsetY = Math.abs(Math.abs(event.getY(0) - event.getY(1)) - lastZoomY);
                //限定 双指 缩放最小值
                if (offsetX > 20 || offsetY > 20) {
                    //根据偏移量 判断缩放
                    if (offsetX >= offsetY) {
                        //x 移动大的时候  判断双指距离变化  放大缩小
                        if (Math.abs(event.getX(0) - event.getX(1)) > lastZoomX) {
                            zoomRate += 0.5f;
                        } else
                            zoomRate -= 0.5f;
                    } else {//y 移动大的时候  判断双指距离变化  放大缩小
                        if (Math.abs(event.getY(0) - event.getY(1)) > lastZoomY) {
                            zoomRate += 0.5f;
                        } else
                            zoomRate -= 0.5f;
                    }
                    //修改 界面和坐标数据
                    if (zoomRate > 5)
                        zoomRate = 5;
                    else if (zoomRate < 1) {
                        // Falling below 1 clamps to 1 and clears the stored pivots, so the next
                        // zoom-in takes a fresh finger midpoint from pivotPointX/Y.
                        zoomRate = 1;
                        lastPivotX = 0;
                        lastPivotY = 0;
                    }
                    lastZoomX = Math.abs(event.getX(0) - event.getX(1));
                    lastZoomY = Math.abs(event.getY(0) - event.getY(1));
                    // The pivot uses the finger points saved at pointer-down, not the current
                    // ones, and stays at lastPivot once one is stored.
                    pivotX = pivotPointX(eventX, eventX2);
                    pivotY = pivotPointY(eventY, eventY2);
                    //刷新界面
                    setZoomView(true);
                }
            } else if (!dblclick && zoomRate > 1 && event.getPointerCount() == 1 && (lastPivotX >= 0 && lastPivotY >= 0) && (Math.abs(eventX - event.getX()) > 20 || Math.abs(eventY - event.getY()) > 20)) {//放大后 滚动
                // Pan while zoomed: the pivot moves opposite to the finger's travel from the down
                // point, starting from the pivot saved at the last release. Moves under 20 px on
                // both axes are ignored.
                pivotX = lastPivotX - (event.getX() - eventX);
                pivotY = lastPivotY - (event.getY() - eventY);
                if (pivotX < 0)
                    pivotX = 0;
                else if (pivotX > ScreenUtils.getScreenW())
                    pivotX = ScreenUtils.getScreenW();
                // Y is kept between −scrollY and bookY plus the remaining scroll distance divided
                // by zoomRate. For example, bookY 1463, a 1200 px screen, scrollY 0 and zoom 2
                // give an upper limit of 1463 + 263 / 2 = 1594.5.
                if (pivotY < -scrollY)
                    pivotY = -scrollY;
                else if (pivotY > (bookY + ((bookY - ScreenUtils.getScreenH() + scrollY) / zoomRate)))
                    pivotY = bookY + ((bookY - ScreenUtils.getScreenH() + scrollY) / zoomRate);
                //刷新界面
                setZoomView(false);
            } else if (!dblclick && zoomRate <= 1) {//原始界面滚动
                // Plain scroll at zoom 1: scrollY is the offset saved at the last release plus the
                // finger's vertical travel. It is kept between 0 and minus the part of the page
                // below the screen, so a page no taller than the screen cannot scroll at all.
                showScrollBar = true;
                scrollY = lastScrollY + (event.getY() - eventY);
                if (scrollY > 0)
                    scrollY = 0;
                else if (scrollY < Math.min(0, -((getMeasuredWidth() * OverallData.ACTIVE_PAGE_Y / OverallData.ACTIVE_PAGE_X) - ScreenUtils.getScreenH())))
                    scrollY = Math.min(0, -((getMeasuredWidth() * OverallData.ACTIVE_PAGE_Y / OverallData.ACTIVE_PAGE_X) - ScreenUtils.getScreenH()));
                //刷新界面
                requestLayout();
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // The release point is used only in isOnClick's movement check; the tap position
            // itself comes from the down point.
            eventUpX = event.getX();
            eventUpY = event.getY();
            // Saving lastScrollY here makes the next drag continue from where this one ended.
            lastScrollY = scrollY;
            //画板回调 每次放开手的缩放参数
            setZoomDrawView();
            //每次放开手 缩小也回复坐标
            if (zoomRate == 1) {
                // At zoom 1 all pivots return to 0, which also lets pivotPointX/Y pick a new
                // midpoint next time.
                lastPivotX = 0;
                lastPivotY = 0;
                pivotX = 0;
                pivotY = 0;
            } else {
                // While zoomed the pivot is kept, so the next pan or pinch starts from it.
                lastPivotX = pivotX;
                lastPivotY = pivotY;
            }
            OverallData.hd.removeCallbacks(this);
            // The bar stays shown for 1.5 s after release. run only clears the flag, and the bar
            // disappears at the following layout pass.
            OverallData.hd.postDelayed(this, 1500);
            dblclick = false;
            //通知 控件 是否单机有效
            isOnClick();
        }
        // The optional text view is shown only while the page is at the top (scrollY 0).
        if (textView != null) {
            if (textView.isShown() && scrollY != 0) {
                textView.setVisibility(GONE);
            } else if (!textView.isShown() && scrollY == 0)
                textView.setVisibility(VISIBLE);
        }
        // Returning true keeps this view receiving the rest of each gesture.
        return true;
    }

    /**
     * 手写 放大屏幕效果
     */
    private void setZoomView(boolean isSetPivot) {
        // Child views are found on first use. drawingBoardView may be absent; the others are
        // assumed to be present.
        if (handwritingView == null)
            handwritingView = findViewById(R.id.handwritingView);
        if (myLinearLayout == null)
            myLinearLayout = findViewById(R.id.myLinearLayout);
        if (zoomHandwritingView == null)
            zoomHandwritingView = findViewById(R.id.zoomHandwritingView);

        if (drawingBoardView == null)
            drawingBoardView = findViewById(R.id.drawingBoardView);
        //放大后  不需要画当前页，要让动态数据一起放大
        handwritingView.setFixedShow(true);
        zoomHandwritingView.setZoomData(null);
        // Only a pinch (isSetPivot true) changes the scale. A pan moves just the pivot, which
        // shifts the visible part of the already scaled views.
        if (isSetPivot) {
            handwritingView.setScaleX(zoomRate);
            handwritingView.setScaleY(zoomRate);
            myLinearLayout.setScaleX(zoomRate);
            myLinearLayout.setScaleY(zoomRate);
            if (drawingBoardView != null) {
                drawingBoardView.setScaleX(zoomRate);
                drawingBoardView.setScaleY(zoomRate);
            }
        }
        handwritingView.setPivotX((float) pivotX);
        handwritingView.setPivotY((float) pivotY);
        myLinearLayout.setPivotX((float) pivotX);
        myLinearLayout.setPivotY((float) pivotY);
        if (drawingBoardView != null) {
            drawingBoardView.setPivotX((float) pivotX);
            drawingBoardView.setPivotY((float) pivotY);
        }
        if (null != onWorkViewClickInterfaces) {
            ZoomViewEntity zoomViewEntity = new ZoomViewEntity();
            // Type 1 is sent for a pinch step and 2 for a pan; setZoomDrawView sends type 0 on
            // release with the same fields.
            zoomViewEntity.setZoomType(isSetPivot ? 1 : 2);
            zoomViewEntity.setZoomRate(zoomRate);
            zoomViewEntity.setScrollY(scrollY);
            zoomViewEntity.setPivotX(pivotX);
            zoomViewEntity.setPivotY(pivotY);
            onWorkViewClickInterfaces.onZoomRate(zoomViewEntity);
        }
    }

    /* 画板回放数据时 保存的缩放比例数据   ***/
    private void setZoomDrawView() {

        if (null != onWorkViewClickInterfaces) {
            ZoomViewEntity zoomViewEntity = new ZoomViewEntity();
            zoomViewEntity.setZoomType(0);
            zoomViewEntity.setZoomRate(zoomRate);
            zoomViewEntity.setScrollY(scrollY);
            zoomViewEntity.setPivotX(pivotX);
            zoomViewEntity.setPivotY(pivotY);
            onWorkViewClickInterfaces.onZoomRate(zoomViewEntity);
        }
    }


    @Override
    public void run() {
        // Only the flag is cleared. The bar is hidden by the next onLayout, and the playback
        // setters may again change the scroll.
        showScrollBar = false;
    }

    /**
     * 滚动到顶部
     */
    public void scrollToTop() {
        scrollY = 0;
        // requestLayout moves the four children back to the top.
        requestLayout();
    }


    /*      回放时   设置静态数据    */
    public void setFixedData(DrawDataEntity drawDataEntity) {
        if (handwritingView == null)
            handwritingView = findViewById(R.id.handwritingView);
        // A recorded scroll is taken only while showScrollBar is clear, meaning no finger is down
        // and 1.5 s have passed since release, and only when the view is at the top; a page
        // already scrolled keeps its position.
        if (!showScrollBar && (scrollY == 0)) {
            scrollY = drawDataEntity.getScrollY();
            lastScrollY = scrollY;
            requestLayout();
        }
        handwritingView.setFixedData(drawDataEntity.getBitmap());
    }

    /*      回放时   设置动态数据    */
    public void setDynamicData(Bitmap data, double scroll) {
        if (handwritingView == null)
            handwritingView = findViewById(R.id.handwritingView);
        handwritingView.setDynamicData(data);
        // Unlike setFixedData, any differing recorded scroll is followed, but never while
        // showScrollBar is set, so the user's own scrolling wins.
        if (!showScrollBar && (scroll != scrollY)) {
            scrollY = scroll;
            lastScrollY = scrollY;
            requestLayout();
        }

    }

    /*      回放时   清空数据    */
    public void clearView() {
        // Both offsets return to 0, so the next drag starts from the top and the next setFixedData
        // may apply its recorded scroll.
        scrollY = 0;
        lastScrollY = 0;
        if (handwritingView == null)
            handwritingView = findViewById(R.id.handwritingView);
        handwritingView.clearView();
    }

    /**
     * 设置画板事件的回调
     */
    public void setOnWorkViewClickInterfaces(OnWorkViewClickInterfaces onWorkViewClickInterfaces) {
        this.onWorkViewClickInterfaces = onWorkViewClickInterfaces;
        // The page size written here is global and is read by onMeasure, onLayout and the tap
        // mapping. This setter does not request layout, so call it before the view is measured.
        // Without a callback the 138 × 187 size is used; otherwise the practise size is used.
        if (onWorkViewClickInterfaces == null) {
            OverallData.ACTIVE_PAGE_X = 138;
            OverallData.ACTIVE_PAGE_Y = 187;
        } else {
            OverallData.ACTIVE_PAGE_X = OverallData.practise_X;
            OverallData.ACTIVE_PAGE_Y = OverallData.practise_Y;
        }
    }

    /**
     * 单击事件有效区域检测
     */
    private void isOnClick() {
        //规定时间内未操作 单击事件限制范围内
        if ((System.currentTimeMillis() - downTime) <= 150 && Math.abs(eventUpY - eventY) < 50) {
            // A tap is a touch released within 150 ms that moved less than 50 px vertically;
            // horizontal movement is not checked.
            if (onWorkViewClickInterfaces != null) {
                //缩放后的坐标
                bookY = (ScreenUtils.getScreenW() * OverallData.ACTIVE_PAGE_Y / OverallData.ACTIVE_PAGE_X);
                // Page x undoes the zoom about pivotX. At zoom 1 scaleX is 0, so on a 1080 px view
                // with page width 138, a touch at x 540 maps to 69.
                double scaleX = Math.abs(pivotX - zoomRate * pivotX);
                //纸张 x 坐标
                double eventX1 = (scaleX + eventX) * OverallData.ACTIVE_PAGE_X / (getMeasuredWidth() * zoomRate);
                //纸张 y 坐标
                double eventY1 = Math.abs(zoomRate * pivotY - (pivotY + scrollY) + eventY) * OverallData.ACTIVE_PAGE_Y / (bookY * zoomRate);
                //落在左右空白、上空白、行间隔或下方空白时 视为点击屏幕
                if (eventX1 < 9.369999885559082 ||
                        eventX1 > 107.47000885009766 ||//差右空格
                        eventY1 < 21.799999237060547 ||//差上空格
                        (eventY1 > 41.41999816894531 && eventY1 < 49.89999816894532) ||
                        (eventY1 > 69.52 && eventY1 < 78.0) ||
                        (eventY1 > 97.62000610351562 && eventY1 < 106.10000610351562) ||
                        (eventY1 > 125.71999694824218 && eventY1 < 134.1999969482422) ||
                        eventY1 > 153.8199920654297
                )
                    onWorkViewClickInterfaces.onClickScreen();
                else {
                    // The point is snapped to a cell: x in steps of 9.81 from 9.37, and y to the
                    // first or second 9.81 slice of its 28.1-tall band starting at 21.8. For
                    // example, at zoom 1 with scrollY −200, a touch at y 300 maps to about 63.9
                    // (bookY 1463, height 187). Then x 69 gives index 6 and cell 68.23–78.04, and
                    // y 63.9 gives offset 42.1 % 28.1 = 14.0, past the first slice, so the band
                    // top is 49.9 and the cell is 59.71–69.52.
                    int indexX = (int) ((eventX1 - 9.369999885559082) / 9.8100004196167);
                    double xCoordinate = indexX * 9.81F + 9.37F;
                    double xCoordinate2 = (indexX + 1) * 9.81F + 9.37F;

                    //当前行内的偏移
                    double offsetY = (eventY1 - 21.799999237060547) % 28.100000381469727;
                    double yCoordinate;
                    double yCoordinate2;
                    if (offsetY <= 9.8100004196167) {
                        yCoordinate = eventY1 - offsetY;
                        yCoordinate2 = 9.8100004196167 + yCoordinate;
                    } else {
                        double lineTop = eventY1 - offsetY;
                        yCoordinate = 9.8100004196167 + lineTop;
                        yCoordinate2 = lineTop + 19.6200008392334;
                    }


                    LogUtils.i("回放", xCoordinate + "--" + xCoordinate2 + "--" + yCoordinate + "--" + yCoordinate2 + "--" + eventX1 + "--" + eventY1);
                    // Reports the cell bounds and the exact point, all in page units.
                    onWorkViewClickInterfaces.onClick(xCoordinate, xCoordinate2, yCoordinate, yCoordinate2, eventX1, eventY1);
                }
            }
        }
    }

    /**
     * 获取双指缩放焦点坐标x
     *
     * @param aX 第一指x坐标
     * @param bX 第二指x坐标
     * @return 焦点x坐标
     */
    private double pivotPointX(double aX, double bX) {
        // The midpoint of the two fingers is used only when no pivot is stored; a value of exactly
        // 0 counts as unset. A stored pivot keeps later zoom steps centred where the pinch began.
        if (lastPivotX == 0) {
            if (aX < bX) {
                return aX + (bX - aX) / 2;
            } else
                return bX + (aX - bX) / 2;
        }
        return lastPivotX;
    }

    /**
     * Same as pivotPointX, plus |scrollY|, so the pivot is measured on the whole page rather than
     * the visible screen. For example, fingers at y 100 and 300 with scrollY −200 give 400.
     */
    private double pivotPointY(double aY, double bY) {
        if (lastPivotY == 0) {
            if (aY < bY) {
                return aY + (bY - aY) / 2 + Math.abs(scrollY);
            } else
                return bY + (aY - bY) / 2 + Math.abs(scrollY);
        }
        return lastPivotY;
    }

    /**
     * onTouchEvent updates this view's visibility on every event, showing it only while the page
     * is at the top.
     */
    public void setTextView(TextView textView) {
        this.textView = textView;
    }
}
