/*
 * Pairs a user id with that user's draw result string. Both come in through the only constructor
 * and can be replaced later by the setters, with no check on either value.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class UserDrawResultBean implements Serializable {

    private int userId;
    private String userDrawResult;

    public UserDrawResultBean(int userId, String userDrawResult) {
        this.userId = userId;
        this.userDrawResult = userDrawResult;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserDrawResult() {
        return userDrawResult;
    }

    public void setUserDrawResult(String userDrawResult) {
        this.userDrawResult = userDrawResult;
    }

}
