/*
 * Keeps process-wide service settings in static fields: the vendor, which defaults to YSD, and a
 * thread-safe list of PitchData entries.
 */
package io.agora.mccex;

import io.agora.mccex.constants.ServiceVendor;
import io.agora.mccex.internal.model.PitchData;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class ServiceState {
    public static ServiceVendor vendor = ServiceVendor.YSD;

    public static final CopyOnWriteArrayList<PitchData> listeners = new CopyOnWriteArrayList<>();
}
