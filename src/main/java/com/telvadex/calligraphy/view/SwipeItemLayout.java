/*
 * A swipe row keeps one offset that moves every child left by the same amount. onLayout places the
 * menu children one after another past the right edge, so as the offset grows from 0 up to the
 * menu's total width, the menu slides into view. The nested OnSwipeItemTouchListener drives each
 * row: it records the down point and the row under it, takes over horizontal drags beyond touch
 * slop, and sets the offset as the finger moves. On release it snaps the row open or shut and
 * remembers at most one open row.
 */
package com.telvadex.calligraphy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 左滑显示菜单的列表项。第一个子 View 是内容，其后的子 View 是菜单（如删除按钮），排在内容右侧，
 * 左滑时和内容一起移入。滑动由列表上的 OnSwipeItemTouchListener 驱动。
 */
public class SwipeItemLayout extends FrameLayout {

    /**
     * Pixels the content is shifted left, clamped to 0..menu width and kept across layouts.
     */
    private int offset;

    public SwipeItemLayout(Context context) {
        super(context);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // FrameLayout first lays out all children at their usual positions; the menu children are
        // then moved below.
        super.onLayout(changed, left, top, right, bottom);
        // Menu children are placed one after another beyond the right edge.
        int x = getWidth();
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each menu child is as tall as the whole row.
            child.layout(x, 0, x + child.getMeasuredWidth(), getHeight());
            x += child.getMeasuredWidth();
        }
        // Reapplies the offset after layout, clamped again in case the menu width changed.
        setOffset(offset);
    }

    /**
     * Sum of the measured widths of all children after the first; 0 when the only child is the
     * content.
     */
    private int getMenuWidth() {
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            width += getChildAt(i).getMeasuredWidth();
        }
        return width;
    }

    /**
     * 内容左移 offset 像素（0 到菜单宽度之间）
     */
    private void setOffset(int offset) {
        // Clamping example with a 200-pixel menu: a drag to 260 gives 200, and a drag to -30 gives
        // 0.
        this.offset = Math.max(0, Math.min(offset, getMenuWidth()));
        for (int i = 0; i < getChildCount(); i++) {
            // Content and menu are translated together, so the menu stays attached to the
            // content's right edge.
            getChildAt(i).setTranslationX(-this.offset);
        }
    }

    private boolean isOpen() {
        return offset > 0;
    }

    private void close() {
        setOffset(0);
    }

    /**
     * 松手时超过菜单一半则展开，否则收起
     */
    private void settle() {
        // Opens fully when at least half the menu is visible; with a 200-pixel menu, an offset of
        // 100 opens it and 99 closes it.
        setOffset(offset * 2 >= getMenuWidth() ? getMenuWidth() : 0);
    }

    /**
     * 加到 RecyclerView 上，把横向滑动交给手指下的 SwipeItemLayout；同一时间只展开一项。
     */
    public static class OnSwipeItemTouchListener extends RecyclerView.SimpleOnItemTouchListener {

        /**
         * Minimum horizontal movement in pixels before a gesture counts as a swipe.
         */
        private final int touchSlop;
        private SwipeItemLayout touchItem;
        /**
         * The single row left open by the last gesture, or null.
         */
        private SwipeItemLayout openItem;
        private float downX, downY;
        /**
         * Offset at touch-down, so a drag on an open row continues from its open position.
         */
        private int downOffset;
        private boolean dragging;

        public OnSwipeItemTouchListener(Context context) {
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(@NonNull final RecyclerView rv, @NonNull MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Each new gesture starts out as a possible tap or vertical scroll.
                    dragging = false;
                    downX = e.getX();
                    downY = e.getY();
                    // findChildViewUnder returns the direct child of the RecyclerView, so a row
                    // swipes only if SwipeItemLayout is the root view of the item.
                    View child = rv.findChildViewUnder(e.getX(), e.getY());
                    touchItem = child instanceof SwipeItemLayout ? (SwipeItemLayout) child : null;
                    // Touching anywhere else closes the open item and swallows this gesture.
                    if (openItem != null && openItem != touchItem) {
                        openItem.close();
                        openItem = null;
                        touchItem = null;
                        return true;
                    }
                    // No row under the finger gives 0, and onTouchEvent then ignores the gesture.
                    downOffset = touchItem == null ? 0 : touchItem.offset;
                    return false;
                case MotionEvent.ACTION_MOVE:
                    if (touchItem != null && !dragging) {
                        float dx = e.getX() - downX;
                        // Horizontal movement must exceed both the slop and the vertical movement;
                        // otherwise the RecyclerView keeps the gesture for vertical scrolling.
                        if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(e.getY() - downY)) {
                            dragging = true;
                            // Asks the RecyclerView's parents not to take the rest of the drag.
                            rv.getParent().requestDisallowInterceptTouchEvent(true);
                        }
                    }
                    // Returning true sends the rest of the gesture to onTouchEvent instead of the
                    // row's children.
                    return dragging;
                case MotionEvent.ACTION_UP:
                    // A tap on the open item (e.g. its delete button) goes through, then it closes.
                    if (touchItem != null && touchItem == openItem) {
                        final SwipeItemLayout item = touchItem;
                        openItem = null;
                        // Posting lets the tap reach the menu's children first; the row closes
                        // afterwards.
                        rv.post(new Runnable() {
                            @Override
                            public void run() {
                                item.close();
                            }
                        });
                    }
                    return false;
                default:
                    return false;
            }
        }

        @Override
        public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            if (touchItem == null) {
                return;
            }
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    // Offset equals downOffset minus the horizontal movement: for a row opened at
                    // 200, a finger that moves 50 pixels right gives 150, and moving left raises
                    // the offset up to the menu width.
                    touchItem.setOffset(downOffset - (int) (e.getX() - downX));
                    break;
                // A cancelled gesture also snaps open or shut instead of staying half open.
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    touchItem.settle();
                    // Only a row that ends open is recorded, so the next touch elsewhere will
                    // close it.
                    openItem = touchItem.isOpen() ? touchItem : null;
                    dragging = false;
                    break;
            }
        }
    }
}
