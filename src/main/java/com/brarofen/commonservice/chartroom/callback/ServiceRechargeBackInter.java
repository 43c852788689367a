/*
 * Only the one-argument clickRecharge must be implemented; the typed overload defaults to nothing.
 */
package com.brarofen.commonservice.chartroom.callback;

public interface ServiceRechargeBackInter {

    void clickRecharge(float money);

    default void clickRecharge(float money,int type){}

}
