/*
 * A RecyclerView adapter that builds a shop goods grid. Each cell shows an icon, an optional level
 * badge, a title, and either a price or an action button. The icon is played as an SVGA animation
 * or loaded as a rounded static image, and its size depends on the adapter's fixed type. The icon
 * view's tag remembers the last URL loaded, so rebinding the same item after recycling skips the
 * reload; the attach and detach callbacks start and stop the animation. Tapping a cell opens
 * GameGoosPreviewPop. A successful wear request posts an EventBus event carrying navid so the shop
 * page can refresh.
 */
package com.brarofen.usercenter.shop.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.inflate
import com.brarofen.android.uitl.loadImage
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.usercenter.ApiUserCenterService
import com.brarofen.usercenter.R
import com.brarofen.usercenter.mine.entity.ErrorBean
import com.brarofen.usercenter.shop.entity.SubShoppingServiceData
import com.brarofen.usercenter.shop.leyuanshop.pop.GameGoosPreviewPop
import com.brarofen.usercenter.util.SvgnImageUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.math.RoundingMode
import java.text.DecimalFormat

import org.greenrobot.eventbus.EventBus

/**
 * type picks the icon layout for every row and is also sent as the wear type in changeWear. navid
 * is passed to the preview popup and to the refresh event.
 */
class GoodsAdapter(val mContext: Context, val type: String, val navid: String = "") : RecyclerView.Adapter<GoodsAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val clContent: ViewGroup = view.findViewById(R.id.clContent)
        val ivGoodsItem: SVGAImageView = view.findViewById(R.id.ivGoodsItem)
        val ivGoodsItemAtt: ImageView = view.findViewById(R.id.ivGoodsItemAtt)
        val tvGoodsName: TextView = view.findViewById(R.id.tvGoodsName)
        val llGoosValue: LinearLayout = view.findViewById(R.id.llGoosValue)
        val ivGoosValueUnit: ImageView = view.findViewById(R.id.ivGoosValueUnit)
        val tvGoosValue: TextView = view.findViewById(R.id.tvGoosValue)
        val tvGoosState: TextView = view.findViewById(R.id.tvGoosState)
    }

    private var itemWidth = DimensionUtil.dp2px(100f)
    private var itemHeight = DimensionUtil.dp2px(146f)
    private val dataSet = ArrayList<SubShoppingServiceData>()

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(viewGroup.inflate(R.layout.uc_layout_goods_list_item, viewGroup, false))
    }

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Restarts playback each time a recycled or scrolled-back cell becomes visible.
        holder.ivGoodsItem.startAnimation()
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // false asks the view not to clear its loaded content, together with
        // setClearsAfterDetached(false) below. This way a cell that comes back can skip reloading
        // through the tag check.
        holder.ivGoodsItem.stopAnimation(false)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = dataSet[position]
        // The listener is set again on every bind, so a recycled holder never opens the popup for
        // an item it showed before.
        holder.clContent.setOnClickListener {
            GameGoosPreviewPop(mContext, navid, data).setAdjustInputMethod(false).showPopupWindow()
        }
        // With an empty levelIcon the badge uses GONE, so it takes no space.
        if (!TextUtils.isEmpty(data.levelIcon)) {
            holder.ivGoodsItemAtt.visibility = View.VISIBLE
            holder.ivGoodsItemAtt.loadImage(data.levelIcon)
        } else {
            holder.ivGoodsItemAtt.visibility = View.GONE
        }
        when {
            type == "role" -> {
                (holder.ivGoodsItem.layoutParams as FrameLayout.LayoutParams).apply {
                    width = FrameLayout.LayoutParams.MATCH_PARENT
                    height = FrameLayout.LayoutParams.MATCH_PARENT
                }
                // The tag holds the URL last loaded into this view. When it equals data.icon,
                // nothing is reloaded and the running animation is left as it is.
                val item = holder.ivGoodsItem.tag
                // The suffix check only matches two spellings: "x.svga" and "x.SVGA" play as
                // animations, while "x.Svga" goes to Glide.
                if (data.icon.endsWith("svga") || data.icon.endsWith("SVGA")) {
                    if (item == null || item as String != data.icon) {
                        holder.ivGoodsItem.tag = data.icon
                        holder.ivGoodsItem.setClearsAfterDetached(false)
                        SvgnImageUtils.getInstance()
                            .loadSvgnNet(SVGAParser.shareParser(), holder.ivGoodsItem, data.icon)
                    }
                } else {
                    if (item == null || item as String != data.icon) {
                        holder.ivGoodsItem.tag = data.icon
                        // Corner radius 8 and a transparent placeholder. The "wheat" branch below
                        // passes 0, which gives square corners.
                        GlideTools.loadImageByRound(
                            mContext,
                            data.icon,
                            holder.ivGoodsItem,
                            8,
                            com.brarofen.android.R.color.base_transparent
                        )
                    }
                }
            }
            type == "wheat" -> {
                (holder.ivGoodsItem.layoutParams as FrameLayout.LayoutParams).apply {
                    // "wheat" uses a fixed 70dp icon pushed down 15.5dp. Every other non-"role"
                    // type uses 60dp with a 20dp top margin.
                    width = DimensionUtil.dp2px(70f)
                    height = DimensionUtil.dp2px(70f)
                    topMargin = DimensionUtil.dp2px(15.5f)
                }
                val item = holder.ivGoodsItem.tag
                if (data.icon.endsWith("svga") || data.icon.endsWith("SVGA")) {
                    if (item == null || item as String != data.icon) {
                        holder.ivGoodsItem.tag = data.icon
                        holder.ivGoodsItem.setClearsAfterDetached(false)
                        SvgnImageUtils.getInstance()
                            .loadSvgnNet(SVGAParser.shareParser(), holder.ivGoodsItem, data.icon)
                    }
                } else {
                    if (item == null || item as String != data.icon) {
                        holder.ivGoodsItem.tag = data.icon
                        GlideTools.loadImageByRound(
                            mContext,
                            data.icon,
                            holder.ivGoodsItem,
                            0,
                            com.brarofen.android.R.color.base_transparent
                        )
                    }
                }
            }
            else -> {
                (holder.ivGoodsItem.layoutParams as FrameLayout.LayoutParams).apply {
                    width = DimensionUtil.dp2px(60f)
                    height = DimensionUtil.dp2px(60f)
                    topMargin = DimensionUtil.dp2px(20f)
                }
                val item = holder.ivGoodsItem.tag
                if (data.icon.endsWith("svga") || data.icon.endsWith("SVGA")) {
                    if (item == null || item as String != data.icon) {
                        holder.ivGoodsItem.tag = data.icon
                        holder.ivGoodsItem.setClearsAfterDetached(false)
                        SvgnImageUtils.getInstance()
                            .loadSvgnNet(SVGAParser.shareParser(), holder.ivGoodsItem, data.icon)
                    }
                } else {
                    if (item == null || item as String != data.icon) {
                        holder.ivGoodsItem.tag = data.icon

                        GlideTools.loadImageByRound(
                            mContext,
                            data.icon,
                            holder.ivGoodsItem,
                            8,
                            com.brarofen.android.R.color.base_transparent
                        )
                    }

                }
            }
        }
        holder.tvGoodsName.text = data.title
        // buttonType 为 1 或 2 时展示按钮，否则展示价格
        if (!(1 == data.buttonType || 2 == data.buttonType)) {
            // moneyIndexShowList 价值对象
            if (data.moneyIndexShowList != null && data.moneyIndexShowList.isNotEmpty()) {
                // Only the first entry of moneyIndexShowList is shown, with its unit icon and
                // formatted amount.
                val moneyBean = data.moneyIndexShowList[0]
                holder.llGoosValue.visibility = View.VISIBLE
                holder.tvGoosState.visibility = View.GONE
                holder.ivGoosValueUnit.loadImage(moneyBean.icon)
                holder.tvGoosValue.text = format(moneyBean.money)
            } else {
                // With no price data, both the price row and the button are hidden, so only the
                // icon and title remain.
                holder.llGoosValue.visibility = View.GONE
                holder.tvGoosState.visibility = View.GONE
            }
        } else {
            holder.tvGoosState.visibility = View.VISIBLE
            holder.llGoosValue.visibility = View.GONE
            // buttonType 2 gets the styled, clickable button. buttonType 1 gets plain text in the
            // server-supplied colour with no action.
            if (2 == data.buttonType) {
                holder.tvGoosState.setBackgroundResource(R.drawable.uc_ly_bg_btn_dress_up_pop)
                holder.tvGoosState.setTextColor(ColorUtils.parseColor("#804A20"))
                holder.tvGoosState.setOnClickListener {
                    // buttonOperateType 为 1 时直接佩戴，否则打开预览弹窗
                    if (data.buttonOperateType == 1) {
                        // Sends status 1 (wear) using the item's userPorpId as the id.
                        userOrCancel(data.userPorpId, type, 1)
                    } else {
                        GameGoosPreviewPop(mContext, navid, data).setAdjustInputMethod(false).showPopupWindow()
                    }
                }
            } else {
                // Resource 0 removes the background, and the listener is nulled so a recycled view
                // loses any type-2 action.
                holder.tvGoosState.setBackgroundResource(0)
                holder.tvGoosState.setOnClickListener(null)
                holder.tvGoosState.setTextColor(ColorUtils.parseColor(data.buttonColor))
            }
            holder.tvGoosState.text = data.button
        }
    }

    /**
     * Amounts strictly above 10000 are shown in units of ten thousand with a "w" suffix, at most
     * two decimals, rounded down. For example, 15678 becomes 1.5678 and is shown as "1.56w", and
     * 20000 is shown as "2w". Exactly 10000, or any smaller value, is printed in full.
     */
    private fun format(money: Int): String {
        return if (money - 10000 > 0) {
            val decimalFormat = DecimalFormat("0.##")
            decimalFormat.roundingMode = RoundingMode.FLOOR
            decimalFormat.format(money / 10000.0) + "w"
        } else {
            money.toString()
        }
    }

    override fun getItemCount(): Int {
        return dataSet.size
    }

    fun setNewData(newData: List<SubShoppingServiceData>) {
        dataSet.clear()
        dataSet.addAll(newData)
        // The whole list is replaced with no diffing. Cached tags still prevent icons from
        // reloading when an item keeps the same URL.
        notifyDataSetChanged()
    }

    /**
     * Works the same way as in the gift-box adapter, except that a successful change also triggers
     * a refresh event.
     */
    fun userOrCancel(id: Int, type: String, status: Int) {
        CommonServiceFactory.getInstance().createService(ApiUserCenterService::class.java)
            .changeWear("json", type, id, status)
            .subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : CommonObserver<ErrorBean>() {
                override fun onNext(errorBean: ErrorBean) {
                    super.onNext(errorBean)
                    if (errorBean.error == 0) {
                        if (status == 1) {//穿戴
                            BaseToastUtils.getInstance().showToast("佩戴成功")
                        } else {//取消
                            BaseToastUtils.getInstance().showToast("取消佩戴成功")
                        }
                        // Only sent on success, so a failed request leaves the page as it is.
                        sendRefresEvent()
                    } else {
                        BaseToastUtils.getInstance().showToast(if (TextUtils.isEmpty(errorBean.error_msg)) "操作失败" else errorBean.error_msg)
                    }

                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("操作失败")
                }

            })
    }

    /**
     * Posts on the default EventBus. The message joins a fixed prefix with navid, so a subscriber
     * that matches this string can reload that page.
     */
    private fun sendRefresEvent() {
        val eventBean = BaseEvenTagBean()
        eventBean.messageStr = "refreshShoppingPage_" + navid
        EventBus.getDefault().post(eventBean)
    }
}
