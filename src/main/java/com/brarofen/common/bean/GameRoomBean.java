/*
 * Describes one game room entry with ids, display texts, an icon, a position and a nested
 * TransPara routing value. The outer class is not Serializable even though the import is present.
 * Only TransPara is Serializable, which lets JoinCocosRoomBean embed it and still be serialized.
 */
package com.brarofen.common.bean;

import java.io.Serializable;

public class GameRoomBean {

    /**
     * fid : 3
     * type : 1
     * title : 加入超市
     * content : 天天来福利~
     * button : 快进
     * cid : 132155
     * game_position : 45
     */

    private int fid;
    private int type;
    private String title;
    private String content;
    private String button;
    private int cid;
    private TransPara transPara;
    private String type_icon;
    private String channel_name;
    private int game_position;

    /**
     * is_u3d is public and also has accessors, so direct field access and the getter read the same
     * value.
     */
    public int getIs_u3d() {
        return is_u3d;
    }

    public void setIs_u3d(int is_u3d) {
        this.is_u3d = is_u3d;
    }

    public int is_u3d;
    /**
     * Among the private fields, only typeid and game_position have setters; the others can only be
     * read from outside.
     */
    private int typeid;

    /**
     * Holds a single int, routeTo, which is zero until set.
     */
    public static class TransPara implements Serializable {
        /**
         * transPara : {"routeTo":1}
         */

        private int routeTo;

        public int getRouteTo() {
            return routeTo;
        }

        public void setRouteTo(int routeTo) {
            this.routeTo = routeTo;
        }
    }

    public int getFid() {
        return fid;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getButton() {
        return button;
    }

    public int getCid() {
        return cid;
    }

    public String getType_icon() {
        return type_icon;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public int getGame_position() {
        return game_position;
    }

    public void setGame_position(int game_position) {
        this.game_position = game_position;
    }

    public int getTypeid() {
        return typeid;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }
}
