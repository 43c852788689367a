/*
 * Hosts a ranking screen with a back button that closes the activity and a view pager holding one
 * GameLeyuanRankListFragment created with type 1. That child fragment holds the tabs that switch
 * between the individual ranking lists.
 */
package com.brarofen.chatroom.ui.lyhome.rank

import androidx.fragment.app.Fragment
import com.brarofen.android.ui.base.BaseBindingActivity
import com.brarofen.commonlist.wiget.ClCommonFragmentsAdapter as CommonFragmentAdapter
import com.brarofen.chatroom.databinding.ActivityLeyuanGameRankBinding

class GameLeyuanRankActivity : BaseBindingActivity<ActivityLeyuanGameRankBinding>(){
    /**
     * Cleared before it is filled in initViewPager, so calling it again never stacks duplicate
     * pages.
     */
    private var fragments = ArrayList<Fragment>()
    override fun observeState() {
    }

    override fun setUpListener() {
        binding.tvBack.setOnClickListener {
            finish()
        }
    }

    override fun setUpView() {
        setCurrentBarType(3)
        initViewPager()
    }

    private fun initViewPager() {
        fragments.clear()
        fragments.add(GameLeyuanRankListFragment.getInstance(1))
        val adapter = CommonFragmentAdapter(supportFragmentManager, fragments)
        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.adapter = adapter
    }
}
