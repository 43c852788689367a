/*
 * Shows a grid of games and a ready/cancel button for a room seat, and sends the user's choices to
 * ChatRoomService. initView finds the views and builds the adapter over gameDataSet, and
 * initListener wires the ready button. setData runs on each status update: it fills the list on
 * its first call only, and it refreshes the button and tips every time. Picking a game and
 * toggling readiness are network calls whose errors show as toasts. The button's state changes
 * only when a later setData brings a new is_prepare value, not when a request succeeds.
 */
package com.brarofen.chatroom.seatview.gameseat

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.chatroom.R
import com.brarofen.group.bean.ErrorMsgBean
import com.brarofen.chatroom.seatview.gameseat.bean.BaseGameStatusData
import com.brarofen.chatroom.seatview.gameseat.bean.GameBean
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory

class GameReadyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        BaseGameView(context, attrs) {
    private lateinit var recyclerview: RecyclerView
    private lateinit var tvReady: TextView
    private lateinit var tvTips: TextView
    /**
     * The list the adapter is built with. After initRecycleView it is never reassigned, only
     * cleared and refilled in place by setData.
     */
    private var gameDataSet: ArrayList<GameBean>? = null

    /**
     * Latches after the first setData, so later updates skip reloading the game list.
     */
    private var isInitData = false
    private var isPrepare = 0 //是否准备了 1-准备了 0-未准备

    override fun getGameLayoutId() = R.layout.layout_room_game_ready_view

    override fun initView() {
        recyclerview = findViewById(R.id.recyclerview)
        initRecycleView()
        tvReady = findViewById(R.id.tv_ready)
        tvTips = findViewById(R.id.tv_tips)
    }

    /**
     * Seeds the list with four fixed GameBean entries, ids 1 to 4, so the grid has items before
     * the first setData. That first setData clears them and puts game_list in their place.
     */
    private fun initRecycleView() {
        if (gameDataSet == null) {
            gameDataSet = ArrayList<GameBean>()
        }
        gameDataSet?.let {
            it.add(
                    GameBean(
                            1,
                            "https://img3.cdn.example/uploads/repayment/20220614/20220614_1655187400_76398.png"
                    )
            )
            it.add(
                    GameBean(
                            2,
                            "https://img3.cdn.example/uploads/repayment/20220614/20220614_1655187426_36648.png"
                    )
            )
            it.add(
                    GameBean(
                            3,
                            "https://img3.cdn.example/uploads/repayment/20220614/20220614_1655187434_74884.png"
                    )
            )
            it.add(
                    GameBean(
                            4,
                            "https://img3.cdn.example/uploads/repayment/20220614/20220614_1655187440_67486.png"
                    )
            )
            val adapter =
                    object : CommonAdapter<GameBean>(context, R.layout.item_room_game_layout, it) {
                        // Each row only loads the bean's icon centre-cropped into iv_game. The row
                        // does not vary by position.
                        override fun convert(holder: ViewHolder?, bean: GameBean, position: Int) {
                            holder?.let {
                                GlideTools.loadImageCenterCrop(
                                        context,
                                        bean.icon,
                                        holder.getView(R.id.iv_game),
                                        0,
                                        com.brarofen.android.R.color.base_transparent
                                )
                            }
                        }
                    }

            adapter.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
                override fun onItemClick(
                        view: View?,
                        holder: RecyclerView.ViewHolder?,
                        position: Int
                ) {
                    if (view != null) {
                        // Guards against a position past the current list, for example position 3
                        // on a two-item list, returning before any request.
                        if (it.size <= position) return
                        // Only role 0 can pick a game. For other roles a tap does nothing.
                        if (role == 0) {
                            selectGame(it[position].game_id)
                        }
                    }
                }

                override fun onItemLongClick(
                        view: View?,
                        holder: RecyclerView.ViewHolder?,
                        position: Int
                ): Boolean {
                    return false
                }

            })
            recyclerview.adapter = adapter
        }
    }

    override fun initListener() {
        tvReady.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                // The direction comes from the last isPrepare seen in setData: 0 sends
                // gamePrepare, any other value sends gameCancelPrepare.
                gameReadyOrCancel(isPrepare == 0)
            }
        })
    }

    override fun setData(gameData: BaseGameStatusData) {
        super.setData(gameData)
        //step1 更新列表
        if (!isInitData) {
            if (gameDataSet == null) {
                gameDataSet = ArrayList<GameBean>()
            }
            gameDataSet?.clear()
            gameData.game_list?.let {
                gameDataSet?.addAll(it)
            }
            recyclerview.adapter?.notifyDataSetChanged()
        }
        //step2 更新准备button

        isPrepare = gameData.is_prepare

        // The ready button shows only for role 1 and the tips only for role 0. Any other role sees
        // neither.
        tvReady.visibility= if (role==1) View.VISIBLE else View.GONE
        // Any isPrepare value other than 0 gets the cancel text and background.
        if (isPrepare == 0) {
            tvReady.text = "准备"
            tvReady.setBackgroundResource(R.drawable.bg_room_game_opera)
        } else {
            tvReady.text = "取消"
            tvReady.setBackgroundResource(R.drawable.bg_room_choosed_punish)
        }
        tvTips.visibility=if(role==0) View.VISIBLE else View.GONE

        isInitData = true
    }


    /**
     * Sends roomCid with the chosen id. A non-zero error shows error_msg, or a fixed failure text
     * when error_msg is empty. A transport error shows the network failure text. Success changes
     * nothing locally.
     */
    internal fun selectGame(gameId: Int) {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
                .selectGame(roomCid, gameId).compose(RxUtil.io_main())
                .subscribe(object : CommonObserver<ErrorMsgBean>() {
                    override fun onNext(response: ErrorMsgBean) {
                        super.onNext(response)
                        if (response.error != 0) {
                            BaseToastUtils.getInstance().showToast(
                                    if (!TextUtils.isEmpty(response.error_msg)) response.error_msg else "游戏选择失败"
                            )
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        BaseToastUtils.getInstance().showToast("网络异常,游戏选择失败")
                    }
                })
    }

    /**
     * isReady picks both the endpoint and which fallback toast text is used. Like selectGame, it
     * leaves isPrepare and the button untouched.
     */
    private fun gameReadyOrCancel(isReady: Boolean) {
        val userService =
                CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
        val observer = if (isReady) userService.gamePrepare(roomCid)
        else
            userService.gameCancelPrepare(roomCid)
        observer.compose(RxUtil.io_main())
                .subscribe(object : CommonObserver<ErrorMsgBean>() {
                    override fun onNext(response: ErrorMsgBean) {
                        super.onNext(response)
                        if (response.error != 0) {
                            BaseToastUtils.getInstance().showToast(
                                    if (!TextUtils.isEmpty(
                                                    response.error_msg
                                            )
                                    ) response.error_msg else if (isReady) "游戏准备失败" else "取消准备失败"
                            )
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        BaseToastUtils.getInstance()
                                .showToast(if (isReady) "网络异常,游戏准备失败" else "网络异常,取消准备失败")
                    }
                })
    }
}
