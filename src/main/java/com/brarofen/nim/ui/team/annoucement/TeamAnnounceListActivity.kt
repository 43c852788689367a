/*
 * Shows a team's announcements in a pull-to-refresh list and lets creators and managers create or
 * delete them. setUpView reads the team id, creator id and manager flag from the intent, finishing
 * at once if either id is missing, then registers the result launcher and asks the view model for
 * the first page. setUpListener routes refresh and load-more to getTeamAnnounceList, opens the set
 * screen on a tap and offers deletion on a long press. observeState applies each emitted UI state
 * and then clears the handled field in the view model. A successful delete is remembered and
 * reported to the caller from finish().
 */
package com.brarofen.nim.ui.team.annoucement

import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.brarofen.android.ui.base.BaseBindingActivity
import com.brarofen.android.uitl.KeyboardUtils
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.toastShort
import com.brarofen.nim.R
import com.brarofen.nim.databinding.ActivityTeamAnnounceListBinding
import com.brarofen.nim.pop.ConfirmActionTeamPop
import com.brarofen.nim.ui.data.model.TeamAnnounceListItemResp
import com.brarofen.nim.ui.redpacket.PageAction
import com.brarofen.nim.uikit.core.NimUIKitImpl
import java.io.Serializable
import kotlinx.coroutines.launch

/**
 * 群公告 列表
 */
class TeamAnnounceListActivity : BaseBindingActivity<ActivityTeamAnnounceListBinding>() {
    /**
     * Shared by the create button and the item tap; its callback reloads the first page only when
     * the child screen returns RESULT_OK with action "complete" or "deleted", so cancelled or
     * other results leave the list unchanged.
     */
    private lateinit var teamSetAnnouncementLauncher: ActivityResultLauncher<Intent>
    private var teamId: String? = null
    private var creatorId: String? = null
    private lateinit var teamAnnounceListAdapter: TeamAnnounceListAdapter
    private val viewModel: TeamAnnounceListViewModel by viewModels()
    /**
     * Read from the intent; it allows long-press deletion and, together with the view model's
     * leader flag, shows the create button.
     */
    private var isTeamManager = false
    /**
     * Set only when a delete succeeds, so finish() returns a result only if the list was changed
     * here.
     */
    private var teamAnnounceChanged = false

    override fun setUpView() {
        setToolbar(this, "群公告")
        teamId = intent.getStringExtra("team_id")
        creatorId = intent.getStringExtra("EXTRA_TEAM_CREATOR_ID")
        isTeamManager = intent.getBooleanExtra("is_team_manager", false)
        // Both ids are required, because later code uses teamId!! and compares the account with
        // creatorId.
        if (teamId == null || creatorId == null) {
            finish()
            return
        }

        KeyboardUtils.clickBlankArea2HideSoftInput(binding.root)
        teamSetAnnouncementLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                val data = result.data
                if (result.resultCode == RESULT_OK && data != null) {
                    val action =
                        data.getStringExtra("TEAM_ANNOUNCE_SET_ACTION")
                    if ("complete" == action || "deleted" == action) {
                        // 刷新
                        viewModel.getTeamAnnounceList(teamId!!, PageAction.Refresh)
                    }
                }
            }
        teamAnnounceListAdapter = TeamAnnounceListAdapter()
        binding.rvAnnounces.adapter = teamAnnounceListAdapter
        // Uses Refresh so the observer replaces the adapter data instead of appending to it.
        viewModel.getTeamAnnounceList(teamId!!, PageAction.Refresh)
    }

    /**
     * 创建群公告
     */
    private fun createTeamAnnounce() {
        val intent = Intent(this, TeamAnnounceSetActivity::class.java)
        intent.putExtra("team_id", teamId)
        // The leader flag is read from the view model when the screen is opened, not when the list
        // was loaded.
        intent.putExtra("is_team_leader", viewModel.isTeamLeader())
        intent.putExtra("team_announce_action", "CREATE_ACTION")
        teamSetAnnouncementLauncher.launch(intent)
    }

    override fun setUpListener() {
        binding.smartRefresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel.getTeamAnnounceList(teamId!!, PageAction.Refresh)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                viewModel.getTeamAnnounceList(teamId!!, PageAction.LoadMore)
            }
        })

        teamAnnounceListAdapter.setOnItemClickListener { adapter, _, position ->
            // 点击 item 预览群公告
            val item = adapter.getItemOrNull(position)
            if (item !is TeamAnnounceListItemResp) {
                return@setOnItemClickListener
            }
            val intent = Intent(this, TeamAnnounceSetActivity::class.java)
            intent.putExtra("team_id", teamId)
            intent.putExtra("is_team_leader", viewModel.isTeamLeader())
            // Passes the item's announcement parts as a Serializable extra, so the set screen
            // receives the content without loading it again.
            intent.putExtra("team_announce_content", item.announcement as Serializable?)
            intent.putExtra("team_announce_id", item.id)
            intent.putExtra("team_announce_action", "LOOKUP_ACTION")
            teamSetAnnouncementLauncher.launch(intent)
        }
        // Returns true when it shows the delete prompt and false otherwise, so a user without
        // rights gets no prompt.
        teamAnnounceListAdapter.setOnItemLongClickListener { adapter, _, position ->
            val item = adapter.getItemOrNull(position)
            if (item !is TeamAnnounceListItemResp) {
                return@setOnItemLongClickListener false
            }

            // A null account always denies. Otherwise the account must equal the creator id from
            // the intent, or the user must be a manager.
            if (NimUIKitImpl.getAccount() != null && (NimUIKitImpl.getAccount() == creatorId || isTeamManager)) {
                //创建者或管理员长按可删除群公告
                ConfirmActionTeamPop(
                    this,
                    "确认删除？",
                    "确认",
                    onConfirm = {
                        item.id?.let { viewModel.deleteTeamAnnounce(position, it) }
                    }).showPopupWindow()
                return@setOnItemLongClickListener true
            }
            return@setOnItemLongClickListener false
        }
    }

    override fun observeState() {
        lifecycleScope.launch {
            // flowWithLifecycle collects only while the activity is at least STARTED. Each branch
            // below clears its field in the view model, so a state that is emitted again after a
            // restart does not repeat a toast, reload or removal.
            viewModel.uiViewState.flowWithLifecycle(
                this@TeamAnnounceListActivity.lifecycle
            )
                .collect {
                    it.run {
                        if (toastString != null) {
                            toastShort(it.toastString)
                            // A failed refresh sends only the toast, so the list on screen stays.
                            binding.smartRefresh.finishRefresh()
                            viewModel.clearToastString()
                        }

                        if (it.isRefreshing) {
                            // A refresh replaces all rows with announceList.
                            teamAnnounceListAdapter.setList(it.announceList)
                            binding.smartRefresh.finishRefresh()
                            viewModel.clearIsRefreshing()
                        }

                        if (it.isLoadMore) {
                            // Load-more appends announceList after the existing rows rather than
                            // replacing them.
                            teamAnnounceListAdapter.addData(it.announceList)
                            binding.smartRefresh.finishLoadMore()
                            viewModel.clearIsLoadMore()
                        }

                        if (it.deleteAnnounceSuccess != null) {
                            teamAnnounceChanged = true
                            // Removes by the position held since the long press. For example,
                            // confirming on the third row removes index 2.
                            teamAnnounceListAdapter.removeAt(it.deleteAnnounceSuccess!!.deleteAdapterPosition)
                            viewModel.clearDeleteAnnounceSuccess()
                        }

                        // The empty view also turns load-more off. Any later non-empty state turns
                        // it back on and shows the list again.
                        if (it.isShowEmptyLayout) {
                            binding.emptyStatusView.showEmptyDataView()
                            binding.rvAnnounces.visibility = View.GONE
                            binding.smartRefresh.setEnableLoadMore(false)
                        } else {
                            binding.smartRefresh.setEnableLoadMore(true)
                            binding.emptyStatusView.hideEmptyDataView()
                            binding.rvAnnounces.visibility = View.VISIBLE
                        }

                        // Runs on every matching emission and sets the same "创建" action again each
                        // time, so repeated states do not add extra buttons.
                        if (it.isTeamLeader || isTeamManager) {
                            updateToolbar {
                                rightText(
                                    "创建",
                                    ResUtil.getColor(R.color.nim_bg_ff6691),
                                    true
                                ) { _ ->
                                    createTeamAnnounce()
                                }
                            }
                        }
                    }

                }
        }
    }


    override fun finish() {
        // Sets the result before super.finish() so the caller can see it. Without a delete, no
        // result is set here.
        if (teamAnnounceChanged) {
            val data = Intent()
            data.putExtra("teamAnnounceChanged", true)
            setResult(RESULT_OK, data)
        }
        super.finish()
    }
}
