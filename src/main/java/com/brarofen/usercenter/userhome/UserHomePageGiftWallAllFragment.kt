/*
 * Shows one user's gift wall as a three-column grid, with an optional full-width suit entry at the
 * top, loading pages through PageGiftWallViewModel. setUpView reads uid and isMySelf from the
 * arguments that getInstance writes, registers with EventBus, asks for the first page and builds
 * the list. observeState turns each GiftWallUiState into changes to mListDataAll, followed by
 * matching adapter notifications. A refresh can also come from onLoadSuccess, onRefresh,
 * setSortType, the retry view or a "refreshGiftWallPage" event. The hasGiftWall flag is shared by
 * list building, span sizing and item spacing, so all three agree on whether index 0 is the suit
 * entry.
 */
package com.brarofen.usercenter.userhome

import android.app.Activity
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.toastShort
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.usercenter.ApiUserCenterService
import com.brarofen.usercenter.databinding.UcFragmentUserGiftWallAllBinding
import com.brarofen.usercenter.mine.adapter.MultiItemTypeExtendAdapter
import com.brarofen.usercenter.userhome.entity.GiftWallAllAndSuitBean
import com.brarofen.usercenter.userhome.entity.GiftWallAllData
import com.brarofen.usercenter.userhome.entity.GiftWallSingleData
import com.brarofen.usercenter.userhome.entity.UserHomeInfoEntity
import com.brarofen.usercenter.widget.CustomGridLayoutManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.filterNotNull
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UserHomePageGiftWallAllFragment :
    BaseBindingFragment<UcFragmentUserGiftWallAllBinding>(), OnLoadDataSuccess {

    /**
     * Stays false when the fragment has no arguments; it is passed once to the suit delegate in
     * initRecyclerView.
     */
    private var isMySelf: Boolean = false
    /**
     * Stays 0 when there are no arguments, and 0 is then sent in every request.
     */
    private var uid: Int = 0

    private val viewModel: PageGiftWallViewModel by viewModels()

    /**
     * Backs the adapter directly. Entries of kind 1 hold suit data, and entries of kind 2 hold a
     * single gift. Every change to this list is followed by an adapter notify call.
     */
    val mListDataAll = ArrayList<GiftWallAllAndSuitBean>()

    var mAdapter: MultiItemTypeExtendAdapter<GiftWallAllAndSuitBean>? = null
    var callBackRedot: CallBackRedot? = null
    /**
     * True only while index 0 holds the suit entry. It is set before notifyDataSetChanged so that
     * span sizes and offsets are correct when the grid lays out again.
     */
    var hasGiftWall: Boolean = false

    /**
     * Kept so that a second successful request while the popup is showing dismisses it instead of
     * opening another.
     */
    private var mUserGiftWallShowOnePop: UserGiftWallShowOnePop? = null

    /**
     * Sent with every list request; setSortType replaces it and reloads.
     */
    private var sortType = 1

    override fun setUpView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        val bundle = arguments
        bundle?.let {
            uid = it.getInt("userUid", 0)
            isMySelf = it.getBoolean("isMySelf", false)
        }
        // Always starts with RefreshAction, so the list is rebuilt rather than appended to.
        viewModel.getUserGiftList(uid, sortType, SmartRefreshAction.RefreshAction)

        initRecyclerView()
    }

    private fun initRecyclerView() {
        // The adapter holds the same list instance, so edits to mListDataAll only reach the screen
        // through notify calls.
        mAdapter = MultiItemTypeExtendAdapter(context, mListDataAll)
        // The suit delegate's click callback sends the tapped giftId to the same popup request as
        // grid taps.
        mAdapter?.addItemViewDelegate(
            GiftSuitItem(
                this@UserHomePageGiftWallAllFragment,
                context as Activity,
                isMySelf,
                object : GiftSuitItem.Callback {
                    override fun onClick(giftId: Int) {
                        requestSingleGiftData(giftId)
                    }

                }
            )
        )
        mAdapter?.addItemViewDelegate(GiftNormalItem(context as Activity))

        binding.recyclerView.itemAnimator = DefaultItemAnimator()

        val gridLayoutManager = CustomGridLayoutManager(context, 3)
        if (binding.recyclerView != null) {
            binding.recyclerView.setLayoutManager(gridLayoutManager as RecyclerView.LayoutManager?)
        }
        binding.recyclerView.adapter = mAdapter
        // The suit header (first item) spans the whole row when present
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // For example, with a suit entry, position 0 returns 3 and fills the row, and
                // every other position takes one of the three columns.
                return if (position == 0 && hasGiftWall) gridLayoutManager.spanCount else 1
            }
        }
        if (binding.recyclerView != null) {
            binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // Adds 10.5dp on the outer edge of the outer columns only, and middle cells
                    // get nothing. With the suit entry, gifts start at position 1, so positions 1,
                    // 4, 7 (pos % 3 == 1) are left cells and 3, 6 are right cells. Without it,
                    // positions 0, 3 are left cells and 2, 5 are right cells.
                    val position = parent.getChildAdapterPosition(view)
                    // The full-width suit entry gets no offset.
                    if (position != 0 || !hasGiftWall) {
                        if (hasGiftWall) {
                            when (position % 3) {
                                1 -> {
                                    outRect.left = DimensionUtil.dp2px(10.5f)
                                }
                                0 -> {
                                    outRect.right = DimensionUtil.dp2px(10.5f)
                                }
                            }
                        } else {
                            when (position % 3) {
                                0 -> {
                                    outRect.left = DimensionUtil.dp2px(10.5f)
                                }
                                2 -> {
                                    outRect.right = DimensionUtil.dp2px(10.5f)
                                }
                            }
                        }
                    }
                }
            })
        }
        mAdapter?.setOnItemClickListener(object : MultiItemTypeExtendAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
                // Guards against a position beyond the list; entries whose giftWallAll is null do
                // nothing on tap.
                if (mListDataAll.size > position) {
                    val data = mListDataAll[position] ?: return
                    data.giftWallAll?.let {
                        val giftId = it.gift_id
                        requestSingleGiftData(giftId)
                    }
                }
            }

            override fun onItemLongClick(
                view: View?,
                holder: RecyclerView.ViewHolder?,
                position: Int
            ): Boolean {
                return false
            }

            override fun onExtendItemClick(
                view: View?,
                status: Int
            ) {

            }
        })
    }

    override fun observeState() {
        lifecycleScope.launchWhenStarted {
            // Null values are skipped, and every error message is shown as a short toast.
            viewModel.error.filterNotNull().collect {
                this@UserHomePageGiftWallAllFragment.toastShort(it.message)
            }
        }
        lifecycleScope.launchWhenStarted {
            // Does nothing until a callback is set through setOnCallBackRedot.
            viewModel.redotState.filterNotNull().collect {
                callBackRedot?.onCallBack(it.redot)
            }
        }
        // Only FinishLoadMore is handled; other states are ignored here.
        viewModel.smartRefreshUiState.observe(this, {
            when (it) {
                SmartRefreshUiState.FinishLoadMore -> {
                    binding.smartRefresh.finishLoadMore()
                }
            }
        })
        // launchWhenResumed suspends collection while the fragment is not resumed, so list updates
        // wait until it is.
        lifecycleScope.launchWhenResumed {
            viewModel.giftItemList.collect {
                when (it) {
                    GiftWallUiState.NetWorkErrorState -> {
                        binding.recyclerView.visibility = View.GONE
                        binding.emptyStatusView.showNetErrorView()
                    }
                    is GiftWallUiState.LoadSuccess -> {
                        // A refresh with no data hides the grid and shows the empty view.
                        if (it.uiState == GiftWallUiState.RefreshDataEmptyState) {
                            binding.recyclerView.visibility = View.GONE
                            binding.emptyStatusView.showEmptyDataView()
                        } else if (it.uiState == GiftWallUiState.RefreshState) {
                            binding.recyclerView.visibility = View.VISIBLE
                            binding.emptyStatusView.hideEmptyDataView()
                            binding.emptyStatusView.hideNetErrorView()
                            // The size is read before clearing so that the removal range matches
                            // what the adapter last showed.
                            val originalListSize = mListDataAll.size
                            mListDataAll.clear()
                            try {
                                if (originalListSize > 0) {
                                    mAdapter?.notifyItemRangeRemoved(0, originalListSize)
                                }
                                hasGiftWall = false
                                // The flag is reset first, so a refresh without suit data drops
                                // the full-width first row.
                                if (it.data.isNotEmpty()) {
                                    hasGiftWall = true
                                    mListDataAll.add(GiftWallAllAndSuitBean(1, null, it.data))
                                }
                                it.giftWall?.forEach{data ->
                                    mListDataAll.add(GiftWallAllAndSuitBean(2, data, listOf()))
                                }
                                mAdapter?.notifyDataSetChanged()
                            } catch (e: Exception) {}
                            // Re-enables load more, which an earlier last page may have turned
                            // off.
                            binding.smartRefresh.setEnableLoadMore(true)
                            binding.smartRefresh.finishRefresh()
                        } else if (it.uiState == GiftWallUiState.LoadMoreState) {
                            val data = it.giftWall
                            if (data != null && data.isNotEmpty()) {
                                // New rows are inserted after the existing ones; for example, 10
                                // shown plus 6 loaded gives notifyItemRangeInserted(10, 6).
                                val originalListSize = mListDataAll.size
                                val itemCount = data.size
                                data.forEach { itemData ->
                                    mListDataAll.add(GiftWallAllAndSuitBean(2, itemData, listOf()))
                                }
                                mAdapter?.notifyItemRangeInserted(
                                    originalListSize,
                                    itemCount
                                )
                                binding.smartRefresh.finishLoadMore()
                            } else {
                                binding.smartRefresh.finishLoadMore()
                                binding.smartRefresh.setEnableLoadMore(false)
                            }
                        } else if (it.uiState == GiftWallUiState.LoadNoMoreDataState) {
                            // The final page is appended, the whole list is redrawn and further
                            // loading is stopped.
                            it.giftWall?.forEach { data ->
                                mListDataAll.add(GiftWallAllAndSuitBean(2, data, listOf()))
                            }
                            mAdapter?.notifyDataSetChanged()
                            binding.smartRefresh.finishLoadMore()
                            binding.smartRefresh.setEnableLoadMore(false)
                        }
                    }
                    is GiftWallUiState.LoadError -> {
                        // Only a failed refresh clears the screen, showing the empty view rather
                        // than the network error view. A failed load more just ends the spinner.
                        if ((it.uiState) == GiftWallUiState.RefreshState) {
                            binding.recyclerView.visibility = View.GONE
                            binding.emptyStatusView.showEmptyDataView()
                        }
                        binding.smartRefresh.finishLoadMore()
                    }
                    else -> {}
                }
            }
        }
    }

    override fun setUpListener() {
        binding.smartRefresh.setOnLoadMoreListener {
            // Uses the current uid and sortType with LoadMoreAction.
            viewModel.getUserGiftList(uid, sortType, SmartRefreshAction.LoadMoreAction)
        }
        // Retry from the empty or error view runs a full refresh.
        binding.emptyStatusView.setRetryLoadListener {
            viewModel.getUserGiftList(uid, sortType, SmartRefreshAction.RefreshAction)
        }
    }

    /**
     * The user info passed in is not used; it only triggers a reload.
     */
    override fun onLoadSuccess(userInf: UserHomeInfoEntity?) {
        viewModel.getUserGiftList(uid, sortType, SmartRefreshAction.RefreshAction)
    }

    override fun onRefresh() {
        viewModel.getUserGiftList(uid, sortType, SmartRefreshAction.RefreshAction)
    }

    fun setSortType(sortGiftValueType: Int) {
        // Calls made before the fragment is added are dropped entirely, and the new sort type is
        // not stored either.
        if (!isAdded) {
            return
        }
        sortType = sortGiftValueType
        viewModel.getUserGiftList(uid, sortType, SmartRefreshAction.RefreshAction)
    }

    private fun requestSingleGiftData(giftId: Int) {
        // Fetches details for one gift on the io scheduler and handles the result on the main
        // thread.
        CommonServiceFactory.getInstance().createCommonService(ApiUserCenterService::class.java)
            .getSingleGiftData(uid, giftId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<BaseResp<GiftWallSingleData?>>() {
                public override fun onNext(resp: BaseResp<GiftWallSingleData?>) {
                    super.onNext(resp)
                    if (resp.code == 0) {
                        // Acts as a toggle: it creates and shows a new popup unless one is
                        // currently showing, in which case it dismisses that one. A null data
                        // field returns without showing anything.
                        if (mUserGiftWallShowOnePop == null
                            || mUserGiftWallShowOnePop?.isShowing != true
                        ) {
                            mUserGiftWallShowOnePop =
                                UserGiftWallShowOnePop(this@UserHomePageGiftWallAllFragment, uid, resp.data ?: return)
                            mUserGiftWallShowOnePop?.showPopupWindow()
                        } else {
                            mUserGiftWallShowOnePop?.dismiss()
                        }
                    } else {
                        // A nonzero code shows the server message, but only when it is non-empty.
                        if (!TextUtils.isEmpty(resp.message)) {
                            BaseToastUtils.getInstance().showToast(resp.message)
                        }
                    }
                }

                public override fun onError(e: Throwable) {
                    super.onError(e)
                    // Any transport or parsing failure shows a fixed toast.
                    BaseToastUtils.getInstance().showToast("操作失败，请稍后重试")
                }
            })
    }

    fun setOnCallBackRedot(callBackRedot: CallBackRedot) {
        this.callBackRedot = callBackRedot
    }

    /**
     * Unregisters here because setUpView registers, so each new view registers again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventTagBeanMessage(baseEvenTagBead: BaseEvenTagBean?) {
        if (baseEvenTagBead == null) return

        // Only events whose messageStr equals "refreshGiftWallPage" trigger a refresh; all others
        // are ignored.
        if ("refreshGiftWallPage" == baseEvenTagBead.messageStr) {
            onRefresh()
        }
    }

    companion object {
        /**
         * The keys written here must match those read in setUpView, or uid falls back to 0.
         */
        fun getInstance(userId: Int, isMySelf: Boolean): UserHomePageGiftWallAllFragment {
            val fragment = UserHomePageGiftWallAllFragment()
            val bundle = Bundle()
            bundle.putInt("userUid", userId)
            bundle.putBoolean("isMySelf", isMySelf)
            fragment.arguments = bundle
            return fragment
        }
    }
}
