/*
 * Callback passing a chat bean and the previous room id to refresh a chat icon.
 */
package com.brarofen.yuewan.inter;

import com.brarofen.yuewan.entity.MapListV3Bean;

public interface FlushChatIconInter {

    void flushChatIcon(MapListV3Bean.ChatBean chat,int lastRoomId);
}
