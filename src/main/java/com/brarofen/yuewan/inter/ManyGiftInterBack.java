/*
 * Two callbacks: one carries a gift-success bean, the other takes no arguments.
 */
package com.brarofen.yuewan.inter;

import com.brarofen.yuewan.entity.GiftSuccessBackBean;

public interface ManyGiftInterBack {

    void sendGiftSucces(GiftSuccessBackBean giftSuccessBackBean);

    void userBaBaGiftSucces();
}
