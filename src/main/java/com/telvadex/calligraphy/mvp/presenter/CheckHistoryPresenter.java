/*
 * Loads the recorded items for the classroom in the "classroomNumber" intent extra when built, and
 * passes only the image entries to the adapter. succeed keeps entries whose path ends in jpg or
 * png. It calls getAdapterData only when at least one such entry is found.
 */
package com.telvadex.calligraphy.mvp.presenter;

import android.text.TextUtils;

import com.telvadex.calligraphy.entity.BaseEntity;
import com.telvadex.calligraphy.entity.ClassroomVideoEntity;
import com.telvadex.calligraphy.entity.PhotoEntity;
import com.telvadex.calligraphy.mvp.view.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 回看历史
 */
public class CheckHistoryPresenter extends BasePresenter<Object, PhotoEntity> {

    public CheckHistoryPresenter(BaseActivity currentActivity) {
        super(currentActivity);
        requestData();
    }

    @Override
    public void requestData(Object... data) {
        Map<String, Object> map = new HashMap<>();
        map.put("classroomNumber", currentActivity.getIntent().getStringExtra("classroomNumber"));
        dataModel.getData("video/videoList", map, ClassroomVideoEntity.class);
    }

    @Override
    public void succeed(String url, BaseEntity baseEntity, Object data) {
        if (url.equals("video/videoList")) {
            ClassroomVideoEntity entity = (ClassroomVideoEntity) data;
            if (entity != null && entity.getResData() != null) {
                // A fresh list for each reply, so entries from an earlier reply are not kept.
                adapterEntity = new ArrayList();
                if (entity.getResData() != null) {
                    for (int i = 0; i < entity.getResData().size(); i++) {
                        String path = entity.getResData().get(i).getVideoPath();
                        // The extension is the text after the last dot, compared case-sensitively:
                        // "a/b.jpg" is kept, while "a/b.JPG" and "a/b.mp4" are skipped. A path
                        // with no dot compares the whole path.
                        if (!TextUtils.isEmpty(path) && (path.substring(path.lastIndexOf(".") + 1).equals("jpg") || path.substring(path.lastIndexOf(".") + 1).equals("png"))) {
                            // 图片格式
                            PhotoEntity photoEntity = new PhotoEntity();
                            photoEntity.setPath(entity.getResData().get(i).getVideoPath());
                            adapterEntity.add(photoEntity);
                        }
                    }
                }
                // With no images found, the adapter is not called at all.
                if (adapterEntity.size() > 0) {
                    getAdapterData(adapterEntity);
                }
            }
        }
    }
}
