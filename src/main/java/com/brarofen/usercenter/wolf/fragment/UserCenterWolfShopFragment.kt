/*
 * Shows a shop grid with coin and diamond balances, loaded through a view model. setUpView
 * subscribes to EventBus, builds the RecyclerView and requests shop data. observeState collects
 * the view model's state flow, copies the balances into the ShopDataManager singleton and the
 * header, and rebuilds mListData from the response's data list. Pull-to-refresh, the retry button
 * and a "refreshShoppingPage" bus event all call getShopInfo(false) again. mListData is read by
 * both the adapter and the span lookup, so each change to it is followed by notifyDataSetChanged.
 */
package com.brarofen.usercenter.wolf.fragment

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.opensource.svgaplayer.SVGAImageView
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.usercenter.R
import com.brarofen.usercenter.databinding.UcFragmentUserCenterWolfShopBinding
import com.brarofen.usercenter.diamond.WolfDiamondsActivity
import com.brarofen.usercenter.shop.ShopDataManager
import com.brarofen.usercenter.shop.adapter.ShopMultiItemTypeExtendAdapter
import com.brarofen.usercenter.shop.adapter.UcCommonShopRecommendItem
import com.brarofen.usercenter.shop.adapter.UcCommonTitleItem
import com.brarofen.usercenter.shop.entity.NavHome
import com.brarofen.usercenter.shop.entity.ShoppingServiceDataList
import com.brarofen.usercenter.shop.entity.UserCenterShopHomeShowData
import com.brarofen.usercenter.shop.wolfshop.pop.GameWolfGlodRechargePop
import com.brarofen.usercenter.wolf.viewmodel.UserCenterWolfShopViewModel
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UserCenterWolfShopFragment : BaseBindingFragment<UcFragmentUserCenterWolfShopBinding>() {
    val viewModel by viewModels<UserCenterWolfShopViewModel>()
    /**
     * The adapter is built over this same list instance, so it is cleared and refilled in place
     * rather than replaced.
     */
    val mListData: ArrayList<UserCenterShopHomeShowData> = ArrayList()
    var mAdapter: ShopMultiItemTypeExtendAdapter<UserCenterShopHomeShowData>? = null

    override fun setUpView() {
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // setUpView from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initRecyclerView()
        viewModel.getShopInfo(false)
    }

    private fun initRecyclerView() {
        mAdapter = ShopMultiItemTypeExtendAdapter(context, mListData)
        // The item delegates take an Activity, so this cast fails if the fragment's context is not
        // one.
        val titleItem = UcCommonTitleItem(context as Activity)
        mAdapter!!.addItemViewDelegate(titleItem)
        val shopItem = UcCommonShopRecommendItem(context as Activity)
        mAdapter!!.addItemViewDelegate(shopItem)
        mAdapter?.setOnItemClickListener(object :
            ShopMultiItemTypeExtendAdapter.OnItemClickListener {

            override fun onAttachToWinOrDetach(holder: RecyclerView.ViewHolder?, isAttach: Boolean) {
                if (holder == null) return
                // Only SVGA resources are animated while attached to the window
                val svgaImageView: SVGAImageView? = holder.itemView.findViewById(R.id.svgaGoodsItem)
                // Only a tag ending exactly in "svga" or "SVGA" qualifies; a mixed-case ending
                // such as "Svga", a non-String tag or a missing view is left alone.
                if (svgaImageView != null && svgaImageView.tag is String && ((svgaImageView.tag as String).endsWith(
                        "svga"
                    ) || (svgaImageView.tag as String).endsWith("SVGA"))
                ) {
                    if (isAttach) {
                        svgaImageView.startAnimation()
                    } else {
                        svgaImageView.stopAnimation()
                    }
                }
            }
        })
        // With no item animator, full-list updates redraw at once instead of animating each
        // changed row.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = mAdapter
        val gridLayoutManager = GridLayoutManager(context, 3)
        binding.recyclerView.layoutManager = gridLayoutManager
        // The grid has 3 columns: type 2 entries (goods) take one span, so three share a row,
        // while titles and any other type fill the row. For example, a title followed by 4 goods
        // lays out as a title row, a row of 3 and a row holding 1.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // A position past the end of the list falls back to full width instead of
                // throwing.
                return if (mListData.size > position) {
                    val bean: UserCenterShopHomeShowData? = mListData[position]
                    if (bean != null) {
                        when (bean.type) {
                            2 -> 1
                            else -> 3
                        }
                    } else {
                        3
                    }
                } else {
                    3
                }
            }
        }
    }

    override fun setUpListener() {
        binding.viewQuickCoin.setOnClickListener(object : NoDoubleClickListener() {

            override fun onNoDoubleClick(v: View) {
                context?.let { GameWolfGlodRechargePop(it).showPopupWindow() }
            }
        })
        binding.viewDiamond.setOnClickListener(object : NoDoubleClickListener() {

            override fun onNoDoubleClick(v: View) {
                activity?.let {
                    val intent = Intent(it, WolfDiamondsActivity::class.java)
                    // A negative request code makes this behave like a plain startActivity, with
                    // no result returned.
                    it.startActivityForResult(intent, -1, null)
                }
            }
        })
        binding.srlList.setOnRefreshListener {
            viewModel.getShopInfo(false)
        }
        binding.emptyStatusView.setRetryLoadListener {
            viewModel.getShopInfo(false)
        }
    }

    override fun observeState() {
        lifecycleScope.launch {
            viewModel.uiViewState.flowWithLifecycle(lifecycle).collect {
                // The refresh spinner is stopped on every emission, including failed loads, so it
                // never stays spinning.
                binding.srlList.finishRefresh()
                val shoppingServiceDataResp = it.shoppingServiceDataResp
                val basicInfo = it.basicInfo
                // The response and flag are read into locals first, so the rest of this block
                // still works on this emission after the state is cleared.
                viewModel.clearUiState()
                // With no response, the error view appears only if nothing is displayed yet and
                // success is 0; a list already on screen is kept as it is.
                if (shoppingServiceDataResp == null) {
                    if (mListData.isEmpty()) {
                        if (it.success == 0) {
                            binding.emptyStatusView.visibility = View.VISIBLE
                            binding.recyclerView.visibility = View.GONE
                            binding.emptyStatusView.showNetErrorView()
                        }
                    }
                    return@collect
                }
                ShopDataManager.instance.shopCoin = shoppingServiceDataResp.coin
                ShopDataManager.instance.shopDiamond = shoppingServiceDataResp.diamond
                ShopDataManager.instance.shopFragment = shoppingServiceDataResp.fragment
                binding.tvDiamond.text = shoppingServiceDataResp.diamond
                binding.tvQuickCoin.text = shoppingServiceDataResp.coin
                // When basicInfo is true, only the balances are updated and the list stays as it
                // is.
                if (!basicInfo) {
                    binding.recyclerView.removeAllViews()
                    mListData.clear()
                    mAdapter?.notifyDataSetChanged()
                    val navHomes = shoppingServiceDataResp.navList
                    val shoppingServiceDataLists = shoppingServiceDataResp.dataList
                    // An empty nav list shows the empty-data view even when the data list has
                    // entries.
                    if (navHomes.isEmpty()) {
                        binding.emptyStatusView.visibility = View.VISIBLE
                        binding.recyclerView.visibility = View.GONE
                        binding.emptyStatusView.showEmptyDataView()
                    } else {
                        binding.recyclerView.visibility = View.VISIBLE
                        binding.emptyStatusView.visibility = View.GONE
                        binding.emptyStatusView.hideNetErrorView()
                        binding.emptyStatusView.hideEmptyDataView()
                        createData(navHomes, shoppingServiceDataLists)
                        mAdapter?.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * Appends to mListData without clearing it, so callers clear first. Each group becomes one
     * type 1 title entry carrying its title, type and navid, followed by one type 2 entry per
     * child item with the group's type. Two groups holding 2 and 3 items give 7 entries.
     */
    fun createData(
        navHomes: List<NavHome?>,
        shoppingServiceDataLists: List<ShoppingServiceDataList>
    ) {
        var tempNavId: String
        for (shoppingServiceDataList in shoppingServiceDataLists) {
            // A missing navid is stored as an empty string on the title entry.
            tempNavId = shoppingServiceDataList.navid ?: ""
            val titleBean = UserCenterShopHomeShowData(
                1,
                null,
                null,
                shoppingServiceDataList.title ?: "",
                shoppingServiceDataList.type ?: "",
                tempNavId
            )
            mListData.add(titleBean)
            val shopBeansChild = shoppingServiceDataList.data
            for (childShopItem in shopBeansChild) {
                val bean = UserCenterShopHomeShowData(
                    2,
                    null,
                    childShopItem,
                    "",
                    shoppingServiceDataList.type,
                    ""
                )
                mListData.add(bean)
            }
        }
    }

    /**
     * Runs on the main thread, so it may call into the view model directly from a poster on any
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventTagBeanMessage(event: BaseEvenTagBean?) {
        if (event != null && !TextUtils.isEmpty(event.messageStr)) {
            // This is a prefix match, so any message beginning with this text triggers a reload.
            if (event.messageStr.startsWith("refreshShoppingPage")) {
                viewModel.getShopInfo(false)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in setUpView; the check avoids unregistering a subscriber
        // that was never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

}
