/*
 * Binds one goods card in a shop grid for rows whose type is 2, sizing each card to a third of the
 * screen width minus margins and shaping it by the row's shop type. The card shows either an SVGA
 * animation or a static image as its icon, then either a text button or the first price entry.
 * Tapping the card, or tapping a type 2 button that isn't a wear action, opens one of two preview
 * pops chosen by platform code and the stored new-shop flag. A wear action goes through
 * userOrCancel, which calls the server and on success posts a refresh event through
 * sendRefresEvent.
 */
package com.brarofen.usercenter.shop.adapter

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout

import com.lxj.xpopup.XPopup
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.ui.adapter.ItemViewDelegate
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.loadImage
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.usercenter.ApiUserCenterService
import com.brarofen.usercenter.R
import com.brarofen.usercenter.mine.entity.ErrorBean
import com.brarofen.usercenter.shop.commonshop.pop.CommonGoosPreviewPop
import com.brarofen.usercenter.shop.entity.Money
import com.brarofen.usercenter.shop.entity.UserCenterShopHomeShowData
import com.brarofen.usercenter.shop.leyuanshop.pop.GameGoosPreviewPop
import com.brarofen.usercenter.util.SvgnImageUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus

/**
 * One instance serves every card it binds, so itemWidth and useNewShop are computed once at
 * construction and shared by all binds.
 */
class UcCommonShopRecommendItem(val mActivity: Activity) : ItemViewDelegate<UserCenterShopHomeShowData> {

    /**
     * Three equal columns after removing 42dp in total. For example, on a 1080px-wide screen at
     * density 3, 42dp is 126px, so each card is (1080 - 126) / 3 = 318px wide; integer division
     * drops any remainder.
     */
    private var itemWidth: Int = (DimensionUtil.screenWidth() - DimensionUtil.dp2px(42f)) / 3

    /**
     * Read once from MMKV, defaulting to false; a later change to the stored flag is not seen
     * until a new delegate is built.
     */
    private var useNewShop: Boolean = MmkvDataUtils.getInstance().readBoolean("useNewShop", false)


    override fun getItemViewLayoutId() = R.layout.uc_layout_common_goods_list_item_mutl

    override fun isForViewType(item: UserCenterShopHomeShowData?, position: Int): Boolean {
        // Matches only rows whose type is 2; a null item never matches.
        return item?.type == 2
    }

    override fun convert(holder: ViewHolder, dataBean: UserCenterShopHomeShowData?, position: Int) {
        dataBean?.let { mData ->
            val subShoppingServiceData = mData.subShoppingServiceData
            // Rows without goods data return early and leave the recycled view as it was last
            // bound.
            if (subShoppingServiceData == null) {
                return
            }
            holder.setOnClickListener(R.id.clContent) {
                // The game pop is used only when the platform is 104, 144 or 154 and the new-shop
                // flag is on; every other combination opens the XPopup-hosted common preview.
                if (!(("104" == PlatformUtil.getPlatform() || "144" == PlatformUtil.getPlatform() || "154" == PlatformUtil.getPlatform()) && useNewShop)) {
                    XPopup.Builder(mActivity)
                        .hasShadowBg(true)
                        .hasStatusBarShadow(true)
                        .moveUpToKeyboard(false)
                        .asCustom(CommonGoosPreviewPop(mActivity, "", subShoppingServiceData))
                        .show()
                } else {
                    GameGoosPreviewPop(mActivity!!, "", subShoppingServiceData).setAdjustInputMethod(false).showPopupWindow()
                }
            }

            // The level badge is hidden explicitly when its URL is empty, so a recycled view
            // doesn't keep the previous item's badge.
            if (!TextUtils.isEmpty(subShoppingServiceData.levelIcon)) {
                holder.setVisible(R.id.ivGoodsItemAtt, true)
                holder.getView<ImageView>(R.id.ivGoodsItemAtt).loadImage(subShoppingServiceData.levelIcon)
            } else {
                holder.setVisible(R.id.ivGoodsItemAtt, false)
            }

            val ivGoodsItem = holder.getView<ImageView>(R.id.ivGoodsItem)
            val svgaGoodsItem = holder.getView<SVGAImageView>(R.id.svgaGoodsItem)
            val tvGoosState = holder.getView<TextView>(R.id.tvGoosState)
            val llGoosValue = holder.getView<LinearLayout>(R.id.llGoosValue)
            val clContent = holder.getView<CardView>(R.id.clContent)
            val tvGoodsName = holder.getView<TextView>(R.id.tvGoodsName)
            val clBgBottom = holder.getView<ViewGroup>(R.id.clBgBottom)

            val width = itemWidth
            // Every branch sets the width, the height and all margin values, because views are
            // recycled and a card last bound as car would otherwise keep its negative margins. Car
            // and the default use a 111:173 ratio, while wolf and wheat use 111:169; with a 318px
            // width that gives 495px or 484px after truncation.
            when (mData.shopType) {
                "car" -> {
                    clContent.layoutParams.width = width
                    // In the car layout the image gets negative margins, so it extends 9.5dp past
                    // each side and 7.5dp past the top and bottom of its constraints.
                    clContent.layoutParams.height = (width * 173 / 111f).toInt()
                    (tvGoodsName.layoutParams as ConstraintLayout.LayoutParams).topMargin = DimensionUtil.dp2px(3f)
                    (clBgBottom.layoutParams as ConstraintLayout.LayoutParams).topMargin = -DimensionUtil.dp2px(7.5f)
                    (ivGoodsItem.layoutParams as ConstraintLayout.LayoutParams).setMargins(-DimensionUtil.dp2px(9.5f), -DimensionUtil.dp2px(7.5f), -DimensionUtil.dp2px(9.5f), -DimensionUtil.dp2px(7.5f))
                }
                "wolf" -> {
                    clContent.layoutParams.width = width
                    clContent.layoutParams.height = (width * 169 / 111f).toInt()
                    (ivGoodsItem.layoutParams as ConstraintLayout.LayoutParams).setMargins(0, 0, 0, 0)
                    (tvGoodsName.layoutParams as ConstraintLayout.LayoutParams).topMargin = DimensionUtil.dp2px(2f)
                    (clBgBottom.layoutParams as ConstraintLayout.LayoutParams).topMargin = 0
                }
                "wheat" -> {
                    clContent.layoutParams.width = width
                    clContent.layoutParams.height = (width * 169 / 111f).toInt()
                    (ivGoodsItem.layoutParams as ConstraintLayout.LayoutParams).setMargins(0, 0, 0, 0)
                    (tvGoodsName.layoutParams as ConstraintLayout.LayoutParams).topMargin = DimensionUtil.dp2px(2f)
                    (clBgBottom.layoutParams as ConstraintLayout.LayoutParams).topMargin = 0
                }
                else -> {
                    clContent.layoutParams.width = width
                    clContent.layoutParams.height = (width * 173 / 111f).toInt()
                    (ivGoodsItem.layoutParams as ConstraintLayout.LayoutParams).setMargins(0, 0, 0, 0)
                    (tvGoodsName.layoutParams as ConstraintLayout.LayoutParams).topMargin = DimensionUtil.dp2px(6f)
                    (clBgBottom.layoutParams as ConstraintLayout.LayoutParams).topMargin = 0
                }
            }

            // Only an icon URL ending in lowercase svga or uppercase SVGA goes to the animation
            // player; anything else, including mixed case, is loaded as a plain image.
            if (subShoppingServiceData.icon.endsWith("svga") || subShoppingServiceData.icon.endsWith("SVGA")) {
                val tag = svgaGoodsItem.tag

                svgaGoodsItem.visibility = View.VISIBLE
                ivGoodsItem.visibility = View.INVISIBLE
                // The view's tag records the URL it last loaded, so rebinding the same item skips
                // reloading and restarting the animation; a different URL replaces the tag before
                // the load starts.
                if (tag == null || (tag as String) != subShoppingServiceData.icon) {
                    svgaGoodsItem.tag = subShoppingServiceData.icon
                    // Turned off because the tag check above skips reloading on rebind, so the
                    // view has to keep the animation it already holds.
                    svgaGoodsItem.clearsAfterDetached = false
                    SvgnImageUtils.getInstance().loadSvgnNet(SVGAParser.shareParser(), svgaGoodsItem, subShoppingServiceData.icon)
                }
            } else {
                val tag = ivGoodsItem.tag

                svgaGoodsItem.visibility = View.INVISIBLE
                ivGoodsItem.visibility = View.VISIBLE
                // Uses the same tag check as the animation branch, so an unchanged image URL is
                // not fetched again.
                if (tag == null || (tag as String) != subShoppingServiceData.icon) {
                    ivGoodsItem.tag = subShoppingServiceData.icon
                    ivGoodsItem.loadImage(subShoppingServiceData.icon)
                }
            }
            tvGoodsName.text = subShoppingServiceData.title
            // Button types 1 and 2 show tvGoosState text instead of a price; any other value falls
            // through to the price branch.
            if (1 == subShoppingServiceData.buttonType || 2 == subShoppingServiceData.buttonType) {
                //按钮
                tvGoosState.visibility = View.VISIBLE
                llGoosValue.visibility = View.GONE
                // Type 2 is a tappable styled button. Operate type 1 wears the item through
                // userOrCancel with status 1; any other operate type opens the same preview as
                // tapping the card.
                if (2 == subShoppingServiceData.buttonType) {
                    tvGoosState.setBackgroundResource(R.drawable.uc_bg_ff6691_noline_round4)
                    tvGoosState.setTextColor(ColorUtils.parseColor("#ffffff"))
                    tvGoosState.setTextSize(12f)
                    tvGoosState.setOnClickListener {
                        if (1 == subShoppingServiceData.buttonOperateType) {
                            userOrCancel(subShoppingServiceData.userPorpId, subShoppingServiceData.type, 1, position)
                        } else {
                            if (!(("104" == PlatformUtil.getPlatform() || "144" == PlatformUtil.getPlatform() || "154" == PlatformUtil.getPlatform()) && useNewShop)) {
                                XPopup.Builder(mActivity)
                                    .hasShadowBg(true)
                                    .hasStatusBarShadow(true)
                                    .moveUpToKeyboard(false)
                                    .asCustom(CommonGoosPreviewPop(mActivity, "", subShoppingServiceData))
                                    .show()
                            } else {
                                GameGoosPreviewPop(mActivity!!, "", subShoppingServiceData).setAdjustInputMethod(false).showPopupWindow()
                            }
                        }
                    }
                } else {
                    // Type 1 is plain colored text. Clearing the background and the listener
                    // undoes whatever a type 2 bind may have left on this recycled view.
                    tvGoosState.setTextSize(14f)
                    tvGoosState.setBackgroundResource(0)
                    tvGoosState.setOnClickListener(null)
                    tvGoosState.setTextColor(ColorUtils.parseColor(subShoppingServiceData.buttonColor))
                }
                tvGoosState.text = subShoppingServiceData.button
            } else {
                val moneyIndexShowList = subShoppingServiceData.moneyIndexShowList
                // When the list is null or empty, tvGoosState is hidden and llGoosValue keeps its
                // visibility.
                if (!moneyIndexShowList.isNullOrEmpty()) {
                    //价格
                    val money: Money = moneyIndexShowList[0]
                    // Only the first money entry is shown: its icon is loaded as the unit image
                    // and its amount is shown as text.
                    llGoosValue.visibility = View.VISIBLE
                    tvGoosState.visibility = View.GONE
                    val ivGoosValueUnit: ImageView = holder.getView(R.id.ivGoosValueUnit)
                    ivGoosValueUnit.loadImage(money.icon)
                    holder.setText(R.id.tvGoosValue, money.money.toString())
                } else {
                    tvGoosState.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Sends changeWear with a fixed "json" argument, the item type, the id i and status on the IO
     * scheduler, and handles the reply on the main thread. Status 1 picks the wear toast and any
     * other value picks the cancel toast. Because of the safe calls, nothing is subscribed if the
     * service call returns null.
     */
    fun userOrCancel(i: Int, type: String, status: Int, position: Int) {
        CommonServiceFactory.getInstance().createService(ApiUserCenterService::class.java).changeWear("json", type, i, status)?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())?.subscribe(object : CommonObserver<ErrorBean>() {
            override fun onNext(errorBean: ErrorBean) {
                super.onNext(errorBean)
                // An error code of 0 means success: a toast matching the status is shown and a
                // refresh event carries the bound position. Any other code shows the server
                // message, or the generic failure text when that message is empty.
                if (errorBean.error == 0) {
                    if (status == 1) {
                        BaseToastUtils.getInstance().showToast("佩戴成功")
                    } else {
                        BaseToastUtils.getInstance().showToast("取消佩戴成功")
                    }
                    sendRefresEvent(position)
                } else {
                    BaseToastUtils.getInstance().showToast(if (TextUtils.isEmpty(errorBean.error_msg)) "操作失败" else errorBean.error_msg)
                }
            }

            // Network or parsing failures show only the generic failure toast, and no refresh is
            // posted.
            override fun onError(e: Throwable) {
                super.onError(e)
                BaseToastUtils.getInstance().showToast("操作失败")
            }
        })
    }

    /**
     * Posts a tag bean to the default EventBus. Its messageStr is the fixed refresh key and its
     * value is the adapter position that triggered the change, so a subscriber checking that key
     * can reload the page.
     */
    private fun sendRefresEvent(position: Int) {
        val baseEvenTagBean = BaseEvenTagBean()
        baseEvenTagBean.messageStr = "refreshShoppingPage_"
        baseEvenTagBean.value = position
        EventBus.getDefault().post(baseEvenTagBean)
    }

}
