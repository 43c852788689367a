/*
 * Shows the follow management screen as a tab strip over a view pager, with a room tab and a user
 * tab, and reports page and tab-switch events. setUpView fills the fragment list that both the tab
 * layout and onActivityResult read. Reporting goes through addReport, which sends only when the
 * app allows reporting.
 */
package com.brarofen.usercenter.mine.follow

import android.content.Intent
import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.flyco.tablayout.listener.OnTabSelectListener
import com.gyf.immersionbar.ImmersionBar
import com.brarofen.android.ui.base.BaseBindingActivity
import com.brarofen.android.uitl.ReportUtils
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.usercenter.R
import com.brarofen.usercenter.databinding.UcLyActivityFollowManagerBinding
import java.util.HashMap

class LYFollowManagerActivity : BaseBindingActivity<UcLyActivityFollowManagerBinding>() {

    companion object {
        const val BUNDLE_KEY_FOLLOW_TYPE = "BUNDLE_KEY_FOLLOW_TYPE"
        const val USER_FOLLOW_TYPE = 2
        const val ROOM_FOLLOW_TYPE = 1

    }

    private val fragments = arrayListOf<Fragment>()

    override fun observeState() {

    }

    override fun onResume() {
        super.onResume()
        // The page name is set before the report so the event is tagged with this screen; each
        // resume sends type room with no action key.
        ReportEvenUtils.setPageName("follow_manage")
        addReport("","room")
    }
    override fun setUpView() {
        setCurrentBarType(3)
        ImmersionBar.with(this)
            .navigationBarColor(R.color.uc_color_f4f4ef)
            .init()
        //初始化数据
        fragments.clear()
        // Index 0 holds the room fragment and index 1 the user fragment, the order the tab titles
        // and the position checks below rely on.
        fragments.add(LYMineFollowRoomFragment())
        fragments.add(LYMineFollowUserFragment())
        binding.apply {
            tabLayout.setViewPager(
                binding.vpContent, arrayOf("大厅", "用户"),
                this@LYFollowManagerActivity, fragments
            )
        }
    }

    override fun setUpListener() {
        binding.ivBack.setOnClickListener {
            finish()
        }

        binding.tabLayout.currentTab
        binding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // Position 1 is the user tab; any other position is reported as room.
                addReport("switch",if(position ==1 )"user" else "room")
            }

            override fun onTabReselect(position: Int) {
            }

        })
    }

    // 上报关注管理页事件
    fun addReport(action:String,type:String){
        // Any exception while building or sending the report is printed and swallowed, so
        // reporting does not stop the page.
        try {
            if(ReportUtils.isAppCanReport()){
                val maps = HashMap<String, String>()
                // An empty action is left out of the map, so only type is sent.
                if(!TextUtils.isEmpty(action)){
                    maps["action"] = action
                }
                maps["type"] = type
                ReportEvenUtils.reportEven(maps)
            }
        }catch (e:java.lang.Exception){
            e.printStackTrace()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results go only to the user fragment at index 1, and only once the list holds both
        // fragments.
        if(fragments.size > 1){
            val fragment = fragments.get(1)
            fragment.onActivityResult(requestCode,resultCode,data)
        }
    }
}
