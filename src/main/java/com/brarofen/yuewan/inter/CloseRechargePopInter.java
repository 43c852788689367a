/*
 * Single no-argument callback named for closing a recharge pop-up.
 */
package com.brarofen.yuewan.inter;

public interface CloseRechargePopInter {

    void closeRechargePopInter();
}
