/*
 * Returns the channel that ChannelReaderUtil reads from the installed package, falling back to
 * NO_CHANNEL_NUMBER when the read gives null or empty.
 */
package com.brarofen.common.utils

import com.tencent.vasdolly.helper.ChannelReaderUtil
import com.brarofen.android.core.AppContext

object UMenUtil {
    const val NO_CHANNEL_NUMBER = "0"

    @JvmStatic
    fun getUMenChannelCode():String {
        ChannelReaderUtil.getChannel(AppContext.mAppContext).takeIf {
            !it.isNullOrEmpty()
        }?.also {
            return it
        }
        return NO_CHANNEL_NUMBER
    }
}
