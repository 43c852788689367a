/*
 * Shows a centered popup listing gold recharge options in a three-column grid, filled from the
 * user center service's recharge list, and opens GameWolfGlodRechargeDetailPop for the option the
 * user taps after reporting its amount. Both constructors set gravity and the dimmed background,
 * then run initView before initData, so the adapter over the shared dataSet exists before the
 * asynchronous request can deliver rows. The popup registers itself on EventBus in initView and
 * unregisters in onDismiss, and in between it closes itself when a "refreshShoppingPage" tag event
 * arrives while it is showing. When built with a Dialog, that dialog goes to the base popup and is
 * passed on to the detail popup.
 */
package com.brarofen.usercenter.shop.wolfshop.pop

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.loadImage
import com.brarofen.android.uitl.ReportUtils
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.usercenter.ApiUserCenterService
import com.brarofen.usercenter.R
import com.brarofen.usercenter.shop.entity.GoldRecharge
import com.brarofen.usercenter.shop.entity.GoldRechargeItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import android.widget.ImageView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import razerdp.basepopup.BasePopupWindow

class GameWolfGlodRechargePop : BasePopupWindow {

    private var mAdapter: CommonAdapter<GoldRechargeItem>? = null
    /**
     * Backs the adapter directly; it is cleared and refilled in place, so the adapter keeps the
     * same list reference and only needs notifyDataSetChanged.
     */
    private val dataSet = ArrayList<GoldRechargeItem>()
    private lateinit var mContext: Context
    /**
     * Stays null for the context-only constructor; the click handler uses it to pick which
     * GameWolfGlodRechargeDetailPop constructor to call.
     */
    private var dialog: Dialog? = null

    constructor(mContext: Context) : super(mContext) {
        this.mContext = mContext
        popupGravity = Gravity.CENTER
        setBackground(R.color.uc_color_80000000)
        initView()
        initData()
    }

    /**
     * Hands the dialog to the base popup instead of the context, and keeps it for the detail popup
     * opened on click.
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
        return createPopupById(R.layout.uc_wolf_common_pop_game_gold_recharge)
    }

    private fun initView() {
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        findViewById<View>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)


        mAdapter = object : CommonAdapter<GoldRechargeItem>(mContext, R.layout.uc_wolf_common_pop_game_gold_recharge_item, dataSet) {

            // Binds each cell's icon, money title and price; the price shows as its plain toString
            // form.
            override fun convert(holder: ViewHolder?, data: GoldRechargeItem?, position: Int) {

                data?.apply {
                    holder?.getView<ImageView>(R.id.ivRechargeGlod)?.loadImage(data.icon)
                    holder?.setText(R.id.tvGoldRecharge, data.moneyTitle)
                    holder?.setText(R.id.tvRechargeValue, data.price.toString())

                }

            }

        }


        mAdapter?.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {


                // Position indexes straight into dataSet, which matches the grid because the
                // adapter was built over this same list.
                val data = dataSet[position]

                if (data == null) {
                    BaseToastUtils.getInstance().showToast("金币信息异常")
                    return
                }

              // The reported amount is the item's money field, not the price shown in the cell.
              addReport(data.money.toString())

                // With no dialog, the detail popup is built from the context alone; otherwise the
                // same dialog is passed along.
                if (dialog == null) {
                    GameWolfGlodRechargeDetailPop(mContext, data).showPopupWindow()
                } else {
                    GameWolfGlodRechargeDetailPop(mContext, data, dialog!!).showPopupWindow()
                }

            }

            override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {

                return false
            }

        })

        recyclerView.adapter = mAdapter
        recyclerView.itemAnimator = DefaultItemAnimator()
        // Three options per row, so for example seven items fill two full rows and one cell of a
        // third.
        recyclerView.layoutManager = GridLayoutManager(mContext, 3)

    }


    private fun initData() {
        getGoldRechargeList()
    }

    private fun getGoldRechargeList() {
        CommonServiceFactory.getInstance().createService(ApiUserCenterService::class.java).getGoldRechargeList("json")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CommonObserver<BaseResp<GoldRecharge>>() {
                    // Runs on the main thread because of observeOn, so dataSet and the adapter are
                    // only touched there.
                    override fun onNext(resp: BaseResp<GoldRecharge>) {
                        super.onNext(resp)

                        // Needs both code 0 and a non-null list; a code-0 response with an empty
                        // list clears the grid and shows no toast.
                        if (resp.code == 0 && resp.data.list != null) {
                            dataSet.clear()
                            dataSet.addAll(resp.data.list!!)
                            mAdapter?.notifyDataSetChanged()

                        } else {
                            // Shows the server message when there is one, otherwise a fixed
                            // failure text.
                            BaseToastUtils.getInstance().showToast(if (TextUtils.isEmpty(resp.message)) "获取充值列表失败" else resp.message)
                        }
                    }

                    // Network or parsing errors go to the base observer first, then show the same
                    // fixed failure toast.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        BaseToastUtils.getInstance().showToast("获取充值列表失败")
                    }
                })


    }


    /**
     * Delivered on the main thread; null events and events that arrive while the popup is hidden
     * are ignored, and only messageStr "refreshShoppingPage" closes it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventTagBeanMessage(event: BaseEvenTagBean?) {


        event?.apply {

            if (isShowing) {

                when (this.messageStr) {
                    "refreshShoppingPage" -> {
                        dismiss()
                    }
                }
            }
        }


    }

    /**
     * Pairs with the registration in initView, so a dismissed popup stops receiving tag events.
     */
    override fun onDismiss() {
        super.onDismiss()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }

    }


    /**
     * Sends an action "recharge" event with the given amount only when ReportUtils allows
     * reporting; any exception is caught and printed, so a reporting failure never interrupts the
     * click.
     */
    fun addReport(amount:String){
        try {
            if (ReportUtils.isAppCanReport()){
                val eventData: MutableMap<String,String> = HashMap()
                eventData["action"]="recharge"
                eventData["amount"]=amount
                ReportEvenUtils.reportEven(eventData)

            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

}
