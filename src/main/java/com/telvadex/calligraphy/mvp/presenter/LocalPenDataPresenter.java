/*
 * Reads and writes local pen-stroke files in which each stroke is its JSON followed by a comma.
 * requestData reads a whole file on a new thread and builds MQDataEntity items, each tagged with
 * the page id from the activity's UI data key 1 and the current user id. It passes them, with the
 * file, to the activity under refreshData code 35. logicMethod action 2 appends text to a file,
 * and action 3 first creates the file and its directories; each write runs on its own thread.
 */
package com.telvadex.calligraphy.mvp.presenter;

import com.telvadex.calligraphy.entity.BaseEntity;
import com.telvadex.calligraphy.entity.ChirographyDataEntity;
import com.telvadex.calligraphy.entity.MQDataEntity;
import com.telvadex.calligraphy.entity.UserInfoEntity;
import com.telvadex.calligraphy.mvp.view.BaseActivity;
import com.telvadex.calligraphy.overall.OverallData;
import com.telvadex.calligraphy.utils.FileUtil;
import com.telvadex.calligraphy.utils.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class LocalPenDataPresenter extends BasePresenter {
    /**
     * Reused for every read: it is filled, passed to the activity, then cleared.
     */
    private List<MQDataEntity> drawData;
    private Thread readLocalData;
    private File flagFile;
    /**
     * Reads whatever flagFile holds when it runs; the callers set the field while holding this
     * runnable's lock.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            FileInputStream fileInputStream = null;
            try {
                fileInputStream = new FileInputStream(flagFile);
                // The buffer is sized to the whole file and filled with one read. The content is
                // parsed only when that read returns the full length; a shorter read reports
                // nothing.
                byte[] b = new byte[(int) flagFile.length()];
                int len = fileInputStream.read(b);
                if (len == flagFile.length()) {
                    fileInputStream.close();
                    String log = new String(b);
                    LogUtils.i("报错本地数据", log);
                    // The file holds comma-terminated JSON entries; wrap them into an object with an array
                    log = "["+log.substring(0,log.length()-1)+"]";
                    // Worked example: file text {"x":1},{"x":2}, loses its last comma and becomes
                    // {"data":[{"x":1},{"x":2}]}.
                    log="{\"data\":"+log+"}";
                    ChirographyDataEntity chirographyDataEntity = gson.fromJson(log, ChirographyDataEntity.class);
                    for (int i = 0; i < chirographyDataEntity.getData().size(); i++) {
                        MQDataEntity mqDataEntity = new MQDataEntity();
                        // Casts the activity's UI data under key 1 to Integer; a different type
                        // throws and lands in the catch below.
                        mqDataEntity.setPageId((Integer) currentActivity.getUIData(1));
                        mqDataEntity.setUserId(userInfoEntity.getUserId());
                        mqDataEntity.setData(chirographyDataEntity.getData().get(i));
                        drawData.add(mqDataEntity);
                    }
                    currentActivity.refreshData(35, drawData,flagFile);
                    drawData.clear();
                }
            } catch (Exception e) {
                // Any failure deletes the file. An empty file reads 0 bytes, which matches its
                // length, and then substring(0, -1) throws, so an empty file gets deleted as well.
                flagFile.delete();
                LogUtils.i("报错异常", "" + e.getMessage());
            }
        }
    };
    private UserInfoEntity userInfoEntity;

    public LocalPenDataPresenter(BaseActivity baseActivity) {
        super(baseActivity);
        drawData = new ArrayList<>();
        userInfoEntity = OverallData.getUserInfo();
    }

    @Override
    public void requestData(Object... params) {
        // params[0] must be a File; it becomes the target of this read.
        flagFile = (File) params[0];
        final File file = flagFile;
        // Each request starts a new thread. The previous thread only receives an interrupt, and
        // the runnable never checks for one. The readers take turns on the shared file field and
        // list, each with its own file.
        if (readLocalData != null && readLocalData.isAlive()) {
            readLocalData.interrupt();
        }
        readLocalData = new Thread() {
            @Override
            public void run() {
                synchronized (runnable) {
                    flagFile = file;
                    runnable.run();
                }
            }
        };
        readLocalData.start();
    }

    @Override
    public void succeed(String requestCode, BaseEntity baseEntity, Object o) {

    }

    /**
     * 写入笔画数据
     */
    private void writePenDataToFile(File file, MQDataEntity mqEntityData) {
        try {
            // The directory is the absolute path with the file name removed, so "/a/b/p.txt" gives
            // "/a/b/".
            if (!file.exists()) {
                FileUtil.createMkdirsFile(file.getAbsolutePath().replace(file.getName(), ""), file.getName());
            }
            //第二个参数为true表示写入方式为追加
            FileOutputStream fos = new FileOutputStream(file, true);
            // The trailing comma is the separator that the reader strips and wraps into a JSON
            // array.
            fos.write((gson.toJson(mqEntityData.getData()) + ",").getBytes());
            fos.flush();
            fos.close();
            LogUtils.i("本地数据", "写入");
        } catch (Exception e) {
            LogUtils.i("报错异常", e.getMessage());
        }
    }


    /**
     * 记录历史笔画数据到文件
     */
    private void writeHistoryPenData(String text, File file) {
        // Appends raw text without creating directories; the reader can parse it only if it keeps
        // the comma-terminated JSON format. On failure the file is deleted if it exists.
        new Thread() {
            @Override
            public void run() {
                //第二个参数为true表示写入方式为追加
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(file, true);
                    fos.write(text.getBytes());
                    fos.flush();
                    fos.close();
                    LogUtils.i("本地数据", "写入");
                } catch (Exception e) {
                    if (file.exists()) {
                        file.delete();
                    }
                    LogUtils.i("报错异常", e.getMessage());
                }
            }
        }.start();
    }

    /**
     * 记录历史笔画数据到文件
     **/
    private void writeCreateHistoryPenData(String text, File file) {
        // Like writeHistoryPenData, but it creates the directories and file first. Any failure
        // deletes the file.
        new Thread() {
            @Override
            public void run() {
                //第二个参数为true表示写入方式为追加
                FileOutputStream fos = null;
                try {
                    FileUtil.createMkdirsFile(file.getAbsolutePath().replace(file.getName(), ""), file.getName());
                    fos = new FileOutputStream(file, true);
                    fos.write(text.getBytes());
                    fos.flush();
                    fos.close();
                    LogUtils.i("本地数据", "写入");
                } catch (Exception e) {
                    file.delete();
                    LogUtils.i("报错异常", e.getMessage());
                }
            }
        }.start();
    }

    @Override
    public void logicMethod(int which, Object... objects) {
        // Action 1 does nothing; actions 2 and 3 expect the text first and the File second.
        if (which == 1) {
        } else if (which == 2) {
            writeHistoryPenData((String) objects[0], (File) objects[1]);
        } else if (which == 3) {
            writeCreateHistoryPenData((String) objects[0], (File) objects[1]);
        }
    }
}
