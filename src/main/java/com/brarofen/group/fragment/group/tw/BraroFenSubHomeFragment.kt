/*
 * Shows a second-level menu: a tab strip over a ViewPager with one page per label, plus an
 * optional horizontal strip of hot rooms that can be tapped to enter a chat room. newInstance
 * packs the labels, rooms, theme colour and parent tab data into the argument Bundle. initView
 * reads the arguments back and binds the views, and initData builds the pages and the room list
 * from them. Because initData and initListener use the lateinit views, initView must run before
 * both. The filtered label list is kept in step with the tabs and pages, so page selection,
 * release-icon checks and event reports all use the ViewPager position as an index into it.
 */
package com.brarofen.group.fragment.group.tw

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.ui.fragment.BaseLazyFragment
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.widget.TwTabLayout
import com.brarofen.group.R
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter
import com.brarofen.group.bean.HotParty
import com.brarofen.group.bean.JoinInRoomBean
import com.brarofen.group.bean.TwLabelItemBean
import com.brarofen.group.utils.ARouterUtil
import com.brarofen.yuewan.view.ItemDecoration.ItemNewWolfDecoration

/**
 * <p>描述：BraroFenSubHomeFragment 二级菜单fragment</p>
 */
class BraroFenSubHomeFragment : BaseLazyFragment() {
    /**
     * Labels left after entries with labelOperType 9 are removed. It stays null when the argument
     * is missing, and initData then builds no tabs.
     */
    private var subLabelItemList: ArrayList<TwLabelItemBean>? = null
    private lateinit var tabLayout: TwTabLayout
    private lateinit var vpContent: ViewPager
    private lateinit var themeColor: String
    /**
     * Sent as type_id in every report, together with parentTabName as type_title.
     */
    private var parentTabId: Int = 0
    private lateinit var tvShowMore: TextView
    private lateinit var rlHotRoom: ViewGroup
    private lateinit var recycleHostLiving: RecyclerView
    private var commonAdapterRecommendLiving: CommonAdapter<*>? = null
    private var mListDataRecommendLive: List<HotParty>? = null
    private var linearLayoutManagerFriends: LinearLayoutManager? = null
    private var parentTabName: String = ""
    private lateinit var viewBg: View

    /**
     * 以下为适配发现
     */
    var source = 0
    /**
     * Only source == 1 selects the discover layout. Any other value, including the default 0, uses
     * the standard layout.
     */
    override fun getLayoutResId(): Int = if (1 == source) R.layout.fragment_group_brarofen_home_sub_discover else R.layout.fragment_group_brarofen_home_sub

    /**
     * 抽取的房间icon图片信息
     */
    var drawableIn = arrayOf(R.drawable.group_bg_quick_room1, R.drawable.group_bg_quick_room2, R.drawable.group_bg_quick_room3, R.drawable.group_bg_quick_room4, R.drawable.group_bg_quick_room5)

    override fun initView() {
        // filterTo copies the kept labels into a new ArrayList, so the Bundle's list is left as it
        // was.
        subLabelItemList = arguments?.getParcelableArrayList<TwLabelItemBean>(SUB_TABLE_LIST)?.filterTo(ArrayList()) { it.labelOperType != 9 }
        // Used as a fallback only when the argument is absent. newInstance already swaps an empty
        // colour for the same value.
        themeColor = arguments?.getString(PAGE_THEME_COLOR) ?: "#FF6691"
        parentTabId = arguments?.getInt(PARENT_TAB_ID) ?: 0
        parentTabName = arguments?.getString(PARENT_TAB_NAME) ?: ""
        tabLayout = rootView.findViewById(R.id.sub_tab_layout)
        // Only the visible child page reaches the resumed state, while the other pages stay at
        // started.
        tabLayout.setFragmentLifecycleBehavior(FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
        vpContent = rootView.findViewById(R.id.sub_vp_content)
        tvShowMore = rootView.findViewById(R.id.tv_show_more)
        rlHotRoom = rootView.findViewById(R.id.rl_hot_room)
        viewBg = rootView.findViewById(R.id.viewBg)
        recycleHostLiving = rootView.findViewById(R.id.recycle_host_living)

    }

    override fun initListener() {
        super.initListener()
        tvShowMore.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Read when the view is clicked, not cached. If the argument is absent the parent
                // is asked to switch to tab 0.
                val type = arguments?.getInt(SUB_TABLE_TYPE) ?: 0
                mCallback?.switchTab(type, -1)
            }
        })
        vpContent.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Refreshes the parent's release icon on every page change. Nothing happens if no
                // callback has been set.
                mCallback?.isShowIvReleaseIcon(canShowIvReleaseIcon())
                subLabelItemList?.let {
                    // The size check stops a position past the end of the list from throwing.
                    if (it.size > position) addReport("switch", it[position].id, it[position].labelName)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
    }

    override fun initData() {
        subLabelItemList?.let {
            if (it.isNotEmpty()) {
                val fragments = mutableListOf<Fragment>()
                it.forEach { bean ->
                    if (bean.labelOperType == 9) return@forEach
                    // Under parentId 13, inactive labels open BraroFenQuadraticElementFragment. Other
                    // parents try the fleet page before falling back to the invitation list.
                    when (bean.parentId) {
                        // Every label adds exactly one page in each branch, and the service falls
                        // back to a plain Fragment. This keeps page index i matched to label i and
                        // to tab title i.
                        13 -> {
                            if (bean.isActive == 1) {
                                fragments.add(ARouterUtil.navigationCommonListService()?.obtainCommonListFragment(fragmentActivity, bean.parentId) ?: Fragment())
                            }else{
                                fragments.add(BraroFenQuadraticElementFragment.getInstance(
                                        bean.parentId, bean.id, bean.labelName, parentTabId, parentTabName, themeColor))
                            }
                        }
                        else -> {
                            if (bean.isActive == 1) {
                                fragments.add(ARouterUtil.navigationCommonListService()?.obtainCommonListFragment(fragmentActivity, bean.parentId) ?: Fragment())
                            } else if (bean.is_fleet == 1) {
                                fragments.add(ARouterUtil.navigationBraroFenYuewanService()?.obtainTeamUpFragment(parentTabId, bean.id) ?: Fragment())
                            } else {
                                val instance = BraroFenInvitationListFragment.getInstance(
                                        bean.parentId, bean.id, bean.labelName, parentTabId, parentTabName, themeColor, 4)
                                fragments.add(instance)
                            }
                        }
                    }
                }
                viewBg.visibility = if (1 == source) View.VISIBLE else View.GONE
                // A limit equal to the page count keeps every page alive, so switching tabs never
                // destroys and rebuilds a page.
                vpContent.offscreenPageLimit = fragments.size
                // Titles come from the same filtered list in the same order, so they line up with
                // the pages built above.
                val labelItemStrings = it.map { item -> item.labelName }.toTypedArray()
                tabLayout.setViewPager(vpContent, labelItemStrings, childFragmentManager, fragments)
            }
        }


        // If this list is null, the whole block is skipped and rlHotRoom keeps the visibility set
        // in the layout.
        mListDataRecommendLive = arguments?.getParcelableArrayList(SUB_TABLE_HOT_ROOM_LIST)
        mListDataRecommendLive?.let {
            if (it.size == 0) {
                rlHotRoom.visibility = View.GONE
            } else {
                rlHotRoom.visibility = View.VISIBLE
                linearLayoutManagerFriends = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
                commonAdapterRecommendLiving = object : CommonAdapter<HotParty>(activity, R.layout.layout_group_item_room_view, it) {
                    override fun convert(holder: ViewHolder, dataRecBean: HotParty?, position: Int) {
                        if (dataRecBean == null) return
                        // Cycles through the five backgrounds by position. For example, position 7
                        // gives 7 % 5 = 2, which is the third drawable.
                        holder.setImageResource(R.id.iv_room_icon_bg, drawableIn[position % drawableIn.size])
                        GlideTools.loadImageCenterCrop(activity, dataRecBean.img, holder.getView(R.id.iv_recommend_host_header) as ImageView, 1, com.brarofen.android.R.color.base_transparent, R.drawable.group_ic_default_avatar, R.drawable.group_ic_default_avatar)
                        // An empty title skips the call, so the view keeps whatever text it
                        // already holds.
                        if (!TextUtils.isEmpty(dataRecBean.title)) {
                            holder.setText(R.id.tv_recommend_host_name, dataRecBean.title)
                        }
                        // Rooms with a host show the host name and the animated indicator. Rooms
                        // without one get a single space and have the indicator hidden.
                        if (!TextUtils.isEmpty(dataRecBean.host)) {
                            holder.setText(R.id.tv_recommend_game_name, dataRecBean.host)
                            holder.setVisible(R.id.iv_gif_room, true)
                        } else {
                            holder.setText(R.id.tv_recommend_game_name, " ")
                            holder.setVisible(R.id.iv_gif_room, false)
                        }
                    }
                }
                // The !! holds because the adapter was assigned just above.
                commonAdapterRecommendLiving!!.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
                    override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                        // Taps are ignored once the fragment is detached or its activity is
                        // finishing, so no chat room is opened from a closing screen.
                        if (activity == null) return
                        if (activity != null && activity!!.isFinishing) {
                            return
                        }
                        if (it.size > position) {
                            val dataBean = it[position]
                            // Always passes live = 0 from here.
                            JoinInChatRoom(dataBean.typeId, dataBean.channel_name, 0)
                        }
                    }

                    override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int): Boolean {
                        return false
                    }
                })
                recycleHostLiving.layoutManager = linearLayoutManagerFriends
                recycleHostLiving.addItemDecoration(ItemNewWolfDecoration())
                recycleHostLiving.setHasFixedSize(true)
                recycleHostLiving.adapter = commonAdapterRecommendLiving
            }
        }

    }

    /**
     * 加入陪玩房间
     */
    private fun JoinInChatRoom(type: Int, roomName: String, live: Int) {
        // If the chat room service cannot be obtained, the call does nothing.
        if (ARouterUtil.navigationChatRoomService() != null) {
            val settingJsonBean = JoinInRoomBean(type, roomName, 0, true)
            // live is copied into the bean only for type 5. Other types keep the value the
            // constructor gave them.
            if (type == 5) {
                settingJsonBean.live = live
            }
            // The room settings go to the chat room activity as a JSON string, not as a parcel.
            ARouterUtil.navigationChatRoomService()!!.jumpChatRoomActivity(activity, null, GsonUtil.toJson(settingJsonBean))
        }
    }

    /**
     * Returns true only when the current page's label has labelOperType 3. The index is checked
     * first. For example, with currentItem 2 and two labels the result is false without reading
     * the list.
     */
    fun canShowIvReleaseIcon(): Boolean {
        if (vpContent.currentItem < (subLabelItemList?.size
                        ?: 0) && subLabelItemList?.get(vpContent.currentItem) != null && 3 == subLabelItemList?.get(vpContent.currentItem)?.labelOperType) {
            return true
        }
        return false
    }

    /**
     * Argument keys shared by newInstance, which writes them, and by the fragment's own methods,
     * which read them.
     */
    companion object {
        /**
         * 二级菜单列表数据
         */
        private const val SUB_TABLE_LIST = "SUB_TABLE_LIST"

        /**
         * 热门房间列表数据
         */
        private const val SUB_TABLE_HOT_ROOM_LIST = "SUB_TABLE_HOT_ROOM_LIST"

        /**
         * 主题背景色
         */
        private const val PAGE_THEME_COLOR = "PAGE_THEME_COLOR"

        /**
         * 点击更多时切换的tab id
         */
        private const val SUB_TABLE_TYPE = "SUB_TABLE_TYPE"
        /**
         * 父级tab id
         */
        private const val PARENT_TAB_ID = "PARENT_TAB_ID"

        /**
         * 父级tab name
         */
        private const val PARENT_TAB_NAME = "PARENT_TAB_NAME"

        /**
         * Either list may be null. A null or empty themeColor is stored as "#FF6691", and leaving
         * the parameter out stores "#FFFFFF".
         */
        fun newInstance(parentTabId: Int, parentTabName: String, tabId: Int, subLabItemBean: ArrayList<TwLabelItemBean>?, recommendLiveListData: ArrayList<HotParty>?, themeColor: String? = "#FFFFFF"): BraroFenSubHomeFragment {
            val fragment = BraroFenSubHomeFragment()
            val args = Bundle()
            args.putParcelableArrayList(SUB_TABLE_LIST, subLabItemBean)
            args.putParcelableArrayList(SUB_TABLE_HOT_ROOM_LIST, recommendLiveListData)
            args.putString(PAGE_THEME_COLOR, if (TextUtils.isEmpty(themeColor)) "#FF6691" else themeColor)
            args.putInt(SUB_TABLE_TYPE, tabId)
            args.putInt(PARENT_TAB_ID, parentTabId)
            args.putString(PARENT_TAB_NAME, parentTabName)
            fragment.arguments = args
            return fragment
        }


    }


    /**
     * 回调
     */
    private var mCallback: BraroFenMultiHomeFragment.CallBackSwitchTab? = null


    /**
     * Must be called before the user switches pages or taps "more". Until then those events reach
     * no parent.
     */
    fun setCallBackSwitchTab(callback: BraroFenMultiHomeFragment.CallBackSwitchTab) {
        this.mCallback = callback
    }

    /**
     * 上报
     */
    fun addReport(action: String) {
        // A null or empty list still sends a report, with below_type_id -1 and no
        // below_type_title.
        if (subLabelItemList.isNullOrEmpty()) {
            addReport(action, -1, "")
        } else {
            subLabelItemList?.let {
                // If the current page index is past the end of the list, no report is sent.
                if (vpContent.currentItem < it.size) {
                    addReport(action, it[vpContent.currentItem].id, it[vpContent.currentItem].labelName)
                }
            }
        }

    }

    /**
     * Empty action and title values are left out of the map rather than sent as blanks. Any
     * exception while building or sending the map is printed and swallowed, so reporting never
     * interrupts the caller.
     */
    private fun addReport(action: String, below_type_id: Int, below_type_title: String) {
        try {
            val map: MutableMap<String, String> = HashMap()
            if (!TextUtils.isEmpty(action)) map["action"] = action
            map["type_id"] = parentTabId.toString()
            map["type_title"] = parentTabName
            map["below_type_id"] = below_type_id.toString()
            if (!TextUtils.isEmpty(below_type_title)) map["below_type_title"] = below_type_title
            ReportEvenUtils.reportEven(map)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
