/*
 * Serializable record of one classroom as listed. It holds times, host name and id, member and
 * limit counts, number, status, topic, length in minutes, and a select flag. All fields are
 * Strings, ints or a boolean, so an instance can go through Java serialization as a whole.
 * Accessors only store and return values, and toString prints every field but select.
 */
package com.telvadex.calligraphy.entity;

import java.io.Serializable;

/**
 * 课程实体
 */

public class MainItemEntity implements Serializable {
    /**
     * Start, end and time fields are kept as the strings set, with no parsing and no check that
     * the end comes after the start.
     */
    private String classroomEndTime;
    private String classroomHostUserName;
    private int classroomHostUserId;
    /**
     * Nothing ties the member count to classroomMemberLimitCount; a count above the limit is
     * stored as given.
     */
    private int classroomMemberCount;
    private String classroomNumber;
    private String classroomStartTime;
    /**
     * Status is stored as a String, not a number, so callers compare it as text.
     */
    private String classroomStatus;
    private String classroomTime;
    private String classroomTopic;
    /**
     * Length in whole minutes, held apart from the start and end strings, so it is not recomputed
     * when those change.
     */
    private int classroomMinutes;
    private int classroomMemberLimitCount;
    /**
     * Starts false; it travels with serialization but is left out of toString.
     */
    private boolean select;

    public String getClassroomEndTime() {
        return classroomEndTime;
    }

    public void setClassroomEndTime(String classroomEndTime) {
        this.classroomEndTime = classroomEndTime;
    }

    public String getClassroomHostUserName() {
        return classroomHostUserName;
    }

    public void setClassroomHostUserName(String classroomHostUserName) {
        this.classroomHostUserName = classroomHostUserName;
    }

    public int getClassroomMemberCount() {
        return classroomMemberCount;
    }

    public void setClassroomMemberCount(int classroomMemberCount) {
        this.classroomMemberCount = classroomMemberCount;
    }

    public String getClassroomNumber() {
        return classroomNumber;
    }

    public void setClassroomNumber(String classroomNumber) {
        this.classroomNumber = classroomNumber;
    }

    public String getClassroomStartTime() {
        return classroomStartTime;
    }

    public void setClassroomStartTime(String classroomStartTime) {
        this.classroomStartTime = classroomStartTime;
    }

    public String getClassroomStatus() {
        return classroomStatus;
    }

    public void setClassroomStatus(String classroomStatus) {
        this.classroomStatus = classroomStatus;
    }

    public String getClassroomTime() {
        return classroomTime;
    }

    public void setClassroomTime(String classroomTime) {
        this.classroomTime = classroomTime;
    }

    public String getClassroomTopic() {
        return classroomTopic;
    }

    public void setClassroomTopic(String classroomTopic) {
        this.classroomTopic = classroomTopic;
    }

    public int getClassroomHostUserId() {
        return classroomHostUserId;
    }

    public void setClassroomHostUserId(int classroomHostUserId) {
        this.classroomHostUserId = classroomHostUserId;
    }

    public int getClassroomMinutes() {
        return classroomMinutes;
    }

    public void setClassroomMinutes(int classroomMinutes) {
        this.classroomMinutes = classroomMinutes;
    }

    public int getClassroomMemberLimitCount() {
        return classroomMemberLimitCount;
    }

    public void setClassroomMemberLimitCount(int classroomMemberLimitCount) {
        this.classroomMemberLimitCount = classroomMemberLimitCount;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * Prints all fields except select, quoting strings and leaving ints bare, for example
     * classroomNumber='A1', classroomMinutes=45; a null string prints as 'null'.
     */
    @Override
    public String toString() {
        return "MainItemEntity{" +
                "classroomEndTime='" + classroomEndTime + '\'' +
                ", classroomHostUserName='" + classroomHostUserName + '\'' +
                ", classroomHostUserId=" + classroomHostUserId +
                ", classroomMemberCount=" + classroomMemberCount +
                ", classroomNumber='" + classroomNumber + '\'' +
                ", classroomStartTime='" + classroomStartTime + '\'' +
                ", classroomStatus='" + classroomStatus + '\'' +
                ", classroomTime='" + classroomTime + '\'' +
                ", classroomTopic='" + classroomTopic + '\'' +
                ", classroomMinutes=" + classroomMinutes +
                ", classroomMemberLimitCount=" + classroomMemberLimitCount +
                '}';
    }
}
