/*
 * Popup that loads amnesty-card candidates for a gift and room id, lets the user pick one, and
 * sends the card to that user. Construction binds the views and the adapter, then immediately
 * requests the candidate list. The response fills the title, the description and mUserData, which
 * the adapter reads. Tapping a row stores it in selectUser and redraws the list so only that entry
 * shows its cover. The confirm button then either asks for a choice, dismisses when there is
 * nothing to pick, or sends the gift with parameters built from selectUser and the constructor
 * values.
 */
package com.brarofen.chatroom.pop.newgiftpanel

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.AmnestyInfoBean
import com.brarofen.chatroom.bean.AmnestyUserBean
import com.brarofen.chatroom.bean.EvenTagBean
import com.brarofen.chatroom.bean.NewSendPacketGiftSuccessBean
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp

import org.greenrobot.eventbus.EventBus

import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

class BaseSendAmnestyCardPop(
    context: Context,
    var giftId: Int,
    var giftWorth: Int,
    var cid: Int
) : BasePopupWindow(context) {
    /**
     * Filled in place by the load response, read by the adapter built in initRecyclerView, and
     * refreshed with notifyDataSetChanged.
     */
    private var mUserData = mutableListOf<AmnestyUserBean>()
    /**
     * Null until a row is tapped; its uid and typeid decide which row shows the cover and fill the
     * recipient and card-type parameters of the send request.
     */
    var selectUser: AmnestyUserBean? = null
    private var mAdapter: CommonAdapter<AmnestyUserBean>? = null
    private var tvTitle: TextView? = null
    private var tvDesc: TextView? = null
    private var tvEmptyDesc: TextView? = null
    private var tvConfirm: TextView? = null
    private var recyclerView: RecyclerView? = null

    /**
     * initView runs first so the view fields and the adapter exist before getData starts the
     * request whose callbacks write to them.
     */
    init {
        initView()
        getData()
    }

    /**
     * Grows from 10% to full size around the center over 360 ms.
     */
    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withScale(ScaleConfig.CENTER.scale(0.1f, 1f).duration(360))
            .toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withScale(ScaleConfig.CENTER.scale(1f, 0.1f).duration(360))
            .toShow()
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.layout_pop_send_amnesty_card)
    }

    private fun initView() {
        tvTitle = findViewById<TextView>(R.id.tvTitle)
        tvDesc = findViewById<TextView>(R.id.tvDesc)
        tvEmptyDesc = findViewById(R.id.tvEmptyDesc)
        tvConfirm = findViewById(R.id.tvConfirm)
        recyclerView = findViewById(R.id.recyclerView)
        tvConfirm?.setOnClickListener {
            // With no selection, a non-empty list means the user has not picked yet, so a prompt
            // toast is shown and the popup stays open; an empty list means there is nothing to
            // send, so confirm just closes.
            if (selectUser == null && !mUserData.isNullOrEmpty()) {
                BaseToastUtils.getInstance().showToast("请选择要特赦的人")
                return@setOnClickListener
            }
            if (selectUser == null) {
                dismiss()
            } else {
                sendAmnestyGift()
            }
        }
        initRecyclerView()

    }

    private fun getData() {
        // Skips the request when the host activity is already finishing, since the callbacks would
        // only update a popup that is going away.
        if (context == null || context != null && context.isFinishing) {
            return
        }
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .getGiveGiftInfo(giftId, cid)
            .compose(RxUtil.io_main<BaseResp<AmnestyInfoBean>>())
            .subscribe(object : CommonObserver<BaseResp<AmnestyInfoBean>>() {
                override fun onNext(response: BaseResp<AmnestyInfoBean>) {
                    super.onNext(response)
                    // Checked again because the response arrives asynchronously, after the
                    // activity may have started finishing.
                    if (context != null && (context == null || !context.isFinishing)) {
                        if (response.code == 0 && response.data != null) {
                            // A blank title or message from the server falls back to built-in
                            // text.
                            tvTitle?.text = if (TextUtils.isEmpty(response.data.title)) {
                                "特赦卡"
                            } else {
                                response.data.title
                            }
                            tvDesc?.text = if (TextUtils.isEmpty(response.data.msg)) {
                                "请选择您要使用特赦卡的用户"
                            } else {
                                response.data.msg
                            }
                            // An empty or null list switches to the empty-state text and relabels
                            // confirm; with no rows to tap, selectUser stays null and confirm then
                            // dismisses.
                            if (response.data.list.isNullOrEmpty()) {
                                tvEmptyDesc?.visibility = View.VISIBLE
                                recyclerView?.visibility = View.GONE
                                tvConfirm?.text = "确定"
                            } else {
                                // Replaces any previous rows in place, then redraws the adapter.
                                mUserData.clear()
                                mUserData.addAll(response.data.list)
                                mAdapter?.notifyDataSetChanged()
                                recyclerView?.visibility = View.VISIBLE
                                tvEmptyDesc?.visibility = View.GONE
                            }
                        } else {
                            // Reached on a non-zero code or a missing payload; both show the empty
                            // state, but only a non-zero code raises a toast, which prefers the
                            // server message when it is not empty.
                            tvEmptyDesc?.visibility = View.VISIBLE
                            recyclerView?.visibility = View.GONE
                            tvConfirm?.text = "确定"
                            if (response.code != 0) {
                                val tips = if (!TextUtils.isEmpty(response.message)) response.message else "特赦卡信息加载失败"
                                BaseToastUtils.getInstance().showToast(tips)
                            }
                        }
                    }
                }

                // A failed request shows the same empty state plus a fixed failure toast.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    if (context != null && (context == null || !context.isFinishing)) {
                        BaseToastUtils.getInstance().showToast("特赦卡信息加载失败")
                        tvEmptyDesc?.visibility = View.VISIBLE
                        recyclerView?.visibility = View.GONE
                        tvConfirm?.text = "确定"
                    }
                }

            })
    }

    private fun initRecyclerView() {
        mAdapter = object : CommonAdapter<AmnestyUserBean>(
            context,
            R.layout.layout_pop_amnesty_user_item,
            mUserData
        ) {
            override fun convert(holder: ViewHolder?, t: AmnestyUserBean?, position: Int) {
                if (t == null || holder == null) {
                    return
                }
                holder.setText(R.id.tvUserName, t.name)
                GlideTools.loadImageCenterCrop(
                    this@BaseSendAmnestyCardPop.context, t.avatar,
                    holder.getView<ImageView>(R.id.ivAvatar),
                    true, 1, R.color.room_e5d8d8
                )
                // 0不显示标签,1是踢人特赦卡 2是禁言特赦卡
                holder.setVisible(R.id.tvUserType, t.typeid > 0)
                // typeid 2 gets the mute label and every other value gets the kick label; for 0
                // the text is still set, but the line above hides it.
                holder.setText(R.id.tvUserType, if (2 == t.typeid) "禁言" else "踢人");

                // Elvis binds tighter than ==, so each side compares plain values, and both uid
                // and typeid must match. If the same uid appears once with typeid 1 and once with
                // typeid 2, only the tapped entry is covered. With nothing selected, -1 is
                // compared, so no row matches unless its uid is -1.
                if (selectUser?.uid ?: -1 == t.uid && selectUser?.typeid ?: 0 == t.typeid) {
                    holder.getView<View>(R.id.flAvatarCover).visibility = View.VISIBLE
                } else {
                    holder.getView<View>(R.id.flAvatarCover).visibility = View.INVISIBLE
                }
            }
        }
        mAdapter?.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                // The bound check guards against a stale position; tapping an entry whose string
                // form equals the current selection does nothing, so tapping the selected row
                // keeps it selected rather than clearing it.
                if (position < mUserData.size && selectUser.toString() != mUserData[position].toString()) {
                    selectUser = mUserData[position]
                    mAdapter?.notifyDataSetChanged()
                }
            }

            override fun onItemLongClick(
                view: View,
                holder: RecyclerView.ViewHolder,
                position: Int
            ): Boolean {
                return false
            }
        })
        // Candidates scroll horizontally.
        recyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView?.itemAnimator = DefaultItemAnimator()
        recyclerView?.adapter = mAdapter
    }

    /**
     * Called only from the confirm handler, once selectUser is non-null.
     */
    private fun sendAmnestyGift() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .sendPacketGift(buildMap())
            .compose(RxUtil.io_main<NewSendPacketGiftSuccessBean>())
            .subscribe(object : CommonObserver<NewSendPacketGiftSuccessBean>() {
                override fun onNext(newSendGiftSuccessBean: NewSendPacketGiftSuccessBean) {
                    super.onNext(newSendGiftSuccessBean)
                    // cancelDialog runs on both the success and the error path before the outcome
                    // is handled.
                    CommonDialog.cancelDialog()
                    // An error of 0 posts an event with a fixed tag to the default EventBus and
                    // closes the popup; any other code keeps the popup open and toasts the text
                    // from getErrorMsg.
                    if (newSendGiftSuccessBean.error == 0) {
                        EventBus.getDefault().post(EvenTagBean(5043))
                        dismiss()
                    } else {
                        BaseToastUtils.getInstance().showToast(
                            getErrorMsg(
                                newSendGiftSuccessBean.error,
                                newSendGiftSuccessBean.error_msg
                            )
                        )
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    CommonDialog.cancelDialog()
                    BaseToastUtils.getInstance().showToast("特赦卡赠送失败")
                }
            })
    }

    /**
     * Builds the form for a single, non-anonymous send of this gift.
     */
    private fun buildMap(): HashMap<String, String> {
        val map = HashMap<String, String>()
        map["format"] = "json"
        map["giftid"] = this.giftId.toString()
        map["num"] = "1"
        // The selected user becomes the recipient and its typeid the card type; the -1 and 0
        // fallbacks apply only if selectUser were null, which the confirm handler rules out.
        map["teacherid"] = (selectUser?.uid ?: -1).toString()
        map["anonymous"] = "0"
        map["worth"] = this.giftWorth.toString()
        map["isFreeCard"] = (selectUser?.typeid ?: 0).toString()
        map["cid"] = this.cid.toString()
        return map
    }

    /**
     * Codes -2, 3 and 10 prefer the server message when it is non-empty and use built-in text
     * otherwise; -1, 1, 2 and 9 always use built-in text, and any other code gets the generic
     * send-failure text. For example, error 3 with an empty message returns the built-in text for
     * that code, while error 3 with a message returns the message itself.
     */
    private fun getErrorMsg(error: Int, errorMsg: String): String {
        return when (error) {
            -1 -> {
                "未登录"
            }
            -2 -> {
                if (TextUtils.isEmpty(errorMsg)) "礼物赠送失败" else errorMsg
            }
            1 -> {
                "参数错误"
            }
            2 -> {
                "礼物不存在"
            }
            3 -> {
                if (TextUtils.isEmpty(errorMsg))
                    "不能给自己赠送"
                else
                    errorMsg
            }
            10 -> {
                if (TextUtils.isEmpty(errorMsg))
                    "游戏桌无法使用该礼物"
                else
                    errorMsg
            }
            9 -> {
                "未知错误，请重试"
            }
            else -> {
                "礼物赠送失败"
            }
        }
    }
}
