/*
 * Runs a QR scan screen and sends each decoded result down one of two paths. Text that parses as a
 * JSON object or array is read as a game-entry code and hands a room id and game type to the
 * chat-room service. Any other text is RSA-encrypted, Base64-encoded and posted to the user-center
 * auth endpoint, and the reply opens CaptureResultActivity. Image analysis is paused when a result
 * arrives and turned back on only in the failure paths, so the user can rescan.
 */
package com.brarofen.usercenter.mine.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import com.google.zxing.Result
import com.king.zxing.CaptureActivity
import com.brarofen.android.base.AppManager
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.uitl.AppUtil
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.RespNoData
import com.brarofen.commonservice.chartroom.bean.JoinGameBean
import com.brarofen.usercenter.ARouterUtil
import com.brarofen.usercenter.ApiUserCenterService
import com.brarofen.usercenter.R
import com.brarofen.usercenter.mine.entity.BaseBean
import com.brarofen.usercenter.mine.entity.JoinCocosRoomBean
import com.brarofen.usercenter.setting.entity.login.PhoneLoginBean
import com.brarofen.chatroom.utils.Base64Utils
import com.brarofen.chatroom.utils.RSAUtils
import com.brarofen.chatroom.utils.Urls

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.json.JSONObject

class CustomCaptureActivity : CaptureActivity() {

    /**
     * The layout must contain a view with id flBack, because onCreate looks it up and calls a
     * method on it without a null check.
     */
    override fun getLayoutId(): Int{
        return R.layout.uc_activity_custom_capture
    }

    override fun onCreate(icicle: Bundle?) {
        super.onCreate(icicle)
        findViewById<View>(R.id.flBack).setOnClickListener(object : NoDoubleClickListener(){
            override fun onNoDoubleClick(view: View) {
                finish()
            }
        })
    }

    override fun initCameraScan() {
        // The super call runs first so that cameraScan exists before it is configured here.
        super.initCameraScan()
        cameraScan.setPlayBeep(true)
            .setVibrate(true)
            .setOnScanResultCallback(this)//声音和震动
    }

    override fun onScanResultCallback(result: Result): Boolean {
        if (cameraScan != null) {
            // Pausing analysis stops more frames from raising callbacks while this result is
            // handled. Returning true marks the result as handled here instead of by the base
            // class.
            cameraScan.setAnalyzeImage(false)
        }
        CommonDialog.show(this, "", false, null)
        val scanResult: String = result.text
        commitScanResult(scanResult)
        return true
    }

    private fun commitScanResult(scanResult: String) {
        // For example, {"type":"enter_game","data":{"roomId":12,"gameType":3}} takes this branch,
        // while plain text such as abc parses as a primitive and goes to the encrypted login
        // branch.
        if (isJsonUsingGson(scanResult)) {
            try {
                // A JSON array such as [1] passes isJsonUsingGson but makes this constructor
                // throw, which lands in the catch below.
                val jsonObject = JSONObject(scanResult)
                if (!TextUtils.isEmpty(jsonObject.optString("type"))) {
                    if (jsonObject.optString("type") == "enter_game") {
                        val dataBean = jsonObject.optJSONObject("data")
                        if (dataBean != null) {
                            // optInt returns 0 for a missing or non-numeric key, so a data object
                            // without roomId still goes on with room 0.
                            val roomId = dataBean.optInt("roomId")
                            val gameType = dataBean.optInt("gameType")
                            // Launch from the activity below this one when there is one
                            val activityList = AppManager.getAppManager().activityList
                            var activity: Activity = this@CustomCaptureActivity
                            if (activityList != null && activityList.size >= 2)
                                activity = activityList[activityList.size - 2]
                            // Both branches pass the same room id and game type, with -1 in the
                            // second slot and entrance type 5001; they differ only in which
                            // service call receives them.
                            if (AppUtil.isNewJoinGame()){
                                ARouterUtil.navigationChatRoomService()?.joinGame(
                                    activity, JoinGameBean.configGameEntryParams(
                                        roomId, -1, gameType
                                    ).entranceType(5001)
                                )
                            }else{
                                val entity = JoinCocosRoomBean(roomId, -1, gameType, -1, "")
                                entity.entrance_type = 5001
                                val service = ARouterUtil.navigationChatRoomService()
                                service?.onGameInfoCheck(
                                    activity,
                                    GsonUtil.toJson(entity),
                                    null,
                                    -1,
                                    true
                                )
                            }
                            CommonDialog.cancelDialog()
                        } else {
                            BaseToastUtils.getInstance().showToast("二维码失效")
                        }
                    } else {
                        BaseToastUtils.getInstance().showToast("请升级App再进行扫码")
                    }
                } else {
                    BaseToastUtils.getInstance().showToast("二维码失效")
                }
                // Every path through the try that does not throw ends here, closing the dialog and
                // leaving the screen.
                CommonDialog.cancelDialog()
                finish()
            } catch (e: Exception) {
                e.printStackTrace()
                CommonDialog.cancelDialog()
                BaseToastUtils.getInstance().showToast("二维码失效")
                // Only this failure path, and onError below, turn analysis back on so another code
                // can be scanned.
                cameraScan?.setAnalyzeImage(true)
            }
        } else {
            // The raw scan text is wrapped in a PhoneLoginBean, and its string form is added to a
            // fixed prefix before encryption.
            val phoneLogin = PhoneLoginBean("0", scanResult)
            val qrcode = "||brarofen|$phoneLogin"
            val publicKey = Urls.PUCLIC_KEY
            val rsaPublic = RSAUtils.loadPublicKey(publicKey)
            val encryptByte = RSAUtils.encryptData(qrcode.toByteArray(), rsaPublic)
            val encryptStr = Base64Utils.encode(encryptByte)
            val authQr = encryptStr
            // The request runs on the io scheduler and its result is delivered on the main thread,
            // where the dialog and UI calls are made.
            CommonServiceFactory.getInstance()
                .createCommonService(ApiUserCenterService::class.java)
                .authqrcode(authQr)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CommonObserver<BaseBean<RespNoData>>() {
                    override fun onNext(response: BaseBean<RespNoData>) {
                        super.onNext(response)
                        CommonDialog.cancelDialog()
                        val activity: Activity = this@CustomCaptureActivity
                        val intent = Intent(activity, CaptureResultActivity::class.java).apply {
                            putExtra("resultSuccess", response.isOk)
                            putExtra("scanResult", scanResult)
                            putExtra("resultTips", response.msg)
                        }
                        // A negative request code means no result comes back, so this works like a
                        // plain startActivity. The tips text comes from the server message whether
                        // or not the response is ok.
                        activity.startActivityForResult(intent, -1, null)
                        finish()
                        // The transition is set right after finish so the result screen slides in
                        // from the bottom.
                        overridePendingTransition(R.anim.slide_in_bottom, 0);
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        CommonDialog.cancelDialog()
                        BaseToastUtils.getInstance().showToast("二维码识别失败")
                        cameraScan?.setAnalyzeImage(true)
                    }
                })
        }
    }

    /**
     * A JsonSyntaxException or a bare primitive counts as "not JSON"; any other exception from
     * the parser propagates to the caller.
     */
    fun isJsonUsingGson(input: String): Boolean {
        try {
            // Parse the string
            return !JsonParser().parse(input).isJsonPrimitive
        } catch (e: JsonSyntaxException) {
            // Not valid JSON
            return false
        }
    }
}
