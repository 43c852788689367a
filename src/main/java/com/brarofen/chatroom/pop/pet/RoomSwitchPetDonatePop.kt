/*
 * Shows a centered popup for tipping a pet with a chosen amount, then sends the tip to the server.
 * The amount lives only in tvDonate's text: the minus and plus buttons, the dropdown of preset
 * amounts and the initial value all write it, and the confirm button reads it back as an Int. The
 * dropdown is a separate PopupWindow built on each arrow tap and anchored under rlCenter, whose
 * corners change while it is open. A server reply dismisses this popup and shows a message, while
 * a request error only shows a toast.
 */
package com.brarofen.chatroom.pop.pet

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.flyco.roundview.RoundRelativeLayout
import com.brarofen.android.core.AppContext
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.glide.GlideApp
import com.brarofen.android.widget.CustomPopupWindow
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.PetDonateResp
import com.brarofen.chatroom.bean.SwitchPetItem
import com.brarofen.chatroom.componentservice.ARouterUtil
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp

import razerdp.basepopup.BasePopupWindow

/**
 * 宠物打赏
 */
internal class RoomSwitchPetDonatePop(
    fragment: Fragment,
    private val cid: Int,
    private var isCrowdNotice: Boolean = false,
    private val petItem: SwitchPetItem
) : BasePopupWindow(fragment) {

    private lateinit var ivDown: ImageView
    private lateinit var rlCenter: RoundRelativeLayout
    private lateinit var ivMinus: ImageView
    private lateinit var ivAdd: ImageView
    private lateinit var tvDonate: TextView
    private lateinit var btnConfirm: Button
    private lateinit var ivCoin: ImageView
    private lateinit var ivCrowdNotice: ImageView
    private lateinit var ivClose: ImageView
    /**
     * The most recently built amount dropdown, kept so that picking an amount can dismiss it; it
     * stays null until the arrow is first tapped.
     */
    private var donatePop: PopupWindow? = null

    /**
     * initView must run before initListener, since the listeners read and write the lateinit views
     * it assigns.
     */
    init {
        popupGravity = Gravity.CENTER
        initView()
        initListener()
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.room_switch_pet_donate)
    }

    private fun initView() {
        ivDown = findViewById(R.id.ivDown)
        rlCenter = findViewById(R.id.rlCenter)
        ivMinus = findViewById(R.id.ivMinus)
        ivAdd = findViewById(R.id.ivAdd)
        tvDonate = findViewById(R.id.tvDonate)
        btnConfirm = findViewById(R.id.btnConfirm)
        ivCoin = findViewById(R.id.ivCoin)
        ivCrowdNotice = findViewById(R.id.ivCrowdNotice)
        ivClose = findViewById(R.id.ivClose)
        GlideApp.with(ivCoin.context).load(petItem.moneyIcon).into(ivCoin)
        // Applies the starting crowd-notice state passed to the constructor; the flag itself is
        // toggled later by tapping ivCrowdNotice.
        changeCrowdNoticeChecked(isCrowdNotice)
    }

    private fun changeCrowdNoticeChecked(isChecked: Boolean) {
        if (isChecked) {
            ivCrowdNotice.setImageResource(R.drawable.room_pop_switch_pet_donate_notify_checked)
        } else {
            ivCrowdNotice.setImageResource(R.drawable.room_pop_switch_pet_donate_notify_unchecked)
        }
    }


    private fun initListener() {
        // Seeds the amount with the first preset when presets exist; otherwise the text keeps
        // whatever the layout supplies.
        if (petItem.moneyList?.isNotEmpty() == true) {
            tvDonate.text = petItem.moneyList!![0]
        }
        val delegate = rlCenter.delegate
        val cornerRadius = DimensionUtil.dp2px(6f)
        val adapter = DonateItemPrinceAdapter(petItem.moneyIcon)
        // The dropdown's view and adapter are created once and reused by every dropdown built
        // below, so each tap rebinds the same list into the same view.
        val contentView = LayoutInflater.from(AppContext.mAppContext)
            .inflate(R.layout.room_pop_switch_pet_donate_item_price, null, false)
        // The arrow's listener is attached inside a post on rlCenter, so taps take effect only
        // once that queued action has run.
        rlCenter.post {
            ivDown.setOnClickListener {
                donatePop = CustomPopupWindow.builder()
                    .contentView(contentView)
                    .customListener { customView ->
                        val rvDonate = customView.findViewById<RecyclerView>(R.id.rvDonatItems)
                        rvDonate.adapter = adapter
                        adapter.setList(petItem.moneyList?.toMutableList() ?: emptyList())
                    }
                    .setOnDismissListener {
                        ivDown.rotation = 0f
                        delegate.cornerRadius_BL = cornerRadius
                        delegate.cornerRadius_TL = cornerRadius
                        delegate.cornerRadius_TR = cornerRadius
                        delegate.cornerRadius_BR = cornerRadius
                    }
                    .isOutsideTouch(true)
                    .isWrap(true)
                    .build()
                donatePop?.showAsDropDown(rlCenter)
                // While the dropdown is open, rlCenter's bottom corners are squared so the list
                // below appears attached to it, and the arrow is turned to point up.
                delegate.cornerRadius_BL = 0
                delegate.cornerRadius_BR = 0
                delegate.cornerRadius_TL = cornerRadius
                delegate.cornerRadius_TR = cornerRadius
                ivDown.rotation = 180f
            }
        }
        ivMinus.setOnClickListener {
            // Steps down by 50 with a floor of 1: 120 becomes 70, while any value up to 50, such
            // as 30, becomes 1.
            var curDonate = tvDonate.text.toString().toInt()
            if (curDonate <= 50) {
                curDonate = 1
            } else {
                curDonate -= 50
            }
            tvDonate.text = curDonate.toString()
        }

        ivAdd.setOnClickListener {
            // Steps up by 50 with no upper limit, so 1 becomes 51 and 70 becomes 120.
            val curDonate = tvDonate.text.toString().toInt() + 50
            tvDonate.text = curDonate.toString()
        }
        adapter.setOnItemClickListener { adapter1, _, i ->
            val item = adapter1.getItemOrNull(i)
            // Only String items are accepted; the chosen preset replaces the amount and the
            // dropdown closes.
            if (item is String) {
                tvDonate.text = item
                donatePop?.dismiss()
            }
        }

        btnConfirm.setOnClickListener {
            // Sends the current amount, the money type or an empty string when it is null, the
            // room id, the pet id, and the crowd-notice flag encoded as 1 or 0.
            switchPetDonate(
                tvDonate.text.toString().toInt(),
                petItem.moneyType ?: "",
                cid,
                petItem.id,
                if (isCrowdNotice) 1 else 0
            )
        }

        ivCrowdNotice.setOnClickListener {
            isCrowdNotice = !isCrowdNotice
            changeCrowdNoticeChecked(isCrowdNotice)
        }

        ivClose.setOnClickListener {
            dismiss()
        }
    }

    private fun switchPetDonate(
        money: Int,
        moneyType: String,
        cid: Int,
        petId: Int,
        isCrowdNotice: Int
    ) {
        CommonServiceFactory.getInstance()
            .createCommonService(ChatRoomService::class.java).switchPetDonate(
                money,
                moneyType,
                cid,
                petId,
                isCrowdNotice,
            ).compose(RxUtil.io_main()).subscribe(object :
                CommonObserver<BaseResp<PetDonateResp>>() {
                override fun onNext(response: BaseResp<PetDonateResp>) {
                    super.onNext(response)
                    // Code -2 means insufficient balance: the toast says so and the diamond screen
                    // is opened; any other code shows the server's message, blank when it is
                    // absent.
                    if (response.code == -2) {
                        BaseToastUtils.getInstance().showToast("余额不足")
                        ARouterUtil.startDiamondActivity()
                    } else {
                        BaseToastUtils.show(response.message ?: "")
                    }
                    // Runs for every reply, so the popup closes whether or not the tip succeeded.
                    dismiss()
                }

                // On a request error the popup stays open and only a failure toast is shown.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.show("捐赠失败")
                }
            })
    }
}
