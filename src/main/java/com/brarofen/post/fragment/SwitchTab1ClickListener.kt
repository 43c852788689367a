/*
 * On click, posts a new BaseEvenTagBean carrying message "switchTabIndex", tag 15 and value 1 to
 * the default EventBus, for whichever subscriber handles that tag.
 */
package com.brarofen.post.fragment

import android.view.View
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import org.greenrobot.eventbus.EventBus

class SwitchTab1ClickListener : NoDoubleClickListener() {
    override fun onNoDoubleClick(v: View?) {
        val baseEvenTagBean = BaseEvenTagBean()
        baseEvenTagBean.messageStr = "switchTabIndex"
        baseEvenTagBean.tag = 15
        baseEvenTagBean.value = 1
        EventBus.getDefault().post(baseEvenTagBean)
    }
}
