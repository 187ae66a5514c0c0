/*
 * One picked image: its gallery id, its file path and a checked flag. It is Serializable because
 * photo lists travel between screens inside a PhotoContainersEntity intent extra.
 */
package com.telvadex.calligraphy.entity;

import java.io.Serializable;

public class PhotoEntity implements Serializable {
    //相册中的图片 id
    private String id;
    private String path;
    private boolean check;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
