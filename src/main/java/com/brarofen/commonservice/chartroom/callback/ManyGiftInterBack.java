/*
 * Same two methods as ServiceManyGiftInterBack, but neither interface extends the other.
 */
package com.brarofen.commonservice.chartroom.callback;

public interface ManyGiftInterBack {
    void sendGiftSucces(String userId);

    /** 使用巴巴礼物成功 */
    void userBaBaGiftSucces();
}
