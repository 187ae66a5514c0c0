/*
 * Reserves a classroom in two steps. requestData sets the host user id and asks the server for a
 * new classroom number. succeed stores that number on dataEntity and shows it with refreshUI. The
 * activity then calls reserveClassroom with the entity it built. On success it returns to
 * MainActivity with "type" 1 and closes this screen.
 */
package com.telvadex.calligraphy.mvp.presenter;

import android.content.Intent;
import android.widget.Toast;

import com.telvadex.calligraphy.entity.BaseEntity;
import com.telvadex.calligraphy.entity.CreateClassroomEntity;
import com.telvadex.calligraphy.mvp.view.BaseActivity;
import com.telvadex.calligraphy.mvp.view.MainActivity;
import com.telvadex.calligraphy.overall.OverallData;

/**
 * 功能描述：预约课堂
 */

public class ReserveClassroomPresenter extends BasePresenter<CreateClassroomEntity, Object> {

    public ReserveClassroomPresenter(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void requestData(Object... values) {

        // The host id is set before the number arrives, so the entity refreshUI receives carries
        // both.
        dataEntity.setClassroomHostUserId(OverallData.getUserInfo().getUserId());

        // This request has no body, and its reply is a plain String.
        dataModel.getData("classroom/generateNumber", String.class);
    }

    /**
     * 预约课堂
     */
    public void reserveClassroom(CreateClassroomEntity createClassroomEntity) {
        dataModel.getData("classroom/create", createClassroomEntity, BaseEntity.class);
    }

    @Override
    public void succeed(String url, BaseEntity entity, Object object) {
        if (url.equals("classroom/generateNumber")) {
            // The reply is the new number, cast directly to String.
            dataEntity.setClassroomNumber((String) object);
            refreshUI(dataEntity);
        } else if (url.equals("classroom/create")) {
            Toast.makeText(currentActivity, "预定成功", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(currentActivity, MainActivity.class);
            intent.putExtra("type", 1);
            currentActivity.startActivity(intent);
            // Finishing removes this screen, so back does not return to the reserve form.
            currentActivity.finish();
        }
    }
}
