/*
 * Shows a centered popup that previews one shop item from shoppingServiceData and lets the user
 * preview, use, gift or buy it. The init block builds the view in a fixed order: initView binds
 * the views and registers on EventBus, initListener wires the preview taps, and initData fills
 * every view and button from the item's fields. moneyChooseIndex is shared between the price
 * grid's click handler and the gift and buy handlers, so every action uses the price the user
 * picked. buyGold is set by the recharge and gift taps and cleared by the buy tap. It decides
 * whether a later "refreshShoppingPage" event refreshes the balance or closes the popup, and
 * onDismiss removes the EventBus registration.
 */
package com.brarofen.usercenter.shop.leyuanshop.pop

import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.flyco.roundview.RoundTextView
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.entity.VapVideoFile
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.TimeUtils
import com.brarofen.android.uitl.VapVideoUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.loadImage
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.usercenter.ApiUserCenterService
import com.brarofen.usercenter.R
import com.brarofen.usercenter.shop.ShopDataManager
import com.brarofen.usercenter.shop.commonshop.pop.CommonGoodsBuyConfirmPop
import com.brarofen.usercenter.shop.commonshop.pop.CommonGoosSendPop
import com.brarofen.usercenter.shop.entity.Money
import com.brarofen.usercenter.shop.entity.Special
import com.brarofen.usercenter.shop.entity.SubShoppingServiceData
import com.brarofen.usercenter.shop.entity.SvgaAttr
import com.brarofen.usercenter.util.SvgnImageUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.HashMap

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import razerdp.basepopup.BasePopupWindow

/**
 * navid is passed on to the send and buy-confirm popups and appended to the event string in
 * sendRefresEvent; shoppingServiceData is the only data source, since initData reads every shown
 * value from it.
 */
class GameGoosPreviewPop(val mContext: Context,val navid: String = "", val shoppingServiceData: SubShoppingServiceData, val title: String = "") : BasePopupWindow(mContext) {
    private lateinit var ivAvatar: ImageView
    private lateinit var ivBalanceAdd: ImageView
    /**
     * Target of skipGoToPreview for an SVGA animation or a plain image taken from svga_app.
     */
    private lateinit var svgaImgView: SVGAImageView

    /**
     * Nullable because it is looked up only when moneyList has more than one entry;
     * initRecycleView reaches it through safe calls.
     */
    private var recyclerView: RecyclerView? = null
    /**
     * Assigned only in the multi-price branch of initData, so reading it when moneyList has zero
     * or one entry throws UninitializedPropertyAccessException.
     */
    private lateinit var tvMoneyTips: TextView
    /**
     * 选中的金额项position
     */
    var moneyChooseIndex = 0
    private lateinit var tvGift: TextView
    private lateinit var tvUse: TextView
    private lateinit var tvOpera: TextView
    private lateinit var llSpecial: LinearLayout
    private lateinit var tvGoodsDesp: TextView
    private lateinit var ivPreview: ImageView
    /**
     * Declared as SVGAImageView because the item icon may be an SVGA file; initData loads plain
     * images into it through Glide instead.
     */
    private lateinit var ivGoodsItem: SVGAImageView
    private lateinit var tvGoodsName: TextView
    private lateinit var ivGoodsValueUnit: ImageView
    private lateinit var tvGoodsMoneyNum: TextView
    private lateinit var tvGoodsTips: TextView
    private lateinit var tvGoodsTimes: TextView
    private lateinit var llMoney: LinearLayout
    private lateinit var tvMoneyItem: TextView
    private lateinit var clUserBalance: ConstraintLayout
    private lateinit var tvUserBalance: TextView
    private lateinit var ivBalanceIcon: ImageView
    /**
     * True after the recharge or gift tap and false after the buy tap; eventTagBeanMessage reads
     * it to choose between refreshing the balance and dismissing.
     */
    private var buyGold: Boolean = false
    /**
     * The order matters: initListener and initData read the lateinit views that initView assigns,
     * and reading one before it is set throws UninitializedPropertyAccessException.
     */
    init {
        setPopupGravity(Gravity.CENTER)
        setBackground(R.color.uc_color_80000000)
        setOutSideDismiss(true)
        initView()
        initListener()
        initData()
    }
    /**
     * Used both as the dismiss-on-tap area and as the container that playVapAnim plays the VAP
     * video into.
     */
    private lateinit var flPreview: RelativeLayout
    override fun onCreateContentView(): View {
        // When PlatformUtil.getPlatform() returns "104", "144" or "154" the alternate layout is
        // inflated; both layouts must hold every id that initView and initData look up, or
        // findViewById fails.
        return if ("104"==PlatformUtil.getPlatform() || "144"==PlatformUtil.getPlatform()|| "154"==PlatformUtil.getPlatform()) {
            createPopupById(R.layout.uc_wolf_pop_goods_preview)
        }else {
            createPopupById(R.layout.uc_ly_pop_goods_preview)
        }
    }

    private fun initView() {
        // The isRegistered guard matters because EventBus throws if the same subscriber is
        // registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        findViewById<View>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
        // The empty listener makes clPreview clickable, so taps on it are consumed and do not
        // reach an enclosing view.
        findViewById<View>(R.id.clPreview).setOnClickListener {
        }
        flPreview = findViewById<RelativeLayout>(R.id.flPreview)
        flPreview.setOnClickListener {
            dismiss()
        }
        ivAvatar = findViewById(R.id.ivAvatar)//头像
        svgaImgView = findViewById(R.id.svgaImgView)//svga

        ivGoodsItem = findViewById(R.id.ivGoodsItem)//道具svg icon
        ivPreview = findViewById(R.id.ivPreview)//道具svg 预览按钮
        tvGoodsDesp = findViewById(R.id.tvGoodsDesp)//道具描述
        llSpecial = findViewById(R.id.llSpecial)//道具角标
        tvGoodsName = findViewById(R.id.tvGoodsName)//道具名称
        tvGoodsMoneyNum = findViewById(R.id.tvGoodsMoneyNum)//道具金额
        ivGoodsValueUnit = findViewById(R.id.ivGoodsValueUnit)//道具虚拟货币单位
        tvGoodsTips = findViewById(R.id.tvGoodsTips)//道具使用提示
        llMoney = findViewById(R.id.llMoney)//多样式价格
        tvMoneyItem = findViewById(R.id.tvMoneyItem)//单样式价格

        tvUse = findViewById(R.id.tvUse)//道具使用按钮
        tvOpera = findViewById(R.id.tvOpera)//购买按钮
        tvGoodsTimes = findViewById(R.id.tvGoodsTimes)//道具时间

        clUserBalance = findViewById(R.id.clUserBalance)//用户余额
        tvUserBalance = findViewById(R.id.tvUserBalance)//用户余额
        ivBalanceIcon = findViewById(R.id.ivBalanceIcon)//用户余额 icon
        ivBalanceAdd = findViewById(R.id.ivBalanceAdd)//用户余额 右箭头

        tvGift = findViewById(R.id.tvGift)//赠送按钮
    }

    fun initListener() {
        // The preview button calls skipGoToPreview directly. Its visibility is set later in
        // initData from is_preview.
        ivPreview.setOnClickListener {
            skipGoToPreview()
        }
        ivGoodsItem.setOnClickListener {
            // The check runs at tap time, after initData has set ivPreview's visibility. The icon
            // therefore opens the preview only for items with is_preview == 1.
            if (ivPreview.visibility == View.VISIBLE){
                skipGoToPreview()
            }
        }
    }

    /**
     * Picks one preview source in priority order: svga_app first, then vap_app_url, then spine. If
     * all three are empty it shows a "not supported" toast. For example, an item with both
     * svga_app and vap_app_url set plays only the SVGA.
     */
    private fun skipGoToPreview() {
        if (!TextUtils.isEmpty(shoppingServiceData.svga_app)){
            val svga_app = shoppingServiceData.svga_app
            // An svga_app value ending in "svga" is parsed as an animation with the item's attr
            // replacements; any other non-empty value is loaded into the same view as an image
            // with corner radius 0.
            if (svga_app.endsWith("svga")) {
                SvgnImageUtils.getInstance().loadSvgnNetOne(SVGAParser.shareParser(),svgaImgView,shoppingServiceData.svga_app,shoppingServiceData.attr)
            }else{
                GlideTools.loadImageByRound(mContext,shoppingServiceData.svga_app,svgaImgView,0,com.brarofen.android.R.color.base_transparent)
            }
        }else if (!TextUtils.isEmpty(shoppingServiceData.vap_app_url)){
            playVapAnim(shoppingServiceData.vap_app_url,shoppingServiceData.vap_app_md5,shoppingServiceData.attr)
        }else if(!TextUtils.isEmpty(shoppingServiceData.spine)){
            // Spine previews open a separate popup instead of playing inside this one.
            GameGoosSpinePreviewtPop(mContext,shoppingServiceData).showPopupWindow()
        }else{
            BaseToastUtils.getInstance().showToast("暂不支持预览")
        }
    }

    fun initData() {
        // For "role" items the icon is resized. The cast requires ivGoodsItem's parent in both
        // layouts to be a RelativeLayout, or it throws ClassCastException. On the three listed
        // platforms it becomes 81x125dp with a 12dp top margin; elsewhere 100x125dp with a 10dp
        // top margin.
        if ("role" == shoppingServiceData.type) {
            if ("104"==PlatformUtil.getPlatform() || "144"==PlatformUtil.getPlatform()|| "154"==PlatformUtil.getPlatform()) {
                ivGoodsItem.getLayoutParams().let {
                    val layoutParams = it as RelativeLayout.LayoutParams
                    layoutParams.width = DimensionUtil.dp2px(81f)
                    layoutParams.height = DimensionUtil.dp2px(125f)
                    layoutParams.topMargin = DimensionUtil.dp2px(12f)
                }
            }else{
                ivGoodsItem.getLayoutParams().let {
                    val layoutParams = it as RelativeLayout.LayoutParams
                    layoutParams.width = DimensionUtil.dp2px(100f)
                    layoutParams.height = DimensionUtil.dp2px(125f)
                    layoutParams.topMargin = DimensionUtil.dp2px(10f)
                }
            }
        } else if ("wheat" == shoppingServiceData.type) {
            // For "wheat" items the stored current avatar is shown. When none is stored, ivAvatar
            // keeps the visibility set in the layout.
            val avatar = MmkvDataUtils.getInstance().readString(MmkvDataKey.DATAKEY_CURENT_AVATOR)
            if (!TextUtils.isEmpty(avatar)) {
                ivAvatar.visibility = View.VISIBLE
                GlideTools.loadImageCenterCrop(
                    getContext(),
                    avatar,
                    ivAvatar,
                    1,
                    com.brarofen.android.R.drawable.con_ic_wheat_placeholer,
                    com.brarofen.android.R.drawable.con_ic_wheat_placeholer,
                    com.brarofen.android.R.drawable.con_ic_wheat_placeholer
                )
            }
        }
        // The same suffix rule as the preview applies to the icon: an "svga" suffix goes through
        // the SVGA loader, and anything else goes through Glide with an 8 radius.
        if (shoppingServiceData.icon.endsWith("svga")) {
            SvgnImageUtils.getInstance().loadSvgnNet(SVGAParser.shareParser(),ivGoodsItem,shoppingServiceData.icon)
        }else{
            GlideTools.loadImageByRound(mContext,shoppingServiceData.icon,ivGoodsItem,8,com.brarofen.android.R.color.base_transparent)
        }
        tvGoodsDesp.setText(shoppingServiceData.intro)
        addSpecial(shoppingServiceData.specialList)

        tvGoodsName.setText(shoppingServiceData.title)
        // Only is_preview == 1 shows the preview button; any other value hides it and, through
        // initListener, also turns off icon taps.
        ivPreview.visibility = if (1==shoppingServiceData.is_preview) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // With no price entries, every price view is hidden and the balance, gift and buy logic
        // below runs without a shown price.
        if (shoppingServiceData.moneyList.isNullOrEmpty()) {
            tvMoneyItem.visibility = View.GONE
            llMoney.visibility = View.GONE
            tvGoodsMoneyNum.visibility = View.GONE
            ivGoodsValueUnit.visibility = View.GONE
        } else {
            tvGoodsMoneyNum.visibility = View.VISIBLE
            ivGoodsValueUnit.visibility = View.VISIBLE
            // The first entry is shown by default, matching moneyChooseIndex's start value of 0.
            val money = shoppingServiceData.moneyList.get(0)
            tvGoodsMoneyNum.setText(money.money.toString())
            ivGoodsValueUnit.loadImage(money.icon)
            // Two or more prices switch from the single text line to the selectable grid, and only
            // then are recyclerView and tvMoneyTips looked up.
            if (shoppingServiceData.moneyList.size > 1) {
                tvMoneyItem.visibility = View.GONE
                llMoney.visibility = View.VISIBLE
                recyclerView = findViewById(R.id.recyclerView)
                tvMoneyTips = findViewById(R.id.tvMoneyTips)
                // The first entry's unit decides the prompt. A unit of "个" asks for a quantity;
                // any other unit asks for a duration. For example, with payTypeTitle "购买" and unit
                // "个" the tip reads "选择购买数量".
                if (shoppingServiceData.moneyList != null && shoppingServiceData.moneyList.isNotEmpty() && shoppingServiceData.moneyList.get(0) != null && shoppingServiceData.moneyList.get(0).unit == "个"){
                    tvMoneyTips.text = "选择" + shoppingServiceData.payTypeTitle + "数量"
                }else{
                    tvMoneyTips.text = "选择" + shoppingServiceData.payTypeTitle + "时长"
                }
                initRecycleView(shoppingServiceData.moneyList)
            } else {
                // With exactly one price, a single text line describes it. A permanent price reads
                // "永久", prefixed with "兑换" plus typeTitle when state is -1. A timed price builds
                // from num and unit: for example, typeTitle "头像框", num 7 and unit "天" with state
                // -1 gives "兑换头像框7天".
                tvMoneyItem.visibility = View.VISIBLE
                llMoney.visibility = View.GONE
                if (1 == money.isPermanent) {
                    if (shoppingServiceData.state == -1) {
                        //本单品未拥有
                        tvMoneyItem.setText("兑换" + shoppingServiceData.typeTitle + "永久")
                    } else {
                        tvMoneyItem.setText("永久")
                    }
                } else {
                    if (shoppingServiceData.state == -1) {
                        //本单品未拥有
                        tvMoneyItem.setText("兑换" + shoppingServiceData.typeTitle + money.num + money.unit)
                    } else {
                        // For an owned, non-purchasable item (payType 0) the line is blanked.
                        // Otherwise it offers renewal with the same num and unit.
                        if (shoppingServiceData.payType == 0) {
                            tvMoneyItem.setText("")//无购买
                        } else {
                            tvMoneyItem.setText("续费" + shoppingServiceData.typeTitle + money.num + money.unit)//续费
                        }
                    }
                }
            }
        }
        // vipTitle is shown as the usage hint for every item.
        tvGoodsTips.setText(shoppingServiceData.vipTitle)

        // Counts the buttons that will show, from 0 to 3: "use" when the item is owned and not
        // expired (state neither -1 nor 2), "gift" when is_give is nonzero, and "buy" when payType
        // is nonzero. For example, state 1, is_give 1 and payType 1 give 3. The sizing code below
        // then uses the narrow 97dp or 83.5dp widths.
        var btnCount = 0//有几个按钮
        if (shoppingServiceData.state != -1 && shoppingServiceData.state!=2)
            btnCount++
        if (shoppingServiceData.is_give != 0)
            btnCount++
        if (shoppingServiceData.payType != 0)
            btnCount++
        if (shoppingServiceData.state == -1) {
            tvUse.visibility = View.GONE
        } else {//已拥有
            if (shoppingServiceData.state == 2){
                tvUse.visibility = View.GONE
                tvGoodsTimes.setText("已失效")
            }else{
                tvUse.visibility = View.VISIBLE
                if ("104"==PlatformUtil.getPlatform() || "144"==PlatformUtil.getPlatform()|| "154"==PlatformUtil.getPlatform()) {
                    tvUse.setTextColor(ColorUtils.parseColor("#695F49"))
                }else {
                    tvUse.setTextColor(ColorUtils.parseColor("#E49C39"))
                }
                (tvUse.layoutParams as LinearLayout.LayoutParams).let {
                    if (shoppingServiceData.buttonOperateType == 2) {
                        if (btnCount == 3) {
                            if ("104"==PlatformUtil.getPlatform() || "144"==PlatformUtil.getPlatform()|| "154"==PlatformUtil.getPlatform()) {
                                it.width = DimensionUtil.dp2px(83.5f);
                                it.height = DimensionUtil.dp2px(38.5f);
                                it.rightMargin = DimensionUtil.dp2px(8f);

                            }else {
                                it.width = DimensionUtil.dp2px(100f);
                                it.height = DimensionUtil.dp2px(48f);
                            }
                        } else if (btnCount == 2) {
                            if ("104"==PlatformUtil.getPlatform() || "144"==PlatformUtil.getPlatform()|| "154"==PlatformUtil.getPlatform()) {
                                it.width = DimensionUtil.dp2px(123.5f);
                                it.height = DimensionUtil.dp2px(38.5f);
                                it.rightMargin = DimensionUtil.dp2px(11.5f);
                            }else {
                                it.width = DimensionUtil.dp2px(137f);
                                it.height = DimensionUtil.dp2px(57f);
                            }
                        } else {
                            if ("104"==PlatformUtil.getPlatform() || "144"==PlatformUtil.getPlatform()|| "154"==PlatformUtil.getPlatform()) {
                                it.width = DimensionUtil.dp2px(123.5f);
                                it.height = DimensionUtil.dp2px(38.5f);
                            }else {
                                it.width = DimensionUtil.dp2px(137f);
                                it.height = DimensionUtil.dp2px(57f);
                            }
                        }
                    } else {
                        if (btnCount == 3) {
                            if ("104"==PlatformUtil.getPlatform() || "144"==PlatformUtil.getPlatform()|| "154"==PlatformUtil.getPlatform()) {
                                it.width = DimensionUtil.dp2px(83.5f);
                                it.height = DimensionUtil.dp2px(38.5f);
                                it.rightMargin = DimensionUtil.dp2px(8f);

                            }else {
                                it.width = DimensionUtil.dp2px(97f);
                                it.height = DimensionUtil.dp2px(42f);
                            }
                        } else if (btnCount == 2) {
                            if ("104"==PlatformUtil.getPlatform() || "144"==PlatformUtil.getPlatform()|| "154"==PlatformUtil.getPlatform()) {
                                it.width = DimensionUtil.dp2px(123.5f);
                                it.height = DimensionUtil.dp2px(38.5f);
                                it.rightMargin = DimensionUtil.dp2px(11.5f);
                            }else {
                                it.width = DimensionUtil.dp2px(137f);
                                it.height = DimensionUtil.dp2px(57f);
                            }
                        } else {
                            if ("104"==PlatformUtil.getPlatform() || "144"==PlatformUtil.getPlatform()|| "154"==PlatformUtil.getPlatform()) {
                                it.width = DimensionUtil.dp2px(123.5f);
                                it.height = DimensionUtil.dp2px(38.5f);
                            }else {
                                it.width = DimensionUtil.dp2px(137f);
                                it.height = DimensionUtil.dp2px(57f);
                            }
                        }
                    }
                    tvUse.layoutParams = it
                }

                // buttonOperateType 1 shows "使用" and sends status 1 when tapped. Type 2, in the
                // next branch, shows "使用中" and sends -2. Any other value keeps the layout's text,
                // background and click handling, but the size set above still applies.
                if (shoppingServiceData.buttonOperateType==1) {
                    if (btnCount == 3) {
                        if ("104"==PlatformUtil.getPlatform() || "144"==PlatformUtil.getPlatform()|| "154"==PlatformUtil.getPlatform()) {
                            tvUse.setBackgroundResource(R.drawable.uc_wolf_btn_shop_long_bg)
                        }else {
                            // Outside the listed platforms, a three-button row uses the smaller
                            // 15sp text and the "third" background. Fewer buttons use 19sp.
                            tvUse.setTextSize(15f)
                            tvUse.setBackgroundResource(R.drawable.uc_bg_leyuan_com_btn_buy_third)
                        }
                    } else {
                        if ("104"==PlatformUtil.getPlatform() || "144"==PlatformUtil.getPlatform()|| "154"==PlatformUtil.getPlatform()) {
                            tvUse.setBackgroundResource(R.drawable.uc_wolf_btn_shop_long_bg)
                        }else {
                            tvUse.setTextSize(19f)
                            tvUse.setBackgroundResource(R.drawable.uc_bg_leyuan_com_btn_buy)
                        }
                    }
                    tvUse.setText("使用")
                    if ("104"==PlatformUtil.getPlatform() || "144"==PlatformUtil.getPlatform()|| "154"==PlatformUtil.getPlatform()) {
                        tvUse.setTextColor(ColorUtils.parseColor("#695F49"))
                    }else {
                        tvUse.setTextColor(ColorUtils.parseColor("#804A20"))
                    }
                    tvUse.setOnClickListener {
                        userOrCancel(shoppingServiceData.userPorpId, shoppingServiceData.type , 1)
                    }
                } else if (shoppingServiceData.buttonOperateType==2) {
                    if (btnCount == 3) {
                        if ("104"==PlatformUtil.getPlatform() || "144"==PlatformUtil.getPlatform()|| "154"==PlatformUtil.getPlatform()) {
                            tvUse.setTextSize(17f)
                            tvUse.setBackgroundResource(R.drawable.uc_wolf_btn_shop_bg)
                        }else {
                            tvUse.setTextSize(15f)
                            tvUse.setBackgroundResource(R.drawable.uc_bg_leyuan_com_btn_useing)
                        }
                    } else {
                        if ("104"==PlatformUtil.getPlatform() || "144"==PlatformUtil.getPlatform()|| "154"==PlatformUtil.getPlatform()) {
                            tvUse.setTextSize(17f)
                            tvUse.setBackgroundResource(R.drawable.uc_wolf_btn_shop_bg)
                        }else {
                            tvUse.setTextSize(19f)
                            tvUse.setBackgroundResource(R.drawable.uc_bg_leyuan_com_btn_useing)
                        }
                    }
                    if ("104"==PlatformUtil.getPlatform() || "144"==PlatformUtil.getPlatform()|| "154"==PlatformUtil.getPlatform()) {
                        tvUse.setTextColor(ColorUtils.parseColor("#99695F49"))
                    }else {
                        tvUse.setTextColor(ColorUtils.parseColor("#E39C39"))
                    }
                    tvUse.setText("使用中")
                    tvUse.setOnClickListener {
                        userOrCancel(shoppingServiceData.userPorpId, shoppingServiceData.type , -2)
                    }
                }
                //tvGoodsTimes 底部展示时间
                tvGoodsTimes.setText("剩余时间：${if ((1== shoppingServiceData.isPermanent)) "永久" else TimeUtils.geDressUptDistanceTime(shoppingServiceData.etime)}")
            }
        }

        // The balance row is hidden for items that are neither owned nor purchasable. Otherwise
        // moneyTypeid picks the balance source: 1 for shop coins, 2 for fragments, and any other
        // value hides the row.
        if (shoppingServiceData.state == -1 && shoppingServiceData.payType == 0) {
            clUserBalance.visibility = View.GONE
        }else{
            // Only on the listed platforms is the row made visible here. On the others it keeps
            // the layout's visibility, but the recharge listener and the balance text are still
            // set.
            if (shoppingServiceData.moneyTypeid == 1) {
                if ("104" == PlatformUtil.getPlatform() || "144"==PlatformUtil.getPlatform()|| "154"==PlatformUtil.getPlatform()) {
                    clUserBalance.visibility = View.VISIBLE
                }
                // NoDoubleClickListener filters repeated taps. Setting buyGold makes the refresh
                // event that follows a recharge update this balance instead of closing the popup.
                clUserBalance.setOnClickListener(object :NoDoubleClickListener(){
                    override fun onNoDoubleClick(view: View?) {
                        GameGlodRechargePop(context).showPopupWindow()
                        buyGold = true
                    }
                })
                ivBalanceAdd.visibility = View.VISIBLE
                tvUserBalance.setText(ShopDataManager.instance.shopCoin)
                // The balance icon reuses the first price entry's currency icon. With an empty
                // list the icon is not loaded.
                if (!shoppingServiceData.moneyList.isEmpty()){
                    val money = shoppingServiceData.moneyList.get(0)
                    ivBalanceIcon.loadImage(money.icon)
                }
            }else if (shoppingServiceData.moneyTypeid == 2) {
                if ("104" == PlatformUtil.getPlatform() || "144"==PlatformUtil.getPlatform()|| "154"==PlatformUtil.getPlatform()) {
                    clUserBalance.visibility = View.VISIBLE
                }
                ivBalanceAdd.visibility = View.GONE
                // On the listed platforms, "role" items show the separate role-fragment balance.
                // Every other case shows the shop-fragment balance.
                if (("104" == PlatformUtil.getPlatform() || "144"==PlatformUtil.getPlatform()|| "154"==PlatformUtil.getPlatform()) && "role" == shoppingServiceData.type ) {
                    tvUserBalance.setText(ShopDataManager.instance.roleFragment)
                }else{
                    tvUserBalance.setText(ShopDataManager.instance.shopFragment)
                }
                if (!shoppingServiceData.moneyList.isEmpty()){
                    val money = shoppingServiceData.moneyList.get(0)
                    ivBalanceIcon.loadImage(money.icon)
                }
            }else{
                clUserBalance.visibility = View.GONE
            }
        }

        // The gift button appears only when is_give is nonzero. Its text size and background
        // follow the same three-button versus fewer-buttons split as the use button.
        if (shoppingServiceData.is_give == 0) {
            tvGift.visibility = View.GONE
        } else {
            tvGift.visibility = View.VISIBLE
            if (btnCount == 3) {
                if ("104"==PlatformUtil.getPlatform() || "144"==PlatformUtil.getPlatform()|| "154"==PlatformUtil.getPlatform()) {
                    tvGift.setTextSize(17f)
                    tvGift.setBackgroundResource(R.drawable.uc_wolf_btn_shop_bg)
                }else {
                    tvGift.setTextSize(15f)
                    tvGift.setBackgroundResource(R.drawable.uc_bg_leyuan_com_btn_give_third)
                }
            } else {
                if ("104"==PlatformUtil.getPlatform() || "144"==PlatformUtil.getPlatform()|| "154"==PlatformUtil.getPlatform()) {
                    tvGift.setTextSize(17f)
                    tvGift.setBackgroundResource(R.drawable.uc_wolf_btn_shop_bg)
                }else {
                    tvGift.setTextSize(19f)
                    tvGift.setBackgroundResource(R.drawable.uc_bg_leyuan_com_btn_give)
                }
            }
            (tvGift.layoutParams as LinearLayout.LayoutParams).let {
                if (btnCount == 3) {
                    if ("104"==PlatformUtil.getPlatform() || "144"==PlatformUtil.getPlatform()|| "154"==PlatformUtil.getPlatform()) {
                        it.width = DimensionUtil.dp2px(83.5f);
                        it.height = DimensionUtil.dp2px(38.5f);
                    }else {
                        it.height = DimensionUtil.dp2px(42f)
                        it.width = DimensionUtil.dp2px(97f)
                    }
                } else {
                    if ("104"==PlatformUtil.getPlatform() || "144"==PlatformUtil.getPlatform()|| "154"==PlatformUtil.getPlatform()) {
                        it.width = DimensionUtil.dp2px(123.5f);
                        it.height = DimensionUtil.dp2px(38.5f);
                    }else {
                        it.height = DimensionUtil.dp2px(57f)
                        it.width = DimensionUtil.dp2px(137f)
                    }
                }
                tvGift.layoutParams = it
            }
            tvGift.setOnClickListener{
                // Reads the price the user picked. The bounds check turns an empty list, or an
                // index past its end, into a "price abnormal" toast instead of an
                // IndexOutOfBoundsException.
                val money: Money? = if (moneyChooseIndex < shoppingServiceData.moneyList.size) {
                    shoppingServiceData.moneyList.get(moneyChooseIndex)
                } else {
                    null
                }
                money?.let {
                    // buyGold is set before the send popup opens, so the refresh event after
                    // gifting keeps this popup open and refreshes the balance.
                    buyGold = true
                    if ("104"==PlatformUtil.getPlatform() || "144"==PlatformUtil.getPlatform()|| "154"==PlatformUtil.getPlatform()) {
                        CommonGoosSendPop(mContext,navid,shoppingServiceData).showPopupWindow()
                    }else {
                        GameGoodsSendPop(mContext,navid,shoppingServiceData).showPopupWindow()
                    }
                }?: BaseToastUtils.getInstance().showToast("该商品价格异常")
            }
        }

        // With payType 0, btnCount counts only the use and gift buttons. tvOpera is shown as a
        // disabled-style label only when neither is present (btnCount 0), reading "未拥有" for
        // unowned items or payTypeTitle otherwise.
        if (shoppingServiceData.payType == 0) {//无购买
            if (shoppingServiceData.state == -1) {
                tvOpera.text = "未拥有"
            } else {
                tvOpera.text = "${shoppingServiceData.payTypeTitle}"
            }
            if (btnCount == 3 || btnCount == 2 || btnCount == 1) {
                tvOpera.visibility = View.GONE
            }else{
                tvOpera.visibility = View.VISIBLE
                // This branch and the buy styling below compare against "104" and "144" only, so
                // platform "154" takes the default styling here.
                if ("104"==PlatformUtil.getPlatform() || "144"==PlatformUtil.getPlatform()) {
                    tvOpera.setTextColor(ColorUtils.parseColor("#99695F49"))
                    tvOpera.setBackgroundResource(R.drawable.uc_wolf_btn_shop_bg)

                    (tvOpera.layoutParams as LinearLayout.LayoutParams).let {
                        it.width = DimensionUtil.dp2px(123.5f);
                        it.height = DimensionUtil.dp2px(38.5f);
                        tvOpera.layoutParams = it
                    }
                }else {
                    tvOpera.setTextColor(ColorUtils.parseColor("#8C8C8C"))
                    tvOpera.setBackgroundResource(R.drawable.uc_bg_leyuan_com_btn_buy_disable)

                    (tvOpera.layoutParams as LinearLayout.LayoutParams).let {
                        it.width = DimensionUtil.dp2px(137f);
                        it.height = DimensionUtil.dp2px(57f);
                        tvOpera.layoutParams = it
                    }
                }
            }

            tvOpera.setOnClickListener{
                // The tap only explains itself: it toasts that event-exclusive items cannot be
                // bought when there are no prices and money_empty_title is null, empty or "活动专属".
                // Otherwise it does nothing.
                if (shoppingServiceData.moneyList.isNullOrEmpty()){
                    if (shoppingServiceData.money_empty_title == null || shoppingServiceData.money_empty_title.isEmpty() || shoppingServiceData.money_empty_title.equals("活动专属")){
                        BaseToastUtils.getInstance().showToast("活动专属道具不可购买")
                    }
                }
            }
        } else {//可购买
            // Purchasable items always show tvOpera with payTypeTitle as its text. Only the text
            // size, background and size depend on btnCount and platform.
            tvOpera.visibility = View.VISIBLE
            if (btnCount == 3) {
                tvOpera.text = shoppingServiceData.payTypeTitle
                if ("104"==PlatformUtil.getPlatform() || "144"==PlatformUtil.getPlatform()) {
                    tvOpera.setBackgroundResource(R.drawable.uc_wolf_btn_shop_long_bg)
                    tvOpera.setTextSize(17f)
                }else {
                    tvOpera.setBackgroundResource(R.drawable.uc_bg_leyuan_com_btn_buy_third)
                    tvOpera.setTextSize(15f)
                }
            } else {
                tvOpera.text = shoppingServiceData.payTypeTitle
                if ("104"==PlatformUtil.getPlatform() || "144"==PlatformUtil.getPlatform()) {
                    tvOpera.setBackgroundResource(R.drawable.uc_wolf_btn_shop_long_bg)
                    tvOpera.setTextSize(17f)
                }else {
                    tvOpera.setBackgroundResource(R.drawable.uc_bg_leyuan_com_btn_buy)
                    tvOpera.setTextSize(19f)
                }
            }
            (tvOpera.layoutParams as LinearLayout.LayoutParams).let {
                if (btnCount == 3) {
                    if ("104"==PlatformUtil.getPlatform() || "144"==PlatformUtil.getPlatform()) {
                        it.rightMargin = DimensionUtil.dp2px(8.5f);
                        it.width = DimensionUtil.dp2px(83.5f);
                        it.height = DimensionUtil.dp2px(38.5f);
                    }else {
                        it.height = DimensionUtil.dp2px(42f)
                        it.width = DimensionUtil.dp2px(97f)
                    }
                } else {
                    if ("104"==PlatformUtil.getPlatform() || "144"==PlatformUtil.getPlatform()) {
                        it.width = DimensionUtil.dp2px(123.5f);
                        it.height = DimensionUtil.dp2px(38.5f);
                        // On the "104"/"144" platforms the right margin is added only when two
                        // buttons share the row; a lone buy button gets none.
                        if (btnCount == 2){
                            it.rightMargin = DimensionUtil.dp2px(11.5f);
                        }
                    }else{
                        it.width = DimensionUtil.dp2px(137f);
                        it.height = DimensionUtil.dp2px(57f);
                    }
                }
                tvOpera.layoutParams = it
            }

            tvOpera.setOnClickListener{
                // Clearing buyGold means the refresh event after a purchase dismisses this popup
                // instead of only updating the balance.
                buyGold = false
                val money: Money? = if (moneyChooseIndex < shoppingServiceData.moneyList.size) {
                    shoppingServiceData.moneyList.get(moneyChooseIndex)
                } else {
                    null
                }
                // Returns from the lambda after showing the toast when no price matches
                // moneyChooseIndex. From here on, money is non-null.
                money?: return@setOnClickListener BaseToastUtils.getInstance().showToast("该商品价格异常")

                val nameBlcok = shoppingServiceData.typeTitle
                // The duration text is "永久" for a permanent price, and otherwise num followed by
                // unit. For example, num 7 and unit "天" give "7天".
                val timeBlcok = if (1 == money!!.isPermanent) {
                        "永久"
                    } else {
                        "${money!!.num}${money!!.unit}"
                    }

                // Example: real_pay_money 100, real_pay_title "金币", payTypeTitle "购买", title "X",
                // typeTitle "头像框" and timeBlcok "7天" give "确认花费100金币，购买X头像框7天吗？", and goodsName
                // becomes "X(7天)".
                val content = "确认花费${money!!.real_pay_money}${money!!.real_pay_title}，${shoppingServiceData.payTypeTitle}${shoppingServiceData.title}$nameBlcok${timeBlcok}吗？"
                val goodsName = "" + shoppingServiceData.title + "(" + timeBlcok + ")"
                // Both confirm popups get the same item id, pay type, type, navid, chosen price
                // and texts, plus a lambda that dismisses this popup. Only the "104"/"144" variant
                // also gets a title built from payTypeTitle.
                if ("104"==PlatformUtil.getPlatform() || "144"==PlatformUtil.getPlatform()) {
                    val jiaozhanTitle = "${shoppingServiceData.payTypeTitle}确认"
                    CommonGoodsBuyConfirmPop(
                        mContext,
                        shoppingServiceData.id,
                        shoppingServiceData.payType,
                        shoppingServiceData.type,
                        navid,
                        money,
                        content,
                        goodsName,
                        "",
                        {dismiss()},jiaozhanTitle
                    ).showPopupWindow()
                }else {
                    GameGoodsBuyConfirmPop(
                        mContext,
                        shoppingServiceData.id,
                        shoppingServiceData.payType,
                        shoppingServiceData.type,
                        navid,
                        money,
                        content,
                        goodsName,
                        "",
                        {dismiss()},""
                    ).showPopupWindow()
                }
            }
        }
    }

    /**
     * Builds the price grid with three columns, so five prices fill one row of three and a second
     * row of two. The adapter receives this popup along with the list.
     */
    private fun initRecycleView(moneyList: List<Money>) {
        val itemLayout = if ("104" == PlatformUtil.getPlatform() || "144"==PlatformUtil.getPlatform()) {
            R.layout.uc_wolf_pop_goods_preview_money_item
        }else{
            R.layout.uc_pop_goods_preview_money_item
        }
        val adapter = GameGoosPreviewPopMoneyAdapter(itemLayout, moneyList, this, mContext)
        adapter.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener{
            override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
                // Tapping the already-chosen cell does nothing. A different cell updates
                // moneyChooseIndex, which the gift and buy taps read, rebinds every cell, and
                // shows that entry's money in the header.
                if (moneyChooseIndex != position){
                    moneyChooseIndex = position
                    adapter.notifyDataSetChanged()
                    tvGoodsMoneyNum.setText(moneyList.get(moneyChooseIndex).money.toString())
                }
            }

            override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
                return false
            }
        })
        recyclerView?.layoutManager = GridLayoutManager(mContext,3)
        recyclerView?.adapter = adapter
    }

    /**
     * Rebuilds the badge row from scratch: removeAllViews clears it, so calling this again does
     * not duplicate badges. Each badge is a 50dp-wide, full-height rounded label with white 10dp
     * bold text. For example, three badges take 50+5+50+5+50 = 160dp, because every badge after
     * the first gets a 5dp left margin.
     */
    private fun addSpecial(specialList: List<Special>) {
        llSpecial.removeAllViews()
        var i = 0
        for (specialItem in specialList) {
            val radiusTextView = RoundTextView(mContext)
            // The background comes from the badge's own color string, parsed through ColorUtils.
            radiusTextView.delegate.backgroundColor = ColorUtils.parseColor(specialItem.color)
            radiusTextView.delegate.isRippleEnable = false//把波纹关闭
            radiusTextView.delegate.cornerRadius = 3//圆角半径
            radiusTextView.text = specialItem.title
            radiusTextView.setIncludeFontPadding(false)
            radiusTextView.setTextSize(
                TypedValue.COMPLEX_UNIT_DIP,
                10f
            )
            radiusTextView.setTypeface(ResUtil.getResFont(com.twaun.commonres.R.font.pingfang_bold))
            radiusTextView.setTextColor(ColorUtils.parseColor("#FFFFFF"))
            radiusTextView.gravity = Gravity.CENTER
            // The badge is not clickable, so taps on it do not trigger anything of its own.
            radiusTextView.setClickable(false)
            var lp : LinearLayout.LayoutParams =
                LinearLayout.LayoutParams(
                    DimensionUtil.dp2px(50f),
                    LinearLayout.LayoutParams.MATCH_PARENT
                )

            if (i>0){
                lp
                    .leftMargin = DimensionUtil.dp2px(5f)
            }
            llSpecial.addView(radiusTextView,lp)
            i++
        }
    }

    /**
     * Sends the wear change (status 1 from the "使用" button, -2 from "使用中") for userPorpId and
     * type. The request runs on the IO scheduler and its result is delivered on the main thread.
     * GameGoosPreviewPopUserOrCancelObserver receives the status and this popup to handle it.
     */
    fun userOrCancel(userPorpId: Int, type: String, status: Int) {
        CommonServiceFactory.getInstance().createService(ApiUserCenterService::class.java)
            .changeWear("json",type, userPorpId, status)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(GameGoosPreviewPopUserOrCancelObserver(status, this@GameGoosPreviewPop))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventTagBeanMessage(eventMessageBean: BaseEvenTagBean?) {
        // Events are ignored while the popup is hidden, and only messages whose text ends with
        // "refreshShoppingPage" are acted on.
        if (eventMessageBean != null && isShowing){
            val messageStr = eventMessageBean.messageStr
            if (messageStr.endsWith("refreshShoppingPage")){
                // After a recharge or gift (buyGold true), the balance is re-read from
                // ShopDataManager one second later. It uses the same coin-versus-fragment and role
                // rule as initData. After a purchase (buyGold false) the popup closes at once.
                if (buyGold) {
                    llSpecial.postDelayed({
                        if (shoppingServiceData.moneyTypeid == 1) {
                            tvUserBalance.setText(ShopDataManager.instance.shopCoin)
                        }else if (shoppingServiceData.moneyTypeid == 2) {
                            if (("104" == PlatformUtil.getPlatform() || "144"==PlatformUtil.getPlatform()|| "154"==PlatformUtil.getPlatform()) && ("role" == shoppingServiceData.type) ) {//道具是角色类型
                                tvUserBalance.setText(ShopDataManager.instance.roleFragment)
                            }else{
                                tvUserBalance.setText(ShopDataManager.instance.shopFragment)
                            }
                        }
                    }, 1000L)
                }else{
                    dismiss()
                }
            }
        }
    }

    /**
     * Turns the item's attr list into the two replacement maps VapVideoFile takes. typeid 1 maps
     * skey to the image URL in data.pic, and typeid 2 maps skey to the text in data.title. A
     * missing data entry stores "". Other typeids are skipped, and a null or empty list leaves
     * both maps empty.
     */
    private fun playVapAnim(vap_app_url: String, vap_app_md5: String, attr: List<SvgaAttr>?) {
        val sgaContent: MutableMap<String, String> = HashMap()
        val sgaImgTag: MutableMap<String, String> = HashMap()
        if (attr.isNullOrEmpty()){

        }else{
            for (svgaAttr in attr) {
                if (svgaAttr.typeid == 1) {//图片
                    sgaImgTag.put(svgaAttr.skey, svgaAttr.data?.pic ?:"")
                } else if (svgaAttr.typeid == 2) {//文字
                    sgaContent.put(svgaAttr.skey, svgaAttr.data?.title ?:"")
                }
            }
        }
        val vapFile = VapVideoFile(vap_app_url,vap_app_md5,-1f,-1f,sgaContent,sgaImgTag)
        // Plays the video inside flPreview, the popup's own full-size area, with
        // GameGoosPreviewPopVapCallback receiving the playback callbacks.
        VapVideoUtil.playVapVideo(getContext(),vapFile,flPreview,GameGoosPreviewPopVapCallback())

    }

    fun sendRefresEvent(){
        val baseEvenTagBean = BaseEvenTagBean()
        // The message carries navid after an underscore. For example, navid "3" posts
        // "refreshShoppingPage_3", while the default empty navid posts "refreshShoppingPage_".
        baseEvenTagBean.setMessageStr("refreshShoppingPage_" + navid)
        EventBus.getDefault().post(baseEvenTagBean)
    }

    /**
     * Pairs with the registration in initView, so a dismissed popup stops receiving refresh
     * events. The isRegistered check keeps a repeated dismiss from calling unregister twice.
     */
    override fun onDismiss() {
        super.onDismiss()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

}
