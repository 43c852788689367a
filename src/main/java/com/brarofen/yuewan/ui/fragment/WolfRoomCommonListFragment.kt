/*
 * Shows a pull-to-refresh, paged list of game rooms of one type and lets the user join a room by
 * tapping it. getInstance packs itemType and desc into the arguments, and initExtra reads them
 * back. initViews builds the adapter over mList, and initData's autoRefresh starts a refresh
 * through the listener set in initListener. Refreshes request page 1 with state 1, which replaces
 * mList. Load-more raises pager and requests with state 2, which appends. getRoomListData fills
 * mList, which the adapter reads, while pager and loadedPager track which page to ask for next and
 * which one last loaded.
 */
package com.brarofen.yuewan.ui.fragment

import android.app.Activity
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.ui.fragment.BaseAppFragment
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.widget.RoundImageView
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.android.widget.ratingbar.WolfStarRatingBar
import com.brarofen.android.widget.refresh.NewClassicsFooter
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.yuewan.R
import com.brarofen.yuewan.entity.WolfTablesListBean
import com.brarofen.yuewan.service.YueWanService
import com.brarofen.yuewan.utils.CocosResHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.HashMap

class WolfRoomCommonListFragment : BaseAppFragment(), OnRefreshLoadMoreListener {
    private var rvCommonList: RecyclerView? = null
    private var mRefreshLayout: SmartRefreshLayout? = null
    private var rl_nodata: View? = null
    private var adapter: CommonAdapter<WolfTablesListBean.DataBean>? = null
    /**
     * The same list object is handed to the adapter, so every change here must be followed by a
     * notify call on the adapter. Rows may be null, and convert skips them.
     */
    private val mList: MutableList<WolfTablesListBean.DataBean?> = ArrayList()
    /**
     * Page number sent with the next request. It is set to 1 on refresh, raised by load-more, and
     * set back to loadedPager, the last page that loaded, when a request fails.
     */
    private var pager = 1
    /**
     * Page number of the last successful response, starting at 0. If the very first request fails,
     * pager drops to 0, and the next load-more raises it to 1.
     */
    private var loadedPager = 0
    /**
     * itemType is sent as the first argument of getRoomList, and desc is sent as the "type" value
     * in every report.
     */
    private var itemType = 0
    private var desc = ""

    override fun getContentViewId(): Int {
        return R.layout.fragment_wolf_room_common_list
    }

    /**
     * Missing arguments leave the defaults 0 and "", so a fragment created without getInstance
     * still requests list type 0.
     */
    override fun initExtra() {
        super.initExtra()
        val bundle = arguments
        if (bundle != null) {
            itemType = bundle.getInt("itemType", 0)
            desc = bundle.getString("desc", "")
        }
    }

    override fun initViews() {
        super.initViews()
        rvCommonList = rootView.findViewById(R.id.rvCommonList)
        mRefreshLayout = rootView.findViewById(R.id.srl_refresh)
        rl_nodata = rootView.findViewById(R.id.rl_nodata)
        // The layout's footer must be a NewClassicsFooter or absent, because the nullable cast
        // throws for any other footer type.
        val newClassicsFooter =
            if (mRefreshLayout == null) null else mRefreshLayout!!.refreshFooter as NewClassicsFooter?
        newClassicsFooter?.setSpinnerStyle(SpinnerStyle.Translate)
        mRefreshLayout?.setFooterHeight(48f)
        initRecyclerView()
    }

    override fun initListener() {
        super.initListener()
        mRefreshLayout?.setOnRefreshLoadMoreListener(this)
    }

    override fun initData() {
        super.initData()
        mRefreshLayout?.autoRefresh()
    }

    /**
     * Meant to be called from outside. It resets to page 1 and scrolls to the top only when rows
     * are already shown. It then loads directly rather than through the layout's refresh, so no
     * pull animation starts.
     */
    fun onRefreshOnResume(){
        pager = 1
        if (mList.size > 0 && rvCommonList != null) {
            rvCommonList?.scrollToPosition(0)
        }
        getRoomListData(1)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        pager = 1
        getRoomListData(1)
    }

    /**
     * After page 1 has loaded, pager is 1, so this requests page 2, and state 2 makes the result
     * append instead of replace.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        if (pager < 0) {
            pager = 1
        } else {
            pager++
        }
        getRoomListData(2)
    }

    private fun initRecyclerView() {
        adapter = object : CommonAdapter<WolfTablesListBean.DataBean>(
            fragmentContext, R.layout.item_wolf_game_item, mList
        ) {
            // The row is read from mList by position instead of from o. A null row returns before
            // any view is touched, so a recycled holder keeps whatever its previous row bound.
            override fun convert(holder: ViewHolder, o: WolfTablesListBean.DataBean?, position: Int) {
                val dataBean = mList[position] ?: return
                val ll_num_persons: LinearLayout = holder.getView(R.id.ll_num_persons)
                // The cast requires the count row's parent to be a RelativeLayout. The margin set
                // in each branch below is applied when the params are reassigned after the
                // branches.
                val numParams1 = ll_num_persons.layoutParams as RelativeLayout.LayoutParams
                // Build type 2 shows the luxury background, and its reward badge uses rl_gold. The
                // badge is hidden when roomRewardCostType is 0; otherwise type 2 picks the gold
                // icon and any other non-zero type picks the diamond icon.
                if (dataBean.buildTypeId == 2) {
                    numParams1.rightMargin = DimensionUtil.dp2px(38f)
                    holder.setVisible(R.id.cl_luxurious_gold,false)
                    holder.setVisible(R.id.iv_self_tab_luxury_bg, true)
                    if (dataBean.roomRewardCostType == 0) {
                        holder.setVisible(R.id.rl_gold, false)
                    } else {
                        holder.setText(R.id.tv_gold_value, "奖金" + dataBean.roomRewardCosts)
                        holder.setVisible(R.id.rl_gold, true)
                        holder.setImageResource(
                            R.id.iv_gold_icon,
                            if (dataBean.roomRewardCostType == 2) R.drawable.icon_gold_home else R.drawable.icon_dimand_home
                        )
                    }
                    holder.setVisible(R.id.rcv_self_tab_luxury, true)
                    GlideTools.loadImageCenterCrop(
                        mContext,
                        dataBean.roomListBgUrl,
                        holder.getView<ImageView>(R.id.iv_self_tab_luxury),
                        0,
                        com.brarofen.android.R.color.base_transparent,
                        com.brarofen.android.R.color.base_transparent,
                        com.brarofen.android.R.color.base_transparent
                    )
                } else if (dataBean.buildTypeId == 3) {  //房间等级
                    // Build type 3 uses the cl_luxurious_gold badge and the star bar instead of
                    // rl_gold, with a 32dp margin instead of 38dp.
                    numParams1.rightMargin = DimensionUtil.dp2px(32f)
                    holder.setVisible(R.id.rl_gold, false)
                    holder.setVisible(R.id.iv_self_tab_luxury_bg, true)
                    val view = holder.getView<WolfStarRatingBar>(R.id.luxurious_view_star)
                    val levelInfoBean = dataBean.roomLevelInfo //房间等级信息
                    // The stars show when either value is non-zero, for example roomLevel 0 with
                    // tempStarLevel 2. INVISIBLE keeps the bar's space so the layout does not
                    // shift.
                    if ((levelInfoBean != null) && (levelInfoBean.roomLevel != 0 || levelInfoBean.tempStarLevel != 0)) {
                        view.setCountNum(levelInfoBean.tempStarLevel, levelInfoBean.roomLevel)
                        view.visibility = View.VISIBLE
                    } else {
                        view.visibility = View.INVISIBLE
                    }
                    holder.setVisible(R.id.cl_luxurious_gold,true)
                    // A coin room shows needCoins with the gold icon. Otherwise the reward shows
                    // only when both the cost type and the cost are non-zero, so a cost of 0 hides
                    // the badge.
                    if (dataBean.coinsRoom == 1) {  //是否是金币房
                        holder.setVisible(R.id.iv_luxurious_gold_icon, true)
                        holder.setVisible(R.id.tv_luxurious_gold_value,true)
                        holder.setText(R.id.tv_luxurious_gold_value,"" + dataBean.needCoins)
                        holder.setImageResource(
                            R.id.iv_luxurious_gold_icon,
                            R.drawable.icon_gold_home
                        )
                    } else {
                        if (dataBean.roomRewardCostType != 0 && dataBean.roomRewardCosts != 0) {
                            holder.setVisible(R.id.iv_luxurious_gold_icon, true)
                            holder.setVisible(R.id.tv_luxurious_gold_value,true)
                            holder.setText(R.id.tv_luxurious_gold_value,"奖金" + dataBean.roomRewardCosts)
                            holder.setImageResource(
                                R.id.iv_luxurious_gold_icon,
                                if (dataBean.roomRewardCostType == 2) R.drawable.icon_gold_home else R.drawable.icon_dimand_home
                            )
                        }else{
                            holder.setVisible(R.id.iv_luxurious_gold_icon,false)
                            holder.setVisible(R.id.tv_luxurious_gold_value,false)
                        }
                    }
                    holder.setVisible(R.id.rcv_self_tab_luxury, true)
                    GlideTools.loadImageCenterCrop(
                        mContext,
                        dataBean.roomListBgUrl,
                        holder.getView<ImageView>(R.id.iv_self_tab_luxury),
                        0,
                        com.brarofen.android.R.color.base_transparent,
                        com.brarofen.android.R.color.base_transparent,
                        com.brarofen.android.R.color.base_transparent
                    )
                } else {
                    // Every other build type shows only the coin cost, and only for coin rooms.
                    // All three branches set rl_gold, cl_luxurious_gold and both luxury views,
                    // because recycled holders would otherwise keep these views from an earlier
                    // row.
                    numParams1.rightMargin = DimensionUtil.dp2px(38f)
                    holder.setVisible(R.id.cl_luxurious_gold,false)
                    if (dataBean.coinsRoom == 1) {
                        holder.setText(R.id.tv_gold_value, "" + dataBean.needCoins)
                        holder.setVisible(R.id.rl_gold, true)
                        holder.setImageResource(R.id.iv_gold_icon, R.drawable.icon_gold_home)
                    } else {
                        holder.setVisible(R.id.rl_gold, false)
                    }
                    holder.setVisible(R.id.rcv_self_tab_luxury, false)
                    holder.setVisible(R.id.iv_self_tab_luxury_bg, false)
                }

                holder.setVisible(R.id.iv_wolf_myroom, dataBean.isSelfRoom) //自己创建的房间

                ll_num_persons.layoutParams = numParams1

                // The lock overlay follows the same rule as the click handler: it shows only when
                // playLimit exists and canPlay is 0.
                if (dataBean.playLimit != null) {
                    holder.setVisible(
                        R.id.rl_lock,
                        dataBean.playLimit.canPlay == 0
                    )
                } else {
                    holder.setVisible(R.id.rl_lock, false)
                }

                // The cover falls back to the default header drawable while loading and on error.
                GlideTools.loadImageCenterCrop(
                    mContext,
                    dataBean.imgCover,
                    holder.getView<ImageView>(R.id.riv_item_header),
                    1,
                    com.brarofen.android.R.color.base_f2f2f2,
                    com.brarofen.common.R.drawable.ic_default_header,
                    com.brarofen.common.R.drawable.ic_default_header
                )

                // With an empty icon URL, the icon view is hidden instead of loaded, so it cannot
                // show an icon from a recycled row.
                if (!TextUtils.isEmpty(dataBean.roomTypeIcon)) {
                    GlideTools.loadImageCenterCrop(
                        mContext,
                        dataBean.roomTypeIcon,
                        holder.getView<ImageView>(R.id.iv_wolf_game_icon),
                        0,
                        0
                    )
                    holder.setVisible(R.id.iv_wolf_game_icon, true)
                } else {
                    holder.setVisible(R.id.iv_wolf_game_icon, false)
                }

                holder.setText(
                    R.id.tv_table_type_name,
                    if (TextUtils.isEmpty(dataBean.roomTypeDesc)) "" else dataBean.roomTypeDesc
                ) //房间类型

                // The custom name takes precedence over roomName, and an empty roomName shows
                // blank text.
                if (!TextUtils.isEmpty(dataBean.naming)) {  //自定义备注房间名称
                    holder.setText(R.id.tv_dec, dataBean.naming)
                } else {
                    holder.setText(
                        R.id.tv_dec,
                        if (!TextUtils.isEmpty(dataBean.roomName)) dataBean.roomName else ""
                    )
                }

                // roomStatus 0 picks the preparing tag, and any other value picks the in-game tag.
                holder.setBackgroundRes(
                    R.id.tv_gaming,
                    if (dataBean.roomStatus == 0) R.drawable.icon_prepare_gameing_tag else R.drawable.icon_gameing_tag
                )

                holder.setText(R.id.tv_num_persons, "" + dataBean.players)

                val layoutHeaders: LinearLayout = holder.getView(R.id.ll_table_users)
                // Clearing is required because a recycled row still holds the avatars of its
                // previous room, so they would pile up without it.
                layoutHeaders.removeAllViews()

                // One 18dp avatar is added per entry, with a 2dp right gap and no cap. Three
                // entries take 3 × (18 + 2) = 60dp.
                if (dataBean.showHeadImgs != null && dataBean.showHeadImgs.size > 0) {
                    val linePic = dataBean.showHeadImgs.size
                    for (j in 0 until linePic) {
                        val imageView = RoundImageView(mContext)
                        val params = LinearLayout.LayoutParams(
                            DimensionUtil.dp2px(18f),
                            DimensionUtil.dp2px(18f)
                        )
                        params.setMargins(
                            0, 0, DimensionUtil.dp2px(2f), 0
                        )
                        imageView.layoutParams = params
                        GlideTools.loadImageCenterCrop(
                            mContext,
                            dataBean.showHeadImgs[j].headImg,
                            imageView,
                            0,
                            0
                        )
                        layoutHeaders.addView(imageView)
                    }
                    holder.setVisible(R.id.ll_table_users, true)
                } else {
                    holder.setVisible(R.id.ll_table_users, false)
                }
            }
        }

        adapter?.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(
                view: View,
                viewHolder: RecyclerView.ViewHolder,
                i: Int
            ) {
                // The report is sent before the lock check, so taps on locked rooms are reported
                // too.
                addReport("follow")
                // A locked room only shows a toast, using lockToast or a fixed text when lockToast
                // is empty, and nothing is joined.
                if (mList[i]!!.playLimit != null && mList[i]!!.playLimit.canPlay == 0) {
                    BaseToastUtils.getInstance().showToast(
                        if (TextUtils.isEmpty(mList[i]!!.playLimit.lockToast)) "游戏桌已锁" else mList[i]!!.playLimit.lockToast
                    )
                    return
                }

                // A dialog is shown first, and then the join starts with the room's number, cid
                // and is_u3d flag.
                CommonDialog.show(fragmentContext, "", false, null)
                CocosResHelper.joinWolfItemRoom(activity,
                    mList[i]!!.roomNum.toInt(), mList[i]!!.cid, mList[i]!!.is_u3d, 37)

            }

            override fun onItemLongClick(
                view: View,
                viewHolder: RecyclerView.ViewHolder,
                i: Int
            ): Boolean {
                // Returning false leaves long presses unconsumed.
                return false
            }
        })

        rvCommonList?.layoutManager = LinearLayoutManager(fragmentContext)
        rvCommonList?.itemAnimator = DefaultItemAnimator()
        // Nested scrolling is off, so the RecyclerView does not pass its scrolling to a parent
        // through nested scrolling.
        rvCommonList?.isNestedScrollingEnabled = false
        rvCommonList?.adapter = adapter
    }


    /**
     * State 1 replaces the list and state 2 appends to it, always for the current pager. The
     * request runs on the io scheduler and its result is handled on the main thread.
     */
    private fun getRoomListData(state: Int) {
        CommonServiceFactory.getInstance().createService(YueWanService::class.java)
            .getRoomList(itemType, pager)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ wolfRoomListBean ->
                val hostActivity = activity
                // When the host activity is gone, the result is dropped entirely, including the
                // finish calls on the refresh layout.
                if (hostActivity == null || hostActivity.isDestroyed) return@subscribe

                // A refresh clears the list even when the response has no data, and then shows the
                // no-data view.
                if (state == 1) {
                    mList.clear()
                    if (wolfRoomListBean.data != null && wolfRoomListBean.data.size > 0) {
                        mList.addAll(wolfRoomListBean.data)
                    }
                    adapter?.notifyDataSetChanged()
                    if (mList.size > 0) {
                        if (rl_nodata != null) {
                            rl_nodata!!.visibility = View.GONE
                        }
                    } else {
                        if (rl_nodata != null) {
                            rl_nodata!!.visibility = View.VISIBLE
                        }
                    }
                } else {
                    // An empty or null page appends nothing and leaves the no-data view as it is.
                    // loadedPager still advances, so the next load-more asks for the following
                    // page; for example, an empty page 3 leads to a request for page 4.
                    if (wolfRoomListBean.data != null && wolfRoomListBean.data.size > 0) {
                        // The new rows start at the old size. With 20 rows and a 10-row page,
                        // positions 20 to 29 are inserted.
                        val positionStart = mList.size
                        val itemCount = wolfRoomListBean.data.size
                        mList.addAll(wolfRoomListBean.data)
                        // A synthetic ACTION_CANCEL is sent to cancel any touch gesture still in
                        // progress before rows are inserted below it.
                        rvCommonList?.dispatchTouchEvent(
                            MotionEvent.obtain(
                                SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                                MotionEvent.ACTION_CANCEL, 0f, 0f, 0
                            )
                        )
                        adapter?.notifyItemRangeInserted(positionStart, itemCount)
                    }
                }
                // loadedPager is recorded on every success, for both states, and both finish calls
                // run whichever state started the request.
                loadedPager = pager
                mRefreshLayout?.finishRefresh()
                mRefreshLayout?.finishLoadMore()
            }) { throwable ->
                val hostActivity = activity
                if (hostActivity == null || hostActivity.isDestroyed) return@subscribe

                // Goes back to the last page that loaded, so the failed page is asked for again.
                // A failed refresh keeps the rows shown, and the next load-more follows them.
                pager = loadedPager
                // After a failure, the no-data view depends only on the rows still held, so rows
                // from an earlier load stay visible.
                if (mList.size > 0) {
                    if (rl_nodata != null) {
                        rl_nodata!!.visibility = View.GONE
                    }
                } else {
                    if (rl_nodata != null) {
                        rl_nodata!!.visibility = View.VISIBLE
                    }
                }
                mRefreshLayout?.finishRefresh()
                mRefreshLayout?.finishLoadMore()
                // Any failure that reaches this handler shows the same generic toast; the cause is
                // not shown to the user.
                if (throwable != null) {
                    BaseToastUtils.getInstance().showToast("数据异常")
                }
            }
    }

    /**
     * Sends a report map with the given action and desc as "type". Any exception is caught and
     * printed, so a reporting failure cannot stop the click handler that calls this.
     */
    private fun addReport(action: String) {
        try {
            val map: HashMap<String, String> = HashMap()
            map.put("action", action)
            map.put("type", desc)
            ReportEvenUtils.reportEven(map)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * Stores the two values under the keys that initExtra reads. Creating the fragment this
         * way is the only way shown here to set its list type.
         */
        fun getInstance(itemType: Int, desc: String): WolfRoomCommonListFragment {
            val fragment = WolfRoomCommonListFragment()
            val bundle = Bundle()
            bundle.putInt("itemType", itemType)
            bundle.putString("desc", desc)
            fragment.arguments = bundle
            return fragment
        }
    }
}
