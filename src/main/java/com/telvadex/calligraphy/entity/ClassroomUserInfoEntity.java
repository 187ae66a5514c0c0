/*
 * Describes a joined classroom: topic, type, shared voice, data-exchange and screen-share states,
 * timing, and a list of UserListBean members. Both classes implement Serializable, so an instance
 * together with its member list can be written with Java serialization. If any class reachable
 * from a field is not Serializable, writing fails with NotSerializableException. Most fields are
 * read-only, and the setters cover the member list, the host flag and the member states that
 * change during a session.
 */
package com.telvadex.calligraphy.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of classroom/join: the classroom's states and its members. host is set by the client, not
 * sent by the server.
 */
public class ClassroomUserInfoEntity implements Serializable {
    /**
     * Null until set or received; callers reading it must handle a missing list.
     */
    private List<UserListBean> userList;
    private String classroomTopic;
    /**
     * The classroom-wide status ints default to 0 when absent from the reply.
     */
    private int classroomType;
    private int classroomAllVoiceStatus;
    private int classroomDataExchangeStatus;
    private int classroomShareScreenStatus;
    //已进行的秒数
    private int classroomUsedTime;
    private int classroomMinutes;
    /**
     * A client-side boolean, separate from each member's int isHost; nothing here derives one from
     * the other.
     */
    private boolean host;

    public List<UserListBean> getUserList() {
        return userList;
    }

    /**
     * Replaces the whole list reference; the stored list is the same object the caller passed in.
     */
    public void setUserList(List<UserListBean> userList) {
        this.userList = userList;
    }

    public String getClassroomTopic() {
        return classroomTopic;
    }

    public int getClassroomType() {
        return classroomType;
    }

    public int getClassroomAllVoiceStatus() {
        return classroomAllVoiceStatus;
    }

    public int getClassroomDataExchangeStatus() {
        return classroomDataExchangeStatus;
    }

    public int getClassroomShareScreenStatus() {
        return classroomShareScreenStatus;
    }

    public int getClassroomUsedTime() {
        return classroomUsedTime;
    }

    public int getClassroomMinutes() {
        return classroomMinutes;
    }

    public boolean isHost() {
        return host;
    }

    public void setHost(boolean host) {
        this.host = host;
    }

    /**
     * A member, also parsed from the joinClassroom, neteasevoice, kitState, writeState and isWriting
     * MQTT messages (voiceStatus and operator come only from neteasevoice).
     */
    public static class UserListBean implements Serializable {
        /**
         * userId defaults to 0 when absent, so a 0 id cannot be told apart from a missing one.
         */
        private int userId;
        private String userName;
        private String neteaseAccId;
        //1 主持人
        private int isHost;
        private String userHeadImageUrl;
        /**
         * These status ints exist per member alongside the classroom-level
         * classroomAllVoiceStatus, classroomDataExchangeStatus and classroomShareScreenStatus;
         * nothing here keeps the two levels in sync.
         */
        private int userVoiceStatus;
        private int userWriteStatus;
        private int allVoiceStatus;
        private int dataExchangeStatus;
        private int shareScreenStatus;
        /**
         * Unlike the other status fields, voiceStatus has no setter, so its value comes only from
         * parsing.
         */
        private int voiceStatus;
        //1 自己 2 主持人
        private int operator;
        /**
         * A client-side selection flag with a default of false; it is not part of the member's
         * server state.
         */
        private boolean select;

        public int getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getNeteaseAccId() {
            return neteaseAccId;
        }

        public int getIsHost() {
            return isHost;
        }

        public String getUserHeadImageUrl() {
            return userHeadImageUrl;
        }

        public int getUserVoiceStatus() {
            return userVoiceStatus;
        }

        /**
         * The status setters change a member in place, so every holder of the same UserListBean
         * sees the new value.
         */
        public void setUserVoiceStatus(int userVoiceStatus) {
            this.userVoiceStatus = userVoiceStatus;
        }

        public int getUserWriteStatus() {
            return userWriteStatus;
        }

        public void setUserWriteStatus(int userWriteStatus) {
            this.userWriteStatus = userWriteStatus;
        }

        public int getAllVoiceStatus() {
            return allVoiceStatus;
        }

        public void setAllVoiceStatus(int allVoiceStatus) {
            this.allVoiceStatus = allVoiceStatus;
        }

        public int getDataExchangeStatus() {
            return dataExchangeStatus;
        }

        public void setDataExchangeStatus(int dataExchangeStatus) {
            this.dataExchangeStatus = dataExchangeStatus;
        }

        /**
         * shareScreenStatus can be set but has no getter in this class.
         */
        public void setShareScreenStatus(int shareScreenStatus) {
            this.shareScreenStatus = shareScreenStatus;
        }

        public int getVoiceStatus() {
            return voiceStatus;
        }

        public int getOperator() {
            return operator;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
