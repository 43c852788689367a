/*
 * Checks whether the app may run on the current device. `isSupportEmulator` is true only when the
 * channel code equals `CHANNEL_EMULATOR`. `checkIsEmulator` treats a CPU string starting with
 * "x86" as an emulator, shows a popup whose confirm action finishes the activity, and returns
 * true. A persisted `passCpuCheck` flag short-circuits that check to false.
 */
package com.brarofen.common.utils

import android.app.Activity
import com.brarofen.android.uitl.AppUtil
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.widget.pop.BaseCommonSingleTextPop
import com.brarofen.common.utils.mmkv.MmkvConfigUtils

/**
 * 模拟器检测
 */
object EmulatorUtil {
    /**
     * 支持模拟器的渠道号
     */
    const val CHANNEL_EMULATOR = "-10000"

    /**
     * 支持模拟器
     */
    fun isSupportEmulator(): Boolean {
        return CHANNEL_EMULATOR == AppUtil.getUMChannelCode()
    }

    /**
     * CPU 为 x86 时视为模拟器，弹窗提示并结束当前页面；长按提示文字可跳过检查
     */
    fun checkIsEmulator(curActivity: Activity?): Boolean {
        // The flag is stored in MMKV, so once it is set every later check returns false, including
        // after a restart.
        if (MmkvConfigUtils.getInstance().readBoolean("passCpuCheck",false)) {
            return false
        }
        if (AppUtil.getCpu() != null && AppUtil.getCpu().startsWith("x86")) {
            var baseCommonSingleTextPop: BaseCommonSingleTextPop? = null
            baseCommonSingleTextPop =
                BaseCommonSingleTextPop(curActivity) { curActivity?.finish() }
            baseCommonSingleTextPop.tvContentView
                .setOnLongClickListener {
                    // Setting the flag neither closes the popup nor changes this call's true
                    // result; it only affects later checks. Returning false leaves the long press
                    // unconsumed.
                    MmkvConfigUtils.getInstance().writeBoolean("passCpuCheck",true)
                    BaseToastUtils.getInstance().showToast("已跳过Cpu检查，请关闭App后重试")
                    false
                }
            baseCommonSingleTextPop.updataUi("当前应用不支持模拟器", "确定")
            baseCommonSingleTextPop.showPopupWindow()
            return true
        }
        return false
    }

}
