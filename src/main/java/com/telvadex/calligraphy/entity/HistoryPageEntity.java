/*
 * One object serves as both request and reply. The caller sets the user, page index, page size,
 * keyword and date range, and the list result arrives in resData. Only resData has a getter, so
 * request fields cannot be read back.
 */
package com.telvadex.calligraphy.entity;

import java.util.List;

/**
 * Request of classroom/history; the reply envelope is parsed into it too (resData).
 */
public class HistoryPageEntity {
    private int userId;
    /**
     * pageIndex and pageSize default to 0 when never set.
     */
    private int pageIndex;
    private int pageSize;
    private String keywords;
    /**
     * The search dates are Strings, passed on in whatever format the caller sets.
     */
    private String searchStartDate;
    private String searchEndDate;
    /**
     * Null until a reply has been parsed into this object.
     */
    private List<MainItemEntity> resData;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setSearchStartDate(String searchStartDate) {
        this.searchStartDate = searchStartDate;
    }

    public void setSearchEndDate(String searchEndDate) {
        this.searchEndDate = searchEndDate;
    }

    public List<MainItemEntity> getResData() {
        return resData;
    }
}
