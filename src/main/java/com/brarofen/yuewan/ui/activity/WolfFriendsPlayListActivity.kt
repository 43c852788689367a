/*
 * Shows friends who are in games, followed by recommended users, in a pull-to-refresh list, and
 * lets the user open a chat or join a friend's room. The refresh listener and the automatic
 * refresh started in initData both call getRoomListData, which fetches from
 * YueWanService.gameFriendUsers on the io scheduler and handles the result on the main thread. The
 * adapter is given mList itself, so each fetch clears and refills that shared list in place and
 * then calls notifyDataSetChanged. Row child taps read the same list by position to choose between
 * a P2P message, a game room join or a chat room jump.
 */
package com.brarofen.yuewan.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.brarofen.android.ui.activity.BaseAppActivity
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.common.bean.JoinInRoomBean
import com.brarofen.common.router.ARouterUtil
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonservice.chartroom.ChatRoomService
import com.brarofen.commonservice.im.IMService
import com.brarofen.yuewan.R
import com.brarofen.yuewan.entity.FriendUser
import com.brarofen.yuewan.entity.WolfFriendPlayItemEntity
import com.brarofen.yuewan.entity.WolfFriendUsersBean
import com.brarofen.yuewan.service.YueWanService
import com.brarofen.yuewan.utils.CocosResHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.HashMap

/**
 *desc: 在玩房间列表
 */
@Route(path = "/yuewan/frends_list")
class WolfFriendsPlayListActivity : BaseAppActivity(), View.OnClickListener {
    private var iv_titlebar_back: ImageView? = null
    private var rv_room_list: RecyclerView? = null
    private var rl_nodata: RelativeLayout? = null
    private var mSmartRefreshLayout: SmartRefreshLayout? = null
    private var tv_tital: TextView? = null
    /**
     * Backing list handed to the adapter; it is mutated in place and never replaced, so the
     * adapter keeps seeing current contents.
     */
    private val mList: MutableList<WolfFriendPlayItemEntity> = ArrayList()
    private var adapter: FriendsAdapter<WolfFriendPlayItemEntity>? = null
    private var itemType = 0
    override fun getContentViewId(): Int {
        return R.layout.activity_wolf_friends_paly_list
    }

    override fun initViews() {
        super.initViews()
        iv_titlebar_back = findViewById(R.id.iv_titlebar_back)
        tv_tital = findViewById(R.id.tv_tital)
        rv_room_list = findViewById(R.id.rv_room_list)
        rl_nodata = findViewById(R.id.rl_nodata)
        mSmartRefreshLayout = findViewById(R.id.smart_refresh_layout)
        // Only pull-down refresh is enabled, because the whole list comes back in one request and
        // there is no paging.
        if (mSmartRefreshLayout != null) mSmartRefreshLayout!!.setEnableLoadMore(false)
        if (mSmartRefreshLayout != null) mSmartRefreshLayout!!.setEnableRefresh(true)
        itemType = intent.getIntExtra("itemType", 0)
    }

    override fun initListener() {
        super.initListener()
        iv_titlebar_back?.setOnClickListener(this)
        // Each pull-down refreshes the full list; finishRefresh is called in both the success and
        // error callbacks so the spinner always stops.
        mSmartRefreshLayout?.setOnRefreshListener { getRoomListData() }
    }

    override fun onResume() {
        super.onResume()
        ReportEvenUtils.setPageNameAndReport("friend_list")
    }

    override fun initData() {
        super.initData()
        tv_tital?.text = "好友在玩"
        initRecyclerView()
        // Starts the first fetch through the same refresh listener, so the first load and a manual
        // refresh take the same path.
        mSmartRefreshLayout?.autoRefresh()
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.iv_titlebar_back -> finish()
            else -> {
            }
        }
    }

    private fun initRecyclerView() {
        adapter = FriendsAdapter(this)
        rv_room_list?.layoutManager = LinearLayoutManager(this)
        rv_room_list?.itemAnimator = DefaultItemAnimator()
        rv_room_list?.isNestedScrollingEnabled = false
        rv_room_list?.adapter = adapter
        // Shares mList by reference, which is why getRoomListData mutates it rather than assigning
        // a new list.
        adapter?.setNewInstance(mList)
        adapter?.setOnItemChildClickListener { baseAdapter, view, position ->
            if (view.id == R.id.iv_friend_header) {
                // Only rows with a positive userId can open a chat; the placeholder and divider
                // rows hold an empty FriendUser and fall through to the toast.
                if (mList.size > 0 && mList[position].data != null && mList[position].data!!.userId > 0) {
                    // Leaves the click handler silently when the IM service cannot be resolved.
                    val imService: IMService? = ARouterUtil.navigationImService() ?: return@setOnItemChildClickListener
                    imService?.startP2PMessageActivity(false, mList[position].data!!.userId.toString())
                } else {
                    BaseToastUtils.getInstance().showToast("数据异常，请刷新重试")
                }
            } else if (view.id == R.id.tv_enter_gaming) {
                // A non-empty roomNum means the user is in a game room, so this branch joins it;
                // when roomNum is empty but cid is positive, the next branch opens a chat room
                // instead, and any other case shows the toast.
                if (mList.size > 0 && mList[position].data != null && !TextUtils.isEmpty(mList[position].data!!.roomNum)) {
                    CommonDialog.show(this@WolfFriendsPlayListActivity, "", false, null)
                    // roomNum is parsed with toInt, so a non-numeric room number throws here; the
                    // dialog shown just above stays open until CocosResHelper handles it.
                    CocosResHelper.joinWolfItemRoom(
                        this@WolfFriendsPlayListActivity,
                        mList[position].data!!.roomNum!!.toInt(),
                        mList[position].data!!.cid,
                        mList[position].data!!.is_u3d,
                        38
                    )
                    // When userId is missing the friend_id sent is "0", because the null case
                    // falls back to 0.
                    addReport("follow", (mList[position].data?.userId ?: 0).toString())
                } else if (mList.size > 0 && mList[position].data != null && TextUtils.isEmpty(mList[position].data!!.roomNum) && mList[position].data!!.cid > 0) {
                    // Chat room entry builds a JoinInRoomBean from typeId and channelName and
                    // passes it as JSON.
                    val chatroomservice: ChatRoomService? = ARouterUtil.navigationChatRoomService()
                    // Leaves the click handler without reporting or navigating when the chat room
                    // service is unavailable.
                    if (chatroomservice == null) return@setOnItemChildClickListener
                    ReportEvenUtils.setPageAttribute("follow")
                    chatroomservice?.jumpChatRoomActivity(
                        this@WolfFriendsPlayListActivity, null, GsonUtil.toJson(
                            JoinInRoomBean(
                                mList[position].data!!.typeId,
                                mList[position].data!!.channelName, 0, true
                            )
                        )
                    )
                } else {
                    BaseToastUtils.getInstance().showToast("数据异常，请刷新重试")
                }
            }
        }
    }

    /**
     * Success and error callbacks both check isDestroyed first, so a response that arrives after
     * the activity is gone does not touch its views.
     */
    private fun getRoomListData() {
        CommonServiceFactory.getInstance()
            .createService(YueWanService::class.java)
            .gameFriendUsers
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ wolfTablesListBean: WolfFriendUsersBean ->
                if (!this@WolfFriendsPlayListActivity.isDestroyed) {
                    // The list is cleared only when data is present; a response with null data
                    // leaves the previous rows in place.
                    if (wolfTablesListBean.data != null) {
                        // Rows are rebuilt in order: friends as type 1, or a single type 0 entry
                        // when there are none; then, when recommendations exist, a type 2 entry
                        // followed by each one as type 3. For example, 2 friends and 3
                        // recommendations give 1+1+2+1+1+1 = 6 rows.
                        mList.clear()
                        if (wolfTablesListBean.data!!.friendUsers != null && wolfTablesListBean.data!!.friendUsers!!.size > 0) {
                            for (j in 0 until wolfTablesListBean.data!!.friendUsers!!.size) {
                                mList.add(
                                    WolfFriendPlayItemEntity(
                                        1,
                                        wolfTablesListBean.data!!.friendUsers!![j]
                                    )
                                )
                            }
                        } else {
                            // With no friends this placeholder still makes mList non-empty, so the
                            // no-data view stays hidden once data is non-null.
                            mList.add(WolfFriendPlayItemEntity(0, FriendUser()))
                        }
                        if (wolfTablesListBean.data!!.recommendUsers != null && wolfTablesListBean.data!!.recommendUsers!!.size > 0) {
                            // This type 2 entry is added only when there is at least one
                            // recommended user, just before them.
                            mList.add(WolfFriendPlayItemEntity(2, FriendUser()))
                            for (j in 0 until wolfTablesListBean.data!!.recommendUsers!!.size) {
                                mList.add(
                                    WolfFriendPlayItemEntity(
                                        3,
                                        wolfTablesListBean.data!!.recommendUsers!![j]
                                    )
                                )
                            }
                        }
                    }
                    // The empty view shows only when mList has no rows at all, which after a
                    // non-null response cannot happen because of the type 0 placeholder.
                    if (mList.size > 0) {
                        rl_nodata?.visibility = View.GONE
                    } else {
                        rl_nodata?.visibility = View.VISIBLE
                    }
                    adapter?.notifyDataSetChanged()
                    mSmartRefreshLayout?.finishRefresh()
                }
            }) {
                // On a failed request the current list is kept and only the empty view and the
                // refresh state are updated.
                if (!this@WolfFriendsPlayListActivity.isDestroyed) {
                    if (mList.size > 0) {
                        rl_nodata?.visibility = View.GONE
                    } else {
                        rl_nodata?.visibility = View.VISIBLE
                    }
                    mSmartRefreshLayout?.finishRefresh()
                }
            }
    }

    /**
     * Sends an event map with the action and, when userId is non-empty, a friend_id entry.
     */
    private fun addReport(action: String, userId: String) {
        val map = HashMap<String, String>()
        map["action"] = action
        if (!TextUtils.isEmpty(userId)) {
            map["friend_id"] = userId
        }
        ReportEvenUtils.reportEven(map)
    }
}
