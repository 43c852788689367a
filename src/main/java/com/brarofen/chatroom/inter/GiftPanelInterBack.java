package com.brarofen.chatroom.inter;

import android.view.View;

/**
 * Host side of the gift panel (XpopNewChatRoomGiftPanel): the view the gift flies to by default, and
 * the panel's dismiss (reported, and asked for by the host).
 */
public interface GiftPanelInterBack {
    View getDefaultToView();

    void onPanelDismiss();

    void dismissPanel();
}
