/*
 * Shows the photos of a PhotoContainersEntity in a horizontal list, starting at a requested index.
 * The container arrives as the serializable "data" extra and the index as "position", which
 * defaults to 0 so the list opens at its first photo.
 */
package com.telvadex.calligraphy.mvp.view;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.telvadex.calligraphy.R;
import com.telvadex.calligraphy.adapter.ImageAdapter;
import com.telvadex.calligraphy.databinding.ActivityImageBinding;
import com.telvadex.calligraphy.entity.PhotoContainersEntity;

public class ImageActivity extends BaseActivity<Object, Object, ActivityImageBinding> {

    @Override
    public void initData() {
        mTitle_bar.setCentreText("所有课件");
        PhotoContainersEntity photoContainersEntity = (PhotoContainersEntity) getIntent().getExtras().getSerializable("data");
        ImageAdapter imageAdapter = new ImageAdapter(this, photoContainersEntity.getPhotoEntities(), null);
        setLinearAdapter(binding.recyclerView, LinearLayoutManager.HORIZONTAL, imageAdapter, null);
        binding.recyclerView.scrollToPosition(getIntent().getIntExtra("position", 0));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image;
    }
}
