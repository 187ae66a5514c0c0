/*
 * Lets the user draw freehand strokes with a finger and redraws them as straight segments between
 * sampled points. Touches are recorded only while draw() has toggled drawing on. Each ACTION_DOWN
 * starts a point list and appends it to paths at once, so later ACTION_MOVE events grow the last
 * path in place. onDraw joins the consecutive points of every path with lines, colouring each
 * segment from the colour resource stored on its first point. setPaths, clear and revocation
 * replace, empty or shorten the path list from outside and trigger a redraw.
 */
package com.telvadex.calligraphy.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.telvadex.calligraphy.R;
import com.telvadex.calligraphy.entity.NotePoint;
import com.telvadex.calligraphy.overall.OverallData;

import java.util.ArrayList;
import java.util.List;

/**
 * 画板画笔分离绘制，payback数据不绘制
 */
public class DrawingBoardView extends View {

    /**
     * Stroke currently being recorded. While a finger is down it is the same list object as the
     * last entry of paths; after each ACTION_UP it is a new empty list.
     */
    List<NotePoint> notePoints;
    /**
     * A colour resource id, not an ARGB value; it is resolved through ContextCompat.getColor when
     * drawing. Each new point stores the current value, so later setColor calls leave existing
     * points unchanged.
     */
    private int color = R.color.red;
    private Paint paint;
    private boolean isDraw;

    public DrawingBoardView(Context context) {
        super(context);
        initPaint();
    }

     private void initPaint() {
        scrollTo(0, 0);
        setBackgroundResource(R.color.transparent);
        paint = new Paint();
        paint.setColor(ContextCompat.getColor(getContext(), color));
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeCap(Paint.Cap.ROUND);  //圆形画笔
        paint.setStrokeJoin(Paint.Join.ROUND);  //设置两条线段如何连接  圆点
        paint.setAntiAlias(true);  //抗锯齿
        paint.setStrokeWidth(6);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height follows the page aspect ratio: a 1000-px width with ACTIVE_PAGE_Y / ACTIVE_PAGE_X
        // equal to 1.5 gives a 1500-px height.
        setMeasuredDimension(getMeasuredWidth(), (int) (getMeasuredWidth() * OverallData.ACTIVE_PAGE_Y / OverallData.ACTIVE_PAGE_X));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int k = 0; k < paths.size(); k++) {
            // A path of n points gives n - 1 segments, so a single tap (one point) draws nothing.
            for (int i = 0; i < paths.get(k).size() - 1; i++) {
                paint.setColor(ContextCompat.getColor(getContext(), paths.get(k).get(i).getColor()));
                canvas.drawLine((float) paths.get(k).get(i).getPX(), (float) paths.get(k).get(i).getPY(), (float) paths.get(k).get(i + 1).getPX(), (float) paths.get(k).get(i + 1).getPY(), paint);
            }
        }
        // Draws a stroke still in progress that is not in paths, for example one continued after
        // clear() emptied the list mid-gesture.
        if (paths.size() == 0 && notePoints != null) {
            for (int i = 0; i < notePoints.size() - 1; i++) {
                paint.setColor(ContextCompat.getColor(getContext(), notePoints.get(i).getColor()));
                canvas.drawLine((float) notePoints.get(i).getPX(), (float) notePoints.get(i).getPY(), (float) notePoints.get(i + 1).getPX(), (float) notePoints.get(i + 1).getPY(), paint);
            }
        }
    }

    List<List<NotePoint>> paths = new ArrayList<>();

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (isDraw) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (notePoints == null) {
                        notePoints = new ArrayList<>();
                    }
                    NotePoint notePoint = new NotePoint();
                    notePoint.setPX(event.getX());
                    notePoint.setPY(event.getY());
                    notePoint.setColor(color);
                    notePoints.add(notePoint);
                    // The list is shared, not copied, so points added on ACTION_MOVE appear in
                    // this path without re-adding it.
                    paths.add(notePoints);
                    break;
                case MotionEvent.ACTION_MOVE:
                    notePoint = new NotePoint();
                    notePoint.setPX(event.getX());
                    notePoint.setPY(event.getY());
                    notePoint.setColor(color);
                    notePoints.add(notePoint);
                    // Only moves trigger a redraw; the down point alone gives no segment to show.
                    invalidate();
                    break;
                case MotionEvent.ACTION_UP:
                    notePoints = new ArrayList<>();
                    break;
            }
            // Consuming ACTION_DOWN is what makes the view receive the rest of the gesture.
            return true;
        }

        // With drawing off, touches fall through to the views underneath.
        return false;
    }

    public void setColor(int color) {
        this.color = color;
    }

    /**
     * Toggles drawing mode and returns the new state.
     */
    public boolean draw() {
        isDraw = !isDraw;
        return isDraw;
    }

    public boolean getDrawState() {
        return isDraw;
    }

    public void setPaths(List<List<NotePoint>> notePointLists) {
        paths.clear();
        // Copies only the outer list; the inner point lists stay shared with the caller.
        paths.addAll(notePointLists);
        invalidate();
    }

    /**
     * Returns the live list, so changes made by the caller show up on the next redraw.
     */
    public List<List<NotePoint>> getPaths() {
        return paths;
    }

    public void clear() {
        paths.clear();
        invalidate();
    }

    /**
     * Undo: drops the most recent path and empties the in-progress point list.
     */
    public void revocation() {
        if (paths.size() > 0) {
            paths.remove(paths.size() - 1);
        }
        if (notePoints != null && notePoints.size() > 0) {
            notePoints.clear();
        }
        invalidate();
    }

    public DrawingBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public DrawingBoardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }
}
