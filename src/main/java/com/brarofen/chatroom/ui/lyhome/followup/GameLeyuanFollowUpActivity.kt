/*
 * Hosts RoomHallFollowUpFragment and turns a join result published by RoomHallListViewModel into
 * entering a game room. The search popup passes its text to the view model, and this activity
 * collects the view model's uiState. Once a result has been handled, it is cleared.
 */
package com.brarofen.chatroom.ui.lyhome.followup

import androidx.activity.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.brarofen.android.uitl.AppUtil
import com.brarofen.android.ui.base.BaseBindingActivity
import com.brarofen.chatroom.R
import com.brarofen.chatroom.databinding.ActivityLeyuanFollowUpBinding
import com.brarofen.chatroom.ui.lyhome.pop.SearchFollowUpRoomPop
import com.brarofen.commonservice.chartroom.bean.JoinGameBean
import com.brarofen.game.utils.GameEnterUtils
import com.brarofen.game.utils.JoinGameUtils
import kotlinx.coroutines.launch

class GameLeyuanFollowUpActivity : BaseBindingActivity<ActivityLeyuanFollowUpBinding>() {

    private val viewModel : RoomHallListViewModel by viewModels()

    override fun observeState() {
        lifecycleScope.launch {
            // flowWithLifecycle collects only while the activity is at least STARTED and restarts
            // collection afterwards. At that point the StateFlow replays its current value.
            viewModel.uiState
                .flowWithLifecycle(lifecycle)
                .collect { uiState ->
                    uiState.result?.run {

                        // Both entry paths pass id, cid and 2 from the result; the flag only
                        // chooses which utility starts the game.
                        if (AppUtil.isNewJoinGame()) {
                            JoinGameUtils.joinGame(this@GameLeyuanFollowUpActivity, JoinGameBean.configGameEntryParams(id, cid, 2))
                        } else {

                            GameEnterUtils.onGameInfoCheck(
                                this@GameLeyuanFollowUpActivity,
                                com.brarofen.commonservice.chartroom.bean.JoinGameBean(id, cid, 2, -1, ""),  null, -1 , true)
                        }
                        // Clearing the result stops the same result from launching the game again
                        // when the flow replays it.
                        viewModel.clearResult()
                    }

                }
        }
    }

    override fun setUpListener() {
        binding.tvBack.setOnClickListener {
            finish()
        }
        binding.ivSearch.setOnClickListener {
            SearchFollowUpRoomPop(this) {
                viewModel.searchLyRoom(it)

            }.showPopupWindow()
        }
    }

    override fun setUpView() {
        setCurrentBarType(3)
        val fragment = RoomHallFollowUpFragment()
        supportFragmentManager.beginTransaction().apply {
            // commitAllowingStateLoss lets this commit go ahead even if the activity state has
            // already been saved.
            add(R.id.flContent, fragment, "RoomHallFollowUpFragment")
        }.commitAllowingStateLoss()

    }

}
