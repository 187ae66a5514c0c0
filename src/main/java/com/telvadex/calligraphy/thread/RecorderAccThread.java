/*
 * Records microphone audio as AAC in an ADTS stream to test_aac.aac under OverallData.sdkPath,
 * creating the file if needed. run prepares and starts the recorder, then posts a stop to
 * OverallData.hd after 20000 ms. If prepare fails, it logs the error and returns without starting
 * or scheduling the stop.
 */
package com.telvadex.calligraphy.thread;

import android.media.MediaRecorder;

import com.telvadex.calligraphy.overall.OverallData;
import com.telvadex.calligraphy.utils.FileUtil;
import com.telvadex.calligraphy.utils.LogUtils;

import java.io.File;

/**
 * 录制音频，AAC格式的
 */
public class RecorderAccThread extends Thread {

    private MediaRecorder mediarecorder;

    @Override
    public void run() {
        File file = new File(OverallData.sdkPath + "test_aac.aac");
        if (!file.exists()) {
            FileUtil.createMkdirsFile(OverallData.sdkPath, "test_aac.aac");
        }
        if (mediarecorder == null) {
            mediarecorder = new MediaRecorder();
        }
        // 设置麦克风
        mediarecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediarecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
        mediarecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mediarecorder.setOutputFile(file.getAbsolutePath());
        try {
            mediarecorder.prepare();
        } catch (Exception e) {
            LogUtils.i("报错返回", e.getMessage());
            return;
        }
        mediarecorder.start();
        // The stop runs later on the handler's thread, so the recording continues after run has
        // returned.
        OverallData.hd.postDelayed(new Runnable() {
            @Override
            public void run() {
                mediarecorder.stop();
            }
        }, 20000);
    }
}
