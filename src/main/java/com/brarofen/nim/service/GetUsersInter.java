/*
 * Callback base for user lookups whose single, list and failure hooks all do nothing by default.
 */
package com.brarofen.nim.service;

import com.brarofen.nim.bean.ChatUserInfo;

import java.util.List;

public abstract class GetUsersInter {
    public void getUserInfoSuccess(ChatUserInfo chatUserInfo){}
    public void getUserInfoSuccess(List<ChatUserInfo> chatUserInfos){}
    public void getUserInfoFailure(){}
}
