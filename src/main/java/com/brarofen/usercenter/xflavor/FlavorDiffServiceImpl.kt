/*
 * Provides this flavor's user-center navigation by starting the user-center, shop and sub-shop
 * activities with explicit Intents, and supplies new shop fragments. Any interface method not
 * overridden here keeps its default no-op or null result.
 */
package com.brarofen.usercenter.xflavor

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.brarofen.usercenter.wolf.activity.UserCenterActivity
import com.brarofen.usercenter.wolf.activity.UserCenterWolfShopActivity
import com.brarofen.usercenter.wolf.activity.UserCenterWolfSubShopActivity
import com.brarofen.usercenter.wolf.fragment.UserCenterWolfShopFragment
import com.brarofen.usercenter.wolf.fragment.UserCenterWolfShopNewFragment

class FlavorDiffServiceImpl : IFlavorDiffService {

    override fun allJumpUserCenter(context: Context) {
        // Assigning flags replaces all other flags with FLAG_ACTIVITY_NEW_TASK, which Android
        // requires when an activity is started from a non-Activity Context.
        context.startActivity(Intent(context, UserCenterActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        })
    }

    override fun allJumpShopActivity(context: Context) {
        context.startActivity(Intent(context, UserCenterWolfShopActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        })
    }


    override fun allJumpShopSubActivity(context: Context, shopType: String, shopTitle: String, shopNavid: String) {
        // The three values travel as String extras under the keys shopType, shopTitle and
        // shopNavid, so the receiving screen must read those exact keys.
        context.startActivity(Intent(context, UserCenterWolfSubShopActivity::class.java).apply {
            putExtra("shopType", shopType)
            putExtra("shopTitle", shopTitle)
            putExtra("shopNavid", shopNavid)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        })
    }

    override fun allGetShopFragment(): Fragment {
        return UserCenterWolfShopFragment()
    }

    override fun allGetShopNewFragment(): Fragment {
        return UserCenterWolfShopNewFragment()
    }
}
