/*
 * A centered confirmation popup for buying a car or role item for a chosen user. At construction
 * it sizes and loads the item preview, fills in the price and recipient, and wires up the close
 * button, the confirm button and a message-length counter. Confirm sends a shop purchase request
 * on the IO scheduler and handles the reply on the main thread. On success it notifies the
 * callback, closes, shows a result popup and posts a refresh event tagged with `navid`. Other
 * reply codes either open the diamond screen or show a toast.
 */
package com.brarofen.usercenter.shop.leyuanshop.pop

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.usercenter.ARouterUtil
import com.brarofen.usercenter.ApiUserCenterService
import com.brarofen.usercenter.R
import com.brarofen.usercenter.shop.entity.GoodsSendUser
import com.brarofen.usercenter.shop.entity.Money
import com.brarofen.usercenter.shop.entity.SubShoppingServiceData
import com.brarofen.usercenter.util.SvgnImageUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus

import razerdp.basepopup.BasePopupWindow

/**
 * @Descpt:座驾/形象购买确认框
 */
class GameCarBuyConfirmPop(
        val mContext: Context,
        val navid:String = "",
        val shoppingServiceData: SubShoppingServiceData,
        val money: Money,
        val sendUser: GoodsSendUser,
        val contentStr2: String ,
        var callBack: CallBack? = null) : BasePopupWindow(mContext) {

    /**
     * Called only when the purchase reply has code 0, before the popup dismisses itself.
     */
    fun interface CallBack {
        fun onGetSuccess()
    }

    /**
     * Null until `initView` assigns it; `goodsBug` reads its trimmed text as the message sent with
     * the purchase.
     */
    private var etSendMsg: EditText? = null
    /**
     * `initView` runs here, so every view lookup and listener is in place before the popup is ever
     * shown.
     */
    init {
        popupGravity = Gravity.CENTER
        setBackground(R.color.uc_color_33000000)
        initView()
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.uc_game_pop_goods_car_confirm)
    }


    private fun initView() {
        //按商品类型（座驾/形象）调整预览尺寸
        val ivGoodsItem = findViewById<SVGAImageView>(R.id.ivGoodsItem)
        // The cast requires the preview's parent to be a `ConstraintLayout`; any other parent
        // throws `ClassCastException`.
        val layoutParams: ConstraintLayout.LayoutParams = ivGoodsItem.layoutParams as ConstraintLayout.LayoutParams
        // Only "car" and "role" change the size; any other type keeps the layout's own dimensions.
        // For example, "role" gives 100×125 dp with a 10 dp top margin.
        if (shoppingServiceData.type == "car") {
            layoutParams.width = DimensionUtil.dp2px(80f)
            layoutParams.height = DimensionUtil.dp2px(80f)
            layoutParams.topMargin = DimensionUtil.dp2px(45f)
        } else if (shoppingServiceData.type == "role") {
            layoutParams.width = DimensionUtil.dp2px(100f)
            layoutParams.height = DimensionUtil.dp2px(125f)
            layoutParams.topMargin = DimensionUtil.dp2px(10f)
        }
        // Assigning the params back is what applies the new size and margin.
        ivGoodsItem.layoutParams = layoutParams
        // The suffix check is case-sensitive, so an icon ending in "SVGA" is loaded through Glide
        // instead.
        if(shoppingServiceData.icon.endsWith("svga")){
            SvgnImageUtils.getInstance().loadSvgnNet(SVGAParser.shareParser() ,ivGoodsItem,shoppingServiceData.icon)
        }else{
            GlideTools.loadImageByRound(mContext, shoppingServiceData.icon, ivGoodsItem, 8, com.brarofen.android.R.color.base_transparent)
        }
        val tvGoodsDesp = findViewById<TextView>(R.id.tvGoodsDesp)
        // Any value other than 1 shows the money amount. For example, num 30 with unit "d" appends
        // " （30d）".
        if(shoppingServiceData.isPermanent!=1){
            tvGoodsDesp.text = shoppingServiceData.title+shoppingServiceData.typeTitle+ " （${money.num}${money.unit}）"
        }else{
            tvGoodsDesp.text = shoppingServiceData.title+shoppingServiceData.typeTitle+ " （永久）"
        }
        val ivAvatar = findViewById<ImageView>(R.id.ivAvatar)
        val tvUserName = findViewById<TextView>(R.id.tvUserName)
        ivAvatar.loadCropRectImg(sendUser.avatar)
        // A null nickname shows as an empty name.
        tvUserName.text = sendUser.nickname?:""
        findViewById<View>(R.id.ivClose).setOnClickListener{
            dismiss()
        }
        findViewById<View>(R.id.tvConfirm).setOnClickListener{
            goodsBug(shoppingServiceData.id,shoppingServiceData.payType,shoppingServiceData.type,money)
        }
        etSendMsg = findViewById<EditText>(R.id.etSendMsg)
        val tvMsgNum = findViewById<TextView>(R.id.tvMsgNum)
        etSendMsg?.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {

            }

            override fun afterTextChanged(s: Editable?) {
                val content = s.toString().trim();
                // The count uses the trimmed text, so leading and trailing spaces are not counted.
                // The 50 is fixed display text and is not enforced here.
                tvMsgNum.text = (content.length).toString() + "/" + "50"
            }

        })
    }


    /**
     * A null `money` returns before any request is made. The request runs on the IO scheduler, and
     * the reply is observed on the main thread, so `dismiss` and the toasts run there.
     */
    fun goodsBug(goodsId:Int,buyType:Int,type:String,money: Money?){
        money?: return
        val apiUserCenterService = CommonServiceFactory.getInstance().createService(ApiUserCenterService::class.java)
        apiUserCenterService.let {
            // Sends the item's type, pay type and id, the money's `num` and `money`, the
            // recipient's `teacherid` and the trimmed message.
            it.shopBuy("json",type,buyType,goodsId,money.num,money.money,sendUser.teacherid,etSendMsg?.text.toString().trim())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :CommonObserver<BaseResp<SubShoppingServiceData>>(){
                    override fun onNext(t: BaseResp<SubShoppingServiceData>) {
                        super.onNext(t)
                        // On success the order is: callback, dismiss, result popup, then the
                        // refresh event.
                        if(t.code == 0){
                            callBack?.onGetSuccess()
                            dismiss()
                            // Role items use result popup type 99; every other type, car included,
                            // uses 98. The icon shown comes from the reply data, not from the item
                            // that was clicked.
                            val popType = if (shoppingServiceData.type == "role")  99 else 98
                            GameGoosPayResultPop(mContext, popType, t.data.icon, contentStr2).showPopupWindow()
                            sendRefresEvent()
                        }else if(t.code == -2){
                            val userCenterService = ARouterUtil.navigationCommonUserCenterService()
                            userCenterService?.startDiamondActivity(0)
                        }else{
                            // Falls back to the fixed failure text when the server message is
                            // empty.
                            BaseToastUtils.getInstance().showToast(if(TextUtils.isEmpty(t.message)) "操作失败" else t.message)
                        }
                    }

                    // Request errors show the same fixed failure text and leave the popup open.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        BaseToastUtils.getInstance().showToast("操作失败")
                    }
                })
        }
    }

    private fun sendRefresEvent() {
        val event = BaseEvenTagBean()
        // Listeners match on this tag. An empty `navid` yields just the "refreshShoppingPage_"
        // prefix.
        event.messageStr = ("refreshShoppingPage_" + navid)
        EventBus.getDefault().post(event)
    }
}
