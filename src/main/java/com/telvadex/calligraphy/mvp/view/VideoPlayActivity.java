/*
 * Plays one video from a classroom's list and lets the user switch videos, go full screen, upload
 * or share. The start index comes from the intent; getAdapterData later receives the list and
 * calls initVideo to load the file at that index, while refreshUI fills in the classroom details.
 * Tapping a list item moves position and reloads the player. The full-screen screen returns its
 * playback time through onActivityResult, so playback resumes from there.
 */
package com.telvadex.calligraphy.mvp.view;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.telvadex.calligraphy.R;
import com.telvadex.calligraphy.adapter.VideoPlayAdapter;
import com.telvadex.calligraphy.databinding.ActivityVideoPlayBinding;
import com.telvadex.calligraphy.entity.MainItemEntity;
import com.telvadex.calligraphy.entity.realm.VideoRealm;
import com.telvadex.calligraphy.interfaces.OnRecyclerItemClickListener;
import com.telvadex.calligraphy.mvp.presenter.VideoPlayPresenter;
import com.telvadex.calligraphy.utils.MyMediaController;

import java.util.List;

public class VideoPlayActivity extends BaseActivity<MainItemEntity, VideoRealm, ActivityVideoPlayBinding> implements OnRecyclerItemClickListener<VideoRealm> {
    /**
     * Index into adapterData of the video being played; it is 0 when the caller passes none.
     */
    private int position;
    private VideoPlayPresenter presenter;
    private MyMediaController myMediaController;

    @Override
    public void initData() {
        mTitle_bar.setBackgroundType(1);
        mTitle_bar.setRight_tv("分享");
        mTitle_bar.getRightLayout().setOnClickListener(this);
        // The upload button is offered only for the user's own videos; initVideo later hides it
        // again once the current video is uploaded.
        if (getIntent().getBooleanExtra("isMy", false)) {
            binding.tvUpload.setVisibility(View.VISIBLE);
            setOnViewClick(binding.tvUpload);
        } else {
            binding.tvUpload.setVisibility(View.GONE);
        }

        position = getIntent().getIntExtra("position", 0);
        presenter = new VideoPlayPresenter(this, binding);
    }

    @Override
    public void onViewClick(View v) {
        if (R.id.tv_upload == v.getId()) {
            // Upload, full screen and share all act on the video at position, which requires the
            // list to have arrived; only the share branch checks for an empty list.
            presenter.requestData(adapterData.get(position));
        } else if (v.getId() == R.id.image_full_screen) {
            Intent intent = new Intent(this, FullScreenVideoActivity.class);
            intent.putExtra("path", adapterData.get(position).getFilePath());
            // Passes the current playback time in milliseconds so the full-screen player can
            // continue from it.
            intent.putExtra("msec", binding.videoView.getCurrentPosition());
            startActivityForResult(intent, 101);
        } else if (v.getId() == R.id.layout_right) {
            if (adapterData != null && adapterData.size() > 0) {
                // Sharing works only after upload: a video whose state is anything other than 已上传
                // gets a toast instead.
                if ("已上传".equals(adapterData.get(position).getUpState())) {
                    presenter.getVideos(adapterData.get(position));
                } else {
                    Toast.makeText(app, "请先上传该视频", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void refreshUI(MainItemEntity mainItemEntity) {
        super.refreshUI(mainItemEntity);
        binding.tv1.setText(mainItemEntity.getClassroomHostUserName() + " 录制");
        binding.tv2.setText("课堂主题: " + mainItemEntity.getClassroomTopic());
        binding.tv3.setText("创建时间: " + mainItemEntity.getClassroomStartTime());
    }

    @Override
    public void getAdapterData(List<VideoRealm> list) {
        super.getAdapterData(list);
        VideoPlayAdapter adapter = new VideoPlayAdapter(this, list, null);
        setLinearAdapter(binding.recyclerView, LinearLayoutManager.HORIZONTAL, adapter, this);
        initVideo();
    }

    private void initVideo() {
        // Runs again on every item switch, so the upload button follows the selected video: hidden
        // once uploaded, shown for the user's own videos, and otherwise left as initData set it.
        if ("已上传".equals(adapterData.get(position).getUpState())) {
            binding.tvUpload.setVisibility(View.GONE);
        } else if (getIntent().getBooleanExtra("isMy", false)) {
            binding.tvUpload.setVisibility(View.VISIBLE);
        }
        binding.videoView.setVideoPath(adapterData.get(position).getFilePath());
        // A new controller is created and attached for each video loaded.
        myMediaController = new MyMediaController(this, this);
        binding.videoView.setMediaController(myMediaController);
        binding.videoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses playback whenever the screen leaves the foreground.
        binding.videoView.pause();
    }

    @Override
    public void getItem(View view, List<VideoRealm> list, int position) {
        this.position = position;
        initVideo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reattaches the controller and seeks to the time returned by the full-screen player,
        // using 0 when that extra is absent.
        if (requestCode == 101) {
            binding.videoView.setMediaController(myMediaController);
            binding.videoView.seekTo(data.getIntExtra("msec", 0));
            binding.videoView.start();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_play;
    }
}
