/*
 * Shows the game roles bound for one game and lets the user open an editor to add or change one.
 * The game id and title come in as intent extras. The view model fetches the list for that id and
 * exposes it as a UI state flow, which observeState draws as the list or an empty view.
 * Pull-to-refresh and a RESULT_OK return from the editor both fetch again, and page views and
 * clicks go through addReport when reporting is allowed.
 */
package com.brarofen.usercenter.mine.game

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.gyf.immersionbar.ImmersionBar
import com.brarofen.android.ui.activity.BaseBindActivity
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.ReportUtils
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.usercenter.databinding.UcActivityBindGameListBinding

/**
 * 绑定游戏角色列表
 */
class BindGamesListActivity : BaseBindActivity<UcActivityBindGameListBinding>() {

    private val viewModel by viewModels<BindGamesListViewModel>()

    /**
     * 游戏Id 必传
     */
    private var gameId: String? = null

    /**
     * 游戏名称
     */
    private var pageTitle: String? = null

    /**
     * Created in initViews. initListener and observeState use it, so reading it before initViews
     * runs throws UninitializedPropertyAccessException.
     */
    lateinit var curAdapter: BindGameListAdapter

    override fun onCreateViewBinding(layoutInflater: LayoutInflater): UcActivityBindGameListBinding {
        return UcActivityBindGameListBinding.inflate(layoutInflater)
    }

    override fun initExtra() {
        pageTitle = intent.getStringExtra(BUNDLE_KEY_PAGE_TITLE)
        gameId = intent.getStringExtra(BUNDLE_KEY_PAGE_GAME_ID)

        // Without a game id there is nothing to list, so the screen closes.
        if (gameId == null) {
            finish()
        }
    }

    override fun initViews() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .statusBarColor(com.brarofen.android.R.color.base_white)
            .fitsSystemWindows(true)
            .navigationBarEnable(false)
            .init()
        binding.tvTitle.text = pageTitle

        binding.tvToolbarRight.text = "添加"
        binding.emptyStatusView.setEmptyDataDesc("还没有添加游戏，赶快添加哦~")

        curAdapter = BindGameListAdapter()
        binding.rvList.adapter = curAdapter
    }

    override fun initData() {
        viewModel.fetchBindGameList(gameId!!)
    }

    override fun onResume() {
        super.onResume()
        if (ReportUtils.isAppCanReport()) {
            // A page-view event: with an empty action, addReport sends only the type, which here
            // is the page title.
            ReportEvenUtils.setPageName("bind")
            pageTitle?.let {
                addReport("", it)
            }
        }
    }

    override fun initListener() {

        binding.tvToolbarRight.setOnClickListener {
            pageTitle?.let {
                addReport("add", it)
            }
            // When isCanBindGame returns true, the user only gets a toast with the maximum count;
            // otherwise the editor opens for a new entry.
            if (viewModel.isCanBindGame()) {
                BaseToastUtils.getInstance()
                    .showToast("最多只能添加 ${viewModel.getBindGameItemsMaxCount()} 个游戏角色~")
            } else {
                val intent = Intent(this, BindGamesEditActivity::class.java)
                intent.putExtra(BUNDLE_KEY_PAGE_GAME_ID, gameId)
                intent.putExtra(BUNDLE_KEY_PAGE_TITLE, pageTitle)
                // Item id 0 opens the editor for a new entry; the item click below passes the
                // existing item's id instead.
                intent.putExtra("BUNDLE_KEY_PAGE_EDIT_GAME_ITEM_ID", 0)
                startActivityForResult(intent, 100, null)
            }
        }

        binding.smartRefresh.setOnRefreshListener {
            viewModel.fetchBindGameList(gameId!!)
        }
        binding.ivToolbarBack.setOnClickListener {
            finish()
        }

        curAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItemOrNull(position) ?: return@setOnItemClickListener
            if (item !is BindGameData.BindGame) {
                return@setOnItemClickListener
            }
            pageTitle?.let {
                addReport("update", it)
            }
            val intent = Intent(this, BindGamesEditActivity::class.java)
            intent.putExtra(BUNDLE_KEY_PAGE_GAME_ID, gameId)
            intent.putExtra(BUNDLE_KEY_PAGE_TITLE, pageTitle)
            intent.putExtra("BUNDLE_KEY_PAGE_EDIT_GAME_ITEM_ID", item.id)
            startActivityForResult(intent, 100, null)
        }
        observeState()
    }

    private fun observeState() {
        // Collection runs only while the screen is resumed, so states emitted in the background
        // are applied on return.
        lifecycleScope.launchWhenResumed {
            viewModel.bindGameListUiState.collect { uiState ->
                if (uiState.loadingRefreshed) {
                    binding.smartRefresh.finishRefresh()
                }
                if (uiState.isEmptyView) {
                    binding.rvList.visibility = View.GONE
                    binding.emptyStatusView.showEmptyDataView()
                } else {
                    binding.rvList.visibility = View.VISIBLE
                    binding.emptyStatusView.hideEmptyDataView()
                    // setNewInstance replaces the whole adapter list each time a state arrives.
                    curAdapter.setNewInstance(uiState.data)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Adding and editing share request code 100, so any change saved in the editor reloads the
        // list.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            viewModel.fetchBindGameList(gameId!!)
        }
    }


    /**
     * Builds a flat string map for ReportEvenUtils. The action key is left out when action is
     * empty, and type carries the page title. Any exception is printed and swallowed, so a
     * reporting failure doesn't stop the screen.
     */
    fun addReport(action: String, type: String) {
        try {
            if (!ReportUtils.isAppCanReport()) {
                return
            }
            val curMap = hashMapOf<String, String>()
            if (action.isNotEmpty()) {
                curMap["action"] = action
            }
            curMap["type"] = type

            ReportEvenUtils.reportEven(curMap)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        const val BUNDLE_KEY_PAGE_GAME_ID = "BUNDLE_KEY_PAGE_GAME_ID"

        const val BUNDLE_KEY_PAGE_TITLE = "BUNDLE_KEY_PAGE_TITLE"
    }
}
