/*
 * Shows a paged list of the current user's fans, driven by the activity-scoped
 * FollowManagerViewModel. initData starts the first refresh, and pull-to-refresh and load-more ask
 * for later pages. observeState collects the view model's flows to switch between the list, empty
 * and network-error views and to stop the refresh and load-more spinners. Tapping a follow button
 * toggles follow state through the view model. Tapping a user checks whether that home page may be
 * viewed and opens it for result with request code 100, so onActivityResult can copy back a follow
 * change made there.
 */
package com.brarofen.usercenter.mine.follow

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener
import com.brarofen.android.ui.fragment.BaseBindFragment
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ReportUtils
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.uitl.toastShort
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.usercenter.ApiUserCenterService
import com.brarofen.usercenter.R
import com.brarofen.usercenter.databinding.UcFragmentMineFansTxcBinding
import com.brarofen.usercenter.mine.entity.CheckHomePageBean
import com.brarofen.usercenter.userhome.SmartRefreshAction
import com.brarofen.usercenter.userhome.UserHomePageActivity
import com.brarofen.usercenter.xflavor.FlavorServiceSingleton
import kotlinx.coroutines.flow.filterNotNull

/**
 * 粉丝用户页面
 */
class TxcMineFansUserFragment : BaseBindFragment<UcFragmentMineFansTxcBinding>(){

    /**
     * activityViewModels scopes the model to the host activity, so its state outlives this
     * fragment's view and is shared with other fragments of the same activity.
     */
    private val viewModel by activityViewModels<FollowManagerViewModel>()
    /**
     * Assigned in initViews; onActivityResult guards it with isInitialized because reading it
     * earlier would throw.
     */
    internal lateinit var curAdapter: MineFansUserAdapter

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): UcFragmentMineFansTxcBinding {
        // Passing false leaves the view detached, so the fragment host can add it to the container
        // itself.
        return UcFragmentMineFansTxcBinding.inflate(layoutInflater,container,false)
    }

    override fun initViews() {
        curAdapter = MineFansUserAdapter()
        binding.rvFollowItems.adapter = curAdapter

        binding.emptyStatusView.setEmptyDataDesc("还没有粉丝呢，多来看看哦~")
    }

    override fun initData() {
        // The first load is a refresh, so its result arrives as RefreshState and replaces the
        // adapter contents.
        viewModel.loadFollowManagerData(FollowManagerType.UserFans, SmartRefreshAction.RefreshAction)
    }

    override fun initListener() {
        binding.smartRefresh.setOnMultiListener(object : SimpleMultiListener() {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel.loadFollowManagerData(FollowManagerType.UserFans, SmartRefreshAction.RefreshAction)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                viewModel.loadFollowManagerData(FollowManagerType.UserFans, SmartRefreshAction.LoadMoreAction)
            }
        })

        // getItemOrNull keeps a stale position from throwing, and only MineUserFollowEntity items
        // are acted on.
        curAdapter.setOnItemChildClickListener { adapter, view, position ->
            val curItem = adapter.getItemOrNull(position)
            if (curItem is MineUserFollowEntity) {
                when(view.id){

                    R.id.btnFollowUser -> {
                        // The row's current isFollowRoom decides the direction: true reports
                        // unsubscribe and cancels the follow, false reports subscribe and follows.
                        // The outcome comes back through followUserUiState, which redraws the row.
                        if (curItem.isFollowRoom){
                            addReport("unsubscribe")
                            viewModel.cancelFollowUser(curItem,position)
                        }else{
                            addReport("subscribe")
                            viewModel.followUser(curItem,position)
                        }
                    }

                    R.id.clickUser -> {
                        // RxUtil.io_main runs the request off the main thread and delivers it on
                        // the main thread. The page opens only when error is 0 and home_view is 1;
                        // in every other case the tap does nothing.
                        CommonServiceFactory.getInstance().createService(ApiUserCenterService::class.java)
                            .checkHomePage(curItem.uid)
                            .compose(RxUtil.io_main())
                            .subscribe(object : CommonObserver<CheckHomePageBean>(){
                                override fun onNext(t: CheckHomePageBean) {
                                    super.onNext(t)
                                    if (t.error == 0) {
                                        val homePage = t.data
                                        if ((homePage?.home_view) == 1) {
                                            // When the platform id equals "164", the flavor
                                            // service opens its own home page; otherwise
                                            // UserHomePageActivity is started directly.
                                            if (PlatformUtil.getPlatform() == "164"){
                                                FlavorServiceSingleton.getInstance()
                                                    .jumpTxcHomePageActivityForResult(
                                                        attachActivity,
                                                        curItem.uid,
                                                        FollowInfo(position, curItem.isFollowRoom)
                                                    )
                                            }else{
                                                val activity = attachActivity
                                                // FollowInfo carries the row position and the
                                                // current follow state, so the returned result can
                                                // find the same row again.
                                                val intent = Intent(activity, UserHomePageActivity::class.java).apply {
                                                    putExtra(
                                                        "BUNDLE_KEY_FOLLOW",
                                                        FollowInfo(position, curItem.isFollowRoom)
                                                    )
                                                    putExtra("BUNDLE_KEY_UID", curItem.uid)
                                                    putExtra("BUNDLE_KEY_FROM_TYPE",0)
                                                }
                                                // Request code 100 must match the check in
                                                // onActivityResult, or the follow change made on the
                                                // home page is never applied here.
                                                activity.startActivityForResult(intent, 100, null)
                                            }
                                        }
                                    }
                                }
                            })
                    }
                }
            }
        }
        observeState()
    }


    private fun observeState() {

        lifecycleScope.launchWhenStarted {
            // filterNotNull skips null error values, and each remaining error is shown as a toast.
            viewModel.error.filterNotNull().collect {
                toastShort(it.message)
            }
        }

        lifecycleScope.launchWhenResumed {
            viewModel.followUserUiState.collect {
                // A negative position means no row is affected. A non-null payload asks for a
                // partial rebind of that row instead of a full one.
                if (it.itemPosition >= 0){
                    curAdapter.notifyItemChanged(it.itemPosition,Any())
                }
            }
        }


        lifecycleScope.launchWhenResumed {
            viewModel.fansUserEntities.collect {

                when(it){
                    // A network error hides the list and ends both spinners, whichever action was
                    // running.
                    FollowManagerUserUIState.NetWorkErrorState -> {
                       binding.rvFollowItems.visibility = View.GONE
                       binding.emptyStatusView.showNetErrorView()
                       binding.smartRefresh.finishRefresh()
                       binding.smartRefresh.finishLoadMore()
                    }
                    is FollowManagerUserUIState.LoadSuccess -> {

                        when(it.uiState){
                            //刷新时数据为空
                            FollowManagerUserUIState.RefreshDataEmptyState -> {
                                binding.rvFollowItems.visibility = View.GONE
                                binding.emptyStatusView.showEmptyDataView()
                                binding.smartRefresh.finishRefresh()
                                binding.smartRefresh.finishLoadMore()
                                // Load-more stays enabled after an empty refresh, so the user can
                                // still try to fetch a page.
                                binding.smartRefresh.setEnableLoadMore(true)
                            }
                            //刷新成功
                            FollowManagerUserUIState.RefreshState -> {
                                binding.rvFollowItems.visibility = View.VISIBLE
                                binding.emptyStatusView.hideEmptyDataView()
                                binding.emptyStatusView.hideNetErrorView()
                                // setNewInstance replaces the whole list with a mutable copy,
                                // because later addData calls append to it.
                                curAdapter.setNewInstance(it.data.toMutableList())
                                binding.smartRefresh.setEnableLoadMore(true)

                                binding.smartRefresh.finishRefresh()
                            }
                            //加载更多成功
                            FollowManagerUserUIState.LoadMoreState -> {
                                // Appends the new page below the rows already shown.
                                curAdapter.addData(it.data)
                                binding.smartRefresh.finishLoadMore()
                            }
                            //加载更多无更多数据
                            FollowManagerUserUIState.LoadNoMoreDataState -> {
                                curAdapter.addData(it.data)
                                binding.smartRefresh.finishLoadMore()
                                // Load-more stays off until the next successful or empty refresh
                                // turns it back on.
                                binding.smartRefresh.setEnableLoadMore(false)
                            }
                            else -> {}
                        }
                    }
                    is FollowManagerUserUIState.LoadError -> {
                        // Only a failed refresh hides the list. A failed load-more keeps the rows
                        // already loaded and only stops the spinners.
                        when(it.uiState){
                            //刷新失败
                            FollowManagerUserUIState.RefreshState -> {
                                binding.rvFollowItems.visibility = View.GONE
                                binding.emptyStatusView.showEmptyDataView()
                            }
                            else -> {}
                        }
                        binding.smartRefresh.finishRefresh()
                        binding.smartRefresh.finishLoadMore()
                    }
                    else -> {}
                }

            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not checked. For example, if the user opened row 3 and unfollowed there,
        // FollowInfo(3, false) comes back, cancelFollowRoomAction runs on row 3 and that row is
        // redrawn.
        if (100 == requestCode) {
            if (::curAdapter.isInitialized) {
                data?.run {
                    getParcelableExtra<FollowInfo>("BUNDLE_KEY_FOLLOW")?.run {
                        // If the list has changed and the position is now past its end,
                        // getItemOrNull returns null and nothing is updated.
                        val curFollowEntity = curAdapter.getItemOrNull(adapterPosition)
                        if (curFollowEntity != null) {
                            if (isFollow) {
                                curFollowEntity.followRoomAction()
                            } else {
                                curFollowEntity.cancelFollowRoomAction()
                            }
                            curAdapter.notifyItemChanged(adapterPosition)
                        }
                    }
                }
            }

        }
    }


    /**
     * Reporting returns early when the app may not report. Any exception is caught and printed, so
     * a reporting failure cannot interrupt the follow click.
     */
    fun addReport(action: String) {
        try {
            if (!ReportUtils.isAppCanReport()) return
            val map = HashMap<String, String>()
            map["action"] = action
            map["type"] =  "user"
            ReportEvenUtils.reportEven(map)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
