/*
 * Shows recent friends in a refreshable list and adds recommended users when fewer than ten recent
 * entries come back. setUpView installs the adapter and starts the first load. Pull-to-refresh,
 * the retry button and the change-recommend button reload through fetchRecentListData or
 * changeRecommend, which run the two suspend request helpers on lifecycleScope. Both helpers share
 * one retry-and-unwrap shape and turn every outcome into Success or Failure, so callers only
 * branch on the result type. Rows are all FriendUser: marker rows built with FriendUser(n)
 * surround the recommended users, which are retagged to itemType 4.
 */
package com.brarofen.nim.ui.friend

import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.lifecycleScope
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.AppUtil
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.commonservice.chartroom.bean.JoinGameBean
import com.brarofen.nim.R
import com.brarofen.nim.bean.CocosRoomBean
import com.brarofen.nim.databinding.FragmentLyRecentFriendBinding
import com.brarofen.nim.service.BrarofenImService
import com.brarofen.nim.ui.adapter.FriendUiType
import com.brarofen.nim.ui.adapter.FriendsAdapter
import com.brarofen.nim.ui.data.model.FriendUser
import com.brarofen.nim.utils.ARouterUtil
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.awaitResponse
import java.io.IOException

class LyRecentFriendFragment : BaseBindingFragment<FragmentLyRecentFriendBinding>() {
    /**
     * Created in setUpView; setUpListener registers click handling on it, so setUpView must run
     * first or this access throws UninitializedPropertyAccessException.
     */
    private lateinit var friendsAdapter: FriendsAdapter
    override fun observeState() {

    }

    override fun setUpView() {
        friendsAdapter = FriendsAdapter(FriendUiType.RecentFriend)
        binding.rvFriends.adapter = friendsAdapter

        // The cast requires rvFriends to sit in a RelativeLayout; the margin comes from the shared
        // companion value in dp, so the default of 0 gives no offset.
        val lp = binding.rvFriends.layoutParams as RelativeLayout.LayoutParams
        lp.topMargin = DimensionUtil.dp2px(layoutMarginTop.toFloat())
        binding.rvFriends.layoutParams = lp

        fetchRecentListData()
    }

    override fun setUpListener() {
        binding.smartRefresh.setOnRefreshListener {
            fetchRecentListData()
        }
        binding.emptyStatusView.setRetryLoadListener {
            fetchRecentListData()
        }
        binding.emptyStatusView.setEmptyDataDesc("最近还没有玩过哦~")
        // getItemOrNull plus the FriendUser check makes a click on a position that no longer holds
        // an item do nothing.
        friendsAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.getItemOrNull(position)
            if (item is FriendUser) {
                when (view.id) {
                    R.id.tvEntry, R.id.tvAreaName -> {
                        activity?.let {
                            // Stays -1 when roomId is null or empty, and also when toInt throws on
                            // non-numeric text, because the exception is caught and the default is
                            // kept.
                            var roomId = -1
                            try {
                                roomId = item.roomId.takeIf { it.isNullOrEmpty().not() }
                                    ?.toInt() ?: -1
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            // Both paths send the same roomId and entrance type 58: the new path
                            // builds a JoinGameBean, the other serialises a CocosRoomBean to JSON
                            // for onGameInfoCheck.
                            if (AppUtil.isNewJoinGame()) {
                                ARouterUtil.navigationChatRoomService()
                                    ?.joinGame(it, JoinGameBean.configGameEntryParamsByFid(roomId).entranceType(58))
                            } else {
                                val cocosRoomBean = CocosRoomBean(roomId, 0, 0, -1, "")
                                cocosRoomBean.entrance_type = 58
                                ARouterUtil.navigationChatRoomService()
                                    ?.onGameInfoCheck(it, GsonUtil.toJson(cocosRoomBean), null, -1, true)
                            }
                        }
                    }

                    // Avatar and message icon open the same one-to-one chat keyed by the user's
                    // uid as a string.
                    R.id.ivAvatar -> {
                        ARouterUtil.navigationImService()
                            ?.startP2PMessageActivity(false, item.uid.toString())
                    }

                    R.id.ivMessage -> {
                        ARouterUtil.navigationImService()
                            ?.startP2PMessageActivity(false, item.uid.toString())
                    }

                    R.id.tvChange -> {
                        changeRecommend()
                    }
                }
            }

        }
    }

    /**
     * Replaces the recommended block in place, keeping the recent rows and markers, while a
     * CommonDialog is shown; on Failure or an empty result the list is unchanged.
     */
    private fun changeRecommend() {
        lifecycleScope.launch {
            activity?.let { CommonDialog.show(it, "", true) }
            when (val result = getFriendRecommendDataServer(1)) {
                is Success -> {
                    // map returns the same objects after setting itemType to 4, so the server
                    // items themselves are retagged.
                    val friendUserList = result.get()?.map {
                        it.itemType = 4
                        it
                    }
                    if (friendUserList.isNullOrEmpty().not()) {
                        val data = friendsAdapter.data
                        // Requires a row with itemType 1 before the recommendations and one
                        // trailing row after them, as fetchRecentListData builds it.
                        val index = data.indexOfFirst {
                            it.itemType == 1
                        }
                        // Example: data [r, r, 1, 4, 4, 4, 3] has size 7 and index 2, so
                        // subList(3, 6) clears the three old recommendations, leaving [r, r, 1,
                        // 3], and the new ones are inserted at 3 before the trailing row.
                        val startIndex = data.size - 1
                        val endIndex = index + 1
                        data.subList(endIndex, startIndex).clear()
                        data.addAll(endIndex, friendUserList!!)
                        friendsAdapter.notifyDataSetChanged()
                    }
                }

                is Failure -> {}
            }
            // Runs after either branch, so the dialog closes whether or not the request worked.
            CommonDialog.cancelDialog()
        }
    }

    /**
     * Builds the whole list from the recent request, adding recommendations on demand, then
     * switches between the list and the empty view and ends any refresh animation.
     */
    private fun fetchRecentListData() {
        lifecycleScope.launch {
            when (val result = getRecentFriendListDataServer()) {
                is Success -> {
                    val recentList = result.get()?.toMutableList() ?: mutableListOf<FriendUser>()
                    // Recommendations are fetched only for short lists. Example: 3 recent users
                    // and 5 recommendations give [r, r, r, 1, five 4s, 3], ten rows.
                    if (recentList.size < 10) {
                        if (recentList.isEmpty()) {
                            // An empty recent list gets an itemType 2 row first, so the
                            // recommendations still have a leading row.
                            recentList.add(FriendUser(2))
                        }
                        when (val result = getFriendRecommendDataServer(1)) {
                            is Success -> {
                                val friendUserList = result.get()?.map {
                                    it.itemType = 4
                                    it
                                }

                                if (friendUserList.isNullOrEmpty().not()) {
                                    // Markers are added only with a non-empty recommendation list,
                                    // so an empty result never leaves marker rows around nothing.
                                    recentList.add(FriendUser(1))
                                    recentList.addAll(friendUserList!!)
                                    recentList.add(FriendUser(3))
                                }
                            }

                            is Failure -> {}
                        }
                    }
                    val size = recentList.size
                    // A list that is only the itemType 2 row means neither recent users nor
                    // recommendations arrived, so the empty view replaces the list.
                    if (size == 1 && recentList[0].itemType == 2) {
                        binding.rvFriends.visibility = View.GONE
                        binding.emptyStatusView.visibility = View.VISIBLE
                        binding.emptyStatusView.showEmptyDataView()
                    } else {
                        binding.rvFriends.visibility = View.VISIBLE
                        binding.emptyStatusView.visibility = View.GONE
                        friendsAdapter.setList(recentList)
                    }
                    // Both are called even though only refresh is wired here, so any pending
                    // header or footer animation stops.
                    binding.smartRefresh.finishRefresh()
                    binding.smartRefresh.finishLoadMore()
                }

                is Failure -> {
                    // When the recent request fails, recommendations are still tried; with none,
                    // the list stays empty and the check below shows the empty view.
                    val recentList = mutableListOf<FriendUser>()
                    when (val result = getFriendRecommendDataServer(1)) {
                        is Success -> {
                            val friendUserList = result.get()?.map {
                                it.itemType = 4
                                it
                            }

                            if (friendUserList.isNullOrEmpty().not()) {
                                recentList.add(FriendUser(2))
                                recentList.add(FriendUser(1))
                                recentList.addAll(friendUserList!!)
                                recentList.add(FriendUser(3))
                            }
                        }

                        is Failure -> {}
                    }

                    friendsAdapter.setList(recentList)
                    binding.smartRefresh.finishRefresh()
                    binding.smartRefresh.finishLoadMore()
                    if (friendsAdapter.data.isEmpty()) {
                        binding.rvFriends.visibility = View.GONE
                        binding.emptyStatusView.visibility = View.VISIBLE
                        binding.emptyStatusView.showEmptyDataView()
                    } else {
                        binding.rvFriends.visibility = View.VISIBLE
                        binding.emptyStatusView.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Makes one request for recent friends and maps every outcome, whether thrown exceptions,
     * non-2xx status, a non-zero body code or a missing body, to Failure, and returns Success with
     * the body's data otherwise.
     */
    private suspend fun getRecentFriendListDataServer(): Result<List<FriendUser>> {
        val call = CommonServiceFactory.getInstance()
            .createService(BrarofenImService::class.java)
            .lyRecentFriendList()
        // With maxAttempt 1, attempt 0 equals maxAttempt - 1, so the first exception of any kind
        // is rethrown and no retry or delay happens.
        val maxAttempt = 1
        val initialDelay = 100L
        // Only read after the loop breaks on a received response; every other path returns a
        // Failure first.
        lateinit var response: Response<BaseResp<List<FriendUser>>>
        try {
            // Retries only on IOException or HTTP 429; Retry-After extends the delay
            var attempt = 0
            while (true) {
                if (attempt >= maxAttempt) {
                    throw IllegalStateException("Unknown exception from executeWithRetry")
                }
                // Quadratic backoff: attempt 1 waits 100 ms and attempt 2 waits 400 ms.
                var delayTime = attempt * attempt * initialDelay
                try {
                    // A Retrofit Call runs only once, so a retry needs a clone; the first pass
                    // uses the original.
                    val actualCall = if (call.isExecuted) call.clone() else call
                    response = actualCall.awaitResponse()
                    break
                } catch (e: Exception) {
                    // Rethrows on the last attempt, on HTTP errors other than 429, and on any
                    // non-HTTP exception that is not an IOException.
                    if (attempt == maxAttempt - 1 ||
                        (if (e is HttpException) e.code() != 429 else e !is IOException)
                    ) {
                        throw e
                    }
                    if (e is HttpException) {
                        val retryAfter = e.response()?.headers()?.get("Retry-After")
                        if (!retryAfter.isNullOrEmpty()) {
                            try {
                                // Example: Retry-After "2" gives 12, raised to the 100 floor; a
                                // non-numeric value keeps the backoff delay.
                                delayTime = (retryAfter.toLong() + 10).coerceAtLeast(initialDelay)
                            } catch (ignored: NumberFormatException) {
                            }
                        }
                    }
                    delay(delayTime)
                }
                attempt++
            }
        } catch (e: Exception) {
            return Failure(NetAppException(e))
        }
        return try {
            if (response.isSuccessful) {
                // A successful status with no body makes !! throw, and the catch below turns it
                // into Failure.
                val resp = response.body()!!
                // A body code of 0 is the only success; any other code is passed on with the
                // server's message.
                if (resp.code == 0) {
                    Success(resp.data)
                } else {
                    Failure(NetAppException(code = resp.code, message = resp.message))
                }
            } else {
                // Non-2xx responses are wrapped as HttpException so callers see one exception
                // type.
                Failure(NetAppException(HttpException(response)))
            }
        } catch (e: Exception) {
            Failure(NetAppException(e))
        }
    }

    /**
     * Same request-and-unwrap flow as getRecentFriendListDataServer for the recommendation list,
     * forwarding isRefresh to the service; every caller here passes 1.
     */
    private suspend fun getFriendRecommendDataServer(isRefresh: Int): Result<List<FriendUser>> {
        val call = CommonServiceFactory.getInstance()
            .createService(BrarofenImService::class.java)
            .lyFriendRecommendList(isRefresh)
        val maxAttempt = 1
        val initialDelay = 100L
        lateinit var response: Response<BaseResp<List<FriendUser>>>
        try {
            // Retries only on IOException or HTTP 429; Retry-After extends the delay
            var attempt = 0
            while (true) {
                if (attempt >= maxAttempt) {
                    throw IllegalStateException("Unknown exception from executeWithRetry")
                }
                var delayTime = attempt * attempt * initialDelay
                try {
                    val actualCall = if (call.isExecuted) call.clone() else call
                    response = actualCall.awaitResponse()
                    break
                } catch (e: Exception) {
                    if (attempt == maxAttempt - 1 ||
                        (if (e is HttpException) e.code() != 429 else e !is IOException)
                    ) {
                        throw e
                    }
                    if (e is HttpException) {
                        val retryAfter = e.response()?.headers()?.get("Retry-After")
                        if (!retryAfter.isNullOrEmpty()) {
                            try {
                                delayTime = (retryAfter.toLong() + 10).coerceAtLeast(initialDelay)
                            } catch (ignored: NumberFormatException) {
                            }
                        }
                    }
                    delay(delayTime)
                }
                attempt++
            }
        } catch (e: Exception) {
            return Failure(NetAppException(e))
        }
        return try {
            if (response.isSuccessful) {
                val resp = response.body()!!
                if (resp.code == 0) {
                    Success(resp.data)
                } else {
                    Failure(NetAppException(code = resp.code, message = resp.message))
                }
            } else {
                Failure(NetAppException(HttpException(response)))
            }
        } catch (e: Exception) {
            Failure(NetAppException(e))
        }
    }

    companion object {
        /**
         * Lives in the companion, so one value is shared by every instance and must be set before
         * setUpView reads it.
         */
        private var layoutMarginTop = 0

        @JvmStatic
        fun setLayoutMarginTop(layoutMarginTop: Int) {
            this.layoutMarginTop = layoutMarginTop
        }
    }
}
