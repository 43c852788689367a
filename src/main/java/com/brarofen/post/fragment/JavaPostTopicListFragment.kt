/*
 * Shows a scrollable list of posts, fetched through a view model, that can be refreshed, extended
 * page by page and tapped to open a detail screen. setUpView reads the arguments, sets postType,
 * builds the adapter and requests the first page. Pull-to-refresh, load-more and retry all repeat
 * the same request with a flag telling whether to replace or append. observeState collects result
 * events, edits postListList, notifies the adapter and updates the empty, error, loading and
 * refresh views to match.
 */
package com.brarofen.post.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.group.R
import com.brarofen.group.databinding.GroupFragmentPostTopicListBinding
import com.brarofen.post.activity.JavaPostTopicDetailActivity
import com.brarofen.post.bean.JavaPostBean
import com.brarofen.post.bean.JavaPostListTypeBean
import java.io.Serializable
import kotlinx.coroutines.launch

class JavaPostTopicListFragment : BaseBindingFragment<GroupFragmentPostTopicListBinding>() {

    /**
     * Scoped to this fragment by viewModels, so the same instance and its flow survive
     * configuration changes.
     */
    private val viewModel: JavaPostTopicViewModel by viewModels<JavaPostTopicViewModel>()

    /**
     * One instance is passed to every request; postType is set on it in setUpView and nowhere else
     * here.
     */
    private var javaPostListTypeBean: JavaPostListTypeBean = JavaPostListTypeBean()

    private var typeId: Int = 0

    var commonAdapter: CommonAdapter<JavaPostBean>? = null

    /**
     * The adapter is built on this same list object, so rows change only after a notify call that
     * follows an edit here.
     */
    val postListList: MutableList<JavaPostBean> = ArrayList()
    companion object {

        // Putting typeId in arguments lets it be read again in setUpView after the system
        // recreates the fragment.
        fun getInstance(typeId: Int): JavaPostTopicListFragment {
            val fragment = JavaPostTopicListFragment()
            val bundle = Bundle()
            bundle.putInt("typeId", typeId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun setUpView() {
        arguments?.apply {
            // Falls back to 0 when the argument is missing.
            typeId = getInt("typeId", 0)
        }
        javaPostListTypeBean.postType = 8
        initRecycleView()
        // Stays visible until the first success or failure event hides it.
        binding.ivLoading.visibility = View.VISIBLE
        viewModel.getJavaTopicPostList(true, javaPostListTypeBean)
    }

    private fun initRecycleView() {
        commonAdapter = object : CommonAdapter<JavaPostBean>(context,
            R.layout.item_java_post_topic_list_item, postListList) {
            override fun convert(subholder: ViewHolder, subPost: JavaPostBean, position: Int) {
                subholder.apply {
                    setText(R.id.tvTopicHot,"${subPost.hotCount}")
                    setText(R.id.tvTitle, subPost.title)
                    setText(R.id.tvComment, "${subPost.commentCount}")
                    val attachments = subPost.attachments
                    // Only the first attachment's cover is shown; a null entry or a null coverUrl
                    // loads an empty string.
                    if (!attachments.isNullOrEmpty()) {
                        GlideTools.loadImageCenterCrop(
                            this@JavaPostTopicListFragment.context, attachments[0]?.coverUrl ?: "",
                            getView<ImageView>(R.id.ivImage), 0, -1
                        )
                    } else {
                        // A load still running for the recycled row's previous post is cleared too.
                        Glide.with(getView<ImageView>(R.id.ivImage)).clear(getView<ImageView>(R.id.ivImage))
                        // Emptying the view keeps a recycled row from showing the image of the
                        // post it last held.
                        getView<ImageView>(R.id.ivImage).setImageDrawable(null)
                    }
                }
            }
        }
        val manager = LinearLayoutManager(context)
        binding.rvLineUpList.layoutManager = manager
        binding.rvLineUpList.itemAnimator = DefaultItemAnimator()
        binding.rvLineUpList.adapter = commonAdapter
        commonAdapter?.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                // Positions at or past the list size are ignored, so an out-of-range click cannot
                // throw.
                if (position < postListList.size) {
                    activity?.apply {
                        // With request code -1, which is negative, the platform returns no result,
                        // so this acts like a plain start.
                        startActivityForResult(Intent(this, JavaPostTopicDetailActivity::class.java).apply {
                            putExtra("postId", postListList[position].postCommentId)
                            // The cast selects the Serializable overload of putExtra for the label
                            // list.
                            putExtra("labelList", postListList[position].labelInfoList as Serializable)
                        }, -1)
                    }
                }
            }
            // Returning false leaves the long press unconsumed.
            override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int): Boolean {
                return false
            }
        })
    }

    override fun setUpListener() {
        // The boolean argument is true when the list should be replaced and false when a page
        // should be appended, matching flushList in observeState.
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel.getJavaTopicPostList(true, javaPostListTypeBean)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                viewModel.getJavaTopicPostList(false, javaPostListTypeBean)
            }

        })
        // Retry restarts from the first page, the same as pull-to-refresh.
        binding.emptyStatusView.setRetryLoadListener {
            viewModel.getJavaTopicPostList(true, javaPostListTypeBean)
        }
    }

    override fun observeState() {
         lifecycleScope.launch {
            // Collection runs while the fragment is at least CREATED and restarts whenever it
            // reaches that state again.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.javaPostTopicListFlow.collect{ even ->
                    when (even) {
                        is JavaPostTopicViewModel.JavaPostTopicListEven.TopicListSuccess -> {
                            if (even.flushList) { //刷新
                                // A refresh that returns nothing clears the old rows, so stale
                                // posts do not stay under the empty view.
                                if (even.listData.isNullOrEmpty()) {//无数据
                                    binding.emptyStatusView.visibility = View.VISIBLE
                                    postListList.clear()
                                    commonAdapter?.notifyDataSetChanged()
                                    binding.emptyStatusView.showEmptyDataView()
                                } else {
                                    binding.emptyStatusView.visibility = View.GONE
                                    postListList.clear()
                                    postListList.addAll(even.listData)
                                    commonAdapter?.notifyDataSetChanged()
                                    binding.emptyStatusView.showEmptyDataView()
                                }
                                binding.refreshLayout.finishRefresh()
                            } else {//加载
                                // An append never shows the empty view; an empty page only toasts
                                // that there is no more data.
                                binding.emptyStatusView.visibility = View.GONE
                                if (!even.listData.isNullOrEmpty()) {
                                    postListList.addAll(even.listData)
                                    commonAdapter?.notifyDataSetChanged()
                                } else {
                                    BaseToastUtils.getInstance().showToast("没有更多数据了")
                                }
                                binding.refreshLayout.finishLoadMore()
                            }
                            binding.ivLoading.visibility = View.GONE
                            // hasNext sets load-more for both branches, e.g. false turns off
                            // pull-up loading until a later result enables it.
                            binding.refreshLayout.setEnableLoadMore(even.hasNext)
                        }
                        is JavaPostTopicViewModel.JavaPostTopicListEven.TopicListFail -> {
                            if (even.flushList) {//刷新
                                // A failed refresh keeps rows already shown and only toasts; with
                                // no rows it shows the network error view, whose retry reloads.
                                if (postListList.isNotEmpty()) {
                                    BaseToastUtils.getInstance().showToast(even.errorMsg)
                                } else {
                                    binding.emptyStatusView.visibility = View.VISIBLE
                                    binding.emptyStatusView.showNetErrorView()
                                }
                                binding.refreshLayout.finishRefresh()
                            } else {//加载
                                // A failed append keeps the list and the current load-more
                                // setting, so the user can pull up again.
                                BaseToastUtils.getInstance().showToast(even.errorMsg)
                                binding.refreshLayout.finishLoadMore()
                            }
                            // Hidden on failure too, so the indicator never outlasts the first
                            // request.
                            binding.ivLoading.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }


}
