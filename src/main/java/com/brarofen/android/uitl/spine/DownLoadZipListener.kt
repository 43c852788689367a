package com.brarofen.android.uitl.spine

import com.lzy.okgo.model.Progress
import com.lzy.okserver.download.DownloadListener
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * 监听下载
 */
class DownLoadZipListener(tag: String, private var continuation: Continuation<Boolean>) : DownloadListener(tag) {

    override fun onStart(progress: Progress?) {
    }

    override fun onProgress(progress: Progress?) {
    }

    override fun onError(progress: Progress?) {
        // Resumes the download coroutine with false; a download that is removed does not resume
        // it.
        continuation.resume(false)
    }

    override fun onFinish(file: File?, progress: Progress?) {
        // Resumes with true once the zip is fully written.
        continuation.resume(true)
    }

    override fun onRemove(progress: Progress?) {
    }
}
