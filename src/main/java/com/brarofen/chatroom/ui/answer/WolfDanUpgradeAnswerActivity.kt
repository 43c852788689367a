/*
 * Shows the dan-upgrade quiz for one room and, once it is passed, enters that room's game. Room
 * number, room type and an is_u3d flag come in as Int extras, and the ViewModel loads the
 * questions from them. Two flows drive the screen: uiEvent shows toasts and closes the page, while
 * deskQuestionType chooses the nine- or twelve-player answer fragment. Back presses go through the
 * ViewModel, so leaving is decided there. The EventBus registration made in initViews is removed
 * in onDestroy.
 */
package com.brarofen.chatroom.ui.answer

import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.gyf.immersionbar.ImmersionBar
import com.brarofen.android.R
import com.brarofen.common.bean.event.BaseEvenTagBean
import com.brarofen.android.ui.activity.BaseBindActivity
import com.brarofen.android.uitl.AppUtil
import com.brarofen.android.uitl.toastShort
import com.brarofen.chatroom.bean.EvenTagBean
import com.brarofen.chatroom.databinding.ActivityWolfDanUpgradeAnswerBinding
import com.brarofen.commonservice.chartroom.bean.JoinGameBean
import com.brarofen.game.utils.GameEnterUtils
import com.brarofen.game.utils.JoinGameUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WolfDanUpgradeAnswerActivity :
    BaseBindActivity<ActivityWolfDanUpgradeAnswerBinding>() {

    /**
     * Keys for Int extras the caller puts on the launching intent; a missing extra reads as 0.
     */
    companion object {
        const val BUNDLE_ROOM_NUMBER = "BUNDLE_ROOM_NUMBER" // 房间号
        const val BUNDLE_ROOM_TYPE = "BUNDLE_ROOM_TYPE" // 房间类型
        const val BUNDLE_ROOM_AREA = "BUNDLE_ROOM_AREA" // 房间区
    }

    private val viewModel: WolfDanUpgradeAnswerViewModel by viewModels()

    private var roomNum = 0
    private var roomType = 0
    /**
     * Read from the literal "is_u3d" extra rather than a companion key, then copied into the join
     * parameters on both game-entry paths.
     */
    private var is_u3d = 0


    override fun onCreateViewBinding(layoutInflater: LayoutInflater): ActivityWolfDanUpgradeAnswerBinding =
        ActivityWolfDanUpgradeAnswerBinding.inflate(layoutInflater)


    override fun initViews() {
        // EventBus throws if the same subscriber registers twice, so registration only happens
        // when this activity is not yet registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.base_white)
            .statusBarDarkFont(true)
            .init()

        // Questions are requested only when an intent is present; the values are not
        // range-checked, so a missing room extra still sends 0 to getDanQuestions.
        intent?.let {
            roomNum = it.getIntExtra(BUNDLE_ROOM_NUMBER, 0)
            roomType = it.getIntExtra(BUNDLE_ROOM_TYPE, 0)
            is_u3d = it.getIntExtra("is_u3d", 0)
            viewModel.getDanQuestions(roomNum, roomType)
        }
    }

    override fun initListener() {
        binding.ivBack.setOnClickListener {
            viewModel.handleAction(WolfDanUpgradeAnswerViewModel.UiAction.ClickBack)
        }
        observeState()
    }

    private fun observeState() {
        // 监听事件状态变化
        lifecycleScope.launchWhenStarted {
            viewModel.uiEvent.collect {
                when (it) {
                    is WolfDanUpgradeAnswerViewModel.UiEvent.Toast -> {
                        this@WolfDanUpgradeAnswerActivity.toastShort(it.msg)
                    }
                    // ExitPage and SuccessExitPage both post the same "wolfDanAnswerComplete"
                    // message to other subscribers, but only ExitPage closes this page here.
                    WolfDanUpgradeAnswerViewModel.UiEvent.ExitPage -> {
                        val event = BaseEvenTagBean()
                        event.messageStr = "wolfDanAnswerComplete"
                        EventBus.getDefault().post(event)
                        finish()
                    }
                    WolfDanUpgradeAnswerViewModel.UiEvent.SuccessExitPage -> {
                        val answerEven = BaseEvenTagBean()
                        answerEven.messageStr = "wolfDanAnswerComplete"
                        EventBus.getDefault().post(answerEven)
                        // The success path picks one of two entry routes from
                        // AppUtil.isNewJoinGame(); both get the same room number, -1, 1 and room
                        // type, plus is_u3d.
                        if (AppUtil.isNewJoinGame()) {
                            val gameEntryParams =
                                JoinGameBean.configGameEntryParams(roomNum, -1, 1, roomType)
                                    .isU3d(is_u3d)
                            JoinGameUtils.joinGame(
                                this@WolfDanUpgradeAnswerActivity,
                                gameEntryParams
                            )
                        } else {
                            val gameBean = JoinGameBean(roomNum, -1, 1, roomType, "")
                            gameBean.is_u3d = is_u3d
                            GameEnterUtils.onGameInfoCheck(this@WolfDanUpgradeAnswerActivity, gameBean, null, -1, false)
                        }
                    }
                    // The pop-ups are the answer fragments' events.
                    else -> {}
                }
            }
        }
        // 添加游戏类型监听
        lifecycleScope.launchWhenResumed {
            viewModel.deskQuestionType.collect {
                when (it) {
                    WolfDanUpgradeAnswerViewModel.DanGameType.NINE -> {
                        val fragment = NineDanAnswerFragment()
                        val beginTransaction = supportFragmentManager.beginTransaction()
                        beginTransaction.replace(binding.flContent.id, fragment)
                        beginTransaction.commit()
                    }
                    WolfDanUpgradeAnswerViewModel.DanGameType.TWELVE -> {
                        val fragment = TwelveDanAnswerFragment()
                        val beginTransaction = supportFragmentManager.beginTransaction()
                        beginTransaction.replace(binding.flContent.id, fragment)
                        beginTransaction.commit()
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * super is not called, so the back key alone never closes the page; closing happens through
     * ExitPage or tag 5044.
     */
    override fun onBackPressed() {
        viewModel.handleAction(WolfDanUpgradeAnswerViewModel.UiAction.ClickBack)
    }


    /**
     * Runs on the main thread. A null event is ignored, and tag 5044 closes the page without
     * posting the completion message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventEvenTagBean(evenTagBean: EvenTagBean?) {
        if (evenTagBean != null) {
            when (evenTagBean.tag) {
                5044 -> finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering is guarded the same way as registering, so a page that never registered
        // does not make EventBus fail here.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }


}
