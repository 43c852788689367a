/*
 * Shows a refreshable list of people to play with, and lets the user follow or unfollow each one,
 * open their profile, start a private chat, or join the hall or team they are in. On setup, the
 * fragment reads the UI variant flag, builds the row adapter over the shared mList, and requests
 * the list. Each network reply runs on the main thread and first checks that the host activity is
 * still alive. The list reply replaces mList and redraws every row. Follow and unfollow replies
 * change only the rows whose uid matches. Joining a team shows a blocking dialog, calls the join
 * request, and then opens the chat room whether that request succeeds or fails. Every click on a
 * row reports one action string through addReport.
 */
package com.brarofen.nim.ui.friend

import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.flyco.roundview.RoundLinearLayout
import com.flyco.roundview.RoundTextView
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.nim.R
import com.brarofen.nim.bean.CancelFollowResp
import com.brarofen.yuewan.entity.ErrorMsgBean
import com.brarofen.nim.databinding.FragmentTogetherPlayBinding
import com.brarofen.nim.service.BrarofenImService
import com.brarofen.nim.ui.data.model.TogetherPlayData
import com.brarofen.nim.ui.data.model.TogetherPlayResp
import com.brarofen.nim.utils.ARouterUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.HashMap

/**
 * 一起玩
 */
class TogetherPlayFragment : BaseBindingFragment<FragmentTogetherPlayBinding>() {
    /**
     * The variant flag is read once in setUpView. It picks the row layout, the list's top padding
     * and the sex and status badge colours. It must be set before initRecyclerView, because the
     * adapter picks its layout when it is built.
     */
    var isTxc = false

    /**
     * The same list instance is handed to the adapter. Responses therefore change it in place and
     * then notify the adapter, and they never assign a new list.
     */
    private var mList: ArrayList<TogetherPlayData> = arrayListOf()
    private var mAdapter: CommonAdapter<TogetherPlayData>? = null


    /**
     * The order matters here. The flag is set first, then the adapter is built over the empty
     * mList, and then the fetch fills mList and notifies the adapter already attached to the view.
     */
    override fun setUpView() {
        isTxc = PlatformUtil.isUseTxcUI()
        // The list gets 4dp of top padding in the variant UI and none otherwise.
        binding.rvRoomList.setPadding(0, DimensionUtil.dp2px(if (isTxc) 4f else 0f), 0, 0)

        initRecyclerView()
        getPlayedListData()
    }

    /**
     * A pull-to-refresh fetches the whole list again through the same path as the first load.
     * There is no paging, so each refresh replaces all rows.
     */
    override fun setUpListener() {
        binding.smartRefresh.setOnRefreshListener {
            getPlayedListData()
        }
    }


    /**
     * The request is made on the io scheduler and observed on the main thread. Both callbacks end
     * the refresh animation, so the pull indicator never stays stuck.
     */
    private fun getPlayedListData() {
        CommonServiceFactory.getInstance().createService(BrarofenImService::class.java)
            .getTogetherPlayList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<TogetherPlayResp?>() {
                override fun onNext(response: TogetherPlayResp) {
                    super.onNext(response)
                    // A reply can arrive after the user has left the screen. In that case the
                    // binding and adapter are not touched.
                    if (activity == null || activity!!.isDestroyed || activity!!.isFinishing) {
                        return
                    }
                    // The list is cleared before it is filled, so a refresh replaces the rows
                    // instead of adding to them. A null or empty data field leaves the list empty.
                    mList.clear()
                    if (response.data != null && response.data.isNotEmpty()) {
                        mList.addAll(response.data)
                    }
                    // The empty view shows exactly when the list has no rows after the reply.
                    binding.emptyStatusView.visibility = if (mList.size <= 0) View.VISIBLE else View.GONE

                    mAdapter?.notifyDataSetChanged()

                    // Both finish calls are made, which stops whichever indicator, refresh or load
                    // more, is running.
                    binding.smartRefresh.finishRefresh()
                    binding.smartRefresh.finishLoadMore() //加载完成
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    if (activity == null || activity!!.isDestroyed || activity!!.isFinishing) {
                        return
                    }
                    // On error the previous rows are kept. The empty view appears only if nothing
                    // was loaded before.
                    binding.emptyStatusView.visibility = if (mList.size <= 0) View.VISIBLE else View.GONE

                    binding.smartRefresh.finishRefresh()
                    binding.smartRefresh.finishLoadMore() //加载完成
                }
            })
    }

    private fun initRecyclerView() {
        // Row binder. The layout is chosen from isTxc, and the adapter reads mList directly, so
        // every change to that list needs a notify call.
        mAdapter =
            object : CommonAdapter<TogetherPlayData>(
                context, if (isTxc)
                    com.brarofen.nim.R.layout.item_together_play_txc
                else
                    com.brarofen.nim.R.layout.item_together_play, mList
            ) {
                override fun convert(
                    holder: ViewHolder,
                    item: TogetherPlayData?,
                    position: Int
                ) {
                    // A null item leaves the recycled row exactly as it was last bound.
                    if (item == null) {
                        return
                    }
                    //头像
                    GlideTools.loadImageCenterCrop(
                        context, item.avatar,
                        holder.getView(R.id.ivAvatar) as ImageView,
                        1, com.brarofen.android.R.color.base_transparent,
                        com.brarofen.android.R.drawable.con_ic_wheat_placeholer, com.brarofen.android.R.drawable.con_ic_wheat_placeholer
                    )
                    //游戏icon
                    GlideTools.loadImageCenterCrop(
                        context, item.game_icon,
                        holder.getView(R.id.ivGameIcon) as ImageView,
                        1, com.brarofen.android.R.color.base_f2f2f2
                    )
                    //名称
                    holder.setText(R.id.tvName, item.nickname)
                    //是否关注
                    holder.setText(R.id.tvAttentionStatus, if (item.follow) "已关注" else "关注")
                    (holder.getView(R.id.tvAttentionStatus) as RoundTextView).delegate
                        .setStrokeColor(
                            ResUtil.getColor(
                                if (item.follow) com.brarofen.nim.R.color.nim_bg_999999 else com.brarofen.nim.R.color.nim_bg_ff6691
                            )
                        )
                    (holder.getView(R.id.tvAttentionStatus) as RoundTextView).setTextColor(
                        ResUtil.getColor(
                            if (item.follow) com.brarofen.nim.R.color.nim_bg_999999 else com.brarofen.nim.R.color.nim_bg_ff6691
                        )
                    )
                    //性别
                    val isMale: Boolean = item.sex == 1
                    // Only sex == 1 counts as male. Any other value, 0 included, shows the girl
                    // icon and the female badge colour.
                    holder.setImageResource(
                        R.id.ivSex,
                        if (isMale) R.drawable.nim_ic_txc_sex_boy else R.drawable.nim_ic_txc_sex_girl
                    )
                    //年龄
                    holder.setText(R.id.tvAge, item.age.toString())

                    // The two UI variants use different colours for the sex badge and for the
                    // online status badge. In both variants, an offline user gets the same grey.
                    if (isTxc) {
                        (holder.getView(R.id.llSex) as RoundLinearLayout).delegate.backgroundColor =
                            ResUtil.getColor(
                                if (isMale) com.brarofen.nim.R.color.nim_bg_3aacff else com.brarofen.nim.R.color.nim_bg_ff74b5
                            )
                        (holder.getView(R.id.tvShowType) as RoundTextView).delegate.backgroundColor =
                            ResUtil.getColor(
                                if (item.im_online) com.brarofen.nim.R.color.nim_bg_ff9114 else com.brarofen.nim.R.color.nim_bg_cecece
                            )
                    } else {
                        (holder.getView(R.id.llSex) as RoundLinearLayout).delegate.backgroundColor =
                            ResUtil.getColor(
                                if (isMale) com.brarofen.nim.R.color.nim_bg_27b5fe else com.brarofen.nim.R.color.nim_bg_ff94ab
                            )
                        (holder.getView(R.id.tvShowType) as RoundTextView).delegate.backgroundColor =
                            ResUtil.getColor(
                                if (item.im_online) com.brarofen.nim.R.color.nim_bg_ff6691 else com.brarofen.nim.R.color.nim_bg_cecece
                            )
                    }
                    //描述
                    holder.setText(R.id.tvLaterPlay, item.desc)
                    //在线状态
                    holder.setText(R.id.tvShowType, item.show_type_str)
                    // The dot is set visible first because rows are recycled. Only the fallback
                    // branch below can hide it again, and it does so when the user is offline.
                    holder.setVisible(R.id.viewCircle, true)
                    // show_type 1 or 3 shows the hall block with the room title, and 2 shows the
                    // team block with its member strip. Any other value hides the game icon, both
                    // blocks and the join button. For example, show_type 3 shows "加入大厅" (join
                    // hall) with the chatroom title.
                    when (item.show_type) {
                        //大厅
                        3, 1 -> {
                            holder.setVisible(R.id.ivGameIcon, true)
                            holder.setVisible(R.id.groupRoomView, true)
                            holder.setVisible(R.id.groupTeamView, false)
                            holder.setVisible(R.id.tvJoinRoomOrTeam, true)
                            holder.setText(R.id.tvJoinRoomOrTeam, "加入大厅")

                            // A missing chatroom shows an empty title, not the text "null".
                            holder.setText(R.id.tvRoomInfo, item.chatroom?.title ?: "")
                        }
                        //车队
                        2 -> {
                            holder.setVisible(R.id.ivGameIcon, true)
                            holder.setVisible(R.id.groupRoomView, false)
                            holder.setVisible(R.id.groupTeamView, true)
                            holder.setVisible(R.id.tvJoinRoomOrTeam, true)
                            holder.setText(R.id.tvJoinRoomOrTeam, "加入车队")

                            // The count is the full avatar list size, while the strip shows at
                            // most five avatars. For example, 8 avatars show "8人" (8 people) next
                            // to five faces and the add cell. A null list shows "0人".
                            holder.setText(
                                R.id.tvTeamNum,
                                "${if (item.user_avatars == null || item.user_avatars.isEmpty()) {
                                    0
                                } else {
                                    item.user_avatars.size
                                }}人"
                            )
                            // A new adapter is built for the inner strip every time this row is
                            // bound.
                            initTeamUserRecyclerView(item, holder.getView(R.id.recyclerViewTeamUser))
                        }
                        else -> {
                            holder.setVisible(R.id.ivGameIcon, false)
                            holder.setVisible(R.id.groupRoomView, false)
                            holder.setVisible(R.id.groupTeamView, false)

                            // In the fallback case, the dot stays visible only when im_online is
                            // true.
                            holder.setVisible(R.id.viewCircle, if (item.im_online) true else false)
                            holder.setVisible(R.id.tvJoinRoomOrTeam, false)
                        }
                    }

                    /**
                     * 头像
                     */
                    holder.setOnClickListener(R.id.cvAvatar, object : NoDoubleClickListener() {
                        // The report is sent even when uid is 0. The profile is opened only for a
                        // non-zero uid.
                        override fun onNoDoubleClick(view: View?) {
                            addReport("homepage")
                            if (item.uid != 0) {
                                ARouterUtil.navigationCommonUserCenterService()?.startUserCenterActivity(item.uid)
                            }
                        }
                    })

                    /**
                     * 关注
                     */
                    holder.setOnClickListener(
                        R.id.tvAttentionStatus,
                        object : NoDoubleClickListener() {
                            override fun onNoDoubleClick(view: View?) {
                                // The follow state of the row is read at click time from the item
                                // bound to the row. That is why the toggle follows whatever the
                                // last reply wrote into the item.
                                if (activity == null || activity!!.isDestroyed || activity!!.isFinishing) {
                                    return
                                }
                                if (item.follow) {
                                    addReport("unfollow")
                                    // The position is the one captured when this row was bound.
                                    // The follow callbacks update the rows in mList with this uid.
                                    cancelFollow(item.uid.toString(), position)
                                } else {
                                    addReport("follow")
                                    // The uid is passed as a string. The reply handlers compare it
                                    // against every row's uid turned into a string.
                                    actionFollow(item.uid.toString(), position)
                                }
                            }
                        })

                    /**
                     * 私聊
                     */
                    holder.setOnClickListener(
                        R.id.ivChatIcon, object : NoDoubleClickListener() {
                            // This opens a private chat with the row's uid, passed as a string,
                            // with false as the first argument. No activity check is made here.
                            override fun onNoDoubleClick(view: View) {
                                addReport("im")
                                ARouterUtil.navigationImService()?.startP2PMessageActivity(false, item.uid.toString())
                            }
                        })

                    /**
                     * 加入大厅或车队
                     */
                    holder.setOnClickListener(
                        R.id.tvJoinRoomOrTeam, object : NoDoubleClickListener() {
                            override fun onNoDoubleClick(view: View) {
                                // Both the team path and the hall path read chatroom.type_id and
                                // chatroom.channel_name. A row without a chatroom therefore does
                                // nothing when clicked.
                                if (activity == null || activity!!.isDestroyed || activity!!.isFinishing
                                    || item.chatroom == null
                                ) {
                                    return
                                }
                                // Only a team with a positive fid goes through the join request. A
                                // show_type 2 row with fid 0 falls through and opens the room
                                // directly, the same way a hall does.
                                if (item.show_type == 2 && item.fid > 0) {
                                    addReport("join_fle")
                                    joinTeamFleet(item, 1)
                                    return
                                }
                                addReport("enter_room")
                                // A hall is opened with entrance value 1, the same value the team
                                // path passes to joinTeamFleet.
                                ARouterUtil.goChatRoom(
                                    context,
                                    item.chatroom.type_id,
                                    item.chatroom.channel_name,
                                    1
                                )
                            }
                        })
                }
            }

        // A vertical linear layout is used for the outer list.
        binding.rvRoomList.layoutManager =
            LinearLayoutManager(context)
        binding.rvRoomList.itemAnimator = DefaultItemAnimator()
        // Nested scrolling is turned off, so the list does not take part in nested scrolling with
        // parent views that use it.
        binding.rvRoomList.isNestedScrollingEnabled = false
        binding.rvRoomList.adapter = mAdapter
    }

    /**
     * 关注
     */
    fun actionFollow(sessionId: String, position: Int) {
        // This sends the follow request and checks the reply on the main thread. An error value of
        // 0 counts as success, and any other value is shown as a failure toast.
        CommonServiceFactory.getInstance().createService(BrarofenImService::class.java)
            .add_Attention(sessionId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<ErrorMsgBean?>() {
                override fun onNext(errorBean: ErrorMsgBean) {
                    super.onNext(errorBean)
                    // On a non-zero error, the server's error_msg is shown if present. Otherwise
                    // the default failure text "关注失败" (follow failed) is shown.
                    if (errorBean.error == 0) {
                        BaseToastUtils.getInstance().showToast("关注成功")
                        // Every row whose uid matches is marked as followed and redrawn on its
                        // own. The same user can appear more than once, and every copy changes.
                        mList.forEachIndexed { i, data ->
                            if (data.uid.toString() == sessionId) {
                                data.follow = true
                                mAdapter?.notifyItemChanged(i)
                            }
                        }
                    } else {
                        // TextUtils.isEmpty treats both null and "" as empty, so either case shows
                        // the default text.
                        BaseToastUtils.getInstance()
                            .showToast(if (TextUtils.isEmpty(errorBean.error_msg)) "关注失败" else errorBean.error_msg)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // A network or parse error does not change the rows. Only the failure toast is
                    // shown.
                    BaseToastUtils.getInstance().showToast("关注失败")
                }
            })
    }

    /**
     * 取消关注
     */
    fun cancelFollow(sessionId: String, position: Int) {
        // This mirrors actionFollow, but success needs both code == 0 and a non-null data field. A
        // code of 0 with no data is treated as a failure.
        CommonServiceFactory.getInstance().createService(BrarofenImService::class.java)
            .cancelAttention(sessionId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<BaseResp<CancelFollowResp>?>() {
                override fun onNext(errorBean: BaseResp<CancelFollowResp>) {
                    super.onNext(errorBean)
                    if (errorBean.code == 0 && errorBean.data != null) {
                        BaseToastUtils.getInstance()
                            .showToast("取消关注成功")
                        // Every row whose uid matches is marked not followed and redrawn, so the
                        // button goes back to the "关注" (follow) style.
                        mList.forEachIndexed { i, data ->
                            if (data.uid.toString() == sessionId) {
                                data.follow = false
                                mAdapter?.notifyItemChanged(i)
                            }
                        }
                    } else {
                        // The failure toast prefers the server's message and falls back to the
                        // default text when it is null or empty.
                        BaseToastUtils.getInstance()
                            .showToast(
                                if (TextUtils.isEmpty(errorBean.message)) "取消关注失败" else errorBean.message
                            )
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("取消关注失败")
                }
            })
    }

    /**
     * This builds the horizontal strip of team members for a show_type 2 row. It shows at most
     * five avatars, followed by an add cell.
     */
    private fun initTeamUserRecyclerView(item: TogetherPlayData, recyclerViewTeamUser: RecyclerView) {
        //加一个加号
        var avatars: ArrayList<String> = arrayListOf()
        avatars.clear()
        if (item.user_avatars != null && item.user_avatars.isNotEmpty()) {
            // The list is capped at the first five avatars. For example, 8 avatars give indexes 0
            // to 4 plus "add", which makes 6 cells. 3 avatars give 4 cells.
            if (item.user_avatars.size <= 5) {
                avatars.addAll(item.user_avatars)
            } else {
                avatars.addAll(item.user_avatars.subList(0, 5))
            }
        }
        // This marker string is appended last. The convert method below matches it by value, so it
        // always becomes the add icon and not an image load.
        avatars.add("add")

        //绑定适配器
        val adapter: CommonAdapter<String> =
            object : CommonAdapter<String>(context,
                com.brarofen.nim.R.layout.item_together_play_team_user_txc, avatars
            ) {
                override fun convert(
                    holder: ViewHolder,
                    item: String,
                    position: Int
                ) {
                    // The marker gets the local add drawable. Every other string is loaded as an
                    // image URL with the placeholder drawables.
                    if (item == "add") {
                        holder.setImageResource(R.id.ivAvatar, com.brarofen.nim.R.drawable.nim_ic_team_add_txc)
                    } else {
                        GlideTools.loadImageCenterCrop(
                            context, item,
                            holder.getView(R.id.ivAvatar) as ImageView,
                            1, com.brarofen.android.R.color.base_transparent,
                            com.brarofen.android.R.drawable.con_ic_wheat_placeholer, com.brarofen.android.R.drawable.con_ic_wheat_placeholer
                        )
                    }
                }
            }

        // The strip scrolls horizontally and is not reversed, so the avatars run left to right
        // with the add cell last.
        recyclerViewTeamUser.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerViewTeamUser.itemAnimator = DefaultItemAnimator()
        recyclerViewTeamUser.isNestedScrollingEnabled = false
        recyclerViewTeamUser.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * 加入车队
     */
    fun joinTeamFleet(item: TogetherPlayData, entranceType: Int) {
        // Without a chatroom there is no room to open afterwards, so the method returns before the
        // dialog is shown or the request is made.
        if (item.chatroom == null) {
            return
        }
        // The dialog is shown only if one is not already visible, so repeated clicks do not stack
        // dialogs.
        if (!CommonDialog.isOnShowing()) {
            CommonDialog.show(activity, "", false, null)
        }
        // The join request sends the row's cid, fid, fleet_num and token, together with the
        // entrance type.
        CommonServiceFactory.getInstance().createService(BrarofenImService::class.java)
            .addTeamInPop(item.cid, item.fid, item.fleet_num, item.token, entranceType)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<ErrorMsgBean?>() {
                // On success the dialog is dismissed and the row's chat room is opened with the
                // same entrance type. The content of the reply is not checked.
                override fun onNext(errorMsgBean: ErrorMsgBean) {
                    super.onNext(errorMsgBean)
                    if (activity == null || activity!!.isDestroyed || activity!!.isFinishing) {
                        return
                    }
                    CommonDialog.cancelDialog()
                    ARouterUtil.goChatRoom(
                        activity,
                        item.chatroom.type_id,
                        item.chatroom.channel_name,
                        entranceType
                    )
                }

                // On error the same steps run as on success: the dialog is dismissed and the chat
                // room is still opened.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    if (activity == null || activity!!.isDestroyed || activity!!.isFinishing) {
                        return
                    }
                    CommonDialog.cancelDialog()
                    ARouterUtil.goChatRoom(
                        activity,
                        item.chatroom.type_id,
                        item.chatroom.channel_name,
                        entranceType
                    )
                }
            })
    }

    /**埋点*/
    fun addReport(action: String) {
        // A reporting failure is caught and only printed, so the click handler that calls this
        // still finishes its navigation or request.
        try {
            val map = HashMap<String, String>()
            // Each report is a map with a single action key holding one of the strings the click
            // handlers pass in.
            map["action"] = action
            ReportEvenUtils.reportEven(map)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun observeState() {}
}
