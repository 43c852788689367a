package com.brarofen.commonservice.chartroom.callback;

/**
 * Merges the gift, recharge and box callbacks into one type so a single object can implement all
 * three.
 */
public interface IGiftPopCallbackAdapter extends ServiceManyGiftInterBack, ServiceRechargeBackInter, ServiceOpenBoxInterBack {
    /** The gift panel was closed; hosts that need to know override it, the others need not. */
    default void onGiftPanelDismiss() {
    }
}
