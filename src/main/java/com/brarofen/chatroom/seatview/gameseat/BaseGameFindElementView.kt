/*
 * Runs a find-the-element game panel: a zoomable picture the user taps, a horizontal strip of
 * target elements, left and right team scores, the user's own score and a countdown. setData
 * stores the role and game state, and initFindElementData fills the strip from
 * TypeId33Type102Data, but only once a role is set and only while the strip is empty. A tap is
 * turned into picture coordinates and sent to the server. A success plays an SVGA marker, flies
 * the element's icon into its strip slot, then highlights and pulses that slot. Pushed updates
 * arrive through updateFindElementData and updateMyScoreData, and an empty strip makes both the
 * push path and the tap path refetch the whole list.
 */
package com.brarofen.chatroom.seatview.gameseat

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.github.chrisbanes.photoview.PhotoView
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.BaseBean1
import com.brarofen.chatroom.bean.typebean.Element
import com.brarofen.chatroom.bean.typebean.GameInfo
import com.brarofen.chatroom.bean.typebean.TypeId33Type102Data
import com.brarofen.chatroom.bean.typebean.TypeId33Type98Data
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.utils.SvgnImageUtils
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory

/**
 * 抓元素
 * */

class BaseGameFindElementView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var viewGameDesp: View
    private lateinit var tvGameFindResult: TextView
    private lateinit var tvGameDuration: TextView

    /**
     * rlElementContent is the container that receives the temporary tap markers and flying icons;
     * flElementContent is the picture frame, sized in initView.
     */
    private lateinit var rlElementContent: RelativeLayout
    private lateinit var flElementContent: FrameLayout
    private lateinit var ivGameElementFind: PhotoView
    private lateinit var rvFindElement: RecyclerView


    private lateinit var tvLeftRecord: TextView
    private lateinit var tvLeftMyRecord: TextView
    private lateinit var tvRightRecord: TextView
    private lateinit var tvRightMyRecord: TextView


    /**
     * Sent as the room identifier with both the tap-commit request and the element-list request;
     * set by setData.
     */
    var cid = 0
    var baseId = 0
    /**
     * -99 means setData has not run yet; while it holds, initFindElementData only stores its
     * argument in mTypeId33Type102data, and setData replays it later.
     */
    var role = -99
    /**
     * Set by setData; the countdown is started only while this is above 0.
     */
    var gameStatus = 0


    /**
     * Prevents overlapping list refetches; cleared in both onNext and onError, so a failed request
     * does not block later ones.
     */
    private var isElementDataRequesting = false

    /**
     * Size in px of the picture frame, computed in initView from the screen width. Only the
     * tap-commit path reads these fields again, and only to recompute them when they are zero.
     */
    private var mGuestViewWidth = 0
    private var mGuestViewHeight = 0

    private var mAdapter: CommonAdapter<Element>? = null

    /**
     * The same list object is handed to the adapter; code below changes its items in place and
     * then calls notify methods so the strip rebinds.
     */
    private var mList = mutableListOf<Element>()


    /**
     * Pixel sizes: 30dp for the flying icon, 45dp for the SVGA tap marker, 10dp as a rightward
     * shift added to both overlays' left margins, and 37dp as the strip item size used to centre
     * the icon on its slot.
     */
    private val successElementViewWidth = DimensionUtil.dp2px(30f)
    private val tapResultViewWidth = DimensionUtil.dp2px(45f)
    private val defaultAddViewWidth = DimensionUtil.dp2px(10f)
    private val tapRecyItemWidth = DimensionUtil.dp2px(37f)

    /**
     * Coordinate space of the picture on the server. Tap fractions are multiplied by these values,
     * and positive sizes from the data replace them. Example: a tap at 0.5, 0.25 on 710×430 is
     * sent as 355, 107.
     */
    private var mPicWidth = 710
    private var mPicHeight = 430


    /**
     * Inflation runs during construction, so every lateinit view is bound before any public method
     * can be called.
     */
    init {
        setContentView()
    }

    private fun setContentView() {
        // Passing this as root attaches the inflated layout directly under this ConstraintLayout.
        LayoutInflater.from(context).inflate(getGameLayoutId(), this)
        initView()
        initListener()
    }

    fun getGameLayoutId(): Int {
        return R.layout.layout_room_game_find_element_view
    }

    fun initView() {
        viewGameDesp = findViewById(R.id.viewGameDesp)
        tvGameFindResult = findViewById(R.id.tvGameFindResult)
        tvGameDuration = findViewById(R.id.tvGameDuration)

        rlElementContent = findViewById(R.id.rlElementContent)
        flElementContent = findViewById(R.id.flElementContent)
        // Keeps a 355:215 aspect ratio. Example: a 1080 px screen at density 3 gives 1080 − 60 =
        // 1020 px wide and 1020 × 215 / 355 ≈ 617 px high.
        mGuestViewWidth = DimensionUtil.screenWidth() - DimensionUtil.dp2px(20f)
        mGuestViewHeight = (mGuestViewWidth * 215f / 355f).toInt()
        // Sets the frame height on its existing layout params before the first layout pass, so it
        // takes effect without a new params object.
        flElementContent.layoutParams.height = mGuestViewHeight
        ivGameElementFind = findViewById(R.id.ivGameElementFind)
        rvFindElement = findViewById(R.id.rvFindElement)

        tvLeftRecord = findViewById(R.id.tvLeftRecord)
        tvLeftMyRecord = findViewById(R.id.tvLeftMyRecord)
        tvRightRecord = findViewById(R.id.tvRightRecord)
        tvRightMyRecord = findViewById(R.id.tvRightMyRecord)


        initRecyclerView()
    }


    private fun initRecyclerView() {
        val context: Context = context
        mAdapter = object : CommonAdapter<Element>(
            context,
            R.layout.layout_room_game_find_element_item, mList
        ) {
            // Binds one strip slot: loads the element image, then chooses the found or unfound
            // background from role and find_team.
            override fun convert(holder: ViewHolder?, element: Element?, position: Int) {
                if (element != null && holder != null) {
                    val flGameElement = holder.getView<FrameLayout>(R.id.flGameElement)
                    // The tag holds the id of the element last bound to this recycled holder. When
                    // the holder receives a different element, its running pulse is cleared so the
                    // animation does not carry over to the new element.
                    if (flGameElement.tag != null) {
                        if (flGameElement.tag as Int != element.id) {
                            flGameElement.clearAnimation()
                        }
                    }
                    flGameElement.tag = element.id
                    GlideTools.loadImageCenterCrop(context, element.img_url, holder.getView(R.id.ivElement), 0, com.brarofen.android.R.color.base_transparent)
                    // Roles 1 and 2 treat find_team 0 or below as not found. Roles 0 and 3 treat
                    // only exactly 0 as not found, so the -1 set locally for them shows as found.
                    // Any other role always shows not found.
                    if (role == 1 || role == 2) {
                        if (element.find_team < 1) {
                            flGameElement.setBackgroundResource(R.drawable.room_bg_80ffffff_3dffffff_oval)
                        } else {
                            flGameElement.setBackgroundResource(R.drawable.room_bg_ff6691_3dffffff_oval)
                        }
                    } else if (role == 0 || role == 3) {
                        if (element.find_team == 0) {
                            flGameElement.setBackgroundResource(R.drawable.room_bg_80ffffff_3dffffff_oval)
                        } else {
                            flGameElement.setBackgroundResource(R.drawable.room_bg_ff6691_3dffffff_oval)
                        }
                    } else {
                        flGameElement.setBackgroundResource(R.drawable.room_bg_80ffffff_3dffffff_oval)
                    }
                }
            }

        }

        // The strip scrolls horizontally; item positions found here are later looked up through
        // findViewByPosition.
        rvFindElement.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        rvFindElement.itemAnimator = DefaultItemAnimator()
        rvFindElement.adapter = mAdapter
    }

    /**
     * Replaces PhotoView's double-tap listener so that both a confirmed single tap and a double
     * tap send the touch to onTapConfirmed.
     */
    private fun initListener() {
        //图片点击
        ivGameElementFind.setOnDoubleTapListener(object : GestureDetector.OnDoubleTapListener {
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                return onTapConfirmed(false, e)
            }

            override fun onDoubleTap(e: MotionEvent): Boolean {
                return onTapConfirmed(true, e)
            }

            override fun onDoubleTapEvent(e: MotionEvent): Boolean {
                return false
            }
        })
    }

    /**
     * displayRect is the drawable's current bounds in view coordinates after zoom and pan. The tap
     * is turned into a 0–1 fraction of that rect, so the result does not depend on zoom. Example:
     * with left 100, width 400 and a tap at x 300, relativeX is 0.5. Taps outside the picture send
     * nothing and return the incoming flag.
     */
    private fun onTapConfirmed(confirmed: Boolean, e: MotionEvent): Boolean {
        val rawDisplayRect = ivGameElementFind.displayRect
        if (rawDisplayRect != null) {
            val x = e.x
            val y = e.y
            if (rawDisplayRect.contains(x, y)) {
                val relativeX = (x - rawDisplayRect.left) / rawDisplayRect.width()
                val relativeY = (y - rawDisplayRect.top) / rawDisplayRect.height()
                // The fractions go to the server; the raw view coordinates only position the
                // on-screen marker and icon.
                commitElementTap(relativeX, relativeY, x.toInt(), y.toInt())
                return true
            }
        }
        return confirmed
    }


    /**
     * Sets viewGameDesp's width directly on its layout params to the pixel width passed in.
     */
    fun updateViewGameDespWidth(llStepsStatusWidth: Int) {
        viewGameDesp.layoutParams.width = llStepsStatusWidth
    }


    private var mTypeId33Type102data: TypeId33Type102Data? = null

    /**
     * Loads the picture and fills the strip only while mList is empty, so later calls do nothing
     * until the list is empty again. With a role set, null data is ignored.
     */
    fun initFindElementData(typeId33Type102data: TypeId33Type102Data?) {
        if (role == -99) {//没有初始化扔属性
            mTypeId33Type102data = typeId33Type102data
            return
        }
        if (mList.size == 0 && typeId33Type102data != null) {
            // Non-positive sizes keep the previous picture dimensions, which start at 710×430.
            if (typeId33Type102data.width > 0) {
                mPicWidth = typeId33Type102data.width
            }
            if (typeId33Type102data.height > 0) {
                mPicHeight = typeId33Type102data.height
            }
            GlideTools.loadImageCenterCrop(
                context,
                typeId33Type102data.pic,
                ivGameElementFind,
                0,
                com.brarofen.android.R.color.base_transparent
            )
            // An empty item_list leaves mList empty, so the next pushed update or successful tap
            // triggers getElementListData.
            if (typeId33Type102data.item_list.isNotEmpty()) {
                mList.addAll(typeId33Type102data.item_list)
                mAdapter?.notifyDataSetChanged()
            }
        }

    }

    /**
     * Latest personal scores for team 1 and team 2 from updateMyScoreData; each is the target
     * value for its label animation.
     */
    private var team1MyScore = 0
    private var team2MyScore = 0

    //更新Element状态
    fun updateFindElementData(updateElement: Element?) {
        // Applies a pushed element state to the strip. For roles 1 and 2, pushes whose find_team
        // is 0 or below are dropped without changing the UI.
        if (updateElement != null) {
            if ((role == 1 || role == 2) && updateElement.find_team <= 0) {//玩家收到弹幕，不改UI
                return
            }
            // The update is dropped and the full list is fetched instead, since that list carries
            // the current state.
            if (mList.isEmpty()) {
                getElementListData()
                return
            }
            // Linear search by id. When the loop breaks, index holds the match position; when
            // nothing matches, originElement stays null and nothing changes.
            var index = -1
            var originElement: Element? = null
            for (indexedValue in mList) {
                index += 1
                if (indexedValue.id == updateElement.id) {
                    originElement = indexedValue
                    break
                }
            }
            if (originElement != null) {
                // An element already marked found for this role is left alone, so its highlight
                // and pulse do not replay.
                if (originElement.find_team > 0 && (role == 1 || role == 2)) {
                    return
                }
                if (originElement.find_team != 0 && (role == 0 || role == 3)) {
                    return
                }

                if (index < 0) {
                    return
                }
                // findViewByPosition returns null for an item that is not laid out, for example
                // one scrolled off screen. In that case only the model changes and the item is
                // rebound.
                val findViewByPosition = rvFindElement.layoutManager?.findViewByPosition(index)
                if (findViewByPosition != null) {
                    // If the pushed find_team is 0, doElementAnimation replaces it with role, or
                    // with -1 for roles 0 and 3.
                    doElementAnimation(originElement, updateElement.find_team, findViewByPosition)
                } else {
                    originElement.find_team = updateElement.find_team
                    mAdapter?.notifyItemChanged(index)
                }

            }
        }
    }

    //更新我的战绩Score
    fun updateMyScoreData(typeId33Type98Data: TypeId33Type98Data?) {
        // my_team_id 1 drives the left personal label from team1_score and 2 drives the right one
        // from team2_score; any other id leaves both labels unchanged.
        if (null != typeId33Type98Data && typeId33Type98Data.my_team_id > 0) {
            if (typeId33Type98Data.my_team_id == 1) {
                team1MyScore = typeId33Type98Data.team1_score
                startBlueMyScoreEnergyTotalTextChangeAnim()
            } else if (typeId33Type98Data.my_team_id == 2) {
                team2MyScore = typeId33Type98Data.team2_score
                startRedMyScoreEnergyTotalTextChangeAnim()
            }
        }
    }

    private var blueTotalScore = 0
    private var redTotalScore = 0

    /**
     * Role is assigned before the deferred-data check, so replaying initFindElementData here is
     * not deferred a second time.
     */
    fun setData(cid: Int, baseId: Int, role: Int, status: Int, gameInfo: GameInfo?) {
        this.cid = cid
        this.baseId = baseId
        this.gameStatus = status
        this.role = role

        if (mTypeId33Type102data != null && mList.isEmpty()) {
            initFindElementData(mTypeId33Type102data)
        }

        gameInfo?.let {
            // During status 0, an empty waiting_title leaves the current text; roles 1 and 2 see
            // player_find_num, others see audience_find_num only when it is not negative.
            if (status == 0) {
                if (!TextUtils.isEmpty(gameInfo.waiting_title)) {
                    tvGameFindResult.text = gameInfo.waiting_title
                }
            } else {
                if (role == 1 || role == 2) {//队员
                    tvGameFindResult.text = "已找到${gameInfo.player_find_num}/${gameInfo.total_num}种元素"
                } else {//观众&游客
                    if (gameInfo.audience_find_num >= 0) {
                        tvGameFindResult.text = "已找到${gameInfo.audience_find_num}/${gameInfo.total_num}种元素"
                    }
                }
            }

            // INVISIBLE rather than GONE keeps the countdown's layout space while waiting.
            if (status == 0) {//非游戏状态
                if (tvGameDuration.visibility != View.INVISIBLE) {
                    tvGameDuration.visibility = View.INVISIBLE
                }
            } else {
                if (tvGameDuration.visibility != View.VISIBLE) {
                    tvGameDuration.visibility = View.VISIBLE
                }
            }

            // game4_score_left drives the left (blue) total and game4_score_right the right (red)
            // total.
            blueTotalScore = gameInfo.game4_score_left
            redTotalScore = gameInfo.game4_score_right
            startBlueTeamEnergyTotalTextChangeAnim()
            startRedTeamEnergyTotalTextChangeAnim()

            //倒计时未运行时才重新开始
            if (gameStatus > 0 && gameInfo.countdown > 0 && !countDownTimerRunning) {
                // A countdown value that arrives while a timer is running is ignored; only a
                // finished timer or a detach lets a new one start. Integer division truncates, so
                // 2500 ms left shows "2s".
                countDownTimer?.cancel()
                countDownTimer = object : CountDownTimer(gameInfo.countdown * 1000L, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        tvGameDuration.text = "${millisUntilFinished / 1000}s"
                    }

                    override fun onFinish() {
                        tvGameDuration.text = "0s"
                        countDownTimerRunning = false
                    }
                }.start()
                // Cleared by onFinish and by onDetachedFromWindow.
                countDownTimerRunning = true
            }
        }

    }

    private var countDownTimer: CountDownTimer? = null
    private var countDownTimerRunning = false

    //commit元素点击
    private fun commitElementTap(tapX: Float, tapY: Float, realX: Int, realY: Int) {
        if (mGuestViewWidth == 0 || mGuestViewHeight == 0) {
            mGuestViewWidth = DimensionUtil.screenWidth() - DimensionUtil.dp2px(20f)
            mGuestViewHeight = (mGuestViewWidth * 215f / 355f).toInt()
        }
        // Sends the tap scaled to picture pixels. Error 0 with an element starts the success
        // animation, error 10 shows the failure marker, and any other error shows the server
        // message or a default toast.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .commitElementPosition("json", cid, (tapX * mPicWidth).toInt(), (tapY * mPicHeight).toInt())
            .compose(RxUtil.io_main<BaseBean1<Element?>>())
            .subscribe(object : CommonObserver<BaseBean1<Element?>>() {
                override fun onNext(response: BaseBean1<Element?>) {
                    super.onNext(response)
                    if (response.error == 0) {
                        // A success code without an element is shown as a failed request, and
                        // nothing is animated.
                        if (response.data == null) {
                            BaseToastUtils.getInstance().showToast("请求失败,请重试")
                            return
                        }
                        // With no strip data there is no slot to animate into, so the list is
                        // refetched instead.
                        if (mList.isEmpty()) {
                            getElementListData()
                            return
                        }
                        //找到list中对应的
                        var index = -1
                        var originElement: Element? = null
                        for (indexedValue in mList) {
                            index += 1
                            if (indexedValue.id == response.data!!.id) {
                                originElement = indexedValue
                                break
                            }
                        }
                        if (originElement == null) {
                            return
                        }
                        // Same found rules as the adapter: an already-found element gets no
                        // animation for this tap.
                        if ((role == 1 || role == 2) && originElement.find_team > 0) {
                            return
                        }
                        if ((role == 0 || role == 3) && originElement.find_team != 0) {
                            return
                        }
                        if (index < 0) {
                            return
                        }
                        //定位view
                        rvFindElement.scrollToPosition(index)
                        // The copies are captured for the posted block. Posting runs the animation
                        // on a later main-thread message, after the scroll has been requested. If
                        // the slot is still not laid out, doSuccessTapViewAnim falls back to
                        // updating the model.
                        val finalIndex = index
                        val finalItem = originElement
                        rvFindElement.post {
                            startTapViewAnim(finalItem, finalIndex, "game_find_element_success.svga", realX, realY)
                        }
                    } else if (response.error == 10) {
                        // The failure marker is shown at the tap point with no element, so no
                        // flying icon or slot highlight follows.
                        startTapViewAnim(null, 0, "game_find_element_fail.svga", realX, realY)

                    } else {
                        if (TextUtils.isEmpty(response.error_msg)) {
                            BaseToastUtils.getInstance().showToast("提交失败,请重试")
                        } else {
                            BaseToastUtils.getInstance().showToast(response.error_msg)
                        }

                    }

                }

                // A network or parse failure only shows a toast; the strip is left unchanged.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("网络异常,请重试")
                }

            })
    }


    /**
     * Fetches the full element data. On success the data goes through initFindElementData, which
     * loads it only if mList is still empty and a role is set.
     */
    private fun getElementListData() {
        if (isElementDataRequesting) {
            return
        }
        isElementDataRequesting = true
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .getElementData("json", cid)
            .compose(RxUtil.io_main<BaseBean1<TypeId33Type102Data?>>())
            .subscribe(object : CommonObserver<BaseBean1<TypeId33Type102Data?>>() {
                override fun onNext(response: BaseBean1<TypeId33Type102Data?>) {
                    super.onNext(response)
                    isElementDataRequesting = false
                    if (response.error == 0 && response.data != null) {
                        initFindElementData(response.data)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    isElementDataRequesting = false
                }
            })
    }


    /**
     * Pulses a slot: 233 ms growing to 1.3× around the centre, held by fillAfter until the end
     * callback starts a 333 ms shrink back to 1×. Clearing first stops an earlier pulse from
     * overlapping.
     */
    private fun startScaleAnimation(animView: View) {
        animView.clearAnimation()
        //开始放大再落下
        val startAnim = ScaleAnimation(
            1f, 1.3f, 1f, 1.3f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        )
        startAnim.duration = 233
        startAnim.interpolator = LinearInterpolator()
        startAnim.isFillEnabled = true
        startAnim.fillAfter = true
        startAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}

            override fun onAnimationEnd(animation: Animation?) {
                val translateAnim = ScaleAnimation(
                    1.3f, 1f, 1.3f, 1f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
                )
                translateAnim.interpolator = LinearInterpolator()
                translateAnim.duration = 333
                animView.startAnimation(translateAnim)
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
        animView.startAnimation(startAnim)

    }

    //处理Tap view动画
    private fun startTapViewAnim(element: Element?, position: Int, svgaName: String, realX: Int, realY: Int) {
        // Each tap creates its own marker view. Its removal is posted rather than done inside the
        // finish callback.
        val svgaImageView = SVGAImageView(context)
        svgaImageView.callback = object : SVGACallback {
            override fun onFinished(svgaImageView: SVGAImageView) {
                rlElementContent.post {
                    rlElementContent.removeView(svgaImageView)
                }
            }

            override fun onPause() {
            }

            override fun onRepeat() {
            }

            override fun onStep(frame: Int, percentage: Double) {
            }

        }
        // The marker is added only after the asset loads; on a load error no marker is added and
        // the success chain does not run. The margins centre it on the tap, shifted right. Example
        // at density 3: realX 300 gives 300 − 67 + 30 = 263.
        SvgnImageUtils.getInstance().loadSvgnAssetsResOnce(svgaName, SVGAParser.shareParser(), svgaImageView, true, object : SvgnImageUtils.SvgaLoadBack {
            override fun onLoadFinish() {
                val params = RelativeLayout.LayoutParams(tapResultViewWidth, tapResultViewWidth)
                params.setMargins(realX - tapResultViewWidth / 2 + defaultAddViewWidth, realY - tapResultViewWidth / 2, 0, 0)
                rlElementContent.addView(svgaImageView, params)
                if (element != null) {
                    doSuccessTapViewAnim(element, position, realX, realY)
                }
            }

            override fun onLoadError() {
            }

        })
    }


    //添加成功导航图标
    private fun doSuccessTapViewAnim(element: Element, position: Int, realx: Int, realy: Int) {
        // If the slot is visible, a 30dp copy of the element image is placed at the tap point and
        // flown to it. Otherwise the model is marked found and the item is rebound without
        // animation.
        val findViewByPosition = rvFindElement.layoutManager?.findViewByPosition(position)
        if (findViewByPosition != null) {
            val flingElementView = ImageView(context)
            val params = RelativeLayout.LayoutParams(successElementViewWidth, successElementViewWidth)
            params.setMargins(realx - successElementViewWidth / 2 + defaultAddViewWidth, realy - successElementViewWidth / 2, 0, 0)
            GlideTools.loadImageCenterCrop(context, element.img_url, flingElementView, 0, com.brarofen.android.R.color.base_transparent)
            rlElementContent.addView(flingElementView, params)
            // The 100 ms delay gives the newly added icon time to be laid out, because its window
            // position is read at the start of the flight.
            flingElementView.postDelayed({
                doElementTranslateAnimation(element, 0, findViewByPosition, flingElementView)
            }, 100)
        } else {
            element.find_team = role
            if (role == 0 || role == 3) {//Todo 游客这么处理是否合理
                element.find_team = -1
            }
            mAdapter?.notifyItemChanged(position)
        }
    }

    /**
     * A findTeam of 0 means the local user found the element, so it becomes role, or -1 for roles
     * 0 and 3. find_team is set before the flight, so a rebind during it already shows the found
     * background.
     */
    private fun doElementTranslateAnimation(element: Element, findTeam: Int, findViewByPosition: View?, flingElementView: View?) {
        if (findViewByPosition != null && flingElementView != null) {
            var elementFindTeam = findTeam
            if (elementFindTeam == 0) {
                elementFindTeam = role
                if (role == 0 || role == 3) {//Todo 游客这么处理是否合理
                    elementFindTeam = -1
                }
            }
            element.find_team = elementFindTeam
            val location = IntArray(2)
            findViewByPosition.getLocationInWindow(location)
            // Centres the 30dp icon inside the 37dp slot. Example at density 3: 111 − 90 = 21, so
            // 10 px is added to each edge.
            val resultAdd = tapRecyItemWidth - successElementViewWidth
            val resultLeft = location[0] + resultAdd / 2
            val resultTop = location[1] + resultAdd / 2

            val location2 = IntArray(2)
            flingElementView.getLocationInWindow(location2)
            // The translation is the window-space gap between the icon and the slot target. It is
            // applied relative to the icon's current place and held there by fillAfter until
            // removal.
            val leftDistance = resultLeft - location2[0]
            val topDistance = resultTop - location2[1]
            val startAnim = TranslateAnimation(0f, leftDistance.toFloat(), 0f, topDistance.toFloat())
            startAnim.duration = 333
            startAnim.isFillEnabled = true
            startAnim.fillAfter = true
            startAnim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}

                override fun onAnimationEnd(animation: Animation?) {
                    rlElementContent.post {
                        rlElementContent.removeView(flingElementView)
                    }
                    // The original findTeam is passed on, so doElementAnimation resolves 0 to the
                    // same team value again.
                    doElementAnimation(element, findTeam, findViewByPosition)
                }

                override fun onAnimationRepeat(animation: Animation?) {}
            })
            flingElementView.startAnimation(startAnim)
        } else if (findViewByPosition != null) {
            doElementAnimation(element, findTeam, findViewByPosition)
        }
    }


    //给元素添加背景和动画
    private fun doElementAnimation(element: Element, findTeam: Int, flGameElement: View) {
        // Resolves the team value the same way as doElementTranslateAnimation, then always applies
        // the found background and pulse, whatever the role.
        var elementFindTeam = findTeam
        if (elementFindTeam == 0) {
            elementFindTeam = role
            if (role == 0 || role == 3) {//Todo 游客这么处理是否合理
                elementFindTeam = -1
            }
        }
        element.find_team = elementFindTeam
        flGameElement.setBackgroundResource(R.drawable.room_bg_ff6691_3dffffff_oval)
        startScaleAnimation(flGameElement)
    }

    /**
     * One in-flight flag per score label. While a label animates, newer targets wait; on
     * completion the start function runs again and animates toward the latest value.
     */
    private var isRunningAnim1 = false
    private var isRunningAnim2 = false

    private var isMyScoreRunningAnim1 = false
    private var isMyScoreRunningAnim2 = false


    /**
     * The label's tag holds the last target it animated to. Example: tag 10 and score 25 animate
     * 10→25; if the score becomes 40 meanwhile, a second run animates 25→40 after the first ends.
     */
    private fun startBlueTeamEnergyTotalTextChangeAnim() {
        if (getTagValue(tvLeftRecord) != blueTotalScore) {
            if (isRunningAnim1) {
                return
            }
            isRunningAnim1 = true
            val startValue = getTagValue(tvLeftRecord)
            val targetValue = blueTotalScore
            textChangeAnim(tvLeftRecord, startValue, "%s", targetValue) {
                isRunningAnim1 = false
                startBlueTeamEnergyTotalTextChangeAnim()
            }
        }
    }

    private fun startBlueMyScoreEnergyTotalTextChangeAnim() {
        if (getTagValue(tvLeftMyRecord) != team1MyScore) {
            if (isMyScoreRunningAnim1) {
                return
            }
            isMyScoreRunningAnim1 = true
            val startValue = getTagValue(tvLeftMyRecord)
            val targetValue = team1MyScore
            textChangeAnim(tvLeftMyRecord, startValue, "(+%s)", targetValue) {
                isMyScoreRunningAnim1 = false
                startBlueMyScoreEnergyTotalTextChangeAnim()
            }
        }
    }

    private fun startRedTeamEnergyTotalTextChangeAnim() {
        if (getTagValue(tvRightRecord) != redTotalScore) {
            if (isRunningAnim2) {
                return
            }
            isRunningAnim2 = true
            val startValue = getTagValue(tvRightRecord)
            val targetValue = redTotalScore
            textChangeAnim(tvRightRecord, startValue, "%s", targetValue) {
                isRunningAnim2 = false
                startRedTeamEnergyTotalTextChangeAnim()
            }
        }

    }

    private fun startRedMyScoreEnergyTotalTextChangeAnim() {
        if (getTagValue(tvRightMyRecord) != team2MyScore) {
            if (isMyScoreRunningAnim2) {
                return
            }
            isMyScoreRunningAnim2 = true
            val startValue = getTagValue(tvRightMyRecord)
            val targetValue = team2MyScore
            textChangeAnim(tvRightMyRecord, startValue, "(+%s)", targetValue) {
                isMyScoreRunningAnim2 = false
                startRedMyScoreEnergyTotalTextChangeAnim()
            }
        }

    }


    /**
     * A label with no tag counts as 0, so the first animation on each label counts up from 0.
     */
    private fun getTagValue(v: View): Int {
        val tag: Int? = v.tag as Int?
        return tag ?: 0
    }

    /**
     * Runs a 1500 ms count from startValue to endValue, rewriting the text through the format on
     * every frame, and calls onAnimEnd from the end callback.
     */
    private fun textChangeAnim(
        targetTextView: TextView,
        startValue: Int,
        targetStringFormat: String,
        endValue: Int,
        onAnimEnd: (endValue: Int) -> Unit
    ) {
        val animator = ValueAnimator.ofInt(startValue, endValue).apply {
            duration = 1500
            addUpdateListener {
                val animatedValue = it.animatedValue as Int
                // For example, the format "(+%s)" with 12 renders as "(+12)".
                targetTextView.text = String.format(targetStringFormat, animatedValue)
            }
        }
        // The tag is set to the target when the animation starts, not when it ends, so getTagValue
        // already reports the new target while the count is running.
        targetTextView.tag = endValue
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                onAnimEnd(endValue)
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        animator.start()
    }

    /**
     * Cancelling and resetting the flag lets a later setData start a fresh countdown after the
     * view is reattached.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        countDownTimer?.cancel()
        countDownTimerRunning = false
        countDownTimer = null
    }

}
