package com.brarofen.group.bean;

import java.io.Serializable;

/**
 * A tag shown on a post, with its text colour and background colour (#RRGGBB).
 */
public class PostTagBean implements Serializable {
    private String tagName;
    private String tagColor;
    private String tagBgColor;

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getTagColor() {
        return tagColor;
    }

    public void setTagColor(String tagColor) {
        this.tagColor = tagColor;
    }

    public String getTagBgColor() {
        return tagBgColor;
    }

    public void setTagBgColor(String tagBgColor) {
        this.tagBgColor = tagBgColor;
    }

}
