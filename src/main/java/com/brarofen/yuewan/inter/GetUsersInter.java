/*
 * Abstract callback with empty defaults, so subclasses override only the single-user, list or
 * failure outcome they need.
 */
package com.brarofen.yuewan.inter;

import com.brarofen.yuewan.entity.ChatUserInfo;

import java.util.List;

public abstract class GetUsersInter {
    public void getUserInfoSuccess(ChatUserInfo chatUserInfo){}

    public void getUserInfoSuccess(List<ChatUserInfo> chatUserInfoList){}

    public void getUserInfoFailure(){}
}
