/*
 * Records microphone audio to an AAC file tied to one cell of a character grid, and plays such
 * files back. The constructor finds the cell from the middle point of the pen data and builds two
 * threads that share a bounded queue. AudioRecorder puts 16-bit mono PCM chunks on it;
 * AudioEncorder takes them, feeds a MediaCodec AAC encoder and writes each output frame, prefixed
 * with an ADTS header, to the file. startRecord starts both threads, stopRecord only clears their
 * loop flags, and isSwitchover, called for each new pen data, re-arms a three-minute timeout and
 * stops recording when the cell changes.
 */
package com.telvadex.calligraphy.utils;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.util.Log;
import android.widget.Toast;

import com.telvadex.calligraphy.bluetooth.ReadDataUtil;
import com.telvadex.calligraphy.entity.MQDataEntity;
import com.telvadex.calligraphy.entity.NotePoint;
import com.telvadex.calligraphy.overall.OverallData;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;

/**
 * Description: 录制语音的封装
 */
public class AudioRecordManager
{
    private AudioRecorder mAudioRecorder;
    private AudioEncorder mAudioEncorder;
    /**
     * Hands chunks from recorder to encoder, with a capacity of 1024 chunks: put blocks the
     * recorder when it is full and take blocks the encoder when it is empty. It stays null when
     * the constructor got null data.
     */
    private ArrayBlockingQueue queue;
    private String tag = "AudioRecordManager";

    /**
     * These values must match the encoder format and the ADTS header, whose freqIdx 4 and chanCfg
     * 1 describe the same rate and channel count.
     */
    private final int sampleRateInHz = 44100;
    private final int channelConfig = AudioFormat.CHANNEL_IN_MONO;
    private final int audioFormat = AudioFormat.ENCODING_PCM_16BIT;

    private MediaPlayer mediaPlayer;
    private String audioFilePath;
    private String penDataDir = OverallData.sdkPath + "com.telvadex.calligraphy/original/";
    private String classroomNumber;

    /**
     * The cell is fixed at construction. It names the output file and is compared against later
     * data in isSwitchover; 0 means the point fell outside the grid.
     */
    private int row;
    private int column;

    private int pageId;

    /**
     * isSwitchover posts this with a 180000 ms delay and removes it on each later call, so it runs
     * only after three minutes with no new pen data.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            //表示超时了
            stopRecord();
        }
    };

    /**
     * With null data nothing is built, so startRecord must not be called on such an instance.
     */
    public AudioRecordManager(MQDataEntity mqData, String classroomNumber) {
        if (mqData != null) {
            this.classroomNumber = classroomNumber;
            Map<String, Integer> map = getRowAndColumn(mqData);
            row = map.get("row");
            column = map.get("column");
            pageId = mqData.getPageId();
            queue = new ArrayBlockingQueue(1024);

            mAudioRecorder = new AudioRecorder();
            mAudioEncorder = new AudioEncorder();
        }
    }

    /**
     * A Thread can be started only once, so a second call throws IllegalThreadStateException and
     * one instance records one take.
     */
    public void startRecord() {
        mAudioRecorder.start();
        mAudioEncorder.start();
    }

    /**
     * Neither thread is joined or interrupted. Each one leaves its loop the next time it checks
     * its flag and then releases its own resources.
     */
    public void stopRecord() {
        //停止录音
        if (mAudioRecorder != null) {
            mAudioRecorder.stopRecording();
        }

        //停止编码
        if (mAudioEncorder != null) {
            mAudioEncorder.stopEncording();
        }
    }

    /**
     * 根据中间的数据点判断所在的行和列，超出范围时为0
     * @param mqData
     */
    private Map<String, Integer> getRowAndColumn(MQDataEntity mqData){
        Map<String, Integer> pointMap = new HashMap<>();

        int rowFinal = 0;
        int columnFinal = 0;

        //取中间的数据点
        List<List<String>> dataList = mqData.getData();
        // size/2 picks the middle point: both 5 points and 4 points give index 2. An empty data
        // list makes get throw IndexOutOfBoundsException. Each point holds x and y as strings at
        // positions 0 and 1, and the bands below test the converted point.
        int middleIndex = mqData.getData().size() / 2;
        List<String> mqPoint = dataList.get(middleIndex);
        double x = Double.parseDouble(mqPoint.get(0));
        double y = Double.parseDouble(mqPoint.get(1));
        NotePoint centerPoint = new NotePoint(x, y);
        centerPoint = ReadDataUtil.parseDrawXY(centerPoint);
        // The upper bounds rise and the first match wins, with no lower bound. Any PY up to 31.61,
        // negatives included, is row 1; only PY above 153.82 stays 0. The steps alternate between
        // 9.81 and 18.29. E.g. PY 50.0 passes 31.61 and 41.42 and stops at 59.71, giving row 3.
        if(centerPoint.getPY() <= 31.61f){
            rowFinal = 1;
        }else if(centerPoint.getPY() <= 41.42f){
            rowFinal = 2;
        }else if(centerPoint.getPY() <= 59.71f){
            rowFinal = 3;
        }else if(centerPoint.getPY() <= 69.52f){
            rowFinal = 4;
        }else if(centerPoint.getPY() <= 87.81f){
            rowFinal = 5;
        }else if(centerPoint.getPY() <= 97.62f){
            rowFinal = 6;
        }else if(centerPoint.getPY() <= 115.91f){
            rowFinal = 7;
        }else if(centerPoint.getPY() <= 125.72f){
            rowFinal = 8;
        }else if(centerPoint.getPY() <= 144.01f){
            rowFinal = 9;
        }else if(centerPoint.getPY() <= 153.82f){
            rowFinal = 10;
        }

        // Columns follow the same scheme with an even step of 9.81. PX 40.0 passes 19.18, 28.99
        // and 38.8 and lands in column 4; PX above 107.47 gives 0.
        if(centerPoint.getPX() <= 19.18f){
            columnFinal = 1;
        }else if(centerPoint.getPX() <= 28.99f){
            columnFinal = 2;
        }else if(centerPoint.getPX() <= 38.8f){
            columnFinal = 3;
        }else if(centerPoint.getPX() <= 48.61f){
            columnFinal = 4;
        }else if(centerPoint.getPX() <= 58.42f){
            columnFinal = 5;
        }else if(centerPoint.getPX() <= 68.23f){
            columnFinal = 6;
        }
        else if(centerPoint.getPX() <= 78.04f){
            columnFinal = 7;
        }else if(centerPoint.getPX() <= 87.85f){
            columnFinal = 8;
        }else if(centerPoint.getPX() <= 97.66f){
            columnFinal = 9;
        }else if(centerPoint.getPX() <= 107.47f){
            columnFinal = 10;
        }
        pointMap.put("row", rowFinal);
        pointMap.put("column", columnFinal);
        return pointMap;
    }

    /**
     * 字集和行切换
     * @param mqData
     * @return 位置改变时返回true并停止录制
     */
    public boolean isSwitchover(MQDataEntity mqData) {

        //重新开始一个3分钟的计时
        OverallData.hd.removeCallbacks(runnable);
        // Removing the runnable first keeps a single pending timeout, so each call moves the stop
        // three minutes past the latest data.
        OverallData.hd.postDelayed(runnable, 180000);

        boolean result = true;
        Map<String, Integer> map = getRowAndColumn(mqData);
        // In the check below, the Integer from map.get is unboxed against the int fields, so
        // values are compared, not references.
        LogUtils.i("保存语音", map.get("row") + "---" + row + "---" + map.get("column") + "---" + column);
        //判断数据所在的位置
        if (map.get("row") == this.row && map.get("column") == this.column) {
            //证明是同一个字
            result = false;
        } else {
            // The stored row and column are not updated, so later calls keep comparing against the
            // original cell.
            stopRecord();
            result = true;
        }
        return result;
    }

    public void playVoice(String audioFilePath) {
        try {
            // One player is reused across calls. reset returns it to the idle state, the only
            // state in which setDataSource is allowed.
            if (mediaPlayer == null) mediaPlayer = new MediaPlayer();
            mediaPlayer.reset();
            //设置音频播放的文件路径
            mediaPlayer.setDataSource(audioFilePath);
            //准备开始播放音频文件
            mediaPlayer.prepare();
            //设置准备完毕的监听
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    //准备完毕，开始播放
                    mp.start();
                }
            });
            //设置播放完毕的监听
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    //播放完毕，停止播放
                    mp.stop();
                }
            });
        }catch (Exception e){
            e.printStackTrace();
            Toast.makeText(OverallData.app, "播放出错: "+e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Producer thread: reads PCM from the microphone and queues each chunk until stopRecording
     * clears its flag.
     */
    public class AudioRecorder extends Thread {
        private int minBufferSize;
        private AudioRecord mAudioRecord;
        private boolean isRecording = true;

        public AudioRecorder() {
            initRecorder();
        }


        @Override
        public void run() {
            super.run();
            startRecording();
        }

        //初始化录制器,构造时调用
        public void initRecorder(){
            // The chunk size is twice the platform minimum for these settings. It is used both as
            // the AudioRecord buffer and as the size of each read.
            minBufferSize = AudioRecord.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat) * 2;
            mAudioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC,sampleRateInHz,channelConfig,audioFormat,minBufferSize);
            // If the AudioRecord did not initialise, clearing the flag makes run skip the loop and
            // go straight to release.
            if(mAudioRecord.getState() != AudioRecord.STATE_INITIALIZED)
                isRecording = false;
        }

        public void release() {
            //录制停止
            if (mAudioRecord != null && mAudioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
                mAudioRecord.stop();
            }
            if (mAudioRecord != null) {
                mAudioRecord.release();
            }
        }

        //开始录制，运行线程时调用
        public void startRecording(){
            if(mAudioRecord == null)
                return;
            if(mAudioRecord.getState() == AudioRecord.STATE_INITIALIZED)
                mAudioRecord.startRecording();
            while (isRecording){
                long startTime = System.currentTimeMillis();
                AudioData data = new AudioData();
                // Each chunk gets a fresh buffer because the encoder thread consumes it later;
                // reusing one buffer would let the next read overwrite queued data.
                data.buffer = ByteBuffer.allocateDirect(minBufferSize);
                // read fills the buffer without moving its position and returns the byte count, or
                // a negative error code, which is stored as size.
                data.size = mAudioRecord.read(data.buffer,minBufferSize);
                try {
                    // While 1024 chunks are pending, put blocks, so a stalled encoder pauses
                    // recording. An interrupt only logs and drops this chunk.
                    if(queue!=null)
                        queue.put(data);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                long endTime = System.currentTimeMillis();
                Log.i(tag,"录制耗时-毫秒=="+ (endTime - startTime));
            }
            // Runs after stopRecording ends the loop, or at once if the recorder failed to
            // initialise. The AudioRecord is stopped only if it initialised, and always released.
            release();
        }

        public void stopRecording(){
            isRecording = false;
        }
    }

    /**
     * Consumer thread: takes PCM chunks, encodes them to AAC and appends ADTS frames to the cell's
     * file until stopEncording clears its flag.
     */
    public class AudioEncorder extends Thread{
        private MediaCodec mEncorder;
        private int minBufferSize;
        private OutputStream mFileStream;
        private Boolean isEncording = false;

        public AudioEncorder() {
            isEncording = true;
            initEncorder();
        }


        @Override
        public void run() {
            super.run();
            startEncording();
        }

        private void initEncorder(){
            minBufferSize = AudioRecord.getMinBufferSize(sampleRateInHz,channelConfig,audioFormat) * 2;
            try {
                mEncorder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // AAC LC, 44100 Hz, one channel, 96000 bit/s. A max input size of four chunks leaves
            // room for every whole PCM chunk the recorder queues.
            MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC,sampleRateInHz,1);
            format.setString(MediaFormat.KEY_MIME,MediaFormat.MIMETYPE_AUDIO_AAC);
            format.setInteger(MediaFormat.KEY_AAC_PROFILE,MediaCodecInfo.CodecProfileLevel.AACObjectLC);
            int audioBitrate = 96000;
            format.setInteger(MediaFormat.KEY_BIT_RATE,audioBitrate);
            format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, minBufferSize * 4);
            mEncorder.configure(format,null,null,MediaCodec.CONFIGURE_FLAG_ENCODE);

        }

        public void startEncording(){
            if(mEncorder == null) {
                return;
            }

            mEncorder.start();
            try {
                // E.g. page 12, row 3, column 4 gives 12_3_4.acc. FileOutputStream without append
                // truncates, so recording the same cell again overwrites the earlier file.
                String fileName = pageId + "_" + row + "_" + column + ".acc";
                audioFilePath = penDataDir + classroomNumber + "/" + fileName;
                LogUtils.i("保存语音报错", audioFilePath);

                File file = new File(audioFilePath);
                if(!file.exists()){
                    FileUtil.createMkdirsFile(audioFilePath.replace(fileName, ""), fileName);
                }
                mFileStream = new FileOutputStream(audioFilePath);
                MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
                while (isEncording){
                    long startTime = System.currentTimeMillis();
                    AudioData audioData = getAudioData();
                    if(audioData == null) continue;
                    //获取可用的输入缓冲区索引，timeoutUs 传0表示不等待，立即返回；返回值小于0表示这次未获得缓冲区
                    int index = mEncorder.dequeueInputBuffer(0);
                    // When no input buffer is free, this chunk is neither queued nor retried.
                    // Otherwise put copies the whole chunk, because read left the position at 0.
                    if(index >= 0){
                        ByteBuffer inputBuffer = mEncorder.getInputBuffer(index);
                        inputBuffer.clear();
                        inputBuffer.put(audioData.buffer);
                        //提交到MediaCodec，以当前系统纳秒时间作为时间戳
                        mEncorder.queueInputBuffer(index, 0, audioData.size, System.nanoTime(), 0);
                    }

                    // Drains every frame that is ready, without waiting. A negative index,
                    // including the format-change and try-later codes, ends the drain.
                    int outIndex = mEncorder.dequeueOutputBuffer(bufferInfo, 0);
                    while (outIndex >= 0){
                        ByteBuffer outputBuffer = mEncorder.getOutputBuffer(outIndex);
                        // A 7-byte ADTS header comes before the payload: a 300-byte payload gives
                        // a 307-byte packet, and the payload is copied in from offset 7.
                        int outPacketSize = outputBuffer.limit() + 7;
                        byte[] outData = new byte[outPacketSize];
                        addADTStoPacket(outData,outPacketSize);
                        outputBuffer.get(outData,7, outputBuffer.limit());
                        //写入本地文件
                        mFileStream.write(outData);
                        mEncorder.releaseOutputBuffer(outIndex, false);
                        outIndex = mEncorder.dequeueOutputBuffer(bufferInfo, 0);
                    }
                    long endTime = System.currentTimeMillis();
                    Log.i(tag,"编码耗时-毫秒=="+ (endTime - startTime));
                }
                // Reached only when the loop ends normally. An IOException skips the close, the
                // stop and the release.
                release();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        public void stopEncording(){
            isEncording = false;
        }


        /**
         * Blocks until the recorder queues a chunk. An interrupt returns null, and the caller goes
         * back to its flag check instead of ending.
         */
        public AudioData getAudioData() {
            if (queue != null) {
                try {
                    return (AudioData) queue.take();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return null;
                }
            }
            return null;
        }

        /**
         * Fills the 7-byte ADTS header in place. The 13-bit frame length counts the header and is
         * spread over bytes 3 to 5. For packetLen 307: byte 3 is 0 + 0x40, where 0x40 carries the
         * low bits of channel 1; byte 4 is 307 >> 3 = 38; byte 5 is (3 << 5) + 0x1F = 0x7F.
         */
        private void addADTStoPacket(byte[] packet, int packetLen){
            //adts头固定长度7字节
            int profile = 2; //AAC LC
            int freqIdx = 4;  //44.1KHz
            int chanCfg = 1;  //单声道
            packet[0] = (byte) 0xFF;
            packet[1] = (byte) 0xF1;
            // (1 << 6) + (4 << 2) + (1 >> 2) = 80: LC profile stored as 1, sampling index 4, and
            // the top bit of channel 1, which is 0.
            packet[2] = (byte) (((profile-1) << 6) + (freqIdx << 2) + (chanCfg >> 2));
            packet[3] = (byte) ((packetLen>>11) + 0x40);
            packet[4] = (byte) ((packetLen & 0x7FF) >> 3);
            packet[5] = (byte) (((packetLen & 0x07) <<5) + 0x1F);
            packet[6] = (byte) 0xFC;
        }

        /**
         * The file is closed before the codec is stopped and released. An IOException on close is
         * caught, so the codec is still released.
         */
        public void release(){
            if(mFileStream != null){
                try {
                    mFileStream.flush();
                    mFileStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (mEncorder != null){
                mEncorder.stop();
                mEncorder.release();
            }
        }
    }

    /**
     * One PCM chunk passed through the queue: the direct buffer and the byte count returned by
     * read.
     */
    private class AudioData {
        private ByteBuffer buffer;
        private int size;
    }

}
