/*
 * Seat view for the number-bomb game, built on BaseGameView, which supplies role, gameSubStatus,
 * gameId, gameStatus and roomCid. initView binds the lateinit views, and initListener then wires
 * the single action button. Each setData call decides what is visible from role and gameSubStatus.
 * Static content is filled only on the first call, guarded by isInitData. Clicks from role 0
 * either call the server through showNumber (sub-status 1) or go to onChildViewClickListener
 * (sub-status 2).
 */
package com.brarofen.chatroom.seatview.gameseat

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.chatroom.R
import com.brarofen.group.bean.ErrorMsgBean
import com.brarofen.chatroom.seatview.gameseat.bean.BaseGameStatusData
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory

/**
 * 猜数数字
 */
class NumBombView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : BaseGameView(context, attrs) {

    /**
     * Layout resource handed back to BaseGameView for this game type.
     */
    override fun getGameLayoutId(): Int {
        return R.layout.layout_type_40_number_bomb
    }

    // 标题
    private lateinit var tvGameTitle: TextView
    // 图标
    private lateinit var ivGame: ImageView
    // 描述
    private lateinit var tvGameResultDesp: TextView
    // 数字
    private lateinit var tvNum: TextView
    // 操作按钮
    private lateinit var tvShowNum: TextView

    /**
     * These lateinit fields must be assigned here before initListener or setData read them;
     * otherwise Kotlin throws UninitializedPropertyAccessException.
     */
    override fun initView() {
        ivGame = findViewById(R.id.iv_game)
        tvNum = findViewById(R.id.tv_num)
        tvGameTitle = findViewById(R.id.tv_game_title)
        tvGameResultDesp = findViewById(R.id.tv_game_result_desp)
        tvShowNum = findViewById(R.id.tv_show_num)
    }

    override fun initListener() {
        tvShowNum.setOnClickListener { v ->
            if (role == 0) {
                if (gameSubStatus == 1) {
                    showNumber()
                } else if (gameSubStatus == 2) {
                    // In the punishment stage the click goes to the outer listener along with the
                    // current game state, and no request is sent to the server.
                    onChildViewClickListener?.onChildViewClick(v, gameId, gameStatus, gameSubStatus)
                }
            }
        }
    }

    override fun setData(gameData: BaseGameStatusData) {
        // The base handling runs first, before the role and sub-status checks below read their
        // values.
        super.setData(gameData)
        // Icon, title, description and number are written only on the first call. A later call
        // with a different game_value does not change tvNum.
        if (!isInitData) {
            GlideTools.loadImageCenterCrop(context, gameData.game_icon, ivGame, 0, com.brarofen.android.R.color.base_transparent)
            tvGameTitle.text = gameData.game_name
            tvGameResultDesp.text = gameData.game_desc
            tvNum.text = gameData.game_value.toString()
        }

        // Any role other than 0, 1 or 2 leaves every visibility as it was.
        when (role) {
            0 -> {
                // 图标隐藏,数字和操作按钮显示
                ivGame.visibility = INVISIBLE
                tvNum.visibility = VISIBLE
                tvShowNum.visibility = View.VISIBLE

                // 如果是惩罚阶段，则显示"选被惩罚者"
                if (gameSubStatus == 2) {
                    tvShowNum.text = "选被惩罚者"
                    // The longer punishment label gets 101dp of width, compared with 81dp for the
                    // reveal label.
                    tvShowNum.layoutParams.width = DimensionUtil.dp2px(101f)
                } else {
                    // 否则显示"亮数字"
                    tvShowNum.text = "亮数字"
                    tvShowNum.layoutParams.width = DimensionUtil.dp2px(81f)
                }
            }
            // Role 1 and role 2 only see the number once the punishment stage starts; before that
            // they see the icon.
            1, 2 -> {
                // 惩罚阶段，数字显示，图标不显示
                if (gameSubStatus == 2) {
                    ivGame.visibility = INVISIBLE
                    tvNum.visibility = VISIBLE
                } else {
                    // 非惩罚阶段，图标显示，数字不显示
                    ivGame.visibility = VISIBLE
                    tvNum.visibility = View.GONE
                }
                // 操作按钮不显示
                tvShowNum.visibility = View.GONE
            }
        }
        // Set after the first pass so that later calls skip the one-time fill above.
        isInitData = true
    }


    /**
     * False until setData has completed once.
     */
    private var isInitData = false

    /**
     * 亮数字
     */
    private fun showNumber() {
        // Sends roomCid to the server. The result comes back through CommonObserver.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java).showNumber(roomCid)
                .compose(RxUtil.io_main())
                .subscribe(object : CommonObserver<ErrorMsgBean>() {
                    override fun onNext(response: ErrorMsgBean) {
                        super.onNext(response)
                        // 请求成功，则不处理
                        if (response.error == 0) {
                            return
                        }
                        BaseToastUtils.getInstance().showToast(
                                if (response.error_msg.isNullOrEmpty()) "亮数字失败" else response.error_msg
                        )
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // Transport or parsing failures get their own fixed toast, which is
                        // separate from server-side error codes.
                        BaseToastUtils.getInstance().showToast("网络异常,亮数字失败")
                    }
                })
    }
}
