package com.brarofen.nim.fragment.observer;

import com.netease.nimlib.sdk.Observer;
import com.brarofen.nim.ui.data.model.ConversationInfo;

import java.lang.ref.WeakReference;

/**
 * Passes a deleted recent contact to a screen it does not keep alive.
 */
public class WeakRecentDeleteObserver implements Observer<ConversationInfo> {

    private final WeakReference<TwRecentContactInterface> target;

    public WeakRecentDeleteObserver(TwRecentContactInterface target) {
        this.target = new WeakReference<>(target);
    }

    @Override
    public void onEvent(ConversationInfo recentContact) {
        TwRecentContactInterface t = target.get();
        if (t != null) {
            t.onRecentContactDeleted(recentContact);
        }
    }
}
