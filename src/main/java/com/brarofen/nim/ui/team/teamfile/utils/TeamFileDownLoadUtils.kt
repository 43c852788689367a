/*
 * Downloads a team file with OkDownload into a temporary folder, then copies it into the final
 * folder and deletes the temporary copy. runDownloadTeamFile is the entry point: it checks the
 * network and any existing task, asks for storage permissions, validates the URL and free memory,
 * and then builds or reuses a task. Each task is keyed by downLoadUrl+fileId, and getTaskStatu,
 * downLoadPause and onFinish all use that same key. Start, progress, failure and success are
 * posted as ImEvenTagBean events on the default EventBus, with fileId in value2 so that receivers
 * can match the file.
 */
package com.brarofen.nim.ui.team.teamfile.utils

import android.content.Context
import android.text.TextUtils
import android.util.Log

import androidx.fragment.app.FragmentActivity

import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Progress
import com.lzy.okserver.OkDownload
import com.lzy.okserver.download.DownloadListener
import com.lzy.okserver.download.DownloadTask
import com.brarofen.android.R
import com.brarofen.android.core.AppContext
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.FileUtil
import com.brarofen.android.uitl.NetworkUtil
import com.brarofen.android.uitl.permission.PermissionDesConstant
import com.brarofen.android.uitl.permission.PermissionInterceptor
import com.brarofen.nim.bean.ImEvenTagBean

import java.io.File

import org.greenrobot.eventbus.EventBus

object TeamFileDownLoadUtils{
    /**
     * START, SUCCESS and FAIL are sent as value1 of the status events posted below; they are
     * separate from OkDownload's own status numbers checked in runDownloadTeamFile.
     */
    const val DOWNLOADED_STATUS_DEF =4
    const val DOWNLOADED_STATUS_START =1
    const val DOWNLOADED_STATUS_SUCCESS=2
    const val DOWNLOADED_STATUS_FAIL=3

    val TAG="TeamFileDownLoadUtils"

    /**
     * Continues only when every requested permission is granted; if the user grants only some of
     * them, or none, nothing happens and no event is posted.
     */
    private fun fileDownload(
        context: Context,
        downLoadUrl:String = "",
        teamFilePath:String,
        teamFileTempPath:String,
        canRestart:Boolean,
        fileId:String
    ){
        val permissions: MutableList<String> = ArrayList()
        permissions.add(Permission.WRITE_EXTERNAL_STORAGE)
        permissions.add(Permission.READ_EXTERNAL_STORAGE)
        // Precondition: context must be a FragmentActivity, or this cast throws
        // ClassCastException.
        XXPermissions.with(context as FragmentActivity)
            .permission(permissions)
            .interceptor(
                PermissionInterceptor(
                    PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE
                )
            )
            .request { permissions, all ->
                if (all){
                    fileDownload(downLoadUrl,teamFilePath,teamFileTempPath,canRestart,fileId)
                }
            }
    }

    private fun fileDownload(
        downLoadUrl:String = "",
        teamFilePath:String,
        teamFileTempPath:String,
        canRestart:Boolean,
        fileId:String
    ){
        Log.e("dlutil","teamFilePath="+teamFilePath)
        if (TextUtils.isEmpty(downLoadUrl)){
            BaseToastUtils.getInstance().showToast("下载地址为空")
            return
        }
        // Stops with a toast when FileUtil.isAvailableInternalMemory(100) reports too little
        // space, before any folder or task is created.
        if (!FileUtil.isAvailableInternalMemory(100)){
            BaseToastUtils.getInstance().showToast(AppContext.mAppContext.resources.getString(R.string.disk_is_full))
            return
        }
        val fileName= com.brarofen.nim.uikit.common.util.file.FileUtil.getFileNameFromPath(downLoadUrl)
        // Paths are joined by plain concatenation, so teamFilePath and teamFileTempPath must end
        // with a separator; for example, "/a/team/" plus "doc.pdf" gives "/a/team/doc.pdf".
        val fileUrl=teamFilePath+fileName
        FileUtil.createFolder(teamFilePath)
        val fileTempUrl=teamFileTempPath+fileName
        FileUtil.createFolder(teamFileTempPath)
        Log.e("dlutil","fileUrl="+fileTempUrl)
        // fileTempUrl equals teamFileTempPath+fileName, the same file that the task writes, so
        // downloadFile's existence check and the copy in onFinish both refer to the task's output.
        downloadFile(downLoadUrl,teamFilePath,teamFileTempPath,fileTempUrl,fileName,canRestart,fileId,object :DownloadListener(fileTempUrl){
            override fun onStart(progress: Progress) {
                val tagBean= ImEvenTagBean()
                tagBean.messageStr= "nim_msg_team_file_download_status"
                tagBean.value2=fileId
                tagBean.value1=DOWNLOADED_STATUS_START
                EventBus.getDefault().post(tagBean)
            }

            override fun onProgress(progress: Progress) {
                val tagBean= ImEvenTagBean()
                tagBean.messageStr="nim_msg_download_team_file_progress"
                // fraction runs from 0 to 1 and is truncated to a whole percent, so 0.456 is
                // posted as 45.
                tagBean.value1=(100*progress.fraction).toInt()
                tagBean.value2=fileId
                EventBus.getDefault().post(tagBean)
            }

            override fun onError(progress: Progress) {
                val tagBean= ImEvenTagBean()
                tagBean.messageStr="nim_msg_team_file_download_status"
                tagBean.value2=fileId
                tagBean.value1=DOWNLOADED_STATUS_FAIL
                EventBus.getDefault().post(tagBean)
            }

            override fun onFinish(file: File, progress: Progress) {
                //下载完成后就去掉任务
                OkDownload.getInstance().getTask(downLoadUrl+fileId)?.remove()
                // The task is removed first, so its key no longer maps to a task and a later
                // runDownloadTeamFile starts over. The result then depends on the copy: the
                // temporary file is deleted whether or not the copy worked, and FAIL is posted
                // when it did not.
                val state=FileUtil.copyFile(fileTempUrl, fileUrl)
                val tagBean= ImEvenTagBean()
                tagBean.messageStr= "nim_msg_team_file_download_status"
                tagBean.value2=fileId
                FileUtil.deleteFile(File(fileTempUrl))
                if (state){
                    tagBean.value1= DOWNLOADED_STATUS_SUCCESS
                }else{
                    tagBean.value1= DOWNLOADED_STATUS_FAIL
                }
                EventBus.getDefault().post(tagBean)
            }

            override fun onRemove(progress: Progress) {
            }
        })

    }

    /**
     * With canRestart true, an existing task is reused only if its temporary file still exists;
     * otherwise it is removed and rebuilt. With canRestart false, any existing task is always
     * discarded and a new one is built. Either way, the listener is registered before start so
     * that no early callback is missed.
     */
    private fun downloadFile(
        url: String,
        teamFilePath:String,
        teamFileTempPath:String,
        fileTempUrl: String,
        fileName:String,
        canRestart:Boolean,
        fileId:String,
        downloadListener:DownloadListener?
    ){
        var downloadTask:DownloadTask?=OkDownload.getInstance().getTask(url+fileId)
        if (canRestart){
            if (downloadTask==null || !FileUtil.isExists(fileTempUrl)){
                if (downloadTask!=null){
                    downloadTask.remove()
                }
                downloadTask=OkDownload.request(url+fileId, OkGo.get(url))
                    .save()
                    .folder(teamFileTempPath)
                    .fileName(fileName)
            }
        }else{
            if (downloadTask!=null){
                downloadTask.remove()
            }
            downloadTask=OkDownload.request(url+fileId, OkGo.get(url))
                .save()
                .folder(teamFileTempPath)
                .fileName(fileName)
        }
        if (downloadTask!=null){
            if (downloadListener==null){
                downloadTask.start()
            }else{
                //监听下载任务的变化
                downloadTask.register(downloadListener).start()
            }
        }
    }

    /**
     * Returns OkDownload's progress.status for the task key, or -1 when taskMap has no entry for
     * it.
     */
    fun getTaskStatu(tag:String):Int{
        if (OkDownload.getInstance().taskMap.containsKey(tag)){
            return OkDownload.getInstance().getTask(tag).progress.status
        }
        return -1
    }

    /**
     * Pass the same downLoadUrl+fileId key used to start the task; an unknown key does nothing.
     */
    fun downLoadPause(tag:String){
        if (OkDownload.getInstance().getTask(tag)!=null){
            OkDownload.getInstance().getTask(tag).pause()
        }
    }

    fun isExistTeamFile(path:String):Boolean{
        val filePath=getFileLocalPath(path)
        if (TextUtils.isEmpty(filePath)){
            return false
        }
        val file= File(filePath)
        return file.exists()
    }

    /**
     * Returns "" for an empty path or an empty extracted name. It looks only under
     * TeamFileUploadManager.teamFilePath, so it matches files downloaded with that folder as
     * teamFilePath.
     */
    fun getFileLocalPath(filePath:String):String{
        if (TextUtils.isEmpty(filePath)){
            return ""
        }
        val name= com.brarofen.nim.uikit.common.util.file.FileUtil.getFileNameFromPath(filePath)
        if (TextUtils.isEmpty(name)){
            return ""
        }
        return TeamFileUploadManager.teamFilePath+name
    }

    fun runDownloadTeamFile(
        context: Context,
        downLoadUrl:String = "",
        teamFilePath:String,
        teamFileTempPath:String,
        canRestart:Boolean,
        fileId:String
    ){
        if (!NetworkUtil.isAvailable(context)){
            BaseToastUtils.show("请检查网络")
            return
        }
        // This key must match the one built in downloadFile and removed in onFinish, or status
        // checks will not find the task.
        val taskTag=downLoadUrl+fileId
        val taskStatu=getTaskStatu(taskTag)
        Log.e("dlutil","taskStatu="+taskStatu)
        // -1: no task, 4: error, 5: finished
        if (taskStatu == -1 || taskStatu == 4 || taskStatu == 5){
            fileDownload(context,downLoadUrl,teamFilePath,teamFileTempPath,canRestart,fileId)
        } else if (taskStatu==2){
            // already downloading
            return
        }else{
            // Any other status also goes through permissions and fileDownload; with canRestart
            // true, downloadFile can then reuse the existing task if its temporary file is still
            // present.
            if (OkDownload.getInstance().getTask(taskTag)==null){
                fileDownload(context,downLoadUrl,teamFilePath,teamFileTempPath,canRestart,fileId)
            }else{
                fileDownload(context,downLoadUrl,teamFilePath,teamFileTempPath,canRestart,fileId)
            }
        }
    }
}
