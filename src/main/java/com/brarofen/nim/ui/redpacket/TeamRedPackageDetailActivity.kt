/*
 * Shows one red packet's detail. The screen reads a trade identifier from its launch intent, asks
 * the view model for the first page, and then renders each state it emits. The header views are
 * overwritten on every emission, while the record list is either replaced or extended according to
 * the state's page action. setUpListener uses the adapter that setUpView creates, so setUpView has
 * to run first.
 */
package com.brarofen.nim.ui.redpacket

import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.gyf.immersionbar.ImmersionBar
import com.brarofen.android.ui.base.BaseBindingActivity
import com.brarofen.android.uitl.loadCropCircleImg
import com.brarofen.nim.databinding.ActivityTeamRedPackageDeatilBinding
import com.brarofen.nim.ui.adapter.RedPacketDetailItemAdapter
import com.brarofen.nim.ui.data.model.RedPacketDetailItem
import kotlinx.coroutines.launch

class TeamRedPackageDetailActivity : BaseBindingActivity<ActivityTeamRedPackageDeatilBinding>() {

    private val viewModel: TeamRedPackageDetailViewModel by viewModels()
    lateinit var redPacketItemAdapter: RedPacketDetailItemAdapter
    private var teamId: String? = null
    private var tradeOn: String? = null


    override fun setUpView() {
        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .navigationBarEnable(false)
            .init()
        // Either extra may be absent. Without the trade identifier no request is made, and the
        // screen only renders the default state.
        teamId = intent.getStringExtra("team_id")
        tradeOn = intent.getStringExtra("team_red_package_trade_on")
        // The adapter is created here rather than at declaration, and because the field is
        // lateinit, any access before this line throws.
        redPacketItemAdapter = RedPacketDetailItemAdapter()
        with(binding) {
            rvTeamMembers.adapter = redPacketItemAdapter
        }
        tradeOn?.let {
            viewModel.getRedPacketDetail(it, PageAction.Refresh)
        }
    }

    override fun setUpListener() {
        redPacketItemAdapter.setOnItemClickListener { adapter, _, position ->
            val groupMember = adapter.getItemOrNull(position)
            if (groupMember !is RedPacketDetailItem) {
                return@setOnItemClickListener
            }
        }
        with(binding) {
            ivBack.setOnClickListener {
                finish()
            }
        }
    }

    override fun observeState() {
        // flowWithLifecycle stops collecting when the lifecycle drops below STARTED and resumes
        // when it returns, so views are only updated while the screen is visible.
        lifecycleScope.launch {
            viewModel.uiViewState.flowWithLifecycle(
                lifecycle
            ).collect { state ->
                with(binding) {
                    ivAvatar.loadCropCircleImg(state.whoRedPacketAvatar, 0)
                    tvWhoRedPacket.text = state.whoRedPacket
                    tvRedPacketDesc.text = state.redPacketDesc
                    // A null amount hides the whole amount row instead of showing empty text.
                    if (state.grabRedPacketAmount == null) {
                        llGrabRedPacketAmount.isVisible = false
                    } else {
                        tvGrabRedPacketAmount.text = state.grabRedPacketAmount
                        llGrabRedPacketAmount.isVisible = true
                    }
                    tvRedPacketGrabInfo.text = state.redPacketGrabInfo
                    // Refresh replaces the adapter contents with the page's records, while
                    // LoadMore appends them after the existing ones.
                    if (state.pageAction == PageAction.Refresh) {
                        redPacketItemAdapter.setNewInstance(state.redRecords.toMutableList())
                    } else if (state.pageAction == PageAction.LoadMore) {
                        redPacketItemAdapter.addData(state.redRecords.toMutableList())
                    }
                }
            }
        }
    }

}
