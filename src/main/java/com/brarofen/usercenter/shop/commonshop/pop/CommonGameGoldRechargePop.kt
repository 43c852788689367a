/*
 * A centered popup that loads gold recharge packages from the user-center service, shows them in a
 * three-column grid with one highlighted choice, and buys the highlighted package when the buy
 * button is tapped. Each constructor stores the context and an optional tag or dialog, then calls
 * initView, which wires the listeners and the adapter and registers on EventBus, and then
 * initData, which starts the network fetch. After a successful purchase, the stored tag and dialog
 * decide what happens next: either a refresh event carrying the coin amount is posted, or a
 * CommonGoosPayResultPop is shown and a refresh event with 0 is posted. The popup also dismisses
 * itself when a "refreshShoppingPage" event arrives while it is showing, and it unregisters from
 * EventBus in onDismiss.
 */
package com.brarofen.usercenter.shop.commonshop.pop

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.loadImage
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.commonnet.model.RespNoData
import com.brarofen.usercenter.ARouterUtil
import com.brarofen.usercenter.ApiUserCenterService
import com.brarofen.usercenter.R
import com.brarofen.usercenter.diamond.WolfDiamondsActivity
import com.brarofen.usercenter.shop.entity.GoldRecharge
import com.brarofen.usercenter.shop.entity.GoldRechargeItem

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import razerdp.basepopup.BasePopupWindow

class CommonGameGoldRechargePop : BasePopupWindow {
    private lateinit var mContext: Context
    /**
     * Only the value "coinRecharge" is checked, in buyCoins, where it selects posting a refresh
     * event with the coin amount instead of showing the result popup.
     */
    private var tag: String = ""
    /**
     * Set only by the dialog constructor. When it is non-null, the result popup is built on this
     * dialog, whatever the tag.
     */
    private var dialog: Dialog? = null
    private var flRootView: FrameLayout? = null
    private val dataSet: ArrayList<GoldRechargeItem> = arrayListOf()
    private var mAdapter: CommonAdapter<GoldRechargeItem>? = null
    /**
     * Index into dataSet of the highlighted package. It is read by the adapter's convert and by
     * the buy button, and it starts at 0, so the first package is highlighted once the list loads.
     */
    public var selectedItemPos = 0
    /**
     * Remembers the previously highlighted row so that row can be redrawn without its highlight.
     */
    private var lastItemSelectedPos = 0

    /**
     * The tag stays empty here, so a successful purchase shows the result popup.
     */
    constructor(mContext: Context) : super(mContext) {
        this.mContext = mContext
        tag = ""
        popupGravity = Gravity.CENTER
        setBackground(R.color.uc_color_80000000)
        initView()
        initData()
    }

    constructor(mContext: Context, tag: String) : super(mContext) {
        this.mContext = mContext
        this.tag = tag
        popupGravity = Gravity.CENTER
        setBackground(R.color.uc_color_80000000)
        initView()
        initData()
    }
    /**
     * The popup is attached to the given dialog rather than to the context alone.
     */
    constructor(mContext: Context, dialog: Dialog) : super(dialog) {
        this.mContext = mContext
        this.dialog = dialog
        popupGravity = Gravity.CENTER
        setBackground(R.color.uc_color_80000000)
        initView()
        initData()
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.uc_common_pop_game_gold_recharge)
    }

    private fun initView(){
        // EventBus throws if the same subscriber is registered twice, so registration is guarded.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
        findViewById<View>(R.id.ivClose).setOnClickListener { dismiss() }
        flRootView = findViewById(R.id.flRootView)
        // Tapping the dimmed root area closes the popup, the same as the close icon.
        flRootView?.setOnClickListener { dismiss() }
        val recyclerView: RecyclerView = findViewById(R.id.recyclerView)
        findViewById<View>(R.id.tvBuy).setOnClickListener {
            // getOrNull makes a tap do nothing while the list is still empty or the index is out
            // of range.
            val item = dataSet.getOrNull(selectedItemPos)
            item?.let {
                buyCoins(item)

            }
        }
        mAdapter = object : CommonAdapter<GoldRechargeItem>(mContext, R.layout.uc_common_pop_game_gold_recharge_item, dataSet){
            override fun convert(holder: ViewHolder?, data: GoldRechargeItem?, position: Int) {
                data?.let {
                    holder?.getView<ImageView>(R.id.ivRechargeGlod)?.loadImage(it.icon)
                    holder?.setText(R.id.tvGoldRecharge, it.moneyTitle)
                    holder?.setText(R.id.tvRechargeValue, it.price.toString())
                    val clView = holder?.getView<View>(R.id.clView)
                    val topBack = holder?.getView<View>(R.id.topBack)
                    // Both branches set the background because view holders are recycled. Without
                    // the else branch, a reused row would keep a stale highlight. For example,
                    // with selectedItemPos = 2, only position 2 gets the checked drawable and
                    // tinted top.
                    if(position == selectedItemPos){
                        topBack?.setBackgroundColor(ResUtil.getColor(R.color.uc_color_33ff6691))
                        clView?.background = ResUtil.getDrawable(R.drawable.uc_bg_shop_coin_checked)
                    }else{
                        topBack?.setBackgroundColor(ResUtil.getColor(R.color.uc_color_f8f9fd))
                        clView?.background = null
                    }
                }
            }
        }
        mAdapter?.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener{
            override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
                if (dataSet[position] == null) {
                    BaseToastUtils.getInstance().showToast("金币信息异常")
                    return
                }
                // For example, with the last position at 0 and a tap on row 2, row 0 is redrawn
                // without its highlight, the last position becomes 2, and then row 2 is redrawn
                // with the highlight.
                selectedItemPos = position
                if (lastItemSelectedPos == -1) {
                    lastItemSelectedPos = selectedItemPos
                } else {
                    mAdapter?.notifyItemChanged(lastItemSelectedPos)
                    lastItemSelectedPos = selectedItemPos
                }
                mAdapter?.notifyItemChanged(selectedItemPos)
            }

            override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
                return false
            }
        })
        recyclerView.adapter = mAdapter
        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        recyclerView.layoutManager = GridLayoutManager(mContext, 3)
    }
    private fun initData(){
        getGoldRechargeList()
    }

    private fun getGoldRechargeList() {
        // The request runs on the IO scheduler. Results are delivered on the main thread because
        // onNext touches the adapter and shows toasts.
        CommonServiceFactory.getInstance().createService(ApiUserCenterService::class.java)
            .getGoldRechargeList("json")
            .subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : CommonObserver<BaseResp<GoldRecharge>>() {
                override fun onNext(resp: BaseResp<GoldRecharge>) {
                    super.onNext(resp)
                    // The list is replaced only when the code is 0 and a list is present.
                    // Otherwise the old items stay and a toast shows the server message, or a
                    // default text if that message is empty.
                    if (resp.code == 0 && resp.data.list != null) {
                        // Clearing first keeps a repeated fetch from duplicating items.
                        // selectedItemPos is not reset here.
                        dataSet.clear()
                        resp.data.list?.let { dataSet.addAll(it) }
                        mAdapter?.notifyDataSetChanged()
                    } else {
                        BaseToastUtils.getInstance().showToast(if (TextUtils.isEmpty(resp.message)) "获取充值列表失败" else resp.message)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("获取充值列表失败")
                }
            })
    }


    /**
     * The handler runs on the main thread and reacts only while the popup is showing. That is the
     * same message string that sendRefresEvent posts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventTagBeanMessage(event: BaseEvenTagBean?) {
        if (event != null && isShowing) {
            if ("refreshShoppingPage" == event.getMessageStr()) {
                dismiss()
            }
        }
    }

    /**
     * The request sends the package's money and price. The response handling depends on resp.code:
     * 0 means success, -2 opens a diamond page, and any other code shows a toast.
     */
    private fun buyCoins(item:GoldRechargeItem) {
        CommonServiceFactory.getInstance().createService(ApiUserCenterService::class.java)
            .buyCoins("json", item.money, item.price)
            .subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : CommonObserver<BaseResp<RespNoData>>() {
                override fun onNext(resp: BaseResp<RespNoData>) {
                    super.onNext(resp)
                    if (resp.code == 0) {
                        // The recharge popup is dismissed before any result popup is shown or any
                        // event is posted.
                        dismiss()
                        val moneyTitle = item.moneyTitle
                        if (dialog == null) {
                            // Without a dialog, the "coinRecharge" tag only posts the purchased
                            // amount, while any other tag shows the result popup and posts 0.
                            if ("coinRecharge" == tag) {
                                sendRefresEvent(item.money)
                            } else {
                                val goodsPayResultPop: BasePopupWindow =
                                    CommonGoosPayResultPop(
                                        mContext,
                                        0,
                                        item.icon,
                                        moneyTitle
                                    )
                                goodsPayResultPop.showPopupWindow()
                                sendRefresEvent(0)
                            }
                        } else {
                            // With a dialog, the result popup is always shown, and the tag is
                            // ignored.
                            val goodsPayResultPop: BasePopupWindow =
                                CommonGoosPayResultPop(
                                    mContext,
                                    dialog!!,
                                    0,
                                    item.icon,
                                    moneyTitle
                                )
                            goodsPayResultPop.showPopupWindow()
                            sendRefresEvent(0)
                        }
                    } else if (resp.code == -2) {
                        // These platforms open the diamond page of this module directly
                        if ("104" == PlatformUtil.getPlatform() || "144" == PlatformUtil.getPlatform() || "154" == PlatformUtil.getPlatform()) {
                            val intent = Intent(
                                mContext,
                                WolfDiamondsActivity::class.java
                            )
                            // The activity is started from the stored context.
                            mContext.startActivity(intent)
                        } else {
                            // Platforms not listed above go through the routed user-center
                            // service. If that service is unavailable, the safe call does nothing.
                            val userCenterService =
                                ARouterUtil.navigationCommonUserCenterService()
                            userCenterService?.startDiamondActivity(0)
                        }
                    } else {
                        // Any other code shows the server message, or a default failure text if
                        // that message is empty.
                        BaseToastUtils.getInstance().showToast(if (TextUtils.isEmpty(resp.message)) "金币充值失败" else resp.message)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("金币充值失败")
                }
            })
    }
    /**
     * Posts a "refreshShoppingPage" event carrying the given value. Any registered instance of
     * this popup that is still showing dismisses itself when it receives this event.
     */
    private fun sendRefresEvent(money: Int) {
        val goodsRefresEvent = BaseEvenTagBean()
        goodsRefresEvent.setMessageStr("refreshShoppingPage")
        goodsRefresEvent.setValue(money)
        EventBus.getDefault()
            .post(goodsRefresEvent)
    }
    override fun onDismiss() {
        super.onDismiss()
        // This pairs with the registration in initView. Because initView runs only from the
        // constructors, a dismissed instance stops receiving events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
