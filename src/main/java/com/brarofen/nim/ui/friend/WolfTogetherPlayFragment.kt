/*
 * Shows the users the current user has played with. The whole list comes from one request and is
 * revealed 20 rows at a time. getPlayedListData stores the full response in mListAllData and
 * copies its first 20 items into mList, which backs the adapter; load-more copies the next slice
 * of up to 20. Each row can open a one-to-one chat, follow or unfollow the user, or join the
 * user's room. Follow results are written back into mList by user id, and every refresh or resume
 * refetches and rebuilds both lists.
 */
package com.brarofen.nim.ui.friend

import android.annotation.SuppressLint
import android.text.TextUtils
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.AppUtil
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.commonservice.chartroom.bean.JoinGameBean
import com.brarofen.nim.R
import com.brarofen.nim.bean.CancelFollowResp
import com.brarofen.nim.bean.CocosRoomBean
import com.brarofen.yuewan.entity.ErrorMsgBean
import com.brarofen.nim.databinding.FragmentWolfTogetherPlayBinding
import com.brarofen.nim.service.BrarofenImService
import com.brarofen.nim.ui.data.model.WolfTogetherPlayResp
import com.brarofen.nim.ui.data.model.WolfTogetherPlayUser
import com.brarofen.nim.utils.ARouterUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class WolfTogetherPlayFragment :
    BaseBindingFragment<FragmentWolfTogetherPlayBinding>() {

    /**
     * Full server result, in server order; mList is always a prefix of it.
     */
    private val mListAllData: MutableList<WolfTogetherPlayUser> = mutableListOf()
    /**
     * Visible rows handed to the adapter; every change to it is followed by a matching notify
     * call.
     */
    private val mList: MutableList<WolfTogetherPlayUser> = mutableListOf()
    /**
     * Reset to 1 by every fetch and raised by one on each load-more that appends rows.
     */
    private var page = 1
    /**
     * Assigned in setUpView; setUpListener dereferences it, so setUpView must run first or the
     * lateinit access throws.
     */
    private lateinit var adapter: WolfTogetherPlayAdapter


    override fun observeState() {
    }

    override fun setUpView() {
        // Created before initRecyclerView, which attaches it to the RecyclerView.
        adapter = WolfTogetherPlayAdapter()
        initRecyclerView()
        getPlayedListData()
    }


    @SuppressLint("NotifyDataSetChanged")
    override fun setUpListener() {
        binding.smartRefresh.setOnRefreshListener { getPlayedListData() }
        binding.smartRefresh.setOnLoadMoreListener {
            // Load-more only copies rows when hidden ones remain. With 45 items: the first fetch
            // shows 20, the next load adds 20 (indices 20–39), the next adds 5, and then 45 == 45
            // reports no more data.
            if (mList.size < mListAllData.size) {
                page += 1
                val size = mList.size
                // A remainder of exactly 20 falls to the else branch, which appends the same 20
                // rows.
                if (mListAllData.size - mList.size > 20) {
                    val sub = mListAllData.subList(size,size + 20)
                    mList.addAll(sub)
                } else {
                    mList.addAll(mListAllData.subList(size,mListAllData.size))
                }
                // Inserted range starts at the old size; its count is however many rows were just
                // appended.
                adapter.notifyItemRangeInserted(size, mList.size - size)
                binding.smartRefresh.finishLoadMore()
            } else {
                binding.smartRefresh.finishLoadMoreWithNoMoreData()
            }
        }
        // The lambda's adapter parameter shadows the field; the type check skips a null item or
        // one of another type.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val data = adapter.getItemOrNull(position)
            if (data is WolfTogetherPlayUser) {
                when (view.id) {
                    // Tapping the row, the chat icon or the header all open a chat keyed by the
                    // user id as a string.
                    R.id.itemRoot, R.id.ivChatIcon, R.id.cd_friend_header -> {
                        addReport("chat")
                        ARouterUtil.navigationImService()?.startP2PMessageActivity(
                            false,
                            "${data.userId}"
                        )
                    }
                    R.id.tvToPlayAttention -> {
                        // The current follow flag chooses the request; the item itself is updated
                        // only when the response succeeds.
                        if (data.follow){
                            addReport("unfollow")
                            cancelFollow(data.userId.toString(), position)
                        }else{
                            addReport("follow")
                            actionFollow(data.userId.toString(), position)
                        }
                    }
                    R.id.tv_table_type_des, R.id.flFollowRoom -> {
                        // With no attached activity the tap is ignored, since joining needs it as
                        // a context.
                        activity?.let {
                            // Only rows with a positive room id can be joined.
                            if (data.roomId > 0){
                                addReport("followRoom")
                                val id =
                                    data.roomId      //房间号
                                // AppUtil.isNewJoinGame picks one of two join paths; both tag the
                                // entry with entrance type 38.
                                if (AppUtil.isNewJoinGame()) {
                                    ARouterUtil.navigationChatRoomService()
                                        ?.joinGame(
                                            it,
                                            JoinGameBean.configGameEntryParamsByFid(
                                                id
                                            ).entranceType(38)
                                        )
                                } else {
                                    // The legacy path builds a room bean from the room id and
                                    // fixed values, serialises it to JSON and passes it to
                                    // onGameInfoCheck.
                                    val cocosBean = CocosRoomBean(
                                        id,
                                        -1,
                                        0, -1, ""
                                    )
                                    cocosBean.entrance_type = 38
                                    var map = GsonUtil.toJson(cocosBean)
                                    ARouterUtil.navigationChatRoomService()
                                        ?.onGameInfoCheck(it, map, null, -1, true)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun getPlayedListData() {
        // Every fetch starts paging over from the first slice.
        page = 1
        CommonServiceFactory.getInstance().createService(BrarofenImService::class.java)
            .gameTogetherList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<WolfTogetherPlayResp>() {
                override fun onNext(response: WolfTogetherPlayResp) {
                    super.onNext(response)
                    // The return leaves onNext when the activity is gone or finishing, so no views
                    // are touched.
                    activity?.let {
                        if (it.isDestroyed || it.isFinishing) {
                            return
                        }

                        // Both lists are cleared first, so a null or empty response leaves the
                        // list empty and shows the empty view.
                        mListAllData.clear()
                        mList.clear()
                        response.data?.apply {
                            if (isNotEmpty()){
                                mListAllData.addAll(this)
                                // For 35 items, mList gets indices 0–19 and the remaining 15 wait
                                // for load-more.
                                if (mListAllData.size > 20) {
                                    mList.addAll(mListAllData.subList(0, 20))
                                } else
                                    mList.addAll(mListAllData)
                            }
                        }
                        binding.emptyStatusView.isVisible = mList.size <= 0
                        // The whole list was replaced, so a full rebind is used instead of range
                        // updates.
                        adapter.notifyDataSetChanged()
                        binding.smartRefresh.finishRefresh()
                        // Ends both refresh and load-more states, because any of the callers
                        // (refresh, resume or initial setup) may have started this fetch.
                        binding.smartRefresh.finishLoadMore()
                    }

                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    if (activity != null) {
                        if (activity!!.isDestroyed || activity!!.isFinishing) {
                            return
                        }
                        // On failure both lists stay as they were; the empty view shows only if
                        // nothing is visible.
                        binding.emptyStatusView.isVisible = mList.size <= 0
                        binding.smartRefresh.finishRefresh()
                        binding.smartRefresh.finishLoadMore()
                    }

                }
            })
    }


    private fun initRecyclerView() {
        binding.rvRoomList.layoutManager = LinearLayoutManager(context)
        binding.rvRoomList.itemAnimator = DefaultItemAnimator()
        binding.rvRoomList.isNestedScrollingEnabled = false
        binding.rvRoomList.adapter = adapter
        // The adapter is given mList. The code elsewhere changes mList and then only calls notify
        // methods, so it relies on the adapter reading that list.
        adapter.setNewInstance(mList)
    }


    /**
     * 关注用户
     *
     */
    private fun actionFollow(session: String, position: Int) {
        CommonServiceFactory.getInstance().createService(BrarofenImService::class.java)
            .add_Attention(session)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<ErrorMsgBean>() {
                override fun onNext(errorBean: ErrorMsgBean) {
                    super.onNext(errorBean)
                    // An error of 0 means success; otherwise the server message is shown, or a
                    // default text when the message is empty.
                    if (errorBean.error == 0) {
                        BaseToastUtils.getInstance().showToast("关注成功")
                        // The item is looked up by user id when the response arrives. On success
                        // only the follow flag of that item is flipped locally, with no refetch.
                        val index = mList.indexOfFirst { it.userId.toString() == session }
                        if (index >= 0) {
                            mList[index].follow = true
                            adapter.notifyItemChanged(index)
                        }
                    } else BaseToastUtils.getInstance()
                        .showToast(if (TextUtils.isEmpty(errorBean.error_msg)) "关注失败" else errorBean.error_msg)
                }

                // A transport failure only shows a toast; the row's follow flag is unchanged.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("关注失败")
                }
            })
    }

    /**
     * 取消关注用户
     *
     */
    private fun cancelFollow(session: String, position: Int) {
        CommonServiceFactory.getInstance().createService(BrarofenImService::class.java)
            .cancelAttention(session)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<BaseResp<CancelFollowResp>>() {
                override fun onNext(errorBean: BaseResp<CancelFollowResp>) {
                    super.onNext(errorBean)
                    // Success needs both code 0 and a non-null data field; anything else shows the
                    // message or a default text.
                    if (errorBean.code == 0 && errorBean.data != null) {
                        BaseToastUtils.getInstance().showToast("取消关注成功")
                        // Found by user id, as in actionFollow. If a refresh has removed the user
                        // in the meantime, the index is −1 and nothing changes.
                        val index = mList.indexOfFirst { it.userId.toString() == session }
                        if (index >= 0) {
                            mList[index].follow = false
                            adapter.notifyItemChanged(index)
                        }
                    } else BaseToastUtils.getInstance()
                        .showToast(if (TextUtils.isEmpty(errorBean.message)) "取消关注失败" else errorBean.message)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("取消关注失败")
                }
            })
    }

    override fun onResume() {
        super.onResume()
        // Each resume refetches and drops rows added by load-more, going back to the first 20.
        getPlayedListData()
    }

    /**
     * 埋点
     */
    private fun addReport(action: String) {
        // Reporting failures are caught and printed, so the click handling that follows still
        // runs.
        try {
            val paramsMap: MutableMap<String, String> = HashMap()
            paramsMap["action"] = action
            ReportEvenUtils.reportEven(paramsMap)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


}
