package com.brarofen.nim.uikit.session.module;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * What the chat's panels ask of the screen that holds them.
 */
public interface ModuleProxy {
    boolean sendMessage(IMMessage msg);

    boolean sendMessage(IMMessage msg, IMessageCallback callback);

    void onInputPanelExpand();

    void onClickPhotoCameraPanelExpand();

    void shouldCollapseInputPanel();

    boolean isLongClickEnabled();

    void onItemFooterClick(IMMessage message);
}
