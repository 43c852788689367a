package com.brarofen.group.fragment.group.music

import android.view.View
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.group.bean.NewsInfoBean
import com.brarofen.group.utils.ARouterUtil

/**
 * A tap on a music post's author avatar opens that author's user center; a post without author
 * info does nothing.
 */
class UserHeaderClickListener(private val itemDataBean: NewsInfoBean?) : NoDoubleClickListener() {
    override fun onNoDoubleClick(v: View?) {
        val userId = itemDataBean?.userInfo?.userId ?: return
        ARouterUtil.navigationCommonUserCenterService()?.startUserCenterActivity(userId)
    }
}
