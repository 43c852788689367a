/*
 * Describes one gift animation to play: the stored file path, a location name, a gift id, a price
 * and a Location value. It is filled all at once by the five-argument constructor, or one field at
 * a time through setters after the no-argument constructor.
 */
package com.brarofen.chatroom.bean;

public class GiftPlayBean {
    private String pathSvgn;//存放路径
    private String giftLocationName;//礼物位置
    private int giftId;//礼物id
    private Location location;// 礼物位置

    private int price;

    public GiftPlayBean() {
        // A bean made here has price 0, giftId 0, and null path, location name and location until
        // setters run.
        price = 0;
    }

    /**
     * Price comes before location here, unlike the field order; giftId and price are both ints, so
     * passing them in swapped order compiles and stores the wrong values.
     */
    public GiftPlayBean(String pathSvgn, String giftLocationName, int giftId, int price, Location location) {
        this.pathSvgn = pathSvgn;
        this.giftLocationName = giftLocationName;
        this.giftId = giftId;
        this.location = location;
        this.price = price;
    }

    public String getPathSvgn() {
        return pathSvgn;
    }

    public void setPathSvgn(String pathSvgn) {
        this.pathSvgn = pathSvgn;
    }

    public String getGiftLocationName() {
        return giftLocationName;
    }

    public void setGiftLocationName(String giftLocationName) {
        this.giftLocationName = giftLocationName;
    }

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    @Override
    public String toString() {
        // Prints only pathSvgn, giftId and location, leaving out giftLocationName and price;
        // location is printed through its own toString, or as "null" when unset.
        return "GiftPlayBean{" +
                "pathSvgn='" + pathSvgn + '\'' +
                ", giftId=" + giftId +
                ", location=" + location +
                '}';
    }
}
