package com.brarofen.nim.uikit.session.viewholder

import android.content.Context
import android.util.AttributeSet
import com.brarofen.mediaplayer.player.IjkVideoView

/**
 * The video view of the chat's full-screen media viewer (IJKPlayerImpl): the app's IjkVideoView,
 * declared under this name in nim_video_layout; it can prepare its url afresh.
 */
class HackVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : IjkVideoView(context, attrs, defStyleAttr) {

    /** Prepares the url and plays it once prepared; with reset, the current player is released first. */
    fun startPrepare(reset: Boolean) {
        if (reset) {
            release()
        }
        startPlay()
    }
}
