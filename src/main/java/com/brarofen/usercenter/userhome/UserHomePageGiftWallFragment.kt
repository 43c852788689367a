/*
 * Shows a user's gift wall as a vertical stack of suit sections, each made of a clickable header
 * followed by an expandable four-column gift grid. PageGiftWallViewModel loads the suits:
 * setUpView, retry, load-more, sort changes and refresh events all call getUserGiftSuitList.
 * observeState collects the resulting states and passes each page of suits to refreshGiftWallData,
 * which inflates the views into llContent. mListData, mGiftViewList and each header's tag share
 * one index, so a header can find its details view. Claiming a suit award posts an EventBus tag
 * that this fragment receives itself and turns into a full reload, while tapping a gift fetches
 * that gift's data and shows it in a popup.
 */
package com.brarofen.usercenter.userhome

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.opensource.svgaplayer.SVGAImageView
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.toastShort
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.usercenter.ApiUserCenterService
import com.brarofen.usercenter.R
import com.brarofen.usercenter.databinding.UcFragmentUserGiftWallBinding
import com.brarofen.usercenter.userhome.entity.GiftWallSingleData
import com.brarofen.usercenter.userhome.entity.GiftWallSuitData
import com.brarofen.usercenter.userhome.entity.UserHomeInfoEntity
import com.brarofen.usercenter.util.Dian9LoadUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import kotlinx.coroutines.flow.filterNotNull
import net.cachapa.expandablelayout.ExpandableLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UserHomePageGiftWallFragment :
    BaseBindingFragment<UcFragmentUserGiftWallBinding>(),
    OnLoadDataSuccess {

    /**
     * Read from the arguments in setUpView; when true, the award button is shown, and so is the
     * red dot for suits whose status is 2.
     */
    private var isMySelf = false
    private var footMarginView: View? = null
    private var uid: Int = 0
    /**
     * Sent with every list request; setSortType replaces it, and later load-more and retry calls
     * keep using the new value.
     */
    private var sortType = 1

    private val viewModel: PageGiftWallViewModel by viewModels()
    /**
     * Every suit shown so far, in display order; index i here matches mGiftViewList[i] and the tag
     * on the i-th header.
     */
    private val mListData = ArrayList<GiftWallSuitData>()
    /**
     * Kept so that a later successful gift response finds this popup still showing and dismisses
     * it instead of opening another.
     */
    private var mUserGiftWallShowOnePop: UserGiftWallShowOnePop? = null
    /**
     * One details view per suit, appended in the same order as mListData and cleared only when a
     * refresh rebuilds the list.
     */
    val mGiftViewList = ArrayList<View>()

    /**
     * Registration is guarded by isRegistered so that creating the view again does not register
     * twice; onDestroyView undoes it.
     */
    override fun setUpView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        arguments?.let {  args ->
            uid = args.getInt(USER_UID, 0)
            isMySelf = args.getBoolean(IS_MY_SELF, false)
        }
        footMarginView = View(activity)
        footMarginView?.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtil.dp2px(10f)
        )
        // The first load uses RefreshAction, so its result replaces any content instead of
        // appending to it.
        viewModel.getUserGiftSuitList(uid, sortType, SmartRefreshAction.RefreshAction)
    }

    override fun observeState() {
        // filterNotNull skips null values of the error flow, and every non-null error is shown as
        // a short toast while the fragment is at least started.
        lifecycleScope.launchWhenStarted {
            viewModel
                .error
                .filterNotNull()
                .collect {
                    toastShort(context, it.message)
                }
        }

        // Only FinishLoadMore is handled here; any other refresh state reaching this observer is
        // ignored.
        viewModel
            .smartRefreshUiState
            .observe(this) { uiState ->
                when (uiState) {
                    SmartRefreshUiState.FinishLoadMore -> {
                        binding.smartRefresh.finishLoadMore()
                    }
                }
            }

        // Collection runs only while the fragment is resumed; each state decides between the
        // content list, the empty view and the network-error view.
        lifecycleScope.launchWhenResumed {
            viewModel.giftSuitItemList
                .collect {
                    when (it) {
                        GiftWallUiSuitState.NetWorkErrorState -> {
                            binding.llContent.isVisible = false
                            binding.emptyStatusView.showNetErrorView()
                        }

                        is GiftWallUiSuitState.LoadSuccess -> {
                            // A LoadSuccess carries a sub-state in uiState that decides whether
                            // its data replaces the list or is appended to it.
                            when (it.uiState) {
                                GiftWallUiSuitState.RefreshState -> {
                                    binding.llContent.isVisible = true
                                    binding.emptyStatusView.hideEmptyDataView()
                                    binding.emptyStatusView.hideNetErrorView()
                                    refreshGiftWallData(
                                        false,
                                        it.data!!.toMutableList()
                                    )

                                    // Load-more is enabled again after a refresh, because an
                                    // earlier empty or final page may have disabled it.
                                    binding.smartRefresh.setEnableLoadMore(true)
                                    binding.smartRefresh.finishRefresh()
                                }
                                GiftWallUiSuitState.LoadMoreState -> {
                                    // Null data counts as an empty page: it appends nothing, stops
                                    // the spinner and disables further loading, while a non-empty
                                    // page leaves load-more on.
                                    refreshGiftWallData(true, it.data?.toMutableList() ?: mutableListOf())
                                    if (!it.data.isNullOrEmpty()) {
                                        binding.smartRefresh.finishLoadMore()
                                    } else {
                                        binding.smartRefresh.finishLoadMore()
                                        binding.smartRefresh.setEnableLoadMore(false)
                                    }
                                }

                                GiftWallUiSuitState.LoadNoMoreDataState -> {
                                    // The final page is appended, and then load-more is turned off
                                    // so the footer stops asking for more.
                                    refreshGiftWallData(true, it.data as MutableList<GiftWallSuitData>)
                                    binding.smartRefresh.finishLoadMore()
                                    binding.smartRefresh.setEnableLoadMore(false)
                                }
                                // An empty first page hides the whole suit list and shows the
                                // empty-data view in its place.
                                GiftWallUiSuitState.RefreshDataEmptyState -> {
                                    binding.llContent.isVisible = false
                                    binding.emptyStatusView.showEmptyDataView()
                                }

                                else -> {}
                            }
                        }

                        is GiftWallUiSuitState.LoadError -> {
                            // A failed refresh shows the empty view, and a failure of either
                            // action stops the load-more spinner.
                            if (it.uiState == GiftWallUiSuitState.RefreshState) {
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
        // Load-more and retry both reuse the current uid and sortType; only the action tells the
        // view model to append or to restart.
        binding.smartRefresh.setOnLoadMoreListener {
            viewModel.getUserGiftSuitList(uid, sortType, SmartRefreshAction.LoadMoreAction)
        }

        binding.emptyStatusView.setRetryLoadListener {
            viewModel.getUserGiftSuitList(uid, sortType, SmartRefreshAction.RefreshAction)
        }
    }

    /**
     * userInf is not used; any successful user-info load simply reloads the gift wall from the
     * first page.
     */
    override fun onLoadSuccess(userInf: UserHomeInfoEntity?) {
        viewModel.getUserGiftSuitList(uid, sortType, SmartRefreshAction.RefreshAction)
    }

    override fun onRefresh() {
        viewModel.getUserGiftSuitList(uid, sortType, SmartRefreshAction.RefreshAction)
    }

    /**
     * Calls made before the fragment is added are dropped, so the sort type stays unchanged in
     * that case.
     */
    fun setSortType(sortType: Int) {
        if (!isAdded) return
        this.sortType = sortType
        viewModel.getUserGiftSuitList(uid, sortType, SmartRefreshAction.RefreshAction)
    }

    @SuppressLint("SetTextI18n")
    private fun refreshGiftWallData(isLoadMore: Boolean, gifts: List<GiftWallSuitData>) {
        // The first index that needs new views. Example: with 5 suits shown, a page of 3 gives
        // startIndex 5 and a list size of 8, so views are built only for indices 5, 6 and 7.
        val startIndex: Int
        if (!isLoadMore) {
            mListData.clear()
            mGiftViewList.clear()
            binding.llContent.removeAllViews()
            mListData.addAll(gifts)
            startIndex = 0
        } else {
            startIndex = mListData.size
            mListData.addAll(gifts)
        }

        // Walks the whole list but skips indices below startIndex, which leaves the views already
        // added untouched.
        mListData.forEachIndexed { index, data ->
            if (index >= startIndex) {
                val groupLayoutInflater = LayoutInflater.from(context)
                val groupView = groupLayoutInflater.inflate(
                    R.layout.uc_item_user_gift_wall_group,
                    binding.llContent,
                    false
                )
                val itemGroupView = groupView?.findViewById<View>(R.id.itemView)
                // The index stored here is read back by the header's click listener to find the
                // matching details view in mGiftViewList.
                itemGroupView?.tag = index
                val ivGroup = groupView?.findViewById<ImageView>(R.id.ivGroup)
                val tvGroup = groupView?.findViewById<TextView>(R.id.tvGroup)
                val ivRedDot = groupView?.findViewById<SVGAImageView>(R.id.ivRedDot)
                val tvSuitAwad = groupView?.findViewById<View>(R.id.tvSuitAwad)
                // Header text is the name, a space, then collected over total, e.g. a suit with
                // now_num 3 and num 8 shows "Name 3/8".
                tvGroup?.text = data.name + " " + data.now_num + "/" + data.num
                ivRedDot?.isVisible = data.status == 2 && isMySelf
                tvSuitAwad?.isVisible = isMySelf
                // The award button is fully opaque only for status 2 and dimmed to half for any
                // other status.
                tvSuitAwad?.alpha = if (data.status == 2) 1.0f else 0.5f
                tvSuitAwad?.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(view: View) {
                        val title = data.name + "集齐奖励"
                        var content = "点亮本套装全部礼物即可获得以下奖励"
                        // For status 2 or 3 the popup text changes from the "light all gifts" hint
                        // to a congratulation line that includes the suit name.
                        if (data.status == 2 || data.status == 3) {
                            content = "恭喜您点亮" + data.name + "集齐奖励"
                        }
                        val popup = UserGiftWallAwardsPop(
                            this@UserHomePageGiftWallFragment,
                            data.id,
                            title,
                            content,
                            data.award_list,
                            data.status,
                            object : UserGiftWallAwardsPop.Callback {
                                // After a claim, the dot is hidden, status becomes 3 locally and
                                // the button is dimmed; the posted tag comes back to
                                // eventTagBeanMessage and reloads the list from the first page.
                                override fun onSuccess() {
                                    ivRedDot?.isVisible = false
                                    data.status = 3
                                    tvSuitAwad?.alpha = 0.5f
                                    EventBus.getDefault()
                                        .post(BaseEvenTagBean("refreshGiftWallPage"))
                                }
                            }
                        )
                        popup.showPopupWindow()
                    }
                })

                itemGroupView?.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(view: View) {
                        // A missing or non-Int tag becomes -1 and the tap is ignored; otherwise
                        // the tap toggles the section and swaps its arrow and alpha.
                        val position = itemGroupView.tag as? Int ?: -1
                        if (position > -1) {
                            val view = mGiftViewList[position]
                            val expandableLayout =
                                view.findViewById<ExpandableLayout>(R.id.expandableLayout)
                            if (expandableLayout != null && expandableLayout.isExpanded) {
                                expandableLayout.collapse()
                                ivGroup?.alpha = 0.5f
                                tvGroup?.alpha = 0.5f
                                ivGroup?.setImageResource(R.drawable.uc_gift_wall_right_arrow)
                            } else {
                                expandableLayout?.expand()
                                ivGroup?.alpha = 1f
                                tvGroup?.alpha = 1f
                                ivGroup?.setImageResource(R.drawable.uc_gift_wall_down_arrow)
                            }
                        }
                    }
                })
                // The header is added before its details view, so llContent alternates header,
                // details: header at child 2i and details at child 2i+1.
                binding.llContent.addView(groupView)

                val detailsView =
                    groupLayoutInflater.inflate(
                        R.layout.uc_item_user_gift_wall_details,
                        binding.llContent,
                        false
                    )
                // Appending here keeps mGiftViewList aligned with mListData, because the loop
                // visits indices in ascending order from startIndex.
                detailsView?.let { mGiftViewList.add(it) }
                val recyclerView = detailsView?.findViewById<RecyclerView>(R.id.recyclerView)
                val expandableLayout =
                    detailsView?.findViewById<ExpandableLayout>(R.id.expandableLayout)
                val emptyGiftBg = detailsView?.findViewById<View>(R.id.ivGiftBg)
                // The suit's bg_app resource is loaded into the grid's background view through
                // Dian9LoadUtils.
                Dian9LoadUtils.loadDian9Tu(context, emptyGiftBg, data.bg_app)
                val adapter = GiftWallDetailsAdapter()
                recyclerView?.adapter = adapter
                val layoutManager = GridLayoutManager(context, 4)
                recyclerView?.layoutManager = layoutManager
                adapter.addData(data.gift_list)
                recyclerView?.addItemDecoration(GiftWallItemDecoration())
                // One lastClickTime is shared by all grids, so taps closer together than 800 ms
                // are dropped; taps at 1000 and 1500 ms run only the first, and a tap at 1900 runs
                // again.
                adapter.setOnItemClickListener { _, _, position ->
                    val currentTime = Calendar.getInstance().timeInMillis
                    if (currentTime - lastClickTime > 800) {
                        lastClickTime = currentTime
                        requestSingleGiftData(data.gift_list[position].id.toInt())
                    }
                }
                // Sections added by load-more always start collapsed; on a refresh, indices 0 to 2
                // start expanded and the rest collapsed.
                if (isLoadMore) {
                    expandableLayout?.collapse()
                    ivGroup?.alpha = 0.5f
                    tvGroup?.alpha = 0.5f
                    ivGroup?.setImageResource(R.drawable.uc_gift_wall_right_arrow)
                } else {
                    //默认展开前3个
                    if (index > 2) {
                        expandableLayout?.collapse()
                        ivGroup?.alpha = 0.5f
                        tvGroup?.alpha = 0.5f
                        ivGroup?.setImageResource(R.drawable.uc_gift_wall_right_arrow)
                    } else {
                        expandableLayout?.expand()
                        ivGroup?.alpha = 1f
                        tvGroup?.alpha = 1f
                        ivGroup?.setImageResource(R.drawable.uc_gift_wall_down_arrow)
                    }
                }
                binding.llContent.addView(detailsView)
            }
        }
    }

    /**
     * Time of the last accepted gift tap in milliseconds; starting at 0 lets the first tap
     * through.
     */
    private var lastClickTime: Long = 0

    companion object {
        private const val USER_UID = "userUid"
        private const val IS_MY_SELF = "isMySelf"
        /**
         * Puts uid and isMySelf into the arguments, which setUpView reads back under the same
         * keys.
         */
        fun getInstance(userId: Int, isMySelf: Boolean): UserHomePageGiftWallFragment {
            val fragment = UserHomePageGiftWallFragment()
            val bundle = Bundle()
            bundle.putInt(USER_UID, userId)
            bundle.putBoolean(IS_MY_SELF, isMySelf)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Runs on the main thread; a null event or any tag other than "refreshGiftWallPage" does
     * nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventTagBeanMessage(beanStr: BaseEvenTagBean?) {
        beanStr?.let {
            when (it.messageStr) {
                "refreshGiftWallPage" -> onRefresh()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in setUpView, so refresh tags stop reaching this fragment
        // once its view is gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @SuppressLint("CheckResult")
    private fun requestSingleGiftData(giftId: Int) {
        val apiService =
            CommonServiceFactory.getInstance().createCommonService(ApiUserCenterService::class.java)
        // The request runs on the io scheduler and its result is handled on the main thread, where
        // the popup and toasts need to run.
        apiService.getSingleGiftData(uid, giftId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<BaseResp<GiftWallSingleData>>() {
                override fun onNext(response: BaseResp<GiftWallSingleData>) {
                    super.onNext(response)
                    // Code 0 either dismisses a popup that is still showing or builds and shows a
                    // new one from response.data; other codes show the server message as a toast
                    // when it is non-empty.
                    if (response.code == 0) {
                        val shownPop = mUserGiftWallShowOnePop
                        if (shownPop != null && shownPop.isShowing) {
                            shownPop.dismiss()
                        } else {
                            mUserGiftWallShowOnePop = UserGiftWallShowOnePop(
                                this@UserHomePageGiftWallFragment,
                                uid,
                                response.data
                            )
                            mUserGiftWallShowOnePop?.showPopupWindow()
                        }
                    } else if (!response.message.isNullOrEmpty()) {
                        BaseToastUtils.getInstance().showToast(response.message)
                    }
                }

                // After CommonObserver's own error handling runs, a fixed "operation failed, try
                // again later" toast is shown.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("操作失败，请稍后重试")
                }
            })
    }
}
