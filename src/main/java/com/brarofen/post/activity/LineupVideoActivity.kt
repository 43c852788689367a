/*
 * Shows a vertical, page-by-page feed of lineup videos and moves a single shared player view into
 * whichever page is selected. The first videos come from the intent, and more are appended from
 * the view model's flow as the user nears the end of the list. The page-change callback drives
 * both loading and playback. New videos are appended to both the activity's list and the adapter's
 * list, so the two must stay in the same order: playback reads the URL from the adapter's data,
 * while reporting and copying read the activity's list.
 */
package com.brarofen.post.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.brarofen.android.ui.activity.BaseBindActivity
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.uitl.toastShort
import com.brarofen.group.R
import com.brarofen.group.databinding.ActivityJavaLineupVideoBinding
import com.brarofen.post.adapter.TxcVideoAdapter
import com.brarofen.post.bean.TxcLineupVideoBean
import com.brarofen.post.player.TxcLineupVideoPlayer
import com.brarofen.post.pop.PostLineupCopyPop

import kotlinx.coroutines.launch

class LineupVideoActivity : BaseBindActivity<ActivityJavaLineupVideoBinding>() {
    private val viewModel by viewModels<LineupVideoViewModel>()
    private var mLineupId: String = ""


    private val mLineUpVideoList = mutableListOf<TxcLineupVideoBean>()
    override fun setBarType(): Int {
        return TYPE_BAR_TRANSLATION
    }

    override fun onCreateViewBinding(layoutInflater: LayoutInflater): ActivityJavaLineupVideoBinding {
        return ActivityJavaLineupVideoBinding.inflate(layoutInflater)
    }

    var ivCurCover: ImageView? = null

    override fun initExtra() {
        super.initExtra()
        mLineupId = intent.getStringExtra("lineupId").toString()
        // The nullable cast means a missing extra leaves the list empty instead of throwing.
        val list = intent.getSerializableExtra("videoInfoList") as ArrayList<TxcLineupVideoBean>?
        list?.let { l ->
            l.forEach {
                mLineUpVideoList.add(it)
            }
        }
    }

    override fun initViews() {
        super.initViews()

        // The player is created before the page callback is registered, so the shared view already
        // exists when the first page is selected and moved into place.
        initRecyclerView()
        initVideoPlayer()
        setViewPagerLayoutManager()
    }

    private var adapter: TxcVideoAdapter? = null
    private fun initRecyclerView() {
        adapter = TxcVideoAdapter(
            this,
            binding.recyclerView.getChildAt(0) as RecyclerView
        );
        binding.recyclerView.adapter = adapter
        adapter?.setList(mLineUpVideoList)
    }

    private var videoView: TxcLineupVideoPlayer? = null
    private var playerListener: Player.Listener? = null
    private fun initVideoPlayer() {
        val params: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        TxcLineupVideoPlayer(this).apply {
            layoutParams = params
        }.also { videoView = it }
        // The shared player receives the activity's lifecycle events because it outlives any
        // single page.
        lifecycle.addObserver(videoView!!)
    }

    override fun initListener() {
        super.initListener()
        binding.ivBack.setOnClickListener {
            finish()
        }
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
                reportPageName()
            }

            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                // Unregistering on destroy stops page callbacks from reaching the activity after
                // it is gone.
                binding.recyclerView.unregisterOnPageChangeCallback(pageChangeCallback)
            }
        })
        // Collection runs in lifecycleScope, so it stops on destroy. Both handlers also return
        // early while the activity is finishing.
        lifecycleScope.launch {
            viewModel.lineupVideoFlow.collect { its ->
                when (its) {
                    is LineupVideoViewModel.LineupVideoEven.LineupDetailSuccess -> lineupVideoSuccess(
                        its.lineupDetailBean, its.hasNext
                    )
                    is LineupVideoViewModel.LineupVideoEven.LineupDetailFail -> lineupVideoFail(
                        its.errorMsg
                    )
                }
            }
        }
    }

    override fun initData() {
        super.initData()
    }

    /**
     * The value -1 means nothing has played yet, so selecting position 0 for the first time is not
     * skipped by the same-position check.
     */
    private var curPlayPos = -1
    /**
     * 设置竖向翻页
     */
    private fun setViewPagerLayoutManager() {
        with(binding.recyclerView) {
            orientation = ViewPager2.ORIENTATION_VERTICAL //垂直
            // One offscreen page keeps the neighbouring pages bound, which lets getRootViewAt find
            // them when a swipe lands.
            offscreenPageLimit = 1
            //添加滑动切换监听
            registerOnPageChangeCallback(pageChangeCallback)
            //初始回到第一页
            (binding.recyclerView.getChildAt(0) as RecyclerView).scrollToPosition(0)
        }
    }

    /**
     * Starts true so the first near-end selection can request more videos; each successful load
     * then replaces it with the server's answer.
     */
    private var hasNext = true

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // A load is requested when fewer than five videos remain past the selected position.
            // For example, with 10 videos, position 6 gives 10 - 6 = 4, which triggers a load,
            // while position 5 gives 5, which does not.
            if (hasNext && mLineUpVideoList.isNotEmpty() && (mLineUpVideoList.size - position) < 5) {
                viewModel.getLineupVideoInfo(mLineupId)
            }
            playCurVideo(position)
        }
    }

    /**
     * 播放当前index视频
     */
    private fun playCurVideo(position: Int) {
        // Selecting the page that is already playing returns early, so the video is not restarted.
        if (position == curPlayPos) return
        // Expects the page view for this position to be bound already; the !! throws if it is not.
        val rootView = adapter!!.getRootViewAt(position)!!
        val container = rootView.findViewById<ViewGroup>(R.id.rl_container)
        val ivCover = container.findViewById<ImageView>(R.id.iv_cover)
        val tvCopy = container.findViewById<TextView>(R.id.tvCopy)
        curPlayPos = position
        //设置cover
        ivCover.visibility = View.VISIBLE
        //把播放器移到当前页
        dettachParentView(container)
        //自动播放
        autoPlayVideo(curPlayPos, ivCover)
        // The report reads the activity's list, while the video URL comes from the adapter's data,
        // so both lists must hold the same order.
        val videoDataDTO = mLineUpVideoList[position]
        addVideoReport(
            action = "",
            lineup_code = videoDataDTO.lineupCode,
            lineup_id = videoDataDTO.lineupId ?: "",
            lineup_name = videoDataDTO.lineupName ?: "",
            videoId = videoDataDTO.id.toString(),
            videoTitle = videoDataDTO.videoTitle ?: ""
        )
        // The click listener is set again on each selection and captures this position, so copying
        // always uses the video shown on that page.
        tvCopy.setOnClickListener {
            val postLineupVideoBean = mLineUpVideoList[position]
            val systemService = getSystemService(CLIPBOARD_SERVICE)

            val clipboardManager: ClipboardManager = systemService as ClipboardManager
            val clipData: ClipData = ClipData.newPlainText(
                "兔小铲",//这是clipData的label
                postLineupVideoBean.lineupCode
            )
            clipboardManager.setPrimaryClip(clipData) //将ClipData内容放到系统剪贴板里。

            PostLineupCopyPop(
                this,
                postLineupVideoBean.lineupId.toString()
            ).showPopupWindow()
            // The copy report leaves the video id and title empty and sets only the action and
            // lineup fields.
            addVideoReport(
                action = "copy",
                lineup_code = postLineupVideoBean.lineupCode,
                lineup_id = postLineupVideoBean.lineupId.toString(),
                lineup_name = postLineupVideoBean.lineupName,
                videoId = "",
                videoTitle = ""
            )
        }
    }

    private fun dettachParentView(rootView: ViewGroup) {
        // A view that already has a parent cannot be added elsewhere, so the player is first
        // removed from the previous page.
        if (videoView != null && videoView?.getParent() != null) {
            (videoView?.getParent() as ViewGroup).removeView(videoView)
        }
        // Index 0 places the player below the page's other children, so the cover stays on top
        // until the first frame hides it.
        rootView.addView(videoView, 0)
    }

    /**
     * 自动播放
     */
    private fun autoPlayVideo(curPlayPos: Int, ivCover: ImageView) {
        if (videoView != null) {
            videoView?.playVideo(adapter!!.getDatas()[curPlayPos].videoUrl)
        }
        // The previous page's listener is removed first. Otherwise the new video's first frame
        // would also hide the old page's cover and overwrite ivCurCover.
        playerListener?.let { videoView?.getplayer()?.removeListener(it) }
        val listener = object : Player.Listener {
            override fun onPlayerErrorChanged(ex: PlaybackException?) {
                super.onPlayerErrorChanged(ex)
            }

            override fun onPlayerError(error: PlaybackException) {
                super.onPlayerError(error)
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
            }

            // The cover is hidden only once a frame has actually rendered, so the page never shows
            // a blank player while it loads.
            override fun onRenderedFirstFrame() {
                ivCover.visibility = View.GONE
                ivCurCover = ivCover
            }
        }
        playerListener = listener
        videoView?.getplayer()?.addListener(listener)

    }

    fun lineupVideoSuccess(lineupDetailBean: List<TxcLineupVideoBean>, hasNext: Boolean) {
        // The result may arrive after the user has left the page, so updates are dropped while the
        // activity is finishing or destroyed.
        if (isFinishing || isDestroyed) return
        binding.refreshLayout.finishRefresh()
        this.hasNext = hasNext
        // Appending to both lists keeps positions aligned between the activity and the adapter.
        mLineUpVideoList.addAll(lineupDetailBean)
        adapter?.appendList(lineupDetailBean)

    }

    fun lineupVideoFail(errorMsg: String?) {
        if (isFinishing || isDestroyed) return
        binding.refreshLayout.finishRefresh()
        // Falls back to a default message when the view model gives no error text.
        toastShort(this, errorMsg ?: "网络异常")
    }


    private fun reportPageName() {
        // Runs on every resume, so the page name is restored after returning from another screen.
        ReportEvenUtils.setPageName("lineup_video")
    }

    fun addVideoReport(
        action: String,
        lineup_code: String?,
        lineup_id: String,
        lineup_name: String?,
        videoId: String,
        videoTitle: String
    ) {
        // The action key is left out when the action is empty, and null lineup fields become empty
        // strings. Any exception is printed rather than thrown, so a failed report cannot break
        // playback or copying.
        try {
            val hashMap: HashMap<String, String> = HashMap()
            if (!TextUtils.isEmpty(action)) {
                hashMap["action"] = action
            }
            hashMap["lineup_code"] = lineup_code ?: ""
            hashMap["lineup_id"] = lineup_id
            hashMap["lineup_name"] = lineup_name ?: ""
            hashMap["video_id"] = videoId
            hashMap["video_name"] = videoTitle
            ReportEvenUtils.reportEven(hashMap)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}
