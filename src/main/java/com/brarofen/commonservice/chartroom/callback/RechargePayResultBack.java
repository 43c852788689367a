/*
 * Only onRechargeSuccess must be implemented; clickRecharge defaults to a no-op.
 */
package com.brarofen.commonservice.chartroom.callback;

public interface RechargePayResultBack {
    
    void onRechargeSuccess(int type);
    default void clickRecharge(float money,int type){}
}
