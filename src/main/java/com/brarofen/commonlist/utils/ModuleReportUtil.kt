/*
 * Sends exposure reports for anchors currently visible in the hall list, tagging each report with
 * a development flag derived from the network environment.
 */
package com.brarofen.commonlist.utils

import com.brarofen.android.network.NetEnv
import com.brarofen.android.network.SwitchNetEnvUtil
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.commonlist.data.model.ReportHallListLiveItem

import java.util.HashMap

object ModuleReportUtil {

    private var isDev: String

    /**
     * Runs once, on first access to the object, so switching environments later does not change
     * the flag. DEFAULT and PRODUCT give "false"; TEST, PRE_RELEASE and any other environment give
     * "true".
     */
    init {
        var curNetEnv = SwitchNetEnvUtil.getCurNetEnv()
        if (curNetEnv == NetEnv.TEST) {
            isDev = "true"
        } else if (curNetEnv == NetEnv.DEFAULT || curNetEnv == NetEnv.PRODUCT) {
            isDev = "false"
        } else if (curNetEnv == NetEnv.PRE_RELEASE) {
            isDev = "true"
        } else {
            isDev = "true"
        }
    }


    /**
     * 上报滚动可视中的主播的信息
     */
    fun reportExposureCaptains(
        currReportedItems: List<ReportHallListLiveItem>,
    ) {
        val map: MutableMap<String, String> = HashMap()
        // The whole visible-item list goes out as one JSON string under "captain_arr", with action
        // fixed to "scan".
        map["captain_arr"] = GsonUtil.toJson(currReportedItems)
        map["isdev"] = isDev
        map["action"] = "scan"
        ReportEvenUtils.reportEven(map)
    }

}
