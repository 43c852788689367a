/*
 * Shows one tab of a paged order list, chosen by orderStatus, where each row's buttons can open
 * payment, an accept popup or a rating popup. onViewCreated wires the listeners and builds an
 * adapter over mListData. onResume, onRefresh and pingSuccess reload page 1 through getData(0),
 * and onLoadMore appends the next page through getData(1). The request observer changes mListData
 * in place, notifies the adapter and switches between the list and the empty layout. convert picks
 * each row's texts, colours and buttons from flag, status and the current time compared with the
 * order's start and end, and receiverOrderSuccess patches a single row without a request.
 */
package com.brarofen.yuewan.ui.fragmentkotlin

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.ui.fragment.BaseAppFragment
import com.brarofen.android.uitl.NetworkUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.toastShort
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.common.utils.mmkv.MmkvDataUtils
import com.brarofen.common.utils.mmkv.key.MmkvDataKey
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.yuewan.R
import com.brarofen.yuewan.entity.OrdersCenterBean
import com.brarofen.yuewan.entity.OrdersCenterBean.DataBean
import com.brarofen.yuewan.service.YueWanService
import com.brarofen.yuewan.ui.activity.OrderDetailsActivity
import com.brarofen.yuewan.ui.activity.PayActivity
import com.brarofen.yuewan.ui.popupwindow.BasePingJiaPop
import com.brarofen.yuewan.ui.popupwindow.BaseReceiveOrderPop
import com.brarofen.yuewan.ui.popupwindow.BaseReceiveOrderSuccessPop

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

/**订单列表**/
class BrarofenOrderCenterFragment(var orderStatus: Int = 0) : BaseAppFragment(),
    OnRefreshLoadMoreListener, BasePingJiaPop.PingJiaSuccess,
    BaseReceiveOrderPop.ReceiverOrderBack {

    init {
        // Kept in the arguments so a fragment the system recreates with the no-argument
        // constructor shows the same tab; initExtra takes it back.
        arguments = Bundle().apply { putInt("orderStatus", orderStatus) }
    }

    override fun initExtra() {
        super.initExtra()
        // The elvis fallback keeps the constructor value when there are no arguments, and getInt's
        // default covers arguments that lack the key.
        orderStatus = arguments?.getInt("orderStatus", orderStatus) ?: orderStatus
    }


    lateinit var srl_refresh_layout: SmartRefreshLayout
    private lateinit var tv_go_order: TextView
    private lateinit var tv_order_hint: TextView
    lateinit var rv_list: RecyclerView
    lateinit var rl_none_data: RelativeLayout

    /**
     * One-based page number sent to getOrdersList; refreshes reset it to 1 and load-more advances
     * it before the request.
     */
    var currentPager = 1
    /**
     * The adapter is built over this same list instance, so getData fills it in place
     * (clear/addAll) instead of replacing it; row positions index straight into it.
     */
    var mListData: MutableList<DataBean> = ArrayList<DataBean>()
    private var mAdapter: CommonAdapter<DataBean?>? = null
    /**
     * Minute precision in the default time zone; convert formats and re-parses times through it,
     * so any seconds are dropped before the duration is computed.
     */
    val format2: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")

    override fun getContentViewId(): Int {
        return R.layout.fragment_order_center
    }

    /**
     * Both calls touch lateinit views, so initViews must already have bound them or the access
     * throws UninitializedPropertyAccessException.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListeners()
        initDatas()

    }


    override fun initViews() {
        super.initViews()
        srl_refresh_layout = rootView.findViewById(R.id.srl_refresh_layout)
        tv_go_order = rootView.findViewById(R.id.tv_go_order)
        tv_order_hint = rootView.findViewById(R.id.tv_order_hint)
        rv_list = rootView.findViewById(R.id.rv_list)
        rl_none_data = rootView.findViewById(R.id.rl_none_data)

    }

    fun initListeners() {
        srl_refresh_layout.setOnRefreshLoadMoreListener(this)
        tv_go_order.setOnClickListener(this)
    }

    /**
     * Server clock in seconds from the last non-empty page; only the unpaid (-2000) rows compare
     * against it, and it stays 0 until such a page arrives.
     */
    private var nowServerTime = 0
    private fun initDatas() {
        // Only tab 0 shows the underlined go-order link, which onClick handles; tabs 2 and 3 get
        // their own empty-state hints and every other tab gets the generic one.
        when (orderStatus) {
            0 -> {
                tv_go_order.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG)
                tv_go_order.getPaint().setAntiAlias(true)
                tv_order_hint.setText("您暂时还没有订单，快去下单吧～")
                tv_go_order.setVisibility(View.VISIBLE)
            }

            2 -> tv_order_hint.setText("您暂时还没有待评价的订单～")
            3 -> tv_order_hint.setText("您暂时还没有已完成的订单～")
            else -> tv_order_hint.setText("暂无数据")
        }
        initRecyclerView()
    }


    private fun initRecyclerView() {
        // The row layout is bound purely from the DataBean plus the clock, so each branch sets
        // visibility explicitly; recycled holders would otherwise keep buttons from an earlier
        // row.
        mAdapter = object : CommonAdapter<DataBean?>(
            fragmentActivity,
            R.layout.order_center_item, mListData
        ) {
            override fun convert(
                holder: ViewHolder?,
                dataBean: DataBean?,
                position: Int
            ) {
                // Start and end are epoch seconds, as chargeSecondsToNowTime multiplies by 1000
                // before building a Date.
                val startTime = dataBean?.startTime ?: 0
                val endTime = dataBean?.endTime ?: 0
                var typeFlag: String = dataBean?.typeflag ?: ""
                // Only this unit label is prefixed with " * ", so the duration reads like "(2 *
                // 半小时)"; other labels are appended directly after the hour count.
                if ("半小时" == typeFlag)
                    typeFlag = " * $typeFlag"
                val flag = dataBean?.flag ?: 0
                val status = dataBean?.status ?: -1 // 订单状态  -1:未成交; 0:未接单（刚下单，已经支付); 1:已接单（也说明是已经支持）; 2:已完成
                // Price is stored in hundredths, e.g. 1500 becomes 15.0 in the money text.
                val price = (dataBean?.price ?: 0).toFloat() / 100

                // nowDtlong is reused: first the end time, then the start time, and after the
                // second assignment it holds the start shown at the front of the order_time text.
                var nowDtlong = endTime.toLong()
                try {
                    val date2 = format2.parse(chargeSecondsToNowTime(nowDtlong))

                    nowDtlong = startTime.toLong()
                    val date1 = format2.parse(chargeSecondsToNowTime(nowDtlong))

                    // Whole hours between the minute-truncated start and end, e.g. 10:00 to 12:30
                    // gives diff 9,000,000 ms, days 0 and hours 2, so the text is
                    // "10:00-12:30(2…)" with the start also showing its date.
                    val diff: Long = (date2?.time ?: 0L) - (date1?.time ?: 0L)
                    val days = diff / (1000 * 60 * 60 * 24)

                    // Days are subtracted first, so a span over 24 hours shows only the leftover
                    // hours (26 h shows 2).
                    val hours = (diff - days * (1000 * 60 * 60 * 24)) / (60 * 60 * 1000)

                    holder?.setText(
                        R.id.order_time, "${chargeSecondsToNowTime(
                            nowDtlong
                        )}-${chargeSecondsToNowTime2(endTime.toLong())}($hours$typeFlag)"
                    )

                } catch (e: Exception) {
                    e.printStackTrace()
                }

                holder?.run {
                    // The !! throws if the row layout has no order_icon view.
                    GlideTools.loadImageCenterCrop(
                        fragmentContext, dataBean?.avatar ?: "",
                        this.getView<ImageView>(R.id.order_icon)!!, 1, 0
                    )
                }

                holder?.setText(R.id.order_name, dataBean?.dtidname ?: "")

                // Rows with flag 1 show the 队长 label and may offer pay, complete, reorder and rate
                // actions; all other rows show the 用户 label and at most the accept button.
                if (flag == 1) {
                    holder?.setText(R.id.order_uid, "队长：${dataBean?.nickname ?: ""}")
                    holder?.setVisible(R.id.orderlist_teacher_icon, false)

                    when (status) {
                        -2001 -> {
                            holder?.setText(R.id.order_money, "未支付：${price}点点币")
                            holder?.setText(R.id.tv_order_money, "已取消")
                            holder?.setTextColor(
                                R.id.tv_order_money,
                                ResUtil.getColor(com.brarofen.common.R.color.bg_666666))
                            holder?.setVisible(R.id.tv_status, false)
                            holder?.setVisible(R.id.tv_pingjia, false)
                        }
                        -1, -2, -1001 -> {
                            holder?.setText(R.id.order_money, "己支付：${price}点点币")
                            holder?.setText(R.id.tv_order_money, "已取消")
                            holder?.setTextColor(
                                R.id.tv_order_money,
                                ResUtil.getColor(com.brarofen.common.R.color.bg_666666))
                            holder?.setVisible(R.id.tv_status, false)
                            holder?.setVisible(R.id.tv_pingjia, false)
                        }
                        -2000 -> { // 未支付
                            holder?.setText(R.id.order_money, "未支付：${price}点点币")
                            val time = dataBean?.time ?: 0
                            // Seconds since the order was placed, measured against the server
                            // clock rather than the device clock.
                            val nowTime = nowServerTime - time

                            // The order stays payable for 600 seconds; past that the row is shown
                            // as cancelled without any request.
                            if (nowTime < 10 * 60) {
                                holder?.setText(R.id.tv_order_money, "未支付")
                                holder?.setText(R.id.order_money, "未支付")
                                // Remaining seconds, e.g. 125 s elapsed leaves 475, shown as
                                // 7分55秒; the text is fixed at bind time and only moves when the
                                // row is bound again.
                                val remianTime: Long = (600 - nowTime) * 1000 / 1000L
                                holder?.setText(
                                    R.id.tv_status,
                                    "去支付(还剩${remianTime / 60}分${remianTime % 60}秒)"
                                )
                                holder?.setVisible(R.id.tv_status,true)
                                holder?.setVisible(R.id.tv_pingjia,false)

                                // Payment is keyed by the order's trade number and starts from the
                                // host activity.
                                holder?.setOnClickListener(R.id.tv_status) {
                                    PayActivity.action(dataBean?.tradeno, fragmentActivity)
                                }
                            } else {
                                holder?.setVisible(R.id.tv_status,false)
                                holder?.setVisible(R.id.tv_pingjia,false)
                                holder?.setText(R.id.tv_order_money, "已取消")
                                holder?.setTextColor(
                                    R.id.tv_order_money,
                                    ResUtil.getColor(com.brarofen.common.R.color.bg_666666)
                                )
                            }
                        }
                        0 -> {// 未接单
                            holder?.setText(R.id.tv_order_money, "已支付")
                            holder?.setText(R.id.order_money, "已支付：${price}点点币")

                            val time = dataBean?.time ?: 0
                            // The first ten digits of the millisecond clock are the epoch second
                            // for current 13-digit values, so this branch uses the device clock,
                            // unlike the unpaid branch.
                            val nowTime: String = (System.currentTimeMillis()).toString().substring(0, 10)
                            // E.g. 90 s since ordering leaves 510 s, shown as 8分30秒; past 600 s
                            // the minutes and seconds turn negative.
                            val remianTime: Long = (600 - (nowTime.toInt() - time)) * 1000 / 1000L
                            holder?.setText(
                                R.id.tv_status,
                                "等待接单(剩余${remianTime / 60}分${remianTime % 60}秒)"
                            )
                            holder?.setVisible(R.id.tv_status,true)
                            holder?.setVisible(R.id.tv_pingjia,false)
                        }

                        1 -> {//已接单
                            holder?.setText(R.id.order_money, "已支付：${price}点点币")
                            val endTime = dataBean?.endTime ?: 0
                            val startTime = dataBean?.startTime ?: 0
                            // Device time in epoch seconds splits accepted orders into three
                            // windows: before start, from start up to but not including end, and
                            // at or after end.
                            val data = (System.currentTimeMillis() / 1000).toInt()
                            if (startTime > data) {
                                holder?.setText(R.id.tv_status, "完成订单")
                                holder?.setText(R.id.tv_order_money, "己接单")
                                holder?.setVisible(R.id.tv_status, true)
                                holder?.setVisible(R.id.tv_pingjia,false)

                                holder?.setTextColor(
                                    R.id.tv_order_money, ResUtil.getColor(
                                        com.brarofen.common.R.color.bg_ffb037
                                    )
                                )
                                // Before start and during the session the "完成订单" button opens the
                                // same rating popup as the rate button below.
                                holder?.setOnClickListener(R.id.tv_status) {
                                        initPingJias(position)
                                }

                            } else if (startTime <= data && data < endTime) {
                                holder?.setText(R.id.tv_status, "完成订单")
                                holder?.setText(R.id.tv_order_money, "进行中...")
                                holder?.setTextColor(
                                    R.id.tv_order_money, ResUtil.getColor(
                                        com.brarofen.common.R.color.bg_5bd896
                                    )
                                )
                                holder?.setVisible(R.id.tv_status, true)
                                holder?.setVisible(R.id.tv_pingjia,false)
                                holder?.setOnClickListener(R.id.tv_status) {
                                    initPingJias(position)
                                }
                            } else {
                                // Once the end time has passed, an accepted order is shown as
                                // finished with both reorder and rate buttons, even though its
                                // status is still 1.
                                holder?.setText(R.id.tv_status, "再来一单")
                                holder?.setText(R.id.tv_pingjia, "马上评价")
                                holder?.setVisible(R.id.tv_status, true)
                                holder?.setVisible(R.id.tv_pingjia, true)
                                holder?.setText(R.id.tv_order_money, "已完成")
                                holder?.setTextColor(
                                    R.id.tv_order_money,
                                    ResUtil.getColor(com.brarofen.common.R.color.bg_666666))

                                holder?.setOnClickListener(R.id.tv_status) {
                                    goToTeacherPager(position)
                                }
                                holder?.setOnClickListener(R.id.tv_pingjia) {
                                        initPingJias(position)
                                }
                            }
                        }
                        2 -> { //2:已完成
                            holder?.setText(R.id.order_money, "已支付：${price}点点币")
                            holder?.setText(R.id.tv_status, "再来一单")
                            holder?.setText(R.id.tv_order_money, "已完成")
                            holder?.setVisible(R.id.tv_status, true)
                            holder?.setTextColor(
                                R.id.tv_order_money,
                                ResUtil.getColor(com.brarofen.common.R.color.bg_666666)
                            )
                            // A commentTime of 0 is read as not yet rated, which is the only case
                            // that shows the rate button.
                            if (dataBean?.commentTime == 0) {
                                holder?.setText(R.id.tv_pingjia, "马上评价")
                                holder?.setVisible(R.id.tv_pingjia, true)
                            } else {
                                holder?.setVisible(R.id.tv_pingjia, false)
                            }
                            holder?.setOnClickListener(R.id.tv_status) {
                                goToTeacherPager(position)
                            }
                            holder?.setOnClickListener(R.id.tv_pingjia) {
                                initPingJias(position)
                            }
                        }
                    }
                } else {

                    holder?.setText(R.id.order_uid, "用户：${dataBean?.nickname}")
                    holder?.setVisible(R.id.orderlist_teacher_icon, true)
                    // These visibilities are reset up front because only some branches below
                    // change them and holders are recycled.
                    holder?.setVisible(R.id.tv_order_money, true)
                    holder?.setVisible(R.id.tv_pingjia, false)
                    when (status) {
                        0 ->{ // 未接单
                            val time = dataBean?.time ?: 0
                            val nowTime: String = (System.currentTimeMillis()).toString().substring(0, 10)
                            // Despite its name this is elapsed seconds since ordering; e.g. 90
                            // elapsed leaves 600 - 90 = 510, shown as 8分30秒.
                            val remianTime = nowTime.toInt() - time
                            if(remianTime < 600){
                                holder?.setText(R.id.tv_order_money, "待接单")
                                holder?.setText(R.id.order_money, "预收入：${price}点点币")
                                holder?.setText(R.id.tv_status,
                                    "接单(剩余${(600 - remianTime)/ 60}分${(600 - remianTime) % 60}秒)"
                                )
                                holder?.setVisible(R.id.tv_status,true)
                                holder?.setOnClickListener(R.id.tv_status) {
                                    // The popup gets the position and this fragment as its
                                    // callback, so a successful accept comes back through
                                    // receiverOrderSuccess for the same row.
                                    BaseReceiveOrderPop(fragmentContext, mListData[position].tradeno,
                                            position, this@BrarofenOrderCenterFragment).showPopupWindow()
                                }
                            }else{
                                holder?.setText(R.id.tv_order_money, "未接单")
                                holder?.setText(R.id.order_money, "己支付：${price}点点币")
                                holder?.setVisible(R.id.tv_status,false)
                            }
                        }
                        1 ->{// 已接单
                            val endTime = dataBean?.endTime ?: 0
                            val startTime = dataBean?.startTime ?: 0
                            holder?.setText(R.id.order_money, "预收入：${price}点点币")
                            val data = (System.currentTimeMillis() / 1000).toInt()
                            // Same three time windows as the other branch, but this side only
                            // shows a status text and never a button.
                            if (startTime > data) {
                                holder?.setText(R.id.tv_order_money, "己接单")
                                holder?.setTextColor(R.id.tv_order_money, ResUtil.getColor(com.brarofen.common.R.color.bg_ffb037))
                                holder?.setVisible(R.id.tv_status,false)
                            } else if (startTime <= data && data < endTime) {
                                holder?.setText(R.id.tv_order_money, "进行中...")
                                holder?.setTextColor(R.id.tv_order_money,  ResUtil.getColor(com.brarofen.common.R.color.bg_5bd896))
                                holder?.setVisible(R.id.tv_status,false)
                            } else {
                                holder?.setText(R.id.tv_order_money, "已结束")
                                holder?.setTextColor(R.id.tv_order_money, ResUtil.getColor(com.brarofen.common.R.color.bg_666666))
                                holder?.setVisible(R.id.tv_status,false)
                            }
                        }
                        2 -> { //2:已完成
                            holder?.setText(R.id.order_money, "已到账：${price}点点币")
                            holder?.setText(R.id.tv_order_money, "已完成")
                            holder?.setTextColor(R.id.tv_order_money, ResUtil.getColor( com.brarofen.common.R.color.bg_666666))
                            holder?.setVisible(R.id.tv_status, false)
                        }
                        else -> {
                            holder?.setText(R.id.order_money, "己支付：${price}点点币")
                            holder?.setText(R.id.tv_order_money, "已取消")
                            holder?.setTextColor(R.id.tv_order_money, ResUtil.getColor(com.brarofen.common.R.color.bg_666666))
                            holder?.setVisible(R.id.tv_status, false)
                        }
                    }
                }
            }
        }

        // Tapping a row opens its detail screen; the bounds check guards against a position that
        // is stale after the list was cleared or shortened.
        mAdapter?.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(
                view: View,
                holder: RecyclerView.ViewHolder,
                position: Int
            ) {
                if (mListData.size > position && position >= 0) {
                    val tradeNo: String = mListData[position].tradeno //订单号
                    val otherId: Int = mListData[position].teacherID //老师或者客户id
                    val sId: Int = mListData[position].teacherinfoID //服务id

                    fragmentActivity?.run {
                        val intent = Intent(this, OrderDetailsActivity::class.java)
                        intent.putExtra("tradeno", tradeNo)
                        intent.putExtra("teacherId", otherId)
                        intent.putExtra("sID", sId)
                        // A negative request code means no result is delivered back, so this
                        // behaves like a plain start.
                        startActivityForResult(intent, -1)
                    }

                    // The row's nickname is stored after the detail screen is started.
                    MmkvDataUtils.getInstance().writeString(MmkvDataKey.DATAKEY_NAMESS, mListData[position].nickname)
                }
            }

            override fun onItemLongClick(
                view: View,
                holder: RecyclerView.ViewHolder,
                position: Int
            ): Boolean {
                return false
            }
        })

        val manager = LinearLayoutManager(fragmentContext)
        rv_list.setLayoutManager(manager)
        rv_list.setItemAnimator(DefaultItemAnimator())
        // Scrolling is left to the enclosing refresh layout instead of the list dispatching nested
        // scroll events.
        rv_list.setNestedScrollingEnabled(false)
        rv_list.setAdapter(mAdapter)
    }


    fun chargeSecondsToNowTime(timeStr: Long): String {
        // Seconds are turned into milliseconds for Date, e.g. 1,700,000,000 becomes
        // 1,700,000,000,000 ms.
        return format2.format(Date(timeStr * 1000))
    }

    fun chargeSecondsToNowTime2(timeStr: Long): String {
        // Only hour and minute, so the end time in the order_time text carries no date even when
        // it falls on another day.
        return SimpleDateFormat("HH:mm").format(Date(timeStr * 1000))
    }

    override fun onClick(view: View?) {
        super.onClick(view)
        when (view?.id) {
            R.id.tv_go_order -> {
                // Result code 102 is handed to the host activity, which then closes.
                fragmentActivity.setResult(102, Intent())
                fragmentActivity.finish()
            }
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        if (NetworkUtil.isAvailable(fragmentContext)) {
            // The page is advanced before the request and stepped back in onError if it fails.
            currentPager++
            getData(1)
        } else {
            // Without network the loading footer is closed at once so the layout does not stay in
            // its loading state.
            srl_refresh_layout.finishLoadMore()
            toastShort(getString(R.string.str_no_net))
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        if (NetworkUtil.isAvailable(fragmentContext)) {
            // A refresh always starts again from the first page and replaces the list.
            currentPager = 1
            getData(0)
        } else {
            srl_refresh_layout.finishRefresh()
            toastShort(getString(R.string.str_no_net))
        }
    }

    /**
     * status 0 replaces the list (an empty or null page empties it) and any other value appends
     * the page; an empty or null page leaves nowServerTime untouched.
     */
    private fun getData(status: Int) {
        // The check keeps overlapping reloads, e.g. onResume and a refresh, from opening a second
        // dialog.
        if (!CommonDialog.isOnShowing()) {
            CommonDialog.show(fragmentActivity, "", false, null)
        }

        // The server filters by this fragment's tab and the current page number.
        CommonServiceFactory.getInstance().createService(YueWanService::class.java)
            .getOrdersList("json", orderStatus, currentPager)
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<OrdersCenterBean>() {
                override fun onNext(ordersCenterBean: OrdersCenterBean) {
                    try {
                        // The list is cleared only after the response arrives, so it stays visible
                        // during a refresh.
                        if (status == 0) {
                            mListData.clear()
                        }
                        if (ordersCenterBean.data != null && ordersCenterBean.data.size > 0) {
                            mListData.addAll(ordersCenterBean.data)
                            // nowServerTime changes only when the page has rows.
                            this@BrarofenOrderCenterFragment.nowServerTime = ordersCenterBean.nowtime
                        }
                        mAdapter?.notifyDataSetChanged()
                        // Both are finished because this observer serves refresh and load-more
                        // alike.
                        srl_refresh_layout.finishRefresh()
                        srl_refresh_layout.finishLoadMore()

                        // Both branches come down to the list's size: e.g. an empty page 3
                        // appended to 40 rows keeps the list visible, while an empty refresh shows
                        // the empty layout.
                        if (currentPager == 1 && mListData.size == 0) {
                            rv_list.setVisibility(View.GONE)
                            rl_none_data.setVisibility(View.VISIBLE)
                        } else {
                            if (mListData.size > 0) {
                                rl_none_data.setVisibility(View.GONE)
                                rv_list.setVisibility(View.VISIBLE)
                            } else {
                                rv_list.setVisibility(View.GONE)
                                rl_none_data.setVisibility(View.VISIBLE)
                            }
                        }
                    } catch (e: java.lang.Exception) {
                        // A failure while updating the list still closes the refresh and load-more
                        // indicators; the dialog is closed after this block on either path.
                        e.printStackTrace()
                        srl_refresh_layout.finishRefresh()
                        srl_refresh_layout.finishLoadMore()
                    }
                    CommonDialog.cancelDialog()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    CommonDialog.cancelDialog()
                    // onLoadMore advanced currentPager for this page; it goes back so the next
                    // load-more asks for the page that failed.
                    if (status != 0) {
                        currentPager--
                    }
                    srl_refresh_layout.finishRefresh()
                    srl_refresh_layout.finishLoadMore()
                }
            })

    }

    fun initPingJias(position: Int) {
        // Only the upper bound is checked, so a negative position would still throw.
        if (mListData.size > position) {
            val bean = mListData[position]
            // The fragment is the popup's callback, so a successful rating arrives at pingSuccess.
            BasePingJiaPop( fragmentContext , bean.tradeno, this, position).showPopupWindow()
        }
    }

    fun goToTeacherPager(position: Int) {
    }

    /**
     * Every resume reloads page 1, so changes made on the detail or pay screens show up when the
     * user returns.
     */
    override fun onResume() {
        super.onResume()
        if (NetworkUtil.isAvailable(fragmentActivity)) {
            currentPager = 1
            getData(0)
        }
    }

    /**
     * The rated position is not used; the whole first page is fetched again and replaces the list.
     */
    override fun pingSuccess(position: Int) {
        if (NetworkUtil.isAvailable(fragmentActivity)) {
            currentPager = 1
            getData(0)
        }
    }

    override fun receiverOrderSuccess(position: Int) {
        if (mListData.size > position) {
            // Only the local copy changes: rebinding moves the row to the accepted branch, and the
            // next reload replaces it with server data.
            mListData[position].status = 1
            mAdapter?.notifyItemChanged(position)
            BaseReceiveOrderSuccessPop(fragmentActivity, 1).showPopupWindow()
        }
    }

}
