/*
 * Shows the screen-share requests of room `cid`. It lets the host accept, reject, revoke or stop a
 * share and switch its audio, and it lets a non-host cancel their own queued request. Rows come
 * from the constructor's bean or from later `updataList` calls. Each call refills `mListData`,
 * which the adapter shares, and then reruns `upIsHost` to recompute the cancel-queue button. Row
 * buttons call the network methods, which post `cid` and a uid to `ChatRoomService` and only toast
 * on failure; the list changes only when `updataList` is called again. `isHost` drives both row
 * binding and button visibility.
 */
package com.brarofen.chatroom.pop.wheatapply

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.ui.fragment.BaseAppFragment
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.widget.RoundImageView
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.MikePersonsListBean
import com.brarofen.chatroom.bean.typebean.BaseBean
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.utils.PublicUtils
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory

class RoomScreenShareApplyListFragment(
    var typeid: Int,
    var cid: Int,
    val mikePersonsListBean: MikePersonsListBean?
) : BaseAppFragment() {

    /**
     * Starts false and is set through `upIsHost`; it is saved and restored with the instance
     * state, unlike the list data.
     */
    private var isHost = false
    private var iv_empty: ImageView? = null
    private var fl_cancel_queue: ViewGroup? = null
    private var mRecyclerView: RecyclerView? = null
    private var mAdapter: CommonAdapter<MikePersonsListBean.DataBean>? = null
    /**
     * The adapter holds this same list object, so it is only ever cleared and refilled in place;
     * assigning a new list would leave the adapter showing the old one.
     */
    private val mListData: MutableList<MikePersonsListBean.DataBean> = ArrayList()
    private var mCookieStr: String = ""
    /**
     * Read once per view creation; used only to find the current user's own queued row in
     * `upIsHost`.
     */
    private var mCurrentUid = 0

    /**
     * No-argument form used when the system re-creates the fragment: the bean is null, so the
     * empty image shows until `updataList` runs, while `typeid`, `cid` and `isHost` come back from
     * the saved state in `onCreate`.
     */
    constructor() : this(0, 0, null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Present only on re-creation; each missing key falls back to the value already held.
        savedInstanceState?.let {
            typeid = it.getInt("state_typeid", typeid)
            cid = it.getInt("state_cid", cid)
            isHost = it.getBoolean("state_is_host", isHost)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("state_typeid", typeid)
        outState.putInt("state_cid", cid)
        outState.putBoolean("state_is_host", isHost)
    }

    override fun getContentViewId(): Int {
        return R.layout.fragment_blind_data_list
    }

    override fun initViews() {
        super.initViews()
        mCookieStr = PublicUtils.getSocketCookieStr()
        mCurrentUid =
            MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID)

        iv_empty = rootView.findViewById(R.id.iv_empty)
        fl_cancel_queue = rootView.findViewById(R.id.fl_cancel_queue)
        fl_cancel_queue?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Sends uid 0 with the room id; the button is only shown when the current user has
                // a row in state 1.
                cancelScreenShareApply(0)
            }
        })

        mRecyclerView = rootView.findViewById(R.id.rv_list)
        initRecycleView()

        // A null bean skips `updataList`, so `upIsHost` does not run here and the cancel button
        // keeps the layout's own visibility.
        if (mikePersonsListBean != null) {
            updataList(mikePersonsListBean.data)
        } else {
            iv_empty?.visibility = View.VISIBLE
        }
    }

    private fun initRecycleView() {
        mAdapter = object : CommonAdapter<MikePersonsListBean.DataBean>(
            context,
            R.layout.item_pop_apply_screen_share,
            mListData
        ) {
            override fun convert(
                holder: ViewHolder,
                bean: MikePersonsListBean.DataBean?,
                position: Int
            ) {
                // Rows are numbered from 1, e.g. position 0 shows "1".
                holder.setText(R.id.tvNumber, (position + 1).toString() + "")
                holder.setText(R.id.tvUserName, bean?.nickname)
                GlideTools.loadImageCenterCrop(
                    mContext, bean?.avatar,
                    holder.getView(R.id.ivAvatar) as RoundImageView,
                    1, R.drawable.noavatar, R.drawable.noavatar, R.drawable.noavatar
                )
                GlideTools.loadImageCenterCrop(
                    mContext, bean?.vipicon,
                    holder.getView(R.id.ivLevel) as ImageView,
                    0, 0
                )
                // Only sex 1 gets the boy icon; any other value, or a null bean, gets the girl
                // icon.
                if (bean?.sex == 1) {
                    (holder.getView(R.id.ivUserSex) as ImageView).setImageDrawable(
                        ResUtil.getDrawable(
                            R.drawable.room_ic_user_boy
                        )
                    )
                } else {
                    (holder.getView(R.id.ivUserSex) as ImageView).setImageDrawable(
                        ResUtil.getDrawable(
                            R.drawable.room_ic_user_girl
                        )
                    )
                }

                // Accepted or sharing requests can no longer be accepted or rejected
                if (bean?.state == 2 || bean?.state == 3) {
                    holder.setVisible(R.id.tvAccept, false)
                    holder.setVisible(R.id.tvReject, false)
                } else {
                    // For any other state, e.g. 1, accept and reject are shown only to the host.
                    holder.setVisible(R.id.tvAccept, isHost)
                    holder.setVisible(R.id.tvReject, isHost)
                }

                holder.setVisible(R.id.ivScreenShare, bean?.state == 3)
                // Both views are hidden first because rows are recycled: a row last bound as a
                // state-3 host row would otherwise keep showing them.
                holder.setVisible(R.id.tvScreenShareEnd, false)
                holder.setVisible(R.id.ivVoiceSwitch, false)
                if ((bean?.state == 2 || bean?.state == 3) && isHost) {
                    holder.setVisible(R.id.tvScreenShareEnd, true)
                    holder.setText(R.id.tvScreenShareEnd, "\u53d6\u6d88\u6388\u6743")
                    // Only an ongoing share (state 3) gets the audio switch; mute 1 shows the
                    // closed icon and any other value the open one.
                    if (bean?.state == 3) {
                        holder.setVisible(R.id.ivVoiceSwitch, true)
                        holder.setImageResource(
                            R.id.ivVoiceSwitch,
                            if (bean?.mute == 1) {
                                R.drawable.room_ic_screen_voice_close
                            } else {
                                R.drawable.room_ic_screen_voice_open
                            }
                        )
                    }
                }

                holder.setOnClickListener(R.id.tvAccept) {
                    // A null bean sends uid -1 to the server.
                    agreeScreenShareApply(bean?.uid ?: -1)
                }
                holder.setOnClickListener(R.id.tvReject) {
                    cancelScreenShareApply(bean?.uid ?: -1)
                }

                // Revokes an accepted request, or stops an ongoing share
                holder.setOnClickListener(R.id.tvScreenShareEnd) {
                    // Any state other than 2 or 3 does nothing; the button is hidden for those
                    // rows anyway.
                    if (bean != null && bean.state == 2) {
                        cancelScreenShareApply(bean.uid)
                    } else if (bean != null && bean.state == 3) {
                        closeScreenShare(bean.uid)
                    }
                }
                holder.setOnClickListener(R.id.ivVoiceSwitch) {
                    // Passes `mute == 1` as `currVoiceOpen`, so a row with mute 1 sends 0 and a
                    // row with mute 0 (or a null bean) sends 1.
                    screenShareMute(bean?.uid ?: 0, bean?.mute == 1)
                }
            }
        }
        mRecyclerView?.layoutManager = LinearLayoutManager(context)
        mRecyclerView?.itemAnimator = DefaultItemAnimator()
        // The list does not take part in nested scrolling with its parent.
        mRecyclerView?.isNestedScrollingEnabled = false
        mRecyclerView?.adapter = mAdapter
    }

    /**
     * Replaces all rows with `newList` and scrolls to the top; null just clears the list.
     * Afterwards it toggles the empty image and reruns `upIsHost` with the current flag, which
     * only recomputes the cancel button because the flag is unchanged.
     */
    fun updataList(newList: List<MikePersonsListBean.DataBean>?) {
        if (newList != null) {
            mListData.clear()
            mListData.addAll(newList)
            mAdapter?.notifyDataSetChanged()
            mRecyclerView?.scrollToPosition(0)
        } else {
            mListData.clear()
            mAdapter?.notifyDataSetChanged()
        }

        if (mListData.isEmpty()) {
            iv_empty?.visibility = View.VISIBLE
        } else {
            iv_empty?.visibility = View.GONE
        }

        upIsHost(isHost)
    }

    /**
     * Hosts never see the cancel-queue button. For others it shows only if some row has the
     * current uid with state 1. A change of the flag rebinds the rows so their host controls
     * follow it.
     */
    fun upIsHost(isHost: Boolean) {
        // Rows are rebound only on a real change, because they read `isHost` when bound;
        // `updataList` has already notified the adapter itself.
        val changed = this.isHost != isHost
        this.isHost = isHost
        if (changed) mAdapter?.notifyDataSetChanged()
        if (isHost) {
            fl_cancel_queue?.visibility = View.GONE
        } else {
            var boo = false
            // Any matching row makes the button visible. For example, with current uid 5, a row
            // (uid 5, state 1) shows it, while (uid 5, state 2) alone hides it.
            for (i in mListData) {
                if (i.uid == mCurrentUid && i.state == 1) {
                    boo = true
                }
            }
            fl_cancel_queue?.visibility = if (boo) View.VISIBLE else View.GONE
        }
    }

    /**
     * Accepts the screen share request of [remoteUid].
     */
    fun agreeScreenShareApply(remoteUid: Int) {
        // Each call creates the service anew and composes the request with `RxUtil.io_main` before
        // subscribing; nothing here refreshes the list on success.
        CommonServiceFactory.getInstance()
            .createCommonService(ChatRoomService::class.java)
            .agreeShareScreen(
                cid,
                remoteUid
            )
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseBean>() {
                override fun onNext(dataBean: BaseBean) {
                    super.onNext(dataBean)
                    // A non-zero error shows the server's `error_msg`, or this call's fixed text
                    // when that is empty; error 0 shows nothing.
                    if (dataBean.error != 0) {
                        BaseToastUtils.getInstance().showToast(
                            if (TextUtils.isEmpty(dataBean.error_msg)) "\u7533\u8bf7\u5931\u8d25"
                            else dataBean.error_msg
                        )
                    }
                }

                // A failed request shows a fixed message that is the same in all five network
                // calls.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("\u670d\u52a1\u5f02\u5e38\uff0c\u7a0d\u540e\u518d\u6b21\u5c1d\u8bd5")
                }
            })
    }

    /**
     * Cancels or rejects the screen share request of [remoteUid].
     */
    fun cancelScreenShareApply(remoteUid: Int) {
        // Shared by the row's reject button, revoking an accepted row (state 2) and the non-host
        // cancel button, which passes 0.
        CommonServiceFactory.getInstance()
            .createCommonService(ChatRoomService::class.java)
            .cancelShareScreen(
                cid,
                remoteUid
            )
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseBean>() {
                override fun onNext(dataBean: BaseBean) {
                    super.onNext(dataBean)
                    // Same handling as in accepting: a toast only on a non-zero error, with its
                    // own fallback text.
                    if (dataBean.error != 0) {
                        BaseToastUtils.getInstance().showToast(
                            if (TextUtils.isEmpty(dataBean.error_msg)) "\u53d6\u6d88\u7533\u8bf7\u5931\u8d25"
                            else dataBean.error_msg
                        )
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("\u670d\u52a1\u5f02\u5e38\uff0c\u7a0d\u540e\u518d\u6b21\u5c1d\u8bd5")
                }
            })
    }

    /**
     * Starts screen sharing in the current room.
     */
    fun startScreenShare() {
        // Sends only the room id, with no uid.
        CommonServiceFactory.getInstance()
            .createCommonService(ChatRoomService::class.java)
            .openShareScreen(
                cid
            )
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseBean>() {
                override fun onNext(dataBean: BaseBean) {
                    super.onNext(dataBean)
                    if (dataBean.error != 0) {
                        BaseToastUtils.getInstance().showToast(
                            if (TextUtils.isEmpty(dataBean.error_msg)) "\u5f00\u542f\u5171\u4eab\u5931\u8d25"
                            else dataBean.error_msg
                        )
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("\u670d\u52a1\u5f02\u5e38\uff0c\u7a0d\u540e\u518d\u6b21\u5c1d\u8bd5")
                }
            })
    }

    /**
     * Stops the screen share of [remoteUid].
     */
    fun closeScreenShare(remoteUid: Int) {
        // Used by the end button for rows in state 3.
        CommonServiceFactory.getInstance()
            .createCommonService(ChatRoomService::class.java)
            .closeShareScreen(
                cid,
                remoteUid
            )
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseBean>() {
                override fun onNext(dataBean: BaseBean) {
                    super.onNext(dataBean)
                    if (dataBean.error != 0) {
                        BaseToastUtils.getInstance().showToast(
                            if (TextUtils.isEmpty(dataBean.error_msg)) "\u7ed3\u675f\u5171\u4eab\u5931\u8d25"
                            else dataBean.error_msg
                        )
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("\u670d\u52a1\u5f02\u5e38\uff0c\u7a0d\u540e\u518d\u6b21\u5c1d\u8bd5")
                }
            })
    }

    /**
     * Toggles the shared screen's audio of [remoteUid].
     */
    fun screenShareMute(remoteUid: Int, currVoiceOpen: Boolean) {
        // The value sent is the reverse of the flag: true sends 0 and false sends 1.
        CommonServiceFactory.getInstance()
            .createCommonService(ChatRoomService::class.java)
            .shareScreenMute(
                cid,
                remoteUid,
                if (currVoiceOpen) {
                    0
                } else {
                    1
                }
            )
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseBean>() {
                override fun onNext(dataBean: BaseBean) {
                    super.onNext(dataBean)
                    // Same failure handling as the other calls, with this call's own fallback text
                    // when `error_msg` is empty.
                    if (dataBean.error != 0) {
                        BaseToastUtils.getInstance().showToast(
                            if (TextUtils.isEmpty(dataBean.error_msg)) "\u64cd\u4f5c\u5931\u8d25"
                            else dataBean.error_msg
                        )
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("\u670d\u52a1\u5f02\u5e38\uff0c\u7a0d\u540e\u518d\u6b21\u5c1d\u8bd5")
                }
            })
    }
}
