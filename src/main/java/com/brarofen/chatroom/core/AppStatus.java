/*
 * Holds two int codes: -1 for recycled resources and 1 for the normal state.
 */
package com.brarofen.chatroom.core;

public class AppStatus {
    //回收已创建资源
    public static final int STATUS_RECYCLE = -1;
    //正常状态
    public static final int STATUS_NORMAL = 1;
}
