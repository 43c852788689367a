/*
 * Gives user lookups: the cached info for an account, wrapped as WrapNimUserInfo, and the
 * logged-in account from the UI kit.
 */
package com.brarofen.nim.ui.data

import com.brarofen.nim.ui.data.model.WrapNimUserInfo
import com.brarofen.nim.uikit.cache.NimUserInfoCache
import com.brarofen.nim.uikit.core.NimUIKitImpl
import kotlin.jvm.JvmStatic

object UserInfoRepo {


    fun getUserInfoById(userAccount: String): WrapNimUserInfo {
        val iu = NimUserInfoCache.getInstance().getUserInfo(userAccount)
        return WrapNimUserInfo(iu)
    }

    /**
     * Lets Java callers use UserInfoRepo.getMyUid() without going through INSTANCE.
     */
    @JvmStatic
    fun getMyUid(): String {
        return  NimUIKitImpl.getAccount();
    }


}
