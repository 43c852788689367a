/*
 * Builds the screen for writing a post with text, up to nine images or one video, and optional
 * labels, then hands it all to JavaUploadAttachmentsAndPublishUtils and closes. The grid is driven
 * by mReleaseFilesListData, where fileType 0 is the trailing add tile, 1 an image and 2 a video.
 * The picker, delete, cover and publish paths all edit or read that one list, then call
 * checkReleaseState to recolour the release button. A pick goes requestAulbum, then selectAlbum or
 * selectAlbumVideo chosen by chooseFilesType, then buildFileBack as a gate, then dealSelectFiles.
 * Labels come from the view model flow into the flow layout, and taps on it refill mLabelListData,
 * which goReleasePost joins into an id string.
 */
package com.brarofen.post.activity

import android.Manifest
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.ui.base.BaseBindingActivity
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.permission.PermissionDesConstant
import com.brarofen.android.uitl.permission.PermissionInterceptor
import com.brarofen.android.uitl.selectpic.SelectPicParameter
import com.brarofen.android.uitl.selectpic.SelectPicUtils
import com.brarofen.group.R
import com.brarofen.group.activity.EditVideoThumbnailActivity
import com.brarofen.group.activity.FilesPlayActivity
import com.brarofen.group.databinding.ActivityJavaReleaseDynamicsBinding
import com.brarofen.group.utils.GroupUtils
import com.brarofen.group.utils.UploadAttachmentsAndPublishUtils
import com.brarofen.post.bean.JavaHomeHotsLabelListBean
import com.brarofen.post.bean.JavaReleaseFileBean
import com.brarofen.post.utils.JavaUploadAttachmentsAndPublishUtils
import com.brarofen.post.view.LabelReleaseFlowLayout
import java.io.Serializable
import kotlinx.coroutines.launch

class JavaReleaseDynamicsActivity : BaseBindingActivity<ActivityJavaReleaseDynamicsBinding>() {
    private val viewModel: JavaReleaseDynamicsViewModel by viewModels()
    /**
     * Request code that ties startActivityForResult in gotoSelectVideoThumb to the matching branch
     * in onActivityResult.
     */
    private val resultChooseVideoImage = 88
    /**
     * Index of the video whose cover is being edited; it stays -1 until a cover edit starts, and
     * onActivityResult ignores results while it is negative or past the list end.
     */
    var resultPosition = -1
    /**
     * Media mode: 1 before anything is chosen and again after a video is deleted, 2 for images, 3
     * for video; it picks which picker requestAulbum opens and how checkReleaseState counts files.
     */
    var chooseFilesType = 1
    /**
     * The adapter is built over this same list and convert reads it by position, so every edit
     * must be followed by notifyDataSetChanged to keep the grid in step.
     */
    val mReleaseFilesListData: MutableList<JavaReleaseFileBean> =
        ArrayList<JavaReleaseFileBean>()
    internal var mSelectFilesAdapter: CommonAdapter<JavaReleaseFileBean>? = null
    /**
     * Labels currently selected in the flow layout; it is replaced wholesale on each tag tap and
     * cleared when new label data arrives.
     */
    private  val mLabelListData: MutableList<JavaHomeHotsLabelListBean> = ArrayList()

    private var labelClickPosition = 0

    /**
     * Seeds the grid with its add tile before requesting label data from the view model.
     */
    override fun setUpView() {
        setCurrentBarType(1)
        initSelectFilesRecyclerView()
        viewModel.getTabTypeData(6)
    }

    override fun setUpListener() {
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.tvRelease.setOnClickListener { goReleasePost() }
        // Both buttons set the mode first because requestAulbum reads chooseFilesType only after
        // the permission result comes back.
        binding.releaseIvPic.setOnClickListener {
            chooseFilesType = 2
            requestAulbum()
        }
        binding.releaseIvVideo.setOnClickListener {
            chooseFilesType = 3
            requestAulbum()
        }

        // Only afterTextChanged is used, so the button colour follows every edit of the text.
        binding.etContentEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                checkReleaseState()
            }
        })

        // 点击标签
        binding.rvLabel.setOnTagClickListener(object : LabelReleaseFlowLayout.OnTagClickListener{
            // Rebuilds the selection from the layout's map on every tap, in the map's iteration
            // order; a null map leaves the selection empty.
            override fun TagClick(mLabelMap: MutableMap<Int, JavaHomeHotsLabelListBean>?) {
                mLabelListData.clear()
                mLabelMap?.let {
                    for (map in mLabelMap){
                        mLabelListData.add(map.value)
                    }
                }
            }

        })
    }

    override fun observeState() {
        // flowWithLifecycle stops collecting when the activity drops below STARTED and starts
        // again when it returns.
        lifecycleScope.launch {
            viewModel.uiViewSate.flowWithLifecycle(lifecycle).collect{ state ->
                when(state){
                    is JavaReleaseDynamicsViewModel.ReleaseDynamicsEventUiState.LabelsData ->{
                        successTabDataBack(state.data)
                    }
                }
            }
        }
    }

    /**
     * Hides the label section when the list is null or empty; otherwise it clears any earlier
     * selection and fills the layout with the new tags.
     */
    internal fun successTabDataBack(homeTabBean: List<JavaHomeHotsLabelListBean>?) {
        if (!homeTabBean.isNullOrEmpty()){
            mLabelListData.clear()
            binding.rvLabel.visibility = View.VISIBLE
            binding.tvTag.visibility = View.VISIBLE
            binding.rvLabel.setColorful(false)
            // The old tag views are removed and the new ones added inside post, so this runs in a
            // later main-thread message, after the visibility changes above.
            binding.rvLabel.post{
                binding.rvLabel.removeAllViews()
                binding.rvLabel.setTagListData(homeTabBean)
            }
        }else{
            binding.rvLabel.visibility = View.GONE
            binding.tvTag.visibility = View.GONE
        }
    }

    /**
     * Only recolours the release button and never disables it, since goReleasePost does its own
     * checks. Video mode needs one entry, while image mode needs more than one because the add
     * tile is counted too, e.g. one image plus the tile is size 2. Any text enables it regardless
     * of files.
     */
    fun checkReleaseState() {
        var enableRelease = false
        if (chooseFilesType == 3) {
            if (mReleaseFilesListData.size > 0) {
                enableRelease = true
            }
        } else if (chooseFilesType == 2) {
            if (mReleaseFilesListData.size > 1) {
                enableRelease = true
            }
        }
        if (binding.etContentEdit.text.length > 0) {
            enableRelease = true
        }
        binding.tvRelease.delegate.setBackgroundColor(
            ResUtil.getColor(
                if (enableRelease) R.color.group_color_2dc1e2 else R.color.group_color_c1cad7
            )
        )
    }

    //发布
    private fun goReleasePost() {
        // Text under five characters is refused with a toast even when files are attached.
        val postContent =
            binding.etContentEdit.text.toString()
        if (postContent.length < 5) {
            BaseToastUtils.getInstance().showToast("请添加内容描述（5～300字）")
            return
        }
        // Refuses to start when the shared uploader reports it cannot take a new publish right
        // now.
        if (!UploadAttachmentsAndPublishUtils.getInstance().ifAllowUploadAttachmentsAndPublish()) {
            BaseToastUtils.getInstance().showToast("当前您正在发布中，请稍后再次尝试")
            return
        }
        // Add tiles (fileType 0) are dropped so only real images or the video are passed on.
        val fileBeans = java.util.ArrayList<JavaReleaseFileBean>()
        for (i in mReleaseFilesListData.indices) {
            if (mReleaseFilesListData[i].fileType != 0) {
                fileBeans.add(mReleaseFilesListData[i])
            }
        }
        // Null ids are skipped and the rest joined with commas, e.g. labels with ids 3 and 7 give
        // "3,7"; no labels give an empty string.
        val labelStringId: String = mLabelListData
            .mapNotNull { it?.id?.toString() }.joinToString(",") { it }
        // 发布动态接口
        JavaUploadAttachmentsAndPublishUtils.getInstance()
            .uploadPublish(this, 1, fileBeans, "", postContent, labelStringId, "")
        // The activity closes right after handing off, without waiting for a result from the
        // upload.
        finish()
    }

    /**
     *创建文件上传视图
     */
    private fun initSelectFilesRecyclerView() {
        // The grid always starts with one add tile so an empty draft still has something to tap.
        mReleaseFilesListData.add(JavaReleaseFileBean(0))
        mSelectFilesAdapter = object : CommonAdapter<JavaReleaseFileBean>(
            this, R.layout.item_java_release_file, mReleaseFilesListData
        ) {
            override fun convert(
                holder: ViewHolder,
                o: JavaReleaseFileBean,
                position: Int
            ) {

                val fileBean: JavaReleaseFileBean = mReleaseFilesListData[position]
                when (fileBean.fileType) {
                    // Add tile: only the add-picture drawable, with no delete, play or cover
                    // controls.
                    0 -> {
                        holder.setVisible(R.id.iv_item_center_icon, false)
                        holder.setVisible(R.id.iv_item_delete, false)
                        holder.setVisible(R.id.tv_item_add_image, false)
                        holder.getView<ImageView>(R.id.iv_item_image)
                            .setImageResource(R.drawable.group_ic_java_publish_addpic)
                    }

                    1 -> {
                        holder.setVisible(R.id.iv_item_center_icon, false)
                        holder.setVisible(R.id.iv_item_delete, true)
                        holder.setVisible(R.id.tv_item_add_image, false)
                        GlideTools.loadImageCenterCropByDefault(
                            this@JavaReleaseDynamicsActivity,
                            mReleaseFilesListData[position].imageFile?.filePath,
                            holder.getView<ImageView?>(R.id.iv_item_image),
                            2,
                            R.drawable.group_bg_java_audio_default
                        )
                    }

                    // Video: shows the play icon, the delete button and the cover control, and
                    // loads the cover image (imagePath) rather than the video file itself.
                    2 -> {
                        holder.setVisible(R.id.iv_item_center_icon, true)
                        holder.setVisible(R.id.iv_item_delete, true)
                        holder.setVisible(R.id.tv_item_add_image, true)
                        (holder.getView<View?>(R.id.iv_item_center_icon) as ImageView).setImageResource(
                            R.drawable.group_ic_addphoto_video_play
                        )
                        GlideTools.loadImageCenterCropByDefault(
                            this@JavaReleaseDynamicsActivity,
                            mReleaseFilesListData[position].videoFile?.imagePath,
                            holder.getView<ImageView?>(R.id.iv_item_image),
                            2,
                            R.drawable.group_bg_java_audio_default
                        )
                    }
                }

                // Removing an entry must leave a trailing add tile whenever there is room: an
                // emptied list gets one back, and a list without one gets one appended. E.g.
                // deleting one of nine images (no tile) leaves eight, so a tile is added; deleting
                // the only video leaves zero, so a tile is added.
                holder.setOnClickListener(R.id.iv_item_delete) {
                    mReleaseFilesListData.removeAt(position)
                    if (mReleaseFilesListData.size == 0) {
                        mReleaseFilesListData.add(JavaReleaseFileBean(0))
                    } else if (mReleaseFilesListData.size == 9 && mReleaseFilesListData[8].fileType != 0) {
                        mReleaseFilesListData.add(JavaReleaseFileBean(0))
                    } else if (mReleaseFilesListData.size > 0) {
                        var isContainZero = false
                        for (fileBean in mReleaseFilesListData) {
                            if (fileBean.fileType == 0) {
                                isContainZero = true
                            }
                        }
                        if (!isContainZero) {
                            mReleaseFilesListData.add(JavaReleaseFileBean(0))
                        }
                    }
                    // The full refresh rebinds every holder, so the position each click listener
                    // captured is renewed after the entries shift.
                    mSelectFilesAdapter!!.notifyDataSetChanged()
                    // Deleting in video mode resets the mode to 1, so the next pick may again be
                    // images or a video.
                    if (chooseFilesType == 3) {
                        chooseFilesType = 1
                    }
                    checkReleaseState()
                }

                // Only a video entry with file data can open the cover editor; resultPosition is
                // stored first so onActivityResult knows which entry to update.
                holder.setOnClickListener(R.id.tv_item_add_image) {
                    if (mReleaseFilesListData[position].fileType == 2
                        && mReleaseFilesListData[position].videoFile != null
                    ) {
                        resultPosition = position
                        gotoSelectVideoThumb(
                            if (mReleaseFilesListData[position].videoFile == null) "" else mReleaseFilesListData[position].videoFile!!.filePath
                                ?: ""
                        )
                    }
                }

            }

        }
        // Three-column grid with its own nested scrolling turned off.
        binding.rvPic.setLayoutManager(GridLayoutManager(this, 3))
        binding.rvPic.setItemAnimator(DefaultItemAnimator())
        binding.rvPic.setNestedScrollingEnabled(false)
        binding.rvPic.setAdapter(mSelectFilesAdapter)
        mSelectFilesAdapter?.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                // Taps are routed by the tapped entry's fileType: the add tile opens the image
                // picker, an image opens the viewer at that position, and a video goes through
                // gotoVideoPlay. The size check skips positions that are no longer in the list.
                if (mReleaseFilesListData.size > position
                    && mReleaseFilesListData[position].fileType == 0
                ) {
                    // The add tile always means images, so a video can only be added from the
                    // video button.
                    chooseFilesType = 2
                    requestAulbum()
                } else if (mReleaseFilesListData.size > position //播放图片
                    && mReleaseFilesListData[position].fileType == 1
                ) {
                    // The whole list is sent, not just the tapped item, together with the tapped
                    // position as currentposition.
                    val list = GroupUtils.byJavaReleaseFileToFilesPlay(mReleaseFilesListData)
                    val intent = Intent(
                        this@JavaReleaseDynamicsActivity,
                        FilesPlayActivity::class.java
                    )
                    intent.putExtra("list", list as Serializable)
                    intent.putExtra("currentposition", position)
                    startActivity(intent)
                } else if (mReleaseFilesListData.size > position
                    && mReleaseFilesListData[position].fileType == 2
                ) {
                    gotoVideoPlay(position)
                }

            }

            override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int): Boolean {
                return false
            }
        })
    }

    /**
     * 调用获取权限
     */
    private fun requestAulbum() {
        // Both storage permissions are requested together; a picker opens only when all are
        // granted, and in mode 1 neither opens.
        val permission: MutableList<String?> =
            java.util.ArrayList<String?>()
        permission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        permission.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        XXPermissions.with(this)
            .permission(permission)
            .interceptor(PermissionInterceptor(PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE))
            .request { permissions, all ->
                if (all) {
                    if (chooseFilesType == 2) {
                        selectAlbum()
                    } else if (chooseFilesType == 3) {
                        selectAlbumVideo()
                    }
                }
            }
    }

    /**
     * 去剪切视频封面
     */
    internal fun gotoSelectVideoThumb(videoPath: String) {
        val intent = Intent(this, EditVideoThumbnailActivity::class.java)
        intent.putExtra("uploadVideoPath", videoPath)
        startActivityForResult(intent, resultChooseVideoImage)
    }

    /**
     * 去播放视频
     */
    private fun gotoVideoPlay(position: Int) {
        // Nothing happens if the entry carries no video data.
        if (mReleaseFilesListData[position].videoFile != null) {
            val list = GroupUtils.byJavaReleaseFileToFilesPlay(mReleaseFilesListData)
            val intent = Intent(
                this@JavaReleaseDynamicsActivity,
                FilesPlayActivity::class.java
            )
            intent.putExtra("list", list as Serializable)
            intent.putExtra("currentposition", position)
            startActivity(intent)
        }
    }

    /**
     * 从相册中获取视频
     */
    private fun selectAlbumVideo() {
        if (mReleaseFilesListData.size > 0) {
            // buildFileBack returns an empty string when the pick may go ahead and a message
            // otherwise; in video mode (3) the check uses type 2, the video type.
            val fileOperationDes =
                buildFileBack(if (chooseFilesType == 1 || chooseFilesType == 2) 1 else 2)

            // An empty result shows the failure toast; cancelling the picker does nothing.
            if (TextUtils.isEmpty(fileOperationDes)) {
                SelectPicUtils.selectVideo(
                    this,
                    SelectPicParameter().apply {
                        setMaxVideoNum(1)
                        setFreeStyleCropEnabled(true)
                        setWithAspectRatio(false)
                        setSelectionMode(2)
                        setGalleryMode(SelectMimeType.ofVideo())
                        setVideoMaxSize(200)
                        setPreviewVideo(true)
                    },
                    object : OnResultCallbackListener<LocalMedia?> {
                        override fun onResult(result: ArrayList<LocalMedia?>) {
                            if (result.size > 0) {
                                dealSelectFiles(result)
                            } else {
                                BaseToastUtils.getInstance().showToast("图片资源获取失败")
                            }
                        }

                        override fun onCancel() {

                        }
                    }
                )
            } else {
                BaseToastUtils.getInstance().showToast(fileOperationDes)
            }
        } else {
            BaseToastUtils.getInstance().showToast("发布页面数据异常")
        }
    }

    /**
     * 从相册中获取图片
     */
    private fun selectAlbum() {
        if (mReleaseFilesListData.size > 0) {
            val fileOperationDes =
                buildFileBack(if (chooseFilesType == 1 || chooseFilesType == 2) 1 else 2)

            if (TextUtils.isEmpty(fileOperationDes)) {
                // Room left counts the add tile as a used slot, so with three images plus the tile
                // (size 4) six more may be picked, reaching nine; the count never goes below one.
                val allowSelectNums =
                    if (10 - mReleaseFilesListData.size > 0) 10 - mReleaseFilesListData.size else 1
                SelectPicUtils.selectFile(
                    this,
                    SelectPicParameter().apply {
                        setMaxSelectNum(allowSelectNums)
                        setFreeStyleCropEnabled(true)
                        setWithAspectRatio(false)
                        setIfAllowCrop(false)
                        setGalleryMode(SelectMimeType.ofImage())
                        setSelectionMode(2)
                    },
                    object : OnResultCallbackListener<LocalMedia?>{
                        override fun onResult(result: ArrayList<LocalMedia?>) {
                            if (result.size > 0) {
                                dealSelectFiles(result)
                            } else {
                                BaseToastUtils.getInstance().showToast("图片资源获取失败")
                            }
                        }

                        override fun onCancel() {

                        }

                    })
            } else {
                BaseToastUtils.getInstance().showToast(fileOperationDes)
            }
        } else {
            BaseToastUtils.getInstance().showToast("发布页面数据异常")
        }
    }

    /**
     * 处理选择的图片或者视频
     */
    private fun dealSelectFiles(localMediaList: MutableList<LocalMedia?>?) {
        // New files take the place of the last entry, which is the add tile when the picker was
        // reachable, and are appended after existing files. A tile is put back only when the first
        // entry is an image and fewer than nine entries remain: the tile plus three picked images
        // gives four entries, nine images leave no tile, and a video never gets one, which limits
        // videos to one.
        if (localMediaList != null && localMediaList.size > 0) {
            if (mReleaseFilesListData.size > 0) {
                mReleaseFilesListData.removeAt(mReleaseFilesListData.size - 1)
            }
            val fileList = GroupUtils.byLocalMediaToJavaReleaseFileBeanList(localMediaList, this)
            mReleaseFilesListData.addAll(fileList)
            if (mReleaseFilesListData.size == 0) {
                mReleaseFilesListData.add(JavaReleaseFileBean(0))
            } else if (mReleaseFilesListData.size > 0 && mReleaseFilesListData[0].fileType == 1 && mReleaseFilesListData.size < 9) {
                mReleaseFilesListData.add(JavaReleaseFileBean(0))
            }
            if (mSelectFilesAdapter != null) {
                mSelectFilesAdapter!!.notifyDataSetChanged()
            }
            checkReleaseState()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results from the cover editor that carry data, with a resultPosition still inside
        // the list, are applied.
        if (requestCode == resultChooseVideoImage && data != null && resultPosition >= 0
            && mReleaseFilesListData.size > resultPosition
        ) {
            val videoFrameImagePath = data.getStringExtra("coverImgPath")
            val realVideoWidth = data.getIntExtra("realVideoWidth", 0) //视频真实宽度
            val realVideoHeight = data.getIntExtra("realVideoHeight", 0) //视频真实高度
            // The entry is checked again to be a video with file data before it is written to.
            if (mReleaseFilesListData[resultPosition].fileType == 2 && mReleaseFilesListData[resultPosition].videoFile != null
            ) {
                mReleaseFilesListData[resultPosition].videoFile
                    ?.imagePath = videoFrameImagePath
                // The stored width and height are kept unless the editor returned both as positive
                // values; the cover path is replaced either way.
                if (realVideoWidth > 0 && realVideoHeight > 0) {
                    mReleaseFilesListData[resultPosition].videoFile
                        ?.widthImage = realVideoWidth
                    mReleaseFilesListData[resultPosition].videoFile
                        ?.highImage = realVideoHeight
                }
                if (mSelectFilesAdapter != null) {
                    mSelectFilesAdapter!!.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Empty messages are dropped instead of showing a blank toast.
     */
    fun toastMsg(msg: String) {
        if (!TextUtils.isEmpty(msg)) {
            BaseToastUtils.getInstance().showToast(msg)
        }
    }

    /**
     * Returns an empty string to allow a pick, or else the message to toast. A leading add tile
     * means no files yet, so any pick is allowed. If the first file matches the requested type, an
     * existing video (type 2) or audio (type 3) blocks another, while images block only at nine or
     * more entries, unless there are exactly nine with the tile last. E.g. with a video present, a
     * request for images gets the no-mixing message.
     */
    private fun buildFileBack(type: Int): String {
        if (mReleaseFilesListData.size > 0 && mReleaseFilesListData[0].fileType == 0) {
            //如果是空数据——点击后自下而上弹出相册
            return ""
        }
        if (mReleaseFilesListData.size > 0 && mReleaseFilesListData[0].fileType == type)
            return when (type) {
                2 -> {
                    "最多支持上传一个视频文件"
                }

                3 -> {
                    "最多支持上传一个音频文件"
                }

                else -> {
                    if (mReleaseFilesListData.size >= 9) {
                        //超过上限
                        if (mReleaseFilesListData.size == 9 && mReleaseFilesListData[8].fileType == 0) {
                            //有空数据占位，还可以继续添加
                            "";
                        } else {
                            "最多只能添加6个图片附件"
                        }
                    } else ""
                }
            }
        // Reached when the first entry's type differs from the requested one, or when the list is
        // empty.
        return if (mReleaseFilesListData.size == 0) {
            //页面数据异常
            "页面数据异常"
        } else "不允许同时添加图片、视频"
    }
}
