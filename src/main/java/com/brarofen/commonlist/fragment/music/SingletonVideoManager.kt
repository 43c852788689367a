/*
 * Keeps one process-wide manager that lazily creates a single full-size AVideoView and exposes it
 * as a VideoView. The nested holder object delays building the manager until instance is first
 * read. videoInstance stays null until setUpVideo runs, and repeat setup calls are ignored until
 * onDestroy clears the view.
 */
package com.brarofen.commonlist.fragment.music

import android.content.Context
import android.view.ViewGroup
import android.widget.VideoView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class SingletonVideoManager private constructor(): DefaultLifecycleObserver {

    companion object {

        private object SingleHolder {
            val instance = SingletonVideoManager()
        }

        val instance : SingletonVideoManager
            get() = SingleHolder.instance
    }

    private var isInit : Boolean = false
    private var video : AVideoView? = null

    fun setUpVideo(context: Context) {
        if (isInit) return
        video = AVideoView(context).apply {
            // Here -1 is MATCH_PARENT, for both width and height.
            layoutParams = ViewGroup.LayoutParams(-1, -1)
        }
        isInit = true
    }

    val videoInstance: VideoView?
        get() = video

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // isInit is reset here, so setUpVideo builds a new view after this.
        video = null
        isInit = false
    }
}
