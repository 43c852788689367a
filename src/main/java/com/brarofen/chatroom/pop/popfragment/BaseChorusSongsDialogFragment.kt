/*
 * Bottom dialog that shows three song tabs for the room given by cid, and builds them only after a
 * song-count request returns. initViews reads the arguments, finds the views, attaches the page
 * listener and calls initData, which fetches the count with type 0. Success or failure of that
 * request then builds the pager, and the third tab's title carries the count when it is positive.
 * From initViews until onDestroy the dialog is registered with EventBus: an order event of type 0
 * re-fetches with type 1, which only rewrites the third title, and type 1 closes the dialog if it
 * is showing.
 */
package com.brarofen.chatroom.pop.popfragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.flyco.tablayout.SlidingTabLayout
import com.brarofen.commonlist.wiget.ClCommonFragmentsAdapter
import com.brarofen.android.uitl.KeyboardUtils
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.KtvSongsChooseNum
import com.brarofen.chatroom.bean.KtvSongsOrderEvent
import com.brarofen.chatroom.service.KChatRoomCallApiService
import com.brarofen.chatroom.ui.fragment.BaseBottomDialogFragment
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BaseChorusSongsDialogFragment : BaseBottomDialogFragment() {

    private var tabLayout: SlidingTabLayout? = null
    private var vpContent: ViewPager? = null
    private var cid = 0
    private var typeId = 0
    private var songCode = ""
    /**
     * Kept apart from fragmentList so page changes can ask it to hide the keyboard; null until
     * initViewPager runs.
     */
    private var ktvChorusSongsListFragment: KtvChorusSongsListFragment? = null
    // 各标签页对应的Fragment
    private val fragmentList = ArrayList<Fragment>()

    override fun getLayoutId(): Int {
        return R.layout.pop_base_chorus_songs
    }

    override fun initViews(rootView: View?) {
        // 获取房间id
        val bundle = arguments
        bundle?.let {
            cid = it.getInt("cid")
            typeId = it.getInt("typeId")
            songCode = it.getString("songCode", "")
        }
        rootView?.run {
            tabLayout = findViewById(R.id.tab_layout)
            vpContent = findViewById(R.id.vp_content)
            findViewById<ImageView>(R.id.iv_close).setOnClickListener { dismiss() }
            initListener()
            initData()
        }
        // EventBus throws if a subscriber registers twice, so the check lets initViews run again
        // without failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    fun initListener() {
        // 左右切换时，隐藏键盘
        vpContent?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Any page change hides the keyboard owned by the first tab's fragment.
            override fun onPageSelected(position: Int) {
                ktvChorusSongsListFragment?.hideKeyboard()
            }
        })
        val listener = KeyboardUtils.OnSoftInputChangedListener { }
    }

    fun initData() {
        // Type 0 marks the first load, whose response builds the pager rather than just
        // relabelling it.
        getSongChooseNum(0)
    }

    fun initViewPager(chooseNum: Int) {
        // Tabs are only built when the host is an AppCompatActivity; otherwise the pager stays
        // empty.
        activity?.takeIf { it is AppCompatActivity }?.let {
            ktvChorusSongsListFragment = KtvChorusSongsListFragment.getInstance(cid, typeId)
            fragmentList.add(ktvChorusSongsListFragment!!)
            // These two pages differ only in their second argument, 2 versus 3.
            fragmentList.add(KtvChorusSongsComFragment.getInstance(cid, 2, 1, songCode))
            fragmentList.add(KtvChorusSongsComFragment.getInstance(cid, 3, 1, songCode))
            var numStr = "歌单"
            // Titles follow fragmentList order; the third adds the count in parentheses only when
            // chooseNum > 0, so 4 gives the label plus "(4)" and 0 leaves the plain label.
            val title = arrayOf("曲库", "本厅唱过", numStr.let { str ->
                if (chooseNum > 0) str + "(${chooseNum})" else str
            })
            vpContent?.let {
                // With three pages, a limit of 2 keeps every page alive from any position, so
                // switching tabs does not recreate them.
                it.offscreenPageLimit = 2
            }
            tabLayout?.let {
                // SlidingTabLayout.setViewPager with titles needs the pager to already hold an
                // adapter whose page count matches the titles.
                vpContent?.adapter = ClCommonFragmentsAdapter(childFragmentManager, fragmentList)
                it.setViewPager(vpContent, title)
            }
            tabLayout?.onPageSelected(0)
        }
    }

    /**
     * 获取房间点歌数量
     */
    private fun getSongChooseNum(type: Int) {
        // The request runs on the io scheduler and is observed on the main thread, because onNext
        // and onError touch views.
        CommonServiceFactory.getInstance().createCommonService(KChatRoomCallApiService::class.java)
            .getOrderSongNum(cid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<BaseResp<KtvSongsChooseNum>>() {
                override fun onNext(resp: BaseResp<KtvSongsChooseNum>) {
                    super.onNext(resp)
                    // Type 1 is a refresh: it relabels the existing tab and returns before the
                    // pager is built again.
                    if (1 == type) {
                        // Missing data or num falls back to 0, which shows the plain label.
                        updateOrderSongNum(resp.data?.num?: 0)
                        return
                    }
                    initViewPager(resp.data?.num?: 0)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // A failed first load still builds the pager with no count; a failed refresh
                    // leaves the current title as it is.
                    if (type == 0) {
                        initViewPager(0)
                    }
                }
            })
    }

    /**
     * 更新点歌数量
     */
    internal fun updateOrderSongNum(chooseNum: Int) {
        // The tab layout's first child is expected to be the LinearLayout of tab views, so index 2
        // below is the third tab; if no such layout exists, nothing changes.
        val childView = if (null == tabLayout) {
            null
        } else {
            tabLayout!!.getChildAt(0)
        }
        if (childView is LinearLayout) {
            var numStr = "歌单"
            val chooseName = numStr.let { str ->
                if (chooseNum > 0) str + "(${chooseNum})" else str
            }
            val itemView = childView.getChildAt(2)
            val title: TextView? = itemView?.findViewById(R.id.tv_tab_title)
            title?.text = chooseName
        }
    }

    /**
     * MAIN delivery lets the handler update views and dismiss directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(orderEvent: KtvSongsOrderEvent?) {
        if (orderEvent != null) {
            if (orderEvent.type == 0) {
                getSongChooseNum(1)
            } else if (1 == orderEvent.type) {
                // Dismisses only a dialog that is currently showing.
                dialog?.let {
                    if (it.isShowing) {
                        dismiss()
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initViews so events stop once the fragment is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    companion object {

        /**
         * @param cid 房间id
         */
        fun getInstance(cid: Int, typeId: Int, songCode: String): BaseChorusSongsDialogFragment {
            // The bundle keys must match those read in initViews.
            val fragment = BaseChorusSongsDialogFragment()
            val bundle = Bundle()
            bundle.putInt("cid", cid)
            bundle.putInt("typeId", typeId)
            bundle.putString("songCode", songCode)
            fragment.arguments = bundle
            return fragment
        }
    }
}
