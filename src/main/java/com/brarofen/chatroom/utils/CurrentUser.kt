package com.brarofen.chatroom.utils

import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey

/**
 * The signed-in user as last stored from the user info request: uid (0 when unknown), avatar url
 * and nickname.
 */
val curUid: Int
    get() = MmkvDataUtils.getInstance().readInt(MmkvDataKey.DATAKEY_CURENT_UID, 0)

val curAvatar: String
    get() = MmkvDataUtils.getInstance().readString(MmkvDataKey.DATAKEY_CURENT_AVATOR) ?: ""

val curUserName: String
    get() = MmkvDataUtils.getInstance().readString(MmkvDataKey.DATAKEY_USER_NAME) ?: ""
