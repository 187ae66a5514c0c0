/*
 * Carries one stroke for a user and page, with point fields kept as strings. For example,
 * data.get(0) has six entries with press at index 5, and data.get(1) has three with press at index
 * 2. Two flags mark special or rejected strokes.
 */
package com.telvadex.calligraphy.entity;

import java.util.List;

/**
 * One stroke: the first point is [x, y, color, line, timeMs, press], later points [x, y, press].
 */
public class MQDataEntity {
    /**
     * userId and pageId default to 0 when absent.
     */
    private int userId;
    private int pageId;
    /**
     * Each inner list is read by position, so callers must check its size (6 for the first point,
     * 3 after that) before indexing.
     */
    private List<List<String>> data;
    //第一第二页的特殊点
    private boolean specialPoint;
    //偏移过大或跨页
    private boolean errorData;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getPageId() {
        return pageId;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public List<List<String>> getData() {
        return data;
    }

    public void setData(List<List<String>> data) {
        this.data = data;
    }

    public boolean isSpecialPoint() {
        return specialPoint;
    }

    public void setSpecialPoint(boolean specialPoint) {
        this.specialPoint = specialPoint;
    }

    public boolean isErrorData() {
        return errorData;
    }

    public void setErrorData(boolean errorData) {
        this.errorData = errorData;
    }
}
