/*
 * Plays back the recorded clips of one game in a popup, and lets the user save them to the album
 * or share them to one of two video channels. onViewCreated reads the auto-save preference, copies
 * the share tags and starts playback, and it may trigger a save. Each button calls
 * saveVideoAndShare with a type: 0 saves, 1 and 2 share. Several clips are first merged on a
 * worker thread, guarded by the shared ScreenRecordManager.isMixFileState. The file is then copied
 * to the album through saveVideoToAlbum, and shareVideoWithType uses the resulting path.
 * ScreenRecordManager's isSaveAlbum and saveAlbumPath let later taps reuse the album copy instead
 * of copying again.
 */
package com.brarofen.chatroom.utils.screenrecord

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.ExoVideoUtils
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.chatroom.R
import com.brarofen.chatroom.mmkv.MmkvCocosUtils
import com.brarofen.chatroom.mmkv.key.MmkvCocosKey
import com.brarofen.game.views.GameVideoView
import com.brarofen.umen.share.IShareCallback
import com.brarofen.umen.share.ShareManager

import razerdp.basepopup.BaseLazyPopupWindow

/**
 * The popup needs an Activity context, because shareVideoWithType casts context to Activity for
 * both share channels.
 */
class VideoPlaybackPreviewPop(
    context: Context,
    var gameType: Int,
    var gameUniqueId: String,
    var shareList: List<String>?,
    var openCallback: OpenCallback?,
    var openDouYinCallback: OpenDouYinCallback?
) :
    BaseLazyPopupWindow(context) {

    /**
     * Renaming the JVM getter stops this property's accessor from clashing with the getContext()
     * inherited from the popup base class.
     */
    @get:JvmName("getContext_2")
    var context: Context = context

    /**
     * Holds a copy of shareList, filled in onViewCreated. It is passed as the tag list to both
     * share calls and to OpenDouYinCallback.
     */
    private val arrayTag = ArrayList<String>()

    // view
    private lateinit var clALlLayout: ConstraintLayout
    private lateinit var ivClose: ImageView
    private lateinit var vvVideo: GameVideoView
    private lateinit var flSelfSave: FrameLayout
    private lateinit var ivSelfSave: ImageView
    /**
     * Mirrors the persisted auto-save flag, which is read in onViewCreated and written back each
     * time flSelfSave is toggled.
     */
    private var gameRecordIsSelfSave = false

    override fun onCreateContentView(): View {
        // When screenType is 0, the same layout is used whatever the gameType. Otherwise gameType
        // 1 gets the wolf vertical layout and every other type gets the plain vertical one.
        return if (ScreenRecordManager.instance.screenType == 0) {
            if (gameType == 2) {
                createPopupById(R.layout.room_pop_video_playback_preview)
            } else {
                createPopupById(R.layout.room_pop_video_playback_preview)
            }
        } else {
            if (gameType == 1) {
                createPopupById(R.layout.room_pop_video_playback_preview_wolf_vertical)
            } else {
                createPopupById(R.layout.room_pop_video_playback_preview_vertical)
            }
        }
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        // 设置
        gameRecordIsSelfSave =
            MmkvCocosUtils.getInstance().readBoolean(MmkvCocosKey.GAME_RECORD_IS_SELF_SAVE, false)
        clALlLayout = findViewById(R.id.clALlLayout)
        ivClose = findViewById(R.id.ivClose)
        vvVideo = findViewById(R.id.vvVideo)
        flSelfSave = findViewById(R.id.flSelfSave)
        ivSelfSave = findViewById(R.id.ivSelfSave)
        val tvSave = findViewById<TextView>(R.id.tvSave)
        val tvDouYin = findViewById<TextView>(R.id.tvDouyin)
        val tvKwai = findViewById<TextView>(R.id.tvKwai)
        // The tick image shows the current auto-save setting.
        ivSelfSave.visibility = if (gameRecordIsSelfSave) View.VISIBLE else View.GONE
        flSelfSave.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // The toggle is persisted at once, so later popups start from the new value.
                gameRecordIsSelfSave = !gameRecordIsSelfSave
                ivSelfSave.visibility = if (gameRecordIsSelfSave) View.VISIBLE else View.GONE
                MmkvCocosUtils.getInstance().writeBoolean(
                    MmkvCocosKey.GAME_RECORD_IS_SELF_SAVE,
                    gameRecordIsSelfSave
                )
            }
        })
        ivClose.setOnClickListener {
            dismiss()
        }
        // Clearing first keeps the tags from doubling if the view is created again on the same
        // instance.
        arrayTag.clear()
        if (shareList != null && shareList!!.isNotEmpty()) {
            for (i in shareList!!) {
                arrayTag.add(i)
            }
        }
        // 监听保存
        tvSave.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                saveVideoAndShare(0)
            }
        })
        // 监听抖音
        tvDouYin.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                saveVideoAndShare(1)
            }
        })
        // 监听快手
        tvKwai.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                saveVideoAndShare(2)
            }
        })
        // With no clips, the popup shows a toast and closes, then returns before playback,
        // auto-save and marking the id.
        val videoList = ScreenRecordManager.instance.getCurrentGameVideoListForId(gameUniqueId)
        if (videoList.isEmpty()) {
            BaseToastUtils.getInstance().showToast("录像视频文件为空")
            dismiss()
            return
        }
        ExoVideoUtils.playVideos(context, vvVideo, videoList)
        if (gameRecordIsSelfSave && !ScreenRecordManager.instance
                .isHaveSelfSaved(gameUniqueId)
        ) {
            saveVideoAndShare(0)
        }
        ScreenRecordManager.instance.addHaveSelfSavedId(gameUniqueId)
    }

    /**
     * The video list is fetched again on each tap. With two or more clips they are merged first,
     * with one clip that file is used directly, and with none nothing happens. For type 0,
     * shareVideoWithType matches no branch, so the call only results in the album copy.
     */
    private fun saveVideoAndShare(type: Int) {
        val videoList = ScreenRecordManager.instance.getCurrentGameVideoListForId(gameUniqueId)
        if (videoList.size > 1) {
            val rootDir = ScreenRecordManager.instance.getMixVideoPath(gameUniqueId)
            val t = Thread {
                // Any request while a merge is running stops here with a toast. Only one thread
                // can move the state from -1 to 0 and start the merge.
                val mixState = synchronized(ScreenRecordManager.instance) {
                    val state = ScreenRecordManager.instance.isMixFileState
                    if (state == -1) ScreenRecordManager.instance.isMixFileState = 0
                    state
                }
                // A state of 1 skips both branches below and goes straight to saveVideoToAlbum
                // with the already-merged path.
                if (mixState == 0) {
                    BaseToastUtils.getInstance().showToast("视频生成中，请稍候")
                    return@Thread
                }
                // 第一次需要合成文件
                if (mixState == -1) {
                    // 0 进行中  1 成功  -1 失败
                    ScreenRecordManager.instance.isMixFileState = 0
                    // Each clip path is made relative to the game's folder. For example,
                    // "<parent>/<id>/seg1.mp4" becomes "seg1.mp4" when it sits under that prefix.
                    val fileListRelPath = ArrayList<String>()
                    for (item in videoList) {
                        fileListRelPath.add(
                            item.replace(
                                ScreenRecordManager.instance
                                    .screenRecordFileParent + "/" + gameUniqueId + "/", ""
                            )
                        )
                    }
                    Mp4ParseUtil.appendMp4ListFfmpeg(
                        fileListRelPath,
                        rootDir,
                        gameUniqueId,
                        object : Mp4ParseUtil.Mp4ParseCallback {
                            override fun onFinish() {
                                // Setting 1 before sharing lets later taps skip the merge and
                                // reuse rootDir.
                                ScreenRecordManager.instance.isMixFileState = 1
                                // 分享
                                saveVideoToAlbum(type, rootDir)
                            }

                            override fun onError(message: String?) {
                                // Resetting to -1 allows the next tap to start a fresh merge.
                                ScreenRecordManager.instance.isMixFileState = -1
                                if (message != null) {
                                    Log.e("VideoPlayback", "合成视频失败$message")
                                }
                                BaseToastUtils.getInstance().showToast("合成视频失败 请重试")
                            }
                        })
                } else {
                    // 分享
                    saveVideoToAlbum(type, rootDir)
                }
            }
            t.start()
            if (type == 0) {
                BaseToastUtils.getInstance().showToast("保存相册成功")
            }
        } else if (videoList.size == 1) {
            // Here rootDir is the single clip's own file path, not a merge folder.
            val rootDir = videoList[0]
            // 单个文件复制一份到相册
            if (ScreenRecordManager.instance.isSaveAlbum == 0) {
                // 没有保存过需要重新保存一份
                ScreenRecordManager.instance
                    .saveRecordFileToAlbum(rootDir,
                        object : ScreenRecordManager.OnSaveAlbumCallback {
                            override fun onSaveAlbumPath(realPath: String) {
                                // 分享
                                shareVideoWithType(type, realPath)
                            }

                        })
            } else {
                // 分享
                val newVideoPath = ScreenRecordManager.instance.saveAlbumPath
                shareVideoWithType(type, newVideoPath)
            }
            if (type == 0) {
                BaseToastUtils.getInstance().showToast("保存相册成功")
            }
        }
    }

    /**
     * Channel 1 in multi-process mode hands the path and tags to openDouYinCallback instead of
     * sharing here. Channels 1 and 2 both notify openCallback right after the share starts, not
     * after its result.
     */
    private fun shareVideoWithType(type: Int, rootDir: String) {
        when (type) {
            1 -> {
                if (ScreenRecordManager.instance.multiProcess) {
                    // 多进程时交给回调处理
                    openDouYinCallback?.openShareType(type, rootDir, arrayTag)
                } else {
                    // 抖音分享
                    val shareManager = ShareManager.Builder(context).build()
                    shareManager.shareVideoWithByteDance(
                        context as Activity,
                        rootDir,
                        arrayTag,
                        PlatformUtil.getPacketName(),
                        object : IShareCallback {
                            override fun onResult() {
                                BaseToastUtils.getInstance().showToast("分享成功")
                            }

                            override fun onFailure(code: Int) {
                                // Only failure code 901 shows a toast; every other code ends
                                // silently.
                                if (code == 901) {
                                    BaseToastUtils.getInstance().showToast("未安装抖音")
                                }
                            }

                            override fun onError() {
                                BaseToastUtils.getInstance().showToast("分享错误")
                            }
                        })
                }
                openCallback?.openShareType(type)

            }
            2 -> {
                // 快手分享
                val shareManager = ShareManager.Builder(context).build()
                shareManager.shareVideoWithKwai(
                    context as Activity,
                    rootDir,
                    arrayTag,
                    PlatformUtil.getPacketName(),
                    object : IShareCallback {
                        override fun onResult() {
                            BaseToastUtils.getInstance().showToast("分享成功")
                        }

                        override fun onFailure(code: Int) {
                            // Only failure code 902 shows a toast; other codes are silent.
                            if (code == 902) {
                                BaseToastUtils.getInstance().showToast("视频地址未找到")
                            }
                        }

                        override fun onError() {
                            BaseToastUtils.getInstance().showToast("分享错误")
                        }
                    })
                openCallback?.openShareType(type)
            }
        }
    }

    /**
     * Reuses the stored album path only when isSaveAlbum is nonzero and the path is non-empty.
     * Otherwise it copies rootDir into the album and shares the copy's path once the callback
     * returns it.
     */
    fun saveVideoToAlbum(type: Int, rootDir: String) {
        if (ScreenRecordManager.instance.isSaveAlbum != 0 && ScreenRecordManager.instance.saveAlbumPath.isNotEmpty()) {
            // 分享
            val newVideoPath = ScreenRecordManager.instance.saveAlbumPath
            shareVideoWithType(type, newVideoPath)
        } else {
            // 分享前需要拷贝到相册
            ScreenRecordManager.instance
                .saveRecordFileToAlbum(rootDir,
                    object : ScreenRecordManager.OnSaveAlbumCallback {
                        override fun onSaveAlbumPath(realPath: String) {
                            // 分享
                            shareVideoWithType(type, realPath)
                        }

                    })
        }
    }

    /**
     * Releases the player and its media items so playback stops once the popup closes. View
     * removal is posted to run later rather than at once. Any exception is swallowed, including
     * reading vvVideo before onViewCreated has assigned it.
     */
    override fun onDismiss() {
        super.onDismiss()
        try {
            vvVideo.player?.stop()
            vvVideo.player?.clearMediaItems()
            vvVideo.player?.release()
            vvVideo.post { vvVideo.removeAllViews() }
            ShareManager.Builder(context).build().unRemoveKwaiAPIEventListerer()
        } catch (ex: Exception) {
        }
    }

    /**
     * Called for channels 1 and 2 after a share has been started, or after it has been handed to
     * OpenDouYinCallback.
     */
    interface OpenCallback {
        // type 为分享渠道：1 抖音，2 快手
        fun openShareType(type: Int)
    }

    /**
     * Used only for channel 1 when ScreenRecordManager.multiProcess is true. It replaces the local
     * share call.
     */
    interface OpenDouYinCallback {
        // type 为分享渠道，rootDir 为视频路径，arrayTag 为分享标签
        fun openShareType(type: Int, rootDir: String, arrayTag: ArrayList<String>)
    }
}
