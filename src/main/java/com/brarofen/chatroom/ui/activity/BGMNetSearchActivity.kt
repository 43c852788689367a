/*
 * Searches network songs by keyword and shows the results in a paged list. A keystroke or the
 * keyboard's search action starts a page-1 query, and load-more asks for the next page of
 * `searchSt`. `searchData` runs on a main-thread coroutine scope and ignores responses whose
 * keyword no longer matches `searchSt`. Page 1 replaces the list, later pages append to it, and a
 * failed load-more rolls `page` back. Tapping an item's add button opens a management pop anchored
 * to that button.
 */
package com.brarofen.chatroom.ui.activity

import android.content.Context
import android.text.InputFilter
import android.text.Spanned
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.brarofen.android.ui.base.BaseBindingActivity
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.KeyboardUtils
import com.brarofen.android.uitl.afterTextChanged
import com.brarofen.android.uitl.toastShort
import com.brarofen.chatroom.R
import com.brarofen.chatroom.adapter.BGMNetSearchMusicAdapter
import com.brarofen.chatroom.databinding.ActivityBgmNetSearchBinding
import com.brarofen.chatroom.pop.bgm.BaseBgmCommonManagePop
import com.brarofen.chatroom.pop.bgm.PopType
import com.brarofen.chatroom.ui.bgmusic.bean.BgmNetSongsResp
import com.brarofen.chatroom.ui.bgmusic.repository.BGMNetRecRepository
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Success
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class BGMNetSearchActivity : BaseBindingActivity<ActivityBgmNetSearchBinding>() {

    private val repository by lazy { BGMNetRecRepository }
    /**
     * Uses the main dispatcher, so the UI updates after the network call run on the main thread.
     * It is cancelled in `onDestroy`.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    /**
     * Holds the latest trimmed non-blank text, or is empty when the field is blank. `searchData`
     * uses it both to skip queries and to spot stale responses.
     */
    private var searchSt = ""
    private lateinit var mAdapter: BGMNetSearchMusicAdapter
    /**
     * One-based number of the last requested page. It is reset to 1 for a new keyword and raised
     * before each load-more.
     */
    private var page = 1

    override fun setUpView() {
        setCurrentBarType(1)
        // `mAdapter` is lateinit, and `setUpListener` registers on it, so this must run before the
        // listeners are set.
        initRecyclerView()
        showSoftInput()
    }

    override fun observeState() {

    }

    override fun setUpListener() {
        binding.rlBackInclude.rlBack.setOnClickListener { finish() }

        binding.smartRefresh.setOnLoadMoreListener {
            // Re-queries with `searchSt`, not the field's current text, so the next page stays on
            // the active keyword.
            page++
            searchData(searchSt, page)
        }

        binding.etSearch.filters = arrayOf(SpaceFilter())

        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val key = binding.etSearch.text.trim().toString()
                if (key.isNotEmpty()) {
                    page = 1
                    searchData(key, page)
                }
                hideKeyboard()
            }
            // Returning false leaves the editor's default action handling in place.
            false
        }

        binding.etSearch.afterTextChanged { st ->
            // 搜索
            val key = st.trim()
            // For input such as "   ", the trimmed key is empty, so `searchSt` is cleared and no
            // request is made.
            if (st.isEmpty() || key.isEmpty()) {
                searchSt = ""
                return@afterTextChanged
            }
            searchSt = st.trim().toString()
            page = 1
            searchData(searchSt, page)
        }

        // 添加到歌单按钮
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.getItemOrNull(position)
            if (item is BgmNetSongsResp) {
                when (view.id) {
                    R.id.ivAddSongToList -> {
                        val pop = BaseBgmCommonManagePop(
                            context = this, type = PopType.TUI_JIAN_ADD,
                            songCode = item.song_code ?: "", bgmBean = item
                        )
                        pop.offsetX = DimensionUtil.dp2px(53f)
                        // The negative y offset lifts the pop 22dp relative to the anchor.
                        pop.offsetY = DimensionUtil.dp2px(22f) * -1
                        pop.showPopupWindow(view)
                    }
                }
            }
        }
    }

    class SpaceFilter : InputFilter {
        override fun filter(
            source: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            // Rejects an insertion only when it is exactly one space. Pasted "a b" passes through,
            // because returning null keeps the source unchanged.
            return if (source.toString() == " ") "" else null // 禁止空格
        }
    }

    /**
     * 初始化列表
     */
    private fun initRecyclerView() {
        mAdapter = BGMNetSearchMusicAdapter()
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = mAdapter
    }

    /**
     * 自动弹出键盘
     */
    private fun showSoftInput() {
        // Focus and the keyboard are requested after 600ms rather than straight away.
        binding.etSearch.postDelayed({
            binding.etSearch.requestFocus()
            KeyboardUtils.showSoftInput()
        }, 600)

    }

    /**
     * 隐藏键盘
     */
    private fun hideKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.etSearch.windowToken, 0)
    }

    /**
     * 搜索
     */
    private fun searchData(etText: String, page: Int) {
        scope.launch {
            // Checked when the coroutine starts, so a query is dropped once the field has been
            // cleared.
            if (searchSt.isEmpty()) return@launch
            // 加载数据
            mAdapter.setKeyword(searchSt)
            val result = repository.searchSongList(etText, page, 50)
            // Drops stale results. If "ab" is still loading when the text becomes "abc", the "ab"
            // response is ignored, but a pending load-more indicator is still closed.
            if (etText != searchSt) {
                if (page > 1) binding.smartRefresh.finishLoadMore()
                return@launch
            }
            when (result) {
                is Success -> {
                    val bgmData = result.get()
                    // Page 1 replaces the list. An empty or null list clears the adapter and shows
                    // the empty view.
                    if (page == 1) {
                        // 加载第一页
                        if (bgmData?.list != null && bgmData.list!!.size > 0) {
                            mAdapter?.data?.clear()
                            mAdapter?.notifyDataSetChanged()
                            mAdapter?.setNewInstance(bgmData.list!!.toMutableList())
                            binding.emptyStatusView.hideEmptyDataView()
                            binding.recyclerView.visibility = View.VISIBLE
                        } else {
                            // 显示空状态
                            binding.emptyStatusView.showEmptyDataView()
                            binding.recyclerView.visibility = View.GONE
                            mAdapter?.data?.clear()
                            mAdapter?.notifyDataSetChanged()
                        }
                    } else {
                        // 加载下一页
                        binding.emptyStatusView.hideEmptyDataView()
                        binding.recyclerView.visibility = View.VISIBLE
                        // An empty later page adds nothing but still ends the load-more state.
                        if (bgmData?.list != null && bgmData.list!!.size > 0) {
                            mAdapter?.addData(bgmData.list!!.toMutableList())
                        }
                        binding.smartRefresh.finishLoadMore()
                    }
                }
                is Failure -> {
                    if (page > 1) {
                        binding.smartRefresh.finishLoadMore(false)
                        // Rolls back only if no newer request has moved `page`. For example, page
                        // 3 fails while `page` is still 3, so it becomes 2 and the next load-more
                        // asks for 3 again.
                        if (this@BGMNetSearchActivity.page == page) this@BGMNetSearchActivity.page--
                    }
                    val error = result.exception as NetAppException
                    // Falls back to the default text when the exception has no message.
                    this@BGMNetSearchActivity.toastShort(error.message ?: "数据加载失败!")
                }
            }
        }
    }

    override fun finish() {
        super.finish()
        // Hides the keyboard on every exit path that goes through `finish`, including the back
        // button.
        hideKeyboard()
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
    }

}
