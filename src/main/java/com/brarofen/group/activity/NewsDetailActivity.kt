/*
 * Shows one news post: a native header video when the post has one, the post body rendered from an
 * HTML template in a WebView, and a paged comment list below it, with like, follow, share,
 * collect, report and delete actions. initData reads the post id, builds the WebView and the
 * comment adapter, then requests the post detail and, 800 ms later, the first comment page. The
 * detail response fills the header, counts and follow and like state, and decodes permission bits
 * that the comment delegates and the reply bar read. Comment paging is driven by pageCursor,
 * commentDesc and the refresh layout's refresh and load-more callbacks. EventBus events from the
 * reply bar's publishing flow update an upload popup and insert new comments or replies into
 * commentsList, and the JavaScript bridge lets the page open images, linked posts, rooms and URLs
 * while pausing whichever video is playing.
 */
package com.brarofen.group.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.SystemClock
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout
import com.flyco.roundview.RoundLinearLayout
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.jaeger.library.StatusBarUtil
import com.sackcentury.shinebuttonlib.ShineButton
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener
import com.brarofen.android.core.AppContext
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.ui.activity.BaseAppActivity
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.NetworkUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.uitl.mmkv.MmkvInfoUtils
import com.brarofen.android.uitl.mmkv.key.MmkvDataKey
import com.brarofen.android.uitl.permission.PermissionDesConstant
import com.brarofen.android.uitl.permission.PermissionInterceptor
import com.brarofen.android.uitl.getContent
import com.brarofen.android.uitl.toastShort
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.android.widget.dialog.SharedPop
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.group.R
import com.brarofen.group.adapter.MultiItemTypeExtendAdapter
import com.brarofen.group.bean.BaseBean
import com.brarofen.group.bean.BaseBean2
import com.brarofen.group.bean.CommentBean
import com.brarofen.group.bean.CommentListBean
import com.brarofen.group.bean.ErrorMsgV2Bean
import com.brarofen.group.bean.EvenReleseBean
import com.brarofen.group.bean.FilesPlayBean
import com.brarofen.group.bean.JsImageBean
import com.brarofen.group.bean.JsSuperLinkClickBean
import com.brarofen.group.bean.PostDetailBean
import com.brarofen.group.bean.PostInfoBean
import com.brarofen.group.bean.RoomInfoBean
import com.brarofen.group.bean.ShareInfoBean
import com.brarofen.group.inter.MessageLayoutViewInter
import com.brarofen.group.multiItem.comment.BaseCommentListItem
import com.brarofen.group.multiItem.comment.MediaMoreMutiCommentListItem
import com.brarofen.group.multiItem.comment.TextMutiCommentListItem
import com.brarofen.group.multiItem.comment.VideoSingleMutiCommentListItem
import com.brarofen.group.multiItem.comment.VoiceSingleMutiCommentListItem
import com.brarofen.group.popup.BaseUpFilePop
import com.brarofen.group.service.GroupService
import com.brarofen.group.utils.ARouterUtil
import com.brarofen.group.utils.HtmlModel
import com.brarofen.group.utils.video.StandardVideoControllerNewsList
import com.brarofen.group.view.BottomLolMessageLayoutView
import com.brarofen.mediaplayer.listener.VideoListener
import com.brarofen.mediaplayer.player.IjkVideoView
import com.brarofen.umen.share.ShareManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.Serializable

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements the comment item click and scroll callbacks so each comment delegate reports taps and
 * expansions back here; clickCommentPosition records which row a later reply or reply deletion
 * applies to.
 */
class NewsDetailActivity : BaseAppActivity(), BaseCommentListItem.OnItemClickListener,
    BaseCommentListItem.OnItemScrollListener {
    private lateinit var ivIconWhite: ImageView
    private lateinit var ivNewsTopRight: ImageView
    /**
     * Internal rather than private, like tvTransCount, tvLikeCount and the follow style methods,
     * so code outside this class in the same module can reach it.
     */
    internal lateinit var sbLike: ShineButton
    private lateinit var rlTrans: RoundLinearLayout
    private lateinit var rlLike: RoundLinearLayout
    private lateinit var rlAttention: RoundLinearLayout
    private lateinit var llTopGuan: RoundLinearLayout
    private lateinit var tvTextAttention: TextView
    private lateinit var tvTopAttentionText: TextView
    private lateinit var ivAvatar: ImageView
    private lateinit var rlNewsTopRight: RelativeLayout
    private lateinit var ivTopAvatar: ImageView
    private lateinit var refreshLayout: SmartRefreshLayout
    private lateinit var lvBottomMessageLayout: BottomLolMessageLayoutView
    private lateinit var flCommentSort: FrameLayout
    private lateinit var rlNewsComment: RoundLinearLayout
    private lateinit var tvSubLabel: TextView
    private lateinit var recyclerView: RecyclerView
    private lateinit var ivCommentSort: ImageView
    private lateinit var viewLine: View
    private lateinit var dot: View
    private lateinit var flCommentTitle: FrameLayout
    private lateinit var flContent: FrameLayout
    internal lateinit var tvTransCount: TextView
    private lateinit var ivIcAttention: ImageView
    private lateinit var ivIcTopAdd: ImageView
    private lateinit var tvCommentCount: TextView
    internal lateinit var tvLikeCount: TextView
    private lateinit var scrollerLayout: ConsecutiveScrollerLayout
    private lateinit var svScrollView: NestedScrollView
    private lateinit var rlLoading: ViewGroup
    private lateinit var tvUserName: TextView
    private lateinit var tvTopUserName: TextView
    private lateinit var tvTime: TextView
    private lateinit var tvTitalWeb: TextView
    private lateinit var fakeStatusBar: View
    private lateinit var flWebContent: FrameLayout

    override fun getContentViewId(): Int {
        return R.layout.home_activity_news_detail
    }

    /**
     * Binds every lateinit view field; all of them must be bound here before initListener or
     * initData touch them, or the first access throws.
     */
    override fun initViews() {
        super.initViews()
        ivIconWhite = findViewById<ImageView>(R.id.iv_icon_white)
        ivNewsTopRight = findViewById<ImageView>(R.id.iv_news_top_right)
        sbLike = findViewById<ShineButton>(R.id.sb_like)
        rlTrans = findViewById<RoundLinearLayout>(R.id.rl_trans)
        rlLike = findViewById<RoundLinearLayout>(R.id.rl_like)
        rlAttention = findViewById<RoundLinearLayout>(R.id.rl_attention)
        llTopGuan = findViewById<RoundLinearLayout>(R.id.ll_top_guan)
        tvTextAttention = findViewById<TextView>(R.id.tv_text_attention)
        tvTopAttentionText = findViewById<TextView>(R.id.tv_top_attention_text)
        ivAvatar = findViewById<ImageView>(R.id.iv_avatar)
        rlNewsTopRight = findViewById<RelativeLayout>(R.id.rl_news_top_right)
        ivTopAvatar = findViewById<ImageView>(R.id.iv_top_avatar)
        refreshLayout = findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        lvBottomMessageLayout = findViewById<BottomLolMessageLayoutView>(R.id.lv_bottom_message_layout)
        flCommentSort = findViewById<FrameLayout>(R.id.fl_comment_sort)
        rlNewsComment = findViewById<RoundLinearLayout>(R.id.rlNewsComment)
        tvSubLabel = findViewById<TextView>(R.id.tv_sub_label)
        recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        ivCommentSort = findViewById<ImageView>(R.id.iv_comment_sort)
        viewLine = findViewById<View>(R.id.view_line)
        dot = findViewById<View>(R.id.dot)
        flCommentTitle = findViewById<FrameLayout>(R.id.fl_comment_title)
        flContent = findViewById<FrameLayout>(R.id.fl_content)
        tvTransCount = findViewById<TextView>(R.id.tv_trans_count)
        ivIcAttention = findViewById<ImageView>(R.id.iv_ic_attention)
        ivIcTopAdd = findViewById<ImageView>(R.id.iv_ic_top_add)
        tvCommentCount = findViewById<TextView>(R.id.tv_comment_count)
        tvLikeCount = findViewById<TextView>(R.id.tv_like_count)
        scrollerLayout = findViewById<ConsecutiveScrollerLayout>(R.id.scrollerLayout)
        svScrollView = findViewById<NestedScrollView>(R.id.sv_scroll_view)
        rlLoading = findViewById<ViewGroup>(R.id.rl_loading)
        tvUserName = findViewById<TextView>(R.id.tv_user_name)
        tvTopUserName = findViewById<TextView>(R.id.tv_top_user_name)
        tvTime = findViewById<TextView>(R.id.tv_time)
        tvTitalWeb = findViewById<TextView>(R.id.tv_tital_web)
        fakeStatusBar = findViewById<View>(R.id.fake_status_bar)
        flWebContent = findViewById<FrameLayout>(R.id.fl_web_content)
        // The like button is neither enabled nor clickable, so it does not toggle itself on tap;
        // its checked state changes only through setChecked calls, and taps are handled by the
        // rlLike container.
        sbLike.setEnabled(false)
        sbLike.setClickable(false)
    }

    /**
     * Wires every user action; the targets read state such as postId and mCurrentPostUserId that
     * is filled only later by initData and the detail response.
     */
    override fun initListener() {
        ivIconWhite.setOnClickListener(View.OnClickListener { finish() })
        ivNewsTopRight.setOnClickListener(View.OnClickListener { showShare(true) })
        rlTrans.setOnClickListener(View.OnClickListener { showShare(false) })
        rlLike.setOnClickListener(View.OnClickListener { clickLike() })
        // The follow action is chosen from the button text: while it still reads the not-followed
        // label set by unAttentionEdBtnStatus the tap follows, otherwise it unfollows. The top-bar
        // copy below uses its own label the same way.
        rlAttention.setOnClickListener(View.OnClickListener { attentionPostUser("关注" == tvTextAttention.getContent()) })
        llTopGuan.setOnClickListener(View.OnClickListener { attentionPostUser("关注" == tvTopAttentionText.getContent()) })
        ivAvatar.setOnClickListener(View.OnClickListener { startUserSpace() })
        rlNewsTopRight.setOnClickListener(View.OnClickListener { showShare(true) })
        ivTopAvatar.setOnClickListener(View.OnClickListener { startUserSpace() })
        // Both scroll containers feed setTopAlpha, so the top bar's avatar, name and follow button
        // fade in as either one scrolls.
        scrollerLayout.setOnVerticalScrollChangeListener { v, scrollY, oldScrollY, scrollState ->
            setTopAlpha(
                scrollY
            )
        }
        svScrollView.setOnScrollChangeListener(View.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            setTopAlpha(
                scrollY
            )
        })
        // While the load-more footer is dragged, the sticky offset follows the footer offset so
        // sticky views in the scroller layout move with the content.
        refreshLayout.setOnMultiListener(object : SimpleMultiListener() {
            override fun onFooterMoving(
                footer: RefreshFooter,
                isDragging: Boolean,
                percent: Float,
                offset: Int,
                footerHeight: Int,
                maxDragHeight: Int
            ) {
                scrollerLayout.setStickyOffset(offset)
            }
        })
        refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Load more is refused without a network; finishLoadMore must still be called so
                // the footer leaves its loading state.
                if (NetworkUtil.isAvailable(this@NewsDetailActivity)) {
                    getCommentList(LOADMORE_LIST)
                } else {
                    BaseToastUtils.getInstance()
                        .showToast(getResources().getString(R.string.network_is_not_available))
                    refreshLayout.finishLoadMore()
                }
            }

            // Pull to refresh restarts paging from the first page by clearing pageCursor.
            // getPostDetail returns at once after a detail load has succeeded, so after the first
            // load a refresh reloads only the comments.
            override fun onRefresh(refreshLayout: RefreshLayout) {
                val i = postId
                pageCursor = ""
                getPostDetail()
                getCommentList(REFLUSH_LIST)
            }
        })
        // Supplies the bottom reply bar with the current post id, the comment being replied to and
        // the add-permission bit decoded by initUserAuth.
        lvBottomMessageLayout.setMessageLayoutViewInter(object : MessageLayoutViewInter() {
            override fun getCurrentPostId(): Int {
                return postId
            }

            override fun getOneCommentId(): Int {
                return commentid
            }

            override fun getAllowAddPost(): Int {
                return isAllowAddPost
            }

            // Returns true only when write storage, read storage and audio recording are all
            // granted. Otherwise it starts the permission request and returns false at once
            // without waiting; the request callback is empty, so the user has to trigger recording
            // again after granting.
            override fun hasAudioRecordPermiss(): Boolean {
                if (XXPermissions.isGranted(
                        AppContext.mAppContext,
                        Permission.WRITE_EXTERNAL_STORAGE
                    ) && XXPermissions.isGranted(
                        AppContext.mAppContext,
                        Permission.READ_EXTERNAL_STORAGE
                    ) && XXPermissions.isGranted(
                        AppContext.mAppContext,
                        Permission.RECORD_AUDIO
                    )
                ) {
                    return true
                }
                val permiss = ArrayList<String>()
                permiss.add(Permission.RECORD_AUDIO)
                permiss.add(Permission.WRITE_EXTERNAL_STORAGE)
                permiss.add(Permission.READ_EXTERNAL_STORAGE)
                XXPermissions.with(this@NewsDetailActivity)
                    .permission(permiss).interceptor(
                        PermissionInterceptor(
                            PermissionDesConstant.PERMISSION_EXTERNAL_STORAGE_AND_AUDIO
                        )
                    )
                    .request { permissions, allGranted -> }
                return false
            }

            // Always reports -1 as the group id to the reply bar.
            override fun getCurrentGroupId(): Int {
                return -1
            }
        })
        // Toggling the sort flips commentDesc before the request and sets sortChanging, which
        // getCommentList captures so that a failed request flips commentDesc back. The cursor and
        // the no-more-data flag are reset because a new order starts paging over from the first
        // page.
        flCommentSort.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                val available: Boolean = NetworkUtil.isAvailable(this@NewsDetailActivity)
                if (available) {
                    commentDesc = !commentDesc
                    sortChanging = true
                    pageCursor = ""
                    refreshLayout.setNoMoreData(false)
                    getPostDetail()
                    getCommentList(REFLUSH_LIST)
                } else {
                    BaseToastUtils.getInstance()
                        .showToast(getResources().getString(R.string.network_is_not_available))
                    // Offline, the toggle is not applied at all and only the header refresh state
                    // is closed.
                    refreshLayout.finishRefresh()
                }
            }
        })
        // Tapping the comment box switches the reply bar to layout type 2, a comment on the post
        // itself, and sets clickCommentPosition to -1 because no existing comment is being replied
        // to.
        rlNewsComment.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                clickCommentPosition = -1
                lvBottomMessageLayout.setLayout_type(2)
                lvBottomMessageLayout.setReplyContent("")
                lvBottomMessageLayout.updateReply(
                    "说点好听的",
                    true,
                    false,
                    postId
                )
            }
        })
        // The sub-label gets a listener that does nothing, so taps on it are consumed here.
        tvSubLabel.setOnClickListener(NoOpClickListener())
    }

    /**
     * Registers for EventBus once, reads the post id (0 if absent) and whether to open the
     * keyboard, then builds the WebView and the comment list before requesting data. The WebView
     * must exist before getPostDetail because its success path loads HTML into mWebView and adds
     * it to the layout. The first comment page is posted 800 ms later through the refresh layout's
     * message queue.
     */
    override fun initData() {
        super.initData()

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        try {
            postId = intent.getIntExtra("postId", 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        ifShowSoftKeyBoard = intent.getBooleanExtra("ifShowSoftKeyBoard", false)
        // isFirstInit lets onPageFinished update the reply bar only for the first finished page
        // load.
        isFirstInit = true
        initWebView()
        initRecyclerView()
        pageCursor = ""
        getPostDetail()
        refreshLayout.postDelayed(object : Runnable {
            override fun run() {
                getCommentList(REFLUSH_LIST)
            }
        }, 800L)
    }

    /**
     * init评论列表
     */
    private fun initRecyclerView() {
        // Registers four item delegates on an adapter backed by commentsList, so the list must be
        // changed only through commentsList followed by an adapter notify. Each delegate receives
        // this activity as click and scroll listener and the postId read in initData, so this must
        // run after postId is set.
        mAdapter = MultiItemTypeExtendAdapter(this, commentsList)
        val textList = TextMutiCommentListItem(
            this,
            1, postId, this
        )
        textList.setOnItemScrollListener(this)
        val voiceSingle = VoiceSingleMutiCommentListItem(
            this,
            1, postId, this
        )
        voiceSingle.setOnItemScrollListener(this)
        val videoSingle = VideoSingleMutiCommentListItem(
            this,
            1, postId, this
        )
        videoSingle.setOnItemScrollListener(this)
        val mediaMore = MediaMoreMutiCommentListItem(
            this,
            1, postId, this
        )
        mediaMore.setOnItemScrollListener(this)
        mAdapter?.addItemViewDelegate(textList)
        mAdapter?.addItemViewDelegate(voiceSingle)
        mAdapter?.addItemViewDelegate(videoSingle)
        mAdapter?.addItemViewDelegate(mediaMore)
        val layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.VERTICAL, false
        )
        recyclerView.setLayoutManager(layoutManager)
        recyclerView.setItemAnimator(DefaultItemAnimator())
        // Nested scrolling is turned off so the outer consecutive scroller layout drives scrolling
        // of the comment list together with the page above it.
        recyclerView.setNestedScrollingEnabled(false)
        recyclerView.setFocusableInTouchMode(false)
        recyclerView.setAdapter(mAdapter)
    }

    /**
     * The flag guards against repeated requests: it is set before the request starts and cleared
     * only on failure, and both failure paths also close the activity. A response with a non-zero
     * code or no data counts as failure.
     */
    private fun getPostDetail() {
        if (getPostDetailDataComplete) {
            return
        }
        getPostDetailDataComplete = true
        val groupService = CommonServiceFactory.getInstance()
            .createCommonService(
                GroupService::class.java
            )
        groupService.getPostDetailByLabel(postId).subscribeOn(
            Schedulers.io()
        ).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<BaseBean2<PostDetailBean>>() {
                override fun onNext(postDetailBean: BaseBean2<PostDetailBean>) {
                    super.onNext(postDetailBean)
                    // The raw response is kept even when it fails the check just below.
                    mPostDetailBean = postDetailBean
                    if (postDetailBean.code != 0 || postDetailBean.data == null) {
                        getPostDetailDataComplete = false
                        BaseToastUtils.getInstance().showToast("资讯详情数据获取失败")
                        finish()
                        return
                    }
                    // The loading overlay is hidden only on a valid response; on failure the page
                    // closes with it still showing.
                    rlLoading.setVisibility(View.GONE)
                    val data = postDetailBean.data
                    // A video header needs both a header flag and post mode 2; upIjkPlayer tests
                    // the same condition itself before building the player.
                    val haveHeader = data.isHasHeader() && data.postMode == 2
                    upDateTopUI(haveHeader)
                    upIjkPlayer(data)
                    mCurrentPostUserName = data.userInfo.nikeName
                    mIsCollectCurrentPost = data.isFavs == 1
                    tvUserName.setText(data.userInfo.nikeName)
                    tvTopUserName.setText(data.userInfo.nikeName)
                    GlideTools.loadImageCenterCrop(
                        this@NewsDetailActivity,
                        data.userInfo.headImage,
                        ivTopAvatar, 1, -1
                    )
                    // The sub-label and its dot keep their layout visibility unless a non-empty
                    // name arrives; nothing here hides them again.
                    if (data.subLableName != null && data.subLableName!!.length != 0) {
                        dot.setVisibility(View.VISIBLE)
                        tvSubLabel.setVisibility(View.VISIBLE)
                        tvSubLabel.setText(data.subLableName)
                    }
                    GlideTools.loadImageCenterCrop(
                        this@NewsDetailActivity,
                        data.userInfo.headImage, ivAvatar, 1, -1
                    )
                    tvTime.setText(data.showTime)
                    mCurrentPostUserId = data.userInfo.userId
                    tvTitalWeb.setText(data.postTitle)
                    // addWebView loads the content and attaches the WebView created in initData to
                    // flWebContent.
                    addWebView(data)
                    //是否关注
                    if (data.isFollow == 1) {
                        attentionEdBtnStatus()
                    } else {
                        unAttentionEdBtnStatus()
                    }
                    tvLikeCount.setText(data.likeCount)
                    tvCommentCount.setText(data.commentCount)
                    tvTransCount.setText(data.shareCount)
                    // The like state mirrors the server's isLike; clickLike later reads it to
                    // choose between like and unlike.
                    if (data.isLike == 1) {
                        sbLike.setChecked(true, false)
                    } else {
                        sbLike.setChecked(false, false)
                    }
                    // initUserAuth decodes the permission bits and pushes them into the comment
                    // delegates, so it needs mAdapter from initRecyclerView.
                    initUserAuth(data.userAuth)
                    getPostDetailDataComplete = true
                }

                // A network error is handled like a bad response: the guard is cleared, a toast
                // shows and the page closes.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    getPostDetailDataComplete = false
                    BaseToastUtils.getInstance().showToast("资讯详情数据获取失败")
                    finish()
                }
            })
    }

    /**
     * Reads the two lowest bits of postPermiss from its binary string: the last character becomes
     * isAllowAddPost and the one before it isAllowDelPost. For 6 the string is "110", giving add 0
     * and delete 1; for 1 the string is "1", so only add is set and isAllowDelPost keeps its
     * previous value. Null leaves both unchanged, and any exception is swallowed.
     */
    private fun initUserAuth(postPermiss: Int?) {
        if (postPermiss != null) {
            try {
                val params1: String = Integer.toBinaryString(postPermiss)
                for (i in 0 until params1.length) {
                    if (i == params1.length - 1) {
                        isAllowAddPost = Integer.parseInt(params1.get(i).toString())
                    } else if (i == params1.length - 2) {
                        isAllowDelPost = Integer.parseInt(params1.get(i).toString())
                    }
                }
                // Every delegate that is a BaseCommentListItem receives the decoded add and delete
                // flags, so items bound later use the new rights.
                val adapter = mAdapter
                if (adapter != null) {
                    val viewDelegates = adapter.getViewDelegate()
                    if (viewDelegates != null && !viewDelegates.isEmpty()) {
                        val size = viewDelegates.size()
                        for (i in 0 until size) {
                            if (viewDelegates[i] is BaseCommentListItem) {
                                (viewDelegates[i] as BaseCommentListItem).setConfig(
                                    isAllowAddPost,
                                    isAllowDelPost
                                )
                            }
                        }
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Fetches one page of comments starting at pageCursor, in the order given by commentDesc (sort
     * 2 when true, 1 when false). pullToRefresh is REFLUSH_LIST to replace the list or
     * LOADMORE_LIST to append. Load more is disabled for the duration of the request and
     * re-enabled only when a non-empty page arrives.
     */
    private fun getCommentList(pullToRefresh: Int) {
        // sortChanging is consumed here, so only the request started by a sort toggle can undo
        // that toggle on failure.
        val revertSortOnFail = sortChanging
        sortChanging = false
        refreshLayout.setEnableLoadMore(false)
        refreshLayout.setNoMoreData(false)
        CommonServiceFactory.getInstance().createCommonService(
            GroupService::class.java
        ).getLolCommentList(
            "json",
            postId, pageCursor, if (commentDesc) 2 else 1
        )
            .subscribeOn(Schedulers.io())
            .observeOn(
                AndroidSchedulers.mainThread()
            )
            .subscribe(object : CommonObserver<CommentListBean>() {
                public override fun onNext(commentListBean: CommentListBean) {
                    super.onNext(commentListBean)
                    // A response arriving after the activity is destroyed is ignored without
                    // touching any view.
                    if (isDestroyed) {
                        return
                    }
                    val code: Int = commentListBean.getCode()
                    if (code == 0 && commentListBean.getData() != null) { //没有错误
                        // isMore decides whether the footer stays open for another page or shows
                        // the no-more-data state.
                        if (commentListBean.getData().isMore()) { //是否还有更多评论
                            refreshLayout.finishLoadMore()
                        } else {
                            refreshLayout.finishLoadMoreWithNoMoreData()
                        }
                        // The sort icon is set only after a successful response, so a reverted
                        // toggle leaves the previous icon; when commentDesc is true the ascending
                        // icon is shown.
                        ivCommentSort.setBackgroundResource(if (commentDesc) R.drawable.group_ic_sort_asc else R.drawable.group_ic_sort_desc)
                        // An empty cursor from the server is normalised to "", the same value used
                        // to request the first page.
                        pageCursor = if (TextUtils.isEmpty(commentListBean.getData().getPageCursor()))
                            ""
                        else
                            commentListBean.getData().getPageCursor()
                        if (commentListBean.getData().getList() == null || commentListBean.getData()
                                .getList().isEmpty()
                        ) { //如果列表为空，代表没有评论
                            // An empty page during load more only shows a toast; the list, titles
                            // and refresh header are left as they are.
                            if (pullToRefresh == LOADMORE_LIST) {
                                BaseToastUtils.getInstance()
                                    .showToast("没有更多数据了")
                                return
                            }
                            refreshLayout.finishRefresh()
                            // An empty refresh keeps an already loaded list and its title on
                            // screen; only when nothing is loaded are the divider and the comment
                            // title hidden.
                            if (commentsList.isNotEmpty()) {
                                return
                            }
                            viewLine.setVisibility(View.INVISIBLE)
                            flCommentTitle.setVisibility(View.GONE)
                        } else { //有评论，显示评论标题
                            refreshLayout.setEnableLoadMore(true)
                            viewLine.setVisibility(View.VISIBLE)
                            flCommentTitle.setVisibility(View.VISIBLE)
                            dealCommentData(
                                pullToRefresh,
                                commentListBean.getData().getList() as ArrayList<PostInfoBean>
                            )
                        }
                    } else { //错误情况
                        // Error code or missing data: undo a sort toggle if this request came from
                        // one, then treat load more and refresh as for an empty page, using the
                        // server message for the toast when it has one.
                        if (revertSortOnFail) commentDesc = !commentDesc
                        if (pullToRefresh == LOADMORE_LIST) {
                            refreshLayout.finishLoadMore()
                            val str: String =
                                if (!TextUtils.isEmpty(commentListBean.getMessage())) commentListBean.getMessage() else "数据加载失败"
                            BaseToastUtils.getInstance().showToast(str)
                            return
                        }
                        refreshLayout.finishRefresh()
                        if (commentsList.isNotEmpty()) {
                            return
                        }
                        viewLine.setVisibility(View.INVISIBLE)
                        flCommentTitle.setVisibility(View.GONE)
                    }
                }

                // A failed request follows the same path as an error code, with a generic network
                // error toast for load more.
                public override fun onError(e: Throwable) {
                    super.onError(e)
                    if (isDestroyed) {
                        return
                    }
                    if (revertSortOnFail) commentDesc = !commentDesc
                    if (pullToRefresh == LOADMORE_LIST) {
                        refreshLayout.finishLoadMore()
                        BaseToastUtils.getInstance().showToast(
                            AppContext.mAppContext.resources
                                .getString(R.string.network_load_error)
                        )
                        return
                    }
                    refreshLayout.finishRefresh()
                    if (commentsList.isNotEmpty()) {
                        return
                    }
                    viewLine.setVisibility(View.INVISIBLE)
                    flCommentTitle.setVisibility(View.GONE)
                }
            })
    }

    /**
     * 处理评论数据源
     */
    private fun dealCommentData(
        pullToRefresh: Int,
        postInfoBeanList: ArrayList<PostInfoBean>?
    ) {
        // Each item gets its attachment type set before it enters commentsList, so every row the
        // adapter sees already carries it.
        if (postInfoBeanList != null) {
            for (i in postInfoBeanList.indices) {
                setPostInfoBeanType(
                    postInfoBeanList[i]
                )
            }
            // A refresh replaces the whole list and closes the header; load more appends instead.
            if (pullToRefresh == REFLUSH_LIST) {
                commentsList.clear()
                commentsList.addAll(postInfoBeanList)
                mAdapter?.notifyDataSetChanged()
                refreshLayout.finishRefresh()
                return
            }
            // The old size is the start of the inserted range: with 20 comments shown and 10
            // arriving, positions 20 to 29 are announced.
            val size: Int = commentsList.size
            val itemCount: Int = postInfoBeanList.size
            commentsList.addAll(postInfoBeanList)
            // A synthetic ACTION_CANCEL is sent to the RecyclerView before the insert notification
            // so any touch sequence in progress ends before rows are added under it.
            recyclerView.dispatchTouchEvent(
                MotionEvent.obtain(
                    SystemClock.uptimeMillis(),
                    SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0f, 0f, 0
                )
            )
            mAdapter?.notifyItemRangeInserted(size, itemCount)
        }
    }

    /**
     * Picks the attachment type from the attachment list: none gives 12, exactly one with file
     * type 2 gives 13, exactly one with file type 3 gives 15, and anything else gives 14, for
     * example two attachments or a single one with file type 1. The bean is changed in place and
     * returned.
     */
    private fun setPostInfoBeanType(postInfoBean: PostInfoBean): PostInfoBean {
        if (postInfoBean.getAttachments() == null || postInfoBean.getAttachments().size <= 0) {
            postInfoBean.setAttachmentType(12)
            return postInfoBean
        }
        if (postInfoBean.getAttachments().size == 1 && postInfoBean.getAttachments()
                .get(0).getFileType() == 2
        ) {
            postInfoBean.setAttachmentType(13)
            return postInfoBean
        }
        if (postInfoBean.getAttachments().size == 1 && postInfoBean.getAttachments()
                .get(0).getFileType() == 3
        ) {
            postInfoBean.setAttachmentType(15)
            return postInfoBean
        }
        postInfoBean.setAttachmentType(14)
        return postInfoBean
    }

    /**
     * setup video player
     */
    private fun upIjkPlayer(data: PostDetailBean) {
        // Only a post with a header in mode 2 gets the native player; other posts leave flContent
        // untouched. The status bar switches to dark mode with a black fake bar behind the video.
        if (data.isHasHeader() && data.postMode == 2) {
            StatusBarUtil.setDarkMode(this)
            fakeStatusBar.setBackgroundColor(Color.parseColor("#000000"))
            val layoutParams = flContent.getLayoutParams()
            layoutParams.width = DimensionUtil.screenWidth()
            // The player area is the full screen width with 0.56 of it as height; a 1080 px wide
            // screen gives 604 px, since toInt drops the fraction of 604.8.
            layoutParams.height = (DimensionUtil.screenWidth() * 0.56).toInt()
            flContent.setLayoutParams(layoutParams)
            // Old views are removed before inflating so a repeated call does not stack a second
            // player in the container.
            flContent.removeAllViews()
            val attachments = data.attachments
            if (attachments != null && !attachments.isEmpty()) {
                // Only the first attachment is played in the header.
                val video = attachments.get(0)
                val context: Context = this
                val inflate = LayoutInflater.from(context)
                    .inflate(R.layout.home_news_detail_header_video, flContent)
                ijkVideo = inflate.findViewById<IjkVideoView>(R.id.ijk_video)
                val tvMediaDuration = inflate
                    .findViewById<TextView>(R.id.tv_media_duration)
                val ivVideoVoiceOper = inflate
                    .findViewById<ImageView>(R.id.iv_video_voice_oper)
                val flVoiceOper = inflate
                    .findViewById<FrameLayout>(R.id.fl_voice_oper)
                if (video != null) {
                    ijkVideo?.setUrl(video.fileUrl)
                    ijkVideo?.setTitle("")
                    mVideoController = StandardVideoControllerNewsList(context)
                    val imageUrl = video.coverUrl
                    GlideTools.loadImageCenterCrop(
                        context, imageUrl, mVideoController?.getThumb(),
                        0,
                        com.brarofen.android.R.color.base_black,
                        com.brarofen.android.R.color.base_black,
                        com.brarofen.android.R.color.base_black
                    )
                    // The duration is multiplied by 1000 before it reaches the controller, so 30
                    // becomes 30000.
                    mVideoController?.setMediaDuration(video.duration * 1000L)
                    ijkVideo?.setVideoController(mVideoController)
                    mVideoController?.setOnVideoViewOnClickListener(object :
                        StandardVideoControllerNewsList.OnVideoViewControllListener {
                        override fun onVideoViewOnClick() {
                        }

                        // Progress text from the controller is shown in the header's duration
                        // label.
                        override fun onProgressChanged(time: String, position: Int) {
                            if (tvMediaDuration != null) {
                                tvMediaDuration.setText(time)
                            }
                        }

                        override fun onVideoViewReplay() {
                        }

                        override fun onVideoShareClick() {
                            showShare(true)
                        }
                    })
                    ijkVideo?.setVideoListener(object : VideoListener {
                        override fun onPrepared() {
                        }

                        // When the header video starts, any page video reported through the JS
                        // bridge is paused, and the stored mute choice in data.videoMute is
                        // applied with its matching icon.
                        override fun onVideoStarted() {
                            if (playVideoUrl.length > 0) {
                                mWebView?.loadUrl("javascript:pauseVideo('$playVideoUrl')")
                            }
                            ijkVideo?.setMute(data.videoMute)
                            if (ivVideoVoiceOper != null) {
                                ivVideoVoiceOper.setBackgroundResource(if (data.videoMute) R.drawable.news_ic_item_video_voice_close else R.drawable.news_ic_item_video_voice_open)
                            }
                        }

                        override fun onVideoPaused() {
                        }

                        override fun onComplete() {
                        }

                        override fun onError() {
                        }

                        override fun onInfo(what: Int, extra: Int) {
                        }
                    })
                    if (flVoiceOper != null) {
                        // The mute toggle keeps data.videoMute in step with the player: while
                        // playing, the player's mute flips and the icon follows the player; while
                        // not playing, only the stored flag flips, and onVideoStarted applies it
                        // when playback begins.
                        flVoiceOper.setOnClickListener(object : NoDoubleClickListener() {
                            override fun onNoDoubleClick(v: View) {
                                if (ijkVideo != null) {
                                    if (ijkVideo!!.isPlaying()) {
                                        ijkVideo!!.setMute(!ijkVideo!!.isMute())
                                        data.videoMute = !data.videoMute
                                        ivVideoVoiceOper?.setBackgroundResource(if (ijkVideo!!.isMute()) R.drawable.news_ic_item_video_voice_close else R.drawable.news_ic_item_video_voice_open)
                                    } else {
                                        data.videoMute = !data.videoMute
                                        ivVideoVoiceOper?.setBackgroundResource(if (data.videoMute) R.drawable.news_ic_item_video_voice_close else R.drawable.news_ic_item_video_voice_open)
                                    }
                                }
                            }
                        })
                    }
                }
                // Playback is started right after the player and its controller are set up.
                ijkVideo?.start()
            }
        }
    }

    /**
     * Fills the shared HTML template by replacing each $content$ marker with the post content and
     * loads the result with no base URL. The WebView is also attached to flWebContent here, so
     * this runs once per successful detail load.
     */
    private fun addWebView(data: PostDetailBean) {
        val strHtml: String = HtmlModel.strHtml
        val content = data.postContent
        val html = strHtml.replace("\$content\$", content, false)
        mWebView?.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
        mWebView?.setWebViewClient(object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Measuring with unspecified specs on both axes makes the WebView compute its full
                // content size once the page has loaded.
                view?.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                // Only the first finished load updates the reply bar; the keyboard opens only if
                // the launching intent asked for it and isAllowAddPost is not 0.
                if (isFirstInit) {
                    lvBottomMessageLayout.updateReply(
                        "说点好听的",
                        ifShowSoftKeyBoard && isAllowAddPost != 0,
                        isFirstInit,
                        postId
                    )
                    isFirstInit = false
                }
            }
        })
        flWebContent.addView(mWebView)
    }

    /**
     * Changes the top bar only when the post has a video header: the back and more icons turn
     * white and the top avatar, name and follow button are hidden. Without a video header the
     * layout's default top bar stays.
     */
    private fun upDateTopUI(hasVideo: Boolean) {
        if (hasVideo) {
            ivNewsTopRight.setImageDrawable(getResources().getDrawable(R.drawable.con_ic_more_white))
            ivIconWhite.setImageDrawable(
                getResources().getDrawable(R.drawable.group_ic_details_back_white)
            )
            tvTopUserName.setTextColor(getResources().getColor(com.brarofen.android.R.color.base_white))
            tvTopUserName.setVisibility(View.GONE)
            ivTopAvatar.setVisibility(View.GONE)
            llTopGuan.setVisibility(View.GONE)
        }
    }

    private fun setTopAlpha(scrollY: Int) {
        // Alpha grows linearly with scroll and reaches 1 at heightHeaderPx; if that is 132 px, a
        // scroll of 66 px gives 0.5. Nothing here caps the value for scrolls past the header
        // height.
        val alpha = (scrollY / (heightHeaderPx * 1.0)).toFloat()
        ivTopAvatar.setAlpha(alpha)
        tvTopUserName.setAlpha(alpha)
        llTopGuan.setAlpha(alpha)
    }

    /**
     * Creates the WebView in code, with JavaScript and DOM storage on, media allowed to play
     * without a user gesture and a transparent background. The bridge is exposed to the page as
     * AndroidJs, and publicInteraction is the method it offers.
     */
    private fun initWebView() {
        mWebView = WebView(this)
        mWebView!!.setDrawingCacheEnabled(true)
        val settings = mWebView?.getSettings()
        settings?.setJavaScriptEnabled(true)
        settings?.setDomStorageEnabled(true)
        settings?.setBuiltInZoomControls(true)
        settings?.setUseWideViewPort(true)
        settings?.setCacheMode(WebSettings.LOAD_DEFAULT)
        settings?.setDefaultTextEncodingName("utf-8")
        settings?.setLoadsImagesAutomatically(true)
        settings?.setAllowFileAccess(true)
        settings?.setMediaPlaybackRequiresUserGesture(false)
        settings?.setJavaScriptCanOpenWindowsAutomatically(true)
        mWebView?.setBackgroundColor(Color.TRANSPARENT)
        mWebView?.addJavascriptInterface(JavascriptInterface(this), "AndroidJs")
    }

    /**
     * 显示分享
     */
    private fun showShare(isShowBottomLayout: Boolean) {
        // A blocking loading dialog stays up while the share info loads; both outcomes cancel it.
        // isShowBottomLayout is true from the top more buttons and the video share button and
        // false from the share count button.
        CommonDialog.show(this, "", false, null)
        val groupService = CommonServiceFactory.getInstance()
            .createCommonService(
                GroupService::class.java
            )
        groupService.getGameShareInfo(postId.toString(), 1)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<BaseBean<ShareInfoBean>>() {
                override fun onNext(sharedInfoBean: BaseBean<ShareInfoBean>) {
                    super.onNext(sharedInfoBean)
                    CommonDialog.cancelDialog()
                    // A zero code with no data closes the dialog without a toast; any non-zero
                    // code shows the failure toast.
                    if (sharedInfoBean.code == 0) {
                        val uid = MmkvDataUtils.getInstance()
                            .readInt(MmkvDataKey.DATAKEY_CURENT_UID)
                        MmkvInfoUtils.getInstance().readBoolean("")
                        if (sharedInfoBean.data != null) {
                            val sharedInfo = sharedInfoBean.data
                            SharedPop.Builder(this@NewsDetailActivity)
                                .setCoverImage(sharedInfo.pic)
                                .setWebUrl(sharedInfo.qqUrl)
                                .setCoverDescText(sharedInfo.content)
                                .setTitle(sharedInfo.title)
                                .setIsShowBottomLayout(isShowBottomLayout)
                                .setCanCollect(
                                    true,
                                    mIsCollectCurrentPost
                                ) { collect ->
                                    collectPost(collect)
                                }
                                .setCanReport(
                                    true
                                ) {
                                    // Report opens through the chat room service with the author's
                                    // id and name; nothing happens if the service is null.
                                    ARouterUtil.navigationChatRoomService()
                                        ?.startReportActivity(
                                            mCurrentPostUserId.toLong(), 0,
                                            mCurrentPostUserName
                                        )
                                }
                                .setCanDelete(
                                    mCurrentPostUserId == uid
                                ) { deletePost() }
                                .setShareListener(ShowShareListener(this@NewsDetailActivity))
                                .show()
                        }
                        return
                    }
                    BaseToastUtils.getInstance().showToast("分享数据加载失败")
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    CommonDialog.cancelDialog()
                    BaseToastUtils.getInstance().showToast("分享数据加载失败")
                }
            })
    }

    private fun startUserSpace() {
        // Platform "54" opens the local user space screen with the author id; every other platform
        // goes through the user centre service, and nothing happens if that service is null.
        if ("54" == PlatformUtil.getPlatform()) {
            val intent = Intent(this, CanyonUserSpaceActivity::class.java)
            intent.putExtra("userId", mCurrentPostUserId) //userid(跳转用户id)
            startActivity(intent)
        } else {
            ARouterUtil.navigationCommonUserCenterService()
                ?.startUserCenterActivity(mCurrentPostUserId)
        }
    }

    /**
     * 上报帖子分享
     */
    internal fun postShareReport(platform: Int) {
        // Reports a share of this post for the given platform code, with the result handled by
        // PostShareReportObserver. Internal so it can be called from outside this class within the
        // module.
        val groupService = CommonServiceFactory.getInstance()
            .createCommonService(
                GroupService::class.java
            )
        groupService.postShareReportWithGO(postId.toString(), 1, platform)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(PostShareReportObserver())
    }

    /**
     * 删除帖子
     */
    private fun deletePost() {
        // Asks the server to remove the post and closes the page after a zero code; non-zero codes
        // are not acted on here.
        val groupService = CommonServiceFactory.getInstance()
            .createCommonService(
                GroupService::class.java
            )
        groupService.removePostWithGo("json", postId).subscribeOn(
            Schedulers.io()
        ).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<ErrorMsgV2Bean>() {
                override fun onNext(errorMsgBean: ErrorMsgV2Bean) {
                    super.onNext(errorMsgBean)
                    if (errorMsgBean.getCode() == 0) {
                        this@NewsDetailActivity.toastShort("删除成功！")
                        finish()
                    }
                }
            })
    }

    /**
     * 动态收藏
     *
     * @param isCollect true 收藏 false 取消收藏
     */
    private fun collectPost(isCollect: Boolean) {
        val groupService = CommonServiceFactory.getInstance()
            .createCommonService(
                GroupService::class.java
            )
        // The server code is 1 to collect and 2 to remove the collection; CollectPostObserver
        // receives the requested state and this activity.
        groupService.postCollectWithGo(
            "json",
            postId,
            if (isCollect) 1 else 2
        ).subscribeOn(Schedulers.io())
            .observeOn(
                AndroidSchedulers.mainThread()
            )
            .subscribe(
                CollectPostObserver(
                    isCollect,
                    this@NewsDetailActivity
                )
            )
    }

    private fun attentionPostUser(isAttention: Boolean) {
        // Following yourself is refused before any request is made, by comparing the stored
        // current user id with the author's id.
        if (MmkvDataUtils.getInstance()
                .readInt(MmkvDataKey.DATAKEY_CURENT_UID) == mCurrentPostUserId
        ) {
            this@NewsDetailActivity.toastShort("不能关注自己！")
            return
        }
        CommonDialog.show(this, "", false, null)
        val groupService = CommonServiceFactory.getInstance()
            .createCommonService(
                GroupService::class.java
            )
        // The request sends 1 to follow and 2 to unfollow; AttentionPostUserObserver receives the
        // requested state and this activity, and the loading dialog opened above is left to it.
        groupService.followUser(
            "json",
            mCurrentPostUserId, if (isAttention) 1 else 2
        ).subscribeOn(
            Schedulers.io()
        ).observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                AttentionPostUserObserver(
                    isAttention,
                    this@NewsDetailActivity
                )
            )
    }

    /**
     * 已关注样式
     */
    internal fun attentionEdBtnStatus() {
        // Applies the followed styling to both the inline follow button and its top-bar copy; the
        // label text set here is what the click listeners compare to choose follow or unfollow.
        rlAttention.getDelegate().setBackgroundColor(ResUtil.getColor(R.color.group_bg_f7f7f7))
        tvTextAttention.setText("已关注")
        ivIcAttention.setVisibility(View.GONE)
        tvTextAttention.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_999999))
        llTopGuan.getDelegate().setBackgroundColor(ResUtil.getColor(R.color.group_bg_f7f7f7))
        tvTopAttentionText.setText("已关注")
        ivIcTopAdd.setVisibility(View.GONE)
        tvTopAttentionText.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_999999))
    }

    /**
     * 未关注样式
     */
    internal fun unAttentionEdBtnStatus() {
        // Applies the not-followed styling to both copies of the follow button and restores the
        // plus icons; the label set here makes the next tap send a follow.
        rlAttention.getDelegate().setBackgroundColor(ResUtil.getColor(R.color.group_bg_f5f5f5))
        tvTextAttention.setText("关注")
        ivIcAttention.setVisibility(View.VISIBLE)
        tvTextAttention.setTextColor(ResUtil.getColor(R.color.group_bg_14b9cc))
        llTopGuan.getDelegate().setBackgroundColor(ResUtil.getColor(R.color.group_bg_f5f5f5))
        tvTopAttentionText.setText("关注")
        ivIcTopAdd.setVisibility(View.VISIBLE)
        tvTopAttentionText.setTextColor(ResUtil.getColor(R.color.group_bg_14b9cc))
    }

    /**
     * Upload progress popup, created on the first 5015 event and reused for later progress and
     * dismiss events.
     */
    private var baseUpFilePop: BaseUpFilePop? = null
    /**
     * Author id from the detail; used for following, report, the delete check and the user space
     * screen, and 0 until the detail arrives.
     */
    private var mCurrentPostUserId = 0
    /**
     * Collection state of the post, set from the detail and read when the share popup is built.
     */
    internal var mIsCollectCurrentPost = false
    private var mCurrentPostUserName: String? = null
    private var mVideoController: StandardVideoControllerNewsList? = null
    private var isFirstInit = false
    private var mPostDetailBean: BaseBean2<PostDetailBean>? = null
    /**
     * Guard for getPostDetail; see that method for when it is set and cleared.
     */
    private var getPostDetailDataComplete = false

    ///视频播放
    private var ijkVideo: IjkVideoView? = null
    /**
     * Set by JS action 2 to the page video's address; a non-empty value means the page can be told
     * to pause it through pauseVideo.
     */
    private var playVideoUrl = ""
    /**
     * Scroll distance over which the top bar fades in, 44 dp converted to pixels.
     */
    private var heightHeaderPx = DimensionUtil.dp2px(44f)
    /**
     * false requests sort 1 and true requests sort 2 from the comment list service.
     */
    private var commentDesc = false
    /**
     * Set only by a sort toggle and cleared by the next getCommentList call.
     */
    private var sortChanging = false
    /**
     * Values for getCommentList's pullToRefresh: 0 replaces the list, 1 appends the next page.
     */
    private val REFLUSH_LIST = 0
    private val LOADMORE_LIST = 1
    /**
     * Bits decoded by initUserAuth; both stay 0 until a detail with userAuth arrives.
     */
    private var isAllowAddPost = 0
    private var isAllowDelPost = 0
    /**
     * Id of the comment last tapped for a reply; -1 before any tap.
     */
    private var commentid = -1
    private var ifShowSoftKeyBoard = false

    /**
     * Pauses only the native header video; the page video is paused separately through pauseVideo.
     */
    private fun stopVideo() {
        if (ijkVideo != null) {
            ijkVideo!!.pause()
        }
    }

    /**
     * Opens another instance of this screen for a post linked from the page; an id that is not a
     * number becomes 0. A negative request code makes this behave like startActivity with no
     * result returned.
     */
    private fun startSelf(postId: String?) {
        val intent = Intent(this, NewsDetailActivity::class.java)
        // initData reads the post id as an int under "postId"
        intent.putExtra("postId", postId?.toIntOrNull() ?: 0)
        startActivityForResult(intent, -1)
    }

    /**
     * Follows the reply bar's publishing flow by event code: 5015 shows the popup with a
     * publishing message, 5017 dismisses it, 5018 shows per-attachment upload progress, and 5019
     * is a finished publish that resets the bar, raises the comment count and inserts the new
     * item. It runs on the main thread because it touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventTagBeanMessage(evenReleseBean: EvenReleseBean?) {
        if (evenReleseBean != null) {
            if (evenReleseBean.getEvenCode() == 5015) {
                if (baseUpFilePop == null) {
                    baseUpFilePop = BaseUpFilePop(this)
                }
                if (baseUpFilePop != null) {
                    baseUpFilePop!!.upStr("正在发布中")
                    if (!baseUpFilePop!!.isShowing()) {
                        baseUpFilePop!!.showPopupWindow()
                    }
                }
            } else if (evenReleseBean.getEvenCode() == 5017) {
                if (baseUpFilePop != null) {
                    if (baseUpFilePop!!.isShowing()) {
                        baseUpFilePop!!.dismiss()
                    }
                }
            } else if (evenReleseBean.getEvenCode() == 5018) { //1图片，2视频，3.语音
                // Progress reads current/total, so the 2nd of 3 images ends in 2/3. Only file
                // types 1 and 2 are named for annex type 2 and 1 and 3 for other annex types; any
                // other combination shows the bare upload prefix.
                val resultStr: String
                if (evenReleseBean.getAnnexType() == 1) { //图片：当前/总数
                    resultStr = "正在上传  图片" + evenReleseBean.getCurrentAnnex()
                        .toString() + "/" + evenReleseBean.getTotalAnnex()
                } else if (evenReleseBean.getAnnexType() == 2) { //视频：当前/总数
                    if (evenReleseBean.getFileType() == 1) {
                        resultStr = "正在上传  视频封面" + evenReleseBean.getCurrentAnnex()
                            .toString() + "/" + evenReleseBean.getTotalAnnex()
                    } else if (evenReleseBean.getFileType() == 2) {
                        resultStr = "正在上传  视频" + evenReleseBean.getCurrentAnnex()
                            .toString() + "/" + evenReleseBean.getTotalAnnex()
                    } else {
                        resultStr = "正在上传  "
                    }
                } else { //语音：当前/总数
                    if (evenReleseBean.getFileType() == 1) {
                        resultStr = "正在上传  语音封面" + evenReleseBean.getCurrentAnnex()
                            .toString() + "/" + evenReleseBean.getTotalAnnex()
                    } else if (evenReleseBean.getFileType() == 3) {
                        resultStr = "正在上传  语音" + evenReleseBean.getCurrentAnnex()
                            .toString() + "/" + evenReleseBean.getTotalAnnex()
                    } else {
                        resultStr = "正在上传  "
                    }
                }
                // Progress text is shown only if a 5015 event created the popup earlier; otherwise
                // nothing is displayed.
                if (baseUpFilePop != null) {
                    baseUpFilePop!!.upStr(resultStr)
                    if (!baseUpFilePop!!.isShowing()) {
                        baseUpFilePop!!.showPopupWindow()
                    }
                }
            } else if (evenReleseBean.getEvenCode() == 5019) {
                // The reply bar is cleared, collapsed and reset before the list is updated.
                lvBottomMessageLayout.clearLayoutMessage()
                lvBottomMessageLayout.hintBottomViews()
                lvBottomMessageLayout.changeBounceOrRetract(false)
                lvBottomMessageLayout.resetInitData()
                if (baseUpFilePop != null) {
                    if (baseUpFilePop!!.isShowing()) {
                        baseUpFilePop!!.dismiss()
                    }
                }
                // The comment count is raised by one from its displayed text; if that text is not
                // an integer the exception is printed and the count stays as it was.
                try {
                    tvCommentCount.setText(
                        (tvCommentCount.getContent()
                            .toInt() + 1).toString()
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (evenReleseBean.getPostInfoBean() != null) {
                    // Layout type 2 is a comment on the post and goes to the top of the list.
                    // Layout type 3 is a reply and is added as a sub comment to the item at
                    // clickCommentPosition.
                    if (evenReleseBean.getLayout_type() == 2) {
                        val size: Int = commentsList.size
                        val postInfoBean = setPostInfoBeanType(
                            evenReleseBean.getPostInfoBean() as PostInfoBean
                        )
                        // With an empty list the item is added and its position announced as
                        // changed; otherwise it is inserted at index 0 and the whole list is
                        // rebound.
                        if (commentsList.size <= 0) {
                            commentsList.add(postInfoBean)
                            mAdapter?.notifyItemRangeChanged(
                                size,
                                1
                            )
                        } else {
                            commentsList.add(0, postInfoBean)
                            mAdapter?.notifyDataSetChanged()
                        }
                    } else if (evenReleseBean.getLayout_type() == 3) {
                        // The reply is built locally from the event's bean: its comment id and
                        // user, marked as a reply to the clicked comment's author or a default
                        // name, with its content prefixed by a tag for the first attachment's file
                        // type 1, 2 or 3.
                        if (commentsList.size > clickCommentPosition) {
                            val postInfoBean = commentsList[clickCommentPosition]
                            if (postInfoBean.getComments() == null) {
                                postInfoBean.setComments(ArrayList())
                            }
                            val commentBean = CommentBean()
                            commentBean.setCommentId(
                                evenReleseBean.getPostInfoBean().getPostCommentId()
                            )
                            commentBean.setUserInfo(
                                evenReleseBean.getPostInfoBean().getUserInfo()
                            )
                            commentBean.setReply(true)
                            commentBean.setReplyUserName(
                                if (postInfoBean.getUserInfo() != null && !TextUtils.isEmpty(
                                        postInfoBean.getUserInfo().getNickName()
                                    )
                                ) postInfoBean.getUserInfo().getNickName() else "用户"
                            )
                            val content = StringBuilder()
                            val attachments = evenReleseBean.getPostInfoBean().getAttachments()
                            if (attachments != null && !attachments.isEmpty() && attachments.get(
                                    0
                                ) != null
                            ) {
                                val fileType = attachments.get(0).getFileType()
                                if (fileType == 1) {
                                    content.append("[图片]")
                                } else if (fileType == 2) {
                                    content.append("[视频]")
                                } else if (fileType == 3) {
                                    content.append("[音频]")
                                }
                            }
                            content.append(
                                if (TextUtils.isEmpty(evenReleseBean.getPostInfoBean().getPostContent())) "" else evenReleseBean.getPostInfoBean()
                                    .getPostContent()
                            )
                            commentBean.setContent(content.toString())
                            postInfoBean.getComments().add(commentBean)
                            // The parent's comment count is set to the number of local replies, so
                            // three replies give 3.
                            postInfoBean
                                .setCommentCount(postInfoBean.getComments().size)
                            mAdapter?.notifyItemChanged(clickCommentPosition)
                            // If the updated comment is the last row, the list scrolls to it so
                            // the grown row stays in view.
                            if (clickCommentPosition == commentsList.size - 1) {
                                recyclerView.smoothScrollToPosition(clickCommentPosition)
                            }
                        }
                    }
                }
            }
        }
    }

    //评论删除事件处理
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventTagBeanMessage(evenTagBean: BaseEvenTagBean?) {
        // Tag 5034 removes the top-level comment whose post comment id equals the value; tag 5046
        // removes a reply with that id from the comment at clickCommentPosition. Ids of 0 or below
        // never match, and only the first match is removed.
        if (evenTagBean != null) {
            if (evenTagBean.getTag() == 5034) {
                val commendId = evenTagBean.getValue().toInt()
                var deletePosition = -1
                for (i in commentsList.indices) {
                    if (commendId == commentsList[i].getPostCommentId() && commendId > 0) {
                        deletePosition = i
                        break
                    }
                }
                if (deletePosition >= 0) {
                    commentsList.removeAt(deletePosition)
                    mAdapter?.notifyItemRemoved(deletePosition)
                }
            } else if (evenTagBean.getTag() == 5046) {
                val commendId = evenTagBean.getValue().toInt()
                // A reply deletion needs a valid clicked row; with clickCommentPosition at -1 the
                // event is ignored.
                if (clickCommentPosition >= 0 && commentsList.size > clickCommentPosition) {
                    val postInfoBean = commentsList[clickCommentPosition]
                    if (postInfoBean.getComments() != null && postInfoBean.getComments().size > 0) {
                        var deletePosition = -1
                        for (i in postInfoBean.getComments().indices) {
                            if (commendId == postInfoBean.getComments()[i].getCommentId() && commendId > 0) {
                                deletePosition = i
                                break
                            }
                        }
                        if (deletePosition >= 0 && deletePosition < postInfoBean.getComments().size) {
                            postInfoBean.getComments().removeAt(deletePosition)
                            // After removing a reply the parent's count follows the remaining
                            // replies and only that row is rebound.
                            postInfoBean
                                .setCommentCount(postInfoBean.getComments().size)
                            mAdapter?.notifyItemChanged(clickCommentPosition)
                        }
                    }
                }
            }
        }
    }

    /**
     * Leaving the screen pauses both the native header video and, if the page reported one, the
     * page video.
     */
    override fun onPause() {
        super.onPause()
        if (ijkVideo != null) {
            ijkVideo!!.pause()
        }
        if (playVideoUrl.length > 0) {
            mWebView?.loadUrl("javascript:pauseVideo('$playVideoUrl')")
        }
    }

    /**
     * The WebView is destroyed, detached and set to null, so later mWebView?. calls do nothing;
     * the header player is paused and its container cleared, and the EventBus registration from
     * initData is removed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mWebView != null) {
            mWebView?.clearHistory()
            mWebView?.destroy()
            flWebContent.removeAllViews()
            mWebView = null
        }
        if (ijkVideo != null) {
            ijkVideo!!.pause()
        }
        flContent.removeAllViews()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Records which comment's sub comment was tapped, so a 5046 delete or a type-3 reply event
     * applies to that row.
     */
    override fun onSecondCommentClick(view: View, position: Int) {
        clickCommentPosition = position
    }

    override fun onItemClick(view: View?, position: Int, dataBean: PostInfoBean?) {
        // A tap on fl_review starts a comment on the post in layout type 2; any other view starts
        // a reply to the tapped comment.
        when (view!!.getId()) {
            R.id.fl_review -> {
                clickCommentPosition = -1
                lvBottomMessageLayout.setLayout_type(2)
                lvBottomMessageLayout.setReplyContent("")
                lvBottomMessageLayout.updateReply("说点好听的", true, false, postId)
                return
            }
        }
        // Must be set before the reply is published, because the type-3 branch of the 5019 event
        // reads it.
        clickCommentPosition = position
        dataBean!!
        val nickName = if (dataBean.getUserInfo() != null && !TextUtils.isEmpty(
                dataBean.getUserInfo().getNickName()
            )
        ) dataBean.getUserInfo().getNickName() else "用户"
        // The reply hint uses the author's nickname, or a default name when it is missing, and the
        // quoted content shown in the bar combines that name with the comment text.
        val reply = StringBuilder("回复 ").append(nickName).append("：")
        commentid = dataBean.getPostCommentId()
        lvBottomMessageLayout.setLayout_type(3)
        lvBottomMessageLayout.updateReply(reply.toString(), true, false, commentid)
        lvBottomMessageLayout.setReplyContent(
            nickName + "：" + (if (TextUtils.isEmpty(dataBean.getPostContent())) "" else dataBean.getPostContent())
        )
    }

    /**
     * When the last comment asks to scroll, the list jumps to its last adapter item and rebinds
     * that row so the expanded content is visible.
     */
    override fun onScroll(position: Int) {
        val adapter = mAdapter
        if (position == commentsList.size - 1 && adapter != null) {
            recyclerView.scrollToPosition(adapter.getItemCount() - 1)
            adapter.notifyItemChanged(position)
        }
    }

    // 1：点赞    2：取消点赞
    private fun clickLike() {
        // The request type comes from the current checked state set by the detail response; a
        // loading dialog is shown, and ClickLikeObserver receives the type and this activity.
        val likeType = if (sbLike.isChecked()) 2 else 1
        CommonDialog.show(this, null, false, null)
        CommonServiceFactory.getInstance().createCommonService(
            GroupService::class.java
        ).postLikeWithGo("json", postId, likeType).subscribeOn(
            Schedulers.io()
        ).observeOn(AndroidSchedulers.mainThread())
            .subscribe(ClickLikeObserver(likeType, this))
    }

    /**
     * 分享回调
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every activity result is also passed to ShareManager.
        super.onActivityResult(requestCode, resultCode, data)
        ShareManager.onActivityResult(this, requestCode, resultCode, data)
    }

    /**
     * Null until initRecyclerView runs; all notify calls use ?. and do nothing before then.
     */
    private var mAdapter: MultiItemTypeExtendAdapter<PostInfoBean>? = null
    /**
     * Created in initWebView and set back to null in onDestroy.
     */
    private var mWebView: WebView? = null
    /**
     * Read from the intent in initData, 0 when the extra is missing.
     */
    private var postId = 0
    /**
     * "" requests the first page; otherwise it holds the cursor returned with the last page.
     */
    private var pageCursor = ""
    /**
     * Index of the comment a reply or reply deletion targets; -1 when the action is a comment on
     * the post.
     */
    private var clickCommentPosition = -1
    /**
     * Backing list shared with the adapter; every change here is followed by an adapter notify.
     */
    private var commentsList: ArrayList<PostInfoBean> = ArrayList<PostInfoBean>()

    /**
     * Bridge object the WebView exposes as AndroidJs. Methods marked with JavascriptInterface are
     * called on a WebView background thread, so publicInteraction does its work inside
     * runOnUiThread.
     */
    inner class JavascriptInterface(private val context: FragmentActivity) {
        /**
         * 与js交互时用到的方法，在js里直接调用的
         */
        @android.webkit.JavascriptInterface
        fun publicInteraction(action: Int, param: String?) {
            // Null or empty parameters are ignored for every action.
            if (param == null || param.length == 0) {
                return
            }
            context.runOnUiThread {
                when (action) {
                    // Action 1 opens the image viewer: param is JSON with the page's images and
                    // the clicked URL, and the clicked image's index becomes the start position, 0
                    // if it is not found; clicking the third of five gives 2. Both videos are
                    // paused after the viewer is launched.
                    1 -> {
                        val imgBean = GsonUtil.fromJson(param, JsImageBean::class.java)
                        var position = 0
                        var index = 0
                        for (s in imgBean.images) {
                            if (imgBean.clickurl == s) {
                                position = index
                                break
                            }
                            index++
                        }
                        val picList = ArrayList<FilesPlayBean?>()
                        if (imgBean.images != null) {
                            for (s in imgBean.images) {
                                val fileInfo = FilesPlayBean()
                                fileInfo.setType(1)
                                fileInfo.setCurrentPosition(position)
                                fileInfo.setPicImag(s)
                                picList.add(fileInfo)
                            }
                        }
                        val intent = Intent(context, FilesPlayActivity::class.java)
                        intent.putExtra("list", picList as Serializable)
                        intent.putExtra("currentposition", position)
                        context.startActivity(intent)
                        if (playVideoUrl.length > 0) {
                            mWebView?.loadUrl("javascript:pauseVideo('$playVideoUrl')")
                        }
                        stopVideo()
                    }

                    // Action 2 reports a page video starting: its address is kept for later
                    // pauseVideo calls and the header video is paused so only one plays.
                    2 -> {
                        playVideoUrl = param
                        if (!context.isFinishing() && !context.isDestroyed()) {
                            stopVideo()
                        }
                    }

                    // Action 3 is a link click carrying a JSON type and value. Each type that
                    // leaves the page pauses both videos first; parse and navigation exceptions
                    // are printed and dropped.
                    3 -> try {
                        val mJsClickHrefBean =
                            GsonUtil.fromJson(param, JsSuperLinkClickBean::class.java)
                        val type = mJsClickHrefBean.type
                        if (type != null) {
                            when (type) {
                                "detail" -> {
                                    if (playVideoUrl.length > 0) {
                                        mWebView?.loadUrl("javascript:pauseVideo('$playVideoUrl')")
                                    }
                                    stopVideo()
                                    // For detail links the value is a post id, opened in a new
                                    // instance of this screen when it is not empty.
                                    val postId = mJsClickHrefBean.value
                                    if (postId == null || postId.length == 0) {
                                        return@runOnUiThread
                                    }
                                    startSelf(postId)
                                }

                                "room" -> {
                                    if (playVideoUrl.length > 0) {
                                        mWebView?.loadUrl("javascript:pauseVideo('$playVideoUrl')")
                                    }
                                    stopVideo()
                                    // For room links the channel must be non-empty and the value
                                    // is converted with toInt into the room id sent to the chat
                                    // room service as JSON.
                                    if (mJsClickHrefBean.channel == null || mJsClickHrefBean.channel.length == 0) {
                                        return@runOnUiThread
                                    }
                                    val mChatRoomService = ARouterUtil.navigationChatRoomService()
                                        ?: return@runOnUiThread
                                    mChatRoomService.jumpChatRoomActivity(
                                        context,
                                        null,
                                        GsonUtil.toJson(
                                            RoomInfoBean(
                                                mJsClickHrefBean.value.toInt(),
                                                mJsClickHrefBean.channel
                                            )
                                        )
                                    )
                                }

                                "out" -> {
                                    if (playVideoUrl.length > 0) {
                                        mWebView?.loadUrl("javascript:pauseVideo('$playVideoUrl')")
                                    }
                                    stopVideo()
                                    // For out links the value is handed to the system as a view
                                    // intent.
                                    val intent = Intent("android.intent.action.VIEW")
                                    intent.setData(Uri.parse(mJsClickHrefBean.value))
                                    context.startActivity(intent)
                                }

                                "in" -> {
                                    if (playVideoUrl.length > 0) {
                                        mWebView?.loadUrl("javascript:pauseVideo('$playVideoUrl')")
                                    }
                                    stopVideo()
                                    // For in links the value is opened in the app's web screen
                                    // through the chat room service, if that service is available.
                                    ARouterUtil.navigationChatRoomService()
                                        ?.startWebActivity(mJsClickHrefBean.value, false)
                                }

                                "tag" -> {}
                                else -> {}
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    else -> {}
                }
            }
        }
    }
}
