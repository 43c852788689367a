// Stand-in for the NetEase NERTC SDK (com.netease.yunxin:nertc), used because its media engine is native code and a cloud service that cannot run on the JVM here.
package com.netease.lava.webrtc;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the observers that want to hear when the app goes to the foreground or background; it
 * watches the app's activities start and stop once an observer that is an activity gives it the
 * application (activities started before that are not counted).
 */
public class ForegroundMonitor {
    public interface Observer {
        void onForegroundChanged(boolean foreground);
    }

    private static final ForegroundMonitor INSTANCE = new ForegroundMonitor();
    private final List<Observer> observers = new CopyOnWriteArrayList<>();
    private Application watched;
    private final Set<Activity> started = new HashSet<>();

    public static ForegroundMonitor getInstance() {
        return INSTANCE;
    }

    public void addObserver(Observer observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
        if (watched == null && observer instanceof Activity && ((Activity) observer).getApplication() != null) {
            watched = ((Activity) observer).getApplication();
            watched.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityStarted(Activity activity) {
                    if (started.add(activity) && started.size() == 1) {
                        notifyObservers(true);
                    }
                }

                @Override
                public void onActivityStopped(Activity activity) {
                    if (started.remove(activity) && started.isEmpty()) {
                        notifyObservers(false);
                    }
                }

                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                }
            });
        }
    }

    public void removeObserver(Observer observer) {
        observers.remove(observer);
    }

    private void notifyObservers(boolean foreground) {
        for (Observer o : observers) {
            o.onForegroundChanged(foreground);
        }
    }
}
