/*
 * Callback base for user-info lookups with empty default bodies, so a subclass overrides only the
 * list, single-user or failure hooks it needs.
 */
package com.brarofen.chatroom.abs;

import com.brarofen.chatroom.bean.ChatUserInfo;

import java.util.List;

public abstract class GetUsersInter {

    /**
     * 获取成功
     */
    public void getUserInfoSuccess(List<ChatUserInfo> retListInfos) {

    }

    /**
     * 获取成功
     */
    public void getUserInfoSuccess(ChatUserInfo retListInfos) {

    }
    /**
     * 获取失败
     *
     */
    public void getUserInfoFailure() {

    }
}
