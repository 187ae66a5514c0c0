/*
 * Classroom summary with member counts and a per-member list of who has written data, all exposed
 * through getters only.
 */
package com.telvadex.calligraphy.entity;

import java.util.List;

public class ClassroomDetailsEntity {
    /**
     * The three counts are stored exactly as received and are not derived from
     * classroomDetailViewModelList, so nothing here keeps them equal to that list's contents.
     */
    private int classroomMemberCount;
    private int classroomHasWriteDataMemberCount;
    private int classroomNoWreiteDataMemberCount;
    private List<ClassroomDetailViewModelListBean> classroomDetailViewModelList;

    public int getClassroomMemberCount() {
        return classroomMemberCount;
    }

    public int getClassroomHasWriteDataMemberCount() {
        return classroomHasWriteDataMemberCount;
    }

    public int getClassroomNoWreiteDataMemberCount() {
        return classroomNoWreiteDataMemberCount;
    }

    public List<ClassroomDetailViewModelListBean> getClassroomDetailViewModelList() {
        return classroomDetailViewModelList;
    }

    public static class ClassroomDetailViewModelListBean {
        private int userId;
        private String userName;
        //1 有笔迹
        private int isWrite;

        public int getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public int getIsWrite() {
            return isWrite;
        }
    }
}
