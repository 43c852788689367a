/*
 * Runs an identity-verification screen: it loads the user's current ID-card binding status and
 * shows a verified panel, a pending-review view with the stored photos, or an editable form where
 * three ID photos are picked. On submit the form is validated, a temporary STS token is fetched to
 * build an OSS client, and the three photos then upload one after another, each upload callback
 * starting the next. Local paths wait in imgs while finished URLs collect in ossImgs in front,
 * back, hand order. When ossImgs holds three URLs, clickSubmit sends them with the typed name and
 * card number to the bind endpoint. The loaded status in tagStatus, with shenFenInfoBean, gates
 * every click listener through ifAllowClickAble.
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
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.brarofen.android.ui.base.BaseBindingActivity
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.TimeUtils
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.getContent
import com.brarofen.android.uitl.permission.PermissionDesConstant
import com.brarofen.android.uitl.permission.PermissionInterceptor
import com.brarofen.android.uitl.selectpic.SelectPicUtils
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.DomainManager
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.usercenter.ApiUserCenterService
import com.brarofen.usercenter.R
import com.brarofen.usercenter.databinding.UcActivityAuthenticationBinding
import com.brarofen.usercenter.mine.entity.OssTokenBean
import com.brarofen.usercenter.setting.entity.BindShenFenBean
import com.brarofen.usercenter.setting.entity.ShenFenInfoBean
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.ArrayList
import java.util.UUID

/**
 * Holds the form state between the status load, photo picking and the upload chain; nothing here
 * is saved across recreation.
 */
class AuthenticationActivity : BaseBindingActivity<UcActivityAuthenticationBinding>(){
    private var name: String? = null
    private var idCard: String? = null
    private var idCardTop: String? = null
    private var idCardBack: String? = null
    private var iDCardHand: String? = null
    private var shenFenInfoBean: ShenFenInfoBean? = null
    private var cert_name: String? = null
    private var cert_no: String? = null
    /**
     * Status code from the server: 0 shows the verified panel, -1001 shows pending review, and any
     * other value shows the editable form. The start value -2 falls into none of the locked cases,
     * but ifAllowClickAble also needs shenFenInfoBean, so clicks are ignored until a reply
     * arrives.
     */
    private var tagStatus = -2

    /**
     * Local paths of the picked front, back and hand-held photos, filled by selectPictrue for
     * request codes 2113, 2114 and 2115.
     */
    private var path1: String? = null
    private var path2: String? = null
    private var path3: String? = null
    /**
     * imgs is the queue of local paths still to upload, and ossImgs collects the resulting URLs in
     * upload order; clickSubmit depends on that order.
     */
    private var imgs: MutableList<String?>? = ArrayList()
    private var ossImgs: MutableList<String?>? = ArrayList()

    /**
     * Fetches the stored binding and switches the layout according to iDcard_arcrank.
     */
    private fun idCardsInfo() {
        CommonServiceFactory.getInstance().createService(ApiUserCenterService::class.java)
            .getBindIDCardInfo("json", "1")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<ShenFenInfoBean>() {
                override fun onNext(shenFenInfoBean: ShenFenInfoBean) {
                    super.onNext(shenFenInfoBean)
                    // Stored before the error_code check, so a reply with a non-zero code still
                    // makes ifAllowClickAble true while tagStatus stays -2.
                    this@AuthenticationActivity.shenFenInfoBean = shenFenInfoBean
                    if (shenFenInfoBean.error_code == 0) {
                        name = shenFenInfoBean.data.name
                        idCard = shenFenInfoBean.data.getIDCard()
                        idCardTop = shenFenInfoBean.data.getIDCard_Top()
                        idCardBack = shenFenInfoBean.data.getIDCard_Back()
                        iDCardHand = shenFenInfoBean.data.getIDCard_Hand()
                        // This value picks the branch below and gates later clicks.
                        tagStatus = shenFenInfoBean.data.iDcard_arcrank.toInt()
                        // Verified: fields show the stored data, the form is locked and the photo
                        // area is hidden.
                        if (tagStatus == 0) {
                            binding.etName.setText(name)
                            binding.etCard.setText(idCard)
                            clickAbleTop(false)
                            binding.rlSuccess.visibility = View.VISIBLE
                            binding.llUpCardPics.visibility = View.GONE
                        } else if (tagStatus == -1001) {
                            binding.tvCommit.text="正在审核中"
                            binding.etName.setText(name)
                            binding.etCard.setText(idCard)
                            binding.rlSuccess.visibility = View.GONE
                            binding.llUpCardPics.visibility = View.VISIBLE
                            clickAbleTop(false)
                            GlideTools.loadImageCenterCrop(this@AuthenticationActivity,idCardTop,binding.ivIdCardFront,0,1)
                            GlideTools.loadImageCenterCrop(this@AuthenticationActivity,idCardBack,binding.ivIdCardBack,0,1)
                            GlideTools.loadImageCenterCrop(this@AuthenticationActivity, iDCardHand,binding.ivIdCardHand,0,1)
                        } else {
                            binding.ivIdCardFront.setImageDrawable(ResUtil.getDrawable(R.drawable.uc_ic_id_card_front_upload))
                            binding.ivIdCardBack.setImageDrawable(ResUtil.getDrawable(R.drawable.uc_ic_id_card_back_upload))
                            binding.ivIdCardHand.setImageDrawable(ResUtil.getDrawable(R.drawable.uc_ic_id_card_hand_upload))
                            binding.rlSuccess.visibility = View.GONE
                            binding.llUpCardPics.visibility = View.VISIBLE
                            // This enables the form, but the name and card fields stay locked
                            // when the intent carried cert_name or cert_no.
                            clickAbleTop(true)
                            binding.etName.isEnabled = TextUtils.isEmpty(cert_name)
                            binding.etCard.isEnabled = TextUtils.isEmpty(cert_no)
                        }
                    }
                }

                // Only delegates, so shenFenInfoBean stays null and every listener keeps ignoring
                // clicks.
                override fun onError(e: Throwable) {
                    super.onError(e)
                }
            })
    }

    /**
     * Opens the picker and stores the first chosen image in the slot named by requestCode; for
     * example 2114 sets path2 and shows it in ivIdCardBack. Any other code ignores the result.
     */
    private fun selectPictrue(requestCode: Int) {
        SelectPicUtils.selectPicByAvator(this, null,object : OnResultCallbackListener<LocalMedia?> {
            override fun onResult(result: ArrayList<LocalMedia?>) {
                if (result.size > 0) {
                    // The picker may return after the activity is gone, and touching binding then
                    // would act on a dead screen.
                    if (isDestroyed)
                        return
                    val path = SelectPicUtils.getResultPicPath(result[0], this@AuthenticationActivity)
                    if (requestCode == 2113) {
                        path1 = path
                        GlideTools.loadImageCenterCrop(this@AuthenticationActivity,path1,binding.ivIdCardFront,0,1)
                    } else if (requestCode == 2114) {
                        path2 = path
                        GlideTools.loadImageCenterCrop(this@AuthenticationActivity,path2,binding.ivIdCardBack,0,1)
                    } else if (requestCode == 2115) {
                        path3 = path
                        GlideTools.loadImageCenterCrop(this@AuthenticationActivity,path3,binding.ivIdCardHand,0,1)
                    }
                } else {
                    // An empty result only shows a toast, so the slot keeps its earlier path.
                    Toast.makeText(this@AuthenticationActivity, "没有数据", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onCancel() {

            }

        })
    }

    //获取oss 上传权限
    private var oss: OSSClient? = null
    /**
     * Gets STS credentials from the server and builds a new OSS client with them before any photo
     * is uploaded.
     */
    private fun ossToken() {
        CommonServiceFactory.getInstance().createService(ApiUserCenterService::class.java)
            .ossToken
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<BaseResp<OssTokenBean?>>() {
                override fun onNext(ossFileBean: BaseResp<OssTokenBean?>) {
                    super.onNext(ossFileBean)
                    // A non-zero code or a network error closes the progress dialog and shows a
                    // failure toast, so the chain never starts.
                    if (ossFileBean.code == 0) {
                        val credentialProvider = OSSStsTokenCredentialProvider(
                            ossFileBean.data!!.accessKeyId,
                            ossFileBean.data!!.accessKeySecret,
                            ossFileBean.data!!.securityToken
                        )
                        val conf = ClientConfiguration()
                        // Both timeouts are 15 000 ms, and a failed request is retried at most
                        // twice before onFailure in upImg fires.
                        conf.connectionTimeout = 15 * 1000 // 连接超时时间
                        conf.socketTimeout = 15 * 1000 // socket超时
                        conf.maxConcurrentRequest = 9 // 最大并发请求数
                        conf.maxErrorRetry = 2 // 失败后最大重试次数
                        OSSLog.enableLog()
                        // The client is replaced on every submit, so each submit uses freshly
                        // fetched credentials.
                        oss = OSSClient(applicationContext, DomainManager.localUrl("OSS", endpoint), credentialProvider, conf)
                        // Passing false skips the field checks, and since oss is now set
                        // startUpload goes straight to the upload branch.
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
     * Uploads one local file under the key "userimg/<year-month>/<random UUID>", so repeated
     * submits never overwrite earlier objects. On success it records the URL and either uploads
     * the next queued path or, once all are done, calls clickSubmit.
     */
    private fun upImg(videoPath: String?) {
        val date = TimeUtils.getCurrentYearMonth()
        val url = "userimg/$date/${UUID.randomUUID()}"
        val put = PutObjectRequest(bucketName, url, videoPath)
        oss!!.asyncPutObject(
            put,
            object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
                override fun onSuccess(request: PutObjectRequest, result: PutObjectResult?) {
                    val key = request.objectKey
                    if (!TextUtils.isEmpty(key)) {
                        if (ossImgs == null) {
                            ossImgs = ArrayList()
                        }
                        ossImgs!!.add(
                            ossImgs!!.size,
                            DomainManager.localUrl("OSS", bucketUrlPrefix + bucketName + endpoint.replace(
                                "https://",
                                ".",
                                false
                            ) + File.separator + key)
                        )

                        //还有未上传的图片
                        if (imgs != null && imgs!!.size > 0) {
                            // removeAt(0) takes path2 before path3, keeping the order front, back,
                            // hand.
                            upImg(imgs!!.removeAt(0))
                        } else { //全部上传完毕
                            // Submits only when exactly three URLs were gathered; if clickSubmit
                            // throws, the URLs are dropped so the next submit starts from an empty
                            // list.
                            if (ossImgs != null && ossImgs!!.size == 3) {
                                try {
                                    clickSubmit()
                                } catch (e: Exception) {
                                    ossImgs!!.clear()
                                    CommonDialog.cancelDialog()
                                    BaseToastUtils.getInstance().showToast("照片上传失败")
                                    e.printStackTrace()
                                }
                            }
                        }
                    } else {
                        // An empty object key is treated as a failed upload and ends the chain.
                        CommonDialog.cancelDialog()
                        BaseToastUtils.getInstance().showToast("照片上传失败")
                    }
                }

                // Any failure stops the chain; paths still left in imgs are cleared by the next
                // call to startUpload.
                override fun onFailure(
                    request: PutObjectRequest,
                    clientExcepion: ClientException?,
                    serviceException: ServiceException?
                ) {
                    CommonDialog.cancelDialog()
                    BaseToastUtils.getInstance().showToast("照片上传失败")
                }
            })
    }

    /**
     * Reads name and card number as they are at submit time, not when validated. The three
     * removeAt(0) arguments run left to right, so they pass the front, back and hand URLs in that
     * order and leave ossImgs empty.
     */
    private fun clickSubmit() {
        val name = binding.etName.getContent()
        val cardNo = binding.etCard.getContent()
        CommonServiceFactory.getInstance().createService(ApiUserCenterService::class.java)
            .bindIdCard(
                ossImgs!!.removeAt(0),
                ossImgs!!.removeAt(0),
                ossImgs!!.removeAt(0),
                name,
                cardNo
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<BindShenFenBean>() {
                override fun onNext(bindShenFenBean: BindShenFenBean) {
                    super.onNext(bindShenFenBean)
                    CommonDialog.cancelDialog()
                    // Success closes the screen; otherwise the server's msg is shown, or a generic
                    // failure text when msg is null or empty.
                    if (bindShenFenBean.error_code == 0) {
                        BaseToastUtils.getInstance().showToast("实名认证成功")
                        finish()
                    } else {
                        BaseToastUtils.getInstance().showToast(if (bindShenFenBean.msg.isNullOrEmpty()) "上传失败" else bindShenFenBean.msg)
                    }
                }

                // The dialog is closed, but ossImgs was already emptied, so a retry uploads all
                // three photos again.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    CommonDialog.cancelDialog()
                }
            })
    }

    /**
     * check is true only from the commit button; ossToken calls back with false once a client
     * exists.
     */
    private fun startUpload(check: Boolean) {
        if (check) {
            // The trim predicate strips spaces and control characters, so a field holding only
            // whitespace counts as empty.
            if (binding.etName.text.toString().trim { it <= ' ' }.isEmpty()) {
                BaseToastUtils.getInstance().showToast("请输入您的真实姓名")
                return
            }
            if (binding.etCard.text.toString().trim { it <= ' ' }.isEmpty()) {
                BaseToastUtils.getInstance().showToast("请输入您的身份证号码")
                return
            }
            // Photos are checked front, back, then hand-held, and only the first missing one is
            // reported.
            if (TextUtils.isEmpty(path1)) {
                Toast.makeText(this@AuthenticationActivity, "请上传您的身份证头像照", Toast.LENGTH_SHORT)
                    .show()
                return
            }
            if (TextUtils.isEmpty(path2)) {
                Toast.makeText(this@AuthenticationActivity, "请上传您的身份证国徽面", Toast.LENGTH_SHORT)
                    .show()
                return
            }
            if (TextUtils.isEmpty(path3)) {
                Toast.makeText(this@AuthenticationActivity, "请上传您的手持身份证照", Toast.LENGTH_SHORT)
                    .show()
                return
            }
        }
        // Every submit shows the dialog and fetches a token, and ossToken then calls back
        // here with check = false, because the fields were already validated. That second
        // pass finds oss set and starts uploading.
        if (check || null == oss) {
            CommonDialog.show(this@AuthenticationActivity, "上传中...", false, null)
            ossToken()
        } else {
            // Resets the queue to [path2, path3] and empties ossImgs so a retry never mixes URLs
            // from an earlier attempt.
            if (null == imgs) {
                imgs = ArrayList()
            }
            imgs?.clear()
            imgs?.add(path2)
            imgs?.add(path3)
            if (null == ossImgs) {
                ossImgs = ArrayList()
            }
            ossImgs?.clear()
            // path1 goes first; the rest follow from the upload callbacks.
            upImg(path1) //上传图片
        }
    }

    /**
     * Enables or disables both text fields and the commit button together.
     */
    private fun clickAbleTop(boo: Boolean) {
        binding.etName.isEnabled = boo
        binding.etCard.isEnabled = boo
        binding.tvCommit.isEnabled = boo
        binding.tvCommit.isClickable = boo
    }

    /**
     * False before the status has loaded and for verified (0) or pending (-1001) records.
     */
    private fun ifAllowClickAble(): Boolean {
        return tagStatus != -1001 && tagStatus != 0 && shenFenInfoBean != null
    }

    /**
     * Prefills and locks the name and card fields from the intent extras, then loads the stored
     * status. The else branch in idCardsInfo applies the same lock again after it enables the
     * form.
     */
    override fun setUpView() {
        setToolbar(this,"实名认证",)

        cert_name = intent.getStringExtra("cert_name") //实名认证的名字
        cert_no = intent.getStringExtra("cert_no") //实名身份证
        if (!TextUtils.isEmpty(cert_name)) {
            binding.etName.setText(cert_name)
            binding.etName.isEnabled = false
        }
        if (!TextUtils.isEmpty(cert_no)) {
            binding.etCard.setText(cert_no)
            binding.etCard.isEnabled = false
        }

        idCardsInfo()

    }

    /**
     * Each listener does nothing unless ifAllowClickAble passes; the photo slots also need both
     * storage permissions granted, and a partial grant returns without opening the picker.
     */
    override fun setUpListener() {
        binding.tvCommit.setOnClickListener(View.OnClickListener {
            if (ifAllowClickAble()) {
                startUpload(true)
            }
        })
        binding.rlIdCardFront.setOnClickListener(View.OnClickListener {
            if (ifAllowClickAble()) {
                XXPermissions.with(this)
                    .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                    .permission("android.permission.READ_EXTERNAL_STORAGE")
                    .interceptor(PermissionInterceptor(PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE))
                    .request(OnPermissionCallback { permissions, all ->
                        if (!all) {
                            return@OnPermissionCallback
                        }
                        selectPictrue(2113)
                    })
            }
        })
        binding.rlIdCardBack.setOnClickListener(View.OnClickListener {
            if (ifAllowClickAble()) {
                XXPermissions.with(this)
                    .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                    .permission("android.permission.READ_EXTERNAL_STORAGE")
                    .interceptor(PermissionInterceptor(PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE))
                    .request(OnPermissionCallback { permissions, all ->
                        if (!all) {
                            return@OnPermissionCallback
                        }
                        selectPictrue(2114)
                    })
            }
        })
        binding.rlIdCardHand.setOnClickListener(View.OnClickListener {
            if (ifAllowClickAble()) {
                XXPermissions.with(this)
                    .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                    .permission("android.permission.READ_EXTERNAL_STORAGE")
                    .interceptor(PermissionInterceptor(PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE))
                    .request(OnPermissionCallback { permissions, all ->
                        if (!all) {
                            return@OnPermissionCallback
                        }
                        selectPictrue(2115)
                    })
            }
        })
    }

    override fun observeState() {

    }

    /**
     * Used both to build the client endpoint in ossToken and to assemble the public URL of each
     * uploaded photo in upImg.
     */
    companion object {
        private const val endpoint = "https://oss-cn-qingdao.aliyuncs.com"
        private const val bucketName = "your-bucket-name"
        private const val bucketUrlPrefix = "https://"
    }
}
