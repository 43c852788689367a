/*
 * Shows a list of users fetched from gameTogetherList, pages it locally in steps of 20, and lets
 * each row open a chat, join the user's room, or follow and unfollow the user. setUpView reads the
 * tab info from the arguments, binds the adapter to mList and loads the data, and setUpListener
 * wires refresh, load-more and row clicks. The whole reply is kept in mListAllData while mList
 * holds the shown prefix, so load-more copies from memory without a new request. Follow replies
 * patch the matching row's flag in mList and rebind just that row.
 */
package com.brarofen.yuewan.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.flyco.roundview.RoundTextView
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.AppUtil
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.common.bean.ErrorBean
import com.brarofen.common.bean.JoinCocosRoomBean
import com.brarofen.common.router.ARouterUtil
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonservice.chartroom.bean.JoinGameBean
import com.brarofen.yuewan.R
import com.brarofen.yuewan.databinding.FragmentWolfFllowToplayBinding
import com.brarofen.yuewan.entity.FindRoomTabIndexInfo
import com.brarofen.yuewan.entity.WolfTogetherPlayResp
import com.brarofen.yuewan.entity.WolfTogetherPlayUser
import com.brarofen.yuewan.service.YueWanService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch

class WolfFollowToPlayFragment : BaseBindingFragment<FragmentWolfFllowToplayBinding>() {


    /**
     * Created in setUpView before initRecyclerView binds it to the RecyclerView.
     */
    private lateinit var adapter: WolfTogetherPlayAdapter
    /**
     * Tab info passed in through the arguments; its itemType offsets the entrance type used when
     * joining a room.
     */
    private var findRoomItemBean: FindRoomTabIndexInfo? = null
    private val viewModel: WolfFollowToPlayViewModel by viewModels()

    //所有数据
    private val mListAllData = ArrayList<WolfTogetherPlayUser>()

    //展示数据
    private val mList = ArrayList<WolfTogetherPlayUser>()
    /**
     * Reset to 1 on every refresh and raised by one for each load-more that adds rows.
     */
    private var page = 1

    /**
     * Filter views whose clicks toggle a selected state stored in the view tag; setUpListener
     * attaches listeners only to the views already in this list when it runs.
     */
    private val tvSimpleFilterTags: MutableList<RoundTextView> = ArrayList()



    override fun setUpView() {
        // The key "itemType" matches the one written by getInstance; the value is null when the
        // fragment was built without it, and entrance types then fall back to 3200.
        findRoomItemBean = arguments?.getParcelable("itemType")
        adapter = WolfTogetherPlayAdapter()
        initRecyclerView()
        getPlayedListData()
    }

    override fun setUpListener() {
        binding.smartRefresh.setOnRefreshListener {
            getPlayedListData()
        }
        binding.smartRefresh.setOnLoadMoreListener {
            // Example with 45 users: the first load shows 20, the next load-more adds 20 (25 > 20
            // remain) to reach 40, the next adds the last 5, and the one after that reports no
            // more data.
            if (mList.size < mListAllData.size) {
                page += 1
                val oldAdapterSize = mList.size
                if ((mListAllData.size - mList.size) > 20) {
                    mList.addAll(mListAllData.subList(oldAdapterSize, oldAdapterSize + 20))
                } else {
                    mList.addAll(mListAllData.subList(oldAdapterSize, mListAllData.size))
                }
                // Only the appended range is announced, so rows already on screen are not rebound.
                adapter.notifyItemRangeInserted(oldAdapterSize, mList.size - oldAdapterSize)
                binding.smartRefresh.finishLoadMore()
            } else {
                binding.smartRefresh.finishLoadMoreWithNoMoreData()
            }
        }

        adapter.setOnItemChildClickListener { baseQuickAdapter, view, position ->
            val item = baseQuickAdapter.getItemOrNull(position)
            if (item is WolfTogetherPlayUser) {
                when (view.id) {
                    R.id.cd_friend_header, R.id.itemRoot, R.id.ivChatIcon -> {//头像聊天
                        // The navigation service may be null, in which case the tap opens nothing
                        // but is still reported.
                        ARouterUtil.navigationImService()?.startP2PMessageActivity(false, item.userId.toString() + "")
                        addReport("chat")
                    }

                  R.id.flFollowRoom, R.id.tv_table_type_des -> {

                      activity?.let {
                          var roomId = -1
                          try {
                              roomId = item.roomId
                          } catch (e: Exception) {
                              e.printStackTrace()
                          }
                          // Only a positive room id leads to a join; otherwise the tap is ignored
                          // and nothing is reported.
                          if (roomId > 0) {
                              addReport("followRoom")
                              // Example: itemType 2 gives entrance type 3202 on both join paths,
                              // and missing tab info gives 3200.
                              val itemType =findRoomItemBean?.itemType?:0

                                  // The new path hands off to joinGame, and return@let skips the
                                  // JSON-based onGameInfoCheck path below.
                                  if (AppUtil.isNewJoinGame()) {//新的进房间
                                      ARouterUtil.navigationChatRoomService()?.joinGame(
                                          it,
                                          JoinGameBean.configGameEntryParamsByFid(roomId).entranceType(itemType +  3200)
                                      )
                                      return@let
                                  }

                              val joinRoomBean = JoinCocosRoomBean(roomId, -1, 0, -1, "")
                              joinRoomBean.entrance_type = 3200 + itemType
                              ARouterUtil.navigationChatRoomService()?.onGameInfoCheck(
                                  it,
                                  GsonUtil.toJson(joinRoomBean), null, -1, true
                              )
                          }
                      }

                }
                    R.id.tvToPlayAttention -> {//关注
                       item.let {
                           // The action is chosen from the row's current follow flag, which the
                           // reply handlers update after a success.
                           if(it.follow){
                               addReport("unfollow")
                               cancelFollow(it.userId,position)
                           }else{
                               addReport("follow")
                               actionFollow(it.userId,position)
                           }
                       }
                    }

                }
            }


        }

        // Each click flips the view between selected and unselected, judged from its tag.
        for (filterView in tvSimpleFilterTags) {
            filterView.setOnClickListener {
                if (getFilterIsSelected(filterView)) {
                    setFilterSelected(filterView, false)
                } else {
                    setFilterSelected(filterView, true)
                }


            }

        }
    }

    private fun setFilterSelected(filterView: RoundTextView, isSelected: Boolean) {
        // The state lives in the view's tag so that getFilterIsSelected can read it back; the
        // colour swap only changes how the view looks.
        filterView.tag = isSelected
        if (isSelected) {
            filterView.delegate.backgroundColor = ColorUtils.parseColor("#FFF4B9")
            filterView.delegate.strokeColor = ColorUtils.parseColor("#C3AD6D")
        } else {
            filterView.delegate.backgroundColor = ColorUtils.parseColor("#FFFDF7")
            filterView.delegate.strokeColor = ColorUtils.parseColor("#CBBD93")
        }
    }

    private fun getFilterIsSelected(filterView: RoundTextView): Boolean {
        // A null or non-Boolean tag counts as not selected.
        return filterView.tag.let {
            it is Boolean && it
        }
    }

    override fun observeState() {
        lifecycleScope.launch {
        }
    }

    private fun getPlayedListData() {
        // A refresh restarts paging, and onNext rebuilds both lists from the reply.
        page = 1
        CommonServiceFactory.getInstance().createService(YueWanService::class.java)
            .gameTogetherList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<WolfTogetherPlayResp>() {
                override fun onNext(value: WolfTogetherPlayResp) {
                    super.onNext(value)
                    activity?.let {
                        // Updates are dropped when the host activity is destroyed or finishing;
                        // when activity is null the let block never runs at all.
                        if (it.isDestroyed || it.isFinishing) {
                            return
                        }
                        mListAllData.clear()
                        mList.clear()
                        val data = value.data
                        if (!data.isNullOrEmpty()) {
                            mListAllData.addAll(data)
                            // Example: a reply of 35 users shows 20 now and leaves 15 for
                            // load-more.
                            if (mListAllData.size > 20) {
                                mList.addAll(mListAllData.subList(0, 20))
                            } else {
                                mList.addAll(mListAllData)
                            }
                        }
                        binding?.let {
                            it.flNodata.visibility = if (mList.size > 0) View.GONE else View.VISIBLE
                        }
                        // A full rebind is needed because both lists were replaced; both
                        // indicators are finished because either refresh or load-more may be
                        // pending.
                        adapter.notifyDataSetChanged()
                        binding.smartRefresh.finishRefresh()
                        binding.smartRefresh.finishLoadMore()
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    if (activity != null) {
                        if (activity?.isDestroyed == true || activity?.isFinishing == true) return
                        // On failure the previous rows stay, and the empty view appears only if
                        // nothing was shown before.
                        binding.flNodata.visibility = if (mList.size > 0) View.GONE else View.VISIBLE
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
        // The adapter gets mList itself, so the clears and additions made elsewhere change its
        // data directly and only need the notify calls.
        adapter.setNewInstance(mList)

    }

    /**
     * 关注
     */
    private fun actionFollow(user_id: Int, position: Int) {
        CommonServiceFactory.getInstance()
            .createService(YueWanService::class.java)
            .add_Attention("json", user_id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<ErrorBean>() {
                override fun onNext(value: ErrorBean) {
                    super.onNext(value)
                    // An error of 0 means success; any other value shows the server's error_msg,
                    // or a default text when that is empty.
                    if (value.error == 0) {
                        BaseToastUtils.getInstance().showToast("关注成功")
                        // The item is looked up by user id when the reply arrives. Its flag is
                        // changed in place and only that row is rebound.
                        val index = mList.indexOfFirst { it.userId == user_id }
                        if (index >= 0) {
                            mList[index].follow = true
                            adapter.notifyItemChanged(index)
                        }
                    } else {
                        BaseToastUtils.getInstance().showToast(
                            if (TextUtils.isEmpty(value.error_msg)
                            ) "关注失败" else value.error_msg
                        )
                    }

                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // A network or parsing failure only shows a toast, and the row's follow flag
                    // stays unchanged.
                    BaseToastUtils.getInstance().showToast("关注失败")
                }
            })

    }
    private fun cancelFollow(targetId: Int,position: Int) {
        CommonServiceFactory.getInstance().createService(YueWanService::class.java)
            .cencel_Attention("json", targetId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<ErrorBean>() {
                override fun onNext(baseBean: ErrorBean) {
                    super.onNext(baseBean)
                    // Same handling as actionFollow: on success the row is found by user id and
                    // its flag cleared, and otherwise error_msg or a default text is shown.
                    if (baseBean.error == 0) {
                        BaseToastUtils.getInstance().showToast("取消关注成功")
                        val index = mList.indexOfFirst { it.userId == targetId }
                        if (index >= 0) {
                            mList[index].follow = false
                            adapter.notifyItemChanged(index)
                        }
                    } else {
                        BaseToastUtils.getInstance().showToast(if (TextUtils.isEmpty(baseBean.error_msg)) "取消关注失败" else baseBean.error_msg)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("取消关注失败")
                }
            })
    }

    private fun addReport(action: String) {
        // Reporting errors are caught and printed, so a failed report never interrupts the click
        // that triggered it.
        try {
            val map = HashMap<String, String>()
            map["action"] = action
            ReportEvenUtils.reportEven(map)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    companion object {
        /**
         * Stores the tab info under "itemType", the key that setUpView reads back.
         */
        fun getInstance(findRoomItemBean: FindRoomTabIndexInfo): WolfFollowToPlayFragment {
            return WolfFollowToPlayFragment().apply {
                val bundle = Bundle()
                bundle.putParcelable("itemType",findRoomItemBean)
                arguments = bundle
            }
        }
    }


}
