/*
 * Lists the phone's photos for selection and pre-checks the ones chosen on a previous visit, which
 * arrive through the intent, before handing the list to the adapter.
 */
package com.telvadex.calligraphy.mvp.presenter;

import com.telvadex.calligraphy.entity.BaseEntity;
import com.telvadex.calligraphy.entity.PhotoContainersEntity;
import com.telvadex.calligraphy.entity.PhotoEntity;
import com.telvadex.calligraphy.mvp.view.BaseActivity;
import com.telvadex.calligraphy.utils.PicUtil;

/**
 * 手机相册
 */

public class PhotoPresenter extends BasePresenter<Object, PhotoEntity> {

    /**
     * Earlier selection from the launching intent; null when the screen opens without one.
     */
    private PhotoContainersEntity photoContainersEntity;//对比上次结果

    public PhotoPresenter(BaseActivity currentActivity) {
        super(currentActivity);
        photoContainersEntity = (PhotoContainersEntity) currentActivity.getIntent().getSerializableExtra("photoContainersEntity");
        requestData();
    }

    @Override
    public void requestData(Object... data) {
        adapterEntity = PicUtil.myPhoto(currentActivity);
        // Matching is skipped when there is no earlier selection or its type is 2, leaving the
        // check flags as PicUtil set them.
        if (photoContainersEntity != null && photoContainersEntity.getType() != 2 && photoContainersEntity.getPhotoEntities() != null) {
            for (int i = 0; i < photoContainersEntity.getPhotoEntities().size(); i++) {
                // Every earlier photo is compared with every listed photo, so the cost is the
                // product of both list sizes; a duplicate id only sets the flag again.
                for (int j = 0; j < adapterEntity.size(); j++) {
                    if (photoContainersEntity.getPhotoEntities().get(i).getId().equals(adapterEntity.get(j).getId())) {
                        //有相同，说明就一样
                        adapterEntity.get(j).setCheck(true);
                    }
                }
            }
        }
        getAdapterData(adapterEntity);
    }

    @Override
    public void succeed(String requestUrl, BaseEntity entity, Object data) {

    }
}
