/*
 * Shows and edits the settings of one chat group: the member grid, group name, the user's nickname
 * in the group, the announcement, and the pin, do-not-disturb and mute-all switches. setUpView
 * reads the Team and display flags from the intent, sets role-based visibility and registers
 * result launchers. The click handlers in setUpListener open other screens through those
 * launchers, and each successful result calls viewModel.fetchTeamInfoSetting again. observeState
 * renders each new uiViewState and overwrites the role fields (teamType, isTeamManager,
 * isTeamLeader, addManagerNum) that the click handlers read. Switch changes go through
 * onCheckedChanged, which locks a switch until its network call answers and flips it back on
 * failure.
 */
package com.brarofen.nim.ui.team

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.CompoundButton
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.team.TeamService
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum
import com.netease.nimlib.sdk.team.model.Team
import com.brarofen.android.base.AppManager
import com.brarofen.android.ui.base.BaseBindingActivity
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.toastShort
import com.brarofen.android.widget.SwitchButton
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.nim.R
import com.brarofen.nim.activity.NimSettingChatBgActivity
import com.brarofen.yuewan.entity.ErrorMsgBean
import com.brarofen.nim.bean.ImEvenTagBean
import com.brarofen.nim.databinding.ActivityTeamSettingsBinding
import com.brarofen.nim.pop.ConfirmActionTeamPop
import com.brarofen.nim.search.SearchSessionActivity
import com.brarofen.nim.search.SearchType
import com.brarofen.nim.service.BrarofenImService
import com.brarofen.nim.ui.contactselector.ContactSelectorActivity
import com.brarofen.nim.ui.data.model.TeamMemberItem
import com.brarofen.nim.ui.leyuanapp.NimLySettingChatBgActivity
import com.brarofen.nim.ui.team.annoucement.TeamAnnounceListActivity
import com.brarofen.nim.ui.team.modify.ModifyTeamInfoActivity
import com.brarofen.nim.ui.team.teamfile.TeamFileActivity
import com.brarofen.nim.uikit.core.NimUIKitImpl
import com.brarofen.nim.utils.ARouterUtil
import com.brarofen.nim.utils.ModelImUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * The activity is also the switches' change listener, so the three switches share one callback and
 * are told apart by reference identity.
 */
class TeamSettingsActivity : BaseBindingActivity<ActivityTeamSettingsBinding>(),
    CompoundButton.OnCheckedChangeListener {

    /**
     * The view model is scoped to this activity. It owns the team state flows that observeState
     * collects and the calls that fetch and change team data.
     */
    private val viewModel: TeamSettingsViewModel by viewModels()
    /**
     * Comes from the "in_top" extra and is only used to set the pin switch's first state. Later
     * toggles do not update it.
     */
    private var inTop = false
    private var isNoDisturb = false
    /**
     * Assigned in setUpView and used by setUpListener and the state collector, so those must run
     * after setUpView.
     */
    lateinit var settingsTeamMembersAdapter: SettingsTeamMembersAdapter

    private var teamInfo: Team? = null

    /**
     * Colour resources used as the switch background: the first for checked, the second for
     * unchecked.
     */
    private var successDrawable = R.color.nim_bg_34C759
    private var failDrawable = R.color.nim_bg_e9e9e9
    /**
     * Taken from each state emission and passed unchanged to TeamManagerActivity.
     */
    var addManagerNum = 0 // 管理员可添加数量
    /**
     * Replaced in init by the number of 70dp cells that fit across the screen. It is the grid span
     * and sets the three-row member limit.
     */
    var lingNum = 5 // 一行成员数量
    var isTeamLeader = false // 是否是群主
    var isTeamManager = false // 是否是群管理
    /**
     * Starts from the "team_type" extra and is overwritten from state. Values 1 to 4 count as
     * official in isTwOfficialTeam, and 0 hides the group-file entry.
     */
    var teamType = 0 // 群类型

    /**
     * These launchers are assigned in setUpView. Launching one before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var teamLeaderAddTeamMembers: ActivityResultLauncher<Intent>
    private lateinit var teamLeaderRemoveTeamMembers: ActivityResultLauncher<Intent>
    private lateinit var teamSetAnnouncementLauncher: ActivityResultLauncher<Intent>
    private lateinit var teamLeaderModifyTeamName: ActivityResultLauncher<Intent>
    private lateinit var teamLeaderModifyTeamInMyName: ActivityResultLauncher<Intent>

    init {
        // Uses integer division. For example, with a 1080px screen at 3x density: (1080 - 90) /
        // 210 = 990 / 210 = 4 columns. This runs at construction, before any view exists.
        lingNum = (DimensionUtil.screenWidth() - DimensionUtil.dp2px(30F)) /
            DimensionUtil.dp2px(70F)
    }

    override fun setUpView() {
        setToolbar("聊天设置")
        // The Team arrives as a Serializable extra under "team_info". The view model receives its
        // name so the rename screen has a value before the first fetch returns.
        teamInfo = intent.getSerializableExtra("team_info") as Team
        teamType = intent.getIntExtra("team_type", 0)
        if (teamInfo == null) {
            finish()
            return
        }
        viewModel.setCurTeamName(teamInfo?.name)
        settingsTeamMembersAdapter = SettingsTeamMembersAdapter()

        binding.run {
            // Role checks in this screen compare the team creator with the logged-in account. For
            // the creator, the mute-all row is shown, and the manage row is shown only when the
            // intent's team type is official.
            if (teamInfo!!.creator == NimUIKitImpl.getAccount()) {
                // 当前登录账户是群主，可以显示全员禁言设置
                btnQuitTeam.text = "解散该群"
                btnQuitTeam.visibility = View.GONE
                rlTeamEstoppel.visibility = View.VISIBLE
                rlTeamManage.visibility = if (isTwOfficialTeam()) View.VISIBLE else View.GONE
            } else {
                btnQuitTeam.text = "退出该群"
                rlTeamEstoppel.visibility = View.GONE
                rlTeamManage.visibility = View.GONE
            }
            // The span equals lingNum, so a full row matches the per-row count used when trimming
            // the member list.
            rvTeamMembers.layoutManager = GridLayoutManager(this@TeamSettingsActivity, lingNum)
            rvTeamMembers.adapter = settingsTeamMembersAdapter
        }

        // Starts the first settings fetch and applies the intent's pin and do-not-disturb flags
        // and the team's isAllMute to the switches. The change listener is attached later in
        // setUpListener, so if that order holds, these first values send no requests.
        teamInfo?.let {
            viewModel.fetchTeamInfoSetting(it.id)
            inTop = intent.getBooleanExtra("in_top", false)
            isNoDisturb = intent.getBooleanExtra("is_no_disturb", false)
            changeSwitchButtonState(binding.switchButtonTop, inTop)
            changeSwitchButtonState(binding.switchButtonDisturb, isNoDisturb)
            changeSwitchButtonState(binding.switchButtonTeamEstoppel, it.isAllMute)
        }


        // On success the returned "removeAfterMembers" list replaces the view model's members, and
        // the team settings are fetched again to refresh counts and roles.
        teamLeaderRemoveTeamMembers =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it.resultCode == Activity.RESULT_OK && it.data != null) {
                    val removeAfterMembers =
                        it.data!!.getParcelableArrayListExtra<TeamMemberItem>("removeAfterMembers")
                    viewModel.updateMembers(removeAfterMembers)
                    teamInfo?.id?.let { teamId ->
                        viewModel.fetchTeamInfoSetting(
                            teamId
                        )
                    }
                }
            }

        // Same flow as removal, but reads the "addAfterMembers" extra.
        teamLeaderAddTeamMembers =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it.resultCode == Activity.RESULT_OK && it.data != null) {
                    val addAfterMembers =
                        it.data!!.getParcelableArrayListExtra<TeamMemberItem>("addAfterMembers")
                    viewModel.updateMembers(addAfterMembers)
                    teamInfo?.id?.let { teamId ->
                        viewModel.fetchTeamInfoSetting(
                            teamId
                        )
                    }
                }
            }

        // Refetches only when the result carries "teamAnnounceChanged" = true. The team-manage row
        // also launches through this launcher, so its results follow the same rule.
        teamSetAnnouncementLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it.resultCode == Activity.RESULT_OK && it.data != null) {
                    if (it.data?.getBooleanExtra("teamAnnounceChanged", false) == true) {
                        teamInfo?.let { info ->
                            viewModel.fetchTeamInfoSetting(info.id)
                        }
                    }
                }
            }

        teamLeaderModifyTeamName =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                // Needs both RESULT_OK and non-null data before refetching the team name.
                if (it.resultCode == Activity.RESULT_OK && it.data != null) {// 刷新群信息
                    teamInfo?.let { info ->
                        viewModel.fetchTeamInfoSetting(info.id)
                    }
                }
            }
        teamLeaderModifyTeamInMyName =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                // Unlike the other launchers, this one refetches on RESULT_OK even when no data
                // intent is returned.
                if (it.resultCode == Activity.RESULT_OK) { // 刷新群信息
                    teamInfo?.let { info ->
                        viewModel.fetchTeamInfoSetting(info.id)
                    }
                }
            }
    }

    /**
     * True exactly for types 1, 2, 3 and 4. This controls whether the manage and mute-all rows
     * appear.
     */
    fun isTwOfficialTeam() =
        teamType == 1 || teamType == 2 || teamType == 3 || teamType == 4

    override fun setUpListener() {
        // Registers the team change listener for this team id before any click handling is wired.
        teamInfo?.let {
            viewModel.registerTeamChangeListener(it.id)
        }
        // Only the special cells react to taps: itemType 1 opens the contact selector in add mode
        // (ACTION_PAGE 1), and itemType 2 opens it in remove mode (ACTION_PAGE 2). Ordinary member
        // cells do nothing.
        settingsTeamMembersAdapter.setOnItemClickListener { adapter, _, position ->
            (adapter.getItemOrNull(position) as? TeamMemberItem)?.let {
                if (it.itemType == 1) {
                    // 添加成员
                    val intent = Intent(this, ContactSelectorActivity::class.java)
                    intent.putExtra("ACTION_PAGE", 1)
                    intent.putExtra("team_id", teamInfo!!.id)
                    intent.putExtra("team_type", teamType)
                    teamLeaderAddTeamMembers.launch(intent)
                } else if (it.itemType == 2) {
                    // 移除成员
                    val intent = Intent(this, ContactSelectorActivity::class.java)
                    intent.putExtra("team_id", teamInfo!!.id)
                    intent.putExtra("team_type", teamType)
                    intent.putExtra("ACTION_PAGE", 2)
                    teamLeaderRemoveTeamMembers.launch(intent)
                }

            }
        }
        binding.rlTeamName.setOnClickListener {
            // Renaming is allowed for the creator or a manager. isTeamManager reflects the latest
            // state emission, so before the first fetch returns, a manager who is not the creator
            // gets the notice popup.
            if (teamInfo?.creator != NimUIKitImpl.getAccount() && !isTeamManager) {
                ConfirmActionTeamPop(
                    this@TeamSettingsActivity,
                    "仅群主可修改群名称",
                    "我知道了",
                    false,
                ).showPopupWindow()
                return@setOnClickListener
            }
            val intent = Intent(this, ModifyTeamInfoActivity::class.java)
            intent.putExtra("team_id", teamInfo!!.id)
            // The current name comes from the view model, not teamInfo, so a rename made earlier
            // on this screen is what gets passed on.
            intent.putExtra("team_name", viewModel.getCurTeamName())
            intent.putExtra("team_modify_info", 0)
            intent.putExtra(
                "team_modify_info_avatar",
                NimUIKitImpl.getUserInfoProvider().getUserInfo(NimUIKitImpl.getAccount()).avatar
            )
            teamLeaderModifyTeamName.launch(intent)
        }
        binding.rlInTeamMyName.setOnClickListener {
            // Mode 1 of ModifyTeamInfoActivity edits the user's nickname in the group, seeded from
            // the view model's current value.
            val intent = Intent(this, ModifyTeamInfoActivity::class.java)
            intent.putExtra("team_id", teamInfo!!.id)
            intent.putExtra("team_in_my_name", viewModel.getCurTeamInMyName())
            intent.putExtra("team_modify_info", 1)
            intent.putExtra(
                "team_modify_info_avatar",
                NimUIKitImpl.getUserInfoProvider().getUserInfo(NimUIKitImpl.getAccount())?.avatar
            )
            teamLeaderModifyTeamInMyName.launch(intent)
        }
        binding.rlTeamAnnouncement.setOnClickListener {
            // The announcement list receives the creator id and the manager flag so it can decide
            // who may edit.
            teamInfo?.let { team ->
                // 跳转群公告列表页
                val intent = Intent(this, TeamAnnounceListActivity::class.java)
                intent.putExtra("team_id", team.id)
                intent.putExtra("EXTRA_TEAM_CREATOR_ID", team.creator)
                intent.putExtra("is_team_manager", isTeamManager)
                teamSetAnnouncementLauncher.launch(intent)
            }
        }
        binding.rlTeamManage.setOnClickListener {
            // The manage screen receives whether the current account is the creator, the team type
            // and how many managers can still be added.
            teamInfo?.let { team ->
                // 跳转群管理页面
                val intent = Intent(this, TeamManagerActivity::class.java)
                intent.putExtra("team_id", team.id)
                intent.putExtra("team_create", team.creator == NimUIKitImpl.getAccount())
                intent.putExtra("team_type", teamType)
                intent.putExtra("team_add_manager_num", addManagerNum)
                teamSetAnnouncementLauncher.launch(intent)
            }
        }
        binding.btnQuitTeam.setOnClickListener {
            // The creator sees the disband text and everyone else the exit text. The quit request
            // runs from the popup's cancelClick callback, with the creator and current account
            // passed so the view model can tell which case applies.
            ConfirmActionTeamPop(
                this@TeamSettingsActivity,
                if (teamInfo!!.creator == NimUIKitImpl.getAccount()) {
                    ResUtil.getResString(R.string.nim_confirm_disband_team)
                } else {
                    ResUtil.getResString(R.string.nim_confirm_exit_team)
                },
                "确定",
                cancelClick = {
                    viewModel.quitTeam(
                        teamInfo!!.id,
                        teamInfo!!.creator,
                        NimUIKitImpl.getAccount()
                    )
                }
            ).showPopupWindow()
        }
        // All three switches report to onCheckedChanged on this activity.
        binding.switchButtonTop.setOnCheckedChangeListener(this@TeamSettingsActivity)
        binding.switchButtonDisturb.setOnCheckedChangeListener(this@TeamSettingsActivity)
        binding.switchButtonTeamEstoppel.setOnCheckedChangeListener(this@TeamSettingsActivity)
        binding.flReport.setOnClickListener {
            // The team id is parsed to a Long room id for the report screen. A non-numeric id, or
            // any failure from the chat room service, is caught and the tap then does nothing.
            try {
                if (ARouterUtil.navigationChatRoomService() != null) {
                    teamInfo?.id?.let { teamId ->
                        val roomId = teamId.toLong()
                        val chatRoomService = ARouterUtil.navigationChatRoomService()
                        chatRoomService.startReportActivity(roomId, 0, teamInfo?.name)
                    }
                }
            } catch (ex: Exception) {
            }
        }
        binding.rlSetChatBg.setOnClickListener {
            // ModelImUtils.isLeYuan() picks which background-settings screen opens. Both receive
            // the team id as "account" and SessionTypeEnum.Team as the type.
            if (ModelImUtils.isLeYuan()) {
                startActivity(
                    Intent(this, NimLySettingChatBgActivity::class.java).apply {
                        putExtra("account", teamInfo!!.id)
                        putExtra("type", SessionTypeEnum.Team)
                    }
                )
            } else {
                startActivity(
                    Intent(this, NimSettingChatBgActivity::class.java).apply {
                        putExtra("account", teamInfo!!.id)
                        putExtra("type", SessionTypeEnum.Team)
                    }
                )
            }

        }
        // Opens the full member list with the member count, the creator and manager flags, and the
        // team type.
        binding.tvShowMore.setOnClickListener {
            startActivity(
                Intent(this, AllTeamMemberActivity::class.java).apply {
                    putExtra("team_id", teamInfo!!.id)
                    putExtra("team_member_count", teamInfo!!.memberCount)
                    putExtra(
                        "team_create",
                        teamInfo!!.creator == NimUIKitImpl.getAccount()
                    )
                    putExtra("is_team_manager", isTeamManager)
                    putExtra("team_type", teamType)
                })
        }

        binding.rlSearchChatRecords.setOnClickListener {
            startActivity(
                Intent(
                    this,
                    SearchSessionActivity::class.java
                ).apply {
                    putExtra("SESSION_ID", teamInfo?.id)
                    // The search type is passed as the enum's ordinal, not its name.
                    putExtra("SEARCH_TYPE", SearchType.TEAM.ordinal)
                })
        }

        binding.clTeamFile.setOnClickListener {
            startActivity(
                Intent(this, TeamFileActivity::class.java).apply {
                    putExtra("SESSION_ID", teamInfo?.id)
                    // The file screen gets management rights when the user is a manager or the
                    // group leader.
                    putExtra("IS_MANAGER_OR_OWNER", isTeamManager || isTeamLeader)
                }
            )
        }
    }

    override fun observeState() {
        // Renders every state emission. flowWithLifecycle stops collection while the activity is
        // below STARTED and resumes it afterwards.
        lifecycleScope.launch {
            viewModel.uiViewState.flowWithLifecycle(lifecycle).collect {
                // Empty names do not overwrite the view, so the last shown name stays in place.
                if (it.teamName.isNotEmpty()) {
                    binding.tvTeamName.text = it.teamName
                }
                if (!it.myTeamNickName.isNullOrEmpty()) {
                    binding.tvInTeamMyNickName.text = it.myTeamNickName
                }
                teamType = it.type
                isTeamManager = it.is_manager == 1
                // A manager state can only reveal the mute-all and manage rows for official types.
                // It never hides rows that setUpView showed for the creator.
                if (isTeamManager) {
                    binding.rlTeamEstoppel.visibility = if (isTwOfficialTeam()) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    binding.rlTeamManage.visibility = if (isTwOfficialTeam()) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }
                addManagerNum = it.add_manager_num
                isTeamLeader = it.isTeamLeader
                // The quit button is made visible only for a leader of a type-0 team.
                if (isTeamLeader) {
                    if (teamType == 0) {
                        binding.btnQuitTeam.visibility = View.VISIBLE
                    }
                }
                if (it.teamMembers.isNotEmpty()) {
                    // Ordinary members see at most three rows and no add or remove cells. For
                    // example, with 4 columns the limit is 12: 20 members shows 12 with "show
                    // more", and exactly 12 shows all 12 and still shows "show more" because the
                    // test is >=.
                    if (!it.isTeamLeader && !isTeamManager) {
                        // 非管理员和群主：最多显示3行成员，不带操作格子
                        val tempCount = lingNum * 3
                        val realCount = if (tempCount > it.teamMembers.size) {
                            it.teamMembers.size
                        } else {
                            tempCount
                        }
                        settingsTeamMembersAdapter.setNewData(
                            it.teamMembers.toMutableList().subList(
                                0, realCount
                            ), false, false
                        )
                        if (it.teamMembers.size >= tempCount) {
                            // 成员达到显示上限，需要有查看更多入口
                            binding.tvShowMore.visibility = View.VISIBLE
                        } else {
                            binding.tvShowMore.visibility = View.GONE
                        }
                    } else {
                        // 管理员和群主：最多显示3行，末尾预留操作格子
                        val tempCount = lingNum * 3
                        var haveReduce = false
                        val maxCount = if (teamType == 1 || teamType == 2 ||
                            teamType == 3 || isTeamManager
                        ) {
                            haveReduce = true
                            tempCount - 1
                        } else {
                            tempCount - 2
                        }
                        val realCount = if (maxCount > it.teamMembers.size) {
                            it.teamMembers.size
                        } else {
                            maxCount
                        }
                        settingsTeamMembersAdapter.setNewData(
                            it.teamMembers.toMutableList().subList(
                                0, realCount
                            ), true, haveReduce
                        )
                        if (it.teamMembers.size >= maxCount) {
                            // 成员达到显示上限，需要有查看更多入口
                            binding.tvShowMore.visibility = View.VISIBLE
                        } else {
                            binding.tvShowMore.visibility = View.GONE
                        }
                    }
                }
                // A non-empty announcement replaces the placeholder text. A null or empty
                // announcement shows the placeholder again.
                if (it.announcement?.isNotEmpty() == true) {
                    binding.tvTeamAnnounce.visibility = View.GONE
                    binding.tvTeamAnnounceContent.visibility = View.VISIBLE
                    binding.tvTeamAnnounceContent.text = it.announcement
                } else {
                    binding.tvTeamAnnounce.visibility = View.VISIBLE
                    binding.tvTeamAnnounceContent.visibility = View.GONE
                }
                // 群类型为 0 时隐藏群文件入口
                binding.clTeamFile.visibility = if (teamType != 0) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                // The toast is cleared right after showing so a later re-emission of the same
                // state does not show it again.
                if (it.toastString != null) {
                    toastShort(it.toastString)
                    viewModel.clearToast()
                }
            }
        }
        lifecycleScope.launch {
            // Only distinct member counts reach the title, and a count of 0 leaves the previous
            // title in place.
            viewModel.uiViewState.flowWithLifecycle(lifecycle)
                .map { ts -> ts.teamMemberCount }.distinctUntilChanged()
                .collect {
                    if (it != 0) {
                        updateToolbar {
                            title = "聊天设置（$it）"
                        }
                    }
                }
        }
        lifecycleScope.launch {
            // After leaving the group, both this screen and TeamMessageActivity are closed through
            // AppManager.
            viewModel.quitedTeamMember.flowWithLifecycle(lifecycle).collect {
                if (it) {
                    AppManager.getAppManager().killActivity(
                        this@TeamSettingsActivity::class.java,
                        TeamMessageActivity::class.java
                    )
                }
            }
        }
        lifecycleScope.launch {
            // When the team is dismissed, only this screen is finished.
            viewModel.dismissedTeam.flowWithLifecycle(lifecycle).collect {
                if (it) {
                    finish()
                }
            }
        }
    }

    /**
     * Sets the background colour to match the checked state. It is used for the first display and
     * to roll back a switch after a failed request.
     */
    private fun changeSwitchButtonState(switchButton: SwitchButton, checkEd: Boolean) {
        switchButton.setBackColorRes(if (checkEd) successDrawable else failDrawable)
        switchButton.isChecked = checkEd
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // The pin switch only recolours itself and posts an ImEvenTagBean with "setTagOrCancel"
        // and the team id on EventBus. It is never disabled and never rolled back here.
        if (buttonView === binding.switchButtonTop) {
            binding.switchButtonTop.setBackColorRes(if (isChecked) successDrawable else failDrawable)

            val or = ImEvenTagBean()
            or.messageStr = "setTagOrCancel"
            or.value2 = teamInfo?.id
            EventBus.getDefault().post(or)
        } else if (buttonView === binding.switchButtonDisturb) {
            // The switch is disabled while its request is in flight, and any change event arriving
            // while it is disabled is dropped. That includes the rollback made in the failure
            // handlers, which runs before the switch is enabled again, so a rollback sends no new
            // request.
            if (binding.switchButtonDisturb.isEnabled) {
                binding.switchButtonDisturb.isEnabled = false
                binding.switchButtonDisturb.setBackColorRes(if (isChecked) successDrawable else failDrawable)
                setImDisturb(isChecked)
            }
        } else if (buttonView === binding.switchButtonTeamEstoppel) {
            if (binding.switchButtonTeamEstoppel.isEnabled) {
                binding.switchButtonTeamEstoppel.isEnabled = false
                binding.switchButtonTeamEstoppel.setBackColorRes(if (isChecked) successDrawable else failDrawable)
                setImEstoppel(isChecked)
            }
        }
    }

    /**
     * Checked maps to TeamMessageNotifyTypeEnum.Mute and unchecked to All for this team. The NIM
     * callback then shows a toast and enables the switch again.
     */
    private fun setImDisturb(bChecked: Boolean) {
        val mTeamService = NIMClient.getService(TeamService::class.java)
        mTeamService.muteTeam(
            teamInfo?.id, if (bChecked) TeamMessageNotifyTypeEnum.Mute else TeamMessageNotifyTypeEnum.All
        )
            .setCallback(object : RequestCallback<Void?> {
                override fun onSuccess(param: Void?) {
                    // Once the activity is finishing, the callback touches no views and the switch
                    // stays disabled.
                    if (isFinishing) {
                        return
                    }
                    if (bChecked) {
                        BaseToastUtils.getInstance().showToast("免打扰开启")
                    } else {
                        BaseToastUtils.getInstance().showToast("免打扰关闭")
                    }
                    binding.switchButtonDisturb.isEnabled = true
                }

                override fun onFailed(code: Int) {
                    if (isFinishing) {
                        return
                    }
                    BaseToastUtils.getInstance().showToast("免打扰设置失败")
                    // On failure the switch returns to the opposite of the requested state before
                    // being enabled again.
                    changeSwitchButtonState(binding.switchButtonDisturb, !bChecked)
                    binding.switchButtonDisturb.isEnabled = true
                }

                // Exceptions are handled the same way as failures: a toast, a rollback and the
                // switch enabled again.
                override fun onException(exception: Throwable?) {
                    if (isFinishing) {
                        return
                    }
                    BaseToastUtils.getInstance().showToast("免打扰设置失败")
                    changeSwitchButtonState(binding.switchButtonDisturb, !bChecked)
                    binding.switchButtonDisturb.isEnabled = true
                }
            })
    }

    private fun setImEstoppel(bChecked: Boolean) {
        // Sends mute-all to the app's own backend as 1 or 0. The request runs on the io scheduler
        // and its result is delivered on the main thread.
        val mCommonService =
            CommonServiceFactory.getInstance().createCommonService(BrarofenImService::class.java)
        mCommonService.setGroupDisableSendMsg(teamInfo?.id, if (bChecked) 1 else 0)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<ErrorMsgBean>() {
                override fun onNext(errorBean: ErrorMsgBean) {
                    super.onNext(errorBean)
                    if (isFinishing) {
                        return
                    }
                    // error == 0 means success. Any other code rolls the switch back and shows the
                    // server's error_msg, or a generic message when that is empty.
                    if (errorBean.error == 0) {
                        if (bChecked) {
                            BaseToastUtils.getInstance().showToast("群禁言开启")
                        } else {
                            BaseToastUtils.getInstance().showToast("群禁言关闭")
                        }
                    } else {
                        changeSwitchButtonState(binding.switchButtonTeamEstoppel, !bChecked)
                        BaseToastUtils.getInstance()
                            .showToast(if (!TextUtils.isEmpty(errorBean.error_msg)) errorBean.error_msg else "设置失败")
                    }
                    // The switch is enabled again after both success and a server-side error.
                    binding.switchButtonTeamEstoppel.isEnabled = true
                }

                override fun onError(e: Throwable) {
                    // Network or parsing errors roll back the switch the same way as a non-zero
                    // error code, but with a fixed message.
                    super.onError(e)
                    if (isFinishing) {
                        return
                    }
                    BaseToastUtils.getInstance().showToast("群禁言设置失败")
                    changeSwitchButtonState(binding.switchButtonTeamEstoppel, !bChecked)
                    binding.switchButtonTeamEstoppel.isEnabled = true
                }
            })
    }

    // 网易禁言
    private fun setImEstoppelBySdk(bChecked: Boolean) {
        // Does the same through the NIM SDK's muteAllTeamMember instead of the backend, with the
        // same toast, rollback and re-enable handling.
        val mTeamService = NIMClient.getService(TeamService::class.java)
        mTeamService.muteAllTeamMember(teamInfo?.id, bChecked)
            .setCallback(object : RequestCallback<Void?> {
                override fun onSuccess(param: Void?) {
                    if (isFinishing) {
                        return
                    }
                    if (bChecked) {
                        BaseToastUtils.getInstance().showToast("群禁言开启")
                    } else {
                        BaseToastUtils.getInstance().showToast("群禁言关闭")
                    }
                    binding.switchButtonTeamEstoppel.isEnabled = true
                }

                override fun onFailed(code: Int) {
                    if (isFinishing) {
                        return
                    }
                    // A failure code from the SDK rolls the switch back to the opposite of the
                    // requested state before enabling it again.
                    BaseToastUtils.getInstance().showToast("群禁言设置失败")
                    changeSwitchButtonState(binding.switchButtonTeamEstoppel, !bChecked)
                    binding.switchButtonTeamEstoppel.isEnabled = true
                }

                // SDK exceptions get the same rollback and re-enable as failure codes.
                override fun onException(exception: Throwable?) {
                    if (isFinishing) {
                        return
                    }
                    BaseToastUtils.getInstance().showToast("群禁言设置失败")
                    changeSwitchButtonState(binding.switchButtonTeamEstoppel, !bChecked)
                    binding.switchButtonTeamEstoppel.isEnabled = true
                }
            })
    }

}
