/*
 * Runs a verification flow on behalf of a Unity caller and reports the outcome back. initViews
 * reads the methodType and json extras, then either closes at once or calls
 * TaskVerifyHelper.initVerify; the 30002 path first parses and checks a name and ID card from the
 * json. The verify callback packs its result into a JSCertifyBean, serializes it with GsonUtil and
 * sends it through UnityBridgeHelper.callUnityActivity under the same methodType, then finishes. A
 * thrown exception or failed check also finishes the activity, with nothing sent.
 */
package com.brarofen.unity

import android.app.Activity
import com.brarofen.android.ui.activity.BaseAppActivity
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.AuthenticationBean
import com.brarofen.chatroom.bean.JSCertifyBean
import com.brarofen.chatroom.utils.certification.TaskVerifyBack
import com.brarofen.chatroom.utils.certification.TaskVerifyBean
import com.brarofen.chatroom.utils.certification.TaskVerifyHelper
import com.unity3d.player.bridge.UnityBridgeHelper

class UnityTransHelperActivity: BaseAppActivity() {
    override fun getContentViewId(): Int {
        return R.layout.activity_unity_main_trans
    }

    override fun initViews() {
        super.initViews()
        // A missing intent or extra becomes 0, which takes the branch that finishes straight away.
        val methodType = intent?.getIntExtra("methodType", 0) ?: 0
        val json = intent?.getStringExtra("json")
        when (methodType) {
            0 -> {
                finish()
            }
            30001 -> {
                riskCertifyInit(methodType, this)
            }
            30002->{
                // Without json there is no name or ID card to check, so the screen closes and
                // Unity gets no reply.
                if (json == null){
                    finish()
                    return
                }
                riskCertifyInitByName(methodType,json, this)
            }
        }


    }


    private fun riskCertifyInit(methodType:Int,context: Activity){
        try {
            TaskVerifyHelper.initVerify(context, -10000, object : TaskVerifyBack {
                override fun onResponse(taskVerifyBean: TaskVerifyBean) {
                    // Success maps to 1 and failure to 0; the verify id and type id are copied,
                    // and the error code and message are set just after.
                    val jsCertifyBean = JSCertifyBean(
                        if (taskVerifyBean.isSuccess) 1 else 0,
                        taskVerifyBean.verifyId,
                        taskVerifyBean.typeid
                    )
                    jsCertifyBean.riskErrorNo = taskVerifyBean.errorCode
                    jsCertifyBean.riskErrorMsg = taskVerifyBean.errorMsg
                    // The methodType received in the intent is sent back with the payload, and the
                    // activity finishes only after the send.
                    UnityBridgeHelper.callUnityActivity(methodType, json = GsonUtil.toJson(jsCertifyBean))
                    finish()
                }
            })
        }catch (e:Exception){
            // An exception while starting verification closes the screen without any reply to
            // Unity.
            finish()
        }

    }

    private fun riskCertifyInitByName(methodType:Int,realNameJson:String,context: Activity){
        try {
            val realBean = GsonUtil.fromJson(realNameJson,AuthenticationBean::class.java)
            // Each failed check shows a toast, closes the screen and sends nothing; name is
            // checked before idCard, so only the first problem is shown.
            if (realBean == null){
                BaseToastUtils.getInstance().showToast("数据异常")
                finish()
                return
            }
            if (realBean.name.isNullOrEmpty()){
                BaseToastUtils.getInstance().showToast("请输入姓名")
                finish()
                return
            }
            if (realBean.idCard.isNullOrEmpty()){
                BaseToastUtils.getInstance().showToast("请输入身份证号")
                finish()
                return
            }

            // The checked name and ID card are passed to initVerify, and the callback builds the
            // same reply as the 30001 path.
            TaskVerifyHelper.initVerify(context, -10000, object : TaskVerifyBack {
                override fun onResponse(taskVerifyBean: TaskVerifyBean) {
                    val jsCertifyBean = JSCertifyBean(
                        if (taskVerifyBean.isSuccess) 1 else 0,
                        taskVerifyBean.verifyId,
                        taskVerifyBean.typeid
                    )
                    jsCertifyBean.riskErrorNo = taskVerifyBean.errorCode
                    jsCertifyBean.riskErrorMsg = taskVerifyBean.errorMsg
                    UnityBridgeHelper.callUnityActivity(methodType, json = GsonUtil.toJson(jsCertifyBean))
                    finish()
                }
            },realBean.name,realBean.idCard)
        }catch (e:Exception){
            finish()
        }


    }




}
