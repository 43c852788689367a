/*
 * Builds stream IDs of the form "uid_suffix", with the uid defaulting to the room's current uid in
 * MMKV, and parses the uid back out of an ID.
 */
package com.brarofen.chatroom.utils

import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey

object ZegoUtils {
    @JvmStatic
    @JvmOverloads
    fun getStreamID(uid: Int = MmkvDataUtils.getInstance()
            .readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID), streamIndex: Int = 0) = "${uid}_${streamIndex}"

    @JvmStatic
    @JvmOverloads
    fun getChorusStreamID(uid: Int = MmkvDataUtils.getInstance()
            .readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID)) = "${uid}_chorus"

    @JvmStatic
    fun getUidFromStreamID(streamID: String): Int {
        try {
            if (streamID.isEmpty()) {
                return 0
            }
            // Example: "123_0" and "123_chorus" both give 123; an empty ID gives 0, and a
            // non-numeric prefix throws and gives -1.
            return streamID.split("_").run { this[0].toInt() }
        } catch (e: java.lang.Exception) {
        }
        return -1
    }

}
