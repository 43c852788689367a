package com.brarofen.game.bean;

/**
 * One reward of a sign-in day (the werewolf / leyuan sign pops): its name, its icon (image or svga url), the count shown beside it,
 * the svga played on the success view, and the icon's size (a non-square icon keeps its own width and height).
 */
public class GameSignRewardBean {
    private String icon_url = "";
    private String count;
    private String _svga_url;
    private String gift_name;
    private int width;
    private int height;

    public String getIcon_url() {
        return icon_url == null ? "" : icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    /** The reward's name (the sign pops key each decoded svga by it). */
    public String getGift_name() {
        return gift_name;
    }

    public String get_svga_url() {
        return _svga_url;
    }

    public void set_svga_url(String _svga_url) {
        this._svga_url = _svga_url;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
