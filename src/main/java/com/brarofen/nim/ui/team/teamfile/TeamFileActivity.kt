/*
 * Shows the file list of one team session, lets managers and owners upload files from the system
 * picker, and offers opening, local removal and server deletion of each file. Pages are requested
 * from TeamFileViewModel on resume and on swipe refresh or load-more. observeState applies each
 * emitted UI state to the shared teamFileList and then clears the one-shot flag it acted on, so
 * the same state is not handled twice. Upload progress arrives as EventBus events that toggle the
 * uploading indicator and trigger a reload. The session id must be in the launching intent, since
 * every request dereferences it with !!.
 */
package com.brarofen.nim.ui.team.teamfile

import android.Manifest
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.XXPermissions
import com.brarofen.android.uitl.FileUtil
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.ui.base.BaseBindingActivity
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.permission.PermissionDesConstant
import com.brarofen.android.uitl.permission.PermissionInterceptor
import com.brarofen.android.uitl.toastShort
import com.brarofen.nim.R
import com.brarofen.nim.bean.ImEvenTagBean
import com.brarofen.nim.databinding.NimActivityTeamFileBinding
import com.brarofen.nim.ui.data.model.TeamFileListItemResp
import com.brarofen.nim.ui.redpacket.PageAction
import com.brarofen.nim.ui.team.teamfile.pop.BaseTeamFileDeletePop
import com.brarofen.nim.ui.team.teamfile.utils.TeamFileDownLoadUtils
import com.brarofen.nim.ui.team.teamfile.utils.TeamFileUploadManager
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TeamFileActivity : BaseBindingActivity<NimActivityTeamFileBinding>() {

    companion object {
        /**
         * Intent extra keys. SESSION_ID and IS_MANAGER_OR_OWNER are read here and forwarded to the
         * search screen; the FILE_* keys carry the tapped row's fields to the details screen.
         */
        const val SESSION_ID = "SESSION_ID"
        const val IS_MANAGER_OR_OWNER = "IS_MANAGER_OR_OWNER"

        const val FILE_ID = "FILE_ID"
        const val FILE_URL = "FILE_URL"
        const val FILE_ICON = "FILE_ICON"
        const val FILE_SIZE = "FILE_SIZE"
        const val FILE_TYPE = "FILE_TYPE"
        const val FILE_NAME = "FILE_NAME"
    }

    /**
     * Read once in setUpView; a missing extra makes the first !! dereference, at the end of
     * setUpView, throw a NullPointerException.
     */
    private var sessionId: String? = null
    /**
     * Controls the upload button's visibility and which popup type a long press opens.
     */
    private var isManagerOrOwner = false

    private val viewModel by viewModels<TeamFileViewModel>()
    /**
     * The same list instance is handed to the adapter, so every change here must be followed by a
     * notify call on mAdapter.
     */
    private var teamFileList: MutableList<TeamFileListItemResp> = mutableListOf()
    var mAdapter: CommonAdapter<TeamFileListItemResp>? = null
    /**
     * Summary text for the header of row 0; it is updated on each state emission but only appears
     * when row 0 is next bound.
     */
    private var tipsShow: String = ""

    /**
     * Stays -1 until a server delete is requested and keeps its value afterwards, so once any
     * delete has happened an empty list always shows the empty view.
     */
    private var deleteFileId = -1
    /**
     * Id of the last tapped row, used to find that row again when the check result arrives.
     */
    private var checkFileId = -1

    override fun setUpView() {
        sessionId = intent.getStringExtra(SESSION_ID)
        isManagerOrOwner = intent.getBooleanExtra(IS_MANAGER_OR_OWNER, false)

        ImmersionBar.with(this)
            .statusBarColor(com.brarofen.android.R.color.base_white)
            .statusBarDarkFont(true)
            .fitsSystemWindows(true)
            .navigationBarEnable(false)
            .init()

        binding.ivBack.setOnClickListener { finish() }
        // Only managers or owners see the upload entry.
        binding.tvUpload.visibility = if (isManagerOrOwner) View.VISIBLE else View.GONE
        binding.tvUpload.setOnClickListener(object :NoDoubleClickListener(){
            override fun onNoDoubleClick(view: View?) {
                openSystemFileManager()
            }

        })

        // Needed for eventTagBeanMessage to receive events; the matching unregister is in
        // onDestroy.
        EventBus.getDefault().register(this)
        mAdapter = object : CommonAdapter<TeamFileListItemResp>(this, R.layout.nim_item_team_file, teamFileList) {

            override fun convert(holder: ViewHolder?, dataBean: TeamFileListItemResp?, position: Int) {
                dataBean?.let {
                    // Row 0 doubles as the list header with the file summary and the search entry;
                    // other rows hide it, so whichever item sits first carries the header.
                    holder?.setVisible(R.id.llTeamHeader, position == 0)
                    if (position == 0) {
                        holder?.setText(R.id.tvTotalFileInfo, tipsShow)
                        // An empty listener makes the summary text take the tap itself instead of
                        // passing it to the row's item click.
                        holder?.setOnClickListener(R.id.tvTotalFileInfo, View.OnClickListener {  })
                    }
                    holder?.setText(R.id.tvFileName, it.file_name)
                    holder?.setText(R.id.tvFileInfo, it.desc)
                    // The downloaded mark reflects whether a local copy exists at bind time, which
                    // is why local deletions call notifyDataSetChanged.
                    holder?.setVisible(R.id.ivHaveDownLoad,TeamFileDownLoadUtils.isExistTeamFile(it.file_path))

                    // The extension-based default icon is passed for all three fallback drawable
                    // arguments, so a missing or failed icon shows the file type's picture.
                    val fileDefaultDrawable = TeamFileUploadManager.getFileDefaultDrawable(it.file_ext)
                    GlideTools.loadImageCenterCrop(this@TeamFileActivity, it.file_icon, holder?.getView(R.id.ivAvatar),
                        0, fileDefaultDrawable, fileDefaultDrawable, fileDefaultDrawable)
                    holder?.setOnClickListener(R.id.flSearch,object : NoDoubleClickListener(){
                        override fun onNoDoubleClick(view: View?) {
                            val intent = Intent(this@TeamFileActivity, TeamFileSearchActivity::class.java).apply {
                                putExtra(SESSION_ID, sessionId)
                                putExtra(IS_MANAGER_OR_OWNER, isManagerOrOwner)
                            }
                            startActivityForResult(intent, -1)
                        }

                    })
                }
            }
        }
        binding.rvTeamFileList.adapter = mAdapter
        // Initial state of the uploading indicator; later changes come through the upload events.
        binding.ivUploading.visibility =
            if (TeamFileUploadManager.isRunningUploadStatus(sessionId!!)) View.VISIBLE else View.GONE
    }



    override fun onResume() {
        super.onResume()
        // Reloads from the first page every time the screen comes back to the foreground,
        // including on return from search or details.
        viewModel.getTeamFileList(sessionId!!,PageAction.Refresh)
    }

    override fun setUpListener() {
        binding.srlRefresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel.getTeamFileList(sessionId!!,PageAction.Refresh)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                viewModel.getTeamFileList(sessionId!!,PageAction.LoadMore)
            }
        })

        mAdapter?.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
                // Position indexes teamFileList directly. The id is stored before the request, and
                // the reply is handled in the isCheck branch of observeState.
                val teamFileListItemResp = teamFileList[position]
                checkFileId = teamFileListItemResp.id
                viewModel.checkFromFile(position, teamFileListItemResp.id)

            }

            override fun onItemLongClick(
                view: View?,
                holder: RecyclerView.ViewHolder?,
                position: Int,
            ): Boolean {
                val teamFileListItemResp = teamFileList[position]
                teamFileListItemResp?.let { resp ->
                    val isSave = TeamFileDownLoadUtils.isExistTeamFile(resp.file_path)
                    // Worked mapping: a member with a local copy gets type 0 and a member without
                    // one gets no popup; a manager or owner gets 1 with a local copy and 2
                    // without.
                    val popType = if (!isManagerOrOwner) {
                        if (isSave) 0 else return false
                    } else {
                        if (!isSave) 2 else 1
                    }
                    //长按弹出删除弹窗
                    BaseTeamFileDeletePop(this@TeamFileActivity,
                        popType, object : BaseTeamFileDeletePop.BasePopupBack {
                            // Removes any local copy first, then asks for the server delete. The
                            // row itself is only removed when the isDelete state arrives.
                            override fun deleteFromFile() {
                                val fileLocalPath =
                                    TeamFileDownLoadUtils.getFileLocalPath(resp.file_path)
                                if (!TextUtils.isEmpty(fileLocalPath)) {
                                    FileUtil.deleteFile(java.io.File(fileLocalPath))
                                }
                                deleteFileId = resp.id
                                viewModel.deleteFromFile(position, resp.id)
                            }

                            // Removes only the local copy and keeps the row. The refresh clears
                            // its downloaded mark, and the posted event carries the file id as
                            // text in value2.
                            override fun deleteFromDevice() {
                                val fileLocalPath =
                                    TeamFileDownLoadUtils.getFileLocalPath(resp.file_path)
                                if (TextUtils.isEmpty(fileLocalPath)) {
                                    BaseToastUtils.getInstance()
                                        .showToast("未找到文件")
                                    return
                                }
                                FileUtil.deleteFile(java.io.File(fileLocalPath))
                                mAdapter?.notifyDataSetChanged()

                                val event = ImEvenTagBean()
                                event.messageStr = "nim_msg_team_file_download_status"
                                event.value2 = resp.id.toString()
                                event.value1 = 4
                                EventBus.getDefault().post(event)
                            }
                        }).showPopupWindow()
                    // Returning true consumes the long press so no item click follows it.
                    return true
                }
                return false
            }
        })
    }

    override fun observeState() {
        lifecycleScope.launch {
            // flowWithLifecycle pauses collection below the STARTED state and resumes it
            // afterwards, so UI updates only run while the screen is visible.
            viewModel.uiViewState.flowWithLifecycle(lifecycle).collect { state ->
                if (null != state.toastString){
                    // The toast is cleared right after showing so a later emission of the same
                    // state does not repeat it.
                    toastShort(state.toastString!!)
                    viewModel.clearToastString()
                }
                tipsShow = state.tips
                if (state.isRefreshing){
                    // A refresh replaces all rows, clears its flag, and scrolls to the top when
                    // anything was loaded.
                    teamFileList.clear()
                    teamFileList.addAll(state.fileList)
                    mAdapter?.notifyDataSetChanged()
                    binding.srlRefresh.finishRefresh()
                    viewModel.clearIsRefreshing()
                    if (teamFileList.size > 0){
                        binding.rvTeamFileList.scrollToPosition(0)
                    }
                }
                if (state.isLoadMore){
                    // Load-more appends the emitted list after the current rows and ends the
                    // footer animation.
                    teamFileList.addAll(state.fileList)
                    mAdapter?.notifyDataSetChanged()
                    binding.srlRefresh.finishLoadMore()
                    viewModel.clearIsLoadMore()
                }
                if (state.isDelete && state.position > -1){
                    // The row is located by the stored id rather than state.position, because a
                    // refresh or load-more may have shifted rows since the request. Example: ids
                    // [5, 9, 12] and deleteFileId 9 give deletePos 1 and notifyItemRemoved(1).
                    if (deleteFileId > 0){
                        var count = teamFileList.size
                        var deletePos = -1
                        for (i in 0 until count){
                            val teamFileListItemResp = teamFileList[i]
                            if (null != teamFileListItemResp && teamFileListItemResp.id == deleteFileId){
                                deletePos = i
                                break
                            }
                        }
                        if (deletePos >= 0){
                            // Removing row 0 needs a full rebind because the header is drawn only
                            // where position == 0, and an item-removed notice would not rebind the
                            // new first row.
                            if (deletePos == 0){
                                teamFileList.removeAt(deletePos)
                                mAdapter?.notifyDataSetChanged()
                            }else{
                                teamFileList.removeAt(deletePos)
                                mAdapter?.notifyItemRemoved(deletePos)
                            }
                        }

                        // When the last row is deleted, the screen switches to the empty view and
                        // load-more is disabled.
                        if (teamFileList.size == 0){
                            binding.emptyStatusView.showEmptyDataView()
                            binding.rvTeamFileList.visibility = View.GONE
                            binding.srlRefresh.setEnableLoadMore(false)
                        }
                        // The delete flag is cleared only when a delete was requested from this
                        // screen; otherwise the flag stays set.
                        viewModel.clearDeleteState()
                    }
                }
                if (state.isCheck && state.position > -1){
                    // The row is found by the file id stored at click time, since the list can
                    // change before the reply arrives.
                    val teamFileListItemResp = teamFileList.firstOrNull { it.id == checkFileId }
                    if (teamFileListItemResp != null) {
                        // The details screen receives the row's fields under the FILE_* keys.
                        val intent = Intent(this@TeamFileActivity, TeamFileDetailsActivity::class.java).apply {
                            putExtra(SESSION_ID, sessionId)
                            putExtra(FILE_ID, teamFileListItemResp.id)
                            putExtra(FILE_URL, teamFileListItemResp.file_path)
                            putExtra(FILE_ICON, teamFileListItemResp.file_icon)
                            putExtra(FILE_SIZE, teamFileListItemResp.file_size)
                            putExtra(FILE_TYPE, teamFileListItemResp.file_ext)
                            putExtra(FILE_NAME, teamFileListItemResp.file_name)
                        }
                        startActivityForResult(intent, -1)
                    }
                    // Cleared even when the row has vanished, so a stale check result cannot open
                    // details later.
                    viewModel.clearCheckState()
                }

                // This branch runs on every emission, so it decides the final visibility of the
                // list, the empty view and load-more.
                if (state.isShowEmptyLayout || (deleteFileId > 0 && teamFileList.size == 0)){
                    binding.emptyStatusView.showEmptyDataView()
                    binding.rvTeamFileList.visibility = View.GONE
                    binding.srlRefresh.setEnableLoadMore(false)
                }else{
                    binding.srlRefresh.setEnableLoadMore(true)
                    binding.emptyStatusView.hideEmptyDataView()
                    binding.rvTeamFileList.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Delivered on the main thread because it touches views; events are ignored once the activity
     * is finishing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventTagBeanMessage(event: ImEvenTagBean?) {
        if (!isFinishing) {
            if (event == null) return
            if ("nim_msg_team_file_upload_status" == event.messageStr) {
                //上传中
                binding.ivUploading.visibility =
                    if (TeamFileUploadManager.isRunningUploadStatus(sessionId!!)) View.VISIBLE else View.GONE
            }else if ("nim_msg_team_file_uploading_send" == event.messageStr){
                //上传成功后发送
                val id = event.value2 as String
                val status = event.value1
                if (id == sessionId && status == 6) {
                    viewModel.getTeamFileList(sessionId!!,PageAction.Refresh)
                }
                binding.ivUploading.visibility =
                    if (TeamFileUploadManager.isRunningUploadStatus(sessionId!!)) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Opens the picker only when every requested storage permission is granted; a partial grant
     * returns silently.
     */
    fun openSystemFileManager() {
        val permissions: MutableList<String> = ArrayList()
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        XXPermissions.with(this)
            .permission(permissions)
            .interceptor(PermissionInterceptor(PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE))
            .request { _, all ->
                if (!all) return@request
                val intent = Intent()
                intent.action = Intent.ACTION_GET_CONTENT
                // EXTRA_MIME_TYPES limits the picker to the listed image, audio, video, office,
                // PDF and text types, with several files allowed at once.
                intent.putExtra(Intent.EXTRA_MIME_TYPES,
                    arrayOf("image/jpeg",
                        "image/png",
                        "image/gif",
                        "image/webp",
                        "audio/mpeg",
                        "audio/x-aac",
                        "video/mp4",
                        "application/msword",
                        "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                        "application/pdf",
                        "application/vnd.ms-powerpoint",
                        "application/vnd.ms-excel",
                        "application/x-excel",
                        "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
                        "text/plain"))
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                intent.type = "file/*"
                // Request code 1006 is the one onActivityResult checks before handing the result
                // to the upload manager.
                startActivityForResult(intent, 1006)
            }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful picker result with data is passed on, together with the session id and
        // the Team session type.
        if (requestCode == 1006 && resultCode == RESULT_OK) {
            if (data != null) {
                TeamFileUploadManager.getInstance()!!
                    .onGetResultData(this, data, sessionId!!, SessionTypeEnum.Team)

            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in setUpView so the bus drops its reference to this
        // activity.
        EventBus.getDefault().unregister(this)
    }

}
