package net.lanrorel.mojito.interfaces

import android.view.View
import android.widget.FrameLayout

/** Loading progress shown on a page while its target url loads. */
interface IProgress {
    fun attach(position: Int, parent: FrameLayout)

    fun onStart(position: Int)

    fun onProgress(position: Int, progress: Int)

    fun onFailed(position: Int)

    fun getProgressView(position: Int): View?
}
