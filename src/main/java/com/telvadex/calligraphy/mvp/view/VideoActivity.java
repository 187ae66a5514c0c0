/*
 * Lists classroom videos in a two-column grid and opens the player for the tapped one. The
 * presenter is created in initData, and the list arrives in getAdapterData, which builds the
 * adapter and grid with this activity as the item listener. getItem then forwards the tapped
 * position along with the classroom number, the presenter's isMy flag and the main item entity
 * this screen received.
 */
package com.telvadex.calligraphy.mvp.view;

import android.content.Intent;
import android.view.View;

import com.telvadex.calligraphy.R;
import com.telvadex.calligraphy.adapter.VideoAdapter;
import com.telvadex.calligraphy.databinding.ActivityVideoBinding;
import com.telvadex.calligraphy.entity.realm.VideoRealm;
import com.telvadex.calligraphy.interfaces.OnRecyclerItemClickListener;
import com.telvadex.calligraphy.mvp.presenter.VideoPresenter;

import java.util.List;

public class VideoActivity extends BaseActivity<Object, VideoRealm, ActivityVideoBinding> implements OnRecyclerItemClickListener<VideoRealm> {
    private VideoPresenter presenter;

    @Override
    public void initData() {
        mTitle_bar.setCentreText("课堂视频");
        mTitle_bar.setBackgroundType(1);
        presenter = new VideoPresenter(this);
    }

    @Override
    public void getAdapterData(List<VideoRealm> list) {
        super.getAdapterData(list);
        // A new adapter is built for every list delivered.
        VideoAdapter adapter = new VideoAdapter(this, list, null);
        setGridAdapter(binding.recyclerView, 2, adapter, this);
    }

    @Override
    public void getItem(View view, List<VideoRealm> list, int position) {
        Intent intent = new Intent(this, VideoPlayActivity.class);
        // The player indexes its own list with this position, so both screens must see the videos
        // in the same order for the tapped video to be the one played.
        intent.putExtra("position", position);
        intent.putExtra("classroomNumber", getIntent().getStringExtra("classroomNumber"));
        intent.putExtra("isMy", presenter.isMy);
        intent.putExtra("mainItemEntity", getIntent().getSerializableExtra("mainItemEntity"));
        startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video;
    }

}
