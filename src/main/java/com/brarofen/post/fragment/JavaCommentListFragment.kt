/*
 * Shows a paged list of comments for the detail id and type passed in its arguments, and keeps
 * that list in step with comments posted elsewhere through EventBus. setUpView registers the
 * fragment on EventBus, reads the arguments, builds the adapter and asks the view model for the
 * first page. Results come back through the view model's flow, and postListSuccess or postListFail
 * applies them to commentList. commentList is the list the adapter draws from, so every change to
 * it is followed by an adapter notify call. onLoadMore asks for the next page using the lastId
 * cursor saved from the last success, and the event handler drives an upload progress popup and
 * inserts or replaces comments.
 */
package com.brarofen.post.fragment

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.toastShort
import com.brarofen.group.bean.EvenReleseBean
import com.brarofen.group.databinding.FragmentJavaCommonListBinding
import com.brarofen.post.bean.JavaPostCommentBean
import com.brarofen.post.multiItem.javapost.JavaPostCommentEmptyMultiItem
import com.brarofen.post.multiItem.javapost.JavaPostCommentMultiItem
import com.brarofen.post.multiItem.javapost.JavaPostCommentNoMoreMultiItem
import com.brarofen.post.pop.BaseUploadProgressPop
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class JavaCommentListFragment : BaseBindingFragment<FragmentJavaCommonListBinding>(), OnLoadMoreListener {

    private val viewModel : JavaCommentListViewModel by viewModels()
    /**
     * The adapter is built over this same list, so edits here show only after a matching notify
     * call.
     */
    private val commentList: MutableList<JavaPostCommentBean> = ArrayList()
    private var commentAdapter: MultiItemTypeAdapter<JavaPostCommentBean>? = null
    private var mDetailId = 0
    private var type = 0
    /**
     * This is the paging cursor taken from each successful response and sent back on load-more; it
     * starts empty.
     */
    private var lastId: String = ""
    private var baseUploadProgressPop: BaseUploadProgressPop? = null

    override fun setUpView() {
        // EventBus throws when a subscriber registers twice, so the check lets setUpView run again
        // without failing.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
        arguments?.let {
            mDetailId = it.getInt("detailId", 0)
            type = it.getInt("type", 0)
        }
        initRecycleView()
        // The first argument true marks a full reload, and the empty strings mean no cursor is
        // sent.
        viewModel.getJavaPostList(true,"",  "",  mDetailId, type)
    }

    override fun setUpListener() {
        binding.refreshLayout.setOnLoadMoreListener (this )
    }

    override fun observeState() {
        lifecycleScope.launch {
            // Each emitted event is routed by its subtype: a success or a failure updates the
            // list, and a toast message is shown as is.
            viewModel.javaCommentListFlow.collect{
                when(it){
                    is JavaCommentListViewModel.JavaCommentListEven.PostListSuccess->{
                        postListSuccess(it)
                    }
                    is JavaCommentListViewModel.JavaCommentListEven.CommentListFail->{
                        postListFail(it)
                    }
                    is JavaCommentListViewModel.JavaCommentListEven.Toast -> toastShort(it.message)
                }
            }
        }
    }

    /**
     * Reloads from the first page. It uses the same call as setUpView, so the list is replaced
     * rather than appended.
     */
    fun onRefresh(){
        viewModel.getJavaPostList(true, "", "",  mDetailId, type)
    }

    /**
     * 初始化recycleView
     */
    private fun initRecycleView() {
        // Without a context no adapter is made, and the notify calls that follow stay no-ops
        // through the null-safe calls.
        context ?: return
        commentAdapter = MultiItemTypeAdapter(context, commentList)
        val javaPostCommentMultiItem = JavaPostCommentMultiItem(context!!, mDetailId, type)
        val javaPostCommentEmptyMultiItem = JavaPostCommentEmptyMultiItem(context!!)
        val postCommentNoMoreMultiItem = JavaPostCommentNoMoreMultiItem(context!!)

        // Each delegate is registered on the adapter, which picks one of them for each row from
        // that row's data.
        commentAdapter?.addItemViewDelegate(javaPostCommentMultiItem)
        commentAdapter?.addItemViewDelegate(javaPostCommentEmptyMultiItem)
        commentAdapter?.addItemViewDelegate(postCommentNoMoreMultiItem)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.itemAnimator = DefaultItemAnimator()
        binding.recyclerView.adapter = commentAdapter
    }


    /**
     * 获取评论列表
     */
    fun postListSuccess(javaPostListEven: JavaCommentListViewModel.JavaCommentListEven.PostListSuccess){
        lastId = javaPostListEven.lastId
        // A full reload replaces the whole list. A page from load-more is appended, and the
        // load-more footer is closed.
        if(javaPostListEven.flushList){
            commentList.clear()
            commentList.addAll(javaPostListEven.listData)
            commentAdapter?.notifyDataSetChanged()
        }else{
            commentList.addAll(javaPostListEven.listData)
            // The start index is the old size. For example, with 20 rows and 10 new ones the size
            // becomes 30, so 10 rows are inserted from position 20.
            commentAdapter?.notifyItemRangeInserted(
                (commentList.size - javaPostListEven.listData.size),
                javaPostListEven.listData.size
            )
            binding.refreshLayout.finishLoadMore()
        }

        // Load-more stays on only while the server reports more pages.
        if (javaPostListEven.isMore) {
            binding.refreshLayout.setEnableLoadMore(true)
        } else {
            binding.refreshLayout.setEnableLoadMore(false)
            // On the last page a commentType 2 row is added, but only when the list has rows and
            // the first row's commentType is not 1.
            if (commentList.size > 0 && commentList[0].commentType != 1) {
                val noMore = JavaPostCommentBean()
                noMore.commentType = 2
                commentList.add(noMore)
                commentAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * 请求错误回调
     */
    fun postListFail(javaPostListEven: JavaCommentListViewModel.JavaCommentListEven.CommentListFail){
        // A failed full reload posts event code 70000 for other subscribers. A failed load-more
        // only closes the footer, and both cases show the error text.
        if (javaPostListEven.flushList) {
            EventBus.getDefault().post(EvenReleseBean(70000))
        } else {
            binding.refreshLayout.finishLoadMore()
        }
        toastShort(javaPostListEven.errorMsg)
    }

    /**
     * 发帖消息状态监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventTagBeanMessage(event: EvenReleseBean?) {
        event?.let {eventBean->
            when(eventBean.evenCode){
                70015->{
                    // The popup is made once, when the first 70015 event arrives, and is reused
                    // for later events. If there is no context it stays null.
                    if (baseUploadProgressPop==null){
                        baseUploadProgressPop = context?.let { BaseUploadProgressPop(it) }
                    }
                    if (baseUploadProgressPop?.isShowing!=true) {
                        baseUploadProgressPop?.updateDes("正在发布中")
                        baseUploadProgressPop?.showPopupWindow()
                    }
                }
                70016->{
                    // Progress updates apply only while the popup is showing, and the text uses
                    // the reported value divided by ten.
                    if (baseUploadProgressPop?.isShowing==true){
                        baseUploadProgressPop?.updateDes("发布中" +
                                (eventBean.currentProgressValues / 10) + "%")
                    }
                }
                70017->{
                    if (baseUploadProgressPop?.isShowing==true){
                        baseUploadProgressPop?.dismiss()
                    }
                }
                // 添加评论
                70019 -> {
                    if (baseUploadProgressPop?.isShowing==true){
                        baseUploadProgressPop?.dismiss()
                    }
                    val objComment: JavaPostCommentBean? = eventBean.javaPostCommentBean;
                    val layoutType: Int = eventBean.layout_type
                    // Only layout types 2, 3 and 4 with a comment present change the list; other
                    // 70019 events only close the popup.
                    if (objComment != null && (layoutType == 4 || layoutType == 3 || layoutType == 2)) {
                        if (layoutType == 2) {
                            // 插入到最上面，刷新到对应位置
                            // 删除没有评论数据的按钮
                            if (commentList.isNotEmpty() && commentList[commentList.size - 1].commentType == 1) {
                                // After the removal the size equals the old last index. For
                                // example, 5 rows become 4, so position 4 is reported as removed.
                                commentList.removeLast()
                                commentAdapter?.notifyItemRemoved(commentList.size)
                            }
                            val messageM0 = BaseEvenTagBean()
                            messageM0.messageStr = "addComment"
                            EventBus.getDefault().post(messageM0)
                            // The new comment goes in at the top, and the list scrolls there so it
                            // can be seen.
                            commentList.add(0, objComment)
                            commentAdapter?.notifyItemInserted(0)
                            binding.recyclerView.scrollToPosition(0)
                        } else if (layoutType == 3) {
                            // A position at or past the end returns from the whole handler, so no
                            // addComment message is posted.
                            if (commentList.size <= eventBean.firstCommentPosition) {
                                return
                            }
                            val position: Int = eventBean.firstCommentPosition;
                            if (position >= 0 && position < commentList.size) {
                                // The incoming comment gets its sub-comment count raised by one,
                                // then takes the place of the row at firstCommentPosition.
                                objComment.subCommentCount += 1
                                commentList[position] = objComment
                                commentAdapter?.notifyItemChanged(position)
                                val messageM0 = BaseEvenTagBean()
                                messageM0.messageStr = "addComment"
                                EventBus.getDefault().post(messageM0)
                            }
                        } else if (layoutType == 4) {
                            // Same bounds rule as layout type 3: a position that is out of range
                            // ends the handler.
                            if (commentList.size <= eventBean.firstCommentPosition) {
                                return
                            }
                            val position: Int = eventBean.firstCommentPosition;
                            if (position >= 0 && position < commentList.size) {
                                // The handling here matches layout type 3: the count goes up by
                                // one, the row is replaced, and addComment is broadcast.
                                objComment.subCommentCount += 1
                                commentList[position] = objComment
                                commentAdapter?.notifyItemChanged(position)
                                val messageM0 = BaseEvenTagBean()
                                messageM0.messageStr = "addComment"
                                EventBus.getDefault().post(messageM0)
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * 关闭EventBus
     */
    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here pairs with the registration in setUpView, so the destroyed fragment
        // gets no more events.
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this)
        }
    }


    /**
     * 加载更多
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Asks for the next page after lastId. false makes the result append instead of replacing.
        viewModel.getJavaPostList(false, "",  lastId,  mDetailId, type)
    }


    companion object{
        /**
         * Stores detailId and type in the arguments Bundle, where setUpView reads them; a missing
         * key falls back to 0.
         */
        fun getInstance(detailId: Int, type: Int): JavaCommentListFragment {
            val javaCommentListFragment = JavaCommentListFragment()
            val bundle = Bundle()
            bundle.putInt("detailId", detailId)
            bundle.putInt("type", type)
            javaCommentListFragment.arguments = bundle
            return javaCommentListFragment
        }
    }
}
