/*
 * Single public unread counter with no behavior; it starts at 0.
 */
package com.brarofen.group.bean;

public class MainMessageTipReadState {
    public int unreadCount;//未读消息数
}
