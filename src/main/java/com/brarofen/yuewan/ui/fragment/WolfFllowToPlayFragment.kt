/*
 * Shows a list of users from gameTogetherList and lets the viewer chat with them, join their room,
 * or follow and unfollow them. Each full load replaces mListAllData with the whole server
 * response. Only a growing prefix of it is copied into mList, 20 rows at a time, and mList is the
 * list the adapter displays. Pull-to-refresh reloads everything, and load-more appends the next
 * slice from memory without a network call. Follow changes are sent to the server, and the row's
 * flag is set only when the server reports success.
 */
package com.brarofen.yuewan.ui.fragment

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.common.bean.ErrorBean
import com.brarofen.common.bean.JoinCocosRoomBean
import com.brarofen.common.router.ARouterUtil
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.yuewan.R
import com.brarofen.yuewan.databinding.FragmentWolfFllowToplayBinding
import com.brarofen.yuewan.entity.WolfTogetherPlayResp
import com.brarofen.yuewan.entity.WolfTogetherPlayUser
import com.brarofen.yuewan.service.YueWanService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class WolfFllowToPlayFragment : BaseBindingFragment<FragmentWolfFllowToplayBinding>() {

    /**
     * Holds the complete last response. mList below is the displayed prefix of it, and it is the
     * same instance passed to the adapter through setNewInstance, so every change to it must be
     * followed by a matching notify call.
     */
    private val mListAllData = ArrayList<WolfTogetherPlayUser>()
    private val mList = ArrayList<WolfTogetherPlayUser>()
    private lateinit var adapter: WolfTogetherPlayAdapter
    /**
     * Set to 1 on every full reload and incremented once for each slice appended by load-more.
     */
    private var page = 1
    /**
     * Stays -1 when the fragment has no arguments. It is later added to 3200 to form the room
     * entrance type.
     */
    private var itemType = -1

    companion object {
        /**
         * Puts itemType in the arguments bundle, which setUpView reads back.
         */
        fun getInstance(itemType: Int): WolfFllowToPlayFragment {
            val wolfFllowToPlayFragment = WolfFllowToPlayFragment()
            val bundle = Bundle()
            bundle.putInt("itemType",itemType)
            wolfFllowToPlayFragment.arguments = bundle
            return wolfFllowToPlayFragment
        }
    }
    
    override fun setUpView() {
        arguments?.let {
            // getInt returns 0 if the bundle exists but lacks the key.
            itemType = it.getInt("itemType")
        }
        // The adapter is lateinit, so it must exist before initRecyclerView attaches it and before
        // any listener or callback touches it.
        adapter = WolfTogetherPlayAdapter()

        initRecyclerView()
        getPlayedListData()
    }

    override fun setUpListener() {
        binding.smartRefresh.setOnRefreshListener {
            getPlayedListData()
        }
        binding.smartRefresh.setOnLoadMoreListener {
            // Paging runs only in memory. For example, with 45 loaded and 20 shown, index is 20
            // and 25 remain, so rows 20 to 40 are added. The next call has 5 left and adds rows 40
            // to 45. After that the sizes are equal and the footer reports that there is no more
            // data.
            if (mList.size < mListAllData.size) {
                page++
                val index: Int = mList.size
                if (mListAllData.size - mList.size > 20) {
                    mList.addAll(mListAllData.subList(index, index + 20))
                } else {
                    mList.addAll(mListAllData.subList(index, mListAllData.size))
                }
                // index is the old size, so the range covers exactly the rows just appended.
                adapter.notifyItemRangeInserted(index, mList.size - index)
                binding.smartRefresh.finishLoadMore()
            } else {
                binding.smartRefresh.finishLoadMoreWithNoMoreData()
            }
        }
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.getItemOrNull(position)
            if (item !is WolfTogetherPlayUser) return@setOnItemChildClickListener
            when (view.id) {
                // The header, the whole row and the chat icon all open a one-to-one chat keyed by
                // the user id as a string. If the routing service is null, nothing happens.
                R.id.cd_friend_header,R.id.itemRoot,R.id.ivChatIcon  -> {
                    //聊天
                    val service = ARouterUtil.navigationImService()
                    service?.startP2PMessageActivity(false, item.userId.toString())
                    addReport("chat")
                }
                R.id.flFollowRoom, R.id.tv_table_type_des -> {
                    //加入他的房间
                    val activity: Activity = getActivity() ?: return@setOnItemChildClickListener
                    // Picks the entry path and defaults to the new game entry when the flag has
                    // never been stored.
                    val useNewGameEnter =
                            MmkvDataUtils.getInstance().readBoolean("useNewGameEnter", true)
                    var roomId = -1
                    try {
                        roomId = item.roomId
                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                    // A room id of zero or less means there is no room to join. The report is sent
                    // after this check, so only real join attempts are counted.
                    if (roomId <= 0) return@setOnItemChildClickListener
                    addReport("followRoom")
                    if (useNewGameEnter) {
                        val joinCocosRoomBean = JoinCocosRoomBean(roomId, -1, 0, -1, "")
                        // For example, itemType 2 gives 3202, and the default -1 gives 3199.
                        joinCocosRoomBean.entrance_type = 3200 + itemType
                        val chatRoomService = ARouterUtil.navigationChatRoomService()
                        chatRoomService?.onGameInfoCheck(
                                activity, GsonUtil.toJson(joinCocosRoomBean), null, -1, true
                        )

                    } else {
                        val chatRoomService = ARouterUtil.navigationChatRoomService()
                        chatRoomService?.canJoinGameByBanner(roomId, 0, activity)
                    }
                }
                R.id.tvToPlayAttention -> {
                    // 关注接口
                    if (item.follow) {
                        addReport("unfollow")
                        cancelFollow(item.userId, position)
                    } else {
                        addReport("follow")
                        actionFollow(item.userId, position)
                    }
                }
            }
        }
    }

    private fun getPlayedListData() {
        // A full reload restarts paging. Both lists are rebuilt when the response arrives.
        page = 1
        CommonServiceFactory.getInstance().createService(YueWanService::class.java).gameTogetherList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<WolfTogetherPlayResp>() {
                override fun onNext(messageBean: WolfTogetherPlayResp) {
                    super.onNext(messageBean)
                    // Skips all view work if the host activity is gone by the time the response
                    // arrives.
                    if (activity == null || activity!!.isDestroyed || activity!!.isFinishing) return
                    mListAllData.clear()
                    mList.clear()
                    if (messageBean.data != null && messageBean.data.isNotEmpty()) {
                        mListAllData.addAll(messageBean.data)
                        // Shows at most the first 20 rows. For example, a response of 45 users
                        // shows 20 at first.
                        if (mListAllData.size > 20) {
                            mList.addAll(mListAllData.subList(0, 20))
                        } else {
                            mList.addAll(mListAllData)
                        }
                    }
                    binding?.let {
                        // The empty-state view is visible exactly when no rows are displayed.
                        it.flNodata.visibility = if (mList.size > 0) View.GONE else View.VISIBLE
                    }
                    adapter.notifyDataSetChanged()
                    // Both indicators are finished because this load can be started by either a
                    // refresh or the first screen.
                    binding.smartRefresh.finishRefresh()
                    binding.smartRefresh.finishLoadMore()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    if (activity == null || activity!!.isDestroyed || activity!!.isFinishing) return
                    // On failure the lists are not cleared, so rows already shown stay and the
                    // empty view reflects them.
                    binding.flNodata.visibility = if (mList.size > 0) View.GONE else View.VISIBLE
                    binding.smartRefresh.finishRefresh()
                    binding.smartRefresh.finishLoadMore()
                }
            })
    }

    private fun initRecyclerView() {
        binding.rvRoomList.layoutManager = LinearLayoutManager(context)
        binding.rvRoomList.itemAnimator = DefaultItemAnimator()
        binding.rvRoomList.isNestedScrollingEnabled = false
        binding.rvRoomList.adapter = adapter
        adapter.setNewInstance(mList)
    }

    //关注
    private fun actionFollow(
        sessionId: Int,
        position: Int
    ) {
        // sessionId is the target user's id and is sent with the literal format string "json".
        CommonServiceFactory.getInstance()
            .createService(YueWanService::class.java).add_Attention("json", sessionId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<ErrorBean>() {
                override fun onNext(errorBean: ErrorBean) {
                    super.onNext(errorBean)
                    if (errorBean.error == 0) {
                        BaseToastUtils.getInstance().showToast("关注成功")
                        // The local flag changes only after the server reports error 0, and only
                        // the affected row, looked up by user id, is rebound.
                        val index = mList.indexOfFirst { it.userId == sessionId }
                        if (index >= 0) {
                            mList[index].follow = true
                            adapter.notifyItemChanged(index)
                        }
                    } else {
                        // Shows the server's message when one is present, otherwise the default
                        // failure text.
                        BaseToastUtils.getInstance().showToast(if (TextUtils.isEmpty(errorBean.error_msg)) "关注失败" else errorBean.error_msg)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // On a network failure only a toast appears and the local follow flag is left
                    // as it was.
                    BaseToastUtils.getInstance().showToast("关注失败")
                }
            })
    }

    //取消关注
    private fun cancelFollow(
        sessionId: Int,
        position: Int
    ) {
        // Mirrors actionFollow for unfollowing and clears the flag only after the server reports
        // error 0.
        CommonServiceFactory.getInstance()
            .createService(YueWanService::class.java).cencel_Attention("json", sessionId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<ErrorBean>() {
                override fun onNext(errorBean: ErrorBean) {
                    super.onNext(errorBean)
                    if (errorBean.error == 0) {
                        BaseToastUtils.getInstance().showToast("取消关注成功")
                        // The row is found by user id because a refresh during the request may
                        // have rebuilt mList. If the user is no longer listed, only the toast is
                        // shown.
                        val index = mList.indexOfFirst { it.userId == sessionId }
                        if (index >= 0) {
                            mList[index].follow = false
                            adapter.notifyItemChanged(index)
                        }
                    } else {
                        // Uses the server's message when it is not empty.
                        BaseToastUtils.getInstance().showToast(if (TextUtils.isEmpty(errorBean.error_msg)) "取消关注失败" else errorBean.error_msg)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // A network failure leaves the row unchanged.
                    BaseToastUtils.getInstance().showToast("取消关注失败")
                }
            })
    }

    override fun observeState() {

    }

    private fun addReport(action: String) {
        try {
            // Sends a single-entry map keyed "action". Any exception is caught and printed so a
            // reporting failure cannot interrupt the click handling that called it.
            val map = HashMap<String, String>()
            map["action"] = action
            ReportEvenUtils.reportEven(map)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
