/*
 * Renders pen strokes as a page-shaped overlay whose height follows the active page's aspect
 * ratio. Stroke samples are scaled from page units to view pixels and filtered for jumps. They are
 * then grouped into small clusters whose width grows with how many samples fall in them, smoothed,
 * moved about a zoom pivot, padded with extra points where widths change, and joined with cubic
 * Bezier segments on a supplied canvas. setData and setZoom create or clear the dynamic and
 * playback bitmaps and then invalidate, and onDraw stacks the fixed, dynamic and playback bitmaps
 * at the origin. Page dimensions and the stroke width are static, so the listener setter and each
 * stroke's width code reach every instance.
 */
package com.telvadex.calligraphy.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.telvadex.calligraphy.R;
import com.telvadex.calligraphy.bluetooth.ReadDataUtil;
import com.telvadex.calligraphy.entity.DrawDataEntity;
import com.telvadex.calligraphy.entity.MQDataEntity;
import com.telvadex.calligraphy.entity.MyPointEntity;
import com.telvadex.calligraphy.entity.NotePoint;
import com.telvadex.calligraphy.interfaces.OnWorkViewClickInterfaces;
import com.telvadex.calligraphy.overall.OverallData;
import com.telvadex.calligraphy.utils.CrashHandler;
import com.telvadex.calligraphy.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class WorkView extends RelativeLayout {
    /**
     * paint composites the layers in onDraw and strokes every curve; a stroke's color code
     * recolors all three paints together.
     */
    private Paint paint, paint2, paint3;
    private double viewX, viewY;
    /**
     * Page size in view pixels: bookX is the measured width and bookY is that width scaled by the
     * active page's Y/X ratio, both refreshed by init.
     */
    private double bookX, bookY;
    /**
     * type comes from setLayoutBackColor and only matters for color code 4; rootImageW holds the
     * width of the bitmap decoded at construction.
     */
    private int type, drawImageId, rootImageW, drawImagePosition;
    private boolean isFirst, isSkipPoint;
    private int tag;
    /**
     * Zoom pivot in view pixels, plus the view's scroll offset stored with its sign flipped by
     * setScrollY.
     */
    private double pivotX, pivotY, scrollY;
    private DrawDataEntity drawDataEntity = new DrawDataEntity();

    private Bitmap fixedBitmap, dynamicBitmap, playbackBitmap, rootImageBitmap;//固定图层,动态图层,轮播图层
    private Canvas fixedCanvas, dynamicCanvas, playbackCanvas;
    private OnWorkViewClickInterfaces onWorkViewClickInterfaces;
    private ImageView backImage;
    /**
     * drawX and drawY hold the current sample in view pixels; lastDrawX and lastDrawY hold the
     * last sample that passed the jump filter, with 0 meaning none yet in this stroke.
     */
    private double drawX, drawY, drawX2, drawY2, drawX3, drawY3, lastDrawX, lastDrawY;//当前笔迹坐标
    private NotePoint lastNotePoint;

    /**
     * A stroke's color code n selects colors[n - 1], so valid codes are 1 to 4; any other code
     * throws inside the stroke's try block and the paints keep their previous color.
     */
    private int[] colors = new int[]{
            R.color.gray_e84e4e,
            R.color.gray_f51,
            R.color.base_txt_color3,
            R.color.gray_2e2e2e
    };

    /**
     * Base stroke widths for width codes 1, 2 and 3; a code of 0 or above 3 falls back to code 1,
     * giving 5.
     */
    private float lines[] = new float[]{5, 7, 9};

    private double baseNumb = 10, baseNumb2 = 1.3f;
    private Path path = new Path();
    /**
     * Scale applied to the neighbour-to-neighbour vector when placing Bezier control points in
     * drawBezier2.
     */
    float offset = 0.16f;

    /**
     * Per-stroke list of anchor points and clusters, rebuilt for each stroke and reused across
     * calls, which is why the drawing method is synchronized.
     */
    private List<MyPointEntity> myPointEntities = new ArrayList<>();
    /**
     * Per-stroke points actually drawn: the anchors of myPointEntities in order, with evenly
     * spaced points inserted wherever neighbouring widths differ by more than 0.3.
     */
    private List<MyPointEntity> myDrawPointEntities = new ArrayList<>();

    public WorkView(Context context) {
        super(context);
        initPaint();
    }

    public WorkView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initPaint();
    }

    //初始化笔
    private void initPaint() {
        backImage = new ImageView(getContext());
        // Decoded once per instance at construction; only its width is read here.
        rootImageBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.calligraphy_1);
        rootImageW = rootImageBitmap.getWidth();
        setBackgroundResource(R.color.transparent);
        paint = new Paint();
        paint.setColor(ContextCompat.getColor(getContext(), colors[3]));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);  //抗锯齿
        // drawLine is static, so constructing any WorkView resets the shared width to 5 for every
        // existing view as well.
        drawLine = lines[0];
        paint.setStrokeWidth(drawLine);
        initPaint2();
        initPaint3();
    }

    private void initPaint2() {
        paint2 = new Paint();
        paint2.setColor(ContextCompat.getColor(getContext(), colors[3]));
        paint2.setStyle(Paint.Style.STROKE);
        paint2.setStrokeCap(Paint.Cap.ROUND);
        paint2.setAntiAlias(true);  //抗锯齿
        // paint2 takes the width current at construction and is not resized when a stroke's width
        // code changes.
        paint2.setStrokeWidth(drawLine);
    }

    /**
     * No stroke width is set, so paint3 keeps the Paint default of 0, a hairline.
     */
    private void initPaint3() {
        paint3 = new Paint();
        paint3.setColor(ContextCompat.getColor(getContext(), colors[3]));
        paint3.setStyle(Paint.Style.STROKE);
        paint3.setStrokeCap(Paint.Cap.ROUND);
        paint3.setAntiAlias(true);  //抗锯齿
    }

    private void init() {
        //横向页填充屏幕的宽
        bookX = viewX = getMeasuredWidth();
        // With ACTIVE_PAGE_X 138, ACTIVE_PAGE_Y 187 and a 1080 px width, bookY is about 1463.
        bookY = getMeasuredWidth() * OverallData.ACTIVE_PAGE_Y / OverallData.ACTIVE_PAGE_X;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height is forced to width times Y/X whatever the parent allows, and the cast truncates,
        // so for example 1080 px wide gives 1463 px tall at 138 by 187.
        setMeasuredDimension(getMeasuredWidth(), (int) (getMeasuredWidth() * OverallData.ACTIVE_PAGE_Y / OverallData.ACTIVE_PAGE_X));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // When the global switch is on, any drawing exception is logged through the crash handler
        // and the frame is left partly drawn; when it is off, exceptions propagate to the
        // framework.
        if (OverallData.exceptionSwitch) {
            try {
                // Recomputing bookX and bookY on each frame keeps them matched to the current
                // measured width.
                init();
                if (fixedBitmap != null)
                    canvas.drawBitmap(fixedBitmap, 0, 0, paint);
                if (dynamicBitmap != null)
                    canvas.drawBitmap(dynamicBitmap, 0, 0, paint);
                if (playbackBitmap != null)
                    canvas.drawBitmap(playbackBitmap, 0, 0, paint);
            } catch (Exception e) {
                LogUtils.i("笔锋数据异常报错", CrashHandler.getInstance().saveErrorLog(e));

            }
        } else {
            init();
            if (fixedBitmap != null)
                canvas.drawBitmap(fixedBitmap, 0, 0, paint);
            if (dynamicBitmap != null)
                canvas.drawBitmap(dynamicBitmap, 0, 0, paint);
            if (playbackBitmap != null)
                canvas.drawBitmap(playbackBitmap, 0, 0, paint);
        }
    }

    /**
     * Draws each stroke in list onto canvas in turn. A stroke is a list of samples, each a string
     * list of x, y and optional color and width codes; stroke state is cleared at the start of
     * every pass.
     */
    private synchronized void drawCurrentStrokes3(List<MQDataEntity> list, Canvas canvas) {
        for (int m = 0; m < list.size(); m++) {
            myPointEntities.clear();
            myDrawPointEntities.clear();
            // Zeroing the last accepted position disables the jump filter for the first sample of
            // each stroke.
            lastDrawX = lastDrawY = 0;
            if (list.get(m) != null) {
                if (list.get(m).getData() != null) {
                    // Strokes with no data or with only one sample are skipped and draw nothing.
                    if (list.get(m).getData().size() > 1) {
                        for (int i = 0; i < list.get(m).getData().size(); i++) {

                            //设置笔的颜色与宽
                            List<String> strings = list.get(m).getData().get(i);
                            //笔迹转xy
                            NotePoint notePoint = ReadDataUtil.parseDrawXY(new NotePoint(Double.parseDouble(strings.get(0)), Double.parseDouble(strings.get(1))));
                            // Page units scale linearly to pixels: with ACTIVE_PAGE_X 138 and
                            // bookX 1080, a parsed x of 69 maps to 540.
                            drawX = (float) (notePoint.getPX() * bookX / OverallData.ACTIVE_PAGE_X);
                            drawY = (float) (notePoint.getPY() * bookY / OverallData.ACTIVE_PAGE_Y);

                            // A sample with either coordinate at 0 is dropped and does not update
                            // the last accepted position.
                            if (drawX != 0 && drawY != 0) {
                                // Rejects a sample more than 100 px from the last accepted one on
                                // either axis. For example, after (200, 300) a sample at (320,
                                // 310) is dropped, while (250, 310) is kept and becomes the new
                                // reference.
                                if ((lastDrawX == 0 || Math.abs(drawX - lastDrawX) < 100) && (lastDrawY == 0 || Math.abs(drawY - lastDrawY) < 100)) {
                                    lastDrawX = drawX;
                                    lastDrawY = drawY;
                                    //颜色
                                    if (i == 0 && strings.size() > 3) {
                                        // Style is read only from the stroke's first sample, and
                                        // only if it has at least four fields; a parse or index
                                        // failure is swallowed and leaves the remaining style
                                        // settings as they were.
                                        try {
                                            // Codes may arrive wrapped in double quotes, which are
                                            // stripped before parsing.
                                            int colorCode = Integer.parseInt(strings.get(2).replace("\"", ""));
                                            int widthCode = Integer.parseInt(strings.get(3).replace("\"", ""));
                                            // Code 4 is drawn white only when type is 1 and no
                                            // click listener is set; otherwise it uses the fourth
                                            // entry of colors.
                                            if (type == 1 && colorCode == 4 && (onWorkViewClickInterfaces == null)) {
                                                paint.setColor(ContextCompat.getColor(getContext(), R.color.white));
                                                paint2.setColor(ContextCompat.getColor(getContext(), R.color.white));
                                                paint3.setColor(ContextCompat.getColor(getContext(), R.color.white));
                                            } else {
                                                paint.setColor(ContextCompat.getColor(getContext(), colors[colorCode - 1]));
                                                paint2.setColor(ContextCompat.getColor(getContext(), colors[colorCode - 1]));
                                                paint3.setColor(ContextCompat.getColor(getContext(), colors[colorCode - 1]));
                                            }
                                            // A negative width code is not normalized here, so it
                                            // throws on the lookup and the catch keeps the
                                            // previous width.
                                            if (widthCode == 0 || widthCode > 3) {
                                                widthCode = 1;
                                            }
                                            // The stroke width goes into the static drawLine,
                                            // which then feeds the cluster widths and drawBezier2
                                            // for this and later strokes.
                                            drawLine = lines[widthCode - 1];
                                            paint.setStrokeWidth(drawLine);
                                        } catch (Exception e) {

                                        }
                                    }
                                    // Only possible when the first sample passes the filters; if
                                    // it does not, no cluster is ever seeded and the stroke keeps
                                    // only its tapered end points.
                                    if (myPointEntities.size() == 0 && i == 0) {
                                        MyPointEntity myPointEntity = new MyPointEntity();
                                        myPointEntity.setX(drawX);
                                        myPointEntity.setY(drawY);
                                        myPointEntity.setWidth(drawLine);
                                        myPointEntities.add(myPointEntity);

                                        // Second entry is the first cluster: a one-sample box with
                                        // min equal to max at the start point, whose x and y are
                                        // the running averages of its samples.
                                        MyPointEntity myPointEntity2 = new MyPointEntity();
                                        myPointEntity2.setCount(1);
                                        myPointEntity2.setWidth(drawLine);
                                        myPointEntity2.setSumX(drawX);
                                        myPointEntity2.setSumY(drawY);
                                        myPointEntity2.setMinX(drawX);
                                        myPointEntity2.setMinY(drawY);
                                        myPointEntity2.setMaxX(drawX);
                                        myPointEntity2.setMaxY(drawY);
                                        myPointEntity2.setX(drawX);
                                        myPointEntity2.setY(drawY);
                                        myPointEntities.add(myPointEntity2);
                                    } else {
                                        // The last two samples become plain end points instead of
                                        // joining a cluster, which gives the stroke a thinner
                                        // tail.
                                        if ((list.size() > 0 && i == list.get(m).getData().size() - 1) || (list.size() > 0 && i == list.get(m).getData().size() - 2)) {
                                            //最后两个点特殊处理
                                            if (drawX > 0 && drawY > 0) {
                                                MyPointEntity myPointEntity = new MyPointEntity();
                                                myPointEntity.setX(drawX);
                                                myPointEntity.setY(drawY);
                                                if (i == list.get(m).getData().size() - 2 && strings.size() > 2) {
                                                    // The third field is scaled by 255, so with drawLine
                                                    // 5 a value of 128 gives a width of about 2.51.
                                                    myPointEntity.setWidth((drawLine * Float.parseFloat(strings.get(2))) / 255f);
                                                } else {
                                                    // The final point is a fifth of the base width, for
                                                    // example 1 when drawLine is 5.
                                                    myPointEntity.setWidth((drawLine + 0) / 5);
                                                }
                                                myPointEntities.add(myPointEntity);
                                            }
                                        } else if (myPointEntities.size() > 0) {
                                            //合并每个独立点位置
                                            MyPointEntity myPointEntity2 = myPointEntities.get(myPointEntities.size() - 1);
                                            // Strictly inside only; a freshly seeded box has min
                                            // equal to max, so nothing can be inside until a later
                                            // sample widens a bound.
                                            if (drawX > myPointEntity2.getMinX() && drawY > myPointEntity2.getMinY() && drawX < myPointEntity2.getMaxX() && drawY < myPointEntity2.getMaxY()) {
                                                myPointEntity2.setCount(myPointEntity2.getCount() + 1);
                                                // Width grows with the cluster's sample count:
                                                // counts 1 to 4 keep drawLine, 5 to 9 add 0.5, 10 to
                                                // 19 add 1.0, and so on up to +3.0 from 50. For
                                                // example, drawLine 5 with count 12 gives 6.0.
                                                if (myPointEntity2.getCount() >= 5 && myPointEntity2.getCount() < 10) {
                                                    //逐渐变粗
                                                    myPointEntity2.setWidth(drawLine + 0.5f);
                                                } else if (myPointEntity2.getCount() >= 10 && myPointEntity2.getCount() < 20) {
                                                    myPointEntity2.setWidth(drawLine + 1.0f);
                                                } else if (myPointEntity2.getCount() >= 20 && myPointEntity2.getCount() < 30) {
                                                    myPointEntity2.setWidth(drawLine + 1.5f);
                                                } else if (myPointEntity2.getCount() >= 30 && myPointEntity2.getCount() < 40) {
                                                    myPointEntity2.setWidth(drawLine + 2.0f);
                                                } else if (myPointEntity2.getCount() >= 40 && myPointEntity2.getCount() < 50) {
                                                    myPointEntity2.setWidth(drawLine + 2.5f);
                                                } else if (myPointEntity2.getCount() >= 50) {
                                                    myPointEntity2.setWidth(drawLine + 3.0f);
                                                } else {
                                                    //保持最初始粗细
                                                    myPointEntity2.setWidth(drawLine);
                                                }
                                                myPointEntity2.setSumX(myPointEntity2.getSumX() + drawX);
                                                myPointEntity2.setSumY(myPointEntity2.getSumY() + drawY);
                                                // The cluster's position is the mean of every sample
                                                // it has absorbed, including the seed.
                                                myPointEntity2.setX(myPointEntity2.getSumX() / myPointEntity2.getCount());
                                                myPointEntity2.setY(myPointEntity2.getSumY() / myPointEntity2.getCount());
                                            } else if (drawX < myPointEntity2.getMinX()) {
                                                // Only one bound moves per sample, in the order
                                                // minX, minY, maxX, maxY, so a sample beyond both
                                                // minX and maxY widens only minX.
                                                myPointEntity2.setMinX(drawX);
                                            } else if (drawY < myPointEntity2.getMinY()) {
                                                myPointEntity2.setMinY(drawY);
                                            } else if (drawX > myPointEntity2.getMaxX()) {
                                                myPointEntity2.setMaxX(drawX);
                                            } else if (drawY > myPointEntity2.getMaxY()) {
                                                myPointEntity2.setMaxY(drawY);
                                            }
                                            // Once the box spans more than 7 pixels on either
                                            // axis, a new cluster is seeded at the current sample.
                                            // The old entry keeps its averaged position and width.
                                            // Otherwise a sample on or outside the box joins the
                                            // cluster here; one inside it has joined above.
                                            if (myPointEntity2.getMaxX() - myPointEntity2.getMinX() > 7 || myPointEntity2.getMaxY() - myPointEntity2.getMinY() > 7) {
                                                // Trace with clusters seeded at (100, 100): the
                                                // sample (103, 101) sets maxX to 103, spans 3, and
                                                // joins, averaging to (101.5, 100.5). The next
                                                // sample (109, 102) sets maxX to 109, spans 9, and
                                                // seeds a new cluster there.
                                                MyPointEntity myPointEntity3 = new MyPointEntity();
                                                myPointEntity3.setCount(1);
                                                myPointEntity3.setWidth(drawLine);
                                                myPointEntity3.setSumX(drawX);
                                                myPointEntity3.setSumY(drawY);
                                                myPointEntity3.setMinX(drawX);
                                                myPointEntity3.setMinY(drawY);
                                                myPointEntity3.setMaxX(drawX);
                                                myPointEntity3.setMaxY(drawY);
                                                myPointEntity3.setX(drawX);
                                                myPointEntity3.setY(drawY);
                                                myPointEntities.add(myPointEntity3);
                                            } else if (drawX <= myPointEntity2.getMinX() || drawY <= myPointEntity2.getMinY() || drawX >= myPointEntity2.getMaxX() || drawY >= myPointEntity2.getMaxY()) {
                                                // Same width ramp and averaging as the inside case;
                                                // a sample reaches only one of the two branches, so
                                                // it is counted once.
                                                myPointEntity2.setCount(myPointEntity2.getCount() + 1);
                                                if (myPointEntity2.getCount() >= 5 && myPointEntity2.getCount() < 10) {
                                                    //逐渐变粗
                                                    myPointEntity2.setWidth(drawLine + 0.5f);
                                                } else if (myPointEntity2.getCount() >= 10 && myPointEntity2.getCount() < 20) {
                                                    myPointEntity2.setWidth(drawLine + 1.0f);
                                                } else if (myPointEntity2.getCount() >= 20 && myPointEntity2.getCount() < 30) {
                                                    myPointEntity2.setWidth(drawLine + 1.5f);
                                                } else if (myPointEntity2.getCount() >= 30 && myPointEntity2.getCount() < 40) {
                                                    myPointEntity2.setWidth(drawLine + 2.0f);
                                                } else if (myPointEntity2.getCount() >= 40 && myPointEntity2.getCount() < 50) {
                                                    myPointEntity2.setWidth(drawLine + 2.5f);
                                                } else if (myPointEntity2.getCount() >= 50) {
                                                    myPointEntity2.setWidth(drawLine + 3.0f);
                                                } else {
                                                    //保持最初始粗细
                                                    myPointEntity2.setWidth(drawLine);
                                                }
                                                myPointEntity2.setSumX(myPointEntity2.getSumX() + drawX);
                                                myPointEntity2.setSumY(myPointEntity2.getSumY() + drawY);
                                                myPointEntity2.setX(myPointEntity2.getSumX() / myPointEntity2.getCount());
                                                myPointEntity2.setY(myPointEntity2.getSumY() / myPointEntity2.getCount());
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        //笔尖平滑
                        if (myPointEntities.size() > 3) {
                            // Runs over every interior entry, and entries are edited in place, so
                            // an update at x is visible when x + 1 is examined.
                            for (int x = 1; x < myPointEntities.size() - 1; x++) {
                                MyPointEntity myPointEntity1 = myPointEntities.get(x - 1);
                                MyPointEntity myPointEntity2 = myPointEntities.get(x);
                                MyPointEntity myPointEntity3 = myPointEntities.get(x + 1);
                                //中间点宽度与两侧相差1时取后一点的宽度
                                if (Math.abs(myPointEntity1.getWidth() - myPointEntity2.getWidth()) == 1
                                        && myPointEntity2.getWidth() - myPointEntity1.getWidth() == myPointEntity2.getWidth() - myPointEntity3.getWidth()) {
                                    // A lone width step between equal neighbours is flattened; for
                                    // example, widths 5, 6, 5 become 5, 5, 5.
                                    myPointEntities.get(x).setWidth(myPointEntity3.getWidth());
                                }
                                // On the last triple, entity3 is the final point of the stroke.
                                if (x == myPointEntities.size() - 2) {
                                    if (Math.abs(myPointEntity3.getX() - myPointEntity2.getX()) > 1 || Math.abs(myPointEntity3.getY() - myPointEntity2.getY()) > 1) {
                                        // If the final point sits more than 1 px away on either
                                        // axis, the previous entry moves halfway toward its
                                        // predecessor's width (5 and 6 give 5.5); otherwise the
                                        // final point copies the previous entry's width.
                                        myPointEntity2.setWidth(myPointEntity1.getWidth() + (myPointEntity2.getWidth() - myPointEntity1.getWidth()) / 2);
                                    } else {
                                        myPointEntity3.setWidth(myPointEntity2.getWidth());
                                    }
                                }
                            }
                        }
                        //位置缩放
                        for (int z = 0; z < myPointEntities.size(); z++) {
                            // Each branch equals x' = pivotX + (x - pivotX) * zoomRate, and a
                            // point on the pivot is left as is. For example, zoomRate 2 with
                            // pivotX 100 maps 130 to 160 and 70 to 40.
                            if (myPointEntities.get(z).getX() < pivotX) {
                                myPointEntities.get(z).setX(pivotX - (pivotX - myPointEntities.get(z).getX()) * zoomRate);
                            } else if (myPointEntities.get(z).getX() > pivotX) {
                                myPointEntities.get(z).setX(pivotX + (myPointEntities.get(z).getX() - pivotX) * zoomRate);
                            }
                            // The vertical pivot is pivotY plus the view's scroll offset, since
                            // scrollY is stored negated.
                            if (myPointEntities.get(z).getY() < (pivotY - scrollY)) {
                                myPointEntities.get(z).setY((pivotY - scrollY) - ((pivotY - scrollY) - myPointEntities.get(z).getY()) * zoomRate);
                            } else if (myPointEntities.get(z).getY() > (pivotY - scrollY)) {
                                myPointEntities.get(z).setY((pivotY - scrollY) + (myPointEntities.get(z).getY() - (pivotY - scrollY)) * zoomRate);
                            }
                        }
                        //插值
                        for (int i = 0; i < myPointEntities.size() - 1; i++) {
                            MyPointEntity myPointEntity1 = myPointEntities.get(i);
                            MyPointEntity myPointEntity2 = myPointEntities.get(i + 1);
                            myDrawPointEntities.add(myPointEntity1);
                            if (Math.abs(myPointEntity1.getWidth() - myPointEntity2.getWidth()) > 0.3f) {
                                //插入补充
                                int size = (int) (Math.abs(myPointEntity1.getWidth() - myPointEntity2.getWidth()) / 0.3f) + 1;
                                for (int z = 1; z < size; z++) {
                                    MyPointEntity insertedPoint = new MyPointEntity();
                                    // Inserted points are spaced evenly along the straight line
                                    // between the two anchors and get no width of their own.
                                    insertedPoint.setX(myPointEntity1.getX() + (myPointEntity2.getX() - myPointEntity1.getX()) * (double) z / (double) size);
                                    insertedPoint.setY(myPointEntity1.getY() + (myPointEntity2.getY() - myPointEntity1.getY()) * (double) z / (double) size);
                                    myDrawPointEntities.add(insertedPoint);
                                }
                            }
                            // Each anchor is added only as the first of a pair, so the last anchor
                            // has to be appended after the final pair.
                            if (i == myPointEntities.size() - 2) {
                                myDrawPointEntities.add(myPointEntity2);
                            }
                        }
                        //画贝塞尔效果
                        drawBezier2(canvas);
                    }
                }
            }
        }
    }

    /**
     * Draws myDrawPointEntities on canvas with paint at its current width: one point as a dot, two
     * as a line, and more as a chain of cubic Bezier segments from each point to the next.
     */
    private void drawBezier2(Canvas canvas) {
        if (myDrawPointEntities.size() == 1) {
            // Resets the width to the stroke's base width, discarding any width left on paint.
            paint.setStrokeWidth(drawLine);
            canvas.drawPoint((float) myDrawPointEntities.get(0).getX(), (float) myDrawPointEntities.get(0).getY(), paint);
        } else if (myDrawPointEntities.size() == 2) {
            paint.setStrokeWidth(drawLine);
            canvas.drawLine((float) myDrawPointEntities.get(0).getX(), (float) myDrawPointEntities.get(0).getY(), (float) myDrawPointEntities.get(1).getX(), (float) myDrawPointEntities.get(1).getY(), paint);
        } else {
            //那几个不规则点使用贝塞尔曲线画图
            for (int i = 1; i < myDrawPointEntities.size(); i++) {
                // point2 to point3 is the segment being drawn; point1 and point4 are its outer
                // neighbours and shape the tangents.
                PointF point1, point2, point3, point4;
                // The first segment has no previous point, so point2 stands in for point1.
                if (i == 1) {
                    point2 = new PointF((float) myDrawPointEntities.get(i - 1).getX(), (float) myDrawPointEntities.get(i - 1).getY());
                    point3 = new PointF((float) myDrawPointEntities.get(i).getX(), (float) myDrawPointEntities.get(i).getY());
                    point1 = point2;
                } else {
                    point1 = new PointF((float) myDrawPointEntities.get(i - 2).getX(), (float) myDrawPointEntities.get(i - 2).getY());
                    point2 = new PointF((float) myDrawPointEntities.get(i - 1).getX(), (float) myDrawPointEntities.get(i - 1).getY());
                    point3 = new PointF((float) myDrawPointEntities.get(i).getX(), (float) myDrawPointEntities.get(i).getY());
                }
                // The last segment has no next point, so point3 stands in for point4, flattening
                // the curve into its endpoint.
                if (i == myDrawPointEntities.size() - 1) {
                    point4 = point3;
                } else {
                    point4 = new PointF((float) myDrawPointEntities.get(i + 1).getX(), (float) myDrawPointEntities.get(i + 1).getY());
                }
                //设置偏移量
                float px1 = point2.x + (point3.x - point1.x) * offset;
                float py1 = point2.y + (point3.y - point1.y) * offset;
                float px2 = point3.x - (point4.x - point2.x) * offset;
                float py2 = point3.y - (point4.y - point2.y) * offset;
                // Control points follow the neighbour-to-neighbour direction scaled by offset. For
                // points (0,0), (10,0), (20,0), (30,0), the controls are (13.2, 0) and (16.8, 0),
                // so collinear points stay straight.
                path.reset();
                path.moveTo(point2.x, point2.y);
                path.cubicTo(px1, py1, px2, py2, point3.x, point3.y);
                // Every segment uses the same paint, so widths stored on the points do not change
                // the stroke thickness here.
                canvas.drawPath(path, paint);
            }
        }
    }

    /**
     * Stores the data, refreshes the page size, creates or clears the dynamic and playback layers,
     * then requests a redraw; a drawing failure is logged and the redraw still happens.
     */
    public void setData(DrawDataEntity drawDataEntity, int tag) {
        this.drawDataEntity = drawDataEntity;
        // init must run first because drawData sizes the layer bitmaps from bookY.
        init();
        try {
            drawData(false, tag);
        } catch (Exception e) {
            LogUtils.i("绘制异常报错", CrashHandler.getInstance().saveErrorLog(e));

        }
        // Invalidate runs even after a caught failure, so onDraw shows whatever layers exist.
        invalidate();
    }

    //创建或清空动态图层与回放图层
    private void drawData(boolean isZoom, int tag) {
        // tag is kept so setZoom can call this again with the same value.
        this.tag = tag;
        // The bitmaps are created on first use at the current width by bookY, and
        // Bitmap.createBitmap throws if either is 0, as before the first measure. Later calls only
        // clear them, so they keep their first size.
        if (dynamicCanvas == null) {
            dynamicBitmap = Bitmap.createBitmap(getMeasuredWidth(), (int) bookY, Bitmap.Config.ARGB_8888);
            dynamicCanvas = new Canvas(dynamicBitmap);
        } else {
            // CLEAR mode wipes the layer to fully transparent pixels instead of painting color 0
            // over it.
            dynamicCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
        }
        if (playbackCanvas == null) {
            playbackBitmap = Bitmap.createBitmap(getMeasuredWidth(), (int) bookY, Bitmap.Config.ARGB_8888);
            playbackCanvas = new Canvas(playbackBitmap);
        } else {
            playbackCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
        }
    }

    /**
     * Static base width shared by all instances: set to 5 at each construction and to lines[code -
     * 1] by a stroke's width code.
     */
    public static float drawLine;

    /**
     * Also sets the static active page size that onMeasure, init and the sample scaling all read,
     * so it changes the aspect ratio of every WorkView from their next measure or draw.
     */
    public void setOnWorkViewClickInterfaces(OnWorkViewClickInterfaces onWorkViewClickInterfaces) {
        this.onWorkViewClickInterfaces = onWorkViewClickInterfaces;
        if (onWorkViewClickInterfaces == null) {
            // Without a listener the page is 138 by 187 units; with one it uses the practise
            // dimensions.
            OverallData.ACTIVE_PAGE_X = 138;
            OverallData.ACTIVE_PAGE_Y = 187;
        } else {
            OverallData.ACTIVE_PAGE_X = OverallData.practise_X;
            OverallData.ACTIVE_PAGE_Y = OverallData.practise_Y;
        }
    }

    public OnWorkViewClickInterfaces getOnWorkViewClickInterfaces() {
        return onWorkViewClickInterfaces;
    }


    /**
     * type 1 together with no listener turns color code 4 into white; the redraw only recomposites
     * the existing layers.
     */
    public void setLayoutBackColor(int type) {
        this.type = type;
        invalidate();
    }

    public int getType() {
        return type;
    }

    /**
     * Scale applied about the pivot when stroke points are placed; 1 leaves positions unchanged.
     */
    public double zoomRate = 1;
    private Matrix imageMatrix = new Matrix();

    /**
     * Stores the zoom and pivot, then clears both layers and redraws. Unlike setData it does not
     * call init, so the bitmap height comes from the bookY of the last init.
     */
    public void setZoom(double zoomRate, double pivotX, double pivotY) {
        this.zoomRate = zoomRate;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        try {
            drawData(true, tag);
        } catch (Exception e) {
            LogUtils.i("绘制异常报错", CrashHandler.getInstance().saveErrorLog(e));
        }
        invalidate();
    }

    @Override
    public void setScrollY(int scrollY) {
        super.setScrollY(scrollY);
        // Stored negated so that pivotY - scrollY gives the pivot in scrolled content coordinates.
        this.scrollY = -scrollY;
    }
}
