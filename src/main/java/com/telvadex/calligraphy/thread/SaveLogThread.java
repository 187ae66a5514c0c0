/*
 * Appends log lines, on one background worker, to a text file per user and classroom. getInstance
 * returns a lazily created single instance. saveLog queues a line and starts the worker on first
 * use, and run takes lines from the queue and writes each through writeDataToLocation. Nothing is
 * queued or written until setUserInfo has supplied a non-empty name, a non-zero id and a non-empty
 * classroom number.
 */
package com.telvadex.calligraphy.thread;

import android.text.TextUtils;

import com.telvadex.calligraphy.overall.OverallData;
import com.telvadex.calligraphy.utils.FileUtil;
import com.telvadex.calligraphy.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.ArrayBlockingQueue;

/**
 * 保存数据日志
 */
public class SaveLogThread extends Thread {
    /**
     * Holds at most 1000 pending lines; add throws IllegalStateException when the queue is full.
     */
    private ArrayBlockingQueue<String> arrayBlockingQueue = new ArrayBlockingQueue<>(1000);
    private static SaveLogThread saveLogThread;
    private String penDataDir = OverallData.sdkPath + "com.telvadex.calligraphy/logInfo/";
    private String fileName;
    private String name, classroomNumber;
    private int id;

    private SaveLogThread() {
        fileName = "data_log.txt";
    }

    public static SaveLogThread getInstance() {
        if (saveLogThread == null) {
            saveLogThread = new SaveLogThread();
        }
        return saveLogThread;
    }

    /**
     * 保存日志
     */
    public void saveLog(String saveString) {
        if (TextUtils.isEmpty(name) || id == 0 || TextUtils.isEmpty(classroomNumber)) {
            return;
        }
        arrayBlockingQueue.add(saveString);
        // The first queued line starts the worker; later calls find it alive and only enqueue.
        if (!this.isAlive())
            this.start();
    }


    @Override
    public void run() {
        try {
            while (!this.isInterrupted()) {
                // take blocks until a line arrives; an interrupt during the wait throws, and the
                // catch ends the loop.
                String line = arrayBlockingQueue.take();
                writeDataToLocation(line);
            }
        } catch (Exception e) {
            LogUtils.i("报错异常保存日志1", e.getMessage());
        }
    }

    /**
     * 写入本地
     *
     * @param logLine 日志内容
     */
    private synchronized void writeDataToLocation(String logLine) {
        if (TextUtils.isEmpty(name) || id == 0 || TextUtils.isEmpty(classroomNumber)) {
            return;
        }
        logLine += "\n";
        LogUtils.i("本地数据数据日志", "" + logLine);
        // The name is rebuilt for each line, so name "n", id 3 and classroom "A1" give
        // n_3_A1_data_log.txt, and a later setUserInfo sends the following lines to another file.
        fileName = name + "_" + id + "_" + classroomNumber + "_data_log.txt";
        File file = new File(penDataDir + fileName);
        try {
            if (!file.exists()) {
                FileUtil.createMkdirsFile(penDataDir, fileName);
            }
            // Append mode keeps the lines already in the file.
            FileOutputStream fos = new FileOutputStream(file, true);
            fos.write(logLine.getBytes());
            fos.flush();
            fos.close();
        } catch (Exception e) {
            // A failed write loses only this line; the lines already saved stay in the file.
            LogUtils.i("报错异常保存日志2", e.getMessage());
        }
    }

    /**
     * Set on the caller's thread and read by the worker thread on each write; both hold the lock,
     * so a line's file name takes all three values of one call.
     */
    public synchronized void setUserInfo(String name, int id, String classroomNumber) {
        this.name = name;
        this.id = id;
        this.classroomNumber = classroomNumber;
    }


}
