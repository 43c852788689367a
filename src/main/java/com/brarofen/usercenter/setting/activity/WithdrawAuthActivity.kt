/*
 * Lets the user pick ID photos for withdrawal verification, upload them to Alibaba Cloud OSS, and
 * submit the resulting URLs to the server. On start it reads the mode from the intent, shows
 * either the front and back rows (mode 1) or the hand-held row, and loads the current review
 * state; while that state is -1001, picking and submitting are blocked. Submitting checks the
 * picked paths and then runs a fixed chain: ossToken builds a client from STS credentials,
 * startUpload(false) queues the three paths, upImg uploads them one at a time into ossImgList, and
 * clickSubmit sends the three URLs. A modal dialog stays up across the chain, and each failure
 * point closes it with a toast.
 */
package com.brarofen.usercenter.setting.activity

import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.OSSLog
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.brarofen.android.ui.base.BaseBindingActivity
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.toastShort
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.TimeUtils
import com.brarofen.android.uitl.permission.PermissionDesConstant
import com.brarofen.android.uitl.permission.PermissionInterceptor
import com.brarofen.android.uitl.selectpic.SelectPicUtils
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.DomainManager
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.commonnet.model.RespNoData
import com.brarofen.usercenter.ApiUserCenterService
import com.brarofen.usercenter.R
import com.brarofen.usercenter.databinding.UcActivityWithdrawAuthBinding
import com.brarofen.usercenter.mine.entity.OssTokenBean
import com.brarofen.usercenter.setting.entity.ShenFenInfoBean
import java.io.File
import java.util.UUID

/**
 * 提现认证
 */
class WithdrawAuthActivity : BaseBindingActivity<UcActivityWithdrawAuthBinding>() {

    /**
     * Set on any reply before its error_code is checked, so once a reply arrives ifAllowClickAble
     * stops blocking on it even when the code is non-zero.
     */
    private var mShenFenInfoBean: ShenFenInfoBean? = null
    /**
     * Local paths of the picked front, back and hand-held photos, filled by selectPicture for
     * request codes 2113, 2114 and 2115; each is null until picked and is kept across submits.
     */
    private var path1: String? = null
    private var path2: String? = null
    private var path3: String? = null
    /**
     * The starting -2 is simply a value other than -1001, so before the query returns, only the
     * missing bean keeps clicks blocked.
     */
    private var tagStatus = -2 // -1001:正在审核
    /**
     * Server copies of the saved identity data; of these, only the three image URLs are shown, and
     * only while under review.
     */
    private var name: String? = null
    private var idCard: String? = null
    private var idCardTop: String? = null
    private var idCardBack: String? = null
    private var iDCardHand: String? = null

    /**
     * 查询身份证认证信息
     */
    private fun idCardsInfo() {
        // Called once from setUpView; the reply decides both which images are shown and whether
        // the submit button is enabled.
        ApiUserCenterService.getService()
            .queryWithdrawIdCardInfo()
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<ShenFenInfoBean>() {
                override fun onNext(shenFenInfoBean: ShenFenInfoBean) {
                    super.onNext(shenFenInfoBean)
                    mShenFenInfoBean = shenFenInfoBean
                    if (shenFenInfoBean.error_code == 0) {
                        name = shenFenInfoBean.data.name
                        idCard = shenFenInfoBean.data.getIDCard()
                        idCardTop = shenFenInfoBean.data.getIDCard_Top()
                        idCardBack = shenFenInfoBean.data.getIDCard_Back()
                        iDCardHand = shenFenInfoBean.data.getIDCard_Hand()
                        tagStatus = shenFenInfoBean.data.getIDcard_nohand_arcrank().toInt()

                        // Under review, the saved server images are shown and submit is dimmed and
                        // disabled; otherwise upload placeholders replace any previews and submit
                        // is enabled, though the picked paths themselves are not cleared.
                        if (tagStatus == -1001) {
                            binding.tvCommit.text = "正在审核中"
                            clickAbleTop(false)
                            binding.ivIdCardFront.loadCropRectImg(idCardTop)
                            binding.ivIdCardBack.loadCropRectImg(idCardBack)
                            binding.ivIdCardHand.loadCropRectImg(iDCardHand)
                        } else {
                            binding.ivIdCardFront.setImageResource(R.drawable.uc_ic_id_card_front_upload)
                            binding.ivIdCardBack.setImageResource(R.drawable.uc_ic_id_card_back_upload)
                            binding.ivIdCardHand.setImageResource(R.drawable.uc_ic_id_card_hand_upload)
                            clickAbleTop(true)
                        }
                    }
                }

                // Errors go only to the base observer; with no bean loaded, the rows and submit
                // stay locked by ifAllowClickAble.
                override fun onError(e: Throwable) {
                    super.onError(e)
                }
            })
    }

    /**
     * 图片选择
     */
    private fun selectPicture(requestCode: Int) {
        // requestCode is not handed to the picker; it only chooses which path field and preview
        // receive the first picked item.
        SelectPicUtils.selectPicByAvator(
            this,
            null,
            object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    if (result != null && result.size > 0) {
                        // The picker can return after the activity is gone, and then the binding
                        // must not be touched.
                        if (isDestroyed) {
                            return
                        }
                        val selectPicPath = SelectPicUtils.getResultPicPath(result[0], this@WithdrawAuthActivity)
                        // 2113 is front, 2114 back and 2115 hand-held; any other code drops the
                        // pick silently.
                        if (requestCode == 2113) {
                            path1 = selectPicPath
                            binding.ivIdCardFront.loadCropRectImg(path1)
                        } else if (requestCode == 2114) {
                            path2 = selectPicPath
                            binding.ivIdCardBack.loadCropRectImg(path2)
                        } else if (requestCode == 2115) {
                            path3 = selectPicPath
                            binding.ivIdCardHand.loadCropRectImg(path3)
                        }
                        return
                    }
                    // Reached only for a null or empty result; cancelling goes to onCancel, which
                    // keeps the previous pick.
                    this@WithdrawAuthActivity.toastShort("没有数据")
                }

                override fun onCancel() {}
            }
        )
    }

    /**
     * 返回为正在审核中不能点击
     */
    private fun clickAbleTop(boo: Boolean) {
        // Sets both enabled and clickable, and dims to half opacity as the visual cue when locked.
        binding.tvCommit.isEnabled = boo
        binding.tvCommit.isClickable = boo
        if (boo) {
            binding.tvCommit.alpha = 1f
        } else {
            binding.tvCommit.alpha = 0.5f
        }
    }

    /**
     * Recreated with a fresh token on each submit.
     */
    private var oss: OSSClient? = null

    /**
     * 获取 OSS 凭证并创建客户端
     */
    private fun ossToken() {
        // Each submit fetches new STS credentials here and replaces oss before any upload starts.
        ApiUserCenterService.getService()
            .getOssToken()
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseResp<OssTokenBean>>() {
                override fun onNext(ossFileBean: BaseResp<OssTokenBean>) {
                    super.onNext(ossFileBean)
                    // Only code 0 carries usable credentials; any other code, or a network error,
                    // ends the chain and closes the dialog opened by startUpload.
                    if (ossFileBean.code == 0) {
                        val credentialProvider: OSSCredentialProvider = OSSStsTokenCredentialProvider(
                            ossFileBean.data.accessKeyId, ossFileBean.data.accessKeySecret,
                            ossFileBean.data.securityToken
                        ) //从服务创建STS凭证。
                        // The client uses 15 s connect and socket timeouts, up to 9 concurrent
                        // requests and 2 retries per failed request.
                        val conf = ClientConfiguration()
                        conf.connectionTimeout = 15 * 1000
                        conf.socketTimeout = 15 * 1000
                        conf.maxConcurrentRequest = 9
                        conf.maxErrorRetry = 2
                        // Turns on the OSS SDK's own logging for every client built here.
                        OSSLog.enableLog()
                        oss = OSSClient(
                            applicationContext,
                            DomainManager.localUrl("OSS", endpoint),
                            credentialProvider,
                            conf
                        )
                        // With oss now set and checked false, startUpload skips validation and the
                        // token fetch and goes straight to the upload queue.
                        startUpload(false)
                    } else {
                        CommonDialog.cancelDialog()
                        BaseToastUtils.getInstance().showToast("视频上传失败")
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    CommonDialog.cancelDialog()
                    BaseToastUtils.getInstance().showToast("视频上传失败")
                }
            })
    }

    /**
     * Paths still waiting to upload, taken from the front by upImg.
     */
    private val localImagePaths: MutableList<String?> = ArrayList()
    /**
     * Result URLs in order front, back, hand-held, with empty strings for skipped photos;
     * clickSubmit takes its three arguments from here.
     */
    private val ossImgList: MutableList<String> = ArrayList()
    /**
     * Uploads one file under userimg/<year-month>/<random UUID>. Each success starts the next
     * queued upload, so the files go one at a time and keep their order. A photo that was not
     * picked (one this mode does not ask for) goes to the server as an empty URL in its place.
     */
    private fun upImg(path: String?) {
        // When nothing is queued, this skip branch calls clickSubmit directly, without the size
        // check used after a real upload.
        if (TextUtils.isEmpty(path)) {
            ossImgList.add("")
            if (localImagePaths.size > 0) upImg(localImagePaths.removeAt(0)) else clickSubmit()
            return
        }
        // Objects are grouped by the current year-month, and the random UUID keeps two uploads
        // from sharing a key.
        val dir = "userimg/" + TimeUtils.getCurrentYearMonth()
        val objectKey = dir + "/" + UUID.randomUUID()
        val put = PutObjectRequest(bucketName, objectKey, path)
        // The non-null assertion relies on startUpload(false) being reached only from ossToken,
        // right after oss is assigned.
        oss!!.asyncPutObject(put, object : OSSCompletedCallback<PutObjectRequest?, PutObjectResult?> {
            override fun onSuccess(requst: PutObjectRequest?, result: PutObjectResult?) {
                val fileKey = requst!!.objectKey
                if (!TextUtils.isEmpty(fileKey)) {
                    // Makes the bucket a subdomain of the endpoint: the scheme in endpoint becomes
                    // a dot, giving scheme, bucket name, dot, endpoint host, slash and object key,
                    // which then goes through DomainManager.localUrl.
                    ossImgList.add(ossImgList.size, DomainManager.localUrl("OSS", "https://" + bucketName + endpoint.replace("https://", ".") + File.separator + fileKey))
                    if (localImagePaths.size > 0) {
                        upImg(localImagePaths.removeAt(0))
                    } else {
                        // Mode 1 with no hand-held photo: front and back upload (size 1, then 2),
                        // and the null third path adds an empty string in the skip branch, which
                        // submits. In mode 2, two skips add two empty strings, and the hand-held
                        // upload brings the size to 3 here.
                        if (ossImgList.size == 3) {
                            // If submitting throws, the list is emptied and the dialog closed, so
                            // the user can press submit again.
                            try {
                                clickSubmit()
                            } catch (e: java.lang.Exception) {
                                ossImgList.clear()
                                CommonDialog.cancelDialog()
                                BaseToastUtils.getInstance().showToast("照片上传失败")
                                e.printStackTrace()
                            }
                        }
                    }
                } else {
                    // An upload with no key counts as a failure: the chain stops, and the leftover
                    // queue is cleared by startUpload on the next submit.
                    CommonDialog.cancelDialog()
                    BaseToastUtils.getInstance().showToast("照片上传失败")
                }
            }

            // Client or service errors stop the chain here with a toast; the only retries are the
            // two set on the client.
            override fun onFailure(requst: PutObjectRequest?, clientExcepion: ClientException?, serviceException: ServiceException?) {
                CommonDialog.cancelDialog()
                BaseToastUtils.getInstance().showToast("照片上传失败")
            }
        })
    }

    private fun clickSubmit() {
        // Arguments are evaluated left to right, so the three removeAt(0) calls pass front, back
        // and hand-held in that order and leave the list empty.
        ApiUserCenterService.getService()
            .bindWithdrawIdCard(withdrawAuthType,ossImgList.removeAt(0), ossImgList.removeAt(0), ossImgList.removeAt(0))
            .compose(RxUtil.io_main()).subscribe(object : CommonObserver<BaseResp<RespNoData>>() {
                override fun onNext(bindShenFenBean: BaseResp<RespNoData>) {
                    super.onNext(bindShenFenBean)
                    CommonDialog.cancelDialog()
                    // On success, the server message (or a default when it is null or empty) is
                    // shown and the screen closes; on a non-zero code, the dialog closes but the
                    // screen stays so the user can retry.
                    if (bindShenFenBean.code == 0) {
                        this@WithdrawAuthActivity.toastShort(
                            if (bindShenFenBean.message == null || bindShenFenBean.message.isEmpty()) {
                                "提交成功"
                            } else {
                                bindShenFenBean.message
                            }
                        )
                        finish()
                    } else {
                        BaseToastUtils.getInstance().showToast(if (TextUtils.isEmpty(bindShenFenBean.message)) "上传失败" else bindShenFenBean.message)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    CommonDialog.cancelDialog()
                    BaseToastUtils.getInstance().showToast("上传失败")
                }
            })
    }

    /**
     * 开始上传
     */
    private fun startUpload(checked: Boolean) {
        // checked is true only from the submit button; mode 1 requires front and back, any other
        // mode only the hand-held photo, and photos the mode does not need are not checked.
        if (checked) {
            if (withdrawAuthType == 1) {
                if (TextUtils.isEmpty(path1)) {
                    Toast.makeText(this, "请上传您的身份证头像照", Toast.LENGTH_SHORT).show()
                    return
                }
                if (TextUtils.isEmpty(path2)) {
                    Toast.makeText(this, "请上传您的身份证国徽面", Toast.LENGTH_SHORT).show()
                    return
                }
            } else {
                if (TextUtils.isEmpty(path3)) {
                    Toast.makeText(this, "请上传您的手持身份证照", Toast.LENGTH_SHORT).show()
                    return
                }
            }
        }

        // On a new submit or with no client yet, show the blocking dialog and fetch a token first.
        // ossToken calls back into this method once the client exists.
        if (checked || oss == null) {
            CommonDialog.show(this, "上传中...", false, null)
            ossToken()
        } else {
            // Queues back and hand-held behind front, and resets the results so a failed earlier
            // run leaves nothing behind.
            localImagePaths.clear()
            localImagePaths.add(path2)
            localImagePaths.add(path3)
            ossImgList.clear()
            upImg(path1)
        }
    }

    /**
     * Blocks picking and submitting until the info query has answered, and while the review state
     * is -1001.
     */
    private fun ifAllowClickAble(): Boolean {
        return tagStatus != -1001 && mShenFenInfoBean != null
    }

    /**
     * 1 asks for front and back photos, any other value for the hand-held one; read from the
     * intent in setUpView.
     */
    private var withdrawAuthType = 1



    override fun setUpView() {
        setToolbar(this, "实名认证")

        // A missing extra falls back to mode 1.
        withdrawAuthType = intent.getIntExtra(WITHDRAW_AUTH_TYPE, 1)

        // In mode 1, the hand-held row keeps whatever visibility the layout gives it.
        if(withdrawAuthType == 1){
            binding.rlIdCardFront.visibility = View.VISIBLE
            binding.rlIdCardBack.visibility = View.VISIBLE
        }else{
            binding.rlIdCardFront.visibility = View.GONE
            binding.rlIdCardBack.visibility = View.GONE
            binding.rlIdCardHand.visibility = View.VISIBLE
        }

        idCardsInfo()
    }

    /**
     * Every action is gated by ifAllowClickAble, so nothing can be picked or submitted before
     * idCardsInfo answers.
     */
    override fun setUpListener() {
        binding.tvCommit.setOnClickListener {
            if (ifAllowClickAble()) {
                startUpload(true)
            }
        }

        binding.rlIdCardFront.setOnClickListener {
            //审核中或信息未加载时不可点击
            if (ifAllowClickAble()) {
                // Both storage read and write are requested; the picker opens only when all are
                // granted, otherwise the click does nothing further.
                XXPermissions.with(this)
                    .permission(Permission.WRITE_EXTERNAL_STORAGE)
                    .permission(Permission.READ_EXTERNAL_STORAGE)
                    .interceptor(PermissionInterceptor(PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE))
                    .request { _, all ->
                        if (!all) {
                            return@request
                        }
                        //选择图片
                        selectPicture(2113)
                    }

            }
        }

        // Same flow as the front row, filling path2 through code 2114.
        binding.rlIdCardBack.setOnClickListener {
            //审核中或信息未加载时不可点击
            if (ifAllowClickAble()) {
                XXPermissions.with(this)
                    .permission(Permission.WRITE_EXTERNAL_STORAGE)
                    .permission(Permission.READ_EXTERNAL_STORAGE)
                    .interceptor(PermissionInterceptor(PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE))
                    .request { _, all ->
                        if (!all) {
                            return@request
                        }
                        //选择图片
                        selectPicture(2114)
                    }
            }
        }

        // Same flow, filling path3 through code 2115; this row is made visible only in the non-1
        // mode.
        binding.rlIdCardHand.setOnClickListener {
            //审核中或信息未加载时不可点击
            if (ifAllowClickAble()) {
                XXPermissions.with(this)
                    .permission(Permission.WRITE_EXTERNAL_STORAGE)
                    .permission(Permission.READ_EXTERNAL_STORAGE)
                    .interceptor(PermissionInterceptor(PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE))
                    .request { _, all ->
                        if (!all) {
                            return@request
                        }
                        //选择图片
                        selectPicture(2115)
                    }
            }
        }
    }

    override fun observeState() {

    }


    /**
     * endpoint and bucketName feed both the upload request and the URL built in upImg.
     */
    companion object {
        /**
         * Intent extra key that callers use to pass withdrawAuthType.
         */
        const val WITHDRAW_AUTH_TYPE = "WITHDRAW_AUTH_TYPE"
        private const val endpoint = "https://oss-cn-qingdao.aliyuncs.com"
        private const val bucketName = "example-pic-bucket"
    }
}
