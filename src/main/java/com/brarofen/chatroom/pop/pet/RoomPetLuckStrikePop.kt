/*
 * Shows a centered popup listing the "lucky strike" records of one chatroom id, each as one line
 * of styled text. The init block configures the popup, binds the views, wires the dismiss clicks
 * and builds the adapter over mListData, and only then starts the request, so views and adapter
 * exist before any response arrives. A successful, non-empty response appends the records and
 * refreshes the adapter; any other response shows the empty-state view. A network error shows a
 * toast and closes the popup. Each row's text gets a level icon drawn over matching tags by
 * getBuilderText.
 */
package com.brarofen.chatroom.pop.pet

import android.graphics.drawable.ColorDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.LeadingMarginSpan
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.BaseListBean1
import com.brarofen.chatroom.bean.RoomPetLuckStrikeData
import com.brarofen.chatroom.multiltem.message.uitls.RoomMessageUtils
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.views.drawee.DraweeSpan
import com.brarofen.chatroom.views.drawee.DraweeTextView
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory

import java.util.regex.Pattern

import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

//幸运一击记录
class RoomPetLuckStrikePop(mFragment: Fragment,cid:Int): BasePopupWindow(mFragment) {

    /**
     * Handed to the adapter in initRecycleView and filled only by the request callback, so rows
     * appear after addAll plus notifyDataSetChanged.
     */
    private val mListData = arrayListOf<RoomPetLuckStrikeData>()

    private lateinit var ivTitle: ImageView
    private lateinit var flRootView: View
    private lateinit var ivCancel: View
    private lateinit var recyclerView: RecyclerView
    private lateinit var tvLuckNoData: View

    private var commonAdapter:CommonAdapter<RoomPetLuckStrikeData>?=null

    private var mCid: Int = 0

    /**
     * Order matters: initListener and initRecycleView read the lateinit views that initView
     * assigns, and the request is started last so its callback finds the adapter already built.
     */
    init {
        this.mCid=cid
        popupGravity= Gravity.CENTER
        setBackground(R.color.room_4d000000)
        setOutSideDismiss(true)
        isBackPressEnable=true
        initView()
        initListener()
        initRecycleView()
        getChatroomLotteryCriticalLog()
    }

    /**
     * Grows the content from 10% to full size around its center over 200 ms.
     */
    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER.scale(0.1f,1.0f).duration(200))
                .toShow()
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.room_pet_luck_strike_pop)
    }

    private fun initView(){
        ivCancel=findViewById(R.id.ivClose)
        flRootView=findViewById(R.id.flRootView)
        ivTitle=findViewById(R.id.ivTitle)
        tvLuckNoData=findViewById(R.id.tvLuckNoData)
        recyclerView=findViewById(R.id.recyclerView)
    }

    private fun initListener(){
        ivCancel.setOnClickListener {
            dismiss()
        }

        // Taps on the root view also dismiss, besides the close button and the outside dismissal
        // enabled in init.
        flRootView.setOnClickListener {
            dismiss()
        }
    }

    private fun initRecycleView() {
        commonAdapter = object: CommonAdapter<RoomPetLuckStrikeData>(context, R.layout.item_pet_luck_strike_view, mListData){
            override fun convert( viewHolder: ViewHolder, roomPetRankBean: RoomPetLuckStrikeData, position: Int) {
                val view= viewHolder.getView<DraweeTextView>(R.id.tvDrawableText)
                val builder=StringBuilder()
                // The "[等级] " prefix and nickname are added only when userinfo exists and both
                // vipicon and nickname are non-empty. Otherwise the line starts at "在" and has no
                // tag for the icon to replace.
                if (roomPetRankBean.userinfo!=null && !TextUtils.isEmpty(roomPetRankBean.userinfo.vipicon) && !TextUtils.isEmpty(roomPetRankBean.userinfo.nickname)){
                    builder.append("[等级] ").append(roomPetRankBean.userinfo.nickname)
                }
                builder.append("在").append(roomPetRankBean.chatroomTitle).append(roomPetRankBean.starStr).append(roomPetRankBean.desc).append("，获得了").append(roomPetRankBean.awardTitle)
                // vipicon may be null here, but then no prefix was added, so getBuilderText finds
                // no level tag to draw it on.
                view.text = getBuilderText(builder.toString(), roomPetRankBean.userinfo?.vipicon)
            }
        }

        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = commonAdapter
    }

    /**
     * 获取幸运一击记录
     */
    private fun getChatroomLotteryCriticalLog() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .getChatroomLotteryCriticalLog(mCid)
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseListBean1<RoomPetLuckStrikeData>>() {
                override fun onNext(response: BaseListBean1<RoomPetLuckStrikeData>) {
                    super.onNext(response)
                    // Skips all view updates once the popup's context is gone or its activity is
                    // finishing.
                    if (context == null) return
                    if ((context != null && context.isFinishing)) return
                    // Needs error 0 and at least one record. A nonzero error or an empty or null
                    // list both end in the empty-state view.
                    if (response.error == 0 && response.data != null && response.data.size > 0) {
                        recyclerView.visibility = View.VISIBLE
                        tvLuckNoData.visibility = View.GONE
                        mListData.addAll(response.data)
                        commonAdapter?.notifyDataSetChanged()
                    }else{
                        tvLuckNoData.visibility = View.VISIBLE
                        recyclerView.visibility = View.GONE
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    if (context == null) return
                    if ((context != null && context.isFinishing)) return
                    BaseToastUtils.getInstance().showToast("网络错误")
                    // A failed request closes the popup after the toast, so the user never sees an
                    // empty list for a network failure.
                    dismiss()
                }
            })
    }

    /**
     * 获取文字
     */
    fun getBuilderText(textContent:String, levelUrl:String?):SpannableString {
        val string=SpannableString.valueOf(textContent)
        // Finds every match of RoomMessageUtils.MESSAGE_REGULAR_MATCH in the text. Only matches
        // whose text contains "等级" are replaced below.
        val pattern = Pattern.compile(RoomMessageUtils.MESSAGE_REGULAR_MATCH)
        val matcher = pattern.matcher(textContent)
        //等级icon
        while (matcher.find()) {
            val emojicode = matcher.group()
            if (emojicode.contains("等级")){
                val drawable =DraweeSpan.Builder(levelUrl)
                        .setPlaceHolderImage(ColorDrawable(ResUtil.getColor(com.brarofen.android.R.color.base_transparent)))
                        .setLayout(DimensionUtil.dp2px(30F), DimensionUtil.dp2px(14F))
                        .setShowAnimaImmediately(true)
                        .build()
                // The span covers exactly the matched characters, so they render as a 30×14 dp
                // image loaded from levelUrl with a transparent placeholder.
                string.setSpan(drawable,matcher.start(),matcher.end(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        // LeadingMarginSpan.Standard(0, 33dp) leaves the first line flush and indents every
        // wrapped line by 33 dp, applied across the whole text.
        string.setSpan(LeadingMarginSpan.Standard(0,DimensionUtil.dp2px(33F)),0,textContent.length,Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        return string
    }
}
