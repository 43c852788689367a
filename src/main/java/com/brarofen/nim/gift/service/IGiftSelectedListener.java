/*
 * Callbacks for selecting a gift list item, with its order type, or deselecting it.
 */
package com.brarofen.nim.gift.service;

import com.brarofen.yuewan.entity.GiftListBean;

/**
 * 礼物列表选中收回接口
 */
public interface IGiftSelectedListener {
    public void onGiftSelected(int order_type, GiftListBean.DataBean data);
    public void onGiftUnSelected();
}
