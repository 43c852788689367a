/*
 * Finds, fetches and shows Spine animations inside a ViewGroup. playSpine runs on the main thread
 * and tries sources in order: a same-named entry at the root of the app assets, an unpacked folder
 * under SPINE_FILE_PATH, a zip already in SPINE_ZIP_PATH, and last a fresh download from the
 * bean's URL. Zip sources are unpacked before use. The download and unzip steps suspend the
 * coroutine until DownLoadZipListener or UnZipRunnable resumes it with a success flag. Before any
 * view is added, checkAnimationName reads the skeleton JSON and swaps a missing animation for a
 * fallback.
 */
package com.brarofen.android.uitl.spine

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.res.AssetManager
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.badlogic.gdx.backends.android.SpineAnim
import com.lzy.okgo.OkGo
import com.lzy.okserver.OkDownload
import com.brarofen.android.core.AppContext
import com.brarofen.android.uitl.FileUtil
import com.brarofen.android.uitl.ThreadUtils
import java.io.File
import java.io.InputStream
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.JvmStatic
import kotlin.text.Charsets
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

@Suppress("unused")
object SpineUtils {

    /**
     * Views are removed and added directly inside playSpine's coroutine, so it must run on the UI
     * thread; no call in this object cancels the scope.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    /**
     * An unpacked folder is SPINE_FILE_PATH + name + "/", holding name.json and checked for a
     * "<version>.txt" marker; both paths end with a slash so names are appended directly.
     */
    var SPINE_FILE_PATH = "${AppContext.mAppContext.filesDir.absolutePath}/Spine/SpineFile/"
    var SPINE_ZIP_PATH = "${AppContext.mAppContext.filesDir.absolutePath}/Spine/SpineZip/"

    /**
     * 播放Spine
     * @param activity 当前Activity(必要)
     * @param spineAnim 控制SpineView的View
     * @param groupParent 需要添加SpineView的容器
     * @param booRepeat 是否允许重复添加
     * @param backInter 添加SpineView后的回调
     * @param mirrorSpine 是否左右翻转
     */
    @JvmStatic
    fun playSpine(
        activity: AppCompatActivity,
        boyCrow: BoyCrow,
        spineAnim: SpineAnim,
        groupParent: ViewGroup,
        booRepeat: Boolean = true,
        backInter: NewBoyCrowInter? = null,
        mirrorSpine: Boolean = false
    ) {
        // The catch below swallows every error, so a failure after removeAllViews leaves the
        // container empty and backInter is not called.
        scope.launch {
            try {
                var spineName = boyCrow.boyCrowBean.spineName
                // A bare name such as "cat" fails the startsWith test and is left unchanged.
                if (spineName.startsWith(SPINE_FILE_PATH)) spineName = spineName.substringAfterLast("/")
                var spineVersion = boyCrow.boyCrowBean.spineVersion
                var fileUrl = boyCrow.boyCrowBean.spineDownPath

                //不允许重复添加检查
                if (!booRepeat && checkRepeat(groupParent, spineName)) return@launch

                // Clearing first means that with booRepeat true the same animation replaces itself
                // rather than stacking.
                groupParent.removeAllViews()
                //本地检查
                if (isFileExistsInAssets(spineName, activity)) {
                    playSpineInAssets(activity, groupParent, boyCrow, spineAnim, spineName, backInter, mirrorSpine)
                } else {
                    //检查版本
                    checkSpineFileVersion(spineName, spineVersion)
                    //本地检查
                    if (hasSpineJsonfile(spineName)) {
                        playSpineInFiles(activity, groupParent, boyCrow, spineAnim, spineName, backInter, mirrorSpine)
                        return@launch
                    }

                    //解压
                    val isExit = File(SPINE_ZIP_PATH + spineName + ".zip").exists()
                    // A zip that unpacks without yielding name.json falls through to being deleted
                    // and downloaded again.
                    if (isExit) {
                        val fixSuccess = unZip(spineName)
                        if (fixSuccess && hasSpineJsonfile(spineName)) {
                            playSpineInFiles(activity, groupParent, boyCrow, spineAnim, spineName, backInter, mirrorSpine)
                            return@launch
                        }
                    }

                    // Without a URL nothing more can be tried.
                    if (fileUrl.isNullOrEmpty()) return@launch
                    // Removes any stale zip so the download writes a fresh file under the same
                    // name.
                    File(SPINE_ZIP_PATH + spineName + ".zip").delete()

                    //下载
                    val downLoadSuccess = downLoadZip("$spineName.zip", fileUrl, SPINE_ZIP_PATH)
                    if (!downLoadSuccess) return@launch

                    //解压
                    unZip(spineName)
                    //本地检查
                    if (hasSpineJsonfile(spineName)) {
                        playSpineInFiles(activity, groupParent, boyCrow, spineAnim, spineName, backInter, mirrorSpine)
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * 切换Spine视频
     * @param animationName 动画名字(外源传参)
     */
    @JvmStatic
    fun switchSpineAnimation(boyCrow: BoyCrow, animationName: String) {
        boyCrow.resetAnimationName(animationName)
    }

    private fun playSpineInAssets(activity: AppCompatActivity, groupParent: ViewGroup, boyCrow: BoyCrow, anim: SpineAnim, spineName: String, backInter: NewBoyCrowInter?, mirror: Boolean = false) {
        var animName = boyCrow.boyCrowBean.animationName
        //checkAnim
        var rightAnimName = checkAnimationName(activity, true, animName, spineName)
        // The result is empty only when the requested name was empty and the JSON offered no
        // replacement, in which case no view is added.
        if (!rightAnimName.isNullOrEmpty()) {
            boyCrow.boyCrowBean.animationName = rightAnimName
            val animView = anim.initializeForView(boyCrow)
            // checkRepeat compares child tags with this bare name.
            animView.tag = spineName
            if (mirror) {
                //镜像翻转
                try {
                    // Rotating 180 degrees about the Y axis mirrors the view left to right; this
                    // path animates over 500 ms, while playSpineInFiles flips in 0 ms.
                    val valueAnimator = ObjectAnimator.ofFloat(animView, "rotationY", 180f)
                    valueAnimator.duration = 500
                    valueAnimator.start()
                } catch (e: Exception) {
                }
            }
            groupParent.addView(animView)
            backInter?.playBoyCrow(boyCrow)
        }
    }

    private fun playSpineInFiles(activity: AppCompatActivity, groupParent: ViewGroup, boyCrow: BoyCrow, anim: SpineAnim, spineName: String, backInter: NewBoyCrowInter?, mirror: Boolean = false) {
        var animName = boyCrow.boyCrowBean.animationName
        //checkAnim
        var rightAnimName = checkAnimationName(activity, false, animName, spineName)
        if (!rightAnimName.isNullOrEmpty()) {
            // From here the bean's spineName is the full path without extension, e.g. "cat"
            // becomes ".../Spine/SpineFile/cat/cat"; playSpine reads this field and turns the path
            // back into "cat" on a later call with the same BoyCrow.
            boyCrow.boyCrowBean.spineName = SPINE_FILE_PATH + spineName + "/" + spineName
            boyCrow.boyCrowBean.playAssets = false
            boyCrow.boyCrowBean.animationName = rightAnimName
            val animView = anim.initializeForView(boyCrow)
            animView.tag = spineName
            if (mirror) {
                //镜像翻转
                try {
                    val valueAnimator = ObjectAnimator.ofFloat(animView, "rotationY", 180f)
                    valueAnimator.duration = 0
                    valueAnimator.start()
                } catch (e: Exception) {
                }
            }
            groupParent.addView(animView)
            backInter?.playBoyCrow(boyCrow)
        }
    }

    /**
     * 检查版本
     */
    fun checkSpineFileVersion(spineName: String, spineVersion: String?) {
        try {
            if (spineVersion.isNullOrEmpty()) return
            // An unpacked folder without the "<version>.txt" marker is treated as outdated. For
            // example, version "3" with only 2.txt present deletes the zip and the folder, forcing
            // a new download.
            if (hasSpineJsonfile(spineName) && !File(SPINE_FILE_PATH + spineName + "/" + spineVersion + ".txt").exists()) {
                //删除Zip
                FileUtil.deleteFile(File(SPINE_ZIP_PATH + spineName + ".zip"))
                //删除旧文件
                FileUtil.deleteDir(SPINE_FILE_PATH + spineName)
            }
        } catch (e: Exception) {
        }
    }

    private fun hasSpineJsonfile(spineName: String): Boolean {
        return File(SPINE_FILE_PATH + spineName + "/" + spineName + ".json").exists()
    }

    /**
     * Here spineName is the zip file name with extension and serves as both the task tag and the
     * saved file name, while the listener is keyed by the URL.
     */
    private suspend fun downLoadZip(spineName: String, downUrl: String, filePath: String) = suspendCoroutine<Boolean> {
        // Any failure while removing an earlier task with this tag is ignored, so the new request
        // still starts.
        try {
            //移除上一个任务
            OkDownload.getInstance().getTask(spineName).remove()
        } catch (e: Exception) {
        }
        //开始下载
        OkDownload.request(spineName, OkGo.get(downUrl)).folder(filePath).fileName(spineName).save().register(DownLoadZipListener(downUrl, it)).start()
    }

    /**
     * 移除下载
     */
    @JvmStatic
    fun removeDownloadTask(downloadTag: String) {
        // playSpine's downloads use "name.zip" as their tag.
        OkDownload.getInstance().removeTask(downloadTag)
    }

    private suspend fun unZip(spineName: String) = suspendCoroutine<Boolean> {
        // Unpacking runs on a worker thread; the coroutine continues on the main dispatcher once
        // UnZipRunnable resumes it.
        ThreadUtils.runOnSubThread(UnZipRunnable(spineName, it))
    }

    /**
     * assets.isFileExists
     */
    private fun isFileExistsInAssets(assetsName: String, activity: Activity): Boolean {
        try {
            val assetManager: AssetManager = activity.getAssets()
            // Only the top level of assets is listed, so a Spine folder must sit directly in the
            // assets root to be found.
            val files: Array<String>? = assetManager.list("")
            var fileName: String
            files?.forEach {
                fileName = it
                if (fileName.isNotEmpty() && assetsName == fileName) {
                    return true
                }
            }
        } catch (e: Exception) {
        }
        return false
    }

    fun checkRepeat(groupParent: ViewGroup, spineName: String): Boolean {
        try {
            var count: Int = groupParent.childCount
            var view: View
            var tag: Any?
            for (i in 0..count - 1) {
                view = groupParent.getChildAt(i)
                tag = view.tag
                if (tag != null && (tag as String) == spineName) {
                    return true
                }
            }
        } catch (e: Exception) {
        }
        return false
    }

    /**
     * animationName check
     * 动画名字检测，不存在时切换到 talk、move、standby_1 或第一个动画
     */
    fun checkAnimationName(activity: Activity, fromAssents: Boolean, animationName: String, spineName: String): String {
        // Order: the requested name if present, else talk, move, standby_1, else the first key.
        // Empty or unreadable JSON, or JSON without "animations", returns the requested name. For
        // example, requesting "run" from {talk, idle} returns "talk".
        try {
            val json = readSpineJson(activity, fromAssents, spineName)
            if (json.isNullOrEmpty()) return animationName
            val jsonObject = JSONObject(json)
            if (jsonObject.has("animations")) {
                val animations = jsonObject.getJSONObject("animations")

                if (!animations.has(animationName)) {
                    //依次回退到常用动画
                    if (animations.has("talk")) {
                        return "talk"
                    } else if (animations.has("move")) {
                        return "move";
                    } else if (animations.has("standby_1")) {
                        return "standby_1"
                    }
                    var first: String? = null
                    var keys: Iterator<String> = animations.keys()
                    var key: String
                    while (keys.hasNext()) {
                        key = keys.next()
                        if (animations.has(key)) {
                            first = key
                            break
                        }
                    }
                    // With an empty animations object, first stays null, the !! throws, and the
                    // catch returns the original name.
                    return first!!
                }
            }
        } catch (e: Exception) {
        }
        return animationName
    }

    /**
     * Any read failure is swallowed and yields an empty string, which checkAnimationName treats as
     * no JSON.
     */
    fun readSpineJson(activity: Activity, fromAssents: Boolean, spineName: String): String {
        var json: String = ""
        try {
            if (fromAssents) {
                val inputStream: InputStream = activity.getAssets().open(spineName + "/" + spineName + ".json")
                val bytes = ByteArray(inputStream.available())
                inputStream.read(bytes)
                inputStream.close()
                json = String(bytes, Charsets.UTF_8)
            } else {
                return File(SPINE_FILE_PATH + spineName + "/" + spineName + ".json").readText()
            }
        } catch (e: Exception) {
        }
        return json
    }

    /**
     * 回调接口
     */
    interface NewBoyCrowInter {
        /**
         * Called after the view is added, with the bean already holding the animation name in use.
         */
        fun playBoyCrow(boyCrow: BoyCrow)
    }
}
