/*
 * Single request type shared by several classroom calls: each call sets only the fields it needs,
 * and the rest keep their defaults. The int fields classroomHostUserId, classroomCreateType,
 * finishUserId and userId cannot be left empty and hold 0 when unset. Only classroomNumber can be
 * read back.
 */
package com.telvadex.calligraphy.entity;

/**
 * Request of the classroom/* calls. The Integer fields stay null, and so out of the JSON, until
 * set.
 */
public class CreateClassroomEntity {
    private String classroomNumber;
    private String classroomTopic;
    /**
     * The int default of 0 means an unset host id is indistinguishable from an id of 0.
     */
    private int classroomHostUserId;
    private Integer classroomMinutes;
    private Integer classroomMemberLimitCount;
    private Integer classroomEnableDataExchangeFlag;
    //1 普通 3 书法
    private int classroomCreateType;
    /**
     * The start and end times are stored as plain Strings; their format is whatever the caller
     * supplies.
     */
    private String classroomStartTime;
    private String classroomEndTime;
    private int finishUserId;
    private String neteaseRoomId;
    private int userId;
    private String userName;
    /**
     * userVoiceStatus is boxed, unlike the member status ints elsewhere, so it can be omitted.
     */
    private Integer userVoiceStatus;

    public String getClassroomNumber() {
        return classroomNumber;
    }

    public void setClassroomNumber(String classroomNumber) {
        this.classroomNumber = classroomNumber;
    }

    public void setClassroomTopic(String classroomTopic) {
        this.classroomTopic = classroomTopic;
    }

    public void setClassroomHostUserId(int classroomHostUserId) {
        this.classroomHostUserId = classroomHostUserId;
    }

    /**
     * Passing null clears the value again.
     */
    public void setClassroomMinutes(Integer classroomMinutes) {
        this.classroomMinutes = classroomMinutes;
    }

    public void setClassroomMemberLimitCount(Integer classroomMemberLimitCount) {
        this.classroomMemberLimitCount = classroomMemberLimitCount;
    }

    public void setClassroomEnableDataExchangeFlag(Integer classroomEnableDataExchangeFlag) {
        this.classroomEnableDataExchangeFlag = classroomEnableDataExchangeFlag;
    }

    public void setClassroomCreateType(int classroomCreateType) {
        this.classroomCreateType = classroomCreateType;
    }

    public void setClassroomStartTime(String classroomStartTime) {
        this.classroomStartTime = classroomStartTime;
    }

    public void setClassroomEndTime(String classroomEndTime) {
        this.classroomEndTime = classroomEndTime;
    }

    public void setFinishUserId(int finishUserId) {
        this.finishUserId = finishUserId;
    }

    public void setNeteaseRoomId(String neteaseRoomId) {
        this.neteaseRoomId = neteaseRoomId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserVoiceStatus(Integer userVoiceStatus) {
        this.userVoiceStatus = userVoiceStatus;
    }
}
