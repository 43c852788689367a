/*
 * Holds one shared map of users who have joined a room, keyed by the uid turned into a string.
 * addUserInfo keeps the first entry for a uid, replaceUserInfo always overwrites it, and the
 * remove methods drop one user or all of them.
 */
package com.brarofen.nim.utils;

import com.brarofen.nim.bean.ChatUserInfo;

import java.util.HashMap;

public class RoomUsersHelp{

    /**
     * Created eagerly when the class loads.
     */
    private static RoomUsersHelp roomUsersHelp = new RoomUsersHelp();

    public static RoomUsersHelp getInstance() {
        if(roomUsersHelp == null){
            roomUsersHelp = new RoomUsersHelp();
        }

        return roomUsersHelp;
    }


    private HashMap<String, ChatUserInfo> usersJoinedMap = new HashMap<>();

    public HashMap<String, ChatUserInfo> getUsersJoinedMap() {
        return usersJoinedMap;
    }

    public void addUserInfo(ChatUserInfo chatUserInfo){
        // Keys are uid + "", so uid 42 becomes "42"; a second add for the same uid is ignored,
        // while replaceUserInfo would overwrite it.
        if(chatUserInfo != null && !usersJoinedMap.containsKey(chatUserInfo.getUid() + "")){
            usersJoinedMap.put(chatUserInfo.getUid() + "",chatUserInfo);
        }
    }

    public void replaceUserInfo(ChatUserInfo chatUserInfo){
        if(chatUserInfo != null){
            usersJoinedMap.put(chatUserInfo.getUid() + "",chatUserInfo);
        }
    }

    public void removeUserByUid(int uid){
        // The put of null is followed at once by remove, so the key ends up absent either way.
        usersJoinedMap.put(uid + "",null);
        usersJoinedMap.remove(uid + "");
    }

    public void removeAllUsers(){
        if(usersJoinedMap != null){
            usersJoinedMap.clear();
        }
    }

}
