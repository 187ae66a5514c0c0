/*
 * Write-only request for resetting a password by code, account and new password.
 */
package com.telvadex.calligraphy.entity;

public class ForgetPasswordReqEntity {
    private String code;
    private String userAccount;
    private String userPassword;
    /**
     * userForgetWay holds 0 until set; its accepted values are not defined in this class.
     */
    private int userForgetWay;

    public void setCode(String code) {
        this.code = code;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }

    public void setUserForgetWay(int userForgetWay) {
        this.userForgetWay = userForgetWay;
    }
}
