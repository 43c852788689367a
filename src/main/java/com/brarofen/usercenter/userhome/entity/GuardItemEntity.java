/*
 * Wraps one guard list item with a fixed view type so a multi-type adapter can choose a layout
 * from getItemType. SELF (0) and OHTER (1) are the type values defined here. The type is final,
 * but the wrapped data can be replaced through setData.
 */
package com.brarofen.usercenter.userhome.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * desc   : 列表Adapter所需的多类型model类
 */

public class GuardItemEntity implements MultiItemEntity {

    /**是自己*/
    public static final int SELF = 0;
    /**其他人*/
    public static final int OHTER = 1;

    private GuardItemBean.GuardItem data;
    private final int itemType;

    public GuardItemEntity(int itemType, GuardItemBean.GuardItem data) {
        this.data = data;
        this.itemType = itemType;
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
