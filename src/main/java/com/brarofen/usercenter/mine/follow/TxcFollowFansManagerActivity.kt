/*
 * Hosts the follow and fans tabs in a view pager and reports page views and tab switches as
 * analytics events. initExtra reads the starting tab from the position extra, initViews builds the
 * two fragments and selects that tab, and initListener wires back navigation and tab-switch
 * reports. onResume names the page and reports a view, and activity results are passed on to the
 * fans fragment.
 */
package com.brarofen.usercenter.mine.follow

import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import com.flyco.tablayout.listener.OnTabSelectListener
import com.brarofen.android.ui.activity.BaseBindActivity
import com.brarofen.android.uitl.ReportUtils
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.usercenter.databinding.UcActivityFollowManagerTxcBinding

class TxcFollowFansManagerActivity :
    BaseBindActivity<UcActivityFollowManagerTxcBinding>() {

    private var position = 0
    private val fragments = ArrayList<Fragment>()

    override fun onCreateViewBinding(layoutInflater: LayoutInflater): UcActivityFollowManagerTxcBinding =
        UcActivityFollowManagerTxcBinding.inflate(layoutInflater)

    override fun initExtra() {
        super.initExtra()
        position = intent.getIntExtra("position", 0)
    }

    override fun initViews() {
        // Clearing first keeps exactly two fragments if initViews runs again; onActivityResult
        // relies on index 1 being the fans fragment.
        fragments.clear()
        fragments.add(TxcFollowFragment())
        fragments.add(TxcMineFansUserFragment())
        binding.tabLayout.setViewPager(
            binding.vpContent,
            arrayOf("关注", "粉丝"),
            this, fragments
        )
        binding.tabLayout.currentTab = position
    }

    override fun initListener() {
        binding.ivBack.setOnClickListener { finish() }
        binding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {

            override fun onTabSelect(position: Int) {
                // Index 1 is the fans tab; any other index reports as attention.
                addReport("switch", if (position == 1) "fans" else "attention")
            }

            override fun onTabReselect(position: Int) {

            }
        })
    }


    override fun onResume() {
        super.onResume()
        ReportEvenUtils.setPageName("follow_fans_manage")
        // position holds the value from the launch intent and tab selection does not change it, so
        // each resume reports the starting tab.
        if (position == 0) {
            addReport("", "attention")
        } else {
            addReport("", "fans")
        }
    }

    /**
     * Builds the event map only when reporting is allowed. An empty action is left out, so
     * page-view reports carry only type, and any exception is caught and printed so a reporting
     * failure does not propagate.
     */
    fun addReport(action:String, type:String) {
        try {
            if (ReportUtils.isAppCanReport()) {
                val hashMap = HashMap<String, String>()
                if (!TextUtils.isEmpty(action)) hashMap["action"] = action
                hashMap["type"] = type
                ReportEvenUtils.reportEven(hashMap)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The size check skips forwarding if a result arrives before initViews has filled the
        // list.
        if (fragments.size > 1)
            fragments[1].onActivityResult(requestCode, resultCode, data)
    }
}
