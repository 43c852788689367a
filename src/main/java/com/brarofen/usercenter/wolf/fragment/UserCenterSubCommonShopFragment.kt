/*
 * Shows a three-column grid of shop goods for one type and nav id, loading them through the view
 * model and redrawing whenever its state flow emits. setUpView reads both arguments before it
 * builds the adapter and starts the first load, so instances should come from instance(). Later
 * reloads come from pull-to-refresh, from the page becoming visible again and from EventBus
 * messages, with registration in setUpView and removal in onDestroy.
 */
package com.brarofen.usercenter.wolf.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.usercenter.databinding.UcFragmentUserCenterSubCommonShopBinding
import com.brarofen.usercenter.shop.adapter.CommonShopGoodsAdapter
import com.brarofen.usercenter.wolf.viewmodel.UserCenterSubCommonShopViewModel
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 商城子页面
 */
class UserCenterSubCommonShopFragment :
    BaseBindingFragment<UcFragmentUserCenterSubCommonShopBinding>() {

    private var type: String? = null
    private var navid: String? = null
    val viewModel: UserCenterSubCommonShopViewModel by viewModels()

    var mAdapter: CommonShopGoodsAdapter? = null

    companion object {
        /**
         * Stores both values under the same keys that setUpView reads back.
         */
        fun instance(type: String, navid: String): UserCenterSubCommonShopFragment {
            val bundle = Bundle()
            bundle.putString("type", type)
            bundle.putString("navid", navid)
            val fragment = UserCenterSubCommonShopFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun setUpView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this) //订阅EventBus
        }
        // Without arguments, type and navid stay null, and the non-null assertions below would
        // throw.
        if (arguments != null) {
            type = requireArguments().getString("type")
            navid = requireArguments().getString("navid")
        }
        initRecyclerView()
        viewModel.getShopInfoByType(type!!, navid!!)
    }

    /**
     * 页面重新显示时刷新数据
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Only showing the page triggers a reload; hiding it does nothing.
        if (!hidden) {
            viewModel.getShopInfoByType(type!!, navid!!)
        }
    }

    override fun setUpListener() {
        binding.srlList.setOnRefreshListener {
            viewModel.getShopInfoByType(type!!, navid!!)
        }
    }

    override fun observeState() {
        lifecycleScope.launch {
            // flowWithLifecycle pauses collection while the lifecycle is below STARTED and resumes
            // it afterwards. Every emission ends the refresh spinner, whether or not goods
            // arrived.
            viewModel.uiViewSubState.flowWithLifecycle(lifecycle).collect {
                binding.srlList.finishRefresh()
                // A null response and an empty or null list both lead to the empty view and an
                // empty adapter.
                if (it.shoppingServiceDataResp != null && !it.shoppingServiceDataResp!!.dataList.isNullOrEmpty()
                ) {
                    binding.emptyStatusView.hideEmptyDataView()
                    mAdapter?.setNewData(it.shoppingServiceDataResp!!.dataList)
                } else {
                    binding.emptyStatusView.visibility = View.VISIBLE
                    binding.emptyStatusView.showEmptyDataView()
                    mAdapter?.setNewData(mutableListOf())
                }
            }
        }
    }

    private fun initRecyclerView() {
        // If the fragment has no activity, the adapter stays null and the later mAdapter?. calls
        // do nothing.
        mAdapter = activity?.let {
            CommonShopGoodsAdapter(
                it,
                type!!,
                navid!!
            )
        }
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.layoutManager = GridLayoutManager(activity, 3)
        binding.recyclerView.adapter = mAdapter
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this) //取消订阅EventBus
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventTagBeanMessage(data: BaseEvenTagBean?) {
        if (data == null || TextUtils.isEmpty(data.messageStr)) return
        // The message must start with the refresh prefix and end with an underscore plus this
        // navid. For example, with navid "12", "refreshShoppingPage_12" reloads, but
        // "refreshShoppingPage_112" does not, since it ends in "112" rather than "_12".
        if (data.messageStr.startsWith("refreshShoppingPage") && !TextUtils.isEmpty(type)
            && !TextUtils.isEmpty(navid) && data.messageStr.endsWith("_$navid")
        ) {
            viewModel.getShopInfoByType(type!!, navid!!)
        }
    }
}
