/*
 * Shows a paged list of posts in a RecyclerView with pull-to-refresh and load-more, configured by
 * a JavaPostListTypeBean passed in the fragment arguments. setUpView reads that bean, picks
 * topic-list mode and builds a multi-type adapter over the shared postListList. Lazy first load,
 * refresh, retry and load-more all call the view model: true for a first page, false for the next
 * one, choosing the topic or normal list call. observeState collects the results, and
 * postListSuccess or postListFail update postListList, the adapter and the refresh layout.
 * EventBus subscriptions, registered in setUpListener and removed in onDestroy, let other screens
 * trigger a reload or replace one post; an optional callback hears about refreshes, loads and
 * scrolling.
 */
package com.brarofen.post.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter
import com.brarofen.android.ui.base.BaseBindingLazyFragment
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.uitl.toastShort
import com.brarofen.commonservice.txcapp.group.ITxcPostFragment
import com.brarofen.commonservice.txcapp.group.ITxcPostFragmentCallback
import com.brarofen.group.bean.EvenReleseBean
import com.brarofen.group.bean.JavaPostEvenBean
import com.brarofen.group.databinding.FragmentJavaPostListBinding
import com.brarofen.post.activity.JavaPostDetailActivity
import com.brarofen.post.bean.JavaPostBean
import com.brarofen.post.bean.JavaPostListTypeBean
import com.brarofen.post.bean.JavaPostMultiParam
import com.brarofen.post.multiItem.javapost.JavaPostMoreImagesMultiItem
import com.brarofen.post.multiItem.javapost.JavaPostNoMoreMultiItem
import com.brarofen.post.multiItem.javapost.JavaPostSingleImageMultiItem
import com.brarofen.post.multiItem.javapost.JavaPostTextMultiItem
import com.brarofen.post.multiItem.javapost.JavaPostTopicMultiItem
import com.brarofen.post.multiItem.javapost.JavaPostToppingMultiItem
import com.brarofen.post.multiItem.javapost.JavaPostVideoMultiItem
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class JavaPostListFragment : BaseBindingLazyFragment<FragmentJavaPostListBinding>(), ITxcPostFragment {
    companion object {
        private const val JAVA_POST_LIST_TYPE_BEAN = "javaPostListTypeBean"
        /**
         * Stores the bean as a Serializable under JAVA_POST_LIST_TYPE_BEAN; setUpView reads it
         * back under the same key.
         */
        fun getInstance(javaPostListTypeBean: JavaPostListTypeBean): JavaPostListFragment {
            val fragment = JavaPostListFragment()
            val bundle = Bundle()
            bundle.putSerializable(JAVA_POST_LIST_TYPE_BEAN, javaPostListTypeBean)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Default configuration kept when the arguments hold no bean.
     */
    private var javaPostListTypeBean = JavaPostListTypeBean()
    private var isMineReply = false
    private var isTopicList = false
    /**
     * Created in initRecyclerView; until then every ?. call on it does nothing.
     */
    private var postListAdapter: MultiItemTypeAdapter<JavaPostBean>? = null
    private val viewModel: JavaPostListViewModel by viewModels()
    /**
     * List handed to the adapter when it is created; each change below mutates this list in place
     * and then calls a notify method so the RecyclerView stays in step.
     */
    private val postListList: MutableList<JavaPostBean> = mutableListOf()
    /**
     * Set in setUpView only when context is non-null; initRecyclerView reads it, and reading it
     * unset throws.
     */
    private lateinit var contextFragment: Context
    private var iTxcPostFragmentCallback: ITxcPostFragmentCallback? = null
    /**
     * Becomes true on the first successful result and is never reset in this class.
     */
    var hasGetData = false
    override fun setUpListener() {
        // EventBus throws if an already registered subscriber registers again, so this check keeps
        // repeated calls harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                this@JavaPostListFragment.onLoadMore()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                this@JavaPostListFragment.onRefresh()
            }

        })
        // The retry button on the status view reloads the first page through the same path as
        // pull-to-refresh.
        binding.pageStatusView.setRetryLoadListener(this::onRefresh)
    }

    override fun setUpView() {
        context?.let {
            contextFragment = it
        }
        arguments?.let { bundle ->
            (bundle.getSerializable(JAVA_POST_LIST_TYPE_BEAN) as JavaPostListTypeBean?)?.let {
                javaPostListTypeBean = it
            }
        }
        isMineReply = javaPostListTypeBean.postType == 99
        // postType 8 switches every load in this class to getJavaTopicPostList.
        isTopicList = javaPostListTypeBean.postType == 8
        // Only pull-to-refresh is toggled here; load-more is controlled by postListSuccess.
        if (javaPostListTypeBean.cancelRefresh) {
            binding.refreshLayout.setEnableRefresh(false)
        } else {
            binding.refreshLayout.setEnableRefresh(true)
        }
        initRecyclerView()
    }

    override fun lazyLoadData() {
        // The loading view stays until postListSuccess calls hideAllView; postListFail shows the
        // network error view only when the list is still empty.
        binding.pageStatusView.showLoadingView()
        if (isTopicList) {
            viewModel.getJavaTopicPostList(true, javaPostListTypeBean)
        } else {
            viewModel.getJavaPostList(true, javaPostListTypeBean)

        }
    }

    override fun observeState() {
        // Collection is tied to the fragment's lifecycleScope and stops when that scope is
        // cancelled.
        lifecycleScope.launch {
            viewModel.javaPostListFlow.collect {
                when(it){
                    is JavaPostListViewModel.JavaPostListEven.PostListSuccess ->{
                        hasGetData = true
                        postListSuccess(it)
                    }
                    is JavaPostListViewModel.JavaPostListEven.PostListFail-> postListFail(it)
                    is JavaPostListViewModel.JavaPostListEven.Toast -> toastShort(it.message)
                }
            }
        }
    }

    private fun initRecyclerView() {
        postListAdapter = MultiItemTypeAdapter(contextFragment, postListList)
        val hideUserHead = javaPostListTypeBean.hideUserHeader
        val hideHotComment = javaPostListTypeBean.hideHotComment
        val maxWidImage = javaPostListTypeBean.maxWideImage
        // postType 3 sets the pinned-post admin flag for the item delegates.
        val isPinnedPostAdmin = javaPostListTypeBean.postType == 3
        // one parameter object shared by all post item types
        val multiParam = JavaPostMultiParam(false, hideUserHead, hideHotComment, maxWidImage, isPinnedPostAdmin, isTopicList)
        val textMulItem = JavaPostTextMultiItem(contextFragment, multiParam)
        val singleImageMulItem = JavaPostSingleImageMultiItem(contextFragment, multiParam)
        val moreImagesMulItem = JavaPostMoreImagesMultiItem(contextFragment, multiParam)
        val videoMulItem = JavaPostVideoMultiItem(contextFragment, multiParam)
        val infoMulItem = JavaPostNoMoreMultiItem(contextFragment)
        val toppingMulItem = JavaPostToppingMultiItem(contextFragment)
        val topicMulItem = JavaPostTopicMultiItem(contextFragment)
        postListAdapter?.addItemViewDelegate(textMulItem)
        postListAdapter?.addItemViewDelegate(singleImageMulItem)
        postListAdapter?.addItemViewDelegate(moreImagesMulItem)
        postListAdapter?.addItemViewDelegate(videoMulItem)
        postListAdapter?.addItemViewDelegate(infoMulItem)
        postListAdapter?.addItemViewDelegate(toppingMulItem)
        postListAdapter?.addItemViewDelegate(topicMulItem)

        // Clicks on rows whose postType is 10 or 12 are ignored; postType 10 is the end marker
        // that postListSuccess appends.
        postListAdapter?.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View, viewHolder: RecyclerView.ViewHolder, position: Int) {
                val item = postListList.getOrNull(position)
                if(item!=null && item.postType == 10){
                    return
                }
                if(item!=null && item.postType == 12){
                    return
                }
                val intent = Intent(contextFragment, JavaPostDetailActivity::class.java)
                intent.putExtra("postId", postListList[position].postCommentId)
                startActivity(intent)
                // Reported with action "like" after the detail screen is started.
                addReport(postListList[position],"like")
            }

            override fun onItemLongClick(view: View, viewHolder: RecyclerView.ViewHolder, position: Int): Boolean {
                return false
            }

        })
        binding.rvPostList.layoutManager = LinearLayoutManager(contextFragment)
        binding.rvPostList.itemAnimator = DefaultItemAnimator()
        binding.rvPostList.adapter = postListAdapter
        // The scroll listener is added only when the bean asks for it.
        if (javaPostListTypeBean.isAddRvScrollListener){
            binding.rvPostList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // When no row is visible the position is -1, so getOrNull returns null and no
                    // callback is made.
                    val firstVisibleItemPosition =
                        (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                    postListAdapter?.datas?.getOrNull(firstVisibleItemPosition)?.let {
                        iTxcPostFragmentCallback?.rvScrollUpdate(it.myViewTimeStamp)
                    }
                }
            })

        }
    }

    fun onRefresh() {
        // Re-enables load-more, which postListSuccess turns off when the last page had no more
        // data.
        binding.refreshLayout.setEnableLoadMore(true)
        if (isTopicList) {
            viewModel.getJavaTopicPostList(true, javaPostListTypeBean)
        } else {
            viewModel.getJavaPostList(true, javaPostListTypeBean)
        }
    }

    fun onLoadMore() {

        if (isTopicList) {
            viewModel.getJavaTopicPostList(false, javaPostListTypeBean)
        } else {
            // Topic lists load the next page through getJavaTopicPostList; other lists go through
            // getJavaPostList.
            val ids = postListList.joinToString(",") { it.postCommentId.toString() }
            viewModel.getJavaPostList(false, javaPostListTypeBean)
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    fun postListSuccess(javaPostListEven: JavaPostListViewModel.JavaPostListEven.PostListSuccess) {
        binding.pageStatusView.hideAllView()
        // A first-page result replaces the whole list, which also drops any end marker left from
        // before.
        if (javaPostListEven.flushList) {
            postListList.clear()
            postListList.addAll(javaPostListEven.listData)
            postListAdapter?.notifyDataSetChanged()
            binding.refreshLayout.finishRefresh()
            // The same EvenReleseBean(70000) is posted on both refresh success and refresh
            // failure.
            EventBus.getDefault().post(EvenReleseBean(70000))
            iTxcPostFragmentCallback?.refreshComplete()
        } else {
            postListList.addAll(javaPostListEven.listData)
            // The inserted range starts at the old size; for example 20 rows plus a page of 10
            // gives a size of 30, so the range starts at 30 - 10 = 20 with a count of 10.
            postListAdapter?.notifyItemRangeInserted(postListList.size - javaPostListEven.listData.size, javaPostListEven.listData.size)
            binding.refreshLayout.finishLoadMore()
        }
        // When the server reports no more data, load-more is disabled and a blank bean with
        // postType 10 is appended as an end row, but only if the list is not empty.
        if (javaPostListEven.isMore){
            binding.refreshLayout.setEnableLoadMore(true)
        }else{
            binding.refreshLayout.setEnableLoadMore(false)
            if(postListList.size>0){
                var item = JavaPostBean()
                item.postType = 10
                postListList.add(item)
                postListAdapter?.notifyDataSetChanged()
            }
        }
        // The empty view appears only when both the list and the end marker are absent, meaning
        // nothing was loaded at all.
        if(postListList.isEmpty()){
            binding.pageStatusView.showEmptyDataView()
        }
        // Tells the host whether this particular page came back empty, not whether the whole list
        // is empty.
        iTxcPostFragmentCallback?.callbackLoadData(javaPostListEven.listData.isEmpty())
    }

    @SuppressLint("NotifyDataSetChanged")
    fun postListFail(javaPostListEven: JavaPostListViewModel.JavaPostListEven.PostListFail) {
        // The flushList flag decides which refresh-layout animation to stop, so the spinner that
        // started the request is the one that ends.
        if (javaPostListEven.flushList) {
            binding.refreshLayout.finishRefresh()
            EventBus.getDefault().post(EvenReleseBean(70000))
        } else {
            binding.refreshLayout.finishLoadMore()
        }
        toastShort(javaPostListEven.errorMsg)
        // When rows are already shown, a failure only shows a toast and keeps the existing rows.
        if(postListList.isEmpty()){
            binding.pageStatusView.showNetErrorView()
        }
    }

    @Suppress("UNUSED_PARAMETER")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventTagBeanMessage(event: BaseEvenTagBean) {
        // Only tag 100 is handled; it reloads the first page through callRefresh.
        when (event.tag) {
            100 -> {
                callRefresh()
            }
        }
    }

    @Suppress("UNUSED_PARAMETER")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventTagBeanMessage(event: JavaPostEvenBean) {
        when (event.evenCode) {
            // Replaces a single post in place. The event must have evenType 0 and an itemPostType
            // no greater than 5, and the first row with the same postCommentId is rebuilt from
            // event.itemJson; if no row matches, the event is ignored.
            70001 -> {
                if (event.evenType != 0) return
                if (event.itemPostType > 5) {
                    return
                }
                val getPos = postListList.indexOfFirst { it.postCommentId == event.postId }
                if (getPos >= 0) {
                    postListList[getPos] = GsonUtil.fromJson(event.itemJson, JavaPostBean::class.java)
                    postListAdapter?.notifyItemChanged(getPos)
                }
            }
            // Reloads the first page only for lists whose postType is 10000 and only while the
            // host activity exists and is neither finishing nor destroyed.
            70002 -> {
                val activity = activity
                if (javaPostListTypeBean.postType == 10000 && activity != null) {
                    if (activity.isFinishing) {
                        return
                    }
                    if (activity.isDestroyed) {
                        return
                    }
                    if (isTopicList) {
                        viewModel.getJavaTopicPostList(true, javaPostListTypeBean)
                    } else {
                        viewModel.getJavaPostList(true, javaPostListTypeBean)

                    }
                }

            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the subscription made in setUpListener so EventBus drops its reference to
        // this fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Optional; every use of the callback is null-safe, so the list works without one.
     */
    fun setPostCallback(fragPostCallback: ITxcPostFragmentCallback) {
        this.iTxcPostFragmentCallback = fragPostCallback
    }

    override fun callRefresh() {
        onRefresh()
    }





    /**
     * Builds the report parameters; string concatenation turns a missing user or userId into the
     * text "null". Any exception is caught and printed so reporting cannot break the click
     * handler.
     */
    fun addReport(item:JavaPostBean,action:String){
        try {
            val reportParam: HashMap<String, String> = HashMap()
            reportParam["action"] = action
            reportParam["media_user_id"] = ""+(item.userInfo?.userId)
            reportParam["media_id"] = ""+(item.postCommentId)
            reportParam["type"] = "0"
            ReportEvenUtils.reportEven(reportParam)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
