/*
 * Shows a paged, pull-to-refresh list of rooms from YueWanService.getMyRoomList: rooms the user
 * created come first, then rooms the user manages. initViews binds the views and builds the
 * adapter, initListener hooks refresh and load-more, and initData asks for page 1; the listener
 * and data setup use lateinit views that initViews assigns, so it must run before them. Refresh
 * and load-more both call getRoomListData, which either replaces or appends to mList on the main
 * thread and then notifies the adapter. The adapter binds each row from mList by position, and
 * createRoomWolfSize decides which rows get the owner or manager tag. pager and loadedPager track
 * which page to request next and which page last loaded.
 */
package com.brarofen.yuewan.ui.activitykotlin

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.SystemClock
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.brarofen.android.ui.activity.BaseAppActivity
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.widget.RoundImageView
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.android.widget.ratingbar.WolfStarRatingBar
import com.brarofen.android.widget.refresh.NewClassicsFooter
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.yuewan.R
import com.brarofen.yuewan.entity.WolfMyRoomTablesListBean
import com.brarofen.yuewan.service.YueWanService
import com.brarofen.yuewan.utils.CocosResHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * Registers the activity with ARouter, so other code can open it by this path string.
 */
@Route(path = "/yuewan/my_room_list")
class WolfMyRoomListActivity : BaseAppActivity(), OnRefreshLoadMoreListener {
    private lateinit var ivTitleBarBack: ImageView
    private lateinit var tvTitle: TextView
    /**
     * Built over mList itself, so the notify calls in getRoomListData must follow every change to
     * that list.
     */
    private lateinit var adapter: CommonAdapter<WolfMyRoomTablesListBean.DataBean>
    private lateinit var rvCommonList: RecyclerView
    private lateinit var mRefreshLayout: SmartRefreshLayout
    private lateinit var rlNodata: RelativeLayout
    /**
     * Holds the created rooms first and the managed rooms after them; both convert and the click
     * listener index into it by adapter position.
     */
    @JvmField
    val mList = ArrayList<WolfMyRoomTablesListBean.DataBean>()
    /**
     * Page to request next; a successful response overwrites it with the server's currPage, and a
     * failure resets it to loadedPager.
     */
    private var pager = 1
    /**
     * Last page that loaded successfully; stays 0 until the first success.
     */
    private var loadedPager = 0
    /**
     * Count of created rooms at the head of mList, or -1 when there are none, so it is also the
     * index of the first managed row. For example, 2 created rooms put managed rooms from position
     * 2 on.
     */
    @JvmField
    var createRoomWolfSize = -1
    override fun getContentViewId(): Int {
        return R.layout.activity_wolf_my_room_list
    }

    protected override fun initViews() {
        super.initViews()
        ivTitleBarBack = findViewById(R.id.iv_titlebar_back)
        tvTitle = findViewById(R.id.tv_tital)
        rvCommonList = findViewById(R.id.rvCommonList)
        mRefreshLayout = findViewById(R.id.srl_refresh)
        rlNodata = findViewById(R.id.rl_nodata)
        // The nullable cast only covers a missing footer; a footer of another type would make the
        // cast throw.
        val refreshFooter = mRefreshLayout.refreshFooter as NewClassicsFooter?
        if (refreshFooter != null) {
            refreshFooter.setSpinnerStyle(SpinnerStyle.Translate)
        }
        // Footer height is given in dp.
        mRefreshLayout.setFooterHeight(48f)
        initRecyclerView()
    }

    override fun initListener() {
        super.initListener()
        ivTitleBarBack.setOnClickListener { finish() }
        // This activity receives both the refresh and the load-more callbacks.
        mRefreshLayout.setOnRefreshLoadMoreListener(this)
    }

    override fun initData() {
        super.initData()
        tvTitle.text = "我的房间"
        // Resets paging before the first request, so page 1 is what gets asked for.
        pager = 1
        getRoomListData(1)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // A refresh always restarts at page 1 with state 1, which replaces the whole list.
        pager = 1
        getRoomListData(1)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // A negative pager restarts at page 1; otherwise the next page is asked for, e.g. pager 3
        // requests 4. State 2 appends the results.
        if (pager < 0) {
            pager = 1
        } else {
            pager += 1
        }
        getRoomListData(2)
    }

    private fun initRecyclerView() {
        adapter = object : CommonAdapter<WolfMyRoomTablesListBean.DataBean>(this, R.layout.item_wolf_game_item, mList) {
            override fun convert(holder: ViewHolder, o: WolfMyRoomTablesListBean.DataBean?, position: Int) {
                // Reads the row from mList by position instead of using the item argument o.
                val bean = mList[position] ?: return
                // With createRoomWolfSize = 2, position 0 gets the owner tag, position 1 none,
                // position 2 the manager tag, and later rows none. Each branch sets visibility
                // explicitly because recycled holders keep the state of earlier rows.
                if (createRoomWolfSize >= 0) {
                    if (position == 0) {
                        holder.setVisible(R.id.tvTitleTag, true)
                        holder.setText(R.id.tvTitleTag, "我是房主")
                    } else if (position == createRoomWolfSize) {
                        holder.setVisible(R.id.tvTitleTag, true)
                        holder.setText(R.id.tvTitleTag, "我是房管")
                    } else {
                        holder.setVisible(R.id.tvTitleTag, false)
                    }
                } else { //如果没有创建房间，显示房管，默认第一个Item显示我的房间提示
                    if (position == 0) {
                        holder.setVisible(R.id.tvTitleTag, true)
                        holder.setText(R.id.tvTitleTag, "我是房管")
                    } else {
                        holder.setVisible(R.id.tvTitleTag, false)
                    }
                }
                val llNumPersons = holder.getView<LinearLayout>(R.id.ll_num_persons)
                // Assumes the parent of ll_num_persons is a RelativeLayout; the margin set below
                // is applied back at the end of the type branches.
                val params = llNumPersons.layoutParams as RelativeLayout.LayoutParams
                // Type 2 shows the luxury background. A bonus appears only when roomRewardCostType
                // is nonzero: type 2 uses the gold icon, and any other nonzero type uses the
                // diamond icon.
                if (bean.buildTypeId == 2) {
                    params.rightMargin = DimensionUtil.dp2px(38f)
                    holder.setVisible(R.id.cl_luxurious_gold, false)
                    holder.setVisible(R.id.iv_self_tab_luxury_bg, true)
                    if (bean.roomRewardCostType == 0) { //是否不显示奖金
                        holder.setVisible(R.id.rl_gold, false)
                    } else {
                        holder.setText(R.id.tv_gold_value, "奖金" + bean.roomRewardCosts)
                        holder.setVisible(R.id.rl_gold, true)
                        holder.setImageResource(R.id.iv_gold_icon, if (bean.roomRewardCostType == 2) R.drawable.icon_gold_home else R.drawable.icon_dimand_home)
                    }
                    holder.setVisible(R.id.rcv_self_tab_luxury, true)
                    GlideTools.loadImageCenterCrop(mContext, bean.roomListBgUrl, holder.getView<View>(R.id.iv_self_tab_luxury) as ImageView, 0, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent)
                } else if (bean.buildTypeId == 3) {
                    params.rightMargin = DimensionUtil.dp2px(32f)
                    holder.setVisible(R.id.rl_gold, false)
                    holder.setVisible(R.id.iv_self_tab_luxury_bg, true)
                    val ratingBar = holder.getView<WolfStarRatingBar>(R.id.luxurious_view_star)
                    val roomLevelInfo = bean.roomLevelInfo
                    // Because && binds tighter than ||, the stars are hidden when the level info
                    // is null or when both levels are 0; INVISIBLE keeps their space in the
                    // layout.
                    if (roomLevelInfo == null || roomLevelInfo.roomLevel == 0 && roomLevelInfo.tempStarLevel == 0) {
                        ratingBar.setVisibility(View.INVISIBLE)
                    } else {
                        ratingBar.setCountNum(roomLevelInfo.tempStarLevel, roomLevelInfo.roomLevel)
                        ratingBar.setVisibility(View.VISIBLE)
                    }
                    holder.setVisible(R.id.cl_luxurious_gold, true)
                    // Coin rooms show needCoins with the gold icon. Other rooms show a bonus only
                    // when both the cost type and the cost are nonzero.
                    if (bean.coinsRoom == 1) { //是否为游玩币房间
                        holder.setVisible(R.id.iv_luxurious_gold_icon, true)
                        holder.setVisible(R.id.tv_luxurious_gold_value, true)

                        val needCoins = bean.needCoins.toString() + ""
                        holder.setText(R.id.tv_luxurious_gold_value, needCoins)
                        holder.setImageResource(R.id.iv_luxurious_gold_icon, R.drawable.icon_gold_home)
                    } else {
                        if (bean.roomRewardCostType == 0 || bean.roomRewardCosts == 0) {
                            holder.setVisible(R.id.iv_luxurious_gold_icon, false)
                            holder.setVisible(R.id.tv_luxurious_gold_value, false)
                        } else {
                            holder.setVisible(R.id.iv_luxurious_gold_icon, true)
                            holder.setVisible(R.id.tv_luxurious_gold_value, true)
                            holder.setText(R.id.tv_luxurious_gold_value, "奖金" + bean.roomRewardCosts)
                            holder.setImageResource(R.id.iv_luxurious_gold_icon, if (bean.roomRewardCostType == 2) R.drawable.icon_gold_home else R.drawable.icon_dimand_home)
                        }
                    }
                    holder.setVisible(R.id.rcv_self_tab_luxury, true)
                    GlideTools.loadImageCenterCrop(mContext, bean.roomListBgUrl, holder.getView<View>(R.id.iv_self_tab_luxury) as ImageView, 0, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent)
                } else {
                    params.rightMargin = DimensionUtil.dp2px(38f)
                    holder.setVisible(R.id.cl_luxurious_gold, false)
                    if (bean.coinsRoom == 1) {
                        //是否为游玩币房间
                        val needCoins = bean.needCoins.toString() + ""
                        holder.setText(R.id.tv_gold_value, needCoins)
                        holder.setVisible(R.id.rl_gold, true)
                        holder.setImageResource(R.id.iv_gold_icon, R.drawable.icon_gold_home)
                    } else {
                        holder.setVisible(R.id.rl_gold, false)
                    }
                    holder.setVisible(R.id.rcv_self_tab_luxury, false)
                    holder.setVisible(R.id.iv_self_tab_luxury_bg, false)
                }
                // Assigning the params back makes the new right margin take effect.
                llNumPersons.layoutParams = params
                //是否锁游戏桌
                if (bean.playLimit != null) {
                    // The lock overlay shows only when canPlay is 0; any other value, or a null
                    // playLimit, hides it.
                    holder.setVisible(R.id.rl_lock, bean.playLimit.canPlay == 0)
                } else {
                    holder.setVisible(R.id.rl_lock, false)
                }
                // The header loads with a light grey placeholder and falls back to the default
                // header drawable.
                GlideTools.loadImageCenterCrop(mContext, bean.imgCover, holder.getView<View>(R.id.riv_item_header) as ImageView, 1, com.brarofen.android.R.color.base_f2f2f2, com.brarofen.common.R.drawable.ic_default_header, com.brarofen.common.R.drawable.ic_default_header)
                if (!TextUtils.isEmpty(bean.roomTypeIcon)) { //是否显示游戏房间类型标志
                    GlideTools.loadImageCenterCrop(mContext, bean.roomTypeIcon, holder.getView<View>(R.id.iv_wolf_game_icon) as ImageView, 0, 0)
                    holder.setVisible(R.id.iv_wolf_game_icon, true)
                } else {
                    holder.setVisible(R.id.iv_wolf_game_icon, false)
                }
                // Uses an empty string in place of a null or empty description.
                holder.setText(R.id.tv_table_type_name, if (TextUtils.isEmpty(bean.roomTypeDesc)) "" else bean.roomTypeDesc)
                // naming takes priority over roomName for the row's text.
                if (!TextUtils.isEmpty(bean.naming)) {
                    holder.setText(R.id.tv_dec, bean.naming)
                } else {
                    holder.setText(R.id.tv_dec, if (!TextUtils.isEmpty(bean.roomName)) bean.roomName else "")
                }
                // roomStatus 0 uses the prepare tag background, and any other value uses the
                // in-game tag.
                holder.setBackgroundRes(R.id.tv_gaming, if (bean.roomStatus == 0) R.drawable.icon_prepare_gameing_tag else R.drawable.icon_gameing_tag)
                holder.setText(R.id.tv_num_persons, bean.players.toString() + "")
                val llTableUserIcons = holder.getView<LinearLayout>(R.id.ll_table_users)
                // Clears avatars left from whichever row this recycled holder showed before.
                llTableUserIcons.removeAllViews()
                if (bean.showHeadImgs != null && bean.showHeadImgs.size > 0) {
                    val size = bean.showHeadImgs.size
                    // Adds one 18dp round avatar per showHeadImgs entry, with a 2dp gap on the
                    // right.
                    for (i in 0 until size) {
                        val mImageView = RoundImageView(mContext)
                        val params1 = LinearLayout.LayoutParams(DimensionUtil.dp2px(18f), DimensionUtil.dp2px(18f))
                        params1.setMargins(0, 0, DimensionUtil.dp2px(2f), 0)
                        mImageView.layoutParams = params1
                        GlideTools.loadImageCenterCrop(mContext, bean.showHeadImgs[i].headImg, mImageView, 0, 0)
                        llTableUserIcons.addView(mImageView)
                    }
                    holder.setVisible(R.id.ll_table_users, true)
                } else {
                    holder.setVisible(R.id.ll_table_users, false)
                }
            }
        }
        adapter.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View, viewHolder: RecyclerView.ViewHolder, position: Int) {
                // A locked table shows its lockToast, or a default text when that is empty, and
                // does not join.
                if (mList[position].playLimit != null && mList[position].playLimit.canPlay == 0) {
                    BaseToastUtils.getInstance().showToast(if (TextUtils.isEmpty(mList[position].playLimit.lockToast)) "游戏桌已锁" else mList[position].playLimit.lockToast)
                    return
                }
                // Shows the common dialog before asking CocosResHelper to join the room with its
                // number, cid, is_u3d flag and -1.
                CommonDialog.show(this@WolfMyRoomListActivity, "", false, null)
                CocosResHelper.joinWolfItemRoom(this@WolfMyRoomListActivity, mList[position].roomNum.toInt(), mList[position].cid, mList[position].is_u3d, -1)
            }

            override fun onItemLongClick(view: View, viewHolder: RecyclerView.ViewHolder, i: Int): Boolean {
                // Returning false leaves long presses unconsumed.
                return false
            }
        })
        rvCommonList.layoutManager = LinearLayoutManager(this)
        rvCommonList.itemAnimator = DefaultItemAnimator()
        // Turns off nested scrolling, so list scrolls are not passed to nested-scrolling parents.
        rvCommonList.isNestedScrollingEnabled = false
        rvCommonList.adapter = adapter
    }

    /**
     * state 1 replaces the list and state 2 appends to it; the page sent is the value of pager at
     * call time.
     */
    private fun getRoomListData(state: Int) {
        //获取我的房间列表
        val mService = CommonServiceFactory.getInstance().createService(YueWanService::class.java)
        mService.getMyRoomList(pager)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { wolfRoomListBean ->
                    if (isFinishing) return@Consumer
                    // The server's current page replaces the requested value and is recorded as
                    // the last loaded page.
                    pager = wolfRoomListBean.data.currPage
                    loadedPager = pager
                    if (state == 1) {
                        // Rebuilds the list with the created rooms first, then the managed rooms,
                        // and resets createRoomWolfSize to match.
                        mList.clear()
                        if (wolfRoomListBean.data.createRoom != null && wolfRoomListBean.data.createRoom.size > 0) {
                            createRoomWolfSize = wolfRoomListBean.data.createRoom.size
                            //我创建的房间
                            mList.addAll(wolfRoomListBean.data.createRoom)
                        } else {
                            createRoomWolfSize = -1
                        }
                        if (wolfRoomListBean.data.manageRoom != null && wolfRoomListBean.data.manageRoom.size > 0) { //我管理的房间
                            mList.addAll(wolfRoomListBean.data.manageRoom)
                        }
                        adapter.notifyDataSetChanged()
                        // The empty view shows only when neither group returned rows.
                        if (mList.size > 0) {
                            rlNodata.setVisibility(View.GONE)
                        } else {
                            rlNodata.setVisibility(View.VISIBLE)
                        }
                    } else {
                        // Load-more appends only manageRoom and leaves createRoomWolfSize
                        // unchanged. With 5 rows and 3 new ones, the insert is notified at 5 with
                        // a count of 3.
                        if (wolfRoomListBean.data.manageRoom != null && wolfRoomListBean.data.manageRoom.size > 0) {
                            val currentItem = mList.size
                            val itemCount = wolfRoomListBean.data.manageRoom.size
                            mList.addAll(wolfRoomListBean.data.manageRoom)
                            //发送取消事件，停止RecyclerView当前的滑动
                            rvCommonList.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0f, 0f, 0))
                            adapter.notifyItemRangeInserted(currentItem, itemCount)
                        }
                    }
                    // Both indicators are finished whichever action started the request, because
                    // the state is not checked here.
                    mRefreshLayout.finishRefresh()
                    mRefreshLayout.finishLoadMore()
                }, Consumer { e ->
                    if (isDestroyed) return@Consumer
                    // Goes back to the last page that loaded, so the failed page is asked for
                    // again. A failed refresh keeps the rows shown, and the next load-more follows them.
                    pager = loadedPager
                    // On failure, the empty view depends only on the rows already shown.
                    val size = mList.size
                    if (size > 0) {
                        rlNodata.setVisibility(View.GONE)
                    } else {
                        rlNodata.setVisibility(View.VISIBLE)
                    }
                    mRefreshLayout.finishRefresh()
                    mRefreshLayout.finishLoadMore()
                    if (e != null) {
                        // Any non-null error gives the same generic toast.
                        BaseToastUtils.getInstance().showToast("数据异常")
                    }
                })
    }
}
