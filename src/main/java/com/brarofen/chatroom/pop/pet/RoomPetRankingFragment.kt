/*
 * Shows a chat room ranking list, either pets (rankType 1) or users (any other value), with the
 * viewer's own entry and, for pets, a countdown and reward boxes. setUpView reads the cid and
 * rankType arguments, builds the list adapter and calls getRankingInfo. getRankingInfo fills
 * mListData, pads it to at least three rows and passes the viewer's entry to initSelfDataView,
 * which may start the countdown. Taps on a reward box, in a row or on the viewer's own entry, go
 * through showAward. It either only opens the awards popup or first claims the reward and then
 * marks every matching entry as opened.
 */
package com.brarofen.chatroom.pop.pet

import android.app.Activity
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.chatroom.R
import com.brarofen.group.bean.ErrorMsgBean
import com.brarofen.chatroom.bean.RoomPetAwardBean
import com.brarofen.chatroom.bean.RoomPetRankListInfo
import com.brarofen.chatroom.bean.RoomPetRanking
import com.brarofen.chatroom.databinding.FragmentRoomPetRankingBinding
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.utils.TimeUtil
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp

/**
 * Reads its settings from the arguments Bundle built by getInstance, so it should be created
 * through getInstance rather than the bare constructor.
 */
class RoomPetRankingFragment : BaseBindingFragment<FragmentRoomPetRankingBinding>() {
    //1 宠物排行，其他为用户排行
    var rankType = 1
    /**
     * Room id from the arguments, sent with both the ranking request and the claim request.
     */
    private var cid: Int = 0
    /**
     * Backing list shared with commonAdapter; it is cleared and refilled in place, so the adapter
     * keeps the same reference and notifyDataSetChanged is enough.
     */
    private var mListData: ArrayList<RoomPetRankListInfo> = arrayListOf()
    private var commonAdapter: CommonAdapter<RoomPetRankListInfo>? = null
    /**
     * The viewer's own ranking entry from the last successful response; null until the first
     * response arrives, so taps on the own box do nothing before then.
     */
    private var selfData: RoomPetRankListInfo? = null

    //计时器
    var countDownTimer: CountDownTimer? = null
    /**
     * Builds the fragment with cid and rankType stored under the same keys that setUpView reads
     * back.
     */
    companion object {
        fun getInstance(cid: Int,rankType:Int) =
            RoomPetRankingFragment().apply {
                arguments = Bundle().apply {
                    putInt("cid", cid)
                    putInt("rankType", rankType)
                }
            }
    }

    /**
     * 初始化view
     */
    override fun setUpView() {
        // Bundle.getInt returns 0 for a missing key, so a fragment built without arguments gets
        // rankType 0 and shows the user ranking.
        arguments?.run {
            cid = getInt("cid")
            rankType = getInt("rankType")
        }
        // The countdown row is only meaningful for the pet ranking; the timer is also only started
        // in the pet branch of initSelfDataView.
        binding.llRankTimes.visibility =
            if(rankType!=1) View.GONE else View.VISIBLE
        // The adapter must exist before getRankingInfo, because the response handler calls
        // notifyDataSetChanged on it.
        initRecycleView()
        getRankingInfo()
    }

    private fun initRecycleView() {
        commonAdapter = object :
            CommonAdapter<RoomPetRankListInfo>(context, R.layout.item_pet_ranking_view, mListData) {
            override fun convert(viewHolder: ViewHolder, t: RoomPetRankListInfo, position: Int) {
                // The displayed rank is the row position plus one, not the rank field of the item;
                // it relies on the server list already being ordered.
                viewHolder.setText(R.id.tvRankingText, (position + 1).toString())
                // User rows never show a reward box or red dot and get no box click listener.
                if(rankType!=1){
                    GlideTools.loadImageCenterCrop(
                        this@RoomPetRankingFragment.context,
                        t.avatar,
                        viewHolder.getView(R.id.ivHeader) as ImageView,
                        1,
                        0
                    )
                    viewHolder.setText(R.id.tvTitle, t.nickname)
                    viewHolder.setText(R.id.tvVitality, "活力值:${t.vitality}")
                    viewHolder.setVisible(R.id.ivBox, false)
                    viewHolder.setVisible(R.id.viewRedPoint, false)
                }else{
                    GlideTools.loadImageCenterCrop(this@RoomPetRankingFragment.context, t.pic, viewHolder.getView(R.id.ivHeader) as ImageView, 1, 0)
                    viewHolder.setText(R.id.tvTitle, t.name)
                    viewHolder.setText(R.id.tvVitality, "活力值:${t.vitality}")
                    // A box is shown only for rows with a positive cid; the red dot marks a box
                    // whose reward has not been received yet.
                    if (t.cid > 0) {
                        viewHolder.setVisible(R.id.ivBox, true)
                        viewHolder.setImageResource(
                            R.id.ivBox,
                            if (t.isOpen) R.drawable.bg_room_pet_rank_box_opened else R.drawable.bg_room_pet_rank_box_unopened
                        )
                        viewHolder.setVisible(R.id.viewRedPoint,!t.received)
                    } else {
                        viewHolder.setVisible(R.id.ivBox, false)
                        viewHolder.setVisible(R.id.viewRedPoint, false)
                    }
                    // The listener is attached even when the box is hidden; passing received.not()
                    // means an already received row only opens the popup, while an unreceived one
                    // triggers the claim request.
                    viewHolder.setOnClickListener(R.id.ivBox, object : NoDoubleClickListener() {
                        override fun onNoDoubleClick(v: View?) {
                            showAward(t.awards?.toMutableList() ?: mutableListOf(), t.received.not(), t.cid)
                        }

                    })
                }

            }


        }
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = commonAdapter
    }

    /**
     * 设置监听
     */
    override fun setUpListener() {
        // Same reward flow as the list rows, but for the viewer's own entry, which getRankingInfo
        // stores in selfData.
        binding.ivBox.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                selfData?.run {
                    showAward(awards?.toMutableList() ?: mutableListOf(), received.not(), this.cid)
                }

            }

        })
    }

    /**
     * 观察数据
     */
    override fun observeState() {

    }

    /**
     * Loads the ranking for cid and rankType on an IO thread and handles the result on the main
     * thread via RxUtil.io_main.
     */
    private fun getRankingInfo() {
        val service: ChatRoomService =
            CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
        val observable = service.getPetRankList(cid, rankType)
        observable.compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseResp<RoomPetRanking>>() {
                override fun onNext(t: BaseResp<RoomPetRanking>) {
                    super.onNext(t)
                    // Skips all UI work if the fragment has lost its context or its activity is
                    // finishing, since the response can arrive after the screen is gone.
                    if (context == null || (context is Activity && (context as Activity).isFinishing)) return
                    if (t.code == 0 && t.data != null) {
                        mListData.clear()
                        if (!t.data.rankList.isNullOrEmpty()) {
                            mListData.addAll(t.data.rankList!!)
                            // Pads the list so that at least three rows are always shown: one
                            // server row gets rows ranked 2 and 3 added, two rows get a row ranked
                            // 3, and three or more are left as they are.
                            when (mListData.size) {
                                1 -> {
                                    mListData.add(
                                        RoomPetRankListInfo(
                                            nickname = "虚位以待",
                                            avatar = "https://avatar.example/images/noavatar_1.jpg",
                                            rank = 2,
                                            name = "虚位以待",
                                            pic = "https://avatar.example/images/noavatar_1.jpg"
                                        )
                                    )
                                    mListData.add(
                                        RoomPetRankListInfo(
                                            nickname = "虚位以待",
                                            avatar = "https://avatar.example/images/noavatar_1.jpg",
                                            rank = 3,
                                            name = "虚位以待",
                                            pic = "https://avatar.example/images/noavatar_1.jpg"
                                        )
                                    )
                                }
                                2 -> {
                                    mListData.add(
                                        RoomPetRankListInfo(
                                            nickname = "虚位以待",
                                            avatar = "https://avatar.example/images/noavatar_1.jpg",
                                            rank = 3,
                                            name = "虚位以待",
                                            pic = "https://avatar.example/images/noavatar_1.jpg"
                                        )
                                    )
                                }
                                else -> {

                                }
                            }
                        } else {
                            // An empty or missing list is replaced by three rows ranked 1 to 3, so
                            // the top three slots still appear.
                            mListData.add(RoomPetRankListInfo(nickname = "虚位以待", avatar = "https://avatar.example/images/noavatar_1.jpg", rank = 1, name = "虚位以待", pic = "https://avatar.example/images/noavatar_1.jpg"))
                            mListData.add(RoomPetRankListInfo(nickname = "虚位以待", avatar = "https://avatar.example/images/noavatar_1.jpg", rank = 2, name = "虚位以待", pic = "https://avatar.example/images/noavatar_1.jpg"))
                            mListData.add(RoomPetRankListInfo(nickname = "虚位以待", avatar = "https://avatar.example/images/noavatar_1.jpg", rank = 3, name = "虚位以待", pic = "https://avatar.example/images/noavatar_1.jpg"))
                        }
                        // Called only on code 0 with data present; that path passes selfData
                        // straight through as a non-null parameter.
                        initSelfDataView(
                            t.data.selfData,
                            t.data.countdown,
                            rankDay = t.data.isRankDay
                        )
                        commonAdapter?.notifyDataSetChanged()

                    } else {
                        // A non-zero code or missing data shows the same network failure toast as
                        // a transport error.
                        BaseToastUtils.getInstance().showToast("网络失败")
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    if (context == null || (context is Activity && (context as Activity).isFinishing)) return
                    BaseToastUtils.getInstance().showToast("网络失败")
                }

            })
    }


    /**
     * 用户榜单数据
     */
    fun initSelfDataView(selfData: RoomPetRankListInfo, countdown: Long, rankDay: Boolean) {
        // Kept so the own box click listener and a later successful claim can read and update this
        // entry.
        this.selfData = selfData
        // A rank of 0 means the viewer is not on the list and shows the not-ranked text instead of
        // a number.
        if (selfData.rank == 0) {
            binding.tvRank.text = "未上榜"
        } else {
            binding.tvRank.text = selfData.rank.toString()
        }
        if(rankType!=1){
            GlideTools.loadImageCenterCrop(
                context,
                selfData.avatar,
                binding.ivHeader,
                1,
                com.brarofen.android.R.color.base_transparent
            )
            binding.tvTitle.text = selfData.nickname
            binding.tvVitality.text = "活力值:${selfData.vitality}"
            binding.ivBox.visibility = View.GONE
            binding.viewRedPoint.visibility = View.GONE
        }else{
            GlideTools.loadImageCenterCrop(
                context,
                selfData.pic,
                binding.ivHeader,
                1,
                com.brarofen.android.R.color.base_transparent
            )
            binding.tvTitle.text = selfData.name
            binding.tvVitality.text = "活力值:${selfData.vitality}"
            // Unlike the list rows, the own box depends on a positive rank rather than on cid.
            if (selfData.rank > 0) {
                binding.ivBox.visibility = View.VISIBLE
                binding.ivBox.setImageResource(
                    if (selfData.isOpen) R.drawable.bg_room_pet_rank_box_opened else R.drawable.bg_room_pet_rank_box_unopened
                )
            } else {
                binding.ivBox.visibility = View.GONE
            }
            binding.viewRedPoint.visibility = if (selfData.rank > 0 && selfData.received.not()) View.VISIBLE else View.GONE
            // isRankDay picks between the settlement countdown label and the start countdown
            // label; the same countdown value drives both.
            binding.tvRankTime.text = if (rankDay) "榜单结算倒计时：" else "榜单开始倒计时："
            startTimer(countdown)
        }


    }

    /**
     * timer is in seconds; it is shown at once and then refreshed every second until it reaches
     * zero.
     */
    private fun startTimer(timer: Long) {
        binding.tvTimes.text = TimeUtil.getDayHourMin(timer)
        // Cancels any earlier timer so that a repeated ranking load does not leave two timers
        // writing to tvTimes.
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(timer * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Adds 400 ms before dividing so the shown second is rounded rather than cut off,
                // e.g. 59,650 ms gives 60,050 / 1000 = 60, while 59,500 ms gives 59.
                var numbers: Int = (millisUntilFinished.toInt() + 400) / 1000
                // The value is never shown as 0; since onFinish does nothing, the text stays at
                // the last tick's value when the timer ends.
                numbers = numbers.coerceAtLeast(1)
                binding.tvTimes.text = TimeUtil.getDayHourMin(numbers.toLong())
            }

            override fun onFinish() {
            }
        }.start()
    }


    /**
     * canGetAwards false means the reward was already received, so only the popup opens in its
     * not-claimed mode; true sends the claim first.
     */
    fun showAward(
        awards: MutableList<RoomPetAwardBean>,
        canGetAwards: Boolean,
        cid: Int
    ) {
        if (!canGetAwards) {
            RoomPetRankingAwardsPop(this@RoomPetRankingFragment, cid, awards, false).showPopupWindow()
        } else
            getChatroomRankAward(awards, cid)
    }

    /**
     * Sends the claim for the given ranking cid; the popup opens only after the server reports
     * error 0.
     */
    private fun getChatroomRankAward(awards: MutableList<RoomPetAwardBean>, cid: Int) {
        val service: ChatRoomService =
            CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
        val observable = service.getChatroomRankAward(cid)
        observable.compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<ErrorMsgBean>() {

                override fun onNext(t: ErrorMsgBean) {
                    super.onNext(t)
                    if (context == null || (context is Activity && (context as Activity).isFinishing)) return
                    // Once the claim succeeds, selfData and every list row with the same cid
                    // are marked opened and received. A later tap then only shows the popup and
                    // does not send the claim again.
                    if (t.error == 0) {
                        // The popup is opened with true here, unlike the false used in showAward
                        // for already received rewards.
                        RoomPetRankingAwardsPop(this@RoomPetRankingFragment, cid, awards, true).showPopupWindow()
                        //要改变用户的数据
                        if (selfData?.cid == cid) {
                            selfData?.isOpen = true
                            selfData?.received = true
                            binding.ivBox.setImageResource(
                                R.drawable.bg_room_pet_rank_box_opened
                            )
                            binding.viewRedPoint.visibility = View.GONE
                        }
                        //找到数组中相同的榜单改变数据
                        mListData.forEachIndexed { index, data ->
                            if (data.cid == cid) {
                                data.isOpen = true
                                data.received = true
                                // Each changed row is redrawn on its own, so its box turns to the
                                // opened image and its red dot disappears.
                                commonAdapter?.notifyItemChanged(index)
                            }
                        }

                    } else {
                        // Shows the server's error message when it has one, otherwise a generic
                        // claim failure text.
                        BaseToastUtils.getInstance().showToast(
                            if (t.error_msg.isNullOrEmpty())
                                "领取失败"
                            else
                                t.error_msg
                        )
                    }

                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    if (context == null || (context is Activity && (context as Activity).isFinishing)) return
                    // Transport errors get their own toast text, separate from the server-side
                    // failure message.
                    BaseToastUtils.getInstance().showToast("网络错误领取失败")

                }

            })
    }

    override fun onDetach() {
        super.onDetach()
        // Stops the countdown once the fragment detaches; onTick writes to binding.
        countDownTimer?.cancel()
    }
}
