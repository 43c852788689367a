/*
 * Shows, in a centered popup, the ranking list for one song, fetched from
 * ChatRoomService.getSingleSongRank using mCid and mSongCode. The init block binds the views,
 * builds the adapter and sends the first request. Pull-to-refresh and the empty view's retry both
 * call getData again. getData switches between the list, an empty-data view and a network-error
 * view depending on the response, and both of its callbacks end the refresh animation. Tapping the
 * back view dismisses the popup.
 */
package com.brarofen.chatroom.pop

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.widget.EmptyStatusView
import com.brarofen.chatroom.R
import com.brarofen.chatroom.adapter.SingleSingingChartAdapter
import com.brarofen.chatroom.bean.HiSingingChartSongRank
import com.brarofen.chatroom.bean.HiSingingChartSongRankBean
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

/**
 * 单首歌曲的排行榜
 */
class BasePopSingleSingingChart(
    val mContext: Context,
    fragment: Fragment,
    val mCid: Int,
    private val mSongCode: String,
    val title: String
) : BasePopupWindow(fragment) {
    /**
     * View references are nullable because initView fills them in with findViewById, so every use
     * goes through a safe call.
     */
    private var rlBackRoom: View? = null
    private var recyclerView: RecyclerView? = null
    private var emptyStatusView: EmptyStatusView? = null
    private var smartRefresh: SmartRefreshLayout? = null
    private var tvSongInfo: TextView? = null
    /**
     * Assigned in initRecyclerView, which initView calls before getData, so the response callbacks
     * can rely on it being initialized.
     */
    private lateinit var mAdapter: SingleSingingChartAdapter

    /**
     * Kotlin runs property initializers and init blocks in source order, so this block must stay
     * below the view fields. If it were placed above them, their null initializers would wipe the
     * references that initView just set.
     */
    init {
        initView()
        setUpListener()
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.base_pop_single_singing_chart)
    }

    private fun initView() {
        rlBackRoom = findViewById(R.id.rl_back_room)
        recyclerView = findViewById(R.id.recyclerView)
        emptyStatusView = findViewById(R.id.emptyStatusView)
        smartRefresh = findViewById(R.id.smartRefresh)
        tvSongInfo = findViewById(R.id.tvSongInfo)
        initRecyclerView()
        emptyStatusView?.setEmptyDataDesc("空空如也~")
        tvSongInfo?.text = title
        // The first load starts as soon as the popup is constructed, not when it is shown.
        getData()
    }

    fun getData() {
        // Clears any status view left from a previous attempt, so a refresh or retry starts from a
        // neutral state.
        emptyStatusView?.hideEmptyDataView()
        emptyStatusView?.hideNetErrorView()
        CommonServiceFactory.getInstance()
            .createCommonService(ChatRoomService::class.java)
            .getSingleSongRank(mCid.toString(), mSongCode)
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseResp<HiSingingChartSongRankBean>>() {
                override fun onNext(baseRankBean: BaseResp<HiSingingChartSongRankBean>) {
                    super.onNext(baseRankBean)
                    // Only code 0 counts as success. Any other code is handled like a network
                    // failure: the error view is shown, along with the server message or a
                    // fallback text when that message is null or empty.
                    if (baseRankBean.code == 0) {
                        val list: List<HiSingingChartSongRank>? =
                            baseRankBean.data?.list
                        // A missing data object, a null list and an empty list all end up on the
                        // empty-data view.
                        if (!list.isNullOrEmpty()) {
                            emptyStatusView?.hideEmptyDataView()
                            emptyStatusView?.hideNetErrorView()
                            // Copied into a mutable list for the adapter, replacing whatever rows
                            // were shown before.
                            mAdapter.setNewInstance(list.toMutableList())
                            recyclerView?.visibility = View.VISIBLE
                        } else {
                            emptyStatusView?.showEmptyDataView()
                            recyclerView?.visibility = View.GONE
                        }
                    } else {
                        emptyStatusView?.showNetErrorView()
                        recyclerView?.visibility = View.GONE
                        BaseToastUtils.getInstance().showToast(
                            if (TextUtils.isEmpty(baseRankBean.message)) {
                                "请检查您的网络"
                            } else {
                                baseRankBean.message
                            }
                        )
                    }
                    // Called on every branch of onNext and also in onError, so the pull-to-refresh
                    // indicator stops after either a response or a failure.
                    smartRefresh?.finishRefresh()
                }

                // Transport failures show a fixed toast and the error view, whose retry listener
                // calls getData again.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("网络异常")
                    emptyStatusView?.showNetErrorView()
                    recyclerView?.visibility = View.GONE
                    smartRefresh?.finishRefresh()
                }
            })
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        setPopupGravity(Gravity.CENTER)
        setBackground(R.color.room_80000000)
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.FROM_RIGHT.duration(200))
            .toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.TO_RIGHT.duration(200))
            .toShow()
    }

    fun setUpListener() {
        rlBackRoom?.setOnClickListener {
            dismiss()
        }
        smartRefresh?.setOnRefreshListener {
            getData()
        }
        emptyStatusView?.setRetryLoadListener {
            getData()
        }
    }

    private fun initRecyclerView() {
        mAdapter = SingleSingingChartAdapter()
        // With no item animator, nothing animates when setNewInstance swaps in the whole list.
        recyclerView?.itemAnimator = null
        recyclerView?.layoutManager = LinearLayoutManager(mContext)
        recyclerView?.adapter = mAdapter
    }
}
