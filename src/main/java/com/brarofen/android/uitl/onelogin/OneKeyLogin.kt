/*
 * Wraps the OneKeyLoginManager singleton from shanyan_sdk and turns its raw code-and-string
 * callbacks into small listener interfaces with success and failure methods. Initialisation and
 * phone-info lookup count code 1022 as success, while login authorisation counts 1000 as success
 * and then pulls a token from the result JSON. Any other code is passed to onFailure together with
 * the SDK's result text. The context-based helpers forward the application context and fall back
 * to a default value when the context is null.
 */
package com.brarofen.android.uitl.onelogin

import android.content.Context
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.brarofen.android.uitl.GsonUtil
import kotlin.jvm.JvmStatic
import org.json.JSONObject

/**
 * 一键登录
 */
object OneKeyLogin {

    @JvmOverloads
    @JvmStatic
    fun init(context: Context?, appId: String, initListener: InitListener? = null){
        OneKeyLoginManager.getInstance().init(context,appId) { code, result ->
            if (code == 1022){
                initListener?.onSuccess()
            }else{
                initListener?.onFailure(code,result)
            }
        }
    }

    @JvmOverloads
    @JvmStatic
    fun getPhoneInfo(phoneInfoCallback: GetPhoneInfoListener? = null){
        OneKeyLoginManager.getInstance().getPhoneInfo { code, result ->
            if (code == 1022) {
                if (!result.isNullOrEmpty()){
                    try {
                        //success
                        val getPhoneInfo = GsonUtil.fromJson(result, GetPhoneInfo::class.java)
                        phoneInfoCallback?.onSuccess(getPhoneInfo!!)
                    }catch (e: Exception){
                        //failure
                        phoneInfoCallback?.onFailure(0,e.message)
                    }

                }else{
                    //failure
                    phoneInfoCallback?.onFailure(code,result)
                }
            }else{
                //failure
                phoneInfoCallback?.onFailure(code,result)
            }
        }
    }

    /**
     * 一键登录
     */
    @JvmStatic
    fun loginAuth(loginAuthListener: LoginAuthListener?) {
        OneKeyLoginManager.getInstance().loginAuth { code, result ->
            if (code == 1000) {//code = 1000
                if (!result.isNullOrEmpty()){
                    // optString returns an empty string when "token" is missing, so a 1000
                    // response without a token is reported as onFailure(-1, ...).
                    val token = JSONObject(result).optString("token")
                    if (!token.isNullOrEmpty()){
                        loginAuthListener?.onSuccess(token)
                    }else{
                        loginAuthListener?.onFailure(-1,"token is empty or null")
                    }
                }else{
                    // Code 1000 with a null or empty body is still reported as a failure, carrying
                    // code 1000.
                    loginAuthListener?.onFailure(code,result)
                }
            }else{
                loginAuthListener?.onFailure(code,result)
            }
        }
    }

    @JvmStatic
    fun setTimeOutForPreLogin(time: Int) {
        OneKeyLoginManager.getInstance().setTimeOutForPreLogin(time)
    }

    /**
     * 获取运营商类型
     *
     * @param context
     * @return 中国移动：CMCC；
     *         中国联通：CUCC；
     *         中国电信：CTCC；
     *         未能识别运营商：UNKNOWN_OPERATOR
     *
     */
    @JvmStatic
    fun getOperatorType(context: Context?): String{
        // A null context, or a null answer from the SDK, both end in "UNKNOWN_OPERATOR".
        context?.apply {
            //获取运营商类型
            val operatorType = OneKeyLoginManager.getInstance().getOperatorType(applicationContext)
            if (operatorType != null) {
                return operatorType
            }
        }
        return "UNKNOWN_OPERATOR"
    }

    @JvmStatic
    fun getOperatorTypeSimpleName(operatorType: String?): String{
        // Maps the operator codes returned by getOperatorType to Chinese carrier names; any other
        // input, including null, comes back as "UNKNOWN_OPERATOR".
        when(operatorType){
            "CMCC" -> return "中国移动"
            "CUCC" -> return "中国联通"
            "CTCC" -> return "中国电信"
            else -> return "UNKNOWN_OPERATOR"
        }
    }

    /**
     * 是否开启进程检测
     * @param enable
     */
    fun checkProcessesEnable(enable: Boolean) {
        // This method lacks @JvmStatic, so Java callers must reach it through
        // OneKeyLogin.INSTANCE.
        OneKeyLoginManager.getInstance().checkProcessesEnable(enable)
    }

    /**
     * 当前SIM卡的数量
     */
    @JvmStatic
    fun getCurrentSimCount(context: Context?): Int {
        // A null context gives 0 without asking the SDK.
        context?.run {
            return  OneKeyLoginManager.getInstance().currentSimCounts(applicationContext)
        }
        return 0
    }

    /**
     * 清除上次预登录取号成功的缓存数据
     */
    @JvmStatic
    fun clearScripCache(context: Context?) {
        context?.apply {
            OneKeyLoginManager.getInstance().clearScripCache(applicationContext)
        }
    }

    /**
     * 是否包含上次预登录取号成功的缓存
     *
     * @return true 代表存在。false 代表不存在
     */
    @JvmStatic
    fun getScripCache(context: Context?): Boolean {
        // A null context gives false, the same answer as when no cache exists.
        context?.apply {
           return OneKeyLoginManager.getInstance().getScripCache(applicationContext)
        }
        return false
    }

    /**
     * onFailure receives either the SDK's own code or a code of 0 or -1 produced by this object.
     */
    interface InitListener {
        /**
         * 初始化成功回调
         */
        fun onSuccess()

        /**
         * 初始化失败回调
         * @param code 错误码
         * @param result 错误信息
         */
        fun onFailure(code: Int, result: String?)
    }

    /**
     * getPhoneInfo only calls onSuccess with a non-null object, even though the parameter type
     * allows null.
     */
    interface GetPhoneInfoListener {
        /**
         * 获取手机号码成功回调
         * @param getPhoneInfo 获取手机号码成功数据
         */
        fun onSuccess(getPhoneInfo: GetPhoneInfo?)

        /**
         * 获取手机号码失败回调
         * @param code 错误码
         * @param result 错误信息
         */
        fun onFailure(code: Int, result: String?)
    }
    /**
     * onSuccess is only called with a non-empty token; a missing token arrives as onFailure with
     * code -1.
     */
    interface LoginAuthListener {
        /**
         * 一键登录成功回调
         * @param token 用于业务服务器获取用户手机号码的凭证
         */
        fun onSuccess(token: String)

        /**
         * 一键登录失败回调
         * @param code 错误码
         * @param result 错误信息
         */
        fun onFailure(code: Int, result: String?)
    }
}
