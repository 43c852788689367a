package com.brarofen.common.bean.login;

import java.io.Serializable;

/**
 * Account and password of a password login.
 */
public class LoginEntity implements Serializable {
    private String account;
    private String password;

    public LoginEntity(String account, String password) {
        this.account = account;
        this.password = password;
    }

    public String getAccount() {
        return account;
    }

    public String getPassword() {
        return password;
    }
}
