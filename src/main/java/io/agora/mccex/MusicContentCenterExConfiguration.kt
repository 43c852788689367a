package io.agora.mccex

import android.content.Context
import io.agora.mccex.model.VendorConfigure
import io.agora.rtc2.IAudioFrameObserver

/**
 * What IMusicContentCenterEx.initialize is given: the app context, the vendor account, logging
 * (on/off, to a file, where), the event handlers, how many songs the cache keeps (0 or less: 50) and an
 * audio frame observer to add.
 */
class MusicContentCenterExConfiguration {
    var context: Context? = null
    var vendorConfigure: VendorConfigure? = null
    var enableLog: Boolean = false
    var enableSaveLogToFile: Boolean = false
    var logFilePath: String? = null
    var eventHandler: IMusicContentCenterExEventHandler? = null
    var scoreEventHandler: IMusicContentCenterExScoreEventHandler? = null
    var maxCacheSize: Int = 0
    var audioFrameObserver: IAudioFrameObserver? = null
}
