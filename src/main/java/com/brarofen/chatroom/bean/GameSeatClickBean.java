/*
 * Bundles a seat click as a uid, a host flag and a game owner id, all three required by the single
 * constructor and adjustable afterwards through setters.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class GameSeatClickBean implements Serializable {
    private int uid;

    /**
     * The false initializer is always overwritten, since the only constructor assigns isHost from
     * its argument.
     */
    private boolean isHost = false;

    private int gameOwnerId;// 不为0代表上馄饨麦

    public GameSeatClickBean(int uid, boolean isHost, int gameOwnerId) {
        this.uid = uid;
        this.isHost = isHost;
        this.gameOwnerId = gameOwnerId;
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

    /**
     * Named setHost to pair with the boolean getter isHost().
     */
    public void setHost(boolean host) {
        isHost = host;
    }

    public int getGameOwnerId() {
        return gameOwnerId;
    }

    public void setGameOwnerId(int gameOwnerId) {
        this.gameOwnerId = gameOwnerId;
    }
}
