/*
 * Drives the group blacklist screen: it looks up views from the activity's window, pages the
 * blacklist from GroupService into a refreshable list, and runs a nickname search into a second
 * list. Pull-to-refresh reloads page 0 and load-more appends the next page, with pageNum tracking
 * the last page requested. Starting a search sets refreshType to 1 so the refresh animation it
 * triggers does not also reload the blacklist, and the search callbacks set it back to 0. initView
 * must run first, since it reads groupId and binds every view and adapter.
 */
package com.brarofen.group.presenter

import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.widget.CommonClearEditText
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.group.R
import com.brarofen.group.activity.LibGroupManagerBlackListActivity
import com.brarofen.group.adapter.GroupManagerBlackListAdapter
import com.brarofen.group.bean.GroupBlackListBean
import com.brarofen.group.bean.GroupManageInfo
import com.brarofen.group.bean.GroupRefreshMessage
import com.brarofen.group.bean.GroupSearchBean
import com.brarofen.group.service.GroupService

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.HashMap

import org.greenrobot.eventbus.EventBus

/**
 *  群黑名单页面P层
 */
class GroupManagerBlackListPresent constructor(private val activity: LibGroupManagerBlackListActivity) : View.OnClickListener, OnRefreshLoadMoreListener {


    /**
     * Search box whose IME search action starts a nickname search.
     */
    private var edit: CommonClearEditText? = null

    //头部标题
    private var tvTitle: TextView? = null

    internal var listAdapter: GroupManagerBlackListAdapter? = null
    private var searchListAdapter: GroupManagerBlackListAdapter? = null

    //搜索结果数据列表
    private var rvSearchList: RecyclerView? = null
    //当前群信息
    private var groupId: Int = -1
    /**
     * Window root of the activity, set once in init and used by initView for every view lookup.
     */
    private val decorView: View

    /**
     * Wrapper around the blacklist, shown after a successful load and hidden when removals empty
     * the adapter.
     */
    private var llDataList: LinearLayout? = null
    /**
     * Wrapper around the search results, shown after a successful search and hidden when an add
     * leaves the search adapter empty.
     */
    private var llSearchList: LinearLayout? = null

    private var svGroupManager: NestedScrollView? = null
    //第一层搜索数据源
    private var searchList = ArrayList<GroupManageInfo.DataBean.ManagerUserListBean>()

    private var rvList: RecyclerView? = null

    //黑名单数量
    internal var tvDataNum: TextView? = null
    private var smartRefresh: SmartRefreshLayout? = null
    /**
     * Last blacklist page requested, zero-based: refresh sets it to 0, load-more increments it
     * before the call, and a failed load-more decrements it. For example, 2 becomes 3, the call
     * fails, it returns to 2, and the next load-more asks for 3 again.
     */
    private var pageNum = 0
    //加载类型
    private var refreshType = 0

    /**
     * Backing rows for the blacklist: cleared on refresh, appended to on load-more, and handed to
     * listAdapter after each successful response.
     */
    internal var blackListDataList = ArrayList<GroupManageInfo.DataBean.ManagerUserListBean>()

    init {
        decorView = activity.window.decorView
    }

    /**
     * Both back controls post GroupRefreshMessage(true) on the default EventBus before finishing
     * the activity.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_back, R.id.rl_back_room -> {
                EventBus.getDefault().post(GroupRefreshMessage(true))
                activity.finish()
            }
        }
    }

    /**
     * 初始化View
     */
    fun initView() {
        // Read first because both adapters and every request use groupId; it is -1 when the intent
        // has no such extra.
        groupId = activity.intent.getIntExtra("groupId", -1)
        tvTitle = decorView.findViewById(R.id.tv_title)
        edit = decorView.findViewById(R.id.edit)
        edit = decorView.findViewById(R.id.edit)
        rvList = decorView.findViewById(R.id.rv_data_list)
        svGroupManager = decorView.findViewById(R.id.sv_group_manager)
        rvSearchList = decorView.findViewById(R.id.rv_search_list)
        llDataList = decorView.findViewById(R.id.ll_data_list)
        llSearchList = decorView.findViewById(R.id.ll_search_list)
        tvDataNum = decorView.findViewById(R.id.tv_data_num)

        smartRefresh = decorView.findViewById(R.id.srl_refresh)
        // The listener is registered before autoRefresh so that the automatic refresh reaches
        // onRefresh.
        smartRefresh?.setOnRefreshLoadMoreListener(this)
        smartRefresh?.setEnableRefresh(true)
        smartRefresh?.setEnableLoadMore(true)
        // With refreshType still 0, this refresh starts the first blacklist load of page 0.
        smartRefresh?.autoRefresh()

        val relativeLayout = decorView.findViewById<RelativeLayout>(R.id.rl_back_room)
        relativeLayout.setOnClickListener(this)
        val tvBack = decorView.findViewById<TextView>(R.id.tv_back)
        tvBack.setOnClickListener(this)


        //初始化数据列表
        val layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        rvList?.layoutManager = layoutManager
        listAdapter = GroupManagerBlackListAdapter(activity, groupId, blackListDataList)
        rvList?.adapter = listAdapter
        // The blacklist reacts only to removals: it recounts from the adapter's current data and
        // hides the list block once nothing is left.
        listAdapter?.setOnFunctionButtonCLick(object : GroupManagerBlackListAdapter.OnFunctionTypeButtonClick {
            override fun onAddClick(postion: Int, memberBean: GroupManageInfo.DataBean.ManagerUserListBean) {
            }

            override fun onRemoveClick(position: Int) {
                val num = listAdapter?.getData()!!.size
                setManagerNum(num, tvDataNum!!)
                if (listAdapter?.getData()!!.size == 0) {
                    llDataList?.visibility = View.GONE
                }
            }
        })

        //初始化搜索列表
        val searchLayoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        rvSearchList?.layoutManager = searchLayoutManager
        searchListAdapter = GroupManagerBlackListAdapter(activity, groupId, searchList)
        rvSearchList?.adapter = searchListAdapter
        // Search results react only to adds, hiding the search block once the adapter's data is
        // empty.
        searchListAdapter?.setOnFunctionButtonCLick(object : GroupManagerBlackListAdapter.OnFunctionTypeButtonClick {
            override fun onAddClick(postion: Int, memberBean: GroupManageInfo.DataBean.ManagerUserListBean) {
                if (searchListAdapter?.getData()!!.size == 0) {
                    llSearchList?.visibility = View.GONE
                }
            }

            override fun onRemoveClick(position: Int) {

            }
        })

        // Handles only the IME search action, and every branch returns false, so the event is
        // never reported as consumed.
        edit?.setOnEditorActionListener { textView, i, keyEvent ->
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                // Trims every character at or below a space, so input made only of spaces counts
                // as empty and shows a toast instead of searching.
                val input = edit?.text.toString().trim { it <= ' ' }
                if (TextUtils.isEmpty(input)) {
                    BaseToastUtils.getInstance().showToast("昵称为空")
                    return@setOnEditorActionListener false

                } else {
                    // refreshType 1 makes the onRefresh fired by autoRefresh skip the blacklist
                    // reload, leaving searchSubmit's callbacks to stop the spinner.
                    refreshType = 1
                    smartRefresh?.autoRefresh()
                    searchSubmit(input)
                    return@setOnEditorActionListener false
                }

            } else {
                return@setOnEditorActionListener false
            }
        }

        tvTitle?.text = "黑名单"

    }

    /**
     * 获取群黑名单列表
     */
    private fun getBlackList(pageIndex: Int, loadType: Int) {
        // loadType 1 replaces the list and loadType 2 appends to it.
        val map = HashMap<String, Any>()
        map["groupId"] = groupId
        map["pageNum"] = pageIndex
        CommonServiceFactory.getInstance().createCommonService(GroupService::class.java)
                .getBlacklist(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CommonObserver<GroupBlackListBean>() {
                    override fun onNext(groupBlackListBean: GroupBlackListBean) {
                        super.onNext(groupBlackListBean)
                        // The spinner for this load type is stopped before the response is
                        // checked, so it also stops on failure codes.
                        when (loadType) {
                            2 -> smartRefresh?.finishLoadMore()
                            1 -> smartRefresh?.finishRefresh()
                        }

                        // Success needs code 0 and non-null data; a null userInfos leaves the list
                        // cleared on refresh or unchanged on load-more.
                        if (groupBlackListBean.code == 0 && groupBlackListBean.data != null) {
                            when (loadType) {
                                1 -> {
                                    blackListDataList.clear()
                                    groupBlackListBean.data?.userInfos?.let {
                                        for (dataBean in it) {
                                            val managerUserListBean = GroupManageInfo.DataBean.ManagerUserListBean()
                                            // Rows built from blacklist entries carry dataType 4,
                                            // unlike the 3 given to search rows.
                                            managerUserListBean.dataType = 4
                                            managerUserListBean.headImg = dataBean.headImg
                                            managerUserListBean.nickName = dataBean.nickName
                                            managerUserListBean.userId = dataBean.userId
                                            managerUserListBean.managerLevel = dataBean.managerLevel
                                            blackListDataList.add(managerUserListBean)
                                        }
                                    }
                                }
                                2 -> {
                                    groupBlackListBean.data?.let {
                                        it.userInfos?.let {
                                            for (dataBean in it) {
                                                val managerUserListBean = GroupManageInfo.DataBean.ManagerUserListBean()
                                                managerUserListBean.dataType = 4
                                                managerUserListBean.headImg = dataBean.headImg
                                                managerUserListBean.nickName = dataBean.nickName
                                                managerUserListBean.userId = dataBean.userId
                                                managerUserListBean.managerLevel = dataBean.managerLevel
                                                blackListDataList.add(managerUserListBean)
                                            }
                                        }
                                    }
                                }
                            }
                            // An isMore of 0 disables load-more, and any other value keeps it
                            // enabled.
                            if (groupBlackListBean.data?.isMore == 0) {
                                smartRefresh?.setEnableLoadMore(false)
                            } else {
                                smartRefresh?.setEnableLoadMore(true)
                            }

                            // The count shown is the total rows held after merging, so loading 20
                            // and then 5 more shows 25.
                            listAdapter?.setData(blackListDataList)
                            val size = blackListDataList.size
                            setManagerNum(size, tvDataNum!!)
                            llDataList?.visibility = View.VISIBLE
                        } else {
                            // A rejected load-more rolls pageNum back so the same page is
                            // requested next. The toast shows the server message only when code is
                            // non-zero and the message is non-empty.
                            if (loadType == 2) pageNum -= 1
                            BaseToastUtils.getInstance().showToast(if (groupBlackListBean.code == 0 || TextUtils.isEmpty(groupBlackListBean.message)) "获取失败" else groupBlackListBean.message)
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // A stream error gets the same page rollback and spinner stop, without a
                        // toast from this method.
                        if (loadType == 2) pageNum -= 1
                        when (loadType) {
                            2 -> smartRefresh?.finishLoadMore()
                            1 -> smartRefresh?.finishRefresh()
                        }
                    }
                })

    }

    /**
     * 搜索用户
     * @param userNo 搜索内容
     */
    private fun searchSubmit(userNo: String) {
        CommonServiceFactory.getInstance().createCommonService(GroupService::class.java)
                .searchSubmit(userNo, groupId, 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CommonObserver<GroupSearchBean>() {
                    override fun onNext(groupSearchBean: GroupSearchBean) {
                        super.onNext(groupSearchBean)
                        // Stopping the spinner and resetting refreshType before checking the code
                        // lets later pull-to-refresh gestures reload the blacklist whatever the
                        // response.
                        smartRefresh?.finishRefresh()
                        refreshType = 0
                        if (groupSearchBean.code == 0 && groupSearchBean.data != null) {
                            // searchList is replaced only on success, so a rejected search keeps
                            // the previous results.
                            searchList.clear()

                            groupSearchBean.data?.let {
                                for (dataBean in it) {
                                    val managerUserListBean = GroupManageInfo.DataBean.ManagerUserListBean()
                                    managerUserListBean.headImg = dataBean.headImg
                                    managerUserListBean.nickName = dataBean.nickName
                                    // Search rows get dataType 3 and no managerLevel.
                                    managerUserListBean.dataType = 3
                                    managerUserListBean.userId = dataBean.userId
                                    searchList.add(managerUserListBean)
                                }
                            }

                            searchListAdapter?.setData(searchList)
                            llSearchList?.visibility = View.VISIBLE
                            // Scrolls back to the top so the newly shown results are in view.
                            svGroupManager?.scrollTo(0, 0)

                            // An empty result still shows the search block, together with a toast
                            // asking for a new search.
                            if (searchListAdapter?.getData()!!.size == 0) {
                                BaseToastUtils.getInstance().showToast("暂无该用户，请重新搜索")
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        refreshType = 0
                        smartRefresh?.finishRefresh()
                    }
                })
    }

    /**
     * Increments before requesting, so the first load-more after a refresh asks for page 1.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        pageNum += 1
        getBlackList(pageNum, 2)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Skipped while a search is pending (refreshType 1); otherwise paging restarts from page 0
        // in replace mode.
        if (refreshType == 0) {
            pageNum = 0
            getBlackList(0, 1)
        }
    }

    /**
     * 设置黑名单人数
     * @param num Int 黑名单人数
     * @param numTextView TextView 黑名单人数TextView
     */
    internal fun setManagerNum(num: Int, numTextView: TextView) {
        // Concatenates the count between fixed text; callers pass tvDataNum as the target view.
        numTextView.text = "黑名单共" + num + "人"
    }

}
