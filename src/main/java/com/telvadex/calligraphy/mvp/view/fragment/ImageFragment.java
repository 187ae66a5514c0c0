/*
 * The constructor keeps the photo, the activity and the pager. onCreateView wires the pager and
 * the activity's click handler into the zoom view, then loads the photo path with GlideUtil. The
 * binding is not kept, so nothing touches the views after creation.
 */
package com.telvadex.calligraphy.mvp.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvadex.calligraphy.databinding.ImageFragmentItemBinding;
import com.telvadex.calligraphy.entity.PhotoEntity;
import com.telvadex.calligraphy.mvp.view.TeacherClassroomActivity;
import com.telvadex.calligraphy.utils.GlideUtil;
import com.telvadex.calligraphy.view.NoScrollViewPager;

/**
 * 共享课件里的一张图片：可双指放大，放大时外层 ViewPager 不能翻页；单击切换课堂菜单栏
 */
public class ImageFragment extends BaseFragment<Object, Object> {

    private PhotoEntity photoEntity;
    private TeacherClassroomActivity teacherClassroomActivity;
    private NoScrollViewPager viewPager;

    public ImageFragment(PhotoEntity photoEntity, TeacherClassroomActivity activity, NoScrollViewPager viewPager) {
        this.photoEntity = photoEntity;
        this.teacherClassroomActivity = activity;
        // Setting the base field here means BaseFragment.onAttach finds it non-null and keeps this
        // activity.
        this.activity = activity;
        this.viewPager = viewPager;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ImageFragmentItemBinding binding = ImageFragmentItemBinding.inflate(inflater, container, false);
        binding.zoomImageLayoutView.setNoScrollViewPager(viewPager);
        binding.zoomImageLayoutView.setOnZoomViewClickInterface(teacherClassroomActivity);
        GlideUtil.loadPhotoImage(teacherClassroomActivity, binding.iv1, photoEntity.getPath());
        return binding.getRoot();
    }
}
