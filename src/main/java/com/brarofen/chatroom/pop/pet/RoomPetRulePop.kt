/*
 * Shows a centered popup with a room pet rule text loaded from the server for the given cid and
 * rule type. The init block sets the popup options, binds views, attaches dismiss handlers, then
 * starts the request. onNext writes into tvRule, so initView has to run before initData. Rule type
 * 2 swaps the title image and resizes the content box, while other values keep the layout's
 * defaults.
 */
package com.brarofen.chatroom.pop.pet

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.RoomPetRuleData
import com.brarofen.chatroom.service.KChatRoomCallApiService
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp

import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

class RoomPetRulePop(
    mFragment: Fragment,
    mCid: Int,
    mRuleType: Int = 1

) : BasePopupWindow(mFragment) {

    private lateinit var ivClose: View
    private lateinit var rootView: View
    private lateinit var ivPopTitle: ImageView
    private lateinit var clContent: ViewGroup
    private lateinit var tvRule: TextView
    /**
     * Copies of the constructor arguments that decide the title, size and request made by initView
     * and initData.
     */
    private var mRuleType = mRuleType
    private var mCid = mCid

    /**
     * Grows the popup from 10% to full size around its center over 200 ms.
     */
    override fun onCreateShowAnimation(): Animation {
        val scaleConfig: ScaleConfig = ScaleConfig.CENTER.scale(0.1f, 1f).duration(200)
        return AnimationHelper.asAnimation().withScale(scaleConfig).toShow()
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.room_pet_rule_pop)
    }

    init {
        setPopupGravity(Gravity.CENTER)
        setBackground(R.color.room_4d000000)
        setOutSideDismiss(true)
        setBackPressEnable(true)
        initView()
        initListener()
        initData()
    }


    private fun initView() {
        ivClose = findViewById(R.id.ivClose)
        rootView = findViewById(R.id.rootView)
        ivPopTitle = findViewById(R.id.ivPopTitle)
        clContent = findViewById(R.id.clContent)
        tvRule = findViewById(R.id.tvRule)

        if (2 == mRuleType) {
            ivPopTitle.setImageResource(R.drawable.ic_room_pet_change_rule_title)
            // Posted so the size change applies after the content view is attached; the
            // FrameLayout params fix clContent at 345 by 270 dp, centered in its parent.
            clContent.post {
                val layoutParams = FrameLayout.LayoutParams(
                    DimensionUtil.dp2px(345f),
                    DimensionUtil.dp2px(270f)
                ).apply {
                    this.gravity = Gravity.CENTER
                }
                clContent.layoutParams = layoutParams
            }
        }
    }

    private fun initListener() {
        ivClose.setOnClickListener { dismiss() }
        // Taps on the root view close the popup too, not only the close button.
        rootView.setOnClickListener { dismiss() }
    }

    private fun initData() {
        CommonServiceFactory.getInstance().createCommonService(KChatRoomCallApiService::class.java)
            .getRule(mCid, mRuleType)
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseResp<RoomPetRuleData>>() {
                override fun onNext(roomPetRuleData: BaseResp<RoomPetRuleData>) {
                    super.onNext(roomPetRuleData)
                    val code = roomPetRuleData.code
                    // Code 0 shows the returned rule; any other code shows the server message, or
                    // a fallback load-failure toast when the message is null or empty.
                    if (code == 0) {
                        tvRule.text = roomPetRuleData.data.rule
                    } else {
                        val message = roomPetRuleData.message
                        BaseToastUtils.getInstance().showToast(
                            message?.takeIf { it.isNotEmpty() } ?: "获取规则内容失败"
                        )
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Toasts the failure only when the context is present and not finishing, so a
                    // closing screen gets no toast.
                    if (context != null && (context == null || !context.isFinishing)) {
                        BaseToastUtils.getInstance().showToast("获取规则内容失败")
                    }
                }
            })
    }
}
