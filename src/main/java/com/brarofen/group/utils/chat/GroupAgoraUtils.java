/*
 * Holds global static connection settings for one group chat session, which resetGroupAgora
 * returns to unset defaults.
 */
package com.brarofen.group.utils.chat;

public class GroupAgoraUtils {
    public static boolean initializeGroupAgora = false;//是否已初始化
    public static String socketDomain = "";//ip域名
    public static String channel = "";//聊天房间id
    public static int socketPort = 0;//socket端口

    public static void resetGroupAgora() {
        initializeGroupAgora = false;
        socketDomain = "";
        channel = "";
        socketPort = 0;
    }
}
