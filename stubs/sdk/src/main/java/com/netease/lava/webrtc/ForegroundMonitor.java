// Stand-in for the NetEase NERTC SDK (com.netease.yunxin:nertc), used because its media engine is native code and a cloud service that cannot run on the JVM here.
package com.netease.lava.webrtc;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Keeps the observers that want to hear when the app goes to the foreground or background. */
public class ForegroundMonitor {
    public interface Observer {
    }

    private static final ForegroundMonitor INSTANCE = new ForegroundMonitor();
    private final List<Observer> observers = new CopyOnWriteArrayList<>();

    public static ForegroundMonitor getInstance() {
        return INSTANCE;
    }

    public void addObserver(Observer observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void removeObserver(Observer observer) {
        observers.remove(observer);
    }
}
