/*
 * Callback that delivers a chosen time range as start and end strings plus a oneDay string.
 */
package com.brarofen.chatroom.inter;

public interface TimeBackInter {
    void clickTime(String start,String end,String oneDay);
}
