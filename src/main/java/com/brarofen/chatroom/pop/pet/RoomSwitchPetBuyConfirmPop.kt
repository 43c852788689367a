/*
 * Asks the user to confirm buying a pet during a pet switch and, on confirm, sends the purchase
 * request. The description text comes from the buy event. The request combines the event's cid,
 * petId and memoryType with the item's money. Callers learn of a successful purchase only through
 * onBuySuccess.
 */
package com.brarofen.chatroom.pop.pet

import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.RxUtil
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.SwitchPetItem
import com.brarofen.chatroom.componentservice.ARouterUtil
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.commonnet.model.RespNoData

import razerdp.basepopup.BasePopupWindow

/**
 * 宠物购买确认弹窗
 */
class RoomSwitchPetBuyConfirmPop(
    fragment: Fragment,
    private val buyEvent: RoomSwitchPetEvent.BuyPetEvent,
    private val petItem: SwitchPetItem
) : BasePopupWindow(fragment) {

    private lateinit var tvBuyDesc: TextView
    private lateinit var btnCancel: Button
    private lateinit var btnConfirm: Button
    /**
     * Set by the caller before the confirm tap; when null, a successful purchase only toasts and
     * closes.
     */
    var onBuySuccess: (() -> Unit)? = null

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.room_switch_pet_buy_confirm_pop)
    }

    init {
        setPopupGravity(Gravity.CENTER)
        initView()
        initListener()
    }

    private fun initView() {
        tvBuyDesc = findViewById(R.id.tvBuyDesc)
        btnCancel = findViewById(R.id.btnCancel)
        btnConfirm = findViewById(R.id.btnConfirm)
        tvBuyDesc.text = buyEvent.content
    }

    private fun initListener() {
        btnCancel.setOnClickListener { dismiss() }
        btnConfirm.setOnClickListener {
            switchPetBuyPet(buyEvent.cid,buyEvent.petId,buyEvent.memoryType, petItem.money)
        }
    }

    /**
     * moneyType receives buyEvent.memoryType and money receives petItem.money.
     */
    private fun switchPetBuyPet(cid: Int,petId : Int, moneyType: String, money: Int) {
        CommonServiceFactory.getInstance()
            .createCommonService(ChatRoomService::class.java)
            .switchPetBuyPet(cid,petId, moneyType, money).compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseResp<RespNoData>>() {
                override fun onNext(roomRes: BaseResp<RespNoData>) {
                    super.onNext(roomRes)
                    // On code 0 the success callback runs before the toast and dismissal, so the
                    // caller can react while the popup is still open.
                    if (roomRes.code == 0) {
                        onBuySuccess?.invoke()
                        BaseToastUtils.show(roomRes.message ?: "")
                        dismiss()
                        return
                    }
                    // Code -2 shows a short-balance toast, opens the diamond screen and leaves the
                    // popup open so the user can try again.
                    if (roomRes.code == -2) {
                        BaseToastUtils.getInstance().showToast("余额不足")
                        ARouterUtil.startDiamondActivity()
                        return
                    }
                    // Any other code shows the server message and keeps the popup open.
                    BaseToastUtils.show(roomRes.message ?: "")
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.show("购买宠物失败")
                }
            })
    }
}
