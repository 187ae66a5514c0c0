/*
 * Plays a video full screen from a given path and start offset, and hands the playback position
 * back to the caller. The full-screen button and the back key both stop playback and return result
 * code 101 with the current position in "msec", so the caller can resume where viewing stopped.
 */
package com.telvadex.calligraphy.mvp.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.telvadex.calligraphy.R;
import com.telvadex.calligraphy.databinding.ActivityFullScreenVideoBinding;
import com.telvadex.calligraphy.utils.MyMediaController;

public class FullScreenVideoActivity extends BaseActivity<Object, Object, ActivityFullScreenVideoBinding> {

    private MyMediaController myMediaController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The full-screen window flag is set before the base onCreate runs.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        mTitle_bar.setVisibility(View.GONE);
        binding.videoView.setVideoPath(getIntent().getStringExtra("path"));
        myMediaController = new MyMediaController(this, this);
        binding.videoView.setMediaController(myMediaController);
        // A missing "msec" extra means 0, so playback then starts from the beginning.
        binding.videoView.seekTo(getIntent().getIntExtra("msec", 0));
        binding.videoView.start();
    }

    @Override
    public void onViewClick(View v) {
        if (v.getId() == R.id.image_full_screen) {
            Intent intent = new Intent();
            // The position is read before stopPlayback, because that call releases the player.
            intent.putExtra("msec", binding.videoView.getCurrentPosition());
            binding.videoView.stopPlayback();
            setResult(101, intent);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("msec", binding.videoView.getCurrentPosition());
        binding.videoView.stopPlayback();
        setResult(101, intent);
        super.onBackPressed();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_full_screen_video;
    }
}
