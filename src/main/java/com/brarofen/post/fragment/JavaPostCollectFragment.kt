/*
 * Shows the user's collected lineup posts as a paged RecyclerView list fed by success and failure
 * events from the view model's flow. setUpView builds the adapter over lineupListData, requests
 * page 1 and registers for EventBus. The refresh, load-more and retry listeners move the page
 * counter and request again. observeState reads that same counter to decide whether a result
 * replaces the list or is appended to it. A "cancelLineupFavs" bus message removes the matching
 * item, and onDestroy undoes the registration.
 */
package com.brarofen.post.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.PreviewMedia
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.commonnet.DomainManager
import com.brarofen.group.R
import com.brarofen.group.databinding.GroupFragmentPostCollectBinding
import com.brarofen.group.utils.ARouterUtil
import com.brarofen.post.bean.LineupData
import com.brarofen.post.multiItem.javapost.JavaPostLineupListNewMultiItem
import com.brarofen.post.multiItem.javapost.OnItemChildClickListener
import com.brarofen.post.pop.PostLineupCopyPop
import com.brarofen.post.view.TxcPostPreviewCover
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import net.lanrorel.mojito.bean.MojitoBean
import net.lanrorel.mojito.bean.PreviewType
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class JavaPostCollectFragment : BaseBindingFragment<GroupFragmentPostCollectBinding>() {

    private val viewModel: JavaPostCollectViewModel by viewModels()

    /**
     * Created in initRecycleView; it wraps lineupListData itself, so changes to that list only
     * show up after one of the notify calls.
     */
    private var lineupAdapter: MultiItemTypeAdapter<LineupData>? = null
    /**
     * The page most recently requested; observeState reads it when a result arrives, so every
     * listener sets it before calling getJavaPostList.
     */
    private var page = 1
    /**
     * Never reassigned, only cleared, appended to or trimmed, so the adapter always sees the same
     * list instance.
     */
    private val lineupListData: MutableList<LineupData> = ArrayList<LineupData>()

    override fun onResume() {
        super.onResume()
        ReportEvenUtils.setPageNameAndReport("my_collection")
    }

    override fun setUpView() {

        initRecycleView()

        // Stays visible until the first result; both the success and the failure branches of
        // observeState hide it.
        binding.ivLoading.visibility = View.VISIBLE
        viewModel.getJavaPostList(page)

        // 注册EventBus事件接收
        if (!EventBus.getDefault().isRegistered(this)) {
            // The isRegistered check keeps a repeated setUpView from registering this fragment
            // twice.
            EventBus.getDefault().register(this)
        }

    }

    private fun initRecycleView() {
        lineupAdapter = MultiItemTypeAdapter<LineupData>(activity, lineupListData)
        val javaPostLineupListNewMultiItem =
            context?.let { JavaPostLineupListNewMultiItem(it, 10001) }
        javaPostLineupListNewMultiItem?.setOnItemClickListener(object : OnItemChildClickListener {
            override fun onItemClick(lineupData: LineupData) {
                // Builds one preview entry (cover image plus video URL) per video; a null
                // videoInfoList leaves the preview with no items.
                val datas = mutableListOf<MojitoBean>()
                lineupData.videoInfoList?.forEach { item ->
                    datas.add(
                        MojitoBean(
                            item.videoPreview,
                            item.videoUrl,
                            PreviewType.VIDEO
                        )
                    )
                }

                // Opens the preview at item 0, anchored on the llResumeVideo view inside the list.
                PreviewMedia.start(
                    binding.rvLineUpList, R.id.llResumeVideo, 0, datas
                ) {
                    // The copy callback puts lineupCode on the clipboard, shows a popup for the
                    // lineupId and reports action "copy" with empty video fields. onChangePage
                    // reports the video at the new page index; getOrNull turns an out-of-range
                    // index into video id "0" and an empty title.
                    setActivityCoverLoader(
                        TxcPostPreviewCover(lineupData.videoInfoList,
                            onClickCopy = {
                                val cm = it.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                val mClipData = ClipData.newPlainText("兔小铲", lineupData.lineupCode)
                                // 将ClipData内容放到系统剪贴板里。
                                cm!!.setPrimaryClip(mClipData)

                                val lineupLinkPop = PostLineupCopyPop(it, lineupData.lineupId.toString() ?: "")
                                lineupLinkPop.showPopupWindow()

                                ReportEvenUtils.setPageNameAndReport("lineup_video")
                                addVideoReport("copy", lineupData.lineupCode, lineupData.lineupId.toString(), lineupData.name,"","")
                            }, onChangePage = {
                                val videoInfo = lineupData.videoInfoList?.getOrNull(it)
                                ReportEvenUtils.setPageNameAndReport("lineup_video")
                                addVideoReport("", lineupData.lineupCode, lineupData.lineupId.toString(), lineupData.name,
                                    (videoInfo?.id ?: 0).toString(), videoInfo?.videoTitle ?: "")
                            })
                    )
                }
            }
        })
        lineupAdapter?.addItemViewDelegate(javaPostLineupListNewMultiItem)

        lineupAdapter?.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                // Position indexes lineupListData directly, so the list and the adapter must stay
                // in step. For example, tapping row 2 appends the lineupId of lineupListData[2] to
                // the web detail path.
                val url = DomainManager.fetchDomainUrl("BASE_URL_WEB_TUXIAOCHAN") + "txch5#/pages/post/detail_new?app=1&lineupId=" + lineupListData[position].lineupId
                val chatRoomService = ARouterUtil.navigationChatRoomService()
                // If the service lookup returns null, the tap does nothing.
                chatRoomService?.startWebActivity(
                    url, false
                )
            }

            override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int): Boolean {
                // Returning false leaves the long press unconsumed.
                return false
            }
        })


        binding.rvLineUpList.setLayoutManager(LinearLayoutManager(context))
        binding.rvLineUpList.itemAnimator = DefaultItemAnimator()
        binding.rvLineUpList.setAdapter(lineupAdapter)
    }

    override fun setUpListener() {
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Resetting to 1 makes observeState replace the whole list with the result.
                page = 1
                viewModel.getJavaPostList(page)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Incremented before the request; a failed load-more decrements it again in
                // observeState.
                page++
                viewModel.getJavaPostList(page)
            }
        })

        //加载出现异常，点击重试
        binding.emptyStatusView.setRetryLoadListener {
            // Retry behaves like a pull-to-refresh and starts again from page 1.
            page = 1
            viewModel.getJavaPostList(page)
        }
    }

    override fun observeState() {
        lifecycleScope.launch {
            // Collection runs while the lifecycle is at least CREATED and is cancelled when it
            // drops below that.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    viewModel.javaLineupListFlow.collect {
                        when (it) {
                            is JavaPostCollectViewModel.JavaLieupListEven.LieupListFail -> {
                                // A failed first page shows the error view only when nothing is
                                // listed yet; otherwise the existing items stay and a toast
                                // appears.
                                if (page == 1) {
                                    //请求数据异常，如果原有数据为空则显示异常数据，否则toast提示
                                    if (lineupListData.size != 0) {
                                        BaseToastUtils.getInstance().showToast(it.errorMsg)
                                    } else {
                                        binding.emptyStatusView.visibility = View.VISIBLE
                                        binding.emptyStatusView.showNetErrorView()
                                    }
                                    binding.refreshLayout.finishRefresh()
                                } else {
                                    BaseToastUtils.getInstance().showToast(it.errorMsg)
                                    // Rolls the counter back so the next load-more asks for the
                                    // same page again. For example, page 3 fails, page returns to
                                    // 2, and the next load-more requests 3.
                                    page--
                                    binding.refreshLayout.finishLoadMore()
                                }
                                binding.ivLoading.visibility = View.GONE
                            }
                            is JavaPostCollectViewModel.JavaLieupListEven.LieupListSuccess -> {
                                // First-page success replaces the list; an empty result clears it
                                // and shows the empty view.
                                if (page == 1) {
                                    //没有数据时显示空数据
                                    if (it.listData.isNullOrEmpty()) {
                                        lineupListData.clear()
                                        lineupAdapter?.notifyDataSetChanged()
                                        binding.emptyStatusView.visibility = View.VISIBLE
                                    } else {
                                        binding.emptyStatusView.visibility = View.GONE
                                        lineupListData.clear()
                                        lineupListData.addAll(it.listData)
                                        lineupAdapter?.notifyDataSetChanged()
                                    }
                                    // Runs in both branches to set the empty view's content; that
                                    // content is only seen when the view was made visible above.
                                    binding.emptyStatusView.showEmptyDataView()
                                    binding.refreshLayout.finishRefresh()
                                } else {
                                    binding.emptyStatusView.visibility = View.GONE
                                    // An empty later page only shows a toast; the counter is not
                                    // decremented, so the next load-more asks for the following
                                    // page number.
                                    if (it.listData.isNullOrEmpty()) {
                                        BaseToastUtils.getInstance().showToast("没有更多数据了")
                                    } else {
                                        lineupListData.addAll(it.listData)
                                        lineupAdapter?.notifyDataSetChanged()
                                    }
                                    binding.refreshLayout.finishLoadMore()
                                }
                                binding.ivLoading.visibility = View.GONE
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * MAIN thread mode ensures lineupListData and the views are only changed on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventTagBeanMessage(event: BaseEvenTagBean?) {
        if (null != event) {
            when (event.messageStr) {
                "cancelLineupFavs" -> {
                    // Scans the whole list and keeps the index of the last item whose lineupId
                    // equals valueStr; an empty valueStr matches nothing.
                    var index = -1
                    for ((i, item) in lineupListData.withIndex()) {
                        if (!TextUtils.isEmpty(event.valueStr)) {
                            if (event.valueStr == item.lineupId) {
                                index = i
                            }
                        }
                    }
                    // At most one item is removed per event, even if several items share that
                    // lineupId.
                    if (index >= 0) {
                        lineupListData.removeAt(index)
                        lineupAdapter?.notifyItemRemoved(index)
                    }
                    // Removing the last remaining item switches the list to the empty state.
                    if (lineupListData.size == 0) {
                        binding.emptyStatusView.visibility = View.VISIBLE
                        binding.emptyStatusView.showEmptyDataView()
                    }
                }
            }
        }
    }

    /**
     * Builds the "lineup_video" report; action is left out when empty, and null code or name is
     * sent as "".
     */
    fun addVideoReport(action: String, lineup_code: String?, lineup_id: String, lineup_name: String?, videoId :String, videoTitle :String){
        try {
            val params  =  HashMap<String,String>()
            params["page_name"] = "lineup_video"
            if (!TextUtils.isEmpty(action)){
                params["action"] = action
            }
            params["lineup_code"] = lineup_code ?:""
            params["lineup_id"] = lineup_id
            params["lineup_name"] = lineup_name ?:""
            params["video_id"] = videoId
            params["video_name"] = videoTitle
            ReportEvenUtils.reportEven(params)
        }catch ( e: Exception){
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Mirrors the registration made in setUpView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
