/*
 * Bottom dialog with two tabs, a library page and an ordered-songs page, for the room given by
 * cid. initViews reads the arguments, including smoothOrder, wires the close controls and the page
 * listener, and then calls initData. initData reads the ordered count synchronously from
 * KtvSongRoomOrderManager and builds the pager, opening on the second tab when smoothOrder is
 * true. While it is registered with EventBus, order events of type 0 or 2 re-read the count and
 * relabel the second tab, and type 1 closes the dialog if it is showing.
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
import com.brarofen.chatroom.bean.KtvRoomSongsOrderEvent
import com.brarofen.chatroom.ui.fragment.BaseBottomDialogFragment
import com.brarofen.chatroom.utils.KtvSongRoomOrderManager

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 点歌列表
 */
class BaseKTVSongRoomDialogFragment : BaseBottomDialogFragment() {

    private var tabLayout: SlidingTabLayout? = null
    private var vpContent: ViewPager? = null
    private var cid = 0
    private var typeId = 0
    private var songCode = ""
    /**
     * Chooses the starting tab: true opens the ordered-songs page (index 1), false opens the
     * library (index 0).
     */
    private var smoothOrder = false
    private var ktvSongRoomLibraryFragment: KtvSongRoomLibraryFragment? = null
    // 各标签页对应的Fragment
    private val fragmentList = ArrayList<Fragment>()

    override fun getLayoutId(): Int {
        return R.layout.pop_base_ktv_song_room
    }

    override fun initViews(rootView: View?) {
        // 获取房间id
        val bundle = arguments
        bundle?.let {
            cid = it.getInt("cid")
            typeId = it.getInt("typeId")
            songCode = it.getString("songCode", "")
            // Defaults to false when the key is absent, so the library tab opens first.
            smoothOrder = it.getBoolean("smoothOrder", false)
        }
        rootView?.run {
            tabLayout = findViewById(R.id.tab_layout)
            vpContent = findViewById(R.id.vp_content)
            findViewById<ImageView>(R.id.iv_close).setOnClickListener { dismiss() }
            // A tap on the root view outside the content also closes the dialog.
            findViewById<View>(R.id.rflRoot).setOnClickListener { dismiss() }
            initListener()
            initData()
        }
        // EventBus throws on a second registration of the same subscriber, hence the check.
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

            // Any page change hides the keyboard held by the library fragment, which stays null
            // until the pager is built.
            override fun onPageSelected(position: Int) {
                ktvSongRoomLibraryFragment?.hideKeyboard()
            }
        })
        val listener = KeyboardUtils.OnSoftInputChangedListener { }
    }

    fun initData() {
        getSongChooseNum(0)
    }

    fun initViewPager(chooseNum: Int)  {
        activity?.takeIf { it is AppCompatActivity }?.let {
            ktvSongRoomLibraryFragment = KtvSongRoomLibraryFragment.getInstance(cid, typeId, songCode)
            fragmentList.add(ktvSongRoomLibraryFragment!!)
            fragmentList.add(KtvSongRoomOrderFragment.getInstance(cid, 1, songCode))
            var numStr = "已点"
            // The second title adds the count in parentheses only when it is positive, so 3 gives
            // the label plus "(3)" and 0 gives the plain label.
            val title = arrayOf("曲库", numStr.let { str ->
                if (chooseNum > 0) str + "(${chooseNum})" else str
            })
            vpContent?.let {
                // Two pages fit within a limit of 2, so neither page is destroyed when switching.
                it.offscreenPageLimit = 2
            }
            tabLayout?.let {
                // setViewPager with titles needs the adapter set first, with a page count equal to
                // the two titles.
                vpContent?.adapter = ClCommonFragmentsAdapter(childFragmentManager, fragmentList)
                it.setViewPager(vpContent, title)
            }
            // Both the pager and the tab indicator are moved to the same index so the highlighted
            // tab matches the page shown.
            vpContent?.setCurrentItem(if (smoothOrder) {
                1 }else {
                0
            })
            tabLayout?.onPageSelected(if (smoothOrder) {
                1 }else {
                0
            })
        }
    }

    /**
     * 只获取房间已点歌曲数量，以方便初始化处理
     */
    private fun getSongChooseNum(type: Int) {
        // The count comes from the shared order manager without a network call, so it is available
        // before the tabs are built.
        val chooseNum = KtvSongRoomOrderManager.instance.getCurrentOrderNum()
        // Type 1 only relabels the existing tab and skips building the pager again.
        if (1 == type) {
            updateOrderSongNum(chooseNum)
            return
        }
        initViewPager(chooseNum)
    }

    /**
     * 更新点歌数量
     */
    private fun updateOrderSongNum(chooseNum: Int) {
        val childView = if (null == tabLayout) {
            null
        } else {
            // The first child of the tab layout is expected to be the LinearLayout of tab views;
            // anything else leaves the title unchanged.
            tabLayout!!.getChildAt(0)
        }
        if (childView is LinearLayout) {
            var numStr = "已点"
            val chooseName = numStr.let { str ->
                if (chooseNum > 0) str + "(${chooseNum})" else str
            }
            // Index 1 is the ordered-songs tab, matching its place in the title array.
            val itemView = childView.getChildAt(1)
            val title: TextView? = itemView?.findViewById(R.id.tv_tab_title)
            title?.text = chooseName
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(orderEvent: KtvRoomSongsOrderEvent?) {
        if (orderEvent != null) {
            // Types 0 and 2 both refresh the count; the code treats them the same.
            if (orderEvent.type == 0 || 2 == orderEvent.type) {
                getSongChooseNum(1)
            } else if (1 == orderEvent.type) {
                // Closes only a dialog that is currently showing.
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
        // Undoes the registration from initViews so no events arrive after destruction.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Applies the slide-in and slide-out window animation once the view exists; this is
        // skipped if there is no dialog window.
        dialog?.window?.let { window ->
            var layoutParams = window.attributes
            layoutParams.windowAnimations = R.style.BottomInAndOutStyle
            window.attributes = layoutParams
        }
    }

    companion object {

        /**
         * @param cid 房间id
         */
        fun getInstance(cid: Int, typeId: Int, songCode: String, smoothOrder: Boolean): BaseKTVSongRoomDialogFragment {
            // The bundle keys must match those read in initViews, including smoothOrder.
            val fragment = BaseKTVSongRoomDialogFragment()
            val bundle = Bundle()
            bundle.putInt("cid", cid)
            bundle.putInt("typeId", typeId)
            bundle.putString("songCode", songCode)
            bundle.putBoolean("smoothOrder", smoothOrder)
            fragment.arguments = bundle
            return fragment
        }
    }
}
