/*
 * Posts the same "switchTabIndex" event with tag 15 to the default EventBus as
 * SwitchTab1ClickListener, but with value 363; each click creates a fresh bean.
 */
package com.brarofen.post.fragment

import android.view.View
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import org.greenrobot.eventbus.EventBus

class SwitchTab363ClickListener : NoDoubleClickListener() {
    override fun onNoDoubleClick(v: View?) {
        val baseEvenTagBean = BaseEvenTagBean()
        baseEvenTagBean.messageStr = "switchTabIndex"
        baseEvenTagBean.tag = 15
        baseEvenTagBean.value = 363
        EventBus.getDefault().post(baseEvenTagBean)
    }
}
