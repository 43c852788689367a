/*
 * Lifecycle callbacks that keep AppManager's activity list and current activity in step, and
 * report page creation and destruction to NetworkCenter by the activity's simple class name.
 * Activities are added on create unless their intent sets is_not_add_activity_list, and removed on
 * destroy.
 */
package com.brarofen.android.base

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.brarofen.commonnet.NetworkCenter

object ActivityLifecycle : Application.ActivityLifecycleCallbacks {

    private val mAppManager: AppManager = AppManager.getAppManager()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Activities without an intent are always tracked
        if (activity.intent?.getBooleanExtra("is_not_add_activity_list", false) != true) {
            mAppManager.addActivity(activity)
        }
        //标记页面存活
        NetworkCenter.markPageAlive(activity.javaClass.simpleName)
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {
        mAppManager.currentActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {
        // Compare first: if a new activity resumes before the old one stops, clearing without this
        // check would drop the new current activity.
        if (mAppManager.currentActivity == activity) {
            mAppManager.currentActivity = null
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        mAppManager.removeActivity(activity)
        //标记页面摧毁
        NetworkCenter.markPageDestroy(activity.javaClass.simpleName)
    }

}
