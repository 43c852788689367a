/*
 * Binds a list of shop goods to grid cells, choosing between two cell layouts and two sets of
 * sizing rules by platform code and a stored "useNewShop" flag. Data enters through setNewData,
 * which replaces the whole list and redraws it. onBindViewHolder then sizes each cell, loads its
 * icon (an SVGA animation or a plain image) and wires its clicks. A click clears the item's red
 * dot and posts a UcShopEventBean, then opens a coin-pack purchase confirmation, a preview popup
 * or a wear request through userOrCancel, which on success posts a refresh event keyed by navid.
 * Animated icons are started on window attach and stopped on detach.
 */
package com.brarofen.usercenter.shop.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.lxj.xpopup.XPopup
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.inflate
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.loadImage
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ReportUtils
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.usercenter.ApiUserCenterService
import com.brarofen.usercenter.R
import com.brarofen.usercenter.mine.entity.ErrorBean
import com.brarofen.usercenter.shop.commonshop.pop.CommonGoodsBuyConfirmPop
import com.brarofen.usercenter.shop.commonshop.pop.CommonGoosPreviewPop
import com.brarofen.usercenter.shop.entity.SubShoppingServiceData
import com.brarofen.usercenter.shop.entity.UcShopEventBean
import com.brarofen.usercenter.shop.leyuanshop.pop.GameGoosPreviewPop
import com.brarofen.usercenter.util.SvgnImageUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus

/**
 * mType and navid are only passed on into events, popups and the refresh message; isRecommend
 * changes the cell width, the side margins, the cell heights and the report action.
 */
class CommonShopGoodsAdapter(val mActivity: Activity, val mType: String, val navid: String = "", val isRecommend: Boolean = false) : RecyclerView.Adapter<CommonShopGoodsAdapter.ViewHolder>() {

    /**
     * Read once in init, so a later change to the stored flag does not affect an adapter that
     * already exists. "One of the three platform codes and useNewShop" is the test repeated
     * throughout; the comments below call it new-shop mode.
     */
    private var useNewShop = false
    private var itemWidth: Int = 0
    private val dataSet = ArrayList<SubShoppingServiceData>()

    init {
        useNewShop =  MmkvDataUtils.getInstance().readBoolean("useNewShop",false)
        // Three columns share the screen width left after subtracting a fixed dp total. For
        // example, with screenWidth 1080 and dp2px(63f) returning 189, the width is (1080 - 189) /
        // 3 = 297. In the other mode, with dp2px(42f) returning 126, it is (1080 - 126) / 3 = 318.
        // A recommended row in new-shop mode uses a fixed 105dp instead.
        itemWidth = if (("104" == PlatformUtil.getPlatform() || "144" == PlatformUtil.getPlatform()|| "154" == PlatformUtil.getPlatform()) && useNewShop) {
            if (isRecommend) {
                DimensionUtil.dp2px(105f)
            } else {
                (DimensionUtil.screenWidth() - DimensionUtil.dp2px(63f)) / 3
            }
        } else {
            (DimensionUtil.screenWidth() - DimensionUtil.dp2px(42f)) / 3
        }
    }


    /**
     * ivTitleCover and gifIv are nullable so that one holder works with a layout lacking those
     * ids. Every other id must exist in both layouts, or holder creation fails when the non-null
     * property gets null.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val clContent: ViewGroup = view.findViewById(R.id.clContent)
        val ivGoodsItem: SVGAImageView = view.findViewById(R.id.ivGoodsItem)
        val ivGoodsItemAtt: ImageView = view.findViewById(R.id.ivGoodsItemAtt)
        val tvGoodsItemAtt: TextView = view.findViewById(R.id.tvGoodsItemAtt)
        val tvGoodsName: TextView = view.findViewById(R.id.tvGoodsName)
        val llGoosValue: LinearLayout = view.findViewById(R.id.llGoosValue)
        val ivGoosValueUnit: ImageView = view.findViewById(R.id.ivGoosValueUnit)
        val tvGoosValue: TextView = view.findViewById(R.id.tvGoosValue)
        val tvGoosState: TextView = view.findViewById(R.id.tvGoosState)
        val clBgBottom: ViewGroup = view.findViewById(R.id.clBgBottom)
        val ivTitleCover: View? = view.findViewById(R.id.ivTitleCover)
        val gifIv: SVGAImageView? = view.findViewById(R.id.gifIv)
    }

    /**
     * The layout depends only on the mode fixed at construction; viewType is ignored, so every
     * cell of one adapter uses the same layout.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
                viewGroup.inflate(
                        if ((PlatformUtil.getPlatform() == "104" || PlatformUtil.getPlatform() == "144" || PlatformUtil.getPlatform() == "154") && useNewShop)
                            R.layout.uc_layout_wolf_shop_goods_list_item
                        else
                            R.layout.uc_layout_common_shop_goods_list_item
                        , viewGroup, false)
        )
    }

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Works with startAfterAttach and clearsAfterDetached set during binding, so animations
        // only run while a cell is on screen.
        holder.ivGoodsItem.startAnimation()
        holder.gifIv?.startAnimation()
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // Passing false asks the SVGA view not to clear its current frame, so a cell scrolled back
        // into view still shows its image before the animation restarts.
        holder.ivGoodsItem.stopAnimation(false)
        holder.gifIv?.stopAnimation(false)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The listeners below capture both this item and this position.
        val data = dataSet[position]
        holder.clContent.setOnClickListener {
            // The flag is cleared in dataSet and the cell is rebound so that gifIv (shown only
            // while reddot is true) disappears. The event carries mType, navid and position so
            // that other parts of the app can react.
            if (data.reddot) {
                dataSet[position].reddot = false
                notifyItemChanged(position)
                if (isRecommend) {
                    EventBus.getDefault().post(UcShopEventBean(mType, navid, position))
                } else {
                    EventBus.getDefault().post(UcShopEventBean(mType, navid, position))
                }
            }
            // Coin packs skip the preview and go straight to the purchase confirmation; they are
            // reported, as "coin", only in the recommended row.
            if ("money_pack" == data.type) {
                if (isRecommend) {
                    addReport("recommend", "coin",data.id.toString())
                }
                buyCoinPack(data)
            } else {
                //点击商品上报
                if (isRecommend) {
                    // The report action is "recommend" in the recommended row and the goods type
                    // otherwise; addReport itself sends nothing outside new-shop mode.
                    addReport("recommend", "single",data.id.toString())
                } else {
                    addReport(data.type, "single",data.id.toString())
                }

                if (("104" == PlatformUtil.getPlatform() || "144" == PlatformUtil.getPlatform() || "154" == PlatformUtil.getPlatform()) && useNewShop) {
                    // In new-shop mode the preview is a GameGoosPreviewPop; otherwise
                    // CommonGoosPreviewPop is shown through an XPopup builder with a shadowed
                    // background.
                    GameGoosPreviewPop(mActivity as Context, navid, data).setAdjustInputMethod(false).showPopupWindow()
                }else{
                    XPopup.Builder(mActivity as Context)
                            .hasShadowBg(true)
                            .hasStatusBarShadow(true)
                            .moveUpToKeyboard(false) //弹窗不随软键盘上移
                            .asCustom(CommonGoosPreviewPop(mActivity, navid, data)).show()
                }

            }
        }
        // Both branches set visibility, because a recycled holder keeps whatever the previous item
        // left.
        if (TextUtils.isEmpty(data.levelIcon)) {
            holder.ivGoodsItemAtt.visibility = View.GONE
        } else {
            holder.ivGoodsItemAtt.visibility = View.VISIBLE
            loadImage(holder.ivGoodsItemAtt, data.levelIcon)
        }
        // The text badge is shown only for coin packs that carry a level.
        if ("money_pack" == data.type && !TextUtils.isEmpty(data.level)) {
            holder.tvGoodsItemAtt.visibility = View.VISIBLE
            holder.tvGoodsItemAtt.text = data.level
        } else {
            holder.tvGoodsItemAtt.visibility = View.GONE
        }

        when {
            (PlatformUtil.getPlatform() == "104" || PlatformUtil.getPlatform() == "144" || PlatformUtil.getPlatform() == "154") && useNewShop -> {
                // The cell keeps a 105:150 width-to-height ratio; with itemWidth 297 the height is
                // (297 * 150 / 105).toInt() = 424.
                val itemHeight = (itemWidth * 150F / 105F).toInt()
                (holder.clContent.layoutParams as RecyclerView.LayoutParams).apply {
                    width = itemWidth
                    height = itemHeight
                    // Recommended cells sit in one row: the first cell gets a 13dp left margin,
                    // the last a 13dp right margin, and the other sides get 3dp. A single-item row
                    // gets 13dp on both sides. Non-recommended cells keep the margins from the
                    // layout.
                    if (isRecommend) {
                        //首尾item外侧留白13dp，其余3dp
                        leftMargin = if (position == 0) {
                            DimensionUtil.dp2px(13f)
                        } else {
                            DimensionUtil.dp2px(3f)
                        }
                        rightMargin = if (position == dataSet.size-1) {
                            DimensionUtil.dp2px(13f)
                        } else {
                            DimensionUtil.dp2px(3f)
                        }
                    }
                }
                // Role icons scale with the cell. With itemWidth 297 and itemHeight 424, the icon
                // width is (297 * 75 / 105).toInt() = 212, its height is (212 * 100 / 75).toInt()
                // = 282, its left margin is 22 and its top margin is (424 * 6.5 / 150).toInt() =
                // 18.
                if (data.type == "role") {
                    holder.ivTitleCover?.visibility = View.VISIBLE
                    (holder.ivGoodsItem.layoutParams as ConstraintLayout.LayoutParams).apply {
                        width = (itemWidth * 75F / 105F).toInt()
                        height = (width * 100F / 75F).toInt()
                        setMargins(
                                (itemWidth * 8F / 105F).toInt(),
                                (itemHeight * 6.5F / 150F).toInt(),
                                0,
                                0
                        )
                    }
                } else {
                    (holder.ivGoodsItem.layoutParams as ConstraintLayout.LayoutParams).apply {
                        // Other goods get a fixed 70dp icon placed 20/150 of the cell height from
                        // the top, e.g. (424 * 20 / 150).toInt() = 56 with itemHeight 424.
                        // ivTitleCover is hidden again here, because the holder may have shown a
                        // role before.
                        width = DimensionUtil.dp2px(70F)
                        height = DimensionUtil.dp2px(70F)
                        setMargins(
                                0,
                                (itemHeight * 20F / 150F).toInt(),
                                0,
                                0
                        )
                    }
                    holder.ivTitleCover?.visibility = View.GONE
                }
            }
            else -> {
                // Each type branch sets every size and margin it touches, so values left by a
                // recycled holder of another type are overwritten. Heights use 169/111 or 173/111
                // of the width; with itemWidth 318 these give 484 and 495.
                when (data.type) {
                    "wheat" -> {
                        holder.clContent.layoutParams.apply {
                            width = itemWidth
                            // Wheat cells use the 169/111 ratio whether or not they are in the
                            // recommended row.
                            height = (itemWidth * 169f / 111f).toInt()
                        }
                        (holder.clBgBottom.layoutParams as ConstraintLayout.LayoutParams).apply {
                            topMargin = 0
                        }
                        (holder.ivGoodsItem.layoutParams as ConstraintLayout.LayoutParams).apply {
                            setMargins(0, 0, 0, 0)
                        }

                        (holder.tvGoodsName.layoutParams as ConstraintLayout.LayoutParams).apply {
                            topMargin = DimensionUtil.dp2px(2f)

                        }
                    }
                    "car" -> {
                        holder.clContent.layoutParams.apply {
                            width = itemWidth
                            if (isRecommend) {
                                height = (itemWidth * 169f / 111f).toInt()
                            } else {
                                height = (itemWidth * 173f / 111f).toInt()
                            }

                        }
                        (holder.clBgBottom.layoutParams as ConstraintLayout.LayoutParams).apply {
                            // A negative top margin pulls the bottom background up by 7.5dp under
                            // the car image.
                            topMargin = -DimensionUtil.dp2px(7.5f)
                        }
                        (holder.ivGoodsItem.layoutParams as ConstraintLayout.LayoutParams).apply {
                            // Negative margins let the car image spill past its constraints: 7.5dp
                            // on each side in the recommended row and 9.5dp on each side
                            // otherwise, with 7.5dp at the top and bottom.
                            setMargins(
                                    if (isRecommend) -DimensionUtil.dp2px(7.5f) else -DimensionUtil.dp2px(9.5f),
                                    -DimensionUtil.dp2px(7.5f),
                                    if (isRecommend) -DimensionUtil.dp2px(7.5f) else -DimensionUtil.dp2px(9.5f),
                                    -DimensionUtil.dp2px(7.5f))
                        }
                        (holder.tvGoodsName.layoutParams as ConstraintLayout.LayoutParams).apply {
                            if (isRecommend) {
                                topMargin = DimensionUtil.dp2px(2f)
                            } else {
                                topMargin = DimensionUtil.dp2px(3f)
                            }

                        }
                    }
                    "wolf" -> {
                        holder.clContent.layoutParams.apply {
                            width = itemWidth
                            // Wolf cells use the same sizes and margins as wheat cells.
                            height = (itemWidth * 169f / 111f).toInt()
                        }
                        (holder.clBgBottom.layoutParams as ConstraintLayout.LayoutParams).apply {
                            topMargin = 0
                        }
                        (holder.ivGoodsItem.layoutParams as ConstraintLayout.LayoutParams).apply {
                            setMargins(0, 0, 0, 0)
                        }

                        (holder.tvGoodsName.layoutParams as ConstraintLayout.LayoutParams).apply {
                            topMargin = DimensionUtil.dp2px(2f)

                        }
                    }
                    else -> {
                        // The default case uses the taller 173/111 cell and a 6dp name margin
                        // outside the recommended row.
                        holder.clContent.layoutParams.apply {
                            width = itemWidth
                            if (isRecommend) {
                                height = (itemWidth * 169f / 111f).toInt()
                            } else {
                                height = (itemWidth * 173f / 111f).toInt()
                            }
                        }
                        (holder.clBgBottom.layoutParams as ConstraintLayout.LayoutParams).apply {
                            topMargin = 0
                        }
                        (holder.ivGoodsItem.layoutParams as ConstraintLayout.LayoutParams).apply {
                            setMargins(0, 0, 0, 0)
                        }
                        (holder.tvGoodsName.layoutParams as ConstraintLayout.LayoutParams).apply {
                            topMargin = if (isRecommend) {
                                DimensionUtil.dp2px(2f)
                            } else {
                                DimensionUtil.dp2px(6f)
                            }

                        }
                    }
                }
            }
        }

        // The tag holds the icon URL last loaded into this view, so rebinding the same item, for
        // example after notifyItemChanged clears a red dot, does not reload or restart the image.
        val tag = holder.ivGoodsItem.tag
        when {
            // Only the lower-case and upper-case "svga" endings are treated as animations; any
            // other icon goes through loadImage.
            data.icon.endsWith("svga") || data.icon.endsWith("SVGA") -> {
                if (tag == null || tag != data.icon) {
                    holder.ivGoodsItem.tag = data.icon
                    // These settings keep the parsed animation when the view detaches and start it
                    // on attach, matching onViewAttachedToWindow and onViewDetachedFromWindow.
                    holder.ivGoodsItem.clearsAfterDetached = false
                    holder.ivGoodsItem.startAfterAttach = true
                    SvgnImageUtils.getInstance().loadSvgnNet(SVGAParser.shareParser(), holder.ivGoodsItem, data.icon)
                }
            }

            else -> {
                if (tag == null || tag != data.icon) {
                    holder.ivGoodsItem.tag = data.icon
                    loadImage(holder.ivGoodsItem, data.icon)
                }
            }
        }

        holder.tvGoodsName.text = data.title
        // buttonType 1 or 2 shows the text button in place of the price row. Type 2 gets the
        // styled background and can send a wear request; type 1 gets a plain text button whose
        // colour comes from the data.
        if (1 == data.buttonType || 2 == data.buttonType) {
            holder.tvGoosState.visibility = View.VISIBLE
            holder.llGoosValue.visibility = View.GONE
            if (2 == data.buttonType) {
                if (("104" == PlatformUtil.getPlatform() || "144" == PlatformUtil.getPlatform() || "154" == PlatformUtil.getPlatform()) && useNewShop) {
                    holder.tvGoosState.setBackgroundResource(R.drawable.uc_bg_wolf_shop_btn_radius3_enable)
                    holder.tvGoosState.setTextColor(ResUtil.getColor(R.color.uc_color_695f49))
                }else{
                    holder.tvGoosState.setBackgroundResource(R.drawable.uc_bg_ff6691_noline_round4)
                    holder.tvGoosState.setTextColor(ColorUtils.parseColor("#ffffff"))
                }

                // The text size is set in every branch so that a recycled view does not keep
                // another item's size.
                holder.tvGoosState.setTextSize(12f)
                holder.tvGoosState.setOnClickListener {
                    if (data.reddot) {
                        dataSet[position].reddot = false
                        notifyItemChanged(position)
                        if (isRecommend) {
                            EventBus.getDefault().post(UcShopEventBean(mType, navid, position))
                        } else {
                            EventBus.getDefault().post(UcShopEventBean(mType, navid, position))
                        }
                    }
                    // buttonOperateType 1 sends a wear request with status 1; any other value
                    // opens the preview.
                    if (data.buttonOperateType == 1) {
                        userOrCancel(data.userPorpId,data.type,1)
                    } else {
                        if (("104" == PlatformUtil.getPlatform() || "144" == PlatformUtil.getPlatform()  || "154" == PlatformUtil.getPlatform()) && useNewShop) {
                            GameGoosPreviewPop(mActivity as Context, navid, data).setAdjustInputMethod(false).showPopupWindow()
                        }else{
                            XPopup.Builder(mActivity as Context)
                                    .hasShadowBg(true)
                                    .hasStatusBarShadow(true)
                                    .moveUpToKeyboard(false) //弹窗不随软键盘上移
                                    .asCustom(CommonGoosPreviewPop(mActivity, navid, data)).show()
                        }

                    }
                }
            } else {
                if (("104" == PlatformUtil.getPlatform() || "144" == PlatformUtil.getPlatform() || "154" == PlatformUtil.getPlatform()) && useNewShop) {
                    holder.tvGoosState.setTextSize(13f)
                } else {
                    holder.tvGoosState.setTextSize(14f)
                }

                // A background resource of 0 removes the styled background that a type 2 item may
                // have left on this view.
                holder.tvGoosState.setBackgroundResource(0)
                holder.tvGoosState.setOnClickListener {
                    if (data.reddot) {
                        dataSet[position].reddot = false
                        notifyItemChanged(position)
                        if (isRecommend) {
                            EventBus.getDefault().post(UcShopEventBean(mType, navid, position))
                        } else {
                            EventBus.getDefault().post(UcShopEventBean(mType, navid, position))
                        }
                    }
                    // For buttonType 1, a buttonOperateType of 1 leaves the click doing nothing
                    // beyond clearing the red dot.
                    if (data.buttonOperateType != 1) {
                        if (("104" == PlatformUtil.getPlatform() || "144" == PlatformUtil.getPlatform() || "154" == PlatformUtil.getPlatform()) && useNewShop) {
                            GameGoosPreviewPop(mActivity as Context, navid, data).setAdjustInputMethod(false).showPopupWindow()
                        }else{
                            XPopup.Builder(mActivity as Context)
                                    .hasShadowBg(true)
                                    .hasStatusBarShadow(true)
                                    .moveUpToKeyboard(false) //弹窗不随软键盘上移
                                    .asCustom(CommonGoosPreviewPop(mActivity, navid, data)).show()
                        }

                    }
                }
                holder.tvGoosState.setTextColor(ColorUtils.parseColor(data.buttonColor))
            }
            holder.tvGoosState.text = data.button
        } else {
            holder.tvGoosState.visibility = View.GONE
            // Without a button, the price row shows the icon and amount of the first
            // moneyIndexShowList entry.
            if (!data.moneyIndexShowList.isNullOrEmpty()) {
                val money = data.moneyIndexShowList!![0]
                holder.llGoosValue.visibility = View.VISIBLE
                holder.tvGoosState.visibility = View.GONE
                loadImage(holder.ivGoosValueUnit, money.icon)
                holder.tvGoosValue.text = money.money.toString()
            }
        }
        // The gif view acts as the red-dot marker and is shown only while reddot is true.
        holder.gifIv?.visibility = if (data.reddot) View.VISIBLE else View.GONE
    }

    /**
     * Checks the daily limit, takes the first price option and builds the confirmation texts. For
     * example, with allowBuyNum 3 and todayBuyNum 3, a toast is shown and no popup opens. A pack
     * titled "Pack" whose money has num 100 and unit "g" gets the note "Pack(100g)".
     */
    private fun buyCoinPack(item: SubShoppingServiceData) {
        if (item.todayBuyNum >= item.allowBuyNum) {
            BaseToastUtils.getInstance().showToast("今日该礼包已达限购数")
            return
        }
        // A null or empty moneyList yields null, which stops the purchase with an error toast.
        val money = if (item.moneyList.isNullOrEmpty()) null else item.moneyList[0]
        if (money == null) {
            BaseToastUtils.getInstance().showToast("金币兑换信息有误")
            return
        }
        val receive = item.typeTitle
        val receiveOfNum = money.num.toString() + money.unit
        val confirmText = "确认花费" + money.real_pay_money + money.real_pay_title + "，${item.payTypeTitle}${item.title}吗？"
        val note = item.title + "(" + receiveOfNum + ")"
        // payType 1 puts payTypeTitle before typeTitle; any other payType puts it after.
        val equal = if (item.payType == 1) item.payTypeTitle + receive else receive + item.payTypeTitle
        CommonGoodsBuyConfirmPop(mActivity as Context, item.id,item.payType,item.type,navid,money, confirmText, note, "", null, equal)
                .showPopupWindow()
    }

    override fun getItemCount(): Int {
        return dataSet.size
    }

    /**
     * The list is copied into the adapter's own dataSet, so later changes to newData are not
     * shown; the whole grid is then redrawn.
     */
    fun setNewData(newData: List<SubShoppingServiceData>) {
        dataSet.clear()
        dataSet.addAll(newData)
        notifyDataSetChanged()
    }


    /**
     * Sends the wear change on an IO thread and handles the result on the main thread. error 0
     * shows a success toast (a wear toast for status 1, a cancel toast otherwise) and posts the
     * refresh event. Any other error shows error_msg, or a generic failure text when it is empty;
     * a thrown error shows the generic text.
     */
    fun userOrCancel(porp_id: Int, type: String, status: Int) {
        CommonServiceFactory.getInstance().createService(ApiUserCenterService::class.java)
                .changeWear("json", type, porp_id, status)
                .subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : CommonObserver<ErrorBean>() {

                    override fun onNext(t: ErrorBean) {
                        super.onNext(t)
                        if (t.error == 0) {
                            if (status == 1) {
                                BaseToastUtils.getInstance().showToast("佩戴成功")
                            } else {
                                BaseToastUtils.getInstance().showToast("取消佩戴成功")

                            }
                            sendRefresEvent()
                        } else {
                            val errorMessage = if (TextUtils.isEmpty(t.error_msg)) "操作失败" else t.error_msg
                            BaseToastUtils.getInstance().showToast(errorMessage)
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        BaseToastUtils.getInstance().showToast("操作失败")
                    }

                })
    }

    /**
     * Subscribers recognise the refresh by its message string: a navid of "5" gives
     * "refreshShoppingPage_5".
     */
    fun sendRefresEvent() {
        val baseBus = BaseEvenTagBean()
        baseBus.setMessageStr("refreshShoppingPage_" + navid)
        EventBus.getDefault().post(baseBus)
    }

    /**
     * Reports only in new-shop mode and when ReportUtils allows it, leaving out "action" when it
     * is empty. An exception is only printed, so a failed report never blocks the click that
     * triggered it.
     */
    fun addReport(action:String,goods_type:String,goods_id:String){
        if (("104" == PlatformUtil.getPlatform() || "144" == PlatformUtil.getPlatform() || "154" == PlatformUtil.getPlatform()) && useNewShop) {
            try {
                //商品上报
                if (ReportUtils.isAppCanReport()) {
                     val map = HashMap<String, String>()
                    if (!TextUtils.isEmpty(action)){
                         map["action"] = action
                     }
                     map["goods_type"] = goods_type
                     map["goods_id"] = goods_id
                     ReportEvenUtils.reportEven(map)
                 }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
