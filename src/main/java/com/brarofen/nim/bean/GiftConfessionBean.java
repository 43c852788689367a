/*
 * Holds one gift request: a list of target uids, giftId, platform, tid and tips_type. The only
 * constructor takes all five values, so every instance starts with them, and the setters can
 * replace any of them later.
 */
package com.brarofen.nim.bean;

import java.util.List;

public class GiftConfessionBean {
    private List<Integer> listUids;
    private int giftId;
    private int platform;
    private int tid;
    private int tips_type;

    public GiftConfessionBean(List<Integer> listUids, int giftId, int platform, int tid, int tips_type) {
        // Keeps the caller's list reference rather than a copy, so later changes to that list
        // appear through getListUids.
        this.listUids = listUids;
        this.giftId = giftId;
        this.platform = platform;
        this.tid = tid;
        this.tips_type = tips_type;
    }

    public List<Integer> getListUids() {
        return listUids;
    }

    public void setListUids(List<Integer> listUids) {
        this.listUids = listUids;
    }

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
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

    public int getTips_type() {
        return tips_type;
    }

    public void setTips_type(int tips_type) {
        this.tips_type = tips_type;
    }
}
