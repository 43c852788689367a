/*
 * Searches chat history, either across every session or within one P2P or team session named by
 * intent extras, and shows the hits in a list. initViews reads the extras, binds the views and
 * starts collecting two view-model flows. initListener relies on those fields already being
 * assigned, because it turns each text change into a SearchSessionViewModel query. Results come
 * back through sessionItems into the adapter, and a tapped hit opens a message screen through an
 * activity-result launcher. When that screen returns with a remark name and a row position, the
 * row is renamed in place.
 */
package com.brarofen.nim.search

import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.brarofen.android.ui.activity.BaseAppActivity
import com.brarofen.android.uitl.KeyboardUtils
import com.brarofen.android.uitl.ReportUtils
import com.brarofen.android.uitl.getContent
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.widget.CommonClearEditText
import com.brarofen.android.widget.EmptyStatusView
import com.brarofen.nim.R
import com.brarofen.nim.activity.P2PMessageActivity
import com.brarofen.nim.ui.team.TeamMessageActivity
import com.brarofen.nim.utils.ModelImUtils
import java.io.Serializable
import java.util.HashMap

class SearchSessionActivity : BaseAppActivity() {
    companion object {
        /**
         * Account of the session to search within; it is read only on the P2P and TEAM paths.
         */
        const val SESSION_ID = "SESSION_ID"
        /**
         * Carries a SearchType ordinal as an Int, not the enum itself.
         */
        const val SEARCH_TYPE = "SEARCH_TYPE"
    }

    /*************************************view********************************/
    internal lateinit var etSearch: CommonClearEditText
    private lateinit var tvCancel: TextView
    private lateinit var rvSessionHistory: RecyclerView
    internal lateinit var rvSessionsAdapter: SearchSessionHistoryAdapter
    internal lateinit var viewEmpty: EmptyStatusView
    /*************************************变量********************************/
    private var sessionId: String? = null
    /**
     * Picks which view-model query runs on each keystroke and how a tapped hit is opened.
     */
    private var searchType = SearchType.ALL // 单聊/群聊/全局
    /**
     * Set from searchType in initViews and passed only to querySingleSessionHistory, so its value
     * under ALL is never used by a query.
     */
    private var curSessionTypeEnum = SessionTypeEnum.P2P
    /**************************************viewModel**********************************/
    private val viewModel: SearchSessionViewModel by viewModels()



    /**
     * The layout comes from ModelImUtils, so every layout it can return must contain the ids
     * looked up in initViews.
     */
    override fun getContentViewId(): Int {
        return ModelImUtils.getSearchSessionLayout()
    }

    override fun setBarType(): Int {
        return if (ModelImUtils.isLeYuan()) {
            TYPE_BAR_TRANSLATION
        } else {
            TYPE_BAR_BLACK
        }
    }

    override fun initViews() {
        // Outside LeYuan, the status bar is painted white with dark icons, and fitsSystemWindows
        // keeps content below it.
        if(!ModelImUtils.isLeYuan()) {
            ImmersionBar.with(this).statusBarColor(com.brarofen.android.R.color.base_white).statusBarDarkFont(true).fitsSystemWindows(true).init()
        }
        sessionId = intent.getStringExtra(SESSION_ID)
        // Compares the extra against each ordinal, so a missing extra or an unmatched value such
        // as -1 resolves to ALL.
        searchType = when (intent.getIntExtra(SEARCH_TYPE, SearchType.ALL.ordinal)) {
            SearchType.ALL.ordinal -> SearchType.ALL
            SearchType.P2P.ordinal -> SearchType.P2P
            SearchType.TEAM.ordinal -> SearchType.TEAM
            else -> SearchType.ALL
        }
        // ALL also yields P2P here.
        curSessionTypeEnum = if (searchType == SearchType.P2P) {
            SessionTypeEnum.P2P
        } else if (searchType == SearchType.TEAM) {
            SessionTypeEnum.Team
        } else {
            SessionTypeEnum.P2P
        }

        etSearch = findViewById(R.id.etSearch)
        val viewBg = findViewById<View>(R.id.rooView)
        tvCancel = findViewById(R.id.tvCancel)
        rvSessionHistory = findViewById(R.id.rvSessionHistory)
        viewEmpty = findViewById(R.id.viewEmpty)
        rvSessionsAdapter = SearchSessionHistoryAdapter()
        rvSessionHistory.adapter = rvSessionsAdapter
        // Tapping blank space in the root view hides the soft keyboard.
        KeyboardUtils.clickBlankArea2HideSoftInput(viewBg)
        if (searchType != SearchType.ALL) {
            etSearch.hint = "搜索聊天内容"
        }
        // Focus and the soft keyboard are requested 600 ms after initViews runs, not immediately.
        etSearch.postDelayed({
            etSearch.requestFocus()
            KeyboardUtils.showSoftInput()
        }, 600)
        observerState()
    }
    /**
     * 观察者viewModel发送的数据
     */
    private fun observerState() {
        // launchWhenResumed pauses collection while the activity is not resumed, so the adapter is
        // not updated while a chat screen is in front.
        lifecycleScope.launchWhenResumed {
            viewModel.sessionItems.collect {
                // Each emission replaces the adapter's whole data set with a mutable copy of the
                // list.
                rvSessionsAdapter.setNewInstance(it.toMutableList())
            }
        }
        lifecycleScope.launchWhenResumed {
            viewModel.uiIsSearchEmpty.collect {
                // The empty view appears only when the view model reports no results and the field
                // still holds text. A cleared field therefore hides it even if the flag is still
                // true.
                viewEmpty.visibility = if(it && !TextUtils.isEmpty(etSearch.text)){
                    View.VISIBLE
                }else{
                    View.GONE
                }
                // Runs on every emission, whether the view is visible or gone.
                viewEmpty.showEmptyDataView()
            }
        }
    }



    override fun initListener() {
        tvCancel.setOnClickListener { finish() }
        etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Any non-empty text starts a new query, and empty text clears the results
                // instead.
                if (!s.isNullOrEmpty()) {
                    when (searchType) {
                        SearchType.ALL -> {
                            viewModel.queryALLSessionHistory(s.toString())
                            rvSessionsAdapter.setSearchKeyWorld(s.toString())
                        }
                        SearchType.P2P, SearchType.TEAM -> {
                            // When sessionId is null or empty, single-session search does nothing:
                            // no query runs and the adapter keyword is left unchanged.
                            sessionId?.apply {
                                if (this.isNotEmpty()) {
                                    viewModel.querySingleSessionHistory(curSessionTypeEnum, s.toString(), this)
                                    rvSessionsAdapter.setSearchKeyWorld(s.toString())
                                }
                            }
                        }
                    }
                    // Reports every non-empty change, which means once per keystroke, even when
                    // the single-session query was skipped.
                    addReport(s.toString())
                } else {
                    when (searchType) {
                        SearchType.P2P ,SearchType.TEAM-> {
                            // Only single-session search empties the list here. Under ALL the
                            // previous hits stay, and only the empty flag is reset.
                            rvSessionsAdapter.setNewInstance(ArrayList())
                        }
                        else->{}
                    }
                    viewModel.resetSearchEmpty()
                }
            }
        })
        // 回来之后 修改数据
        val launcher = this.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // The result is applied only when the returned data holds a non-empty remark name and
            // a position other than the -1 default.
            it.data?.let { data ->
                val remarkName = data.getStringExtra("BUNDLE_KEY_REMARK_NAME")
                val position = data.getIntExtra("BUNDLE_KEY_SEARCH_RV_POSITION", -1)
                if (!remarkName.isNullOrEmpty() && position != -1) {
                    // getItemOrNull returns null for a position that no longer exists, for example
                    // after the list changed while the chat screen was open.
                    rvSessionsAdapter.getItemOrNull(position)?.let {
                        it.userName = remarkName
                        rvSessionsAdapter.notifyItemChanged(position)
                    }
                }
            }
        }

        rvSessionsAdapter.setOnItemClickListener { _, _, position ->
            rvSessionsAdapter.getItemOrNull(position)?.let {
                // Global search opens the hit's own conversation. Only the P2P branch passes the
                // row position, so a team chat's result never passes the position check.
                if (searchType == SearchType.ALL) {
                    when {
                        it.sessionType == SessionTypeEnum.P2P -> {
                            val intent = Intent(this, P2PMessageActivity::class.java)
                            intent.putExtra("ifFromTraining", false)
                            intent.putExtra("account", it.accountId)
                            intent.putExtra("BUNDLE_KEY_SEARCH_RV_POSITION", position)
                            launcher.launch(intent)
                        }
                        it.sessionType == SessionTypeEnum.Team -> {
                            val intent = Intent(this, TeamMessageActivity::class.java)
                            intent.putExtra("account", it.accountId)
                            launcher.launch(intent)
                        }
                    }
                } else {
                    when {
                        it.sessionType == SessionTypeEnum.P2P -> {
                            // Builds an empty message in the searched session at the hit's
                            // timestamp, marks it successful and copies the hit's text into it. It
                            // is then sent as "anchor" together with is_search and search_key.
                            val imMessage = MessageBuilder.createEmptyMessage(sessionId, SessionTypeEnum.P2P, it.timestamp)
                            imMessage.status = MsgStatusEnum.success
                            imMessage.content = it.recentChatContent
                            val intent = Intent(this, P2PMessageActivity::class.java)
                            intent.putExtra("ifFromTraining", false)
                            intent.putExtra("account", sessionId)
                            intent.putExtra("is_search", true)
                            // The cast selects the Serializable overload of putExtra.
                            intent.putExtra("anchor", imMessage as Serializable)
                            intent.putExtra("search_key", etSearch.getContent())
                            intent.putExtra("BUNDLE_KEY_SEARCH_RV_POSITION", position)
                            launcher.launch(intent)
                        }
                        // Unlike the P2P branch, this branch sends neither ifFromTraining nor the
                        // row position.
                        it.sessionType == SessionTypeEnum.Team -> {
                            val imMessage = MessageBuilder.createEmptyMessage(sessionId, SessionTypeEnum.Team, it.timestamp)
                            imMessage.status = MsgStatusEnum.success
                            imMessage.content = it.recentChatContent
                            val intent = Intent(this, TeamMessageActivity::class.java)
                            intent.putExtra("search_key", etSearch.getContent())
                            intent.putExtra("is_search", true)
                            intent.putExtra("account", sessionId)
                            intent.putExtra("anchor", imMessage as Serializable)
                            launcher.launch(intent)
                        }
                    }
                }
            }
        }
    }


    /**
     * Every resume, including a return from a chat screen, sets the page name and sends a report
     * with no content.
     */
    override fun onResume() {
        super.onResume()
        ReportEvenUtils.setPageName("search")
        addReport("")
    }


    /**
     * Sends type=chat and adds content only when it is non-empty. Nothing is sent when ReportUtils
     * disallows reporting, and any exception is printed and swallowed so it never reaches the
     * search flow.
     */
    private fun addReport(content:String){
        if(ReportUtils.isAppCanReport()){
            try {
                val bundle = HashMap<String,String>()
                bundle["type"] = "chat"
                if(!TextUtils.isEmpty(content)){
                    bundle["content"] = content
                }
                ReportEvenUtils.reportEven(bundle)
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
    }

}
