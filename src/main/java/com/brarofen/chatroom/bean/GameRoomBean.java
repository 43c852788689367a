/*
 * Describes one game room entry: display text, a list of buttons, room and channel identifiers,
 * how the game is opened, a Unity flag, an H5 URL, a version string and extra transfer parameters.
 * Values go in through setters and come out through getters, except gameid and the fields of the
 * nested Button, which have only getters here. The nested TransPara is a small serializable holder
 * for a route target.
 */
package com.brarofen.chatroom.bean;

import com.brarofen.commonservice.chartroom.bean.JoinGameBean;

import java.io.Serializable;
import java.util.List;

public class GameRoomBean {
    private int fid;
    private int type;
    private String title;
    private String content;
    /**
     * The setter stores the caller's list reference as given and the getter returns that same
     * reference, so edits through either side change this bean; null until set.
     */
    private List<Button> button;

    private int cid;
    private String type_icon;//图标，空时显示直播中没有时显示图标，替代直播中

    private String channel_name; // 游戏内部cid标识

    private int gameid;

    private int game_position;
    private int typeid;          // 打开方式 游戏类型
    /**
     * Starts as an empty string rather than null, so getGameVersion returns a non-null value until
     * setGameVersion is given null.
     */
    private String gameVersion = ""; // 游戏版本号

    /**
     * Public and also wrapped by getIs_u3d and setIs_u3d, so it can be changed directly or through
     * the accessors; it is 0 until assigned.
     */
    public int is_u3d;   // 是否是unity 1是0不是

    public int getIs_u3d() {
        return is_u3d;
    }

    public void setIs_u3d(int is_u3d) {
        this.is_u3d = is_u3d;
    }

    public String getH5_url() {
        return h5_url;
    }

    public void setH5_url(String h5_url) {
        this.h5_url = h5_url;
    }

    /**
     * Declared after its accessors; where a field is declared in the class does not affect them.
     */
    private String h5_url;

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<Button> getButton() {
        return button;
    }

    public void setButton(List<Button> button) {
        this.button = button;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public String getType_icon() {
        return type_icon;
    }

    public void setType_icon(String type_icon) {
        this.type_icon = type_icon;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    /**
     * No setter for gameid is declared in this class, so it keeps its default 0 unless it is
     * assigned by other means.
     */
    public int getGameid() {
        return gameid;
    }

    public int getGame_position() {
        return game_position;
    }

    public int getTypeid() {
        return typeid;
    }

    /**
     * Holds per-button data that is read only through getters; no setters or constructor are
     * declared, so its fields stay at 0 or null unless they are filled by other means.
     */
    public static class Button {
        private String button;
        private int navid;
        private int type;
        private int typeid;

        public int getType() {
            return type;
        }

        public String getButton() {
            return button;
        }

        public int getTypeid() {
            return typeid;
        }

        public int getNavid() {
            return navid;
        }
    }

    public void setGame_position(int game_position) {
        this.game_position = game_position;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }

    public String getGameVersion() {
        return gameVersion;
    }

    public void setGameVersion(String gameVersion) {
        this.gameVersion = gameVersion;
    }

    //额外的参数
    private JoinGameBean.TransPara transPara;

    /**
     * Returns the extra parameters object of type JoinGameBean.TransPara, which is null until
     * setTransPara is called.
     */
    public JoinGameBean.TransPara getTransPara() {
        return transPara;
    }

    public void setTransPara(JoinGameBean.TransPara transPara) {
        this.transPara = transPara;
    }

    /**
     * Serializable holder for one routeTo value; it defaults to 0, which is neither of the targets
     * 1 and 2 listed on the field.
     */
    public static class TransPara implements Serializable{

        /**
         * routeTo	int	跳转目标 1：藤校首页 2：藤校个人主页
         */
        private int routeTo;

        public int getRouteTo() {
            return routeTo;
        }

        public void setRouteTo(int routeTo) {
            this.routeTo = routeTo;
        }
    }

}
