/*
 * Runs as a WorkManager coroutine worker that downloads one image through Glide and copies it into
 * a folder under the app's external Downloads directory, with the MD5 input as the file name.
 * loadImgByGlide turns Glide's listener callbacks into a suspend call, and doWork maps the outcome
 * to a Result: missing inputs and bad URLs fail the work, and IO errors ask WorkManager to retry.
 */
package com.brarofen.chatroom.utils

import android.content.Context
import android.os.Environment
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.brarofen.android.uitl.glide.GlideApp
import java.io.File
import java.io.IOException
import java.net.MalformedURLException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class GameLoadingDownloadWorker(context: Context, workParams: WorkerParameters) :
        CoroutineWorker(context, workParams) {
    /**
     * Keys for the input Data; the scheduling code must supply both IMAGE_URL and IMAGE_FILE_MD5.
     */
    companion object {
        const val IMAGE_URL = "IMAGE_URL"
        const val IMAGE_FILE_MD5 = "IMAGE_FILE_MD5"
        const val IMG_SAVE_DIR = "wolf_loading_file"
    }

    override suspend fun doWork(): Result {
        // If either input is missing, the work fails at once and is not retried.
        val imageUrl = inputData.getString(IMAGE_URL) ?: return Result.failure()
        val imageMd5 = inputData.getString(IMAGE_FILE_MD5) ?: return Result.failure()
        try {
            val targetFile = File(
                    applicationContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                    IMG_SAVE_DIR).apply {
                if (!exists()) {
                    mkdirs()
                }
            }.let {
                File(it, imageMd5)
            }.apply {
                if (!exists()) {
                    createNewFile()
                }
            }
            // Overwrite is true, so the empty file created above is replaced by the contents of
            // the file Glide downloaded.
            loadImgByGlide(imageUrl).copyTo(targetFile, true)
            return Result.success()
        } catch (e: MalformedURLException) {
            e.printStackTrace()
            return Result.failure()
        } catch (e: IOException) {
            e.printStackTrace()
            return Result.retry()
        } catch (e: Exception) {
            e.printStackTrace()
            return Result.failure()
        }
    }

    /**
     * Suspends until a listener callback resumes it: a failure resumes with the GlideException, or
     * a generic exception if that is null, and success resumes with the downloaded file.
     */
    private suspend fun loadImgByGlide(imageUrl: String): File = suspendCoroutine { next ->
        try {
            GlideApp.with(applicationContext).downloadOnly()
                    .load(imageUrl)
                    .listener(object : RequestListener<File> {
                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<File>,
                                                  isFirstResource: Boolean): Boolean {
                            next.resumeWithException(e ?: Exception("load img failed"))
                            // Returning false lets Glide also pass the result to the request's
                            // target.
                            return false
                        }

                        override fun onResourceReady(resource: File, model: Any, target: Target<File>?,
                                                     dataSource: DataSource, isFirstResource: Boolean): Boolean {
                            next.resume(resource)
                            return false
                        }
                    }).submit()
        } catch (e: Exception) {
        }
    }
}
