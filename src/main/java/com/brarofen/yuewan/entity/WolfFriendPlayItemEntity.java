/*
 * One row of a BaseRecyclerViewAdapterHelper multi-type list. getItemType returns the row type
 * fixed at construction so the adapter can choose a layout, and data holds the FriendUser for that
 * row.
 */
package com.brarofen.yuewan.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 狼人杀好友列表和推荐好友
 */
public class WolfFriendPlayItemEntity implements MultiItemEntity {
    /**
     * These are the row type values; the constructor does not check itemType against them.
     */
    public static final int EMPTY = 0;
    public static final int FRIEND = 1;
    public static final int TITLE = 2;
    public static final int REC_FRIEND = 3;
    private final int itemType;
    private FriendUser data;

    public WolfFriendPlayItemEntity(int itemType, FriendUser data) {
        this.data = data;
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public FriendUser getData() {
        return data;
    }

    public void setData(FriendUser data) {
        this.data = data;
    }
}
