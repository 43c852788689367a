/*
 * Shows the friend list, and below it a block of recommended users when there are fewer than ten
 * friends. Each fetch runs in lifecycleScope and calls the network through safeApiCall and
 * executeWithRetry, which turn each Retrofit call into Success or Failure. Rows are told apart by
 * itemType: 1 marks the recommendation header, 2 the empty placeholder, 3 the trailer that follows
 * the block, and 4 each recommended user. Item clicks open a room or a private chat. Long-pressing
 * a row opens a pin or unpin popup, and its result reloads the whole list.
 */
package com.brarofen.nim.ui.friend

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.AppUtil
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.widget.CustomPopupWindow
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.commonnet.model.RespNoData
import com.brarofen.commonservice.chartroom.bean.JoinGameBean
import com.brarofen.nim.R
import com.brarofen.nim.bean.CocosRoomBean
import com.brarofen.nim.databinding.FraFriendBinding
import com.brarofen.nim.service.BrarofenImService
import com.brarofen.nim.ui.adapter.FriendUiType
import com.brarofen.nim.ui.adapter.FriendsAdapter
import com.brarofen.nim.ui.data.model.FriendUser
import com.brarofen.nim.utils.ARouterUtil
import java.io.IOException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Response
import retrofit2.HttpException
import retrofit2.awaitResponse

class LYFriendFragment : BaseBindingFragment<FraFriendBinding>() {

    private lateinit var friendsAdapter: FriendsAdapter

    override fun setUpView() {
        // The adapter must exist before setUpListener runs, since the listeners are attached to
        // this instance; fetchListData fills it after an asynchronous load.
        friendsAdapter = FriendsAdapter(FriendUiType.Friend)
        binding.rvFriends.adapter = friendsAdapter
        fetchListData()
    }

    override fun setUpListener() {
        binding.smartRefresh.setOnRefreshListener {
            fetchListData()
        }
        binding.emptyStatusView.setRetryLoadListener {
            fetchListData()
        }
        // Child clicks are dispatched by view id; a position with no FriendUser item is ignored.
        friendsAdapter.setOnItemChildClickListener { adapter, view, position ->
            val data = adapter.getItemOrNull(position) as? FriendUser ?: return@setOnItemChildClickListener
            when (view.id) {
                R.id.tvEntry, R.id.tvAreaName -> {
                    val activity = activity ?: return@setOnItemChildClickListener
                    var roomUid = -1
                    try {
                        // A null or empty roomId gives -1, and a non-numeric one such as "12a"
                        // throws; the catch leaves roomUid at -1.
                        roomUid = if (data.roomId.isNullOrEmpty()) -1 else data.roomId!!.toInt()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // 新进房逻辑
                    if (AppUtil.isNewJoinGame()) {
                        // When the new join flow is on, it handles the room by id with entrance
                        // type 57 and returns, so the CocosRoomBean path below runs only for the
                        // old flow.
                        ARouterUtil.navigationChatRoomService()?.joinGame(
                                activity,
                                JoinGameBean.configGameEntryParamsByFid(roomUid).entranceType(57)
                        )
                        return@setOnItemChildClickListener
                    }

                    // Old flow: the room is serialized to JSON with the same entrance type 57 and
                    // handed to onGameInfoCheck.
                    val roomEntity = CocosRoomBean(roomUid, 0, 0, -1, "")
                    roomEntity.setEntrance_type(57)
                    ARouterUtil.navigationChatRoomService()?.onGameInfoCheck(
                            activity,
                            GsonUtil.toJson(roomEntity),
                            null, -1, true
                    )
                }
                R.id.ivAvatar -> {
                    // Rebinds the row before opening the chat; unlike the message button, it does
                    // not clear is_new.
                    adapter.notifyItemChanged(position)
                    ARouterUtil.navigationImService()?.startP2PMessageActivity(false, data.uid.toString())
                }
                R.id.tvChange -> {//换一批
                    changeRecommend()
                }
                R.id.ivMessage -> {//私信
                    // Clears the unread marker locally before rebinding, so the row shows as read
                    // without a reload.
                    data.is_new = 0
                    adapter.notifyItemChanged(position)
                    ARouterUtil.navigationImService()?.startP2PMessageActivity(false, data.uid.toString())
                }
            }
        }
        // The handler returns true only for the root view; other child long-presses are not
        // consumed.
        friendsAdapter.setOnItemChildLongClickListener { adapter, view, position ->
            if (view.id == R.id.root) {
                val user = adapter.getItemOrNull(position) as? FriendUser
                        ?: return@setOnItemChildLongClickListener false
                activity?.let {
                    val popView = LayoutInflater.from(it).inflate(R.layout.nim_pop_im_fun, null)
                    // Each long-press builds a new popup and stores it in the field, so only the
                    // latest one can be dismissed later.
                    setTopPopupWindow = CustomPopupWindow.builder()
                            .isWrap(true)
                            .customListener { itView ->
                                val topView = itView.findViewById<TextView>(R.id.tv_top_im)
                                // The label and the action both read isTop at the time of the
                                // press; 1 means pinned.
                                topView.text = if (user.isTop == 1) "取消置顶" else "置顶"
                                topView.setOnClickListener {
                                    if (user.isTop == 1) {
                                        lyFriendCancelTop(user.uid, position)
                                    } else {
                                        lyFriendAddTop(user.uid, position)
                                    }
                                    setTopPopupWindow?.dismiss()
                                }
                                itView.findViewById<View>(R.id.tv_delete_im).visibility = View.GONE
                            }
                            .contentView(popView)
                            .build()

                    val location = IntArray(2)
                    view.getLocationOnScreen(location)
                    val imItemY = location[1]
                    // spaceBottom is the distance in pixels from the row's top edge to the bottom
                    // of the screen.
                    val spaceBottom = DimensionUtil.screenHeight() - imItemY
                    var yoff = -DimensionUtil.dp2px(25f)

                    val width = DimensionUtil.dp2px(150f)
                    val popHeight: Int
                    // 剩余空间小于两个item高度
                    if (spaceBottom < view.height * 2 + DimensionUtil.dp2px(44f)) {
                        popView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        val realHeight = popView?.measuredHeight ?: 0
                        // If measuring returns 0, a fixed 123dp height is used so the upward
                        // offset is still computed.
                        popHeight = if (realHeight == 0) DimensionUtil.dp2px(123f) else realHeight
                        yoff = -popHeight - view.height + DimensionUtil.dp2px(25f)
                    }

                    // The x offset view.width - 150dp lines the popup's right edge up with the
                    // row's right edge.
                    setTopPopupWindow?.showAsDropDown(view, view.width - width, yoff, Gravity.CENTER)
                }
            }
            return@setOnItemChildLongClickListener view.id == R.id.root
        }
    }

    /**
     * Shared by the long-press handler, the popup's own click action and onOuterTabSelect, which
     * all dismiss it through this reference.
     */
    private var setTopPopupWindow: CustomPopupWindow? = null

    /**
     * Lets the host close an open pin popup when the outer tab changes.
     */
    fun onOuterTabSelect() {
        setTopPopupWindow?.dismiss()
    }

    /**
     * 换一批推荐用户
     */
    private fun changeRecommend() {
        // A blocking dialog covers the request; it is cancelled after the request whether or not
        // it succeeded.
        lifecycleScope.launch {
            activity?.let {
                CommonDialog.show(it, "", true)
            }
            val result = getFriendRecommendDataServer(1)
            if (result is Success) {
                val uiList = arrayListOf<FriendUser>()
                for (recommend in result.get()) {
                    // Marks each fetched user as a recommendation row (type 4) so the adapter lays
                    // it out as one.
                    recommend.itemType = 4
                    uiList.add(recommend)
                }
                if (uiList.isNotEmpty()) {
                    //刷新推荐位置索引
                    val oldList = friendsAdapter.data
                    val haderPositions = oldList.indexOfFirst {
                        it.itemType == 1
                    }
                    val endPosition = oldList.size - 1
                    val startPosition = haderPositions + 1
                    // Removes the rows between the header (type 1) and the last element. The end
                    // index is exclusive, so the final row, the type 3 trailer, stays. The new
                    // recommendations are then put in the same place.
                    oldList.subList(startPosition, endPosition).clear()
                    oldList.addAll(startPosition, uiList)
                    // A full refresh is used because the number of rows replaced can differ from
                    // the number inserted.
                    friendsAdapter.notifyDataSetChanged()
                }
            }
            CommonDialog.cancelDialog()
        }
    }

    /**
     * 获取好友列表
     */
    private fun fetchListData(isTopAction: Boolean = false) {
        // Also used for pull-to-refresh, empty-view retry and after pin changes, so every path
        // resets the list from the server.
        lifecycleScope.launch {
            val listResult = getFriendListDataServer()
            if (listResult is Success) {
                val list = (listResult.get() ?: listOf()).toMutableList()
                // Recommendations are added only when the user has fewer than 10 friends; with 10
                // or more, the list holds friends only.
                if (list.size < 10) {
                    if (list.size == 0) {
                        // With no friends, a type 2 placeholder goes first so the empty hint shows
                        // above any recommendations.
                        list.add(FriendUser(2))
                    }
                    // isTopAction sends 0 instead of 1 as the recommendation flag when the reload
                    // follows a pin change.
                    val recommendResult = getFriendRecommendDataServer(if (isTopAction) 0 else 1)
                    if (recommendResult is Success) {
                        val recommendData = recommendResult.get()
                        if (recommendData != null) {
                            val uiList = arrayListOf<FriendUser>()
                            for (recommend in recommendData) {
                                recommend.itemType = 4
                                uiList.add(recommend)
                            }
                            if (uiList.size > 0) {
                                // The recommendation block is always framed by a type 1 header and
                                // a type 3 trailer, and changeRecommend relies on that frame.
                                list.add(FriendUser(1))
                                list.addAll(uiList)
                                list.add(FriendUser(3))
                            }
                        }
                    }
                }
                // A list holding only the placeholder means no friends and no recommendations, so
                // the empty-state view is shown instead.
                if (list.size == 1 && list[0].itemType == 2) {
                    binding.rvFriends.visibility = View.GONE
                    binding.emptyStatusView.visibility = View.VISIBLE
                    binding.emptyStatusView.showEmptyDataView()
                } else {
                    binding.rvFriends.visibility = View.VISIBLE
                    binding.emptyStatusView.visibility = View.GONE
                    friendsAdapter.setList(list)
                }
                // Both refresh and load-more indicators are stopped on every path so the pull
                // gesture never stays stuck.
                binding.smartRefresh.finishRefresh()
                binding.smartRefresh.finishLoadMore()
            } else {
                // On a failed friend request the list is built from recommendations alone, with
                // the placeholder in front; if they also fail, it stays empty.
                val list = arrayListOf<FriendUser>()
                val recommendResult = getFriendRecommendDataServer(if (isTopAction) 0 else 1)
                if (recommendResult is Success) {
                    val recommendData = recommendResult.get()
                    if (recommendData != null) {
                        val uiList = arrayListOf<FriendUser>()
                        for (recommend in recommendData) {
                            recommend.itemType = 4
                            uiList.add(recommend)
                        }
                        if (uiList.size > 0) {
                            list.add(FriendUser(2))//空提示
                            list.add(FriendUser(1))
                            list.addAll(uiList)
                            list.add(FriendUser(3))
                        }
                    }
                }
                friendsAdapter.setList(list)
                binding.smartRefresh.finishRefresh()
                binding.smartRefresh.finishLoadMore()

                // Visibility is decided after setList here, by reading the adapter's data rather
                // than the local list.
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

    /**
     * 好友置顶
     */
    private fun lyFriendAddTop(uid: Int, position: Int) {
        lifecycleScope.launch {
            val result = lyFriendAddTopServer(uid)
            if (result is Success) {
                // On success the whole list is fetched again so the pinned order comes from the
                // server.
                fetchListData(true)
            }
        }
    }

    /**
     * 取消好友置顶
     */
    private fun lyFriendCancelTop(uid: Int, position: Int) {
        lifecycleScope.launch {
            val result = lyFriendCancelTopServer(uid)
            if (result is Success) {
                // Same as pinning: a successful unpin reloads the list with isTopAction set.
                fetchListData(true)
            }
        }
    }

    override fun observeState() {

    }

    /**
     * Each helper builds the service from the shared factory and passes the un-run Call to
     * safeApiCall.
     */
    private suspend fun getFriendListDataServer(): Result<List<FriendUser>> {
        return safeApiCall(
                CommonServiceFactory.getInstance().createService(BrarofenImService::class.java).lyFriendList()
        )
    }

    private suspend fun getFriendRecommendDataServer(isRefresh: Int): Result<List<FriendUser>> {
        return safeApiCall(
                CommonServiceFactory.getInstance().createService(BrarofenImService::class.java).lyFriendRecommendList(isRefresh)
        )
    }

    private suspend fun lyFriendAddTopServer(uid: Int): Result<RespNoData> {
        return safeApiCall(
                CommonServiceFactory.getInstance().createService(BrarofenImService::class.java).lyFriendAddTop(uid)
        )
    }

    private suspend fun lyFriendCancelTopServer(uid: Int): Result<RespNoData> {
        return safeApiCall(
                CommonServiceFactory.getInstance().createService(BrarofenImService::class.java).lyFriendCancelTop(uid)
        )
    }

    /**
     * 执行请求并将响应转换为 Result，code 为 0 视为成功
     */
    private suspend fun <T> safeApiCall(call: Call<BaseResp<T>>): Result<T> {
        // The outer catch handles failures from executeWithRetry; the inner one handles failures
        // while reading the response.
        return try {
            val response = executeWithRetry(call)
            try {
                if (response.isSuccessful) {
                    if (!response.isSuccessful) {
                        throw HttpException(response)
                    }
                    // A successful response with no body throws here, and the inner catch turns
                    // that into a Failure.
                    val resp = response.body()!!
                    // Only code 0 counts as success; any other code becomes a Failure that carries
                    // the server's code and message.
                    if (resp.code == 0) {
                        Success(resp.data)
                    } else {
                        Failure(NetAppException(null, resp.code, resp.message))
                    }
                } else {
                    // A non-2xx HTTP status is wrapped as a Failure around an HttpException.
                    Failure(NetAppException(HttpException(response)))
                }
            } catch (e: Exception) {
                Failure(NetAppException(e))
            }
        } catch (e: Exception) {
            Failure(NetAppException(e))
        }
    }

    /**
     * 仅对 IO 异常和 429 响应重试，429 时优先使用 Retry-After 头指定的延时
     */
    private suspend fun <T> executeWithRetry(
            call: Call<T>,
            times: Int = 1,
            initialDelay: Long = 100L
    ): Response<T> {
        // Delay before the next attempt grows as attempt² × initialDelay: attempt 0 waits 0ms,
        // attempt 1 waits 100ms, attempt 2 waits 400ms. With the default times = 1, the first
        // failure is thrown at once.
        for (attempt in 0 until times) {
            var delayTime = attempt * attempt * initialDelay
            try {
                // A Retrofit Call can be executed only once, so later attempts run a clone.
                val realCall = if (call.isExecuted) call.clone() else call
                return realCall.awaitResponse()
            } catch (e: Exception) {
                // Only HTTP 429 or an IOException may be retried; anything else, or a failure on
                // the last attempt, is rethrown.
                val retryable = if (e is HttpException) e.code() == 429 else e is IOException
                if (attempt == times - 1 || !retryable) {
                    throw e
                }
                if (e is HttpException) {
                    val retryAfter = e.response()?.headers()?.get("Retry-After")
                    if (retryAfter != null && retryAfter.isNotEmpty()) {
                        try {
                            // A numeric Retry-After header replaces the backoff with its value
                            // plus 10, but never less than initialDelay: "2" gives 12, raised to
                            // 100. A non-numeric header keeps the computed delay.
                            delayTime = (retryAfter.toLong() + 10).coerceAtLeast(initialDelay)
                        } catch (ignored: NumberFormatException) {
                        }
                    }
                }
            }
            delay(delayTime)
        }
        // Reached only when times is 0 or less, because with at least one attempt the loop either
        // returns or throws.
        throw IllegalStateException("Unknown exception from executeWithRetry")
    }
}
