/*
 * Shows a centered confirmation popup for one gold recharge option and, on confirm, buys it
 * through the user-center service. The item-taking constructors bind the icon, title and price
 * into the layout and wire the close and confirm buttons. The request runs on the IO scheduler,
 * and its result is handled on the main thread. Code 0 closes this popup, shows a result popup and
 * posts a refresh event on EventBus. Code -2 opens the diamonds page, and any other code or error
 * shows a toast.
 */
package com.brarofen.usercenter.shop.leyuanshop.pop

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.loadImage
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.commonnet.model.RespNoData
import com.brarofen.usercenter.ApiUserCenterService
import com.brarofen.usercenter.R
import com.brarofen.usercenter.diamond.LYDiamondsActivity
import com.brarofen.usercenter.shop.entity.GoldRechargeItem

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus

import razerdp.basepopup.BasePopupWindow

/**
 * Lint's CheckResult is suppressed because the Disposable returned by subscribe is not kept.
 */
@SuppressLint("CheckResult")
class GameGlodRechargeDetailPop :BasePopupWindow {

    private lateinit var mContext: Context
    /**
     * Only the constructors that take an item assign this, and initView and buyCoins both read it.
     */
    private lateinit var goldRechargeItem: GoldRechargeItem

    /**
     * Stores the context only, and applies no gravity, background or view binding.
     */
    constructor(context: Context):super(context){
        mContext = context
    }

    /**
     * The item is assigned before initView because initView reads it straight away.
     */
    constructor(context: Context,glodRechargeItem: GoldRechargeItem):super(context){
        mContext = context
        goldRechargeItem = glodRechargeItem
        setPopupGravity(Gravity.CENTER)
        setBackground(R.color.uc_color_80000000)
        initView()
    }

    /**
     * Hands the dialog to the base popup, and otherwise does the same setup as the two-argument
     * constructor.
     */
    constructor(context: Context,goldRechargeItem: GoldRechargeItem,dialog: Dialog):super(dialog){
        mContext = context
        this.goldRechargeItem = goldRechargeItem
        setPopupGravity(Gravity.CENTER)
        setBackground(R.color.uc_color_80000000)
        initView()
    }


    override fun onCreateContentView(): View {
        // initView's findViewById lookups resolve against the views in this layout.
        val contentView = createPopupById(R.layout.uc_pop_game_gold_recharge_detail)
        return contentView
    }

    private fun initView(){
        findViewById<View>(R.id.ivClose).setOnClickListener { dismiss() }
        findViewById<ImageView>(R.id.ivRechargeGlod)!!.loadImage(goldRechargeItem.icon)
        findViewById<TextView>(R.id.tvGoldRecharge).text = goldRechargeItem.moneyTitle
        findViewById<TextView>(R.id.tvRechargeValue).text = goldRechargeItem.price.toString()

        // Each tap sends a new purchase request.
        findViewById<View>(R.id.tvConfirm).setOnClickListener { buyCoins()  }

    }


    /**
     * The arguments are the "json" literal plus the item's money and price; if buyCoins returns
     * null, the safe calls skip the subscription and no callback runs.
     */
    private fun buyCoins(){
        CommonServiceFactory.getInstance().createService(ApiUserCenterService::class.java)
                .buyCoins("json",goldRechargeItem.money,goldRechargeItem.price)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object :CommonObserver<BaseResp<RespNoData>>(){
                    override fun onNext(respNoData: BaseResp<RespNoData>) {
                        super.onNext(respNoData)
                        when(respNoData.code){
                            0->{
                                // Closes this popup before showing GameGoosPayResultPop with 1,
                                // the item's icon and its title.
                                dismiss()
                                GameGoosPayResultPop(mContext,1, goldRechargeItem.icon,goldRechargeItem.moneyTitle).showPopupWindow()
                                // GameGlodRechargePop listens for this event and dismisses itself
                                // if it is showing.
                                sendRefresEvent()
                            }
                            -2->{
                                // Not enough balance: open the diamonds page
                                mContext.startActivity(Intent(mContext,LYDiamondsActivity::class.java), null)
                            }
                            else->{
                                // A null or empty server message falls back to a fixed failure
                                // text.
                                BaseToastUtils.getInstance().showToast(
                                        if (TextUtils.isEmpty(respNoData.message)) "金币充值失败" else respNoData.message
                                )
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // Transport or parse failures show the same fixed failure text after the
                        // base observer's handling.
                        BaseToastUtils.getInstance().showToast("金币充值失败")
                    }
                })

    }


    private fun sendRefresEvent(){
        val baseEvenTagBean = BaseEvenTagBean()
        // GameGlodRechargePop matches this tag by exact string equality, so both sides must change
        // together.
        baseEvenTagBean.messageStr = "refreshShoppingPage"
        EventBus.getDefault().post(baseEvenTagBean)
    }




}
