package com.brarofen.chatroom.bean;

/**
 * Answer of LeYuanCallApiService.getWolfKill (a random werewolf room to join); no caller reads its fields yet.
 */
public class LyGameRoomBean {
}
