/*
 * Shows a paged list of music posts with pull-to-refresh and load-more, and a status bar for a
 * post upload in progress. The adapter renders the presenter's mListData list directly: the
 * presenter fills it and calls back through the MusicGroupListContract.View methods here, which
 * notify the adapter and stop the refresh spinners. onViewCreated must run initExtras,
 * initListeners and initDatas in that order, because each step needs the views and the source
 * value that the earlier one set. source chooses the layout, whether refresh is enabled,
 * scroll-driven video handling and status bar styling. EventBus events drive the upload bar and
 * restore the status bar after full-screen video.
 */
package com.brarofen.group.fragment.group.music

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jaeger.library.StatusBarUtil
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.ui.fragment.BaseMvpFragment
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.NetworkUtil
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.widget.refresh.NewClassicsFooter
import com.brarofen.group.R
import com.brarofen.group.activity.ReleaseMusicVcActivity
import com.brarofen.usercenter.mine.adapter.CommonExtendAdapter
import com.brarofen.usercenter.mine.adapter.MultiItemTypeExtendAdapter
import com.brarofen.group.bean.EvenReleseBean
import com.brarofen.group.bean.NewsInfoBean
import com.brarofen.group.utils.UploadAttachmentsAndPublishUtils
import com.brarofen.group.utils.video.ScrollCalculatorHelper
import com.brarofen.mediaplayer.player.IjkVideoView
import com.brarofen.mediaplayer.player.VideoViewManager

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 音乐帖子列表Fragment
 */
class HomeMusicGroupListFragment(var source: Int = 0) : BaseMvpFragment<MusicGroupListContract.View, MusicGroupListPresent>(), MusicGroupListContract.View, OnRefreshLoadMoreListener{

    private lateinit var linearLayoutManager: LinearLayoutManager
    private lateinit var mAdapter: CommonExtendAdapter<NewsInfoBean>
    private lateinit var rv_list: RecyclerView
    private lateinit var srl_refresh_layout: SmartRefreshLayout
    private lateinit var iv_release: ImageView
    /** 记录下最后最大帖子id，如果为第一页下拉刷新则置0 */
    private var maxPostId: Long = 0L
    /**
     * Stays -1 only when there are no arguments; otherwise initExtras overwrites it, and a missing
     * "userId" key reads as 0.
     */
    private var userId: Int = -1
    /**
     * 1-based page number sent with every list request; refresh resets it to 1 and load-more
     * advances it.
     */
    private var pager = 1
    private lateinit var mRlNoneData: RelativeLayout
    private lateinit var rl_upload_status: RelativeLayout
    private lateinit var progress_upload: ProgressBar
    private lateinit var tv_upload: TextView
    private lateinit var iv_upload_success: ImageView
    private lateinit var tv_upload_status: TextView
    private lateinit var tv_upload_retry: TextView
    private lateinit var iv_upload_cancel: ImageView
    private lateinit var fake_status_bar : View
    private lateinit var fl_top: FrameLayout

    /**
     * Created only when source is 0, together with the scroll listener, so it stays null for other
     * sources.
     */
    private var scrollCalculatorHelper: ScrollCalculatorHelper? = null

    override fun createPresenter(): MusicGroupListPresent {
        return MusicGroupListPresent(fragmentContext)
    }

    /**
     * Reads source as it stands when called, which may be before initExtras replaces it from the
     * arguments; 0 gives the plain list layout and any other value the nested-scroll variant.
     */
    override fun getContentViewId(): Int {
        return if (source == 0) {
            //首页广场
            R.layout.fragment_group_list_music
        } else {
            R.layout.fragment_group_list_nestedscroll_music
        }
    }

    override fun initViews() {
        super.initViews()
        iv_release = rootView.findViewById(R.id.iv_release)
        srl_refresh_layout = rootView.findViewById(R.id.srl_refresh_layout)
        tv_upload_retry = rootView.findViewById(R.id.tv_upload_retry)
        iv_upload_cancel = rootView.findViewById(R.id.iv_upload_cancel)
        fake_status_bar = rootView.findViewById(R.id.fake_status_bar)
        fl_top = rootView.findViewById(R.id.fl_top)

        rl_upload_status = rootView.findViewById(R.id.rl_upload_status)
        progress_upload = rootView.findViewById(R.id.progress_upload)
        tv_upload = rootView.findViewById(R.id.tv_upload)
        iv_upload_success = rootView.findViewById(R.id.iv_upload_success)
        tv_upload_status = rootView.findViewById(R.id.tv_upload_status)
    }

    /**
     * Runs the three init steps after the base class has inflated rootView and initViews has bound
     * the shared widgets.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initExtras()
        initListeners()
        initDatas()
    }

    //初始化Bundle
    private fun initExtras() {
        super.initExtra()
        if (arguments != null) {
            // Bundle.getInt returns 0 for a missing key, so a bundle without "source" turns source
            // into 0 even if the constructor passed another value.
            userId = arguments!!.getInt("userId")
            source = arguments!!.getInt("source")
        }
        mRlNoneData = rootView.findViewById(R.id.rl_none_data)
        rv_list = rootView.findViewById(R.id.rv_list)
    }

    //初始化监听器
    private fun initListeners() {
        iv_release.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                val intent = Intent(fragmentActivity, ReleaseMusicVcActivity::class.java)
                // A negative request code means no result is delivered back to onActivityResult
                // for this launch.
                fragmentActivity.startActivityForResult(intent, -1, null)
            }
        })
        srl_refresh_layout.setOnRefreshLoadMoreListener(this)
        tv_upload_retry.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                UploadAttachmentsAndPublishUtils.getInstance().reLoadCurrentTask(activity)
            }
        })
        iv_upload_cancel.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                UploadAttachmentsAndPublishUtils.getInstance().finishCurrentTask()
                // Posts with layout_type 1 so that this fragment's own subscriber accepts the
                // event and its 5036 branch hides the upload bar.
                val evenReleseBean = EvenReleseBean(5036)
                evenReleseBean.layout_type = 1
                EventBus.getDefault().post(evenReleseBean)
            }
        })
        // Uses source as already updated from the arguments by initExtras.
        if (source == 0) {
            addRecycleScrollListener()
        }
    }
    private fun addRecycleScrollListener() {
        // 播放按钮中间位置的y值
        val playTopOffset: Int = DimensionUtil.screenHeight() / 2 - DimensionUtil.dp2px(100F)
        val playBottomOffset: Int = DimensionUtil.screenHeight() / 2 + DimensionUtil.dp2px(100F)

        scrollCalculatorHelper = ScrollCalculatorHelper(R.id.ijkv_post_list, playTopOffset, playBottomOffset)
        rv_list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            var firstVisibleItem = 0
            var lastVisibleItem = 0

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                scrollCalculatorHelper?.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // linearLayoutManager is assigned later in initRecycleView, but scroll callbacks
                // only arrive after the adapter is attached, so it is set by then.
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition()
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition()

                // The last argument is last minus first, so visible positions 2..5 pass 3.
                scrollCalculatorHelper?.onScroll(recyclerView, firstVisibleItem, lastVisibleItem, lastVisibleItem - firstVisibleItem)
            }
        })


    }

    //具体业务逻辑在改方法中写
    private fun initDatas() {
        // The guard stops a second registration when the view is recreated, which EventBus would
        // reject; onDestroyView unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        if (source != 0) {
            fake_status_bar.visibility = View.GONE
            fl_top.visibility = View.GONE
            // Sources 2 and 3 keep load-more but lose pull-to-refresh.
            if (source == 2 || source == 3) {
                //不要下拉刷新
                srl_refresh_layout.setEnableRefresh(false)
            }
        } else {
            fl_top.visibility = View.VISIBLE
        }
        initSmartRefreshLayout()
        initRecycleView()
        // Loads the first page only after the adapter exists, so the presenter's callbacks have
        // something to notify.
        mPresenter?.getNewsListData(pager, userId, source)
    }

    //初始化刷新控件
    private fun initSmartRefreshLayout() {
        (srl_refresh_layout.refreshFooter as NewClassicsFooter).setSpinnerStyle(SpinnerStyle.Translate)
        // Both casts throw if the layout's footer is not a NewClassicsFooter. A finish duration of
        // 0 makes the footer close with no delay.
        srl_refresh_layout.setFooterHeight(48f)
        (srl_refresh_layout.refreshFooter as NewClassicsFooter).setFinishDuration(0)
    }

    //初始化RecycleView
    private fun initRecycleView() {
        linearLayoutManager = LinearLayoutManager(fragmentActivity)
        // The adapter holds the presenter's own list, not a copy, so each change the presenter
        // makes must be followed by one of the notify callbacks below. Binding each row is
        // delegated to the presenter together with source.
        mAdapter = object : CommonExtendAdapter<NewsInfoBean>(fragmentActivity, R.layout.layout_item_news_music_video, mPresenter.mListData)  {
            override fun convert(holder: ViewHolder, dataBean: NewsInfoBean, position: Int) {
                mPresenter.convert(holder, dataBean, position, source, fragmentActivity)
            }
        }
        mAdapter.setOnItemClickListener(object : MultiItemTypeExtendAdapter.OnItemClickListener {
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {

            }

            // Any extend-item click reloads from page 1 through the same path as a pull-down,
            // including the network check.
            override fun onExtendItemClick(view: View, status: Int) {
                onRefresh(srl_refresh_layout)
            }

            override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int): Boolean {
                return false
            }

        })
        rv_list.layoutManager = linearLayoutManager
        rv_list.itemAnimator = DefaultItemAnimator()
        // Lets the list scroll smoothly inside the nested-scroll layout that non-zero sources use.
        rv_list.isNestedScrollingEnabled = false
        rv_list.adapter = mAdapter

    }

    //刷新界面
    override fun refreshData() {
        // Used after a full reload; it also closes the pull-down header.
        mAdapter.notifyDataSetChanged()
        srl_refresh_layout.finishRefresh()
    }

    override fun notifyItemRangeChanged(positionStart: Int, itemCount: Int) {

        mAdapter.notifyItemRangeChanged(positionStart, itemCount)
    }

    override fun notifyItemRemoved(position: Int) {
        mAdapter.notifyItemRemoved(position)
        // Checks the shared list after the presenter has removed the item. Note that
        // showNoDataView(false) only closes the load-more footer.
        if (mPresenter.mListData.isEmpty()) {
            showNoDataView(true)
        } else {
            showNoDataView(false)
        }
    }

    override fun notifyDataChanged() {

        mAdapter.notifyDataSetChanged()
    }

    override fun notifyItemChanged(position: Int) {

        mAdapter.notifyItemChanged(position)
    }

    //设置上拉加载更多状态
    override fun setLoadMoreStatus(haveMore: Boolean) {
        // Cases: when more data exists, the no-more flag is cleared. If not, sources other than 2
        // lock the footer into its no-more state. Source 2 keeps load-more usable and only shows a
        // toast, and only past page 1. On page 1 with source 2 nothing here closes the footer.
        if (haveMore) {
            srl_refresh_layout.setNoMoreData(false)
            srl_refresh_layout.finishLoadMore()
        } else {
            if (source != 2) {
                srl_refresh_layout.finishLoadMoreWithNoMoreData()
            } else if (pager > 1) {
                srl_refresh_layout.setNoMoreData(false)
                srl_refresh_layout.finishLoadMore()
                BaseToastUtils.getInstance().showToast("没有更多数据了")
            }
        }

    }

    override fun showNoDataView(showView: Boolean) {

        if (showView) {
            // Passes 9998 to the adapter's overloaded notifyDataSetChanged; only the true path
            // also closes the header, while the footer is closed in both cases.
            mAdapter.notifyDataSetChanged(9998)
            srl_refresh_layout.finishRefresh()
        }
        srl_refresh_layout.finishLoadMore()
    }

    /*********************************SmartRefreshLayout 下拉刷新、上拉加载更多 *******************************/
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page advances before the request, so page 2 is asked for after the first load. When
        // offline the footer is closed at once so it does not spin forever.
        if (NetworkUtil.isAvailable(fragmentActivity)) {
            pager++
            mPresenter?.getNewsListData(pager, userId, source)
        } else {
            toastMsg(resources.getString(R.string.network_is_not_available))
            refreshLayout.finishLoadMore()
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        if (NetworkUtil.isAvailable(fragmentActivity)) {
            pager = 1
            // Clears the stored post id together with the page, so the next request starts from
            // the top.
            maxPostId = 0L
            mPresenter?.getNewsListData(pager, userId, source)
        } else {
            toastMsg(resources.getString(R.string.network_is_not_available))
            // When offline with nothing loaded yet, 9999 is passed to the adapter's
            // notifyDataSetChanged overload instead of leaving the list blank.
            if (mPresenter.mListData.isEmpty()) {
                mAdapter.notifyDataSetChanged(9999)
            }
            refreshLayout.finishRefresh()
        }
    }

    override fun toastMsg(string: String) {
        BaseToastUtils.getInstance().showToast(string)
    }

    /**********************************刷新RefreshRecycleView相关事件通知*********************************/
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventTagBeanMessage(evenReleseBean: EvenReleseBean?) {
        // Only events tagged with layout_type 1 are handled here; everything else is ignored.
        // EventBus picks between the two eventTagBeanMessage methods by parameter type.
        if (evenReleseBean == null || evenReleseBean.layout_type != 1) {
            return
        }
        // 5015 and 5016 show the in-progress state with a cancel button. 5017 shows failure with
        // retry and cancel. 5019 shows success. 5036 hides the bar.
        when(evenReleseBean.evenCode) {
            5015 -> {
                rl_upload_status.visibility = View.VISIBLE
                tv_upload_status.text = "发布中"
                tv_upload.text = "0%"
                iv_upload_cancel.visibility = View.VISIBLE
                iv_upload_success.visibility = View.GONE
                tv_upload_retry.visibility = View.GONE
                // The in-progress states set the upload-progress drawable. The failure and success
                // states set the other drawable.
                run {
                    progress_upload.indeterminateDrawable = (resources.getDrawable(R.drawable.group_music_news_upload_progress))
                    progress_upload.progressDrawable = (resources.getDrawable(R.drawable.group_music_news_upload_progress))
                }
            }
            5016 -> {
                run {
                    progress_upload.indeterminateDrawable = (resources.getDrawable(R.drawable.group_music_news_upload_progress))
                    progress_upload.progressDrawable = (resources.getDrawable(R.drawable.group_music_news_upload_progress))
                }
                rl_upload_status.visibility = View.VISIBLE
                tv_upload_status.text = "发布中"
                iv_upload_cancel.visibility = View.VISIBLE
                iv_upload_success.visibility = View.GONE
                tv_upload_retry.visibility = View.GONE
                // Progress is divided by 10 before display, so a value of 500 shows 50%.
                tv_upload.text = (evenReleseBean.currentProgressValues / 10).toString() + "%"
            }
            5017 -> {
                rl_upload_status.visibility = View.VISIBLE
                tv_upload_status.text = "发布失败"
                tv_upload.text = "找不到目前图片或视频，请检查"
                iv_upload_cancel.visibility = View.VISIBLE
                iv_upload_success.visibility = View.GONE
                tv_upload_retry.visibility = View.VISIBLE
                run {
                    progress_upload.indeterminateDrawable = (resources.getDrawable(R.drawable.group_music_ic_upload_progress))
                    progress_upload.progressDrawable = (resources.getDrawable(R.drawable.group_music_ic_upload_progress))
                }
            }
            5019 -> {
                //刷新等待时间1秒
                rl_upload_status.visibility = View.VISIBLE
                tv_upload_status.text = "发布成功"
                tv_upload.text = "100%"
                iv_upload_cancel.visibility = View.GONE
                iv_upload_success.visibility = View.VISIBLE
                tv_upload_retry.visibility = View.GONE
                run {
                    progress_upload.indeterminateDrawable = (resources.getDrawable(R.drawable.group_music_ic_upload_progress))
                    progress_upload.progressDrawable = (resources.getDrawable(R.drawable.group_music_ic_upload_progress))
                }
                // Success stays visible for one second. After that the bar hides, and only source
                // 1 reloads the list so the new post appears.
                rl_upload_status.postDelayed({
                    rl_upload_status.visibility = View.GONE
                    if (source == 1) {
                        onRefresh(srl_refresh_layout)
                    }
                }, 1000)
            }
            5036 -> {
                rl_upload_status.visibility = View.GONE
            }
            else -> {
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // A full-screen player was paused, not stopped, in onPause, so it is resumed here.
        val videoPlayer = VideoViewManager.instance()?.getCurrentVideoPlayer()
        if (videoPlayer != null && videoPlayer is IjkVideoView && videoPlayer.isFullScreen()) {
            videoPlayer.resume()
        }
        // Reports the page as "square" only for source 0 and when the fragment is marked visible.
        // setUserVisibleHint may report it too.
        if (userVisibleHint) {
            if (source == 0) {
                addReport()
            }
        }
    }

    /**
     * 在Fragment中监听fragment的显示与隐藏
     *
     * @param isVisibleToUser 是否显示出来了
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        //isVisibleToUser这个boolean值表示：该Fragment的UI 用户是否可见
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {//相当于Fragment的onResume
            if (source == 0) {
                addReport()
            }
        } else {//相当于Fragment的onPause
            // Leaving the page stops any playback, whatever the source.
            VideoViewManager.instance().stopPlayback()
        }
    }

    private fun addReport() {
        ReportEvenUtils.setPageNameAndReport("square")
    }

    override fun onPause() {
        super.onPause()
        val videoPlayer = VideoViewManager.instance()?.getCurrentVideoPlayer()
        if (videoPlayer != null) {
            // Full-screen video only pauses so it can continue in onResume; inline video is
            // stopped completely.
            if (videoPlayer is IjkVideoView && videoPlayer.isFullScreen()) {
                videoPlayer.pause()
            } else {
                VideoViewManager.instance().stopPlayback()
            }
        }
    }

    /*********************************视频播放事件监听 *******************************/
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventTagBeanMessage(even: BaseEvenTagBean?) {
        // Restores status bar styling after full-screen video ends. Source 0 gets a transparent
        // bar with light mode, sources 1 and 2 get a white bar with light-status icons, and any
        // other source gets a transparent bar with dark mode.
        if (even !=null && "music_video_not_full_screen" == even.messageStr) {
            if (source == 0) {
                StatusBarUtil.setTransparentForImageViewInFragment(fragmentActivity, null)
                StatusBarUtil.setLightMode(fragmentActivity)
            } else if (source == 1 || source == 2) {
                StatusBarUtil.setLightMode(fragmentActivity)
                fragmentActivity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                StatusBarUtil.setColor(fragmentActivity,  resources.getColor(com.brarofen.android.R.color.base_white), 0)
            } else {
                StatusBarUtil.setTransparentForImageViewInFragment(fragmentActivity, null)
                StatusBarUtil.setDarkMode(fragmentActivity)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in initDatas, so each created view registers once and each
        // destroyed view unregisters once.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

}
