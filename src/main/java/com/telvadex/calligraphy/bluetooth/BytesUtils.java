/*
 * Helpers for byte and key strings: one turns a hex string into bytes two characters at a time,
 * and one builds a key from the current hour and a random number.
 */
package com.telvadex.calligraphy.bluetooth;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

class BytesUtils {



    //把十六进制字符串转换为字节数组
    public static byte[] HexString2Bytes(String src) {
        // With an odd length the last character is dropped, so "1A2" gives one byte.
        byte[] rest = new byte[src.length() / 2];
        byte[] mb = src.getBytes();
        for (int i = 0; i < (src.length() / 2); i++) {
            rest[i] = uniteBytes(mb[i * 2], mb[i * 2 + 1]);
        }
        return rest;
    }

    public static byte uniteBytes(byte src0, byte src1) {
        byte b0 = Byte.decode("0x"
                + new String(new byte[]{src0})).byteValue();
        b0 = (byte) (b0 << 4);
        byte b1 = Byte.decode("0x"
                + new String(new byte[]{src1})).byteValue();
        // For '1' and 'A', this gives 0x10 ^ 0x0A = 0x1A. A character that is not hex makes
        // Byte.decode throw NumberFormatException.
        return (byte) (b0 ^ b1);
    }

    //生成当前时间对应的蓝牙KEY
    public static String getBleKey() {

        SimpleDateFormat sdf1 = new SimpleDateFormat("yyMMddHH");
        String dateString = sdf1.format(new Date());

        Random random = new SecureRandom();
        // The number is 0 to 9998 and is not zero-padded, so the key has 9 to 12 characters.
        int ran = random.nextInt(9999);

        return dateString + Integer.toString(ran);

    }


}
