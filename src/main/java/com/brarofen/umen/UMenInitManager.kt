/*
 * Static wrappers that hand app keys and secrets to the Umeng, QQ, WeChat, Weibo, Douyin and Kwai
 * SDKs. Nothing is stored here, and each method forwards straight to its SDK. preInit and init are
 * separate methods, so the caller decides when full initialization happens.
 */
package com.brarofen.umen

import android.app.Application
import android.content.Context

import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory
import com.bytedance.sdk.open.douyin.DouYinOpenConfig
import com.kwai.auth.KwaiAuthAPI
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.PlatformConfig

object UMenInitManager {

    @JvmStatic
    fun init(context: Context, uMenAppKey: String, channel: String) {
        // Delegates with an empty push secret, which is the default the four-argument overload
        // documents.
        init(context, uMenAppKey, channel, "")
    }

    /**
     * @param channel：友盟分析平台上的 Channel （渠道名称）
     * @param pushSecret：默认传空字符串""
     * 初始化
     */
    @JvmStatic
    fun init(context: Context, uMenAppKey: String, channel: String, pushSecret: String) {
        // The device type is fixed to phone, and the push secret is forwarded unchanged.
        UMConfigure.init(
            context,
            uMenAppKey,
            channel,
            UMConfigure.DEVICE_TYPE_PHONE,
            pushSecret
        )
        // Page views are collected automatically instead of through manual page start and end
        // calls.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
    }

    /**
     * 友盟预初始化
     */
    @JvmStatic
    fun preInit(context: Context, uMenAppKey: String, channel: String) {
        UMConfigure.preInit(context, uMenAppKey, channel)
    }

    /**
     * 初始化QQ/QZone开放平台注册的 AppID 和 AppKey
     *
     * @param appKey  开放平台上申请的AppID
     * @param secret 开放平台上申请的AppKey
     */
    @JvmStatic
    fun configQQZone(appKey: String, secret: String, packageName: String) {
        PlatformConfig.setQQZone(appKey, secret) // 设置QQ/QZone
        // The FileProvider authority is packageName plus ".fileprovider", so it must match the
        // provider authority declared in the app manifest.
        PlatformConfig.setQQFileProvider("${packageName}.fileprovider");
    }

    /**
     * 初始化微信开放平台注册的 AppID 和 AppKey
     *
     */
    @JvmStatic
    fun configWeChat(appKey: String, secret: String, packageName: String) {
        PlatformConfig.setWeixin(appKey, secret) // 设置微信
        PlatformConfig.setWXFileProvider(packageName + ".fileprovider") // 设置微信的fileprovider
    }

    /**
     * 初始化新浪微博开放平台注册的 AppID 和 AppKey
     */
    @JvmStatic
    fun configSinaWeiBo(appKey: String, secret: String, packageName: String) {
        // Weibo also takes a fixed redirect URL, passed as the third argument.
        PlatformConfig.setSinaWeibo(
            appKey,
            secret,
            "http://sns.whalecloud.com"
        ) // 设置微博信息
        PlatformConfig.setSinaFileProvider(packageName + ".fileprovider") // 设置微博的fileprovider
    }

    /**
     * 抖音SDK初始化客户端信息
     *
     * @param appKey 抖音开放平台clientKey
     */
    @JvmStatic
    fun initDouYin(appKey: String) {
        DouYinOpenApiFactory.init(DouYinOpenConfig(appKey))
    }


    /**
     * 快手SDK 初始化
     */
    @JvmStatic
   fun initKwai(application: Application) {
        KwaiAuthAPI.init(application)
    }
}
