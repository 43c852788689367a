/*
 * Shows a team's members in a paged grid and offers a separate search list, with extra add and
 * remove tiles for creators or managers. setUpView reads the intent extras, asks the view model
 * for the first page and builds both adapters; setUpListener wires the search box, item clicks and
 * the two refresh layouts. observeState collects the view model's state and merges each page into
 * mListData or mListDataSearch. page and pageSearch go up before a load-more request and come back
 * down when that page is empty. Search goes to the server when teamType is nonzero; otherwise it
 * filters the members already loaded.
 */
package com.brarofen.nim.ui.team

import android.content.Context
import android.content.Intent
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.ui.base.BaseBindingActivity
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.afterTextChanged
import com.brarofen.android.uitl.loadCropCircleImg
import com.brarofen.android.uitl.toastShort
import com.brarofen.nim.R
import com.brarofen.nim.adapter.TeamMemberShowAddItem
import com.brarofen.nim.adapter.TeamMemberShowItem
import com.brarofen.nim.adapter.TeamMemberShowRemoveItem
import com.brarofen.nim.databinding.ActivityAllTeamMemberBinding
import com.brarofen.nim.ui.contactselector.ContactSelectorActivity
import com.brarofen.nim.ui.data.model.TeamMemberItem
import com.brarofen.nim.ui.data.model.TeamMemberSearchItem
import com.brarofen.nim.utils.ARouterUtil
import java.util.ArrayList
import kotlinx.coroutines.launch

class AllTeamMemberActivity : BaseBindingActivity<ActivityAllTeamMemberBinding>() {

    private var teamId: String? = null
    private var memberCount: Int? = null
    var creater = false
    var isTeamManager = false
    var teamType = 0
    private val viewModel: AllTeamMemberViewModel by viewModels<AllTeamMemberViewModel>()
    /**
     * Page counters start at 1 and are sent as is to the view model, one for the member grid and
     * one for server search.
     */
    var page = 1
    var pageSearch = 1
    private val limit = 50
    /**
     * Holds the member rows followed by trailing tiles whose itemType is 1 or 2, which the
     * load-more path strips and appends again around each new page.
     */
    var mListData: MutableList<TeamMemberItem> = ArrayList()
    var mListDataSearch: MutableList<TeamMemberSearchItem> = ArrayList()
    /**
     * Column count of the member grid, replaced in init from the screen width.
     */
    private var lingNum = 5
    lateinit var mAdapter: MultiItemTypeAdapter<TeamMemberItem>
    lateinit var mAdapterSearch: CommonAdapter<TeamMemberSearchItem>
    /**
     * The current trimmed query, read by the search adapter for highlighting and by the search
     * refresh listener for its requests.
     */
    var searchSt = ""

    init {
        val screenWidth: Int = DimensionUtil.screenWidth() - DimensionUtil.dp2px(30f)
        // Columns come from integer division of the usable width by a 70dp cell, e.g. 1080px at
        // density 3: (1080 - 90) / 210 = 4.
        lingNum = screenWidth / DimensionUtil.dp2px(70f)
    }

    override fun setUpView() {
        teamId = intent.getStringExtra("team_id")
        creater = intent.getBooleanExtra("team_create", false)
        isTeamManager = intent.getBooleanExtra("is_team_manager", false)
        // memberCount defaults to 0 and is only used in the toolbar title.
        memberCount = intent.getIntExtra("team_member_count", 0)
        teamType = intent.getIntExtra("team_type", 0)
        setToolbar(this, "群成员($memberCount)") {
            rightTextColor = R.color.nim_bg_ff6691
        }
        teamId?.let {
            page = 1
            viewModel.fetchTeamMembersServer(it, page, limit)
        }

        mAdapter = MultiItemTypeAdapter(this, mListData)
        mAdapter.addItemViewDelegate(TeamMemberShowItem())
        mAdapter.addItemViewDelegate(TeamMemberShowAddItem())
        mAdapter.addItemViewDelegate(TeamMemberShowRemoveItem())
        binding.recyclerview.layoutManager = GridLayoutManager(this, lingNum)
        binding.recyclerview.adapter = mAdapter

        mAdapterSearch = object :
            CommonAdapter<TeamMemberSearchItem>(this, R.layout.nim_item_member_show_search, mListDataSearch) {
            override fun convert(holder: ViewHolder?, dataBean: TeamMemberSearchItem?, position: Int) {
                holder?.getView<ImageView>(R.id.ivAvatar)?.loadCropCircleImg(dataBean?.avatar)

                // With no query the nickname is shown plain; otherwise the first occurrence of the
                // query is coloured.
                if (TextUtils.isEmpty(searchSt)) {
                    holder?.setText(R.id.tvFriendName, dataBean?.nickname)
                } else {
                    if (dataBean != null && (
                                (dataBean.nickname?.isNotEmpty() == true)
                                        && dataBean.nickname?.contains(searchSt) == true)) {
                        val nickname = dataBean.nickname!!
                        // Only the first match is coloured, e.g. nickname "annabel" and query
                        // "nab" give indexOf 2 and indexLast 5, so characters 2 to 4 change
                        // colour.
                        val indexOf = nickname.indexOf(searchSt)
                        val indexLast = indexOf + searchSt.length
                        val style = SpannableString(nickname)
                        style.setSpan(
                            ForegroundColorSpan(ResUtil.getColor(R.color.nim_bg_ff6691)),
                            indexOf,
                            indexLast,
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE
                        )
                        holder?.setText(R.id.tvFriendName, style)
                    } else {
                        // Rows that matched by uid only, or whose nickname is empty, fall here and
                        // show the nickname uncoloured.
                        holder?.setText(R.id.tvFriendName, dataBean?.nickname)
                    }
                }

            }
        }
        binding.rvSearchView.layoutManager = LinearLayoutManager(this)
        binding.rvSearchView.adapter = mAdapterSearch
    }

    // 输入过滤器，输入内容为空格时返回""，即过滤掉空格
    class SpaceFilter : InputFilter {
        override fun filter(
            source: CharSequence, start: Int, end: Int,
            dest: Spanned, dstart: Int,
            dend: Int
        ): CharSequence? {
            // Only an inserted text that is exactly one space is dropped; pasting "a b" passes
            // whole, and returning null keeps the input unchanged.
            return if (source.toString() == " ") "" else null
        }
    }

    override fun setUpListener() {
        // Assigning the array replaces any filters already set on the field.
        binding.etSearch.filters = arrayOf<InputFilter>(SpaceFilter())
        binding.etSearch.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchSt = v.text.trim().toString()
                if (searchSt.isNotEmpty()) {
                    searchData(searchSt)
                }
                hideKeyboard()
            }
            // Returning false leaves the editor action to the default handling after the search
            // runs.
            return@OnEditorActionListener false
        })

        // Every edit searches again, so the IME search action and typing can both send the same
        // query; blank text only hides the search list and leaves its rows in place.
        binding.etSearch.afterTextChanged {
            if (it.isEmpty() || it.trim().isEmpty()) {
                searchSt = ""
                binding.srlRefreshSearch.visibility = View.GONE
            } else {
                searchSt = it.trim().toString()
                binding.srlRefreshSearch.visibility = View.VISIBLE
                searchData(searchSt)
            }
        }

        mAdapterSearch.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                // The uid string goes through toInt, so it must be numeric for the user page to
                // open.
                mListDataSearch[position].uid?.let { ARouterUtil.navigationCommonUserCenterService()?.startUserCenterActivity(it.toInt()) }
            }
            override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int): Boolean {
                return false
            }
        })

        mAdapter.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                val data = mListData[position] ?: return
                // itemType 0 is a member, 1 and 2 are the tiles; both tiles open
                // ContactSelectorActivity and differ only in ACTION_PAGE.
                if (data.itemType == 0) {
                    data.uid?.let { ARouterUtil.navigationCommonUserCenterService()?.startUserCenterActivity(it.toInt()) }
                } else if (data.itemType == 1) {
                    val intent = Intent(this@AllTeamMemberActivity, ContactSelectorActivity::class.java)
                    intent.putExtra("ACTION_PAGE", 1)
                    intent.putExtra("team_id", teamId!!)
                    intent.putExtra("team_type", teamType)
                    // A negative request code means Android delivers no result, so this behaves
                    // like startActivity.
                    startActivityForResult(intent, -1, null)
                } else if (data.itemType == 2) {
                    val intent = Intent(this@AllTeamMemberActivity, ContactSelectorActivity::class.java)
                    intent.putExtra("team_id", teamId!!)
                    intent.putExtra("team_type", teamType)
                    intent.putExtra("ACTION_PAGE", 2)
                    startActivityForResult(intent, -1, null)
                }
            }

            override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int): Boolean {
                return false
            }
        })
        binding.srlRefresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Pull-to-refresh always asks for page 1 again; observeState replaces the list
                // only if that page is non-empty.
                page = 1
                teamId?.let {
                    viewModel.fetchTeamMembersServer(
                        it,
                        page,
                        limit
                    )
                }
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The counter moves before the request; observeState rolls it back if the page
                // comes back empty.
                page++
                teamId?.let { viewModel.fetchTeamMembersServer(it, page, limit) }
            }
        })
        binding.srlRefreshSearch.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Local search (teamType 0) has no paging, so the pull gestures just stop their
                // indicators.
                if (teamType != 0) {
                    pageSearch = 1
                    teamId?.let {
                        viewModel.searchMemberFromServer(
                            it,
                            pageSearch,
                            limit,
                            searchSt
                        )
                    }
                } else {
                    binding.srlRefreshSearch.finishRefresh()
                    binding.srlRefreshSearch.finishLoadMore()
                }
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                if (teamType != 0) {
                    pageSearch++
                    teamId?.let {
                        viewModel.searchMemberFromServer(
                            it,
                            pageSearch,
                            limit,
                            searchSt
                        )
                    }
                } else {
                    binding.srlRefreshSearch.finishRefresh()
                    binding.srlRefreshSearch.finishLoadMore()
                }

            }
        })
    }

    private fun searchData(searchSt: String) {
        if (teamType != 0) {
            pageSearch = 1
            viewModel.searchMemberFromServer(teamId.toString(), pageSearch, limit, searchSt)
        } else {
            mListDataSearch.clear()
            // Local search is a case-sensitive substring match on uid or nickname and covers only
            // pages already loaded into mListData.
            mListData.forEach {
                val contains =  (it.uid?.contains(searchSt) == true)
                val contains1 =  (it.nickname?.contains(searchSt) == true)
                if(contains || contains1){
                    mListDataSearch.add(TeamMemberSearchItem(it.uid, it.nickname,it.avatar, it.is_owner,it.itemType))
                }
            }
            // Local results are rebuilt in full on each call, so the whole adapter is refreshed.
            mAdapterSearch.notifyDataSetChanged()
        }
    }

    override fun observeState() {
        lifecycleScope.launch {
            // flowWithLifecycle pauses collection when the activity drops below STARTED and
            // resumes it when it returns.
            viewModel.uiViewState.flowWithLifecycle(lifecycle).collect {
                if (it.isNotSearch) {
                    // With creator true the flag holds only for teamType 1, 2 or 3; a non-creator
                    // manager always gets true.
                    var removeItemCanShow = false
                    if (creater) {
                        removeItemCanShow = teamType == 1 || teamType == 2 || teamType == 3
                    }
                    if (!creater && isTeamManager) {
                        removeItemCanShow = true
                    }

                    //刷新
                    if (it.isRefresh) {
                        val tempLists = it.members
                        // An empty or null refresh keeps the previous list on screen.
                        if (!tempLists.isNullOrEmpty()) {
                            mListData.clear()
                            mListData.addAll(tempLists)
                            // When the flag is true only the itemType 2 tile is appended,
                            // otherwise both 1 and 2; e.g. a creator with teamType 0 gets two
                            // tiles, a non-creator manager one.
                            if (creater || isTeamManager) {
                                if (!removeItemCanShow) {
                                    mListData.add(TeamMemberItem("", "", "", 0, 0, 1, false, ""))
                                }
                                mListData.add(TeamMemberItem("", "", "", 0, 0, 2, false, ""))
                            }
                            mAdapter.notifyDataSetChanged()
                        }
                        // Called after each handled refresh so its flags are consumed.
                        viewModel.clearRefreshAndMore()
                    }
                    //加载--底部刷新
                    if (it.isLoadMore) {
                        val tempMoreLists = it.members
                        if (!tempMoreLists.isNullOrEmpty()) {
                            if ((creater || isTeamManager)) {
                                // Removes the trailing tiles, one or two matching what refresh
                                // appended, before the new page goes on the end; e.g. 50 members
                                // plus 2 tiles drop to 50, the next page is added, then the tiles
                                // return.
                                if (mListData.size > 2) {
                                    if (!removeItemCanShow) {
                                        mListData.removeAt(mListData.size - 1)
                                    }
                                    mListData.removeAt(mListData.size - 1)
                                }
                            }
                            mListData.addAll(tempMoreLists)
                            if (creater || isTeamManager) {
                                if (!removeItemCanShow) {
                                    mListData.add(TeamMemberItem("", "", "", 0, 0, 1, false, ""))
                                }
                                mListData.add(TeamMemberItem("", "", "", 0, 0, 2, false, ""))
                            }
                            mAdapter.notifyDataSetChanged()
                        } else {
                            // An empty page rolls the counter back so the next load-more asks for
                            // the same page again.
                            if (page > 1) page--
                        }
                        viewModel.clearRefreshAndMore()
                    }
                    // Both indicators are finished on every member emission, whichever flag was
                    // set.
                    binding.srlRefresh.finishRefresh()
                    binding.srlRefresh.finishLoadMore()
                } else {
                    //刷新
                    if (it.isRefresh) {
                        val tempLists = it.membersSearch
                        // Unlike the member grid, a search refresh clears first, so a query with
                        // no matches shows an empty list.
                        mListDataSearch.clear()
                        if (!tempLists.isNullOrEmpty()) {
                            mListDataSearch.addAll(tempLists)
                        }
                        mAdapterSearch.notifyDataSetChanged()
                        viewModel.clearRefreshAndMore()
                    }

                    //加载--底部刷新
                    if (it.isLoadMore) {
                        val tempMoreLists = it.membersSearch
                        if (!tempMoreLists.isNullOrEmpty()) {
                            mListDataSearch.addAll(tempMoreLists)
                            mAdapterSearch.notifyDataSetChanged()
                        } else {
                            // As with members, an empty search page returns pageSearch to its
                            // previous value.
                            if (pageSearch > 1) pageSearch--
                        }
                        viewModel.clearRefreshAndMore()
                    }
                    // Finished on every search emission so the search layout never stays in a
                    // loading state.
                    binding.srlRefreshSearch.finishRefresh()
                    binding.srlRefreshSearch.finishLoadMore()
                }

                // The toast is shown once and then cleared in the view model.
                if (it.toastString != null) {
                    toastShort(it.toastString)
                    viewModel.clearToastString()
                }
            }
        }
    }

    private fun hideKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Flag 0 hides the keyboard with no extra conditions, using the search field's window
        // token.
        imm.hideSoftInputFromWindow(binding.etSearch.getWindowToken(), 0)
    }
}
