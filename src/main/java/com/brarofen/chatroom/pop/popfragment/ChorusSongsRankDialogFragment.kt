/*
 * Shows a bottom dialog with a tab strip over a ViewPager of ranking pages for the chorus
 * identified by cid. getInstance packs cid and the single-chorus flag into the arguments.
 * initViews reads them back, binds the close button, tab layout and pager, and then builds the
 * pages. In single mode there is one tab backed by ChorusSongsListRankFragment; otherwise a second
 * tab backed by ChorusAllRoomRankFragment follows it.
 */
package com.brarofen.chatroom.pop.popfragment

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SlidingTabLayout
import com.brarofen.commonlist.wiget.ClCommonFragmentsAdapter
import com.brarofen.chatroom.R
import com.brarofen.chatroom.ui.fragment.BaseBottomDialogFragment

class ChorusSongsRankDialogFragment : BaseBottomDialogFragment() {
    private var cid: Int = 0
    private var tabLayout: SlidingTabLayout? = null
    private var vpContent: ViewPager? = null
    /**
     * Pages handed to the adapter, in the same order as the titles array built alongside them.
     */
    private val fragmentList: ArrayList<androidx.fragment.app.Fragment> =
        ArrayList<androidx.fragment.app.Fragment>()

    private var isSingleChorus = true

    override fun getLayoutId(): Int {
        return R.layout.pop_chorus_songs_rank
    }

    override fun initViews(roomView: View?) {
        cid = arguments?.getInt("cid") ?: 0
        // Missing arguments fall back to cid 0 and single mode.
        isSingleChorus = arguments?.getBoolean("isSingleChorus") ?: true
        roomView?.let {
            it.findViewById<View>(R.id.ivClose).setOnClickListener { dismiss() }
            tabLayout = it.findViewById(R.id.tabLayout)
            vpContent = it.findViewById(R.id.vpContent)
        }
        initViewPager()
    }

    private fun initViewPager() {
        // Without an AppCompatActivity host, no pages or adapter are set up and the pager stays
        // empty.
        if (activity == null || activity !is AppCompatActivity) {
            return
        }
        val titles: Array<String?>
        if (isSingleChorus) {
            titles = arrayOf("歌曲榜单")
            fragmentList.add(ChorusSongsListRankFragment.getInstance(cid))
        } else {
            titles = arrayOf("歌曲榜单", "总榜单")
            fragmentList.add(ChorusSongsListRankFragment.getInstance(cid))
            fragmentList.add(ChorusAllRoomRankFragment.getInstance(cid))
        }
        vpContent?.offscreenPageLimit = 1

        // childFragmentManager is used because the pages live inside this dialog fragment.
        vpContent?.adapter = ClCommonFragmentsAdapter(childFragmentManager, fragmentList)

        tabLayout?.setViewPager(vpContent, titles)
        // Marks the first tab as selected so the tab strip matches the page the pager opens on.
        tabLayout?.onPageSelected(0)
    }


    companion object {
        fun getInstance(cid: Int, isSingleChorus: Boolean): ChorusSongsRankDialogFragment {
            val fragment = ChorusSongsRankDialogFragment()
            val bundle = Bundle()
            bundle.putInt("cid", cid)
            bundle.putBoolean("isSingleChorus", isSingleChorus)
            fragment.arguments = bundle
            return fragment
        }
    }
}
