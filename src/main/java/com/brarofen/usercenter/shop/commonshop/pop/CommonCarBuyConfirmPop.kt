/*
 * Shows a centered popup that confirms buying a shop item for another user, and sends the purchase
 * when the user confirms. initView fills in the goods image and text, the recipient and a counter
 * for an optional message. The stored "useNewShop" flag is set in onCreateContentView. Together
 * with the platform code, it picks both the layout and the purchase endpoint used in goodsBug. The
 * server result decides what happens next: on success it closes the popup, shows a result popup
 * and posts a refresh event keyed by navid, on code -2 it opens a diamond screen, and on any other
 * result it shows a toast.
 */
package com.brarofen.usercenter.shop.commonshop.pop

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.usercenter.ARouterUtil
import com.brarofen.usercenter.ApiUserCenterService
import com.brarofen.usercenter.R
import com.brarofen.usercenter.diamond.WolfDiamondsActivity
import com.brarofen.usercenter.shop.entity.GoodsSendUser
import com.brarofen.usercenter.shop.entity.Money
import com.brarofen.usercenter.shop.entity.SubShoppingServiceData

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus

import razerdp.basepopup.BasePopupWindow

class CommonCarBuyConfirmPop(
    val mContext: Context,
    val navid: String = "",
    val shoppingServiceData: SubShoppingServiceData,
    val money: Money,
    val sendUser: GoodsSendUser,
    val contentStr2: String,
    var callBack: CallBack? = null

) :
    BasePopupWindow(mContext) {

    private var etSendMsg: EditText? = null
    private var useNewShop = false

    override fun onCreateContentView(): View {

        // Reads the flag from MMKV, or false if it was never written. It changes the layout only
        // for platform codes "104", "144" and "154", and every other platform gets the common
        // layout.
        useNewShop = MmkvDataUtils.getInstance().readBoolean("useNewShop", false)
        return createPopupById(
            if (PlatformUtil.getPlatform() == "104" || PlatformUtil.getPlatform() == "144" || PlatformUtil.getPlatform() == "154") {
                if (useNewShop) R.layout.uc_wolf_pop_goods_car_confirm else R.layout.uc_common_pop_goods_car_confirm
            } else {
                R.layout.uc_common_pop_goods_car_confirm
            }
        )
    }

    /**
     * Runs after the superclass constructor. initView calls findViewById, so it needs the content
     * view that onCreateContentView supplies.
     */
    init {
        popupGravity = Gravity.CENTER
        setBackground(R.color.uc_color_33000000)
        initView()
    }

    private fun initView() {
        GlideTools.loadImageByRound(
            mContext,
            shoppingServiceData.icon,
            findViewById<ImageView>(R.id.ivGoodsItem),
            8,
            com.brarofen.android.R.color.base_transparent
        )
        // Joins the parts with no separators except " x". For example, title "Rose", an empty
        // typeTitle, num 3 and unit "pcs" give "Rose x3pcs".
        findViewById<TextView>(R.id.tvGoodsDesp).text =
            shoppingServiceData.title + shoppingServiceData.typeTitle + " x" + money.num + money.unit

        findViewById<ImageView>(R.id.ivAvatar).loadCropRectImg(sendUser.avatar)
        findViewById<TextView>(R.id.tvUserName).text = sendUser.nickname ?: ""

        // These lookups use a nullable type and safe calls, so a layout without ivClose or
        // tvCancel just gets no listener.
        findViewById<View?>(R.id.ivClose)?.setOnClickListener {
            dismiss()
        }
        findViewById<View?>(R.id.tvCancel)?.setOnClickListener {
            dismiss()
        }
        findViewById<View>(R.id.tvConfirm).setOnClickListener {
            goodsBug(shoppingServiceData.id, shoppingServiceData.payType, shoppingServiceData.type, money)
        }

        this.etSendMsg = findViewById(R.id.etSendMsg)
        val tvMsgNum = findViewById<TextView>(R.id.tvMsgNum)
        this.etSendMsg?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Counts the trimmed text, so "  hi " shows "2/50". The 50 is only displayed here and
            // no limit is enforced.
            override fun afterTextChanged(s: Editable?) {
                val content = s.toString().trim()
                tvMsgNum.text = "${content.length}/50"
            }

        })

    }

    /**
     * A null money returns at once and sends no request.
     */
    fun goodsBug(goodsId: Int, goodsBuyType: Int, goodsType: String, money: Money?) {
        if (money == null) return
        // On the three listed platforms, useNewShop picks shopBuyV2 over shopBuy. All other
        // platforms always call shopBuyV2. Every call gets the same arguments, including the
        // trimmed message text.
        val service = if (PlatformUtil.getPlatform() == "104" || PlatformUtil.getPlatform() == "144" || PlatformUtil.getPlatform() == "154") {
            //走新的购买接口
            if (useNewShop) {
                CommonServiceFactory.getInstance().createService(ApiUserCenterService::class.java)
                    .shopBuyV2("json", goodsType, goodsBuyType, goodsId, money.num, money.money, sendUser.teacherid, etSendMsg?.text.toString().trim())
            } else {
                CommonServiceFactory.getInstance().createService(ApiUserCenterService::class.java)
                    .shopBuy("json", goodsType, goodsBuyType, goodsId, money.num, money.money, sendUser.teacherid, etSendMsg?.text.toString().trim())
            }
        } else {
            CommonServiceFactory.getInstance()
                .createService(ApiUserCenterService::class.java)
                .shopBuyV2("json", goodsType, goodsBuyType, goodsId, money.num, money.money, sendUser.teacherid, etSendMsg?.text.toString().trim())
        }

        // The request runs on the IO scheduler and results come back on the main thread, because
        // the handlers dismiss popups and show toasts.
        service?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : CommonObserver<BaseResp<SubShoppingServiceData>>() {
                override fun onNext(resp: BaseResp<SubShoppingServiceData>) {
                    super.onNext(resp)
                    // On success the steps run in this order: notify the callback, close this
                    // popup, show the result popup built from the returned icon and contentStr2,
                    // then post the refresh event.
                    if (resp.code == 0) {
                        //购买成功
                        callBack?.onGetSuccess()
                        dismiss()
                        val successPop = CommonGoosPayResultPop(mContext, 99, resp.data.icon, contentStr2)
                        successPop.showPopupWindow()
                        sendRefresEvent()

                    } else if (resp.code == -2) {
                        //余额不足
                        if (PlatformUtil.getPlatform() != "104" && PlatformUtil.getPlatform() != "144" && PlatformUtil.getPlatform() != "154") {
                            // On code -2, platforms outside the three listed codes open the
                            // diamond page through the ARouter service with argument 0. The listed
                            // platforms start WolfDiamondsActivity directly. In both cases this
                            // popup stays open.
                            ARouterUtil.navigationCommonUserCenterService()?.startDiamondActivity(0)
                        } else {

                            mContext.startActivity(Intent(mContext, WolfDiamondsActivity::class.java), null)
                        }
                    } else {
                        // A null or empty server message falls back to the fixed failure text.
                        val message = if (TextUtils.isEmpty(resp.message)) {
                            "操作失败"
                        } else {
                            resp.message
                        }
                        BaseToastUtils.getInstance().showToast(message)
                    }
                }

                // After the base observer handles the error, a fixed failure toast is shown and
                // the popup stays open, so the user can retry.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("操作失败")
                }

            })
    }

    /**
     * Declared as a fun interface, so callers can pass a lambda as callBack.
     */
    fun interface CallBack {
        fun onGetSuccess()
    }

    /* post an event so the shopping page refreshes */
    private fun sendRefresEvent() {
        // The tag is the prefix plus navid, so navid "3" gives "refreshShoppingPage_3". With the
        // default navid, the tag is the prefix alone.
        EventBus.getDefault().post(BaseEvenTagBean().also { it.messageStr = "refreshShoppingPage_" + navid })

    }

}
