/*
 * Event that extends BaseEvenTagBean with a type, tag, float price, actid and fromtype. fromtype
 * stays 1 unless the five-argument constructor or setFromtype changes it, and the one-argument
 * constructor sets only type.
 */
package com.brarofen.common.bean.event;

public class EvenHomePop extends BaseEvenTagBean {
    private int fromtype = 1;
    private int type;
    /**
     * Hides the base class's own tag: getTag and setTag below override the base methods and read
     * or write this field, even through a BaseEvenTagBean reference.
     */
    private int tag;
    private float price;
    private int actid;

    public EvenHomePop() {
    }

    public EvenHomePop(int type) {
        this.type = type;
    }

    public EvenHomePop(int type, int tag, float price, int actid, int fromtype) {
        this.type = type;
        this.tag = tag;
        this.price = price;
        this.actid = actid;
        this.fromtype = fromtype;
    }

    public int getFromtype() {
        return fromtype;
    }

    public void setFromtype(int fromtype) {
        this.fromtype = fromtype;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public int getActid() {
        return actid;
    }

    public void setActid(int actid) {
        this.actid = actid;
    }
}
