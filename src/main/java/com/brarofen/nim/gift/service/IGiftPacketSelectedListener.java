/*
 * Callbacks for selecting a packet gift, with its order type, or deselecting it.
 */
package com.brarofen.nim.gift.service;

import com.brarofen.yuewan.entity.PacketGiftBean;

/**
 * 礼物红包列表选中收回接口
 */
public interface IGiftPacketSelectedListener {
    public void onGiftPacketSelected(int order_type, PacketGiftBean.DataBean data);
    public void onGiftPacketUnSelected();
}
