/*
 * Carries the uid list for a game together with its owner id and a begin flag, passed as a single
 * object.
 */
package com.brarofen.game.bean;

import java.util.List;

/**
 * 传递UID
 */
public class GameWheatUidsBean {

    private int gameOwner;
    private List<Integer> uidList;

    /**
     * The constructor does not set this, so it stays 0 until setGameBegin is called.
     */
    private int gameBegin;

    /**
     * The list comes before the owner here, the reverse of the field order.
     */
    public GameWheatUidsBean(List<Integer> uidList, int owner) {
        this.gameOwner = owner;
        this.uidList = uidList;
    }

    public int getGameOwner() {
        return gameOwner;
    }

    public void setGameOwner(int gameOwner) {
        this.gameOwner = gameOwner;
    }

    public List<Integer> getUidList() {
        return uidList;
    }

    public void setUidList(List<Integer> uidList) {
        this.uidList = uidList;
    }

    public int getGameBegin() {
        return gameBegin;
    }

    public void setGameBegin(int gameBegin) {
        this.gameBegin = gameBegin;
    }
}
