package com.brarofen.nim.uikit.core;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.brarofen.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.brarofen.nim.uikit.session.viewholder.MsgViewHolderFactory;

/**
 * Holds the app's BrarofenInitManager and lets it register its view holders once.
 */
public class NimInitManager {

    private static final NimInitManager INSTANCE = new NimInitManager();

    private BrarofenInitManager manager;

    public static NimInitManager getInstance() {
        return INSTANCE;
    }

    /**
     * Keeps the manager; with register true its view holders are registered now.
     */
    public void init(boolean register, BrarofenInitManager manager) {
        this.manager = manager;
        if (register && manager != null) {
            manager.registerViewHolders();
        }
    }

    public BrarofenInitManager getManager() {
        return manager;
    }

    /**
     * Draws messages of a built-in type with the given holder.
     */
    public static void registerCustormMsg(MsgTypeEnum type, Class<? extends MsgViewHolderBase> viewHolder) {
        MsgViewHolderFactory.register(type, viewHolder);
    }
}
