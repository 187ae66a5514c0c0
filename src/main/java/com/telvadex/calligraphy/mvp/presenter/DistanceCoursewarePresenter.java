/*
 * Loads the current user's cloud file list when built and hands it to the adapter.
 */
package com.telvadex.calligraphy.mvp.presenter;

import com.telvadex.calligraphy.entity.BaseEntity;
import com.telvadex.calligraphy.entity.DistanceCoursewareEntity;
import com.telvadex.calligraphy.entity.FilesEntity;
import com.telvadex.calligraphy.entity.LoginEntity;
import com.telvadex.calligraphy.mvp.view.BaseActivity;
import com.telvadex.calligraphy.overall.OverallData;

/**
 * 远程课件
 */
public class DistanceCoursewarePresenter extends BasePresenter<Object, DistanceCoursewareEntity> {
    public DistanceCoursewarePresenter(BaseActivity currentActivity) {
        super(currentActivity);
        requestData();
    }

    @Override
    public void requestData(Object... data) {
        // LoginEntity is used here only to carry the user id.
        LoginEntity loginEntity = new LoginEntity();
        loginEntity.setUserId(OverallData.getUserInfo().getUserId());
        dataModel.getData("cloud/list", loginEntity, FilesEntity.class);
    }

    @Override
    public void succeed(String url, BaseEntity baseEntity, Object data) {
        if (url.equals("cloud/list")) {
            FilesEntity entity = (FilesEntity) data;
            // A missing list leaves the adapter untouched; the reply itself is cast without a null
            // check.
            if (entity.getResData() != null) {
                getAdapterData(entity.getResData());
            }

        }
    }
}
