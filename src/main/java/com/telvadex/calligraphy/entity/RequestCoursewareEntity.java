/*
 * Paged courseware query: user id, a file type filter, page index and page size, all ints that
 * stay 0 until set.
 */
package com.telvadex.calligraphy.entity;

public class RequestCoursewareEntity {
    private int userId;
    //-1 全部 1 学案
    private int fileType;
    private int pageIndex;
    private int pageSize;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
