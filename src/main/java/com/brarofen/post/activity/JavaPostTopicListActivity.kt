/*
 * Sets up the topic list screen: a titled top bar with its right text and more views hidden, and a
 * tab layout over a view pager. It has one tab titled "最新", whose page is
 * JavaPostTopicListFragment.getInstance(2). observeState and setUpListener are empty.
 */
package com.brarofen.post.activity

import androidx.fragment.app.Fragment
import com.brarofen.android.ui.base.BaseBindingActivity
import com.brarofen.group.databinding.ActivityGroupJavaPostTopicListBinding
import com.brarofen.post.fragment.JavaPostTopicListFragment

/**
 * 帖子-话题列表
 */
class JavaPostTopicListActivity : BaseBindingActivity<ActivityGroupJavaPostTopicListBinding>() {

    override fun setUpView() {
        setCurrentBarType(1)
        binding.topLayout.setTitle("话题")
        binding.topLayout.setRightTextViewShow(false)
        binding.topLayout.setMoreViewShow(false)
        // Array(1) makes one title, matching the single fragment below.
        val titles: Array<String> = Array(1) {
            "最新"
        }
        var fragmentArray = arrayListOf<Fragment>(
                JavaPostTopicListFragment.getInstance(2),
        )
        binding.tabLayout.setViewPager(binding.vpContent, titles, supportFragmentManager, fragmentArray)
        binding.vpContent.offscreenPageLimit = binding.vpContent.childCount - 1
    }

    override fun observeState() {
    }

    override fun setUpListener() {
    }
}
