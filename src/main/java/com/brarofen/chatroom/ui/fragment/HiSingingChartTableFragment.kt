/*
 * Shows four song chart lists in a ViewPager with a tab strip, one list for each rank type 0 to 3,
 * all for the same cid taken from the fragment arguments. setUpView builds the titles and the
 * child fragments in matching order, hands the fragments to CommonPageAdapter, binds the tabs and
 * then selects the second page. The adapter keeps a parallel list of ever-increasing ids, so added
 * or replaced pages get new ids.
 */
package com.brarofen.chatroom.ui.fragment

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.chatroom.databinding.FragmentHiSingingChartTableBinding

class HiSingingChartTableFragment :
    BaseBindingFragment<FragmentHiSingingChartTableBinding>() {
    private var cid: Int = 0
    private var mVPAdapter: CommonPageAdapter? = null
    private val fragments = ArrayList<Fragment>()
    private val titleList = ArrayList<String>()

    //伴生对象
    companion object {
        // Stores cid in the arguments so that it survives re-creation of the fragment. setUpView
        // reads it back under the same key.
        fun instance(cid: Int): HiSingingChartTableFragment {
            val ntcFragment = HiSingingChartTableFragment()
            ntcFragment.arguments = Bundle().apply {
                putInt("cid", cid)
            }
            return ntcFragment
        }
    }

    override fun setUpView() {
        if (arguments != null) {
            cid = requireArguments().getInt("cid")
        }
        // Clearing first keeps both lists at four entries if setUpView runs again. Title index i
        // labels fragment index i.
        titleList.clear()
        fragments.clear()
        //标题数据
        titleList.add("昨天")
        titleList.add("今天")
        titleList.add("热门")
        titleList.add("我的")
        //fragment数据
        fragments.add(HiSingingChartTableListFragment.instance(0, cid))
        fragments.add(HiSingingChartTableListFragment.instance(1, cid))
        fragments.add(HiSingingChartTableListFragment.instance(2, cid))
        fragments.add(HiSingingChartTableListFragment.instance(3, cid))
        //viewpager
        mVPAdapter = CommonPageAdapter(childFragmentManager, fragments)
        binding.vpContent.adapter = mVPAdapter
        // The constructor already gave the four fragments ids 0 to 3. This call clears them and
        // assigns ids 4 to 7, leaving id at 8.
        mVPAdapter!!.updatePage(fragments)
        binding.rvTab.setViewPager(binding.vpContent, titleList.toTypedArray())
        //预加载所有fragment
        binding.vpContent.offscreenPageLimit = fragments.size - 1
        // Index 1 is the second title, so the pager opens on that tab rather than the first.
        binding.vpContent.currentItem = 1
    }

    override fun setUpListener() {

    }

    override fun observeState() {

    }

    /**
     * mFragmentList and mItemIdList are kept the same length and order. Every insert takes the
     * next value of id, which only grows, so no two pages held by one adapter share an id.
     */
    class CommonPageAdapter : FragmentPagerAdapter {
        private val mFragmentList = ArrayList<Fragment>()
        private val mItemIdList: ArrayList<Int> = ArrayList()
        private var mFm: FragmentManager? = null
        private var id = 0;

        constructor(fm: FragmentManager?) : super(fm!!)

        constructor(fm: FragmentManager?, fragmentList: List<Fragment>) : super(fm!!) {
            mFm = fm
            fragmentList.forEach {
                this.mFragmentList.add(it)
                this.mItemIdList.add(id++)
            }
        }

        fun getFragmentList(): List<Fragment> {
            return mFragmentList
        }

        fun addPage(index: Int, fragment: Fragment) {
            mFragmentList.add(index, fragment)
            mItemIdList.add(index, id++)
            notifyDataSetChanged()
        }

        fun addPage(fragment: Fragment) {
            mFragmentList.add(fragment)
            mItemIdList.add(id++)
            notifyDataSetChanged()
        }

        fun updatePage(fragments: List<Fragment>) {
            mFragmentList.clear()
            mItemIdList.clear()
            var i = 0
            val size = fragments.size
            while (i < size) {
                mFragmentList.add(fragments[i])
                mItemIdList.add(id++)
                i++
            }
            notifyDataSetChanged()
        }

        override fun getItem(position: Int): Fragment {
            return mFragmentList[position]
        }

        override fun getCount(): Int {
            return mFragmentList.size
        }

        /**
         * For a fragment no longer in the list, POSITION_NONE makes the pager drop its page after
         * notifyDataSetChanged. Fragments still present report their current index.
         */
        override fun getItemPosition(`object`: Any): Int {
            return if (`object` is Fragment) {
                if (mFragmentList.contains(`object`)) {
                    mFragmentList.indexOf(`object`)
                } else {
                    POSITION_NONE
                }
            } else {
                super.getItemPosition(`object`)
            }
        }

        /**
         * FragmentPagerAdapter finds an already added fragment by this id rather than by position.
         * A page inserted or replaced with a new id is therefore set up fresh instead of reusing
         * the fragment previously attached under that position's id.
         */
        override fun getItemId(position: Int): Long {
            return mItemIdList[position].toLong()
        }
    }
}
