/*
 * Request body carrying one log text, with a setter only.
 */
package com.telvadex.calligraphy.entity;

public class ErrorLogEntity {
    private String logContent;

    public void setLogContent(String logContent) {
        this.logContent = logContent;
    }
}
