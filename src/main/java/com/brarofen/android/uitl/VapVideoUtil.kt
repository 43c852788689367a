/*
 * Plays a VAP animation inside a given ViewGroup, downloading the video first when no verified
 * local copy exists. playVapVideo runs on a main-thread coroutine scope shared by every call. It
 * checks the URL and md5, finds the app's external downloads folder, and compares the cached file
 * named after the md5 with its computed hash. A missing or mismatched file is fetched through
 * downLoadVapResource, which suspends in downLoadVapByOKGO until the OkDownload listener finishes
 * or fails. It then builds an AnimView, forwards its playback callbacks to VapInter, and starts
 * playing.
 */
package com.brarofen.android.uitl

import android.app.Activity
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Progress
import com.lzy.okserver.OkDownload
import com.lzy.okserver.download.DownloadListener
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.AnimView
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.tencent.qgame.animplayer.util.ScaleType
import com.brarofen.android.core.AppContext
import com.brarofen.android.entity.VapVideoFile
import com.brarofen.android.inter.VapInter

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

object VapVideoUtil {

    /**
     * Launches on Dispatchers.Main, so the view creation and addView after a download run on the
     * main thread without switching threads.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    @JvmStatic
    @JvmOverloads
    fun playVapVideo(
        activity: Activity,
        vapVideoFile: VapVideoFile,
        viewGroup: ViewGroup,
        vapInter: VapInter,
        loopCount: Int = 1,
        isVapMute: Boolean =false
    ){
        scope.launch {
            // The md5 is required as well as the URL, because it names the cached file and the
            // download task and is the hash the cached file must match.
            if (vapVideoFile.vapUrl.isNullOrEmpty() || vapVideoFile.md5.isNullOrEmpty()){
                //播放失败
                vapInter.vapFail()
                this@launch.cancel()
                return@launch
            }
            val fileFolder = AppContext.mAppContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
            if (fileFolder == null){
                //播放失败
                vapInter.vapFail()
                this@launch.cancel()
                return@launch
            }
            if (!fileFolder.exists()){
                fileFolder.mkdir()
            }
            // The cached file is named only by the md5, so any earlier download with the same hash
            // is reused, whatever its URL.
            val fileVap = File(fileFolder, vapVideoFile.md5)
            //如果资源已经存在 比较两个md5是否一致
            if (!fileVap.exists() || Md5Util.file32bitMd5(fileVap) != vapVideoFile.md5){
                //如果不存在 重新下载资源 然后播放
                if (!downLoadVapResource(vapVideoFile, fileVap, fileFolder.absolutePath)){
                    // A failed download is retried once; each attempt first removes the old task
                    // and deletes the partial file.
                    if (!downLoadVapResource(vapVideoFile, fileVap, fileFolder.absolutePath)){
                        //播放失败
                        vapInter.vapFail()
                        this@launch.cancel()
                        return@launch
                    }
                }
            }
            // No VapInter callback is made here when the activity is finishing or the container
            // has no parent.
            if (activity.isFinishing || viewGroup.parent == null) return@launch

            val view = AnimView(activity)
            view.enableVersion1(true)
            view.setScaleType(ScaleType.FIT_CENTER)
            if (vapVideoFile.mapText.isNotEmpty()){
                view.setFetchTextResource(vapVideoFile.mapText)
            }
            if (vapVideoFile.mapImage.isNotEmpty()){
                view.setFetchImageResourceFromNetUrls(vapVideoFile.mapImage)
            }
            view.setAnimListener(object : IAnimListener{
                override fun onFailed(errorType: Int, errorMsg: String?) {
                    if (activity.isFinishing || viewGroup.parent == null) return
                    vapInter.vapFail()
                }

                override fun onVideoStart() {
                    vapInter.vapStart()
                }

                override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {
                }

                override fun onVideoComplete() {
                    if (activity.isFinishing || viewGroup.parent == null) return
                    //如果自定义播放位置 则直接播完之后不移除
                    if (vapVideoFile.positionX == -1f || vapVideoFile.positionY == -1f){
                        try {
                            if (!activity.isFinishing){
                                activity.runOnUiThread {
                                    view.removeFromParent()
                                }
                            }
                        }catch (e:Exception){

                        }
                    }
                    vapInter.vapSuccess()
                }

                override fun onVideoDestroy() {

                }

                override fun onAnimationEnd(view: View) {

                }
            })
            // A loop count of -1 means play almost endlessly, mapped to 9999 loops; any other
            // value, such as 3, is passed through as is.
            if (loopCount == -1){
                view.setLoop(9999)
            }else{
                view.setLoop(loopCount)
            }
            view.setMute(isVapMute)
            viewGroup.addView(view, FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT)
            view.startPlay(fileVap, vapVideoFile.positionX, vapVideoFile.positionY)
        }
    }

    suspend fun downLoadVapResource(vapVideoFile: VapVideoFile, fileVap: File, fileFolder: String):Boolean{
        try {
            // The OkDownload task and the old file are cleared first, so downLoadVapByOKGO starts
            // a fresh download under the same md5 tag.
            OkDownload.getInstance().removeTask(vapVideoFile.md5)
            fileVap.delete()
            var isSuccess: Boolean = false
            isSuccess = downLoadVapByOKGO(vapVideoFile, fileFolder)
            return isSuccess
        }catch (e:Exception){
            e.printStackTrace()
        }
        return false
    }

    @JvmStatic
    suspend fun downLoadVapByOKGO(vapVideoFile: VapVideoFile, fileFolder:String):Boolean{
        val vapUrl = vapVideoFile.vapUrl
        // Using the md5 as both the task tag and the file name puts the output at the same path as
        // fileVap in playVapVideo.
        val downLoadTask = OkDownload.request(vapVideoFile.md5, OkGo.get<File>(vapVideoFile.vapUrl))
            .folder(fileFolder)
            .fileName(vapVideoFile.md5)
            .save()
        return suspendCoroutine { continuation ->
            downLoadTask.register(object : DownloadListener(vapUrl) {
                override fun onStart(progress: Progress) {

                }

                override fun onProgress(progress: Progress) {

                }

                override fun onError(progress: Progress) {
                    // The exception leaves the suspension and is caught in downLoadVapResource,
                    // which turns it into false.
                    continuation.resumeWithException(Exception())
                }

                // Only onFinish and onError resume the coroutine; the start, progress and remove
                // callbacks leave it suspended.
                override fun onFinish(file: File, progress: Progress) {
                    try {
                        continuation.resume(true)
                    }catch (e:Exception){
                        continuation.resumeWithException(e)
                    }
                }

                override fun onRemove(progress: Progress) {
                }

            })
                .start()
        }
    }

}
