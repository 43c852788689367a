package net.lanrorel.mojito.loader

import android.net.Uri
import java.io.File

/** Fetches a picture into a local file for the viewer. */
interface ImageLoader {
    fun loadImage(requestId: Int, uri: Uri, callback: Callback)

    fun cancel(requestId: Int)

    interface Callback {
        fun onStart()

        fun onProgress(progress: Int)

        fun onSuccess(image: File)

        fun onFail(error: Exception?)
    }
}
