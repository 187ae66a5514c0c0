/*
 * Joins a classroom and reports back whether the current user is its host. `requestData` builds
 * the join request from its parameters and sends it as "classroom/join", which the model sends
 * without a loading dialog. `succeed` sets the host flag on the reply and pushes it to the UI.
 */
package com.telvadex.calligraphy.mvp.presenter;

import com.telvadex.calligraphy.entity.BaseEntity;
import com.telvadex.calligraphy.entity.ClassroomUserInfoEntity;
import com.telvadex.calligraphy.entity.CreateClassroomEntity;
import com.telvadex.calligraphy.entity.UserInfoEntity;
import com.telvadex.calligraphy.mvp.view.BaseActivity;
import com.telvadex.calligraphy.overall.OverallData;

/**
 * Dese: 添加课程
 **/

public class AddCurriculumPresenter extends BasePresenter<ClassroomUserInfoEntity, Object> {

    /**
     * Read once at construction; used both for the joining user id and for the host check.
     */
    private final UserInfoEntity userInfoEntity;

    public AddCurriculumPresenter(BaseActivity context) {
        super(context);
        userInfoEntity = OverallData.getUserInfo();
    }

    /**
     * `params[0]` is the room number and is sent as both the classroom number and the room id.
     * `params[1]` is the voice status as an Integer, and `params[2]` is the user name. Any other
     * type fails the casts.
     */
    @Override
    public void requestData(Object... params) {
        CreateClassroomEntity createClassroomEntity = new CreateClassroomEntity();
        createClassroomEntity.setClassroomNumber((String) params[0]);
        createClassroomEntity.setNeteaseRoomId((String) params[0]);
        createClassroomEntity.setUserName((String) params[2]);
        createClassroomEntity.setUserId(userInfoEntity.getUserId());
        createClassroomEntity.setUserVoiceStatus((Integer) params[1]);

        dataModel.getData("classroom/join",
                createClassroomEntity, ClassroomUserInfoEntity.class);
    }

    /**
     * The user is the host only if some list entry has `isHost == 1` and the same user id. For
     * example, [other, host=0] then [me, host=1] first sets false, then sets true and stops. An
     * empty list leaves the flag as it was but still refreshes the UI; a null list refreshes
     * nothing.
     */
    @Override
    public void succeed(String tag, BaseEntity resEntity, Object object) {
        ClassroomUserInfoEntity classroomUserInfoEntity = (ClassroomUserInfoEntity) object;

        if (classroomUserInfoEntity.getUserList() != null) {
            for (int i = 0; i < classroomUserInfoEntity.getUserList().size(); i++) {
                // 验证是否为老师
                if (classroomUserInfoEntity.getUserList().get(i).getIsHost() == 1 && userInfoEntity.getUserId() == classroomUserInfoEntity.getUserList().get(i).getUserId()) {
                    classroomUserInfoEntity.setHost(true);
                    break;
                } else {
                    classroomUserInfoEntity.setHost(false);
                }
            }
            refreshUI(classroomUserInfoEntity);
        }
    }
}
