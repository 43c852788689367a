/*
 * Serializable login result with public fields for an error code, account id, token and app key,
 * plus matching accessors.
 */
package com.brarofen.nim.bean;

import java.io.Serializable;

public class LoginBean implements Serializable {
    public int error;
    public int accid;
    public String token;
    public String appkey;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public int getAccid() {
        return accid;
    }

    public void setAccid(int accid) {
        this.accid = accid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * The accessor names use AppKey while the field is appkey; both accessors read and write that
     * same field.
     */
    public String getAppKey() {
        return appkey;
    }

    public void setAppKey(String appKey) {
        this.appkey = appKey;
    }

    /**
     * Prints error, accid and token but leaves out appkey; for example, error 0, accid 5 and token
     * "t" give LoginBean{error=0, accid=5, token='t'}.
     */
    @Override
    public String toString() {
        return "LoginBean{" +
                "error=" + error +
                ", accid=" + accid +
                ", token='" + token + '\'' +
                '}';
    }
}
