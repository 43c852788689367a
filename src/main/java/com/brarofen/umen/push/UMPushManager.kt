/*
 * Configures and starts Umeng push through a fluent builder. The companion's build functions
 * create a Builder, its setters only record flags and handlers, and nothing reaches PushAgent
 * until Builder.build() runs. That call applies the settings in a fixed order: resource package,
 * badge, handlers, listener flag, vendor channels read from manifest meta-data, and finally
 * register. So handlers and vendor channels are already in place when registration starts.
 */
package com.brarofen.umen.push

import android.content.Context
import android.content.pm.PackageManager
import android.text.TextUtils
import com.umeng.commonsdk.utils.UMUtils
import com.umeng.message.PushAgent
import com.umeng.message.UmengMessageHandler
import com.umeng.message.UmengNotificationClickHandler
import com.umeng.message.api.UPushRegisterCallback
import org.android.agoo.honor.HonorRegister
import org.android.agoo.huawei.HuaWeiRegister
import org.android.agoo.oppo.OppoRegister
import org.android.agoo.vivo.VivoRegister
import org.android.agoo.xiaomi.MiPushRegistar

class UMPushManager {
    companion object {

        @JvmStatic
        fun build(context: Context): Builder {
            return build(context, "")
        }

        @JvmStatic
        fun build(context: Context, resPackageName: String): Builder {
            return Builder(context, resPackageName)
        }
    }

    /**
     * Holds settings until build(). Every setter returns this same Builder so calls can be
     * chained, and a setter called twice keeps only its last value.
     */
    class Builder(private val context: Context, private val resPackageName: String = "") {

        /**
         * When false, build() returns without touching PushAgent, so every other setting is
         * ignored.
         */
        private var pushEnable: Boolean = true

        /**
         * Only gates vendor channel registration; handlers and register still apply when this is
         * false.
         */
        private var pushCompanyEnable: Boolean = true

        /**
         * Also decides whether registration happens at all, since register is called only when
         * this is non-null.
         */
        private var uPushRegisterCallback: UPushRegisterCallback? = null

        /**
         * Left null, build() does not assign a message handler, so PushAgent's current one is left
         * unchanged.
         */
        private var msgHandler: UmengMessageHandler? = null

        /**
         * Same rule as msgHandler: only a non-null click handler is assigned.
         */
        private var notificationClickHandler: UmengNotificationClickHandler? = null

        /**
         * 是否开启推送
         */
        fun setPushEnable(isEnable: Boolean): Builder {
            this.pushEnable = isEnable
            return this
        }

        /**
         * 是否开启厂商推送
         */
        fun setPushEnableCompany(isEnable: Boolean): Builder {
            pushCompanyEnable = isEnable
            return this
        }

        /**
         * 设置推送消息处理
         */
        fun setPushMsgHandler(msgHandler: UmengMessageHandler): Builder {
            this.msgHandler = msgHandler
            return this
        }

        /**
         * 点击消息回调处理
         */
        fun setPushMsgNotificationClickHandler(notificationClickHandler: UmengNotificationClickHandler): Builder {
            this.notificationClickHandler = notificationClickHandler
            return this
        }

        /**
         * 回调注册推送是否成功
         */
        fun setPushRegisterCallback(uPushRegisterCallback: UPushRegisterCallback): Builder {
            this.uPushRegisterCallback = uPushRegisterCallback
            return this
        }

        /**
         * 打开推送
         */
        fun build() {
            if (pushEnable) {
                PushAgent.getInstance(context).let {
                    if (resPackageName.isNotEmpty()) it.setResourcePackageName(resPackageName)
                    // 设置桌面角标数字,为 0 时不显示
                    it.displayNotificationNumber = 0
                    // 消息处理
                    msgHandler?.let { uHandler -> it.messageHandler = uHandler }
                    // 点击消息回调
                    notificationClickHandler?.let { clickHandler ->
                        it.notificationClickHandler = clickHandler
                    }
                    // 是否开启监听
                    it.packageListenerEnable = false
                    // 是否开启厂商推送，仅在主进程中注册
                    if (pushCompanyEnable && UMUtils.isMainProgress(context)) {
                        registerDeviceChannel(context)
                    }
                    // 是否注册
                    uPushRegisterCallback?.let { callBack -> it.register(callBack) }
                }
            }
        }


        /**
         * Registers each vendor push channel, using credentials from the application's manifest
         * meta-data. Xiaomi and OPPO are registered only when both of their values are non-empty.
         * Huawei, vivo and Honor are registered on every call, whatever the meta-data holds or
         * even if reading it failed.
         */
        private fun registerDeviceChannel(context: Context) {

            // Values are nullable to match the String? casts below.
            val metaData = HashMap<String, String?>()
            try {
                // Without GET_META_DATA, ApplicationInfo.metaData is not filled in.
                val ai = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                if (ai.metaData != null) {
                    for (key in ai.metaData.keySet()) {
                        // Only the listed keys are copied and any other meta-data is skipped. A
                        // value that is not a String, such as a number Android parsed from the
                        // manifest, makes the cast throw. The catch then ends the loop, leaving
                        // the remaining keys unread.
                        when (key) {
                            "UM_PUSH_XIAOMI_APPID"      -> metaData["UM_PUSH_XIAOMI_APPID"] = ai.metaData[key] as String?
                            "UM_PUSH_XIAOMI_APPKEY"     -> metaData["UM_PUSH_XIAOMI_APPKEY"] = ai.metaData[key] as String?
                            "UM_PUSH_OPPO_APPKEY"       -> metaData["UM_PUSH_OPPO_APPKEY"] = ai.metaData[key] as String?
                            "UM_PUSH_OPPO_APPSECRET"    -> metaData["UM_PUSH_OPPO_APPSECRET"] = ai.metaData[key] as String?
                            "UM_PUSH_HUAWEI_APPID"      -> metaData["UM_PUSH_HUAWEI_APPID"] = ai.metaData[key] as String?
                            "UM_PUSH_VIVO_APPID"        -> metaData["UM_PUSH_VIVO_APPID"] = ai.metaData[key] as String?
                            "UM_PUSH_VIVO_PUSHKEY"      -> metaData["UM_PUSH_VIVO_PUSHKEY"] = ai.metaData[key] as String?
                            "UM_PUSH_RONGYAO_APPID"     -> metaData["UM_PUSH_RONGYAO_APPID"] = ai.metaData[key] as String?
                        }
                    }
                }
            } catch (ignore: Exception) {
                // Failure is only logged, and the method continues with whatever keys were read
                // before it.
                ignore.printStackTrace()
            }
            // An empty map skips only the Xiaomi and OPPO checks, not the unconditional
            // registrations at the end.
            if (!metaData.isEmpty()) {
                if (!TextUtils.isEmpty(metaData["UM_PUSH_XIAOMI_APPID"]) &&
                    !TextUtils.isEmpty(metaData["UM_PUSH_XIAOMI_APPKEY"])
                ) {
                    MiPushRegistar.register(
                        context,
                        metaData["UM_PUSH_XIAOMI_APPID"],
                        metaData["UM_PUSH_XIAOMI_APPKEY"], false
                    )
                }
                if (!TextUtils.isEmpty(metaData["UM_PUSH_OPPO_APPKEY"]) &&
                    !TextUtils.isEmpty(metaData["UM_PUSH_OPPO_APPSECRET"])
                ) {
                    OppoRegister.register(
                        context,
                        metaData["UM_PUSH_OPPO_APPKEY"],
                        metaData["UM_PUSH_OPPO_APPSECRET"]
                    )
                }
            }
            //init HuaWeiRegister
            HuaWeiRegister.register(context.applicationContext)
            //init vivo
            VivoRegister.register(context)
            //init honor
            HonorRegister.register(context)
        }
    }
}
