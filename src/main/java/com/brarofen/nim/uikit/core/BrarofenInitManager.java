package com.brarofen.nim.uikit.core;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.brarofen.nim.uikit.common.ui.imageview.HeadImageView;

/**
 * What the app adds to the chat kit: its message view holders, which messages to leave out of a
 * chat, and how a message's avatar is drawn.
 */
public interface BrarofenInitManager {
    void registerViewHolders();

    boolean shouldMsgIgnore(IMMessage message);

    boolean loadMsgAvator(IMMessage message, HeadImageView view);
}
