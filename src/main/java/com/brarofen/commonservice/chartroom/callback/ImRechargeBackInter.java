/*
 * Single callback that hands a float amount to the implementer.
 */
package com.brarofen.commonservice.chartroom.callback;

public interface ImRechargeBackInter {
    public void imRecharge(float amount);
}
