/*
 * Callback for creating game rooms: two methods each receive a GameSelfBuildRoomBean, and a third
 * receives only an int game id.
 */
package com.brarofen.chatroom.inter;

import com.brarofen.chatroom.bean.GameSelfBuildRoomBean;

/**
 * 创建游戏房间回调
 */
public interface BaseCreatGameBack {
    void creatWolfRoom(GameSelfBuildRoomBean mData);
    void creatWhosUndercoverRoom(GameSelfBuildRoomBean mData);
    void creatGameRoomNeedRecharge(int gameid);
}
