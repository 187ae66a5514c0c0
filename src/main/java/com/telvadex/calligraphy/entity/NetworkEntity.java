/*
 * Holds a network type and a connection status as ints, both starting at -1 so an instance not yet
 * filled in reads -1 rather than 0.
 */
package com.telvadex.calligraphy.entity;

public class NetworkEntity {
    //网络类型
    private int networkType=-1;

    //连接状态
    private int connectStatus=-1;


    public int getNetworkType() {
        return networkType;
    }

    public void setNetworkType(int networkType) {
        this.networkType = networkType;
    }

    public int getConnectStatus() {
        return connectStatus;
    }

    public void setConnectStatus(int connectStatus) {
        this.connectStatus = connectStatus;
    }
}
