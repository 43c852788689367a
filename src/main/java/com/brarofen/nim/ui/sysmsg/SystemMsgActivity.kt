/*
 * Shows system message categories from SystemMsgViewModel in a list and opens
 * SystemMsgContentActivity for a tapped category. setUpView creates the adapter, attaches it to
 * the list and asks the view model to fetch. observeState collects uiShareFlow and pushes each
 * Items emission into that adapter. The lateinit adapter field must be assigned before the
 * collector touches it.
 */
package com.brarofen.nim.ui.sysmsg

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.brarofen.android.ui.base.BaseBindingActivity
import com.brarofen.nim.R
import com.brarofen.nim.constant.ImConstants
import com.brarofen.nim.databinding.NimActivitySystemMsgBinding
import com.brarofen.nim.ui.data.model.SystemMsgCategoryItem
import kotlinx.coroutines.launch

class SystemMsgActivity : BaseBindingActivity<NimActivitySystemMsgBinding>() {
    lateinit var systemMsgCategoryItemAdapter: SystemMsgCategoryItemAdapter
    private val viewModel by viewModels<SystemMsgViewModel>()

    override fun setUpView() {
        setToolbar(this, "系统消息")
        systemMsgCategoryItemAdapter = SystemMsgCategoryItemAdapter()
        binding.rvSystemCategory.adapter = systemMsgCategoryItemAdapter
        viewModel.fetchSystemCategory()
        // Taps outside the data range or on non-SystemMsgCategoryItem entries are ignored; the
        // row's red tip is hidden on screen only, and the item itself is left unchanged.
        systemMsgCategoryItemAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data.getOrNull(position) as? SystemMsgCategoryItem ?: return@setOnItemClickListener
            view.findViewById<View>(R.id.ivRedMsgTip)!!.visibility = View.GONE
            val intent = Intent(this, SystemMsgContentActivity::class.java)
            intent.putExtra(SystemMsgContentActivity.TITLE_EXT, item.name)
            intent.putExtra(SystemMsgContentActivity.SYSTEM_ID, item.id)
            // A negative request code means no result is delivered back, so this acts like a plain
            // startActivity.
            startActivityForResult(intent, -1, null)
        }
        // Resets the unread count of the P2P session with account ImConstants.SYSTEM_PUSH_HONGBAO
        // each time the view is set up.
        NIMClient.getService(MsgService::class.java).clearUnreadCount(ImConstants.SYSTEM_PUSH_HONGBAO, SessionTypeEnum.P2P)
    }

    override fun setUpListener() {
    }

    override fun observeState() {
        lifecycleScope.launch {
            launch {
                // flowWithLifecycle stops collecting when the lifecycle drops below STARTED and
                // resumes when it returns.
                viewModel.uiShareFlow.flowWithLifecycle(lifecycle).collect {
                    when (it) {
                        is SystemMsgShareFlow.Items -> {
                            systemMsgCategoryItemAdapter.setNewInstance(it.categoryItems.toMutableList())
                            // Only a non-empty list adds a content fragment, built with id 0
                            // rather than any item's id.
                            if (it.categoryItems.isNotEmpty()) {
                                supportFragmentManager.beginTransaction().apply {
                                    add(binding.flContent.id, SystemMsgContentFragment.getInstance(0))
                                    commit()
                                }
                            }
                        }
                    }
                }
            }
        }
    }


}
