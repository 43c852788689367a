/*
 * Shows a paged two-column grid of chat backgrounds for one private or team chat session and lets
 * the user preview one or apply it. instance() packs the background id, session id and session
 * type into the arguments, and initExtra reads them back. initData sizes the cells, builds the
 * adapter over mListData and asks for page 1. getData fetches pages of 10 through
 * BrarofenImService; the refresh and load-more callbacks set pageIndex before calling it, and the
 * step is undone when a later page comes back empty or fails. Tapping the dress-up button calls
 * shareChatBgFromCp, which broadcasts the new image over EventBus and returns to the chat screen.
 */
package com.brarofen.nim.ui.leyuanapp

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.ui.fragment.BaseAppFragment
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.widget.EmptyStatusView
import com.brarofen.android.widget.refresh.NewClassicsFooter
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.nim.R
import com.brarofen.nim.activity.ImBgPreviewActivity
import com.brarofen.nim.activity.P2PMessageActivity
import com.brarofen.nim.bean.ChatBgBean
import com.brarofen.nim.bean.NimMsgChatBgBean
import com.brarofen.nim.bean.NimMsgChatBgListBean
import com.brarofen.nim.service.BrarofenImService
import com.brarofen.nim.ui.team.TeamMessageActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

/**
 * Implements OnRefreshLoadMoreListener itself, so srlList's pull-to-refresh and load-more gestures
 * arrive in onRefresh and onLoadMore below.
 */
class NimLyMessageChatBgFragment : BaseAppFragment(), OnRefreshLoadMoreListener {

    private lateinit var srlList: SmartRefreshLayout
    private lateinit var recyclerView: RecyclerView
    private lateinit var es_nodata: EmptyStatusView

    /**
     * Passed unchanged as the first argument of every getBackgroundList call; instance() defaults
     * it to 1.
     */
    private var chatBgId = 0
    /**
     * getData clears and appends to this same list before notifying the adapter, which was built
     * over it in initRecyclerView.
     */
    private var mListData: MutableList<NimMsgChatBgBean> = ArrayList()
    private var mAdapter: CommonAdapter<NimMsgChatBgBean>? = null

    //私聊、群聊cid
    var sessionId = ""
    //私聊、群聊SessionTypeEnum
    private var sessionType = SessionTypeEnum.P2P

    /**
     * 1-based page number sent to getBackgroundList. It is advanced before a load-more request and
     * stepped back when that page is empty or fails, so the same page is asked for again on the
     * next load-more.
     */
    private var pageIndex = 1

    override fun getContentViewId(): Int {
        return R.layout.nim_ly_fragment_nim_messga_chat_bg
    }

    override fun initViews() {
        super.initViews()
        srlList = rootView.findViewById(R.id.srlList)
        recyclerView = rootView.findViewById(R.id.recyclerView)
        es_nodata = rootView.findViewById(R.id.empty_status_view)
    }

    override fun initExtra() {
        super.initExtra()
        arguments?.let {
            // Keys match those written by instance(). sessionType decides both the team flag sent
            // to setChatBackground and which chat activity opens after dressing up.
            chatBgId = it.getInt("chatBgId")
            sessionId = it.getString("sessionId", "")
            sessionType = it.getSerializable("sessionType") as SessionTypeEnum
        }
    }

    override fun initData() {
        super.initData()

        srlList.setHeaderHeight(48f)
        (srlList.refreshFooter as NewClassicsFooter).setSpinnerStyle(SpinnerStyle.Translate)
        srlList.setFooterHeight(48f)
        (srlList.refreshFooter as NewClassicsFooter).setFinishDuration(0)

        // Two columns share the screen width minus 55dp of margins, at a 160:235 aspect. For
        // example, a 1080px screen at density 3 gives (1080 - 165) / 2 = 457 wide and 457 * 235 /
        // 160 = 671 high, using integer division.
        itemWidth = (DimensionUtil.screenWidth() - DimensionUtil.dp2px(55f)) / 2
        itemHeight = itemWidth * 235 / 160

        // Must run after itemWidth and itemHeight are set, because convert reads them for every
        // cell.
        initRecyclerView()

        // Start from the first page so getData replaces the list rather than appending to it.
        pageIndex = 1
        getData()
    }

    override fun initListener() {
        super.initListener()
        // Reset the dress-up guard checked by shareChatBgFromCp.
        reqInter = false

        srlList.setOnRefreshLoadMoreListener(this)

        // Retry restarts at page 1, since only a first-page failure or empty first page shows this
        // view.
        es_nodata.setRetryLoadListener {
            pageIndex = 1
            getData()
        }
    }

    private fun initRecyclerView() {
        mAdapter = object : CommonAdapter<NimMsgChatBgBean>(
            fragmentActivity, R.layout.nim_ly_item_msg_chat_bg, mListData) {

            // Runs for each bound cell. The click listeners below capture this cell's dataBean and
            // position, so they are set again on every bind.
            override fun convert(holder: ViewHolder?, dataBean: NimMsgChatBgBean?, position: Int) {

                // Force every card to the size computed in initData so both columns match.
                val cardView = holder?.getView(R.id.cardView) as CardView?
                val params1 = cardView?.layoutParams
                params1?.width = itemWidth
                params1?.height = itemHeight
                cardView?.layoutParams = params1

                val rlRootView = holder?.getView(R.id.rlRootView) as RelativeLayout?
                val params2 = rlRootView?.layoutParams as GridLayoutManager.LayoutParams
                rlRootView?.layoutParams = params2

                // is_selected == 1 marks the background currently applied. That cell gets the
                // filled style; every other cell gets the outlined style.
                val tvDressUp = holder?.getView(R.id.tvDressUp) as TextView?
                if (dataBean != null && dataBean.is_selected == 1){
                    tvDressUp?.text = "已装扮"
                    tvDressUp?.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
                    tvDressUp?.background = ResUtil.getDrawable(R.drawable.nim_bg_ffffff_e49c39_round14)
                }else{
                    tvDressUp?.text = "装扮"
                    tvDressUp?.setTextColor(ResUtil.getColor(R.color.nim_color_e49c39))
                    tvDressUp?.background = ResUtil.getDrawable(R.drawable.nim_bg_ffffff_line1_e49c39_round14)
                }

                holder?.setText(R.id.tvBgName, dataBean?.background_name)

                // Hide the icon first, because a recycled cell may still show the icon of an
                // earlier item that had a vip_icon.
                holder?.setVisible(R.id.ivTouxian, false)
                if (dataBean?.vip_icon?.isNotEmpty() == true){
                    holder?.setVisible(R.id.ivTouxian, true)
                    GlideTools.loadImageCenterCrop(mContext, dataBean?.vip_icon, holder!!.getView(R.id.ivTouxian) as ImageView, 0, -1)
                }

                GlideTools.loadImageCenterCrop(mContext, dataBean?.background_image, holder!!.getView(R.id.ivChatBg) as ImageView, 0, -1)

                // Opens a preview of preview_image. A negative request code means Android delivers
                // no result back to the activity.
                holder.setOnClickListener(R.id.ivChatBg, object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        val activity = fragmentActivity
                        activity?.let {
                            val intent = Intent(activity, ImBgPreviewActivity::class.java)
                            intent.putExtra("BG_NAME_EXT", dataBean?.background_name)
                            intent.putExtra("BG_URL_EXT", dataBean?.preview_image)
                            activity.startActivityForResult(intent, -1, null)
                        }
                    }
                })

                // Tapping an already-applied background does nothing. Otherwise the id, or 0 when
                // the item is missing, is applied to sessionId.
                holder.setOnClickListener(R.id.tvDressUp, object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View?) {
                        if (dataBean != null && dataBean.is_selected == 1){
                            return
                        }

                        shareChatBgFromCp(dataBean?.id ?: 0, sessionId, position)
                    }
                })
            }
        }

        // Two spans fit the half-screen itemWidth and the two-column offsets of ItemDe.
        val layoutManager = GridLayoutManager(fragmentContext, 2)
        recyclerView.layoutManager = layoutManager
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.adapter = mAdapter
        recyclerView.addItemDecoration(ItemDe(2, 15, 20))
    }

    /**
     * Loads pageIndex with page size 10. Page 1 replaces mListData; any other page is appended.
     */
    private fun getData(){
        // Clear both status views so a retry or refresh does not leave a stale state showing while
        // loading.
        es_nodata.hideNetErrorView()
        es_nodata.hideEmptyDataView()
        CommonServiceFactory.getInstance().createService(BrarofenImService::class.java)
            .getBackgroundList(chatBgId, pageIndex, sessionId, 10)
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<NimMsgChatBgListBean>() {
                @SuppressLint("NotifyDataSetChanged")
                override fun onNext(t: NimMsgChatBgListBean) {
                    super.onNext(t)
                    // error 0 with data counts as success. Any other response only shows error_msg
                    // and leaves the list and pageIndex as they were.
                    if(t.error == 0 && t.data != null){
                        if (!t.data.isNullOrEmpty()){
                            if (pageIndex == 1){
                                mListData.clear()
                                mListData.addAll(t.data)
                            }else{
                                mListData.addAll(t.data)
                            }

                            mAdapter?.notifyDataSetChanged()
                        }else if (pageIndex == 1){
                            mListData.clear()
                            mAdapter?.notifyDataSetChanged()
                            es_nodata.showEmptyDataView()
                        }else{
                            pageIndex -= 1
                        }
                    }else{
                        BaseToastUtils.getInstance().showToast(t.error_msg)
                    }
                    // Both are finished because this one handler serves both refresh and load-more
                    // requests.
                    srlList.finishRefresh()
                    srlList.finishLoadMore()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    if (pageIndex == 1) {
                        // On a failed refresh the items already shown stay visible; the network
                        // error view appears only if nothing was ever loaded.
                        if (mListData.size <= 0) {
                            es_nodata.showNetErrorView()
                        }
                    }else{
                        // Undo the increment from onLoadMore so the failed page is requested again
                        // next time.
                        pageIndex -= 1
                    }
                    srlList.finishRefresh()
                    srlList.finishLoadMore()
                }
            })
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageIndex = 1
        getData()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // With nothing loaded there is no next page to request, so only the footer spinner is
        // stopped.
        if (mListData.size > 0) {
            pageIndex++
            getData()
        } else {
            srlList.finishLoadMore()
        }
    }

    /**
     * True while a setChatBackground call is in flight, so further taps are dropped until the
     * reply. Each exit path of both callbacks clears it.
     */
    private var reqInter = false
    fun shareChatBgFromCp(bgId: Int, cp_uid: String, position: Int) {
        if (reqInter)
            return
        reqInter = true

        // The third argument is 1 for a team session and 0 for any other type. The two trailing
        // zeros are sent as given.
        CommonServiceFactory.getInstance().createCommonService(BrarofenImService::class.java)
            .setChatBackground(bgId, cp_uid,
                if (sessionType == SessionTypeEnum.Team) 1 else 0,
                0, 0)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<ChatBgBean>() {
                override fun onNext(t: ChatBgBean) {
                    super.onNext(t)

                    // If the host activity is gone or finishing, only the guard is cleared; no
                    // event is posted and no navigation happens.
                    if (activity == null || activity!!.isFinishing) {
                        reqInter = false
                        return
                    }

                    if (t.error == 0){
                        // Broadcast only when background_image is non-empty: an EventBus event
                        // with tag 7000 whose messageStr is JSON holding sessionId and chatBgUrl.
                        if (t.data != null && !TextUtils.isEmpty(t.data.background_image)) {
                            val msgEvenTagBean = BaseEvenTagBean()
                            msgEvenTagBean.tag = 7000
                            val stringMap = HashMap<String, String>()
                            stringMap["sessionId"] = sessionId
                            stringMap["chatBgUrl"] = t.data.background_image
                            msgEvenTagBean.messageStr = GsonUtil.toJson(stringMap)
                            EventBus.getDefault().post(msgEvenTagBean)
                        }

                        // CLEAR_TOP with SINGLE_TOP brings back an existing chat activity in the
                        // task and closes the screens above it, instead of stacking a new one. Any
                        // session type other than P2P opens the team chat.
                        if (sessionType == SessionTypeEnum.P2P){
                            val intent = Intent(activity, P2PMessageActivity::class.java)
                            intent.putExtra("account", sessionId)
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            startActivity(intent)
                        }else{
                            //跳转群聊页
                            val intent = Intent(activity, TeamMessageActivity::class.java)
                            intent.putExtra("account", sessionId)
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            startActivity(intent)
                        }
                    }else{
                        BaseToastUtils.getInstance().showToast(if (TextUtils.isEmpty(t.error_msg)) "聊天背景装扮失败" else t.error_msg)
                    }
                    reqInter = false
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("聊天背景装扮失败")
                    reqInter = false
                }
            })
    }

    /**
     * Adds pixel offsets to each grid cell. Every cell gets rowSpacing above it. Even adapter
     * positions get columnSpacing on the left and odd ones on the right, so the gap sits on the
     * outer edges and none on the shared middle edge.
     */
    class ItemDe(private val spanCount: Int, private val rowSpacing: Int, private val columnSpacing: Int) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)

            val childAdapterPosition = parent.getChildAdapterPosition(view)
            val i = childAdapterPosition % spanCount
            val gridLayoutManager = parent.layoutManager as GridLayoutManager
            val spanCount = gridLayoutManager.spanCount

            //处理上方
            outRect.top = rowSpacing

            // With ItemDe(2, 15, 20), position 0 gets top 15 and left 20, and position 1 gets top
            // 15 and right 20.
            if (childAdapterPosition % 2 == 1) {
                //处理右方
                outRect.right = columnSpacing
            } else {
                //处理左方
                outRect.left = columnSpacing
            }
        }
    }

    /**
     * Cell size in pixels, computed once in initData and applied to every card in convert. It
     * stays 0 until initData runs.
     */
    internal var itemWidth: Int = 0
    internal var itemHeight: Int = 0

    companion object {
        /**
         * Bundle keys must match those read in initExtra. chatBgId defaults to 1 when the caller
         * omits it.
         */
        fun instance(chatBgId: Int = 1, sessionId: String, sessionType: SessionTypeEnum): NimLyMessageChatBgFragment {
            val bundle = Bundle()
            bundle.putInt("chatBgId", chatBgId)
            bundle.putString("sessionId", sessionId)
            bundle.putSerializable("sessionType", sessionType)

            val fragment = NimLyMessageChatBgFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
