/*
 * Lays out a two-team PK seat panel: initSeat splits seat numbers between a left and a right
 * RecyclerView, and each adapter registers its bound item views in the inherited viewMap keyed by
 * seat number. setData fills those registered views from the latest mike list, sets role labels
 * and shows swap icons only on occupied seats of the current user's own team. Tapping a swap icon
 * asks for confirmation and posts an exchange request; an incoming request arrives through
 * show57PkExchangeView and is accepted with confirmPositionPk. setData reaches only seats whose
 * items have already been bound, so initSeat has to run first.
 */
package com.brarofen.chatroom.seatview

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.MikePersonsBean
import com.brarofen.chatroom.bean.SeatClickBean
import com.brarofen.chatroom.bean.WebRoomDetailsBean
import com.brarofen.chatroom.bean.typebean.TypeId33Type160
import com.brarofen.chatroom.bean.typebean.TypeId33Type161
import com.brarofen.chatroom.pop.BaseCommonH5Pop
import com.brarofen.chatroom.pop.BaseSureTextPop
import com.brarofen.chatroom.seatview.gameseat.PkVsStripView
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.utils.DataSetUtils
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.DomainManager
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.commonservice.chartroom.bean.H5OtherOperateBean

class Type57SeatView(context: Context) : BaseSeatView(context) {

    val TAG = "Type57SeatView"
    private val mContext: Context = context
    private lateinit var mLayoutInflate: LayoutInflater
    private lateinit var recLeft: RecyclerView
    private lateinit var recRight: RecyclerView
    private lateinit var ivSupportRed: ImageView
    private lateinit var ivSupportBlue: ImageView
    private lateinit var ivHelp: ImageView
    private lateinit var tvEndPk: TextView
    /**
     * Seat numbers of the left team in display order; index 0 becomes the wide leading item of its
     * grid. Filled by appending only, never cleared here.
     */
    val leftPositionList: ArrayList<Int> = arrayListOf()
    /**
     * Seat numbers of the right team, built the same way as leftPositionList.
     */
    private val rightPositionList: ArrayList<Int> = arrayListOf()
    private lateinit var pkVsStripView: PkVsStripView

    override fun initView() {
        // The panel inflates its layout into itself, so every findViewById below searches this
        // view's own subtree.
        mLayoutInflate = LayoutInflater.from(context)
        mLayoutInflate.inflate(R.layout.layout_type_57_seat, this)
        //左队
        recLeft = findViewById(R.id.recLeft)
        //右队
        recRight = findViewById(R.id.recRight)
        ivSupportRed = findViewById(R.id.ivSupportRed)
        ivSupportBlue = findViewById(R.id.ivSupportBlue)
        pkVsStripView = findViewById(R.id.pkVsStripView)
        ivHelp = findViewById(R.id.ivHelp)
        tvEndPk = findViewById(R.id.tvEndPk)
        initListener()
    }

    override fun initSeat(webRoomDetailsBean: WebRoomDetailsBean) {
        super.initSeat(webRoomDetailsBean)
        // Stays 0 when the room has no data, which leaves both team lists empty and no adapters
        // set.
        var seats = 0
        val data = webRoomDetailsBean.data
        if (data != null) {
            seats = data.seats
            // The count drops by one because seat numbers start at 2 and the loop bound below is
            // inclusive. With data.seats = 8, seats becomes 7 and i runs 0..7, giving seat numbers
            // 2..9; with data.seats = 1 nothing is built.
            seats--
            if (seats > 0) {
                for (i in 0..seats) {
                    when (i) {
                        0 -> {
                            // Seat 2 always leads the left team.
                            leftPositionList.add(i + 2)
                        }
                        1 -> {
                            // Seat 3 always leads the right team.
                            rightPositionList.add(i + 2)
                        }
                        else -> {
                            // From seat 4 on, seats alternate in pairs by seat number mod 4. For
                            // 2..9 that gives left 2, 4, 5, 8, 9 and right 3, 6, 7.
                            if ((i + 2) % 4 == 0 || (i + 2) % 4 == 1) {
                                leftPositionList.add(i + 2)
                            } else {
                                rightPositionList.add(i + 2)
                            }
                        }
                    }
                }
                // Both grids are built only after both lists are complete, so each adapter sees
                // its final team.
                initRecycleWheat(recLeft, leftPositionList)
                initRecycleWheat(recRight, rightPositionList)
            }
        }
    }

    /**
     * PK 麦位
     */
    private fun initRecycleWheat(
        recyclerView: RecyclerView,
        leftPositionList: ArrayList<Int>
    ) {
        val commonAdapter: CommonAdapter<Int> =
            object : CommonAdapter<Int>(mContext, R.layout.item_type_57_wheat, leftPositionList) {
                override fun convert(holder: ViewHolder, wheatPositon: Int, position: Int) {
                    val view = holder.getView(R.id.rlWheat) as BaseSeatItemView
                    // Adapter position 0 is the team's leading seat (2 or 3), drawn with role type
                    // 9 and a 60dp avatar; every other seat uses role type 10 and 50dp.
                    if (position == 0) {
                        view.seatRoleType = 9
                        view.svgaAvatarSize = DimensionUtil.dp2px(60f)
                    } else {
                        view.seatRoleType = 10
                        view.svgaAvatarSize = DimensionUtil.dp2px(50f)
                    }
                    view.findViewById<View>(R.id.ivExchange)
                        .setOnClickListener(object : NoDoubleClickListener() {
                            override fun onNoDoubleClick(v: View) {
                                //换位置
                                var nickname = ""
                                // The seat number is used as the viewMap key. addItemSeat at the
                                // end of this convert call has already stored this view there, so
                                // getValue finds it when the icon is tapped.
                                val relativeLayout = viewMap.getValue(wheatPositon) as RelativeLayout
                                if (relativeLayout is BaseSeatItemView) {
                                    nickname = relativeLayout.getNickName()
                                }
                                val baseSureTextPop =
                                    BaseSureTextPop(mContext, object : BaseSureTextPop.BaseSureBack {
                                        override fun clickSure() {
                                            // Asks to swap with the occupant of this seat number;
                                            // the other user answers through show57PkExchangeView
                                            // on their side.
                                            exchangePositionPk(cid, wheatPositon)
                                        }

                                        override fun clickNo() {

                                        }
                                    })
                                baseSureTextPop.updataUi(
                                    "温馨提示", "是否和${nickname}交换位置",
                                    "取消", "确定"
                                )
                                baseSureTextPop.showPopupWindow()
                            }
                        })
                    // Registers the item after its role and swap listener are set; a rebind puts
                    // the new view under the same seat number, replacing the old entry.
                    addItemSeat(view, wheatPositon)
                }
            }
        // Two columns; SpanSizeLookup makes item 0 fill a whole row, so a five-seat team shows as
        // 1 + 2 + 2.
        val gridLayoutManager = GridLayoutManager(mContext, 2, RecyclerView.VERTICAL, false)
        val spanSizeLookup = SpanSizeLookup()
        gridLayoutManager.spanSizeLookup = spanSizeLookup
        recyclerView.layoutManager = gridLayoutManager
        recyclerView.itemAnimator = DefaultItemAnimator()
        // Scrolling is handled by the surrounding panel, so the grid does not take part in nested
        // scrolling.
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.adapter = commonAdapter
    }

    class SpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
        // position 0 占两列，其余各占一列
        override fun getSpanSize(position: Int): Int {
            // Only the first item, the team's leading seat, spans both columns; all later items
            // take one column each.
            if (position == 0) {
                return 2
            }
            return 1
        }
    }

    private fun initListener() {
        ivSupportRed.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // Code 1 is sent for the red side; unlike the other buttons, this one does not
                // check the context type.
                this@Type57SeatView.seatClickListener?.onClickOpenGift(1)
            }
        })
        ivSupportBlue.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                if (mContext !is AppCompatActivity) {
                    return
                }
                // Code 2 is sent for the blue side, but only when the panel is hosted by an
                // AppCompatActivity.
                seatClickListener.onClickOpenGift(2)
            }
        })
        ivHelp.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                if (mContext !is AppCompatActivity) {
                    return
                }
                // The rules page address is the domain configured under that key with the path
                // appended; it opens in a popup without extra H5 options.
                val url = DomainManager.fetchDomainUrl("BASE_URL_Y") + "pkRules"
                val popH5 = BaseCommonH5Pop(
                    mContext, url,
                    H5OtherOperateBean()
                )
                popH5.showPopupWindow()
            }
        })
        tvEndPk.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                if (mContext !is AppCompatActivity) {
                    return
                }
                // Only shows a confirmation; the end request is sent from conformEndPk after the
                // user agrees.
                endPk()
            }
        })
    }

    /**
     * 初始化坑位item
     */
    internal fun addItemSeat(`view`: RelativeLayout, position: Int) {
        // Each tap builds a fresh SeatClickBean, so it carries the view's current tag rather than
        // the tag present at registration.
        `view`.setOnClickListener { v ->
            try {
                if (seatClickListener == null) return@setOnClickListener
                val clickItemType =
                    SeatClickBean(
                        v,
                        -1,
                        if (`view`.tag != null) `view`.tag.toString().toInt() else -1,
                        false,
                        true,
                        false
                    )
                // Gives the listener the seat number, not the adapter position.
                clickItemType.position = position
                seatClickListener.seatClick(clickItemType)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // viewMap is the shared seat-number-to-view index that setData, the swap dialog and the
        // team lists all read.
        viewMap.put(position, `view`)
    }

    /**
     * 设置房间数据源
     */
    override fun setData(seatData: MikePersonsBean?) {
        super.setData(seatData)
        // A null response or list leaves every seat as it was, including the role labels and swap
        // icons.
        if (seatData == null || seatData.data == null) return
        // The new map is already empty, so the clear on the next line has no effect; it holds the
        // occupant of each seat number (position_order) for this update only.
        val mData = HashMap<Int, MikePersonsBean.DataBean>()
        mData.clear()
        // viewTrueMap is rebuilt from scratch on each update, mapping each uid to its position
        // field.
        viewTrueMap.clear()
        val dataBeans = seatData.data
        if (!DataSetUtils.isNullOrEmpty(dataBeans)) {
            val length = dataBeans.size
            for (i in 0 until length) {
                mData[dataBeans[i].position_order] = dataBeans[i]
                viewTrueMap.put(dataBeans[i].uid, dataBeans[i].position)
            }
        }
        // Views are visited only for seat numbers present in viewMap; an empty seat gets a null
        // bean.
        for ((key, value) in viewMap) {
            val view = value as RelativeLayout
            val dataBean = mData[key]
            if (view is BaseSeatItemView) {
                view.setData(dataBean, typeid, -1, SVGAParser.shareParser())
                // Every swap icon is hidden first; the block further down turns on only those the
                // current user may use.
                view.set57PkExchangeIconShow(false)
                // Seats 2 and 3 keep whatever label their role type gives them; every other seat
                // defaults to the member label.
                if (key != 2 && key != 3) {
                    view.setGuestSeatCapRole("队员")
                }
                if (key != 2 && key != 3) {
                    // A seat other than 2 or 3 is relabelled from the occupant's position:
                    // position 2 gets the host label and 3 the leader label. For example, a user
                    // at seat 6 whose position is 3 is shown as leader.
                    if (dataBean != null && viewTrueMap.containsKey(dataBean.uid)) {
                        val bossPosition = viewTrueMap.getValue(dataBean.uid)
                        if (bossPosition == 2) {
                            view.setGuestSeatCapRole("主持")
                        } else if (viewTrueMap.getValue(dataBean.uid) == 3) {
                            view.setGuestSeatCapRole("领队")
                        } else {
                            view.setGuestSeatCapRole("队员")
                        }
                    }
                }
            }
        }

        // Swap icons appear only for the team the current user sits in. A user on neither team
        // sees none, and a user's own seat and empty seats never show one.
        val ifInSeat = ifInLeftSeat(currUid)
        if (ifInSeat) {
            for (position in leftPositionList) {
                val relativeLayout = viewMap[position]
                val dataBean = mData[position]
                if (relativeLayout is BaseSeatItemView) {
                    relativeLayout.set57PkExchangeIconShow(dataBean != null && dataBean.uid != currUid)
                }
            }
        } else {
            val ifInSeatRight = ifInRightSeat(currUid)
            if (ifInSeatRight) {
                for (position in rightPositionList) {
                    val relativeLayout = viewMap[position]
                    val dataBean = mData[position]
                    if (relativeLayout is BaseSeatItemView) {
                        relativeLayout.set57PkExchangeIconShow(dataBean != null && dataBean.uid != currUid)
                    }
                }
            }
        }
        // Only the room host sees the end-PK button; it is re-evaluated on every data update.
        tvEndPk.visibility = if (hostUid == currUid) View.VISIBLE else View.GONE

    }

    override fun update57Or58PkScoreView(typeId33Type161: TypeId33Type161?) {
        super.update57Or58PkScoreView(typeId33Type161)
        // A null message or payload leaves the strip at its previous scores; score1 and score2 are
        // passed in that order.
        if (typeId33Type161 != null && typeId33Type161.data != null) {
            pkVsStripView.updateScore(
                typeId33Type161.data!!.score1,
                typeId33Type161.data!!.score2
            )
        }
    }

    override fun show57PkExchangeView(typeId33Type160: TypeId33Type160) {
        super.show57PkExchangeView(typeId33Type160)
        // Without a request id there is nothing to confirm, so no dialog is shown.
        if (typeId33Type160.data != null && !TextUtils.isEmpty(typeId33Type160.data?.id)) {
            var name = ""
            // Without user_info the nickname stays empty and the prompt shows no name.
            if (typeId33Type160.data!!.user_info != null) {
                name = typeId33Type160.data!!.user_info!!.nickname
            }
            //弹窗提示交换位置
            val baseSureTextPop =
                BaseSureTextPop(mContext, object : BaseSureTextPop.BaseSureBack {
                    override fun clickSure() {
                        // The request id is read again when the user taps confirm, not when the
                        // dialog is shown.
                        confirmPositionPk(cid, typeId33Type160.data!!.id)
                    }

                    override fun clickNo() {

                    }
                })
            baseSureTextPop.updataUi(
                "温馨提示", "${name}想和你交换位置，是否同意",
                "取消", "同意"
            )
            baseSureTextPop.showPopupWindow()
        }
    }


    /**
     * 换位置
     */
    internal fun exchangePositionPk(cid: Int, position: Int) {
        // A new service instance is created per call; RxUtil.io_main is applied before subscribing
        // so the callbacks can show toasts.
        CommonServiceFactory.getInstance()
            .createCommonService(ChatRoomService::class.java)
            .exchangePositionPk(cid, position)
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseResp<*>?>() {
                override fun onNext(commentBean: BaseResp<*>) {
                    super.onNext(commentBean)
                    // The server's message is shown whether or not the request succeeded; only an
                    // empty message falls back to the local failure text.
                    BaseToastUtils.getInstance()
                        .showToast(if (TextUtils.isEmpty(commentBean.message)) "发起失败" else commentBean.message)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance()
                        .showToast("发起失败")
                }
            })
    }

    /**
     *  交换位置确认
     */
    private fun confirmPositionPk(cid: Int, id: String?) {
        // Same request pattern as exchangePositionPk, but it sends the request id received in
        // show57PkExchangeView.
        CommonServiceFactory.getInstance()
            .createCommonService(ChatRoomService::class.java)
            .confirmPositionPk(cid, id)
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseResp<*>?>() {
                override fun onNext(commentBean: BaseResp<*>) {
                    super.onNext(commentBean)
                    BaseToastUtils.getInstance()
                        .showToast(if (TextUtils.isEmpty(commentBean.message)) "交换失败" else commentBean.message)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance()
                        .showToast("交换失败")
                }
            })
    }

    /**
     *  结束PK
     */
    private fun endPk() {
        // Confirmation step for the host-only end button; cancelling does nothing.
        val baseSureTextPop =
            BaseSureTextPop(mContext, object : BaseSureTextPop.BaseSureBack {
                override fun clickSure() {
                    conformEndPk(cid)
                }

                override fun clickNo() {

                }
            })
        baseSureTextPop.updataUi(
            "温馨提示", "是否结束PK",
            "取消", "确定"
        )
        baseSureTextPop.showPopupWindow()
    }

    /**
     *  结束PK
     */
    private fun conformEndPk(cid: Int) {
        // The end request carries only the room id; the result is reported only by toast.
        CommonServiceFactory.getInstance()
            .createCommonService(ChatRoomService::class.java)
            .confirmEndPk(cid)
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseResp<*>?>() {
                override fun onNext(commentBean: BaseResp<*>) {
                    super.onNext(commentBean)
                    BaseToastUtils.getInstance()
                        .showToast(if (TextUtils.isEmpty(commentBean.message)) "发起失败" else commentBean.message)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance()
                        .showToast("发起失败")
                }
            })
    }

    /**
     * Returns the user ids now shown in left-team seats, in seat order. Tags are parsed as ints,
     * and values of 0 or below (empty seats) are skipped; a non-numeric tag throws here because
     * nothing catches it.
     */
    fun getLeftTeamList(): List<Int> {
        val leftTeamList = arrayListOf<Int>()
        for (position in leftPositionList) {
            if (viewMap[position]?.tag != null) {
                val positionUId = viewMap[position]?.tag.toString().toInt()
                if (positionUId > 0) {
                    leftTeamList.add(positionUId)
                }
            }
        }
        return leftTeamList
    }

    /**
     * Right-team counterpart of getLeftTeamList, with the same parsing and skipping rules.
     */
    fun getRightTeamList(): List<Int> {
        val rightTeamList = arrayListOf<Int>()
        for (position in rightPositionList) {
            if (viewMap[position]?.tag != null) {
                val positionUId = viewMap[position]?.tag.toString().toInt()
                if (positionUId > 0) {
                    rightTeamList.add(positionUId)
                }
            }
        }
        return rightTeamList
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Resets the score strip after the base view's teardown.
        pkVsStripView.clearValue()
    }
}
