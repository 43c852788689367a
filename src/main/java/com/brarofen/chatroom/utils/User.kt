/*
 * Reads the current user's uid, avatar and nickname from MMKV storage; the uid defaults to -1 when
 * it has not been stored.
 */
package com.brarofen.chatroom.utils

import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey

/**
 * 当前用户登录uid
 */
fun getCurUid(): Int {
    return MmkvDataUtils.getInstance().readInt(MmkvDataKey.DATAKEY_CURENT_UID, -1)
}


/**
 * 当前用户头像
 */
fun getCurAvatar(): String {
    return MmkvDataUtils.getInstance().readString(MmkvDataKey.DATAKEY_CURENT_AVATOR)
}

/**
 * 用户名昵称
 */
fun getCurUserName(): String {
    return MmkvDataUtils.getInstance().readString(MmkvDataKey.DATAKEY_USER_NAME)
}
