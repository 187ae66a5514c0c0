/*
 * Describes one video tied to a classroom number and user id: duration, creation time, MD5 string,
 * file size, uploaded size, path and position. Getters and setters only store and return values.
 * Nothing here computes the MD5, reads the file or updates the uploaded size.
 */
package com.telvadex.calligraphy.entity;

public class VideoInfoEntity {
    private String classroomNumber;
    private int userId;
    private int videoDuration;
    /**
     * createTime is a String as set, not parsed into a date.
     */
    private String createTime;
    private String videoMD5;
    //文件大小
    private int videoSize;
    /**
     * Kept apart from videoSize; nothing here keeps it at or below the size. Both are ints, so
     * values above 2147483647 cannot be held.
     */
    private int videoUploadedSize;
    private String videoPath;
    private int videoPosition;

    public String getClassroomNumber() {
        return classroomNumber;
    }

    public void setClassroomNumber(String classroomNumber) {
        this.classroomNumber = classroomNumber;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(int videoDuration) {
        this.videoDuration = videoDuration;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getVideoMD5() {
        return videoMD5;
    }

    public void setVideoMD5(String videoMD5) {
        this.videoMD5 = videoMD5;
    }

    public int getVideoSize() {
        return videoSize;
    }

    public void setVideoSize(int videoSize) {
        this.videoSize = videoSize;
    }

    public int getVideoUploadedSize() {
        return videoUploadedSize;
    }

    public void setVideoUploadedSize(int videoUploadedSize) {
        this.videoUploadedSize = videoUploadedSize;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public int getVideoPosition() {
        return videoPosition;
    }

    public void setVideoPosition(int videoPosition) {
        this.videoPosition = videoPosition;
    }
}
