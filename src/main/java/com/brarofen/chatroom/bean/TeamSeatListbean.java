/*
 * Bundles a type code, a uid and one TeamListBean.DataBeanX.DataBean entry with an optional
 * tabGame label and a shared flag. All of these are reachable through getters and setters.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class TeamSeatListbean implements Serializable {


    private int type;//判断那个经营
    private int uid;//礼物的uid
    private TeamListBean.DataBeanX.DataBean dataBean;//使用的数据

    /**
     * Starts as an empty string rather than null, so the three-argument constructor leaves a
     * non-null label. The four-argument constructor overwrites it with whatever is passed, null
     * included.
     */
    private String tabGame = "";//如果是grcp时，需要游戏的标签

    /**
     * Neither constructor sets this flag; it stays false until setIfIsShared is called.
     */
    private boolean ifIsShared = false;

    public TeamSeatListbean(int type, int uid, TeamListBean.DataBeanX.DataBean dataBean) {
        this.type = type;
        this.uid = uid;
        this.dataBean = dataBean;
    }

    public TeamSeatListbean(String tabGame, int type, int uid, TeamListBean.DataBeanX.DataBean dataBean) {
        this.tabGame = tabGame;
        this.type = type;
        this.uid = uid;
        this.dataBean = dataBean;
    }

    public boolean isIfIsShared() {
        return ifIsShared;
    }

    public void setIfIsShared(boolean ifIsShared) {
        this.ifIsShared = ifIsShared;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public TeamListBean.DataBeanX.DataBean getDataBean() {
        return dataBean;
    }

    public void setDataBean(TeamListBean.DataBeanX.DataBean dataBean) {
        this.dataBean = dataBean;
    }

    public String getTabGame() {
        return tabGame;
    }

    public void setTabGame(String tabGame) {
        this.tabGame = tabGame;
    }
}
