/*
 * Pairs a String tag with a list of TrainingCampData.HerolistBean.ItemBean entries. Both come from
 * the constructor and can be replaced through setters.
 */
package com.brarofen.yuewan.entity;

import java.io.Serializable;
import java.util.List;

public class TrainingTabsData implements Serializable {
    private String tag;
    private List<TrainingCampData.HerolistBean.ItemBean> list;

    /**
     * Stores the list reference as given, without copying.
     */
    public TrainingTabsData(String tag, List<TrainingCampData.HerolistBean.ItemBean> list) {
        this.tag = tag;
        this.list = list;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public List<TrainingCampData.HerolistBean.ItemBean> getList() {
        return list;
    }

    public void setList(List<TrainingCampData.HerolistBean.ItemBean> list) {
        this.list = list;
    }
}
