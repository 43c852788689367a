/*
 * Single-method callback that delivers a GameSelfBuildRoomBean when an offline wolf room is
 * created.
 */
package com.brarofen.chatroom.inter;

import com.brarofen.chatroom.bean.GameSelfBuildRoomBean;

public interface BaseCreateOfflineGameBack {
    void createWolfOfflineRoom(GameSelfBuildRoomBean gameSelfBuildRoomBean);
}
