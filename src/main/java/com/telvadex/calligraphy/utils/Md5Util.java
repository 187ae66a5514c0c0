/*
 * Streams a file through MD5 in 8 KB blocks and returns the 32-character lowercase hex string from
 * StringUtil.toHex. Any failure, including a missing file, is logged and yields "".
 */
package com.telvadex.calligraphy.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class Md5Util {

    /**
     * 文件的MD5(小写十六进制),读取失败返回""
     */
    public static String getFileMD5(File file) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            InputStream in = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            in.close();
            return StringUtil.toHex(digest.digest());
        } catch (Exception e) {
            LogUtils.i("文件MD5", "报错" + e.getMessage());
            return "";
        }
    }
}
