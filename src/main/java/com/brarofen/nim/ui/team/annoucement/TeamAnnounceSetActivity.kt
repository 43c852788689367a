/*
 * Lets a user write a team announcement, or view an existing one, in a rich-text editor that holds
 * text, images and a video. In setUpView, the "team_announce_action" intent extra sets the mode.
 * Create mode opens the editor and a publish button. That button checks the media and text limits,
 * asks for confirmation, then passes the editor data and the OSS client to the view model. Lookup
 * mode asks the view model to load the announcement by id. observeState then renders the
 * uiViewState flow: loaded content, loading dialog, toasts, author info, leader-only delete and
 * edit controls, and finishing with a result. setUpListener branches on curTeamAnnounceAction, so
 * it depends on setUpView having read the intent first.
 */
package com.brarofen.nim.ui.team.annoucement

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.KeyEvent
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.brarofen.android.ui.base.BaseBindingActivity
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.KeyboardUtils
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.UriUtils
import com.brarofen.android.uitl.glide.GlideEngine
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.android.uitl.loadCropRoundImg
import com.brarofen.android.uitl.toastShort
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.nim.databinding.ActivityTeamAnnounceSetBinding
import com.brarofen.nim.pop.ConfirmActionTeamPop
import com.brarofen.nim.ui.data.AliOssClient
import com.brarofen.nim.ui.data.model.UploadAnnounceItem
import com.brarofen.nim.uikit.session.viewholder.IJKLoadFactory
import com.brarofen.nim.view.richedittext.EditItem
import com.brarofen.nim.view.xrich.XRichText
import kotlinx.coroutines.launch
import net.lanrorel.mojito.Mojito
import net.lanrorel.mojito.bean.ViewParams
import net.lanrorel.mojito.interfaces.ImageViewLoadFactory
import net.lanrorel.mojito.loader.MultiContentLoader

/**
 * Holds the current mode, the ids read from the intent and the OSS client, and reacts to state
 * from TeamAnnounceSetViewModel.
 */
class TeamAnnounceSetActivity : BaseBindingActivity<ActivityTeamAnnounceSetBinding>() {
    companion object {
        /**
         * Key of the result extra; observeState sets its value to "complete" after a create or
         * modify, or "deleted" after a delete.
         */
        const val TEAM_ANNOUNCE_SET_ACTION = "TEAM_ANNOUNCE_SET_ACTION"
        /**
         * Mode values of the "team_announce_action" extra; a missing extra falls back to create
         * mode, while any other value matches neither branch in setUpView.
         */
        const val CREATE_ACTION = "CREATE_ACTION"
        const val LOOKUP_ACTION = "LOOKUP_ACTION"
    }

    /**
     * Starts in create mode and is overwritten from the intent in setUpView before the listeners
     * are wired.
     */
    var curTeamAnnounceAction = CREATE_ACTION
    private var teamId: String? = null
    private var isTeamLeader: Boolean = false
    /**
     * Read only in lookup mode; deleting and modifying silently do nothing while it is null.
     */
    private var teamAnnounceId: String? = null
    /**
     * Built with this activity at construction and handed to the view model for both create and
     * modify calls.
     */
    private val aliOssClient = AliOssClient(this)
    private val viewModel by viewModels<TeamAnnounceSetViewModel>()

    /**
     * Hides the keyboard before every finish, including the ones triggered by results in
     * observeState.
     */
    override fun finish() {
        KeyboardUtils.hideSoftInput(this)
        super.finish()
    }

    /**
     * Registers the image loader on the XRichText singleton; http and https URLs are loaded as
     * they are, and anything else is treated as a URI string. Both paths round the corners by 5dp.
     */
    private fun initXRichText() {
        XRichText.getInstance().setImageLoader { imgUrl, imageView, _ ->
            if (imgUrl.startsWith("http://") || imgUrl.startsWith("https://")) {
                imageView.loadCropRoundImg(imgUrl, DimensionUtil.dp2px(5f))
            } else {
                // local content is loaded from its file path
                val localFile = UriUtils.uri2File(Uri.parse(imgUrl))
                imageView.loadCropRoundImg(localFile.absolutePath, DimensionUtil.dp2px(5f))
            }
        }
    }

    override fun setUpView() {
        // White status and navigation bars with dark status-bar text, and with the bar library's
        // keyboard handling turned on.
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(com.brarofen.android.R.color.base_white)
            .navigationBarColor(com.brarofen.android.R.color.base_white).statusBarDarkFont(true).keyboardEnable(true).init()
        initXRichText()
        binding.tvTitle.text = "群公告"
        // Extras read here: team_id for creating, is_team_leader, the mode, and team_announce_id
        // in lookup mode.
        teamId = intent.getStringExtra("team_id")
        isTeamLeader = intent.getBooleanExtra("is_team_leader", false)
        curTeamAnnounceAction = intent.getStringExtra("team_announce_action") ?: CREATE_ACTION
        // Create mode hides the author row, shows the media tools and a publish button, and makes
        // the editor editable.
        if (curTeamAnnounceAction == CREATE_ACTION) {
            binding.rlUserInfo.isVisible = false
            // Tapping the editor toggles the soft keyboard: it hides it if shown, otherwise shows
            // it.
            binding.etNewContent.setOnClickListener {
                if (KeyboardUtils.isSoftInputVisible(this)) {
                    KeyboardUtils.hideSoftInput(this)
                } else {
                    KeyboardUtils.showSoftInput(this)
                }
            }
            binding.tvRight.isVisible = true
            binding.tools.isVisible = true
            binding.tvRight.text = "发布"
            binding.tvRight.setTextColor(ResUtil.getColor(com.brarofen.nim.R.color.nim_bg_ff6691))
            binding.etNewContent.editable(true)
            binding.tvRight.setOnClickListener {
                // True when no editor item has non-empty inputStr, meaning the announcement has no
                // text at all. For example, an editor holding only two images yields an empty
                // filtered list, and the toast stops publishing.
                val editValid = binding.etNewContent.buildEditData().filter {
                    !it.inputStr.isNullOrEmpty()
                }.isEmpty()
                if (editValid) {
                    BaseToastUtils.getInstance().showToast("公告内容不能为空~")
                    return@setOnClickListener
                }
                var photoSize = 0
                var videoSize = 0
                var textSize = 0
                // Each item is counted by its first matching field: an image path wins over a
                // video path, which wins over text. Text counts add up characters, so text items
                // of 300 and 250 characters give textSize 550.
                binding.etNewContent.buildEditData().forEach {
                    if (!it.imagePath.isNullOrEmpty()) {
                        photoSize ++
                    } else if (!it.videoPath.isNullOrEmpty()) {
                        videoSize ++
                    } else if (!it.inputStr.isNullOrEmpty()) {
                        textSize += it.inputStr.length
                    }
                }
                // Limits in order: at most 5 images, at most 1 video, and between 1 and 500 text
                // characters. The first failing check shows a toast and stops. The 550 in the
                // example above fails the 500 check.
                if (photoSize > 5) {
                    toastShort("公告内图片最多只能有5张~")
                    return@setOnClickListener
                }
                if (videoSize > 1) {
                    toastShort("公告内视频最多只能有1个~")
                    return@setOnClickListener
                }
                if (textSize == 0) {
                    toastShort("公告内必须输入文字内容~")
                    return@setOnClickListener
                }
                if (textSize > 500) {
                    toastShort("公告内最多输入500个字符~")
                    return@setOnClickListener
                }
                // Nothing is sent until the user confirms the popup; only its confirmAction calls
                // createTeamAnnounce.
                KeyboardUtils.hideSoftInput(this)
                ConfirmActionTeamPop(this, "发布该公告会通知全部群成员", "发布", confirmAction = {
                    createTeamAnnounce()
                }).showPopupWindow()
            }

        } else if (curTeamAnnounceAction == LOOKUP_ACTION) {
            // Without a team_announce_id extra, no detail request is made and the screen stays
            // empty apart from the author row.
            teamAnnounceId = intent.getStringExtra("team_announce_id")
            teamAnnounceId?.let {
                viewModel.lookAnnounceDetail(it)
            }
            binding.rlUserInfo.isVisible = true
        }
    }

    /**
     * Back in create mode always asks before leaving. In lookup mode it asks only after the edit
     * button has been pressed; otherwise it finishes at once. Back is always consumed by returning
     * true, and other keys return false without calling super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                if (curTeamAnnounceAction == CREATE_ACTION) {
                    KeyboardUtils.hideSoftInput(this)
                    ConfirmActionTeamPop(this,"退出本次编辑？","继续编辑",closeStr = "退出", action = {
                        finish()
                    }).showPopupWindow()
                    return true
                } else {
                    if (viewModel.getBtnEditClicked()) {
                        KeyboardUtils.hideSoftInput(this)
                        ConfirmActionTeamPop(this,"退出本次编辑？","继续编辑",closeStr = "退出", action = {
                            finish()
                        }).showPopupWindow()
                    } else {
                        finish()
                    }
                }
                return true
            }

            else -> {
                return false
            }
        }
    }

    /**
     * The left button repeats the back-key rules. The branch is chosen once here, so
     * curTeamAnnounceAction must already hold the mode from the intent.
     */
    override fun setUpListener() {
        if (curTeamAnnounceAction == CREATE_ACTION) {
            binding.ivLeft.setOnClickListener {
                KeyboardUtils.hideSoftInput(this)
                ConfirmActionTeamPop(this,"退出本次编辑？","继续编辑",closeStr = "退出", action = {
                    finish()
                }).showPopupWindow()
            }
        } else {
            binding.ivLeft.setOnClickListener {
                if (viewModel.getBtnEditClicked()) {
                    KeyboardUtils.hideSoftInput(this)
                    ConfirmActionTeamPop(this,"退出本次编辑？","继续编辑",closeStr = "退出", action = {
                        finish()
                    }).showPopupWindow()
                } else {
                    KeyboardUtils.hideSoftInput(this)
                    finish()
                }
            }
        }

        // Type 1 opens the viewer with the image content as both preview and original, and any
        // other type is treated as video. The tapped view's on-screen position and size go into
        // ViewParams so the viewer knows where the item sits.
        binding.etNewContent.setOnRtImageClickListener { view, type, content ->
            if (type == 1) {
                Mojito.start(this) {
                    this.urls(content, content)
                    val viewParams = ViewParams()
                    val intArray = IntArray(2)
                    view.getLocationOnScreen(intArray)
                    viewParams.left = intArray[0]
                    viewParams.top = intArray[1]
                    viewParams.width = view.width
                    viewParams.height = view.height
                    this.viewParams(arrayListOf(viewParams))
                }
            } else {
                Mojito.start(this) {
                    // remote videos show an OSS snapshot as the preview image
                    this.urls(if(content.startsWith("http")) "$content?x-oss-process=video/snapshot,t_100,f_jpg,ar_auto" else content,content)
                    val viewParams = ViewParams()
                    val intArray = IntArray(2)
                    view.getLocationOnScreen(intArray)
                    viewParams.left = intArray[0]
                    viewParams.top = intArray[1]
                    viewParams.width = view.width
                    viewParams.height = view.height
                    this.viewParams(arrayListOf(viewParams))
                    // Every position uses IJKLoadFactory, and target loading is turned off for
                    // every position.
                    this.setMultiContentLoader(object : MultiContentLoader {
                        override fun providerLoader(position: Int): ImageViewLoadFactory {
                            return IJKLoadFactory()
                        }

                        override fun providerEnableTargetLoad(position: Int): Boolean {
                            return false
                        }
                    })
                }
            }
        }
        // The gallery allows as many images as the 5-image cap leaves. With 3 already in the
        // editor, setMaxSelectNum gets 2; at 5 only the toast is shown.
        binding.addRichEditImage.setOnClickListener {
            val curImgCount = binding.etNewContent.curImageCount()
            if (curImgCount < 5) {
                KeyboardUtils.hideSoftInput(this)
                PictureSelector.create(this)
                    .openGallery(SelectMimeType.ofImage())
                    .setMaxSelectNum(5 - curImgCount)
                    .isDisplayCamera(false)
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .forResult(object : OnResultCallbackListener<LocalMedia> {
                        override fun onResult(result: ArrayList<LocalMedia>?) {
                            if (!result.isNullOrEmpty()) {
                                val chooseImages = result.map {
                                    EditItem().apply {
                                        this.type = 1
                                        this.content = it.availablePath
                                    }
                                }
                                // Empty text fields are cleared first; each picked image is then
                                // appended at lastIndex, in selection order.
                                binding.etNewContent.clearNoUseEditText()
                                chooseImages.forEach {
                                    binding.etNewContent.measure(0, 0)
                                    binding.etNewContent.addImageViewAtIndex(
                                        binding.etNewContent.lastIndex,
                                        it.content
                                    )
                                }
                                // A trailing empty text field follows the new media so the user
                                // can keep typing after it.
                                binding.etNewContent.addEditTextAtIndex(
                                    binding.etNewContent.lastIndex,
                                    ""
                                )
                            }
                        }

                        override fun onCancel() {
                        }
                    })
            } else {
                toastShort("公告最多显示5张图片")
            }
        }

        // The video picker opens only while the editor has no video; it filters to clips of at
        // most 60 seconds and allows one selection.
        binding.addRichEditVideo.setOnClickListener {
            val curVideoCount = binding.etNewContent.curVideoCount()
            if (curVideoCount < 1) {
                KeyboardUtils.hideSoftInput(this)
                PictureSelector.create(this)
                    .openGallery(SelectMimeType.ofVideo())
                    .setFilterVideoMaxSecond(60)
                    .setMaxSelectNum(1)
                    .isDisplayCamera(false)
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .forResult(object : OnResultCallbackListener<LocalMedia> {
                        override fun onResult(result: ArrayList<LocalMedia>?) {
                            if (!result.isNullOrEmpty()) {
                                // Only the first result is used, which matches the
                                // single-selection limit.
                                val item = result[0].run {
                                    EditItem().apply {
                                        this.type = 2
                                        this.content = this@run.availablePath
                                    }
                                }
                                binding.etNewContent.measure(0, 0)
                                binding.etNewContent.clearNoUseEditText()
                                binding.etNewContent.addVideoViewAtIndex(binding.etNewContent.lastIndex, item.content)
                                binding.etNewContent.addEditTextAtIndex(binding.etNewContent.lastIndex, "")
                            }
                        }

                        override fun onCancel() {
                        }
                    })
            } else {
                toastShort("公告最多显示1个视频")
            }
        }

        // The camera path enforces the same 5-image cap but adds one photo per capture, so no
        // selection limit is set.
        binding.addRichEditCamera.setOnClickListener {
            val curImgCount = binding.etNewContent.curImageCount()
            if (curImgCount < 5) {
                KeyboardUtils.hideSoftInput(this)
                PictureSelector.create(this)
                    .openCamera(SelectMimeType.ofImage())
                    .forResult(object : OnResultCallbackListener<LocalMedia> {
                        override fun onResult(result: ArrayList<LocalMedia>?) {
                            if (!result.isNullOrEmpty()) {
                                val item = result[0].run {
                                    EditItem().apply {
                                        this.type = 1
                                        this.content = this@run.availablePath
                                    }
                                }
                                binding.etNewContent.measure(0, 0)
                                binding.etNewContent.clearNoUseEditText()
                                binding.etNewContent.addImageViewAtIndex(binding.etNewContent.lastIndex, item.content)
                                binding.etNewContent.addEditTextAtIndex(binding.etNewContent.lastIndex, "")
                            }
                        }

                        override fun onCancel() {
                        }

                    })
            } else {
                toastShort("公告最多显示5张图片")
            }
        }
        // Shown in lookup mode for leaders. The click records the edit in the view model, which
        // back and left-button handling then check. It also switches the right label to 发布, which
        // teacherView's click handler reads to choose modify instead of delete.
        binding.btnEditAnnounce.setOnClickListener {
            viewModel.btnEditClicked(true)
            binding.tools.isVisible = true
            binding.rlUserInfo.isVisible = false
            binding.etNewContent.isEnabled = true
            binding.tvRight.text = "发布"
            KeyboardUtils.showSoftInput()
        }
    }

    /**
     * Collects state only while the lifecycle is at least STARTED. Every emission is applied field
     * by field. One-shot fields, the loaded rich-text list and the toast text, are cleared in the
     * view model after use so later emissions do not repeat them.
     */
    override fun observeState() {
        lifecycleScope.launch {
            viewModel.uiViewState.flowWithLifecycle(lifecycle).collect {
                it.showRichTextList?.let { richTextList ->
                    showEditData(richTextList)
                    viewModel.clearShowText()
                }
                if (it.isLoading) {
                    // Cancelling before showing replaces any open dialog instead of stacking a
                    // second one.
                    CommonDialog.cancelDialog()
                    CommonDialog.show(this@TeamAnnounceSetActivity, "", false)
                } else {
                    CommonDialog.cancelDialog()
                }
                // Completion and deletion both return RESULT_OK with TEAM_ANNOUNCE_SET_ACTION set
                // to a different value, then finish.
                if (it.isEditComplete) {
                    val data = Intent().apply {
                        putExtra(TEAM_ANNOUNCE_SET_ACTION,"complete")
                    }
                    this@TeamAnnounceSetActivity.setResult(Activity.RESULT_OK,data)
                    finish()
                }
                if (it.isDeletedAnnounce) {
                    val data = Intent().apply {
                        putExtra(TEAM_ANNOUNCE_SET_ACTION,"deleted")
                    }
                    this@TeamAnnounceSetActivity.setResult(Activity.RESULT_OK,data)
                    finish()
                }
                it.toastString?.let { text ->
                    toastShort(text)
                    viewModel.clearToastString()
                }
                it.announceUserInfo?.apply {
                    binding.ivUserAvatar.loadCropRectImg(this.avatar)
                    binding.tvUserName.text = this.userName
                    binding.tvCreateTime.text = this.createTime
                }
                // The leader flag comes from the state here, not from the is_team_leader extra.
                // For leaders, once the edit button has been pressed, each later emission keeps
                // the editable layout and hides the edit button. Non-leaders get a read-only
                // editor with no tools and no right button.
                if (curTeamAnnounceAction == LOOKUP_ACTION) {
                    if (it.isTeamLeader) {
                        teacherView()
                        if (viewModel.getBtnEditClicked()) {
                            binding.tools.isVisible = true
                            binding.rlUserInfo.isVisible = false
                            binding.tvRight.text = "发布"
                            binding.etNewContent.editable(true)
                            binding.etNewContent.continueEdit()
                            binding.btnEditAnnounce.isVisible = false
                        } else {
                            binding.btnEditAnnounce.isVisible = true
                        }
                    } else {
                        binding.etNewContent.editable(false)
                        binding.btnEditAnnounce.isVisible = false
                        binding.tools.isVisible = false
                        binding.tvRight.isVisible = false
                    }
                }
                // When the state reports isAnnounceExist, the screen closes without setting a
                // result.
                if (it.isAnnounceExist) {
                    finish()
                }
            }
        }
    }

    /**
     * Appends the loaded items in order. Type 0 uses content as text, types 1 and 2 use url as
     * image or video, and any other type is skipped.
     */
    private fun showEditData(showRichTextList: List<UploadAnnounceItem>) {
        showRichTextList.forEach { item ->
            if (item.type == 0) {
                binding.etNewContent.addEditTextAtIndex(
                    binding.etNewContent.lastIndex,
                    item.content
                )
            } else if (item.type == 1) {
                binding.etNewContent.addImageViewAtIndex(
                    binding.etNewContent.lastIndex,
                    item.url
                )
            } else if (item.type == 2) {
                binding.etNewContent.addVideoViewAtIndex(
                    binding.etNewContent.lastIndex,
                    item.url
                )
            }
        }
    }

    /**
     * Sets up the leader's read-only view with a delete button. The single click handler chooses
     * its action from the label currently shown: 删除 confirms and deletes by teamAnnounceId, and 发布
     * validates and confirms a modify.
     */
    private fun teacherView() {
        binding.tvRight.text = "删除"
        binding.tvRight.setTextColor(ResUtil.getColor(com.brarofen.nim.R.color.nim_bg_ff6691))
        binding.tvRight.isVisible = true
        binding.tools.isVisible = false
        binding.etNewContent.editable(false)
        binding.tvRight.setOnClickListener {
            if ("删除" == binding.tvRight.text) {
                ConfirmActionTeamPop(this, "确认删除？", "确认", confirmAction = {
                    teamAnnounceId?.let { it1 -> viewModel.deleteTeamAnnounce(it1) }
                }).showPopupWindow()
            } else if ("发布" == binding.tvRight.text) {
                // Same counting and limits as in create mode, but without the separate blank-text
                // check; a text count of zero is still rejected below.
                var photoSize = 0
                var videoSize = 0
                var textSize = 0
                binding.etNewContent.buildEditData().forEach {
                    if (!it.imagePath.isNullOrEmpty()) {
                        photoSize ++
                    } else if (!it.videoPath.isNullOrEmpty()) {
                        videoSize ++
                    } else if (!it.inputStr.isNullOrEmpty()) {
                        textSize += it.inputStr.length
                    }
                }
                if (photoSize > 5) {
                    toastShort("公告内图片最多只能有5张~")
                    return@setOnClickListener
                }
                if (videoSize > 1) {
                    toastShort("公告内视频最多只能有1个~")
                    return@setOnClickListener
                }
                if (textSize > 500) {
                    toastShort("公告内最多输入500个字符~")
                    return@setOnClickListener
                }
                if (textSize == 0) {
                    toastShort("公告内必须输入文字内容~")
                    return@setOnClickListener
                }
                KeyboardUtils.hideSoftInput(this)
                ConfirmActionTeamPop(this, "发布该公告会通知全部群成员", "发布", confirmAction = {
                    modifyTeamAnnounce()
                }).showPopupWindow()
            }
        }
    }

    /**
     * Needs the team_id extra; the !! throws if it was absent.
     */
    private fun createTeamAnnounce() {
        teamId!!.apply {
            viewModel.createTeamAnnounce(
                aliOssClient,
                this,
                binding.etNewContent.buildEditData()
            )
        }
    }

    /**
     * A modify targets the announcement id rather than the team id, and does nothing when that id
     * is null.
     */
    private fun modifyTeamAnnounce() {
        KeyboardUtils.hideSoftInput(this)
        teamAnnounceId?.apply {
            viewModel.modifyTeamAnnounce(
                aliOssClient,
                this,
                binding.etNewContent.buildEditData()
            )
        }
    }

    /**
     * Hides the keyboard again on destroy, covering exits that do not pass through finish.
     */
    override fun onDestroy() {
        KeyboardUtils.hideSoftInput(this)
        super.onDestroy()
    }
}
