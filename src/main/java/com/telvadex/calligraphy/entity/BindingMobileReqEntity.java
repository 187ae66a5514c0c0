/*
 * Request body for binding a mobile number to an account: verification code, device number, login
 * way, account, mobile and password. It is filled through setters, and only loginWay, userAccount
 * and userMob can be read back.
 */
package com.telvadex.calligraphy.entity;

public class BindingMobileReqEntity {
    //验证码
    private String code;
    private String deviceUniqueNo;
    //2 邮箱 3 微信
    private int loginWay;
    private String userAccount;
    private String userMob;
    private String userPassword;

    public void setCode(String code) {
        this.code = code;
    }

    public void setDeviceUniqueNo(String deviceUniqueNo) {
        this.deviceUniqueNo = deviceUniqueNo;
    }

    public int getLoginWay() {
        return loginWay;
    }

    public void setLoginWay(int loginWay) {
        this.loginWay = loginWay;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public String getUserMob() {
        return userMob;
    }

    public void setUserMob(String userMob) {
        this.userMob = userMob;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }
}
