/*
 * Lets the user edit or delete a bound game account as a list of form fields. The page title, game
 * id and edited item id are read from the intent, and a missing game id closes the page before the
 * view model loads anything. Text edits and drop-down choices made in a popup are written back
 * into the adapter items, and after each change the view model decides the save button's color.
 * Save and delete requests go to the view model, whose UI state finishes the page with RESULT_OK
 * on success and shows or hides a loading dialog. curAdapter is created in initViews, and the
 * listeners and collectors set up in initListener depend on it.
 */
package com.brarofen.usercenter.mine.game

import android.app.Activity
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.brarofen.android.ui.activity.BaseBindActivity
import com.brarofen.android.uitl.KeyboardUtils
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.toastShort
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.usercenter.R
import com.brarofen.usercenter.databinding.UcActivityBindEditGameBinding
import kotlinx.coroutines.flow.filterNotNull

/**
 * 绑定游戏账号编辑界面
 */
class BindGamesEditActivity : BaseBindActivity<UcActivityBindEditGameBinding>() {

    companion object {

        const val BUNDLE_KEY_PAGE_TITLE = "BUNDLE_KEY_PAGE_TITLE"

        const val BUNDLE_KEY_PAGE_GAME_ID = "BUNDLE_KEY_PAGE_GAME_ID"

        const val BUNDLE_KEY_PAGE_EDIT_GAME_ITEM_ID = "BUNDLE_KEY_PAGE_EDIT_GAME_ITEM_ID"
    }

    private var pageTitle: String? = null

    private var gameId: String? = null

    /**
     * Zero is the default when the extra is absent and marks a new entry rather than an existing
     * binding.
     */
    private var itemGameId = 0

    private val viewModel: BindGameEditViewModel by viewModels()

    private lateinit var curAdapter: BindGameEditAdapter

    override fun onCreateViewBinding(layoutInflater: LayoutInflater): UcActivityBindEditGameBinding {
        return UcActivityBindEditGameBinding.inflate(layoutInflater)
    }

    override fun initExtra() {
        intent.also {
            pageTitle = it.getStringExtra(BUNDLE_KEY_PAGE_TITLE)
            gameId = it.getStringExtra(BUNDLE_KEY_PAGE_GAME_ID)
            itemGameId = it.getIntExtra(BUNDLE_KEY_PAGE_EDIT_GAME_ITEM_ID, 0)
        }
        KeyboardUtils.clickBlankArea2HideSoftInput(binding.root)
    }

    override fun initViews() {
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(com.brarofen.android.R.color.base_white)
            .fitsSystemWindows(true).navigationBarEnable(false).init()
        binding.tvTitle.text = pageTitle
        binding.tvToolbarRight.text = "保存"
        curAdapter = BindGameEditAdapter()
        binding.rvEdit.layoutManager = LinearLayoutManager(this)
        binding.rvEdit.adapter = curAdapter
        // The delete button is only shown when an existing item id was passed in.
        binding.tvDelete.isVisible = itemGameId != 0
    }

    override fun initData() {
        // Without a game id nothing can be loaded, so the page closes, and the return keeps the
        // load call below from running.
        gameId ?: run {
            finish()
            return
        }
        viewModel.getEditGameData(gameId!!, itemGameId)
    }

    override fun initListener() {
        curAdapter.setOnItemClickListener { adapter, _, position ->
            val bindGameEditItem = adapter.getItemOrNull(position) ?: return@setOnItemClickListener
            if (bindGameEditItem is GameEditEntity) {
                //下拉选择
                if (bindGameEditItem.typeid == 2) {
                    // The as? cast yields null when data is not a collection, and both null and
                    // empty data skip the popup.
                    val selectData = bindGameEditItem.data as? Collection<GameEditEntity.GameEditSelectEntity>
                    if (!selectData.isNullOrEmpty()) {
                        BindGameSelectPop(this).run {
                            setShowSelectData(
                                position,
                                bindGameEditItem.max_num,
                                bindGameEditItem.title,
                                bindGameEditItem.data
                            )
                            // The popup reports back the row position it was opened with, so the
                            // result is written to that same row.
                            onClickSureListener = this@BindGamesEditActivity::onClickSureSelected
                            showPopupWindow()
                        }
                    }
                }
            }
        }

        // Every text change re-evaluates the save button color against the current list.
        curAdapter.editTextAfterChangeListener = {
            updateSaveBtnState(curAdapter.data)
        }

        binding.ivToolbarBack.setOnClickListener {
            finish()
        }

        binding.tvToolbarRight.setOnClickListener {
            saveBindGame()
        }

        binding.tvDelete.setOnClickListener {
            SureDeletePop(this).apply {
                // The delete request is only sent after the user confirms in the popup.
                onClickSure = {
                    viewModel.deleteBindGameAccount(itemGameId)
                }
            }.showPopupWindow()
        }

        observeState()
    }

    /**
     * 点击确定选中的下拉内容
     */
    private fun onClickSureSelected(
        adapterPos: Int,
        selectedItems: List<GameEditEntity.GameEditSelectEntity>
    ) {
        // An empty selection is ignored, so the row keeps its previous result.
        if (selectedItems.isNotEmpty() && ::curAdapter.isInitialized) {
            curAdapter.getItemOrNull(adapterPos)?.also {
                //清空之前的数据
                it.clearParamsResult()
                //保存新的数据
                it.data.forEach { itemEntity ->
                    itemEntity.selected = selectedItems.contains(itemEntity)
                }
                //保存给接口的数据
                it.paramsResult = selectedItems.joinToString(separator = ",") { it2 ->
                    it2.id
                }
                curAdapter.notifyItemChanged(adapterPos)
                updateSaveBtnState(curAdapter.data)
            }
        }
    }

    /**
     * 保存游戏绑定信息
     */
    private fun saveBindGame() {
        // The save request is sent whatever color the button has, because the color does not block
        // the click.
        viewModel.saveBindGame(gameId!!, itemGameId, curAdapter.data)
    }

    private fun observeState() {
        // Errors are shown as toasts only while the page is at least started, and null values are
        // dropped.
        lifecycleScope.launchWhenStarted {
            viewModel.error.filterNotNull().collect {
                toastShort(this@BindGamesEditActivity, it.message)
            }
        }

        lifecycleScope.launchWhenResumed {
            viewModel.bindGameEditUiState.collect {
                // A save or a delete that succeeds both report RESULT_OK to the caller and close
                // the page.
                if (it.saveSuccess) {
                    setResult(Activity.RESULT_OK)
                    finish()
                } else if (it.deleteSuccess) {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
                // Each emission either shows or hides the loading dialog, so the dialog follows
                // the isLoading flag.
                if (it.isLoading) {
                    CommonDialog.show(this@BindGamesEditActivity, "", false, null)
                }else{
                    CommonDialog.cancelDialog()
                }
            }
        }

        lifecycleScope.launchWhenResumed {
            viewModel.gameEditUiState.collect {
                // Each emission replaces the adapter contents with a new mutable copy of the
                // fields and then refreshes the save button.
                curAdapter.setNewInstance(it.toMutableList())
                updateSaveBtnState(curAdapter.data)
            }
        }
    }

    private fun updateSaveBtnState(itemsData: List<GameEditEntity>) {
        // When the view model's check passes, the button uses the first color, and otherwise it
        // uses the second color.
        if (viewModel.observeSaveBtnState(itemsData)) {
            binding.tvToolbarRight.setTextColor(
                ResUtil.getColor(R.color.uc_color_626262)
            )
        } else {
            binding.tvToolbarRight.setTextColor(
                ResUtil.getColor(R.color.uc_color_4c626262)
            )
        }
    }
}
