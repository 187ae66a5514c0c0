/*
 * Fetches the details of the classroom named by the "classroomNumber" intent extra as soon as it
 * is built, and hands the parsed result to the UI.
 */
package com.telvadex.calligraphy.mvp.presenter;

import com.telvadex.calligraphy.entity.BaseEntity;
import com.telvadex.calligraphy.entity.ClassroomDetailsEntity;
import com.telvadex.calligraphy.entity.CreateClassroomEntity;
import com.telvadex.calligraphy.mvp.view.BaseActivity;

public class ClassroomDetailsPresenter extends BasePresenter<ClassroomDetailsEntity, ClassroomDetailsEntity.ClassroomDetailViewModelListBean> {
    private String classroomNumber;

    public ClassroomDetailsPresenter(BaseActivity currentActivity) {
        super(currentActivity);
        classroomNumber = currentActivity.getIntent().getStringExtra("classroomNumber");
        requestData();
    }

    @Override
    public void requestData(Object... data) {
        // The number travels in a CreateClassroomEntity body; it is null if the extra is absent.
        CreateClassroomEntity createClassroomEntity=new CreateClassroomEntity();
        createClassroomEntity.setClassroomNumber(classroomNumber);
        dataModel.getData("classroom/detail",createClassroomEntity,ClassroomDetailsEntity.class);
    }

    @Override
    public void succeed(String url, BaseEntity baseEntity, Object data) {
        // Every reply is treated as the details result. A null result reaches refreshUI as null.
        dataEntity=(ClassroomDetailsEntity)data;
        refreshUI(dataEntity);
    }
}
