/*
 * Single no-argument callback named for a payment success.
 */
package com.brarofen.yuewan.inter;

public interface Pay99Back {

    void payBackSucces99();
}
