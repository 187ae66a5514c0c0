/*
 * Creates a classroom in two steps. On construction it sets the host user id and asks the server
 * for a classroom number, which succeed stores and shows. requestData then fills in the topic,
 * limits and flags and posts classroom/create, and on success the UI is refreshed with null. The
 * host id set in the first step rides along in the create request because both use the same
 * dataEntity.
 */
package com.telvadex.calligraphy.mvp.presenter;

import com.telvadex.calligraphy.entity.BaseEntity;
import com.telvadex.calligraphy.entity.CreateClassroomEntity;
import com.telvadex.calligraphy.mvp.view.BaseActivity;
import com.telvadex.calligraphy.overall.OverallData;
import com.telvadex.calligraphy.utils.StringUtil;

/**
 * 创建课堂
 */
public class CreateCurriculumPresenter extends BasePresenter<CreateClassroomEntity, Object> {
    public CreateCurriculumPresenter(BaseActivity currentActivity) {
        super(currentActivity);
        initClassroomId();
    }

    /**
     * 请求课堂 id
     */
    private void initClassroomId() {
        dataEntity.setClassroomHostUserId(OverallData.getUserInfo().getUserId());
        // Sent with no body; the reply is parsed as a String holding the new number.
        dataModel.getData("classroom/generateNumber", String.class);
    }

    @Override
    public void requestData(Object... data) {
        // Expected order: number, topic (Strings), then minutes, member limit, voice status and
        // data-exchange flag (Integers). Any other type throws ClassCastException.
        dataEntity.setClassroomNumber((String) data[0]);
        dataEntity.setClassroomTopic((String) data[1]);
        dataEntity.setClassroomMinutes((Integer) data[2]);
        dataEntity.setClassroomMemberLimitCount((Integer) data[3]);
        dataEntity.setUserVoiceStatus((Integer) data[4]);
        dataEntity.setClassroomEnableDataExchangeFlag((Integer) data[5]);
        // Defaults to 1 when the intent has no "classroomType".
        dataEntity.setClassroomCreateType(currentActivity.getIntent().getIntExtra("classroomType", 1));
        dataEntity.setUserName(OverallData.getUserInfo().getUserName());
        // The start time is the device clock at the moment of the request.
        dataEntity.setClassroomStartTime(StringUtil.getLongTimeToString(System.currentTimeMillis()));

        dataModel.getData("classroom/create", dataEntity, CreateClassroomEntity.class);
    }

    @Override
    public void succeed(String url, BaseEntity baseEntity, Object data) {
        if (url.equals("classroom/generateNumber")) {
            dataEntity.setClassroomNumber((String) data);
            refreshUI(dataEntity);
        } else if (url.equals("classroom/create")) {
            // A null refresh marks that creation finished.
            refreshUI(null);
        }
    }

    @Override
    public void getHttpError(String urlModule, String error) {
        super.getHttpError(urlModule, error);
    }
}
