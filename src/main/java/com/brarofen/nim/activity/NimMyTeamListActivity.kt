/*
 * Shows a paged list of the user's groups, fetched with getMyGroupList, with pull-to-refresh and
 * load-more handled by SmartRefreshLayout. pageIndex is the shared state: refresh and retry reset
 * it to 1, load-more increments it before calling getData, and getData's callbacks step it back
 * when a later page comes back empty or fails, so the next load-more asks for that page again.
 * Page 1 results replace mListData and later pages are appended. The adapter renders that same
 * list. Tapping a row opens TeamMessageActivity with the group id, but only when the network is
 * available.
 */
package com.brarofen.nim.activity

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.brarofen.android.ui.activity.BaseAppActivity
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.NetworkUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.widget.EmptyStatusView
import com.brarofen.android.widget.refresh.NewClassicsFooter
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.nim.R
import com.brarofen.nim.bean.NimMyTeamBean
import com.brarofen.nim.bean.NimMyTeamListBean
import com.brarofen.nim.service.BrarofenImService
import com.brarofen.nim.ui.team.TeamMessageActivity

class NimMyTeamListActivity : BaseAppActivity(), OnRefreshLoadMoreListener {
    private lateinit var ivBack: ImageView
    private lateinit var srlList: SmartRefreshLayout
    private lateinit var recyclerView: RecyclerView
    private lateinit var esNodata: EmptyStatusView
    private var reqInter: Boolean = false
    /**
     * Page numbers start at 1, and this value is sent as-is to getMyGroupList.
     */
    private var pageIndex: Int = 1
    private var mAdapter: CommonAdapter<NimMyTeamBean>? = null
    /**
     * The adapter is built on this same list object, so it must be changed in place (clear/addAll)
     * and never reassigned, or the adapter would keep showing the old list.
     */
    private var mListData: MutableList<NimMyTeamBean> = mutableListOf()


    override fun getContentViewId(): Int {
        return R.layout.activity_nim_my_team_list
    }

    override fun initViews() {
        super.initViews()
        ivBack = findViewById(R.id.iv_back)
        srlList = findViewById(R.id.srlList)
        recyclerView = findViewById(R.id.recyclerView)
        esNodata = findViewById(R.id.empty_status_view)
    }

    override fun initListener() {
        super.initListener()
        (srlList.refreshFooter as NewClassicsFooter).setSpinnerStyle(SpinnerStyle.Translate)
        srlList.setFooterHeight(48f)
        (srlList.refreshFooter as NewClassicsFooter).setFinishDuration(0)
        initRecyclerView()
        reqInter = false
        srlList.setOnRefreshLoadMoreListener(this)
        // Retry always starts again from the first page, which clears and replaces the list on
        // success.
        esNodata.setRetryLoadListener {
            pageIndex = 1
            getData()
        }
        ivBack.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                finish()
            }

        })
    }

    private fun initRecyclerView() {
        mAdapter = object : CommonAdapter<NimMyTeamBean>(
            this, R.layout.nim_item_my_team,
            mListData
        ) {
            override fun convert(viewHolder: ViewHolder?, data: NimMyTeamBean?, position: Int) {
                viewHolder?.setText(R.id.tvTeamName, data?.group_name)
                GlideTools.loadImageCenterCrop(
                    mContext,
                    data?.group_avatar,
                    viewHolder!!.getView(R.id.img_head) as ImageView,
                    1,
                    -1
                )
            }
        }
        mAdapter!!.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(
                view: View?,
                holder: RecyclerView.ViewHolder?,
                position: Int
            ) {
                // The position maps straight into mListData because the adapter is backed by the
                // same list.
                val groupBean = mListData[position]
                if (!NetworkUtil.isAvailable(this@NimMyTeamListActivity)) {
                    BaseToastUtils.getInstance().showToast("请检查您的网络")
                    return
                }
                // Rows without a group_id do nothing when tapped; no message is shown.
                if (!TextUtils.isEmpty(groupBean.group_id)) {
                    val intent = Intent(
                        this@NimMyTeamListActivity,
                        TeamMessageActivity::class.java
                    )
                    intent.putExtra("account", groupBean.group_id)
                    startActivity(intent)
                }
            }

            override fun onItemLongClick(
                view: View?,
                holder: RecyclerView.ViewHolder?,
                position: Int
            ): Boolean {
                return false
            }
        })
        recyclerView.layoutManager = LinearLayoutManager(this@NimMyTeamListActivity)
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.adapter = mAdapter
    }

    override fun initData() {
        super.initData()
        if (NetworkUtil.isAvailable(this)) {
            getData()
        } else {
            esNodata.showNetErrorView()
        }

    }


    private fun getData() {
        // Both status views are hidden before each request, so a stale empty or network-error view
        // does not cover newly loaded rows.
        esNodata.hideNetErrorView()
        esNodata.hideEmptyDataView()
        CommonServiceFactory.getInstance().createService(BrarofenImService::class.java).getMyGroupList(
            pageIndex
        ).compose(RxUtil.io_main()).subscribe(object : CommonObserver<NimMyTeamListBean>() {
            override fun onNext(myGroupListBean: NimMyTeamListBean) {
                super.onNext(myGroupListBean)
                // An error of 0 means success; any other value shows error_msg and keeps the
                // current list.
                if (myGroupListBean.error == 0) {
                    if (myGroupListBean.data != null && !myGroupListBean.data.isEmpty()) {
                        // Page 1 replaces the list, so a refresh does not duplicate rows that are
                        // already shown.
                        if (pageIndex == 1) {
                            mListData.clear()
                            mListData.addAll(myGroupListBean.data)
                        } else {
                            mListData.addAll(myGroupListBean.data)
                        }
                        mAdapter?.notifyDataSetChanged()
                    } else {
                        // An empty first page clears the list and shows the empty view. An empty
                        // later page only undoes the increment; for example, if page 3 is empty,
                        // pageIndex goes back to 2, so the next load-more asks for 3 again.
                        if (pageIndex == 1) {
                            mListData.clear()
                            mAdapter?.notifyDataSetChanged()
                            esNodata.showEmptyDataView()
                        } else {
                            pageIndex--
                        }
                    }
                } else {
                    BaseToastUtils.getInstance().showToast(myGroupListBean.error_msg)
                    // The guard stops pageIndex from going below 1 when page 1 itself fails.
                    if (pageIndex > 1) {
                        pageIndex--
                    }
                }
                // Both are finished because this one callback serves both refresh and load-more.
                srlList.finishRefresh()
                srlList.finishLoadMore()
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                // A failed first page shows the empty view only when no rows are displayed; rows
                // that are already shown stay visible.
                if (pageIndex == 1) {
                    if (mListData.size <= 0) {
                        esNodata.showEmptyDataView()
                    }
                } else {
                    pageIndex--
                }
                srlList.finishRefresh()
                srlList.finishLoadMore()
            }
        })
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageIndex = 1
        getData()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // With no rows loaded, load-more does not advance the page and just stops the footer
        // spinner.
        if (mListData.size > 0) {
            pageIndex++
            getData()
        } else {
            srlList.finishLoadMore()
        }
    }
}
