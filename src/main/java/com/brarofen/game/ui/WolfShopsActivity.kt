/*
 * Shows a shop screen with a pack banner, diamond, gold-coin and dress-up product grids, plus the
 * user's diamond and coin balances. Setup asks the view model to load the shop info and the
 * balance, and a coroutine collects `shopsFlow` and sends each event to the matching builder or
 * purchase handler. Each builder fills its view, wires clicks that turn a product into a purchase
 * argument for the view model, and then makes the section and its title visible. Purchase events
 * coming back from the view model open either a recharge payment popup or a balance confirmation
 * dialog.
 */
package com.brarofen.game.ui

import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jaeger.library.StatusBarUtil
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.ui.base.BaseBindingActivity
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.toastShort
import com.brarofen.chatroom.R
import com.brarofen.chatroom.adapter.ImageBannerAdapter
import com.brarofen.chatroom.bean.UserBalanceInfoBean
import com.brarofen.chatroom.databinding.ActivityWolfShopsBinding
import com.brarofen.cocos.bean.CocosRechargeModel
import com.brarofen.cocos.pop.BaseCocosRechargePayPop
import com.brarofen.game.bean.BuyProductArgBean
import com.brarofen.game.bean.BuyProductInPurchaseArgBean
import com.brarofen.game.bean.GoodsSuccessfulBean
import com.brarofen.game.bean.ShopsInfoBean
import com.brarofen.game.extensions.getGoodsSuccessfulList
import com.brarofen.game.pop.GameSurePop
import com.youth.banner.listener.OnPageChangeListener
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class WolfShopsActivity : BaseBindingActivity<ActivityWolfShopsBinding>() {

    /**
     * Obtained through `viewModels`, so the instance is scoped to this activity and is kept across
     * configuration changes rather than recreated.
     */
    val viewModel by viewModels<WolfShopsViewModel>()
    /**
     * Only starts the two loads; nothing is drawn here, because the results come back as events
     * that `observeState` routes to `flushBalance` and the builders.
     */
    override fun setUpView() {
        StatusBarUtil.setTransparentForImageViewInFragment(this, null)
        viewModel.getWolfShopsInfo()
        viewModel.getBalance()
    }

    override fun setUpListener() {
        binding.ivBackIcon.setOnClickListener { finish() }
    }

    override fun observeState() {
        // Cancels `lifecycleScope`, and with it the `shopsFlow` collector launched below, when the
        // activity is destroyed, so no UI event is handled after that.
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                lifecycleScope.cancel()
            }
        })
        // The collector runs in `lifecycleScope` without being tied to a started state, so events
        // are handled whenever they are emitted while the scope is alive.
        lifecycleScope.launch {
            viewModel.shopsFlow.collect {
                when (it) {
                    is WolfShopsViewModel.ShopsEven.FlushBalance -> flushBalance(it.data)
                    is WolfShopsViewModel.ShopsEven.FlushBanner -> buildBanner(it.mutableList)
                    is WolfShopsViewModel.ShopsEven.FlushDiamonds -> buildDiamonds(it.mutableList)
                    is WolfShopsViewModel.ShopsEven.FlushGoldCoin -> buildGoldCoin(it.mutableList)
                    is WolfShopsViewModel.ShopsEven.FlushDressUp -> buildDressUp(it.mutableList)
                    is WolfShopsViewModel.ShopsEven.BuyGoodsUseWZ -> buyUseWZ(it.order)
                    is WolfShopsViewModel.ShopsEven.BuyGoodsUseBalance -> buyUserBalance(it.goodsId)
                    is WolfShopsViewModel.ShopsEven.Toast -> toastShort(this@WolfShopsActivity, it.message)
                }
            }
        }
    }

    /**
     * Both balances are shown exactly as the bean holds them, with no formatting.
     */
    private fun flushBalance(data: UserBalanceInfoBean.DataBean) {
        binding.tvDiamondBlance.text = data.diamonds
        binding.tvGoldCoinBlance.text = data.coins
    }

    /**
     * Last page index reported by `onPageScrolled`; the arrow buttons step from it and the arrow
     * visibility is derived from it.
     */
    var bannerPosition = 0
    private var bannerAdapter:ImageBannerAdapter? = null
    private fun buildBanner(mutableList: List<ShopsInfoBean.ProductBean>) {
        // An empty list leaves the banner, its title and `bannerAdapter` exactly as they were.
        if (mutableList.size == 0) return
        bannerAdapter = ImageBannerAdapter(mutableList, this)
        // Auto looping is off, so the pages run from 0 to size-1; the arrow bounds checks below
        // depend on that range.
        binding.bannerPack.isAutoLoop(false)
                .addBannerLifecycleObserver(this)
                .setAdapter(bannerAdapter,false)
                .setOnBannerListener { data, _ ->
                    data?.let {
                        // A failed cast, or a `productPrice` that is not numeric (`toFloat`
                        // throws), is swallowed, so the click silently does nothing.
                        try {
                            val bean = it as ShopsInfoBean.ProductBean
                            // Unlike the grid items, a pack purchase lists every good in the
                            // product's `goodSet`, built by `getGoodsSuccessfulList`.
                            val buyProductArgBean = BuyProductArgBean(
                                bean.productId,
                                bean.productPrice.toFloat(),
                                bean.productName,
                                getGoodsSuccessfulList(bean.goodSet)
                            )
                            viewModel.buyProduct(buyProductArgBean)
                        } catch (e: Exception) { }
                    }
                }
        binding.tvTabPack.visibility = View.VISIBLE
        binding.bannerPack.visibility = View.VISIBLE
        binding.bannerPack.addOnPageChangeListener(object :OnPageChangeListener{
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // With 3 pages: at position 0 the left arrow is gone and the right arrow is shown;
                // at 1 both are shown; at 2, since 2 >= 3-1, the right arrow is gone.
                bannerPosition = position
                binding.ivBannerLeft.visibility = if (bannerPosition > 0) View.VISIBLE else View.GONE
                binding.ivBannerRight.visibility = if (bannerPosition >= mutableList.size - 1) View.GONE else View.VISIBLE
            }
            override fun onPageScrollStateChanged(state: Int) { }
            override fun onPageSelected(position: Int) { }
        })
        // Each arrow moves one page from `bannerPosition`; at position 0 the left arrow computes
        // -1, which fails the range check, so nothing happens.
        binding.ivBannerLeft.setOnClickListener {
            val position = bannerPosition - 1
            if (position in 0 until mutableList.size) binding.bannerPack.currentItem = position
        }
        binding.ivBannerRight.setOnClickListener {
            val position = bannerPosition + 1
            if (position in 0 until mutableList.size) binding.bannerPack.currentItem = position
        }
    }

    private fun buildDiamonds(mutableList: List<ShopsInfoBean.ProductBean>) {
        // A new adapter is created on every call. Diamond prices are shown with a yuan suffix,
        // while the other two grids show the raw price.
        val diamondsAdapter = object : CommonAdapter<ShopsInfoBean.ProductBean>(this, R.layout.item_shops_diamond, mutableList){
            override fun convert(holder: ViewHolder?, item: ShopsInfoBean.ProductBean?, p2: Int) {
                GlideTools.loadImageCenterCrop(this@WolfShopsActivity, item?.productIcon, holder?.getView(R.id.ivIcon), 0, R.color.room_transparent)
                holder?.setText(R.id.tvItemTital, item?.productName)
                holder?.setText(R.id.tvPriceNum, item?.productPrice + "元")
            }
        }
        // Uses a three-column grid and turns off the list's own nested scrolling; the gold-coin
        // and dress-up grids repeat this setup.
        binding.rvDiamond.layoutManager = GridLayoutManager(this, 3)
        binding.rvDiamond.itemAnimator = DefaultItemAnimator()
        binding.rvDiamond.isNestedScrollingEnabled = false
        binding.rvDiamond.adapter = diamondsAdapter
        diamondsAdapter.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener{
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                try {
                    // The bounds check ignores a click position that is outside the list this
                    // adapter was built with.
                    if (mutableList.size > position) {
                        val bean = mutableList[position]
                        val list = mutableListOf<GoodsSuccessfulBean>()
                        list.add(GoodsSuccessfulBean(bean.productIcon, bean.productName))
                        // Diamonds go through `buyProduct` with the price as a Float, as the
                        // banner does, and list only this one item as the goods received.
                        val buyProductArgBean = BuyProductArgBean(
                                bean.productId,
                                bean.productPrice.toFloat(),
                                bean.productName,
                                list)
                        viewModel.buyProduct(buyProductArgBean)
                    }
                } catch (e: Exception) { }
            }
            override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int): Boolean { return false }
        })
        binding.tvTabDiamond.visibility = View.VISIBLE
        binding.rvDiamond.visibility = View.VISIBLE
    }

    private fun buildGoldCoin(mutableList: List<ShopsInfoBean.ProductBean>) {
        val goldCoinAdapter = object : CommonAdapter<ShopsInfoBean.ProductBean>(this, R.layout.item_shops_goldcoin, mutableList){
            override fun convert(holder: ViewHolder?, item: ShopsInfoBean.ProductBean?, p2: Int) {
                GlideTools.loadImageCenterCrop(this@WolfShopsActivity, item?.productIcon, holder?.getView(R.id.ivIcon), 0, R.color.room_transparent)
                holder?.setText(R.id.tvItemTital, item?.productName)
                holder?.setText(R.id.tvPriceNum, item?.productPrice.toString())
            }
        }
        binding.rvGoldCoin.layoutManager = GridLayoutManager(this, 3)
        binding.rvGoldCoin.itemAnimator = DefaultItemAnimator()
        binding.rvGoldCoin.isNestedScrollingEnabled = false
        binding.rvGoldCoin.adapter = goldCoinAdapter
        goldCoinAdapter.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener{
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                try {
                    if (mutableList.size > position) {
                        val bean = mutableList[position]
                        val list = mutableListOf<GoodsSuccessfulBean>()
                        list.add(GoodsSuccessfulBean(bean.productIcon, bean.productName))
                        // Gold coins go through `buyProductInPurchase` with the product id and the
                        // fixed code 3, and no price is passed.
                        val buyProductArgBean = BuyProductInPurchaseArgBean(
                                bean.productId,
                                3,
                                list)
                        viewModel.buyProductInPurchase(buyProductArgBean)
                    }
                } catch (e: Exception) { }
            }
            override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int): Boolean { return false }
        })
        binding.tvTabGoldCoin.visibility = View.VISIBLE
        binding.rvGoldCoin.visibility = View.VISIBLE
    }

    private fun buildDressUp(mutableList: List<ShopsInfoBean.ProductBean>) {
        val dressUpAdapter = object : CommonAdapter<ShopsInfoBean.ProductBean>(this, R.layout.item_shops_dressup, mutableList){
            override fun convert(holder: ViewHolder?, item: ShopsInfoBean.ProductBean?, p2: Int) {
                GlideTools.loadImageCenterCrop(this@WolfShopsActivity, item?.productIcon, holder?.getView(R.id.ivIcon), 0, R.color.room_transparent)
                holder?.setText(R.id.tvItemTital, item?.productName)
                holder?.setText(R.id.tvPriceNum, item?.productPrice.toString())
            }
        }
        binding.rvDressUp.layoutManager = GridLayoutManager(this, 3)
        binding.rvDressUp.itemAnimator = DefaultItemAnimator()
        binding.rvDressUp.isNestedScrollingEnabled = false
        binding.rvDressUp.adapter = dressUpAdapter
        dressUpAdapter.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener{
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                try {
                    if (mutableList.size > position) {
                        val bean = mutableList[position]
                        val list = mutableListOf<GoodsSuccessfulBean>()
                        list.add(GoodsSuccessfulBean(bean.productIcon, bean.productName))
                        // Same path as gold coins, but dress-up items pass the code 2.
                        val buyProductArgBean = BuyProductInPurchaseArgBean(
                                bean.productId,
                                2,
                                list)
                        viewModel.buyProductInPurchase(buyProductArgBean)
                    }
                } catch (e: Exception) { }
            }
            override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int): Boolean { return false }
        })
        binding.tvTabDressUp.visibility = View.VISIBLE
        binding.rvDressUp.visibility = View.VISIBLE
    }

    /**
     * Opens the recharge payment popup for the order the view model sent; the completion lambda is
     * empty, so nothing here reacts when the popup finishes.
     */
    private fun buyUseWZ(order: CocosRechargeModel) {
        BaseCocosRechargePayPop(this) {
        }.apply {
            setData(order)
            showPopupWindow()
        }
    }

    /**
     * The balance purchase only goes ahead after confirmation: "sure" calls `buyProductByBalance`
     * with the goods id, and "no" just shows a short cancelled toast.
     */
    private fun buyUserBalance(goodsId:Int) {
        GameSurePop(this, "确认使用余额购买？", object : GameSurePop.GameBtBack {
            override fun clickSure() {
                viewModel.buyProductByBalance(goodsId)
            }
            override fun clickNo() { toastShort(this@WolfShopsActivity, "已取消") }
        }).showPopupWindow()
    }

}
