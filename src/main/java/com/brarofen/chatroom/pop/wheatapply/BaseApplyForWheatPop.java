/*
 * Contract for a mic-seat apply popup: feed it per-team or apply lists, set seat and host state,
 * show it, and query its pending count.
 */
package com.brarofen.chatroom.pop.wheatapply;

import com.brarofen.chatroom.bean.MikePersonsListBean;

public interface BaseApplyForWheatPop {
    void updataList(int teamId,MikePersonsListBean listBean);

    void updataWheatApplyList(MikePersonsListBean mikePersonsListBean);

    boolean isPopShow();

    void showPopup();

    void setSeatPosition(int position);


    void setIsHost(boolean isHost);

    int getApplyListSize();

}
