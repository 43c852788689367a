/*
 * Runs a face-verification flow through WbCloudFaceVerifySdk. requestTencentVerify checks its
 * inputs, asks for the camera permission, builds the SDK input from a TencentVerifyBean and logs
 * into the SDK; on login success, startWbFaceVerifySdk runs the check and reports the outcome. The
 * process-wide flag CommonConfigUtils.isFaceVerifyInService blocks overlapping runs: it is set
 * just before initSdk, and each listener branch clears it, alongside a release() of the SDK.
 * Results reach TencentCallback.onResponse as a success boolean and a code string: "0" on success,
 * "-2" on login failure, "-1" on a null result, otherwise the SDK error code.
 */
package com.brarofen.android.uitl.verify.tencent

import android.app.Activity
import android.content.res.Configuration
import android.os.Bundle
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyLoginListener
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError
import com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyStatus
import com.brarofen.android.network.SwitchNetEnvUtil
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.CommonConfigUtils
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.permission.PermissionDesConstant
import com.brarofen.android.uitl.permission.PermissionInterceptor
import com.brarofen.android.uitl.verify.PermissonBack

/**
 * Holds app ids and licence strings as compile-time constants; the environment check and
 * getTencentLicence pick among them.
 */
object TencentVerifyUtils {
    private const val appIdTest = "YOUR_TENCENT_TEST_APP_ID"
    private const val appIdProduct = "YOUR_TENCENT_APP_ID"
    private const val kaiheilicence = "YOUR_KAIHEI_LICENCE"
    private const val leyuanlicence = "YOUR_LEYUAN_LICENCE"
    private const val tuwanlicence = "YOUR_BRAROFEN_LICENCE"
    private const val txclicence = "YOUR_TXC_LICENCE"
    private const val wolflicence  = "YOUR_WOLF_LICENCE"
    private const val newwolflicence  = "YOUR_NEW_WOLF_LICENCE"
    private const val yjldlicence = "YOUR_YJLD_LICENCE"
    private const val yjwolflicence  =  "YOUR_YJWOLF_LICENCE"

    /**
     * Returns silently when activity is null or finishing or the bean is null; shows a toast
     * without any callback when a run is already in progress.
     */
    @JvmStatic
    fun requestTencentVerify(
        activity: Activity?,
        tencentVerifyBean: TencentVerifyBean?,
        tencentCallback: TencentCallback?
    ) {
        try {
            if (activity == null || activity.isFinishing || tencentVerifyBean == null) return

            // The flag is shared across calls, so a second request while the SDK is busy is
            // rejected rather than queued.
            if (CommonConfigUtils.isFaceVerifyInService) {
                BaseToastUtils.getInstance().showToast("正在操作中");
                return
            }

            //申请权限
            checkPermission(activity, object : PermissonBack {
                // Reached only after the camera permission is fully granted; the activity may have
                // finished while the permission dialog was up, hence the recheck.
                override fun success() {
                    if (activity.isFinishing) return

                    val bundle = Bundle()
                    // An environment value of 1 selects appIdTest and any other value
                    // appIdProduct; the licence comes from the platform lookup.
                    val inputData = WbCloudFaceVerifySdk.InputData(
                        tencentVerifyBean.faceId,
                        tencentVerifyBean.orderNo,
                        if (SwitchNetEnvUtil.getCurEnvironmentTestAndProduct() == 1) appIdTest else appIdProduct,
                        "1.0.0",
                        tencentVerifyBean.nonce,
                        tencentVerifyBean.userId,
                        tencentVerifyBean.sign,
                        FaceVerifyStatus.Mode.GRADE, getTencentLicence()
                    )
                    // The landscape key is added only when the activity is currently landscape;
                    // otherwise it is absent from the bundle.
                    if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        bundle.putBoolean("isLandscape", true)
                    }
                    //传参封装到bundle里
                    bundle.putSerializable("inputData", inputData) //inputData为上方传入sdk的对象
                    // Set before initSdk so that a repeat request during login is already blocked.
                    CommonConfigUtils.isFaceVerifyInService = true
                    WbCloudFaceVerifySdk.getInstance()
                        .initSdk(activity, bundle, object : WbCloudFaceVerifyLoginListener {
                            // If the activity finished during login, the flag is cleared and the
                            // SDK released without starting verification or invoking the callback.
                            override fun onLoginSuccess() {

                                //开始人脸识别
                                if (activity.isFinishing) {
                                    CommonConfigUtils.isFaceVerifyInService = false
                                    WbCloudFaceVerifySdk.getInstance().release()
                                    return
                                }
                                startWbFaceVerifySdk(activity, tencentCallback)
                            }

                            // Reports code "-2"; the toast text depends on the error, e.g. domain
                            // "WBFaceErrorDomainParams" gives the parameter message plus desc, a
                            // null error gives only the login-failed text.
                            override fun onLoginFailed(wbFaceError: WbFaceError?) {
                                CommonConfigUtils.isFaceVerifyInService = false
                                //上报失败
                                tencentCallback?.onResponse(false, "-2")

                                BaseToastUtils.show(
                                    if (wbFaceError != null)
                                        if (wbFaceError.domain == "WBFaceErrorDomainParams")
                                            "传入参数有误！" + wbFaceError.desc
                                        else
                                            "登录刷脸sdk失败！" + wbFaceError.desc
                                    else
                                        "登录刷脸sdk失败！"
                                )


                                WbCloudFaceVerifySdk.getInstance().release()
                            }
                        })
                }
            })
        } catch (e: Exception) {
            // Any exception thrown during setup clears the flag and releases the SDK; the callback
            // is not invoked on this path.
            CommonConfigUtils.isFaceVerifyInService = false
            WbCloudFaceVerifySdk.getInstance().release()
        }

    }

    /**
     * 检查权限接口
     */
    private fun checkPermission(activity: Activity, permissonBack: PermissonBack) {
        // Requests only CAMERA, with PermissionInterceptor supplying the description text; success
        // is forwarded only when allGranted is true, and no other callback method is overridden.
        XXPermissions.with(activity)
            .permission(Permission.CAMERA)
            .interceptor(PermissionInterceptor(PermissionDesConstant.PERMISSION_CAMERA))
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    if (allGranted) {
                        permissonBack.success()
                    }
                }
            })
    }

    /**
     * Expects a completed SDK login; the result lambda clears the flag first, maps the result to a
     * callback, then releases the SDK in every branch.
     */
    @JvmStatic
    fun startWbFaceVerifySdk(activity: Activity, tencentCallback: TencentCallback?) {
        WbCloudFaceVerifySdk.getInstance().startWbFaceVerifySdk(
            activity
        ) { result ->
            CommonConfigUtils.isFaceVerifyInService = false
            // A null result reports "-1" with a toast; success reports "0"; any other result
            // passes the SDK error code and shows its desc.
            if (result == null) {

                //上报失败
                tencentCallback?.onResponse(false, "-1")

                BaseToastUtils.show("sdk返回结果为空！")
            } else if (result.isSuccess) {

                //上报成功
                tencentCallback?.onResponse(true, "0")
            } else {
                //上报失败
                tencentCallback?.onResponse(false, result.error.code)

                BaseToastUtils.show("刷脸失败!" + result.error.desc)
            }
            WbCloudFaceVerifySdk.getInstance().release()
        }


    }

    /**
     * 按平台号选择对应的licence
     */
    private fun getTencentLicence(): String {
        // getPlatform is called again for each comparison; the first match wins, so "104" returns
        // wolflicence, while an unlisted value such as "999" falls through every check to
        // kaiheilicence.
        if (PlatformUtil.getPlatform() == "164") {
            return txclicence
        }
        if (PlatformUtil.getPlatform() == "104") {
            return wolflicence
        }
        if (PlatformUtil.getPlatform() == "124") {
            return leyuanlicence
        }
        if (PlatformUtil.getPlatform() == "144") {
            return newwolflicence
        }
        if (PlatformUtil.getPlatform() == "154") {
            return yjldlicence
        }
        if (PlatformUtil.getPlatform() == "174") {
            return yjwolflicence
        }
        if (PlatformUtil.getPlatform() == "24") {
            return tuwanlicence
        }
        return kaiheilicence
    }
}
