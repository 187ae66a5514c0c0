/*
 * Saves profile settings to "user/modifyInfo". It attaches the head image file only when a path is
 * given. succeed copies the sent name, school and class onto the user entity read at construction.
 * It sets the head image to the local path, or to the server's URL when one is returned. It then
 * stores that entity globally and shows the server message.
 */
package com.telvadex.calligraphy.mvp.presenter;

import android.text.TextUtils;
import android.widget.Toast;

import com.telvadex.calligraphy.entity.BaseEntity;
import com.telvadex.calligraphy.entity.UserInfoEntity;
import com.telvadex.calligraphy.mvp.view.BaseActivity;
import com.telvadex.calligraphy.overall.OverallData;

import java.io.File;

/**
 * 功能描述：设置信息
 */

public class SettingPresenter extends BasePresenter<UserInfoEntity, Object> {

    //当前用户信息
    private UserInfoEntity userInfoEntity;

    /**
     * The path given to requestData is kept so succeed knows whether an image was sent.
     */
    private String path;


    public SettingPresenter(BaseActivity activity) {
        super(activity);
        userInfoEntity = OverallData.getUserInfo();
    }

    @Override
    public void requestData(Object... values) {

        path = (String) values[0];

        // Only the user id comes from global data. The name, school and class come from values[1]
        // to values[3].
        dataEntity.setUserId(OverallData.getUserInfo().getUserId());

        dataEntity.setUserName((String) values[1]);

        dataEntity.setUserSchoolName((String) values[2]);

        dataEntity.setUserClassName((String) values[3]);

        // A null or empty path sends the form without a file.
        if (TextUtils.isEmpty(path)) {
            dataModel.getData("user/modifyInfo", dataEntity, String.class);
        } else {
            dataModel.getData("user/modifyInfo", dataEntity, new File(path), String.class);
        }
    }

    @Override
    public void succeed(String url, BaseEntity entity, Object object) {
        // The local path is set first. A non-empty server URL at the later step replaces it, and
        // an empty reply leaves the local path.
        if (!TextUtils.isEmpty(path)) {
            userInfoEntity.setUserHeadImageUrl(path);
        }
        userInfoEntity.setUserName(dataEntity.getUserName());
        userInfoEntity.setUserSchoolName(dataEntity.getUserSchoolName());
        userInfoEntity.setUserClassName(dataEntity.getUserClassName());
        userInfoEntity.setUserName(dataEntity.getUserName());
        String headUrl = (String) object;
        if (!TextUtils.isEmpty(headUrl)) {
            userInfoEntity.setUserHeadImageUrl(headUrl);
        }
        // The updated entity replaces the global user, so other screens read the new name and
        // image.
        OverallData.setUserInfo(userInfoEntity);
        Toast.makeText(currentActivity, entity.getResMessage() + "", Toast.LENGTH_SHORT).show();
    }
}
