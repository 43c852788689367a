package com.brarofen.nim.demo.event;

import com.brarofen.nim.uikit.plugin.OnlineStateContentProvider;

/**
 * Online-state text for an account. The app subscribes to no other account's online events, so no
 * state is known and the text stays empty.
 */
public class DemoOnlineStateContentProvider implements OnlineStateContentProvider {

    @Override
    public String getSimpleDisplay(String account) {
        return "";
    }

    @Override
    public String getDetailDisplay(String account) {
        return "";
    }
}
