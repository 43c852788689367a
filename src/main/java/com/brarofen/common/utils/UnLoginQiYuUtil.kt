/*
 * After a failed login, this asks the server for the account's ban state using the login token and
 * shows a popup on the activity that was in front when the request started. If the reply has code
 * 1 and a uid, the popup offers face verification. Confirming runs three steps in order: an init
 * request by uid, the Tencent face verification SDK fed with the returned fields, and a report of
 * the outcome back to the server. The optional callback fires only after that report, so the
 * caller can log in again. Every other reply shows a ban-info popup instead.
 */
package com.brarofen.common.utils

import android.app.Activity
import android.text.TextUtils
import com.brarofen.android.base.AppManager
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.verify.tencent.TencentCallback
import com.brarofen.android.uitl.verify.tencent.TencentVerifyBean
import com.brarofen.android.uitl.verify.tencent.TencentVerifyUtils
import com.brarofen.android.widget.pop.BaseCommonSureTextPop
import com.brarofen.common.CommonService
import com.brarofen.common.bean.ErrorBean
import com.brarofen.common.bean.FaceRiskCertifyInitBean
import com.brarofen.common.bean.UserInfoOfQiYu
import com.brarofen.common.pop.UserBannedPop
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp

object UnLoginQiYuUtil {

    /**
     * 登录异常时查询封禁信息并弹窗提示，可通过人脸认证解封
     */
    @JvmStatic
    @JvmOverloads
    fun loginErrorHandle(token: String, verifySuccessBack: OnVerifySuccessBack? = null) {
        // The activity is captured before the request is sent, so the popup attaches to the screen
        // that started the login and not to whatever is in front when the reply arrives.
        var currentActivity: Activity? = AppManager.getAppManager().currentActivity
        CommonServiceFactory.getInstance()
            .createService(CommonService::class.java)
            .userBanned(token, "1")
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseResp<UserInfoOfQiYu>>() {
                override fun onNext(response: BaseResp<UserInfoOfQiYu>) {
                    super.onNext(response)
                    // When the captured activity is null or finishing, all UI is skipped,
                    // including the ban popup.
                    if (currentActivity != null && !currentActivity!!.isFinishing) {
                        // Face unban is offered only when code is 1 and uid is non-empty, because
                        // the init request needs the uid. For example, code 1 with an empty uid,
                        // or any other code, falls through to UserBannedPop.
                        if (response.code == 1 && !response.data.uid.isNullOrEmpty()) {
                            // A non-empty desc from the server replaces the default intro text.
                            var intro = if (response.data.desc.isNullOrEmpty()) {
                                "亲爱的小队长，本次通过人脸识别可无责解封账号，请点击确认进行认证。"
                            } else {
                                response.data.desc
                            }
                            // 弹出提示弹窗
                            var pop =
                                BaseCommonSureTextPop(currentActivity,
                                    object : BaseCommonSureTextPop.BaseSureBack {
                                        override fun clickSure() {
                                            // The uid was checked to be non-empty above, so the
                                            // non-null assertion holds here.
                                            faceRiskCertify(currentActivity!!, response.data.uid!!,verifySuccessBack)
                                        }

                                        // On cancel, nothing further runs and no verification
                                        // starts.
                                        override fun clickNo() {
                                        }
                                    })
                            pop.updataUi("解封认证", intro, "取消", "确认")
                            pop.showPopupWindow()
                        } else {
                            UserBannedPop(currentActivity!!, response.data).showPopupWindow()
                        }
                    }
                }

                // A failure of the ban query only shows a login-failure toast. No popup is shown
                // and the callback is never reached.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("登录失败")
                }
            })
    }

    /**
     * This runs the verification chain for uid. The activity is passed so the SDK can start from
     * it, and the callback is carried through to the final report step.
     */
    private fun faceRiskCertify(currentActivity: Activity, uid: String, verifySuccessBack: OnVerifySuccessBack?) {
        CommonServiceFactory.getInstance()
            .createService(CommonService::class.java)
            .faceRiskCertifyInitByUid(uid)
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<FaceRiskCertifyInitBean>() {
                override fun onNext(faceBean: FaceRiskCertifyInitBean) {
                    super.onNext(faceBean)
                    // A non-zero error stops the chain before the SDK is called. The toast shows
                    // the server's error_msg, or a default text when that is empty.
                    if (faceBean.error != 0) {
                        BaseToastUtils.getInstance()
                            .showToast(if (faceBean.error_msg.isNullOrEmpty()) "初始化认证失败" else faceBean.error_msg)
                        return
                    }
                    //拉起腾讯人脸识别
                    val bean = TencentVerifyBean(
                        faceBean.data.dataWx.faceId,
                        faceBean.data.dataWx.orderNo,
                        faceBean.data.dataWx.nonce,
                        faceBean.data.dataWx.userId,
                        faceBean.data.dataWx.sign
                    )
                    // The five dataWx fields go to the SDK. The same orderNo is sent again in the
                    // report, so the report refers to this init.
                    TencentVerifyUtils.requestTencentVerify(
                        currentActivity,
                        bean,
                        object : TencentCallback {
                            // The result is reported whether the SDK succeeded or not, and the
                            // SDK's error text is forwarded with it.
                            override fun onResponse(isSuccess: Boolean, error: String) {
                                // 这里向接口再次发送结果，实现验证流程
                                CommonServiceFactory.getInstance()
                                    .createService(CommonService::class.java)
                                    .tencentRiskCertifyCallback(
                                        uid,
                                        faceBean.data.dataWx.orderNo,
                                        1,
                                        error,
                                    "人脸识别"
                                    )
                                    .compose(RxUtil.io_main())
                                    .subscribe(object : CommonObserver<ErrorBean>() {
                                        override fun onNext(response: ErrorBean) {
                                            super.onNext(response)
                                            // Both conditions must hold: the server accepts the
                                            // report and the SDK reported success. For example,
                                            // error 0 with isSuccess false shows error_msg, or
                                            // "认证失败" when that is empty.
                                            if (response.error == 0 && isSuccess) {
                                                BaseToastUtils.getInstance()
                                                    .showToast("认证成功")
                                                // When no callback was given, success only shows the
                                                // toast.
                                                verifySuccessBack?.onVerifySucReLogin()
                                            } else {
                                                BaseToastUtils.getInstance().showToast(
                                                    if (TextUtils.isEmpty(response.error_msg)) "认证失败" else response.error_msg
                                                )
                                            }
                                        }

                                        // A failed report request shows a network toast, and the
                                        // callback is not called.
                                        override fun onError(e: Throwable) {
                                            super.onError(e)
                                            BaseToastUtils.getInstance()
                                                .showToast("网络异常")
                                        }
                                    })
                            }
                        }
                    )
                }

                // A failed init request shows a network toast, and the SDK is never started.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("网络异常")
                }
            })
    }
}
