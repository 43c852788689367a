/*
 * Shows a user's achievements as one pager page per tab, with a shared switch for lit and unlit
 * items. setUpView reads the user id, registers with EventBus and asks the view model for the tab
 * list. observeState then builds the pager from that list, or shows an error or empty view. The
 * two switch buttons, EventBus messages and onRefresh all act on the page currently shown, which
 * they find in subFragments by the pager's current index.
 */
package com.brarofen.usercenter.userhome

import androidx.fragment.app.FragmentPagerAdapter
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

import com.flyco.roundview.RoundTextView
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.ResUtil
import com.brarofen.usercenter.R
import com.brarofen.usercenter.databinding.UcFragmentUserAchieveBinding
import com.brarofen.usercenter.userhome.entity.AchieveTabEntity
import com.brarofen.usercenter.userhome.entity.UserHomeInfoEntity

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UserHomePageAchieveFragment: BaseBindingFragment<UcFragmentUserAchieveBinding>(), OnLoadDataSuccess {

    //用户id
    private var uid = 0
    /**
     * The view model reports through failureLiveData and achieveTabData, which observeState
     * watches; getUserAchieveTab starts each load.
     */
    private val viewModel by viewModels<PageAchieveViewModel>()
    /**
     * Holds one page per tab, and index i matches pager position i. It is cleared and rebuilt on
     * every tab load, and read through viewPager.currentItem by the click handlers and onRefresh.
     */
    val subFragments = ArrayList<Fragment>()

    companion object {
        // Stores userId under "userUid", the key setUpView reads back; a fragment created without
        // this gets uid 0.
        fun getInstance(userId: Int): UserHomePageAchieveFragment {
            val fragment = UserHomePageAchieveFragment()
            val bundle = Bundle()
            bundle.putInt("userUid", userId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun setUpView() {
        // EventBus throws if the same subscriber is registered twice, so registration only happens
        // when it is not already in place.
        if (!EventBus.getDefault().isRegistered(this@UserHomePageAchieveFragment)) {
            EventBus.getDefault().register(this@UserHomePageAchieveFragment)
        }
        //获取用户id
        arguments?.let {
            uid = it.getInt("userUid", 0)
        }

        // Runs after uid is read, because initViewPager passes uid to every sub page it creates.
        viewModel.getUserAchieveTab()
    }

    override fun observeState() {
        // Shows the network error view; the retry listener set in setUpListener calls
        // getUserAchieveTab again.
        viewModel.failureLiveData.observe(this){
            binding.emptyStatusView.visibility = View.VISIBLE
            binding.emptyStatusView.showNetErrorView()
        }

        // A null tabData or an empty type_list both show the empty-data view; any other list hides
        // it and rebuilds the pager.
        viewModel.achieveTabData.observe(this){ tabData ->
            if (!tabData?.type_list.isNullOrEmpty()) {
                binding.emptyStatusView.visibility = View.GONE
                initViewPager(tabData?.type_list!!)
            } else {
                binding.emptyStatusView.visibility = View.VISIBLE
                binding.emptyStatusView.showEmptyDataView()
            }
        }
    }

    /**
     * Titles and pages are built from the same list in the same order, so three tabs give three
     * titles, three pages and a count of 3.
     */
    private fun initViewPager(achieveTabs: List<AchieveTabEntity>) {
        val tabs = achieveTabs.map { it.name }.toTypedArray()
        subFragments.clear()
        achieveTabs.forEach {
            subFragments.add(UserHomePageSubAchieveFragment.getInstance(uid, it.id))
        }
        // Only the shown page is resumed (behaviour 1).
        binding.viewPager.adapter = object : FragmentPagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getItem(position: Int) = subFragments[position]
            // The adapter may hand back a page it already holds in childFragmentManager, so keep
            // the list pointing at the fragment that is actually shown.
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val item = super.instantiateItem(container, position)
                if (item is Fragment) subFragments[position] = item
                return item
            }
            override fun getCount() = subFragments.size
        }
        binding.tabLayout.setViewPager(binding.viewPager, tabs)
    }

    override fun setUpListener() {
        binding.emptyStatusView.setRetryLoadListener {
            viewModel.getUserAchieveTab()
        }

        // Marks tvLight as selected, restyles both buttons and asks the shown page for filter 1;
        // tvNotLight below does the same with 2.
        binding.tvLight.setOnClickListener {
            binding.tvLight.tag = "check"
            updateRoundText(binding.tvNotLight, false)
            binding.tvNotLight.tag = ""
            updateRoundText(binding.tvLight, true)
            // Guards against an index past the list, such as position 0 while no tabs have loaded
            // yet.
            if (binding.viewPager.currentItem < subFragments.size) {
                val currentFragment = subFragments[binding.viewPager.currentItem]
                if (currentFragment is UserHomePageSubAchieveFragment) {
                    currentFragment.updateLightData(1)
                }
            }
        }

        binding.tvNotLight.setOnClickListener {
            binding.tvNotLight.tag = "check"
            updateRoundText(binding.tvLight, false)
            binding.tvLight.tag = ""
            updateRoundText(binding.tvNotLight, true)
            if (binding.viewPager.currentItem < subFragments.size) {
                val currentFragment = subFragments[binding.viewPager.currentItem]
                if (currentFragment is UserHomePageSubAchieveFragment) {
                    currentFragment.updateLightData(2)
                }
            }
        }
    }

    /**
     * 更新点亮的文字状态
     */
    private fun updateRoundText(textView: RoundTextView, isSelect: Boolean) {
        textView.setTextColor(if (isSelect) ResUtil.getColor(R.color.uc_color_9f9cb0) else ResUtil.getColor(R.color.uc_color_7c7c7c))
        textView.delegate.backgroundColor = if (isSelect) {
            ResUtil.getColor(com.brarofen.android.R.color.base_white)
        } else {
            ResUtil.getColor(com.brarofen.android.R.color.base_transparent)
        }
    }

    /**
     * Pairs with the registration in setUpView, so events stop reaching this fragment once its
     * binding is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventTagBeanMessage(eventBean: BaseEvenTagBean?) {
        if (null != eventBean) {
            // The text after the prefix picks the button. For example, "achieveLightNum2" gives
            // type "2" and clicks tvNotLight (filter 2), "achieveLightNum" gives an empty type and
            // clicks tvLight, and any other suffix also clicks tvLight. The tag and value fields
            // fill the two counts.
            if (eventBean.messageStr.startsWith("achieveLightNum")) {
                binding.tvLight.text = "已点亮${eventBean.tag}"
                binding.tvNotLight.text = "未点亮${eventBean.value}"

                val type = eventBean.messageStr.replace("achieveLightNum", "")
                // Both tags are cleared before the click, so neither button is left marked as the
                // selected one.
                if (TextUtils.isEmpty(type)) {
                    binding.tvLight.tag = ""
                    binding.tvNotLight.tag = ""
                    binding.tvLight.performClick()
                } else if ("2" == type) {
                    binding.tvNotLight.performClick()
                } else {
                    binding.tvLight.performClick()
                }
            }
        }
    }

    /**
     * Only the page currently shown is refreshed; other pages keep their data.
     */
    override fun onRefresh() {
        if (binding.viewPager.currentItem < subFragments.size) {
            val currentFragment = subFragments[binding.viewPager.currentItem]
            if (currentFragment is UserHomePageSubAchieveFragment) {
                currentFragment.onRefresh()
            }
        }
    }

    override fun onLoadSuccess(userInf: UserHomeInfoEntity?) {

    }
}
