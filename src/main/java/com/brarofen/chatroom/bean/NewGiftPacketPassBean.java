/*
 * Carries seven values for a gift packet screen: type id, channel id, tab id, a flag, platform,
 * tid and a packet position. It can be built empty, which leaves the ints at 0 and the flag false,
 * or filled in one call. Every field has a plain getter and setter.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class NewGiftPacketPassBean implements Serializable {
    private int typeId;
    private int cid;
    private int tabId;
    private int platform;
    private int tid;
    private int packetPosition;
    private boolean fromJingBiao;

    public NewGiftPacketPassBean(){
        
    }
    
    /**
     * The parameter order is typeId, cid, tabId, fromJingBiao, platform, tid, packetPosition,
     * which differs from the field order. Swapping int arguments on either side of the boolean
     * still compiles.
     */
    public NewGiftPacketPassBean(int typeId, int cid, int tabId, boolean fromJingBiao, int platform, int tid, int packetPosition) {
        this.typeId = typeId;
        this.cid = cid;
        this.tabId = tabId;
        this.fromJingBiao = fromJingBiao;
        this.platform = platform;
        this.tid = tid;
        this.packetPosition = packetPosition;
    }

    public int getPacketPosition() {
        return packetPosition;
    }

    public void setPacketPosition(int packetPosition) {
        this.packetPosition = packetPosition;
    }

    public boolean isFromJingBiao() {
        return fromJingBiao;
    }

    public void setFromJingBiao(boolean fromJingBiao) {
        this.fromJingBiao = fromJingBiao;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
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
}
