/*
 * Shows a paged, pull-to-refresh list of confessions for one room id passed in the intent, over a
 * background that is either an SVGA animation or a plain image. initExtra reads the intent extras,
 * and initViews looks up the views and builds the adapter. initData then draws the background and
 * loads the first page, and the refresh layout's listeners load later pages through the shared
 * page counter. Each result is merged into mDataList, which the adapter renders directly, and a
 * confession passed in by the caller is kept as the first row. Network loss and failures on the
 * first page replace the list with an error view, while failures on later pages only show a toast
 * and roll the page counter back.
 */
package com.brarofen.chatroom.ui.activity

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.brarofen.android.ui.activity.BaseAppActivity
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.NetworkUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.widget.EmptyStatusView
import com.brarofen.android.widget.refresh.NewClassicsFooter
import com.brarofen.android.widget.refresh.NewClassicsHeader
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.BaseBean1
import com.brarofen.chatroom.bean.ConfessionListData
import com.brarofen.chatroom.bean.socket.ConfessionMsgBean
import com.brarofen.chatroom.componentservice.ARouterUtil
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.utils.ChatRoomUtils
import com.brarofen.chatroom.utils.SvgnImageUtils
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Locale

/**
 * The screen layout, the item layout and the row styling all switch on whether PlatformUtil
 * reports "124"; all list state lives in the fields below.
 */
class ConfessionListActivity : BaseAppActivity() {

    /**
     * Room id sent with every list request; 0 when the intent has no "cid".
     */
    private var cid: Int = 0
    /**
     * One-based page to request: refresh sets it to 1, load more raises it before the request, and
     * a failed later page lowers it again so the next load more asks for the same page.
     */
    private var page: Int = 1
    /**
     * Confession handed in by the caller; its id is sent with each request, and it is put back at
     * the top of the list after every successful non-empty load.
     */
    private var clickConfessionMsgBean: ConfessionMsgBean? = null
    /**
     * Background URL from the intent; in initData its extension chooses between the SVGA view and
     * the Glide image view.
     */
    private var backImage: String = ""

    private lateinit var rv_list: RecyclerView
    private lateinit var srl_refresh: SmartRefreshLayout
    private lateinit var emptyStatusView: EmptyStatusView
    private var mAdapter: CommonAdapter<ConfessionMsgBean>? = null
    /**
     * Shared with mAdapter by reference, so it is changed in place (clear, add, remove) and then
     * followed by notifyDataSetChanged.
     */
    private var mDataList = ArrayList<ConfessionMsgBean>()
    private lateinit var rl_content: ViewGroup
    private lateinit var sv_back_all: SVGAImageView
    private lateinit var iv_back_all: ImageView
    private lateinit var ivRight: ImageView

    override fun setBarType(): Int {
        return TYPE_BAR_WHITE
    }

    override fun getContentViewId(): Int {
        // Platform "124" gets its own layout; both layouts must supply every id looked up in
        // initViews.
        return if ("124" == PlatformUtil.getPlatform()) {
            R.layout.activity_ly_confession_list
        } else {
            R.layout.activity_confession_list
        }
    }

    override fun initViews() {
        super.initViews()
        ivRight = findViewById(R.id.ivRight)
        rl_content = findViewById(R.id.rl_content)
        sv_back_all = findViewById(R.id.sv_back_all)
        iv_back_all = findViewById(R.id.iv_back_all)
        srl_refresh = findViewById(R.id.srl_refresh)
        (srl_refresh.refreshHeader as NewClassicsHeader).setTextWhiteColor()
        srl_refresh.setFooterHeight(48f)
        (srl_refresh.refreshFooter as NewClassicsFooter).setFinishDuration(0)
        rv_list = findViewById(R.id.rv_list)
        emptyStatusView = findViewById(R.id.emptyStatusView)
        // Building the adapter needs rv_list, so it runs after the lookups.
        initRecycleView()
    }


    override fun initExtra() {
        super.initExtra()
        // Missing extras fall back to 0, an empty string and null; the as? cast also gives null
        // when the extra has another type.
        cid = intent.getIntExtra("cid", 0)
        backImage = intent.getStringExtra("backImage") ?: ""
        clickConfessionMsgBean = intent.getSerializableExtra("confessionMsgBean") as? ConfessionMsgBean
    }

    private fun initRecycleView() {
        // The item layout follows the same platform switch as the screen layout.
        val layoutId =
            if ("124" == PlatformUtil.getPlatform()) {
                R.layout.room_ly_layout_item_confession
            } else {
                R.layout.layout_item_confession
            }
        // The adapter reads mDataList directly, and convert is called with the bean at each
        // position.
        mAdapter = object : CommonAdapter<ConfessionMsgBean>(
            this, layoutId, mDataList
        ) {
            // Binds one row; rows are recycled, so each branch below sets visibility, colors and
            // background for both cases, and no state carries over from an earlier item.
            override fun convert(holder: ViewHolder?, confessionMsgBean: ConfessionMsgBean?, position: Int) {
                if (confessionMsgBean == null || holder == null) return
                GlideTools.loadImageCenterCrop(
                    mContext,
                    confessionMsgBean.byAvatar,
                    holder.getView(R.id.iv_left) as ImageView,
                    1,
                    com.brarofen.android.R.color.base_transparent
                )
                GlideTools.loadImageCenterCrop(
                    mContext,
                    confessionMsgBean.toAvatar,
                    holder.getView(R.id.iv_right) as ImageView,
                    1,
                    com.brarofen.android.R.color.base_transparent
                )
                // The time range is joined with an em dash, e.g. "20:00" and "21:00" give
                // "20:00—21:00".
                holder.setText(R.id.tv_confession_time, confessionMsgBean.startTime + "\u2014" + confessionMsgBean.endTime)
                holder.setText(R.id.tv_left_name, confessionMsgBean.byName)
                holder.setText(R.id.tv_right_name, confessionMsgBean.toName)
                val ssb = SpannableStringBuilder(confessionMsgBean.content)
                if (confessionMsgBean.tag != null && !confessionMsgBean.tag.isEmpty()) {
                    // An exception from a span or color call ends the loop, so any later tags stay
                    // uncolored, but the text is still set below.
                    try {
                        confessionMsgBean.tag.forEach {
                            // Only the first occurrence of each tag is colored, and the span takes
                            // one extra character on each side. For example, tag "Bob" at index 4
                            // colors characters 3 to 8. The span is cut at the ends of the text,
                            // and a missing tag (indexOf gives -1) is skipped.
                            val rightIndex = confessionMsgBean.content.indexOf(it)
                            if (rightIndex < 0) return@forEach
                            ssb.setSpan(
                                ForegroundColorSpan(Color.parseColor("#1259F9")),
                                (rightIndex - 1).coerceAtLeast(0),
                                (rightIndex + it.length + 1).coerceAtMost(ssb.length),
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                (holder.getView(R.id.tv_confession_content) as TextView).text = ssb
                if ("124" == PlatformUtil.getPlatform()) {
                    // This background pair is chosen from the adapter position, not from the item,
                    // so a row's look follows its place in the list.
                    val confessionBgResLy = ChatRoomUtils.getConfessionBgResLy(position)
                    //处理背景
                    if (!TextUtils.isEmpty(confessionMsgBean.imageurl)) {
                        // When the item has its own image URL, it is drawn in bgConfessionItem and
                        // that view is shown; otherwise that view is hidden and the container gets
                        // the position-based background.
                        GlideTools.loadImageCenterCrop(
                            this@ConfessionListActivity,
                            confessionMsgBean.imageurl,
                            holder.getView(R.id.bgConfessionItem) as ImageView,
                            0,
                            R.drawable.room_ly_bg_confession1
                        )
                        holder.setVisible(R.id.bgConfessionItem, true)
                    } else {
                        holder.setBackgroundRes(R.id.cl_confession, confessionBgResLy.bgResId)
                        holder.setVisible(R.id.bgConfessionItem, false)
                    }
                    // The text backdrop is set in both cases, so it follows the position even over
                    // a server image.
                    holder.setBackgroundRes(R.id.vTextBg, confessionBgResLy.bgTextResBg)
                    // The pinned and global badges show only when their flag is 1.
                    holder.setVisible(R.id.iv_top, confessionMsgBean.top == 1)
                    holder.setVisible(R.id.iv_all, confessionMsgBean.confession_global == 1)
                    // Tagged items get fixed name, time and content colors, the same as in the
                    // other branch; untagged ones get the layout's colors back.
                    if (confessionMsgBean.tag != null && !confessionMsgBean.tag.isEmpty()) {
                        holder.setTextColor(R.id.tv_left_name, Color.parseColor("#F959FF"))
                        holder.setTextColor(R.id.tv_right_name, Color.parseColor("#F959FF"))
                        holder.setTextColor(R.id.tv_confession_time, Color.parseColor("#F959FF"))
                        holder.setTextColor(R.id.tv_confession_content, Color.parseColor("#6C4BFF"))
                    } else {
                        holder.setTextColor(R.id.tv_left_name, Color.parseColor("#333333"))
                        holder.setTextColor(R.id.tv_right_name, Color.parseColor("#333333"))
                        holder.setTextColor(R.id.tv_confession_time, Color.parseColor("#999999"))
                        holder.setTextColor(R.id.tv_confession_content, Color.parseColor("#333333"))
                    }
                } else {
                    if (!TextUtils.isEmpty(confessionMsgBean.imageurl)) {
                        GlideTools.loadImageCenterCrop(
                            this@ConfessionListActivity,
                            confessionMsgBean.imageurl,
                            holder.getView(R.id.bgConfessionItem) as ImageView,
                            0,
                            R.drawable.bg_room_confession1
                        )
                        holder.setVisible(R.id.bgConfessionItem, true)
                    } else {
                        //背景图
                        holder.setBackgroundRes(R.id.cl_confession, confessionMsgBean.getConfessionBgRes(1))
                        holder.setVisible(R.id.bgConfessionItem, false)
                    }
                    //字体颜色
                    if (confessionMsgBean.tag != null && !confessionMsgBean.tag.isEmpty()) {
                        holder.setTextColor(R.id.tv_left_name, Color.parseColor("#F959FF"))
                        holder.setTextColor(R.id.tv_right_name, Color.parseColor("#F959FF"))
                        holder.setTextColor(R.id.tv_confession_time, Color.parseColor("#F959FF"))
                        holder.setTextColor(R.id.tv_confession_content, Color.parseColor("#6C4BFF"))
                    } else {
                        // Untagged rows take their color string from the bean; Color.parseColor
                        // throws IllegalArgumentException for a string that is not a valid color,
                        // and this block is outside the try above.
                        holder.setTextColor(R.id.tv_left_name, Color.parseColor(confessionMsgBean.getConfessionTextColor(1)))
                        holder.setTextColor(R.id.tv_right_name, Color.parseColor(confessionMsgBean.getConfessionTextColor(1)))
                        holder.setTextColor(R.id.tv_confession_time, Color.parseColor(confessionMsgBean.getConfessionTextColor(1)))
                        holder.setTextColor(R.id.tv_confession_content, Color.parseColor(confessionMsgBean.getConfessionTextColor(1)))

                    }
                    //置顶 全服
                    holder.setVisible(R.id.iv_top, confessionMsgBean.top == 1)
                    holder.setVisible(R.id.iv_all, confessionMsgBean.confession_global == 1)
                }
            }
        }

        // Vertical linear list with default change animations, bound to the adapter built above.
        rv_list.layoutManager = LinearLayoutManager(this)
        rv_list.itemAnimator = DefaultItemAnimator()
        rv_list.adapter = mAdapter
    }

    override fun initListener() {
        super.initListener()
        // Tapping the outer container closes the screen.
        rl_content.setOnClickListener { finish() }
        // Retry goes through initData, so the background is loaded again along with the first
        // page.
        emptyStatusView.setRetryLoadListener {  initData() }
        srl_refresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // An offline refresh stops the spinner and shows the network error view without
                // touching page or the data.
                if (!NetworkUtil.isAvailable(this@ConfessionListActivity)) {
                    srl_refresh.finishRefresh()
                    srl_refresh.visibility = View.GONE
                    emptyStatusView.showNetErrorView()
                    return
                }
                // Refresh restarts at page 1, which makes loadConfessionData reset the background
                // index and, on success, clear mDataList.
                page = 1
                loadConfessionData()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // A refresh spinner that is still running is stopped before loading more.
                srl_refresh.finishRefresh()
                if (!NetworkUtil.isAvailable(this@ConfessionListActivity)) {
                    srl_refresh.finishLoadMore()
                    srl_refresh.visibility = View.GONE
                    emptyStatusView.showNetErrorView()
                    return
                }
                // Raised before the request; the failure paths in loadConfessionData undo this.
                page++
                loadConfessionData()
            }
        })
    }

    override fun initData() {
        super.initData()
        // Takes the extension of the part before any "?", in lower case: "a/bg.SVGA?v=2" gives
        // "svga" and "a/bg.png" gives "png"; with no dot, lastIndexOf gives -1 and the whole part
        // is kept.
        val suffix = backImage.split("?")[0]
            .substring(backImage.split("?")[0].lastIndexOf(".") + 1).lowercase(Locale.ROOT)

        var isSvga = suffix.equals("svga", true)
        // Only one background view is visible at a time: the SVGA player for .svga files, the
        // Glide image view for anything else.
        if (isSvga) {
            iv_back_all.visibility = View.GONE
            sv_back_all.visibility = View.VISIBLE
            SvgnImageUtils.getInstance()
                .loadSvgnNet(SVGAParser.shareParser(), sv_back_all, backImage)
        } else {
            iv_back_all.visibility = View.VISIBLE
            sv_back_all.visibility = View.GONE
            GlideTools.loadImageCenterCrop(
                this, backImage, iv_back_all,
                0,
                R.color.room_331f154d,
                R.color.room_331f154d,
                R.color.room_331f154d
            )
        }

        // The background is drawn even when offline; only the list load is skipped, and the error
        // view is shown.
        if (!NetworkUtil.isAvailable(this)) {
            srl_refresh.finishRefresh()
            srl_refresh.visibility = View.GONE
            emptyStatusView.showNetErrorView()
            return
        }
        loadConfessionData()
    }

    private fun loadConfessionData() {
        // The reset happens before the request is sent, on each first-page load.
        if (1 == page) {
            ChatRoomUtils.resetConfessionListIndex()
        }
        // The request runs on the IO scheduler and its result is handled on the main thread; it
        // carries the room id, the clicked confession's id (or 0 when there is none) and the page.
        CommonServiceFactory.getInstance()
            .createService(ChatRoomService::class.java)
            .getConfessionList("json", cid, clickConfessionMsgBean?.id ?: 0, page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<BaseBean1<ConfessionListData>>() {
                override fun onNext(result: BaseBean1<ConfessionListData>) {
                    super.onNext(result)
                    // The indicator that matches the kind of load is stopped first, whatever the
                    // outcome.
                    if (page == 1) {
                        srl_refresh.finishRefresh()
                    } else {
                        srl_refresh.finishLoadMore()
                    }
                    // isOk separates an accepted response from a rejected one; network failures
                    // arrive in onError instead.
                    if (result.isOk()) {
                        if (result.data != null && result.data.list != null && !result.data.list.isEmpty()) {
                            val list = result.data.list.toMutableList()
                            //如果在第一条数据
                            if (clickConfessionMsgBean != null && clickConfessionMsgBean!!.id == list[0].id) {
                                list.removeAt(0)
                            }

                            // Page 1 replaces the list; later pages append to it.
                            if (page == 1) {
                                mDataList.clear()
                            }
                            mDataList.addAll(list)
                            var listIndex = -1
                            // Finds the first row whose id matches the clicked confession anywhere
                            // in the merged list.
                            clickConfessionMsgBean?.let { item ->
                                run {
                                    for ((index, value) in mDataList.withIndex()) {
                                        if (value.id == item.id) {
                                            listIndex = index
                                            break
                                        }
                                    }
                                }
                            }

                            // That row is removed and the intent's copy is put at index 0, so the
                            // clicked confession stays first. Example: [A,X,B] with X clicked
                            // becomes [X,A,B], and [A,B] without X becomes [X,A,B].
                            clickConfessionMsgBean?.let { item ->
                                run {
                                    if (listIndex >= 0) {
                                        mDataList.removeAt(listIndex)
                                    }
                                    mDataList.add(0, item)
                                }
                            }
                            // One full notify covers the clearing, the appending and the
                            // re-pinning together.
                            mAdapter?.notifyDataSetChanged()
                            srl_refresh.visibility = View.VISIBLE
                        } else {
                            // An empty first page clears the old rows and shows the empty view; an
                            // empty later page only shows a toast.
                            if (page == 1) {
                                mDataList.clear()
                                mAdapter?.notifyDataSetChanged()
                                emptyStatusView.showEmptyDataView()
                            } else {
                                BaseToastUtils.getInstance().showToast("没有更多数据了")
                            }
                        }
                        // The icon button is shown only when the response has an icon; a click
                        // opens the response URL in the web activity when that URL is not empty.
                        if (result.data != null && !TextUtils.isEmpty(result.data.icon)) {
                            ivRight.visibility = View.VISIBLE
                            GlideTools.loadImageCenterCrop(
                                this@ConfessionListActivity, result.data.icon, ivRight, 0, com.brarofen.android.R.color.base_transparent
                            )
                            ivRight.setOnClickListener {
                                if (!TextUtils.isEmpty(result.data.url)) {
                                    ARouterUtil.startWebActivity(this@ConfessionListActivity, result.data.url)
                                }
                            }
                        }
                    } else {
                        // A rejected first page hides the list behind the error view; a rejected
                        // later page rolls page back and shows the server message, or a fixed
                        // fallback text when that message is empty.
                        if (page == 1) {
                            srl_refresh.visibility = View.GONE
                            emptyStatusView.showNetErrorView()
                        } else {
                            page--
                            BaseToastUtils.getInstance()
                                .showToast(if (TextUtils.isEmpty(result.error_msg)) "列表加载出错" else result.error_msg)
                        }
                    }
                }

                // Transport failures split the same way: the first page shows the error view,
                // while a later page stops the footer, rolls page back and shows a toast.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    if (page == 1) {
                        srl_refresh.finishRefresh()
                        srl_refresh.visibility = View.GONE
                        emptyStatusView.showNetErrorView()
                    } else {
                        srl_refresh.finishLoadMore()
                        page--
                        BaseToastUtils.getInstance().showToast("列表加载出错")
                    }
                }
            })
    }
}
