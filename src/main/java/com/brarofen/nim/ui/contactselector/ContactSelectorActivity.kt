/*
 * Lets the user pick contacts or team members for one of five team actions, chosen by the
 * ACTION_PAGE extra: create a team, add or remove members, or add or remove managers. setUpView
 * reads the extras, sets up the toolbar and starts the matching view-model fetch. setUpListener
 * routes list clicks and search input into CheckListAdapter, which holds the current selection.
 * observeState fills the list, applies search results and manager limits, and reacts to finished
 * operations by finishing the page with a result. Team creation takes two steps:
 * generateTeamAvatar asks the view model for an avatar, and the avatar result reaching uiViewState
 * then calls createTeam.
 */
package com.brarofen.nim.ui.contactselector

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.ui.base.BaseBindingActivity
import com.brarofen.android.ui.base.NavBtnType
import com.brarofen.android.uitl.KeyboardUtils
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.glide.GlideApp
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.android.uitl.toastShort
import com.brarofen.nim.R
import com.brarofen.nim.databinding.ActivityContractSelectorBinding
import com.brarofen.nim.pop.ConfirmActionTeamPop
import com.brarofen.nim.ui.adapter.CheckListAdapter
import com.brarofen.nim.ui.data.AliOssClient
import com.brarofen.nim.ui.data.model.SelectUser
import com.brarofen.nim.ui.team.TeamMessageActivity
import com.brarofen.nim.uikit.core.NimUIKitImpl
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import java.io.Serializable

class ContactSelectorActivity : BaseBindingActivity<ActivityContractSelectorBinding>() {

    /**
     * Values of the ACTION_PAGE extra. With any other value, setUpView matches no branch, so it
     * sets no toolbar and starts no fetch; it only attaches the adapter.
     */
    companion object {
        const val ACTION_PAGE = "ACTION_PAGE" //页面的操作类型 0 创建群聊； 1 添加到群聊；
        const val CREATE_TEAM_ACTION = 0 //创建群聊
        const val ADD_TO_TEAM_ACTION = 1 //添加到群聊
        const val REMOVE_TO_TEAM_ACTION = 2 //移除群聊
        const val ADD_TO_TEAM_MANAGER = 3 //添加群管理员
        const val REMOVE_TO_TEAM_MANAGER = 4 //移除群管理员
    }

    /**
     * Shared view model that owns the fetches, searches and team operations; this activity only
     * reacts to its flows.
     */
    val viewModel by viewModels<ContractSelectViewModel>()
    /**
     * Built during field initialisation with this activity, then handed to the view model when the
     * team avatar is generated and uploaded.
     */
    private val aliOssClient = AliOssClient(this)
    /**
     * Read from the intent in setUpView; every later branch, search route, limit check and toolbar
     * update depends on it.
     */
    var curPageAction = 0 //0 创建群聊； 1 添加到群聊；
    private var createTeamName: String? = null //创建群聊的名称
    /**
     * Holds the team id for every action except creation. setUpView finishes the page when the id
     * is missing for those actions, and the later !! uses rely on that.
     */
    private var addToTeamId: String? = null //添加到 群聊的id
    /**
     * Read from the "team_type" extra. Only the add-members search uses it: 0 searches the loaded
     * list locally, and any other value asks the view model to search.
     */
    private var teamType = 0
    /**
     * Assigned at the end of setUpView. It holds the selected users that all actions read.
     */
    lateinit var checkListAdapter: CheckListAdapter
    /**
     * Last list from allFriendsData or allAddTeamManagerData. localSearch filters this list, so
     * search only covers what has been loaded.
     */
    var contactItemBeanList: List<SelectUser>? = null
    /**
     * Set while a search is being applied. The friends observer skips its list reset while it is
     * true, and the search-results observer ignores emissions while it is false.
     */
    var requestSearch = false
    /**
     * Manager cap from allNeedAddTeamManagerNum. With cap 5, 3 existing managers and 2 picked, 2 +
     * 3 >= 5 blocks another pick.
     */
    var addManagerNum = 0
    /**
     * Count of existing managers from hasAddTeamManagerNum. It is added to the picked count in the
     * manager limit check.
     */
    var hasAddManagerNum = 0

    override fun setUpView() {
        KeyboardUtils.clickBlankArea2HideSoftInput(binding.root)
        // A missing extra defaults to creating a team.
        curPageAction = this.intent.getIntExtra(ACTION_PAGE, CREATE_TEAM_ACTION)
        teamType = this.intent.getIntExtra("team_type", 0)
        if (curPageAction == CREATE_TEAM_ACTION) {
            setToolbar(
                this@ContactSelectorActivity,
                ResUtil.getResString(R.string.nim_contract_select),
                NavBtnType.TEXT
            ) {
                titleStyle(
                    ResUtil.getColor(R.color.nim_bg_333333),
                    0f, null
                )
                // NoDoubleClickListener guards the create button. Tapping it starts avatar
                // generation, not team creation directly.
                rightText("创建", object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View) {
                        generateTeamAvatar()
                    }
                })
                navTextColor(ResUtil.getColor(R.color.nim_bg_626262))
                navText(ResUtil.getResString(R.string.cancel)) { v ->
                    finish()
                }
                // Starts with the color that is also restored whenever the selection becomes
                // empty.
                rightTextColor = ResUtil.getColor(R.color.nim_bg_80ff6691)
            }
            // If this extra is null, createTeam later does nothing.
            createTeamName = intent.getStringExtra("team_create_name")
            // Creation loads contacts with no team id. Adding members passes the team id to the
            // same fetch.
            viewModel.fetchContactList()
        } else if (curPageAction == ADD_TO_TEAM_ACTION) {
            setToolbar(
                this@ContactSelectorActivity,
                ResUtil.getResString(R.string.nim_contract_select),
                NavBtnType.TEXT
            ) {
                titleStyle(ResUtil.getColor(R.color.nim_bg_333333))
                titleStyle(
                    ResUtil.getColor(R.color.nim_bg_333333),
                    0f, null
                )
                rightText("完成", object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View) {
                        addToTeam()
                    }
                })
                navTextColor(ResUtil.getColor(R.color.nim_bg_626262))
                navText(ResUtil.getResString(R.string.cancel)) { v ->
                    finish()
                }
                rightTextColor = ResUtil.getColor(R.color.nim_bg_80ff6691)
            }
            addToTeamId = intent.getStringExtra("team_id")
            // Without a team id the page closes before any fetch starts. The same check repeats in
            // the remove and manager branches.
            if (addToTeamId.isNullOrEmpty()) {
                finish()
                return
            }
            viewModel.fetchContactList(addToTeamId!!)
        } else if (curPageAction == REMOVE_TO_TEAM_ACTION) {
            setToolbar(
                this@ContactSelectorActivity,
                ResUtil.getResString(R.string.nim_contract_select_remove),
                NavBtnType.TEXT
            ) {
                titleStyle(ResUtil.getColor(R.color.nim_bg_333333))
                titleStyle(
                    ResUtil.getColor(R.color.nim_bg_333333),
                    0f, null
                )
                rightText("完成", object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View) {
                        removeToTeam()
                    }
                })
                navTextColor(ResUtil.getColor(R.color.nim_bg_626262))
                navText(ResUtil.getResString(R.string.cancel)) { v ->
                    finish()
                }
                rightTextColor = ResUtil.getColor(R.color.nim_bg_80ff6691)
            }
            addToTeamId = intent.getStringExtra("team_id")
            if (addToTeamId.isNullOrEmpty()) {
                finish()
                return
            }
            // Removal lists the team's members rather than contacts. The two numbers are passed to
            // the view model as they stand.
            viewModel.fetchTeamMembersServer(addToTeamId!!,1,500)
        } else if (curPageAction == ADD_TO_TEAM_MANAGER || curPageAction == REMOVE_TO_TEAM_MANAGER) {
            setToolbar(
                this@ContactSelectorActivity,
                ResUtil.getResString(if (curPageAction == ADD_TO_TEAM_MANAGER) R.string.nim_add_team_manager else R.string.nim_remove_team_manager),
                NavBtnType.TEXT
            ) {
                titleStyle(ResUtil.getColor(R.color.nim_bg_333333))
                rightText("完成", object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View) {
                        // One button serves both manager modes; the boolean picks add (true) or
                        // remove (false).
                        addOrRemoveToTeamManager(curPageAction == ADD_TO_TEAM_MANAGER)
                    }
                })
                navTextColor(ResUtil.getColor(R.color.nim_bg_626262))
                navText(ResUtil.getResString(R.string.cancel)) { v ->
                    finish()
                }
                rightTextColor = ResUtil.getColor(R.color.nim_bg_80ff6691)
            }
            addToTeamId = intent.getStringExtra("team_id")
            if (addToTeamId.isNullOrEmpty()) {
                finish()
                return
            }
            // The last argument tells the view model whether the list is for adding or removing
            // managers.
            viewModel.fetchTeamManagerMembersServer(addToTeamId!!, 1, 500, curPageAction == ADD_TO_TEAM_MANAGER)
        }
        // The adapter backs the selected-users strip in the search view, and onClickContractList
        // and the observers read its selection.
        checkListAdapter = CheckListAdapter()
        binding.searchSelector.setAdapter(checkListAdapter)
    }

    //群聊头像创建
    fun generateTeamAvatar() {
        // Two guards run in order: an empty selection gets one toast, and a single member gets the
        // other, since at least two are required.
        if (checkListAdapter.selectedUser.isEmpty()) {
            toastShort("群主创建时，需要添加群成员~")
            return
        }
        if (checkListAdapter.selectedUser.size < 2) {
            toastShort("群主创建时，群内成员不少于2个~")
            return
        }
        // Uses at most the first three avatars in selection order. With 5 selected, only the first
        // 3 are used.
        val avatarArray = checkListAdapter.selectedUser.map { it.avatar }.take(3)
        // The outcome comes back through uiViewState.teamAvatarResult, and the observer then calls
        // createTeam with it.
        viewModel.generateTeamAvatarAndUploadAliOss(
            this, aliOssClient, GlideApp.with(this),
            NimUIKitImpl.getAvatar(),
            avatarArray)
    }

    override fun setUpListener() {
        // Each list tap goes through onClickContractList, which returns false when a limit blocks
        // a new pick.
        binding.contractListView.onItemClickCallback = this::onClickContractList
        binding.searchSelector.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Submit and text change behave alike: blank or whitespace-only text ends any search
            // and resets the list, and other text starts a search with the trimmed query.
            override fun onQueryTextSubmit(query: String?): Boolean {
                Log.e("ContactSelectorActivity", "query:" + query)
                val queryStr = query?.trim()
                if (TextUtils.isEmpty(queryStr)) {
                    requestSearch = false
                    binding.contractListView.onDataSourceReseat()
                } else {
                    searchTextUserInfo(queryStr.toString())
                }
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                Log.e("ContactSelectorActivity", "newText:" + newText)
                val queryStr = newText?.trim()
                if (TextUtils.isEmpty(queryStr)) {
                    requestSearch = false
                    binding.contractListView.onDataSourceReseat()
                } else {
                    searchTextUserInfo(queryStr.toString())
                }
                return false
            }
        })
        binding.searchSelector.setOnActionListener {
            if (it.isNullOrEmpty()) {
                checkListAdapter.onActionDel()
            }
        }
        // After a check change the matching list row is refreshed. Only an emptied selection
        // resets the toolbar color here; the active color is set in onClickContractList.
        checkListAdapter.setOnCheckChangeListener {
            binding.contractListView.notifyItemChanged(it)
            val selectedUids = checkListAdapter.selectedUser.map { it.uid }.toMutableList()
            if (selectedUids.isNullOrEmpty()) {
                updateToolbar {
                    rightTextColor = ResUtil.getColor(R.color.nim_bg_80ff6691)
                }
            }
        }
    }

    //搜索用户信息
    private fun searchTextUserInfo(queryStr: String) {
        // Set before dispatch so the observers know that a search result is expected.
        requestSearch = true
        // Only adding members to a team with teamType other than 0 searches through the view
        // model, and its results arrive via allSearchData. Every other action filters the loaded
        // list locally.
        if (curPageAction == ADD_TO_TEAM_ACTION) {
            if (teamType == 0) {
                localSearch(queryStr)
            } else {
                viewModel.fetchContactSearchList(addToTeamId, queryStr.trim())
            }
        } else if (curPageAction == CREATE_TEAM_ACTION || curPageAction == REMOVE_TO_TEAM_ACTION || curPageAction == ADD_TO_TEAM_MANAGER || curPageAction == REMOVE_TO_TEAM_MANAGER) {
            localSearch(queryStr)
        }
    }

    //本地搜索
    private fun localSearch(queryStr: String) {
        // Matches by substring on uid or userName, case-sensitive. Query "12" matches uid "a123".
        // An empty source yields an empty result list.
        val searchResultList: MutableList<SelectUser> = ArrayList()
        if (!contactItemBeanList.isNullOrEmpty()) {
            for (selectUser in contactItemBeanList!!) {
                val searchStr = selectUser.uid
                val searchStr1 = selectUser.userName
                if (searchStr!!.contains(queryStr) || searchStr1.contains(queryStr)) {
                    searchResultList.add(selectUser)
                }
            }
        }
        //给有搜索结果的增加选中
        if (!searchResultList.isNullOrEmpty()) {
            if (checkListAdapter.selectedUser != null) {
                if (checkListAdapter.selectedUser.size > 0) {
                    for (selectUser in checkListAdapter.selectedUser) {
                        val searchStr = selectUser.uid
                        for (selectUser1 in searchResultList) {
                            if (selectUser1.uid == searchStr) {
                                selectUser1.isSelected = true
                                selectUser1.isPreSelected = true
                            }
                        }
                    }
                }
            }
        }
        // The query is passed along with the results. The flag is cleared right after, because a
        // local search finishes in this call.
        binding.contractListView.onSearchDataSourceChanged(searchResultList, queryStr)
        requestSearch = false
    }

    //添加到群聊
    fun addToTeam() {
        // Sends the selected uids straight to the view model, with no confirmation step. The
        // outcome comes through addAfterMembersUiState.
        val selectedUids = checkListAdapter.selectedUser.map { it.uid }.toMutableList()
        viewModel.addToTeam(addToTeamId!!, selectedUids)
    }

    //从群聊移除
    fun removeToTeam() {
        val selectedUids = checkListAdapter.selectedUser.map { it.uid }.toMutableList()
        var title = ""
        // With one member the title names that member, falling back to "1位" when the name is null.
        // Otherwise it shows the count; with 3 selected it reads "确认将3位成员移出群聊？".
        if (selectedUids.size == 1) {
            val name = checkListAdapter.selectedUser[0]?.userName ?: "1位"
            title = "将${name}移出群聊？"
        } else {
            title = "确认将${selectedUids.size}位成员移出群聊？"
        }
        // Removal starts only from the confirm callback, and its outcome comes through
        // uiRemoveViewState.
        ConfirmActionTeamPop(this, title, "移出群聊",
            confirmListener = {
                viewModel.removeToTeam(addToTeamId!!, selectedUids)
            }).showPopupWindow()
    }

    //创建群聊
    fun createTeam(teamAvatar: String?) {
        // Called from the uiViewState observer once the avatar result exists. A null avatar is
        // sent as "", and nothing happens when createTeamName is null.
        val selectedUids = checkListAdapter.selectedUser.map { it.uid }.toMutableList()
        createTeamName?.let { viewModel.createTeam(it, selectedUids, teamAvatar ?: "") }
    }

    //添加或移除群管理员
    fun addOrRemoveToTeamManager(isAdd: Boolean) {
        val selectedUids = checkListAdapter.selectedUser.map { it.uid }.toMutableList()
        // Adding managers runs at once. Removing builds the same one-or-many confirmation title
        // and acts only on confirm.
        if (isAdd) {
            viewModel.addOrRemoveToTeamManager(addToTeamId!!, selectedUids, true)
        } else {
            var title = ""
            if (selectedUids.size == 1) {
                val name = checkListAdapter.selectedUser[0]?.userName ?: "1位"
                title = "将${name}移除管理员？"
            } else {
                title = "确认将${selectedUids.size}位成员移除管理员？"
            }
            ConfirmActionTeamPop(this, title, "确定",
                confirmListener = {
                    viewModel.addOrRemoveToTeamManager(addToTeamId!!, selectedUids, false)
                }).showPopupWindow()
        }
    }

    fun onClickContractList(selectUser: SelectUser, isSelect: Boolean): Boolean {
        if (curPageAction == ADD_TO_TEAM_ACTION || curPageAction == CREATE_TEAM_ACTION) {
            // Only new picks are limited, because isSelect is false when unticking. With a limit
            // of 100 and 100 selected, a new pick toasts and returns false.
            if (isSelect && checkListAdapter.itemCount >= viewModel.maxSelectCountLimit) {
                toastShort("已达人数上限")
                return false
            }
        } else if (curPageAction == ADD_TO_TEAM_MANAGER) {
            // The picked count plus existing managers must stay below the cap; see addManagerNum
            // for a worked case.
            if (isSelect && checkListAdapter.itemCount + hasAddManagerNum >= addManagerNum) {
                ConfirmActionTeamPop(this, "最多只能添加${addManagerNum}个群管理员", "确定", false,
                    confirmListener = {}).showPopupWindow()
                return false
            }
        }
        // The adapter follows the item's own isSelected flag, adding or removing the user.
        if (selectUser.isSelected) {
            checkListAdapter.add(selectUser)
        } else {
            checkListAdapter.remove(selectUser)
        }
        // After every pick the query is cleared, the search loses focus and the list returns to
        // the full source.
        binding.searchSelector.scEditQuery.setText("")
        binding.searchSelector.clearFocus()
        binding.contractListView.onDataSourceReseat()
        val selectedUids = checkListAdapter.selectedUser.map { it.uid }.toMutableList()
        // Every action uses the same rule here: the active color when something is selected, and
        // the no-selection color otherwise.
        if (curPageAction == CREATE_TEAM_ACTION) {
            //创建群聊
            if (selectedUids.isNullOrEmpty()) {
                updateToolbar {
                    rightTextColor = ResUtil.getColor(R.color.nim_bg_80ff6691)
                }
            } else {
                updateToolbar {
                    rightTextColor = ResUtil.getColor(R.color.nim_bg_ff6691)
                }
            }
        } else if (curPageAction == ADD_TO_TEAM_ACTION || curPageAction == ADD_TO_TEAM_MANAGER || curPageAction == REMOVE_TO_TEAM_MANAGER) {
            //添加群聊
            if (selectedUids.isNullOrEmpty()) {
                updateToolbar {
                    rightTextColor = ResUtil.getColor(R.color.nim_bg_80ff6691)
                }
            } else {
                updateToolbar {
                    rightTextColor = ResUtil.getColor(R.color.nim_bg_ff6691)
                }
            }
        } else if (curPageAction == REMOVE_TO_TEAM_ACTION) {
            //移除群聊
            if (selectedUids.isNullOrEmpty()) {
                updateToolbar {
                    rightTextColor = ResUtil.getColor(R.color.nim_bg_80ff6691)
                }
            } else {
                updateToolbar {
                    rightTextColor = ResUtil.getColor(R.color.nim_bg_ff6691)
                }
            }
        }
        return true
    }

    override fun observeState() {
        lifecycleScope.launch {
            // Contact lists reset the view unless a search is being applied, then become the local
            // search source.
            viewModel.allFriendsData.flowWithLifecycle(lifecycle)
                .collect { contactList ->
                    if (!requestSearch) {
                        binding.contractListView.onDataSourceReseat()
                    }
                    contactItemBeanList = contactList
                    binding.contractListView.onFriendDataSourceChanged(contactList);
                }
        }
        lifecycleScope.launch {
            // Server search results apply only while requestSearch is true, with current
            // selections marked as ticked. The flag is cleared after each emission, whether it was
            // applied or not.
            viewModel.allSearchData.flowWithLifecycle(lifecycle)
                .collect { contactList ->
                    if (requestSearch) {
                        if (contactList.isNotEmpty()) {
                            if (checkListAdapter.selectedUser != null) {
                                if (checkListAdapter.selectedUser.size > 0) {
                                    for (selectUser in checkListAdapter.selectedUser) {
                                        val searchStr = selectUser.uid
                                        for (selectUser1 in contactList) {
                                            if (selectUser1.uid == searchStr) {
                                                selectUser1.isSelected = true
                                                selectUser1.isPreSelected = true
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        binding.contractListView.onSearchDataSourceChanged(contactList);
                    }
                    requestSearch = false
                }
        }
        lifecycleScope.launch {
            // Manager candidates are marked with the current selections, then become the search
            // source and the shown list.
            viewModel.allAddTeamManagerData.flowWithLifecycle(lifecycle)
                .collect { contactList ->
                    if (contactList.isNotEmpty()) {
                        if (checkListAdapter.selectedUser != null) {
                            if (checkListAdapter.selectedUser.size > 0) {
                                for (selectUser in checkListAdapter.selectedUser) {
                                    val searchStr = selectUser.uid
                                    for (selectUser1 in contactList) {
                                        if (selectUser1.uid == searchStr) {
                                            selectUser1.isSelected = true
                                            selectUser1.isPreSelected = true
                                        }
                                    }
                                }
                            }
                        }
                    }
                    contactItemBeanList = contactList
                    binding.contractListView.onFriendDataSourceChanged(contactList);

                }
        }
        lifecycleScope.launch {
            // Both manager counts only update fields, which onClickContractList reads on each
            // pick.
            viewModel.allNeedAddTeamManagerNum.flowWithLifecycle(lifecycle)
                .collect { it ->
                    addManagerNum = it
                }
        }
        lifecycleScope.launch {
            viewModel.hasAddTeamManagerNum.flowWithLifecycle(lifecycle)
                .collect { it ->
                    hasAddManagerNum = it
                }
        }
        lifecycleScope.launch {
            // distinctUntilChanged shows or hides the loading dialog only when the loading flag
            // flips, not on every state emission.
            viewModel.uiViewState.flowWithLifecycle(lifecycle)
                .map { it.isLoading }.distinctUntilChanged().collect {
                    if (it) {
                        CommonDialog.show(this@ContactSelectorActivity, "", false)
                    } else {
                        CommonDialog.cancelDialog()
                    }
                }
        }

        lifecycleScope.launch {
            viewModel.uiViewState.flowWithLifecycle(lifecycle)
                .collect { contractState ->
                    if (contractState.createTeamResp != null) {
                        // The new team's chat opens with group_id as "account". A negative request
                        // code means no result comes back, and this page then closes.
                        val intent = Intent(this@ContactSelectorActivity, TeamMessageActivity::class.java)
                        intent.putExtra("account", contractState.createTeamResp!!.group_id)
                        this@ContactSelectorActivity.startActivityForResult(intent, -1, null)
                        CommonDialog.cancelDialog()
                        finish()
                    }
                    // Successful member adds return the new member list. Manager changes return
                    // only a flag after a toast that depends on the mode.
                    if (contractState.addAfterMembersUiState != null && contractState.addAfterMembersUiState!!.isAddTeamSuccess) {
                        val intent = Intent()
                        intent.putExtra("addAfterMembers", contractState.addAfterMembersUiState!!.addAfterMembers as Serializable)
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }else if(contractState.addAfterMembersUiState != null && contractState.addAfterMembersUiState!!.addOrRemoveTeamManagerSuccess) {
                        toastShort(if (curPageAction == REMOVE_TO_TEAM_MANAGER) "已移除" else "已添加")
                        val intent = Intent()
                        intent.putExtra("addTeamManagerOrRemove", true)
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                    // The avatar result triggers team creation and is then cleared, so a later
                    // emission of the same state does not create the team again.
                    if (contractState.teamAvatarResult != null) {
                        createTeam(contractState.teamAvatarResult)
                        viewModel.clearTeamAvatarResult()
                    }
                    // Each toast is cleared after it is shown so that it appears once.
                    if (contractState.toastString != null) {
                        toastShort(contractState.toastString)
                        viewModel.clearToast()
                    }
                }
        }
        lifecycleScope.launch {
            // Successful removal returns the remaining members as the result and closes the page.
            // Toasts from this state are cleared through the same clearToast call.
            viewModel.uiRemoveViewState.flowWithLifecycle(lifecycle)
                .collect { contactRemoveState ->
                    if (contactRemoveState.removeAfterMembersUiState != null && contactRemoveState.removeAfterMembersUiState!!.isRemoveMemberSuccess) {
                        val intent = Intent()
                        intent.putExtra("removeAfterMembers",contactRemoveState.removeAfterMembersUiState!!.removeAfterMembers as Serializable)
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                    }
                    if (contactRemoveState.toastString != null) {
                        toastShort(contactRemoveState.toastString)
                        viewModel.clearToast()
                    }
                }
        }
    }
}
