/*
 * Shows a three-column grid of shop goods for one type and navid pair, with pull-to-refresh and an
 * empty-state view. The pair arrives through the fragment arguments and is read in initView before
 * the adapter is built, so initView must run first. lazyLoadData and refreshes ask the view model
 * to load, and the fragment collects its state and event flows to update the progress bar, list
 * and empty view. It stays registered on the default EventBus until onDestroy, so broadcast
 * messages can trigger a reload.
 */
package com.brarofen.usercenter.wolf.fragment

import android.graphics.PorterDuff
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.ui.fragment.BaseLazyLoadFragment
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.widget.EmptyStatusView
import com.brarofen.usercenter.R
import com.brarofen.usercenter.shop.adapter.CommonShopGoodsAdapter
import com.brarofen.usercenter.wolf.viewmodel.SubShopListEvent
import com.brarofen.usercenter.wolf.viewmodel.SubShopListUiState
import com.brarofen.usercenter.wolf.viewmodel.UserCenterSubCommonShopViewModel
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UserCenterWolfSubListFragment : BaseLazyLoadFragment() {

    @JvmField
    var pbLoading: ProgressBar? = null
    @JvmField
    var srlList: SmartRefreshLayout? = null
    @JvmField
    var emptyStatusView: EmptyStatusView? = null
    /**
     * Read from the "type" argument; every load and the adapter use type!!, which throws if the
     * fragment was created without it.
     */
    private var type: String? = null
    /**
     * Null is passed on as an empty string, except in eventTagBeanMessage, which ignores events
     * unless navid is non-empty.
     */
    private var navid: String? = null
    private var recyclerView: RecyclerView? = null
    var mAdapter: CommonShopGoodsAdapter? = null
    val viewModel by viewModels<UserCenterSubCommonShopViewModel>()

    companion object {
        // Both values are saved in the arguments bundle so they survive re-creation of the
        // fragment and can be read back in initView.
        fun getInstance(type: String?, navid: String?): Fragment {
            return UserCenterWolfSubListFragment().apply {
                arguments = Bundle().apply {
                    putString("type", type)
                    putString("navid", navid)
                }
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.uc_fragment_sub_shop_list
    }

    override fun initView() {
        // The check guards against registering twice, since EventBus rejects a second register
        // call for the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        arguments?.apply {
            type = getString("type")
            navid = getString("navid")
        }
        srlList = rootView.findViewById(R.id.srlList)
        recyclerView = rootView.findViewById(R.id.recyclerView)
        recyclerView?.setPadding(DimensionUtil.dp2px(15f), 0, DimensionUtil.dp2px(15f), 0)
        emptyStatusView = rootView.findViewById(R.id.emptyStatusView)
        val useNewShop = MmkvDataUtils.getInstance().readBoolean("useNewShop", false)
        // On these platforms the new shop layout needs the empty view pushed further down
        if ((PlatformUtil.getPlatform() == "104" || PlatformUtil.getPlatform() == "144" || PlatformUtil.getPlatform() == "154") && useNewShop) {
            (emptyStatusView?.layoutParams as? RelativeLayout.LayoutParams)?.topMargin =
                DimensionUtil.dp2px(130f)
        }
        pbLoading = rootView.findViewById(R.id.pbLoading)
        pbLoading?.indeterminateDrawable?.setColorFilter(
            ResUtil.getColor(R.color.uc_color_69564e),
            PorterDuff.Mode.SRC_IN
        )
        initRecyclerView()
    }

    override fun initListener() {
        // The posted message has no underscore, so it can never end with "_navid", and this
        // fragment's own handler ignores it.
        srlList?.setOnRefreshListener {
            EventBus.getDefault().post(BaseEvenTagBean("refreshShoppingPage"))
            viewModel.getShopInfoByTypeV2(type!!, navid ?: "")
        }
        lifecycleScope.launch {
            // flowWithLifecycle collects only while the lifecycle is at least STARTED, so no views
            // are touched while the fragment is in the background.
            viewModel.subShopListState.flowWithLifecycle(lifecycle)
                .collect { uiState ->
                    when (uiState) {
                        SubShopListUiState.Init -> {
                            pbLoading?.visibility = View.VISIBLE
                        }
                        is SubShopListUiState.OnSuccess -> {
                            srlList?.finishRefresh()
                            pbLoading?.visibility = View.GONE
                            // A null or empty list still clears the adapter, so goods from an
                            // earlier load do not stay next to the empty view.
                            if (uiState.data.isNullOrEmpty()) {
                                emptyStatusView?.visibility = View.VISIBLE
                                emptyStatusView?.showEmptyDataView()
                                mAdapter?.setNewData(mutableListOf())
                            } else {
                                emptyStatusView?.hideEmptyDataView()
                                mAdapter?.setNewData(uiState.data)
                            }
                        }
                    }
                }
        }
        lifecycleScope.launch {
            viewModel.subShopListEvent.flowWithLifecycle(lifecycle)
                .collect { uiState ->
                    when (uiState) {
                        // Stops the refresh spinner without changing the list, for loads that end
                        // without new data.
                        SubShopListEvent.FinishLoad -> {
                            srlList?.finishRefresh()
                        }
                    }
                }
        }
    }

    override fun lazyLoadData() {
        // First load once the lazy-loading base decides the fragment should fetch; type!! throws
        // if the "type" argument is missing.
        viewModel.getShopInfoByTypeV2(type!!, navid ?: "")
    }

    private fun initRecyclerView() {
        Log.e("devTester", "---> $type $navid")
        // The adapter is left null when the fragment has no activity, so later setNewData calls
        // are skipped.
        mAdapter = activity?.let { CommonShopGoodsAdapter(it, type!!, navid ?: "") }
        // Removing the item animator means setNewData swaps the grid contents without change
        // animations.
        recyclerView?.itemAnimator = null
        recyclerView?.layoutManager =
            GridLayoutManager(activity, 3)
        recyclerView?.adapter = mAdapter
    }

    override fun onDestroy() {
        super.onDestroy()
        // Balances the registration in initView so the bus holds no reference to a destroyed
        // fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventTagBeanMessage(event: BaseEvenTagBean?) {
        if (event == null || TextUtils.isEmpty(event.messageStr)) return
        // The message must start with "refreshShoppingPage" and end with this fragment's navid:
        // with navid "12", "refreshShoppingPage_12" reloads this list, while
        // "refreshShoppingPage_3" is ignored. Fragments lacking a type or navid never react.
        if (event.messageStr.startsWith("refreshShoppingPage") && !TextUtils.isEmpty(type)
            && !TextUtils.isEmpty(navid) && event.messageStr.endsWith("_${navid!!}")
        ) {
            viewModel.getShopInfoByTypeV2(type!!, navid!!)
        }
    }
}
