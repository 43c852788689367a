/*
 * Shows a game's team list in a popup and keeps it in step with server updates. Setup runs in a
 * fixed order: the current uid is read from storage, then views are found, click listeners
 * attached, and the adapter built with four item delegates that share one list. reflushData
 * replaces the whole list and scrolls to a remembered team, while updataItem patches fields of
 * matching teams in place. The delegates learn which team was last entered by calling
 * previousFidInter, which reads mPreviousFid when asked, so a later scroll match is seen without
 * rebuilding the delegates.
 */
package com.brarofen.chatroom.pop

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brarofen.android.ui.adapter.MultiItemTypeAdapter
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.GameClickBean
import com.brarofen.chatroom.bean.PcTeamTypeid18Bean
import com.brarofen.chatroom.bean.apptypeidbean.AppTeamTypeid20Bean
import com.brarofen.chatroom.mmkv.MmkvCocosUtils
import com.brarofen.chatroom.mmkv.key.MmkvCocosKey
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey
import com.brarofen.chatroom.multiltem.teamlist.leyuan.LYBlockHeadEvenItemTeam
import com.brarofen.chatroom.multiltem.teamlist.leyuan.LYEvenItemTeam
import com.brarofen.chatroom.multiltem.teamlist.leyuan.LYNomalItemTeam
import com.brarofen.chatroom.multiltem.teamlist.leyuan.LYPublishItemTeam
import com.brarofen.chatroom.multiltem.teamlist.wolf.PreviousFidInter
import com.brarofen.chatroom.pop.teamlist.BaseTeamListPop
import com.brarofen.chatroom.utils.RvFleetListBackToTopUtil

/**
 * Hosts supply the platform's popup height offsets through setTopAndBottom and receive team taps
 * through baseGameListPopBack, which is passed unchanged to every item delegate.
 */
class BaseGameDisneylandTeamListPop(private val mContext: Context, private val baseGameListPopBack: BaseGameListPopBack, private val gameid: Int) : BaseTeamListPop(mContext), View.OnClickListener {

    private var iv_close: ImageView? = null
    private var view_top: View? = null
    private var rv_team_list: RecyclerView? = null
    private var mAdapter: MultiItemTypeAdapter<PcTeamTypeid18Bean.DataBean>? = null
    /**
     * The adapter is built on this same list object, so it is only cleared and refilled, never
     * reassigned.
     */
    private val listDataAll: MutableList<PcTeamTypeid18Bean.DataBean> = mutableListOf()
    /**
     * Zero until reflushData finds a team matching a saved fid. After that it keeps the last
     * match.
     */
    private var mPreviousFid = 0
    private var mCurrentUid = 0
    private var viewBgMask: View? = null

    //回到最顶部
    private var tvBackToTop: View? = null
    lateinit var previousFidInter: PreviousFidInter

    init {
        mCurrentUid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID)
        setBackground(R.color.room_transparent)
        initView()
        initListener()
        initData()

        // The delegates already hold the instance made in initView, because initData runs before
        // this line. Both instances return the same field, so the swap does not change what they
        // read.
        previousFidInter = object : PreviousFidInter() {
            override fun getPreviousFid(): Int {
                return mPreviousFid
            }
        }
    }

    override fun onCreateContentView(): View {
        // The platform code picks between two layouts, and initView applies a height rule only for
        // the same code.
        return if ("124" == PlatformUtil.getPlatform()) {
            createPopupById(R.layout.pop_cocos_game_ly_list_new)
        } else {
            createPopupById(R.layout.pop_cocos_game_disneyland_list)
        }
    }

    private fun initView() {
        iv_close = findViewById<ImageView>(R.id.iv_close)
        view_top = findViewById<View>(R.id.view_top)
        rv_team_list = findViewById<RecyclerView>(R.id.rv_team_list)
        viewBgMask = findViewById<View>(R.id.viewBgMask)
        val backToTopView = findViewById<View>(R.id.tvBackToTop)
        tvBackToTop = backToTopView
        val background = findViewById<ImageView>(R.id.iv_background)
        if ("124" == PlatformUtil.getPlatform()) {
            // Scales a 110-unit height from a 375-unit-wide design to the screen, so a 750 px wide
            // screen gives 220 px.
            val height = (DimensionUtil.screenWidth() * 110f / 375f).toInt()
            background.layoutParams.height = height
        }


        // This runs during the init block, before its own assignment, so the delegates built in
        // initData get this instance.
        if (!::previousFidInter.isInitialized) {
            previousFidInter = object : PreviousFidInter() {
                override fun getPreviousFid(): Int {
                    return mPreviousFid
                }
            }
        }
    }

    private fun initListener() {
        if (view_top != null) {
            view_top!!.setOnClickListener(this)
        }
        if (iv_close != null) {
            iv_close!!.setOnClickListener(this)
        }
    }

    private fun initData() {
        mAdapter = MultiItemTypeAdapter(mContext, listDataAll)

        mAdapter?.addItemViewDelegate(LYNomalItemTeam(mContext, mCurrentUid, previousFidInter, baseGameListPopBack))
        mAdapter?.addItemViewDelegate(LYEvenItemTeam(mContext, mCurrentUid, previousFidInter, baseGameListPopBack))
        mAdapter?.addItemViewDelegate(LYPublishItemTeam(mContext, mCurrentUid, previousFidInter, baseGameListPopBack))
        mAdapter?.addItemViewDelegate(LYBlockHeadEvenItemTeam(mContext, mCurrentUid, previousFidInter, baseGameListPopBack))

        rv_team_list?.layoutManager = LinearLayoutManager(mContext)
        rv_team_list?.itemAnimator = DefaultItemAnimator()
        rv_team_list?.isNestedScrollingEnabled = false
        rv_team_list?.adapter = mAdapter

        RvFleetListBackToTopUtil.setBackToTop(rv_team_list, tvBackToTop)
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Any of these ids dismisses the popup, but this class attaches the listener only to
            // view_top and iv_close.
            R.id.view_top, R.id.view_bottom, R.id.rl_close, R.id.iv_close -> dismiss()
        }
    }

    /**
     * Replaces the whole list, then scrolls to the first team whose fid matches a saved fid. Any
     * exception, including null data, is logged and the adapter is redrawn with what the list holds.
     */
    override fun reflushData(pcTeamTypeid18Bean: PcTeamTypeid18Bean) {
        try {
            listDataAll.clear()
            // The incoming data goes through the try block, so a null list ends up in the catch
            // below.
            listDataAll.addAll(pcTeamTypeid18Bean.data)
            mAdapter!!.notifyDataSetChanged()
            if (listDataAll.size > 0) {
                //定位到上次进入的队伍
                var mActivityFid = MmkvCocosUtils.getInstance().readInt(MmkvCocosKey.WEB_GAME_PREVIOUS_FID)
                val mFid = MmkvCocosUtils.getInstance().readInt(MmkvCocosKey.COCOSKEY_GAME_PREVIOUS_FID)
                // The cocos fid is cleared once read, so a later refresh does not jump back to it.
                // The web fid is read but left stored.
                MmkvCocosUtils.getInstance().writeInt(MmkvCocosKey.COCOSKEY_GAME_PREVIOUS_FID, 0)
                for (i in 0 until listDataAll.size) {
                    val fidInfo = listDataAll[i].fid
                    // A saved value of 0 matches nothing. With mFid 0 and mActivityFid 42, the
                    // first team whose fid is 42 is scrolled to, and the loop stops there.
                    if ((mFid > 0 && fidInfo == mFid) || (mActivityFid > 0 && fidInfo == mActivityFid)) {
                        // The delegates read this value through previousFidInter when they bind
                        // rows.
                        mPreviousFid = fidInfo
                        rv_team_list!!.scrollToPosition(i)
                        break
                    }
                }
            }

        } catch (e: java.lang.Exception) {
            Log.e("BaseGameDisneylandTeamListPop", "reflushData failed", e)
            mAdapter?.notifyDataSetChanged()
        }
    }

    override fun updataItem(dataBean: AppTeamTypeid20Bean.DataBean, fid: Int) {
        var position = -1
        // Every team with the fid is patched, and position ends on the last one. Only that row is
        // redrawn if the fid appears twice.
        for (i in listDataAll.indices) {
            if (listDataAll[i].fid == fid) {
                // For example, operate 1 copies the count, team type and room status, and operate
                // 2 copies only the picture. Any other value changes nothing, yet the row is still
                // redrawn.
                if (dataBean.operate == 1) {
                    //更新人数
                    listDataAll[i].num = dataBean.num
                    //更新队伍状态
                    listDataAll[i].type = dataBean.type
                    //更新房间状态
                    listDataAll[i].roomStatus = dataBean.roomStatus
                } else if (dataBean.operate == 2) {
                    //更新壁纸
                    listDataAll[i].pic = dataBean.pic
                }
                position = i
            }
        }
        if (-1 != position) mAdapter!!.notifyItemChanged(position)
    }

    private fun goToGame(dataBean: PcTeamTypeid18Bean.DataBean) {
        baseGameListPopBack.clickItemGameTable(
            GameClickBean(dataBean.fid, dataBean.gameId, dataBean.roomType)
        )
    }

    override fun setTopAndBottom(top: Int, bottom: Int) {
        if (view_top != null) {
            // The cast only works while view_top sits in a RelativeLayout. The bottom argument is
            // not used here.
            val layoutParams = view_top!!.layoutParams as RelativeLayout.LayoutParams
            layoutParams.height = top
            view_top!!.layoutParams = layoutParams
        }
    }

    interface BaseGameListPopBack {
        fun clickItemGameTable(gameClickBean: GameClickBean)
    }
}
