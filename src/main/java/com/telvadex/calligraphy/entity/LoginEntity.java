/*
 * Mutable holder for the values a login, registration, code request or account change may carry.
 * These values are email, mobile, account and passwords, verification codes, device and app
 * details, numeric way, source and type flags, and a token. The class has only fields with getters
 * and setters. Nothing is validated, converted or checked against other fields, so callers decide
 * which fields matter for a given request. Unset strings stay null and unset ints stay 0, except
 * the three fields given start values.
 */
package com.telvadex.calligraphy.entity;

public class LoginEntity {
    private String userEmail;
    private String loginCode;
    private int loginWay;
    private String deviceUniqueNo;
    private String deviceModel;
    private String appVersion;
    private String userMob;
    private int isLogin;
    /**
     * Starts at 2 on each new instance and keeps that value unless setUserRegisterSource is
     * called.
     */
    private int userRegisterSource = 2;
    /**
     * smsSource starts at 2 and smsType at 1; with userRegisterSource they are the only int fields
     * here that do not start at 0.
     */
    private int smsSource=2;
    private int smsType=1;
    /**
     * userLoginSource and userLoginWay are separate fields from loginWay; setting one leaves the
     * others unchanged.
     */
    private int userLoginSource;
    private int userLoginWay;
    private String userPassword;
    private String userNewPassword;

    public String getUserNewPassword() {
        return userNewPassword;
    }

    public void setUserNewPassword(String userNewPassword) {
        this.userNewPassword = userNewPassword;
    }

    /**
     * Returns the int stored in isLogin, the same field getIsLogin reads; despite the is-prefix
     * the result is an int, not a boolean.
     */
    public int isLogin() {
        return isLogin;
    }

    /**
     * Writes the same isLogin field as setIsLogin, so the last call of either one decides the
     * stored value.
     */
    public void setLogin(int login) {
        isLogin = login;
    }

    public String getUserMob() {
        return userMob;
    }

    public void setUserMob(String userMob) {
        this.userMob = userMob;
    }

    /**
     * Java lets fields sit between methods; these and the code fields further down belong to the
     * class like the ones at the top, and their placement changes nothing.
     */
    private String userAccount;
    private int userId;
    private String userNewMob;
    private String userNewEmail;
    //网易云信
    private String neteaseToken;

    public String getNeteaseToken() {
        return neteaseToken;
    }

    public void setNeteaseToken(String neteaseToken) {
        this.neteaseToken = neteaseToken;
    }

    public int getIsLogin() {
        return isLogin;
    }

    public void setIsLogin(int isLogin) {
        this.isLogin = isLogin;
    }

    public int getSmsSource() {
        return smsSource;
    }

    public void setSmsSource(int smsSource) {
        this.smsSource = smsSource;
    }

    public int getSmsType() {
        return smsType;
    }

    public void setSmsType(int smsType) {
        this.smsType = smsType;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserNewMob() {
        return userNewMob;
    }

    public void setUserNewMob(String userNewMob) {
        this.userNewMob = userNewMob;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getDeviceUniqueNo() {
        return deviceUniqueNo;
    }

    public void setDeviceUniqueNo(String deviceUniqueNo) {
        this.deviceUniqueNo = deviceUniqueNo;
    }

    public int getUserRegisterSource() {
        return userRegisterSource;
    }

    public void setUserRegisterSource(int userRegisterSource) {
        this.userRegisterSource = userRegisterSource;
    }

    public int getCodeSendWay() {
        return codeSendWay;
    }

    public void setCodeSendWay(int codeSendWay) {
        this.codeSendWay = codeSendWay;
    }

    public int getCodeSource() {
        return codeSource;
    }

    public void setCodeSource(int codeSource) {
        this.codeSource = codeSource;
    }

    public int getCodeType() {
        return codeType;
    }

    public void setCodeType(int codeType) {
        this.codeType = codeType;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getLoginCode() {
        return loginCode;
    }

    public void setLoginCode(String loginCode) {
        this.loginCode = loginCode;
    }

    public int getLoginWay() {
        return loginWay;
    }

    public void setLoginWay(int loginWay) {
        this.loginWay = loginWay;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    /**
     * codeSendWay, codeSource and codeType have no start value, so they read 0 until set, unlike
     * smsSource and smsType above.
     */
    private int codeSendWay;
    private int codeSource;
    private int codeType;
    //验证码
    private String smsCode;
    /**
     * code, smsCode and loginCode are three separate strings; setting one does not fill the
     * others.
     */
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getUserNewEmail() {
        return userNewEmail;
    }

    public void setUserNewEmail(String userNewEmail) {
        this.userNewEmail = userNewEmail;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public  int getUserLoginSource() {
        return userLoginSource;
    }

    public void setUserLoginSource( int userLoginSource) {
        this.userLoginSource = userLoginSource;
    }

    public int getUserLoginWay() {
        return userLoginWay;
    }

    public void setUserLoginWay(int userLoginWay) {
        this.userLoginWay = userLoginWay;
    }

    public String getUserPassword() {
        return userPassword;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }
}
