/*
 * Runs a grab-red-packet round for a seat: it shows the packet image, a one-time countdown and a
 * status line, and a tap requests a packet from ChatRoomService. setData reloads the image on
 * every update. It starts the countdown and sets the status text only once, guarded by
 * countdownFlag. A successful grab can replace the image and status through updateUi, and every
 * response or failure ends in a toast.
 */
package com.brarofen.chatroom.seatview.gameseat

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.GameRedNumBean
import com.brarofen.chatroom.seatview.gameseat.bean.BaseGameStatusData
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.utils.TimeCountDownUtils
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp

/**
 * 抢红包
 */
class GrabRedPocketView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        BaseGameView(context, attrs) {

    private lateinit var ivRedPocket: ImageView
    private lateinit var tvCountdown: TextView
    private lateinit var tvGameState: TextView

    /**
     * Set on the first setData, so repeated status updates neither restart the timer nor call
     * hostMsg2ServerGameEnd again.
     */
    private var countdownFlag = false


    override fun getGameLayoutId(): Int {
        return R.layout.layout_type_40_grap_red_pocket
    }

    override fun initView() {
        ivRedPocket = findViewById(R.id.ivRedPocket)
        tvCountdown = findViewById(R.id.tvCountdown)
        tvGameState = findViewById(R.id.tvGameState)
    }

    override fun initListener() {
        //抢红包
        ivRedPocket.setOnClickListener {
            openRedPocket(roomCid)
        }
    }

    override fun setData(gameData: BaseGameStatusData) {
        super.setData(gameData)
        loadCropRectImg(ivRedPocket, gameData.game_icon)
        if (!countdownFlag) {
            tvCountdown.visibility = View.VISIBLE
            countdownFlag = true
            // A countdown of 0 or below skips the timer and calls hostMsg2ServerGameEnd at once. A
            // positive one is handed to the timer along with a callback that calls it.
            if (gameData.countdown > 0) {
                TimeCountDownUtils.getInstance().setTextViewAndRunTimer(
                        tvCountdown,
                        gameData.countdown, false
                ) {
                    hostMsg2ServerGameEnd()
                }
            } else {
                hostMsg2ServerGameEnd()
            }
            // The status text is set only here and in updateUi, so a later game_desc is not shown.
            tvGameState.text = gameData.game_desc
        }
    }

    /**
     * 抢红包
     */
    private fun openRedPocket(cid: Int) {
        // Roles 0 and 2 cannot grab, and their tap is ignored with no message. A cid of -1 is
        // refused with a toast before any request.
        if (role == 0 || role == 2) return
        if (cid == -1) {
            BaseToastUtils.getInstance().showToast("抢红包时cid异常")
            return
        }
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
                .giveRedPacket(cid).compose(RxUtil.io_main())
                .subscribe(object : CommonObserver<BaseResp<GameRedNumBean>>() {
                    override fun onNext(response: BaseResp<GameRedNumBean>) {
                        super.onNext(response)
                        // With code 0 the message toast always shows, as an empty string when
                        // message is null. The UI changes only when data is present and gameId,
                        // gameStatus and gameSubStatus are all 1. Any other code shows message or
                        // a fixed failure text.
                        if (response.code == 0) {
                            response.data?.let { it ->
                                if (gameId == 1 && gameStatus == 1 && gameSubStatus == 1
                                ) {
                                    updateUi(money = it.diamond, gameIcon = it.game_icon)
                                }
                                BaseToastUtils.getInstance().showToast(response.message?:"")
                            }?:run {
                                BaseToastUtils.getInstance().showToast(response.message?:"")
                            }
                        }else{
                            BaseToastUtils.getInstance().showToast(response.message?:"抢红包失败~")
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        BaseToastUtils.getInstance().showToast("抢红包失败~")
                    }
                })
    }

    /**
     * For example, money "50" sets the status to 领取了50. The countdown is hidden and the image is
     * reloaded with the returned game_icon.
     */
    private fun updateUi(money: String, gameIcon: String) {
        tvCountdown.visibility = View.GONE
        loadCropRectImg(ivRedPocket, gameIcon, R.drawable.room_ic_open_red_packet)
        tvGameState.text = String.format("领取了%s",money)
    }

}
