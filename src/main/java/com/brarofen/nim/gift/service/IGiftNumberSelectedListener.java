/*
 * Callback through which a chosen gift count is passed on.
 */
package com.brarofen.nim.gift.service;

/**
 * 赠送礼物数量切换接口
 */
public interface IGiftNumberSelectedListener {
    public void onGiftNumberSelector(int number);
}
