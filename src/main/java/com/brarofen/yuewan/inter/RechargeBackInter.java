/*
 * Callback passing a recharge amount as a float when recharge is clicked.
 */
package com.brarofen.yuewan.inter;

public interface RechargeBackInter {

    void clickRecharge(float moneyStr);
}
