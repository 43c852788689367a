/*
 * Hosts a chat session screen: it sets the layout and bar type 1, and adds a TXCNimSessionFragment
 * to flContent only when the platform id equals "164".
 */
package com.brarofen.nim.activity

import android.widget.FrameLayout
import com.brarofen.android.ui.activity.BaseAppActivity
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.nim.R
import com.brarofen.nim.fragment.TXCNimSessionFragment

class TxcImChatActivity : BaseAppActivity() {
    override fun getContentViewId(): Int {
        return R.layout.activity_txc_im_chat
    }

    override fun initViews() {
        super.initViews()
        setCurrentBarType(1)
        var appPl = PlatformUtil.getPlatform()
        // For any other platform the container stays empty.
        if ("164" == appPl){
            var flContent: FrameLayout = findViewById(R.id.flContent)
            var trans = supportFragmentManager.beginTransaction()
            trans.add(flContent.getId(),TXCNimSessionFragment())
            trans.commit()
        }
    }
}
