/*
 * Shows a full-screen dialog with two swipeable pages: a chart table and the room's user list,
 * both for the room id taken from the arguments. initViews reads the arguments, binds the views,
 * and then calls initListener and initData in that order. initData builds the pages and starts a
 * two-step network chain: getUserListBySocket fetches the user count and ids, getUsersInfo fetches
 * those users' details, and setUserList hands the sorted result to the list page. Tab highlighting
 * is driven only by page selection, so a tab click and a swipe end in the same clickTab call.
 */
package com.brarofen.chatroom.pop

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.brarofen.android.uitl.AppUtil
import com.brarofen.android.uitl.BarUtils
import com.brarofen.android.uitl.ResUtil
import com.brarofen.chatroom.R
import com.brarofen.commonlist.wiget.ClCommonFragmentsAdapter
import com.brarofen.chatroom.bean.ChatUserArray
import com.brarofen.chatroom.bean.ChatUserInfo
import com.brarofen.chatroom.bean.SocketGetUserListBean
import com.brarofen.chatroom.pop.popfragment.ChatUserListFragment
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.ui.fragment.BaseFullDialogFragment
import com.brarofen.chatroom.ui.fragment.HiSingingChartTableFragment
import com.brarofen.chatroom.utils.ChatRoomUtils
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class HiSingingChartDialogFragment : BaseFullDialogFragment(), View.OnClickListener {
    private var vp_viewpager: ViewPager? = null
    private var tv_tab_jifen: TextView? = null
    private var tv_tab_yonghu: TextView? = null
    private var tv_tab_yonghu_num: TextView? = null
    private var rl_tab_yonghu: RelativeLayout? = null
    private var rl_back_room: RelativeLayout? = null
    /**
     * Filled from the "cid" argument in initViews and passed to both pages and to both network
     * requests; it stays 0 when no arguments were set.
     */
    private var mCid = 0
    private var type_id = 0
    private var hostUid = 0
    private var userListFragment: ChatUserListFragment? = null
    private var ivHelp: ImageView? = null

    /**
     * Handed to the ChatUserListFragment constructor in initData, so it must be set before the
     * dialog's view is created; setting it later does not reach the fragment that was already
     * built.
     */
    private var baseXpopChatUserListClick: XPopChatUserList.BaseXpopChatUserListClick? = null

    companion object {
        /**
         * Stores both ids in the arguments Bundle rather than in fields, so they survive fragment
         * recreation; initViews reads them back.
         */
        fun getInstance(cid: Int, type_id: Int): HiSingingChartDialogFragment {
            val fragment = HiSingingChartDialogFragment()
            val bundle = Bundle()
            bundle.putInt("cid", cid)
            bundle.putInt("type_id", type_id)
            fragment.arguments = bundle
            return fragment
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Allows the dialog to be dismissed by back press or an outside touch.
        this.isCancelable = true
    }

    private var onDismissListener: PopupWindow.OnDismissListener? = null
    fun setBaseXpopChatUserListClick(baseXpopChatUserListClick: XPopChatUserList.BaseXpopChatUserListClick) {
        this.baseXpopChatUserListClick = baseXpopChatUserListClick
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_fragment_hi_singing_chart
    }

    override fun initViews(view: View) {
        arguments?.let {
            mCid = it.getInt("cid")
            type_id = it.getInt("type_id")
        }

        val rlRoot: RelativeLayout = view.findViewById(R.id.rlRoot)
        val viewTop: View? = view.findViewById(R.id.view_top)
        rl_back_room = view.findViewById(R.id.rl_back_room)
        tv_tab_jifen = view.findViewById(R.id.tv_tab_jifen)
        rl_tab_yonghu = view.findViewById(R.id.rl_tab_yonghu)
        tv_tab_yonghu = view.findViewById(R.id.tv_tab_yonghu)
        tv_tab_yonghu_num = view.findViewById(R.id.tv_tab_yonghu_num)
        vp_viewpager = view.findViewById(R.id.vp_viewpager)
        ivHelp = view.findViewById(R.id.ivHelp)

        // When the dialog is laid out at the very top of the screen, push the top bar below the status bar
        rlRoot.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val rootLocationArr = IntArray(2)
                rlRoot.getLocationOnScreen(rootLocationArr)
                // Index 1 holds the screen y coordinate; the margin is added only when the root
                // starts at y 0.
                if (rootLocationArr[1] == 0) {
                    viewTop?.let {
                        val layoutParams = it.layoutParams as ViewGroup.MarginLayoutParams
                        // For example, a top margin of 10px and a status bar of 72px gives a
                        // margin of 82px.
                        layoutParams.topMargin += BarUtils.getStatusBarHeight()
                        it.layoutParams = layoutParams
                        // Removing the listener after the first adjustment stops the status bar
                        // height from being added again on every later layout pass; while the root
                        // is not at y 0, the listener stays registered.
                        rlRoot.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                }
            }
        })

        initListener()
        initData()

        addReport("")
    }

    private fun initListener() {
        rl_back_room?.setOnClickListener(this)
        tv_tab_jifen?.setOnClickListener(this)
        rl_tab_yonghu?.setOnClickListener(this)
        ivHelp?.setOnClickListener(this)
        // The page listener is the only place that updates tab colors after a page change, whether
        // the change came from a swipe or from onClick setting currentItem.
        vp_viewpager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                clickTab(position)
                addReport("switch")
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
    }

    private val list: MutableList<Fragment> = ArrayList()
    /**
     * Page order matters: index 0 is the chart table and index 1 is the user list, matching the
     * indices in onClick and the tags in clickTab.
     */
    private fun initData() {
        list.add(HiSingingChartTableFragment.instance(mCid))
        userListFragment = ChatUserListFragment(mCid, baseXpopChatUserListClick)
        list.add(userListFragment!!)
        vp_viewpager!!.adapter = ClCommonFragmentsAdapter(
            childFragmentManager, list
        )
        vp_viewpager!!.currentItem = 0
        // With a limit of 2, both pages stay alive, so the user list page keeps the data pushed
        // into it by setUserList.
        vp_viewpager!!.offscreenPageLimit = 2
        // Setting currentItem to the page already shown does not fire onPageSelected, so the first
        // page's tab is highlighted here directly.
        clickTab(0)
        getUserListBySocket()
    }

    /**
     * 获取聊天室用户列表
     */
    private fun getUserListBySocket() {
        // The request runs on the io scheduler and delivers on the main thread, so the callbacks
        // can update the tab label directly.
        CommonServiceFactory.getInstance()
            .createCommonService(ChatRoomService::class.java)
            .getRoomUserListBySocket("json", mCid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<SocketGetUserListBean>() {
                override fun onNext(t: SocketGetUserListBean) {
                    super.onNext(t)
                    // An error code of 0 means success. For example, usernum 12 shows as "(12)",
                    // and the returned ids are then joined into the comma-separated string that
                    // getUsersInfo expects.
                    if (t.error == 0) {
                        tv_tab_yonghu_num?.text = "(" + t.usernum + ")"
                        getUsersInfo(ChatRoomUtils.getUidsStrByInter(t.data))
                    } else {
                        // Both an error code and a failed request reset the count to "(0)", and no
                        // user details are fetched.
                        tv_tab_yonghu_num?.text = "(0)"
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    tv_tab_yonghu_num?.text = "(0)"
                }
            })
    }

    /**
     * 获取用户列表信息
     *
     * @param uids 用户id多个逗号相隔
     */
    private fun getUsersInfo(uids: String) {
        CommonServiceFactory.getInstance()
            .createCommonService(ChatRoomService::class.java)
            .getUserInfo(uids, "json", AppUtil.getVersionName())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<ChatUserArray>() {
                override fun onNext(t: ChatUserArray) {
                    super.onNext(t)
                    if (t.error == 0) {
                        if (t.data != null) {
                            // The user details are sorted with hostUid and two fresh empty lists
                            // before being shown.
                            val roomUserSort =
                                ChatRoomUtils.getRoomUserSort1(t.data, hostUid, ArrayList(), ArrayList())
                            setUserList(roomUserSort)
                        } else {
                            // A null data field, an error code and a failed request all clear the
                            // list page by passing null.
                            setUserList(null)
                        }
                    } else {
                        setUserList(null)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    setUserList(null)
                }
            })
    }

    /**
     * Holds a copy of the last list shown; it is cleared on every call, so users from an earlier
     * call do not linger.
     */
    private val listData: MutableList<ChatUserInfo> = ArrayList()
    fun setUserList(usersList: List<ChatUserInfo>?) {
        listData.clear()
        if (usersList != null && usersList.size > 0) {
            listData.addAll(usersList)
        }
        // The fragment receives the original argument, which may be null or empty, not the
        // listData copy.
        userListFragment?.setUserList(usersList)
    }


    override fun onClick(v: View) {
        when (v.id) {
            // Only the page is changed here; the tab colors follow through onPageSelected.
            R.id.tv_tab_jifen -> vp_viewpager!!.currentItem = 0
            R.id.rl_tab_yonghu -> vp_viewpager!!.currentItem = 1
            R.id.rl_back_room -> {
                closeXPop()
            }
            R.id.ivHelp -> {
                // The help popup is created only while the fragment is attached and has a context.
                context?.let { BasePopSingleSingingHelp(it, this).showPopupWindow() }
            }
        }
    }

    /**
     * 关闭悬浮弹框
     */
    private fun closeXPop() {
        // Any exception raised while dismissing is caught and printed, so closing the dialog does
        // not crash.
        try {
            dismissAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Tag 0 highlights the first tab, and tag 1 highlights the user tab together with its count;
     * any other value dims all three labels.
     */
    private fun clickTab(tag: Int) {
        tv_tab_jifen!!.setTextColor(
            if (tag == 0) ResUtil.getColor(com.brarofen.android.R.color.base_white) else ResUtil.getColor(
                R.color.room_80ffffff
            )
        )
        tv_tab_yonghu!!.setTextColor(
            if (tag == 1) ResUtil.getColor(com.brarofen.android.R.color.base_white) else ResUtil.getColor(
                R.color.room_80ffffff
            )
        )
        tv_tab_yonghu_num!!.setTextColor(
            if (tag == 1) ResUtil.getColor(com.brarofen.android.R.color.base_white) else ResUtil.getColor(
                R.color.room_80ffffff
            )
        )
    }

    override fun dismissAllowingStateLoss() {
        // The parent dismiss runs first, and the dismiss listener is then notified only if one is
        // set.
        super.dismissAllowingStateLoss()
        if (onDismissListener != null) {
            onDismissListener!!.onDismiss()
        }
    }

    private fun addReport(action: String) {
    }
}
