/*
 * Shows a paged two-column grid of chat backgrounds for one NetEase IM session and lets the user
 * preview one or apply it. instance() packs the arguments, initExtra reads them back, and initData
 * sizes the cells and asks for page 1. getData fills mListData, which the adapter renders; refresh
 * goes back to page 1, and load-more moves pageIndex forward, undoing the step when a page is
 * empty or fails. The apply button calls shareChatBgFromCp, where reqInter allows one request at a
 * time; on success it posts the new background URL over EventBus and returns to the session's
 * message screen.
 */
package com.brarofen.nim.fragment

import android.content.Intent
import android.os.Bundle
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
 * 聊天背景模块
 */
class NimMessageChatBgFragment : BaseAppFragment(),OnRefreshLoadMoreListener {

    /**
     * Backing list shared with the adapter. getData replaces it on page 1 and appends to it on
     * later pages, so each change here is followed by a notify call.
     */
    private val       mListData = mutableListOf<NimMsgChatBgBean>()
    private var mAdapter: CommonAdapter<NimMsgChatBgBean>? = null

    private lateinit var srlList: SmartRefreshLayout

    private lateinit var recyclerView: RecyclerView
    private lateinit var es_nodata: EmptyStatusView

    /**
     * Background category sent as the first argument of getBackgroundList; it is 1 when instance()
     * is called without it.
     */
    private var chatBgId = 0

    /**
     * Cell size in pixels. initData computes it once and convert applies it to every card.
     */
    var itemWidth = 0
    var itemHeight = 0

    var sessionId = ""//云信会话账号
    private var sessionType: SessionTypeEnum = SessionTypeEnum.P2P//云信会话类型

    /**
     * Page asked for by the next getData call. It starts at 1 and is stepped back when a later
     * page fails or comes back empty.
     */
    private var pageIndex   = 1
    /**
     * Busy flag for shareChatBgFromCp, so only one setChatBackground request runs at a time. It is
     * set before the call and cleared in both onNext and onError.
     */
    private var reqInter = false

    companion object{

        fun instance(
            chatBgId: Int = 1,
            sessionId: String,
            sessionType: SessionTypeEnum
        ):NimMessageChatBgFragment{
            // Stores the arguments under the keys initExtra reads back; the enum goes in as
            // Serializable.
            val args = Bundle()
            args.run {
                putInt("chatBgId",chatBgId)
                putString("sessionId",sessionId)
                putSerializable("sessionType",sessionType)
            }
            val fragment = NimMessageChatBgFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getContentViewId(): Int = R.layout.nim_fragment_nim_messga_chat_bg

    override fun initViews() {
        super.initViews()
        srlList = rootView.findViewById(R.id.srlList)
        recyclerView = rootView.findViewById(R.id.recyclerView)
        es_nodata = rootView.findViewById(R.id.empty_status_view)
    }

    override fun initExtra() {
        super.initExtra()
        arguments?.run {
            this@NimMessageChatBgFragment.chatBgId = getInt("chatBgId")
            this@NimMessageChatBgFragment.sessionId = getString("sessionId", "")
            // The session type must be in the arguments, since the cast and non-null assertion
            // throw when it is absent.
            this@NimMessageChatBgFragment.sessionType = (getSerializable("sessionType") as SessionTypeEnum?)!!
        }
    }

    override fun initData() {
        super.initData()
        (srlList.refreshFooter as NewClassicsFooter).setSpinnerStyle(SpinnerStyle.Translate)
        srlList.setFooterHeight(48F)
        (srlList.refreshFooter as NewClassicsFooter).setFinishDuration(0)
        // The two columns share the screen width minus 40dp, and each cell's height keeps a
        // 168:299 width-to-height ratio. For example, a 1080px screen with dp2px(40F) = 120 gives
        // itemWidth 480 and itemHeight 480 * 299 / 168 = 854 after integer division.
        itemWidth = (DimensionUtil.screenWidth() - DimensionUtil.dp2px(40F)) / 2
        itemHeight = itemWidth * 299 / 168

        initRecyclerView()

        pageIndex = 1
        getData()
    }

    override fun initListener() {
        super.initListener()

        // Clears the busy flag each time listeners are set up, so a new view can start a change
        // request.
        reqInter = false

        srlList.setOnRefreshLoadMoreListener(this)
        // Retry from the empty or error view restarts from the first page.
        es_nodata.setRetryLoadListener {
            pageIndex = 1
            getData()
        }
    }

    private fun initRecyclerView(){
        mAdapter = object: CommonAdapter<NimMsgChatBgBean>(fragmentActivity, R.layout.nim_item_msg_chat_bg, mListData){

            override fun convert(holder: ViewHolder?, dataBean: NimMsgChatBgBean?, position: Int) {
                val cardView = holder?.getView<CardView>(R.id.cardView)
                // Every card is forced to the precomputed size instead of the size in the item
                // layout.
                val cardViewLayoutParams = cardView?.layoutParams
                cardViewLayoutParams?.width = itemWidth
                cardViewLayoutParams?.height = itemHeight
                cardView?.layoutParams = cardViewLayoutParams

                val rlRootView = holder?.getView<RelativeLayout>(R.id.rlRootView)
                // With two columns and the default span of one per item, odd positions land in the
                // right column and get a 10dp left margin. Even positions land in the left column
                // and get 15dp, so position 3 gets 10dp and position 4 gets 15dp.
                val rlRootViewLayoutParams = rlRootView?.layoutParams as GridLayoutManager.LayoutParams
                if(position % 2 != 0){
                    rlRootViewLayoutParams.leftMargin = DimensionUtil.dp2px(10F)
                }
                else{
                    rlRootViewLayoutParams.leftMargin = DimensionUtil.dp2px(15F)
                }
                rlRootView?.layoutParams = rlRootViewLayoutParams

                // An item with is_selected 1 shows the applied label at half opacity. Any other
                // value, including a null item, shows the apply label at full opacity.
                if (dataBean?.is_selected == 1) {
                    holder?.setText(R.id.tvDressUp, "已装扮")
                    holder?.getView<TextView>(R.id.tvDressUp)?.alpha = 0.5f
                } else {
                    holder?.setText(R.id.tvDressUp, "装扮")
                    holder?.getView<TextView>(R.id.tvDressUp)?.alpha = 1f
                }

                holder?.setText(R.id.tvBgName, dataBean?.background_name)

                //是否是vip
                holder?.setVisible(R.id.ivTouxian,false)
                // The badge is hidden first because holders are reused, then shown only when
                // vip_icon is non-empty.
                if (dataBean?.vip_icon.isNullOrEmpty().not()) {
                    holder?.setVisible(R.id.ivTouxian,true)
                    GlideTools.loadImageCenterCrop(mContext,dataBean?.vip_icon,holder!!.getView<View>(R.id.ivTouxian) as ImageView,0,-1)
                }
                GlideTools.loadImageCenterCrop(mContext,dataBean?.background_image,holder!!.getView<View>(R.id.ivChatBg) as ImageView,0,-1)

                // The preview gets the name and preview_image rather than background_image. A
                // negative request code means no result is delivered back.
                holder.setOnClickListener(R.id.ivChatBg,object: NoDoubleClickListener(){
                    override fun onNoDoubleClick(view: View?) {
                        fragmentActivity?.let{
                            val intent = Intent(it, ImBgPreviewActivity::class.java)
                            intent.putExtra("BG_NAME_EXT",dataBean?.background_name)
                            intent.putExtra("BG_URL_EXT",dataBean?.preview_image)
                            it.startActivityForResult(intent, -1, null)
                        }
                    }
                } )

                holder.setOnClickListener(R.id.tvDressUp,object: NoDoubleClickListener(){
                    override fun onNoDoubleClick(view: View?) {
                        // Tapping the button of the background already in use does nothing.
                        // Otherwise the item id, or 0 when it is missing, is sent with the current
                        // sessionId.
                        if(dataBean?.is_selected == 1) {
                            return
                        }

                        //选择
                        shareChatBgFromCp(dataBean?.id ?: 0, sessionId, position)
                    }
                } )
            }

        }
        recyclerView.layoutManager = GridLayoutManager(fragmentContext,2)
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.adapter = mAdapter
    }

    private fun getData(){
        // Both status views are hidden before each request, so only this request's outcome decides
        // which one, if any, appears.
        es_nodata.hideNetErrorView()
        es_nodata.hideEmptyDataView()

        CommonServiceFactory.getInstance().createService(BrarofenImService::class.java)
            .getBackgroundList(chatBgId,pageIndex,sessionId,10)
            .compose(RxUtil.io_main())
            .subscribe(object: CommonObserver<NimMsgChatBgListBean>(){
                override fun onNext(nimMsgChatBgListBean: NimMsgChatBgListBean) {
                    super.onNext(nimMsgChatBgListBean)
                    // With error 0 and non-null data, a non-empty page replaces the list on page 1
                    // or is appended on later pages. An empty first page clears the list and shows
                    // the empty view. An empty later page undoes the increment, so page 3 coming
                    // back empty leaves pageIndex at 2 and the next load-more asks for page 3
                    // again.
                    if(nimMsgChatBgListBean.error == 0 && nimMsgChatBgListBean.data != null){
                        if(nimMsgChatBgListBean.data.isNotEmpty()){
                            if (pageIndex == 1) {
                                mListData.clear()
                                mListData.addAll(nimMsgChatBgListBean.data)
                            } else {
                                mListData.addAll(nimMsgChatBgListBean.data)
                            }
                            mAdapter?.notifyDataSetChanged()
                        }
                        else if(pageIndex == 1){
                            mListData.clear()
                            mAdapter?.notifyDataSetChanged()
                            es_nodata.showEmptyDataView()
                        }
                        else{
                            pageIndex--
                        }
                    }
                    else{
                        // Any other response leaves the list as it is and only shows the server's
                        // error message.
                        BaseToastUtils.getInstance().showToast(nimMsgChatBgListBean.error_msg)
                    }
                    // Both finish calls run on every outcome, so whichever gesture started the
                    // request, the header or the footer stops spinning.
                    srlList.finishRefresh()
                    srlList.finishLoadMore()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    if(pageIndex == 1){
                        // A failed first page keeps any items already shown and falls back to the
                        // network error view only when the list is empty.
                        if(mListData.size <= 0){
                            es_nodata.showNetErrorView()
                        }
                    }
                    else{
                        // A failed later page steps pageIndex back so the next load-more asks for
                        // the same page again.
                        pageIndex--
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
        // Load-more only advances when something is already listed; with an empty list it just
        // ends the footer animation.
        if(mListData.size > 0){
            pageIndex++
            getData()
        }
        else{
            srlList.finishLoadMore()
        }
    }

    //更换聊天背景
    fun shareChatBgFromCp(bgId: Int,cp_uid: String,position: Int) {
        // Taps are ignored while an earlier change request is still running.
        if(reqInter){
            return
        }
        reqInter = true

        // The session type is sent as 1 for Team and 0 for any other type, and the last two
        // arguments are 0 on every call.
        CommonServiceFactory.getInstance().createCommonService(BrarofenImService::class.java)
            .setChatBackground(
                bgId,cp_uid, if (sessionType != SessionTypeEnum.Team) 0 else 1,0,0
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object: CommonObserver<ChatBgBean>(){
                override fun onNext(chatBgBean: ChatBgBean) {
                    super.onNext(chatBgBean)

                    // The result is applied only while the host activity exists and is not
                    // finishing. reqInter is cleared afterwards in either case.
                    activity?.let{
                        if(it.isFinishing.not()){
                            if (chatBgBean.error == 0) {
                                chatBgBean.data?.let{
                                    if (it.background_image.isNullOrEmpty()
                                            .not()
                                    ) {
                                        // Posts an event with tag 7000 whose messageStr is a JSON
                                        // object with sessionId and chatBgUrl keys. It is posted
                                        // only when the server returns a non-empty background
                                        // image.
                                        val event = BaseEvenTagBean()
                                        event.tag = 7000
                                        val resultMap = mutableMapOf<String, String?>()
                                        resultMap["sessionId"] = sessionId
                                        resultMap["chatBgUrl"] = it.background_image
                                        event.messageStr = GsonUtil.toJson(resultMap)
                                        EventBus.getDefault().post(event)
                                    }
                                }
                                // Then returns to this session's message screen:
                                // P2PMessageActivity for P2P and TeamMessageActivity for any other
                                // type. CLEAR_TOP with SINGLE_TOP removes the activities above an
                                // existing instance and hands it the new intent instead of
                                // creating another one.
                                if (sessionType == SessionTypeEnum.P2P) {
                                    val p2pIntent = Intent(
                                        it, P2PMessageActivity::class.java
                                    )
                                    p2pIntent.putExtra("account", sessionId)
                                    p2pIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                    startActivity(p2pIntent)
                                } else {
                                    val teamIntent = Intent(
                                        it, TeamMessageActivity::class.java
                                    )
                                    teamIntent.putExtra("account", sessionId)
                                    teamIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                    startActivity(teamIntent)
                                }
                            }
                            else{
                                // A non-zero error shows the server's message, or the default
                                // failure text when that message is empty.
                                var msg = "聊天背景装扮失败"
                                if(chatBgBean.error_msg.isNullOrEmpty().not()){
                                    msg = chatBgBean.error_msg
                                }
                                BaseToastUtils.getInstance().showToast(msg)
                            }
                        }
                    }
                    reqInter = false
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // A network or parsing failure clears the busy flag and shows the default
                    // failure text.
                    reqInter = false
                    BaseToastUtils.getInstance().showToast("聊天背景装扮失败")
                }
            })
    }

}
