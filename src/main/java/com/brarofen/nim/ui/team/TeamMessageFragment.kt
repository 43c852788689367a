/*
 * Shows a team chat screen on top of MessageFragment. initView reads the team id from the
 * arguments, adds a member list view into a container, asks TeamMessageViewModel to load the team,
 * and starts collecting its state. Each state stores type, mute, level and manager flags, then
 * updates the mute mode, the container's visibility and the bottom bar. Other code reads these
 * values through the getters and can ask for a reload with refreshTeamInfo. EventBus is registered
 * in initView and unregistered in onDestroyView, so events only arrive while the view exists.
 */
package com.brarofen.nim.ui.team

import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.brarofen.commonservice.chartroom.callback.GifNumPopShowDissBack
import com.brarofen.nim.R
import com.brarofen.nim.bean.ImEvenTagBean
import com.brarofen.nim.fragment.MessageFragment
import com.brarofen.nim.uikit.core.NimUIKitImpl
import com.brarofen.nim.utils.ARouterUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TeamMessageFragment : MessageFragment() {

    private val viewModel: TeamMessageViewModel by viewModels()

    private var flTeamContainer: FrameLayout? = null
    private var teamId: String? = null
    private var teamType: Int? = null
    private lateinit var teamChatMsgMembersListView: TeamChatMsgMembersList
    private var messageListView: RecyclerView? = null

    /**
     * These are copied from the latest collected state and stay null until the first emission.
     */
    private var mute: Int? = null
    private var level: Int? = null
    private var teamManager: Boolean = false
    private var callBack: OnTeamLevelCallBack? = null
    /**
     * Kept so observeState can cancel an earlier collector before starting a new one.
     */
    private var observeStateJob: Job? = null


    override fun initView() {
        super.initView()
        // EventBus throws when the same subscriber is registered twice, so a repeated initView
        // must not register again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Defaults to false when the flag or the arguments bundle is missing.
        val isSearch = arguments?.getBoolean("is_search", false) ?: false
        teamId = arguments?.getString("account")

        flTeamContainer = rootView.findViewById(R.id.flTeamContainer)
        messageListView = rootView.findViewById(R.id.messageListView)

        teamChatMsgMembersListView = TeamChatMsgMembersList(curActivity)
        teamId?.let { teamChatMsgMembersListView.setTeamId(it) }
        flTeamContainer?.addView(teamChatMsgMembersListView)
        teamChatMsgMembersListView.setTeamChatMsgMembersCallBack(object :
            TeamChatMsgMembersList.TeamChatMsgMembersCallBack {
            override fun initDataFinish() {
                if (!isSearch) smoothScrollRecycleView()//兼容 搜索定位聊天记录
            }
        })
        // The lambda receives the clicked account, and the popup is told whether that account is
        // the logged-in user.
        teamChatMsgMembersListView.onClickTeamMemberItemListener = {
            ARouterUtil.navigationChatRoomService()
                ?.showImUserDetailPop(curActivity,
                    fragmentManager,
                    messageBtmView.mIvGift,
                    it,
                    it == NimUIKitImpl.getAccount(),
                    teamId,
                    object : GifNumPopShowDissBack {
                        override fun onGifNumPopShow() {
                        }

                        override fun onGifNumPopDismiss() {
                        }
                    })
        }
        // Without an "account" argument nothing is fetched, so no state arrives and level, mute
        // and type stay null.
        teamId?.let {
            viewModel.fetchTeamInfoAndMembers(it)
        }
        observeState()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventTagBeanMessage(event: ImEvenTagBean?) {
        event?.let { it ->
            if ("refresh_voice_meeting_ending_event" == it.value2) {
                teamChatMsgMembersListView.goneVoiceMeeting() //关闭排麦标签
            }
        }
    }


    fun getTeamId(): String? {
        teamId?.let { return it }
        return null
    }

    fun getTeamSize(): Int? {
        level?.let { return it }
        return null
    }

    private fun observeState() {
        // Cancelling first means repeated calls leave only one collector running.
        observeStateJob?.cancel()
        observeStateJob = lifecycleScope.launch {
            // flowWithLifecycle pauses collection while the lifecycle is below STARTED and resumes
            // it afterwards.
            viewModel.uiViewState.flowWithLifecycle(lifecycle)
                .collect { teamDetailState ->
                    teamType = teamDetailState.type
                    mute = teamDetailState.mute
                    level = teamDetailState.level
                    teamManager = teamDetailState.isTeamManager

                    level?.let { callBack?.onTeamLevelCallBack(it) }
                    setMuteState()
                    teamChatMsgMembersListView.getTeamMembers()
                    // INVISIBLE hides the member container but keeps its layout space; any
                    // non-zero or null level shows it.
                    if (level == 0) {
                        flTeamContainer?.visibility = View.INVISIBLE
                    } else {
                        flTeamContainer?.visibility = View.VISIBLE
                    }
                    // The bottom bar is set only once a type is known, and an owner gets the same
                    // manager view as a manager.
                    teamType?.let { teamType ->
                        setTeamBottomView(
                            teamManager || teamDetailState.isOwner,
                            teamDetailState.isShowImHelper,
                            teamType
                        )
                    }
                }
        }
    }


    override fun getTeamMembersUserIds(): MutableList<String> {
        return teamChatMsgMembersListView.getTeamMembersUserIds().toMutableList()
    }


    private fun smoothScrollRecycleView() {
        messageListView?.post {
            // The check runs after layout because of post; with 20 items it scrolls to position
            // 19, and it does nothing with no adapter or no items.
            if (messageListView!!.adapter != null && messageListView!!.adapter!!.itemCount > 0) {
                messageListView!!.smoothScrollToPosition(messageListView!!.adapter!!.itemCount - 1)
            }
        }
    }

    /**
     * This reruns the same fetch, and the results come back through the collector started in
     * observeState.
     */
    fun refreshTeamInfo() {
        teamId?.let {
            viewModel.fetchTeamInfoAndMembers(it)
        }
    }

    fun getTeamType(): Int {
        teamId?.let {
            // With a team id, this returns the type stored by the latest collected state.
            return teamType!!
        }
        return 0
    }

    /**
     * 禁言状态接口  全体禁言与单独禁言 别看UI 看接口
     */
    private fun setMuteState() {
        // Only the value 1 turns mute on; null or any other value turns it off.
        if (mute == 1) {
            setTeamEstoppel(true)
        } else {
            setTeamEstoppel(false)
        }
    }

    /**
     * 刷新指定用户的群名片
     * @param account
     * @param teamNick
     */
    fun setMemberInfo(account: String, teamNick: String) {
        teamChatMsgMembersListView.updateMemberInfo(account, teamNick)
    }

    /**
     * Only one callback is held, so a later call replaces the earlier one.
     */
    fun setTeamLevelBack(callBack: OnTeamLevelCallBack) {
        this.callBack = callBack
    }

    override fun isTeamManager(): Boolean {
        return teamManager
    }

    interface OnTeamLevelCallBack {
        fun onTeamLevelCallBack(level: Int)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Every message is allowed here, with no check on mute or role.
     */
    override fun isAllowSendMessage(message: IMMessage): Boolean {
        return true
    }
}
