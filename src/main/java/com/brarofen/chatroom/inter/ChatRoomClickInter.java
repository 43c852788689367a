/*
 * Collects chat room UI events as methods with empty bodies: message picture taps, confession and
 * game jumps, list item clicks and long clicks, emotion and message sends, and RecyclerView
 * scrolling. Because it is a class rather than an interface, a caller subclasses it and overrides
 * only the events it cares about, and every method left alone silently ignores its event.
 */
package com.brarofen.chatroom.inter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.chatroom.bean.CollectEmotionBean;
import com.brarofen.chatroom.bean.socket.ConfessionMsgBean;

public class ChatRoomClickInter {

    public void clickMessagePic(View originalView, String urls, String subUrl, int position, boolean isMine) {
    }

    public void clickMessageConfession(ConfessionMsgBean mConfessionMsgBean) {
    }

    public void clickJumpGame(int gid, int fid) {
    }

    public void bindPhone() {
    }

    public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {

    }

    public void onItemLongClick(View itemView, RecyclerView.ViewHolder viewHolder, int position) {
    }

    public void longClickMessagePic(int position) {

    }

    public void onSendEmotionMsg(CollectEmotionBean.DataBean mDataBean) {
    }

    public void onSendMsg() {
    }

    public void reGetEmoji() {

    }

    public void clickSendRoomPic() {
    }

    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

    }

    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

    }

}
