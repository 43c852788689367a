/*
 * Shows a list of articles of one type, loaded page by page from the article service and opened as
 * web pages on tap. Initial items may come from the arguments bundle built by getInstance;
 * otherwise initData fetches page 1. Each pull-to-refresh fetches the next page and puts it in
 * front of the list, and the first load scrolls to the last item. Whenever the list changes,
 * setShowTimeFlag is replayed over all items from a reset anchor so the time flags stay
 * consistent.
 */
package com.brarofen.nim.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter
import com.brarofen.android.ui.fragment.BaseAppFragment
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.nim.R
import com.brarofen.nim.adapter.ArticleImgItem
import com.brarofen.nim.adapter.ArticleTextItem
import com.brarofen.nim.bean.ArticleListBean
import com.brarofen.nim.bean.ArticleListBean.ArticleBean
import com.brarofen.nim.bean.ArticleListBean.DataBean
import com.brarofen.nim.service.BrarofenImService
import com.brarofen.nim.utils.ARouterUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.math.abs

class NimArticleFragment : BaseAppFragment() {
    /**
     * Article category passed to getArticleList, read from the arguments under key type.
     */
    private var type = 0
    private val mListData: MutableList<ArticleListBean.ArticleBean> = ArrayList()
    private var mAdapter: MultiItemTypeAdapter<ArticleListBean.ArticleBean>? = null
    private var progressBar: ProgressBar? = null
    private var mRecyclerView: RecyclerView? = null
    /**
     * One-based page of the last request; it is incremented before a refresh request and
     * decremented again when that request fails.
     */
    private var page = 1
    private var srl_refresh: SmartRefreshLayout? = null
    /**
     * Last item that showed its time; must be reset to null before setShowTimeFlag is replayed
     * over the whole list.
     */
    private var anchor: ArticleBean? = null
    override fun getContentViewId(): Int {
        return R.layout.nim_article_fragment
    }

    override fun initExtra() {
        super.initExtra()
        if (arguments != null) {
            type = arguments!!.getInt("type")
            val serializable = arguments!!.getSerializable("data")
            // Anything that is not a DataBean, including a missing entry, is treated as no
            // preloaded data.
            val data = if (serializable is DataBean) serializable else null
            if (data != null && data.list != null && data.list.size > 0) {
                mListData.clear()
                mListData.addAll(data.list)
                anchor = null
                for (articleBean in mListData) {
                    setShowTimeFlag(articleBean)
                }
            }
        }
    }

    override fun initViews() {
        super.initViews()
        srl_refresh = rootView?.findViewById(R.id.srl_refresh)
        mRecyclerView = rootView?.findViewById(R.id.recyclerview)
        progressBar = rootView?.findViewById(R.id.pb_loading)
        initRecycleView()
    }

    private fun initRecycleView() {
        mAdapter = MultiItemTypeAdapter<ArticleBean>(activity, mListData)
        mAdapter!!.addItemViewDelegate(ArticleImgItem(activity))
        mAdapter?.addItemViewDelegate(ArticleTextItem())
        mAdapter?.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                if (position < mListData.size) {
                    val chatRoomService = ARouterUtil.navigationChatRoomService()
                    if (chatRoomService != null) {
                        chatRoomService.startWebActivity(mListData[position].h5_url, false)
                    }
                }
            }

            override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int): Boolean {
                return false
            }
        })
        mRecyclerView?.itemAnimator = DefaultItemAnimator()
        mRecyclerView?.adapter = mAdapter
    }

    override fun initListener() {
        super.initListener()

        // Pull-to-refresh asks for the next page rather than reloading; with preloaded arguments
        // page is still 1, so the first refresh fetches page 2.
        srl_refresh?.setOnRefreshListener {
            page++
            getAllArticleData()
        }
    }

    override fun initData() {
        super.initData()
        if (mListData.size == 0) {
            getAllArticleData()
        } else {
            // With preloaded data no request is made; the list jumps to its last item and the
            // spinner is hidden.
            mRecyclerView?.scrollToPosition(mListData.size - 1)
            progressBar?.visibility = View.GONE
        }
    }

    private fun getAllArticleData() {
        // The request runs on the io scheduler and its result is handled on the main thread.
        CommonServiceFactory.getInstance().createService(BrarofenImService::class.java).getArticleList(type, page, 0, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CommonObserver<ArticleListBean>() {
                    override fun onNext(articleListBean: ArticleListBean) {
                        super.onNext(articleListBean)
                        if (activity != null && activity?.isFinishing == false) {
                            progressBar?.visibility = View.GONE
                        }
                        srl_refresh?.finishRefresh()
                        if (articleListBean.error == 0 && articleListBean.data != null) {
                            if (articleListBean.data.list != null && articleListBean.data.list.size > 0) {
                                // 当前page为第一页的话，清空列表集合重新加载  == 重新获取数据
                                if (page == 1) {
                                    mListData.clear()
                                }
                                // New items go in front of the existing ones, so each further page
                                // appears above the earlier pages.
                                mListData.addAll(0, articleListBean.data.list)
                                anchor = null
                                // The whole list is flagged again from a cleared anchor because
                                // prepending changes which item precedes which.
                                for (articleBean in mListData) {
                                    setShowTimeFlag(articleBean)
                                }
                                mAdapter?.notifyDataSetChanged()
                                if (page == 1) {
                                    mRecyclerView?.scrollToPosition(mListData.size - 1)
                                }
                                return
                            } else if (articleListBean.data.list != null && articleListBean.data.list.size == 0) {
                                BaseToastUtils.getInstance().showToast("没有更多公告了")
                                srl_refresh?.setEnableRefresh(false)
                                return
                            }
                        }
                        // This point is reached on a nonzero error, null data or a null list; the
                        // page number is rolled back so the next refresh asks for the same page.
                        page--
                        BaseToastUtils.getInstance().showToast(if (TextUtils.isEmpty(articleListBean.error_msg)) "公告信息获取失败" else articleListBean.error_msg)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        if (activity != null && activity?.isFinishing == false) {
                            progressBar?.visibility = View.GONE
                        }
                        srl_refresh?.finishRefresh()
                        // Rolls back the increment so a later refresh asks for the same page
                        // again.
                        page--
                        BaseToastUtils.getInstance().showToast("公告信息获取失败")
                    }
                })
    }

    /**
     * Sets showTime when no anchor exists or when the item is at least 300000 publish_time_int
     * units from the anchor; only flagged items become the new anchor. Example: times 0, 200000,
     * 400000 give true, false, true, since 400000 is measured from 0.
     */
    private fun setShowTimeFlag(nowArticleBean: ArticleBean) {
        var showTime = false
        if (anchor != null) {
            val anchorTime = if (anchor != null) anchor!!.publish_time_int else 0L
            val timeLag = abs(nowArticleBean.publish_time_int - anchorTime)
            if (timeLag >= 5 * 60 * 1000) {
                showTime = true
            }
        } else {
            showTime = true
        }
        if (showTime) {
            anchor = nowArticleBean
        }
        nowArticleBean.showTime = showTime
    }

    companion object {
        @JvmStatic
        fun getInstance(type: Int, data: DataBean?): Fragment {
            val fragment = NimArticleFragment()
            val args = Bundle()
            args.putInt("type", type)
            // Data is stored only when its list is non-null; initExtra also ignores it when the
            // list is empty.
            if (data != null && data.list != null) {
                args.putSerializable("data", data)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
