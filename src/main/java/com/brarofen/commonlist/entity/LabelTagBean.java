/*
 * Holds one label or tag entry as plain fields with accessors and no logic, and it can nest more
 * entries of the same type through its tag list, so one class describes a whole tree of labels.
 * Several fields, including gameid, user_num, user_icon, tagpic, is_jump and jump_gameid, have
 * getters but no setters, so no method of this class ever writes them.
 */
package com.brarofen.commonlist.entity;

import java.util.List;

public class LabelTagBean {

    private int id;
    private int gameid;
    private String name;
    private String icon;
    /**
     * Child entries of this same type, which makes the structure recursive. It stays null until
     * setTag assigns a list, and that list is stored as the same reference, not a copy.
     */
    private List<LabelTagBean> tag;
    private String bgColor;
    private int postTagId;
    private int tagType;

    public int getPostTagId() {
        return postTagId;
    }

    public void setPostTagId(int postTagId) {
        this.postTagId = postTagId;
    }

    /**
     * The getter is named GameId while the field is gameid. With no setter, it returns the int
     * default 0 unless something other than this class's methods assigns the field.
     */
    public int getGameId() {
        return gameid;
    }
    public String getH5url() {
        return h5url;
    }

    public void setH5url(String h5url) {
        this.h5url = h5url;
    }

    /**
     * Declared after the accessors that use it, which Java allows for fields read inside methods.
     */
    private String h5url;
    private String user_num;
    /**
     * Kept as an int rather than a boolean, so callers compare numbers. setSelected stores any int
     * without a range check.
     */
    private int selected;
    private List<String> user_icon;
    private String tagpic;

    public int getIs_jump() {
        return is_jump;
    }

    private int is_jump;
    private int jump_gameid;

    public int getJump_gameid() {
        return jump_gameid;
    }

    private String selected_icon;
    /**
     * Another int flag like selected. setIs_all stores the value unchanged, with no range check.
     */
    private int is_all;

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public String getUser_num() {
        return user_num;
    }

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

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public List<LabelTagBean> getTag() {
        return tag;
    }

    public void setTag(List<LabelTagBean> tag) {
        this.tag = tag;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public int getTagType() {
        return tagType;
    }

    public void setTagType(int tagType) {
        this.tagType = tagType;
    }

    public String getSelected_icon() {
        return selected_icon;
    }

    public void setSelected_icon(String selected_icon) {
        this.selected_icon = selected_icon;
    }

    public int getIs_all() {
        return is_all;
    }

    public void setIs_all(int is_all) {
        this.is_all = is_all;
    }

    public List<String> getUser_icon() {
        return user_icon;
    }

    public String getTagpic() {
        return tagpic;
    }

}
