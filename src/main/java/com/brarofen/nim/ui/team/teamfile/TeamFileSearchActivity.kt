/*
 * Searches one team's files by keyword and shows the matches with the keyword coloured in each
 * file's name and description. The session id and manager flag come from the launching intent.
 * Typing sends first-page searches to TeamFileViewModel, and the load-more gesture asks for
 * further pages. observeState then applies each emitted state to teamFileList and the adapter.
 * Tapping or long-pressing a row starts a view model request whose result is also handled in
 * observeState, which finds the row by the id saved in checkFileId or deleteFileId.
 */
package com.brarofen.nim.ui.team.teamfile

import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.brarofen.android.uitl.FileUtil
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.ui.base.BaseBindingActivity
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.KeyboardUtils
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.SpanUtils
import com.brarofen.android.uitl.toastShort
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.nim.R
import com.brarofen.nim.bean.ImEvenTagBean
import com.brarofen.nim.databinding.NimActivityTeamFileSearchBinding
import com.brarofen.nim.ui.data.model.TeamFileListItemResp
import com.brarofen.nim.ui.redpacket.PageAction
import com.brarofen.nim.ui.team.teamfile.pop.BaseTeamFileDeletePop
import com.brarofen.nim.ui.team.teamfile.utils.TeamFileDownLoadUtils
import com.brarofen.nim.ui.team.teamfile.utils.TeamFileUploadManager
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class TeamFileSearchActivity : BaseBindingActivity<NimActivityTeamFileSearchBinding>() {
    private val viewModel: TeamFileViewModel by viewModels()
    /**
     * Null until setUpView assigns it, so the mAdapter?.setOnItemClickListener call in
     * setUpListener attaches nothing if it runs before setUpView.
     */
    private var mAdapter: CommonAdapter<TeamFileListItemResp>? = null
    private var sessionId: String? = null
    private var isManagerOrOwner = false
    /**
     * Trimmed text of the last non-blank search, or empty when there is none. convert reads it to
     * decide on highlighting, and load-more sends it for the next page.
     */
    private var searchKey: String = ""
    /**
     * Id of the file whose server delete was last requested, or -1 before any. observeState looks
     * up the row to remove by this id.
     */
    private var deleteFileId = -1
    /**
     * Id of the last tapped file, or -1 before any tap. observeState opens the details of the row
     * with this id.
     */
    private var checkFileId = -1
    /**
     * Rows shown by the adapter, which is built with this list. The code only clears, fills and
     * removes from it and never reassigns the field.
     */
    private var teamFileList: MutableList<TeamFileListItemResp> = mutableListOf()

    /**
     * When SESSION_ID is missing or empty, a toast is shown and finish() is called, but the method
     * does not return there, so the keyboard and adapter setup below still run.
     */
    override fun setUpView() {
        ImmersionBar.with(this).statusBarColor(com.brarofen.android.R.color.base_white).statusBarDarkFont(true)
            .fitsSystemWindows(true).navigationBarEnable(false).init()
        sessionId = intent.getStringExtra("SESSION_ID")
        isManagerOrOwner = intent.getBooleanExtra("IS_MANAGER_OR_OWNER", false)
        if (sessionId.isNullOrEmpty()) {
            BaseToastUtils.getInstance().showToast("数据异常")
            finish()
        }
        KeyboardUtils.clickBlankArea2HideSoftInput(binding.rooView)
        // Posted on the search field with a 600 ms delay, so focus and the soft keyboard come
        // after setUpView has returned rather than during it.
        binding.etSearch.postDelayed({
            binding.etSearch.requestFocus()
            KeyboardUtils.showSoftInput()
        }, 600L)

        mAdapter = object :
            CommonAdapter<TeamFileListItemResp>(
                this,
                R.layout.nim_item_team_file, teamFileList
            ) {
            // Binds one row: the name and description (coloured around the search key when it is
            // found), the downloaded marker and the file icon.
            override fun convert(
                holder: ViewHolder?,
                dataBean: TeamFileListItemResp?,
                position: Int,
            ) {
                dataBean ?: return
                // Clearing the key also clears teamFileList, but a search answered after that
                // refills it, so rows bound without a key get the plain name and description.
                if (!TextUtils.isEmpty(searchKey)) {
                    // An empty array means the key is not in the name. Otherwise there are three
                    // parts, and only the middle one is coloured; key "port" in "report.pdf" gives
                    // "re", "port", ".pdf".
                    val searchStr = substringOfKeyword(searchKey, dataBean.file_name)
                    if (searchStr.isEmpty()) {
                        holder?.setText(R.id.tvFileName, dataBean.file_name)
                    } else {
                        SpanUtils.with(holder?.getView<TextView>(R.id.tvFileName))
                            .append(searchStr[0]).append(searchStr[1])
                            .setForegroundColor(
                                ResUtil.getColor(com.brarofen.android.R.color.base_ff6691)
                            )
                            .append(searchStr[2]).create()
                    }
                    // The description is matched separately from the name, so a key found only in
                    // the description is coloured there while the name stays plain.
                    val searchStr2 = substringOfKeyword(searchKey, dataBean.desc)
                    if (searchStr2.isEmpty()) {
                        holder?.setText(R.id.tvFileInfo, dataBean.desc)
                    } else {
                        SpanUtils.with(holder?.getView<TextView>(R.id.tvFileInfo))
                            .append(searchStr2[0]).append(searchStr2[1])
                            .setForegroundColor(
                                ResUtil.getColor(com.brarofen.android.R.color.base_ff6691)
                            )
                            .append(searchStr2[2]).create()
                    }
                } else {
                    holder?.setText(R.id.tvFileName, dataBean.file_name)
                    holder?.setText(R.id.tvFileInfo, dataBean.desc)
                }
                // Visible only when a local copy exists for this file path. deleteFromDevice
                // rebinds the row so this check runs again after the copy is removed.
                holder?.setVisible(
                    R.id.ivHaveDownLoad,
                    TeamFileDownLoadUtils.isExistTeamFile(dataBean.file_path)
                )
                // The drawable chosen from the file extension is passed for all three drawable
                // arguments of the image load of file_icon.
                val drawable = TeamFileUploadManager.getFileDefaultDrawable(dataBean.file_ext)
                GlideTools.loadImageCenterCrop(
                    this@TeamFileSearchActivity,
                    dataBean.file_icon,
                    holder?.getView<ImageView>(R.id.ivAvatar),
                    0,
                    drawable,
                    drawable,
                    drawable
                )
            }
        }
        binding.rvTeamFileList.adapter = mAdapter
    }

    override fun setUpListener() {
        binding.tvCancel.setOnClickListener {
            finish()
        }
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Blank or whitespace-only text empties the results on the spot without a request.
                // Any other text is trimmed and sent as a Refresh search on every change, with no
                // delay between keystrokes.
                if (s.isNullOrEmpty() || s.toString().trim().isEmpty()) {
                    searchKey = ""
                    binding.tvNoDataSearch.visibility = View.GONE
                    teamFileList.clear()
                    binding.tvSearchResultCount.visibility = View.GONE
                    mAdapter?.notifyDataSetChanged()
                } else {
                    searchKey = s.toString().trim()
                    viewModel.searchTeamFileList(
                        sessionId!!,
                        s.toString().trim(),
                        PageAction.Refresh
                    )
                }
            }
        })
        // Pages with the stored searchKey, the same trimmed text that the last Refresh sent.
        binding.srlRefresh.setOnLoadMoreListener {
            viewModel.searchTeamFileList(sessionId!!, searchKey, PageAction.LoadMore)
        }
        mAdapter?.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(
                view: View?,
                holder: RecyclerView.ViewHolder?,
                position: Int,
            ) {
                //查询单个文件详情
                val teamFile = teamFileList[position]
                // Saved before the request so observeState can find this file again even if a
                // refresh replaces the list meanwhile.
                checkFileId = teamFile.id
                viewModel.checkSearchFromFile(position, teamFile.id)
            }

            override fun onItemLongClick(
                view: View?,
                holder: RecyclerView.ViewHolder?,
                position: Int,
            ): Boolean {
                // The popup type depends on both flags: manager with a local copy gives 1, manager
                // without one gives 2, and a non-manager with a local copy gives 0. A non-manager
                // without a local copy gets no popup, and false leaves the long press unconsumed.
                val resp = teamFileList[position] ?: return false
                val pop: BaseTeamFileDeletePop
                val isExist = TeamFileDownLoadUtils.isExistTeamFile(resp.file_path)
                var type = 0
                if (isManagerOrOwner) {
                    type = if (isExist) 1 else 2
                } else if (!isExist) {
                    return false
                }
                pop = BaseTeamFileDeletePop(
                    this@TeamFileSearchActivity,
                    type, object : BaseTeamFileDeletePop.BasePopupBack {
                        // The local copy is removed before the server delete is requested. The row
                        // itself is removed only when the view model reports isDelete, and is found
                        // then by deleteFileId.
                        override fun deleteFromFile() { //从文件库删除
                            // An empty local path means no copy is on the device, so only the
                            // server delete is requested.
                            val localPath = TeamFileDownLoadUtils.getFileLocalPath(resp.file_path)
                            if (!TextUtils.isEmpty(localPath)) {
                                FileUtil.deleteFile(java.io.File(localPath))
                            }
                            deleteFileId = resp.id
                            viewModel.deleteSearchFromFile(position, resp.id)
                        }

                        // Only the local copy is removed, and the row stays in the list. Without a
                        // local path, the method shows a toast and deletes nothing.
                        override fun deleteFromDevice() { //从设备删除
                            val localPath = TeamFileDownLoadUtils.getFileLocalPath(resp.file_path)
                            if (TextUtils.isEmpty(localPath)) {
                                BaseToastUtils.getInstance().showToast("未找到文件")
                                return
                            }
                            FileUtil.deleteFile(java.io.File(localPath))
                            // Rebinding the row hides the downloaded marker now that
                            // isExistTeamFile no longer finds the file.
                            mAdapter?.notifyItemChanged(position)
                            // Posts an ImEvenTagBean on the default EventBus with the file id as a
                            // string in value2 and the status code 4 in value1.
                            val tag = ImEvenTagBean()
                            tag.messageStr = "nim_msg_team_file_download_status"
                            tag.value2 = resp.id.toString()
                            tag.value1 = 4
                            EventBus.getDefault().post(tag)
                        }

                    })
                pop.showPopupWindow()
                return true
            }

        })
    }

    /**
     * Collects search states and acts on each flag in a fixed order. After handling a flag it
     * calls the matching clear method on the view model, so one result is applied once.
     */
    override fun observeState() {
        lifecycleScope.launch {
            // flowWithLifecycle stops collecting when the lifecycle falls below STARTED and starts
            // again when it returns.
            viewModel.uiSearchViewState.flowWithLifecycle(lifecycle)
                .collect { state ->
                    if (state.toastString != null) {
                        toastShort(state.toastString)
                        viewModel.clearSearchToastString()
                    }
                    // A refresh result replaces every row in place and shows totalSize from the
                    // state as the result count.
                    if (state.isRefreshing) {
                        teamFileList.clear()
                        teamFileList.addAll(state.fileList)
                        mAdapter?.notifyDataSetChanged()
                        binding.srlRefresh.finishRefresh()
                        viewModel.clearSearchIsRefreshing()
                        binding.tvSearchResultCount.visibility = View.VISIBLE
                        binding.tvSearchResultCount.text = "${state.totalSize}个结果"
                    }
                    // A load-more result is appended after the rows already shown.
                    if (state.isLoadMore) {
                        teamFileList.addAll(state.fileList)
                        mAdapter?.notifyDataSetChanged()
                        binding.srlRefresh.finishLoadMore()
                        viewModel.clearSearchIsLoadMore()
                    }
                    // position is checked only against -1 here, and the row itself is looked up by
                    // deleteFileId.
                    if (state.isDelete && state.position > -1) {
                        // The row is found by the file id stored at the long press, not by the
                        // click's position, because a refresh can replace the list before the
                        // server's reply arrives.
                        val position = teamFileList.indexOfFirst { it.id == deleteFileId }
                        if (position >= 0) {
                            teamFileList.removeAt(position)
                            mAdapter?.notifyItemRemoved(position)
                        }
                        // Removing the last row switches to the no-results text and turns off
                        // load-more.
                        if (teamFileList.size == 0) {
                            binding.tvNoDataSearch.visibility = View.VISIBLE
                            binding.tvNoDataSearch.text =
                                "很抱歉，没有找到“${state.searchKey}”相关文件"
                            binding.rvTeamFileList.visibility = View.GONE
                            binding.srlRefresh.setEnableLoadMore(false)
                            binding.tvSearchResultCount.visibility = View.GONE
                        }
                        viewModel.clearSearchDeleteState()
                    }
                    if (state.isCheck && state.position > -1) {
                        // Found by the clicked file's id, for the same reason as the delete above.
                        val teamFile = teamFileList.firstOrNull { it.id == checkFileId }
                        if (teamFile != null) {
                            val intent =
                                Intent(this@TeamFileSearchActivity, TeamFileDetailsActivity::class.java)
                            intent.putExtra("SESSION_ID", sessionId)
                            intent.putExtra("FILE_ID", teamFile.id)
                            intent.putExtra("FILE_URL", teamFile.file_path)
                            intent.putExtra("FILE_ICON", teamFile.file_icon)
                            intent.putExtra("FILE_SIZE", teamFile.file_size)
                            intent.putExtra("FILE_TYPE", teamFile.file_ext)
                            intent.putExtra("FILE_NAME", teamFile.file_name)
                            // A negative request code starts the activity without any result being
                            // delivered back to this one.
                            startActivityForResult(intent, -1, null)
                        }
                        viewModel.clearSearchCheckState()
                    }
                    // Runs on every emission after the branches above, so the visibilities and
                    // load-more setting left on screen are the ones set here.
                    if (state.isShowEmptyLayout) {
                        binding.tvNoDataSearch.visibility = View.VISIBLE
                        binding.tvNoDataSearch.text =
                            "很抱歉，没有找到“${state.searchKey}”相关文件"
                        binding.rvTeamFileList.visibility = View.GONE
                        binding.srlRefresh.setEnableLoadMore(false)
                        binding.tvSearchResultCount.visibility = View.GONE
                    } else {
                        binding.srlRefresh.setEnableLoadMore(true)
                        binding.tvNoDataSearch.visibility = View.GONE
                        binding.rvTeamFileList.visibility = View.VISIBLE
                    }
                }
        }
    }

    /**
     * Splits content around the first, case-sensitive occurrence of keyword. A key at the very
     * start or end gives an empty first or last part, for example "rep" in "rep.doc" gives "",
     * "rep", ".doc".
     */
    private fun substringOfKeyword(keyword: String, content: String): Array<String> {
        val index = content.indexOf(keyword)
        if (index < 0) {
            return arrayOf()
        }
        val start = content.substring(0, index)
        val end = content.substring(index + keyword.length, content.length)
        return arrayOf(start, keyword, end)
    }
}
