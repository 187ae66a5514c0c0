/*
 * Sends a new member limit for a classroom to the classroom/modifyMemberLimitCount endpoint and
 * passes the server's string reply back to the view.
 */
package com.telvadex.calligraphy.mvp.presenter;

import com.telvadex.calligraphy.entity.BaseEntity;
import com.telvadex.calligraphy.entity.CreateClassroomEntity;
import com.telvadex.calligraphy.mvp.view.BaseActivity;

/**
 * 修改教室人数
 */

public class ModificationPresenter extends BasePresenter<String, Object> {

    public ModificationPresenter(BaseActivity currentActivity) {
        super(currentActivity);
    }

    @Override
    public void requestData(Object... data) {
        CreateClassroomEntity createClassroomEntity = new CreateClassroomEntity();
        createClassroomEntity.setClassroomNumber(currentActivity.getIntent().getStringExtra("classroomNumber"));
        // data[0] must be an Integer holding the new limit, and the classroom number comes from
        // the launching intent.
        createClassroomEntity.setClassroomMemberLimitCount((Integer) data[0]);
        dataModel.getData("classroom/modifyMemberLimitCount", createClassroomEntity, String.class);
    }

    @Override
    public void succeed(String requestUrl, BaseEntity entity, Object data) {
        // Only the limit endpoint's reply is forwarded to the view, converted with toString.
        if (requestUrl.equals("classroom/modifyMemberLimitCount")) {
            refreshUI(data.toString());
        }
    }
}
