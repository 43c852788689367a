/*
 * Shows a bottom popup that ranks pairs of users for the chat room given by cid, filled from one
 * network request started while the popup is being constructed. The response's rank_list is split
 * in two: its first three entries fill the fixed slots of a header view attached to the adapter,
 * and the rest go to the RecyclerView adapter. A separate self row below the list shows the
 * current user's own entry. The list's bottom margin switches between 10dp and 70dp depending on
 * whether that row is shown. Every ranked entry is drawn as two avatars and two nicknames,
 * user_info on the left and teammate_info on the right, plus a score label.
 */
package com.brarofen.chatroom.pop

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.activityroom.Rank
import com.brarofen.chatroom.bean.activityroom.SpeedRankData
import com.brarofen.chatroom.databinding.PopSpeedHeartBeatListHeaderBinding
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp

import razerdp.basepopup.BasePopupWindow

class SpeedHeartBeatListPop(context: Context, cid: Int) : BasePopupWindow(context) {
    /**
     * Supplies the popup's content layout to BasePopupWindow; every findViewById call in init
     * looks up views inside this layout.
     */
    override fun onCreateContentView(): View {
        return createPopupById(R.layout.pop_speed_heart_beat_list)
    }

    /**
     * Declared above init because Kotlin runs property initializers and init blocks in declaration
     * order; if it were placed below init, the adapter would still be null when init hands it to
     * the RecyclerView.
     */
    private val speedHeartBeatAdapter = SpeedHeartBeatAdapter()
    private lateinit var rvHeartBeatList: RecyclerView
    /**
     * Assigned once in init; holds the header whose three slots show ranks one to three.
     */
    private val speedListHeader: PopSpeedHeartBeatListHeaderBinding

    /**
     * Views of the self row that sits outside the list; only bindDataSelfItem fills them.
     */
    private lateinit var rlSelfRank: ConstraintLayout
    private lateinit var tvSelfNumber: TextView
    private lateinit var ivSelfAvatarLeft: ImageView
    private lateinit var ivSelfAvatarRight: ImageView
    private lateinit var tvSelfUserNameLeft: TextView
    private lateinit var tvSelfUserNameRight: TextView
    private lateinit var tvSelfHeartDistance: TextView

    init {
        popupGravity = Gravity.BOTTOM
        rvHeartBeatList = findViewById(R.id.rvHeartBeatList)
        rvHeartBeatList.adapter = speedHeartBeatAdapter
        speedListHeader =
            PopSpeedHeartBeatListHeaderBinding.inflate(LayoutInflater.from(context), null, false)
        // Added as an adapter header, so it scrolls with the list and sits above the entries
        // passed to setNewInstance.
        speedHeartBeatAdapter.addHeaderView(speedListHeader.root)

        rlSelfRank = findViewById(R.id.rlSelfRank)
        tvSelfNumber = findViewById(R.id.tvNumber)
        ivSelfAvatarLeft = findViewById(R.id.ivAvatarLeft)
        ivSelfAvatarRight = findViewById(R.id.ivAvatarRight)
        tvSelfUserNameLeft = findViewById(R.id.tvUserNameLeft)
        tvSelfUserNameRight = findViewById(R.id.tvUserNameRight)
        tvSelfHeartDistance = findViewById(R.id.tvHeartDistance)


        // Called after every lookup, so all lateinit views are set before the response handler
        // reads them.
        getSpeedRankList(cid)
    }

    /**
     * Requests the rank list for room cid, with 20 as the second argument, and binds the response
     * to the header, the list and the self row.
     */
    private fun getSpeedRankList(cid: Int) {
        CommonServiceFactory.getInstance().createService(ChatRoomService::class.java)
            .getSpeedRankList(cid, 20)
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseResp<SpeedRankData>>() {
                override fun onNext(t: BaseResp<SpeedRankData>) {
                    super.onNext(t)
                    // Only a zero code with non-null data is bound; any other response shows its
                    // message as a toast and leaves the views untouched.
                    if (t.code == 0 && t.data != null) {
                        // Top three go to the header, the rest to the list
                        bindDataHeaderView(t.data.rank_list?.take(3))
                        // With 20 entries, the header gets entries 1 to 3 and the adapter gets 17.
                        // With 2 entries, the header shows two slots and the adapter gets an empty
                        // list. A null rank_list hides every header slot and passes null to the
                        // adapter.
                        bindAdapter(t.data.rank_list?.drop(3))
                        // An order of 0 is handled the same as missing self data, so the self row
                        // is hidden.
                        if (t.data.self_data == null || t.data.self_data!!.order == 0) {
                            rlSelfRank.visibility = View.GONE
                            val layoutParams =
                                rvHeartBeatList.layoutParams as RelativeLayout.LayoutParams
                            layoutParams.bottomMargin = DimensionUtil.dp2px(10f)
                            // Reassigning the params makes the changed margin take effect.
                            rvHeartBeatList.layoutParams = layoutParams

                        } else {
                            bindDataSelfItem(t.data.self_data!!)
                        }
                    } else {
                        BaseToastUtils.getInstance().showToast(t.message)
                    }
                }

                // Failures are left to CommonObserver's handling; no view is changed.
                override fun onError(e: Throwable) {
                    super.onError(e)
                }

            })
    }

    /**
     * Makes the self row visible and sets 70dp below the list, against 10dp when the row is
     * hidden.
     */
    private fun bindDataSelfItem(selfData: Rank) {
        val layoutParams =
            rvHeartBeatList.layoutParams as RelativeLayout.LayoutParams
        layoutParams.bottomMargin = DimensionUtil.dp2px(70f)
        rvHeartBeatList.layoutParams = layoutParams
        rlSelfRank.visibility = View.VISIBLE
        tvSelfNumber.text = selfData.order.toString()
        ivSelfAvatarLeft.loadAvatar(selfData.user_info.avatar)
        ivSelfAvatarRight.loadAvatar(selfData.teammate_info.avatar)
        tvSelfUserNameLeft.text = selfData.user_info.nickname
        tvSelfUserNameRight.text = selfData.teammate_info.nickname
        tvSelfHeartDistance.distanceHeartBeatText(selfData.score.toInt())
    }

    private fun bindAdapter(drop: List<Rank>?) {
        // toMutableList copies the remaining ranks into a new list for the adapter; a null input
        // stays null.
        speedHeartBeatAdapter.setNewInstance(drop?.toMutableList())
    }


    @SuppressLint("SetTextI18n")
    private fun bindDataHeaderView(data: List<Rank>?) {
        // Covers a null or empty top-three list by hiding every slot.
        if (data.isNullOrEmpty()) {
            speedListHeader.groupHeartOne.visibility = View.GONE
            speedListHeader.groupHeartTwo.visibility = View.GONE
            speedListHeader.groupHeartThree.visibility = View.GONE
            return
        }
        // No size above 3 reaches here because the caller passes take(3). Each branch shows as
        // many slots as there are entries, so with 2 entries slot three stays hidden.
        when (data.size) {
            1 -> {
                speedListHeader.groupHeartOne.visibility = View.VISIBLE
                speedListHeader.groupHeartTwo.visibility = View.GONE
                speedListHeader.groupHeartThree.visibility = View.GONE
                bindOneHeartData(data[0])
            }
            2 -> {
                speedListHeader.groupHeartOne.visibility = View.VISIBLE
                speedListHeader.groupHeartTwo.visibility = View.VISIBLE
                speedListHeader.groupHeartThree.visibility = View.GONE
                val heartBeatOneData = data[0]
                val heartBeatTwoData = data[1]
                bindOneHeartData(heartBeatOneData)
                bindTwoHeartData(heartBeatTwoData)
            }
            3 -> {
                speedListHeader.groupHeartOne.visibility = View.VISIBLE
                speedListHeader.groupHeartTwo.visibility = View.VISIBLE
                speedListHeader.groupHeartThree.visibility = View.VISIBLE
                val heartBeatOneData = data[0]
                val heartBeatTwoData = data[1]
                val heartBeatThreeData = data[2]
                bindOneHeartData(heartBeatOneData)
                bindTwoHeartData(heartBeatTwoData)
                bindThreeHeartData(heartBeatThreeData)
            }
        }
    }

    /**
     * Fills slot three with the same mapping as the other slots: user_info on the left,
     * teammate_info on the right.
     */
    private fun bindThreeHeartData(data: Rank) {
        speedListHeader.ivNoThreeAvatarLeft.loadAvatar(data.user_info.avatar)
        speedListHeader.ivNoThreeAvatarRight.loadAvatar(data.teammate_info.avatar)
        speedListHeader.tvNoThreeUserNameLeft.text = data.user_info.nickname
        speedListHeader.tvNoThreeUserNameRight.text = data.teammate_info.nickname
        speedListHeader.tvThreeHeartDistance.distanceHeartBeatText(data.score.toInt())
    }

    private fun bindTwoHeartData(data: Rank) {
        speedListHeader.ivNoTwoAvatarLeft.loadAvatar(data.user_info.avatar)
        speedListHeader.ivNoTwoAvatarRight.loadAvatar(data.teammate_info.avatar)
        speedListHeader.tvNoTwoUserNameLeft.text = data.user_info.nickname
        speedListHeader.tvNoTwoUserNameRight.text = data.teammate_info.nickname
        speedListHeader.tvTwoHeartDistance.distanceHeartBeatText(data.score.toInt())
    }

    private fun bindOneHeartData(data: Rank) {
        speedListHeader.ivNoOneAvatarLeft.loadAvatar(data.user_info.avatar)
        speedListHeader.ivNoOneAvatarRight.loadAvatar(data.teammate_info.avatar)
        speedListHeader.tvNoOneUserNameLeft.text = data.user_info.nickname
        speedListHeader.tvNoOneUserNameRight.text = data.teammate_info.nickname
        speedListHeader.tvOneHeartDistance.distanceHeartBeatText(data.score.toInt())
    }
}
