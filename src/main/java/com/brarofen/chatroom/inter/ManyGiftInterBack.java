/*
 * Gift-sending callback: one method receives the GiftSuccessBackBean result, and the other takes
 * no arguments.
 */
package com.brarofen.chatroom.inter;

import com.brarofen.chatroom.bean.GiftSuccessBackBean;

public interface ManyGiftInterBack {
    void sendGiftSucces(GiftSuccessBackBean mGiftSuccessBackBean);
    void userBaBaGiftSucces();
}
