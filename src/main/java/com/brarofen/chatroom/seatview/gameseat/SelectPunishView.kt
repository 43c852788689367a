/*
 * Runs the stage for choosing a punishment. It fills four seat containers from the failed user
 * plus the rank list, starts a one-time countdown and sends a sendTruthGift request for the room
 * when the button is pressed. setData drives the flow. It stores the failed user's uid, sets the
 * button state and fills the seats. On its first call it also starts the timer or, with no time
 * left, calls hostMsg2ServerGameEnd at once. The click handler relies on the uid that setData
 * stored, and onDetachedFromWindow releases the shared countdown.
 */
package com.brarofen.chatroom.seatview.gameseat

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.chatroom.R
import com.brarofen.chatroom.inter.RechargeBackInter
import com.brarofen.chatroom.seatview.gameseat.bean.BaseGameStatusData
import com.brarofen.chatroom.seatview.gameseat.bean.UserInfo
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.utils.SvgnImageUtils
import com.brarofen.chatroom.utils.TimeCountDownUtils
import com.brarofen.chatroom.utils.curUid
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.commonnet.model.RespNoData

/**
 * @Desc：挑选惩罚
 */
class SelectPunishView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    BaseGameView(context, attrs) {

    private lateinit var btnSelectPunish: TextView
    private lateinit var tvCountdown: TextView
    private lateinit var text1: TextView

    /** 是否开启倒计时 */
    private var countdownFlag = false
    /**
     * Holds the uid of gameData.fail_user from the last setData. A value of -1 means nobody is on
     * that seat, and the click handler then shows a toast instead of sending.
     */
    private var uidPunishUid = -1
    /**
     * Optional callback. sendTruthGift calls clickRecharge(0F) on it when the server answers with
     * code -2.
     */
    var rechargeBackInter: RechargeBackInter? = null

    override fun getGameLayoutId(): Int {
        return R.layout.layout_type_40_select_punish
    }

    override fun initView() {

        val rlHostPunished = findViewById<RelativeLayout>(R.id.rlHostPunished)
        val rlHostOne = findViewById<RelativeLayout>(R.id.rlHostOne)
        val rlHostTwo = findViewById<RelativeLayout>(R.id.rlHostTwo)
        val rlHostThree = findViewById<RelativeLayout>(R.id.rlHostThree)

        text1 = findViewById(R.id.text1)
        tvCountdown = findViewById(R.id.tvCountdown)
        btnSelectPunish = findViewById(R.id.btnSelectPunish)

        // Order matters here. setData pairs index 0 with fail_user and indexes 1 to 3 with
        // rank_list entries in their list order.
        centerSeatViews.add(rlHostPunished)
        centerSeatViews.add(rlHostOne)
        centerSeatViews.add(rlHostTwo)
        centerSeatViews.add(rlHostThree)

        // The button starts enabled until the first setData decides its state from the uid and the
        // role.
        changeSelectPunishBtnState(PunishUIState.PunishEnable)
    }


    /** ====================== UI ========================== **/
    private fun changeSelectPunishBtnState(punishUIState: PunishUIState) {
        // Each state sets the background, text colour and isEnabled together and recolours text1
        // as well, so the label and the button always change together.
        when (punishUIState) {
            PunishUIState.PunishEnable -> {
                btnSelectPunish.setBackgroundResource(R.drawable.bg_room_game_opera)
                btnSelectPunish.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
                btnSelectPunish.isEnabled = true
                text1.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
            }
            PunishUIState.PunishNoEnable -> {
                btnSelectPunish.setBackgroundResource(R.drawable.bg_room_game_noraml)
                btnSelectPunish.setTextColor(ResUtil.getColor(R.color.room_99ffffff))
                btnSelectPunish.isEnabled = false
                text1.setTextColor(ResUtil.getColor(R.color.room_99ffffff))
            }
        }
    }

    override fun initListener() {
        btnSelectPunish.setOnClickListener {

            // These checks repeat the rule used in setData. With no failed user one toast is
            // shown. When the failed user is the current user, or role is 0, a different toast is
            // shown instead of the request.
            if (uidPunishUid != -1) {
                if (uidPunishUid == curUid || role == 0) {
                    BaseToastUtils.getInstance().showToast("自己不能惩罚自己哦~")
                } else {
                    sendTruthGift()
                }
            } else {
                BaseToastUtils.getInstance().showToast("惩罚者位上没有人~")
            }
        }
    }

    private fun sendTruthGift() {
        // A roomCid of -1 skips the request without any feedback.
        if (roomCid == -1) {
            return
        }

        // Sends roomCid with a fixed count of 1, and the observer below handles the reply.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .sendTruthGift(roomCid, 1)
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseResp<RespNoData>>() {
                override fun onNext(response: BaseResp<RespNoData>) {
                    super.onNext(response)
                    // Code 0 shows nothing. Code -2 first calls
                    // rechargeBackInter.clickRecharge(0F). Every non-zero code then shows the
                    // server message, or a fallback text when that message is null.
                    if (response.code != 0) {
                        if (response.code == -2) {
                            rechargeBackInter?.clickRecharge(0F)
                        }
                        BaseToastUtils.getInstance().showToast(response.message ?: "礼物赠送失败")
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("礼物赠送失败")
                }
            })
    }

    override fun setData(gameData: BaseGameStatusData) {
        super.setData(gameData)

        val userInfos = ArrayList<UserInfo?>()
        userInfos.clear()
        // A missing fail_user becomes -1, the same value the click handler treats as an empty
        // seat.
        uidPunishUid = gameData.fail_user?.uid ?: -1

        if (uidPunishUid == curUid || role == 0) {
            changeSelectPunishBtnState(PunishUIState.PunishNoEnable)
        } else {
            changeSelectPunishBtnState(PunishUIState.PunishEnable)
        }

        // fail_user is added even when it is null, so index 0 stays its own. For example, a null
        // fail_user with two rank entries gives [null, r1, r2], and the fourth seat is empty
        // through getOrNull.
        userInfos.add(gameData.fail_user)
        userInfos.addAll(gameData.rank_list)

        // countdownFlag is only ever set to true. Only the first setData therefore starts the
        // timer or ends the game, and later countdown values are not used.
        if (!countdownFlag) {
            countdownFlag = true

            // A countdown of 0 or less ends the game and disables the button right away. With time
            // left, the same two calls are placed in the callback passed to TimeCountDownUtils.
            if (gameData.countdown > 0) {
                tvCountdown.visibility = View.VISIBLE
                TimeCountDownUtils.getInstance()
                    .setTextViewAndRunTimer(tvCountdown, gameData.countdown, true) {
                        this.changeSelectPunishBtnState(PunishUIState.PunishNoEnable)
                        this.hostMsg2ServerGameEnd()
                    }
            } else {
                this.hostMsg2ServerGameEnd()
                this.changeSelectPunishBtnState(PunishUIState.PunishNoEnable)
            }
        }


        centerSeatViews.forEachIndexed { index, seatView ->
            val host = seatView as ViewGroup
            val userInfo = userInfos.getOrNull(index)
            val siv_item_image: SVGAImageView? = host.findViewById(R.id.siv_item_image)
            val ivSeatHead: ImageView = host.findViewById(R.id.image)
            val tvHostName: TextView = host.findViewById(R.id.tvNickName)
            val rlCurPrice: LinearLayout? = host.findViewById(R.id.rlCurAuctionPrice)
            val tvCurPrice: TextView? = host.findViewById(R.id.tvCurAuctionPrice)

            // Seat 0, which belongs to the failed user, has its own placeholder image, and the
            // three rank seats share another.
            val placeholderRes =
                if (index == 0) R.drawable.ic_wheat_placeholer else R.drawable.room_bg_blind_date_boss_seat

            if (userInfo == null) {
                // The image tag records what was last loaded, so repeated setData calls with
                // unchanged seats skip Glide. The string "urlEmpty" marks that the placeholder was
                // loaded for an empty seat.
                val urlEmpty = ivSeatHead.getTag()
                if (urlEmpty == null || urlEmpty.toString().isEmpty() || urlEmpty.toString() != "urlEmpty") {
                    GlideTools.loadImageCenterCrop(
                        context,
                        "",
                        ivSeatHead,
                        1,
                        R.drawable.anim_header_loading,
                        placeholderRes,
                        placeholderRes
                    )

                    ivSeatHead.setTag("urlEmpty")
                }
            } else {
                val tag = ivSeatHead.getTag()
                // Reloads only when the avatar differs from the tag, and the tag is updated on
                // every pass.
                if (tag == null || tag.toString() != userInfo.avatar) {
                    GlideTools.loadImageCenterCrop(
                        context,
                        userInfo.avatar,
                        ivSeatHead,
                        1,
                        R.drawable.anim_header_loading,
                        placeholderRes,
                        placeholderRes
                    )
                }
                ivSeatHead.setTag(userInfo.avatar)

            }

            // siv_item_image, rlCurPrice and tvCurPrice are looked up as nullable and skipped when
            // they are absent. ivSeatHead and tvHostName are used directly.
            if (userInfo != null) {
                if (siv_item_image != null) {
                    // An empty heads value hides the animated frame instead of loading it.
                    if (TextUtils.isEmpty(userInfo.heads)) {
                        siv_item_image.visibility = View.GONE
                    } else {
                        siv_item_image.visibility = View.VISIBLE
                        SvgnImageUtils.getInstance()
                            .loadSvgnNet(SVGAParser.shareParser(), siv_item_image, userInfo.heads)
                    }
                }

                rlCurPrice?.visibility = View.VISIBLE
                tvCurPrice?.setText(userInfo.num.toString())

                tvHostName.setText(userInfo.nickname)
            } else {
                // INVISIBLE keeps the price row's space, so an empty seat keeps the same size as a
                // filled one.
                rlCurPrice?.visibility = View.INVISIBLE
                tvHostName.setText("虚位以待")
            }


        }
    }


    /**
     * The two button looks. Each one also sets isEnabled to match.
     */
    sealed class PunishUIState {
        object PunishEnable : PunishUIState()
        object PunishNoEnable : PunishUIState()
    }

    /**
     * Releases the countdown started in setData, through the shared TimeCountDownUtils instance,
     * when this view leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        TimeCountDownUtils.getInstance().cancelRelease()
    }


}
