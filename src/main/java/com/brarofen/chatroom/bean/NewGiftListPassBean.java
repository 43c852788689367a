/*
 * Bundles the values passed along for a gift list: channel id, tab id, gift entries, platform,
 * tid, a default gift id, an entry flag, a type id and an amount. All nine values are given to one
 * constructor and then read or replaced through plain accessors. The class is Serializable, so
 * serializing it also needs every entry in list to be serializable.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

public class NewGiftListPassBean implements Serializable {
    private int cid;
    private int tabId;
    /**
     * Stored as passed; getList returns the same list object, so changes a reader makes to it show
     * up here.
     */
    private List<GiftTabsBean.DataBean> list;
    private int platform;
    private int tid;
    private int defaultSelectGiftId;
    private boolean fromVipButtom;
    private int typeId;
    private int giftOfSpecifiedAmount;

    /**
     * Argument order does not follow field order: defaultSelectGiftId is the last parameter, after
     * giftOfSpecifiedAmount. Swapping these two adjacent int arguments at a call site still
     * compiles.
     */
    public NewGiftListPassBean(int cid, int tabId, List<GiftTabsBean.DataBean> list, int platform, int tid, boolean fromVipButtom, int typeId, int giftOfSpecifiedAmount, int defaultSelectGiftId) {
        this.cid = cid;
        this.tabId = tabId;
        this.list = list;
        this.platform = platform;
        this.tid = tid;
        this.fromVipButtom = fromVipButtom;
        this.typeId = typeId;
        this.giftOfSpecifiedAmount = giftOfSpecifiedAmount;
        this.defaultSelectGiftId = defaultSelectGiftId;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public int getTabId() {
        return tabId;
    }

    public void setTabId(int tabId) {
        this.tabId = tabId;
    }

    public List<GiftTabsBean.DataBean> getList() {
        return list;
    }

    public void setList(List<GiftTabsBean.DataBean> list) {
        this.list = list;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public int getTid() {
        return tid;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    public boolean isFromVipButtom() {
        return fromVipButtom;
    }

    public void setFromVipButtom(boolean fromVipButtom) {
        this.fromVipButtom = fromVipButtom;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public int getGiftOfSpecifiedAmount() {
        return giftOfSpecifiedAmount;
    }

    public void setGiftOfSpecifiedAmount(int giftOfSpecifiedAmount) {
        this.giftOfSpecifiedAmount = giftOfSpecifiedAmount;
    }

    public int getDefaultSelectGiftId() {
        return defaultSelectGiftId;
    }

    public void setDefaultSelectGiftId(int defaultSelectGiftId) {
        this.defaultSelectGiftId = defaultSelectGiftId;
    }
}
