/*
 * Records microphone audio for one cell of a 10 by 10 grid on a written page, and uploads it when
 * the pen leaves that cell or stays idle. The constructor takes the starting cell from the given
 * pen data, and run records to pageId_row_column.aac in a per-classroom folder. Each later pen
 * record goes to isSwitchover, which restarts a three-minute idle timer on OverallData.hd and
 * compares cells. A cell change or the timer calls stopRecording, which stops, releases and
 * uploads the file.
 */
package com.telvadex.calligraphy.thread;

import android.media.MediaRecorder;

import com.telvadex.calligraphy.bluetooth.ReadDataUtil;
import com.telvadex.calligraphy.entity.MQDataEntity;
import com.telvadex.calligraphy.entity.NotePoint;
import com.telvadex.calligraphy.entity.VideoInfoEntity;
import com.telvadex.calligraphy.overall.OverallData;
import com.telvadex.calligraphy.utils.FileUtil;
import com.telvadex.calligraphy.utils.LogUtils;
import com.telvadex.calligraphy.utils.StringUtil;
import com.telvadex.calligraphy.utils.http.UpLoadFileUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecorderThread extends Thread {
    /**
     * The 1-based grid cell of the current recording, 0 when a point lies beyond the thresholds;
     * pageId forms part of the file name.
     */
    private int row, column,pageId;
    private MediaRecorder mediarecorder;
    /**
     * Full path of the current recording; set in run and read by upLoadVideo.
     */
    public String voicePath = "";
    private String penDataDir = OverallData.sdkPath + "com.telvadex.calligraphy/original/";
    private String classroomNumber;

    /**
     * Cancels the idle timer, stops and releases the recorder so the file is complete, then
     * uploads it. Resetting row and column to 0 makes the next point in any grid cell count as a
     * switch. Exceptions, e.g. stopping a recorder that never started, are only printed, and
     * nothing is uploaded then.
     */
    public void stopRecording() {
        OverallData.hd.removeCallbacks(idleStop);
        try {
            mediarecorder.stop();
            mediarecorder.release();
            upLoadVideo();
            row = 0;
            column = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public RecorderThread(MQDataEntity dataEntity, String classroomNumber) {
        // With a null entity, classroomNumber stays null and row, column and pageId stay 0.
        if (dataEntity != null) {
            this.classroomNumber=classroomNumber;
            Map<String, Integer> map = getRowAndColumn(dataEntity);
            row = map.get("row");
            column = map.get("column");
            pageId=dataEntity.getPageId();
        }
    }

    private void upLoadVideo() {
        VideoInfoEntity infoEntity = new VideoInfoEntity();
        infoEntity.setVideoMD5("");
        infoEntity.setClassroomNumber(classroomNumber);
        infoEntity.setCreateTime(StringUtil.getLongTimeToString(System.currentTimeMillis()));
        infoEntity.setUserId(OverallData.getUserInfo().getUserId());
        // Duration is sent as a fixed 10 and the MD5 as empty; the size is the recorded file's
        // length in bytes.
        infoEntity.setVideoDuration(10);
        infoEntity.setVideoSize((int) new File(voicePath).length());
        // Row-major index over 10 columns: row 3, column 4 gives (3-1)*10+4 = 24.
        infoEntity.setVideoPosition((row - 1) * 10 + column);
        UpLoadFileUtil fileUtil = new UpLoadFileUtil();
        fileUtil.postRenewalUpRequest(new File(voicePath), 0, infoEntity, null);
    }

    @Override
    public void run() {
        // Example: page 7, row 2, column 5 records to penDataDir + classroomNumber + "/7_2_5.aac".
        String fileName = pageId + "_" + row + "_" + column + ".aac";
        voicePath = penDataDir + classroomNumber + "/" + fileName;
        LogUtils.i("保存语音报错", voicePath);
        File file = new File(voicePath);
        if (!file.exists()) {
            FileUtil.createMkdirsFile(voicePath.replace(fileName, ""), fileName);
        }
        if (mediarecorder == null) {
            mediarecorder = new MediaRecorder();
        }
        // 设置麦克风
        mediarecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediarecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
        mediarecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mediarecorder.setOutputFile(file.getAbsolutePath());
        // A failure in prepare or start is only logged, and run ends with nothing recording.
        try {
            mediarecorder.prepare();
            mediarecorder.start();
        } catch (Exception e) {
            LogUtils.i("报错返回", e.getMessage());
        }
    }

    /**
     * Held in a field so the same Runnable posted by isSwitchover can be cancelled through
     * removeCallbacks.
     */
    private Runnable idleStop = new Runnable() {
        @Override
        public void run() {
            stopRecording();
        }
    };

    /**
     * Every call restarts the 180000 ms (3 min) idle timer. Returns false while the pen stays in
     * the same cell; otherwise stops and uploads (which cancels the timer), then returns true.
     */
    public boolean isSwitchover(MQDataEntity dataEntity) {
        OverallData.hd.removeCallbacks(idleStop);
        OverallData.hd.postDelayed(idleStop, 180000);
        Map<String, Integer> map = getRowAndColumn(dataEntity);
        LogUtils.i("保存语音", map.get("row") + "---" + row + "---" + map.get("column") + "---" + column);
        // The map values are Integer, and == against the int fields unboxes them, so cells compare
        // by number.
        if (map.get("row") == row && map.get("column") == column) {
            return false;
        }
        stopRecording();
        return true;
    }

    /**
     * Takes the record's middle point (index size/2, so 5 points give index 2), parses its first
     * two strings as x and y, maps them through ReadDataUtil.parseDrawXY, then buckets the result
     * by thresholds.
     */
    private Map<String, Integer> getRowAndColumn(MQDataEntity dataEntity) {
        Map<String, Integer> map = new HashMap<>();
        int row = 0, column = 0;
        List<List<String>> data = dataEntity.getData();
        List<String> penLeftAndBottom = data.get(dataEntity.getData().size() / 2);
        double left = Double.parseDouble(penLeftAndBottom.get(0));
        double bottom = Double.parseDouble(penLeftAndBottom.get(1));
        NotePoint point = ReadDataUtil.parseDrawXY(new NotePoint(left, bottom));
        // Row bands alternate between two heights: py 35.0 is above 31.61 and at most 41.42, so
        // row 2; above 153.82 the row stays 0.
        if (point.getPY() <= 31.61f) {
            row = 1;
        } else if (point.getPY() <= 41.42f) {
            row = 2;
        } else if (point.getPY() <= 59.71f) {
            row = 3;
        } else if (point.getPY() <= 69.52f) {
            row = 4;
        } else if (point.getPY() <= 87.81f) {
            row = 5;
        } else if (point.getPY() <= 97.62f) {
            row = 6;
        } else if (point.getPY() <= 115.91f) {
            row = 7;
        } else if (point.getPY() <= 125.72f) {
            row = 8;
        } else if (point.getPY() <= 144.01f) {
            row = 9;
        } else if (point.getPY() <= 153.82f) {
            row = 10;
        }
        // Column 1 runs up to 19.18, then each column is 9.81 wide: px 50.0 lies in column 5
        // (48.61 < 50.0 <= 58.42); beyond 107.47 the column stays 0.
        if (point.getPX() <= 19.18f) {
            column = 1;
        } else if (point.getPX() <= 28.99f) {
            column = 2;
        } else if (point.getPX() <= 38.80f) {
            column = 3;
        } else if (point.getPX() <= 48.61f) {
            column = 4;
        } else if (point.getPX() <= 58.42f) {
            column = 5;
        } else if (point.getPX() <= 68.23f) {
            column = 6;
        } else if (point.getPX() <= 78.04f) {
            column = 7;
        } else if (point.getPX() <= 87.85f) {
            column = 8;
        } else if (point.getPX() <= 97.66f) {
            column = 9;
        } else if (point.getPX() <= 107.47f) {
            column = 10;
        }
        map.put("row", row);
        map.put("column", column);
        return map;
    }

}
