/*
 * Update-check reply giving level, version, change text and download URL. It has only getters, so
 * a fresh instance reports level 0 and null strings.
 */
package com.telvadex.calligraphy.entity;

public class CheckForUpEntity {
    //1 强制更新 2 可选更新
    private int appUpdateLevel;
    private String appVersion;
    //更新内容，以;分隔
    private String appUpdateContent;
    private String appUrl;

    public int getAppUpdateLevel() {
        return appUpdateLevel;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getAppUpdateContent() {
        return appUpdateContent;
    }

    public String getAppUrl() {
        return appUrl;
    }
}
