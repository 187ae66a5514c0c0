/*
 * Pairs a source url with the local path to save it to; both fields are readable and writable.
 */
package com.telvadex.calligraphy.entity;

public class DownLoadImageReqEntity {
    private String url;
    //本地保存路径
    private String path;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
