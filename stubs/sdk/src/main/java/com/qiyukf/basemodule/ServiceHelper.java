/*
 * Stand-in for the Qiyu customer-service SDK (com.qiyukf basemodule), used because no reachable
 * registry serves it and its service cloud cannot be reached here. Only the members the app calls.
 */
package com.qiyukf.basemodule;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The SDK's registry of module services: each service interface maps to the one object that implements it. */
public final class ServiceHelper {
    private static final Map<Class<?>, Object> SERVICES = new ConcurrentHashMap<>();

    private ServiceHelper() {
    }

    public static <T> void register(Class<T> type, T service) {
        SERVICES.put(type, service);
    }

    /** The registered service, or null when none is registered for the type. */
    public static <T> T getService(Class<T> type) {
        return type.cast(SERVICES.get(type));
    }
}
