package com.brarofen.chatroom.bean;

import java.io.Serializable;

/**
 * A random game table the room offers to join: the table's fid, the room's cid (-1 = none), the game and its icon,
 * the game's version and whether it is a Unity (u3d) game.
 */
public class JoinRandomTableBean implements Serializable {
    private int fid;
    private int cid;
    private int gameId;
    private String gameIcon;
    private String gameVersion;
    private int is_u3d;

    public JoinRandomTableBean(int fid, int cid, int gameId, String gameIcon) {
        this.fid = fid;
        this.cid = cid;
        this.gameId = gameId;
        this.gameIcon = gameIcon;
    }

    public int getFid() {
        return fid;
    }

    public int getCid() {
        return cid;
    }

    public int getGameId() {
        return gameId;
    }

    public String getGameIcon() {
        return gameIcon;
    }

    public String getGameVersion() {
        return gameVersion;
    }

    public void setGameVersion(String gameVersion) {
        this.gameVersion = gameVersion;
    }

    public int getIs_u3d() {
        return is_u3d;
    }

    public void setIs_u3d(int is_u3d) {
        this.is_u3d = is_u3d;
    }
}
