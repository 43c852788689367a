/*
 * Shows a post's detail screen inside a host frame: it inflates the header and action bar, builds
 * one WebView, and fills it with either post HTML wrapped in a template or a remote page URL.
 * onCreate runs initView, initData, initWebView and initListener in that order, so the binding and
 * WebView exist before setHtmlPostData is called. setHtmlPostData stores the post, hands it to the
 * activity-scoped view model, and registers a JavaScript bridge chosen by post type. The view
 * model's flows then drive the header, counts, follow button, web content and share popup. Button
 * clicks call view model actions and send a report event; onDestroy tears the WebView down.
 */
package com.brarofen.post.view

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.TextView

import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.ReportUtils
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.uitl.mmkv.MmkvInfoUtils
import com.brarofen.android.uitl.mmkv.key.MmkvInfoKey
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.widget.dialog.SharedPop
import com.brarofen.commonservice.chartroom.callback.OtherInteractionInter
import com.brarofen.group.R
import com.brarofen.group.activity.FilesPlayActivity
import com.brarofen.group.bean.FilesPlayBean
import com.brarofen.group.bean.JavaPostDetailBean
import com.brarofen.group.bean.JoinInRoomBean
import com.brarofen.group.bean.SharedInfoBeanV2
import com.brarofen.group.databinding.LayoutJavaPostHtmlBinding
import com.brarofen.group.utils.ARouterUtil
import com.brarofen.group.utils.HtmlModel
import com.brarofen.post.activity.JavaPostDetailActivity
import com.brarofen.post.bean.JavaPostBean
import com.brarofen.post.bean.JavaPostHeroBean
import com.brarofen.post.bean.JavaPostHeroImgBean
import com.brarofen.post.bean.PostWebJsImgBean
import com.brarofen.post.bean.PostWebJsLinkBean
import com.brarofen.post.utils.removeAndAddView
import com.brarofen.umen.share.SharePlatform

import java.lang.ref.WeakReference

import kotlinx.coroutines.launch

import net.lanrorel.mojito.Mojito

class JavaPostDetailHtmlLayout(activity: FragmentActivity, rootView: FrameLayout) :
    BaseComponent(activity, rootView) {
    /**
     * The view model is scoped to the activity, so any other component of the same activity asking
     * for this type gets the same instance and state.
     */
    private val viewModelDelegate = (activity as ComponentActivity).viewModels<JavaPostDetailHtmlViewModel>()
    internal val viewModel: JavaPostDetailHtmlViewModel by viewModelDelegate
    /**
     * Assigned in initView during onCreate; reading it earlier, including from setHtmlPostData,
     * throws.
     */
    lateinit var binding: LayoutJavaPostHtmlBinding
    private var postType: Int = 0 // 帖子类型
    private var javaPostBean: JavaPostBean? = null
    /**
     * Held weakly so this layout does not keep the listener alive; the page-finished handler calls
     * it only while it still exists.
     */
    private var mFinishWeakReference: WeakReference<ProgressFinish>? = null
    /**
     * Created once in initView order, reused for every load and set back to null in onDestroy,
     * after which every load call does nothing.
     */
    private var webView: WebView? = null

    /**
     * Receives a signal 500 ms after the WebView reports a finished page.
     */
    public interface ProgressFinish {
        fun progressFinish()
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // 初始化页面、数据、WebView、监听，按顺序执行
        initView()
        initData()
        initWebView()
        initListener()
    }

    /**
     * Inflates with attach set to true, so the layout is added to rootView right away.
     */
    private fun initView() {
        binding = LayoutJavaPostHtmlBinding.inflate(activity.layoutInflater, rootView, true)
    }

    /**
     * Must run after onCreate, since it uses binding and webView; data!! throws if the bean has no
     * data. Post type 6 shows the favorite button and exposes WebAndroidJsInterface, any other
     * type hides it and exposes WebLocalHtmlJavascriptInterface, both under the same name
     * "AndroidJs". The bridge is visible to pages loaded after this call.
     */
    public fun setHtmlPostData(javaPostDetailBean: JavaPostDetailBean, progressFinish: ProgressFinish) {
        mFinishWeakReference = WeakReference(progressFinish)
        this.javaPostBean = javaPostDetailBean.data!!
        this.postType = javaPostDetailBean.data!!.postType
        viewModel.setHtmlPostData(javaPostDetailBean)
        if (postType == 6) {
            binding.flCollectPost.visibility = View.VISIBLE
            val inter = object : OtherInteractionInter() {
                override fun publicInteraction(type: Int, id: String?) {
                    super.publicInteraction(type, id)
                }
            }
            webView?.addJavascriptInterface(
                WebAndroidJsInterface(
                    this@JavaPostDetailHtmlLayout,
                    javaPostBean
                ), "AndroidJs"
            )
        } else {
            binding.flCollectPost.visibility = View.GONE
            webView?.addJavascriptInterface(
                WebLocalHtmlJavascriptInterface(
                    this@JavaPostDetailHtmlLayout
                ), "AndroidJs"
            )
        }
    }

    // 网页 JS 交互：图片预览与链接跳转
    class WebLocalHtmlJavascriptInterface(private val curContainerView: JavaPostDetailHtmlLayout) {
        /**
         * Captured once, at construction, from the layout passed in.
         */
        private val curActivity = curContainerView.activity

        /**
         * Methods marked JavascriptInterface are called on a WebView background thread, so all
         * work, including starting activities, is moved to the UI thread. Codes other than 1 and 3
         * are ignored.
         */
        @JavascriptInterface
        fun publicInteraction(code: Int, value: String?) {
            curContainerView.activity.runOnUiThread {
                when (code) {
                    // Example: images [a, b, c] with clickUrl b gives pos 1; a missing clickUrl or
                    // one not in the list gives pos 0.
                    1 -> {
                        //处理网页图片点击问题
                        val imgBean = GsonUtil.fromJson(value, PostWebJsImgBean::class.java)
                        // A null image list opens nothing.
                        imgBean.images?.let {
                            val pos = it.indexOf(imgBean.clickUrl ?: "").let { index ->
                                if (index == -1) {
                                    0
                                } else {
                                    index
                                }
                            }
                            // Every entry carries the same start position and type 1, and the
                            // position is also sent as its own extra.
                            val urlList = arrayListOf<FilesPlayBean>()
                            for (str in it) {
                                val bean = FilesPlayBean().apply {
                                    type = 1
                                    currentPosition = pos
                                    picImag = str
                                }
                                urlList.add(bean)
                            }
                            val intent = Intent(curActivity, FilesPlayActivity::class.java)
                            intent.putExtra("list", urlList)
                            intent.putExtra("currentposition", pos)
                            curActivity.startActivity(intent)
                        }
                    }
                    // The whole link branch is inside try, so bad JSON, a non-numeric room value
                    // or a link no app can open is printed and dropped; "tag" and unknown types do
                    // nothing.
                    3 -> {
                        try {
                            val linkBean = GsonUtil.fromJson(value, PostWebJsLinkBean::class.java)
                            when (linkBean.type) {
                                "tag" -> {
                                }
                                "room" -> {
                                    // A room link needs a non-empty channel; its value becomes the
                                    // room number, with null giving 0.
                                    if (linkBean.channel.isNullOrEmpty()) {
                                        return@runOnUiThread
                                    }
                                    ARouterUtil.navigationChatRoomService()?.jumpChatRoomActivity(
                                        curActivity,
                                        null,
                                        GsonUtil.toJson(
                                            JoinInRoomBean(
                                                linkBean.value?.toInt() ?: 0,
                                                linkBean.channel
                                            )
                                        )
                                    )
                                }
                                "detail" -> {
                                    val intent =
                                        Intent(curActivity, JavaPostDetailActivity::class.java)
                                    intent.putExtra("POST_ID", linkBean.value)
                                    // A negative request code means no result is delivered back.
                                    curActivity.startActivityForResult(intent, -1, null)
                                }
                                "in" -> {
                                    // An "in" link opens the value in the app's own web page.
                                    ARouterUtil.navigationChatRoomService()?.startWebActivity(linkBean.value, false)
                                }
                                "out" -> {
                                    // An "out" link goes to the system; a null value leaves the
                                    // intent without data.
                                    curActivity.startActivity(Intent(Intent.ACTION_VIEW).apply {
                                        data = linkBean.value?.let { Uri.parse(it) }
                                    })
                                }
                                else -> {
                                }
                            }
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }

                    }
                }
            }
        }
    }

    // html 帖子网页 JS 交互：卡牌点击与图片预览
    class WebAndroidJsInterface(
        private val curContainerView: JavaPostDetailHtmlLayout,
        private val javaPostBean: JavaPostBean?
    ) {
        private val curActivity = curContainerView.activity

        /**
         * Type 61 parses a hero card and dispatches by heroJsType: 1 opens detail info, 2 opens
         * the fetter view, anything else or missing data does nothing. Type 62 previews an image;
         * other types are ignored.
         */
        @JavascriptInterface
        fun publicInteraction(type: Int, id: String?) {
            curContainerView.activity.runOnUiThread {
                when (type) {
                    61 -> {
                        val javaPostHeroBean =
                            GsonUtil.fromJson(id, JavaPostHeroBean::class.java)
                        if (javaPostHeroBean?.data != null) {
                            if (javaPostHeroBean.data?.heroJsType != null && javaPostHeroBean.data?.heroJsType == 1) {
                                showHeroDetailInfo(javaPostHeroBean.data!!.id)
                            } else if (javaPostHeroBean.data?.heroJsType != null && javaPostHeroBean.data?.heroJsType == 2) {
                                showHeroFetter(javaPostHeroBean.data!!.id)
                            }
                        }
                    }
                    62 -> {
                        // 预览图片，原图为空时使用封面图
                        val bean = GsonUtil.fromJson(id, JavaPostHeroImgBean::class.java)
                        // Nothing opens without data or a cover URL.
                        if (bean?.data == null || TextUtils.isEmpty(bean.data!!.coverUrl)) return@runOnUiThread
                        val previewImage = bean.data!!.coverUrl
                        // Example: an empty fileUrl makes the cover URL serve as both the preview
                        // and the full image.
                        var orgImg = bean.data!!.fileUrl
                        if (TextUtils.isEmpty(orgImg)) {
                            orgImg = previewImage
                        }
                        // Opens the image viewer with the preview and full image URLs and a
                        // percent progress indicator.
                        Mojito.start(curActivity) {
                            urls(previewImage, orgImg)
                            setProgressLoader(PercentProgressLoader())
                        }
                    }
                }
            }
        }

        /**
         * Sends an event only when reporting is allowed; an empty action is left out, and a
         * missing post or author id is sent as "0".
         */
        private fun addReport(action: String?) {
            try {
                if (ReportUtils.isAppCanReport()) {
                    val params: MutableMap<String, String> = HashMap()
                    if (!TextUtils.isEmpty(action)) {
                        params["action"] = action!!
                    }
                    params["media_id"] = (javaPostBean?.postCommentId ?: 0).toString()
                    params["media_user_id"] = (javaPostBean?.userInfo?.userId ?: 0).toString()
                    ReportEvenUtils.reportEven(params as HashMap<String, String?>?)
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }

        private fun showHeroFetter(heroId: Int) {
        }

        private fun showHeroDetailInfo(heroId: Int) {
        }
    }

    /**
     * JavaScript, DOM storage and autoplay without a user tap are enabled for post pages.
     */
    private fun initWebView() {
        webView = WebView(activity).apply {
            with(settings) {
                javaScriptEnabled = true
                //支持 DOM Storage
                domStorageEnabled = true
                //设置网页缩放显示
                builtInZoomControls = true
                //设置网页自适应屏幕显示
                useWideViewPort = true
                //设置缓存模式
                cacheMode = WebSettings.LOAD_DEFAULT
                // 系统默认编码
                defaultTextEncodingName = "utf-8"
                //是否支持图片加载
                loadsImagesAutomatically = true
                //是否支持文件访问
                allowFileAccess = true
                //音视频播放时候不需要另外再动一下才播放，直接可以播放
                mediaPlaybackRequiresUserGesture = false
                javaScriptCanOpenWindowsAutomatically = true
            }
            // A transparent background lets the layout behind the page show through.
            setBackgroundColor(0)

            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // Measuring with both sizes unspecified makes the view compute its full
                    // content size once the page finishes.
                    view?.measure(
                        View.MeasureSpec.makeMeasureSpec(
                            0, View.MeasureSpec.UNSPECIFIED
                        ), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    )
                    // 延迟 500ms 通知页面加载完成
                    view?.postDelayed({
                        mFinishWeakReference?.get()?.progressFinish()
                    }, 500)
                }
            }
        }
    }

    private fun initData() {

    }

    /**
     * Each action sends its view model request first, then a report whose action text comes from
     * the bean stored by setHtmlPostData.
     */
    private fun initListener() {
        binding.flLikePost.setOnClickListener {
            viewModel.likePost(1)
            // isLike 1 reports "unlike"; any other value, or no bean, reports "like".
            val action = if (javaPostBean != null && javaPostBean!!.isLike == 1) {
                "unlike"
            } else {
                "like"
            }
            addReport(action)
        }

        binding.flReplayPost.setOnClickListener {
            viewModel.openSoftKeyboard()
            addReport("common")
        }

        binding.itemPostFollow.setOnClickListener {
            viewModel.followUser(1)
            // isFollow 1 reports "unfollow"; otherwise "follow".
            val action =
                if (javaPostBean?.userInfo?.isFollow == 1) {
                    "unfollow"
                } else {
                    "follow"
                }
            addReport(action)
        }

        binding.flSharedPost.setOnClickListener {
            viewModel.getShareInfoAndShowSharePop()
            addReport("share")
        }

        binding.flCollectPost.setOnClickListener {
            viewModel.collectPost(1)
            // isFavs 1 reports "unFavs"; otherwise "isFavs".
            var action = if (javaPostBean != null && javaPostBean!!.isFavs == 1) {
                "unFavs"
            } else {
                "isFavs"
            }
            addReport(action)
        }

        binding.itemUserAvatar.setOnClickListener {
            ARouterUtil.navigationCommonUserCenterService()
                ?.startUserCenterActivity(viewModel.getUserId())
        }

        // 收集 ViewModel 的 StateFlow
        lifecycleScope.launch {
            // Collectors run while the lifecycle is at least CREATED and are cancelled when it
            // drops below. Each flow gets its own launch because collect never returns, so one
            // collector would block the rest.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    // Every emission rewrites the whole header and action bar from the single
                    // state object.
                    viewModel.uiState.collect { ui ->
                        binding.itemUserAvatar.loadCropRectImg(ui.userAvatar)
                        binding.itemUserName.text = ui.username
                        binding.itemPostTime.text = ui.postTime
                        binding.itemPostTital.text = ui.postTitle

                        binding.ivLikePost.setImageResource(
                            if (ui.isLike) R.drawable.group_ic_post_collect_txc else R.drawable.group_ic_post_collect_default_txc
                        )
                        // Zero or negative counts are shown as "0".
                        binding.tvLikePost.text =
                            if (ui.likeCount > 0) ui.likeCount.toString() else "0"
                        binding.ivCollectPost.setImageResource(
                            if (ui.isFavs) R.drawable.group_ic_collect_click_txc else R.drawable.group_ic_collect_txc
                        )
                        binding.tvCollectPost.text =
                            if (ui.favsCount > 0) ui.favsCount.toString() else "0"

                        binding.tvReplayPost.text = ui.commentCount

                        setPostFollowStatus(binding.itemPostFollow, ui.isFollow)
                    }
                }
                launch {
                    viewModel.htmlContent.collect { content -> webViewContent(content) }
                }
                launch {
                    viewModel.htmlHeroUrl.collect { url -> webViewLoadHeroUrl(url) }
                }
                launch {
                    viewModel.shareInfo.collect { info ->
                        if (info != null) showSharePop(info)
                    }
                }
            }
        }
    }

    /**
     * The delete option is offered only when the post's user id equals the "currentUid" read from
     * local storage. The favorite toggle starts from the stored isFavs and sends 1 when turned on
     * or 2 when turned off, with a missing post id sent as 0. The report option falls back to the
     * name "帖子".
     */
    internal fun showSharePop(shareInfo: SharedInfoBeanV2.DataBean) {
        val uid = MmkvDataUtils.getInstance().readInt("currentUid")
        SharedPop.Builder(activity)
            .setCoverImage(shareInfo.pic)
            .setCoverDescText(shareInfo.content)
            .setTitle(shareInfo.title)
            .setWebUrl(shareInfo.qqurl)
            .setIsShowBottomLayout(true)
            .setCanReport(true) {
                ARouterUtil.navigationChatRoomService()?.startReportActivity(
                    viewModel.getUserId().toLong(),
                    0,
                    viewModel.getUserName() ?: "帖子"
                )
            }
            .setCanCollect(true, javaPostBean != null && javaPostBean!!.isFavs == 1) {
                viewModel.postShareCollect(
                    javaPostBean?.postCommentId?.toLong() ?: 0L,
                    if (it) 1 else 2,
                    javaPostBean
                )
            }
            .setCanDelete(viewModel.getUserId().toLong() == uid.toLong()) {
                viewModel.deletePost()
            }
            .setShareListener(object : SharedPop.AdapterShareListener() {
                override fun onSuccess(platform: SharePlatform) {

                }
            })
            .show()
        // Tells the view model the popup has been shown.
        viewModel.sharePopShown()
    }

    /**
     * Null or empty content leaves the page unchanged.
     */
    internal fun webViewContent(postContent: String?) {
        if (!postContent.isNullOrEmpty()) {
            webView?.let {
                // Every "$content$" marker in the template is replaced, case-sensitive; for
                // example a template body "<div>$content$</div>" with "<p>hi</p>" becomes
                // "<div><p>hi</p></div>".
                val htmlData = HtmlModel.strHtml.replace("\$content\$", postContent, false)
                // A null base URL loads the HTML as data with utf-8 encoding and no page history
                // entry URL.
                it.loadDataWithBaseURL(
                    null,
                    htmlData,
                    "text/html",
                    "utf-8",
                    null
                )
                // Moves the single WebView into the content frame after the load starts.
                binding.webContent.removeAndAddView(it)
            }
        }
    }

    internal fun webViewLoadHeroUrl(heroUrl: String?) {
        if (!heroUrl.isNullOrEmpty()) {
            webView?.let {
                // The stored cookie is set for the post host before loading, so the request
                // carries the user's session.
                syncCookie(".post-host.example")
                it.loadUrl(heroUrl)
                binding.webContent.removeAndAddView(it)
            }
        }
    }

    /**
     * History is cleared and the WebView destroyed before it leaves the frame, and the field is
     * nulled so later load calls do nothing.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        webView?.clearHistory()
        webView?.destroy()
        binding.webContent.removeAllViews()
        webView = null
    }

    /**
     * The text is always white; only the label and rounded background change with follow state.
     */
    internal fun setPostFollowStatus(postFollow: TextView, isFollow: Boolean) {
        postFollow.text = if (isFollow) "已关注" else "关注"
        postFollow.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
        postFollow.setBackgroundResource(
            if (isFollow) {
                R.drawable.group_bg_c1cad7_noline_round14
            } else {
                R.drawable.group_bg_2dc1e2_noline_round14
            }
        )
    }

    /**
     * The view model updates the count, and the state collector then rewrites the comment text.
     */
    fun addCommentCount(commentCount: Int) {
        viewModel.updateCommentCount(commentCount)
    }

    /**
     * Enables cookies and writes the stored cookie string for the given domain, then flushes it
     * with the legacy sync manager; any failure is printed and the page loads without it.
     */
    private fun syncCookie(url: String?) {
        try {
            CookieSyncManager.createInstance(activity)
            val cookieManager = CookieManager.getInstance()
            cookieManager.setAcceptCookie(true)
            val cookie = MmkvInfoUtils.getInstance().readString(MmkvInfoKey.INFOKEY_COOKIE)
            cookieManager.setCookie(url, cookie)
            CookieSyncManager.getInstance().sync()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reports only when allowed; a missing post or author id becomes "0". The map is created as a
     * HashMap, so the cast for the report call holds.
     */
    private fun addReport(action: String?) {
        try {
            if (ReportUtils.isAppCanReport()) {
                val params: MutableMap<String, String> = HashMap()
                if (!TextUtils.isEmpty(action)) {
                    params["action"] = action!!
                }
                params["media_id"] = (javaPostBean?.postCommentId ?: 0).toString()
                params["media_user_id"] = (javaPostBean?.userInfo?.userId ?: 0).toString()
                ReportEvenUtils.reportEven(params as HashMap<String, String?>?)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}
