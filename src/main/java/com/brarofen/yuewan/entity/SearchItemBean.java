/*
 * Wraps one search result row: an integer tag and an index, plus either a chats entry or a
 * techerids entry from SwitchItem.DataBean. Each constructor fills only one of the two entries and
 * leaves the other null. The type alone does not show which one is set, so callers must null-check
 * before using either getter.
 */
package com.brarofen.yuewan.entity;

public class SearchItemBean {
    private int index;
    private SwitchItem.DataBean.ChatsBean chatsBean;
    private SwitchItem.DataBean.TecheridsBean techeridsBean;
    private int tag;

    /**
     * Chats variant: techeridsBean stays null unless setTecheridsBean is called later.
     */
    public SearchItemBean(int tag,int index,SwitchItem.DataBean.ChatsBean chatsBean) {
        this.tag = tag;
        this.index = index;
        this.chatsBean = chatsBean;
    }

    /**
     * Techerids variant: chatsBean stays null.
     */
    public SearchItemBean( int tag,int index,SwitchItem.DataBean.TecheridsBean techeridsBean) {
        this.tag = tag;
        this.index = index;
        this.techeridsBean = techeridsBean;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public SwitchItem.DataBean.ChatsBean getChatsBean() {
        return chatsBean;
    }

    public void setChatsBean(SwitchItem.DataBean.ChatsBean chatsBean) {
        this.chatsBean = chatsBean;
    }

    public SwitchItem.DataBean.TecheridsBean getTecheridsBean() {
        return techeridsBean;
    }

    public void setTecheridsBean(SwitchItem.DataBean.TecheridsBean techeridsBean) {
        this.techeridsBean = techeridsBean;
    }

    @Override
    public String toString() {
        return "SearchItemBean{" +
                "index=" + index +
                ", dataBean=" + chatsBean +
                ", tag=" + tag +
                '}';
    }
}
