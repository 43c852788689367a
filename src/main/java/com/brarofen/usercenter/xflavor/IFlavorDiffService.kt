/*
 * Defines the flavor hooks for user-center navigation and fragments. Every method has a default
 * that does nothing or returns null or false, so an implementation overrides only what its flavor
 * supports.
 */
package com.brarofen.usercenter.xflavor

import android.app.Activity
import android.content.Context

import androidx.fragment.app.Fragment

import com.brarofen.usercenter.mine.follow.FollowInfo

interface IFlavorDiffService {

    fun allJumpUserCenter(context: Context) {}

    fun allJumpShopActivity(context: Context)  {}

    fun allJumpShopSubActivity(context: Context, shopType: String, shopTitle: String, shopNavid: String)  {}

    /**
     * Callers must handle null here, since FlavorDiffServiceImpl does not override this method.
     */
    fun allGetUserCenterFragment(): Fragment? {
        return null
    }

    fun allGetShopFragment(): Fragment? {
        return null
    }

    fun allGetShopNewFragment(): Fragment? {
        return null
    }

    /**
     * 判读商店fragment是否有后退按钮
     */
    fun isShowShopBackIcon(fragment: Fragment): Boolean {
        return false
    }

    fun allGetTxcDDUserCenterFragment(): Fragment? {
        return null
    }

    fun jumpTxcHomePageActivity(context: Context, userId: Int)  {}

    fun jumpTxcFootprintActivity(context: Context)  {}

    /**
     * This overload of jumpTxcHomePageActivity adds fromType, and each overload needs its own
     * override.
     */
    fun jumpTxcHomePageActivity(context: Context, userId: Int, fromType: Int)  {}

    fun jumpTxcHomePageActivityForResult(attachActivity: Activity, userId: Int, follow: FollowInfo)  {}
}
