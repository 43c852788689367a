/*
 * Shows a centered popup that loads the gift-animation blocking settings for room cid, displays
 * them, and lets the user save a new on/off choice. Construction finds the views, wires the
 * listeners and immediately requests the current settings. A successful reply is stored in
 * playInfoBean and rendered by flushUI. The confirm button checks that stored reply before it
 * submits, then posts the switch state as type 1 or 0 and closes on success.
 */
package com.brarofen.chatroom.pop

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.widget.SwitchButton
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.PlayInfoBean
import com.brarofen.chatroom.bean.SetPlayInfoBean
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory

import razerdp.basepopup.BasePopupWindow

/**
 * 屏蔽礼物动画设置弹窗
 * */

class BlockGiftSettingPop(context: Context, var cid: Int) : BasePopupWindow(context) {

    private var popAll: LinearLayout? = null

    private var tvTime: TextView? = null
    private var tvTips : TextView? = null

    private var swbOriginal : SwitchButton? = null

    private var tvCancel : TextView? = null
    private var tvSure : TextView? = null

    /**
     * Last accepted settings reply. It stays null until getInfo succeeds, and the confirm handler
     * treats null as still loading.
     */
    private var playInfoBean: PlayInfoBean? = null

    /**
     * initView runs inside construction, so the settings request starts as soon as the popup
     * object is created, possibly before it is shown.
     */
    init {
        popupGravity = Gravity.CENTER
        initView()
    }

    override fun onCreateContentView(): View =
        createPopupById(R.layout.pop_room_block_gift_setting)

    private fun initView() {

        popAll = findViewById(R.id.popAll)

        tvTime = findViewById(R.id.tvTime)
        tvTips = findViewById(R.id.tvTips)

        tvCancel = findViewById(R.id.tvCancel)
        tvSure = findViewById(R.id.tvSure)

        swbOriginal = findViewById(R.id.swbOriginal)

        onClick()
        getInfo()
    }

    private fun onClick() {
        popAll?.setOnClickListener { dismiss() }

        // The switch background follows its checked state, both for user toggles and for the
        // programmatic change made in flushUI.
        swbOriginal?.setOnCheckedChangeListener { _, isChecked ->
            swbOriginal?.setBackColorRes(if (isChecked) R.color.room_ff6691 else R.color.room_d5d5d5)
        }

        tvCancel?.setOnClickListener { dismiss() }

        tvSure?.setOnClickListener {

            playInfoBean ?: run {
                BaseToastUtils.getInstance().showToast("屏蔽信息加载中")
                return@setOnClickListener
            }

            // A remaining count of zero blocks submission silently. flushUI also disables the
            // button in that case, so this only catches taps that still get through.
            if (playInfoBean?.data?.times == 0L) {
                return@setOnClickListener
            }

            // A checked switch maps to type 1 and an unchecked one to 0, the same encoding flushUI
            // reads back from typeid.
            val type = if (swbOriginal?.isChecked == true) 1 else 0

            CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
                    .setPlayInfo("json", cid, type)
                    .compose(RxUtil.io_main())
                    .subscribe(object : CommonObserver<SetPlayInfoBean>() {
                        override fun onNext(t: SetPlayInfoBean) {
                            super.onNext(t)
                            t.apply {
                                // error 0 means success and closes the popup. In both branches a
                                // non-empty error_msg from the server replaces the default toast
                                // text.
                                if(error == 0){
                                    BaseToastUtils.getInstance().showToast(if (error_msg.isEmpty()) "设置成功" else error_msg)
                                    dismiss()
                                }else{
                                    BaseToastUtils.getInstance().showToast(if (error_msg.isEmpty()) "设置失败" else error_msg)
                                }
                            }
                        }

                        override fun onError(e: Throwable) {
                            super.onError(e)
                            BaseToastUtils.getInstance().showToast("网络异常")
                        }
                    })
        }
    }


    private fun getInfo() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
                .getPlayInfo("json", cid)
                .compose(RxUtil.io_main())
                .subscribe(object : CommonObserver<PlayInfoBean>() {
                    override fun onNext(t: PlayInfoBean) {
                        super.onNext(t)
                        // A reply that arrives while the popup is not showing is dropped entirely,
                        // leaving playInfoBean null and the confirm button reporting that data is
                        // still loading.
                        if (isShowing) {
                            t.apply {
                                // Only a reply with error 0 and non-null data is kept. Anything
                                // else shows the server message, or a default failure toast when
                                // that message is empty.
                                if (error == 0 && data != null) {
                                    playInfoBean = this
                                    flushUI()
                                } else {
                                    BaseToastUtils.getInstance().showToast(if (error_msg.isEmpty()) "礼物动画屏蔽信息加载失败" else error_msg)
                                }
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        BaseToastUtils.getInstance().showToast("网络异常")
                    }
                })
    }


    /**
     * Copies the stored reply's data into the views and does nothing while playInfoBean or its
     * data is null. Example: typeid 1 with times 3 checks the switch and enables confirm, while
     * times 0 disables confirm.
     */
    fun flushUI() {
        playInfoBean?.apply {
            val item = data
            item?.apply {
                tvTime?.setText(time_str)
                tvTips?.setText(remark)

                swbOriginal?.isChecked = typeid == 1

                tvSure?.setEnabled(if (times != 0L) true else false)
            }
        }
    }

}
