/*
 * Presents a group's manager list and lets the user search users by nickname to add as managers.
 * initView must run first: it reads the group id and manager list from the launching intent, binds
 * the views and wires two adapters, one for the current managers and one for search results. A
 * search action on the edit field shows the refresh spinner and calls searchSubmit, which fills
 * the search list. Adding an entry from the search list inserts it into the manager adapter and
 * refreshes the count label.
 */
package com.brarofen.group.presenter

import android.content.Intent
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
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.widget.CommonClearEditText
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.group.R
import com.brarofen.group.activity.LibGroupManagerListActivity
import com.brarofen.group.adapter.GroupManagerListAdapter
import com.brarofen.group.bean.GroupManageInfo.DataBean.ManagerUserListBean
import com.brarofen.group.bean.GroupSearchBean
import com.brarofen.group.service.GroupService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class GroupManagerListPresent(private val activity: LibGroupManagerListActivity) : View.OnClickListener, OnRefreshListener {

	private val decorView: View = activity.window.decorView
	private var listAdapter: GroupManagerListAdapter? = null
	private var searchListAdapter: GroupManagerListAdapter? = null
	private var edit: CommonClearEditText? = null
	private var rvList: RecyclerView? = null
	private var rvSearchList: RecyclerView? = null
	private var svGroupManager: NestedScrollView? = null
	private var smartRefresh: SmartRefreshLayout? = null
	/**
	 * Stays -1 when there is no intent or the extra is absent, and is passed as-is to both
	 * adapters and the search request.
	 */
	private var groupId = -1
	/**
	 * Backs listAdapter: it holds intent entries that pass the isShowAdd filter, each with
	 * dataType 2.
	 */
	private val managerDataList = ArrayList<ManagerUserListBean>()
	/**
	 * Reused across searches: it is cleared on each successful response, and results get dataType
	 * 1.
	 */
	private val searchDataList = ArrayList<ManagerUserListBean>()
	private var tvDataNum: TextView? = null
	private var llDataList: LinearLayout? = null
	private var llSearchList: LinearLayout? = null
	private var tvTitle: TextView? = null

	override fun onClick(v: View?) {
		when (v?.id) {
			R.id.tv_back,
            R.id.rl_back_room ->{
				activity.finish()
			}
			else -> {}
		}
	}

	fun initView() {
		val intent: Intent? = activity.intent
		if (intent != null) {
			groupId = intent.getIntExtra("groupId", -1)
			// This local shadows the field, so the lines below use this.managerDataList to reach
			// the field.
			val managerDataList: ArrayList<ManagerUserListBean> = intent.getStringArrayListExtra("dataList") as ArrayList<ManagerUserListBean>
			this.managerDataList.clear()
			// Entries with isShowAdd set are dropped. For example, three entries with one flagged
			// leave two kept entries.
			managerDataList.filter {
				return@filter !it.isShowAdd
			}.forEach {
				it.dataType = 2
				this.managerDataList.add(it)
			}
			// Sorts ascending by managerLevel, so levels 3 and 1 become 1 then 3.
			if (this.managerDataList.size > 1) {
				this.managerDataList.sortBy { it.managerLevel }
			}
		}
		tvTitle = decorView.findViewById(R.id.tv_title)
		tvTitle?.setText("管理列表")
		edit = decorView.findViewById(R.id.edit)
		rvList = decorView.findViewById(R.id.rv_data_list)
		svGroupManager = decorView.findViewById(R.id.sv_group_manager)
		rvSearchList = decorView.findViewById(R.id.rv_search_list)
		llDataList = decorView.findViewById(R.id.ll_data_list)
		llSearchList = decorView.findViewById(R.id.ll_search_list)

		tvDataNum = decorView.findViewById(R.id.tv_data_num)

		setManagerNum(managerDataList.size, tvDataNum!!)
		decorView.findViewById<RelativeLayout>(R.id.rl_back_room).setOnClickListener(this)
		decorView.findViewById<TextView>(R.id.tv_back).setOnClickListener(this)
		smartRefresh = decorView.findViewById(R.id.srl_refresh)
		smartRefresh?.setOnRefreshListener(this)
		// Pull gestures stay off; refresh is switched on only while a search request is pending.
		smartRefresh?.setEnableRefresh(false)
		smartRefresh?.setEnableLoadMore(false)
		val linearLayoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
		listAdapter = GroupManagerListAdapter(activity, groupId, managerDataList)
		rvList?.setLayoutManager(linearLayoutManager)
		rvList?.setAdapter(listAdapter)
		listAdapter?.setOnFunctionButtonCLick(object : GroupManagerListAdapter.OnFunctionTypeButtonClick {
			override fun onAddClick(postion: Int, memberBean: ManagerUserListBean) {
			}

			override fun onRemoveClick(position: Int) {
				// Recounts from the adapter's current data, not from managerDataList.
				setManagerNum(listAdapter!!.getData().size, tvDataNum!!)
			}

		})
		val searchLinearLayoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
		searchListAdapter = GroupManagerListAdapter(activity, groupId, searchDataList)
		rvSearchList?.setLayoutManager(searchLinearLayoutManager)
		rvSearchList?.setAdapter(searchListAdapter)
		searchListAdapter?.setOnFunctionButtonCLick(object : GroupManagerListAdapter.OnFunctionTypeButtonClick {
			override fun onAddClick(postion: Int, memberBean: ManagerUserListBean) {
				// The chosen search entry moves into the manager list and the count is updated.
				// The search panel hides once the search adapter reports no data.
				listAdapter?.insertData(memberBean)
				setManagerNum(listAdapter!!.getData().size, tvDataNum!!)
				if (searchListAdapter!!.getData().size == 0) {
					llSearchList?.visibility = View.GONE
				}
			}

			override fun onRemoveClick(position: Int) {
			}

		})
		edit?.let {
			it.setOnEditorActionListener { v, actionId, event ->
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					// Trimming characters up to a space makes whitespace-only input count as
					// empty.
					val inputStr: String = edit?.text.toString().trim { it <= ' ' }
					if (TextUtils.isEmpty(inputStr)) {
						BaseToastUtils.getInstance().showToast("昵称为空")
					} else {
						smartRefresh?.setEnableRefresh(true)
						smartRefresh?.autoRefresh()
						searchSubmit(inputStr)
					}
				}
				// Returning false leaves the editor action unconsumed.
				false
			}

		}

	}

	/**
	 * Runs the request on the IO scheduler and delivers results on the main thread, so the view
	 * updates below happen on the UI thread.
	 */
	private fun searchSubmit(str: String) {
		CommonServiceFactory.getInstance().createCommonService(GroupService::class.java)
				.searchSubmit(str, groupId, 1)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(object : CommonObserver<GroupSearchBean>(){
					override fun onNext(searchBean: GroupSearchBean) {
						// Stops the spinner and turns refresh off again before the result is
						// handled.
						smartRefresh?.finishRefresh()
						smartRefresh?.setEnableRefresh(false)
						super.onNext(searchBean)
						// Only code 0 with non-null data replaces the results. Any other response
						// leaves the previous results shown.
						if (searchBean.code == 0 && searchBean.data != null) {
							searchDataList.clear()
							searchBean.data?.forEach {
								val managerInfo: ManagerUserListBean = ManagerUserListBean()
								managerInfo.dataType = 1
								managerInfo.nickName = it.nickName
								managerInfo.headImg = it.headImg
								managerInfo.userId = it.userId
								searchDataList.add(managerInfo)
								// Runs once per result item, each time returning the scroll view
								// to the top.
								svGroupManager?.scrollTo(0, 0)
							}
							searchListAdapter?.setData(searchDataList)
							llSearchList?.visibility = View.VISIBLE
							// An empty result still makes the panel visible but also shows a
							// toast.
							if (searchListAdapter!!.getData().size == 0) {
								BaseToastUtils.getInstance().showToast("暂无该用户，请重新搜索")
							}
						}
					}

					// On failure only the spinner state is reset; the current search results stay
					// as they were.
					override fun onError(e: Throwable) {
						super.onError(e)
						smartRefresh?.finishRefresh()
						smartRefresh?.setEnableRefresh(false)
					}

				})
	}

	private fun setManagerNum(num: Int, tvDataNum: TextView) {
		tvDataNum.setText("管理员共" + num + "人")
	}

	/**
	 * Left empty because searches are started directly from the editor action, not from the
	 * refresh callback.
	 */
	override fun onRefresh(refreshLayout: RefreshLayout) {

	}
}
