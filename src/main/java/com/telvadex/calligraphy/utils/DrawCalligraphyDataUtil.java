/*
 * Turns recorded pen strokes into anti-aliased, pressure-shaded strokes on off-screen bitmaps and
 * works out a vertical scroll offset that keeps a stroke in view. Each public draw method first
 * calls initPaint, which fixes the screen and page sizes and the shared paints on first use, then
 * gets a bitmap and canvas. It then runs buildDrawData, which turns one record's string points
 * into screen coordinates grouped into averaged clusters, and finally drawBezier, which renders
 * those clusters as quadratic curves. The clusters live in two shared lists that buildDrawData
 * rewrites on every call, so it must run right before drawBezier for the same record. The zoom
 * variants set zoomRate and the pivot before building and restore 1 and 0 afterwards, and the
 * isStop flag is checked between steps so a draw can be cut short.
 */
package com.telvadex.calligraphy.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import androidx.core.content.ContextCompat;

import com.telvadex.calligraphy.R;
import com.telvadex.calligraphy.bluetooth.ReadDataUtil;
import com.telvadex.calligraphy.entity.MQDataEntity;
import com.telvadex.calligraphy.entity.MyPointEntity;
import com.telvadex.calligraphy.entity.NotePoint;
import com.telvadex.calligraphy.entity.ZoomViewEntity;
import com.telvadex.calligraphy.mvp.view.BaseActivity;
import com.telvadex.calligraphy.overall.OverallData;

import java.util.ArrayList;
import java.util.List;

public class DrawCalligraphyDataUtil {

    /**
     * The dynamic bitmap is recreated on every dynamic draw, so it holds only the latest record.
     */
    private Bitmap dynamicBitmap;
    private Canvas dynamicCanvas;

    /**
     * The fixed canvas is reused until clearBitmap, so strokes drawn onto it pile up across calls.
     */
    private Bitmap fixedBitmap;
    private Canvas fixedCanvas;

    /**
     * A new playback bitmap is made for each replay.
     */
    private Bitmap playBackBitmap;
    private Canvas playBackCanvas;


    /**
     * viewX and viewY hold the screen size. bookX and bookY hold the page as drawn: it is as wide
     * as the screen, and its height is scaled by the page aspect ratio. All four stay zero until
     * init runs.
     */
    private double viewX, viewY, bookX, bookY;

    private BaseActivity baseActivity;
    /**
     * Color resource ids. A record's color index n selects colors[n - 1], so the valid indices are
     * 1 to 5; the paints start with the fourth entry.
     */
    private int[] colors = {R.color.gray_e84e4e, R.color.gray_f51, R.color.base_txt_color3, R.color.gray_2e2e2e, R.color.white};
    /**
     * Base stroke widths chosen by a record's stroke index 1 to 3; init replaces them according to
     * screen height.
     */
    private int[] lines = {4, 5, 6};

    private Paint paint;
    private Paint paint2;
    private Paint paint3;
    /**
     * Pressure scales this width as press * drawLine / 255, so press 255 gives the full width and
     * press 128 with drawLine 6 gives about 3.01.
     */
    public float drawLine; //设置笔的粗细
    private double pivotX;
    private double pivotY;
    /**
     * Scales cluster positions around (pivotX, pivotY) and scales the drawn widths. It also widens
     * the jump filter in buildDrawData; at 1 the position scaling step is skipped.
     */
    public double zoomRate = 1;
    float offset = 0.16f;
    /**
     * Set by stop() and cleared at the start of each draw; every long loop checks it so it can
     * leave early.
     */
    private boolean isStop;

    private double drawX;
    private double drawY;
    private double lastDrawX;
    private double lastDrawY;

    /**
     * Checked only by drawPlayBackBitmap, where it ends the replay with null.
     */
    private boolean isStopPlayBack;


    public DrawCalligraphyDataUtil() {
    }

    /**
     * Runs only while both screen sizes are zero, so the page size is fixed at the first draw. On
     * a 1080 x 2340 screen bookX is 1080 and bookY is 1080 * ACTIVE_PAGE_Y / ACTIVE_PAGE_X, and
     * the height of 2340 (at least 1080) selects the widths 6, 7 and 8.
     */
    private void init(BaseActivity activity) {
        if (viewX == 0 && viewY == 0) {
            ScreenUtils.initScreen(activity);
            viewX = ScreenUtils.getScreenW();
            viewY = ScreenUtils.getScreenH();
            bookX = viewX;
            bookY = bookX * OverallData.ACTIVE_PAGE_Y / OverallData.ACTIVE_PAGE_X;
            if (viewY >= 1080) {

                lines = new int[]{6, 7, 8};
            } else {
                lines = new int[]{4, 5, 6};

            }
        }
    }

    /**
     * Stores the activity for color lookups. Only on the first call (paint still null) does it
     * build the paints, with the fourth color, round caps and the first width from lines; later
     * calls keep whatever color and width the last record set.
     */
    private void initPaint(BaseActivity activity) {
        baseActivity = activity;
        init(activity);
        if (paint == null) {
            paint = new Paint();
            paint.setColor(ContextCompat.getColor(activity, colors[3]));
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setAntiAlias(true);
            drawLine = lines[0];
            paint.setStrokeWidth(drawLine);

            initPaint2(activity);
            initPaint3(activity);
        }

    }

    /**
     * Starts with the same color and base width as paint; buildDrawData later updates only its
     * color.
     */
    private void initPaint2(BaseActivity activity) {
        paint2 = new Paint();
        paint2.setColor(ContextCompat.getColor(activity, colors[3]));
        paint2.setStyle(Paint.Style.STROKE);
        paint2.setStrokeCap(Paint.Cap.ROUND);
        paint2.setAntiAlias(true);
        paint2.setStrokeWidth(drawLine);
    }

    /**
     * Same color and style as paint but no stroke width is set here.
     */
    private void initPaint3(BaseActivity activity) {
        paint3 = new Paint();
        paint3.setColor(ContextCompat.getColor(activity, colors[3]));
        paint3.setStyle(Paint.Style.STROKE);
        paint3.setStrokeCap(Paint.Cap.ROUND);
        paint3.setAntiAlias(true);
    }


    /**
     * Makes every pending isStop check return early; the next draw call clears the flag again.
     */
    public void stop() {
        isStop = true;
    }

    public void setStop(boolean isStop) {
        this.isStop = isStop;
    }


    public void stopPlayBack() {
        isStopPlayBack = true;
    }


    /**
     * Raw clusters built from the samples of one record.
     */
    private List<MyPointEntity> myPointEntity = new ArrayList<>();
    /**
     * The clusters plus any interpolated points; drawBezier reads only this list.
     */
    private List<MyPointEntity> myDrawPointEntity = new ArrayList<>();
    /**
     * Reused for every curve segment and reset before each one.
     */
    private Path path = new Path();

    /**
     * Pressure of the current sample. When the first point's optional fields fail to parse, it
     * keeps the previous record's value.
     */
    private float press;
    /**
     * True once drawDynamicBitmap has run and false after clearBitmap.
     */
    private boolean flagData;


    /**
     * 页面加载绘制笔记
     *
     * @param mqDataEntity
     */
    public Bitmap drawDynamicBitmap(BaseActivity activity, MQDataEntity mqDataEntity) {
        if (!flagData) {
            flagData = true;
        }
        initPaint(activity);

        // A fresh page-sized bitmap on every call; the old one is only dropped from the field
        // here, not recycled.
        dynamicBitmap = Bitmap.createBitmap((int) viewX, (int) bookY, Bitmap.Config.ARGB_8888);
        dynamicCanvas = new Canvas(dynamicBitmap);
        isStop=false;
        // The build must come before drawBezier, which draws from myDrawPointEntity. isStop is not
        // checked afterwards, so the bitmap is returned even when the work was cut short.
        buildDrawData(mqDataEntity, activity);
        drawBezier(dynamicCanvas);

        // Moves scrollY so that the first visible point of this stroke lands on screen.
        initScrollY(mqDataEntity);
        return dynamicBitmap;
    }

    /**
     * Draws each record onto the shared fixed canvas and returns null at any isStop check. An
     * empty list returns the bitmap unchanged and leaves scrollY as it was.
     */
    public Bitmap drawFixedBitmap(BaseActivity activity, List<MQDataEntity> mqDataEntity) {
        initPaint(activity);
        //无笔记时不会创建canvas
        if (fixedCanvas == null) {
            // After clearBitmap has nulled the canvas, the next call starts a blank page.
            fixedBitmap = Bitmap.createBitmap((int) viewX, (int) bookY, Bitmap.Config.ARGB_8888);
            fixedCanvas = new Canvas(fixedBitmap);
        }
        isStop=false;
        for (int i = 0; i < mqDataEntity.size(); i++) {
            if (isStop)return null;
            buildDrawData(mqDataEntity.get(i), activity);
            if (isStop)return null;
            drawBezier(fixedCanvas);
            if (isStop)return null;

            // Only the last record sets the scroll, so the view follows the most recent stroke.
            if (i == mqDataEntity.size() - 1) {
                initScrollY(mqDataEntity.get(i));
            }
        }
        return fixedBitmap;
    }



    /**
     * Adds one stroke on top of whatever the fixed canvas already holds.
     */
    public Bitmap drawFixedBitmap(BaseActivity activity,  MQDataEntity mqDataEntity) {
        initPaint(activity);
        //无笔记时不会创建canvas
        if (fixedCanvas == null) {
            fixedBitmap = Bitmap.createBitmap((int) viewX, (int) bookY, Bitmap.Config.ARGB_8888);
            fixedCanvas = new Canvas(fixedBitmap);
        }
        isStop=false;
        buildDrawData(mqDataEntity, activity);
        if (isStop)return null;
        drawBezier(fixedCanvas);
        if (isStop)return null;
        initScrollY(mqDataEntity);

        return fixedBitmap;
    }
    /**
     * Replays every record onto a new bitmap and does not touch scrollY. Either stop flag ends the
     * replay with null.
     */
    public Bitmap drawPlayBackBitmap(BaseActivity activity, List<MQDataEntity> mqDataEntity) {

        initPaint(activity);
        playBackBitmap = Bitmap.createBitmap((int) viewX, (int) bookY, Bitmap.Config.ARGB_8888);
        playBackCanvas = new Canvas(playBackBitmap);
        isStop=false;
        for (int i = 0; i < mqDataEntity.size(); i++) {
            buildDrawData(mqDataEntity.get(i), activity);
            if (isStop||isStopPlayBack)return null;
            drawBezier(playBackCanvas);
            if (isStop||isStopPlayBack)return null;
        }
        return playBackBitmap;
    }

    /**
     * 缩放
     */
    public Bitmap zoomFixedBitmap(BaseActivity activity, List<MQDataEntity> mqDataEntity, ZoomViewEntity zoomViewEntity) {
        // The zoom state must be set before building, because buildDrawData and drawBezier both
        // read it. The pivot is in the same screen-pixel space as the built points.
        pivotX = zoomViewEntity.getPivotX();
        pivotY = zoomViewEntity.getPivotY();
        scrollY = zoomViewEntity.getScrollY();
        zoomRate = zoomViewEntity.getZoomRate();
        initPaint(activity);
        fixedBitmap = Bitmap.createBitmap((int) viewX, (int) bookY, Bitmap.Config.ARGB_8888);
        fixedCanvas = new Canvas(fixedBitmap);
        // The blank bitmap just assigned is reused by drawFixedBitmap, so every record is redrawn
        // scaled rather than over the unscaled strokes. For a non-empty list, the scrollY taken
        // from zoomViewEntity is then replaced by initScrollY for the last record.
        drawFixedBitmap(activity, mqDataEntity);
        // The zoom is restored before the isStop check, so a stopped zoom still leaves later draws
        // unscaled.
        zoomRate = 1;
        pivotX = 0;
        pivotY = 0;
        if (isStop)return null;
        return fixedBitmap;
    }

    /**
     * 动态笔记绘制缩放后的笔记
     */
    public Bitmap drawZoomDynamicBitmap(BaseActivity activity, MQDataEntity mqDataEntity, ZoomViewEntity zoomViewEntity) {
        // Same steps as drawDynamicBitmap, with the zoom state applied for this one build and
        // reset afterwards.
        pivotX = zoomViewEntity.getPivotX();
        pivotY = zoomViewEntity.getPivotY();
        scrollY = zoomViewEntity.getScrollY();
        zoomRate = zoomViewEntity.getZoomRate();
        initPaint(activity);
        dynamicBitmap = Bitmap.createBitmap((int) viewX, (int) bookY, Bitmap.Config.ARGB_8888);
        dynamicCanvas = new Canvas(dynamicBitmap);
        isStop=false;
        buildDrawData(mqDataEntity, activity);
        drawBezier(dynamicCanvas);
        initScrollY(mqDataEntity);
        zoomRate = 1;
        pivotX = 0;
        pivotY = 0;
        return dynamicBitmap;
    }

    /**
     * 动态笔记绘制缩放后的笔记
     */
    public Bitmap drawZoomDynamicFixedBitmap(BaseActivity activity, MQDataEntity mqDataEntity, ZoomViewEntity zoomViewEntity) {
        // Adds one zoomed stroke onto the existing fixed canvas and creates that canvas only if
        // none exists.
        pivotX = zoomViewEntity.getPivotX();
        pivotY = zoomViewEntity.getPivotY();
        scrollY = zoomViewEntity.getScrollY();
        zoomRate = zoomViewEntity.getZoomRate();
        initPaint(activity);
        //无笔记时不会创建canvas
        if (fixedCanvas == null) {
            fixedBitmap = Bitmap.createBitmap((int) viewX, (int) bookY, Bitmap.Config.ARGB_8888);
            fixedCanvas = new Canvas(fixedBitmap);
        }
        isStop=false;
        buildDrawData(mqDataEntity, activity);
        drawBezier(fixedCanvas);
        initScrollY(mqDataEntity);
        zoomRate = 1;
        pivotX = 0;
        pivotY = 0;
        return fixedBitmap;
    }

    /**
     * 笔记画布Y方向的滚动偏移
     */
    private double scrollY;

    /**
     * The last value set by initScrollY or by a zoom call.
     */
    public double getScrollY() {
        return scrollY;
    }

    /**
     * Recycles all three bitmaps and drops the canvases, so the next fixed draw starts blank.
     * Bitmaps already returned to callers are these same objects, so they are recycled too and
     * must not be drawn afterwards.
     */
    public void clearBitmap() {
        LogUtils.i("放大4","清空");
        flagData = false;
        if (dynamicBitmap != null) {
            dynamicBitmap.recycle();
            dynamicBitmap = null;
        }

        dynamicCanvas = null;
        if (fixedBitmap != null) {
            fixedBitmap.recycle();
            fixedBitmap = null;
        }
        fixedCanvas = null;
        if (playBackBitmap != null) {
            playBackBitmap.recycle();
            playBackBitmap = null;
        }
        playBackCanvas = null;
    }

    private int type;

    public void setColorType(int type) {
        LogUtils.i("颜色",type+"---");
        this.type = type;
    }


    /**
     * Finds the first point whose mapped y is positive, mapping only through
     * ReadDataUtil.parseDrawXY and not through the band remap in buildDrawData. It changes scrollY
     * only when yPos - H + scrollY falls outside the range -H to 0.
     */
    public void initScrollY(MQDataEntity mqDataEntity) {
        double yPos = 0f;
        for (int i = 0; i < mqDataEntity.getData().size(); i++) {
            if (isStop)return;
            // Fields 0 and 1 are the x and y strings; a non-numeric value makes Double.parseDouble
            // throw out of this method.
            NotePoint notePoint = new NotePoint(Double.parseDouble(mqDataEntity.getData().get(i).get(0)), Double.parseDouble(mqDataEntity.getData().get(i).get(1)));
            notePoint = ReadDataUtil.parseDrawXY(notePoint);
            // If no point has a positive y, yPos keeps the last point's value; with no points it
            // stays 0.
            yPos = notePoint.getPY() * bookY / OverallData.ACTIVE_PAGE_Y;
            if (yPos > 0) {
                break;
            }
        }
        if (isStop)return;

        if (yPos - ScreenUtils.getScreenH() + scrollY > 0 || (yPos - ScreenUtils.getScreenH() + scrollY < -ScreenUtils.getScreenH())) {
            // Centres the point: scrollY = H - yPos - H / 2. The offset is then clamped to the
            // range from -(pageHeight - H) to 0, where pageHeight is W * ACTIVE_PAGE_Y /
            // ACTIVE_PAGE_X, the formula init uses for bookY. Example: with H 2000, pageHeight
            // 2800, yPos 2500 and scrollY 0, the test value 500 is above 0, so scrollY becomes
            // -500 - 1000 = -1500 and is clamped to -800.
            scrollY = -(yPos - ScreenUtils.getScreenH()) - ScreenUtils.getScreenH() / 2f;
            if (scrollY > 0) {
                scrollY = 0;
            } else if (scrollY < -(ScreenUtils.getScreenW() * OverallData.ACTIVE_PAGE_Y / OverallData.ACTIVE_PAGE_X - ScreenUtils.getScreenH())) {
                scrollY = -(ScreenUtils.getScreenW() * OverallData.ACTIVE_PAGE_Y / OverallData.ACTIVE_PAGE_X - ScreenUtils.getScreenH());
            }
        }
    }

    /**
     * 处理有效数据
     */
    synchronized private void buildDrawData(MQDataEntity mqDataEntity, BaseActivity activity) {
        // Discards the previous build. Resetting lastDraw means the jump filter measures from the
        // origin until a point is kept.
        myPointEntity.clear();
        myDrawPointEntity.clear();
        lastDrawX = 0;
        lastDrawY = 0;
        if (isStop)return;
        // Records with fewer than two points are ignored, leaving both lists empty so drawBezier
        // draws nothing.
        if (mqDataEntity != null && mqDataEntity.getData() != null && mqDataEntity.getData().size() > 1) {
            for (int i = 0; i < mqDataEntity.getData().size(); i++) {
                if (isStop)return;
               List<String> pointData = mqDataEntity.getData().get(i);
                NotePoint notePoint = new NotePoint(Double.parseDouble(pointData.get(0)), Double.parseDouble(pointData.get(1)));
                // Points inside this coordinate band are remapped arithmetically instead of
                // through parseDrawXY. Example: px 4182534 and py 8388472 give page 10 / 92 + 1 =
                // 1, drawX (10 * 29) % 2668 = 290 and drawY 10 * 29 = 290. The int cast applies to
                // the difference before the division by 92.
                if (notePoint.getPX() >= 4182524 && notePoint.getPX() <= 4194300.0 && notePoint.getPY() >= 8388462 && notePoint.getPY() <= 8388600.0) {
                    int page = (int) (notePoint.getPX() - 4182524) / 92 + 1;
                    // A px offset of 92 gives 2668 % 2668 = 0, which then fails the drawX > 0
                    // test, so that point is skipped.
                    drawX = (float) (((notePoint.getPX() - 4182524) * 29) % 2668);
                    drawY = (float) ((notePoint.getPY() - 8388462) * 29);
                    notePoint.setPageIndex(page);
                    notePoint.setPX(drawX);
                    notePoint.setPY(drawY);
                } else {
                    // All other points are mapped from page units to drawn-page pixels by the
                    // ratios bookX / ACTIVE_PAGE_X and bookY / ACTIVE_PAGE_Y.
                    notePoint = ReadDataUtil.parseDrawXY(notePoint);
                    drawX = (float) (notePoint.getPX() * bookX / OverallData.ACTIVE_PAGE_X);
                    drawY = (float) (notePoint.getPY() * bookY / OverallData.ACTIVE_PAGE_Y);
                }

                // Points at or before the page origin on either axis are dropped.
                if (drawX > 0 && drawY > 0) {
                    // The first point is always accepted. A later point is kept only if it lies
                    // within 200 px times zoomRate of the last kept point on both axes.
                    if (i == 0 || (Math.abs(drawX - lastDrawX) < zoomRate * 200 && Math.abs(drawY - lastDrawY) < zoomRate * 200)) {
                        lastDrawX = drawX;
                        lastDrawY = drawY;
                        // A first point with more than three fields carries a color index, a
                        // stroke index and, in its last field, the pressure. Any exception, such
                        // as a parse error or an index outside colors, is logged, and whatever was
                        // set before it stays in force.
                        if (i == 0 && pointData.size()>3) {
                            try {

                                String colorIndexStr = pointData.get(2);
                                String strTypeIndex = pointData.get(3);
                                colorIndexStr = colorIndexStr.replace("\"", "");
                                strTypeIndex = strTypeIndex.replace("\"", "");
                                int colorIndex = Integer.parseInt(colorIndexStr);
                                int strokeIndex = Integer.parseInt(strTypeIndex);
                                // When UI value 666 is present and not 3 and UI flag 777 is true,
                                // color index 4 is drawn with the fifth color instead.
                                if(activity.getUIData(666)!=null
                                        && (int)activity.getUIData(666)!=3 &&
                                        activity.getUIData(777)!=null
                                        && (boolean)activity.getUIData(777)
                                        && colorIndex==4
                                )colorIndex=5;
                                paint.setColor(ContextCompat.getColor(activity, colors[colorIndex - 1]));
                                paint2.setColor(ContextCompat.getColor(activity, colors[colorIndex - 1]));
                                paint3.setColor(ContextCompat.getColor(activity, colors[colorIndex - 1]));
                                // A stroke index of 0 or above 3 falls back to 1, so drawLine
                                // comes from lines[0] to lines[2].
                                if(strokeIndex==0 || strokeIndex>3)strokeIndex=1;
                                drawLine = lines[strokeIndex - 1];
                                paint.setStrokeWidth(drawLine);
                                press = Float.parseFloat(pointData.get(pointData.size() - 1));
                            } catch (Exception e) {
                                LogUtils.i("解析第一个码点异常报错",e.getMessage());
                            }
                        } else {
                            // Every later point, and a first point with three or fewer fields,
                            // reads its pressure from field 2.
                            press = Float.parseFloat(pointData.get(2));
                        }
                        if (isStop)return;

                        // The first kept point opens two entities at the same spot. The first
                        // holds only position, press and width; the second also carries running
                        // sums and a zero-size box, and the following samples accumulate into it
                        // as the last entry.
                        if (myPointEntity.size() == 0 && i == 0) {
                            MyPointEntity myPointEntities = new MyPointEntity();
                            myPointEntities.setCount(1);
                            myPointEntities.setX(drawX);
                            myPointEntities.setY(drawY);
                            myPointEntities.setCountPress(press);
                            myPointEntities.setPress(press);
                            myPointEntities.setWidth(myPointEntities.getPress() * drawLine / 255);
                            myPointEntity.add(myPointEntities);

                            MyPointEntity myPointEntities2 = new MyPointEntity();
                            myPointEntities2.setCount(1);
                            myPointEntities2.setCountPress(press);
                            myPointEntities2.setPress(press);
                            myPointEntities2.setWidth(myPointEntities2.getPress() * drawLine / 255);
                            myPointEntities2.setSumX(drawX);
                            myPointEntities2.setSumY(drawY);
                            myPointEntities2.setMinX(drawX);
                            myPointEntities2.setMinY(drawY);
                            myPointEntities2.setMaxX(drawX);
                            myPointEntities2.setMaxY(drawY);
                            myPointEntities2.setX(drawX);
                            myPointEntities2.setY(drawY);
                            myPointEntity.add(myPointEntities2);
                        } else if (i == mqDataEntity.getData().size() - 1) {
                            if (drawX > 0 && drawY > 0 && press == 0) {
                                //事件为抬笔时走以下逻辑
                                if (myPointEntity.get(myPointEntity.size() - 1).getPress() < 60) {
                                    myPointEntity.get(myPointEntity.size() - 1).setPress(60);
                                    myPointEntity.get(myPointEntity.size() - 1).setWidth(drawLine * 60 / 255);
                                }
                                // The cluster before the tail is first raised to at least press
                                // 60, which gives width 60 * 6 / 255, about 1.41, at drawLine 6.
                                MyPointEntity myPointEntities = new MyPointEntity();
                                myPointEntities.setCount(1);
                                myPointEntities.setX(drawX);
                                myPointEntities.setY(drawY);
                                myPointEntities.setCountPress(myPointEntity.get(myPointEntity.size() - 1).getCountPress());
                                // The tail keeps the previous pressure if it is below 125 and is
                                // otherwise 61 lower: 200 becomes 139, with width 139 * 6 / 255,
                                // about 3.27.
                                if (myPointEntity.get(myPointEntity.size() - 1).getPress() < 125) {
                                    myPointEntities.setPress(myPointEntity.get(myPointEntity.size() - 1).getPress());
                                    myPointEntities.setWidth(myPointEntity.get(myPointEntity.size() - 1).getWidth());

                                } else {
                                    myPointEntities.setPress(myPointEntity.get(myPointEntity.size() - 1).getPress() - 61);
                                    myPointEntities.setWidth(myPointEntities.getPress() * drawLine / 255);
                                }

                                myPointEntity.add(myPointEntities);


                                // With four or more entities, the two before the tail are
                                // re-spread evenly between the fourth-last entity and the tail.
                                // For 180 and 139 the step is -13.67, giving 166.33 and 152.67.
                                if (myPointEntity.size() >= 4) {
                                    float pressDif = (myPointEntity.get(myPointEntity.size() - 1).getPress() - myPointEntity.get(myPointEntity.size() - 4).getPress()) / 3;

                                    myPointEntity.get(myPointEntity.size() - 3).setPress(myPointEntity.get(myPointEntity.size() - 4).getPress() + pressDif);
                                    myPointEntity.get(myPointEntity.size() - 3).setWidth(myPointEntity.get(myPointEntity.size() - 3).getPress() * drawLine / 255);
                                    myPointEntity.get(myPointEntity.size() - 2).setPress(myPointEntity.get(myPointEntity.size() - 4).getPress() + 2 * pressDif);
                                    myPointEntity.get(myPointEntity.size() - 2).setWidth(myPointEntity.get(myPointEntity.size() - 2).getPress() * drawLine / 255);

                                }
                            }

                        } else {
                            // If the first point was dropped, no cluster was opened, so this size
                            // check skips every later middle point.
                            if (myPointEntity.size() > 0) {
                                MyPointEntity myPointEntities = myPointEntity.get(myPointEntity.size() - 1);
                                // A sample strictly inside the cluster's box, with pressure within
                                // 10 of the cluster average, is merged and the position becomes
                                // the mean. Example: sumX 200 over count 2 plus x 103 gives count
                                // 3 and x 303 / 3 = 101.
                                if (drawX > myPointEntities.getMinX() && drawY > myPointEntities.getMinY() && drawX < myPointEntities.getMaxX() && drawY < myPointEntities.getMaxY() && Math.abs(myPointEntities.getPress() - press) < 10) {
                                    //在原有点范围内，增加一个点，没有超限的点

                                    myPointEntities.setCount(myPointEntities.getCount() + 1);
                                    myPointEntities.setSumX(myPointEntities.getSumX() + drawX);
                                    myPointEntities.setSumY(myPointEntities.getSumY() + drawY);
                                    myPointEntities.setCountPress(myPointEntities.getCountPress() + press);
                                    myPointEntities.setPress(myPointEntities.getCountPress() / myPointEntities.getCount());
                                    myPointEntities.setX(myPointEntities.getSumX() / myPointEntities.getCount());
                                    myPointEntities.setY(myPointEntities.getSumY() / myPointEntities.getCount());
                                    if (myPointEntities.getCount() > 60) {
                                        myPointEntities.setWidth(drawLine * 1.4);
                                        myPointEntities.setPress(myPointEntities.getPress() * 1.4f);
                                        // If the first entity has fewer than 5 samples and lies
                                        // within 20 px of this long cluster on both axes, the list
                                        // shrinks to the entity before this one plus this one.
                                        if (myPointEntity.size() > 0 && myPointEntity.get(0).getCount() < 5
                                                && Math.abs(myPointEntity.get(0).getX() - myPointEntities.getX()) < 20
                                                && Math.abs(myPointEntity.get(0).getY() - myPointEntities.getY()) < 20) {
                                            MyPointEntity myPointEntity2 = myPointEntity.get(myPointEntity.size() - 2);
                                            myPointEntity.clear();
                                            myPointEntity.add(myPointEntity2);
                                            myPointEntity.add(myPointEntities);
                                        }
                                    } else {
                                        myPointEntities.setWidth(myPointEntities.getPress() * drawLine / 255);
                                    }
                                    myPointEntities.setWidth(myPointEntities.getPress() * drawLine / 255);
                                } else {
                                    // Only one box edge moves per sample, tested in the order
                                    // minX, minY, maxX, maxY.
                                    if (drawX < myPointEntities.getMinX()) {
                                        myPointEntities.setMinX(drawX);
                                    } else if (drawY < myPointEntities.getMinY()) {
                                        myPointEntities.setMinY(drawY);
                                    } else if (drawX > myPointEntities.getMaxX()) {
                                        myPointEntities.setMaxX(drawX);
                                    } else if (drawY > myPointEntities.getMaxY()) {
                                        myPointEntities.setMaxY(drawY);
                                    }
                                    // The box span is converted back to page units as pixels *
                                    // ACTIVE_PAGE_X / bookX. A span over 0.3 on either axis, or a
                                    // pressure change of 10 or more, starts a new cluster at the
                                    // sample; otherwise the sample is merged as above. A new box
                                    // is a single point, so the next sample can never be strictly
                                    // inside it and always comes here.
                                    if ((myPointEntities.getMaxX() - myPointEntities.getMinX()) * OverallData.ACTIVE_PAGE_X / bookX > 0.3
                                            || (myPointEntities.getMaxY() - myPointEntities.getMinY()) * OverallData.ACTIVE_PAGE_Y / bookY > 0.3
                                            || Math.abs(myPointEntities.getPress() - press) >= 10) {
                                        MyPointEntity myPointEntities2 = new MyPointEntity();
                                        myPointEntities2.setCount(1);
                                        myPointEntities2.setCountPress(press);
                                        myPointEntities2.setPress(press);
                                        myPointEntities2.setWidth(myPointEntities2.getPress() * drawLine / 255);
                                        myPointEntities2.setSumX(drawX);
                                        myPointEntities2.setSumY(drawY);
                                        myPointEntities2.setMinX(drawX);
                                        myPointEntities2.setMinY(drawY);
                                        myPointEntities2.setMaxX(drawX);
                                        myPointEntities2.setMaxY(drawY);
                                        myPointEntities2.setX(drawX);
                                        myPointEntities2.setY(drawY);
                                        myPointEntity.add(myPointEntities2);
                                    } else {
                                        myPointEntities.setCount(myPointEntities.getCount() + 1);
                                        myPointEntities.setSumX(myPointEntities.getSumX() + drawX);
                                        myPointEntities.setSumY(myPointEntities.getSumY() + drawY);
                                        myPointEntities.setCountPress(myPointEntities.getCountPress() + press);
                                        myPointEntities.setPress(myPointEntities.getCountPress() / myPointEntities.getCount());
                                        myPointEntities.setX(myPointEntities.getSumX() / myPointEntities.getCount());
                                        myPointEntities.setY(myPointEntities.getSumY() / myPointEntities.getCount());
                                        if (myPointEntities.getCount() > 60) {
                                            myPointEntities.setWidth(drawLine * 1.4);
                                            myPointEntities.setPress(myPointEntities.getPress() * 1.4f);

                                            if (myPointEntity.size() > 0 && myPointEntity.get(0).getCount() < 5
                                                    && Math.abs(myPointEntity.get(0).getX() - myPointEntities.getX()) < 20
                                                    && Math.abs(myPointEntity.get(0).getY() - myPointEntities.getY()) < 20) {
                                                MyPointEntity myPointEntity2 = myPointEntity.get(myPointEntity.size() - 2);
                                                myPointEntity.clear();
                                                myPointEntity.add(myPointEntity2);
                                                myPointEntity.add(myPointEntities);
                                            }

                                        } else {
                                            myPointEntities.setWidth(myPointEntities.getPress() * drawLine / 255);
                                        }
                                        myPointEntities.setWidth(myPointEntities.getPress() * drawLine / 255);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            LogUtils.i("笔锋数据1", myPointEntity.toString());
            if (isStop)return;

            // Scales each cluster's distance from the pivot. With pivot 100 and rate 2, x 150
            // becomes 200 and x 50 becomes 0; points on the pivot stay put.
            if (zoomRate != 1) {
                for (int i = 0; i < myPointEntity.size(); i++) {
                    if (isStop)return;

                    if (myPointEntity.get(i).getX() < pivotX) {
                        myPointEntity.get(i).setX(pivotX - (pivotX - myPointEntity.get(i).getX()) * zoomRate);
                    } else if (myPointEntity.get(i).getX() > pivotX) {
                        myPointEntity.get(i).setX(pivotX + (myPointEntity.get(i).getX() - pivotX) * zoomRate);
                    }
                    if (myPointEntity.get(i).getY() < pivotY) {
                        myPointEntity.get(i).setY(pivotY - (pivotY - myPointEntity.get(i).getY()) * zoomRate);
                    } else if (myPointEntity.get(i).getY() > pivotY) {
                        myPointEntity.get(i).setY(pivotY + (myPointEntity.get(i).getY() - pivotY) * zoomRate);
                    }
                }
            }


            // With three clusters or fewer, the list is copied unchanged.
            if (myPointEntity.size() > 3) {
                for (int i = 0; i < myPointEntity.size() - 1; i++) {
                    if (isStop)return;

                    MyPointEntity myPointEntities = myPointEntity.get(i);
                    MyPointEntity myPointEntities2 = myPointEntity.get(i + 1);
                    myDrawPointEntity.add(myPointEntities);

                    //判断两点之间应该加散点，加的到中间点
                    if (Math.abs(myPointEntities.getPress() - myPointEntities2.getPress()) > 30) {

                        // Splits a pressure jump above 30 into n = diff / 30 + 1 steps with n - 1
                        // inserted points. From 100 to 170, n = 3, giving points at pressures
                        // 123.33 and 146.67, one and two thirds of the way along.
                        int n = (int) (Math.abs(myPointEntities.getPress() - myPointEntities2.getPress()) / 30) + 1;
                        for (int j = 1; j < n; j++) {
                            MyPointEntity myPointEntities3 = new MyPointEntity();
                            myPointEntities3.setX(myPointEntities.getX() + (myPointEntities2.getX() - myPointEntities.getX()) * j / n);
                            myPointEntities3.setY(myPointEntities.getY() + (myPointEntities2.getY() - myPointEntities.getY()) * j / n);
                            myPointEntities3.setPress(myPointEntities.getPress() + (myPointEntities2.getPress() - myPointEntities.getPress()) * j / n);
                            myPointEntities3.setWidth(myPointEntities3.getPress() * drawLine / 255);
                            myDrawPointEntity.add(myPointEntities3);
                        }
                    }
                    //最后一对点时把终点也加到集合

                    if (i == myPointEntity.size() - 2) {
                        // Each pass adds only its left point, so the final cluster is added here
                        // on the last pair.
                        myDrawPointEntity.add(myPointEntities2);
                    }
                }
            } else {
                myDrawPointEntity.addAll(myPointEntity);
            }

            LogUtils.i("笔锋数据2", myDrawPointEntity.toString());
        }
    }

    /**
     * Draws whatever the last build left. An empty list draws nothing, and one point or two points
     * give a dot or a straight line at drawLine * zoomRate whatever their pressure. With three or
     * more points, each step draws a quadratic curve from the midpoint of points i-2 and i-1,
     * through point i-1, to the midpoint of i-1 and i. Neighbouring curves therefore meet at
     * midpoints with matching tangents, and the stroke stops half a segment short of its two outer
     * points.
     */
    private void drawBezier(Canvas canvas) {
        //从第三个点开始绘制，因为三点才能确定一个圆弧
        if (isStop)return;

        //一个点
        if (myDrawPointEntity.size() == 1) {
            paint.setStrokeWidth((float) (drawLine * zoomRate));
            canvas.drawPoint((float) myDrawPointEntity.get(0).getX(), (float) myDrawPointEntity.get(0).getY(), paint);
        } else if (myDrawPointEntity.size() == 2) {
            paint.setStrokeWidth((float) (drawLine * zoomRate));
            canvas.drawLine((float) myDrawPointEntity.get(0).getX(), (float) myDrawPointEntity.get(0).getY()
                    , (float) myDrawPointEntity.get(1).getX(), (float) myDrawPointEntity.get(1).getY(), paint);
        } else {
            for (int i = 2; i < myDrawPointEntity.size(); i++) {
                if (isStop)return;

                // Width and alpha come from the control point. Alpha equals the pressure with a
                // floor of 55, so 40 gives 55 and 200 gives 200; it stays on paint for later
                // draws.
                paint.setStrokeWidth((float) (myDrawPointEntity.get(i - 1).getWidth() * zoomRate));
                if (myDrawPointEntity.get(i - 1).getPress() < 55) {
                    paint.setAlpha(55);
                } else {
                    paint.setAlpha((int) myDrawPointEntity.get(i - 1).getPress());
                }
                //移动接点到控制点平均值

                PointF mid = new PointF(((float) myDrawPointEntity.get(i - 1).getX() + (float) myDrawPointEntity.get(i - 2).getX()) / 2
                        , ((float) myDrawPointEntity.get(i - 1).getY() + (float) myDrawPointEntity.get(i - 2).getY()) / 2);
                PointF center = new PointF((float) myDrawPointEntity.get(i - 1).getX()
                        , (float) myDrawPointEntity.get(i - 1).getY());
                PointF end = new PointF(((float) myDrawPointEntity.get(i).getX() + (float) myDrawPointEntity.get(i - 1).getX()) / 2
                        , ((float) myDrawPointEntity.get(i).getY() + (float) myDrawPointEntity.get(i - 1).getY()) / 2);
                // Resetting the path strokes each segment on its own, so the width can change from
                // one segment to the next.
                path.reset();
                path.moveTo(mid.x, mid.y);
                path.quadTo(center.x, center.y, end.x, end.y);
                if (canvas != null)
                    canvas.drawPath(path, paint);
            }
        }


    }


    /**
     * Reports whether a dynamic draw has happened since the last clearBitmap.
     */
    public boolean getFlagData() {
        return flagData;
    }


}
