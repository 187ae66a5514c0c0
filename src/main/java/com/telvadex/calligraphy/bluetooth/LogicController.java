/*
 * Keeps one process-wide page index and, for each pen point, reports whether it lies on the same
 * page as the point before.
 */
package com.telvadex.calligraphy.bluetooth;

import com.telvadex.calligraphy.entity.NotePoint;

/**
 * 记录笔最后书写的页面，判断新的点是否还在同一页
 */
public class LogicController {

    private static LogicController logicController;

    /**
     * Starts at -1, so the first point reports a page change unless its page index is itself -1.
     */
    private int lastPageIndex = -1;

    private LogicController() {
    }

    public static synchronized LogicController getInstance() {
        if (logicController == null) {
            logicController = new LogicController();
        }
        return logicController;
    }

    /**
     * 与上一个点同页返回 true；换页时记下新页并返回 false
     */
    public synchronized boolean isSameNotePage(NotePoint notePoint) {
        // The comparison runs before the overwrite. Both steps sit under the instance lock, so two
        // threads cannot both see the same old page.
        boolean same = notePoint.getPageIndex() == lastPageIndex;
        lastPageIndex = notePoint.getPageIndex();
        return same;
    }
}
