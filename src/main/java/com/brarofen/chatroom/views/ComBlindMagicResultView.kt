/*
 * Shows the result of opening blind boxes as an overlay: an optional opening video, then a grid of
 * the gifts won, plus buttons to close, open again with the same count, or enter a custom count. A
 * host calls setOnCallBackLisentener first, then startPlayOpenAnim with the gift list, count,
 * animation preference and style entries, and the buttons report back through that callback. Style
 * entries, looked up by their type string, set the background, button images, text colors and
 * checkbox icons. When a video plays, its start, failure and completion handlers move to the UI
 * thread and decide when the gift grid is built. Without a video the grid is built at once.
 */
package com.brarofen.chatroom.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.flyco.roundview.RoundFrameLayout
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.AnimView
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.tencent.qgame.animplayer.util.ScaleType
import com.brarofen.android.entity.DownloadResBean
import com.brarofen.android.entity.VapVideoFile
import com.brarofen.android.inter.VapInter
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.android.uitl.loadRectImg
import com.brarofen.android.uitl.VapVideoUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.giftutils.RoomGiftUtils
import com.brarofen.android.uitl.glide.GlideApp
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.BlindBoxResBean
import com.brarofen.chatroom.bean.OpenBoxBean
import com.brarofen.chatroom.views.itemdecoration.AmethystItemDecoration

import java.io.File

class ComBlindMagicResultView : FrameLayout {
    private lateinit var clOpenResultLeft: ViewGroup
    private lateinit var tvMoney: TextView
    private lateinit var  ivBgOpenResult: ImageView
    private lateinit var ivBgOpenLeft2: ImageView
    private lateinit var tvOpenLeft2: TextView
    private lateinit var clOpenResultRight: ViewGroup
    private lateinit var tvOpenRight2: TextView
    private lateinit var ivBgOpenRight2: ImageView
    private lateinit var frRecyclerView: FrameLayout
    private lateinit var ivDontShowAnim: ImageView
    private lateinit var llDontShowAnimStyle2: ViewGroup
    private lateinit var llAmethysInput2: ViewGroup
    private lateinit var flAnimRoot: FrameLayout
    private lateinit var etCustomInput2: EditText
    private lateinit var ivCustomInput: ImageView
    private lateinit var clOpenResultRight2: ViewGroup
    private lateinit var ivBgInputConfirm2:ImageView
    private lateinit var flBgCustomInput2:RoundFrameLayout
    private lateinit var tvAmethysOpen:TextView
    private lateinit var clViewRoot:ViewGroup
    private lateinit var tvSingleGiftDesc:TextView

    /**
     * Style entries from the latest startPlayOpenAnim call. When null, every getAnimRes lookup
     * returns null and the bundled drawables are used.
     */
    private var resDatas: List<BlindBoxResBean>? = emptyList()
    /**
     * True means the opening video plays before the results. It is read from MMKV at creation,
     * flipped by the checkbox and overwritten by each startPlayOpenAnim call.
     */
    private var showRecyleItemAnim = true
    /**
     * The adapter is handed this same list, so it is cleared and refilled in place rather than
     * replaced.
     */
    private val listGift: MutableList<OpenBoxBean.DataBean> = mutableListOf()
    /**
     * The count sent with "open again". It also fills the right button's label.
     */
    private var num = 1
    private lateinit var groupAmethysOpenResult:Group
    /**
     * Tracks whether the custom count row is showing instead of the normal result buttons.
     */
    private var isCustomInput = false
    /**
     * Declared lateinit, so setOnCallBackLisentener must run before any click handler or
     * startPlayOpenAnim uses it.
     */
    private lateinit var onCallBackLisentener: GiftResultByCallBack    //点击回调
    private var decor: AmethystItemDecoration?=null
    /**
     * Set in initGiftListView and read by initRVOne, so the former must run first.
     */
    private var spanCount = 1

    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * All constructors lead here. The context is force-unwrapped, so a null context throws before
     * inflation.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context!!, attrs, defStyleAttr
    ) {
        initView(context)
    }

    fun initView(context: Context?) {
        // Inflates into this view itself, so the plain findViewById calls below search the same
        // tree as the calls on bgInfoView.
        val bgInfoView = inflate(context, R.layout.room_layout_blind_box_result, this)
        clViewRoot = bgInfoView.findViewById(R.id.clViewRoot)
        flAnimRoot = bgInfoView.findViewById(R.id.flAnimRoot)
        frRecyclerView = bgInfoView.findViewById(R.id.frRecyclerView)
        ivBgOpenResult = bgInfoView.findViewById(R.id.ivBgOpenResult)
        clOpenResultLeft = bgInfoView.findViewById(R.id.clOpenResultLeft)
        ivBgOpenLeft2 = bgInfoView.findViewById(R.id.ivBgOpenLeft2)
        tvOpenLeft2 = bgInfoView.findViewById(R.id.tvOpenLeft2)
        clOpenResultRight = bgInfoView.findViewById(R.id.clOpenResultRight)
        tvOpenRight2 = bgInfoView.findViewById(R.id.tvOpenRight2)
        ivBgOpenRight2 = bgInfoView.findViewById(R.id.ivBgOpenRight2)
        llDontShowAnimStyle2 = bgInfoView.findViewById(R.id.llDontShowAnimStyle2)
        ivDontShowAnim = bgInfoView.findViewById(R.id.ivDontShowAnim2)
        tvMoney = bgInfoView.findViewById(R.id.tvMoney)
        llAmethysInput2 = bgInfoView.findViewById(R.id.llAmethysInput2)
        ivCustomInput = bgInfoView.findViewById(R.id.ivCustomInput2)
        clOpenResultRight2 = findViewById(R.id.clOpenResultRight2)
        flBgCustomInput2 = findViewById(R.id.flBgCustomInput2)
        etCustomInput2 = findViewById(R.id.etCustomInput2)
        ivBgInputConfirm2 = findViewById(R.id.ivBgInputConfirm2)
        tvAmethysOpen = findViewById(R.id.tvAmethysOpen2)
        groupAmethysOpenResult = findViewById(R.id.groupAmethysOpenResult)
        tvSingleGiftDesc = bgInfoView.findViewById(R.id.tvSingleGiftDesc)

        // Defaults to true when nothing has been stored yet.
        showRecyleItemAnim = MmkvDataUtils.getInstance().readBoolean("com_blind_magic_show_anim", true)

        // The icon is shown as selected when animation is off, so the "don't show" option appears
        // checked.
        llDontShowAnimStyle2.setOnClickListener {
            showRecyleItemAnim=!showRecyleItemAnim
            updateIvSelectState(ivDontShowAnim, !showRecyleItemAnim)
            // Stored immediately, so the next view created reads the new value.
            MmkvDataUtils.getInstance().writeBoolean("com_blind_magic_show_anim", showRecyleItemAnim)
            onCallBackLisentener.onChangeShowAnim(showRecyleItemAnim)
        }

        // Toggles between the normal result buttons and the custom count row. The flag flips after
        // the branch, so the branch sees the old state.
        llAmethysInput2.setOnClickListener {
            if(isCustomInput){
                groupAmethysOpenResult.visibility = VISIBLE
                clOpenResultRight2.visibility = GONE
                updateIvSelectState(ivCustomInput, false)
                // Leaving custom input closes the keyboard the edit field may have opened.
                val manager: InputMethodManager =
                    getContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                manager.hideSoftInputFromWindow(
                    etCustomInput2.windowToken,
                    0
                )

            } else {
                groupAmethysOpenResult.visibility = GONE
                clOpenResultRight2.visibility = VISIBLE
                updateIvSelectState(ivCustomInput, true)
            }
            isCustomInput=!isCustomInput
            onCallBackLisentener.onShowCustomInput(isCustomInput)
        }

        // Hides both the inner root and this view, then tells the host the result page is closed.
        clOpenResultLeft.setOnClickListener {
            //退出
            clViewRoot.visibility = GONE
            visibility=GONE
            onCallBackLisentener.onShowResultPage(false)
        }

        // A double-click guard keeps fast taps from requesting the same opening twice.
        clOpenResultRight.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                //再开一次
                onCallBackLisentener.onClickNum(num)
            }
        })

        // Reads the custom count and stores it as num for later "open again" taps. It also
        // relabels the right button.
        tvAmethysOpen.setOnClickListener {
            try {
                val trim: String = etCustomInput2.getText().toString().trim()
                // Empty text and counts of zero or below are rejected here.
                if (TextUtils.isEmpty(trim) || (trim.toIntOrNull() ?: 1) <= 0) {
                    BaseToastUtils.getInstance().showToast("请输入数量")
                    return@setOnClickListener
                }
                // Text that is not a number, including values beyond the Int range, passes the
                // check above, because toIntOrNull gives null and the elvis turns it into 1. toInt
                // then throws here, and the catch ends the handler without a callback.
                num = trim.toInt()
                onCallBackLisentener.onClickNum(num)
                tvOpenRight2.setText("再开启${num}次")

                val manager: InputMethodManager =
                    getContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                manager.hideSoftInputFromWindow(
                    etCustomInput2.getWindowToken(),
                    0
                )

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // An empty listener still makes this view clickable, so taps on the overlay's empty area
        // are consumed instead of reaching views underneath.
        setOnClickListener {
        }
    }

    /**
     * 播放开启动效并展示结果
     */
    fun startPlayOpenAnim(list: List<OpenBoxBean.DataBean>,num:Int,isDontShow:Boolean,resDatas:List<BlindBoxResBean>?) {
        // The caller's flag overrides the stored preference for this showing, and it is inverted.
        showRecyleItemAnim=!isDontShow
        this.num=num
        tvOpenRight2.setText("再开启${num}次")
        this.resDatas=resDatas
        updateViewRes()
        updateIvSelectState(ivDontShowAnim, !showRecyleItemAnim)
        // isCustomInput is not reset here, so a custom row left open keeps its checked icon on the
        // next showing.
        updateIvSelectState(ivCustomInput, isCustomInput)

        // With more than three children, only the oldest one, at index 0, is removed on each call.
        if (flAnimRoot.getChildCount() > 3) flAnimRoot.removeViewAt(0)
        listGift.clear()
        listGift.addAll(list)
        // Clears the previous grid so old results do not show while the video plays.
        frRecyclerView.removeAllViews()
        visibility= View.VISIBLE
        onCallBackLisentener.onShowResultPage(true)
        val animRes = getAnimRes("box_open_img")
        // The video is used only when animation is wanted and a "box_open_img" entry has a
        // non-empty URL. Otherwise the results appear right away.
        if (showRecyleItemAnim && animRes != null && !TextUtils.isEmpty(animRes.img_url)) {
            val downloadResBean = DownloadResBean(animRes.img_url, animRes.md5, true, 3, 0)
            // A cached copy is played from the folder and file name derived from its URL.
            // Otherwise VapVideoUtil plays it from the URL into flAnimRoot.
            if (RoomGiftUtils.ifExistsByUrl(downloadResBean)) {
                val clickGiftVAp = initCreateAnim()
                val path= RoomGiftUtils.getFileFolder(downloadResBean.resType)+
                        RoomGiftUtils.getVideoNameByUrl(downloadResBean.url)
                val file = File(path)
                clickGiftVAp.startPlay(file)
            }else {
          // This cast requires the view to live in an AppCompatActivity.
          val weakReferenceContext=context as AppCompatActivity

         val vapVideoFile:VapVideoFile = VapVideoFile(animRes.img_url,animRes.md5)

                // These callbacks map to the same three handlers as the AnimView listener, so both
                // paths share one result flow.
                VapVideoUtil.playVapVideo(weakReferenceContext ,vapVideoFile,flAnimRoot ,object :VapInter{
                    override fun vapFail() {
                        doAnimPlayError()
                    }
                    override fun vapStart() {
                        doAnimPlayStart()
                    }
                    override fun vapSuccess() {
                        doAnimPlayComplete()
                    }
                },-1,true)
            }
        } else {
            clViewRoot.visibility= View.VISIBLE
            initGiftListView()
        }

    }

    /**
     * Writes both balances into one label, diamonds first and then the coins.
     */
    fun setMoneyData(diamondStr: String, dianStr: String) {
        tvMoney.text = "钻石：${diamondStr}  点点币：${dianStr} "
    }

    /**
     * Applies each style entry by its type and ignores unknown types. A repeated type is applied
     * again in list order, so the last one wins.
     */
    private fun updateViewRes() {
        //样式配置
        if (resDatas != null) {
            for ( itemRes in resDatas!!){
                when (itemRes.type) {
                    "box_bg_img"->{
                        val downloadResBean = DownloadResBean(itemRes.img_url, itemRes.md5, true, 3, 0)
                        // The background prefers the downloaded file, center-cropped, and falls
                        // back to loading the URL.
                        if (RoomGiftUtils.ifExistsByUrl(downloadResBean)) {
                            var path = RoomGiftUtils.getFileFolder(downloadResBean.resType) +
                                    RoomGiftUtils.getVideoNameByUrl(downloadResBean.url)
                            val glideRequest = GlideApp.with(context).load(File(path)).centerCrop()
                            glideRequest.into(ivBgOpenResult)
                        }else{
                            ivBgOpenResult.loadCropRectImg(itemRes.img_url,R.color.room_transparent)
                        }
                    }

                    "box_btn_open" -> {
                        // One image serves as the background of both the exit and open-again
                        // buttons.
                        ivBgOpenLeft2.loadCropRectImg(itemRes.img_url,R.color.room_transparent)
                        ivBgOpenRight2.loadCropRectImg(itemRes.img_url,R.color.room_transparent)
                    }

                    "box_frame_input" -> {
                         // When the delegate is null, the stroke and fill colors are left
                         // unchanged.
                         val greyDelegate = flBgCustomInput2.getDelegate()
                        greyDelegate?.setStrokeColor(ColorUtils.parseColor(itemRes.color))
                    }

                    "box_color_input" -> {
                       val greyDelegate = flBgCustomInput2.getDelegate()
                        greyDelegate?.setBackgroundColor(ColorUtils.parseColor(itemRes.color))
                    }

                    "box_color_button" -> {
                        // The same color goes to all three button labels, with "#ffffff" passed as
                        // the second argument.
                        tvOpenLeft2.setTextColor(ColorUtils.parseColor(itemRes.color, "#ffffff"))
                        tvOpenRight2.setTextColor(ColorUtils.parseColor(itemRes.color, "#ffffff"))
                        tvAmethysOpen.setTextColor(ColorUtils.parseColor(itemRes.color, "#ffffff"))
                    }

                    "box_btn_confirm" -> {
                        ivBgInputConfirm2.loadCropRectImg(itemRes.img_url,R.color.room_transparent)
                    }
                }
            }
        }
    }

    /**
     * Uses the "box_circle_select" or "box_circle" entry. It falls back to the bundled drawables
     * when that entry or its URL is missing.
     */
    private fun updateIvSelectState(iv: ImageView, isSelect: Boolean) {
        val animRes = getAnimRes(if (isSelect) "box_circle_select" else "box_circle")
        if (isSelect) {
            if (animRes != null && !TextUtils.isEmpty(animRes.img_url)) {
                iv.loadRectImg(animRes.img_url)
            } else {
                iv.setImageResource(R.drawable.cb_lucky_magic_selected)
            }
        } else {
            if (animRes != null && !TextUtils.isEmpty(animRes.img_url)) {
                iv.loadRectImg(animRes.img_url)
            } else {
                iv.setImageResource(R.drawable.cb_custom_lucky_magic_input)
            }
        }
    }

    /**
     * Scans the whole list and keeps overwriting, so with two "box_circle" entries the later one
     * is returned. Returns null when resDatas is null or nothing matches.
     */
    private fun getAnimRes(type: String): BlindBoxResBean? {
        var bean: BlindBoxResBean? = null
        if (resDatas != null) {
            for (itemRes in resDatas!!){
                if (type == itemRes.type) {
                    bean = itemRes
                }
            }
        }
        return bean
    }

    /**
     * Builds a fresh RecyclerView each time and clears frRecyclerView first, so repeated calls
     * from the animation handlers replace the grid rather than stacking it.
     */
    private fun initGiftListView() {
        val recyclerView = RecyclerView(context)
        // More than three gifts get a fixed 184dp height and a 30dp top margin. Three or fewer use
        // -1, which is match parent.
        val height = if (3 < listGift.size)  DimensionUtil.dp2px(184f) else -1
        val layoutParams = LayoutParams(-1, height)
        recyclerView.setClipChildren(false)
        // More than nine gifts use three plain columns. Otherwise a count divisible by three also
        // uses three, and other counts use twelve spans so SpanSizeLookup can size short rows. For
        // example, 6 gives 3, 8 gives 12 and 0 gives 3.
        if (listGift.size > 9) {
            spanCount = 3
        } else {
            spanCount = if (listGift.size % 3 == 0) 3 else 12
        }
        if (3 < listGift.size) {
            layoutParams.setMargins(0, DimensionUtil.dp2px(30f), 0, 0)
        }
        frRecyclerView.removeAllViews()
        frRecyclerView.addView(recyclerView, layoutParams)
        initRVOne(recyclerView)
    }

    /**
     * Fills the grid. A single gift also shows a text line with its title and count, and gets a
     * larger cell.
     */
    private fun initRVOne(recyclerView: RecyclerView) {
        if (listGift.size == 1) {
            // The count comes from the first uids entry's num. It is 1 when uids is null or empty.
            var  sum = if (listGift[0].uids != null && listGift[0].uids.isNotEmpty()) (listGift[0].uids[0] as OpenBoxBean.DataBean.UidsBean).num else 1
            tvSingleGiftDesc.visibility=VISIBLE
            tvSingleGiftDesc.setText("恭喜您获得 " + listGift[0].title + " 礼物"+sum+"个")
        } else {
            tvSingleGiftDesc.visibility=GONE
        }
        val url = getAnimRes("box_bg_gift")
        // Stays empty when there is no "box_bg_gift" entry or its URL is null, and each cell's
        // background load then gets the empty string.
        var bgRes = ""
        if (url != null) {
            bgRes = url.img_url ?: ""
        }
        val layoutId = R.layout.item_blind_box_magic_gift
        val commonAdapter: CommonAdapter<OpenBoxBean.DataBean> =
            object : CommonAdapter<OpenBoxBean.DataBean>(context, layoutId, listGift) {

                override fun convert(holder: ViewHolder, t: OpenBoxBean.DataBean?, position: Int) {
                    val flRcyleItem = holder.getView(R.id.flRcyleItem) as FrameLayout
                    val ivBgBoxOpenItem = holder.getView(R.id.ivBgBoxOpenItem) as ImageView
                    val ivBoxOpenItem = holder.getView(R.id.ivBoxOpenItem) as ImageView
                    val tvGIftNum = holder.getView(R.id.tvGIftNum) as TextView
                    if (t != null) {
                        // A lone gift gets a 137dp cell, a 90dp icon, and its count label moved to
                        // 15dp left and 14dp bottom. Otherwise only the icon is resized, to 57dp.
                        if (listGift.size == 1) {
                            val frLayoutParam: ViewGroup.LayoutParams = flRcyleItem.getLayoutParams()
                            frLayoutParam.width = DimensionUtil.dp2px(137f)
                            frLayoutParam.height = DimensionUtil.dp2px(137f)
                            flRcyleItem.setLayoutParams(frLayoutParam)

                            val imgLayoutParam: ViewGroup.LayoutParams = ivBoxOpenItem.getLayoutParams()
                            imgLayoutParam.width = DimensionUtil.dp2px(90f)
                            imgLayoutParam.height = DimensionUtil.dp2px(90f)
                            ivBoxOpenItem.setLayoutParams(imgLayoutParam)

                            val tvGIftNumParams: FrameLayout.LayoutParams = tvGIftNum.getLayoutParams() as LayoutParams
                            tvGIftNumParams.leftMargin = DimensionUtil.dp2px(15f)
                            tvGIftNumParams.bottomMargin = DimensionUtil.dp2px(14f)
                            tvGIftNum.setLayoutParams(tvGIftNumParams)

                        } else {
                            val layoutParams2 = ivBoxOpenItem.layoutParams
                            layoutParams2.width = DimensionUtil.dp2px(57f)
                            layoutParams2.height = DimensionUtil.dp2px(57f)
                            ivBoxOpenItem.layoutParams = layoutParams2
                        }
                        // Shows the count as "x" plus the first uids num, for example "x3", or
                        // "x1" when uids is null or empty.
                        tvGIftNum.text =
                            "x" + if (t.uids != null && t.uids.isNotEmpty()) (t.uids[0] as OpenBoxBean.DataBean.UidsBean).num else 1
                        GlideTools.loadImageCenterCrop(this@ComBlindMagicResultView.context, t.pic, ivBoxOpenItem, 0, R.color.room_transparent)
                        GlideTools.loadImageCenterCrop(this@ComBlindMagicResultView.context, bgRes, ivBgBoxOpenItem, 0, R.color.room_transparent)
                    }
                }
            }
        // Uses vertical orientation (1) without reversal. The span lookup is attached only in the
        // twelve-span case.
        val gridLayoutManager = GridLayoutManager(context, spanCount, 1, false)
        if (spanCount == 12) {
            gridLayoutManager.spanSizeLookup = SpanSizeLookup(listGift.size)
        }
        recyclerView.layoutManager = gridLayoutManager
        recyclerView.itemAnimator = DefaultItemAnimator()
        // Spacing is 12dp both ways. The decoration is told whether twelve spans are used and how
        // many items there are.
        decor = AmethystItemDecoration(
            spanCount,
            DimensionUtil.dp2px(12f),
            DimensionUtil.dp2px(12f),
            false,
            spanCount == 12,
            listGift.size
        )

        decor?.let {  recyclerView.addItemDecoration(it)}
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.adapter = commonAdapter
    }

    //GridLayoutManager的条目占空位数设置
    class SpanSizeLookup(var size: Int) : GridLayoutManager.SpanSizeLookup() {
            /**
             * With twelve spans, a size of 4 puts three cells in a row, 6 puts two and 12 puts
             * one. Counts 8 and 5 end with a row of two, and 7 and 4 end with one full-width cell.
             * Counts 2 and 1 give halves and a full row, and other counts fall back to three per
             * row. For example, 5 gives positions 0 to 2 a size of 4 each, then positions 3 and 4
             * a size of 6.
             */
            override fun getSpanSize(position: Int): Int {
                when (size) {
                    8 -> {
                        return if (position < 6) {
                            4
                        } else {
                            6
                        }
                    }
                    7 -> {
                        return if (position < 6) {
                            4
                        } else {
                            12
                        }
                    }
                    5 -> {
                        return if (position < 3) {
                            4
                        } else {
                            6
                        }
                    }
                    4 -> {
                        return if (position < 3) {
                            4
                        } else {
                            12
                        }
                    }
                    2 -> return 6
                    1 -> return 12
                    else -> return 4
                }
            }
    }

    /**
     * Drops only the grid. The animation container and the stored gift list are left as they are.
     */
    fun release(){
        frRecyclerView.removeAllViews()
    }

    /**
     * Builds a single-play, unmuted AnimView centered in flAnimRoot and routes its events to the
     * shared handlers.
     */
    private fun initCreateAnim():AnimView {
       val animView = AnimView(context)
        animView.enableVersion1(true)
        animView.setScaleType(ScaleType.FIT_CENTER)
        animView.setAnimListener( object : IAnimListener {
            override fun onFailed(errorType: Int, errorMsg: String?) {
                doAnimPlayError()
            }

            override fun onVideoComplete() {
                doAnimPlayComplete()
            }

            override fun onAnimationEnd(animV: View) {
            }

            override fun onVideoStart() {
                doAnimPlayStart()
            }
            override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {
            }

            override fun onVideoDestroy() {
            }

        })
        animView.setLoop(1)
        animView.setMute(false)
        // The height keeps a 710 by 902 ratio against a 453dp width, while the view's width
        // matches the parent. If 453dp were 1359px, the height would be 1359 × 902 / 710 ≈ 1726.5,
        // truncated to 1726.
        var width = DimensionUtil.dp2px(453f)
        var height = width * 902f / 710f
        flAnimRoot.addView(
            animView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            height.toInt()
        )

        var liveAnimLayoutParams = animView.layoutParams as LayoutParams
        liveAnimLayoutParams.gravity = Gravity.CENTER

        animView.layoutParams = liveAnimLayoutParams
        return animView
    }

    /**
     * On failure the results are shown at once unless the activity is finishing. runOnUiThread
     * keeps the view changes on the main thread whichever thread the player calls from.
     */
    private fun doAnimPlayError(){
        if (!(context as FragmentActivity).isFinishing) {
            try {
                (context as FragmentActivity).runOnUiThread {
                    //view走正常流程
                    clViewRoot.visibility= View.VISIBLE
                    initGiftListView()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Completion only removes the video views. The grid is built by the start or error handler,
     * not here.
     */
    private fun doAnimPlayComplete(){
        if (!(context as FragmentActivity).isFinishing) {
            try {
                (context as FragmentActivity).runOnUiThread {
                    flAnimRoot.removeAllViews()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Shows the results one second after the video starts, over the still playing video. The
     * finishing check is repeated because the activity may close during the delay.
     */
    private fun doAnimPlayStart(){
        if (!(context as FragmentActivity).isFinishing) {
            try {
                (context as FragmentActivity).runOnUiThread {
                    flAnimRoot.postDelayed(
                        {
                            if (!(context as FragmentActivity).isFinishing) {
                                (context as FragmentActivity).runOnUiThread {
                                    //view走正常流程
                                    clViewRoot.visibility= View.VISIBLE
                                    initGiftListView()
                                }
                            }
                        }, 1000)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    /**
     * Events for the host: the animation checkbox, an open request with a count, the custom input
     * toggle, and the result page being shown or closed.
     */
    interface GiftResultByCallBack{
        fun onChangeShowAnim(isShowAnim: Boolean)
        fun onClickNum(number: Int)
        fun onShowCustomInput(isShowCustomInput: Boolean)
        fun onShowResultPage(isShow: Boolean)
    }

    /**
     * Must be called before startPlayOpenAnim or any button tap.
     */
    fun setOnCallBackLisentener(giftResultByCallBack: GiftResultByCallBack) {
        this.onCallBackLisentener = giftResultByCallBack
    }
}
