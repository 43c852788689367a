package com.brarofen.usercenter.mine.entity;

import java.io.Serializable;

/**
 * One photo of the user's own profile in the edit screen: its url, id and review state.
 */
public class XingXiangBean implements Serializable {
    private String img;
    private String id;
    private int state;

    public XingXiangBean() {
    }

    public XingXiangBean(String img, String id, int state) {
        this.img = img;
        this.id = id;
        this.state = state;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
