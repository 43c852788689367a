/*
 * Shows the user's music lists in a RecyclerView whose rows come from the presenter's mListData
 * and are drawn by the presenter's convert. Pull-to-refresh asks the presenter for page 1, and
 * load-more asks for the next page. The presenter answers through refreshData, setLoadMoreStatus,
 * notifyItemRangeChanged and showNoDataView, which update the adapter and stop the refresh
 * animations. Before the delete/edit popup opens, selectPosition records its row so that a later
 * edit result can be written back into that row.
 */
package com.brarofen.usercenter.mine.activity

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.brarofen.android.core.AppContext
import com.brarofen.android.ui.activity.BaseMvpAppActivity
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.NetworkUtil
import com.brarofen.android.uitl.ReportUtils
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.widget.refresh.NewClassicsFooter
import com.brarofen.usercenter.R
import com.brarofen.usercenter.mine.adapter.CommonExtendAdapter
import com.brarofen.usercenter.mine.adapter.MultiItemTypeExtendAdapter
import com.brarofen.usercenter.mine.contract.MyMusicListContract
import com.brarofen.common.bean.MusicListBean
import com.brarofen.usercenter.mine.popwindow.BaseMusicDelPop
import com.brarofen.usercenter.mine.popwindow.BaseMusicEidtPop
import com.brarofen.usercenter.mine.presenter.MyMusicListPresenter

/**
 * 我的歌单界面
 */
class MyMusicListActivity : BaseMvpAppActivity<MyMusicListContract.View, MyMusicListPresenter>(), MyMusicListContract.View, OnRefreshLoadMoreListener {

    private lateinit var rl_back_all: RelativeLayout
    private lateinit var rl_top_right: RelativeLayout
    private lateinit var srl_refresh_layout: SmartRefreshLayout
    private lateinit var tv_tital: TextView
    private lateinit var iv_top_right: ImageView
    private lateinit var tv_top_right: TextView
    private lateinit var recyclerView: RecyclerView
    /**
     * Page number sent to the presenter: reset to 1 on refresh and raised by one on each online
     * load-more.
     */
    private var pager = 1
    /**
     * Kept as a field so onDestroy can dismiss the add/edit popup.
     */
    private var baseMusicEidtPop: BaseMusicEidtPop? = null
    /**
     * Built over the presenter's mListData. The activity edits that list directly and then calls
     * the adapter's notify methods.
     */
    private lateinit var mAdapter: CommonExtendAdapter<MusicListBean.DataBean>
    /**
     * Set by showMusicDelPop and read by the edit callback, which resets it to -1 after writing
     * the row.
     */
    private var selectPosition = -1   //选择的position位置

    override fun createPresenter(): MyMusicListPresenter {
        return MyMusicListPresenter(this)
    }


    override fun getContentViewId(): Int {
        return R.layout.uc_activity_my_music_list
    }

    override fun initViews() {
        super.initViews()
        rl_back_all = findViewById(R.id.rl_back_all)
        rl_top_right = findViewById(R.id.rl_top_right_icon)
        srl_refresh_layout = findViewById(R.id.srl_refresh_layout)
        tv_tital = findViewById(R.id.tv_tital)
        iv_top_right = findViewById(R.id.iv_top_right)
        recyclerView = findViewById(R.id.recyclerView)
        tv_top_right = findViewById(R.id.tv_top_right)
    }

    override fun initListener() {
        super.initListener()
        rl_back_all.setOnClickListener(this)
        rl_top_right.setOnClickListener(this)
        srl_refresh_layout.setOnRefreshLoadMoreListener(this)
    }

    override fun initData() {
        super.initData()
        tv_tital.text = "我的歌单"
        rl_top_right.visibility = View.VISIBLE
        iv_top_right.setImageResource(R.drawable.uc_ic_top_add)
        tv_top_right.visibility = View.GONE
        initSmartRefreshLayout()
        initRecycleView()
        // The first load goes through onRefresh, so it gets the same network check, page reset and
        // offline handling as a pull-down.
        onRefresh(srl_refresh_layout)
    }

    private fun initSmartRefreshLayout() {
        (srl_refresh_layout.refreshFooter as NewClassicsFooter).setSpinnerStyle(SpinnerStyle.Translate)
        srl_refresh_layout.setFooterHeight(48f)
        (srl_refresh_layout.refreshFooter as NewClassicsFooter).setFinishDuration(0)
    }

    /**
     * 初始化RecycleView
     */
    private fun initRecycleView() {
        // Row binding is delegated to the presenter, so the activity holds no row layout logic.
        mAdapter = object : CommonExtendAdapter<MusicListBean.DataBean>(this, R.layout.uc_item_my_music_list, (mPresenter as MyMusicListPresenter).mListData) {
            override fun convert(holder: com.brarofen.android.ui.adapter.ViewHolder, dataBean: MusicListBean.DataBean, position: Int) {
                mPresenter?.convert(holder, dataBean, position)
            }
        }
        mAdapter.setOnItemClickListener(object : MultiItemTypeExtendAdapter.OnItemClickListener {

            override fun onExtendItemClick(view: View, status: Int) {
                // Any extended-item click reloads the list from page 1, whatever the status value
                // is.
                onRefresh(srl_refresh_layout)
            }

            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {}

            override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int): Boolean {
                return false
            }
        })

        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.itemAnimator = DefaultItemAnimator()
        // Turns off nested scrolling so the list does not pass scroll events up to its parent.
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.adapter = mAdapter
    }

    override fun onClick(view: View?) {
        super.onClick(view)
        when (view?.id) {
            R.id.rl_back_all -> finish()
            R.id.rl_top_right_icon -> {
                // The add button opens the popup with type 0 and category id -1, while edit uses
                // type 1 and the row's id. Only the add result triggers a full reload.
                showMusicAddOrEditPop(0, -1)
            }
        }
    }

    private fun showMusicAddOrEditPop(type: Int, musicCategoryId: Int) {
        baseMusicEidtPop = BaseMusicEidtPop(this, type, musicCategoryId, object : BaseMusicEidtPop.BaseMusicEidtBack {
            override fun onMusicEidtBack(dataBean: MusicListBean.DataBean?) {
                // Copies the returned name and song_id into the row chosen earlier, using 0 when
                // song_id is absent. Only that row is then redrawn, without a reload.
                if (selectPosition < mPresenter?.mListData!!.size) {
                    val itemData = mPresenter?.mListData!![selectPosition]
                    if (itemData != null) {
                        itemData.name = dataBean?.name
                        itemData.song_id = dataBean?.song_id ?: 0
                        mAdapter.notifyDataSetChanged(selectPosition)
                        selectPosition = -1
                    }
                }
            }

            override fun onMusicAddBack() {
                onRefresh(srl_refresh_layout)
            }
        })
        baseMusicEidtPop?.showPopupWindow()
    }

    /**
     * 弹出删除框
     */
    override fun showMusicDelPop(position: Int) {
        // Positions beyond the list are ignored. Storing selectPosition before the popup opens
        // lets the edit callback find the row later. A null item is sent as id -1.
        if (position < mPresenter?.mListData!!.size) {
            selectPosition = position
            val itemData = mPresenter?.mListData!![position]
            val musicDelPop = BaseMusicDelPop(this, itemData?.id ?: -1, object : BaseMusicDelPop.ClickItemInter {
                override fun onMusicDel() {
                    // The size is checked again because the list may have been reloaded while the
                    // popup was open. A deletion removes the row locally with an animation, and
                    // removing the last row switches to the empty view.
                    if (mPresenter?.mListData!!.size > position) {
                        mPresenter?.mListData!!.removeAt(position)
                        mAdapter.notifyItemRemoved(position)
                    }
                    showNoDataView(mPresenter?.mListData!!.size == 0)
                }

                override fun onMusicEdit() {
                    if (mPresenter?.mListData!!.size > position) {
                        val musicData = mPresenter?.mListData!![position]
                        // The edit popup reuses the same position and passes the row's id as the
                        // category id.
                        showMusicAddOrEditPop(1, musicData?.id ?: -1)
                    }
                }
            })
            musicDelPop.showPopupWindow()
        }
    }

    override fun refreshData() {
        // Redraws every row and ends the pull-down animation after the presenter fills the list.
        mAdapter.notifyDataSetChanged()
        srl_refresh_layout.finishRefresh()
    }

    override fun notifyItemRangeChanged(positionStart: Int, itemCount: Int) {
        mAdapter.notifyItemRangeChanged(positionStart, itemCount)
    }


    override fun setLoadMoreStatus() {
        srl_refresh_layout.finishLoadMore()
    }

    override fun showNoDataView(empty: Boolean) {
        // An empty result passes status 9998 to the adapter and ends the refresh. Load-more is
        // always finished, so the footer never stays spinning.
        if (empty) {
            mAdapter.notifyDataSetChanged(9998)
            srl_refresh_layout.finishRefresh()
        }
        srl_refresh_layout.finishLoadMore()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Offline, the page is not advanced. For example, pager 3 stays 3 and the footer stops.
        // Online, it becomes 4 and page 4 is requested.
        if (NetworkUtil.isAvailable(this)) {
            pager += 1
            mPresenter?.getMusicList(pager)
        } else {
            BaseToastUtils.getInstance().showToast(getString(R.string.uc_network_is_not_available))
            refreshLayout.finishLoadMore()
        }
    }

    override fun onResume() {
        super.onResume()
        // The page report is sent only when reporting is allowed.
        if (ReportUtils.isAppCanReport()) {
            ReportEvenUtils.setPageNameAndReport("song_list")
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        if (NetworkUtil.isAvailable(this)) {
            pager = 1
            mPresenter?.getMusicList(pager)
        } else {
            BaseToastUtils.getInstance().showToast(AppContext.mAppContext.resources.getString(R.string.uc_network_is_not_available))
            // Offline with nothing loaded, the adapter gets status 9999. A list that already has
            // rows is left as it is, and the refresh animation is stopped either way.
            if (mPresenter?.mListData!!.isEmpty()) {
                mAdapter.notifyDataSetChanged(9999)
            }
            refreshLayout.finishRefresh()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses any open add/edit popup so it does not outlive the activity.
        baseMusicEidtPop?.dismiss()
    }

}
