/*
 * Shows a centered popup with a gold recharge item's icon, title and price, and buys that item
 * when the confirm view is tapped. The two constructors that take a GoldRechargeItem store it, set
 * gravity and background, and call initView. The single-argument constructor stores only the
 * context and calls none of these. buyCoins sends the item's money and price through
 * ApiUserCenterService on the io scheduler and handles the reply on the main thread. On success it
 * closes this popup, shows WolfCommonGoosPayResultPop and posts a refresh event on EventBus. Code
 * -2 opens WolfDiamondsActivity, and any other result shows a toast.
 */
package com.brarofen.usercenter.shop.wolfshop.pop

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
import com.brarofen.usercenter.diamond.WolfDiamondsActivity
import com.brarofen.usercenter.shop.entity.GoldRechargeItem

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus

import razerdp.basepopup.BasePopupWindow

class GameWolfGlodRechargeDetailPop : BasePopupWindow {
    private var mContext: Context
    /**
     * Reading this before an item constructor assigns it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var goldRechargeItem: GoldRechargeItem

    constructor(mContext: Context) : super(mContext) {
        this.mContext = mContext
    }

    constructor(
        mContext: Context, goldRechargeItem: GoldRechargeItem
    ) : super(mContext) {
        this.mContext = mContext
        this.goldRechargeItem = goldRechargeItem
        popupGravity = Gravity.CENTER
        super.setBackground(R.color.uc_color_80000000)
        initView()
    }

    constructor(
        mContext: Context, goldRechargeItem: GoldRechargeItem, dialog: Dialog
    ) : super(dialog) {
        this.mContext = mContext
        this.goldRechargeItem = goldRechargeItem
        popupGravity = Gravity.CENTER
        super.setBackground(R.color.uc_color_80000000)
        initView()
    }

    override fun onCreateContentView(): View? {
        return createPopupById(R.layout.uc_wolf_pop_game_gold_recharge_detail)
    }


    @SuppressLint("SetTextI18n")
    private fun initView() {
        findViewById<View>(R.id.ivClose).setOnClickListener { dismiss() }
        val ivRechargeGlod = findViewById<ImageView>(R.id.ivRechargeGlod)
        ivRechargeGlod.loadImage(goldRechargeItem.icon)
        val tvGoldRecharge = findViewById<TextView>(R.id.tvGoldRecharge)
        tvGoldRecharge.text = goldRechargeItem.moneyTitle
        val tvRechargeValue = findViewById<TextView>(R.id.tvRechargeValue)
        // The price is shown as its plain toString, with no currency sign or formatting.
        tvRechargeValue.text = goldRechargeItem.price.toString()
        findViewById<View>(R.id.tvConfirm).setOnClickListener { buyCoins() }
    }

    private fun buyCoins() {
        val goldRecharegService = CommonServiceFactory.getInstance().createService(
            ApiUserCenterService::class.java
        )
        // If buyCoins returns null, the safe calls skip the subscription and the tap has no
        // effect.
        goldRecharegService.buyCoins("json", goldRechargeItem.money, goldRechargeItem.price)
            ?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : CommonObserver<BaseResp<RespNoData>>() {
                override fun onNext(respNoData: BaseResp<RespNoData>) {
                    super.onNext(respNoData)
                    when (respNoData.code) {
                        0 -> {
                            // This popup is closed before the result popup opens with the item's
                            // icon and title.
                            dismiss()
                            val moneyTitle = goldRechargeItem.moneyTitle
                            WolfCommonGoosPayResultPop(
                                mContext,
                                1,
                                goldRechargeItem.icon,
                                moneyTitle
                            ).showPopupWindow()
                            sendRefresEvent()
                        }
                        -2 -> {
                            // This popup stays open while WolfDiamondsActivity starts.
                            mContext.startActivity(Intent(mContext, WolfDiamondsActivity::class.java))
                        }
                        else -> {
                            // A null or empty server message falls back to the same fixed text
                            // that onError shows.
                            BaseToastUtils.getInstance()
                                .showToast(if (TextUtils.isEmpty(respNoData.message)) "金币充值失败" else respNoData.message)
                        }
                    }
                }

                // Network or parsing failures end here without dismissing, so the popup stays open
                // and the user can tap confirm again.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("金币充值失败")
                }
            })
    }

    /**
     * Posts a BaseEvenTagBean tagged "refreshShoppingPage" on the default EventBus, for
     * subscribers that check that string.
     */
    private fun sendRefresEvent() {
        val beaean = BaseEvenTagBean()
        beaean.messageStr = "refreshShoppingPage"
        EventBus.getDefault().post(beaean)
    }
}
