package com.brarofen.nim.uikit.session.module.list;

import android.view.View;

import com.brarofen.nim.uikit.session.module.Container;

/**
 * The message list of the quick-chat popup: the newest messages of the chat.
 */
public class SimplyMessageListPanelEx extends MessageListPanelEx {

    public SimplyMessageListPanelEx(Container container, View rootView, boolean recordOnly, boolean remote) {
        super(container, rootView, null, recordOnly, remote, false, null, false);
    }
}
