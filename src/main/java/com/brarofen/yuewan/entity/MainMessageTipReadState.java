/*
 * Carries one unread count as a public field with no accessors, read and written directly.
 */
package com.brarofen.yuewan.entity;

public class MainMessageTipReadState {
    public int unreadCount;
}
