/*
 * Shows a second-level shop screen: the shop type, title and nav id come from the launching
 * intent, and the shared view model is asked for shop data only when the network is available. Two
 * view-model state flows update the diamond and coin labels, and the sub-view flow also builds one
 * tab and pager page per nav entry or shows the empty view. An EventBus subscription, registered
 * in setUpView and removed in onDestroy, reloads the balance when a message starting with
 * "refreshShoppingPage" arrives.
 */
package com.brarofen.usercenter.wolf.activity

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.ui.base.BaseBindingActivity
import com.brarofen.android.uitl.NetworkUtil
import com.brarofen.usercenter.databinding.UcActivityUserCenterWolfSubShopBinding
import com.brarofen.usercenter.diamond.WolfDiamondsActivity
import com.brarofen.usercenter.mine.activity.GuanLiActivity
import com.brarofen.usercenter.shop.commonshop.UserCenterCommonShopViewModel
import com.brarofen.usercenter.shop.wolfshop.pop.GameWolfGlodRechargePop
import com.brarofen.usercenter.wolf.fragment.UserCenterSubCommonShopFragment
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 二级页面--我的商店
 */
class UserCenterWolfSubShopActivity :BaseBindingActivity<UcActivityUserCenterWolfSubShopBinding>() {

    /**
     * Set from the "shopType" extra in setUpView; if the extra is missing it stays null and the
     * non-null assertions in the load, retry and fragment-building code throw.
     */
    var type:String ?=null
    private var navid:String ?=null

    private val viewModel by viewModels<UserCenterCommonShopViewModel> ()
    override fun setUpView() {
        setCurrentBarType(3)

        // The check keeps the same subscriber from being registered twice if setUpView runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        type = intent.getStringExtra("shopType")
        var shopTitle = intent.getStringExtra("shopTitle")
        navid = intent.getStringExtra("shopNavid")
        binding.apply {
            tvTitle.text = shopTitle
            emptyStatusView.visibility = View.GONE
        }
        // Offline, no request is made and the network error view is shown instead; its retry
        // listener below sends the same request later.
        if(NetworkUtil.isAvailable(this)){
            viewModel.getShopInfoByType(type!!, navid!!)
        }else{
            binding.apply {
                emptyStatusView.visibility = View.VISIBLE
                emptyStatusView.showNetErrorView()
            }
        }
    }

    override fun setUpListener() {
        binding.apply {
            ivBack.setOnClickListener {
                finish()
            }
            ivRight.setOnClickListener(object : NoDoubleClickListener(){
                override fun onNoDoubleClick(v: View) {
                    val intent  = Intent(this@UserCenterWolfSubShopActivity,GuanLiActivity::class.java)
                    // A negative request code starts the screen without any result coming back to
                    // this activity.
                    startActivityForResult(intent, -1, null)
                }
            })
            viewQuickCoin.setOnClickListener(object : NoDoubleClickListener(){
                override fun onNoDoubleClick(v: View) {
                    val gameWolfGlodRechargePop = GameWolfGlodRechargePop(this@UserCenterWolfSubShopActivity)
                    gameWolfGlodRechargePop.showPopupWindow()
                }
            })
            viewDiamond.setOnClickListener(object : NoDoubleClickListener(){
                override fun onNoDoubleClick(v: View) {
                    val intent  = Intent(this@UserCenterWolfSubShopActivity,
                        WolfDiamondsActivity::class.java)
                    startActivityForResult(intent, -1, null)
                }
            })
            // Retries with the same type and navid read in setUpView, so it relies on setUpView
            // having run first.
            emptyStatusView.setRetryLoadListener {
                viewModel.getShopInfoByType(type!!, navid!!)
            }
        }
    }

    override fun observeState() {
        lifecycleScope.launch {
            // The balance flow only refreshes the two labels and never touches the tabs.
            viewModel.balanceViewState.flowWithLifecycle(lifecycle).collect {
                if (it.shoppingServiceDataResp != null) {
                    binding.tvDiamond.text = it.shoppingServiceDataResp .diamond
                    binding.tvQuickCoin.text = it.shoppingServiceDataResp .coin
                }
            }
        }
        lifecycleScope.launch {
            // This flow also rebuilds the pager, so each new emission with a non-empty nav list
            // replaces the tabs and pages.
            viewModel.uiSubViewState.flowWithLifecycle(lifecycle).collect {
                if (it.shoppingServiceDataResp != null) {
                    binding.tvDiamond.text = it.shoppingServiceDataResp .diamond
                    binding.tvQuickCoin.text = it.shoppingServiceDataResp .coin
                }
                val listData = it.shoppingServiceDataResp?.navList
                // A null response, a null list or an empty list all fall through to the empty-data
                // view.
                if (listData!= null && listData.isNotEmpty()){
                    binding.emptyStatusView.visibility = View.GONE
                    binding.emptyStatusView.hideEmptyDataView()
                    binding.emptyStatusView.hideNetErrorView()
                    var titleList =  listData.map {
                        it.title
                    }.toTypedArray()
                    // Titles and fragments are built from the same list in the same order, so tab
                    // n shows page n. For example, three nav entries give three titles and three
                    // fragments, all with this shop's type and each with its own navid.
                    val instances =
                        listData.map { UserCenterSubCommonShopFragment.instance(type!!, it.navid) } as ArrayList<Fragment>
                    binding.apply {
                        vpContent.setCurrentItem(0)
                        // The limit equals the page count, so with three pages all three are kept
                        // alive once created.
                        vpContent.setOffscreenPageLimit(instances.size)
                        tabLayout.setViewPager(
                            vpContent,
                            titleList,
                            this@UserCenterWolfSubShopActivity,
                            instances
                        )
                    }

                }else{
                    binding.apply {
                        emptyStatusView.visibility = View.VISIBLE
                        emptyStatusView.showEmptyDataView()
                    }
                }

            }
        }
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventTagBeanMessage(baseEvenTagBean: BaseEvenTagBean?) {
        baseEvenTagBean?.let {
            if (!TextUtils.isEmpty(it.messageStr)){
                if ((it.messageStr.startsWith("refreshShoppingPage"))){
                    // Both values must be non-empty, so a refresh event that arrives before
                    // setUpView, or when an extra was missing, is ignored.
                    if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(navid)){
                        viewModel.refresBanlance(type!!, navid!!)
                    }
                }
            }
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        // Matches the registration in setUpView, so a destroyed activity no longer receives
        // events.
        if (EventBus.getDefault().isRegistered(this))EventBus.getDefault().unregister(this)
    }


}
