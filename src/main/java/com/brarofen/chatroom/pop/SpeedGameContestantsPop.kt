/*
 * Shows a centred popup listing the speed-pairing contestants of room cid over the room_80000000
 * background. The init block attaches a SpeedGameContestantsAdapter to the popup's RecyclerView
 * and then requests the list straight away, so rows appear once the response arrives. A successful
 * response replaces the adapter's data with its list. Errors, other codes or a null list leave the
 * list as it was, which starts out empty.
 */
package com.brarofen.chatroom.pop

import android.content.Context
import android.view.Gravity
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.brarofen.android.uitl.RxUtil
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.activityroom.SpeedContestantsData
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp

import razerdp.basepopup.BasePopupWindow

/**
 * 极速配对 - 选手榜
 */
class SpeedGameContestantsPop(context: Context, cid: Int) : BasePopupWindow(context) {

    private val speedGameContestAdapter: SpeedGameContestantsAdapter

    init {
        setPopupGravity(Gravity.CENTER)
        setBackground(R.color.room_80000000)
        speedGameContestAdapter = SpeedGameContestantsAdapter()
        findViewById<RecyclerView>(R.id.rvContestants).apply {
            adapter = speedGameContestAdapter
        }
        // cid is not stored and is used only for this single request.
        getGameContestantsList(cid)
        initListener()
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.pop_speed_game_contestants_pop)
    }



    private fun getGameContestantsList(cid: Int) {
        val chatRoomService = CommonServiceFactory.getInstance().createService(
            ChatRoomService::class.java
        )
        val observable = chatRoomService.getGameContestantsList(cid)


        observable.compose(RxUtil.io_main()).subscribe(object :
            CommonObserver<BaseResp<SpeedContestantsData>>() {
            override fun onNext(response: BaseResp<SpeedContestantsData>) {
                super.onNext(response)
                // Only code 0 with data fills the list. Other codes show nothing to the user.
                if (response.code == 0 && response.data != null) {
                    response.data.list?.let {
                        // setNewInstance takes a MutableList, hence the toMutableList copy of the
                        // response list.
                        speedGameContestAdapter.setNewInstance(it.toMutableList())
                    }
                }

            }

            // Errors go only to CommonObserver, and no message is shown to the user.
            override fun onError(e: Throwable) {
                super.onError(e)
            }

        })
    }

    private fun initListener() {

    }

}
