/*
 * Static helpers with no shared state apart from the "deviceId" preference. Hashing and hex
 * conversion back password storage and Md5Util, and the time helpers turn milliseconds or seconds
 * into clock text. Server pen data is decoded in two steps: setDecrypt turns the Base64 string
 * into bytes, and unCompress ungzips those bytes into UTF-8 text.
 */
package com.telvadex.calligraphy.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;
import java.util.zip.GZIPInputStream;

public class StringUtil {

    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    /**
     * 密码加密:SHA-256(内容+key),小写十六进制;空内容返回空串,调用处据此提示输入密码
     */
    public static String getSHA256(String str, String key) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            // The key is appended before hashing the UTF-8 bytes, so the same password gives
            // different digests with pswKey and with newPswKey.
            return toHex(digest.digest((str + key).getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            // Java platforms are required to provide SHA-256, so this is not expected to happen;
            // it is rethrown unchecked rather than returned as a value.
            throw new IllegalStateException(e);
        }
    }

    static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // b & 0xff turns negative bytes into 0 to 255, so %02x prints exactly two digits; byte
            // -1 becomes "ff", not "ffffffff".
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    /**
     * 设备唯一号:ANDROID_ID,取不到时用首次生成并保存的UUID
     */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // When ANDROID_ID is empty, a random UUID without dashes (32 hex characters) is created
        // once and saved under "deviceId", so later calls return the same value until the app data
        // is cleared.
        if (TextUtils.isEmpty(id)) {
            id = SharedPreferencesUtil.getStringData("deviceId", "");
            if (TextUtils.isEmpty(id)) {
                id = UUID.randomUUID().toString().replace("-", "");
                SharedPreferencesUtil.saveStringData("deviceId", id);
            }
        }
        return id;
    }

    public static String getMODEL() {
        return Build.MODEL;
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getLongTimeToString(long time) {
        // A new SimpleDateFormat is built on each call, so no instance of that non-thread-safe
        // class is shared between threads.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(time));
    }

    /**
     * 毫秒转为 时:分:秒,不足一小时为 分:秒
     */
    public static String generateTime(int time) {
        // 3725000 ms is 3725 s with hours 1, giving "01:02:05"; 65000 ms has no full hour and
        // gives "01:05".
        int totalSeconds = time / 1000;
        int hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, totalSeconds / 60 % 60, totalSeconds % 60);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", totalSeconds / 60, totalSeconds % 60);
    }

    /**
     * 秒转为 分:秒
     */
    public static String getTimeToMS(int seconds) {
        // Minutes do not wrap at 60, so 3725 seconds gives "62:05".
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 is 27.5 +
        // 0.5, which gives 28.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void copyText(Context context, CharSequence text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /**
     * 练字页 9001-9059
     */
    public static boolean isValidPage(Integer pageId) {
        return pageId != null && pageId >= 9001 && pageId <= 9059;
    }

    /**
     * 只保留汉字、英文、数字
     */
    public static String stringFilter(String str) {
        return str.replaceAll("[^a-zA-Z0-9\u4E00-\u9FA5]", "");
    }

    public static byte[] hexStringToBytes(String hexString) {
        // Each two characters make one byte, so an odd trailing character is ignored; "0aff" gives
        // 10 and -1, because 0xff is cast to byte.
        byte[] bytes = new byte[hexString.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hexString.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }

    /**
     * 把radix进制的字符串逐位转为二进制字符串,每位补足位数(十六进制每位4位)
     */
    public static String parseHexStrToBinaryStr(String str, int radix) {
        // bits is the binary width of the largest digit: radix 16 gives 15 = 1111, so 4 bits, and
        // radix 8 gives 3. So "a3" in radix 16 becomes "1010" + "0011". A character that is not a
        // digit in the radix makes Character.digit return -1, which prints as 32 ones.
        int bits = Integer.toBinaryString(radix - 1).length();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            String binary = Integer.toBinaryString(Character.digit(str.charAt(i), radix));
            for (int j = binary.length(); j < bits; j++) {
                sb.append('0');
            }
            sb.append(binary);
        }
        return sb.toString();
    }

    /**
     * 服务器返回的笔迹数据为Base64(gzip(文本))
     */
    public static byte[] setDecrypt(String str) {
        return Base64.decode(str, Base64.DEFAULT);
    }

    /**
     * Reads to the end of the stream and decodes the result as UTF-8; data that is not gzip makes
     * GZIPInputStream throw IOException to the caller.
     */
    public static String unCompress(byte[] data) throws IOException {
        GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(data));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        in.close();
        // All bytes are decoded at once, so a multi-byte character split across two buffer reads
        // is still decoded correctly.
        return out.toString("UTF-8");
    }
}
