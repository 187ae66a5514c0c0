/*
 * Appends raw data, given as a hex string, to one text file per classroom and page under the app's
 * original-data directory. Each record gets a fixed hex header and trailer and is then converted
 * to bytes. Callers must set classroomNumber and a non-zero pageId on the singleton first; until
 * then saveData writes nothing.
 */
package com.telvadex.calligraphy.utils;

import android.text.TextUtils;

import com.telvadex.calligraphy.overall.OverallData;

import java.io.File;
import java.io.FileOutputStream;

public class SaveOriginalDataUtil {

    public String classroomNumber;
    public int pageId;
    private String penDataDir = OverallData.sdkPath + "com.telvadex.calligraphy/original/";

    private static SaveOriginalDataUtil saveOriginalDataUtil;

    public static SaveOriginalDataUtil getInstance() {
        if (saveOriginalDataUtil == null) {
            saveOriginalDataUtil = new SaveOriginalDataUtil();
        }
        return saveOriginalDataUtil;
    }

    private SaveOriginalDataUtil() {

    }

    public void saveData(String data) {
        if (TextUtils.isEmpty(classroomNumber) || pageId == 0) {
            return;
        }

        //F1 00 00 00 + 数据 + 0D 0A

        File file = new File(penDataDir + classroomNumber + "/" + pageId + ".txt");
        // The path is penDataDir/classroomNumber/pageId.txt. The file and its parent directories
        // are created on first use, then opened in append mode so records accumulate.
        try {
            if (!file.exists()) {
                FileUtil.createMkdirsFile(file.getAbsolutePath().replace(file.getName(), ""),
                        file.getName());
            }
            FileOutputStream fou = new FileOutputStream(file, true);
            // data must hold an even number of hex digits. Otherwise hex2byte throws, the
            // exception is only logged, and the file is left unchanged.
            fou.write(hex2byte("F1000000" + data + "0D0A"));
            fou.flush();
            fou.close();
        } catch (Exception e) {
            LogUtils.i("报错异常", e.getMessage());
        }
    }

    /**
     * 二进制转字符串
     */
    private String bytesToHexString(byte[] b) {
        if (b == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(b.length);
        for (byte aB : b) {
            // Each byte becomes two lowercase hex digits, so {0x0D, 0x0A} gives "0d0a".
            sb.append(String.format("%02x", aB));
        }
        return sb.toString();
    }

    /**
     * 十六进制字符串转二进制
     *
     * @throws IllegalArgumentException 当hex字符串长度为奇数或含有非16进制的字符时，抛出
     */
    private byte[] hex2byte(String hex) throws IllegalArgumentException {
        if (hex.length() % 2 != 0) {
            throw new IllegalArgumentException();
        }
        char[] arr = hex.toCharArray();
        byte[] b = new byte[hex.length() / 2];
        // i advances twice per pass, once inside the pair read and once in the loop header, so
        // each pass consumes two characters; "F1000000" yields the four bytes F1 00 00 00.
        for (int i = 0, j = 0, l = hex.length(); i < l; i++, j++) {
            String swap = "" + arr[i++] + arr[i];
            // A pair that is not hex makes Integer.parseInt throw NumberFormatException, which is
            // a subclass of IllegalArgumentException.
            int byteint = Integer.parseInt(swap, 16) & 0xFF;
            b[j] = new Integer(byteint).byteValue();
        }
        return b;
    }
}
