/*
 * Shows a popup where the user writes comment text, may attach one image and sets a star rating
 * for a post, then passes the comment to the shared upload-and-publish utility. Publishing is
 * asynchronous, so the popup stays open and listens on EventBus while shown. When a matching
 * publish event arrives, it reports a changed star count to the caller and closes. Image picking
 * runs from the storage permission request to the picker into mReleaseFilesListData, which the
 * commit click then sends.
 */
package com.brarofen.post.pop

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.KeyboardUtils
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.permission.PermissionDesConstant
import com.brarofen.android.uitl.permission.PermissionInterceptor
import com.brarofen.android.uitl.selectpic.SelectPicParameter
import com.brarofen.android.uitl.selectpic.SelectPicUtils
import com.brarofen.android.widget.ratingbar.XLHRatingBar
import com.brarofen.group.R
import com.brarofen.group.bean.EvenReleseBean
import com.brarofen.group.utils.GroupUtils
import com.brarofen.post.bean.JavaPostBean
import com.brarofen.post.bean.JavaReleaseFileBean
import com.brarofen.post.utils.JavaUploadAttachmentsAndPublishUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import razerdp.basepopup.BasePopupWindow

/**
 * Describe:输入评论内容PopupWindow
 */
class PostScoreInputPop(private val context :Context,private val scoreObject :JavaPostBean,private val callBack :ClickBack? = null):BasePopupWindow(context) {

    /**
     * Starts from the post's existing selfStar and then tracks the rating bar, so it always holds
     * the star count currently shown.
     */
    private var scoreStar =0
    private lateinit var ivPic :ImageView
    private lateinit var etInput :EditText
    /**
     * Holds at most the latest picked image; it stays empty if nothing was picked, and an empty
     * list is still passed to the upload call.
     */
    private val mReleaseFilesListData = arrayListOf<JavaReleaseFileBean>()

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        val ivAvatar = findViewById<ImageView>(R.id.ivAvatar)
        val tvUserName = findViewById<TextView>(R.id.tvUserName)
        val starView = findViewById<XLHRatingBar>(R.id.starView)
        val tvCommit = findViewById<TextView>(R.id.tvCommit)
        val releaseIvPic =findViewById<ImageView>(R.id.releaseIvPic)
        val llEdit =findViewById<View>(R.id.llEdit)
        ivPic =findViewById<ImageView>(R.id.ivPic)
        etInput =findViewById<EditText>(R.id.etInput)
        ivPic.visibility =View.GONE

        // The header image is the first attachment's coverUrl; a null or empty attachment list
        // gives an empty URL instead.
        GlideTools.loadImageCenterCrop(context, scoreObject.attachments?.let{
            if (it.isNotEmpty()) it[0].coverUrl else ""
        }?:"",ivAvatar,1,-1)
        tvUserName.text =scoreObject.postTitle?: ""
        // A post with no score, or a score with no selfStar, starts at 0 stars.
        scoreStar =scoreObject.score?.selfStar?:0
        starView.setCountSelected(scoreStar)
        starView.setOnRatingChangeListener { ratingCount ->
            scoreStar =ratingCount
        }

        tvCommit.setOnClickListener {
            val commitContent =etInput.text.toString()
            // Blank text is rejected before the busy check, so an empty comment never reaches the
            // uploader.
            if (TextUtils.isEmpty(commitContent)){
                BaseToastUtils.getInstance().showToast("请输入评论内容")
                return@setOnClickListener
            }
            // The upload utility reports whether another publish is still running; if one is, the
            // click only shows a toast and the comment is not queued.
            if (!JavaUploadAttachmentsAndPublishUtils.getInstance().ifAllowUploadAttachmentsAndPublish()) {
                BaseToastUtils.getInstance().showToast("当前您正在发布中，请稍后再次尝试")
                return@setOnClickListener
            }
            //发布评论
            JavaUploadAttachmentsAndPublishUtils.getInstance().uploadPostAttachments(
                context,2,mReleaseFilesListData,commitContent,
                scoreObject.postCommentId,0,0,0)
        }

        //选择图片
        releaseIvPic.setOnClickListener {
            // The keyboard is hidden before the permission request and the picker appear on top of
            // the popup.
            KeyboardUtils.hideSoftInput(etInput)
            requestAulbum()
        }

        llEdit.setOnClickListener {
            KeyboardUtils.showSoftInput(etInput)
        }
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.pop_layout_socre_input)
    }

    /**
     * Asks for both storage permissions through the shared interceptor; the album opens only when
     * every permission is granted, and a denial ends silently here.
     */
    private fun requestAulbum() {
        val list = ArrayList<String>()
        list.add(Permission.WRITE_EXTERNAL_STORAGE)
        list.add(Permission.READ_EXTERNAL_STORAGE)
        XXPermissions.with(context)
            .permission(list)
            .interceptor(PermissionInterceptor(PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE))
            .request { permissions, allGranted ->
                if (allGranted) {
                    selectAlbum()
                }
            }
    }

    private fun selectAlbum() {
        // Needs an Activity to launch the picker; with any other Context the tap does nothing.
        if (context is Activity) {
            val selectPicParameter = SelectPicParameter()
            // Configures a single-image, image-only selection with cropping turned off.
            selectPicParameter.setMaxSelectNum(1)
            selectPicParameter.setFreeStyleCropEnabled(true)
            selectPicParameter.setWithAspectRatio(false)
            selectPicParameter.setIfAllowCrop(false) //不使用裁剪功能
            selectPicParameter.setGalleryMode(SelectMimeType.ofImage())
            selectPicParameter.setSelectionMode(SelectModeConfig.SINGLE)
            SelectPicUtils.selectFile(context,selectPicParameter,object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    if (result.size > 0) {
                        val filesList = GroupUtils.byLocalMediaToJavaReleaseFileBeanList(result,context)
                        if (filesList.size>0){
                            // Clearing first replaces an earlier pick rather than appending, so
                            // repeated picks still send one image.
                            mReleaseFilesListData.clear()
                            mReleaseFilesListData.addAll(filesList)
                            GlideTools.loadImageCenterCropByDefault(context,filesList[0]?.imageFile?.filePath,ivPic,2,com.brarofen.android.R.color.base_transparent)
                            ivPic.visibility = View.VISIBLE
                        }
                    } else {
                        // An empty result shows a failure toast, while a cancel in onCancel is
                        // ignored.
                        BaseToastUtils.getInstance().showToast("图片资源获取失败")
                    }
                }
                override fun onCancel() {}
            })
        }
    }

    override fun showPopupWindow() {
        super.showPopupWindow()
        // The isRegistered guard prevents a double registration when the popup is shown again
        // without being dismissed.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onDismiss() {
        super.onDismiss()
        // Unregistering on dismiss pairs with the registration in showPopupWindow, so publish
        // events reach this popup only while it is visible.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }

    /**
     * 接收eventBus的通知
     * @param msg 当前传递的消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventTagBeanMessage(msg: EvenReleseBean?) {
        if (msg != null) {
            // Only event code 70019 is handled; every other code is ignored.
            if (msg.evenCode == 70019){
                // The published first-level comment: even70019 for a comment carries it as
                // javaPostCommentBean (javaPostBean is only set for a published post).
                val pageScoreObject=msg.javaPostCommentBean
                val layoutType=msg.layout_type
                // Reacts only when the comment bean is present and layout_type equals 2.
                if (pageScoreObject!=null && layoutType >= 1 && layoutType == 2){
                    //打分有变化时回调更新顶部打分
                    if (scoreObject.score ==null || scoreObject.score!!.selfStar!=scoreStar){
                        // Fires only if the post had no score before or the chosen star differs
                        // from its original selfStar. For example, an original 3 and a pick of 3
                        // skips the callback, but the popup still dismisses.
                        callBack?.addCommitSuccess(scoreStar)
                    }
                    dismiss()
                }
            }
        }
    }

    /**
     * 回调评论添加成功
     */
    interface ClickBack {
        /**
         * Receives the star count that was selected when the publish event arrived.
         */
        fun addCommitSuccess(starCount:Int)
    }
}
