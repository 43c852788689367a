package com.brarofen.nim.qiyukf

import android.app.Application
import android.content.Context
import com.brarofen.nim.service.ImNetApiService
import com.google.gson.Gson
import com.qiyukf.unicorn.api.ConsultSource
import com.qiyukf.unicorn.api.Unicorn
import com.qiyukf.unicorn.api.UnreadCountChangeListener
import com.qiyukf.unicorn.api.YSFUserInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Entry to the customer-service SDK: configures it with the app's options, signs the visitor in
 * with the data the app's server gives for the current user, and opens the service screen.
 */
object QiYuKfManager {

    /** The service's app key is not part of the sources; the SDK is configured without one. */
    private const val APP_KEY = ""

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    @JvmStatic
    fun preInitSdk(application: Application, options: QiYuKfConfigOptions) {
        Unicorn.config(application, APP_KEY, options.create(), QiYuImageLoadImp(application))
    }

    @JvmStatic
    fun initSdk() {
        Unicorn.initSdk()
    }

    /**
     * Signs the current user in as the service's visitor. The reception id, when given, is kept in
     * the visitor data.
     */
    @JvmStatic
    fun login(receptionId: String?) {
        scope.launch {
            try {
                val resp = ImNetApiService.create().getUserInfo()
                val info = resp.data ?: return@launch
                val userInfo = YSFUserInfo()
                userInfo.userId = info.uid
                userInfo.data = Gson().toJson(
                    listOf(
                        mapOf("key" to "real_name", "value" to info.nickname),
                        mapOf("key" to "mobile_phone", "value" to info.mobile),
                        mapOf("key" to "avatar", "value" to info.avatar),
                        mapOf("key" to "identity", "value" to info.identity),
                        mapOf("key" to "vip", "value" to info.vipStr),
                        mapOf("key" to "reception_id", "value" to (receptionId ?: ""))
                    )
                )
                Unicorn.setUserInfo(userInfo)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    @JvmStatic
    fun logOut() {
        Unicorn.logout()
    }

    @JvmStatic
    fun openServiceActivity(context: Context, title: String?) {
        Unicorn.openServiceActivity(context, title, ConsultSource(null, title, null))
    }

    /**
     * Opens the service screen for one reception group; a VIP visitor is marked with VIP level 1.
     */
    @JvmStatic
    fun openServiceActivity(context: Context, receptionId: String?, isVip: Boolean) {
        val source = ConsultSource(null, "我的客服", null)
        source.groupId = receptionId?.toLongOrNull() ?: 0L
        if (isVip) {
            source.vipLevel = 1
        }
        Unicorn.openServiceActivity(context, "我的客服", source)
    }

    @JvmStatic
    fun getUnreadCount(): Int = Unicorn.getUnreadCount()

    @JvmStatic
    fun addUnreadCountChangeListener(listener: UnreadCountChangeListener?) {
        listener?.let { Unicorn.addUnreadCountChangeListener(it, true) }
    }

    @JvmStatic
    fun removeUnreadCountChangeListener(listener: UnreadCountChangeListener?) {
        listener?.let { Unicorn.addUnreadCountChangeListener(it, false) }
    }
}
