/*
 * Describes one entry of a live listing: numeric identifiers, display strings, lists of avatars
 * and icons, and a list of game tags held in the nested TagsBeanX type. Most fields are exposed
 * only through getters, so within this class only type_icon, game_tag and game_icon_list can be
 * changed after construction. The outer class does not implement Serializable but TagsBeanX does,
 * so Java serialization of an outer instance would fail, while a TagsBeanX can be serialized on
 * its own.
 */
package com.brarofen.commonlist.entity;

import java.io.Serializable;
import java.util.List;

public class LiveItemEntity {

    /**
     * Read through getDataType, whose name does not match the field. gameid is likewise read
     * through getGameId.
     */
    private int data_type;
    private int gameid;
    private int id;
    private int typeid;
    private int uid;
    private int live;
    private int number;
    private int fid;

    public int getType_color() {
        return type_color;
    }

    /**
     * Declared after its getter. This colour value is an int, not a string, and with no setter it
     * stays 0 unless something other than this class's methods assigns it.
     */
    private int type_color;

    private int fleet_num;

    private String channel_name;
    private String title;
    private String intro;
    private String cover_img;
    private String game_icon;
    private String area_name;
    private String type_name;
    private String token;

    public int getGameId() {
        return gameid;
    }

    public int getDataType() {
        return data_type;
    }

    public int getId() {
        return id;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public int getTypeid() {
        return typeid;
    }

    public String getTitle() {
        return title;
    }

    public int getLive() {
        return live;
    }

    public int getNumber() {
        return number;
    }

    public int getUid() {
        return uid;
    }

    public String getIntro() {
        return intro;
    }

    public String getCover_img() {
        return cover_img;
    }

    public String getGame_icon() {
        return game_icon;
    }

    public String getArea_name() {
        return area_name;
    }

    public List<String> getUser_avatars() {
        return user_avatars;
    }

    private List<String> user_avatars;

    public String getType_name() {
        return type_name;
    }

    public int getType_icon() {
        return type_icon;
    }

    public void setType_icon(int type_icon) {
        this.type_icon = type_icon;
    }

    /**
     * type_icon is an int, and it is the only non-list field here that has a setter.
     */
    private int type_icon;

    public int getFid() {
        return fid;
    }

    public String getToken() {
        return token;
    }

    public int getFleet_num() {
        return fleet_num;
    }


    /**
     * The getter and setter pass the list by reference, so a caller who changes the returned list
     * changes this entity's tags.
     */
    public List<TagsBeanX> getGame_tag() {
        return game_tag;
    }

    public void setGame_tag(List<TagsBeanX> game_tag) {
        this.game_tag = game_tag;
    }


    private List<TagsBeanX> game_tag;
    private List<String> game_icon_list;

    public List<String> getGame_icon_list() {
        return game_icon_list;
    }

    public void setGame_icon_list(List<String> game_icon_list) {
        this.game_icon_list = game_icon_list;
    }

    /**
     * A serializable tag entry with id, name and color. Here color is a String, while type_color
     * on the outer class is an int.
     */
    public static class TagsBeanX implements Serializable {

        private int id;
        private String name;
        private String color;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }
    }
}
