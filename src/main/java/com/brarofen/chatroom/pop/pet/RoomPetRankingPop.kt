/*
 * Shows a full-screen dialog with two ranking pages, each a RoomPetRankingFragment built for the
 * same cid with type 1 or 2, inside a pager driven by two image tabs. getInstance stores cid in
 * the arguments, and initViews reads it before initData so both child fragments receive it.
 * changePage keeps the tab images and the pager index in step. Tapping the root view dismisses the
 * dialog, and showDialog adds it through a transaction that tolerates state loss.
 */
package com.brarofen.chatroom.pop.pet

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.widget.AdapterViewPager
import com.brarofen.android.widget.NoScrollViewPager
import com.brarofen.chatroom.R
import com.brarofen.chatroom.ui.fragment.BaseFullDialogFragment

/**
 * @desc 房间宠物排行榜弹窗<br></br>
 */
class RoomPetRankingPop : BaseFullDialogFragment() {
    private var flRootView: View? = null
    private var ivVitalityRank: ImageView? = null
    private var ivMineRank: ImageView? = null
    private var viewpager: NoScrollViewPager? = null
    /**
     * Child pages in pager order: index 0 belongs to ivVitalityRank and index 1 to ivMineRank,
     * matching changePage.
     */
    private val fragments: MutableList<Fragment?> = ArrayList()
    private var mCid = 0

    override fun initViews(v: View?) {
        // Without arguments mCid stays 0, and that value is passed to both ranking pages.
        arguments?.let {
            mCid = it.getInt("cid")
        }
        flRootView  =v?.findViewById(R.id.flRootView)
        ivVitalityRank  =v?.findViewById(R.id.ivVitalityRank)
        ivMineRank  =v?.findViewById(R.id.ivMineRank)
        viewpager  =v?.findViewById(R.id.viewpager)
        initListener()
        initData()
    }

    fun initListener() {
        ivVitalityRank?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                changePage(0)
            }
        })
        ivMineRank?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                changePage(1)
            }
        })
        flRootView?.setOnClickListener(View.OnClickListener { dismissAllowingStateLoss() })
    }

    fun initData() {
        fragments.clear()
        fragments.add(RoomPetRankingFragment.getInstance(mCid, 1))
        fragments.add(RoomPetRankingFragment.getInstance(mCid, 2))
        val pagerAdapter = AdapterViewPager(childFragmentManager, fragments)
        // With two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // recreate them.
        viewpager?.offscreenPageLimit = fragments.size
        viewpager?.adapter = pagerAdapter
        viewpager?.setScanScroll(false)
    }

    override fun getLayoutId(): Int = R.layout.room_pet_ranking_pop

    /**
     * Index 0 selects the vitality tab and any other value selects the mine tab; e.g.
     * changePage(1) shows vitality unselected, mine selected and pager page 1.
     */
    private fun changePage(currentIndex: Int) {
        ivVitalityRank?.setImageResource(
            if (currentIndex == 0) R.drawable.bg_room_pet_rank_vitality_selected else R.drawable.bg_room_pet_rank_vitality_unselect
        )
        ivMineRank?.setImageResource(
            if (currentIndex == 0) R.drawable.bg_room_pet_rank_mine_unselect else R.drawable.bg_room_pet_rank_mine_selected
        )
        viewpager?.currentItem = currentIndex
    }

    override fun getWindowAnimations(): Int = com.brarofen.android.R.style.comDialogAnimCenterShow
    override fun getStatusBarColor(): Int =ResUtil.getColor(com.brarofen.android.R.color.base_transparent)
    override fun getDialogDimAmount(): Float = 0.3f

    fun showDialog(context: Context?, tag: String?) {
        // Any other context, including null, makes this call do nothing, and the dialog is not
        // shown.
        if (context is FragmentActivity) {
            val manager = context.supportFragmentManager
            showAllowingLoss(manager, tag)
        }
    }

    // 通过反射设置 DialogFragment 的显示状态，以便使用 commitAllowingStateLoss 显示
    private fun showAllowingLoss(manager: FragmentManager, tag: String?) {
        // Setting mDismissed to false and mShownByMe to true mirrors the bookkeeping
        // DialogFragment.show() does, so a later dismiss treats the dialog as normally shown; if
        // either field cannot be reached, it falls back to show(), which commits normally.
        try {
            val dismissed = DialogFragment::class.java.getDeclaredField("mDismissed")
            dismissed.setAccessible(true)
            dismissed.set(this, false)
            val shown = DialogFragment::class.java.getDeclaredField("mShownByMe")
            shown.setAccessible(true)
            shown.set(this, true)
        } catch (e: Exception) {
            this.show(manager, tag)
            return
        }
        // commitAllowingStateLoss lets the dialog be added even after onSaveInstanceState, at the
        // cost of the transaction being lost if the activity is restored.
        val ft = manager.beginTransaction()
        ft.add(this, tag)
        ft.commitAllowingStateLoss()
    }

    companion object {

        /**
         * The key "cid" must match the one initViews reads.
         */
        fun getInstance(cid: Int): RoomPetRankingPop {
            val roomActivityPrayPop = RoomPetRankingPop()
            val bundle = Bundle()
            bundle.putInt("cid", cid)
            roomActivityPrayPop.arguments = bundle
            return roomActivityPrayPop
        }
    }
}
