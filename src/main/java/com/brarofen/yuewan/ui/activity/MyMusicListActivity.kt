/*
 * Shows the user's music lists in a paged, pull-to-refresh list, with fetching and row binding
 * handed to MyMusicListPresenter, whose mListData is the list the adapter is built on. onRefresh
 * resets pager to 1 and onLoadMore increments it before asking the presenter for that page. The
 * presenter answers through refreshData, notifyItemRangeChanged, setLoadMoreStatus and
 * showNoDataView, which update the adapter and close the refresh or load-more spinner. The
 * top-right button opens an add popup. showMusicDelPop records the row in selectPosition and opens
 * an options popup; choosing edit there opens the edit popup, whose callback writes the new name
 * and song_id back into that row.
 */
package com.brarofen.yuewan.ui.activity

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
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.NetworkUtil
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.widget.refresh.NewClassicsFooter
import com.brarofen.usercenter.mine.adapter.CommonExtendAdapter
import com.brarofen.usercenter.mine.adapter.MultiItemTypeExtendAdapter
import com.brarofen.common.bean.MusicListBean
import com.brarofen.common.pop.BaseMusicDelPop
import com.brarofen.common.pop.BaseMusicEidtPop
import com.brarofen.yuewan.R
import com.brarofen.yuewan.ui.contract.MyMusicListContract
import com.brarofen.yuewan.ui.presenter.MyMusicListPresenter

class MyMusicListActivity : BaseMvpAppActivity<MyMusicListContract.View, MyMusicListPresenter>(), MyMusicListContract.View, OnRefreshLoadMoreListener {

    /**
     * Kept in a field so onDestroy can dismiss the add/edit popup.
     */
    private var baseMusicEidtPop: BaseMusicEidtPop? = null

    private lateinit var rl_back_all: RelativeLayout
    private lateinit var rl_top_right: RelativeLayout
    private lateinit var srl_refresh_layout: SmartRefreshLayout
    private lateinit var tv_tital: TextView
    private lateinit var iv_top_right: ImageView
    private lateinit var recyclerView: RecyclerView
    private lateinit var tv_top_right: TextView

    //当前页面，默认值为1
    private var pager = 1

    /**
     * Index of the row whose options popup was opened last, or -1 when none; cleared back to -1
     * after an edit is written into that row.
     */
    private var selectPosition = -1

    override fun createPresenter(): MyMusicListPresenter = MyMusicListPresenter(this)

    override fun getContentViewId(): Int = R.layout.activity_my_music_list

    /**
     * The lateinit views assigned here are read by initListener, initData and the callbacks, so
     * this must run before any of them.
     */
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
        // Both title-bar buttons use the activity as their listener, so their clicks are handled
        // in onClick by view id.
        rl_back_all.setOnClickListener(this)
        rl_top_right.setOnClickListener(this)
        srl_refresh_layout.setOnRefreshLoadMoreListener(this)
    }

    /**
     * The footer and the adapter are set up before the first onRefresh, because an offline refresh
     * with an empty list calls mAdapter.
     */
    override fun initData() {
        super.initData()
        tv_tital.text = "我的歌单"
        rl_top_right.visibility = View.VISIBLE
        iv_top_right.setImageResource(R.drawable.ic_top_add)
        tv_top_right.visibility = View.GONE
        initSmartRefreshLayout()
        initRecycleView()
        onRefresh(srl_refresh_layout)
    }

    private fun initSmartRefreshLayout() {
        (srl_refresh_layout.refreshFooter as NewClassicsFooter).setSpinnerStyle(SpinnerStyle.Translate)
        srl_refresh_layout.setFooterHeight(48f)
        (srl_refresh_layout.refreshFooter as NewClassicsFooter).setFinishDuration(0)
    }

    private lateinit var mAdapter: CommonExtendAdapter<MusicListBean.DataBean>
    private fun initRecycleView() {
        val itemMyMusicList = R.layout.item_my_music_list
        val mListData = mPresenter.mListData
        // Built over mPresenter.mListData; every row is bound by mPresenter.convert, so the
        // presenter decides how each item looks.
        mAdapter = object : CommonExtendAdapter<MusicListBean.DataBean>(this, itemMyMusicList, mListData) {
            override fun convert(holder: ViewHolder, dataBean: MusicListBean.DataBean, position: Int) {
                mPresenter.convert(holder, dataBean, position)
            }
        }
        mAdapter.setOnItemClickListener(object : MultiItemTypeExtendAdapter.OnItemClickListener {
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {

            }

            override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int): Boolean {
                return false
            }

            // A click on the adapter's extended status view reloads from page 1.
            override fun onExtendItemClick(view: View, status: Int) {
                onRefresh(srl_refresh_layout)
            }
        })

        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.itemAnimator = DefaultItemAnimator()
        // Nested scrolling is turned off, so scrolling and refresh gestures go to the surrounding
        // SmartRefreshLayout.
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.adapter = mAdapter
    }

    override fun onClick(view: View?) {
        super.onClick(view)
        when (view?.id) {
            R.id.rl_back_all -> {
                finish()
            }
            R.id.rl_top_right_icon -> {
                // Type 0 with id -1 opens the popup in add mode; edit mode uses type 1 with the
                // row's id.
                showMusicAddOrEditPop(0, -1)
            }
        }
    }

    private fun showMusicAddOrEditPop(type: Int, musicCategoryId: Int) {
        baseMusicEidtPop = BaseMusicEidtPop(this, type, musicCategoryId, object : BaseMusicEidtPop.BaseMusicEidtBack {
            override fun onMusicAddBack() {
                onRefresh(srl_refresh_layout)
            }

            override fun onMusicEidtBack(dataBean: MusicListBean.DataBean?) {
                // A successful edit updates only the row stored in selectPosition, and its new
                // name and song_id come from the popup's result (song_id falls back to 0).
                if (selectPosition < mPresenter.mListData.size) {
                    val bean = mPresenter.mListData[selectPosition]
                    if (bean != null) {
                        bean.name = dataBean?.name
                        bean.song_id = dataBean?.song_id ?: 0
                        mAdapter.notifyDataSetChanged(selectPosition)
                        selectPosition = -1
                    }
                }
            }
        })
        baseMusicEidtPop?.showPopupWindow()
    }

    override fun showMusicDelPop(position: Int) {
        // Out-of-range positions are ignored and no popup opens.
        if (position < mPresenter.mListData.size) {
            selectPosition = position
            val bean = mPresenter.mListData[position]
            BaseMusicDelPop(this, bean?.id ?: -1, object : BaseMusicDelPop.ClickItemInter {
                override fun onMusicEdit() {
                    // The size is checked again because the list can change, for example after a
                    // refresh, while the popup is open.
                    if (mPresenter.mListData.size > position) {
                        val bean = mPresenter.mListData[position]
                        showMusicAddOrEditPop(1, bean?.id ?: -1)
                    }
                }

                override fun onMusicDel() {
                    if (mPresenter.mListData.size > position) {
                        // The row is removed from the list and notifyItemRemoved animates it out.
                        // Once the list is empty, showNoDataView(true) switches to the empty view.
                        mPresenter.mListData.removeAt(position)
                        mAdapter.notifyItemRemoved(position)
                    }
                    showNoDataView(mPresenter.mListData.size == 0)
                }
            }).showPopupWindow()
        }
    }

    /**
     * Redraws every row and closes the pull-down spinner once a page 1 load has been applied.
     */
    override fun refreshData() {
        mAdapter.notifyDataSetChanged()
        srl_refresh_layout.finishRefresh()
    }

    override fun notifyItemRangeChanged(positionStart: Int, itemCount: Int) {
        mAdapter.notifyItemRangeChanged(positionStart, itemCount)
    }

    override fun setLoadMoreStatus() {
        srl_refresh_layout.finishLoadMore()
    }

    /**
     * 没有数据
     */
    override fun showNoDataView(empty: Boolean) {
        // An empty result also ends the refresh spinner; the load-more spinner is finished in
        // every case.
        if (empty) {
            // 空数据状态
            mAdapter.notifyDataSetChanged(9998)
            srl_refresh_layout.finishRefresh()
        }
        srl_refresh_layout.finishLoadMore()
    }

    /**
     * With a network, pager goes for example from 2 to 3 and page 3 is requested. Offline, pager
     * is left unchanged and only the spinner is closed.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        if (NetworkUtil.isAvailable(this)) {
            pager++
            mPresenter?.getMusicList(pager)
        } else {
            BaseToastUtils.getInstance().showToast(getString(com.brarofen.common.R.string.network_is_not_available))
            refreshLayout.finishLoadMore()
        }
    }

    override fun onResume() {
        super.onResume()
        ReportEvenUtils.setPageNameAndReport("song_list")
    }

    /**
     * A refresh always asks for page 1. When offline, loaded rows stay on screen, and the
     * no-network status is shown only if the list is empty.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        if (NetworkUtil.isAvailable(this)) {
            pager = 1
            mPresenter?.getMusicList(pager)
        } else {
            BaseToastUtils.getInstance().showToast(AppContext.mAppContext.resources.getString(com.brarofen.common.R.string.network_is_not_available))
            if (mPresenter.mListData.isEmpty()) {
                // 无网络状态
                mAdapter.notifyDataSetChanged(9999)
            }
            refreshLayout.finishRefresh()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the add/edit popup is held in a field, so it is the only one dismissed here.
        if (baseMusicEidtPop != null) baseMusicEidtPop?.dismiss()
    }
}
