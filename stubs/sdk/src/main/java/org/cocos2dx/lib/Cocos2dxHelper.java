/*
 * Stand-in for Cocos Creator's org.cocos2dx.lib.Cocos2dxHelper, used because no reachable registry serves the
 * Cocos engine. The engine is not rebuilt: runOnGLThread runs the work on one thread of its own, which stands in
 * for the engine's GL thread (work posted there runs in order).
 */
package org.cocos2dx.lib;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Cocos2dxHelper {

    private static final ExecutorService glThread = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "Cocos2dxGLThread");
        t.setDaemon(true);
        return t;
    });

    public static void runOnGLThread(Runnable runnable) {
        glThread.execute(runnable);
    }
}
