/*
 * Recharge click callback taking a float yue; the overload with a recharge type defaults to doing
 * nothing, so implementers need only the one-argument form.
 */
package com.brarofen.chatroom.inter;

public interface RechargeBackInter {
    void clickRecharge(float yue);
    default void clickRecharge(float yue, int rechargeType) {
    }
}
