/*
 * Payment result callback: implementers must handle onRechargeSuccess with the pay type, while
 * clickRecharge is an optional default that does nothing.
 */
package com.brarofen.chatroom.inter;

public interface RechargePayResultBack{
    /*成功*/
    void onRechargeSuccess(int mPayType);
    default void clickRecharge(float yue, int rechargeType) {
    }
}
