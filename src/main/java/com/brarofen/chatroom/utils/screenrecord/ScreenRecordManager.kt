/*
 * Drives one screen-recording session per game from a shared singleton. connectService resets the
 * session state, clears other games' cache folders, checks free space and storage permissions, and
 * then binds either the in-process or the multi-process recording service. When the binding
 * completes, serviceConnection keeps the service and opens the system screen-capture consent. The
 * host activity must forward its result to onActivityResult, which creates the MediaProjection,
 * configures the display size and starts recording. stopRecord or a cancelled consent reports
 * state 0 and unbinds. Files live under screenRecordFileParent/<gameUniqueId>/.
 */
package com.brarofen.chatroom.utils.screenrecord

import android.Manifest
import android.app.Activity
import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.media.projection.MediaProjectionManager
import android.os.IBinder
import android.text.TextUtils
import android.util.DisplayMetrics

import androidx.fragment.app.FragmentActivity

import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.basic.PictureMediaScannerConnection
import com.luck.picture.lib.utils.DownloadFileUtils
import com.brarofen.android.R
import com.brarofen.android.core.AppContext
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.FileUtil
import com.brarofen.android.uitl.permission.PermissionDesConstant
import com.brarofen.android.uitl.permission.PermissionInterceptor
import com.brarofen.chatroom.service.MultiProcessScreenRecordService
import com.brarofen.chatroom.service.ScreenRecordService

import java.io.File

class ScreenRecordManager {


    /**
     * Lazily created and shared by every caller, so a second connectService replaces the context,
     * callback and game id of the first.
     */
    companion object {
        @JvmStatic
        val instance: ScreenRecordManager by lazy { ScreenRecordManager() }
    }

    @JvmField
    val screenRecordFileParent: String

    init {
        // Each game records into a subfolder named by its gameUniqueId, and getMixVideoPath and
        // getCurrentGameVideoListForId build their paths from this root.
        screenRecordFileParent =
            AppContext.mAppContext.externalCacheDir?.absolutePath + File.separator + "screenrecord"
        // Runs once when the singleton is created, and its result is ignored, so an already
        // existing directory is fine.
        File(screenRecordFileParent).mkdirs()
    }

    /**
     * Set by requestScreenCapturePermission and read in onActivityResult, so a consent result can
     * only become a MediaProjection after that request.
     */
    private var mediaProjectionManager: MediaProjectionManager? = null
    /**
     * Filled by serviceConnection according to multiProcess and cleared on stop or cancel; most
     * methods treat a null service as not recording.
     */
    private var screenRecordService: ScreenRecordService? = null
    private var multiProcessScreenRecordService: MultiProcessScreenRecordService? = null
    private var intentService: Intent? = null
    private var context: Context? = null
    /**
     * Remembers which context bound the service so unbindService is called on that same context;
     * it is set only after permissions are granted.
     */
    private var bindContext: Context? = null
    private var duration = 0
    private var onScreenRecordCallback: OnScreenRecordCallback? = null
    private var gameUniqueId = ""

    /**是否多进程 */
    var multiProcess = false

    /***录屏类型*/
    var screenType = 0

    /**
     * Request code of the consent activity; onActivityResult ignores any result carrying another
     * code.
     */
    private var requestCodeInt: Int = 300

    /**视频混流状态，-1未执行*/
    var isMixFileState = -1

    /**
     * Reset to 0 by connectService and set to 1 as soon as saveRecordFileToAlbum starts, before
     * the save completes.
     */
    var isSaveAlbum = 0

    var saveAlbumPath = ""

    /**
     * Held only in memory, so ids added here are lost when the process ends.
     */
    private var gameIdSelfSaveList = arrayListOf<String>()

    interface OnScreenRecordCallback {
        /**录屏状态 0、未开始 1、进行中 */
        fun onScreenRecordState(state: Int)
    }

    interface OnSaveAlbumCallback {
        fun onSaveAlbumPath(realPath: String)
    }

    private val serviceConnection: ServiceConnection = object : ServiceConnection {

        override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {
            // Without a context there is no activity from which to launch the consent screen, so
            // the service is not stored either.
            if (context == null) {
                return
            }
            //  因为是在同一个进程中服务，可以获取到这个对象。在不同进程中访问的iBinder为代理类A
            if (multiProcess) {
                // The binder must belong to the service chosen by multiProcess; if
                // setMultiProcessInfo changed the mode after binding, this cast throws.
                multiProcessScreenRecordService =
                    (iBinder as MultiProcessScreenRecordService.ScreenRecordBinder).getScreenRecordService
            } else {
                screenRecordService =
                    (iBinder as ScreenRecordService.ScreenRecordBinder).getScreenRecordService
            }
            //  开始录制前提是权限申请
            requestScreenCapturePermission(context as Activity)
        }

        // The system calls this when the connection is lost, and the service fields keep their old
        // values.
        override fun onServiceDisconnected(componentName: ComponentName) {
            BaseToastUtils.getInstance().showToast("录屏服务未连接成功，请重试！")
        }
    }

    /**停止录屏*/
    fun stopRecord(isFinishGame: Boolean) {
        // The state-0 callback fires before stopScreenRecord, and unbinding happens only
        // afterwards, so the service still exists while it stops.
        if (multiProcess) {
            if (context == null || multiProcessScreenRecordService == null) {
                return
            }
            //  回调录屏已停止
            onScreenRecordCallback?.onScreenRecordState(0)
            multiProcessScreenRecordService!!.stopScreenRecord(isFinishGame)
        } else {
            if (context == null || screenRecordService == null) {
                return
            }
            //  回调录屏已停止
            onScreenRecordCallback?.onScreenRecordState(0)
            screenRecordService!!.stopScreenRecord(isFinishGame)
        }
        //解绑服务
        bindContext?.unbindService(serviceConnection)
        // Clearing these makes getCurrentRecordIsRunning return false and makes a repeated
        // stopRecord return early.
        bindContext = null
        screenRecordService = null
        multiProcessScreenRecordService = null
    }

    /** @param context 上下文类型
     *  @param duration  录制时长
     *  @param gameUniqueId 游戏唯一id
     *  @param screenType 录屏类型
     *  @param multiProcess  是否多进程
     */
    fun connectService(
        context: Context,
        duration: Int,
        gameUniqueId: String,
        screenType: Int,
        multiProcess: Boolean,
        onScreenRecordCallback: OnScreenRecordCallback?,
    ) {
        this.context = context
        this.duration = duration
        this.gameUniqueId = gameUniqueId
        this.screenType = screenType
        this.multiProcess = multiProcess
        this.onScreenRecordCallback = onScreenRecordCallback

        // Reset for each session so that mix and album state from a previous game does not carry
        // over.
        isMixFileState = -1
        isSaveAlbum = 0
        saveAlbumPath = ""

        //删除之前所有游戏录制的缓存文件
        deleteNoValueFiles()

        //判断磁盘是否不足500M不足就不录取
        if (!FileUtil.isAvailableInternalMemory(500)) {
            // When space is short, the callback reports 0 and neither the permission request nor
            // the binding happens.
            BaseToastUtils
                .getInstance().showToast(context.resources.getString(R.string.disk_is_full))
            onScreenRecordCallback?.onScreenRecordState(0)
            return
        }

        //启动录制服务
        val mPermissionList = ArrayList<String>()
        mPermissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        mPermissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE)

        // The cast requires a FragmentActivity, and the connection later casts the same context to
        // Activity. If any permission is denied, nothing further happens here and no state
        // callback is sent.
        XXPermissions.with((context as FragmentActivity))
            .permission(mPermissionList)
            .interceptor(PermissionInterceptor(PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE))
            .request { permissions, allGranted ->
                if (allGranted) {
                    // Stored before bindService so stopRecord and the cancel branch can unbind
                    // from the same context.
                    bindContext = context
                    if (multiProcess) {
                        intentService = Intent(context, MultiProcessScreenRecordService::class.java)
                        //  绑定到录屏服务，serviceConnection是一个ServiceConnection的实例
                        context.bindService(intentService!!, serviceConnection, Context.BIND_AUTO_CREATE)
                    } else {
                        intentService = Intent(context, ScreenRecordService::class.java)
                        //  绑定到录屏服务，serviceConnection是一个ServiceConnection的实例
                        context.bindService(intentService!!, serviceConnection, Context.BIND_AUTO_CREATE)
                    }
                }
            }
    }

    /***删除没有在使用的文件*/
    private fun deleteNoValueFiles() {
        //获取文件
        val file = File(screenRecordFileParent)
        // Removes each subfolder whose name differs from the current gameUniqueId, deleting its
        // plain files first because File.delete cannot remove a non-empty directory. With
        // gameUniqueId "g2" and folders g1 and g2, only g1 is emptied and removed.
        if (file.exists() && file.isDirectory) {
            val files: Array<File> = file.listFiles()
            for (itemFile in files) {
                if (itemFile.isDirectory && itemFile.name != gameUniqueId) {
                    if (itemFile != null && itemFile.exists()) {
                        for (itemChild in itemFile.listFiles()) {
                            if (itemChild.isFile) {
                                itemChild.delete()
                            }
                        }
                        itemFile.delete()
                    } else {
                        return
                    }
                }
            }
        }
    }

    /***删除所有文件*/
    fun deleteAllFiles() {
        //获取文件
        val file = File(screenRecordFileParent)
        // Same clearing as deleteNoValueFiles but without sparing the current game's folder; the
        // screenrecord root itself stays.
        if (file.exists() && file.isDirectory) {
            val files: Array<File> = file.listFiles()
            for (itemFile in files) {
                if (itemFile.isDirectory) {
                    if (itemFile != null && itemFile.exists()) {
                        for (itemChild in itemFile.listFiles()) {
                            if (itemChild.isFile) {
                                itemChild.delete()
                            }
                        }
                        itemFile.delete()
                    } else {
                        return
                    }
                }
            }
        }
    }

    /**
     * Checks at most 100 running services for an exact fully qualified class-name match.
     */
    private fun isServiceRunning(mContext: Context, className: String): Boolean {
        var isRunning = false
        val activityManager = mContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val serviceList = activityManager.getRunningServices(100)
        if (serviceList.size == 0) {
            return false
        }
        for (i in serviceList.indices) {
            if (serviceList[i].service.className == className) {
                isRunning = true
                break
            }
        }
        return isRunning
    }

    /**
     * Must be called from the host activity's onActivityResult; it ignores results with another
     * request code and results that arrive while no context is set.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (context != null && requestCode == requestCodeInt) {
            // Only RESULT_OK with non-null data starts recording, while RESULT_CANCELED or null
            // data takes the cancel branch.
            if (resultCode != Activity.RESULT_CANCELED && data != null) {
                if (resultCode == Activity.RESULT_OK) {
                    // The default display's metrics give the width, height and density passed to
                    // setConfig; a 1080x2340 screen at 440 dpi records at exactly those values.
                    val metrics = DisplayMetrics()
                    (context as Activity).windowManager.defaultDisplay.getMetrics(metrics)
                    // requestScreenCapturePermission set mediaProjectionManager before launching
                    // the consent, so it is present when this result arrives.
                    val mediaProjection =
                        mediaProjectionManager!!.getMediaProjection(resultCode, data!!)
                    if (multiProcess) {
                        // If stopRecord cleared the service in the meantime, the projection is
                        // created but unused and no callback fires.
                        if (multiProcessScreenRecordService != null) {
                            //  记得在启动服务之后，将mediaProjection对象传入。
                            multiProcessScreenRecordService!!.mediaProjection = mediaProjection
                            //  设置好录屏尺寸，并开启录屏
                            multiProcessScreenRecordService!!.setConfig(
                                metrics.widthPixels,
                                metrics.heightPixels,
                                metrics.densityDpi
                            )
                            multiProcessScreenRecordService!!.startScreenRecord(gameUniqueId, duration)
                            // State 1 is reported only after startScreenRecord has returned.
                            onScreenRecordCallback?.onScreenRecordState(1)
                        }
                    } else {
                        if (screenRecordService != null) {
                            //  记得在启动服务之后，将mediaProjection对象传入。
                            screenRecordService!!.mediaProjection = mediaProjection
                            //  设置好录屏尺寸，并开启录屏
                            screenRecordService!!.setConfig(
                                metrics.widthPixels,
                                metrics.heightPixels,
                                metrics.densityDpi
                            )
                            screenRecordService!!.startScreenRecord(gameUniqueId, duration)
                            onScreenRecordCallback?.onScreenRecordState(1)
                        }
                    }
                }
            } else {
                //  取消，回调未开始并解绑服务
                onScreenRecordCallback?.onScreenRecordState(0)
                // Cancelling the consent unbinds the service right away, so the next attempt must
                // call connectService again.
                bindContext?.unbindService(serviceConnection)
                bindContext = null
                screenRecordService = null
                multiProcessScreenRecordService = null
            }
        }
    }

    /**请求屏幕截屏权限*/
    fun requestScreenCapturePermission(activity: Activity) {
        // createScreenCaptureIntent opens the system consent dialog, and its answer returns
        // through onActivityResult carrying requestCodeInt.
        mediaProjectionManager =
            activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager?
        activity.startActivityForResult(mediaProjectionManager?.createScreenCaptureIntent(), requestCodeInt)
    }

    fun saveRecordFileToAlbum(filePath: String, callback: OnSaveAlbumCallback) {
        isSaveAlbum = 1
        // The callback and saveAlbumPath change only when the save yields a non-empty path;
        // otherwise isSaveAlbum stays 1 and saveAlbumPath keeps its value.
        DownloadFileUtils.saveLocalFile(context, filePath, "video/mp4") { realPath ->
            if (!TextUtils.isEmpty(realPath)) {
                callback.onSaveAlbumPath(realPath)
                saveAlbumPath = realPath
                /***刷新媒体相册*/
                PictureMediaScannerConnection(context, realPath)
            }
        }
    }

    /***视频混流成功的文件
     * @param gameUniqueId 游戏id
     */
    fun getMixVideoPath(gameUniqueId: String): String {
        // For gameUniqueId "g1", the result is screenRecordFileParent + "/g1/mixVideo.mp4", and
        // the file's existence is not checked.
        return screenRecordFileParent + "/" + gameUniqueId + "/mixVideo.mp4"
    }

    /***根据游戏id 获取当前目录下的所有视频
     * @param gameUniqueId 游戏id
     */
    fun getCurrentGameVideoListForId(gameUniqueId: String): MutableList<String> {
        // Collects the absolute paths of every entry in the game's folder except names containing
        // "mixVideo". A missing or empty folder gives an empty list, and the order is whatever
        // listFiles returns.
        val list = mutableListOf<String>()
        //先校验文件夹是否存在
        val haveFolderPath: String? = isHaveFolder(gameUniqueId)
        if (haveFolderPath != null) {
            val itemDir = File(haveFolderPath)
            //获取文件
            val files = itemDir.listFiles()
            if (!files.isNullOrEmpty()) {
                for (itemFile in files) {
                    val itemName = itemFile.name
                    if (itemName.contains("mixVideo")) {
                        continue
                    } else {
                        list.add(itemFile.absolutePath)
                    }
                }
            }
        }
        return list
    }

    private fun isHaveFolder(gameUniqueId: String): String? {
        val gameUniqueIdPath = "$screenRecordFileParent/$gameUniqueId"
        val dir = File(gameUniqueIdPath)
        // Existence is the only test, so a plain file with this name also counts as the folder.
        return if (!dir.exists()) {
            null
        } else gameUniqueIdPath
    }

    /***获取当前录屏文件是否正在执行*/
    fun getCurrentRecordIsRunning(): Boolean {
        // In each mode, only the service matching multiProcess is asked; with no context or no
        // bound service, the answer is false.
        if (multiProcess) {
            return if (context != null && multiProcessScreenRecordService != null) {
                multiProcessScreenRecordService!!.getRecordIsRunning()
            } else {
                false
            }
        } else if (context != null && screenRecordService != null) {
            return screenRecordService!!.recordIsRunning
        }
        return false
    }

    /**
     * Sets context and mode without binding or touching the service fields, so later checks and
     * stopRecord look at the matching service.
     */
    fun setMultiProcessInfo(mContext: Context, isMultiProcess: Boolean) {
        context = mContext
        multiProcess = isMultiProcess
    }

    fun isHaveSelfSaved(gameUniqueId: String): Boolean {
        return gameIdSelfSaveList.contains(gameUniqueId)
    }

    /**
     * Duplicates are allowed, and isHaveSelfSaved uses a linear contains scan.
     */
    fun addHaveSelfSavedId(gameUniqueId: String) {
        gameIdSelfSaveList.add(gameUniqueId)
    }


}
