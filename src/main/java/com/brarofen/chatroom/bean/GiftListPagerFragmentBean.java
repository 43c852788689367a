/*
 * Gathers what one gift list pager page is built from: the room cid, the tab id, that tab's gifts
 * as GiftTabsBean.DataBean entries, a SelectGiftInter callback, the platform and tid sources, a
 * VIP button origin flag, a type id, a specified gift amount and a gift id to select by default.
 * All values arrive through the single ten-argument constructor and can be replaced through
 * setters. The list and the callback are held by reference, not copied.
 */
package com.brarofen.chatroom.bean;

import com.brarofen.chatroom.inter.SelectGiftInter;

import java.io.Serializable;
import java.util.List;

public class GiftListPagerFragmentBean  implements Serializable {

    private int cid;

    private int tabId;

    private List<GiftTabsBean.DataBean> list;

    /**
     * Held by reference and returned unchanged by getSelectGiftInter, so the page reading this
     * bean gets the same callback object the caller passed in.
     */
    private SelectGiftInter selectGiftInter;

    /**
     * platform	房间来源
     */
    private int platform;

    /**
     * tid	藤校来源
     */
    private int tid;

    private int typeId;
    private int giftOfSpecifiedAmount;
    private int defaultSelectGiftId;
    private boolean fromVipButtom;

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

    public SelectGiftInter getSelectGiftInter() {
        return selectGiftInter;
    }

    public void setSelectGiftInter(SelectGiftInter selectGiftInter) {
        this.selectGiftInter = selectGiftInter;
    }

    /**
     * The argument order differs from the field order: fromVipButtom comes seventh, before typeId,
     * giftOfSpecifiedAmount and defaultSelectGiftId. Swapping any of the three trailing ints
     * compiles without error but stores each value in the wrong field.
     */
    public GiftListPagerFragmentBean(int cid, int tabId, List<GiftTabsBean.DataBean> list, SelectGiftInter selectGiftInter, int platform, int tid, boolean fromVipButtom, int typeId, int giftOfSpecifiedAmount, int defaultSelectGiftId) {
        this.cid = cid;
        this.tabId = tabId;
        this.list = list;
        this.selectGiftInter = selectGiftInter;
        this.platform = platform;
        this.tid = tid;
        this.fromVipButtom = fromVipButtom;
        this.typeId = typeId;
        this.giftOfSpecifiedAmount = giftOfSpecifiedAmount;
        this.defaultSelectGiftId = defaultSelectGiftId;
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
