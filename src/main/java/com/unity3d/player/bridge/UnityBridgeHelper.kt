/*
 * Passes JSON strings between the main app and Unity in both directions, and to listeners
 * registered on each side under integer tags. Calls toward Unity go through two AIDL callbacks,
 * which must be set with the setters first; until then those calls do nothing. Calls toward the
 * main app go through a static field on UnityPlayerActivity. The main-side listener map is locked
 * on every access, while the Unity-side map is used without a lock. Every bridge call prints and
 * swallows its exception, so callers never see a failure.
 */
package com.unity3d.player.bridge

import android.os.Process
import android.os.RemoteException
import android.util.Log

import com.unity3d.player.IAIDLCallBack
import com.unity3d.player.IAIDLUnityActivityCallback
import com.unity3d.player.UnityPlayerActivity

import java.util.HashMap

import kotlin.jvm.JvmStatic

object UnityBridgeHelper {

    /**
     * Set by setIAIDLCallBack; while it is null, main2Unity makes no call.
     */
    private var mIAIDLCallBack: IAIDLCallBack? = null

    /**
     * Set by setIAIDLUnityActivityCallBack; while it is null, callUnityActivity makes no call.
     */
    private var mIAIDLUnityActivityCallBack: IAIDLUnityActivityCallback? = null

    @JvmStatic
    fun addMainListener(tag: Int, listener: UnityDataListener) {
        // Locks the same map monitor as removeMainListener and dispatchMainListener; a second
        // listener with the same tag replaces the first.
        synchronized(mUnityDataListenerMap_InMain) {
            mUnityDataListenerMap_InMain[tag] = listener
        }
    }

    @JvmStatic
    fun addUnityListener(tag: Int, listener: UnityDataListener) {
        // A second listener with the same tag replaces the first; unlike the main-side map, no
        // lock is taken.
        mUnityDataListenerMap_InUnity[tag] = listener
    }

    @JvmStatic
    fun removeMainListener(tag: Int) {
        synchronized(mUnityDataListenerMap_InMain) {
            // Removing a tag that was never added leaves the map unchanged.
            mUnityDataListenerMap_InMain.remove(tag)
        }
    }

    @JvmStatic
    fun removeUnityListener(tag: Int) {
        mUnityDataListenerMap_InUnity.remove(tag)
    }


    @JvmStatic
    fun dispatchMainListener(methodType: Int, json: String?) {
        // HashMap gives no dispatch order; listeners are called from a snapshot, so adding or
        // removing a listener from inside onUnityData takes effect from the next dispatch.
        val listeners = synchronized(mUnityDataListenerMap_InMain) {
            mUnityDataListenerMap_InMain.values.toList()
        }
        for (listener in listeners) {
            listener.onUnityData(methodType, json)
        }
    }

    @JvmStatic
    fun dispatchUnityListener(methodType: Int, json: String?) {
        // Iterates the live map in HashMap order, handing each Unity-side listener the same
        // methodType and json.
        for (entry in mUnityDataListenerMap_InUnity) {
            entry.value.onUnityData(methodType, json)
        }
    }


    @JvmStatic
    private val mUnityDataListenerMap_InMain = HashMap<Int, UnityDataListener>()

    @JvmStatic
    private val mUnityDataListenerMap_InUnity = HashMap<Int, UnityDataListener>()


    /**
     * 从主工程-->Unity工程 ，传递数据
     */
    @JvmStatic
    fun main2Unity(json: String?) {
        try {
            // A RemoteException, raised for example when the remote process has died, is printed
            // and dropped.
            mIAIDLCallBack?.main2Unity(json)
        } catch (e: RemoteException) {
            e.printStackTrace()
        }
    }


    /**
     * 从Unity工程-->主工程，传递数据
     */
    @JvmStatic
    @JvmOverloads
    fun unity2Main(methodType: Int, paramsJson: String? = "") {
        try {
            // With @JvmOverloads, Java also gets a one-argument form that sends an empty
            // paramsJson; any exception is caught, not only RemoteException.
            UnityPlayerActivity.mIAIDLUnity2Main.unity2Main(methodType, paramsJson)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 从主工程-->Unity工程的Activity 传递数据
     */
    @JvmStatic
    @JvmOverloads
    fun callUnityActivity(methodType: Int, action: String? = "", json: String? = null) {
        try {
            // Java overloads take one, two or three arguments, defaulting action to an empty
            // string and json to null.
            mIAIDLUnityActivityCallBack?.main2UnityActivity(methodType, action, json)
        } catch (e: RemoteException) {
            e.printStackTrace()
        }
    }


    /**
     * 设置从服务，发送消息的回调接口
     */
    @JvmStatic
    fun setIAIDLCallBack(iAIDLCallBack: IAIDLCallBack?) {
        // Passing null detaches the callback, so later main2Unity calls do nothing.
        mIAIDLCallBack = iAIDLCallBack
    }


    @JvmStatic
    fun setIAIDLUnityActivityCallBack(iAIDLUnityActivityCallBack: IAIDLUnityActivityCallback?) {
        this.mIAIDLUnityActivityCallBack = iAIDLUnityActivityCallBack
    }


    @JvmStatic
    fun log(tag: String, msg: String?) {
        // The tag includes the process id: pid 1234 with tag "Net" gives
        // "UnityBridge-pid:1234-Net". A null msg throws NullPointerException.
        Log.d("UnityBridge-pid:" + Process.myPid() + "-" + tag, msg!!)
    }
}
