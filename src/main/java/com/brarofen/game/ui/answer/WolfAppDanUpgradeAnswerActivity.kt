/*
 * Hosts an answer screen for a dan upgrade. It reads the room number, room type, area and a 3D
 * flag from the launching intent, asks the view model for questions, and shows a NINE or TWELVE
 * answer fragment depending on the question type the view model emits. The back button and system
 * back both send ClickBack to the view model, which replies through uiEvent. On exit or success
 * the screen broadcasts a completion message over EventBus, and on success it re-enters the game
 * using the stored room fields. EventBus registration lasts from initViews until onDestroy, and
 * while registered, two event tags close the screen.
 */
package com.brarofen.game.ui.answer

import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.gyf.immersionbar.ImmersionBar
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.ui.activity.BaseBindActivity
import com.brarofen.android.uitl.AppUtil
import com.brarofen.android.uitl.toastShort
import com.brarofen.chatroom.bean.EvenTagBean
import com.brarofen.chatroom.databinding.ActivityWolfDanUpgradeAnswerStyleOneBinding
import com.brarofen.chatroom.ui.answer.WolfDanUpgradeAnswerViewModel
import com.brarofen.commonservice.chartroom.bean.JoinGameBean
import com.brarofen.game.utils.GameEnterUtils
import com.brarofen.game.utils.JoinGameUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WolfAppDanUpgradeAnswerActivity : BaseBindActivity<ActivityWolfDanUpgradeAnswerStyleOneBinding>() {
    /**
     * Scoped to this activity by viewModels(), so the same instance survives configuration
     * changes.
     */
    private val viewModel: WolfDanUpgradeAnswerViewModel by viewModels()

    override fun setBarType(): Int {
        return TYPE_BAR_TRANSLATION
    }

    /**
     * Filled from the intent in initViews and read again in the SuccessExitPage branch to build
     * the join request. A missing extra leaves 0.
     */
    var roomNum = 0
    var roomType = 0
    /**
     * getStringExtra may return null, so this field is nullable and both join paths substitute an
     * empty string.
     */
    var roomArea: String? = ""
    var is_u3d = 0
    override fun onCreateViewBinding(layoutInflater: LayoutInflater): ActivityWolfDanUpgradeAnswerStyleOneBinding {
        return ActivityWolfDanUpgradeAnswerStyleOneBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        // 注册EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        ImmersionBar.with(this)
            .statusBarView(binding.statusBar)
            .statusBarDarkFont(true)
            .init()

        intent?.let {
            roomNum = it.getIntExtra("BUNDLE_ROOM_NUMBER", 0)
            roomType = it.getIntExtra("BUNDLE_ROOM_TYPE", 0)
            roomArea = it.getStringExtra("BUNDLE_ROOM_AREA")
            is_u3d = it.getIntExtra("is_u3d", 0)

            // Questions are requested only when an intent exists. If the extras are absent,
            // roomNum and roomType are both 0 here.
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

        // launchWhenStarted suspends collection while the activity is stopped, so events are
        // handled only while it is at least started.
        lifecycleScope.launchWhenStarted {
            viewModel.uiEvent.collect { event ->
                when (event) {
                    is WolfDanUpgradeAnswerViewModel.UiEvent.ExitPage -> {
                        // The completion message is posted before finish(), so other subscribers
                        // learn the answering ended even when the user simply leaves.
                        var evenBean = BaseEvenTagBean()
                        evenBean.messageStr = "wolfDanAnswerComplete"
                        EventBus.getDefault().post(evenBean)

                        finish()
                    }

                    is WolfDanUpgradeAnswerViewModel.UiEvent.SuccessExitPage -> {
                        var evenBean = BaseEvenTagBean()
                        evenBean.messageStr = "wolfDanAnswerComplete"
                        EventBus.getDefault().post(evenBean)
                        // The flag chooses between the builder-based JoinGameUtils entry and the
                        // constructor-based GameEnterUtils check. Both receive roomNum, -1, 1,
                        // roomType, the area and the 3D flag.
                        if (AppUtil.isNewJoinGame()) {
                            JoinGameUtils.joinGame(
                                this@WolfAppDanUpgradeAnswerActivity,
                                JoinGameBean.configGameEntryParams(
                                    roomNum,
                                    -1,
                                    1,
                                    roomType
                                ).gameArea(roomArea ?: "")
                                    .isU3d(is_u3d)
                                    .isCheckRunGame(false)
                            )
                        } else {
                            // This path sets area and 3D flag after construction, because the
                            // constructor takes an empty string in the area's place.
                            var joinGameBean = JoinGameBean(
                                roomNum,
                                -1,
                                1,
                                roomType,
                                ""
                            )
                            joinGameBean.gameArea = roomArea ?: ""
                            joinGameBean.is_u3d = is_u3d

                            GameEnterUtils.onGameInfoCheck(
                                this@WolfAppDanUpgradeAnswerActivity,
                                joinGameBean,
                                null,
                                -1,
                                false
                            )
                        }
                    }

                    is WolfDanUpgradeAnswerViewModel.UiEvent.Toast -> {
                        toastShort(event.msg)
                    }

                    // the answer fragments show the result and warning pops
                    else -> {}
                }
            }
        }

        // Each emitted type replaces whatever fragment is in flContent. A repeated emission of the
        // same type therefore installs a fresh fragment instance.
        lifecycleScope.launchWhenResumed {
            viewModel.deskQuestionType.collect { deskQuestionType ->
                when (deskQuestionType) {
                    WolfDanUpgradeAnswerViewModel.DanGameType.NINE -> {
                        val fragment = NineDanAnswerFragment()
                        val fragmentManager = supportFragmentManager
                        //开启事务
                        val transaction = fragmentManager.beginTransaction()
                        transaction.replace(binding.flContent.id, fragment)
                        transaction.commit()
                    }

                    WolfDanUpgradeAnswerViewModel.DanGameType.TWELVE -> {
                        val fragment = TwelveDanAnswerFragment()
                        val fragmentManager = supportFragmentManager
                        //开启事务
                        val transaction = fragmentManager.beginTransaction()
                        transaction.replace(binding.flContent.id, fragment)
                        transaction.commit()
                    }

                    else -> Unit
                }

            }
        }
    }

    /**
     * super is not called, so back does not close the screen directly. Closing waits for the view
     * model to emit ExitPage.
     */
    override fun onBackPressed() {
        viewModel.handleAction(WolfDanUpgradeAnswerViewModel.UiAction.ClickBack)
    }

    /**
     * Delivered on the main thread, so finish() is called from the UI thread. Only tags 5044 and
     * 6603 close the screen; a null event or any other tag is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventEvenTagBean(evenTagBean: EvenTagBean?) {
        if (evenTagBean != null) {
            if (evenTagBean.tag == 5044) {
                finish()
            } else if (evenTagBean.tag == 6603) {
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This mirrors the guarded registration in initViews, so a repeated unregister cannot
        // throw.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
