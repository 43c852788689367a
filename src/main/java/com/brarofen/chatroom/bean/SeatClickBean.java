/*
 * Bundles what a seat tap passes along: the tapped View, two ids (fid, uid), host, boss and
 * mystery flags, a share permission and a display flag. Both constructors set the same six values,
 * and the longer one also sets ifAllowShared. Position is filled in afterwards through
 * setPosition.
 */
package com.brarofen.chatroom.bean;

import android.view.View;

import java.io.Serializable;

public class SeatClickBean implements Serializable {
    /**
     * Neither constructor sets this, so it reads 0 until setPosition is called.
     */
    private int position;
    private View view;
    private int fid;
    private int uid;
    private boolean isHost;
    private boolean isBoss;
    private boolean mysteryMan;
    /**
     * Stays false when the six-argument constructor is used; only the seven-argument constructor
     * or setIfAllowShared changes it.
     */
    private boolean ifAllowShared;
    /**
     * Starts true and neither constructor touches it, so only setCanShwoT can turn it off.
     */
    private boolean canShwoT = true;
    /**
     * The is_host argument is stored in isHost, whose accessors are isHost and setHost.
     */
    public SeatClickBean(View view, int fid, int uid, boolean is_host, boolean isBoss, boolean mysteryMan) {
        this.view = view;
        this.fid = fid;
        this.uid = uid;
        this.isHost = is_host;
        this.isBoss = isBoss;
        this.mysteryMan = mysteryMan;
    }

    public SeatClickBean(View view, int fid, int uid, boolean is_host, boolean isBoss, boolean mysteryMan, boolean ifAllowShared) {
        this.view = view;
        this.fid = fid;
        this.uid = uid;
        this.isHost = is_host;
        this.isBoss = isBoss;
        this.mysteryMan = mysteryMan;
        this.ifAllowShared = ifAllowShared;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public boolean isHost() {
        return isHost;
    }

    public void setHost(boolean host) {
        isHost = host;
    }

    public boolean isBoss() {
        return isBoss;
    }

    public void setBoss(boolean boss) {
        isBoss = boss;
    }

    public boolean isMysteryMan() {
        return mysteryMan;
    }

    public void setMysteryMan(boolean mysteryMan) {
        this.mysteryMan = mysteryMan;
    }

    public boolean isIfAllowShared() {
        return ifAllowShared;
    }

    public void setIfAllowShared(boolean ifAllowShared) {
        this.ifAllowShared = ifAllowShared;
    }

    public boolean isCanShwoT() {
        return canShwoT;
    }

    public void setCanShwoT(boolean canShwoT) {
        this.canShwoT = canShwoT;
    }
}
