/*
 * Describes one video record as a Realm model: classRoom, filePath, duration, videoMD5, upState
 * and downLoadState. Each public getter and setter, and toString, goes through the matching
 * realmGet$ or realmSet$ method rather than touching the field. In this class those methods read
 * and write the private fields directly. A subclass that overrides them therefore changes where
 * every accessor reads and writes.
 */
package com.telvadex.calligraphy.entity.realm;

import io.realm.RealmObject;
import io.realm.VideoRealmRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class VideoRealm extends RealmObject implements VideoRealmRealmProxyInterface {
    private String classRoom;
    private String filePath;
    private int duration;
    private String videoMD5;
    private String upState;
    private boolean downLoadState;

    public VideoRealm(){
        // Only instances that are also RealmObjectProxy get realm$injectObjectContext. A plain new
        // VideoRealm() skips the call and keeps its values in its own fields.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getClassRoom() {
        return realmGet$classRoom();
    }

    public void setClassRoom(String classRoom) {
        realmSet$classRoom(classRoom);
    }

    public String getFilePath() {
        return realmGet$filePath();
    }

    public void setFilePath(String filePath) {
        realmSet$filePath(filePath);
    }

    public int getDuration() {
        return realmGet$duration();
    }

    public void setDuration(int duration) {
        realmSet$duration(duration);
    }

    public String getVideoMD5() {
        return realmGet$videoMD5();
    }

    public void setVideoMD5(String videoMD5) {
        realmSet$videoMD5(videoMD5);
    }

    public boolean isDownLoadState() {
        return realmGet$downLoadState();
    }

    public void setDownLoadState(boolean downLoadState) {
        realmSet$downLoadState(downLoadState);
    }

    public String getUpState() {
        return realmGet$upState();
    }

    public void setUpState(String upState) {
        realmSet$upState(upState);
    }

    @Override
    public String toString() {
        // Builds the text from the realmGet$ methods, so it shows the same values the getters
        // return. A null string field prints as null.
        return "VideoRealm{" +
                "classRoom='" + realmGet$classRoom() + '\'' +
                ", filePath='" + realmGet$filePath() + '\'' +
                ", duration=" + realmGet$duration() +
                ", videoMD5='" + realmGet$videoMD5() + '\'' +
                ", upState='" + realmGet$upState() + '\'' +
                ", downLoadState=" + realmGet$downLoadState() +
                '}';
    }

    @Override
    public String realmGet$classRoom() {
        return classRoom;
    }

    @Override
    public boolean realmGet$downLoadState() {
        return downLoadState;
    }

    @Override
    public int realmGet$duration() {
        return duration;
    }

    @Override
    public String realmGet$filePath() {
        return filePath;
    }

    @Override
    public String realmGet$upState() {
        return upState;
    }

    @Override
    public String realmGet$videoMD5() {
        return videoMD5;
    }

    @Override
    public void realmSet$classRoom(String classRoom) {
        this.classRoom = classRoom;
    }

    @Override
    public void realmSet$downLoadState(boolean downLoadState) {
        this.downLoadState = downLoadState;
    }

    @Override
    public void realmSet$duration(int duration) {
        this.duration = duration;
    }

    @Override
    public void realmSet$filePath(String filePath) {
        this.filePath = filePath;
    }

    @Override
    public void realmSet$upState(String upState) {
        this.upState = upState;
    }

    @Override
    public void realmSet$videoMD5(String videoMD5) {
        this.videoMD5 = videoMD5;
    }
}
