/*
 * Shows a refreshable list of game friends followed by recommended users, fetched from the IM
 * service and flattened into typed rows for WolfFriendsAdapter. The fragment owns mList and
 * registers it with the adapter once, in initRecyclerView, so each later fetch only rewrites mList
 * and calls notifyDataSetChanged. Data loads on setup, on every resume and on pull-to-refresh, and
 * each successful response replaces the whole list. Row clicks either open a one-to-one chat or,
 * for a user whose room number parses to a positive id, join that room through the chat-room
 * service.
 */
package com.brarofen.nim.ui.friend

import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.AppUtil
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonservice.chartroom.bean.JoinGameBean
import com.brarofen.nim.R
import com.brarofen.nim.bean.CocosRoomBean
import com.brarofen.nim.databinding.FragmentWolfFriendBinding
import com.brarofen.nim.service.BrarofenImService
import com.brarofen.nim.ui.data.model.WolfFriendFriendUser
import com.brarofen.nim.ui.data.model.WolfFriendPlayItemResp
import com.brarofen.nim.ui.data.model.WolfFriendUsersBean
import com.brarofen.nim.utils.ARouterUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.HashMap

class WolfFriendFragment : BaseBindingFragment<FragmentWolfFriendBinding>() {

    /**
     * Lateinit and assigned in setUpView, so setUpView must run before initRecyclerView or
     * setUpListener touch it.
     */
    private lateinit var adapter: WolfFriendsAdapter
    /**
     * Row types are 0 for the no-friends placeholder, 1 for a friend, 2 for the recommendation
     * title and 3 for a recommended user.
     */
    private val mList = ArrayList<WolfFriendPlayItemResp>()
    override fun setUpView() {
        adapter = WolfFriendsAdapter()
        initRecyclerView()
        getRoomListData()
    }

    /**
     * Refetches on each resume so the list matches the server whenever the fragment returns to the
     * foreground.
     */
    override fun onResume() {
        super.onResume()
        getRoomListData()
    }

    override fun observeState() {
    }

    override fun setUpListener() {
        binding.smartRefresh.setOnRefreshListener {
            getRoomListData()
        }
        // getItemOrNull yields null for a position outside the list, and the type check then
        // ignores the click.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.getItemOrNull(position)
            if (item is WolfFriendPlayItemResp) {
                when (view.id) {
                    // The avatar, the whole row and the chat icon all open a peer-to-peer chat
                    // keyed by the user's id as a string.
                    R.id.cd_friend_header, R.id.itemRoot ,R.id.ivChatIcon-> {
                        addReport("chat")
                        val iIMService = ARouterUtil.navigationImService()
                        iIMService?.startP2PMessageActivity(false,item.data.userId.toString())
                    }
                    R.id.tv_table_type_des, R.id.flFollowRoom -> {
                        // Without an attached activity there is nothing to launch from, so the
                        // click is dropped.
                        val activity = activity ?: return@setOnItemChildClickListener
                        var roomId = -1
                        try {
                            // roomNum is a string: null gives -1, and a non-numeric value such as
                            // "abc" throws, is caught and also leaves -1.
                            roomId = item.data.roomNum?.toInt() ?: -1
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // Only a positive id joins; 0 or -1 fall through with no feedback.
                        if (roomId > 0) {
                            addReport("followRoom")
                            // The join path depends on AppUtil.isNewJoinGame, and both paths tag
                            // the entry with entrance type 44.
                            if (AppUtil.isNewJoinGame()) {
                                ARouterUtil.navigationChatRoomService()?.joinGame(activity, JoinGameBean.configGameEntryParamsByFid(roomId).entranceType(44))
                            } else {
                                val cocosRoomBean = CocosRoomBean(roomId, -1, 0, -1, "")
                                cocosRoomBean.entrance_type = 44
                                ARouterUtil.navigationChatRoomService()
                                    ?.onGameInfoCheck(activity, GsonUtil.toJson(cocosRoomBean), null, -1, true)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The request runs on the IO scheduler and results arrive on the main thread, where the views
     * can be updated.
     */
    private fun getRoomListData() {
        val roomService = CommonServiceFactory.getInstance().createService(BrarofenImService::class.java)
        roomService.gameFriendUsers()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<WolfFriendUsersBean>() {
                override fun onNext(response: WolfFriendUsersBean) {
                    super.onNext(response)
                    activity?.let {
                        // A response that arrives after the host activity starts finishing is
                        // ignored.
                        if (it.isDestroyed || it.isFinishing) return
                        // A null data payload leaves mList untouched, so the previous rows stay on
                        // screen.
                        response.data?.let { rd ->
                            this@WolfFriendFragment.mList.clear()
                            if (rd.friendUsers.isNotEmpty()) {
                                val size = rd.friendUsers.size
                                for (index in 0 until size) {
                                    val item = WolfFriendPlayItemResp(1, rd.friendUsers[index])
                                    this@WolfFriendFragment.mList.add(item)
                                }
                            } else {
                                // With no friends, a single type-0 placeholder row takes their
                                // place, so any non-null response leaves at least one row.
                                this@WolfFriendFragment.mList.add(WolfFriendPlayItemResp(0, WolfFriendFriendUser()))
                            }
                            rd.recommendUsers?.let { ru ->
                                if (ru.isNotEmpty()) {
                                    // The type-2 title is added only when there is at least one
                                    // recommendation; for example, 2 friends and 3 recommendations
                                    // give types [1,1,2,3,3].
                                    this@WolfFriendFragment.mList.add(WolfFriendPlayItemResp(2, WolfFriendFriendUser()))
                                    val size = ru.size
                                    for (index in 0 until size) {
                                        val item = WolfFriendPlayItemResp(3, ru[index])
                                        this@WolfFriendFragment.mList.add(item)
                                    }
                                }
                            }
                        }
                        // Because of the placeholder row, the empty view shows only while mList is
                        // still empty, for example when no response so far has carried data.
                        binding.emptyStatusView.visibility = if (mList.size > 0) View.GONE else View.VISIBLE
                        adapter.notifyDataSetChanged()
                        this@WolfFriendFragment.binding.smartRefresh.finishRefresh()
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    activity?.let {
                        if (it.isDestroyed || it.isFinishing) return
                        // On failure the existing rows are kept, and only the empty view and the
                        // refresh indicator are updated.
                        this@WolfFriendFragment.binding.emptyStatusView.visibility = if (mList.size > 0) View.GONE else View.VISIBLE
                        this@WolfFriendFragment.binding.smartRefresh.finishRefresh()
                    }
                }
            })
    }

    private fun initRecyclerView() {
        binding.rvRoomList.layoutManager = LinearLayoutManager(context)
        binding.rvRoomList.itemAnimator = DefaultItemAnimator()
        binding.rvRoomList.isNestedScrollingEnabled = false
        binding.rvRoomList.adapter = adapter
        // mList is registered here once, and later fetches mutate it rather than passing a new
        // list.
        adapter.setNewInstance(mList)
    }

    /**
     * Sends a single-key map with the given action; any exception is printed and swallowed so the
     * click still goes ahead.
     */
    private fun addReport(action: String) {
        try {
            val report: MutableMap<String?, String?> = HashMap()
            report["action"] = action
            ReportEvenUtils.reportEven(report)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}
