/*
 * Read-only holder for a list of page entries; each entry carries a page id, a data URL, a file
 * size and an isActive flag, which its existing comment marks as 1 for the current page.
 */
package com.telvadex.calligraphy.entity;

import java.util.List;

public class PenDeatailsEntity {
    private List<ResDataBean> resData;

    public List<ResDataBean> getResData() {
        return resData;
    }

    public static class ResDataBean {
        private int pageId;
        private String dataUrl;
        private int fileSize;
        //1 当前页
        private int isActive;

        public int getPageId() {
            return pageId;
        }

        public String getDataUrl() {
            return dataUrl;
        }

        public int getFileSize() {
            return fileSize;
        }

        public int getIsActive() {
            return isActive;
        }
    }
}
