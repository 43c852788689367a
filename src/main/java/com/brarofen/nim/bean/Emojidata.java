package com.brarofen.nim.bean;

import java.io.Serializable;

/**
 * A picture emoticon (chartlet) picked in the emoticon panel.
 */
public class Emojidata implements Serializable {

    private int id;
    private String mark;
    private String url;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
