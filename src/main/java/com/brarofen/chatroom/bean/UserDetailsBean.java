/*
 * Collects what the code stores about one chat user: a ChatUserInfo, host and admin values, a cid,
 * two state objects and several extra ints. The constructor fills only the first five fields. The
 * state objects, typeShowTSeat, gameOwnerId and the live value are filled later through setters,
 * so code that reads them must handle null objects and zero ints.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class UserDetailsBean implements Serializable {


    private ChatUserInfo chatUserInfo;
    private boolean ifCurrentHost;//判断是否主播
    private boolean ifShowT;
    private int currentAdminStatus;//管理员的权限
    private int cid;//公会的id
    /**
     * Stays null until setAuctionRoomUserWheatState is called. Its getter and setter both use the
     * AuctionRoomUserState type, even though the field name differs from the type name.
     */
    private AuctionRoomUserState auctionRoomUserWheatState;//账单详情的麦位上
    private CurentPaiMaiState curentPaiMaiState;//拍卖麦位上的状态
    /**
     * Set to 0 explicitly, which matches the int default. No check ties the stored value to the
     * cases the comment lists.
     */
    private int typeShowTSeat = 0;//console-号位上是否show T是0  是gamea  否 gameb   是自己tuid   竞拍：console5号麦位上是否显示t

    public UserDetailsBean(ChatUserInfo chatUserInfo, boolean ifCurrentHost, boolean ifShowT, int currentAdminStatus, int cid) {
        this.chatUserInfo = chatUserInfo;
        this.ifCurrentHost = ifCurrentHost;
        this.ifShowT = ifShowT;
        this.currentAdminStatus = currentAdminStatus;
        this.cid = cid;
    }

    public ChatUserInfo getChatUserInfo() {
        return chatUserInfo;
    }

    public void setChatUserInfo(ChatUserInfo chatUserInfo) {
        this.chatUserInfo = chatUserInfo;
    }

    public boolean isIfCurrentHost() {
        return ifCurrentHost;
    }

    public void setIfCurrentHost(boolean ifCurrentHost) {
        this.ifCurrentHost = ifCurrentHost;
    }

    public boolean isIfShowT() {
        return ifShowT;
    }

    public void setIfShowT(boolean ifShowT) {
        this.ifShowT = ifShowT;
    }

    public int getCurrentAdminStatus() {
        return currentAdminStatus;
    }

    public void setCurrentAdminStatus(int currentAdminStatus) {
        this.currentAdminStatus = currentAdminStatus;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public AuctionRoomUserState getAuctionRoomUserWheatState() {
        return auctionRoomUserWheatState;
    }

    public void setAuctionRoomUserWheatState(AuctionRoomUserState auctionRoomUserWheatState) {
        this.auctionRoomUserWheatState = auctionRoomUserWheatState;
    }

    public CurentPaiMaiState getCurentPaiMaiState() {
        return curentPaiMaiState;
    }

    public void setCurentPaiMaiState(CurentPaiMaiState curentPaiMaiState) {
        this.curentPaiMaiState = curentPaiMaiState;
    }

    public int getTypeShowTSeat() {
        return typeShowTSeat;
    }

    public void setTypeShowTSeat(int typeShowTSeat) {
        this.typeShowTSeat = typeShowTSeat;
    }


    /**
     * Not part of any constructor, so it stays 0 until setGameOwnerId runs.
     */
    private int gameOwnerId;

    public void setGameOwnerId(int gameOwnerId) {
        this.gameOwnerId = gameOwnerId;
    }

    public int getGameOwnerId() {
        return gameOwnerId;
    }



    /**
     * The field is named mLive but exposed as getLive and setLive, so JavaBeans introspection sees
     * a property called live.
     */
    private int mLive;

    public int getLive() {
        return mLive;
    }

    public void setLive(int live) {
        mLive = live;
    }

}
