/*
 * Fetches the teacher's cloud files ten at a time with file type 1 and feeds them to the classroom
 * activity's document list. requestData sends the current pageIndex, and succeed adds each
 * non-empty page to adapterEntity and then passes the whole list back. succeed casts the activity
 * to TeacherClassroomActivity, so this presenter only works with that activity. onRefresh resets
 * to page 1 and empties the list before requesting, while onLoadMore advances the page first.
 */
package com.telvadex.calligraphy.mvp.presenter;

import android.widget.Toast;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.telvadex.calligraphy.entity.BaseEntity;
import com.telvadex.calligraphy.entity.DistanceCoursewareEntity;
import com.telvadex.calligraphy.entity.FilesEntity;
import com.telvadex.calligraphy.entity.RequestCoursewareEntity;
import com.telvadex.calligraphy.mvp.view.BaseActivity;
import com.telvadex.calligraphy.mvp.view.TeacherClassroomActivity;
import com.telvadex.calligraphy.overall.OverallData;

/**
 * 上课选择学案
 */
public class StudiesTheDocumentPresenter extends BasePresenter<Object, DistanceCoursewareEntity> implements OnRefreshListener, OnLoadMoreListener {

    //分页索引 从1开始
    private int pageIndex = 1;

    public StudiesTheDocumentPresenter(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void requestData(Object... objects) {
        RequestCoursewareEntity requestCoursewareEntity = new RequestCoursewareEntity();
        requestCoursewareEntity.setUserId(OverallData.getUserInfo().getUserId());
        requestCoursewareEntity.setFileType(1);
        requestCoursewareEntity.setPageIndex(pageIndex);
        requestCoursewareEntity.setPageSize(10);
        dataModel.getData("cloud/list", requestCoursewareEntity, FilesEntity.class);

    }

    @Override
    public void succeed(String url, BaseEntity baseEntity, Object data) {

        if (url.equals("cloud/list")){
            FilesEntity filesEntity = (FilesEntity) data;
            if (filesEntity.getResData() != null && filesEntity.getResData().size()>0){
                // This page is appended to the ones already shown.
                adapterEntity.addAll(filesEntity.getResData());
            }else {
                // An empty or null page shows this toast, yet the unchanged list is still handed
                // to the activity below.
                Toast.makeText(currentActivity, "没有获取更多学案", Toast.LENGTH_SHORT).show();
            }
            ((TeacherClassroomActivity)currentActivity).studiesTheDocumentAdapter(adapterEntity);
        }

    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        adapterEntity.clear();
        requestData();
    }

    @Override
    public void onLoadMore() {
        // The index grows even when the last page came back empty, so after an empty page 3 the
        // next pull asks for page 4.
        pageIndex++;
        requestData();
    }
}
