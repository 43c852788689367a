/*
 * Renders an auction-style panel of six seats and keeps it in step with the room. initView
 * inflates the layout, wires the click listeners and fills viewMap with position keys 0 to 5.
 * setData matches each incoming occupant to a seat by its position, writes the uid into that seat
 * view's tag, and loads the name, avatar, animation and price. That tag is shared state: the click
 * listeners and the query methods (isAuctionGuest, isCanWaitingAuction, isOnAuctionSeat) read it
 * back. setOtherData supplies the waiting-guest list, updateAuctionDescContent stores the editable
 * content used by the notice and content clicks, and updateAuctionStatus starts a three-second
 * countdown on the main looper that ends by showing the auction avatar.
 */
package com.brarofen.chatroom.seatview

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.flyco.roundview.RoundLinearLayout
import com.flyco.roundview.RoundRelativeLayout
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.MikePersonsBean
import com.brarofen.chatroom.bean.MikePersonsListBean
import com.brarofen.chatroom.bean.RoomSeatOtherDataBean
import com.brarofen.chatroom.bean.SeatClickBean
import com.brarofen.chatroom.bean.WebRoomDetailsBean
import com.brarofen.chatroom.bean.typebean.TypeId33Type64
import com.brarofen.chatroom.bean.typebean.TypeId33Type65
import com.brarofen.chatroom.componentservice.ARouterUtil
import com.brarofen.chatroom.utils.RoomUsersHelp
import com.brarofen.chatroom.utils.RoomUtils
import com.brarofen.chatroom.utils.SvgnImageUtils
import com.brarofen.chatroom.utils.ViewUtil
import com.brarofen.chatroom.views.ComTwAnimView
import com.brarofen.chatroom.views.seat.AvatarImageView

//竞拍麦位
class Type28SeatView @JvmOverloads constructor(context: Context) :
    BaseSeatView(context) {
    private val mContext: Context = context
    private lateinit var mLayoutInflate: LayoutInflater
    private lateinit var rlGust: RelativeLayout
    private lateinit var btnEditContent: TextView
    private lateinit var rvListGust: RecyclerView
    private lateinit var tvNotice: TextView
    private lateinit var tvCountdown: TextView
    private lateinit var tvAuctionStatus: TextView
    private lateinit var tvAuctionDescContent: TextView
    private lateinit var rlAuctionContent: RoundRelativeLayout
    private lateinit var tvMoney: TextView
    private lateinit var llAuctionReservePrice: LinearLayout
    private lateinit var ivAuctionAvatar: ImageView
    private lateinit var rlAuction: RelativeLayout
    /**
     * Waiting-guest list from the last type-1 setOtherData call. It stays null until then, so
     * isCanWaitingAuction and isWaitAuctionUser treat every uid as not waiting.
     */
    private var gustWheatDataList: List<MikePersonsListBean.DataBean>? = null
    private var auctionData: TypeId33Type64? = null
    /**
     * Set only by updateAuctionDescContent. While it is null, the notice, content and edit clicks
     * do nothing.
     */
    private var editAuctionContentData: TypeId33Type65? = null


    /**
     * 支持籽动画
     */
    private var useVapHeads = false

    override fun initView() {
        mLayoutInflate = LayoutInflater.from(context)
        mLayoutInflate.inflate(R.layout.layout_type_28_seat, this)
        val rl_guest_zero = findViewById<RelativeLayout>(R.id.rl_guest_zero) //一号位
        val rl_host_one = findViewById<RelativeLayout>(R.id.rl_host_one) //二号位
        rlAuction = findViewById(R.id.rl_host_two) //三号位 竞拍人
        val rl_host_three = findViewById<RelativeLayout>(R.id.rl_host_three) //四号位
        val rl_host_four = findViewById<RelativeLayout>(R.id.rl_host_four) //五号位
        val rl_host_five = findViewById<RelativeLayout>(R.id.rl_host_five) //六号位
        // Read from MMKV on each initView, defaulting to true when nothing is stored. In setData
        // it decides whether twAnimView or sivItemImage plays the seat animation.
        useVapHeads =
            MmkvDataUtils.getInstance().readBoolean("useVapHeads", true)
        rlGust = findViewById(R.id.rl_guest)
        rvListGust = findViewById(R.id.rv_list_gust)
        tvNotice = findViewById(R.id.tv_notice)
        btnEditContent = findViewById(R.id.btn_edit_content)
        tvCountdown = findViewById(R.id.tv_countdown)
        tvAuctionStatus = findViewById(R.id.tv_auction_status)
        tvAuctionDescContent = findViewById(R.id.tv_auction_content)
        rlAuctionContent = findViewById(R.id.rl_auction_content)
        tvMoney = findViewById(R.id.tv_money)
        llAuctionReservePrice = findViewById(R.id.rl_auction_reserve_price)
        ivAuctionAvatar = findViewWithTag("auction")
        // Seat clicks pass the seat's uid from its tag, or -1 when the seat is empty. Among the
        // boolean arguments, only rl_host_one sets the fourth to true and only rlAuction sets the
        // fifth; all other seats pass false for all four.
        rl_guest_zero.setOnClickListener {
            val seatClick = SeatClickBean(
                rl_guest_zero,
                -1,
                if (it.tag == null) -1 else it.tag.toString().toInt(),
                false,
                false,
                false,
                false
            )
            seatClickListener?.seatClick(seatClick)
        }
        rl_host_one.setOnClickListener {
            val seatClick = SeatClickBean(
                rl_host_one,
                -1,
                if (it.tag == null) -1 else it.tag.toString().toInt(),
                true,
                false,
                false,
                false
            )
            seatClickListener?.seatClick(seatClick)
        }
        rlAuction.setOnClickListener {
            val seatClick =
                SeatClickBean(
                    rlAuction,
                    -1,
                    if (it.tag == null) -1 else it.tag.toString().toInt(),
                    false,
                    true,
                    false,
                    false
                )
            seatClickListener?.seatClick(seatClick)
        }
        rl_host_three.setOnClickListener {
            // Seats 3 to 5 ignore clicks while empty, unlike the three seats above, which still
            // report -1.
            if (it.tag == null) return@setOnClickListener
            val seatClick =
                SeatClickBean(
                    rl_host_three,
                    -1,
                    it.tag.toString().toInt(),
                    false,
                    false,
                    false,
                    false
                )
            seatClickListener?.seatClick(seatClick)
        }
        rl_host_four.setOnClickListener {
            if (it.tag == null) return@setOnClickListener
            val seatClick =
                SeatClickBean(
                    rl_host_four,
                    -1,
                    it.tag.toString().toInt(),
                    false,
                    false,
                    false,
                    false
                )
            seatClickListener?.seatClick(seatClick)
        }
        rl_host_five.setOnClickListener {
            if (it.tag == null) return@setOnClickListener
            val seatClick =
                SeatClickBean(
                    rl_host_five,
                    -1,
                    it.tag.toString().toInt(),
                    false,
                    false,
                    false,
                    false
                )
            seatClickListener?.seatClick(seatClick)
        }
        // Opens the edit page, appending "&uid=" and the current auctionUid directly to editUrl.
        tvNotice.setOnClickListener {
            editAuctionContentData?.data?.let { data ->
                ARouterUtil.startWebActivity(
                    mContext,
                    data.editUrl + "&uid=${auctionUid}"
                )
            }
        }
        rlAuctionContent.setOnClickListener {
            editAuctionContentData?.data?.let { data ->
                ARouterUtil.startWebActivity(
                    mContext,
                    data.editUrl + "&uid=${auctionUid}"
                )
            }
        }
        // Hands editId and the message cid to onClickEditListener instead of opening a page.
        // Nothing happens if either the stored content or its data is null.
        btnEditContent.setOnClickListener {
            editAuctionContentData?.let { item ->
                item.data?.let { data ->
                    onClickEditListener?.invoke(data.editId, item.cid)
                }
            }
        }
        // Keys are the seat positions matched against each occupant's position in setData. Key 1
        // is rlAuction and key 2 is rl_host_one, so the key order differs from the layout id
        // order.
        viewMap.put(0, rl_guest_zero)
        viewMap.put(1, rlAuction)
        viewMap.put(2, rl_host_one)
        viewMap.put(3, rl_host_three)
        viewMap.put(4, rl_host_four)
        viewMap.put(5, rl_host_five)
    }

    override fun initSeat(webRoomDetailsBean: WebRoomDetailsBean?) {
        super.initSeat(webRoomDetailsBean)
        webRoomDetailsBean?.data
    }

    override fun setData(seatData: MikePersonsBean?) {
        super.setData(seatData)
        val data = seatData?.data
        // Occupants are indexed by position so each seat can find its occupant in one lookup. If
        // two entries share a position, the later one wins.
        val temp: MutableMap<Int, MikePersonsBean.DataBean> = HashMap()
        temp.clear()
        // With null data nothing is reset, so the seats keep showing their previous occupants.
        if (data != null) {
            for (i in data.indices) {
                if (data.size > i) {
                    val value = data[i]
                    temp[value.position] = value
                }
            }
            // Every seat is visited, occupied or not, so a seat whose position is missing from the
            // data is cleared in the else branch.
            for (value in viewMap) {
                val k = value.key
                val seatLayout = value.value
                val tem_data = temp[k]
                // Child views are looked up per seat by tag or id and may be absent from some seat
                // layouts, hence the null-safe calls below.
                val tvName = seatLayout.findViewWithTag<TextView>("name")
                val ivHeader =
                    ViewUtil.findChildViewByType(seatLayout, AvatarImageView::class.java) as ImageView?
                val svga = seatLayout.findViewById<SVGAImageView>(R.id.svga)
                val tvAuctionPrice = seatLayout.findViewById<TextView>(R.id.tv_cur_auction_price)
                val sivItemImage = seatLayout.findViewById<SVGAImageView>(R.id.siv_item_image)
                val twAnimView = seatLayout.findViewById<ComTwAnimView>(R.id.twAnimView)
                val rlAuctionPrice =
                    seatLayout.findViewById<RoundLinearLayout>(R.id.rl_cur_auction_price)
                if (tem_data != null) { //麦上用户
                    rlAuctionPrice?.let {
                        it.visibility = View.VISIBLE
                    }
                    tvName?.let {
                        it.visibility = View.VISIBLE
                    }
                    // The uid stored in the tag is what the click listeners, isAuctionGuest,
                    // isCanWaitingAuction and isOnAuctionSeat read back later.
                    seatLayout.tag = tem_data.uid
                    tvName?.text = tem_data.nickname
                    // twAnimView is hidden only when there is no SVGA url and the VAP url/md5 pair
                    // is incomplete. Otherwise a complete VAP pair takes precedence; if the pair
                    // is incomplete, the SVGA plays with wheat_attr. For example, vap_url set,
                    // vap_md5 empty and avatarSvga set falls through to the SVGA branch.
                    if (useVapHeads && twAnimView != null) {
                        //支持籽动画
                        if (
                            tem_data.avatarSvga.isNullOrEmpty() && (
                                    tem_data.vap_url.isNullOrEmpty() ||
                                            tem_data.vap_md5.isNullOrEmpty()
                                    )
                        ) {
                            //没有插入籽动画
                            twAnimView.visibility = View.GONE
                        } else {
                            //插入籽动画
                            twAnimView.visibility = View.VISIBLE
                            if (!tem_data.vap_url.isNullOrEmpty() && !tem_data.vap_md5.isNullOrEmpty()) {
                                //插入vap动画
                                twAnimView.setData(
                                    tem_data.vap_url,
                                    tem_data.vap_md5,
                                    -1,
                                    null
                                )
                            } else {
                                //插入svga动画
                                twAnimView.setData(
                                    tem_data.avatarSvga,
                                    "",
                                    -1,
                                    tem_data.wheat_attr
                                )
                            }
                        }
                    } else {
                        //不支持籽动画
                        sivItemImage?.let {
                            // Without twAnimView support, the SVGA view shows only when avatarSvga
                            // is non-empty, and the VAP fields are ignored.
                            if (tem_data.avatarSvga.isNullOrEmpty()) {
                                it.visibility = View.GONE
                            } else {
                                it.visibility = View.VISIBLE
                                SvgnImageUtils.getInstance().loadAttrSvgnNet(
                                    SVGAParser.shareParser(),
                                    it,
                                    tem_data.avatarSvga,
                                    tem_data.wheat_attr
                                )
                            }
                        }
                    }
                    // Each seat group loads the avatar with its own set of three drawable
                    // resources.
                    when (k) {
                        3, 4, 5 -> {
                            GlideTools.loadImageCenterCrop(
                                context,
                                tem_data.avatar,
                                ivHeader,
                                1,
                                R.drawable.room_bg_blind_date_boss_seat,
                                R.drawable.room_bg_blind_date_boss_seat,
                                R.drawable.room_bg_blind_date_boss_seat
                            )
                        }
                        // On the auction seat, an occupant replaces the status text with the
                        // description and reserve price. The edit button appears only when currUid
                        // matches the occupant's uid.
                        1 -> {
                            tvAuctionStatus.visibility = View.GONE
                            tvAuctionDescContent.visibility = View.VISIBLE
                            llAuctionReservePrice.visibility = View.VISIBLE
                            seatLayout.tag = tem_data.uid
                            btnEditContent.visibility =
                                if (tem_data.uid == currUid) View.VISIBLE else View.GONE
                            GlideTools.loadImageCenterCrop(
                                context,
                                tem_data.avatar,
                                ivHeader,
                                1,
                                R.drawable.room_8858fe_8624d6_noline_angle90,
                                R.drawable.room_8858fe_8624d6_noline_angle90,
                                R.drawable.room_8858fe_8624d6_noline_angle90
                            )
                        }
                        0, 2 -> {
                            GlideTools.loadImageCenterCrop(
                                context,
                                tem_data.avatar,
                                ivHeader,
                                1,
                                R.drawable.anim_header_loading,
                                R.drawable.sendorders_btn_join,
                                R.drawable.sendorders_btn_join
                            )
                        }
                    }
                    // An empty or null charm displays as 0, the same text an empty seat shows.
                    tvAuctionPrice?.text =
                        if (TextUtils.isEmpty(tem_data.charm)) "0" else tem_data.charm
                    // If the uid is not yet in RoomUsersHelp's joined map, RoomUtils.saveUsersInfo
                    // is called with it.
                    val userInfo =
                        RoomUsersHelp.getInstance()
                            .usersJoinedMap[tem_data.uid.toString()]
                    if (userInfo == null) {
                        RoomUtils.saveUsersInfo(tem_data.uid.toString())
                    }
                } else { //麦下用户
                    // Before the tag is cleared, a seat that held a uid passes that uid to
                    // checkUserPendantData with 1. The is Int check skips seats that were already
                    // empty.
                    if (seatLayout.tag is Int) {
                        checkUserPendantData(seatLayout.tag as Int, 1)
                    }
                    seatLayout.tag = null
                    tvAuctionPrice?.text = "0"
                    // Both animation views are stopped and hidden, so a departed user's effect
                    // does not keep playing on the empty seat.
                    twAnimView?.setViewVisiable(false)
                    sivItemImage?.stopAnimation(true)
                    sivItemImage?.clear()
                    sivItemImage?.visibility = View.GONE
                    svga?.visibility = View.GONE
                    when (k) {
                        // The empty auction seat shows the status text again and hides the
                        // description, reserve price and edit button that an occupant had turned
                        // on.
                        1 -> {
                            tvAuctionStatus.visibility = View.VISIBLE
                            tvName?.text = ""
                            tvAuctionDescContent.visibility = View.GONE
                            llAuctionReservePrice.visibility = View.GONE
                            btnEditContent.visibility = View.GONE
                            GlideTools.loadImageCenterCrop(
                                context,
                                "",
                                ivHeader,
                                1,
                                R.drawable.room_8858fe_8624d6_noline_angle90,
                                R.drawable.room_8858fe_8624d6_noline_angle90,
                                R.drawable.room_8858fe_8624d6_noline_angle90
                            )
                        }
                        0 -> {
                            tvName?.text = ""
                            GlideTools.loadImageCenterCrop(
                                context,
                                "",
                                ivHeader,
                                1,
                                R.drawable.sendorders_btn_join,
                                R.drawable.sendorders_btn_join,
                                R.drawable.sendorders_btn_join
                            )
                        }
                        2 -> {
                            tvName?.text = ""
                            GlideTools.loadImageCenterCrop(
                                context,
                                "",
                                ivHeader,
                                1,
                                R.drawable.sendorders_btn_join,
                                R.drawable.sendorders_btn_join,
                                R.drawable.sendorders_btn_join
                            )
                        }

                        // Only seats 3 to 5 hide their name and price row when empty. Seats 0 to 2
                        // keep them visible with blank or zero text.
                        3, 4, 5 -> {
                            rlAuctionPrice?.visibility = View.GONE
                            tvName?.visibility = View.GONE
                            GlideTools.loadImageCenterCrop(
                                context,
                                "",
                                ivHeader,
                                1,
                                R.drawable.room_bg_blind_date_boss_seat,
                                R.drawable.room_bg_blind_date_boss_seat,
                                R.drawable.room_bg_blind_date_boss_seat
                            )
                        }
                    }
                }
            }
        }
    }

    override fun setOtherData(roomSeatOtherDataBean: RoomSeatOtherDataBean?) {
        super.setOtherData(roomSeatOtherDataBean)
        if (roomSeatOtherDataBean == null) {
            return
        }
        //观众信息
        if (roomSeatOtherDataBean.type == 1) {
            val weatsList = roomSeatOtherDataBean.weatsList
            if (weatsList != null) {
                gustWheatDataList = weatsList
                // A new adapter is built on every update. Its click callback reads
                // onItemClickListener at click time and forwards only non-null beans, so the
                // listener can be assigned after this call.
                val adapter = GustAdapter(
                    context,
                    gustWheatDataList!!
                )
                rvListGust.adapter = adapter
                adapter.onItemClickListener = { bean -> bean?.let { onItemClickListener?.invoke(it) } }
            }
        }
    }

    /**
     * Returns defaultTop unchanged, so this layout uses the base value.
     */
    override fun getTeamListTop(): Int {
        return defaultTop
    }

    var onClickNoticeListener: ((View) -> Unit)? = null
    var onItemClickListener: ((MikePersonsListBean.DataBean) -> Unit)? = null

    // 编辑（拍卖内容|技能内容）
    var onClickEditListener: ((id: Int, cid: Int) -> Unit)? = null

    /**
     * 是否是竞拍者
     */
    fun isAuctionGuest(): Boolean {
        // Compares the uid stored in the tag of position 0 (rl_guest_zero) with currUid.
        return viewMap[0]?.tag?.toString()?.toInt() == currUid
    }

    /**
     * 可不可以上竞拍麦：不在麦位上且不在等待麦位上
     */
    fun isCanWaitingAuction(uid: Int): Boolean {
        // Each pass overwrites isOnWheat, and the loop stops at the first seat whose tag holds
        // uid. After the loop it is false only when some seat matched, and it stays true with no
        // match or an empty map, so true here means not seated.
        var isOnWheat = true
        for (value in viewMap.values) {
            val isUid = (value != null && value.tag != null) && (value.tag.toString()
                .toInt() == uid)
            isOnWheat = !isUid
            if (isUid) {
                break
            }
        }
        // A uid already in the waiting list is rejected even when it holds no seat.
        gustWheatDataList?.let {
            if (it.isNotEmpty()) {
                for (value in it.iterator()) {
                    val youke = value.uid == uid
                    if (youke) {
                        return false
                    }
                }
            }
        }

        // Example: uid 7, seated nowhere and absent from the list, returns true; uid 7 stored in
        // seat 3's tag returns false.
        return isOnWheat
    }

    /**
     * 是否在等待麦位上
     */
    fun isWaitAuctionUser(uid: Int): Boolean {
        // A null or empty list means nobody is waiting.
        gustWheatDataList?.let {
            for (value in it.iterator()) {
                if (value.uid == uid) {
                    return true
                }
            }
        }

        return false
    }

    /**
     * 坐上了主麦
     */
    fun isOnAuctionSeat(uid: Int) =
        if (null == rlAuction.tag) false else uid == rlAuction.tag.toString().toInt()

    /**
     * 开始拍卖
     */
    fun startAuction() {
        ivAuctionAvatar.visibility = View.GONE
        tvAuctionStatus.visibility = View.GONE
        tvCountdown.visibility = View.VISIBLE

        // Removing pending ticks first makes a repeated start restart the count at 3 instead of
        // running two tick chains at once.
        mHandler.removeMessages(1)
        countdownNumber = 3
        tvCountdown.text = countdownNumber.toString()
        // Ticks follow every 1000 ms: 3 shows at once, then 2, then 1. The third tick reaches 0,
        // which hides the countdown and shows the auction avatar, about three seconds in total.
        mHandler.sendEmptyMessageDelayed(1, 1000)
    }

    /**
     * Reset to 3 by startAuction and decremented by the handler on each tick.
     */
    private var countdownNumber = 0

    private val mHandler: Handler =
        object : Handler(Looper.getMainLooper()) {
            // Message 1 is the only one handled. Each tick decrements the count and reschedules
            // itself only while the count is still above zero, so the chain stops by itself at 0.
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                when (msg.what) {
                    1 -> {
                        countdownNumber--
                        updateCountdown(countdownNumber)
                        if (countdownNumber > 0) {
                            sendEmptyMessageDelayed(1, 1000)
                        }
                    }
                }
            }
        }

    fun updateAuctionStatus(typeId33Type64: TypeId33Type64) {
        auctionData = typeId33Type64
        // Only state 3 starts the countdown; other states are stored without changing the view.
        if (typeId33Type64.data.state == 3) {
            startAuction()
        }
    }

    fun updateAuctionDescContent(typeId33Type65: TypeId33Type65) {
        editAuctionContentData = typeId33Type65
        editAuctionContentData?.data?.let {
            // A non-empty content is shown with its label prefix and an empty one clears the text;
            // the money label is updated in both cases. Null data leaves both views unchanged.
            if (it.content.isNotEmpty()) {
                tvAuctionDescContent.text = String.format("技能内容：%s", it.content)
            } else {
                tvAuctionDescContent.text = ""
            }

            tvMoney.text = String.format("礼物基数：%s ", it.money)
        }
    }

    private fun updateCountdown(number: Int) {
        // Zero is the final tick and swaps the countdown text for the auction avatar; any other
        // value just updates the number.
        if (number == 0) {
            ivAuctionAvatar.visibility = View.VISIBLE
            tvCountdown.visibility = View.GONE
        } else {
            tvCountdown.text = number.toString()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Dropping pending ticks stops the countdown when the view is detached. Reattaching does
        // not resume it, and the countdown text stays as it was.
        mHandler.removeCallbacksAndMessages(null)
    }
}
