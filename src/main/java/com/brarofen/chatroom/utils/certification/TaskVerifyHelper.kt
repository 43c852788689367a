/*
 * Runs a face verification in three steps. First it asks the server, through ChatRoomService, for
 * init parameters. Then it passes them to TencentVerifyUtils.requestTencentVerify. Finally it
 * either gives the SDK result straight to the caller or first reports it to the server with
 * tencentRiskCertifyCallback. Both server calls run on the IO scheduler and deliver to their
 * observers on the main thread. Each TaskVerifyBean sent back carries the init response's order
 * number as verify id and a type id of 1, while failures before the SDK step only show a toast.
 */
package com.brarofen.chatroom.utils.certification

import android.app.Activity
import android.text.TextUtils
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.verify.tencent.TencentCallback
import com.brarofen.android.uitl.verify.tencent.TencentVerifyBean
import com.brarofen.android.uitl.verify.tencent.TencentVerifyUtils
import com.brarofen.group.bean.ErrorMsgBean
import com.brarofen.common.bean.FaceRiskCertifyInitBean
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.JvmStatic

/**
 * 任务认证
 */

object TaskVerifyHelper {

    @JvmOverloads
    @JvmStatic
    fun initVerify(activity: Activity?, global: Int, taskVerifyBack: TaskVerifyBack  , name: String? = null, idCard: String? = null ){
        // With no activity, or one that is finishing, the method returns at once with no request,
        // toast or callback.
        if (activity == null || activity.isFinishing) {
            return
        }
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java).run {
            // The name-based init is used only when both name and idCard are non-empty; for
            // example name "A" with idCard "" falls back to faceRiskCertifyInit().
            var initObserver = if (name.isNullOrEmpty() || idCard.isNullOrEmpty()) {
                faceRiskCertifyInit()
            } else {
                faceRiskCertifyInitByName(name, idCard)
            }
            initObserver.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : CommonObserver<FaceRiskCertifyInitBean>() {
                        override fun onNext(faceBean: FaceRiskCertifyInitBean) {
                            super.onNext(faceBean)
                            // An error of 0 marks a usable init response; any other value skips
                            // the SDK step.
                            if (faceBean?.getError() == 0) {
                                // getData() is read with !!, so this branch expects data to be
                                // present whenever the error is 0; the five dataWx fields become
                                // the TencentVerifyBean.
                                val dataWx = faceBean!!.getData()!!.dataWx
                                val faceId = dataWx.getFaceId()
                                val orderNo = dataWx.getOrderNo()
                                val nonce = dataWx.getNonce()
                                val userId = dataWx.getUserId()
                                val sign = dataWx.getSign()
                                val tencentVerifyBean = TencentVerifyBean(faceId, orderNo, nonce, userId, sign)
                                TencentVerifyUtils.requestTencentVerify(activity, tencentVerifyBean, object : TencentCallback {
                                    override fun onResponse(isSuccess: Boolean, error: String) {
                                        // When global is -10000 the SDK outcome goes to the caller
                                        // as is, with the SDK error string as the error code, and
                                        // nothing is reported or toasted; any other value is sent
                                        // to the server as the second argument of
                                        // tencentRiskCertifyCallback.
                                        if (global == -10000) {
                                            var taskVerifyBean = TaskVerifyBean()
                                            taskVerifyBean.setSuccess(isSuccess)
                                            taskVerifyBean.setErrorCode(error)
                                            taskVerifyBean.setVerifyId(dataWx.getOrderNo())
                                            taskVerifyBean.setTypeid(1)
                                            taskVerifyBack.onResponse(taskVerifyBean)

                                        }else{
                                            CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java).run {
                                                // The report carries the order number, global, the
                                                // SDK error string and a fixed text, and the caller
                                                // is notified only after the server answers.
                                                tencentRiskCertifyCallback(dataWx.getOrderNo(), global, error, "android查看文档").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                                        .subscribe(object : CommonObserver<ErrorMsgBean>() {
                                                            override fun onNext(response: ErrorMsgBean) {
                                                                super.onNext(response)
                                                                // Success needs both a server error of 0 and a
                                                                // successful SDK result; for example server error 0
                                                                // with isSuccess false still gives success=false and
                                                                // the SDK error string as code.
                                                                if (response!!.error != 0 || !isSuccess) {
                                                                    // Shows the server's error_msg, or a default failure
                                                                    // text when it is empty.
                                                                    BaseToastUtils.getInstance().showToast(if (TextUtils.isEmpty(response!!.error_msg)) "认证失败" else response!!.error_msg)
                                                                        var taskVerifyBean = TaskVerifyBean()
                                                                        taskVerifyBean.setSuccess(false)
                                                                        taskVerifyBean.setErrorCode(error)
                                                                        taskVerifyBean.setVerifyId(dataWx.getOrderNo())
                                                                        taskVerifyBean.setTypeid(1)
                                                                        taskVerifyBack.onResponse(taskVerifyBean)
                                                                } else {
                                                                    BaseToastUtils.getInstance().showToast("认证成功")
                                                                    var taskVerifyBean = TaskVerifyBean()
                                                                    taskVerifyBean.setSuccess(true)
                                                                    // On success the error code is fixed to "0" instead
                                                                    // of the SDK string.
                                                                    taskVerifyBean.setErrorCode("0")
                                                                    taskVerifyBean.setVerifyId(dataWx.getOrderNo())
                                                                    taskVerifyBean.setTypeid(1)
                                                                    taskVerifyBack.onResponse(taskVerifyBean)
                                                                }
                                                            }
                                                            // A failed report counts as a failure even if the
                                                            // SDK succeeded, and uses error code "-1".
                                                            override fun onError(e: Throwable) {
                                                                super.onError(e)
                                                                BaseToastUtils.getInstance().showToast("网络异常")
                                                                var taskVerifyBean = TaskVerifyBean()
                                                                taskVerifyBean.setSuccess(false)
                                                                taskVerifyBean.setErrorCode("-1")
                                                                taskVerifyBean.setVerifyId(dataWx.getOrderNo())
                                                                taskVerifyBean.setTypeid(1)
                                                                taskVerifyBack.onResponse(taskVerifyBean)
                                                            }
                                                        })
                                            }

                                        }
                                    }
                                })
                            } else {
                                // A nonzero init error shows the server's message, or a default
                                // text when it is empty; taskVerifyBack is not called.
                                BaseToastUtils.getInstance().showToast(if (!faceBean?.getError_msg().isNullOrEmpty()) faceBean!!.getError_msg() else "初始化认证失败")
                            }
                        }

                        // A failed init request only shows a toast; taskVerifyBack is not called
                        // here either.
                        override fun onError(e: Throwable) {
                            super.onError(e)
                            BaseToastUtils.getInstance().showToast("实名认证信息获取失败")
                        }
                    })
        }
    }
}
