/*
 * Shows a topic's detail screen. setUpView reads a post id and label list from the launching
 * intent, builds one "最新" post-list page filtered by those labels, and requests the topic detail
 * from the view model. Results arrive through a flow collected in observeState and are routed by
 * event type to postDetailSuccess or postDetailFail. These toggle a loading, empty or error
 * overlay and fill the header, description, counters and an optional activity banner. The retry
 * listener repeats the request with the stored id, and the app bar's scroll offset fades the
 * header as it collapses.
 */
package com.brarofen.post.activity

import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.utils.TextUtils
import com.google.android.material.appbar.AppBarLayout
import com.brarofen.android.ui.base.BaseBindingActivity
import com.brarofen.android.uitl.toastShort
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.group.bean.JavaPostDetailBean
import com.brarofen.group.databinding.ActivityGroupJavaPostTopicDetailBinding
import com.brarofen.group.utils.ARouterUtil
import com.brarofen.post.bean.JavaLabelInfoBean
import com.brarofen.post.bean.JavaPostListTypeBean
import com.brarofen.post.fragment.JavaPostListFragment
import kotlinx.coroutines.launch

class JavaPostTopicDetailActivity :
    BaseBindingActivity<ActivityGroupJavaPostTopicDetailBinding>() {

    private val viewModel: JavaPostTopicDetailViewModel by viewModels()

    /**
     * Set in setUpView before the first request, and reused by the retry listener so that a retry
     * asks for the same topic.
     */
    private var mPostId = "";

    override fun setUpView() {
        //设置状态栏字体颜色
        setCurrentBarType(2)
        mPostId = this.intent.getStringExtra("postId").toString()

        val extra = this.intent.getSerializableExtra("labelList")
                as ArrayList<JavaLabelInfoBean>?
        var string = ""
        binding.tvTopTital.text = "话题"
        // When the extra is absent the size is 0, the loop below is skipped, and the label string
        // stays empty.
        val size = extra?.size ?: 0
        // Comma-separated label ids
        extra?.forEachIndexed { index, element ->
            if (size - 1 == index) {
                // The last element gets no trailing comma, so ids 3 and 7 become "3,7".
                string += element.id
            } else {
                string += element.id + ","
            }
        }

        val postFragment: ArrayList<Fragment> = arrayListOf()
        val javaPostListTypeBean = JavaPostListTypeBean()
        javaPostListTypeBean.postType = 8
        javaPostListTypeBean.labelList = string.toString()
        postFragment.add(JavaPostListFragment.getInstance(javaPostListTypeBean))

        val postViewPager = binding.vpContent
        binding.tabLayout.setViewPager(
            postViewPager,
            arrayOf("最新"), supportFragmentManager,
            postFragment
        )
        postViewPager.offscreenPageLimit = postViewPager.childCount - 1

        initData()
    }

    override fun setUpListener() {
        binding.pageStatusView.setRetryLoadListener {
            viewModel.getJavaPostDetailInfo(
                mPostId
            )
        }

        binding.appbar.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                // verticalOffset is 0 when the bar is fully expanded and turns negative as it
                // collapses, so negating it gives the distance scrolled.
                val abs: Int = -(verticalOffset)
                // This is a ratio from 0 to 1. With a scroll range of 300 and an offset of -150,
                // fl is 0.5 and the header alpha is 0.5; when fully collapsed, the alpha reaches
                // 0.
                val fl = (abs / (appBarLayout!!.getTotalScrollRange()).toDouble())
                binding.rclTopicHeader.setAlpha(1 - fl.toFloat())
            }
        })
        binding.ivTopBack.setOnClickListener {
            finish()
        }
    }

    private fun initData() {
        // The overlay stays visible with its loading view until a result hides it or swaps in the
        // empty or error view.
        binding.clEmptyParent.visibility = View.VISIBLE
        binding.pageStatusView.showLoadingView()
        viewModel.getJavaPostDetailInfo(mPostId)
    }

    override fun observeState() {
        lifecycleScope.launch {
            // Collection suspends inside lifecycleScope, and each emitted event is handled
            // according to its subtype.
            viewModel.javaPostDetailFlow.collect {
                when (it) {
                    is JavaPostTopicDetailViewModel.JavaPostDetailEven.PostDetailSuccess -> {
                        postDetailSuccess(it.javaPostDetailBean)
                    }
                    is JavaPostTopicDetailViewModel.JavaPostDetailEven.PostDetailFail -> {
                        postDetailFail(it.errorMsg)
                    }
                    is JavaPostTopicDetailViewModel.JavaPostDetailEven.Toast -> {
                        toastShort(this@JavaPostTopicDetailActivity, it.message)
                    }
                }
            }
        }
    }

    fun postDetailSuccess(javaPostDetailBean: JavaPostDetailBean) {
        // The overlay is hidden only when the response carries data.
        javaPostDetailBean.data?.let {
            binding.clEmptyParent.visibility = View.GONE
            binding.pageStatusView.hideAllView()
        }
        javaPostDetailBean.data?.let {
            if (!it.attachments.isNullOrEmpty()) {
                // Only the first attachment's cover is used, and it is loaded into both the main
                // image and the header background.
                if (null != it.attachments!![0]) {
                    if (!it.attachments!![0].coverUrl.isNullOrEmpty()) {
                        GlideTools.loadImageCenterCrop(
                            this,
                            it.attachments!![0].coverUrl,
                            binding.ivImage,
                            0,
                            -1
                        )
                        GlideTools.loadImageCenterCrop(
                            this,
                            it.attachments!![0].coverUrl,
                            binding.ivHeaderTopBg,
                            0,
                            -1
                        )

                    }
                }
            }
            binding.tvTopicTitle.text = it.title
            binding.tvDesc.setFoldText("全文")
            binding.tvDesc.reSetExpand()
            binding.tvDesc.text = it.postContent
            binding.tvListCount.text = "${it.commentCount}个动态"
            binding.tvTopicHot.text = "${it.hotCount}热度"

            // The banner becomes visible only when activity info exists and has a non-empty image.
            // Every other case hides it.
            it.activityInfo?.let { activityInfo ->
                if (!TextUtils.isEmpty(activityInfo.activityImage)) {
                    binding.cvBanner.visibility = View.VISIBLE
                    GlideTools.loadImageCenterCrop(
                        this,
                        activityInfo.activityImage,
                        binding.ivBanner,
                        0,
                        -1
                    )
                    binding.cvBanner.setOnClickListener {
                        ARouterUtil.navigationChatRoomService()
                            ?.startWebActivity(activityInfo.activityLink, false)
                    }
                } else {
                    binding.cvBanner.visibility = View.GONE
                }
            } ?: kotlin.run {
                binding.cvBanner.visibility = View.GONE
            }
            // This return leaves postDetailSuccess from inside let, so the fallback below runs
            // only when data is null.
            return
        } ?: kotlin.run {
            // A response without data is treated as empty: a toast is shown, the empty view
            // appears, and the overlay stays visible.
            toastShort(this@JavaPostTopicDetailActivity, "详情页加载失败")
            binding.pageStatusView.showEmptyDataView()
            binding.clEmptyParent.visibility = View.VISIBLE
        }
    }

    fun postDetailFail(errorMsg: String?) {
        // The toast appears only for a non-null, non-empty message. The error view is shown either
        // way, and its retry listener sends the request again.
        errorMsg?.let {
            if (!it.isEmpty()) {
                toastShort(this@JavaPostTopicDetailActivity, it)
            }
        }
        binding.pageStatusView.showNetErrorView()
        binding.clEmptyParent.visibility = View.VISIBLE
    }
}
