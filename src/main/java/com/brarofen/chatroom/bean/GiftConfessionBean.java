/*
 * Carries one gift confession request: the target uids, a gift id, a platform, a room id tid and a
 * tips_type flag. All five are set by the single constructor and can be changed through setters.
 */
package com.brarofen.chatroom.bean;

import java.util.List;

public class GiftConfessionBean {

    /**
     * uid	int	用户id uid集合数据
     giftId	int	礼物id
     platform	int	平台id
     tid	int	房间id
     tips_type  int      房间显示特效标识(0否、1是)
     */

    private List<Integer> listUids;

    private int giftId;

    private int platform;

    private int tid;

    private int tips_type;


    /**
     * Stores the listUids reference as given, so later changes the caller makes to that list show
     * through getListUids; a null list is accepted unchanged.
     */
    public GiftConfessionBean(List<Integer> listUids,int giftId,int platform,int tid, int tips_type) {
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

    /**
     * The field comment describes only 0 and 1; the setter stores any int without checking it.
     */
    public int getTips_type() {
        return tips_type;
    }

    public void setTips_type(int tips_type) {
        this.tips_type = tips_type;
    }
}
