package app.core.module.service.session.listener;

import app.core.module.service.session.state.SessionState;

public interface Listener {
    void onStateChanged(SessionState state);

    void onMessage(String text);

    void onMessageWithFlag(String text, boolean flag);

    /**
     * Both readiness flags arrive together in one call.
     */
    void onFlagsChanged(boolean oneReady, boolean bothReady);
}
