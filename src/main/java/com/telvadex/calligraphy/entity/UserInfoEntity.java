/*
 * Profile and session data of the signed-in user, built on BaseEntity. Other screens read it
 * through OverallData.getUserInfo(), for example for the host name on the reserve screen. Most
 * fields have a getter and a setter. The two NetEase fields are read-only here. The password and
 * verification code are write-only, so they can be set for a request but can't be read back
 * through this class.
 */
package com.telvadex.calligraphy.entity;

public class UserInfoEntity extends BaseEntity {
    private int userId;
    private String userName;
    private String userHeadImageUrl;
    private String token;
    //网易云信
    private String neteaseAccId;
    /**
     * Like neteaseAccId, this field has no setter and is never assigned anywhere in this class.
     */
    private String neteaseToken;
    private String userEmail;
    private String userMob;
    private String userSchoolName;
    private String userClassName;
    //微信 unionid
    private String wxId;
    //已连接的笔
    private String penName;
    /**
     * userPsw and verificationCode have setters only; no getter in this class exposes them.
     */
    private String userPsw;
    private String verificationCode;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserHeadImageUrl() {
        return userHeadImageUrl;
    }

    public void setUserHeadImageUrl(String userHeadImageUrl) {
        this.userHeadImageUrl = userHeadImageUrl;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getNeteaseAccId() {
        return neteaseAccId;
    }

    public String getNeteaseToken() {
        return neteaseToken;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getUserMob() {
        return userMob;
    }

    public void setUserMob(String userMob) {
        this.userMob = userMob;
    }

    public String getUserSchoolName() {
        return userSchoolName;
    }

    public void setUserSchoolName(String userSchoolName) {
        this.userSchoolName = userSchoolName;
    }

    public String getUserClassName() {
        return userClassName;
    }

    public void setUserClassName(String userClassName) {
        this.userClassName = userClassName;
    }

    public String getWxId() {
        return wxId;
    }

    public void setWxId(String wxId) {
        this.wxId = wxId;
    }

    public String getPenName() {
        return penName;
    }

    public void setPenName(String penName) {
        this.penName = penName;
    }

    public void setUserPsw(String userPsw) {
        this.userPsw = userPsw;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }
}
