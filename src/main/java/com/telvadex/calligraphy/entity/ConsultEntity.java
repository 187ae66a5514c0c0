/*
 * Request body naming a classroom, a cloud file by its MD5 and a user. It has only setters, and
 * userId stays 0 until set.
 */
package com.telvadex.calligraphy.entity;

public class ConsultEntity {
    private String classroomNumber;
    private String cloudFileMD5;
    private int userId;

    public void setClassroomNumber(String classroomNumber) {
        this.classroomNumber = classroomNumber;
    }

    public void setCloudFileMD5(String cloudFileMD5) {
        this.cloudFileMD5 = cloudFileMD5;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
