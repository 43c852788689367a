/*
 * Shows one group file's details from the extras of the launching Intent and picks a preview
 * layout from TeamFileUploadManager.getFileType: 1 shows an image, 2 a video cover, 3 an audio
 * placeholder, and anything else a document card. Downloads start through
 * TeamFileDownLoadUtils.runDownloadTeamFile. Progress and status come back as ImEvenTagBean events
 * on the main thread, matched by the file id as a string, so the activity registers with EventBus
 * in setUpView and unregisters in onDestroy. The more-menu, save-to-phone and open-in-another-app
 * actions all branch on whether TeamFileDownLoadUtils reports a local copy for fileUrl.
 */
package com.brarofen.nim.ui.team.teamfile

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View

import androidx.core.content.FileProvider

import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.basic.PictureMediaScannerConnection
import com.luck.picture.lib.utils.DownloadFileUtils
import com.brarofen.android.R
import com.brarofen.android.core.AppContext
import com.brarofen.android.ui.base.BaseBindingActivity
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.bitmap.BitmapUtil
import com.brarofen.android.uitl.bitmap.OnResultCallback
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.android.uitl.loadImage
import com.brarofen.nim.bean.ImEvenTagBean
import com.brarofen.nim.databinding.NimActivityTeamFileDetailsBinding
import com.brarofen.group.bean.FilesPlayBean
import com.brarofen.nim.ui.team.teamfile.pop.BaseTeamFileDetailMorePop
import com.brarofen.nim.ui.team.teamfile.utils.TeamFileDownLoadUtils
import com.brarofen.nim.ui.team.teamfile.utils.TeamFileUploadManager
import com.brarofen.nim.utils.ARouterUtil

import java.io.File

import net.lanrorel.mojito.Mojito
import net.lanrorel.mojito.interfaces.ImageViewLoadFactory
import net.lanrorel.mojito.loader.MultiContentLoader
import net.lanrorel.mojito.wrap.IJKLoadFactory

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 群文件详情页
 */
class TeamFileDetailsActivity : BaseBindingActivity<NimActivityTeamFileDetailsBinding>() {

    private var sessionId: String? = null
    /**
     * Set once in setUpView and then read by the click handlers, the popup index, the save branch
     * and the event handler, so it must be assigned before any of them run.
     */
    private var showFileType: Int = 0//文件所属类别
    /**
     * Zero means the extra was absent and the page is rejected; the value is also compared, as a
     * string, against value2 of incoming download events.
     */
    private var fileId: Int = 0
    private var fileUrl: String? = ""
    private var fileName: String? = ""
    private var fileType: String? = ""
    private var fileSize: String? = ""
    private var fileIcon: String? = ""

    override fun setUpView() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.base_white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .navigationBarEnable(false)
                .init()
        // Registration happens before validation, so an early finish() below still reaches the
        // unregister in onDestroy.
        EventBus.getDefault().register(this)
        sessionId = intent.getStringExtra("SESSION_ID")
        fileUrl = intent.getStringExtra("FILE_URL")
        fileSize = intent.getStringExtra("FILE_SIZE")
        fileType = intent.getStringExtra("FILE_TYPE")
        fileIcon = intent.getStringExtra("FILE_ICON")
        fileName = intent.getStringExtra("FILE_NAME")
        fileId = intent.getIntExtra("FILE_ID", 0)
        // Precondition for the rest of the page: a non-zero id, a session id, a file type and a
        // non-empty URL, since later code dereferences fileUrl and fileType with !!.
        if (fileId == 0 || sessionId == null || fileType == null || fileUrl.isNullOrEmpty()) {
            BaseToastUtils.getInstance().showToast("数据异常")
            finish()
            return
        }
        binding.tvTitle.text = fileName

        // fileType is non-null here because of the check above.
        showFileType = TeamFileUploadManager.getFileType(fileType!!)
        if (showFileType == 1) {
            binding.ivPic.loadImage(fileUrl)
            binding.ivPic.visibility = View.VISIBLE
            binding.clVideoOrAudio.visibility = View.GONE
            binding.clFileDoc.visibility = View.GONE
        } else if (showFileType == 2) {
            binding.ivPic.visibility = View.GONE
            binding.clVideoOrAudio.visibility = View.VISIBLE
            binding.clFileDoc.visibility = View.GONE
            // The same suffixed URL is passed again as the cover when the video is opened in
            // Mojito.
            binding.ivVideoOrAudioBg.loadCropRectImg("${fileUrl!!}?x-oss-process=video/snapshot,t_1000,m_fast,ar_auto")
            val v = "00:00"
            binding.tvMediaDuration.text = v
            // The duration label is filled with a placeholder but never shown, for both video and
            // audio.
            binding.tvMediaDuration.visibility = View.GONE
        } else if (showFileType == 3) {
            binding.ivPic.visibility = View.GONE
            binding.clVideoOrAudio.visibility = View.VISIBLE
            binding.clFileDoc.visibility = View.GONE
            binding.ivVideoOrAudioBg.setImageDrawable(ResUtil.getDrawable(com.brarofen.nim.R.drawable.nim_team_file_audio_drawable))
            binding.tvMediaDuration.text = ""
            binding.tvMediaDuration.visibility = View.GONE
        } else {
            binding.ivPic.visibility = View.GONE
            binding.clVideoOrAudio.visibility = View.GONE
            binding.clFileDoc.visibility = View.VISIBLE
            binding.tvFileName.text = fileName
            binding.tvFileSize.text = ("文件大小" + fileSize)
            binding.ivFileType.setImageResource(TeamFileUploadManager.getFileDefaultDrawable(fileType))
            if (fileUrl != null) {
                // A document with no local copy starts downloading as soon as the page opens.
                // Otherwise the open button is shown and the progress bar is hidden.
                if (!TeamFileDownLoadUtils.isExistTeamFile(fileUrl!!)) {
                    binding.tvFileOpenAnotherApp.visibility = View.GONE
                    startDownloadFile()
                } else {
                    binding.progressBar.visibility = View.GONE
                    binding.tvFileOpenAnotherApp.visibility = View.VISIBLE
                }
            }

        }
    }

    override fun observeState() {
    }

    override fun setUpListener() {
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.ivMore.setOnClickListener {
            // The index tells the popup which actions to offer; see getFileShowTypeForPop for the
            // values.
            val index: Int = getFileShowTypeForPop()
            BaseTeamFileDetailMorePop(
                    this,
                    index,
                    fileSize ?: "0b",
                    object : BaseTeamFileDetailMorePop.BasePopupBack {
                        override fun saveToPhone() {
                            saveToPhoneMethod()
                        }

                        override fun downloadFile() {
                            // This only prevents a second download. A file that is already present
                            // produces a toast and no new request.
                            if (TeamFileDownLoadUtils.isExistTeamFile(fileUrl!!)) {
                                BaseToastUtils.getInstance().showToast("已下载成功")
                                return
                            }
                            startDownloadFile()
                        }

                        override fun goTOReport() {
                            try {
                                // The numeric file id is reused as the report target, with the
                                // category passed as 4.
                                val toId: Long = fileId.toLong()
                                val chatRoomService = ARouterUtil.navigationChatRoomService()
                                chatRoomService?.startReportActivity(toId, 4, fileName)
                            } catch (ex: Exception) {
                            }
                        }

                    }
            )
                    .showPopupWindow()
        }

        binding.ivPic.setOnClickListener {

        }
        binding.clVideoOrAudio.setOnClickListener {
            // This layout is only visible for types 2 and 3. So the else branch handles audio: a
            // one-item list holding a FilesPlayBean of type 3, serialized to JSON, is handed to
            // the group play activity at index 0.
            if (showFileType == 2) {
                startMojito(binding.clVideoOrAudio, "$fileUrl?x-oss-process=video/snapshot,t_1000,m_fast,ar_auto", fileUrl!!, 0)
            } else {
                val list: MutableList<String> = ArrayList()
                val filePlayBean = FilesPlayBean()
                filePlayBean.type = (3)
                filePlayBean.picImag = ("https://res.app.example/play/img/vm.png")
                filePlayBean.setVoicePath(fileUrl)
                list.add(GsonUtil.toJson(filePlayBean))
                val commonGroupService = ARouterUtil.navigationCommonGroupService()
                commonGroupService?.startFilesPlayActivity(list, 0);
            }
        }
        binding.tvFileOpenAnotherApp.setOnClickListener {
            // The local path is derived from the URL; openFile returns silently if that file does
            // not exist yet.
            openFile(File(TeamFileDownLoadUtils.getFileLocalPath(fileUrl!!)))
        }
    }

    /**
     * When no local copy exists, this only starts the download and returns, so the user has to
     * choose save again once it finishes. Images go to the album through BitmapUtil; videos are
     * copied as video/mp4 and then scanned; other types do nothing.
     */
    fun saveToPhoneMethod() {
        if (!TeamFileDownLoadUtils.isExistTeamFile(fileUrl!!)) {
            startDownloadFile()
            return
        }
        val targetFilePath: String = TeamFileDownLoadUtils.getFileLocalPath(fileUrl!!)
        when (showFileType) {
            1 -> {
                BitmapUtil.saveImageRes2AlbumByFilePath(targetFilePath, object : OnResultCallback {
                    override fun onSuccess() {
                        BaseToastUtils.getInstance().showToast("已保存到系统相册")
                    }

                    override fun onFailure() {

                    }
                })
            }
            2 -> {
                DownloadFileUtils.saveLocalFile(this, targetFilePath, "video/mp4") {
                    // The callback receives the saved path. An empty result means nothing was
                    // saved, so no scan or toast follows.
                    if (!TextUtils.isEmpty(it)) {
                        PictureMediaScannerConnection(this, it)
                        BaseToastUtils.show("已保存到系统相册")
                    }
                }
            }
            else -> {
            }
        }
    }

    private fun startDownloadFile() {
        // The id string passed last is what eventTagBeanMessage compares against value2 to
        // recognise events for this file.
        TeamFileDownLoadUtils.runDownloadTeamFile(this, fileUrl!!, TeamFileUploadManager.teamFilePath, TeamFileUploadManager.teamFileTempPath, true, fileId.toString())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventTagBeanMessage(event: ImEvenTagBean?) {
        // Events that arrive while the activity is finishing are dropped before the binding is
        // touched.
        if (isFinishing) return
        if (event == null) {
            return
        }
        // For progress events, value1 is the progress value given to the bar and value2 is the
        // file id.
        if ("nim_msg_download_team_file_progress" == event.messageStr) {
            val progress = event.value1
            val fileId = event.value2
            if (fileId == this.fileId.toString()) {
                binding.progressBar.progress = (progress)
                binding.progressBar.visibility = View.VISIBLE
            }
        } else if ("nim_msg_team_file_download_status" == event.messageStr) {
            val fileId = event.value2
            val status = event.value1
            if (fileId == this.fileId.toString()) {
                // For media types, status only produces a toast (2 success, 3 failure), and the
                // return leaves their views unchanged.
                if (showFileType == 1 || showFileType == 2 || showFileType == 3) {//图片、视频、音频
                    if (status == 2) {
                        BaseToastUtils.getInstance().showToast("下载成功")
                    } else if (status == 3) {
                        BaseToastUtils.getInstance().showToast("下载失败 请重试")
                    }
                    return
                }
                // For documents, the open button is hidden on every status. Status 1 resets the
                // bar to 0, and status 2 shows the button again and hides the bar. Status 3 leaves
                // the button hidden.
                binding.tvFileOpenAnotherApp.visibility = View.GONE
                if (status == 1) {
                    binding.progressBar.progress = (0)
                    binding.progressBar.visibility = View.VISIBLE
                } else if (status == 2) {
                    binding.tvFileOpenAnotherApp.visibility = View.VISIBLE
                    binding.progressBar.visibility = View.GONE
                }
            }
        }
    }


    private fun openFile(file: File) {
        if (!file.exists()) return
        // The file is viewed through a content URI with read permission granted to the receiving
        // app.
        val intent: Intent = Intent("android.intent.action.VIEW")
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // The authority is the package name plus ".fileprovider". It must match a FileProvider
        // declared for the app, or getUriForFile throws.
        val uri: Uri = FileProvider.getUriForFile(this, "${AppContext.mAppContext.packageName}.fileprovider", file)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // The MIME type comes from the file type string, so the system can choose a matching
        // viewer.
        intent.setDataAndType(uri, TeamFileUploadManager.getMineType(fileType!!))
        startActivity(intent)
    }


    /**
     * 获取当前文件可展示的方式
     * 重点：图片、视频、音频、下载
     */
    private fun getFileShowTypeForPop(): Int {
        // Returns 0 for a downloaded image or video, 1 for any other downloaded type, and 3 when
        // there is no local copy. For example, a downloaded document gives 1 and an image not yet
        // downloaded gives 3.
        return if (TeamFileDownLoadUtils.isExistTeamFile(fileUrl!!)) {
            if (showFileType == 1 || showFileType == 2) 0
            else 1
        } else 3
    }

    /**
     * 打开 Mojito 视频预览
     */
    private fun startMojito(
            clickView: View,
            coverUrls: String,
            videoUrls: String,
            position: Int,
    ) {
        // Mojito receives the cover URL and the video URL together, starting at the given position
        // and animating from clickView.
        Mojito.start(this) {
            urls(coverUrls, videoUrls)
            setMultiContentLoader(object : MultiContentLoader {
                // Every position uses an IJKLoadFactory, and target loading is turned off for all
                // of them.
                override fun providerLoader(position: Int): ImageViewLoadFactory {
                    return IJKLoadFactory()
                }

                override fun providerEnableTargetLoad(position: Int): Boolean {
                    return false;
                }

            })
            setActivityCoverLoader(NimActivityVideoCoverLoader())
            position(position)
            views(clickView)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with the registration at the start of setUpView, so events stop reaching a
        // destroyed activity.
        EventBus.getDefault().unregister(this)
    }
}
