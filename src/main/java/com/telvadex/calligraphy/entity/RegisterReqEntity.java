/*
 * Registration request data: app version, device model and unique number, registration code,
 * account, password, and two int codes for source and way. Only setters exist, so nothing in this
 * class reads the values back; they are filled one by one and passed on as a whole.
 */
package com.telvadex.calligraphy.entity;

public class RegisterReqEntity {
    private String appVersion;
    private String deviceModel;
    private String deviceUniqueNo;
    private String registerCode;
    private String userAccount;
    private String userPassword;
    /**
     * Both int fields stay 0 if their setters are never called.
     */
    private int userRegisterSource;
    private int userRegisterWay;

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDeviceUniqueNo(String deviceUniqueNo) {
        this.deviceUniqueNo = deviceUniqueNo;
    }

    public void setRegisterCode(String registerCode) {
        this.registerCode = registerCode;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }

    public void setUserRegisterSource(int userRegisterSource) {
        this.userRegisterSource = userRegisterSource;
    }

    public void setUserRegisterWay(int userRegisterWay) {
        this.userRegisterWay = userRegisterWay;
    }
}
