/*
 * Shows a group's achievement cards in a pull-to-refresh list, with a status view for empty and
 * offline states. initViews wires the views, reads the group id from the arguments and requests
 * the first page from the presenter. The presenter answers through returnCards or dataError. The
 * shared page counter decides whether a response resets the list or continues it, and whether a
 * failure rolls the counter back.
 */
package com.brarofen.group.fragment

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.brarofen.android.ui.fragment.BaseMvpFragment
import com.brarofen.android.uitl.NetworkUtil
import com.brarofen.group.R
import com.brarofen.group.adapter.AchieveWallAdapter
import com.brarofen.group.bean.AchieveWall2Bean
import com.brarofen.group.model.AchieveWallContract
import com.brarofen.group.presenter.AchieveWallPresenter
import com.brarofen.group.view.PageStatusView

class AchieveWallTabFragment: BaseMvpFragment<AchieveWallContract.View, AchieveWallPresenter>(), AchieveWallContract.View {

    companion object {
        @JvmStatic
        fun getInstance(): Fragment {
            return AchieveWallTabFragment()
        }
    }

    private lateinit var mSmartRefreshLayout: SmartRefreshLayout
    private lateinit var psvPage: PageStatusView
    private lateinit var mRvAchieveCard: RecyclerView
    private lateinit var mAchieveAdapter: AchieveWallAdapter
    private val mDataList = arrayListOf<AchieveWall2Bean.AchieveGradeCardsInfo>()
    /**
     * Set in onAttach; the adapter and presenter need it, so it must be assigned before initViews
     * or createPresenter run.
     */
    private lateinit var mContext: Context
    /**
     * Null only when the fragment has no arguments, because Bundle.getInt returns 0 for a missing
     * key; while null, no request is ever sent.
     */
    private var groupId: Int? = null
    /**
     * One-based index of the last page requested; load-more bumps it before the request and
     * dataError rolls it back.
     */
    private var page = 1

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun getContentViewId(): Int {
        return R.layout.fragment_gropu_achieve_wall_item
    }

    override fun initViews() {
        super.initViews()
        mSmartRefreshLayout = rootView.findViewById(R.id.srl_refresh)
        psvPage = rootView.findViewById(R.id.psv_page)
        mRvAchieveCard = rootView.findViewById(R.id.rv_achieve_card)
        mAchieveAdapter = AchieveWallAdapter(mContext)
        mRvAchieveCard.layoutManager = LinearLayoutManager(mContext)
        mRvAchieveCard.adapter = mAchieveAdapter

        // Both retry callbacks re-check connectivity so that tapping retry while still offline
        // keeps the no-network page instead of firing a doomed request.
        psvPage.setPageStatusListener(object : PageStatusView.PageStatusInter {
            override fun regetDataByNoNet() {
                if (NetworkUtil.isAvailable(fragmentContext)) {
                    onRefresh(mSmartRefreshLayout)
                } else {
                    psvPage.noNetOnTheCurrentPage()
                }
            }

            override fun regetDataByNoData() {
                if (NetworkUtil.isAvailable(fragmentContext)) {
                    onRefresh(mSmartRefreshLayout)
                } else {
                    psvPage.noNetOnTheCurrentPage()
                }
            }
        })
        groupId = arguments?.getInt("group_id")
        getAchieveCardData()
        mSmartRefreshLayout.setOnRefreshListener {
            page = 1
            getAchieveCardData(1)
        }
        mSmartRefreshLayout.setOnLoadMoreListener {
            // The pre-increment sends the next page number, for example 2 after the first load.
            getAchieveCardData(++page)
        }
    }

    /**
     * Used only by the status view's retry; when offline it still ends any running refresh
     * animation, and shows the no-network page only if nothing is listed yet.
     */
    private fun onRefresh(refreshLayout: SmartRefreshLayout) {
        if (NetworkUtil.isAvailable(mContext)) {
            page = 1
            getAchieveCardData()
        } else {
            refreshLayout.finishRefresh()
            if (mDataList.size == 0) {
                psvPage.noNetOnTheCurrentPage()
            }
        }
    }

    /**
     * The argument is passed to the presenter as the page number, defaulting to the first page.
     */
    private fun getAchieveCardData(type: Int = 1) {
        groupId?.let { mPresenter.getAchieveWallData(it, type) }
    }

    override fun createPresenter(): AchieveWallPresenter {
        return AchieveWallPresenter(mContext)
    }

    override fun dataError() {
        mSmartRefreshLayout.finishRefresh()
        mSmartRefreshLayout.finishLoadMore()
        // Undoes the load-more increment so a failed request for page 3 leaves page at 2 and the
        // next load-more asks for page 3 again; page 1 never drops below 1.
        if (page > 1) page--
    }

    /**
     * mDataList keeps only the latest response, so the empty-page check sees the newest batch
     * rather than everything shown.
     */
    override fun returnCards(cardItemList: ArrayList<AchieveWall2Bean.AchieveGradeCardsInfo>) {
        mDataList.clear()
        mDataList.addAll(cardItemList)
        if (NetworkUtil.isAvailable(fragmentContext)) {
            // An empty response counts as "no data" only on the first page; an empty page 3 just
            // hides the status view.
            if (page == 1 && mDataList.size == 0) {
                psvPage.noDataOnTheCurrentPage()
            } else {
                psvPage.hideLayout()
            }
        } else {
            if (page == 1 && mDataList.size == 0) {
                psvPage.noNetOnTheCurrentPage()
            } else {
                psvPage.hideLayout()
            }
        }
        // The first page replaces the adapter's contents and ends the refresh; any later page goes
        // through setData and ends the load-more.
        if (page == 1) {
            mSmartRefreshLayout.finishRefresh()
            mAchieveAdapter.setNewData(cardItemList)
        } else {
            mAchieveAdapter.setData(cardItemList)
            mSmartRefreshLayout.finishLoadMore()
        }
    }
}
