/*
 * An abstract FrameLayout for game seat views in a chat room. Construction inflates the subclass
 * layout and then calls the subclass initView and initListener, so each hook runs inside the base
 * constructor. setData copies the game id, stage, sub-stage and role from BaseGameStatusData.
 * Subclasses can call hostMsg2ServerGameEnd, which sends a game-end request only when role is 0.
 */
package com.brarofen.chatroom.seatview.gameseat

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.brarofen.android.uitl.RxUtil
import com.brarofen.chatroom.seatview.gameseat.bean.BaseGameStatusData
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.commonnet.model.RespNoData
import java.util.ArrayList

/**
 * The abstract hooks run during the superclass constructor, before any subclass property
 * initializers, so subclass fields set in their declarations are not yet assigned when those hooks
 * execute.
 */
abstract class BaseGameView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : FrameLayout(context, attrs, defStyleAttr) {

    interface OnChildViewClick {
        fun onChildViewClick(view: View, gameId: Int, gameStatus: Int, gameSubStatus: Int);
    }

    var onChildViewClickListener: OnChildViewClick? = null

    protected val centerSeatViews = ArrayList<ViewGroup>()

    /**
     * -1 marks a value not yet set; roomCid is never set by setData and must be assigned by the
     * caller.
     */
    var gameId = -1
    var gameStatus = -1
    var gameSubStatus = -1;
    var roomCid = -1;
    var role = -1


    init {
        setContentView()
    }

    private fun setContentView() {
        LayoutInflater.from(context).inflate(getGameLayoutId(), this)
        initView()
        initListener()
    }

    abstract fun getGameLayoutId(): Int

    abstract fun initView()

    abstract fun initListener()

    /**
     * Overrides should call super so these fields stay current.
     */
    open fun setData(gameData: BaseGameStatusData) {
        this.gameId = gameData.game_id
        this.gameStatus = gameData.stage
        this.gameSubStatus = gameData.sub_stage
        this.role = gameData.role;
    }

    // Only the host (role 0) notifies the server that the game has ended.
    protected fun hostMsg2ServerGameEnd() {
        if (this.role != 0) {
            return;
        }

        // The request uses whatever roomCid holds at call time, so it must already be assigned.
        CommonServiceFactory.getInstance()
            .createCommonService(ChatRoomService::class.java)
            .msg2GameEnd(roomCid)
            .compose(RxUtil.io_main())
            .subscribe(object :
                CommonObserver<BaseResp<RespNoData>>() {

            })
    }

}
