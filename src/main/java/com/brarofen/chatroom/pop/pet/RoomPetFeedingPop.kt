/*
 * Shows a bottom-anchored popup offering two pet feeding options for the room identified by mCid,
 * and runs the feeding request chain when one of them is tapped. Construction binds the views,
 * wires the listeners and fetches the option list from the server. The response fills both option
 * rows and stores each option's pay type and count in fields that the tap handlers read later. A
 * tap first asks the server for a currency check, which leads to a direct feed, a confirmation in
 * RoomPetFeedingConfirmPop, or the diamond screen. A successful feed may reload the options and
 * posts an EventBus event so other views can refresh.
 */
package com.brarofen.chatroom.pop.pet

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.brarofen.android.R
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.chatroom.bean.EmptyBean
import com.brarofen.chatroom.bean.RoomPetFeedingCheck
import com.brarofen.chatroom.bean.RoomPetFeedingType
import com.brarofen.chatroom.componentservice.ARouterUtil
import com.brarofen.chatroom.service.KChatRoomCallApiService
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp

import java.lang.ref.WeakReference

import org.greenrobot.eventbus.EventBus

import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

/**
 * mCid is sent with every request this popup makes, so one instance only ever acts on one room.
 */
class RoomPetFeedingPop(fragment: Fragment, private val mCid: Int) : BasePopupWindow(fragment){

    /**
     * Held weakly and handed to RoomPetFeedingConfirmPop, so that this popup does not itself keep
     * a strong reference to the fragment.
     */
    private val mFragment: WeakReference<Fragment> = WeakReference(fragment)

    private lateinit var flPetContent: ViewGroup
    private lateinit var ivPopTitle: ImageView

    private lateinit var ivFeedingOne: ImageView
    private lateinit var tvFeedingOne: TextView
    private lateinit var tvFeedingVitalityOne: TextView
    private lateinit var tvFeedingOnePrice: TextView
    private lateinit var ivFeedingIconOne: ImageView
    private lateinit var viewFeedingOne: View

    private lateinit var ivFeedingMore: ImageView
    private lateinit var tvFeedingMore: TextView
    private lateinit var tvFeedingVitalityMore: TextView
    private lateinit var tvFeedingMorePrice: TextView
    private lateinit var ivFeedingIconMore: ImageView
    private lateinit var viewFeedingMore: View

    /**
     * Option one's pay type and count. Both stay 0 until the first initData response fills them,
     * so a tap made before then runs the check with a count of 0.
     */
    private var payType1: Int = 0
    private var payNum1: Int = 0

    /**
     * Option two's pay type and count, filled from the second list entry in the same way as option
     * one.
     */
    private var payType2: Int = 0
    private var payNum2: Int = 0

    /**
     * Order matters here: initListener attaches to views that initView must bind first, and
     * initData writes into those same views once its response arrives.
     */
    init {
        // Horizontally centred and anchored to the bottom edge, which matches the slide-in from
        // the bottom below.
        popupGravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
        setBackground(R.color.base_transparent)
        isOutSideDismiss = true
        setBackPressEnable(true)
        initView()
        initListener()
        initData()
    }

    /**
     * The popup slides up from the bottom over 200 ms.
     */
    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withTranslation(
                TranslationConfig.FROM_BOTTOM.duration(200)
            )
            .toShow();
    }

    /**
     * The popup slides back down to the bottom over 200 ms.
     */
    override fun onCreateDismissAnimation() =
        AnimationHelper.asAnimation()
            .withTranslation(
                TranslationConfig.TO_BOTTOM.duration(200)
            )
            .toShow()


    override fun onCreateContentView(): View {
        return createPopupById(com.brarofen.chatroom.R.layout.room_pet_feeding_pop)
    }

    /**
     * Every lateinit view is bound here. Touching any of them before this runs throws
     * UninitializedPropertyAccessException.
     */
    private fun initView() {
        flPetContent = findViewById(com.brarofen.chatroom.R.id.flPetContent)
        ivPopTitle = findViewById(com.brarofen.chatroom.R.id.ivPopTitle)

        ivFeedingOne = findViewById(com.brarofen.chatroom.R.id.ivFeedingOne)
        tvFeedingOne = findViewById(com.brarofen.chatroom.R.id.tvFeedingOne)
        tvFeedingVitalityOne = findViewById(com.brarofen.chatroom.R.id.tvFeedingVitalityOne)
        tvFeedingOnePrice = findViewById(com.brarofen.chatroom.R.id.tvFeedingOnePrice)
        ivFeedingIconOne = findViewById(com.brarofen.chatroom.R.id.ivFeedingIconOne)
        viewFeedingOne = findViewById(com.brarofen.chatroom.R.id.viewFeedingOne)

        ivFeedingMore = findViewById(com.brarofen.chatroom.R.id.ivFeedingMore)
        tvFeedingMore = findViewById(com.brarofen.chatroom.R.id.tvFeedingMore)
        tvFeedingVitalityMore = findViewById(com.brarofen.chatroom.R.id.tvFeedingVitalityMore)
        tvFeedingMorePrice = findViewById(com.brarofen.chatroom.R.id.tvFeedingMorePrice)
        ivFeedingIconMore = findViewById(com.brarofen.chatroom.R.id.ivFeedingIconMore)
        viewFeedingMore = findViewById(com.brarofen.chatroom.R.id.viewFeedingMore)
    }

    private fun initListener() {
        // A tap on the outer content area closes the popup.
        flPetContent.setOnClickListener {
            dismiss()
        }

        // NoDoubleClickListener filters repeated taps, which keeps a quick double tap from
        // starting two check requests for the same option.
        viewFeedingOne.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                checkPetFeeding(payType1, payNum1)
            }
        })

        viewFeedingMore.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                checkPetFeeding(payType2, payNum2)
            }
        })
    }

    /**
     * Also called again after a feed succeeds on a first-free option, so it must be able to
     * overwrite the rows that are already shown.
     */
    private fun initData() {
        CommonServiceFactory.getInstance().createCommonService(KChatRoomCallApiService::class.java)
            .getFeedingPayList(mCid)
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseResp<List<RoomPetFeedingType>>>() {
                override fun onNext(response: BaseResp<List<RoomPetFeedingType>>) {
                    super.onNext(response)
                    // If the popup's context is gone or finishing, the response is dropped without
                    // touching any views.
                    if (context == null || (context != null && context.isFinishing)) {
                        return
                    }

                    // The layout has exactly two rows, so any list whose size is not exactly 2 is
                    // handled like a failure: the popup is dismissed and a toast is shown.
                    if (response.code == 0 && response.data != null && response.data.size == 2) {
                        // The first entry also supplies the popup's title image, in addition to
                        // the first option row.
                        var bean1 = response.data[0]

                        GlideTools.loadImageCenterCrop(
                            context, bean1.titleIcon,
                            ivPopTitle, 0, R.color.base_transparent
                        )

                        GlideTools.loadImageCenterCrop(
                            context, bean1.foodIcon,
                            ivFeedingOne, 0, R.color.base_transparent
                        )
                        // The count and name are joined with no separator, so num 3 with name "X"
                        // shows as "3X".
                        tvFeedingOne.text = "" + bean1.num + bean1.name

                        tvFeedingOnePrice.text = bean1.price

                        // The vitality is shown with a leading plus sign: a vitality of 10 becomes
                        // "+10活力值".
                        tvFeedingVitalityOne.text = "+" + bean1.vitality + "活力值"

                        loadPayIcon(ivFeedingIconOne, bean1.payType)
                        payType1 = bean1.payType
                        payNum1 = bean1.num

                        // The second entry fills only the second row and leaves the title alone.
                        var bean2 = response.data[1]
                        GlideTools.loadImageCenterCrop(
                            context, bean2.foodIcon,
                            ivFeedingMore, 0, R.color.base_transparent
                        )

                        tvFeedingMore.text = "" + bean2.num + bean2.name

                        tvFeedingMorePrice.text = bean2.price

                        tvFeedingVitalityMore.text = "+" + bean2.vitality + "活力值"

                        loadPayIcon(ivFeedingIconMore, bean2.payType)
                        payType2 = bean2.payType
                        payNum2 = bean2.num

                    } else {
                        // The server's message is shown when there is one, otherwise a fixed
                        // failure text.
                        dismiss()
                        BaseToastUtils.getInstance().showToast(
                            if (response.message.isNullOrEmpty()) "投喂方式获取失败" else response.message
                        )
                    }
                }

                // Network or parse errors also close the popup, unless the context is already
                // gone.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    if (context == null || (context != null && context.isFinishing)) {
                        return
                    }
                    dismiss()
                    BaseToastUtils.getInstance().showToast("投喂方式获取失败")

                }
            })
    }

    /**
     * Only pay types 1 to 4 have a drawable; any other value falls back to a transparent colour
     * resource.
     */
    private fun loadPayIcon(imgView: ImageView, payType: Int) {
        var iconRes: Int = when (payType) {
            1 -> {
                com.brarofen.chatroom.R.drawable.room_ic_game_ly_gold
            }
            2 -> {
                com.brarofen.chatroom.R.drawable.room_ic_mine_wallet_small
            }
            3 -> {
                com.brarofen.chatroom.R.drawable.icon_pay_list_item
            }
            4 -> {
                com.brarofen.chatroom.R.drawable.icon_purple_small
            }
            else -> R.color.base_transparent

        }


        // An empty URL is passed, so the image that ends up shown comes from the placeholder
        // resource iconRes.
        GlideTools.loadImageCenterCrop(
            context, "",
            imgView, 0, iconRes
        )
    }

    /**
     * Only payNum is sent to the server; the check result alone picks the path taken afterwards.
     */
    private fun checkPetFeeding(payType: Int, payNum: Int) {
        CommonServiceFactory.getInstance().createCommonService(KChatRoomCallApiService::class.java)
            .checkFeedingCurrency(mCid, payNum)
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseResp<RoomPetFeedingCheck>>() {
                override fun onNext(response: BaseResp<RoomPetFeedingCheck>) {
                    super.onNext(response)
                    if (context == null || (context != null && context.isFinishing)) {
                        return
                    }

                    // A response pay type of 1 feeds straight away. Otherwise payTipsShow decides
                    // between a confirmation popup and a direct feed.
                    if (response.code == 0 && response.data != null) {
                        if (1 == response.data.payType) {
                            petFeeding(false, payNum)
                        } else if (response.data.payTipsShow) {
                            //弹窗二次确认
                            RoomPetFeedingConfirmPop(mFragment,
                                response.data.content,
                                object : RoomPetFeedingConfirmPop.ConfirmBack {
                                    // isCheck comes from the confirm popup and is passed on as
                                    // setShowPayTips to petFeeding.
                                    override fun clickConfirm(isCheck: Boolean) {
                                        petFeeding(isCheck, payNum)
                                    }

                                    override fun clickCancel() {

                                    }
                                }
                            ).showPopupWindow()
                        } else {
                            // The tips flag is off, so the feed goes ahead without asking.
                            petFeeding(false, payNum)
                        }
                    } else if (-2 == response.code) {
                        //余额不足
                        BaseToastUtils.getInstance().showToast("余额不足")
                        // Code -2 shows a toast and then opens the diamond screen. This popup
                        // stays open.
                        ARouterUtil.startDiamondActivity()
                    } else {
                        BaseToastUtils.getInstance().showToast(
                            if (response.message.isNullOrEmpty()) "投喂失败" else response.message
                        )
                    }
                }

                // Only a failure toast is shown here; unlike initData's error path, the popup is
                // not dismissed.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    if (context == null || (context != null && context.isFinishing)) {
                        return
                    }
                    BaseToastUtils.getInstance().showToast("投喂失败")

                }
            })
    }


    /**
     * Public, and it is also reached from the confirm popup's callback.
     */
    fun petFeeding(setShowPayTips: Boolean, payNum: Int) {

        // The tips-setting request runs alongside the feeding request, not before it, and its
        // result is ignored.
        if (setShowPayTips) {
            CommonServiceFactory.getInstance()
                .createCommonService(KChatRoomCallApiService::class.java)
                .setFeedingPayTipsShow(mCid)
                .compose(RxUtil.io_main())
                .subscribe(object : CommonObserver<BaseResp<EmptyBean>>() {
                    override fun onNext(response: BaseResp<EmptyBean>) {
                        super.onNext(response)
                    }
                })
        }

        CommonServiceFactory.getInstance().createCommonService(KChatRoomCallApiService::class.java)
            .petFeeding(mCid, payNum)
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseResp<EmptyBean>>() {
                override fun onNext(response: BaseResp<EmptyBean>) {
                    super.onNext(response)
                    if (context == null || (context != null && context.isFinishing)) {
                        return
                    }

                    // Code 0 counts as success. Any other code shows the server's message, or a
                    // fixed failure text when the message is empty.
                    if (response.code == 0) {
                        BaseToastUtils.getInstance().showToast("投喂成功")
                        // When option one's price label still reads the first-free text, the list
                        // is fetched again so both rows show the prices now in effect.
                        if ("首次免费" == tvFeedingOnePrice.text.toString().trim()) {
                            //更新投喂数据-首次免费的变为付费
                            initData()
                        }
                        // The event carries only the tag string "refrePetPopAndPool" and is sent
                        // to any EventBus subscriber that listens for BaseEvenTagBean.
                        val bean = BaseEvenTagBean()
                        bean.messageStr = "refrePetPopAndPool"
                        EventBus.getDefault().post(bean)
                    } else {
                        BaseToastUtils.getInstance().showToast(
                            if (response.message.isNullOrEmpty()) "投喂失败" else response.message
                        )
                    }
                }

                // Errors show a toast and leave the popup open, so the user can tap again.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    if (context == null || (context != null && context.isFinishing)) {
                        return
                    }
                    BaseToastUtils.getInstance().showToast("投喂失败")

                }
            })
    }
}
