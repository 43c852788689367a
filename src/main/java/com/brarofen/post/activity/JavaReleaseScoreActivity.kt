/*
 * Screen for publishing a score target, made of a name, an optional description and one avatar
 * image. Tapping the image first requests storage permissions. Once they are granted, a
 * single-image picker opens, and its result replaces mReleaseFilesListData and is previewed in
 * ivPic. The release button reads that same list and hands it, together with the trimmed texts and
 * tabId, to the shared JavaUploadAttachmentsAndPublishUtils instance. It then closes the screen.
 */
package com.brarofen.post.activity

import android.Manifest
import android.content.Intent
import android.text.TextUtils
import android.view.View

import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.brarofen.android.ui.base.BaseBindingActivity
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.permission.PermissionDesConstant
import com.brarofen.android.uitl.permission.PermissionInterceptor
import com.brarofen.android.uitl.selectpic.SelectPicParameter
import com.brarofen.android.uitl.selectpic.SelectPicUtils
import com.brarofen.commonnet.DomainManager
import com.brarofen.group.R
import com.brarofen.group.databinding.ActivityJavaReleaseScoreBinding
import com.brarofen.group.utils.ARouterUtil
import com.brarofen.group.utils.GroupUtils
import com.brarofen.post.bean.JavaReleaseFileBean
import com.brarofen.post.utils.JavaUploadAttachmentsAndPublishUtils

// 发布评分
class JavaReleaseScoreActivity : BaseBindingActivity<ActivityJavaReleaseScoreBinding>() {

    /**
     * Starts at 0 and becomes -1 when the intent has no "tabId" extra; it is passed unchanged as
     * the last argument of uploadPublish.
     */
    private var tabId = 0 // 标签id

    /**
     * Filled only by the picker callback and read by the release button; each new non-empty
     * selection replaces the previous one.
     */
    private val mReleaseFilesListData: ArrayList<JavaReleaseFileBean> = ArrayList()// 发布头像


    override fun setUpView() {
        setCurrentBarType(1)
        // getIntent() is platform-typed, so it is read into a nullable value and only used when
        // present.
        val intent: Intent? = getIntent()
        if (intent != null) {
            tabId = intent.getIntExtra("tabId", -1)
        }
        // 不显示更多
        binding.topLayout.setMoreViewShow(false)
        // 右侧过不显示
        binding.topLayout.setRightTextViewShow(false)
        binding.topLayout.setTitle("添加评分对象")
    }

    override fun observeState() {


    }

    /**
     * Both external-storage permissions are requested together, with the interceptor showing the
     * storage description; the album opens only when all are granted, and a partial grant does
     * nothing.
     */
    private fun requestAulbum() {
        var allPermission: MutableList<String> = ArrayList()
        allPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        allPermission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        XXPermissions.with(this).permission(allPermission)
            .interceptor(PermissionInterceptor(PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE))
            .request { permissions: MutableList<String?>?, allGranted: Boolean ->
                if (allGranted) {
                    selectAlbum()
                }
            }
    }

    // 选择相册
    private fun selectAlbum() {
        // One image only, images only, and no cropping.
        val mSelectPicParameter = SelectPicParameter()
        mSelectPicParameter.setMaxSelectNum(1)
        mSelectPicParameter.setFreeStyleCropEnabled(true)
        mSelectPicParameter.setWithAspectRatio(false)
        mSelectPicParameter.setIfAllowCrop(false)
        mSelectPicParameter.setGalleryMode(SelectMimeType.ofImage())
        // 单选
        mSelectPicParameter.setSelectionMode(
            1
        )
        SelectPicUtils.selectFile(
            this, mSelectPicParameter,
            object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(originalCameraList: ArrayList<LocalMedia>) {

                    // An empty picker result shows the failure toast and leaves the earlier
                    // selection in place.
                    if (originalCameraList.size > 0) {

                        val releaseFilesListData =
                            GroupUtils.byLocalMediaToJavaReleaseFileBeanList(
                                originalCameraList, this@JavaReleaseScoreActivity
                            )

                        // The list is only replaced when the conversion yields at least one entry;
                        // otherwise the previous image and preview stay.
                        if (releaseFilesListData.size > 0) {
                            mReleaseFilesListData.clear()
                            mReleaseFilesListData.addAll(releaseFilesListData)

                            // Previews the first converted file's path, with the add-picture
                            // drawable used as the default image.
                            GlideTools.loadImageCenterCropByDefault(
                                this@JavaReleaseScoreActivity,
                                releaseFilesListData[0]?.imageFile?.filePath,
                                binding.ivPic,
                                2,
                                R.drawable.group_ic_java_publish_addpic
                            )
                        }

                    } else {
                        BaseToastUtils.getInstance().showToast("图片资源获取失败")
                    }
                }

                // Cancelling the picker keeps whatever was selected before.
                override fun onCancel() {

                }
            })
    }

    override fun setUpListener() {

        // 评分说明
        binding.ivExplain.setOnClickListener(View.OnClickListener {
            // The explanation page URL is the domain returned for "BASE_URL_Y" with
            // "txcScoreExplanation" appended.
            val scoreUrl =
                DomainManager.fetchDomainUrl("BASE_URL_Y").toString() + "txcScoreExplanation"
            val chatRoomService = ARouterUtil.navigationChatRoomService()
            // If no chat room service is returned, the tap does nothing.
            chatRoomService?.startWebActivity(scoreUrl, false)
        })

        //选择封面
        binding.ivPic.setOnClickListener(View.OnClickListener {
            requestAulbum()
        })

        // 发布
        binding.tvRelease.setOnClickListener(View.OnClickListener {

            // This trim removes every character up to and including the space character from both
            // ends, while the description below uses the default whitespace trim.
            val scoreName =
                binding.etContentEdit.getText().toString().trim { it <= ' ' }
            val scoreDesc =
                binding.etDescEdit.getText()
                    .toString().trim()

            // The name is required, and the avatar is checked next; each check shows its toast and
            // stops the publish.
            if (TextUtils.isEmpty(scoreName)) {
                BaseToastUtils.getInstance().showToast("输入评分对象名称（最多30个字）")
                return@OnClickListener
            }

            if (mReleaseFilesListData.size == 0) {
                BaseToastUtils.getInstance().showToast("请添加评分对象的头像")
                return@OnClickListener
            }

            // The shared uploader reports whether a publish is already running, so only one
            // publish can be in progress at a time.
            if (!JavaUploadAttachmentsAndPublishUtils.getInstance().ifAllowUploadAttachmentsAndPublish()) {
                BaseToastUtils.getInstance().showToast("当前您正在发布中，请稍后再次尝试")
                return@OnClickListener
            }

            JavaUploadAttachmentsAndPublishUtils.getInstance().uploadPublish(
                this, 4, mReleaseFilesListData,
                scoreName, scoreDesc, "1", "", -1, tabId
            )

            // The activity closes as soon as uploadPublish returns, and nothing here reports the
            // publish result.
            finish()
        })


    }
}
