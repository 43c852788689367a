/*
 * Downloads an update APK, checks it against an expected MD5 and opens the system package
 * installer for it. Callers go through the companion's enqueueWork, which prepares the "apks"
 * folder that onHandleWork requires; onHandleWork either installs a matching file already on disk
 * or starts an OkDownload task. That task's listener drives a single progress notification and,
 * once every byte has arrived, hands the file to downloadComplete for MD5 verification and
 * installation. Companion-level flags and the shared NotificationManager carry state between the
 * service instance, the download callbacks and callers of cancelNotification.
 */
package com.brarofen.usercenter.setting.activity

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Environment
import androidx.core.app.JobIntentService
import androidx.core.app.NotificationCompat
import androidx.core.content.FileProvider
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Progress
import com.lzy.okserver.OkDownload
import com.lzy.okserver.download.DownloadListener
import com.brarofen.android.core.AppContext
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ThreadPoolUtil
import java.io.File
import java.io.FileInputStream
import java.math.BigInteger
import java.security.MessageDigest

/**
 * 描述：用于安装apk
 *
 */
class InstallApkService : JobIntentService() {

    companion object {
        const val DOWNLOAD_URL_KEY = "DOWNLOAD_URL_KEY" // 传入的下载apk的地址
        const val VERSION_NAME_KEY = "VERSION_NAME_KEY" // 传入的apk的版本号
        const val DOWN_APK_FILE_MD5 = "DOWN_APK_FILE_MD5" // apk文件的MD5
        private const val JOB_ID = 1000
        private const val CHILD_APKS = "apks"
        /**
         * Set only by enqueueWork; onHandleWork returns without doing anything while this is null
         * or the folder is missing.
         */
        var mDownloadApkDir: File? = null
        /**
         * Blocks a second download while one is active; cleared on error, finish, remove,
         * completed progress and in installApk.
         */
        private var isDownloadingApk = false //是否正在下载apk
        private var isInstallingApk = false //是否正在安装apk
        private var notificationManager: NotificationManager? = null //用于管理通知
        /**
         * The same ID is used to create, update and cancel, so each notify replaces the one
         * progress notification.
         */
        private const val progressNotificationId = 10000

        fun enqueueWork(context: Context, work: Intent) {
            // getExternalFilesDir can return null when external storage is unavailable, in which
            // case the folder field keeps its earlier value.
            val file = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
            if (file != null) {
                val downloadFile = File(file, CHILD_APKS)
                if (!downloadFile.exists()) {
                    downloadFile.mkdir()
                }
                mDownloadApkDir = downloadFile
            }
            enqueueWork(context, InstallApkService::class.java, JOB_ID, work)
        }

        /**
         * 删除已安装的安装包文件
         */
        @JvmStatic
        fun deleteInstalledApks(context: Context) {
            try {
                val downloadFile = File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), CHILD_APKS)
                val listFiles = downloadFile.listFiles()
                // listFiles returns null when the folder does not exist, so nothing is scheduled
                // for a missing or empty folder.
                if (listFiles.isNullOrEmpty()) return
                ThreadPoolUtil.execute {
                    // The folder is listed again on the pool thread and every entry found there is
                    // deleted, whatever its name.
                    val files = downloadFile.listFiles()
                    files?.forEach {
                        it?.delete()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        /**
         * 取消通知
         */
        internal fun cancelNotification() {
            notificationManager?.cancel(progressNotificationId)
        }
    }

    private val progressChannelId = "渠道id"
    private val progressChannelName = "渠道名称"
    private var mBuilder: NotificationCompat.Builder? = null //用于创建通知对象
    /**
     * Held in a field so downloadComplete, called from the download listener, can compare the
     * finished file with the expected hash.
     */
    private var apkFileMd5Str: String? = null

    /**
     * Fills the companion's notificationManager, so cancelNotification has no effect until an
     * instance of the service has been created.
     */
    init {
        val mAppCtx = AppContext.mAppContext
        notificationManager = mAppCtx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    override fun onHandleWork(intent: Intent) {
        val downloadUrl = intent.getStringExtra(DOWNLOAD_URL_KEY)
        val versionName = intent.getStringExtra(VERSION_NAME_KEY)
        val fileMd5 = intent.getStringExtra(DOWN_APK_FILE_MD5)

        if (downloadUrl.isNullOrEmpty()) return

        if (mDownloadApkDir == null || !mDownloadApkDir!!.exists()) return

        // A request that arrives during an active download only shows a toast and is dropped.
        if (isDownloadingApk) {
            BaseToastUtils.getInstance().showToast("正在下载~")
            return
        }

        apkFileMd5Str = fileMd5
        // For example, package "com.x", version "1.2" and MD5 "abc" give "com.x_v1.2_abc.apk"; the
        // name doubles as the OkDownload task tag.
        val downloadFileName = String.format("%s_v%s_%s.apk", PlatformUtil.getPacketName(), versionName, apkFileMd5Str)
        val downloadFile = File(mDownloadApkDir, downloadFileName)
        // A file left by an earlier run that already matches the MD5 is installed directly, with
        // no download.
        if (checkMd5(apkFileMd5Str, downloadFile)) {
            installApk(downloadFile)
            return
        }

        isDownloadingApk = true
        // Removes any stored task with this tag and any partial file, so the new download starts
        // from zero.
        OkDownload.getInstance().removeTask(downloadFileName)
        downloadFile.delete()

        //新建通知，用于告知用户当前下载进度
        createNotificationForApkDownload()

        val request = OkGo.get<File>(downloadUrl)
        OkDownload.request(downloadFileName, request)
            .folder(mDownloadApkDir!!.absolutePath)
            .fileName(downloadFileName)
            .save()
            .register(object : DownloadListener(downloadUrl!!) {
                override fun onStart(progress: Progress?) {
                    isDownloadingApk = true
                }

                override fun onProgress(progress: Progress?) {
                    if (progress == null) {
                        return
                    }
                    val currentSize = progress.currentSize
                    val totalSize = progress.totalSize
                    // For example, 512 of 2048 bytes gives 25.0, shown as 25%.
                    val percent = (currentSize.toFloat() / totalSize * 100)
                    // 更改通知栏进度
                    updateNotificationForProgress(percent.toInt())
                    isDownloadingApk = true
                    // Completion is detected here when the byte counts match, and it is this call
                    // that triggers verification and installation.
                    if (currentSize == totalSize) {
                        downloadComplete(File(mDownloadApkDir!!.absolutePath, downloadFileName))
                        isDownloadingApk = false
                    }
                }

                // A failed download drops the progress notification and leaves the flag clear, so
                // a later request can retry.
                override fun onError(progress: Progress) {
                    isDownloadingApk = false
                    // 取消通知
                    cancelNotification()
                }

                override fun onFinish(t: File?, progress: Progress?) {
                    isDownloadingApk = false
                }

                override fun onRemove(progress: Progress?) {
                    isDownloadingApk = false
                }
            }).start()
    }

    /**
     * 创建通知栏，Android 8.0以上需要指定通知渠道
     */
    private fun createNotificationForApkDownload() {

        //只在Android O之上需要渠道，这里的第一个参数要和下面声明的channelId一样，第二个参数是在通知管理器中可以看到的通知渠道的名字，第三个参数决定这个渠道在系统中的重要程度，选择默认就可以
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Sound is removed from the channel, and setOnlyAlertOnce on the builder keeps
            // repeated progress updates from alerting again.
            val notificationChannel = NotificationChannel(progressChannelId, progressChannelName, NotificationManager.IMPORTANCE_DEFAULT)
            notificationChannel.setSound(null, null) // 没有声音
            //创建通知渠道
            notificationManager!!.createNotificationChannel(notificationChannel)
        }

        val mAppCtx = AppContext.mAppContext
        val smallIconId = PlatformUtil.getAppIcon()

        //只在Android O之上需要渠道，这里的一个参数要和上面声明的channelId一一致
        mBuilder = NotificationCompat.Builder(mAppCtx, progressChannelId)
            .setContentTitle("进度通知")
            .setSound(null)
            .setOnlyAlertOnce(true)
            .setContentText("下载中：0%")
            .setSmallIcon(smallIconId)

        // An icon ID of 0 is treated as no resource, so no large icon is decoded in that case.
        if (smallIconId != 0) {
            mBuilder!!.setLargeIcon(BitmapFactory.decodeResource(mAppCtx.resources, smallIconId));
        }

        //这里设置进度条最大为100,当前进度为0,最后一个参数为true时为模糊状态，不精准显示
        mBuilder!!.setProgress(100, 0, false)
        notificationManager!!.notify(progressNotificationId, mBuilder!!.build())
    }


    /**
     * 更新通知消息
     * @param currentPercent
     */
    internal fun updateNotificationForProgress(currentPercent: Int) {
        val builder = mBuilder ?: return
        // At 100% the text changes and setProgress(0, 0, false) removes the progress bar.
        if (currentPercent < 100) {
            builder.setContentText("下载中：${currentPercent}%").setProgress(100, currentPercent, false)
        } else {
            builder.setContentText("下载完成！").setProgress(0, 0, false)
        }
        notificationManager!!.notify(progressNotificationId, builder.build())
    }


    /**
     * apk下载完成进行安装
     * @param apkFile
     */
    internal fun downloadComplete(apkFile: File?) {
        if (apkFile == null) return
        // A file whose hash differs, or a request that came without an MD5, is deleted and never
        // installed, because checkMd5 returns false for a null or empty hash.
        if (!checkMd5(apkFileMd5Str, apkFile)) {
            apkFile.delete()
            cancelNotification()
            return
        }
        installApk(apkFile)
    }

    /**
     * 安装APK
     * @param apkFile
     */
    private fun installApk(apkFile: File?) {
        // The flag is reset in finally, so it only blocks re-entry while this call is running.
        if (apkFile == null || isInstallingApk) return
        isInstallingApk = true
        isDownloadingApk = false
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            //声明需要的权限
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            val packageName = PlatformUtil.getPacketName()
            // FileProvider resolves the file only if a provider with exactly this authority is
            // declared and its paths cover the "apks" folder.
            val authority = "$packageName.fileprovider"
            val uri = FileProvider.getUriForFile(AppContext.mAppContext, authority, apkFile)
            //设置intent的type
            intent.setDataAndType(uri, "application/vnd.android.package-archive")
            AppContext.mAppContext.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            isInstallingApk = false
        }
    }

    /**
     * 计算MD5
     */
    private fun calculateMD5(updateFile: File): String? {
        // Every failure below yields null, which checkMd5 treats as a mismatch.
        val digest: MessageDigest
        try {
            digest = MessageDigest.getInstance("MD5")
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }

        val fis: FileInputStream
        try {
            fis = FileInputStream(updateFile)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }

        val buffer = ByteArray(8192)
        var len: Int
        try {
            // read returns -1 at end of file, which ends the loop.
            do {
                len = fis.read(buffer)
                if (len > 0) {
                    digest.update(buffer, 0, len)
                }
            } while (len > 0)
            val md5 = digest.digest()
            // Signum 1 keeps the value positive, and toString(16) drops leading zeros, so "%32s"
            // pads on the left with spaces that are then turned into '0'; a digest whose first
            // byte is 0x0a gives 31 hex digits, and padding restores the leading zero.
            val bi = BigInteger(1, md5)
            return String.format("%32s", bi.toString(16)).replace(' ', '0')
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        } finally {
            try {
                fis.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun checkMd5(md5: String?, file: File?): Boolean {
        if (md5.isNullOrEmpty() || file == null || !file.exists()) {
            return false
        }
        val localMd5 = calculateMD5(file) ?: return false
        // 忽略大小写地判断相等
        return localMd5.equals(md5, true)
    }
}
