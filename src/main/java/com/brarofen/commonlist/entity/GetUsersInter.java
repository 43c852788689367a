/*
 * Callback base with empty default methods; subclasses override only the success or failure cases
 * they need.
 */
package com.brarofen.commonlist.entity;

import java.util.List;

public abstract class GetUsersInter {

    //返回用户数据 单用户
    public void getUserInfoSuccess(ChatUserInfo mUserInfo){}
    //返回用户数据 多用户
    public void getUserInfoSuccess(List<ChatUserInfo> mUserInfos){}

    public void getUserInfoFailure(){}


}
