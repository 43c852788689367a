/*
 * Downloads a VAP animation file into the app's external downloads folder and plays it in an
 * AnimView added to a given container, reporting the result through VapInter callbacks. Both
 * playVapVideo overloads follow the same path. They check the inputs, then reuse the cached file
 * if its computed md5 matches. Otherwise they call downLoadVapResource up to twice, which suspends
 * on downLoadVapByOKGO until the OkDownload listener resumes it. Playback only starts if, after
 * that wait, the activity is still alive and the container is still attached.
 */
package com.brarofen.android.uitl

import android.app.Activity
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Progress
import com.lzy.okgo.request.base.Request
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
import java.lang.ref.WeakReference
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

object VapVideoPlayUtil {



    /**
     * 播放VAP 动画
     * [activity]页面
     * [vapVideoFile] vap文件下载实体类
     * [viewGroup]添加VAP的容器，注意展示VAP会直接添加到 [viewGroup]
     * [loopCount] 循环次数 默认播放一次,为 -1 时无限循环
     */
    @JvmOverloads
    @JvmStatic
    suspend fun playVapVideo(
        activity: Activity?,
        vapVideoFile: VapVideoFile?,
        viewGroup: ViewGroup?,
        vapInter: VapInter,
        loopCount: Int = 1,
        isVapMute: Boolean = false
    ){
        // Each missing input (file entity, url, md5 or container) ends the call with vapFail
        // before any disk or network work.
        if (vapVideoFile == null) {
            vapInter.vapFail()
            return
        }
        if (vapVideoFile.vapUrl.isNullOrEmpty()) {
            vapInter.vapFail()
            return
        }
        if (vapVideoFile.md5.isNullOrEmpty()) {
            vapInter.vapFail()
            return
        }
        if (viewGroup == null) {
            vapInter.vapFail()
            return
        }
        // getExternalFilesDir returns null when external storage is unavailable, and that case is
        // reported as a failure too.
        val downloadsDir =
            AppContext.mAppContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                ?: run {
                    vapInter.vapFail()
                    return
                }

        if (!downloadsDir.exists()) {
            downloadsDir.mkdir()
        }
        // The md5 string is used as the file name, so one resource always maps to one cached file
        // in the downloads folder.
        val fileVap = File(downloadsDir, vapVideoFile.md5)
        //判断文件是否存在且下载是否完整
        if (!(fileVap.exists() && Md5Util.file32bitMd5(fileVap) == vapVideoFile.md5)) {
            val fileFolder = downloadsDir.absolutePath
            // downLoadVapResource returns false on any error, so this nesting allows exactly two
            // attempts. After the second failure the task and any partial file are removed before
            // vapFail is called.
            if (!downLoadVapResource(vapVideoFile, fileVap, fileFolder)) { //第一次下载失败
                if (!downLoadVapResource(vapVideoFile, fileVap, fileFolder)) { //第二次下载失败
                    OkDownload.getInstance().removeTask(vapVideoFile.md5)
                    fileVap.delete()
                    vapInter.vapFail()
                    return
                }
            }
        }
        //页面的销毁问题
        if (activity == null || activity.isFinishing || viewGroup.parent == null) {  //页面销毁、节点不存在
            return
        }
        val anim = AnimView(activity)
        anim?.let {
            anim.enableVersion1(true)
            anim.setScaleType(ScaleType.FIT_CENTER)
            // Replacement text and image resources are passed to the view only when their maps
            // have entries.
            if (!vapVideoFile.mapText.isEmpty()) {
                anim.setFetchTextResource(vapVideoFile.mapText)
            }
            if (!vapVideoFile.mapImage.isEmpty()) {
                anim.setFetchImageResourceFromNetUrls(vapVideoFile.mapImage)
            }
            anim.setAnimListener(object : IAnimListener {
                // The listener runs after this method has returned, so it repeats the page check,
                // and a closed page receives no callback.
                override fun onFailed(errorType: Int, errorMsg: String?) {  //播放失败
                    //页面的销毁问题
                    if (activity == null || activity.isFinishing || viewGroup.parent == null) {  //页面销毁、节点不存在
                        return
                    }
                    vapInter.vapFail()
                }

                override fun onVideoComplete() {  //播放完成
                    //页面的销毁问题
                    if (activity == null || activity.isFinishing || viewGroup.parent == null) {  //页面销毁、节点不存在
                        return
                    }
                    // A coordinate of -1 marks a view without fixed coordinates. Such a view is
                    // removed from its parent on the UI thread when the video completes, while a
                    // fixed-position view stays attached.
                    if (vapVideoFile.positionX == -1f || vapVideoFile.positionY == -1f) {//不是固定坐标且播放结束
                        try {
                            if (!activity.isFinishing) activity.runOnUiThread { anim?.removeFromParent() }
                        } catch (e: Exception) {

                        }
                    }
                    vapInter.vapSuccess()
                }

                override fun onAnimationEnd(view: View) {

                }

                override fun onVideoDestroy() {
                }

                override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {
                }

                override fun onVideoStart() {
                }


            })
            // A loopCount of -1 becomes 9999 loops. Other values go to setLoop unchanged, so the
            // default of 1 plays once.
            if (loopCount == -1) anim.setLoop(9999)
            else anim.setLoop(loopCount)
            anim.setMute(isVapMute)
            // Width and height of -1 are MATCH_PARENT, so the animation fills the container.
            viewGroup?.addView(anim, -1, -1)
            anim.startPlay(fileVap, vapVideoFile.positionX,vapVideoFile.positionY)


        }
    }


    /**
     * Same flow as the overload above, except that the callback is held through a WeakReference.
     * Every vapFail or vapSuccess is therefore skipped once the referent has been cleared.
     */
    @JvmOverloads
    @JvmStatic
    suspend fun playVapVideo(
        activity: Activity?,
        vapVideoFile: VapVideoFile?,
        viewGroup: ViewGroup?,
        vapInter: WeakReference<VapInter>,
        loopCount: Int = 1,
        isVapMute: Boolean = false
    ){

        // One combined check covers the same four inputs that the first overload tests one at a
        // time.
        if (vapVideoFile == null || vapVideoFile.vapUrl.isNullOrEmpty() ||
            vapVideoFile.md5.isNullOrEmpty() ||viewGroup == null){
            vapInter.get()?.vapFail()
            return
        }

        val downloadsDir =
            AppContext.mAppContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                ?: run {
                    vapInter.get()?.vapFail()
                    return
                }

        if (!downloadsDir.exists()) {
            downloadsDir.mkdir()
        }
        val fileVap = File(downloadsDir, vapVideoFile.md5)
        //判断文件是否存在且下载是否完整
        if (!(fileVap.exists() && Md5Util.file32bitMd5(fileVap) == vapVideoFile.md5)) {
            val fileFolder = downloadsDir.absolutePath
            if (!downLoadVapResource(vapVideoFile, fileVap, fileFolder)) { //第一次下载失败
                if (!downLoadVapResource(vapVideoFile, fileVap, fileFolder)) { //第二次下载失败
                    // Here the failure path only reports failure. Any leftover task and file are
                    // cleared when the next attempt starts, in downLoadVapResource.
                    vapInter.get()?.vapFail()
                    return
                }
            }
        }
        //页面的销毁问题
        if (activity == null || activity.isFinishing || viewGroup.parent == null) {  //页面销毁、节点不存在
            return
        }
        val anim = AnimView(activity)
        anim?.let {
            anim.enableVersion1(true)
            anim.setScaleType(ScaleType.FIT_CENTER)
            if (!vapVideoFile.mapText.isEmpty()) {
                anim.setFetchTextResource(vapVideoFile.mapText)
            }
            if (!vapVideoFile.mapImage.isEmpty()) {
                anim.setFetchImageResourceFromNetUrls(vapVideoFile.mapImage)
            }
            anim.setAnimListener(object : IAnimListener {
                override fun onFailed(errorType: Int, errorMsg: String?) {  //播放失败
                    //页面的销毁问题
                    if (activity == null || activity.isFinishing || viewGroup.parent == null) {  //页面销毁、节点不存在
                        return
                    }
                    vapInter.get()?.vapFail()
                }

                override fun onVideoComplete() {  //播放完成
                    //页面的销毁问题
                    if (activity == null || activity.isFinishing || viewGroup.parent == null) {  //页面销毁、节点不存在
                        return
                    }
                    // Only views without fixed coordinates are detached when playback completes.
                    if (vapVideoFile.positionX == -1f || vapVideoFile.positionY == -1f) {//不是固定坐标且播放结束
                        try {
                            if (!activity.isFinishing) activity.runOnUiThread { anim?.removeFromParent() }
                        } catch (e: Exception) {

                        }
                    }
                    vapInter.get()?.vapSuccess()
                }

                override fun onAnimationEnd(view: View) {

                }

                override fun onVideoDestroy() {
                }

                override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {
                }

                override fun onVideoStart() {
                }


            })
            // A value of -1 again stands for 9999 loops.
            if (loopCount == -1) anim.setLoop(9999)
            else anim.setLoop(loopCount)
            anim.setMute(isVapMute)
            viewGroup?.addView(anim, -1, -1)
            anim.startPlay(fileVap, vapVideoFile.positionX,vapVideoFile.positionY)


        }

    }

    /**
     * Removes any task tagged with this md5 and deletes the old file, so each attempt starts from
     * an empty state. It then waits on downLoadVapByOKGO. The exception that onError resumes with
     * is caught here, so callers only ever see true or false.
     */
    suspend fun downLoadVapResource(
        vapVideoFile: VapVideoFile,
        fileVap: File,
        fileFolder: String
    ):Boolean {
        var result = false
        try {
            OkDownload.getInstance().removeTask(vapVideoFile.md5)
            fileVap.delete()
            result = downLoadVapByOKGO(vapVideoFile, fileFolder)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }


    /**
     * 下载Vap 动画资源
     * [vapVideoFile] 下载文件实体
     * [fileFolder] 存储文件夹
     */
    @JvmStatic
    suspend fun downLoadVapByOKGO(
        vapVideoFile: VapVideoFile,
        fileFolder: String
    ): Boolean {
        // suspendCoroutine waits until the listener resumes it. onFinish resumes with true and
        // onError with an exception. onStart, onProgress and onRemove never resume.
        return suspendCoroutine { continuation ->
            val getRequest = OkGo.get<File>(vapVideoFile.vapUrl)
            // The md5 serves as both the OkDownload tag and the file name inside fileFolder, so
            // the result lands at the same path that playVapVideo checks. The task is saved before
            // its listener is registered and before it starts.
            val request = OkDownload.request(vapVideoFile.md5, getRequest as Request<File, out Request<Any, Request<*, *>>>?).folder(fileFolder)
                .fileName(vapVideoFile.md5)
                .save()
            request.register(object : DownloadListener(vapVideoFile.vapUrl) {
                override fun onStart(progress: Progress?) {

                }

                override fun onProgress(progress: Progress?) {

                }

                override fun onError(progress: Progress?) {
                    // The task is removed on both error and finish, so a later attempt with the
                    // same tag does not find a leftover task.
                    OkDownload.getInstance().removeTask(vapVideoFile.md5)
                    continuation.resumeWithException(java.lang.Exception())
                }

                override fun onFinish(file: File?, progress: Progress?) {
                    try {
                        // If removing the task throws, the coroutine is resumed with that
                        // exception instead of true, and downLoadVapResource turns this into
                        // false.
                        OkDownload.getInstance().removeTask(vapVideoFile.md5)
                        continuation.resume(true)
                    } catch (e: Exception) {
                        continuation.resumeWithException(e)
                    }
                }

                override fun onRemove(progress: Progress?) {
                }
            }).start()


        }
    }
}
