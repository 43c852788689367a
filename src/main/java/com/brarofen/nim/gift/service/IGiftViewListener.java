/*
 * Callback asking a listener to show the gift input field.
 */
package com.brarofen.nim.gift.service;

/**
 * 礼物输入框显示接口
 */
public interface IGiftViewListener {
    public void onShowGiftEditText();
}
