/*
 * Turns an OkDownload task's callbacks into a suspended coroutine's result: finishing resumes it
 * with true, an error or removal with false, and start and progress events are ignored. The
 * resumed flag stops a later callback from resuming the continuation a second time, which would
 * throw.
 */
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

    private var resumed = false

    private fun resumeOnce(value: Boolean) {
        if (resumed) return
        resumed = true
        continuation.resume(value)
    }

    override fun onStart(progress: Progress?) {
    }

    override fun onProgress(progress: Progress?) {
    }

    override fun onError(progress: Progress?) {
        // Resumes the download coroutine with false; a download that is removed also resumes
        // it with false.
        resumeOnce(false)
    }

    override fun onFinish(file: File?, progress: Progress?) {
        resumeOnce(true)
    }

    override fun onRemove(progress: Progress?) {
        resumeOnce(false)
    }
}
