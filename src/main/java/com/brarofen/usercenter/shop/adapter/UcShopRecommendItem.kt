/*
 * Binds one shop list row, for entries whose type is 3, as an item delegate for a multi-type list
 * adapter. It shows a corner badge, sizes and loads the goods picture according to shopType, and
 * shows either a state button or a price. The picture is an SVGA animation or a rounded static
 * image. Role pictures take their size from itemWidth, which init computes once from the screen
 * width before any row is bound. Tapping the row opens a preview popup. The wear button calls
 * changeWear off the main thread, shows a toast with the result, and on success posts a refresh
 * event through EventBus carrying the row position.
 */
package com.brarofen.usercenter.shop.adapter

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.ui.adapter.ItemViewDelegate
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.loadImage
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.usercenter.ApiUserCenterService
import com.brarofen.usercenter.R
import com.brarofen.usercenter.mine.entity.ErrorBean
import com.brarofen.usercenter.shop.entity.UserCenterShopHomeShowData
import com.brarofen.usercenter.shop.leyuanshop.pop.GameGoosPreviewPop
import com.brarofen.usercenter.util.SvgnImageUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.math.RoundingMode
import java.text.DecimalFormat

import org.greenrobot.eventbus.EventBus

import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.commonnet.CommonObserver

class UcShopRecommendItem(val mActivity: Activity) :
    ItemViewDelegate<UserCenterShopHomeShowData> {
    /**
     * Starts at 0 but is set in init, which runs when the delegate is constructed. So every
     * convert call sees the computed width.
     */
    private var itemWidth = 0
    override fun getItemViewLayoutId(): Int {
        return R.layout.uc_layout_goods_list_item_mutl
    }

    override fun isForViewType(item: UserCenterShopHomeShowData?, position: Int): Boolean {
        // Only type 3 rows go to this delegate; a null item is never claimed.
        return item != null && item.type == 3
    }

    override fun convert(holder: ViewHolder, dataBean: UserCenterShopHomeShowData?, position: Int) {
        if (dataBean == null) return
        // Without sub data the row gets no binding at all, including no click listener.
        val subShoppingServiceData = dataBean.subShoppingServiceData ?: return
        holder.setOnClickListener(R.id.clContent) {
            GameGoosPreviewPop(mActivity, "", subShoppingServiceData)
                .setAdjustInputMethod(false)
                .showPopupWindow()
        }

        //角标
        if (!TextUtils.isEmpty(subShoppingServiceData.levelIcon)) {
            holder.setVisible(R.id.ivGoodsItemAtt, true)
            holder.getView<ImageView>(R.id.ivGoodsItemAtt)
                .loadImage(subShoppingServiceData.levelIcon)
        } else {
            holder.setVisible(R.id.ivGoodsItemAtt, false)
        }
        //对物品展示类型进行细分
        val svgaGoodsItem = holder.getView<SVGAImageView>(R.id.svgaGoodsItem)
        val tvGoosState = holder.getView<TextView>(R.id.tvGoosState)
        val llGoosValue = holder.getView<LinearLayout>(R.id.llGoosValue)
        // Three layouts share one SVGA view. Role pictures scale with itemWidth, wheat pictures
        // are a fixed 70dp square, and all other types are a fixed 60dp square. Each layout has
        // its own top margin.
        if (dataBean.shopType == "role") {
            val params = svgaGoodsItem.layoutParams as FrameLayout.LayoutParams
            params.width = itemWidth
            // The height is 1.46 times the width less 10dp, truncated. Example: a 1080px screen at
            // density 3 gives itemWidth (1080 − 189) / 3 = 297, so the height is 297 × 1.46 − 30 =
            // 403.62, which becomes 403.
            params.height =
                ((itemWidth * 146f / 100) - DimensionUtil.dp2px(10f)).toInt() //根据栏目ui尺寸的数据计算出来的高
            params.topMargin = DimensionUtil.dp2px(0f)
            // The tag remembers the last icon URL loaded into this recycled view. A rebind with
            // the same URL skips the reload, so an image already shown does not restart.
            val tag = svgaGoodsItem.tag
            // Only an exact lowercase or uppercase svga ending picks the SVGA parser. Any other
            // URL goes to Glide as a static image.
            if (subShoppingServiceData.icon.endsWith("svga")
                || subShoppingServiceData.icon.endsWith("SVGA")
            ) {
                if (tag == null || tag != subShoppingServiceData.icon) {
                    svgaGoodsItem.tag = subShoppingServiceData.icon
                    // Keeps the animation when the view detaches. Otherwise a row scrolled back
                    // into view would keep its matching tag, skip the reload and show nothing.
                    svgaGoodsItem.clearsAfterDetached = false
                    SvgnImageUtils.getInstance()
                        .loadSvgnNet(
                            SVGAParser.shareParser(),
                            svgaGoodsItem,
                            subShoppingServiceData.icon
                        )
                }
            } else {
                if (tag == null || tag != subShoppingServiceData.icon) {
                    svgaGoodsItem.tag = subShoppingServiceData.icon
                    // Role pictures use a corner radius of 8 with a transparent placeholder, the
                    // same as the default branch; wheat pictures use radius 0.
                    GlideTools.loadImageByRound(
                        mActivity,
                        subShoppingServiceData.icon,
                        svgaGoodsItem,
                        8,
                        com.brarofen.android.R.color.base_transparent
                    )
                }
            }
        } else if (dataBean.shopType == "wheat") {
            val params = svgaGoodsItem.layoutParams as FrameLayout.LayoutParams
            // A fixed 70dp square with a 15.5dp top margin, whatever the screen width.
            params.width = DimensionUtil.dp2px(70f)
            params.height = DimensionUtil.dp2px(70f)
            params.topMargin = DimensionUtil.dp2px(15.5f)
            val tag = svgaGoodsItem.tag
            if (subShoppingServiceData.icon.endsWith("svga")
                || subShoppingServiceData.icon.endsWith("SVGA")
            ) {
                if (tag == null || tag != subShoppingServiceData.icon) {
                    svgaGoodsItem.tag = subShoppingServiceData.icon
                    svgaGoodsItem.clearsAfterDetached = false
                    SvgnImageUtils.getInstance()
                        .loadSvgnNet(
                            SVGAParser.shareParser(),
                            svgaGoodsItem,
                            subShoppingServiceData.icon
                        )
                }
            } else {
                if (tag == null || tag != subShoppingServiceData.icon) {
                    svgaGoodsItem.tag = subShoppingServiceData.icon
                    GlideTools.loadImageByRound(
                        mActivity,
                        subShoppingServiceData.icon,
                        svgaGoodsItem,
                        0,
                        com.brarofen.android.R.color.base_transparent
                    )
                }
            }
        } else {
            val params = svgaGoodsItem.layoutParams as FrameLayout.LayoutParams
            // All other shop types get a 60dp square pushed down 20dp.
            params.width = DimensionUtil.dp2px(60f)
            params.height = DimensionUtil.dp2px(60f)
            params.topMargin = DimensionUtil.dp2px(20f)
            val tag = svgaGoodsItem.tag
            if (subShoppingServiceData.icon.endsWith("svga")
                || subShoppingServiceData.icon.endsWith("SVGA")
            ) {
                if (tag == null || tag != subShoppingServiceData.icon) {
                    svgaGoodsItem.tag = subShoppingServiceData.icon
                    svgaGoodsItem.clearsAfterDetached = false
                    SvgnImageUtils.getInstance()
                        .loadSvgnNet(
                            SVGAParser.shareParser(),
                            svgaGoodsItem,
                            subShoppingServiceData.icon
                        )
                }
            } else {
                if (tag == null || tag != subShoppingServiceData.icon) {
                    svgaGoodsItem.tag = subShoppingServiceData.icon
                    GlideTools.loadImageByRound(
                        mActivity,
                        subShoppingServiceData.icon,
                        svgaGoodsItem,
                        8,
                        com.brarofen.android.R.color.base_transparent
                    )
                }
            }
        }
        holder.getView<TextView>(R.id.tvGoodsName).text = subShoppingServiceData.title
        // Button types 1 and 2 show the text state and hide the price. Any other value hides the
        // state and shows the price.
        if (1 == subShoppingServiceData.buttonType
            || 2 == subShoppingServiceData.buttonType
        ) {
            tvGoosState.visibility = View.VISIBLE
            llGoosValue.visibility = View.GONE
            // Type 2 is an action button with its own background and text colour. Its click either
            // wears the item directly or opens the preview.
            if (2 == subShoppingServiceData.buttonType) {
                tvGoosState.setBackgroundResource(R.drawable.uc_ly_bg_btn_dress_up_pop)
                tvGoosState.setTextColor(ColorUtils.parseColor("#804A20"))
                tvGoosState.setOnClickListener {
                    //点击佩戴
                    if (subShoppingServiceData.buttonOperateType == 1) {
                        // Sends status 1 for wearing, together with the position so the refresh
                        // event can identify the row.
                        userOrCancel(
                            subShoppingServiceData.userPorpId,
                            subShoppingServiceData.type,
                            1, position
                        )
                    } else {
                        //打开商品预览弹窗
                        GameGoosPreviewPop(mActivity, "", subShoppingServiceData)
                            .setAdjustInputMethod(false)
                            .showPopupWindow()
                    }
                }
            } else {
                // Type 1 is a plain label. Its background and listener are cleared because a
                // recycled holder may still carry the type 2 styling and click handler.
                tvGoosState.setBackgroundResource(0)
                tvGoosState.setOnClickListener(null)
                tvGoosState.setTextColor(ColorUtils.parseColor(subShoppingServiceData.buttonColor))
            }
            tvGoosState.text = subShoppingServiceData.button
        } else {
            tvGoosState.visibility = View.GONE
            // Without a price list, binding stops here. When the list has entries, only the first
            // one is shown.
            val moneyIndexShowList = subShoppingServiceData.moneyIndexShowList ?: return
            if (moneyIndexShowList.isNotEmpty()) {
                val moneyIndexShow = moneyIndexShowList[0]
                llGoosValue.visibility = View.VISIBLE
                tvGoosState.visibility = View.GONE
                holder.getView<ImageView>(R.id.ivGoosValueUnit).loadImage(moneyIndexShow.icon)
                holder.setText(R.id.tvGoosValue, format(moneyIndexShow.money))
            }
        }

    }

    init {
        // The 63dp is taken off the screen width before dividing by three, and integer division
        // drops any leftover pixels.
        itemWidth = (DimensionUtil.screenWidth() - DimensionUtil.dp2px(63f)) / 3
    }

    /**
     * Values strictly above 10000 are shown in units of ten thousand with a w suffix and at most
     * two decimals, rounded down. For example, 12345 becomes 1.2345 and shows 1.23w, and 15000
     * shows 1.5w. Exactly 10000 stays 10000.
     */
    private fun format(money: Int): String {
        if (money - 10000 > 0) {
            val decimalFormat = DecimalFormat("0.##")
            decimalFormat.roundingMode = RoundingMode.FLOOR
            val format = decimalFormat.format(money / 10000.0)
            return "${format}w"
        }
        return money.toString()
    }

    /**
     * 穿戴或取消
     *
     * @param porpId 物品id
     * @param type 物品类型
     */
    fun userOrCancel(porpId: Int, type: String, status: Int, position: Int) {
        val userCenterService = CommonServiceFactory.getInstance()
            .createService(ApiUserCenterService::class.java)
        userCenterService.changeWear(
            "json", type,
            porpId, status
        )
            .subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : CommonObserver<ErrorBean>() {
                // A reply error of 0 counts as success and triggers the refresh event. Otherwise
                // the server message is shown, or a generic failure text when the message is
                // empty.
                override fun onNext(errorBean: ErrorBean) {
                    super.onNext(errorBean)
                    if (errorBean.error == 0) {
                        if (status == 1) {
                            BaseToastUtils.getInstance().showToast("佩戴成功")
                        } else {
                            BaseToastUtils.getInstance().showToast("取消佩戴成功")
                        }
                        sendRefresEvent(position)
                    } else {
                        BaseToastUtils.getInstance().showToast(
                            if (TextUtils.isEmpty(errorBean.error_msg)) {
                                "操作失败"
                            } else {
                                errorBean.error_msg
                            }
                        )
                    }
                }

                // Network or parsing failures show only the generic failure toast, and no refresh
                // is posted.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("操作失败")
                }
            })
    }

    /**
     * Subscribers can recognise the event by its messageStr and read the affected row position
     * from value.
     */
    internal fun sendRefresEvent(position: Int) {
        val baseEvenTagBean = BaseEvenTagBean()
        baseEvenTagBean.messageStr = "refreshShoppingPage_"
        baseEvenTagBean.value = position
        EventBus.getDefault().post(baseEvenTagBean)
    }
}
