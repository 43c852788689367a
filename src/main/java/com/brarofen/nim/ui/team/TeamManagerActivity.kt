/*
 * Shows a team's administrators as a grid and lets the owner open a contact selector to add or
 * remove them. Launch extras supply the team id, owner flag, team type and admin limit, and
 * setUpView starts the first fetch through TeamManagerViewModel. observeState copies each emitted
 * list into mListData, which the adapter displays. For owners it appends placeholder items of
 * itemType 1 (add) and 2 (remove). Tapping a placeholder starts ContactSelectorActivity, and a
 * positive result triggers a refetch that flows back through the same state.
 */
package com.brarofen.nim.ui.team

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.brarofen.android.ui.base.BaseBindingActivity
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.toastShort
import com.brarofen.nim.databinding.NimActivityTeamNamagerBinding
import com.brarofen.nim.pop.ConfirmActionTeamPop
import com.brarofen.nim.ui.contactselector.ContactSelectorActivity
import com.brarofen.nim.ui.data.model.TeamMemberItem
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect

class TeamManagerActivity : BaseBindingActivity<NimActivityTeamNamagerBinding>() {

    /**
     * Grid column count; the default of 5 is replaced in init, before setUpView builds the layout
     * manager.
     */
    private var lingNum = 5
    private var teamId: String? = null
    lateinit var settingsTeamMembersAdapter: SettingsTeamMembersAdapter
    private val viewModel: TeamManagerViewModel by viewModels()
    var mListData: MutableList<TeamMemberItem> = mutableListOf()
    var isTeamOwner: Boolean = false
    private var teamType: Int = 0
    var currManagerCount: Int = 0 // 当前列表管理员数量
    private var addManagerNum = 0  // 最多可以添加admin个数

    init {
        // Integer division of the screen width minus 30dp by 70dp per cell, e.g. 1080px at 3x
        // density gives (1080 - 90) / 210 = 4 columns.
        lingNum = (DimensionUtil.screenWidth() - DimensionUtil.dp2px(30f)) / DimensionUtil.dp2px(70f)
    }

    override fun setUpView() {
        setToolbar(this, "群管理员")

        // teamId may be null; then no fetch happens here or after a selector result.
        teamId = intent.getStringExtra("team_id")
        isTeamOwner = intent.getBooleanExtra(
            "team_create", false
        )
        teamType = intent.getIntExtra("team_type", 0)
        addManagerNum = intent.getIntExtra("team_add_manager_num", 0)
        teamId?.let { viewModel.fetchTeamSendRedServer(it) }
        settingsTeamMembersAdapter = SettingsTeamMembersAdapter()
        // The adapter is given mListData itself, so observeState refills that list in place and
        // notifies rather than handing over a new list.
        settingsTeamMembersAdapter.setNewInstance(mListData)
        binding.recyclerview.layoutManager = GridLayoutManager(this, lingNum)
        binding.recyclerview.adapter = settingsTeamMembersAdapter
    }

    private lateinit var addOrRemoveTeamMamagerLauncher: ActivityResultLauncher<Intent>

    override fun setUpListener() {
        // Registered here rather than on click because the AndroidX result API requires
        // registration before the activity is started.
        addOrRemoveTeamMamagerLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it.resultCode == Activity.RESULT_OK && it.data != null) {
                    val addTeamManagerOrRemove =
                        it.data!!.getBooleanExtra("addTeamManagerOrRemove", false)
                    // Only a result flagged addTeamManagerOrRemove reloads the list; a cancel or
                    // any other result leaves it as is.
                    if (addTeamManagerOrRemove) {
                        teamId?.let { id -> viewModel.fetchTeamSendRedServer(id) }
                    }

                }
            }
        settingsTeamMembersAdapter.setOnItemClickListener { _, _, position ->
            val item = mListData[position]
            // Taps on anything other than the add (1) and remove (2) placeholders are ignored.
            if (item.itemType != 1 && item.itemType != 2) {
                return@setOnItemClickListener
            }
            // 点击了移除管理员 或者添加管理员
            if (item.itemType == 1) {
                // currManagerCount counts only the loaded entries, e.g. with a limit of 3 and 3
                // admins shown, the add tile shows the limit popup instead of opening the
                // selector.
                if (currManagerCount >= addManagerNum) {
                    val star = "最多只能添加${addManagerNum}个群管理员"
                    ConfirmActionTeamPop(this, star, "确定", false, cancelClick = {}, onConfirm = {}).showPopupWindow()
                    return@setOnItemClickListener
                }
            }
            val intent = Intent(this, ContactSelectorActivity::class.java)
            intent.putExtra(
                "team_id",
                teamId!!
            )
            intent.putExtra("team_type", teamType)
            // ACTION_PAGE tells the selector which mode to open: 3 for the add tile, 4 for the
            // remove tile.
            when (item.itemType) {
                1 -> {
                    intent.putExtra("ACTION_PAGE", 3)
                }
                else -> {
                    intent.putExtra("ACTION_PAGE", 4)
                }
            }
            addOrRemoveTeamMamagerLauncher.launch(intent)
        }
    }

    override fun observeState() {
        lifecycleScope.launch {
            // flowWithLifecycle collects only while the activity is at least started, and the
            // StateFlow hands over its latest state whenever collection restarts.
            viewModel.uiViewState.flowWithLifecycle(lifecycle).collect { state ->
                state.list?.let { list ->
                    mListData.clear()
                    if (list.isNotEmpty()) {
                        mListData.addAll(list)
                    }
                    // Counted before placeholders are appended, e.g. 3 admins for an owner give 5
                    // items but a count of 3.
                    currManagerCount = mListData.size
                    if (isTeamOwner) {
                        //1添加管理员itemType
                        mListData.add(TeamMemberItem("", "", "", 0, 0, 1, false, ""))
                        // The remove tile appears only when there is at least one admin to remove;
                        // non-owners get no placeholders at all.
                        if (list.isNotEmpty()) {
                            mListData.add(
                                TeamMemberItem(
                                    "",
                                    "",
                                    "",
                                    0,
                                    0,
                                    2,
                                    false, ""
                                )
                            )
                        }
                    }
                    settingsTeamMembersAdapter.notifyDataSetChanged()
                }
                binding.tvTeamDesp.text = state.content ?: ""
                state.toastString?.let {
                    toastShort(it)
                    // Clearing the message keeps the same toast from showing again when a later
                    // update carries it along or collection restarts.
                    viewModel.clearToastString()
                }
            }
        }
    }

}
