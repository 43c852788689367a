/*
 * Callback pair: one signals a finished refresh, the other delivers a clicked room item with a
 * token.
 */
package com.brarofen.yuewan.inter;

import com.brarofen.commonlist.entity.AppNewListBean;

public interface RoomClickItemInter {

    void finishFlush();
    void clickItemRoom(AppNewListBean.DataBean dataBean, int token);
}
