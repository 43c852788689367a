/*
 * Shows a game's lobby card in a chat room seat area, with one action button that either starts
 * the game or toggles ready. setData fills the icon, name and description only on its first call.
 * On every call it stores is_prepare and sets the button's label, background and visibility from
 * role. The click listener reads the same role and the stored isPrepare to pick which
 * ChatRoomService request to send for roomCid. Request results never change the view; failures
 * only show a toast.
 */
package com.brarofen.chatroom.seatview.gameseat

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.chatroom.R
import com.brarofen.group.bean.ErrorMsgBean
import com.brarofen.chatroom.seatview.gameseat.bean.BaseGameStatusData
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory

class GameBeginView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseGameView(context, attrs) {
    private lateinit var tvGameTitle: TextView
    private lateinit var ivGame: ImageView
    private lateinit var tvOpera: TextView
    private lateinit var tvGameDesp: TextView
    private lateinit var tvGameResultDesp: TextView

    /**
     * Guards the one-time header fill in setData; it is set after the first call and never
     * cleared.
     */
    private var isInitData = false
    /**
     * Holds is_prepare from the latest setData: 0 means not ready and any other value means ready.
     * The click handler reads it and nothing else writes it.
     */
    private var isPrepare = 0

    override fun getGameLayoutId() = R.layout.layout_room_game_begin_view

    override fun initView() {
        ivGame = findViewById(R.id.iv_game)
        tvGameTitle = findViewById(R.id.tv_game_title)
        tvOpera = findViewById(R.id.tv_opera)
        tvGameDesp = findViewById(R.id.tv_game_desp)
        tvGameResultDesp = findViewById(R.id.tv_game_result_desp)
    }

    override fun initListener() {
        tvOpera.setOnClickListener {
            // role 0 starts the game, role 1 toggles its ready state
            if (role == 0) {
                startGame()
            } else if (role == 1) {
                // Example: with isPrepare 0 this sends gamePrepare, with 1 it sends
                // gameCancelPrepare. Other roles do nothing, since setData hides the button for
                // them.
                gameReadyOrCancel(isPrepare == 0)
            }
        }
    }

    override fun setData(gameData: BaseGameStatusData) {
        super.setData(gameData)
        if (!isInitData) {
            GlideTools.loadImageCenterCrop(
                context,
                gameData.game_icon,
                ivGame,
                0,
                com.brarofen.android.R.color.base_transparent
            )
            tvGameTitle.text = gameData.game_name
            tvGameResultDesp.text = gameData.game_desc
        }
        isPrepare = gameData.is_prepare
        when (role) {
            0 -> {
                tvOpera.visibility = View.VISIBLE
                // game_id 1 and 2 get game-specific labels and any other id gets the generic start
                // label; the background is left unchanged.
                if (gameData.game_id == 1) tvOpera.text = "发红包"
                else if (gameData.game_id == 2) tvOpera.text = "开数字"
                else tvOpera.text = "开始"
            }
            1 -> {
                tvOpera.visibility = View.VISIBLE
                // Example: is_prepare 0 shows the ready label on bg_room_game_opera; any other
                // value shows the cancel label on bg_room_choosed_punish.
                if (isPrepare == 0) {
                    tvOpera.text = "准备"
                    tvOpera.setBackgroundResource(R.drawable.bg_room_game_opera)
                } else {
                    tvOpera.text = "取消"
                    tvOpera.setBackgroundResource(R.drawable.bg_room_choosed_punish)
                }
            }
            else -> {
                tvOpera.visibility = View.GONE
            }
        }
        isInitData = true
    }

    private fun gameReadyOrCancel(isReady: Boolean) {
        CommonServiceFactory.getInstance()
            .createCommonService(ChatRoomService::class.java)
            .run {
                // run returns whichever observable isReady selects, so one observer chain handles
                // both requests.
                if (isReady) this.gamePrepare(roomCid)
                else this.gameCancelPrepare(roomCid)
            }
            .compose(RxUtil.io_main<ErrorMsgBean>())
            .subscribe(object : CommonObserver<ErrorMsgBean>() {
                override fun onNext(response: ErrorMsgBean) {
                    super.onNext(response)
                    // error 0 means success, and the view is not touched here; the label changes
                    // only on the next setData.
                    if (response.error == 0) {
                        return
                    }
                    // Non-empty server text is shown first; otherwise a fallback naming the
                    // attempted action is shown.
                    BaseToastUtils.getInstance().showToast(if (TextUtils.isEmpty(response.error_msg)) if (isReady) "游戏准备失败" else "取消准备失败" else response.error_msg)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast(if (isReady) "网络异常,游戏准备失败" else "网络异常,取消准备失败")
                }
            })
    }

    private fun startGame() {
        CommonServiceFactory.getInstance()
            .createCommonService(ChatRoomService::class.java)
            .startGame(roomCid)
            .compose(RxUtil.io_main<ErrorMsgBean>())
            .subscribe(object : CommonObserver<ErrorMsgBean>() {
                override fun onNext(response: ErrorMsgBean) {
                    super.onNext(response)
                    // Same result handling as gameReadyOrCancel, with fallback texts specific to
                    // starting the game.
                    if (response.error == 0) {
                        return
                    }
                    BaseToastUtils.getInstance().showToast(if (TextUtils.isEmpty(response.error_msg)) "游戏开始失败" else response.error_msg)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("网络异常,游戏开始失败")
                }
            })
    }
}
