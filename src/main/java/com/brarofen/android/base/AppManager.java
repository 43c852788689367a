package com.brarofen.android.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the app's live activities in start order (the lifecycle callbacks add and remove them) and
 * the one in front, and closes them by class.
 */
public final class AppManager {
    private static final AppManager INSTANCE = new AppManager();

    private final List<Activity> mActivityList = new ArrayList<>();
    private Activity mCurrentActivity;

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    /** Adds the activity once; adding it again leaves the list as it is. */
    public synchronized void addActivity(Activity activity) {
        if (activity != null && !mActivityList.contains(activity)) {
            mActivityList.add(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        mActivityList.remove(activity);
        if (mCurrentActivity == activity) {
            mCurrentActivity = null;
        }
    }

    public synchronized List<Activity> getActivityList() {
        return new ArrayList<>(mActivityList);
    }

    public void setCurrentActivity(Activity currentActivity) {
        mCurrentActivity = currentActivity;
    }

    /** The activity in front (resumed), or null while none is. */
    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    /** The most recently started live activity, or null when there is none. */
    public synchronized Activity getTopActivity() {
        return mActivityList.isEmpty() ? null : mActivityList.get(mActivityList.size() - 1);
    }

    /** The most recently started live activity of exactly this class, or null. */
    public synchronized Activity findActivity(Class<?> activityClass) {
        for (int i = mActivityList.size() - 1; i >= 0; i--) {
            Activity activity = mActivityList.get(i);
            if (activity.getClass().equals(activityClass)) {
                return activity;
            }
        }
        return null;
    }

    public boolean activityClassIsLive(Class<?> activityClass) {
        return findActivity(activityClass) != null;
    }

    /** Finishes every live activity of exactly the given classes. */
    public synchronized void killActivity(Class<?>... activityClasses) {
        for (Activity activity : new ArrayList<>(mActivityList)) {
            for (Class<?> clazz : activityClasses) {
                if (activity.getClass().equals(clazz)) {
                    finish(activity);
                    break;
                }
            }
        }
    }

    /** Finishes every live activity that is an instance of the class or one of its subclasses. */
    public synchronized void killSubClassActivity(Class<?> activityClass) {
        for (Activity activity : new ArrayList<>(mActivityList)) {
            if (activityClass.isInstance(activity)) {
                finish(activity);
            }
        }
    }

    /** Finishes every live activity except those of the given classes. */
    public synchronized void killAll(Class<?>... excludeClasses) {
        for (Activity activity : new ArrayList<>(mActivityList)) {
            boolean keep = false;
            for (Class<?> clazz : excludeClasses) {
                if (activity.getClass().equals(clazz)) {
                    keep = true;
                    break;
                }
            }
            if (!keep) {
                finish(activity);
            }
        }
    }

    /** Forgets all activities without finishing them. */
    public synchronized void release() {
        mActivityList.clear();
        mCurrentActivity = null;
    }

    private void finish(Activity activity) {
        mActivityList.remove(activity);
        if (mCurrentActivity == activity) {
            mCurrentActivity = null;
        }
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
