/*
 * Streams an OkHttp response body into targetFile and reports progress, completion or failure to a
 * DownloadCallback. onResponse copies the body in 100 KiB chunks, reports a percentage after each
 * chunk, and closes whichever streams were opened in every outcome.
 */
package io.agora.mccex

import io.agora.logging.LogManager
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * File download callback implementation
 */
internal class FileDownloadCallback(
    val listener: DownloadCallback,
    val targetFile: File
) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        listener.onDownloadFailed(e)
    }

    override fun onResponse(call: Call, response: Response) {
        val inputStream: InputStream? = response.body?.byteStream()
        var fos: FileOutputStream? = null
        try {
            // A non-2xx status is thrown into the same catch as write errors, so onDownloadFailed
            // is called once and targetFile is never opened.
            if (!response.isSuccessful) {
                throw IOException("Unexpected HTTP status ${response.code}")
            }
            fos = FileOutputStream(targetFile)
            val buffer = ByteArray(100 * 1024)
            val contentLength = response.body?.contentLength() ?: 0L
            // A missing body reads as -1, so the loop is skipped and an empty file is reported
            // complete.
            var bytesRead = inputStream?.read(buffer) ?: -1
            var downloaded = 0L
            while (bytesRead != -1) {
                fos.write(buffer, 0, bytesRead)
                downloaded += bytesRead
                // An unknown length (-1) or a length of 0 keeps progress at 0; for example, 51200
                // of 204800 bytes reports 25.0.
                if (contentLength > 0) {
                    listener.onProgress((downloaded.toFloat() / contentLength) * 100)
                } else {
                    listener.onProgress(0f)
                }
                bytesRead = inputStream?.read(buffer) ?: -1
            }
            listener.onDownloadComplete()
        } catch (e: Exception) {
            listener.onDownloadFailed(e)
        } finally {
            try {
                inputStream?.close()
            } catch (e: IOException) {
                LogManager.instance().error("DownloadManager", "Error closing input stream: ${e.message}")
            }
            try {
                fos?.close()
            } catch (e: IOException) {
                LogManager.instance().error("DownloadManager", "Error closing output stream: ${e.message}")
            }
        }
    }
}
