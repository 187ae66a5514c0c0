/*
 * Collects the fixed values of the pen link: the GATT service and its two characteristic UUIDs,
 * the command strings to write, and the reply strings to compare notifications against. Each enum
 * only stores its value and returns it through a getter.
 */
package com.telvadex.calligraphy.bluetooth;

import java.util.UUID;

/**
 * 蓝牙笔协议。指令是十六进制字符串，写到 UUID_CHAR_WRITE：以 "f0f0" 开头，后跟一个指令字节。
 * 笔在 UUID_CHAR_READ 上通知：指令应答以 "0f0f" 开头，后跟指令字节和应答内容；
 * 其余通知是 14 字节的笔迹点（首字节 30/60/90/70，见 ReadDataUtil）。
 */
public class BluUUIDUtils {

    public enum BtSmartUuid {
        UUID_SERVICE("0000fff0-0000-1000-8000-00805f9b34fb"),
        UUID_CHAR_READ("0000fff1-0000-1000-8000-00805f9b34fb"),//通知：应答和笔迹点
        UUID_CHAR_WRITE("0000fff2-0000-1000-8000-00805f9b34fb");//写指令

        private final UUID uuid;

        /**
         * UUID.fromString runs once per constant when the enum class loads, so a malformed string
         * would throw there and fail class initialization.
         */
        BtSmartUuid(String uuid) {
            this.uuid = UUID.fromString(uuid);
        }

        public UUID getUuid() {
            return uuid;
        }
    }

    public enum BluInstruct {
        OPEN_STORAGE_CHANNEL("f0f001"),//打开数据存储器，笔发出存储的笔迹，结束后应答 STORAGE_DATA_READ_END
        OPEN_WRITE_CHANNEL("f0f002"),//打开笔写数据读取通道
        READ_STORAGE_INFO("f0f003"),//查询存储器里面是否有数据
        EMPTY_STORAGE_DATA("f0f004"),//清空存储器里的数据
        OBTAIN_ELECTRICITY("f0f005");//获取当前电量信息

        private final String uuid;

        BluInstruct(String uuid) {
            this.uuid = uuid;
        }

        public String getUuid() {
            return uuid;
        }
    }

    public enum BluInstructReplyMsg {
        STORAGE_DATA_READ_END("0f0f01ff"),//存储数据读取完毕
        NOT_STORAGE_INFO("0f0f0300"),//存储器没有数据
        HAVE_STORAGE_INFO("0f0f0301"),//存储器有数据
        STORAGE_DATA_EMPTY_END("0f0f04ff"),//存储数据已清空
        /**
         * Unlike the other replies, this value is only a prefix. A notification has to be matched
         * with startsWith rather than equals, and the byte after it read separately.
         */
        ELECTRICITY_INFO("0f0f05");//电量，后跟一个字节的百分比，如 0f0f0564 = 100%

        private final String msg;

        BluInstructReplyMsg(String msg) {
            this.msg = msg;
        }

        public String getMsg() {
            return msg;
        }
    }
}
