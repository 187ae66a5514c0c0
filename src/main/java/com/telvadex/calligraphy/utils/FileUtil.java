/*
 * File helpers around the app's storage folder: copying the bundled database from assets to
 * OverallData.sqlPath, making a directory with an empty file in it, and listing a directory's
 * files ordered by modification time.
 */
package com.telvadex.calligraphy.utils;

import android.content.Context;

import com.telvadex.calligraphy.overall.OverallData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class FileUtil {

    /**
     * 把assets中的汉字数据库calligraphy.db复制到OverallData.sqlPath
     */
    public static void crateSQLFile(Context context) {
        File sqlFile = OverallData.sqlPath;
        // Copying into a .tmp sibling and renaming only after the whole stream is written keeps a
        // partial copy from appearing under the database name.
        File tempFile = new File(sqlFile.getAbsolutePath() + ".tmp");
        try {
            sqlFile.getParentFile().mkdirs();
            InputStream in = context.getAssets().open("calligraphy.db");
            FileOutputStream out = new FileOutputStream(tempFile);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.close();
            in.close();
            tempFile.renameTo(sqlFile);
        } catch (IOException e) {
            // On failure the partial temp file is removed and the error is only logged; the caller
            // is not told.
            tempFile.delete();
            LogUtils.i("数据库文件", "复制失败" + e.getMessage());
        }
    }

    /**
     * 创建目录和其中的文件
     */
    public static void createMkdirsFile(String dirPath, String fileName) {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, fileName);
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (IOException e) {
            LogUtils.i("创建文件", "失败" + e.getMessage());
        }
    }

    /**
     * 目录下所有文件的路径,按修改时间从旧到新;isChildDir为true时包含子目录中的文件
     */
    public static List<String> getDirAllFile(String dirPath, boolean isChildDir) {
        List<File> files = new ArrayList<>();
        addFiles(new File(dirPath), isChildDir, files);
        // addFiles already sorts by name within each directory; this stable sort then orders by
        // lastModified, so files with the same timestamp keep name order.
        files.sort(new Comparator<File>() {
            @Override
            public int compare(File f1, File f2) {
                return Long.compare(f1.lastModified(), f2.lastModified());
            }
        });
        List<String> paths = new ArrayList<>();
        for (File file : files) {
            paths.add(file.getAbsolutePath());
        }
        return paths;
    }

    private static void addFiles(File dir, boolean isChildDir, List<File> files) {
        File[] list = dir.listFiles();
        // listFiles returns null for a missing path or a non-directory, so such input yields an
        // empty list rather than an exception.
        if (list == null) return;
        Arrays.sort(list);
        for (File file : list) {
            if (file.isFile()) {
                files.add(file);
            } else if (isChildDir) {
                addFiles(file, true, files);
            }
        }
    }
}
