package io.agora.mccex;

import io.agora.mccex.constants.ServiceVendor;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class ServiceState {
    public static ServiceVendor vendor = ServiceVendor.YSD;

    /**
     * Copy-on-write, so listeners can be iterated while others are added or removed.
     */
    public static final CopyOnWriteArrayList<MccExService> listeners = new CopyOnWriteArrayList<>();
}
