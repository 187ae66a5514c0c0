/*
 * Saves an edited profile for the logged-in user. requestData takes the global user entity, sets
 * the head image path, name, school and class on it, and uploads it with the image file to
 * "user/modifyInfo". succeed replaces the local path with the returned image URL, stores the user
 * globally and refreshes the view.
 */
package com.telvadex.calligraphy.mvp.presenter;

import android.widget.Toast;

import com.telvadex.calligraphy.entity.BaseEntity;
import com.telvadex.calligraphy.entity.UserInfoEntity;
import com.telvadex.calligraphy.mvp.view.BaseActivity;
import com.telvadex.calligraphy.overall.OverallData;

import java.io.File;

public class SetUserInPresenter extends BasePresenter<UserInfoEntity, Object> {


    public SetUserInPresenter(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void requestData(Object... values) {
        // dataEntity becomes the global user entity, and nothing is sent when there is no
        // logged-in user.
        dataEntity = OverallData.getUserInfo();
        if (dataEntity != null) {
            dataEntity.setUserMob(OverallData.getUserInfo().getUserMob());
            // values[0] is both the stored head path and the file uploaded below. values[1] is the
            // name, and a null school or class becomes "".
            dataEntity.setUserHeadImageUrl((String) values[0]);
            dataEntity.setUserName((String) values[1]);
            dataEntity.setUserSchoolName(values[2] == null ? "" : (String) values[2]);
            dataEntity.setUserClassName(values[3] == null ? "" : (String) values[3]);

            dataModel.getData("user/modifyInfo", dataEntity, new File(dataEntity.getUserHeadImageUrl()), String.class);
        }
    }

    @Override
    public void succeed(String url, BaseEntity entity, Object object) {
        Toast.makeText(currentActivity, entity.getResMessage() + "", Toast.LENGTH_SHORT).show();
        // The reply object is the server's image URL, which replaces the local path before saving.
        dataEntity.setUserHeadImageUrl((String) object);
        OverallData.setUserInfo(dataEntity);
        refreshUI(dataEntity);
    }
}
