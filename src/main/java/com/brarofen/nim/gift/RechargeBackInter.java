/*
 * Single callback that receives a diamond amount as a float.
 */
package com.brarofen.nim.gift;

/**
 * 充值回调
 */
public interface RechargeBackInter {
    public void clickRecharge(float diamond);
}
