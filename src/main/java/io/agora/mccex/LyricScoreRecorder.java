/*
 * Holds process-wide scoring state in static fields: a volatile running flag, the selected vendor,
 * a thread-safe list of LyricLineModel entries and three counters, which reset clears together.
 */
package io.agora.mccex;

import io.agora.mccex.constants.ServiceVendor;
import io.agora.mccex.internal.model.internal.LyricLineModel;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class LyricScoreRecorder {
    public static volatile boolean running;

    public static ServiceVendor vendor = ServiceVendor.YSD;

    public static final CopyOnWriteArrayList<LyricLineModel> listeners = new CopyOnWriteArrayList<>();

    public static int pitchCount;

    public static int lyricCount;

    public static int scoreCount;

    /**
     * Restores every field except vendor to its initial value, so vendor keeps whatever was last
     * assigned.
     */
    public static void reset() {
        MccLogger.debugLog("LyricScoreRecorder reset");
        listeners.clear();
        scoreCount = 0;
        pitchCount = 0;
        lyricCount = 0;
        running = false;
    }
}
