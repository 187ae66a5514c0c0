/*
 * Courseware file entry with cloud name, path, MD5 and page image addresses, plus a client-side
 * select flag. It is Serializable, and its fields are plain types and a String list.
 */
package com.telvadex.calligraphy.entity;

import java.io.Serializable;
import java.util.List;

public class DistanceCoursewareEntity implements Serializable {
    private String cloudFileName;
    private String cloudFilePath;
    /**
     * MD5 and imageList have getters only, so they come from parsing.
     */
    private String cloudFileMD5;
    //图片地址
    private List<String> imageList;
    /**
     * Defaults to false and is toggled by callers.
     */
    private boolean select;

    public String getCloudFileName() {
        return cloudFileName;
    }

    public void setCloudFileName(String cloudFileName) {
        this.cloudFileName = cloudFileName;
    }

    public String getCloudFilePath() {
        return cloudFilePath;
    }

    public void setCloudFilePath(String cloudFilePath) {
        this.cloudFilePath = cloudFilePath;
    }

    public String getCloudFileMD5() {
        return cloudFileMD5;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
