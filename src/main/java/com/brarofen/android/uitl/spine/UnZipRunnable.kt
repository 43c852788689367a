/*
 * Unpacks SPINE_ZIP_PATH/<name>.zip into SPINE_FILE_PATH on whatever thread runs it, then resumes
 * the waiting unZip call with true, or with false if ZipUtils throws.
 */
package com.brarofen.android.uitl.spine

import com.brarofen.android.uitl.ZipUtils
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/***
 * 解压Runnable
 */
class UnZipRunnable(private var spineName: String, private var continuation: Continuation<Boolean>) : Runnable {

    override fun run() {
        try {
            ZipUtils.unZipSpine(SpineUtils.SPINE_ZIP_PATH + spineName + ".zip", SpineUtils.SPINE_FILE_PATH, spineName)
            continuation.resume(true)
        } catch (e: Exception) {
            continuation.resume(false)
        }
    }
}
