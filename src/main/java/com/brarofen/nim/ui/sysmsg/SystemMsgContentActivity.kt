/*
 * Shows one category's messages. It reads the title and id extras that SystemMsgActivity puts in
 * the intent and hosts a SystemMsgContentFragment for that id.
 */
package com.brarofen.nim.ui.sysmsg

import com.brarofen.android.ui.base.BaseBindingActivity
import com.brarofen.nim.databinding.ActivitySystemMsgContentBinding

class SystemMsgContentActivity :
    BaseBindingActivity<ActivitySystemMsgContentBinding>() {

    companion object {
        /**
         * Intent extra keys that SystemMsgActivity writes and setUpView reads.
         */
        const val TITLE_EXT = "TITLE_EXT"
        const val SYSTEM_ID = "SYSTEM_ID"
    }

    override fun setUpView() {
        val title = intent.getStringExtra(TITLE_EXT)
        // A missing id falls back to 0, the same id SystemMsgActivity uses for its embedded
        // fragment.
        val systemId = intent.getIntExtra(SYSTEM_ID, 0)
        setToolbar(this, title)
        supportFragmentManager.beginTransaction().apply {
            add(binding.flContent.id, SystemMsgContentFragment.getInstance(systemId))
            commit()
        }
    }

    override fun setUpListener() {
    }

    override fun observeState() {
    }
}
