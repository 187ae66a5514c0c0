/*
 * Lists remote courseware in a two-column grid and, on a tap, saves the chosen item and closes.
 * DistanceCoursewarePresenter delivers the list to getAdapterData. getItem wraps the choice in a
 * PhotoContainersEntity and stores it as JSON in shared preferences, under the classroom number
 * taken from the launching intent.
 */
package com.telvadex.calligraphy.mvp.view;

import android.view.View;

import com.google.gson.Gson;
import com.telvadex.calligraphy.R;
import com.telvadex.calligraphy.adapter.DistanceCoursewareAdapter;
import com.telvadex.calligraphy.databinding.ActivityDistanceCoursewareBinding;
import com.telvadex.calligraphy.entity.DistanceCoursewareEntity;
import com.telvadex.calligraphy.entity.PhotoContainersEntity;
import com.telvadex.calligraphy.interfaces.OnRecyclerItemClickListener;
import com.telvadex.calligraphy.mvp.presenter.DistanceCoursewarePresenter;
import com.telvadex.calligraphy.utils.SharedPreferencesUtil;

import java.util.List;

public class DistanceCoursewareActivity extends BaseActivity<Object, DistanceCoursewareEntity, ActivityDistanceCoursewareBinding> implements OnRecyclerItemClickListener {
    @Override
    public void initData() {
        mTitle_bar.setCentreText("远程课件");
        new DistanceCoursewarePresenter(this);
    }

    @Override
    public void getAdapterData(List<DistanceCoursewareEntity> adapterData) {
        super.getAdapterData(adapterData);
        // A fresh adapter is built on every delivery instead of updating an existing one.
        DistanceCoursewareAdapter adapteer = new DistanceCoursewareAdapter(this, adapterData, null);
        setGridAdapter(binding.recyclerView, 2, adapteer, this);
    }

    @Override
    public void getItem(View view, List list, int position) {
        // Type 2 is set together with the courseware entity, and the tapped row is read from the
        // inherited adapterData rather than from the list argument.
        PhotoContainersEntity photoContainersEntity = new PhotoContainersEntity();
        photoContainersEntity.setType(2);
        photoContainersEntity.setDistanceCoursewareEntity(adapterData.get(position));
        String json = new Gson().toJson(photoContainersEntity);
        SharedPreferencesUtil.saveStringData(getIntent().getStringExtra("classroomNumber"), json);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_distance_courseware;
    }
}
