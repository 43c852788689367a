/*
 * Shows the detail page for one post. It reads a post id from the intent, asks
 * JavaPostDetailViewModel for the detail, and reacts to the events that view model emits on
 * javaPostDetailFlow. A successful load puts the post into postDetailList, which backs a
 * multi-type RecyclerView adapter, and passes the id and data to the comment and bottom layouts.
 * The top "more" button requests share info, then builds a SharedPop whose collect, report, delete
 * and share callbacks call back into the view model. EventBus messages, registered while the
 * activity lives, replace rows with updated JSON and drive an upload progress popup.
 */
package com.brarofen.post.activity

import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.brarofen.android.ui.activity.BaseBindActivity
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.ReportUtils
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.uitl.toastShort
import com.brarofen.android.widget.dialog.SharedPop
import com.brarofen.group.R
import com.brarofen.group.bean.EvenReleseBean
import com.brarofen.group.bean.JavaPostDetailBean
import com.brarofen.group.bean.JavaPostEvenBean
import com.brarofen.group.bean.SharedInfoBeanV2
import com.brarofen.group.databinding.ActivityJavaPostDetailBinding
import com.brarofen.group.utils.ARouterUtil
import com.brarofen.post.bean.JavaPostBean
import com.brarofen.post.bean.JavaPostMultiParam
import com.brarofen.post.multiItem.javapost.JavaPostMoreImagesMultiItem
import com.brarofen.post.multiItem.javapost.JavaPostSingleImageMultiItem
import com.brarofen.post.multiItem.javapost.JavaPostTextMultiItem
import com.brarofen.post.multiItem.javapost.JavaPostVideoMultiItem
import com.brarofen.post.pop.BaseUploadProgressPop
import com.brarofen.umen.share.SharePlatform
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class JavaPostDetailActivity : BaseBindActivity<ActivityJavaPostDetailBinding>(), OnRefreshListener {

    //传入的帖子类型
    private var passPostType = 0
    /**
     * Key for every detail request, for the comment and bottom layouts, and for matching incoming
     * JavaPostEvenBean messages; it is replaced on each new intent.
     */
    private var mPostId = ""

    private val viewModel: JavaPostDetailViewModel by viewModels()

    /**
     * Stays null until a load returns non-null data. The first non-null assignment triggers
     * page-name reporting, and onResume reports only once it is set.
     */
    private var javaPostBean: JavaPostBean? = null
    /**
     * Holds the same loaded bean as javaPostBean. The share and collect paths read it instead of
     * the list row when the post type is -1 or 6.
     */
    private var javaPostDetailBeanH5: JavaPostBean? = null

    /**
     * Copied from the loaded post, so it keeps its initial 0 until the first successful load;
     * share and collect branch on it.
     */
    private var mPostType = 0

    /**
     * Backing list handed to the adapter. Each successful load clears it and adds the single
     * loaded post, so it holds zero or one item, and row index 0 is that post.
     */
    private val postDetailList = ArrayList<JavaPostBean>()
    private var postDetailAdapter: MultiItemTypeAdapter<JavaPostBean>? = null

    private var baseUploadProgressPop: BaseUploadProgressPop? = null

    override fun onCreateViewBinding(layoutInflater: LayoutInflater): ActivityJavaPostDetailBinding {
        return ActivityJavaPostDetailBinding.inflate(layoutInflater)
    }

    override fun setBarType(): Int {
        return TYPE_BAR_BLACK
    }

    override fun initViews() {
        binding.topLayout.setMoreViewShow(false)
    }

    override fun initExtra() {
        super.initExtra()
        // Kotlin's toString on a null String? yields the text "null", so an intent without
        // "postId" leaves that text as the id. A missing "postType" reads as 1.
        mPostId = intent.getStringExtra("postId").toString()
        passPostType = intent.getIntExtra("postType", 1)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        when (intent) {
            null -> {

            }
            else -> {
                // A new intent re-reads both extras and runs initData again, which rebuilds the
                // adapter and requests the new post.
                mPostId = intent.getStringExtra("postId").toString()
                passPostType = intent.getIntExtra("postType", 1)
                initData()
            }
        }
    }

    override fun initListener() {
        super.initListener()
        // LifecycleRegistry brings a newly added observer up to the current state, so onCreate
        // still fires here even though this runs after the activity was created.
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                super.onCreate(owner)
                // The isRegistered checks keep a second registration or an unregister of an
                // unregistered subscriber from reaching EventBus.
                if (!EventBus.getDefault().isRegistered(this@JavaPostDetailActivity)) {
                    EventBus.getDefault().register(this@JavaPostDetailActivity)
                }
            }

            override fun onPause(owner: LifecycleOwner) {
                super.onPause(owner)
                binding.bottomLayout.clearEditFocus()
            }

            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
                // Nothing is reported before the first successful load; after it, every resume
                // reports the page name again.
                javaPostBean?.let {
                    reportPageName()
                }

            }

            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                if (EventBus.getDefault().isRegistered(this@JavaPostDetailActivity)) {
                    EventBus.getDefault().unregister(this@JavaPostDetailActivity)
                }
            }
        })

        // Collects view model events for as long as lifecycleScope lives and sends each event type
        // to its handler below.
        lifecycleScope.launch {
            viewModel.javaPostDetailFlow.collect { even ->
                when (even) {
                    is JavaPostDetailViewModel.JavaPostDetailEven.PostDetailSuccess -> {
                        postDetailSuccess(even.javaPostDetailBean)
                    }
                    is JavaPostDetailViewModel.JavaPostDetailEven.PostDetailFail -> {
                        postDetailFail(even.errorMsg)
                    }
                    is JavaPostDetailViewModel.JavaPostDetailEven.PostShareInfoSuccess -> {
                        postShareInfoSuccess(even.javaShareInfo)
                    }
                    is JavaPostDetailViewModel.JavaPostDetailEven.PostShareCollectSuccess -> {
                        postShareCollectSuccess(even.typeCollect)
                    }
                    is JavaPostDetailViewModel.JavaPostDetailEven.PostShareDeleteSuccess -> {
                        postShareDeleteSuccess(even.type)
                    }
                    is JavaPostDetailViewModel.JavaPostDetailEven.Toast -> {
                        toastShort(even.message)
                    }
                }
            }
        }

        binding.refreshLayout.setOnRefreshListener(this)
        binding.topLayout.setOnClickChildListener { view ->
            when (view.id) {
                R.id.ivTopMore -> {
                    //请求分享信息
                    viewModel.getJavaShareInfo(mPostId)
                }
            }
        }
        // The retry button goes through autoRefresh so the refresh header animates and onRefresh
        // issues the same request as a pull-down.
        binding.pageStatusView.setRetryLoadListener {
            binding.refreshLayout.autoRefresh()
        }
    }

    override fun initData() {
        super.initData()
        // Covers the list with the status view in its loading state until postDetailSuccess or
        // postDetailFail hides it or swaps it.
        binding.clEmptyParent.visibility = View.VISIBLE
        binding.pageStatusView.showLoadingView()
        initRecyclerView()
        viewModel.getJavaPostDetailInfo(mPostId)

        // The second argument, 2, is passed to both the comment and bottom layouts together with
        // the post id.
        binding.layoutComment.setDetailId(mPostId, 2)
        binding.bottomLayout.resetLayout()
        binding.bottomLayout.setDetailId(mPostId, 2)
    }

    private fun initRecyclerView() {

        //初始化适配器
        postDetailAdapter = MultiItemTypeAdapter(this, postDetailList)
        // One parameter object is shared by all four delegates: long click on, click off,
        // hadShowLeft on.
        val mParam = JavaPostMultiParam(
            hadLongClick = true, hadClick = false, hadShowLeft = true
        )
        val item1 = JavaPostTextMultiItem(this, mParam)

        val item2 = JavaPostSingleImageMultiItem(this, mParam)

        val item3 = JavaPostMoreImagesMultiItem(this, mParam)

        val item4 = JavaPostVideoMultiItem(this, mParam)

        // Registers the text, single-image, multiple-images and video delegates with one adapter,
        // which renders the rows of postDetailList.
        postDetailAdapter?.addItemViewDelegate(item1)
        postDetailAdapter?.addItemViewDelegate(item2)
        postDetailAdapter?.addItemViewDelegate(item3)
        postDetailAdapter?.addItemViewDelegate(item4)

        binding.rvPostDetail.layoutManager = LinearLayoutManager(this)
        binding.rvPostDetail.itemAnimator = DefaultItemAnimator()
        binding.rvPostDetail.adapter = postDetailAdapter
    }

    /**
     * 帖子详情获取成功
     */
    fun postDetailSuccess(javaPostDetailBean: JavaPostDetailBean) {
        javaPostDetailBean.data?.let {
            binding.clEmptyParent.visibility = View.GONE
            binding.pageStatusView.hideAllView()
        } ?: run {
            binding.clEmptyParent.visibility = View.GONE
            binding.pageStatusView.hideAllView()

        }
        postDetailList.clear()

        // True only on the first successful load, when no bean was stored yet, so the page name is
        // reported once here and later only from onResume.
        var isLoadData = false
        if (javaPostBean == null) {
            isLoadData = true
        }
        javaPostBean = javaPostDetailBean.data
        javaPostDetailBeanH5 = javaPostDetailBean.data
        if (isLoadData) {
            reportPageName()
        }

        // With data, the list gets the one post, the refresh finishes, and the comment total comes
        // from row 0's commentCount. With null data, the code shows a load-failed toast and the
        // empty view. javaPostBean is then null again, so the next success counts as a first load.
        javaPostDetailBean.data?.let {
            mPostType = it.postType
            postDetailList.add(it)
            //刷新
            postDetailAdapter?.notifyDataSetChanged()
            binding.refreshLayout.finishRefresh()
            binding.bottomLayout.setPostData(postDetailList)
            binding.layoutComment.setCommentTotalCount(if (postDetailList.isNotEmpty()) postDetailList[0].commentCount else 0)
        } ?: run {
            toastShort("帖子详情页加载失败")
            binding.refreshLayout.finishRefresh()
            binding.pageStatusView.showEmptyDataView()
            binding.clEmptyParent.visibility = View.VISIBLE
        }
    }

    /**
     * 设置页面名称
     *
     */
    private fun reportPageName() {
        // Chooses the reported page name from the stored post type: 6 gives "lineup_detail", 13
        // gives "score_detail", and any other value, or no stored bean, gives "post_detail".
        val reportPageName = when (javaPostBean?.postType) {
            6 -> "lineup_detail"
            13 -> "score_detail"
            else -> "post_detail"
        }
        ReportEvenUtils.setPageName(reportPageName)
        // The empty action means no "action" key is put in the report map.
        addReport("")
    }

    /**
     * 帖子详情获取失败
     *
     * @param errorMsg
     */
    fun postDetailFail(errorMsg: String?) {
        // A null or empty message skips the toast. The refresh still finishes and the
        // network-error view is shown.
        if (!errorMsg.isNullOrEmpty()) {
            toastShort(errorMsg)
        }
        binding.refreshLayout.finishRefresh()
        binding.pageStatusView.showNetErrorView()
        binding.clEmptyParent.visibility = View.VISIBLE
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Reloads the post and its comment list together. The adapter is not rebuilt, unlike in
        // initData.
        viewModel.getJavaPostDetailInfo(mPostId)
        //刷新评论列表
        binding.layoutComment.refreshData()
    }

    /**
     * 处理EventBus 消息
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventTagBeanMessage(event: JavaPostEvenBean) {
        // Applies only to code 70001 for this same post, with evenType 0 and updateType 0 or 2.
        // The position must fall inside postDetailList; with the usual single row, only position 0
        // passes. The row's postCommentId and postType must equal the event's itemID and
        // itemPostType before the row is replaced.
        if (event.evenCode == 70001) {
            //处理通知
            val postId = event.postId
            if (TextUtils.equals(mPostId, postId)) {
                if (event.evenType == 0) {
                    if (event.updateType == 0 || event.updateType == 2) {
                        val itemPosition = event.itemPosition
                        if (itemPosition in postDetailList.indices) {
                            //两边帖子的ID 评论ID 不是同一条帖子 返回
                            if (!(event.itemID == postDetailList[itemPosition].postCommentId && event.itemPostType == postDetailList[itemPosition].postType)) {
                                return
                            }
                            // The whole row is replaced with the bean parsed from itemJson, and
                            // only that position is redrawn.
                            val javaPostBean = GsonUtil.fromJson(
                                event.itemJson,
                                JavaPostBean::class.java
                            )
                            postDetailList[itemPosition] = javaPostBean
                            postDetailAdapter?.notifyItemChanged(itemPosition)
                        }
                    }
                }
            }
        }
    }

    /**
     * 处理EventBus 消息
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventTagBeanMessage(event: EvenReleseBean?) {
        if (null != event) {

            when (event.evenCode) {
                70015 -> {
                    // Code 70015 creates the popup lazily, then shows it with the in-progress text
                    // only if it is not already showing, so repeated 70015 events do not stack
                    // popups.
                    if (baseUploadProgressPop == null) baseUploadProgressPop =
                        BaseUploadProgressPop(this)
                    if (baseUploadProgressPop != null && !baseUploadProgressPop!!.isShowing) {
                        baseUploadProgressPop?.updateDes("正在发布中")
                        baseUploadProgressPop?.showPopupWindow()
                    }
                }
                70016 -> {
                    if (baseUploadProgressPop != null && baseUploadProgressPop!!.isShowing) {
                        // Progress updates only change text on a popup that is showing. The
                        // progress value is divided by 10 before "%" is appended, so a value of
                        // 750 shows as 75.
                        baseUploadProgressPop?.updateDes("发布中" + event.currentProgressValues / 10 + "%")
                    }
                }
                // Codes 70017 and 70019 take the same path: dismiss a showing popup and reset the
                // bottom layout.
                70017 -> {
                    if (baseUploadProgressPop != null && baseUploadProgressPop!!.isShowing) {
                        baseUploadProgressPop?.dismiss()
                    }
                    //设置UI恢复到进入状态
                    binding.bottomLayout.resetLayout()

                }
                70019 -> {
                    if (baseUploadProgressPop != null && baseUploadProgressPop!!.isShowing) {
                        baseUploadProgressPop?.dismiss()
                    }
                    //设置UI恢复到进入状态
                    binding.bottomLayout.resetLayout()
                }
                70001 -> {
                    // Here the boolean, int and string parameters carry the flag, row position and
                    // JSON. A row is replaced only when the parsed bean's postCommentId matches
                    // the existing row's.
                    if (event.isBooParam1) {
                        val itemPosition = event.intParam1
                        if (itemPosition in postDetailList.indices) {
                            //刷新相应的item 位置
                            val json = event.strParam1
                            if (!TextUtils.isEmpty(json)) {
                                val javaPostBean = GsonUtil.fromJson(
                                    json,
                                    JavaPostBean::class.java
                                )
                                if (javaPostBean.postCommentId == postDetailList[itemPosition].postCommentId) {
                                    postDetailList[itemPosition] = javaPostBean
                                    postDetailAdapter?.notifyItemChanged(itemPosition)
                                }
                            }
                        }
                    }
                }
                else -> {

                }
            }
        }
    }

    /**
     * 请求分享信息成功
     *
     */
    fun postShareInfoSuccess(sharedInfoBean: SharedInfoBeanV2.DataBean) {
        // The share popup needs a loaded post. When the list is empty, the code shows a toast and
        // builds no popup.
        if (postDetailList.size == 0) {
            BaseToastUtils.getInstance().showToast("请先获取数据")
        } else {
            val currentUid = MmkvDataUtils.getInstance().readInt("currentUid")
            // For post types -1 and 6 the popup works on the stored bean and gives up silently if
            // it is null. Every other type uses row 0.
            val postData = when (mPostType) {
                -1, 6 -> {
                    this.javaPostDetailBeanH5 ?: return
                }
                else -> {
                    postDetailList[0]
                }
            }
            // The popup's cover, text, title and URL come from the share info. Its callbacks act
            // on postData.
            SharedPop.Builder(this)
                .setCoverImage(sharedInfoBean.pic)
                .setCoverDescText(sharedInfoBean.content)
                .setTitle(sharedInfoBean.title)
                .setWebUrl(sharedInfoBean.qqurl)
                .setIsShowBottomLayout(true)
                .setCanCollect(mPostType == 6, postData.isFavs == 1) {
                    // Collecting is offered only for type 6 and starts from isFavs == 1. Toggling
                    // sends 1 to collect and 2 to uncollect.
                    viewModel.postShareCollect(postData.postCommentId.toLong(), if (it) 1 else 2)
                }
                .setCanReport(true) {
                    ARouterUtil.navigationChatRoomService()?.run {
                        // Falls back to user id 0 and the nickname "帖子" when the post has no user
                        // info.
                        startReportActivity(
                            postData.userInfo?.userId?.toLong() ?: 0L,
                            0,
                            postData.userInfo?.nickName ?: "帖子"
                        )
                    }
                }
                .setCanDelete(    postData.userInfo?.userId == currentUid) {
                    viewModel.postDelete(postData.postCommentId.toLong(), 0)
                }
                .setShareListener(object : SharedPop.AdapterShareListener() {
                    override fun onSuccess(platform: SharePlatform) {
                        // A successful share is reported and the local shareCount is raised by
                        // one; nothing is redrawn.
                        viewModel.postShareReport(postData.postCommentId.toLong())
                        postData.shareCount++
                    }
                }).show()
        }
    }

    /**
     * 分享收藏成功
     */
    fun postShareCollectSuccess(typeCollect: Int) {
        // With no loaded post, the code does nothing. It then targets the same bean that
        // postShareInfoSuccess chose for this post type.
        if (postDetailList.size == 0) return
        //设置分享弹框为已收藏
        var postData = postDetailList[0]
        if (mPostType == -1 || mPostType == 6) {
            postData = this.javaPostDetailBeanH5 ?: return
        }
        // Only a typeCollect of 1 marks the post as collected. Any other value clears it to 0, so
        // the next popup opens in the right state.
        postData.isFavs = if (typeCollect == 1) 1 else 0
        BaseToastUtils.getInstance().showToast(if (typeCollect == 1) "已收藏" else "已取消收藏")
    }

    /**
     * 设置删除帖子成功
     *
     */
    fun postShareDeleteSuccess(type: Int) {
        BaseToastUtils.getInstance().showToast("删除成功")
        // Broadcasts code 70002 with evenType 2 before closing this page, so other subscribers can
        // react to the deletion.
        val building = JavaPostEvenBean()
        building.evenCode = 70002
        building.evenType = 2
        EventBus.getDefault().post(building)
        finish()
    }

    /**
     * 数据上报接口
     *
     * @param action
     */
    private fun addReport(action: String) {
        try {
            // Nothing is sent unless ReportUtils allows reporting. Any exception from building or
            // sending the report is printed and swallowed, so reporting never breaks the page.
            if (ReportUtils.isAppCanReport()) {
                val reportCommon = HashMap<String, String>()
                if (!TextUtils.isEmpty(action)) {
                    reportCommon["action"] = action
                }
                reportCommon["media_id"] = mPostId.toString()
                // Uses the stored post's user id, or 0 before any post has loaded.
                reportCommon["media_user_id"] = (javaPostBean?.userInfo?.userId ?: 0).toString()
                ReportEvenUtils.reportEven(reportCommon)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
