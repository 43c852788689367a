package com.brarofen.nim.fragment.observer;

import com.netease.nimlib.sdk.Observer;
import com.brarofen.nim.ui.data.model.ConversationInfo;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Passes changed recent contacts to a screen it does not keep alive.
 */
public class WeakRecentContactObserver implements Observer<List<ConversationInfo>> {

    private final WeakReference<TwRecentContactInterface> target;

    public WeakRecentContactObserver(TwRecentContactInterface target) {
        this.target = new WeakReference<>(target);
    }

    @Override
    public void onEvent(List<ConversationInfo> recentContacts) {
        TwRecentContactInterface t = target.get();
        if (t == null || recentContacts == null) {
            return;
        }
        t.onRecentContactChanged(recentContacts);
    }
}
