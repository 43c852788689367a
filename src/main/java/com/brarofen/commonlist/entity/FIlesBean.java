/*
 * Wraps a list of ImageViewPagerBean so the whole list travels as one Serializable object; the
 * list is kept by reference.
 */
package com.brarofen.commonlist.entity;

import java.io.Serializable;
import java.util.List;

public class FIlesBean implements Serializable{
    private List<ImageViewPagerBean> list;

    public FIlesBean(List<ImageViewPagerBean> list) {
        this.list = list;
    }

    public List<ImageViewPagerBean> getList() {
        return list;
    }

    public void setList(List<ImageViewPagerBean> list) {
        this.list = list;
    }
}
