package com.brarofen.commonservice.chartroom.callback;

/**
 * Merges the gift, recharge and box callbacks into one type so a single object can implement all
 * three.
 */
public interface IGiftPopCallbackAdapter extends ServiceManyGiftInterBack, ServiceRechargeBackInter, ServiceOpenBoxInterBack {
    
}
