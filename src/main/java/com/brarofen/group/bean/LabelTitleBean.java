package com.brarofen.group.bean;

/**
 * One tab of the hot page (HomeHotsFragment): the label's id, type and title, its post count,
 * and for type 3 the link (url, urlType) that selecting the tab opens.
 */
public class LabelTitleBean {
    private int id;
    private int labelType;
    private String title;
    private String subTitleNumb;
    private String url;
    private int urlType;

    public LabelTitleBean(int id, String title, String subTitleNumb) {
        this.id = id;
        this.title = title;
        this.subTitleNumb = subTitleNumb;
    }

    public LabelTitleBean(int id, int labelType, String title, String subTitleNumb, String url, int urlType) {
        this(id, title, subTitleNumb);
        this.labelType = labelType;
        this.url = url;
        this.urlType = urlType;
    }

    public int getId() {
        return id;
    }

    public int getLabelType() {
        return labelType;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitleNumb() {
        return subTitleNumb;
    }

    public String getUrl() {
        return url;
    }

    public int getUrlType() {
        return urlType;
    }
}
