/*
 * Callback that delivers a RadioGiftSuccesBean after a radio gift succeeds.
 */
package com.brarofen.chatroom.inter;

import com.brarofen.chatroom.bean.socket.RadioGiftSuccesBean;

public interface RadioGiftInterBack {
    void radioGiftSucces(RadioGiftSuccesBean mGiftSuccessBackBean);
}
