/*
 * Loads the current user's cloud file list ten items at a time and also feeds a photo list saved
 * for a classroom into the adapter. The constructor asks for page 1 at once. onRefresh resets
 * pageIndex to 1 and onLoadMore advances it, and both send the same "cloud/list" request with the
 * current page. succeed hands the reply's resData to refreshUI. imageAdapter works apart from the
 * network: it reads JSON kept in shared preferences and fills adapterEntity from it.
 */
package com.telvadex.calligraphy.mvp.presenter;

import android.text.TextUtils;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.google.gson.Gson;
import com.telvadex.calligraphy.entity.BaseEntity;
import com.telvadex.calligraphy.entity.DistanceCoursewareEntity;
import com.telvadex.calligraphy.entity.FilesEntity;
import com.telvadex.calligraphy.entity.PhotoContainersEntity;
import com.telvadex.calligraphy.entity.PhotoEntity;
import com.telvadex.calligraphy.entity.RequestCoursewareEntity;
import com.telvadex.calligraphy.mvp.view.BaseActivity;
import com.telvadex.calligraphy.overall.OverallData;
import com.telvadex.calligraphy.utils.SharedPreferencesUtil;

import java.util.List;

/**
 * 功能描述：播放课件
 */

public class PlayCoursewarePresenter extends BasePresenter<List<DistanceCoursewareEntity>, PhotoEntity>
        implements OnRefreshListener, OnLoadMoreListener {

    //当前加载页
    private int pageIndex = 1;

    /**
     * Creating the presenter starts the first request, so the list loads with no call from the
     * activity.
     */
    public PlayCoursewarePresenter(BaseActivity activity) {
        super(activity);
        requestData();
    }

    @Override
    public void requestData(Object... values) {

        RequestCoursewareEntity requestCoursewareEntity = new RequestCoursewareEntity();

        requestCoursewareEntity.setUserId(OverallData.getUserInfo().getUserId());

        requestCoursewareEntity.setFileType(-1);

        requestCoursewareEntity.setPageIndex(pageIndex);

        requestCoursewareEntity.setPageSize(10);

        // The reply is parsed as FilesEntity and returns to succeed under the same "cloud/list"
        // key.
        dataModel.getData("cloud/list", requestCoursewareEntity, FilesEntity.class);
    }

    @Override
    public void succeed(String url, BaseEntity entity, Object object) {
        if (url.equals("cloud/list")) {
            FilesEntity filesEntity = ((FilesEntity) object);
            // A reply with null resData makes no refreshUI call, so the view keeps what it already
            // shows.
            if (filesEntity.getResData() != null) {
                refreshUI(filesEntity.getResData());
            }
        }
    }

    /**
     * 图片适配
     */
    public void imageAdapter() {

        // The intent's "classroomNumber" extra is the preferences key, and "" is the default, so a
        // missing entry skips parsing.
        String jsonString = SharedPreferencesUtil.getStringData(currentActivity.getIntent().getStringExtra("classroomNumber"), "");
        if (!TextUtils.isEmpty(jsonString)) {
            PhotoContainersEntity photoContainersEntity = new Gson().fromJson(jsonString, PhotoContainersEntity.class);
            if (photoContainersEntity != null) {
                // A container of type 2 is ignored, and adapterEntity keeps its earlier contents.
                if (photoContainersEntity.getType() != 2) {
                    adapterEntity = photoContainersEntity.getPhotoEntities();
                }
            }
        }

        // This runs even when nothing was parsed, so the adapter always gets the current
        // adapterEntity.
        getAdapterData(adapterEntity);
    }

    @Override
    public void onRefresh() {
        // After two load-mores pageIndex is 3, and refresh sets it back to 1 before asking again.
        pageIndex = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        // The increment comes before the request, so from page 1 this asks for page 2.
        pageIndex++;
        requestData();
    }
}
