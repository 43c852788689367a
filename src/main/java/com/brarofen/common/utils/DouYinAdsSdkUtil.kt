/*
 * Initialises the BDConvert advertising conversion SDK inside the callback passed to
 * `ReportUtils.prepareOaid`, so the SDK starts only after that callback runs. The config turns on
 * logging and always supplies the Android ID from `DeviceUtils`. The SDK reads the OAID itself
 * only when `DeviceUtils` has none stored. Otherwise the SDK's own lookup is turned off and a
 * callback returns the stored value.
 */
package com.brarofen.common.utils

import android.text.TextUtils
import com.bytedance.ads.convert.BDConvert
import com.bytedance.ads.convert.config.BDConvertConfig
import com.bytedance.ads.convert.depend.CustomAndroidIDCallback
import com.bytedance.ads.convert.depend.CustomOaidCallback
import com.brarofen.android.core.AppContext
import com.brarofen.android.uitl.DeviceUtils
import com.brarofen.android.uitl.ReportUtils

/**
 * 抖音广告SDK
 */
object DouYinAdsSdkUtil {
    @JvmStatic
    fun initSdk() {
        // The numbers 500 and 1000 are passed straight to `prepareOaid`.
        ReportUtils.prepareOaid({
            val options = BDConvertConfig()
            //配置是否开启日志
            options.setEnableLog(true)
            //配置是否初始化OAID
            if(TextUtils.isEmpty(DeviceUtils.getUmengOaid(AppContext.mAppContext))){
                options.setEnableOAID(true)
            }else{
                options.setEnableOAID(false);
                options.setCustomOaidCallback(object :CustomOaidCallback{
                    override fun get(): String {
                        // The value is read again each time the SDK calls `get`, not captured when
                        // the config is built.
                        return DeviceUtils.getUmengOaid(AppContext.mAppContext)
                    }
                })
            }
            //配置自定义AndroidID
            options.setCustomAndroidIDCallback(object :CustomAndroidIDCallback{
                override fun get(): String {
                    return DeviceUtils.getANDROIDID(AppContext.mAppContext)
                }

            })
            BDConvert.init(AppContext.mApplication, options)
        }, 500, 1000)
    }
}
