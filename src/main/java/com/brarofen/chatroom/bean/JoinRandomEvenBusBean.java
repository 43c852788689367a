/*
 * Bundles the values needed to join a game at random: ids, the game icon and version, an audio
 * flag, routing data of type JoinGameBean.TransPara and an is_u3d value. The constructor sets
 * every field except entrance_type, which starts at 0 and changes only through setEntrance_type.
 */
package com.brarofen.chatroom.bean;

import com.brarofen.commonservice.chartroom.bean.JoinGameBean;

import java.io.Serializable;

public class JoinRandomEvenBusBean implements Serializable {

    private int fid;
    private int cid;
    private int gameId;
    private String gameIcon;
    private boolean finishAudio;
    private String gameVersion;
    /**
     * This is JoinGameBean.TransPara, a different type from JoinCocosRoomBean.TransPara. When
     * non-null it must be of a serializable class, or Java serialization of this bean fails.
     */
    private JoinGameBean.TransPara transPara;
    private int is_u3d;
    private int entrance_type = 0;

    /**
     * Takes the eight values in field order and accepts null for gameIcon, gameVersion or
     * transPara as given.
     */
    public JoinRandomEvenBusBean(int fid, int cid, int gameId, String gameIcon, boolean finishAudio, String gameVersion, JoinGameBean.TransPara transPara,int is_u3d) {
        this.fid = fid;
        this.cid = cid;
        this.gameId = gameId;
        this.gameIcon = gameIcon;
        this.finishAudio = finishAudio;
        this.gameVersion = gameVersion;
        this.transPara = transPara;
        this.is_u3d = is_u3d;
    }



    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public String getGameIcon() {
        return gameIcon;
    }

    public void setGameIcon(String gameIcon) {
        this.gameIcon = gameIcon;
    }

    public boolean isFinishAudio() {
        return finishAudio;
    }

    public void setFinishAudio(boolean finishAudio) {
        this.finishAudio = finishAudio;
    }

    public String getGameVersion() {
        return gameVersion;
    }

    public void setGameVersion(String gameVersion) {
        this.gameVersion = gameVersion;
    }

    public JoinGameBean.TransPara getTransPara() {
        return transPara;
    }

    public void setTransPara(JoinGameBean.TransPara transPara) {
        this.transPara = transPara;
    }

    public int getIs_u3d() {
        return is_u3d;
    }

    public void setIs_u3d(int is_u3d) {
        this.is_u3d = is_u3d;
    }

    public int getEntrance_type() {
        return entrance_type;
    }

    public void setEntrance_type(int entrance_type) {
        this.entrance_type = entrance_type;
    }
}
