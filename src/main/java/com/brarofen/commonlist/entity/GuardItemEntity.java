/*
 * Wraps one GuardItemBean.GuardItem with an item type, SELF or OHTER, that a multi-type list
 * adapter reads through getItemType. The type is fixed at construction, while the wrapped item can
 * be replaced.
 */
package com.brarofen.commonlist.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class GuardItemEntity implements MultiItemEntity {
    public static final int SELF = 0;
    public static final int OHTER = 1;

    private final int itemType;
    private GuardItemBean.GuardItem data;

    public GuardItemEntity(int type, GuardItemBean.GuardItem data) {
        this.data = data;
        this.itemType = type;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public GuardItemBean.GuardItem getData() {
        return data;
    }

    public void setData(GuardItemBean.GuardItem data) {
        this.data = data;
    }
}
