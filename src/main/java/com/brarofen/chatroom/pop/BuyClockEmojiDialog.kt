/*
 * Presents a full-screen dialog for getting one emoticon item, with one of two layouts chosen by
 * charge. With charge 1, the layout's button opens the upJueWeiUrl web page and closes the dialog.
 * Any other charge shows single-item and whole-set prices with two buy buttons. Both layouts share
 * header views that initTopViews fills from itemBean. A purchase calls the chat-room service; on
 * success it notifies buySuccess with position, and error -2 opens a recharge popup instead.
 */
package com.brarofen.chatroom.pop

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.CollectEmotionBean
import com.brarofen.group.bean.ErrorMsgBean
import com.brarofen.chatroom.componentservice.ARouterUtil
import com.brarofen.chatroom.pop.popfragment.EmotionOthersFragment
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * charge selects the layout and the currency icon: 1 uses the level layout, 3 the gold icon, and
 * other values the diamond icon. menuTypeId is sent for whole-set purchases and itemBean.id for
 * single ones. Nothing is bought while itemBean is null.
 */
class BuyClockEmojiDialog @JvmOverloads constructor(
    val mContext: Context,
    var menuTypeId: Int,
    var charge: Int,
    var itemBean: CollectEmotionBean.DataBean?,
    var position: Int,
    var buySuccess: EmotionOthersFragment.BuySuccess?
) : Dialog(mContext, R.style.FullSreenDialogTheme) {

    private var clClose: View? = null

    private var ivEmoji: ImageView? = null

    private var tvEmojiName: TextView? = null

    private var tvEmojiDec: TextView? = null

    private var tvTips: TextView? = null

    private var tvUp: TextView? = null


    private var tvOne: TextView? = null

    private var tvAll: TextView? = null


    private var ivPriceOneIcon: ImageView? = null

    private var tvPriceOneIcon: TextView? = null

    private var ivPriceAllIcon: ImageView? = null

    private var tvPriceAllIcon: TextView? = null

    /**
     * Built once per dialog, with the current platform value appended as a query parameter. The
     * upgrade button opens it.
     */
    private val upJueWeiUrl =
        "https://y.host.example/jueweim?platform=${com.brarofen.android.uitl.PlatformUtil.getPlatform()}"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setContentView must come before the init calls because each one looks up views in the
        // layout just set. The views of the branch not taken stay null.
        if (charge == 1) {//爵位表情
            setContentView(R.layout.pop_buy_clockemoji_level)
            initJueWei()
        } else {//可使用钻石 骨朵币购买
            setContentView(R.layout.pop_buy_clockemoji_money)
            initDiamond()
        }
    }

    private fun initJueWei() {
        initTopViews()
        tvTips = findViewById(R.id.tv_tips)
        tvUp = findViewById(R.id.tv_up)

        // Opens the upgrade page through the routed chat-room service, skipped if no service is
        // returned, then closes this dialog either way.
        tvUp?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                ARouterUtil.navigationChatRoomService()
                    ?.startWebActivity(upJueWeiUrl, false, true)
                this@BuyClockEmojiDialog.dismiss()
            }

        })

    }

    private fun initDiamond() {
        initTopViews()
        tvOne = findViewById(R.id.tv_one)
        tvAll = findViewById(R.id.tv_all)
        ivPriceOneIcon = findViewById(R.id.iv_price_one)
        tvPriceOneIcon = findViewById(R.id.tv_price_one)
        ivPriceAllIcon = findViewById(R.id.iv_price_all)
        tvPriceAllIcon = findViewById(R.id.tv_price_all)

        // For charge 3 the icon is gold, with a separate drawable when the platform is "124".
        // Every other charge uses the diamond icon. Example: charge 2 gives icon_replay_diamond on
        // both price rows.
        val resId = if (charge == 3) {
            if (PlatformUtil.getPlatform() == "124") {
                R.drawable.room_ic_game_ly_gold
            } else {
                R.drawable.icon_gold_room
            }
        } else {
            R.drawable.icon_replay_diamond
        }

        ivPriceOneIcon?.setImageDrawable(ResUtil.getDrawable(resId))
        ivPriceAllIcon?.setImageDrawable(ResUtil.getDrawable(resId))
        // fee is the single-item price and allSetFee the whole-set price. With a null itemBean the
        // price texts keep whatever the layout defines.
        itemBean?.let {
            tvPriceOneIcon?.text = it.fee.toString()
            tvPriceAllIcon?.text = it.allSetFee.toString()
        }


        //点击购买一个
        tvOne?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                clickBuy(false)

            }

        })

        //点击购买整组
        tvAll?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                clickBuy(true)
            }

        })
    }

    private fun initTopViews() {

        clClose = findViewById(R.id.cl_close)

        ivEmoji = findViewById(R.id.iv_emoji)

        tvEmojiName = findViewById(R.id.tv_emoji_name)

        tvEmojiDec = findViewById(R.id.tv_emoji_dec)

        // The header image, title and description are filled only when itemBean is present.
        itemBean?.let {
            GlideTools.loadImageCenterCrop(
                this@BuyClockEmojiDialog.mContext,
                it.url,
                ivEmoji,
                0,
                0
            )
            tvEmojiName?.text = it.title
            tvEmojiDec?.text = it.desc
        }

        //关闭点击
        clClose?.setOnClickListener {
            this@BuyClockEmojiDialog.dismiss()
        }


    }


    /**
     * When all is true, the request buys the whole set identified by menuTypeId; otherwise it buys
     * the single item itemBean.id. The request runs on the io scheduler and the reply is handled
     * on the main thread, so the views can be touched there.
     */
    private fun clickBuy(all: Boolean) {
        itemBean?.let {
            val observable =
                CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
                    .let { s ->
                        if (all) s.buyAllEmoji(menuTypeId) else s.buyOneEmoji(it.id)
                    }
            observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CommonObserver<ErrorMsgBean>() {

                    override fun onNext(t: ErrorMsgBean) {
                        // Error 0 reports success, calls back with position and closes the dialog.
                        // Error -2 opens a recharge popup and keeps this dialog open. Any other
                        // code shows error_msg, or a default failure toast when it is null or
                        // empty.
                        when (t.error) {
                            0 -> {
                                BaseToastUtils.getInstance().showToast("购买成功")
                                buySuccess?.buySuccess(position)
                                this@BuyClockEmojiDialog.dismiss()
                            }
                            -2 -> {
                                // Charge 3 goes to the gold recharge popup from the user-center
                                // service, skipped if no service is returned. Other charges open
                                // BaseComRechargePop, which is handed this dialog.
                                if (charge == 3) {
                                    //显示骨朵币充值弹窗
                                    ARouterUtil.navigationCommonUserCenterService()
                                        ?.showGameGlodRechargePop(this@BuyClockEmojiDialog.context,
                                            this@BuyClockEmojiDialog)
                                } else {
                                    BaseComRechargePop(mContext, this@BuyClockEmojiDialog,
                                        null, 2003).showPopupWindow()
                                }
                            }
                            else -> {
                                if (t.error_msg.isNullOrEmpty())
                                    BaseToastUtils.getInstance().showToast("购买失败")
                                else
                                    BaseToastUtils.getInstance().showToast(t.error_msg)
                            }
                        }
                    }

                    // A failed request only shows a toast, so the dialog stays open and both buy
                    // buttons remain usable.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        BaseToastUtils.getInstance().showToast("网络异常")
                    }
                })
        }
    }


}
