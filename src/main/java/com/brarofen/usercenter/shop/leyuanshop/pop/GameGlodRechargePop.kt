/*
 * Shows a centered popup that lists gold recharge options in a grid and loads them from the
 * user-center service as soon as it is built. Tapping an option opens GameGlodRechargeDetailPop
 * for that item, and forwards the dialog if this popup was built with one. The popup registers on
 * EventBus while its views are set up and unregisters in onDismiss. While it is registered and
 * showing, a "refreshShoppingPage" event closes it, which is the event the detail popup posts
 * after a successful purchase. dataSet is the one list shared by the adapter, the network callback
 * and the click handler.
 */
package com.brarofen.usercenter.shop.leyuanshop.pop

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.loadImage
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.usercenter.ApiUserCenterService
import com.brarofen.usercenter.R
import com.brarofen.usercenter.shop.entity.GoldRecharge
import com.brarofen.usercenter.shop.entity.GoldRechargeItem

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import razerdp.basepopup.BasePopupWindow

/**
 * CheckResult is suppressed because the subscription's Disposable is not stored.
 */
@SuppressLint("CheckResult")
class GameGlodRechargePop : BasePopupWindow {

    private lateinit var mContext: Context

    private var mAdapter:CommonAdapter<GoldRechargeItem>? = null

    /**
     * The adapter is given this same list instance, so updates mutate it in place and then notify;
     * assigning a new list would leave the adapter showing the old one.
     */
    private var dataSet = arrayListOf<GoldRechargeItem>()

    /**
     * Stays null for the context-only constructor, and decides which detail-popup constructor a
     * click uses.
     */
    private var dialog: Dialog? = null

    constructor(context: Context):super(context){
        mContext = context
        setPopupGravity(Gravity.CENTER)
        setBackground(R.color.uc_color_80000000)
        // initView runs before initData so the adapter is attached before the list request starts.
        initView()
        initData()
    }

    constructor(context: Context,dialog: Dialog):super(dialog){
        mContext = context
        this.dialog = dialog
        setPopupGravity(Gravity.CENTER)
        setBackground(R.color.uc_color_80000000)
        initView()
        initData()
    }


    override fun onCreateContentView(): View {
        val contentView = createPopupById(R.layout.uc_pop_game_gold_recharge)
        return contentView
    }

    private fun initView(){
        // The isRegistered guard matters because EventBus throws if the same subscriber registers
        // twice.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }

        var ivClose = findViewById<View>(R.id.ivClose)
        ivClose.setOnClickListener { dismiss() }

        var recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        mAdapter = object : CommonAdapter<GoldRechargeItem>(mContext,R.layout.uc_pop_game_gold_recharge_item,dataSet){
            override fun convert(holder: ViewHolder?, data: GoldRechargeItem?, position: Int) {
                // Null entries leave the recycled cell unbound.
                if (data == null) return
                holder?.getView<ImageView>(R.id.ivRechargeGlod)?.loadImage(data.icon)
                holder?.setText(R.id.tvGoldRecharge,data.moneyTitle)
                holder?.setText(R.id.tvRechargeValue,data.price.toString())
            }
        }

        mAdapter?.setOnItemClickListener(object :MultiItemTypeAdapter.OnItemClickListener{
            override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
                // The position comes from the adapter and indexes the shared dataSet, which holds
                // exactly what the grid displays.
                var goldRechargeItem = dataSet.get(position)
                if (goldRechargeItem == null){
                    BaseToastUtils.getInstance().showToast("金币信息异常")
                    return
                }
                // Without a dialog the detail popup uses the context constructor; otherwise it
                // gets the same dialog this popup was built on.
                if (dialog == null ) {
                    GameGlodRechargeDetailPop(mContext, goldRechargeItem).showPopupWindow()
                }else {
                    GameGlodRechargeDetailPop(mContext, goldRechargeItem,dialog!!).showPopupWindow()
                }
            }

            override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
                // Returning false leaves long presses unconsumed.
                return false
            }
        })
        recyclerView.adapter = mAdapter
        recyclerView.itemAnimator = DefaultItemAnimator()
        // Three columns: for example, 7 options lay out as rows of 3, 3 and 1.
        recyclerView.layoutManager = GridLayoutManager(mContext,3)
    }

    private fun initData(){
        getGoldRechargeList()
    }


    private fun getGoldRechargeList(){
        CommonServiceFactory.getInstance().createService(ApiUserCenterService::class.java)
                .getGoldRechargeList("json")
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : CommonObserver<BaseResp<GoldRecharge>>(){
                    override fun onNext(respGoldRecharge: BaseResp<GoldRecharge>) {
                        super.onNext(respGoldRecharge)
                        // Success needs both code 0 and a non-null list; an empty list clears the
                        // grid, while any failure keeps the previous items and shows a toast.
                        if (respGoldRecharge.code == 0 && respGoldRecharge.data.list != null) {
                            // Clearing first replaces the contents rather than appending, so
                            // reloading 6 items leaves 6, not 12.
                            dataSet.clear()
                            dataSet.addAll(respGoldRecharge.data.list!!)
                            mAdapter?.notifyDataSetChanged()
                        } else {
                            // A null or empty message falls back to a fixed failure text.
                            BaseToastUtils.getInstance().showToast(if (TextUtils.isEmpty(respGoldRecharge.message)) "获取充值列表失败" else respGoldRecharge.message
                            )
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // Network or parse errors show the same fixed text and leave dataSet
                        // untouched.
                        BaseToastUtils.getInstance().showToast("获取充值列表失败")
                    }
                })
    }

    /**
     * MAIN delivery keeps dismiss on the UI thread even when the event is posted from another
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventTagBeanMessage(baseEvenTagBean: BaseEvenTagBean?){
        if (baseEvenTagBean == null) return
        // The literal is the receiver of equals, so a null messageStr just compares false, and a
        // popup that is not showing ignores the event.
        if (isShowing && "refreshShoppingPage".equals(baseEvenTagBean.getMessageStr())) {
            dismiss()
        }
    }

    /**
     * Unregistering on dismissal stops EventBus from holding a reference to a closed popup.
     */
    override fun onDismiss() {
        super.onDismiss()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }


}
