/*
 * A bottom popup that shows one shop item from a SubShoppingServiceData: item artwork, tags, price
 * options, ownership or expiry text, balance, and the use, gift and buy actions. initPopupContent
 * runs initView (EventBus registration and view binding), then initListener, then initData, and
 * this order matters because the later steps read the lateinit views. The selected price lives in
 * moneyChooseIndex: the price grid changes it, and the gift and buy handlers read it. The buyGold
 * flag decides how a later "refreshShoppingPage" event is handled: it either refreshes the balance
 * after a delay or dismisses the popup. The EventBus registration is removed in onDismiss.
 */
package com.brarofen.usercenter.shop.commonshop.pop

import android.app.Activity
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.flyco.roundview.RoundTextView
import com.lxj.xpopup.core.BottomPopupView
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.entity.VapVideoFile
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.inter.VapInter
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.loadImage
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.TimeUtils
import com.brarofen.android.uitl.VapVideoUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.usercenter.ARouterUtil
import com.brarofen.usercenter.ApiUserCenterService
import com.brarofen.usercenter.R
import com.brarofen.usercenter.mine.entity.ErrorBean
import com.brarofen.usercenter.shop.ShopDataManager
import com.brarofen.usercenter.shop.entity.Money
import com.brarofen.usercenter.shop.entity.Special
import com.brarofen.usercenter.shop.entity.SubShoppingServiceData
import com.brarofen.usercenter.shop.entity.SvgaAttr
import com.brarofen.usercenter.shop.leyuanshop.pop.GameGoosSpinePreviewtPop
import com.brarofen.usercenter.shop.wolfshop.pop.GameWolfGlodRechargePop
import com.brarofen.usercenter.util.SvgnImageUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * navid is forwarded to the send and confirm popups and appended to the refresh event tag.
 * shoppingServiceData drives every view and action in this popup.
 */
class CommonGoosPreviewPop(val mActivity: Activity,
                          val navid:String ="", val shoppingServiceData: SubShoppingServiceData, val title:String="") : BottomPopupView(mActivity) {

    private lateinit var flPreview: RelativeLayout
    private lateinit var ivAvatar: ImageView
    private lateinit var svgaImgView: SVGAImageView
    private lateinit var ivGoodsItem: SVGAImageView
    private lateinit var ivPreview: ImageView
    private lateinit var tvGoodsDesp: TextView
    private lateinit var llSpecial: LinearLayout
    private lateinit var tvGoodsName: TextView
    private lateinit var tvGoodsMoneyNum: TextView
    private lateinit var ivGoodsValueUnit: ImageView
    private lateinit var tvGoodsTips: TextView
    private lateinit var llMoney: LinearLayout
    private lateinit var tvMoneyItem: TextView
    private lateinit var btnMoneyItem: TextView
    /**
     * Index into shoppingServiceData.moneyList of the chosen price. It starts at 0, so the
     * single-price case and the grid's first cell both use the first entry. The gift and buy
     * handlers check it against moneyList.size before reading, and fall back to a price-error
     * toast if it is out of range.
     */
    internal var moneyChooseIndex = 0
    private lateinit var tvUse: TextView
    private lateinit var tvOpera: TextView
    private lateinit var tvGift: TextView
    /**
     * Nullable because it is only looked up when there are several prices. initRecycleView
     * therefore uses safe calls on it.
     */
    private var recyclerView: RecyclerView?=null
    private lateinit var llUserBalance:LinearLayout
    private lateinit var tvUserBalance:TextView
    private lateinit var ivBalanceIcon:ImageView
    private lateinit var ivBalanceAdd:ImageView

    override fun getImplLayoutId(): Int {
        return R.layout.uc_common_pop_goods_preview
    }

    /**
     * initListener and initData both dereference views bound in initView, so initView must run
     * first.
     */
    override fun initPopupContent() {
        super.initPopupContent()
        initView()
        initListener()
        initData()
    }

    private fun initView() {
        // The guard avoids registering twice. The matching unregister happens in onDismiss.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
        flPreview = findViewById(R.id.flPreview)
        // Tapping the preview area closes the popup.
        flPreview.setOnClickListener {
            dismiss()
        }
        ivAvatar = findViewById(R.id.ivAvatar)
        svgaImgView = findViewById(R.id.svgaImgView)
        ivGoodsItem = findViewById(R.id.ivGoodsItem)
        ivPreview = findViewById(R.id.ivPreview)
        tvGoodsDesp = findViewById(R.id.tvGoodsDesp)
        llSpecial = findViewById(R.id.llSpecial)
        tvGoodsName = findViewById(R.id.tvGoodsName)
        tvGoodsMoneyNum = findViewById(R.id.tvGoodsMoneyNum)
        ivGoodsValueUnit = findViewById(R.id.ivGoodsValueUnit)
        tvGoodsTips = findViewById(R.id.tvGoodsTips)
        llMoney = findViewById(R.id.llMoney)
        tvMoneyItem = findViewById(R.id.tvMoneyItem)
        btnMoneyItem = findViewById(R.id.btnMoneyItem)

        tvUse = findViewById(R.id.tvUse)
        tvOpera = findViewById(R.id.tvOpera)
        tvGift = findViewById(R.id.tvGift)

        llUserBalance = findViewById(R.id.llUserBalance)
        tvUserBalance = findViewById(R.id.tvUserBalance)
        ivBalanceIcon = findViewById(R.id.ivBalanceIcon)
        ivBalanceAdd = findViewById(R.id.ivBalanceAdd)
    }

    fun initListener() {
        ivPreview.setOnClickListener {
            skipGoToPreview()
        }
        ivGoodsItem.setOnClickListener {
            // The item image opens the preview only while the preview icon is visible, which
            // initData sets from is_preview. The visibility is read at click time, so it does not
            // matter that initData runs after this listener is installed.
            if (ivPreview.visibility == View.VISIBLE) {
                skipGoToPreview()
            }
        }
    }

    /**
     * Picks the first available preview source in this priority: svga_app, then vap_app_url, then
     * spine. If none is set, it shows a toast.
     */
    private fun skipGoToPreview() {
        if (!shoppingServiceData.svga_app.isNullOrEmpty()) {
            // An svga_app URL ending in "svga" is parsed as an SVGA animation with the attr list.
            // Any other URL is loaded as a plain image into the same svgaImgView, with corner
            // radius 0.
            if (shoppingServiceData.svga_app.endsWith("svga")) {
                SvgnImageUtils.getInstance().loadSvgnNetOne(SVGAParser.shareParser(), svgaImgView, shoppingServiceData.svga_app, shoppingServiceData.attr)
            } else {
                GlideTools.loadImageByRound(mActivity, shoppingServiceData.svga_app, svgaImgView, 0, com.brarofen.android.R.color.base_transparent)
            }
        } else if (!shoppingServiceData.vap_app_url.isNullOrEmpty()) {
            // The VAP video is played inside flPreview, the same container whose click dismisses
            // the popup.
            playVapAnim(shoppingServiceData.vap_app_url,shoppingServiceData.vap_app_md5,shoppingServiceData.attr)
        } else if (!shoppingServiceData.spine.isNullOrEmpty()) {
            // Spine previews are not drawn here; a separate popup is opened for them.
            GameGoosSpinePreviewtPop(mActivity, shoppingServiceData).showPopupWindow()
        }else{
            BaseToastUtils.getInstance().showToast("暂不支持预览")
        }
    }

    fun initData() {
        // The type decides the image layout. "role" enlarges the item to 115x144 dp with a 10 dp
        // top margin. "wheat" only loads the user avatar behind it. Every other type gets a 25 dp
        // top margin. The layout params are changed in place, and the cast requires ivGoodsItem's
        // parent to be a ConstraintLayout.
        if ("role" == shoppingServiceData.type) {
            val layoutParams = ivGoodsItem.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.width = DimensionUtil.dp2px(115f)
            layoutParams.height = DimensionUtil.dp2px(144f)
            layoutParams.topMargin = DimensionUtil.dp2px(10f)
        } else if ("wheat" == shoppingServiceData.type) {

            // The current avatar URL comes from MMKV. When it is null or empty nothing is loaded,
            // and ivAvatar keeps whatever the layout gives it.
            val avatarUrl: String? = MmkvDataUtils.getInstance().readString(MmkvDataKey.DATAKEY_CURENT_AVATOR)
            if (!avatarUrl.isNullOrEmpty()) {
                GlideTools.loadImageCenterCrop(context, avatarUrl, ivAvatar, 1, com.brarofen.android.R.drawable.con_ic_wheat_placeholer,
                        com.brarofen.android.R.drawable.con_ic_wheat_placeholer, com.brarofen.android.R.drawable.con_ic_wheat_placeholer)
            }
        } else {
            val layoutParams = ivGoodsItem.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.topMargin = DimensionUtil.dp2px(25f)
        }
        // An icon ending in "svga" goes to the SVGA player. Anything else is loaded through Glide
        // with a corner radius of 8.
        if (shoppingServiceData.icon.endsWith("svga")) {
            SvgnImageUtils.getInstance().loadSvgnNet(SVGAParser.shareParser(), ivGoodsItem, shoppingServiceData.icon)
        } else {
            GlideTools.loadImageByRound(mActivity, shoppingServiceData.icon, ivGoodsItem, 8, com.brarofen.android.R.color.base_transparent)
        }
        tvGoodsDesp.text = shoppingServiceData.intro
        addSpecial(shoppingServiceData.specialList)
        tvGoodsName.text = shoppingServiceData.title
        // Only is_preview == 1 shows the preview icon. Any other value hides it, and this also
        // disables the item-image click path.
        ivPreview.visibility = if (1 == shoppingServiceData.is_preview) View.VISIBLE else View.GONE
        // With no prices, the price number, unit icon and grid are hidden. If money_empty_url is
        // empty, a static label is shown, using a default text when money_empty_title is empty.
        // Otherwise a button titled money_empty_title opens that URL in a web activity.
        if (shoppingServiceData.moneyList.isNullOrEmpty()){
            if (shoppingServiceData.money_empty_url.isNullOrEmpty()) {
                tvMoneyItem.visibility = View.VISIBLE
                btnMoneyItem.visibility = View.GONE
                tvMoneyItem.text = if (shoppingServiceData.money_empty_title.isNullOrEmpty()) "活动专属" else shoppingServiceData.money_empty_title
            }else{
                tvMoneyItem.visibility = View.GONE
                btnMoneyItem.visibility = View.VISIBLE
                btnMoneyItem.text = shoppingServiceData.money_empty_title
                btnMoneyItem.setOnClickListener {
                    ARouterUtil.navigationChatRoomService()?.startWebActivity(shoppingServiceData.money_empty_url,false) }
            }
            llMoney.visibility = View.GONE
            tvGoodsMoneyNum.visibility = View.GONE
            ivGoodsValueUnit.visibility = View.GONE
        }else {
            // The first price is shown by default, which matches the initial moneyChooseIndex of
            // 0.
            val money: Money =  shoppingServiceData.moneyList.get(0)
            tvGoodsMoneyNum.visibility = View.VISIBLE
            ivGoodsValueUnit.visibility = View.VISIBLE
            tvGoodsMoneyNum.text = money.money.toString()

            loadImage(ivGoodsValueUnit, money.icon)
            // A single price hides the grid and puts a one-line description in tvMoneyItem. For a
            // permanent price with state -1, moneyTypeid 1 gives a purchase label and 2 gives an
            // exchange label, both built from the title plus the permanent marker. Every other
            // permanent case shows only the permanent marker.
            if (shoppingServiceData.moneyList.size == 1) {
                llMoney.visibility = View.GONE
                var money_str: String = ""
                if (money.isPermanent == 1) {//永久
                    money_str = if (shoppingServiceData.state == -1 && shoppingServiceData.moneyTypeid == 1) {
                        "购买" + shoppingServiceData.title + " 永久"
                    } else if (shoppingServiceData.state == -1 && shoppingServiceData.moneyTypeid == 2) {
                        "兑换" + shoppingServiceData.title + " 永久"
                    } else {
                        "永久"
                    }

                } else {//天数
                    // For a timed price, an unowned item (state -1) gets the exchange prefix plus
                    // typeTitle, num and unit; for example num 7 with unit "天" appends "7天". An
                    // owned item gets the renewal prefix only when payType is non-zero. Otherwise
                    // money_str stays empty and the label is blank.
                    if (shoppingServiceData.state == -1) {
                        money_str = "兑换" + shoppingServiceData.typeTitle + money.num.toString() + money.unit
                    } else {
                        if (shoppingServiceData.payType != 0) {
                            money_str = "续费" + shoppingServiceData.typeTitle + money.num.toString() + money.unit
                        }
                    }
                }
                tvMoneyItem.text = money_str
            } else {//多个价格
                // Several prices clear the single-price label and show the grid. The grid's
                // heading asks for a quantity when the first price's unit is "个", and for a
                // duration otherwise.
                tvMoneyItem.text = ""
                llMoney.visibility = View.VISIBLE
                recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
                val tvMoneyTips = findViewById<TextView>(R.id.tvMoneyTips)
                if (!shoppingServiceData.moneyList.isNullOrEmpty() && shoppingServiceData.moneyList.get(0)!=null && shoppingServiceData.moneyList.get(0).unit=="个") {
                    tvMoneyTips.text = "选择" + shoppingServiceData.payTypeTitle + "数量"
                }else{
                    tvMoneyTips.text = "选择" + shoppingServiceData.payTypeTitle + "时长"
                }
                initRecycleView(shoppingServiceData.moneyList)
            }
        }
        // State -1 (not owned) shows vipTitle, and state 2 shows the expired label. Any other
        // state shows the remaining time: the permanent marker when isPermanent is 1, otherwise
        // etime formatted by TimeUtils.
        if (shoppingServiceData.state == -1) {// -1未拥有
            tvGoodsTips.text = shoppingServiceData.vipTitle
        }else if (shoppingServiceData.state ==2 ) {
            tvGoodsTips.text = "已失效"
        } else {
            tvGoodsTips.text = "剩余时间：" + (1 == shoppingServiceData.isPermanent).let { if (it) "永久" else TimeUtils.geDressUptDistanceTime(shoppingServiceData.etime) }
        }
        // The use button appears only for owned, unexpired items, meaning state is neither -1 nor
        // 2. buttonOperateType 1 styles it as "use" and sends status 1. Type 2 styles it as "in
        // use" and sends status -2 to cancel. Any other type leaves the layout's default look but
        // keeps the button visible.
        if (shoppingServiceData.state!=-1 && shoppingServiceData.state !=2) {
            if (shoppingServiceData.buttonOperateType == 1) { //1穿戴
                tvUse.setTextColor(ColorUtils.parseColor("#ffffff"))
                tvUse.setBackgroundResource(R.drawable.uc_bg_ff6691_noline_round12)
                tvUse.setText("使用")
                tvUse.setOnClickListener {
                    userOrCancel(shoppingServiceData.userPorpId,shoppingServiceData.type,1)
                }
            } else if (shoppingServiceData.buttonOperateType == 2) {
                tvUse.setTextColor(ColorUtils.parseColor("#ff6691"))
                tvUse.setBackgroundResource(R.drawable.uc_bg_ffffff_line1_ff6691_round12)
                tvUse.setText("使用中")
                tvUse.setOnClickListener {
                    userOrCancel(shoppingServiceData.userPorpId,shoppingServiceData.type,-2)
                }
            }
            tvUse.visibility = View.VISIBLE
        } else {
            tvUse.visibility = View.GONE
        }


        // moneyTypeid 1 shows the coin balance with an add icon that opens a recharge popup.
        // moneyTypeid 2 shows a fragment balance with no add icon, reading roleFragment for "role"
        // items and shopFragment for all others. Any other value hides the balance row.
        if (shoppingServiceData.moneyTypeid == 1) {
            llUserBalance.visibility = View.VISIBLE
            llUserBalance.setOnClickListener (object :NoDoubleClickListener(){
                override fun onNoDoubleClick(v: View?) {
                    // Three platform codes open GameWolfGlodRechargePop; every other platform
                    // opens CommonGameGoldRechargePop.
                    if (PlatformUtil.getPlatform()=="104" || PlatformUtil.getPlatform() == "144"|| PlatformUtil.getPlatform() == "154"){
                        GameWolfGlodRechargePop(context).showPopupWindow()
                    }else{
                        CommonGameGoldRechargePop(context,"").showPopupWindow()
                    }
                    // After a recharge, the refresh event should update the balance shown here
                    // rather than close the popup.
                    buyGold = true
                }
            })
            ivBalanceAdd.visibility = View.VISIBLE
            tvUserBalance.text = ShopDataManager.instance.shopCoin
            // The balance icon reuses the first price's currency icon, and is left unset when
            // there are no prices.
            if (shoppingServiceData.moneyList.isNotEmpty()) {
                val money: Money = shoppingServiceData.moneyList.get(0)
                loadImage(ivBalanceIcon,money.icon)
            }
        } else if (shoppingServiceData.moneyTypeid == 2) {
            llUserBalance.visibility = View.VISIBLE
            ivBalanceAdd.visibility = View.GONE
            if ("role" == shoppingServiceData.type) {
                tvUserBalance.text = ShopDataManager.instance.roleFragment
            }else{
                tvUserBalance.text = ShopDataManager.instance.shopFragment
            }
            if (shoppingServiceData.moneyList.isNotEmpty()) {
                val money: Money = shoppingServiceData.moneyList.get(0)
                loadImage(ivBalanceIcon,money.icon)
            }
        }else{
            llUserBalance.visibility = View.GONE
        }

        // is_give 0 draws the gift button faded. Its click only shows a toast, and only when there
        // are no prices and money_empty_title is empty or equals the default label; in all other
        // cases the click does nothing.
        if (shoppingServiceData.is_give == 0) { //0不能赠送
            tvGift.setBackgroundResource(R.drawable.uc_bg_ffffff_line1_80ff6691_round19)
            tvGift.setTextColor(ResUtil.getColor(R.color.uc_color_80ff6691))
            tvGift.setOnClickListener {
                if (shoppingServiceData.moneyList.isNullOrEmpty()){
                    if (shoppingServiceData.money_empty_title.isNullOrEmpty() || shoppingServiceData.money_empty_title.equals("活动专属")){
                        BaseToastUtils.getInstance().showToast("活动专属道具不可赠送")
                    }
                }
            }
        } else {
            tvGift.setBackgroundResource(R.drawable.uc_bg_ffffff_line1_ff6691_round19)
            tvGift.setTextColor(ResUtil.getColor(R.color.uc_color_ff6691))
            // The gift flow needs a valid selected price. It opens CommonGoosSendPop with the
            // whole item rather than the chosen Money, and sets buyGold so the resulting refresh
            // event keeps this popup open.
            tvGift.setOnClickListener {
                val commonShoppingServiceData = shoppingServiceData
                val money1 = if (moneyChooseIndex < shoppingServiceData.moneyList.size) shoppingServiceData.moneyList.get(moneyChooseIndex) else null
                if (money1!=null) {
                    buyGold = true
                    CommonGoosSendPop(mActivity,navid, commonShoppingServiceData).showPopupWindow()
                } else {
                    BaseToastUtils.getInstance().showToast("该商品价格异常")
                }

            }

        }
        // payType 0 means the item cannot be bought or renewed here. The buy button is drawn faded
        // and only shows a toast for items with no prices whose empty title is empty or the
        // default label.
        if (shoppingServiceData.payType == 0) {//不续费
            if (shoppingServiceData.state == -1) {//未拥有
                tvUse.visibility = View.GONE
            }
            tvOpera.setText("立即购买")
            tvOpera.setBackgroundResource(R.drawable.uc_bg_80ff6691_noline_round19)
            tvOpera.setOnClickListener { //不续费
                if (shoppingServiceData.moneyList.isNullOrEmpty()){
                    if (shoppingServiceData.money_empty_title.isNullOrEmpty() || shoppingServiceData.money_empty_title.equals("活动专属")){
                        BaseToastUtils.getInstance().showToast("活动专属道具不可购买")
                    }
                }
            }
        } else {
            // Any non-zero payType enables the purchase flow, and the button label is built from
            // payTypeTitle.
            tvOpera.setText("立即" + shoppingServiceData.payTypeTitle)
            tvOpera.setBackgroundResource(R.drawable.uc_bg_ff6691_noline_round19)
            tvOpera.setOnClickListener {
                // Clearing buyGold makes the refresh event that follows a successful purchase
                // dismiss this popup.
                buyGold = false
                val money = if (moneyChooseIndex < shoppingServiceData.moneyList.size) shoppingServiceData.moneyList.get(moneyChooseIndex) else null
                if (money!=null) {
                    val title: String = shoppingServiceData.typeTitle
                    // The duration text is the permanent marker when the price is permanent;
                    // otherwise it is num followed by unit, for example 30 and "天" give "30天".
                    val moneyNumDesp: String
                    if (1 == money.isPermanent) {
                        moneyNumDesp = "永久"
                    } else {
                        moneyNumDesp = money.num.toString() + money.unit
                    }
                    // payType 2 builds a statement-style renewal message. Every other payType
                    // builds a confirmation question that includes the real pay amount and title.
                    // "role" items leave the bracketed duration out of that question.
                    val content = if (shoppingServiceData.payType == 2) {
                        "您将花费" + money.real_pay_money + money.real_pay_title + "为" + shoppingServiceData.title + title + shoppingServiceData.payTypeTitle + moneyNumDesp
                    } else {
                        if ("role" == shoppingServiceData.type) {
                            "确认花费" + money.real_pay_money + money.real_pay_title + "，" + shoppingServiceData.payTypeTitle + shoppingServiceData.title + title + "吗？"
                        } else {
                            "确认花费" + money.real_pay_money + money.real_pay_title + "，" + shoppingServiceData.payTypeTitle + shoppingServiceData.title + title + "（" + moneyNumDesp + "）吗？"
                        }
                    }
                    // Text shown after a successful payment: a renewal sentence for payType 2, and
                    // "title(duration)" for every other payType.
                    val payTips = if (shoppingServiceData.payType == 2) {
                        "您已为" + shoppingServiceData.title + "续费" + moneyNumDesp
                    } else {
                        shoppingServiceData.title + "(" + moneyNumDesp + ")"
                    }
                    // payType 1 puts payTypeTitle before typeTitle. Every other payType produces
                    // typeTitle followed by payTypeTitle.
                    val btnConfirmText = if (shoppingServiceData.payType == 1) {
                        shoppingServiceData.payTypeTitle+title
                    } else if (shoppingServiceData.payType == 2 || shoppingServiceData.payType == 3) {
                        title + shoppingServiceData.payTypeTitle
                    } else {
                        title + shoppingServiceData.payTypeTitle
                    }
                    // The confirm popup receives the chosen Money and a callback that dismisses
                    // this preview popup.
                    CommonGoodsBuyConfirmPop(mActivity,shoppingServiceData.id,shoppingServiceData.payType, shoppingServiceData.type, navid, money, content, payTips, "", {
                        this@CommonGoosPreviewPop.dismiss()
                    }, btnConfirmText).showPopupWindow()
                } else {
                    BaseToastUtils.getInstance().showToast("该商品价格异常")
                }

            }
        }
    }

    /**
     * Lays the prices out in a 3-column grid. Each cell is highlighted when its position equals
     * moneyChooseIndex.
     */
    private fun initRecycleView(moneyList: List<Money>) {
        val flexboxLayoutManager = GridLayoutManager(mActivity,3)//布局管理器
        recyclerView?.layoutManager = flexboxLayoutManager  //设置布

        val adapter = object : CommonAdapter<Money>(mActivity, R.layout.uc_common_pop_goods_preview_money_item, moneyList) {
            override fun convert(viewHolder: ViewHolder?, item: Money?, i: Int) {
                viewHolder?.let {
                    if (moneyChooseIndex == i) {
                        it.getView<View>(R.id.flMoneyItem).setBackgroundResource(R.drawable.uc_bg_40ff6691_noline_round5)
                        it.setTextColor(R.id.tvMoneyItem, ResUtil.getColor(R.color.uc_color_ff6691))

                    } else {
                        it.getView<View>(R.id.flMoneyItem).setBackgroundResource(R.drawable.uc_bg_f8f9fd_noline_round5)
                        it.setTextColor(R.id.tvMoneyItem, ResUtil.getColor(R.color.uc_color_666666))

                    }
                    // A permanent price shows the permanent marker; otherwise the cell shows num
                    // followed by unit.
                    if (item != null && 1 == item.isPermanent) {//永久
                        it.setText(R.id.tvMoneyItem, "永久")
                    } else {
                        it.setText(R.id.tvMoneyItem, item?.num.toString() + item?.unit)
                    }
                }
            }
        }


        recyclerView?.setAdapter(adapter)
        adapter.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
                // Clicking the already-selected cell does nothing. Otherwise the index is updated,
                // the whole list is rebound so the highlight moves, and the header price is
                // updated to the new entry's money.
                if (moneyChooseIndex != position) {
                    moneyChooseIndex = position
                    adapter.notifyDataSetChanged()
                    tvGoodsMoneyNum.text = moneyList.get(moneyChooseIndex).money.toString()
                }
            }
            override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
                return false
            }
        })
    }

    /**
     * Rebuilds the tag column from specialList. Each tag becomes a 22 dp high, full-width pill in
     * its own colour with white 12 dp text. Every tag after the first gets a 5 dp top gap. An
     * empty list leaves the column empty.
     */
    private fun addSpecial(specialList: List<Special>) {
        llSpecial.removeAllViews()
        var index = 0
        for (special in specialList) {
            val roundTextView = RoundTextView(mActivity)
            roundTextView.delegate.setBackgroundColor(ColorUtils.parseColor(special.color))
            roundTextView.delegate.setRippleEnable(false)
            roundTextView.delegate.setCornerRadius(11)
            roundTextView.setText(special.title)
            roundTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            roundTextView.setTextColor(ColorUtils.parseColor("#FFFFFF"))
            roundTextView.setGravity(Gravity.CENTER)
            roundTextView.setClickable(false)
            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtil.dp2px(22f))
            if (index > 0) {
                params.topMargin = DimensionUtil.dp2px(5f)
            }
            llSpecial.addView(roundTextView, params)
            index++
        }
    }

    /**
     * Wears (status 1) or cancels wearing (status -2) a prop through changeWear. The request runs
     * on the io scheduler and the result is handled on the main thread.
     */
    fun userOrCancel(userPorpId:Int ,type:String,status:Int){
        var commonObserver: CommonObserver<ErrorBean> = object : CommonObserver<ErrorBean>() {
            override fun onNext(errorBean: ErrorBean) {
                super.onNext(errorBean)
                // error 0 means success. In that case a toast matching the status is shown, the
                // shop refresh event is posted, and the popup closes. Any other error shows
                // error_msg, or a generic failure text when that message is empty.
                if (errorBean.error == 0) {
                    if (status == 1) {
                        BaseToastUtils.getInstance().showToast("佩戴成功")
                    } else {
                        BaseToastUtils.getInstance().showToast("取消佩戴成功")
                    }
                    sendRefresEvent()
                    dismiss()
                } else {
                    BaseToastUtils.getInstance().showToast(if (TextUtils.isEmpty(errorBean.error_msg)) "操作失败" else errorBean.error_msg)
                }

            }

            // Network or parsing failures only show the generic failure toast and leave the popup
            // open.
            override fun onError(e: Throwable) {
                super.onError(e)
                BaseToastUtils.getInstance().showToast("操作失败")
            }
        }
        // If the service cannot be created, the safe-call chain means no request is sent and no
        // toast is shown.
        var service: ApiUserCenterService? = CommonServiceFactory.getInstance().createService(ApiUserCenterService::class.java)
        service?.changeWear("json",type,userPorpId,status)
                ?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())?.subscribe(commonObserver)
    }

    /**
     * true after a recharge or gift click, and false after a buy click. eventTagBeanMessage uses
     * it to choose between refreshing the balance and dismissing.
     */
    private var buyGold = false

    /**
     * 收到商城刷新事件：充值或赠送后刷新余额显示，否则关闭弹框
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventTagBeanMessage(bean: BaseEvenTagBean?) {
        // Events are ignored while the popup is not showing, which covers events that arrive after
        // it has been closed.
        if (bean == null || !isShow) {
            return
        }
        val messageStr: String = bean.getMessageStr()
        // This is a prefix match, so refresh events for any navid, including the ones
        // sendRefresEvent posts, are handled here.
        if (messageStr.startsWith("refreshShoppingPage")) {
            if (buyGold) {
                // The balance is re-read from ShopDataManager after 1000 ms and posted through a
                // view so it runs on the UI thread. The balance source is chosen by the same
                // moneyTypeid and type rules that initData uses.
                llSpecial.postDelayed({
                    if (shoppingServiceData.moneyTypeid == 1) {
                        tvUserBalance.text = ShopDataManager.instance.shopCoin
                    }else  if (shoppingServiceData.moneyTypeid == 2) {
                        if ("role" == shoppingServiceData.type) {
                            tvUserBalance.text = ShopDataManager.instance.roleFragment
                        }else{
                            tvUserBalance.text = ShopDataManager.instance.shopFragment
                        }
                    }
                }, 1000)
            }else{
                dismiss()
            }
        }
    }

    /**
     * 播放Vap特效
     * @param vapVideoUrl Vap特效URL
     * @param vapVideoMd5 Vap的md5
     * @param attr 动态传递给Vap需要的数据
     */
    private fun playVapAnim(
            vapVideoUrl: String,
            vapVideoMd5: String,
            attr: List<SvgaAttr>
    ) {
        // Splits attr into two maps keyed by skey. typeid 1 puts the picture URL into img and
        // typeid 2 puts the title into str; when the data is missing, an empty string is stored.
        // Other typeids are skipped, and with a duplicate skey the later entry replaces the
        // earlier one.
        val str = HashMap<String, String>()
        val img = HashMap<String, String>()
        if (attr != null && attr.isNotEmpty()) {
            for (mSvgaAttr in attr) {
                if (mSvgaAttr.typeid == 1) {
                    img[mSvgaAttr.skey] = mSvgaAttr?.data?.pic ?: ""
                } else if (mSvgaAttr.typeid == 2) {
                    str[mSvgaAttr.skey] = mSvgaAttr?.data?.title ?: ""
                }
            }
        }
        val videoInfo = VapVideoFile(
                vapVideoUrl,
                vapVideoMd5,
                -1f,
                -1f,
                str,
                img)

        // The video plays inside flPreview. Both callbacks are empty, so a failure gives the user
        // no feedback here.
        VapVideoUtil.playVapVideo(mActivity,videoInfo,flPreview, object : VapInter {
            override fun vapFail() {
            }

            override fun vapSuccess() {
            }
        })
    }

    /**
     * The event tag is "refreshShoppingPage_" followed by navid; for example, navid "3" gives
     * "refreshShoppingPage_3". It matches the prefix check in eventTagBeanMessage.
     */
    internal fun sendRefresEvent(){
        var commonEvenTagBean = BaseEvenTagBean()
        commonEvenTagBean.messageStr = "refreshShoppingPage_$navid"
        EventBus.getDefault().post(commonEvenTagBean)
    }

    /**
     * Unregistering here, paired with the registration in initView, stops a dismissed popup from
     * receiving further shop events.
     */
    override fun onDismiss() {
        super.onDismiss()
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this)
        }
    }



}
