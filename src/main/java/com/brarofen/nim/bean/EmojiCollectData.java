package com.brarofen.nim.bean;

import java.io.Serializable;

/**
 * A collected picture emoticon picked in the emoticon panel.
 */
public class EmojiCollectData implements Serializable {

    private int id;
    private String url;
    private int fee;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getFee() {
        return fee;
    }

    public void setFee(int fee) {
        this.fee = fee;
    }
}
