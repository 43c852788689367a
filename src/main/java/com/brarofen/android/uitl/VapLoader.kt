/*
 * Plays a VAP animation inside a given container. The video is cached in the activity's external
 * Downloads folder under its MD5 and is fetched again when the file is missing or its computed MD5
 * does not match. play checks the input, finds the hosting Activity, and then either calls vapPlay
 * directly or calls downloadVap with a callback. That callback plays the video on success and
 * retries the download once on failure. vapPlay creates a new AnimView for each play and keeps it
 * in animView, and cancel later stops that view along with the stored download task.
 */
package com.brarofen.android.uitl

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Progress
import com.lzy.okserver.OkDownload
import com.lzy.okserver.download.DownloadListener
import com.lzy.okserver.download.DownloadTask
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.AnimView
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.tencent.qgame.animplayer.util.ScaleType
import com.brarofen.android.entity.VapVideoFile
import java.io.File

class VapLoader {

    var animView: AnimView? = null
    private var downloadTask: DownloadTask? = null
    var vapLoaderCallback: VapDownloadListener? = null
    private var downloadListener: DownloadListener? = null
    /**
     * A value of -1 means loop effectively forever, because vapPlay maps it to 9999 loops.
     */
    private var loopCount = 1
    private var isVapMute = true

    interface VapDownloadListener {
        fun onSuccess()
        fun onFail()
    }

    /**
     * Returns without doing anything if the container is null, no Activity is reachable from its
     * context, the data is null, or the URL or MD5 is null or empty.
     */
    fun play(vapVideoFileData: VapVideoFile?, vapAnimContainer: ViewGroup?, loopCount:Int = 1, isVapMute:Boolean = true) {
        val vapAnimContainer = vapAnimContainer ?: return
        val context = getActivityFromView(vapAnimContainer) ?: return
        vapVideoFileData ?: return
        val vapUrl: String = vapVideoFileData.vapUrl ?: return
        if(vapUrl.isEmpty()) return
        val vapMd5: String = vapVideoFileData.md5 ?: return
        if(vapMd5.isEmpty()) return
        this.loopCount = loopCount
        this.isVapMute = isVapMute
        //判断文件是否存在
        val parentFileFolder = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        parentFileFolder?.let {
            // The file is named by its expected MD5, so the MD5 string also serves as the cache
            // key.
            val vapFile = File(it, vapMd5)
            if (vapFile.exists() && Md5Util.file32bitMd5(vapFile) == vapMd5) {
                //播放
                vapPlay(context, vapFile, vapVideoFileData, vapAnimContainer)
            } else {
                //下载
                if (!it.exists()) {
                    it.mkdir()
                }
                // The callback is stored in the field because onFail passes the same object into
                // the retry.
                vapLoaderCallback = object : VapDownloadListener {
                    override fun onSuccess() {
                        vapPlay(context, vapFile, vapVideoFileData, vapAnimContainer)
                    }

                    override fun onFail() {
                        val path = it.absolutePath
                        // The retry passes false, so when the second download finishes or fails,
                        // neither onSuccess nor onFail is called.
                        downloadVap(vapUrl, vapMd5, path, vapFile, false, vapLoaderCallback!!)
                    }
                }
                val path = it.absolutePath
                downloadVap(vapUrl, vapMd5, path, vapFile, true, vapLoaderCallback!!)
            }
        }
    }

    /**
     * vap动画播放
     */
    private fun vapPlay(context: Activity, vapFile: File, vapVideoFile: VapVideoFile, vapAnimContainer: ViewGroup) {
        // A new view is created on every call. The field always points to the latest view, which
        // is the one cancel stops.
        animView = AnimView(context)
        animView!!.stopPlay()
        animView!!.enableVersion1(true)
        animView!!.setScaleType(ScaleType.FIT_CENTER)
        if (!vapVideoFile.mapText.isEmpty()) {
            animView!!.setFetchTextResource(vapVideoFile.mapText)
        }
        if(!vapVideoFile.mapImage.isEmpty()){
            animView!!.setFetchImageResourceFromNetUrls(vapVideoFile.mapImage)
        }
        animView!!.setAnimListener(object : IAnimListener {
            override fun onFailed(errorType: Int, errorMsg: String?) {}
            override fun onVideoComplete() {
                // The view is removed after completion only when either position is -1. With any
                // other positions, the view stays in the container.
                if(vapVideoFile.positionX == -1f || vapVideoFile.positionY == -1f){
                    try {
                        if (!context.isFinishing) {
                            // The removal is posted to the UI thread. It is skipped when the
                            // activity is finishing, and any exception is ignored.
                            context.runOnUiThread {
                                animView?.removeFromParent()
                            }
                        }
                    }catch (exception:Exception){
                        //ignore
                    }
                }
            }
            override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {}
            override fun onVideoStart() {}
            override fun onVideoDestroy() {}
            override fun onAnimationEnd(view: View) {}
        })
        if(loopCount == -1){
            animView!!.setLoop(9999)
        }else{
            animView!!.setLoop(loopCount)
        }
        animView!!.setMute(isVapMute)
        // The view fills the container in both dimensions.
        vapAnimContainer.addView(animView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        animView!!.startPlay(vapFile, vapVideoFile.positionX, vapVideoFile.positionY)
    }

    private fun downloadVap(vapUrl: String, vapMd5: String, parentFileFolderPath: String, vapFile: File, isCallVapLoaderCallback: Boolean = true, vapLoaderCallback: VapDownloadListener) {
        // Any earlier task for this URL is removed and the old file deleted first, so the new
        // request starts from an empty target.
        OkDownload.getInstance().removeTask(vapUrl)
        vapFile.delete()
        downloadTask =
                OkDownload.request(vapUrl, OkGo.get(vapUrl))
                        .folder(parentFileFolderPath)
                        .fileName(vapMd5)
                        .save()
        // The listener is tagged with the URL, and cancel uses that same tag to unregister it.
        downloadListener = object : DownloadListener(vapUrl) {
            override fun onStart(progress: Progress?) {}
            override fun onProgress(progress: Progress?) {}
            override fun onError(progress: Progress?) {
                if(isCallVapLoaderCallback)vapLoaderCallback.onFail()
            }

            override fun onFinish(file: File?, progress: Progress?) {
                if(isCallVapLoaderCallback) vapLoaderCallback.onSuccess()
            }

            override fun onRemove(progress: Progress?) {}
        }
        // The listener is registered before start, so no events from the task are missed.
        downloadTask!!.register(downloadListener)
        downloadTask!!.start()
    }

    /**
     * 取消vap动画下载及播放
     */
    fun cancel(vapUrl: String) {
        // Unregistering and removing act only on the most recently stored task. The AnimView is
        // stopped but stays in its container.
        downloadTask?.unRegister(vapUrl)
        downloadTask?.remove()
        animView?.stopPlay()
        OkDownload.getInstance().removeTask(vapUrl)
    }

    /**
     * 获取Activity
     */
    private fun getActivityFromView(v: View): Activity? {
        // Walks down the chain of ContextWrapper base contexts until an Activity is found. It
        // returns null on a null context or on a context that is neither an Activity nor a
        // wrapper.
        var context: Context? = v.context
        while (true) {
            context ?: break
            if (context is Activity) {
                return context
            }
            else if (context is ContextWrapper)
                context = context.baseContext
            else return null
        }
        return null
    }
}
