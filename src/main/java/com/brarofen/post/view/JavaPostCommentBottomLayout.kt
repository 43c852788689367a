/*
 * Implements the bottom comment bar of a post screen. A collapsed row shows comment, like, collect
 * and share entries, and an expanded editor builds a text reply with at most one image or video
 * attachment, which goes to the shared upload-and-publish utility. The reply target is set through
 * setCommentTypeData, either by the host or by JavaEventPostCommentViewClick events from the
 * EventBus; commentType 2, 3 and 4 mean a comment on the post, a reply to a first-level comment,
 * or a reply to a second-level comment. The host should call setDetailId and then setPostData or
 * setLineUpData first, because the like and collect toggles flip local flags and change the
 * counters by one without reloading them.
 */
package com.brarofen.post.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.KeyboardUtils
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.afterTextChanged
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.permission.PermissionDesConstant
import com.brarofen.android.uitl.permission.PermissionInterceptor
import com.brarofen.android.uitl.selectpic.SelectPicParameter
import com.brarofen.android.uitl.selectpic.SelectPicUtils
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.group.R
import com.brarofen.group.activity.FilesPlayActivity
import com.brarofen.group.bean.ErrorMsgV2Bean
import com.brarofen.group.bean.FilesPlayBean
import com.brarofen.group.bean.LineupCountInfo
import com.brarofen.group.service.GroupService
import com.brarofen.group.utils.GroupUtils
import com.brarofen.post.bean.JavaEventPostCommentViewClick
import com.brarofen.post.bean.JavaPostBean
import com.brarofen.post.bean.JavaPostCommentBean
import com.brarofen.post.bean.JavaReleaseFileBean
import com.brarofen.post.inter.LikeSuccessInter
import com.brarofen.post.utils.JavaUploadAttachmentsAndPublishUtils
import com.brarofen.post.utils.NetUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.Serializable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pl.droidsonroids.gif.GifDrawable
import pl.droidsonroids.gif.GifImageView

/**
 * 贴子底部评论栏：评论输入、附件以及回复、点赞、收藏、分享入口
 */
class JavaPostCommentBottomLayout : LinearLayout {
    /**
     * clBottomEditLayout (the editor) and clBottomShowBtn (the button row) are shown one at a
     * time: showView shows the editor and hides the row, while initView and resetLayout do the
     * reverse.
     */
    lateinit var clBottomEditLayout: ConstraintLayout
    lateinit var clBottomShowBtn: ConstraintLayout
    lateinit var tvCommon: TextView
    lateinit var flReplayPost: FrameLayout
    lateinit var postPic: ImageView
    lateinit var postVideo: ImageView
    lateinit var tvReplayPost: TextView
    lateinit var flLikePost: FrameLayout
    /**
     * The like and collect icons are GifImageViews so that the success animation set in postLike
     * and postLineupCollect can play exactly once.
     */
    lateinit var ivLikePost: GifImageView
    lateinit var tvLikePost: TextView
    lateinit var flCollectPost: FrameLayout
    lateinit var ivCollectPost: GifImageView
    lateinit var tvCollectPost: TextView
    lateinit var flSharedPost: FrameLayout
    lateinit var etPostReplay: EditText
    lateinit var btnPostReply: Button
    lateinit var tvReplayPostDec: TextView
    lateinit var postAttachments: RecyclerView
    lateinit var placeHolderView: View
    /**
     * These counters and the two flags below are local copies seeded by setPostData or
     * setLineUpData. After that they are changed only here: by one on a successful toggle, or by
     * one for each "addComment" bus event for commentCount.
     */
    var commentCount: Int = 0
    var collectCount: Int = 0
    var likeCount: Int = 0
    var isFavs: Boolean = false  // 该值代表是否收藏
    var isLike: Boolean = false  // 该值是否点赞

    /**
     * The post id set by setDetailId or setCommentTypeData. Like and collect requests always use
     * it, and goCommitCommentPost falls back to it when subjectId is empty.
     */
    private var currentPostId = ""  // 当前id
    /**
     * When this is above 0, it replaces subType as the file type passed to the upload utility. The
     * event paths pass 3, and resetLayout leaves it at the default 0.
     */
    private var subjectType = 0
    /**
     * This position and the next are passed unchanged to the upload utility. secondCommentPosition
     * is -1 unless the reply targets a second-level comment.
     */
    private var firstCommentPosition = 0
    private var secondCommentPosition = 0
    /**
     * The comment bean being replied to. goCommitCommentPost deep-copies it before handing it to
     * the upload utility.
     */
    private var currentPost: JavaPostCommentBean? = null


    // 贴子类型，由 setDetailId 设置
    private var subType = 0

    // 当前 分类 type:
    // 2：对贴子的评论
    // 3：对一级评论的回复
    // 4：对二级评论的回复
    private var commentType = 2

    /**
     * These values match the fileType numbers tested in the adapter's convert and in the preview
     * click handler (1 = image, 2 = video).
     */
    private val FILE_TYPE_IMG = 1
    private val FILE_TYPE_VID = 2

    // 回复内容
    private var replyContent = ""

    /**
     * Set by the image or video button before requestAulbum. It is read again later, inside the
     * asynchronous permission callback, to choose the picker, so it must be assigned before the
     * request starts.
     */
    private var chooseFilesType: Int = FILE_TYPE_IMG

    // 将附件按照顺序加入这个list中
    private val mReleaseFilesListData: ArrayList<JavaReleaseFileBean>
    /**
     * Built over the same list instance as mReleaseFilesListData. Changing that list and calling
     * notifyDataSetChanged is therefore enough to refresh the strip.
     */
    private var adapterAttachment: CommonAdapter<JavaReleaseFileBean>? = null

    /**
     * Receives clicks from both the reply entry and the share entry. The host tells them apart by
     * the view passed to onClick.
     */
    private var onClickListener: View.OnClickListener? = null

    /**
     * The list must exist before initView, because initRecyclerAttachment gives it to the adapter.
     * initListener runs last because it needs the views that initView looks up.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        mReleaseFilesListData = ArrayList()
        initView()
        initListener()
    }

    // 初始化
    private fun initView() {
        // register() throws if this subscriber is already registered, hence the guard.
        // Registration happens here and again in onAttachedToWindow, matching the unregister in
        // onDetachedFromWindow, so a re-attached view keeps receiving events.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Inflating with this view as root attaches the layout to it and returns this view, so the
        // findViewById calls below search the inflated children.
        val bottomLayout = inflate(context, R.layout.layout_java_post_comment_bottom, this)

        clBottomEditLayout = bottomLayout.findViewById(R.id.clBottomEditLayout)
        clBottomShowBtn = bottomLayout.findViewById(R.id.clBottomShowBtn)
        tvCommon = bottomLayout.findViewById(R.id.tvCommon)
        flReplayPost = bottomLayout.findViewById(R.id.flReplayPost)
        tvReplayPost = bottomLayout.findViewById(R.id.tvReplayPost)
        flLikePost = bottomLayout.findViewById(R.id.flLikePost)
        ivLikePost = bottomLayout.findViewById(R.id.ivLikePost)
        tvLikePost = bottomLayout.findViewById(R.id.tvLikePost)
        flCollectPost = bottomLayout.findViewById(R.id.flCollectPost)
        ivCollectPost = bottomLayout.findViewById(R.id.ivCollectPost)
        tvCollectPost = bottomLayout.findViewById(R.id.tvCollectPost)
        flSharedPost = bottomLayout.findViewById(R.id.flSharedPost)
        etPostReplay = bottomLayout.findViewById(R.id.etPostReplay)
        btnPostReply = bottomLayout.findViewById(R.id.btnPostReply)
        tvReplayPostDec = bottomLayout.findViewById(R.id.tvReplayPostDec)
        postAttachments = bottomLayout.findViewById(R.id.postAttachments)
        placeHolderView = bottomLayout.findViewById(R.id.placeHolderView)
        postPic = bottomLayout.findViewById(R.id.postPic)
        postVideo = bottomLayout.findViewById(R.id.postVideo)

        initRecyclerAttachment()

        // The bar starts collapsed, with only the button row visible.
        clBottomEditLayout.visibility = View.GONE
        clBottomShowBtn.visibility = View.VISIBLE

    }

    private fun initListener() {

        // setOnClickListener also makes the overlay clickable. The changeTopViewClickable(false)
        // call at the end of initListener must therefore come after this line to leave the overlay
        // inert at start. When clicked, the overlay throws away the draft and collapses the
        // editor.
        placeHolderView.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                resetLayout()
            }
        })

        // The file type is stored first because requestAulbum only starts the permission request;
        // the picker opens later from its callback. The keyboard is hidden and the overlay
        // disabled while the picker is up.
        postPic.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                chooseFilesType = FILE_TYPE_IMG
                requestAulbum()
                hindKeyBord()
                changeTopViewClickable(false)
            }
        })
        postVideo.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                chooseFilesType = FILE_TYPE_VID
                requestAulbum()
                hindKeyBord()
                changeTopViewClickable(false)
            }
        })
        // The keyboard and overlay are reset even when goCommitCommentPost returns early for empty
        // input or a busy upload. The editor stays open and the draft is not cleared here.
        btnPostReply.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                goCommitCommentPost()
                hindKeyBord()
                changeTopViewClickable(false)
            }
        })
        // On finger-up the cursor moves to the end of the text and the dim overlay turns on.
        // Returning false lets the EditText still handle the touch itself, for focus and the
        // keyboard.
        etPostReplay.setOnTouchListener { view, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_UP) {
                val editTextLength: Int = etPostReplay.text.length
                etPostReplay.setSelection(editTextLength)
                changeTopViewClickable(true)
            }
            false
        }
        etPostReplay.afterTextChanged {
            // The text is stored trimmed, so input made only of whitespace counts as empty in
            // goCommitCommentPost.
            replyContent = it.toString().trim()
        }
        tvCommon.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                showView()
            }
        })
        flReplayPost.setOnClickListener(object : NoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                onClickListener?.onClick(v)
            }
        })
        flCollectPost.setOnClickListener(object : NoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                postLineupCollect()
            }
        })
        flLikePost.setOnClickListener(object : NoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                postLike()
            }
        })
        flSharedPost.setOnClickListener(object : NoDoubleClickListener(){
            override fun onNoDoubleClick(v: View?) {
                onClickListener?.onClick(v)
            }
        })
        // 切换为默认透明 不可点击
        changeTopViewClickable(false)
    }

    fun setCommentTypeData(commentType: Int, postId: String, needShowKeyBoard: Boolean = false, subjectId: String = "", subjectType: Int = 0, commentContent: String ="", commentUserName:String = "", firstCommentPosition: Int = 0, currentPost: JavaPostCommentBean? = null, secondCommentPosition: Int = -1){
        this.commentType = commentType
        this.currentPostId = postId
        this.subjectId = subjectId
        this.subjectType = subjectType
        this.firstCommentPosition = firstCommentPosition
        this.secondCommentPosition = secondCommentPosition
        this.currentPost = currentPost
        if (commentType == 2) {
            tvReplayPostDec.visibility = View.GONE
            if (needShowKeyBoard) {
                showView()
            }
        } else if (commentType == 3) {
            tvReplayPostDec.visibility = View.VISIBLE
            tvReplayPostDec.visibility = View.VISIBLE
            // For example, commentUserName "Ann" and commentContent "hi" give "@Ann: hi".
            tvReplayPostDec.text = "@${commentUserName}: $commentContent"
            etPostReplay.setText("")
            showView()
        } else if(commentType == 4){
            tvReplayPostDec.visibility = View.VISIBLE
            tvReplayPostDec.visibility = View.VISIBLE
            tvReplayPostDec.text = "@${commentUserName}: $commentContent"
            etPostReplay.setText("")
            showView()
        }
    }

    private fun initRecyclerAttachment() {
        adapterAttachment = object : CommonAdapter<JavaReleaseFileBean>(
            context,
            R.layout.item_java_release_reply_pic,
            mReleaseFilesListData
        ) {

            override fun convert(holder: ViewHolder, item: JavaReleaseFileBean, position: Int) {
                // The label is 1-based, so the item at position 0 shows "1".
                holder.setText(R.id.tv_item_position, "${position + 1}")
                val fileType: Int? = mReleaseFilesListData[position]?.fileType
                // Type 1 loads the image file path and hides the type and background overlays.
                // Type 2 shows the play icon over the video thumbnail. Any other type binds only
                // the index label and the delete handler.
                if(fileType == 1 ){
                    holder.setVisible(R.id.item_type, false)
                    holder.setVisible(R.id.item_bg, false)
                    GlideTools.loadImageCenterCrop(
                        mContext, mReleaseFilesListData[position]?.imageFile?.filePath,
                        holder.getView<View>(R.id.item_release_dynamic_iv) as ImageView,
                        0, -1
                    )
                }else if(fileType == 2){
                    holder.setImageDrawable(
                        R.id.item_type,
                        ResUtil.getDrawable(R.drawable.group_ic_addphoto_video_play)
                    )
                    holder.setVisible(R.id.item_type, true)
                    GlideTools.loadImageCenterCropByDefault(
                        mContext, mReleaseFilesListData[position]?.videoFile?.imagePath,
                        holder.getView<View>(R.id.item_release_dynamic_iv) as ImageView, 2,
                        R.drawable.group_bg_java_audio_default
                    )

                }
                // Removes the entry at the position captured when this item was bound, then
                // refreshes the whole strip.
                holder.setOnClickListener(R.id.iv_delete) {
                    mReleaseFilesListData.removeAt(position)
                    adapterAttachment?.notifyDataSetChanged()
                }
            }
        }
        var layoutManager: LinearLayoutManager = LinearLayoutManager(context);
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL;
        postAttachments.layoutManager = layoutManager;
        postAttachments.adapter = adapterAttachment

        adapterAttachment?.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(
                view: View,
                holder: RecyclerView.ViewHolder,
                position: Int
            ) {
                // 点击附件时预览图片或视频
                var bygroupList:List<FilesPlayBean>
                // The tapped index is checked against the list size. The whole attachment list is
                // converted so the player can page through it, and it opens at the tapped index. A
                // video opens only when its videoFile is present.
                if (mReleaseFilesListData.size > position && mReleaseFilesListData[position]?.fileType == 1) {
                    bygroupList = GroupUtils.byJavaReleaseFileToFilesPlay(mReleaseFilesListData)
                    val intent = Intent(context, FilesPlayActivity::class.java)
                    intent.putExtra("list", bygroupList as Serializable)
                    intent.putExtra("currentposition", position)
                    context.startActivity(intent)
                }

                if (mReleaseFilesListData.size > position && mReleaseFilesListData[position]?.fileType == 2) {
                    if (mReleaseFilesListData[position]?.videoFile != null) {
                        bygroupList = GroupUtils.byJavaReleaseFileToFilesPlay(mReleaseFilesListData)
                        val intent = Intent(context, FilesPlayActivity::class.java)
                        intent.putExtra("list", bygroupList as Serializable)
                        intent.putExtra("currentposition", position)
                        context.startActivity(intent)
                    }
                }
            }

            override fun onItemLongClick(
                view: View,
                holder: RecyclerView.ViewHolder,
                position: Int
            ): Boolean {
                // Returning false leaves long presses unconsumed.
                return false
            }
        })
    }

    /**
     * 判断是否允许添加附件(或者说附件是否足够)
     */
    private fun isAllowAddAttachment(fileType: Int): Boolean {
        // Returns true only when no attachment exists yet, so at most one file is allowed in
        // total. For example, with an image already added, choosing a video shows the no-mixing
        // toast and returns false, and choosing another image shows the one-image toast.
        if (mReleaseFilesListData.size > 0) {
            if (mReleaseFilesListData[0]?.fileType == fileType) {
                if (fileType == FILE_TYPE_VID) {
                    toastMsg("最多支持上传一个视频文件")
                } else {
                    toastMsg("最多支持上传一个图片文件")
                }
                return false
            } else {
                toastMsg("不允许同时添加图片、视频")
                return false
            }
        } else {
            return true
        }
    }

    /**
     * 请求相册权限
     */
    private fun requestAulbum() {
        // Both storage permissions are requested through the interceptor. Selection goes ahead
        // only when all are granted; a partial grant or a denial falls through with no action
        // here.
        val permissions: MutableList<String> = java.util.ArrayList()
        permissions.add(Permission.WRITE_EXTERNAL_STORAGE)
        permissions.add(Permission.READ_EXTERNAL_STORAGE)
        XXPermissions.with(context)
            .permission(permissions)
            .interceptor(PermissionInterceptor(PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE))
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String>, all: Boolean) {
                    if (all) {
                        if(chooseFilesType == FILE_TYPE_IMG){
                            selectAlbum()
                        }else if(chooseFilesType == FILE_TYPE_VID){
                            selectAlbumVideo()
                        }
                    }
                }
            })

    }
    /**
     * 到相册选取1张
     */
    private fun selectAlbum() {
        // The attachment limit is checked only after permission is granted, just before the picker
        // opens. Only one image can be selected.
        if (isAllowAddAttachment(chooseFilesType)) {

            val pictureParameterStyle = SelectPicParameter()
            pictureParameterStyle.maxSelectNum = 1
            pictureParameterStyle.isFreeStyleCropEnabled = true
            pictureParameterStyle.isWithAspectRatio = false
            pictureParameterStyle.isIfAllowCrop = false
            pictureParameterStyle.setGalleryMode(SelectMimeType.ofImage())
            pictureParameterStyle.selectionMode = 2
            // The view's context must be a FragmentActivity, or this cast throws.
            SelectPicUtils.selectFile(
                context as FragmentActivity,
                pictureParameterStyle,
                object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: ArrayList<LocalMedia>) {
                        // An empty result shows a failure toast. Cancelling does nothing, which
                        // keeps the current attachments.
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
        }
    }

    /**
     * 到相册选取一个视频
     */
    private fun selectAlbumVideo() {
        if (isAllowAddAttachment(chooseFilesType)) {

            val pictureParameterStyle = SelectPicParameter()
            pictureParameterStyle.maxVideoNum = 1
            pictureParameterStyle.isFreeStyleCropEnabled = true
            pictureParameterStyle.isWithAspectRatio = false
            pictureParameterStyle.selectionMode = 2
            pictureParameterStyle.setGalleryMode(SelectMimeType.ofVideo())
            pictureParameterStyle.setVideoMaxSize(200)
            pictureParameterStyle.isPreviewVideo = true
            // Uses the same activity-context precondition and limit check as selectAlbum, but
            // opens the video picker with a single video and preview turned on.
            SelectPicUtils.selectVideo(
                context as FragmentActivity,
                pictureParameterStyle,
                object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: ArrayList<LocalMedia>) {
                        if (result.size > 0) {
                            dealSelectFiles(result)
                        } else {
                            // Shows the same failure toast text as the image path when the result
                            // is empty.
                            BaseToastUtils.getInstance().showToast("图片资源获取失败")
                        }
                    }

                    override fun onCancel() {

                    }
                }
            )
        }
    }
    /**
     * 处理选取的文件 图片或者视频 本地的路径
     */
    private fun dealSelectFiles(selectList: List<LocalMedia>?) {
        // A null or empty selection is ignored. Otherwise the media are converted by GroupUtils
        // and appended in order, then the strip refreshes.
        var filesList: List<JavaReleaseFileBean>
        if (selectList != null && selectList.size > 0) {
            filesList = GroupUtils.byLocalMediaToJavaReleaseFileBeanList(selectList, context)
            mReleaseFilesListData.addAll(filesList)
            adapterAttachment?.notifyDataSetChanged()
        }
    }


    /**
     * Id of the comment being replied to. When not empty, it replaces currentPostId as the target
     * of the submitted comment.
     */
    private var subjectId: String = ""

    /**
     * 提交一级二级评论  第一步上传文件
     */
    private fun goCommitCommentPost() {
        // A submission needs either trimmed text or at least one attachment.
        if (replyContent.isEmpty() && mReleaseFilesListData.size == 0) {
            BaseToastUtils.getInstance().showToast("请填写您的评论")
            return
        }

        //判断上传附件线程是否有空闲
        if (!JavaUploadAttachmentsAndPublishUtils.getInstance().ifAllowUploadAttachmentsAndPublish()) {
            BaseToastUtils.getInstance().showToast("当前您正在发布评论，请稍后再次尝试")
            return
        }
        //查找附件的个数，并通知到评论页面刷新
        val javaReleaseFileBeanList = ArrayList<JavaReleaseFileBean>()
        // Entries with fileType 0 are left out. The new list is a separate instance, so later
        // clearing mReleaseFilesListData does not empty what was handed over.
        for (i in mReleaseFilesListData.indices) {
            if (0 != mReleaseFilesListData[i].fileType) {
                mReleaseFilesListData[i].let {
                    javaReleaseFileBeanList.add(it)
                }
            }
        }

        var originalString = currentPostId.toString()
        // For example, a reply opened from a click event has subjectType 3 and sends 3. A post
        // comment after resetLayout has subjectType 0 and sends subType from setDetailId.
        val fileType = if (subjectType > 0) {
            subjectType
        } else {
            subType
        }

        // For example, replying to a first-level comment sends that comment's id as subjectId; a
        // plain post comment has an empty subjectId and sends currentPostId.
        val commentPostId =if(subjectId.isNotEmpty()){
            subjectId
        }else{
            originalString
        }

        // The utility receives a separate bean built by deepCopy instead of the instance held by
        // the comment list. It is null when no comment is targeted.
        val copiedPost =  currentPost?.let { deepCopy(it) }
        JavaUploadAttachmentsAndPublishUtils.getInstance().startUploadAttachmentsAndComment(
            context,
            commentType,
            javaReleaseFileBeanList,
            replyContent,
            commentPostId,
            fileType,
            firstCommentPosition,
            secondCommentPosition,
            copiedPost
        )
    }

    /**
     * Builds a new bean field by field. userInfo and each attachment go through their own copy(),
     * and sub-comments are copied recursively to any depth. A null sub-comment list becomes an
     * empty mutable list, and a null or empty attachment list becomes a fresh empty mutable list,
     * so the result never holds null lists.
     */
    fun deepCopy(original: JavaPostCommentBean): JavaPostCommentBean {
        val bean = JavaPostCommentBean()
        bean.commentType = original.commentType
        bean.userId = original.userId
        bean.userInfo = original.userInfo?.copy()
        bean.commentId = original.commentId
        bean.content = original.content
        bean.showTime = original.showTime
        bean.createTime = original.createTime
        bean.likeCount = original.likeCount
        bean.replyUserId = original.replyUserId
        bean.replyUserName = original.replyUserName
        bean.reply = original.reply
        bean.subCommentCount = original.subCommentCount

        // 处理嵌套列表的深拷贝
        bean.subCommentInfoList = (original.subCommentInfoList ?: emptyList()).map { deepCopy(it) }.toMutableList()

        bean.isLike = original.isLike
        bean.subPage = original.subPage
        bean.subLastId = original.subLastId

        // 处理附件列表的深拷贝
        bean.attachmentInfoList = original.attachmentInfoList?.takeIf { it.isNotEmpty() }?.map { it.copy() }?.toMutableList() ?: mutableListOf()
        return bean
    }



    private fun toastMsg(str: String) {
        BaseToastUtils.getInstance().showToast(str)
    }

    private fun hindKeyBord() {
        KeyboardUtils.hideSoftInput(etPostReplay)
    }

    private fun showKeyBord() {
        KeyboardUtils.showSoftInput(etPostReplay)
    }

    // 改变上方的透明view 能否接收点击事件，1：点击的话，就结束编辑 隐藏键盘 ，2：允许评论上方的内容滑动
    fun changeTopViewClickable(isCanClick: Boolean) {
        // True makes the overlay clickable with the group_bg_33000000 background, so a tap ends
        // editing through resetLayout. False makes it transparent and unclickable, so touches pass
        // through to the content above.
        placeHolderView.isClickable = isCanClick
        placeHolderView.setBackgroundColor(if (isCanClick) ResUtil.getColor(R.color.group_bg_33000000) else ResUtil.getColor(R.color.group_transparent))
    }

    /**
     * 点击其他空白区域隐藏输入框和键盘
     */
    fun resetLayout() {
        hindKeyBord()
        changeTopViewClickable(false)
        etPostReplay.setText("")
        replyContent = ""
        mReleaseFilesListData.clear()
        adapterAttachment?.notifyDataSetChanged()
        setCommentTypeData(2, currentPostId, false, currentPost = currentPost)
        clBottomEditLayout.visibility = View.GONE
        clBottomShowBtn.visibility = View.VISIBLE
    }

    // 外部清除焦点
    fun clearEditFocus() {
        etPostReplay.clearFocus()
    }


    /**
     * Delivered on the main thread. Only the "addComment" message counts; the label stops at
     * "99+", so 99 shows "99" and 100 shows "99+".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventTagBeanMessage(event: BaseEvenTagBean?) {
        if (event != null) {
            val eventMessage = event.messageStr
            if (!TextUtils.isEmpty(eventMessage)) {
                if (eventMessage == "addComment") {
                    // 对分贴的评论
                    commentCount++
                    tvReplayPost.setText(if (commentCount > 99) "99+" else "$commentCount")
                }
            }
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventTagBeanMessage(event: JavaEventPostCommentViewClick?) {
        if (event != null && event.clickType !=0 && event.javaPostBean != null) {
            val javaCommentsBeanParam = event.javaPostBean
            val commentPostionInAdapter = event.firstCommentPosition
            val secondPostionParam = event.secondCommentPosition
            val clickType = event.clickType // 1:点击评论 2:点击一级子评论回复 3:点击二级子评论回复
            if (clickType == 1) { //对分贴评论  1
                // Re-targets the post itself. currentPost is passed back so the previous comment
                // bean stays stored.
                setCommentTypeData(2, currentPostId, true, currentPost = currentPost)
            } else if (clickType == 2) { //对一级评论回复 3

                val replyName = javaCommentsBeanParam?.userInfo?.nickName


                // Targets the clicked first-level comment: its id becomes subjectId, subjectType
                // is 3, its author and text form the quoted line, and secondCommentPosition is -1.
                setCommentTypeData(
                    3,
                    currentPostId,
                    true,
                    javaCommentsBeanParam?.commentId ?: "",
                    3,
                    javaCommentsBeanParam?.content ?: "",
                    replyName ?: "",
                    commentPostionInAdapter,
                    javaCommentsBeanParam,
                    -1
                )
            } else if (clickType == 3) { //对二级评论回复  4
                val replyName = javaCommentsBeanParam?.userInfo?.nickName
                // secondCommentPosition must be a valid index into the parent's sub-comment list,
                // or get throws. The quoted line and subjectId come from the second-level comment,
                // while currentPost stays the first-level parent.
                val secondCommentInfo =
                    javaCommentsBeanParam?.subCommentInfoList?.get(secondPostionParam)
                setCommentTypeData(
                    4,
                    currentPostId,
                    true,
                    secondCommentInfo?.commentId ?: "",
                    3,
                    secondCommentInfo?.content ?: "",
                    secondCommentInfo?.userInfo?.nickName ?: "",
                    commentPostionInAdapter,
                    javaCommentsBeanParam,
                    secondPostionParam
                )
            }
        }
    }
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Unregistering on detach stops the bus from holding and calling this view; onAttachedToWindow
     * registers again if the view comes back.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }


    /**
     * 展示评论的 bottom 编辑布局
     */
    fun showView() {
        // Opens the editor, moves the cursor to the end of any kept draft, turns on the dim
        // overlay, and then shows the keyboard.
        clBottomEditLayout.visibility = View.VISIBLE
        clBottomShowBtn.visibility = View.GONE

        val editTextLength: Int = etPostReplay.text.length
        etPostReplay.setSelection(editTextLength)
        changeTopViewClickable(true)

        showKeyBord()
    }

    /**
     * Only the first element is used, and an empty list changes nothing. isLike is true only when
     * the bean's value is 1. The collect state is not touched here.
     */
    fun setPostData(bean: List<JavaPostBean>){
        if(bean.isNotEmpty()){
            val postBean = bean[0]
            tvReplayPost.text = postBean.commentCount.toString()
            tvLikePost.text = postBean.likeCount.toString()

            commentCount = postBean.commentCount
            likeCount = postBean.likeCount
            isLike = postBean.isLike == 1
            tvLikePost.setTextColor(ResUtil.getColor(if (isLike) R.color.group_color_ff597a else R.color.group_color_97a3b4))
            ivLikePost.setImageResource(if (isLike) R.drawable.group_ic_perfect_click_txc else R.drawable.group_ic_perfect_txc)
        }
    }

    /**
     * The labels show the preformatted *Value strings, while the numeric fields seed the counters
     * that the toggles later change.
     */
    fun setLineUpData(lineupCountInfo: LineupCountInfo){
        tvReplayPost.text = lineupCountInfo.commentCountValue
        tvCollectPost.text = lineupCountInfo.collectCountValue

        commentCount = lineupCountInfo.commentCount
        collectCount = lineupCountInfo.collectCount
        isFavs = lineupCountInfo.isFavs
        tvCollectPost.setTextColor(ResUtil.getColor(if (isFavs) R.color.group_color_ff597a else R.color.group_color_97a3b4))
        ivCollectPost.setImageResource(if (isFavs) R.drawable.group_ic_post_collect_txc else R.drawable.group_ic_post_collect_default_txc)

    }

    fun setOnChildClickListener(onClickListener: OnClickListener) {
        this.onClickListener = onClickListener
    }

    /**
     * subType 1 shows collect and hides like. subType 2 shows only like and also hides share. Any
     * other value shows like and hides collect, and share is left as it was in cases 1 and 3.
     */
    fun setDetailId(mLineupId: String, subjectType:Int){
        currentPostId = mLineupId
        subType = subjectType
        if (subType == 1){
            // 显示收藏 icon
            flCollectPost.visibility = View.VISIBLE
            flLikePost.visibility = View.GONE
        }else if (subType == 2){
            // 只有赞 icon
            flCollectPost.visibility = View.GONE
            flLikePost.visibility = View.VISIBLE
            flSharedPost.visibility = View.GONE
        }else{
            flCollectPost.visibility = View.GONE
            flLikePost.visibility = View.VISIBLE
        }
    }

    @SuppressLint("CheckResult")
    private fun postLineupCollect() {
        val service = CommonServiceFactory.getInstance().createCommonService(GroupService::class.java)
        // Sends 2 when the post is already collected and 1 otherwise. For example, with
        // collectCount 5 and isFavs false, a response with code 0 sets isFavs to true and the
        // count to 6.
        service.lineupCollect(currentPostId, if (isFavs) 2 else 1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<ErrorMsgV2Bean>() {
                override fun onNext(errorMsgV2Bean: ErrorMsgV2Bean) {
                    super.onNext(errorMsgV2Bean)
                    if (errorMsgV2Bean.code == 0) {
                        isFavs = !isFavs
                        collectCount = if (isFavs)(collectCount + 1) else (collectCount - 1)

                        if (isFavs) {
                            ivCollectPost.setImageResource(R.drawable.group_txc_collect_anim)
                            // The drawable is read in a posted runnable, after setImageResource
                            // has taken effect. A loop count of 1 makes the animation play once.
                            ivCollectPost.post{
                                val drawable = ivCollectPost.drawable
                                // 仅当使用的是android-gif-drawable库时，可以这样设置循环次数
                                if (drawable is GifDrawable) {
                                    drawable.setLoopCount(1)
                                }
                            }
                        }else{
                            // In this branch isFavs is false, so this always picks the default
                            // icon.
                            ivCollectPost.setImageResource(if (isFavs) R.drawable.group_ic_post_collect_txc else R.drawable.group_ic_post_collect_default_txc)
                        }

                        tvCollectPost.setTextColor(ResUtil.getColor(if (isFavs) R.color.group_color_ff597a else R.color.group_color_97a3b4))
                        tvCollectPost.text = "$collectCount"
                        BaseToastUtils.getInstance().showToast(if (isFavs) "已收藏" else "已取消收藏")
                    } else {
                        // On a non-zero code, isFavs has not been flipped, so the fallback text
                        // names the action that was attempted. A message from the server takes
                        // priority.
                        BaseToastUtils.getInstance().showToast(if (!TextUtils.isEmpty(errorMsgV2Bean.message)) errorMsgV2Bean.message else if (isFavs) "取消收藏失败" else "收藏失败")
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast(if (isFavs) "取消收藏失败" else "收藏失败")
                }
            })
    }
    private fun postLike(){
        // Sends 0 when already liked and 1 otherwise. On success the flag flips and the count
        // changes by one; for example, 10 while liked becomes 9. The status value is not used, and
        // nothing here handles a failure.
        NetUtils.likePost(2, if (isLike) 0 else 1, currentPostId, object : LikeSuccessInter {
            override fun likeSuccess(status: Int) {
                isLike = !isLike
                likeCount = if (isLike)(likeCount + 1) else (likeCount - 1)

                if (isLike) {
                    ivLikePost.setImageResource(R.drawable.group_txc_perfect_anim)
                    ivLikePost.post{
                        val drawable = ivLikePost.drawable
                        // 仅当使用的是android-gif-drawable库时，可以这样设置循环次数
                        if (drawable is GifDrawable) {
                            drawable.setLoopCount(1)
                        }
                    }
                }else{
                    ivLikePost.setImageResource(if (isLike) R.drawable.group_ic_perfect_click_txc else R.drawable.group_ic_perfect_txc)
                }

                tvLikePost.setTextColor(ResUtil.getColor(if (isLike) R.color.group_color_ff597a else R.color.group_color_97a3b4))
                tvLikePost.text = "$likeCount"
            }
        })
    }

}
