/*
 * Shows a paged list of comments for one post inside a refreshable RecyclerView and keeps it in
 * step with event-bus messages. setDetailId stores the post id and type, builds the adapter over
 * the shared commentList and loads page one. Load-more from the refresh layout fetches the next
 * page with the lastId cursor, and postListSuccess merges each result into commentList and turns
 * load-more on or off. Event handlers drive an upload progress popup, insert or update comments
 * posted elsewhere, and raise the total shown in tvAllCommentSum. The view subscribes to the bus
 * at construction and on attach, and unsubscribes on detach.
 */
package com.brarofen.post.view.lineup

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.group.R
import com.brarofen.group.bean.EvenReleseBean
import com.brarofen.group.service.GroupService
import com.brarofen.post.bean.JavaPostCommentBean
import com.brarofen.post.bean.JavaPostCommentListBean
import com.brarofen.post.multiItem.javapost.JavaPostCommentEmptyMultiItem
import com.brarofen.post.multiItem.javapost.JavaPostCommentMultiItem
import com.brarofen.post.multiItem.javapost.JavaPostCommentNoMoreMultiItem
import com.brarofen.post.pop.BaseUploadProgressPop

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LineupCommentLayout : LinearLayout, View.OnClickListener,
    OnLoadMoreListener {

    /**
     * Last page that loaded successfully. Load-more asks for currentPage + 1, and only a
     * successful response moves it forward, so a failed page is asked for again on the next
     * load-more.
     */
    var currentPage = 0// 当前页
    private var refreshLayout: RefreshLayout? = null
    private var recyclerView: RecyclerView? = null
    private var commentAdapter: MultiItemTypeAdapter<JavaPostCommentBean>? = null
    /**
     * Total shown in the header. Only setCommentTotalCount and the addComment event change it; the
     * total field of a page response is not used for it.
     */
    var commentCount = 0
    private var mDetailId = ""
    private var tvAllCommentSum: TextView? = null
    /**
     * Sent twice in each list request and handed to the comment row item; set only through
     * setDetailId.
     */
    private var rootSubjectType = 0

    /**
     * Cursor returned by the previous page and sent with the next request. It is cleared before
     * any first-page request, so paging restarts from the top.
     */
    private var lastId = ""

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
        initListener()
        // Set after init, so a load-more that happens before any response asks for page 2.
        currentPage = 1

    }

    private var baseUploadProgressPop: BaseUploadProgressPop? = null

    private fun initView() {

        // EventBus register throws if the subscriber is already registered, so every register call
        // here and in onAttachedToWindow is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        val view = inflate(context, R.layout.layout_lineup_comment, this)
        refreshLayout = view.findViewById(R.id.refreshLayout)
        recyclerView = view.findViewById(R.id.recyclerView)
        tvAllCommentSum = view.findViewById(R.id.tvAllCommentSum)


    }

    /**
     * Must run before any data is shown, because it builds the adapter over commentList and then
     * loads page one for detailId. Calling it again builds a new adapter over the same list and
     * reloads.
     */
    fun setDetailId(detailId: String, rootSubjectType1: Int) {
        mDetailId = detailId
        rootSubjectType = rootSubjectType1
        initRecycleView()
        requestCommentData(true, mDetailId.toString())
    }

    /**
     * Reloads page one for the stored id. The list is replaced only when the response succeeds.
     */
    fun refreshData() {
        requestCommentData(true, mDetailId.toString())
    }

    private fun initListener() {
        refreshLayout?.setOnLoadMoreListener(this)
    }

    /**
     * Backing list shared with the adapter by reference, so every change below is followed by a
     * matching notify call. Rows with commentType 1 are the placeholder for an empty first page,
     * and rows with commentType 2 are the end-of-list row; both are created locally.
     */
    private val commentList = mutableListOf<JavaPostCommentBean>()

    @SuppressLint("NotifyDataSetChanged")
    private fun initRecycleView() {

        if (null == context) {
            return
        }
        commentAdapter = MultiItemTypeAdapter<JavaPostCommentBean>(context, commentList)
        val item = JavaPostCommentMultiItem(context!!, id, rootSubjectType)
        val item1 = JavaPostCommentEmptyMultiItem(context!!)
        val item2 = JavaPostCommentNoMoreMultiItem(context!!)
        commentAdapter!!.addItemViewDelegate(item)
        commentAdapter!!.addItemViewDelegate(item1)
        commentAdapter!!.addItemViewDelegate(item2)
        recyclerView?.layoutManager = LinearLayoutManager(context)
        recyclerView?.itemAnimator = DefaultItemAnimator()
        recyclerView?.adapter = commentAdapter

    }

    /**
     * Called by the refresh layout when the user pulls past the end; loads the next page and
     * appends it.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // 加载更多
        requestCommentData(false, mDetailId.toString())
    }

    fun setCommentTotalCount(count: Int) {
        commentCount = count
        tvAllCommentSum?.text = "全部评论（$count）"

    }

    @SuppressLint("CheckResult")
    private fun requestCommentData(flushList: Boolean, postId: String) {

        // The first page always requests 1. Load-more requests one past the last loaded page, e.g.
        // currentPage 3 asks for 4.
        val current = if (flushList) {
            1
        } else {
            currentPage + 1
        }

        if (flushList) {
            lastId = ""
        }

        // Requests 20 comments per page. Results are observed on the main thread, so the list and
        // views below are only touched there.
        CommonServiceFactory.getInstance().createCommonService(GroupService::class.java)
            .getJavaPostSecondCommentList(
                20,
                current,
                postId,
                rootSubjectType,
                rootSubjectType,
                lastId
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<JavaPostCommentListBean>() {
                override fun onNext(javaPostReplyListBean: JavaPostCommentListBean) {
                    // A non-zero code counts as failure. Its message is toasted and, on load-more,
                    // the footer is closed as failed; on refresh the list is left unchanged.
                    if (javaPostReplyListBean.code != 0) {
                        BaseToastUtils.getInstance().showToast(javaPostReplyListBean.message)
                        if (!flushList) refreshLayout?.finishLoadMore(false)
                        return
                    }
                    // A missing list is dropped without a toast, with the same load-more cleanup.
                    if (javaPostReplyListBean.data?.list == null) {
                        if (!flushList) refreshLayout?.finishLoadMore(false)
                        return
                    }

                    if (null != javaPostReplyListBean.data) {
                        if (null != javaPostReplyListBean.data?.list) {
                            // The cursor is taken before merging; a null lastId becomes empty.
                            lastId = javaPostReplyListBean.data!!.lastId ?: ""
                            val listData: MutableList<JavaPostCommentBean> = mutableListOf()
                            javaPostReplyListBean.data?.list?.forEach {
                                listData.add(it)
                            }
                            // Only an empty first page gets a placeholder row, so the list is
                            // never blank after a refresh; an empty later page adds nothing.
                            if (flushList) {
                                if (0 == listData.size) {
                                    val emptyData = JavaPostCommentBean()
                                    emptyData.commentType = 1
                                    listData.add(emptyData)
                                }
                            }
                            postListSuccess(
                                PostListSuccess(
                                    flushList,
                                    javaPostReplyListBean.data!!.hasNext,
                                    listData,
                                    lastId,
                                    javaPostReplyListBean.data?.total ?: 0
                                )
                            )
                            // The page advances only after the merge, so currentPage names the
                            // last page actually shown.
                            currentPage = current
                        }
                    }
                }

                // On a request error, toast and, for load-more only, close the footer as failed.
                // currentPage stays as it was.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("网络异常")
                    if (!flushList) refreshLayout?.finishLoadMore(false)
                }
            })
    }

    /**
     * Carries one merged page from the request callback into postListSuccess. isMore decides
     * whether load-more stays enabled, and total is carried but not read here.
     */
    class PostListSuccess(
        val flushList: Boolean,
        val isMore: Boolean,
        var listData: List<JavaPostCommentBean>,
        var lastId: String,
        var total: Int
    ) {}

    @SuppressLint("NotifyDataSetChanged")
    fun postListSuccess(javaPostListEven: PostListSuccess) {
        lastId = javaPostListEven.lastId
        // A refresh replaces the whole list and redraws it. Load-more appends and notifies only
        // the new range, e.g. 20 rows plus 20 new gives start 20, count 20, and then closes the
        // footer as successful.
        if (javaPostListEven.flushList) {
            commentList.clear()
            commentList.addAll(javaPostListEven.listData)
            commentAdapter?.notifyDataSetChanged()
        } else {
            commentList.addAll(javaPostListEven.listData);
            commentAdapter?.notifyItemRangeInserted(
                commentList.size - javaPostListEven.listData.size,
                javaPostListEven.listData.size
            )
            refreshLayout?.finishLoadMore()
        }

        // When no page follows, load-more is turned off and an end row is appended. This is
        // skipped when the list starts with the placeholder from an empty first page.
        if (javaPostListEven.isMore) {
            refreshLayout?.setEnableLoadMore(true)
        } else {
            refreshLayout?.setEnableLoadMore(false)
            if (commentList.size > 0) {
                if (commentList[0].commentType != 1) {
                    //最后一条
                    val finalData = JavaPostCommentBean()
                    finalData.commentType = 2
                    commentList.add(finalData)
                    commentAdapter?.notifyDataSetChanged()
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventTagBeanMessage(event: EvenReleseBean?) {
        if (event == null) {
            return
        }
        when (event.evenCode) {
            // Creates the popup on first use and shows it only if it is not already on screen, so
            // repeated events do not stack it or reset its text.
            70015 -> {
                // 显示发布进度弹窗
                if (baseUploadProgressPop == null) {
                    baseUploadProgressPop =
                        if (null != context) BaseUploadProgressPop(context) else null
                }
                if (null != baseUploadProgressPop) {
                    if (!baseUploadProgressPop!!.isShowing) {
                        baseUploadProgressPop?.updateDes("正在发布中")
                        baseUploadProgressPop?.showPopupWindow()
                    }
                }
            }

            // Progress updates are ignored unless the popup is showing. The raw value is divided
            // by 10 before it is displayed.
            70016 -> {
                // 发布中
                if (null != baseUploadProgressPop) {
                    if (baseUploadProgressPop!!.isShowing) {
                        baseUploadProgressPop?.updateDes("发布中${event.currentProgressValues / 10}%")
                    }
                }
            }

            // Closing only when the popup is showing means repeated close events do nothing.
            70017 -> {
                // 关闭进度弹窗
                if (null != baseUploadProgressPop) {
                    if (baseUploadProgressPop!!.isShowing) {
                        baseUploadProgressPop?.dismiss()
                    }
                }
            }

            // A new comment closes the popup first. Events with no bean, or with a layout type
            // below 2, stop there.
            70019 -> {
                // 新评论
                if (null != baseUploadProgressPop) {

                    if (baseUploadProgressPop!!.isShowing) {
                        baseUploadProgressPop?.dismiss()
                    }
                }

                val javaPostCommentBean = event.javaPostCommentBean
                val layoutType = event.layout_type
                if (null == javaPostCommentBean || layoutType < 2) {
                    return
                }
                when (layoutType) {
                    // Top-level comment. If the last row is the empty placeholder, it is removed
                    // first and notified at its old index, which equals the list size after
                    // removal. The comment is then put at the top, and the list scrolls to it.
                    2 -> {
                        // 一级评论
                        if (commentList.isNotEmpty() && commentList[commentList.size - 1].commentType == 1) {
                            commentList.removeLast()
                            commentAdapter?.notifyItemRemoved(commentList.size)
                        }
                        // While registered, this view receives its own addComment event through
                        // the BaseEvenTagBean handler, which raises the header count by one.
                        val bean = BaseEvenTagBean()
                        bean.messageStr = "addComment"
                        EventBus.getDefault().post(bean)
                        commentList.add(0, javaPostCommentBean)
                        commentAdapter?.notifyItemInserted(0)
                        recyclerView?.scrollToPosition(0)
                    }

                    // Reply to an existing comment. The event's bean has its subCommentCount
                    // raised by one and replaces the row at firstCommentPosition. An out-of-range
                    // position is ignored, and the count is not raised.
                    3 -> {
                        if (commentList.size > event.firstCommentPosition) {

                            if (event.firstCommentPosition in 0..<commentList.size) {
                                val data = javaPostCommentBean
                                data.subCommentCount = data.subCommentCount + 1
                                commentList[event.firstCommentPosition] = javaPostCommentBean
                                commentAdapter?.notifyItemChanged(event.firstCommentPosition)
                                val bean = BaseEvenTagBean()
                                bean.messageStr = "addComment"
                                EventBus.getDefault().post(bean)
                            }
                        }
                    }

                    // Handled the same way as layout type 3.
                    4 -> {
                        if (commentList.size > event.firstCommentPosition) {

                            if (event.firstCommentPosition in 0..<commentList.size) {
                                val data = javaPostCommentBean
                                data.subCommentCount = data.subCommentCount + 1
                                commentList[event.firstCommentPosition] = javaPostCommentBean
                                commentAdapter?.notifyItemChanged(event.firstCommentPosition)
                                val bean = BaseEvenTagBean()
                                bean.messageStr = "addComment"
                                EventBus.getDefault().post(bean)
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Only the addComment message is acted on; a null or empty message returns early.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventTagBeanMessage(event: BaseEvenTagBean?) {
        if (event == null) {
            return
        }
        if (event.messageStr.isNullOrEmpty()) {
            return
        }

        if (event.messageStr == "addComment") {
            commentCount++
            tvAllCommentSum?.text = "全部评论（$commentCount）"
        }
    }

    /**
     * No click handling is done here.
     */
    override fun onClick(v: View?) {}

    /**
     * Unregistering on detach stops events from reaching a view that is no longer shown.
     * onAttachedToWindow registers again, so a view attached again keeps getting events.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

}
