/*
 * Holds an int type given at construction plus optional content: banner and menu lists, a
 * MapListBean.Data itemdata, a NewHomeBean.DataBean data and a tital string. The only constructor
 * takes the type, so every instance has one; the class sets none of the other fields itself, so
 * each stays null until its setter runs.
 */
package com.brarofen.yuewan.entity;

import java.io.Serializable;
import java.util.List;

public class HomeDataBean implements Serializable {
    public int getType() {
        return type;
    }

    /**
     * type can still be changed after construction through this setter.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * 条目类型
     */
    private int type ;
    private List<NewHomeBean.BannerBean> banner;
    private List<NewHomeBean.MenuBean> menu;
    private  MapListBean.Data itemdata;
    private NewHomeBean.DataBean data;
    public HomeDataBean(int type){
        this.type = type;
    }

    public List<NewHomeBean.BannerBean> getBanner() {
        return banner;
    }

    public void setBanner(List<NewHomeBean.BannerBean> banner) {
        this.banner = banner;
    }

    public List<NewHomeBean.MenuBean> getMenu() {
        return menu;
    }

    public void setMenu(List<NewHomeBean.MenuBean> menu) {
        this.menu = menu;
    }

    public NewHomeBean.DataBean getData() {

        return data;
    }

    public void setData(NewHomeBean.DataBean data) {
        this.data = data;
    }

    public String getTital() {
        return tital;
    }

    public void setTital(String tital) {
        this.tital = tital;
    }


    private String tital;

    public MapListBean.Data getItemdata() {
        return itemdata;
    }

    public void setItemdata(MapListBean.Data itemdata) {
        this.itemdata = itemdata;
    }
}
