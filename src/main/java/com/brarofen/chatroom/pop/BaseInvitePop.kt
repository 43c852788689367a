/*
 * Shows a bottom sheet listing up to four users who can be invited, then sends an invite for the
 * row whose button is tapped. The constructor sets up the list and starts the list request at
 * once. The sheet appears only when that request succeeds, so a failed load shows a toast and
 * never opens it. type picks one of two flows: 1 loads and sends invite-backs keyed by cid, and
 * any other value loads and sends regular invites using both fleetId and cid. Each successful
 * invite updates only the tapped row's bean and redraws that row.
 */
package com.brarofen.chatroom.pop

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.ProgressBar
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.BaseListBean1
import com.brarofen.group.bean.ErrorMsgBean
import com.brarofen.chatroom.bean.PopInviteBean
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory

import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

/**
 * type 1 selects the invite-back requests; the default 0 and any other value select the regular
 * invite requests.
 */
class BaseInvitePop(context: Context, val cid: Int, val fleetId: Int, val type: Int = 0) :
    BasePopupWindow(context) {
    private lateinit var pbLoading: ProgressBar
    private lateinit var llDataEmpty: View
    private lateinit var tvEmptyDesc: TextView
    private lateinit var rvInvite: RecyclerView
    private var adapter: InviteItemAdapter? = null

    /**
     * initViews must run before initData, because the response handler writes to the lateinit
     * views and the adapter created there.
     */
    init {
        setPopupGravity(Gravity.BOTTOM)
        initViews()
        initData()
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.pop_invite_layout)
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.FROM_BOTTOM.duration(250)).toShow()
    }

    override fun onCreateDismissAnimation(): Animation =
        AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.TO_BOTTOM.duration(250)).toShow()

    private fun initViews() {
        rvInvite = findViewById(R.id.rvInvite)
        pbLoading = findViewById(R.id.pb_lading
        )
        llDataEmpty = findViewById(R.id.ll_data_empty)
        tvEmptyDesc = findViewById(R.id.tvEmptyDesc)
        adapter = InviteItemAdapter()
        rvInvite.adapter = adapter
        // Scrolling is turned off, so only rows that fit in the layout can be seen; initData caps
        // the list at four rows.
        rvInvite.layoutManager =
            object : LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
        // Only btn_invite is registered, so the child-click listener below fires for that button
        // alone.
        adapter?.addChildClickViewIds(R.id.btn_invite)
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.btn_invite) {
                val bean = adapter.data[position] as PopInviteBean
                // Kotlin binds && tighter than ||, so this skips a row with uid 0, or, in
                // invite-back mode only, a row already marked isInvite = 1; a regular-invite row
                // with a nonzero uid is never skipped here.
                if (bean.uid == 0 || 1 == type && 1 == bean.isInvite) return@setOnItemChildClickListener
                actionInvite(bean.uid, position)
            }

        }
    }

    /**
     * itemPos is the adapter position taken at tap time, and it indexes adapter.data again when
     * the response arrives.
     */
    private fun actionInvite(uid: Int, itemPos: Int) {
        // The blocking dialog opened here is closed in every onNext and onError branch of both
        // requests.
        CommonDialog.show(context, "", false, null)
        if (1 == type) {
            CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
                .sendFleetInviteBack(cid, uid).compose(RxUtil.io_main())
                .subscribe(object : CommonObserver<ErrorMsgBean>() {
                    override fun onNext(response: ErrorMsgBean) {
                        super.onNext(response)
                        // error 0 means success: the row gets isInvite = 1, which the click guard
                        // then treats as already invited. The toast shows the server message in
                        // every case, with a fallback text when it is null.
                        if (response.error == 0) {
                            adapter?.let {
                                (it.data[itemPos] as PopInviteBean).isInvite = 1
                                adapter?.notifyItemChanged(itemPos)
                            }
                        }
                        BaseToastUtils.getInstance().showToast(response.error_msg ?: "邀回失败")
                        CommonDialog.cancelDialog()
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        BaseToastUtils.getInstance().showToast("邀回失败")
                        CommonDialog.cancelDialog()
                    }
                })
        } else {
            CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
                .actionInvite(fleetId, cid, uid).compose(RxUtil.io_main())
                .subscribe(object : CommonObserver<BaseListBean1<*>>() {
                    override fun onNext(response: BaseListBean1<*>) {
                        super.onNext(response)
                        // On success the row's isCanClickInviteBtn is cleared and the row is
                        // rebound; the toast again uses the server message or a fallback.
                        if (response.isOk) {
                            adapter?.let {
                                (it.data[itemPos] as PopInviteBean).isCanClickInviteBtn = false
                                adapter?.notifyItemChanged(itemPos)
                            }
                        }
                        BaseToastUtils.getInstance()
                            .showToast(response.error_msg ?: "用户已经在其它车队了")
                        CommonDialog.cancelDialog()
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        BaseToastUtils.getInstance().showToast("用户已经在其它车队了")
                        CommonDialog.cancelDialog()
                    }
                })
        }
    }

    private fun initData() {
        (if (1 == type) {
            CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
                .getFleetInviteBackUserList(cid)
        } else {
            CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
                .obtainInviteList(cid, fleetId)
        }).compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseListBean1<PopInviteBean>>() {
                override fun onNext(response: BaseListBean1<PopInviteBean>) {
                    super.onNext(response)
                    pbLoading.visibility = View.GONE
                    if (response.isOk) {
                        // For example, 7 returned users give 4 rows. Null or empty data shows the
                        // empty view instead, and its text is replaced only in invite-back mode.
                        if (!response.data.isNullOrEmpty()) {
                            rvInvite.visibility = View.VISIBLE
                            adapter?.setNewInstance(
                                response.data.take(4).toMutableList()
                            )
                        } else {
                            llDataEmpty.visibility = View.VISIBLE
                            if (1 == type) {
                                tvEmptyDesc.text = "空空如也~"
                            }
                        }
                        // The sheet is shown only here, after a successful response, whether the
                        // list was empty or not.
                        if (!isShowing) {
                            showPopupWindow()
                        }
                    } else {
                        BaseToastUtils.getInstance()
                            .showToast(if (response.error_msg.isNullOrEmpty()) "邀请列表获取失败" else response.error_msg)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    pbLoading.visibility = View.GONE
                    BaseToastUtils.getInstance().showToast("邀请列表获取失败")
                }
            })
    }

    /**
     * After dismissal the popup removes itself as an observer of a lifecycle-owning context, and
     * only then calls onDestroy.
     */
    override fun onDismiss() {
        super.onDismiss()
        if (context is LifecycleOwner) {
            (context as LifecycleOwner).lifecycle.removeObserver(this)
        }
        onDestroy()
    }
}
