/*
 * Wraps a list of FullScreenBeanGame.AttrBean entries; the list is null until setList runs.
 */
package com.brarofen.cocos.bean;

import java.util.List;

public class ListBean {
    List<FullScreenBeanGame.AttrBean> list;

    public List<FullScreenBeanGame.AttrBean> getList() {
        return list;
    }

    public void setList(List<FullScreenBeanGame.AttrBean> list) {
        this.list = list;
    }
}
