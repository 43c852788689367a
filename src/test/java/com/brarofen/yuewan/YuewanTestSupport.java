package com.brarofen.yuewan;

import com.brarofen.common.utils.mmkv.MmkvInfoUtils;
import com.brarofen.common.utils.mmkv.key.MmkvInfoKey;
import com.brarofen.host.ServerTestSupport;
import com.brarofen.group.GroupTestSupport;

import stubserver.State;

/**
 * What the yuewan and list screens' tests share: a test class that extends it gets the stub server for its run
 * (ServerTestSupport).
 */
public class YuewanTestSupport extends ServerTestSupport {
    protected YuewanTestSupport() {
    }

    /** A new app start signed in as the user: device id, Wi-Fi, ARouter on this app (GroupTestSupport.device()), the session. */
    protected static void signIn(State.User user) {
        GroupTestSupport.device();
        MmkvInfoUtils.getInstance().writeString(MmkvInfoKey.INFOKEY_COOKIE, "Brarofen_Passport=" + server.state().signIn(user));
    }

    /** The first user the server seeded. */
    protected static State.User firstUser() {
        State state = server.state();
        synchronized (state) {
            return state.users.values().iterator().next();
        }
    }
}
