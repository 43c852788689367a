/*
 * Gift result callback, one of IGiftPopCallbackAdapter's three parent interfaces.
 */
package com.brarofen.commonservice.chartroom.callback;

public interface ServiceManyGiftInterBack {

    void sendGiftSucces(String userId);

    /** 使用巴巴礼物成功 */
    void userBaBaGiftSucces();
}
