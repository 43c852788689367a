/*
 * Room-click and refresh-finished callbacks whose defaults do nothing, so implementers override
 * either.
 */
package com.brarofen.commonlist.fragment;

import com.brarofen.commonlist.entity.AppNewListBean;

public interface RoomClickItemInter {
    default void clickItemRoom(AppNewListBean.DataBean data, int itemPosition) {
    }

    default void finishFlush() {
    }
}
