/*
 * Links the home screen to the youth screen owned by the user-center routed service. One helper
 * starts that screen with the tips data serialized to JSON, and the other tests whether an
 * activity is that screen. When the service is unavailable, starting does nothing and the test
 * returns false.
 */
package com.brarofen.yuewan.utils

import android.app.Activity
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.common.router.ARouterUtil
import com.brarofen.yuewan.entity.HomeTipsBean

object YouthUtil {

    @JvmStatic
    fun startYouthActivity(youthInfoBean:HomeTipsBean.DataBean.YouthsBean?){
        ARouterUtil.navigationCommonUserCenterService()?.apply {
            // A null bean sends an empty string instead of JSON.
            youthInfoBean?.let {
                startYouthActivity(GsonUtil.toJson(it))
            } ?: run {
                //youthBean为空时传空字符串
                startYouthActivity("")
            }
        }
    }

    @JvmStatic
    fun curActivityIsYouthActivity(curActivity:Activity?):Boolean{
        if (curActivity == null) {
            return false
        }
        var yes = false
        // apply returns its non-null receiver, so the elvis branch runs only when the service is
        // null. isInstance also matches subclasses of the youth activity class.
        ARouterUtil.navigationCommonUserCenterService()?.apply {
            yes = obtainYouthActivityClazz().isInstance(curActivity)
        } ?: run {
            return false
        }
        return yes
    }
}
