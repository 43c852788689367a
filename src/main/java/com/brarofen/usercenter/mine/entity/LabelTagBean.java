/*
 * A label entry with an id, a name, icons, a selection flag and several int flags. It nests child
 * entries of the same type in userNav. is_bind, game_num, nav_type, nav_show, steam_url and
 * userNav have no setters, so only code that assigns fields directly fills them.
 */
package com.brarofen.usercenter.mine.entity;

import java.util.List;

public class LabelTagBean {
    /**
     * id : 1
     * name : 王者荣耀
     * isSelected : true/false
     */

    private String id;
    private String name;
    private boolean isSelected;
    private String icon;
    private int is_bind;
    private int game_num;//接单数量
    private String selected_icon;
    private int nav_type; //游戏类型  0 固定 1 发单游戏 2 discord 3 steam 4手游动态标签 5 手游动态文本 --- 0 1 2 3 4 可选中处理  5 6 为跳转类型
    private int nav_show;//是否显示选择数字
    private String steam_url;

    /**
     * This class has no getter or setter for userNav, so it is neither read nor written here.
     */
    private List<LabelTagBean> userNav;

    public String getId() {
        return id;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * True only when is_bind equals 1; 0 or any other value gives false.
     */
    public boolean isCanBind() {
        return is_bind == 1;
    }

    public int getGame_num() {
        return game_num;
    }

    public int getNav_type() {
        return nav_type;
    }

    /**
     * True only when nav_show equals 1; any other value gives false.
     */
    public boolean isShowSelectedNumber() {
        return nav_show == 1;
    }

    public String getSelected_icon() {
        return selected_icon;
    }

    public void setSelected_icon(String selected_icon) {
        this.selected_icon = selected_icon;
    }

    public String getSteam_url() {
        return steam_url;
    }

}
