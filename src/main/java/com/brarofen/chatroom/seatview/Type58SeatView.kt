/*
 * Renders a two-team PK seat layout: a host seat registered at position 2, plus guest seats split
 * between a left (red) and a right (blue) PkDynamicLayoutView, with per-team rank entries shown as
 * extra score bubbles inside the same layouts. initView inflates the layout and wires the
 * listeners, and initSeat then creates the guest seats from the room's seat count. After that,
 * setData binds mic users to seats through the base class's viewMap, keyed by position. Server
 * pushes arrive through the update overrides: scores drive PkVsStripView, which resizes the left
 * group; countdown pushes drive a CountDownTimer; rank pushes reconcile two uid-keyed maps per
 * side, one of rank beans and one of created views. Likes draw on a single remaining counter
 * shared by both teams and are sent to ChatRoomService without using the response.
 */
package com.brarofen.chatroom.seatview

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.animation.doOnEnd
import com.lxj.xpopup.XPopup
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.MikePersonsBean
import com.brarofen.chatroom.bean.SeatClickBean
import com.brarofen.chatroom.bean.WebRoomDetailsBean
import com.brarofen.chatroom.bean.typebean.PkBossRankBean
import com.brarofen.chatroom.bean.typebean.TypeId33Type161
import com.brarofen.chatroom.bean.typebean.TypeId33Type165
import com.brarofen.chatroom.bean.typebean.TypeId33Type166
import com.brarofen.chatroom.bean.typebean.TypeId33Type169
import com.brarofen.chatroom.bean.typebean.TypeId33Type172
import com.brarofen.chatroom.pop.BaseChatRoom58PkRankPop
import com.brarofen.chatroom.pop.BaseCommonH5Pop
import com.brarofen.chatroom.pop.BasePkCountDownChoicePop
import com.brarofen.chatroom.seatview.gameseat.PkVsStripView
import com.brarofen.chatroom.seatview.pk.PkDynamicLayoutView
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.utils.DataSetUtils
import com.brarofen.chatroom.utils.SvgnImageUtils
import com.brarofen.chatroom.utils.curUid
import com.brarofen.chatroom.views.DynamicStrokeTextView
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.DomainManager
import com.brarofen.commonservice.chartroom.bean.H5OtherOperateBean
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import kotlin.random.Random
import razerdp.basepopup.BasePopupWindow

/**
 *  58麦位View
 */
class Type58SeatView constructor(context: Context) : BaseSeatView(context) {
    val TAG = "Type58SeatView"
    /**
     * Kept as the declared context so the click handlers can check whether it is an
     * AppCompatActivity and whether that activity is finishing.
     */
    private val mContext: Context = context
    private lateinit var mLayoutInflate: LayoutInflater

    private lateinit var clLeftGroup: ConstraintLayout
    private lateinit var clRightGroup: ConstraintLayout
    private lateinit var rlHostOne: RelativeLayout
    private lateinit var leftDynamicLayoutView: PkDynamicLayoutView
    private lateinit var rightDynamicLayoutView: PkDynamicLayoutView
    private lateinit var ivSupportRed: ImageView
    private lateinit var ivSupportBlue: ImageView
    private lateinit var pkVsStripView: PkVsStripView
    private lateinit var ivHelp: ImageView // pk规则
    private lateinit var tvChoiceCountDown: TextView
    private lateinit var tvCountDownShow: TextView

    /**
     * Guest seat positions for each side, filled by initSeat; they are the viewMap keys that
     * getLeftTeamList and getRightTeamList read back.
     */
    private val leftPositionList: MutableList<Int> = mutableListOf()
    private val rightPositionList: MutableList<Int> = mutableListOf()

    //房主--
    private lateinit var ivLikeUpRed: ImageView
    private lateinit var svgaLikeUpRed: SVGAImageView
    private lateinit var ivRankRed: ImageView

    //客人--
    private lateinit var ivLikeUpBlue: ImageView
    private lateinit var svgaLikeUpBlue: SVGAImageView
    private lateinit var ivRankBlue: ImageView

    private lateinit var tvLikeUpRed: DynamicStrokeTextView // 点赞数量
    private lateinit var tvLikeUpBlue: DynamicStrokeTextView // 点赞数量

    //缓存大屏BossMap
    private val viewBossLeftMap = HashMap<Int, PkBossRankBean>()
    private val viewBossRightMap = HashMap<Int, PkBossRankBean>()

    //缓存大屏BossViewMap
    private val viewMapLeftBoss = HashMap<Int, RelativeLayout>()
    private val viewMapRightBoss = HashMap<Int, RelativeLayout>()

    /**
     * At most one timer runs, because startCountDownTimer cancels the previous one before
     * replacing it.
     */
    var countDownTimer: CountDownTimer? = null
    /**
     * Guest seat count, excluding the host seat; it is halved wherever a per-side number is
     * needed.
     */
    var seatTotal = 0
    /**
     * Remaining likes for this match, shared by both like buttons; update58PkUserInitDataView sets
     * it and each accepted tap decrements it locally.
     */
    private var likeUpNum = 0 // 剩余点赞数


    @SuppressLint("SetTextI18n")
    override fun initView() {
        // Views must be inflated before any lookup below. The left group starts at half the screen
        // width until the strip reports a split.
        mLayoutInflate = LayoutInflater.from(context)!!
        mLayoutInflate.inflate(R.layout.layout_type_58_seat, this)
        clLeftGroup = this.findViewById(R.id.clLeftGroup)
        clRightGroup = this.findViewById(R.id.clRightGroup)
        rlHostOne = this.findViewById(R.id.rlHostOne)
        leftDynamicLayoutView = this.findViewById(R.id.leftDynamicLayoutView)
        rightDynamicLayoutView = this.findViewById(R.id.rightDynamicLayoutView)
        ivSupportRed = this.findViewById(R.id.ivSupportRed) //支援
        ivSupportBlue = this.findViewById(R.id.ivSupportBlue)
        pkVsStripView = this.findViewById(R.id.pkVsStripView)
        ivHelp = this.findViewById(R.id.ivHelp) //pk规则
        tvChoiceCountDown = this.findViewById(R.id.tvChoiceCountDown) //发起pk
        tvCountDownShow = this.findViewById(R.id.tvCountDownShow) //时间
        //房主点赞数
        ivLikeUpRed = this.findViewById(R.id.ivLikeUpRed)
        svgaLikeUpRed = this.findViewById(R.id.svgaLikeUpRed)
        ivRankRed = this.findViewById(R.id.ivRankRed)
        //客人点赞数
        ivLikeUpBlue = this.findViewById(R.id.ivLikeUpBlue)
        svgaLikeUpBlue = this.findViewById(R.id.svgaLikeUpBlue)
        ivRankBlue = this.findViewById(R.id.ivRankBlue)
        tvLikeUpRed = this.findViewById(R.id.tvLikeUpRed)
        tvLikeUpBlue = this.findViewById(R.id.tvLikeUpBlue)

        // The strip's width is clamped so that each side keeps at least 138dp; e.g. on a 1080px
        // screen at density 3, the range is 414px to 666px.
        pkVsStripView.minWidth = DimensionUtil.dp2px(138f)
        pkVsStripView.maxWidth = DimensionUtil.screenWidth() - DimensionUtil.dp2px(138f)
        clLeftGroup.layoutParams = (clLeftGroup.layoutParams as ConstraintLayout.LayoutParams).apply {
            width = DimensionUtil.screenWidth() / 2
        }
        initListener()
        // The host seat takes position 2, so initSeat starts guest positions at 3 and setData
        // treats key 2 as the host.
        addItemSeat(rlHostOne, 2)
    }

    private fun initListener() { // 初始化事件监听
        //支援
        ivSupportRed.setOnClickListener(object : NoDoubleClickListener() {
            // Support buttons open the gift panel with the team number, 1 for red and 2 for blue;
            // the same numbers select the team in the rank pop-up and in like requests.
            override fun onNoDoubleClick(v: View) {
                if (seatClickListener != null) {
                    seatClickListener.onClickOpenGift(1)//支援
                }
            }
        })
        ivSupportBlue.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                if (mContext is AppCompatActivity) {
                    seatClickListener.onClickOpenGift(2)
                }

            }
        })
        //房主---点赞数，排行榜
        ivLikeUpRed.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // Actions run only while the activity is alive; a context that isn't an
                // AppCompatActivity makes the as? cast null, so the comparison with false skips
                // the action.
                if ((mContext as? AppCompatActivity)?.isFinishing == false) {
                    clickRedLikeUp()
                }
            }
        })
        tvLikeUpRed.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                if ((mContext as? AppCompatActivity)?.isFinishing == false) {
                    clickRedLikeUp()
                }
            }
        })
        ivRankRed.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                if ((mContext as? AppCompatActivity)?.isFinishing == false) {
                    // The last argument selects which team's ranking the pop-up shows: 1 here, 2
                    // for the blue button.
                    val pop = BaseChatRoom58PkRankPop(mContext, typeid, cid, 1)
                    XPopup.Builder(context).hasShadowBg(false).asCustom(pop).show()
                }
            }
        })
        //客人---点赞数，排行榜
        ivLikeUpBlue.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                if ((mContext as? AppCompatActivity)?.isFinishing == false) {
                    clickBlueLikeUp()
                }
            }
        })
        tvLikeUpBlue.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                if ((mContext as? AppCompatActivity)?.isFinishing == false) {
                    clickBlueLikeUp()
                }
            }
        })
        ivRankBlue.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                if ((mContext as? AppCompatActivity)?.isFinishing == false) {
                    val pop =
                        BaseChatRoom58PkRankPop(mContext, typeid, cid, 2)
                    XPopup.Builder(context).hasShadowBg(false).asCustom(pop).show()
                }
            }
        })
        ivHelp.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                if (mContext is AppCompatActivity) {
                    // The rules page URL is the domain registered under BASE_URL_Y plus a fixed
                    // path; an empty H5OtherOperateBean is passed with it.
                    val url =
                        DomainManager.fetchDomainUrl("BASE_URL_Y") + "pkRulesNew"
                    val bean = H5OtherOperateBean()
                    BaseCommonH5Pop(mContext, url, bean).showPopupWindow()
                }
            }
        })
        // Each time the strip reports a new left width, the left group is resized to match, so the
        // group's width follows the strip's split.
        pkVsStripView.setLeftWidthListener(object : PkVsStripView.OnLeftWidthListener {
            override fun onLeftWidth(leftWidth: Int) {
                //跟随Pk进度条修改左侧宽度
                clLeftGroup.layoutParams = (clLeftGroup.layoutParams as ConstraintLayout.LayoutParams).apply {
                    width = leftWidth
                }
            }
        })

        //选择-倒计时
        tvChoiceCountDown.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // The pop-up's selection is routed through PkCountDownClickListener, which
                // receives this seat view.
                val pop = BasePkCountDownChoicePop(
                    context,
                    PkCountDownClickListener(this@Type58SeatView)
                )
                pop.setPopupGravity(
                    BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR,
                    Gravity.BOTTOM
                )
                // The pop-up is placed 10dp left of the button's screen x and 5dp below its bottom
                // edge; e.g. a button at (600, 200) with height 90 at density 3 gives (570, 305).
                val windowLocation = intArrayOf(0, 0)
                tvChoiceCountDown.getLocationOnScreen(windowLocation)
                pop.showPopupWindow(
                    windowLocation[0] - DimensionUtil.dp2px(10f),
                    windowLocation[1] + tvChoiceCountDown.height + DimensionUtil.dp2px(5f)
                )
            }
        })
    }

    override fun initSeat(webRoomDetailsBean: WebRoomDetailsBean) {
        super.initSeat(webRoomDetailsBean)
        webRoomDetailsBean.data?.let {
            // seats includes the host seat, so seatTotal is the guest count; each dynamic layout
            // is sized for half of it, and nothing is created when seats is 1 or less.
            seatTotal = it.seats - 1
            //设置动态View 显示的宽高
            rightDynamicLayoutView.setGuestCount(seatTotal / 2)
            leftDynamicLayoutView.setGuestCount(seatTotal / 2)
            if (seatTotal > 0) {
                // Odd indices go left and even non-zero ones go right, each shifted by 2 past the
                // host slot; e.g. seats = 9 gives seatTotal 8, left positions 3,5,7,9 and right
                // positions 4,6,8,10.
                for (i in 0..seatTotal) {
                    if (i != 0 && i % 2 == 0) {
                        rightPositionList.add(i + 2)
                    } else if (i != 0) {
                        leftPositionList.add(i + 2)
                    }
                }
                leftPositionList.forEach {
                    addGuestItemView(true, it)
                }
                rightPositionList.forEach {
                    addGuestItemView(false, it, "right")
                }
            }
        }
    }

    private fun addGuestItemView(isLeft: Boolean, position: Int, positionTag: String = "left") {
        // Creates one guest seat in the chosen side's dynamic layout and registers it under its
        // seat position; guests always use the 35dp avatar.
        val seatView = BaseSeatItemView(context)
        seatView.clipChildren = false
        seatView.clipToPadding = false
        seatView.svgaAvatarSize = DimensionUtil.dp2px(35f)
        //隐藏主持位标识
        seatView.seatRoleType = 101
        seatView.seatRoleTextSize = DimensionUtil.dp2px(7f).toFloat()

        seatView.seatNameTextMarginTop = DimensionUtil.dp2px(-2f)
        seatView.seatNameTextSize = DimensionUtil.dp2px(10f).toFloat()

        // The view box is 1.5 by 1.9 avatar sizes; at density 3 the 105px avatar gives 157 by 199
        // px.
        val width = (seatView.svgaAvatarSize * 1.5f).toInt()
        val height = (seatView.svgaAvatarSize * 1.9f).toInt()
        val layoutParams=FrameLayout.LayoutParams(width, height)
        // Tags mark the side string, a non-big size and the circle flag on the view placed in the
        // dynamic layout.
        seatView.setTag(R.id.dynamic_left_right_tag, positionTag)
        seatView.setTag(R.id.dynamic_is_big, false)
        layoutParams.gravity = Gravity.TOP
        seatView.setTag(R.id.dynamic_view_circle_tag, true)
        // Each guest gets a random angle from 0 to 359 degrees, stored as a Float tag.
        val randomDegrees = Random.nextInt(360)
        seatView.setTag(R.id.dynamic_angle, randomDegrees.toFloat())
        //切换红蓝
        if (isLeft) {
            leftDynamicLayoutView.addView(seatView, layoutParams)
        } else {
            rightDynamicLayoutView.addView(seatView, layoutParams)
        }
        //绑定座位点击并缓存到viewMap
        addItemSeat(seatView, position)
    }


    @SuppressLint("SetTextI18n")
    private fun addBossItemView(
        isLeft: Boolean,
        pkBossRankBean: PkBossRankBean, positionTag: String = "left"
    ) {
        // Builds a score bubble for one rank entry. Every caller puts the bean into the side's
        // bean map first; this method then records the view in the side's view map, keyed by uid.
        val seatView = BaseSeatItemView(context)
        seatView.clipChildren = false
        seatView.clipToPadding = false
        // is_big == 1 selects the large 60dp avatar, the nickname and the larger score text; all
        // other entries use 35dp and an empty name.
        val isBigAvatar = pkBossRankBean.is_big == 1
        seatView.seatShowPkScore = true
        seatView.svgaAvatarSize = DimensionUtil.dp2px(if (isBigAvatar) 60f else 35f)
        seatView.seatNameTextMarginTop = DimensionUtil.dp2px(if (isBigAvatar) -7f else -2f)
        seatView.seatNameTextSize = DimensionUtil.dp2px(10f).toFloat()
        seatView.seatShowPkScoreTextSize = DimensionUtil.dp2px(if (isBigAvatar) 15f else 12f).toFloat()

        val layoutParams: FrameLayout.LayoutParams
        // Big bubbles, and small ones with scores up to 999999, get an avatar-based box: at
        // density 3, 252 by 342 px for big and 189 by 126 px for small. Small ones above 999999
        // get the same small box but also a content area widened to 1.8 avatar sizes so the longer
        // score fits.
        if (isBigAvatar || pkBossRankBean.score <= 999999) {
            val width: Int = (seatView.svgaAvatarSize * if (isBigAvatar) 1.4f else 1.8f).toInt()
            val height: Int =
                (if (isBigAvatar) seatView.svgaAvatarSize * 1.9f else seatView.svgaAvatarSize * 1.2f).toInt()
            layoutParams = FrameLayout.LayoutParams(width, height)
        } else {
            seatView.seatContentSize = (seatView.svgaAvatarSize * 1.8f).toInt()
            val width = (seatView.svgaAvatarSize * 1.8f).toInt()
            val height = (seatView.svgaAvatarSize * 1.2f).toInt()
            layoutParams = FrameLayout.LayoutParams(width, height)
        }
        seatView.setTag(R.id.dynamic_left_right_tag, positionTag)
        seatView.setTag(R.id.dynamic_is_big, isBigAvatar)
        // The uid is stored under dynamic_uid_tag; removals elsewhere pass this same uid to
        // removeDynamicViewByTag.
        seatView.setTag(R.id.dynamic_uid_tag, pkBossRankBean.user_info.uid)
        layoutParams.gravity = Gravity.TOP

        seatView.setTag(R.id.dynamic_view_circle_tag, true)
        //布局切换
        if (isLeft) {
            leftDynamicLayoutView.addView(seatView, layoutParams)
        } else {
            rightDynamicLayoutView.addView(seatView, layoutParams)
        }
        // A mic-user bean is built from the rank entry so the seat view's own setData can render
        // the avatar and headwear.
        val mMikePersonsBean = MikePersonsBean.DataBean()
        mMikePersonsBean.uid = pkBossRankBean.user_info.uid
        mMikePersonsBean.avatar = (pkBossRankBean.user_info.avatar)
        mMikePersonsBean.nickname = if (isBigAvatar) pkBossRankBean.user_info.nickname else ("")
        mMikePersonsBean.heads = (pkBossRankBean.wheat)

        // Binding and the score text are posted to the view's queue, so they run after the addView
        // above. The initial text is "+score", which playAnimScoreText parses while the text view
        // has no tag yet.
        seatView.post {
            seatView.setData(
                mMikePersonsBean, typeid, -1, SVGAParser.shareParser()
            )
            seatView.findViewById<TextView>(R.id.tv_pk_score).text =
                "+" + pkBossRankBean.score
        }

        seatView.setOnClickListener {
            try {
                // Clicks are ignored when there is no listener or when the bubble is the current
                // user's own; otherwise the user is opened with position -1 and all three flags
                // false.
                if (seatClickListener == null || pkBossRankBean.user_info.uid == currUid) {
                    return@setOnClickListener
                }
                val seatClickBean = SeatClickBean(
                    it,
                    -1,
                    pkBossRankBean.user_info.uid,
                    false,
                    false,
                    false
                )
                seatClickListener.seatClick(seatClickBean)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        //通过方向TAG 缓存到对应的Map中
        if (positionTag == "left") {
            viewMapLeftBoss[mMikePersonsBean.uid] = seatView
        } else {
            viewMapRightBoss[mMikePersonsBean.uid] = seatView
        }

    }

    private fun addItemSeat(relativeLayout: RelativeLayout, position: Int) {
        // Registers a seat view under its position in viewMap and attaches its click handler;
        // setData and both team-list getters find seats through that map.
        relativeLayout.setOnClickListener {
            try {
                if (seatClickListener == null) {
                    return@setOnClickListener
                }
                // The seat's tag holds the occupant's uid as text and is parsed to Int.
                val uid = if (relativeLayout.tag != null) relativeLayout.tag.toString()
                    .toInt() else -1 // uid:为-1 时候说明位置上无人
                if (ifInHost(currUid) && position != 2 && uid == -1) {
                    //在主持位时候点击空位提示不能上麦
                    BaseToastUtils.getInstance().showToast("您当前正在主持位，暂无法参与活动")
                    return@setOnClickListener
                }
                // The first two flags mark a host seat (position 2) or a guest seat; the third is
                // always false here.
                val seatClickBean = SeatClickBean(
                    it, -1, uid, position == 2,
                    position != 2, false
                )
                seatClickBean.position = position
                seatClickListener.seatClick(seatClickBean)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        viewMap[position] = relativeLayout
    }

    override fun setData(seatData: MikePersonsBean?) {
        super.setData(seatData)
        // Indexes the pushed users by seat position, then rebinds every registered seat; a
        // position with no user in the push is bound with a null bean.
        seatData?.data?.let { list ->
            val map = HashMap<Int, MikePersonsBean.DataBean>()
            map.clear()
            if (!DataSetUtils.isNullOrEmpty(list)) {
                for (bean in list) {
                    map[bean.position] = bean
                }
            }
            viewMap.forEach { (key, view) ->
                val dataBean = map[key]
                if (view is BaseSeatItemView) {
                    view.setData(dataBean, typeid, -1, SVGAParser.shareParser())
                    // The host seat at key 2 gets only the binding; guest seats also get role type
                    // 2 and a member label that shows only while the seat is occupied.
                    if (key == 2) return@forEach
                    view.seatRoleType = 2
                    view.setGuestSeatCapRole("成员")
                    view.setGuestSeatCapRoleShowHiden(dataBean != null)
                }
            }
            // The start-countdown button is shown only to the host, and only while no countdown
            // label is visible.
            tvChoiceCountDown.visibility =
                if (hostUid != currUid || tvCountDownShow.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
    }

    override fun update57Or58PkScoreView(typeId33Type161: TypeId33Type161?) {
        super.update57Or58PkScoreView(typeId33Type161)
        // Passes both team scores to the strip; its width listener then resizes the left group.
        typeId33Type161?.data?.let {
            pkVsStripView.updateScore(it.score1, it.score2)
        }
    }

    private fun startCountDownTimer(countdown: Int) {
        // A non-positive countdown starts nothing; update58PkCountdownView only calls this with
        // positive values.
        if (countdown <= 0) {
            return
        }
        // Cancelling first means two timers never write the label at once.
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer((countdown * 1000).toLong(), 1000) {
            // Rounding instead of truncating shows the nearest whole second; e.g. 29400 ms left
            // shows 29s and 29600 ms shows 30s.
            override fun onTick(millisUntilFinished: Long) {
                tvCountDownShow.text =
                    Math.round(millisUntilFinished.toDouble() / 1000)
                        .toString() + "s"
            }

            // On expiry the label hides and the host gets the start button back.
            override fun onFinish() {
                stopCountDownTimer()
                tvCountDownShow.visibility = View.GONE
                tvChoiceCountDown.visibility =
                    if (hostUid == currUid) View.VISIBLE else View.GONE
            }
        }
        countDownTimer!!.start()
    }

    private fun stopCountDownTimer() {
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
    }

    override fun update58PkCountdownView(typeId33Type165: TypeId33Type165) {
        // A positive countdown starts the timer and shows the full value right away, before the
        // first tick. Zero or less stops the timer and restores the host's button. A null data
        // payload leaves the display unchanged.
        var curT = 0
        if (typeId33Type165.data == null) {
            return
        }
        if (typeId33Type165.data?.countdown!! > 0) {
            curT = typeId33Type165.data!!.countdown
            startCountDownTimer(curT)
            tvCountDownShow.text = "" + curT + "s"
            tvCountDownShow.visibility = View.VISIBLE
            tvChoiceCountDown.visibility = View.GONE
        } else {
            stopCountDownTimer()
            tvCountDownShow.visibility = View.GONE
            tvChoiceCountDown.visibility =
                if (hostUid == currUid) View.VISIBLE else View.GONE
        }
    }


    override fun update58PkBossRankView(typeId33Type166: TypeId33Type166?) {
        // Handles one team's rank push: team_id 1 updates the left side and any other value
        // updates the right. An empty list removes that side's bubbles by uid and clears its bean
        // map.
        typeId33Type166?.data ?: return
        if (typeId33Type166.data!!.team_id == 1) {
            val rankList = typeId33Type166.data!!.rank_list
            if (typeId33Type166.data!!.rank_list.isEmpty()) {
                //直接全部移除--第一步 移除左侧的BOSS 然后清空map
                viewBossLeftMap.forEach { (o, _) ->
                    leftDynamicLayoutView.removeDynamicViewByTag(o)
                }
                viewBossLeftMap.clear()
                return
            }
            //展示前最多展示是17人
            val canShowTotal =
                (leftDynamicLayoutView.width / DimensionUtil.dp2px(55f)) * (leftDynamicLayoutView.height / DimensionUtil.dp2px(
                    55f
                ))
            // Capacity is the number of 55dp cells that fit in the measured layout, minus the
            // side's guest seats, capped at 16 minus those seats. E.g. a 330 by 495 px layout at
            // density 3 holds 2*3 = 6 cells, leaving 2 with 4 guests per side; before layout the
            // size is 0 and the value goes negative.
            var canShowNum = canShowTotal - (seatTotal / 2)
            if (canShowNum > 16 - (seatTotal / 2)) {//默认是最多18-2 可以就是16个人--需要适配左右各有多少个麦位
                canShowNum = 16 - (seatTotal / 2)
            }
            //移除管理
            val newList = mutableListOf<PkBossRankBean>()
            var newListHaveCurrent = false
            var rankListHaveCurrent = false
            var currentRankBean: PkBossRankBean? = null
            // Over capacity, only the top entries are kept, plus the current user's entry appended
            // if it ranked lower; e.g. capacity 2 with the user ranked 5th gives 3 entries. With a
            // negative capacity, or a list that fits, the whole list is used.
            if (rankList.size > (canShowNum) && canShowNum >= 0) {
                newList.addAll(rankList.subList(0, canShowNum))
                newList.forEach {
                    if (it.user_info.uid == curUid) {
                        newListHaveCurrent = true
                    }
                }
                rankList.forEach {
                    if (it.user_info.uid == curUid) {
                        currentRankBean = it
                        rankListHaveCurrent = true
                    }
                }
                if (rankListHaveCurrent && !newListHaveCurrent && currentRankBean != null) {
                    newList.add(currentRankBean!!)
                }
            } else {
                newList.addAll(rankList)
            }
            //BOSS添加 到座位中
            updateBossRankTeam(true, newList, viewBossLeftMap, leftDynamicLayoutView)
            // The right side is then trimmed against its own capacity: entries ranked past it are
            // dropped unless they belong to the current user or are the big boss. E.g. a capacity
            // of 2 removes ranks 3 and up; nothing is trimmed at a capacity of 1 or less.
            val canShowNumRight =
                (rightDynamicLayoutView.width / DimensionUtil.dp2px(55f)) * (rightDynamicLayoutView.height / DimensionUtil.dp2px(
                    55f
                )) - (seatTotal / 2)


            if (!viewBossRightMap.isEmpty() && canShowNumRight > 1) {
                //移除对面超出可展示数量的BOSS
                val needRemoveMap = viewBossRightMap.filter { p ->
                    p.value.rank > (canShowNumRight) && p.value.user_info.uid != curUid && p.value.is_big != 1
                }
                needRemoveMap.forEach { me ->
                    rightDynamicLayoutView.removeDynamicViewByTag(me.key)
                }
                // Removing from keys updates the bean map in place, after the views are gone.
                viewBossRightMap.keys.removeAll(needRemoveMap.keys)
            }
        } else {
            // Mirrors the left branch for the right team, except that this capacity has no upper
            // cap of 16.
            val rankList = typeId33Type166.data!!.rank_list
            if (typeId33Type166.data!!.rank_list.isEmpty()) {
                //直接全部移除--第一步 移除右侧的BOSS 然后清空map
                viewBossRightMap.forEach { (o, _) ->
                    rightDynamicLayoutView.removeDynamicViewByTag(o)
                }
                viewBossRightMap.clear()
                return
            }
            //展示前最多展示是17人
            val canShowTotal =
                (rightDynamicLayoutView.width / DimensionUtil.dp2px(55f)) * (rightDynamicLayoutView.height / DimensionUtil.dp2px(
                    55f
                ))
            val canShowNum = canShowTotal - (seatTotal / 2)
            //移除管理
            val newList = mutableListOf<PkBossRankBean>()
            var newListHaveCurrent = false
            var rankListHaveCurrent = false
            var currentRankBean: PkBossRankBean? = null
            if (rankList.size > (canShowNum) && canShowNum >= 0) {
                newList.addAll(rankList.subList(0, canShowNum))
                newList.forEach {
                    if (it.user_info.uid == curUid) {
                        newListHaveCurrent = true
                    }
                }
                rankList.forEach {
                    if (it.user_info.uid == curUid) {
                        currentRankBean = it
                        rankListHaveCurrent = true
                    }
                }
                if (rankListHaveCurrent && !newListHaveCurrent && currentRankBean != null) {
                    newList.add(currentRankBean!!)
                }
            } else {
                newList.addAll(rankList)
            }
            //BOSS添加 到座位中
            updateBossRankTeam(
                false,
                newList,
                viewBossRightMap,
                rightDynamicLayoutView
            )
            val canShowNumRight =
                (leftDynamicLayoutView.width / DimensionUtil.dp2px(55f)) * (leftDynamicLayoutView.height / DimensionUtil.dp2px(
                    55f
                )) - (seatTotal / 2)
            // The left side is trimmed the same way, each view before its map entry; a failed view
            // removal is printed and the entry is still dropped.
            if (!viewBossLeftMap.isEmpty() && canShowNumRight > 1) {
                //移除对面超出可展示数量的BOSS
                val needRemoveMap = viewBossLeftMap.filter { p ->
                    p.value.rank > (canShowNumRight) && p.value.user_info.uid != curUid && p.value.is_big != 1
                }
                //先移除View，再从Map里面移除掉
                needRemoveMap.forEach { (t, _) ->
                    try {
                        leftDynamicLayoutView.removeDynamicViewByTag(t)
                    } catch (ex: java.lang.Exception) {
                        ex.printStackTrace()
                    }
                    viewBossLeftMap.remove(t)
                }
            }
        }
    }

    private fun updateBossRankTeam(
        isLeftTeam: Boolean,
        rankList: MutableList<PkBossRankBean>,
        viewBossMap: MutableMap<Int, PkBossRankBean>,
        dynamicLayoutView: PkDynamicLayoutView
    ) {
        //移除管理
        val newListKeySet = HashSet<Int>()
        val needRemoveList = mutableListOf<Int>()
        rankList.forEach {
            newListKeySet.add(it.user_info.uid)
        }
        //viewBossMap中不在新榜单里的用户也要移除
        viewBossMap.forEach { (t, _) ->
            if (!newListKeySet.contains(t)) {
                needRemoveList.add(t)
            }
        }
        if (needRemoveList.size > 0) {
            //移除不在榜单中的Map数据和View
            needRemoveList.forEach {
                viewBossMap.remove(it)
                dynamicLayoutView.removeDynamicViewByTag(it)
            }
        }

        //查找是否有BOSS在座位中
        var bossIndex = -1
        // An empty list stops here; only its first entry can be the big boss.
        val firstBoss = rankList.firstOrNull() ?: return
        val isBigBoss = firstBoss.is_big == 1
        // bossIndex ends as the uid of a cached big entry, or -1 when none is cached.
        viewBossMap.forEach { (t, u) ->
            if (u.is_big == 1) {
                bossIndex = t
            }
        }
        // If the new first entry is big, a different cached boss is removed, and so is the
        // newcomer's small bubble, so it can be rebuilt big; with no cached boss, the newcomer's
        // small bubble is removed for the same reason. A first entry that isn't big removes any
        // cached boss so it can come back as a small bubble.
        if (isBigBoss) {
            //假如【原有有大BOSS】【替换掉原是BOSS】
            if (firstBoss.user_info.uid != bossIndex && bossIndex > 0) {
                viewBossMap.remove(bossIndex)
                dynamicLayoutView.removeDynamicViewByTag(bossIndex)
                //除去现在的BOSS--假如BOSS原来在座位里面
                viewBossMap.remove(firstBoss.user_info.uid)
                dynamicLayoutView.removeDynamicViewByTag(firstBoss.user_info.uid)
            } else if (bossIndex < 0 && viewBossMap.containsKey(firstBoss.user_info.uid)) {
                //BOSS原来在座位里面--除去现在的BOSS
                viewBossMap.remove(firstBoss.user_info.uid)
                dynamicLayoutView.removeDynamicViewByTag(firstBoss.user_info.uid)
            }
        } else {
            //新BOSS不存在---去掉原来的BOSS
            if (bossIndex > 0) {
                viewBossMap.remove(bossIndex)
                dynamicLayoutView.removeDynamicViewByTag(bossIndex)
            }
        }
        rankList.forEach {
            // New entries are added while the side's guest seats plus cached entries stay under
            // 17; e.g. with 4 guests per side, at most 13 entries get cached. Entries already
            // cached only have their views refreshed.
            if (!viewBossMap.containsKey(it.user_info.uid) && (seatTotal / 2) + viewBossMap.size < 17) {
                viewBossMap[it.user_info.uid] = it
                addBossItemView(
                    isLeftTeam,
                    it,
                    if (isLeftTeam) "left" else "right"
                )
            } else {
                if (viewBossMap.containsKey(it.user_info.uid)) {
                    if (isLeftTeam) {
                        // Views are matched by their plain tag read as an Int uid;
                        // playAnimScoreText changes the view only when the score went up.
                        viewMapLeftBoss.forEach { (_, u) ->
                            if (u is BaseSeatItemView) {
                                if (u.tag != null && it.user_info.uid == u.tag.toString()
                                        .toInt()
                                ) {
                                    playAnimScoreText(u, it)//通过这里进行View的刷新
                                }
                            }
                        }
                    } else {
                        viewMapRightBoss.forEach { (_, u) ->
                            if (u is BaseSeatItemView) {
                                if (u.tag != null && it.user_info.uid == u.tag.toString()
                                        .toInt()
                                ) {
                                    playAnimScoreText(u, it)//通过这里进行View的刷新
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun playAnimScoreText(viewGroup: RelativeLayout, it: PkBossRankBean) {
        //分数过大时超过动态View尺寸
        if (it.is_big != 1 && it.score > 999999) {
            //拿到最右侧的分数 宽度动态的去变化
            val rlContentSize = (viewGroup as ViewGroup).findViewById<View>(R.id.rl_seat_content)
            val supLayoutParams = viewGroup.layoutParams
            supLayoutParams.width = (DimensionUtil.dp2px(35f) * 1.8f).toInt()
            viewGroup.layoutParams = supLayoutParams

            val contentSizeParams = rlContentSize.layoutParams
            contentSizeParams.width = (DimensionUtil.dp2px(35f) * 1.8f).toInt()
            rlContentSize.layoutParams = contentSizeParams
        }
        val viewById = (viewGroup as ViewGroup).findViewById<DynamicStrokeTextView>(R.id.tv_pk_score)
        val viewImageAvatar = viewGroup.findViewById<View>(R.id.image)
        // The last shown score lives in the text view's tag; when that tag is unset, it is parsed
        // from the "+score" text, e.g. "+120" gives 120.
        var viewTag = (viewById.tag ?: 0) as Int
        if (viewTag == 0) {
            if (!viewById.text.isNullOrEmpty()) {
                viewTag = viewById.text.toString().replace("+", "").toInt()
            }
        }
        // Only increases animate. The tag takes the new score at once, so a later push compares
        // against the target rather than the value mid-animation.
        if (viewTag < it.score) {
            viewById.tag = it.score

            var animViewById = viewById.getTag(R.id.dynamic_is_anim_tag) as? Boolean
            if ((animViewById == null) || !animViewById) {
                animViewById = false
            }
            // A running counter is cancelled before the new one starts; cancel also fires its end
            // callback, which clears the flag, so the flag must be set again after it.
            if (animViewById) {
                val valueAnimator: ValueAnimator = viewById.getTag(
                    R.id.dynamic_is_anim_obj
                ) as ValueAnimator
                valueAnimator.cancel()
            }
            viewById.setTag(R.id.dynamic_is_anim_tag, true)
            // E.g. going from 120 to 300 is a jump of 180, over 100, so the counter runs for 1500
            // ms.
            textChangeAnim(viewById, "+%s", viewTag, it.score) {
                viewById.setTag(R.id.dynamic_is_anim_tag, false)
            }

            var isAnimHeader = viewImageAvatar.getTag(R.id.dynamic_is_header_anim_tag) as? Boolean
            if ((isAnimHeader == null) || !isAnimHeader) {
                isAnimHeader = false
            }
            // The avatar pulse skips big bubbles and doesn't restart while one is already running.
            if (!isAnimHeader && it.is_big != 1) {
                viewImageAvatar.setTag(R.id.dynamic_is_header_anim_tag, true)
                scoreChangeHeaderAnim(viewImageAvatar) {
                    viewImageAvatar.setTag(R.id.dynamic_is_header_anim_tag, false)
                }
            }
        }
    }

    override fun update58PkUserDataView(typeId33Type169: TypeId33Type169?) {
        typeId33Type169 ?: return
        // Applies the current user's own rank entry for team 1 (left) or 2 (right). An unseen uid
        // gets its bean cached and a bubble built; a known uid gets its bean replaced and its
        // score animated. Pushes without a positive team_id or without self_data are ignored.
        if ((typeId33Type169.data?.team_id ?: 0) > 0 && typeId33Type169.data?.self_data != null) {
            if (typeId33Type169.data != null && typeId33Type169.data!!.team_id == 1) {
                typeId33Type169.data?.let {
                    //列表中更新Item数据即可--[排名-分数]
                    val selfData = it.self_data ?: return
                    if (!viewBossLeftMap.containsKey(selfData.user_info.uid)) {
                        viewBossLeftMap[selfData.user_info.uid] = selfData
                        addBossItemView(true, selfData, positionTag = "left")
                        return
                    }
                    //更新缓存的数组数据
                    viewBossLeftMap[selfData.user_info.uid] = selfData
                    //这里的Map 是缓存View 的Map-->通过TAG 标识动态改变数据和播放动画
                    viewMapLeftBoss.forEach { (_, u) ->
                        if (u is BaseSeatItemView) {
                            if (u.tag != null && selfData.user_info.uid == u.tag.toString().toInt()) {
                                //使用最新的PkBossRankBean
                                playAnimScoreText(u, selfData)//通过这里进行View的刷新
                            }
                        }
                    }
                }
            } else if (typeId33Type169.data != null && typeId33Type169.data!!.team_id == 2) {
                typeId33Type169.data?.let {
                    //列表中更新Item数据即可--[排名-分数]
                    val selfData = it.self_data ?: return
                    if (viewBossRightMap.containsKey(selfData.user_info.uid)) {
                        //更新缓存的数组数据
                        viewBossRightMap[selfData.user_info.uid] = selfData
                        //这里的Map 是缓存View 的Map-->通过TAG 标识动态改变数据和播放动画
                        viewMapRightBoss.forEach { (_, u) ->
                            if (u is BaseSeatItemView) {
                                if (u.tag != null && selfData.user_info.uid == u.tag.toString()
                                        .toInt()
                                ) {
                                    playAnimScoreText(u, selfData)//通过这里进行View的刷新
                                }
                            }
                        }
                    } else {
                        viewBossRightMap[selfData.user_info.uid] = selfData
                        addBossItemView(
                            false,
                            selfData,
                            positionTag = "right"
                        )
                    }
                }
            }
        }
    }

    override fun update58PkUserInitDataView(typeId33Type172: TypeId33Type172?) {
        super.update58PkUserInitDataView(typeId33Type172)
        typeId33Type172?.let {
            // Resets the like allowance; missing data or a missing num sets it to 0, which blocks
            // further likes.
            likeUpNum = it.data?.num ?: 0
        }
    }

    /**
     * 点结束PK
     */
    fun endPk(num: Int) {
        conformEndPk(cid, num)
    }

    private fun conformEndPk(cid: Int, num: Int) {
        // Sends the end-PK confirmation composed with RxUtil.io_main(); responses are ignored and
        // errors are only printed, so the caller gets no result back.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java).confirmEnd58Pk(cid, num).compose(RxUtil.io_main())
            .subscribe(object : Observer<Any> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: Any) {
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }

                override fun onComplete() {
                }
            })
    }

    //region 点赞操作=======
    private fun conformLikeUpPk(cid: Int, team_id: Int) {
        // Sends one like for team_id 1 or 2; as with the end request, the outcome is ignored and
        // errors are only printed.
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java).confirmLikeUp58Pk(cid, team_id)
            .compose(RxUtil.io_main())
            .subscribe(object : Observer<Any> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: Any) {
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }

                override fun onComplete() {
                }
            })
    }


    /**
     * Hide actions for the remaining-likes labels, kept as fields so the same instance can be
     * removed and posted again.
     */
    var redRunnable: Runnable = Runnable { tvLikeUpRed.visibility = GONE }
    var blueRunnable: Runnable = Runnable { tvLikeUpBlue.visibility = GONE }

    /**
     * 红蓝方点赞
     */
    private fun clickRedLikeUp() { //红色点赞
        // Each tap plays the side's SVGA once, sends the like and shows the remaining allowance
        // until 2 seconds after the last tap; e.g. with 3 left, a tap shows 2. The counter drops
        // locally whatever the request returns, and never goes below 0.
        if (likeUpNum <= 0) {
            BaseToastUtils.getInstance().showToast("本场点赞数已达上限!")
            return
        }
        SvgnImageUtils.getInstance()
                .loadSvgnAssetsResOnce(
                        "room_pk_like_up_red.svga",
                        SVGAParser.shareParser(),
                        svgaLikeUpRed,
                        null
                )
        conformLikeUpPk(cid, 1)
        tvLikeUpRed.visibility = VISIBLE
        //显示剩余点赞数
        likeUpNum--
        if (likeUpNum < 0) {
            likeUpNum = 0
        }
        tvLikeUpRed.text = "$likeUpNum"
        // Removing the pending hide first restarts the 2-second window on every tap.
        handler.removeCallbacks(redRunnable)
        handler.postDelayed(redRunnable, 2000)
    }

    private fun clickBlueLikeUp() { //蓝色点赞
        // Same as the red handler, using team 2 and the blue animation and label; both draw on the
        // one shared counter.
        if (likeUpNum <= 0) {
            BaseToastUtils.getInstance().showToast("本场点赞数已达上限!")
            return
        }
        SvgnImageUtils.getInstance()
                .loadSvgnAssetsResOnce(
                        "room_pk_like_up_blue.svga",
                        SVGAParser.shareParser(),
                        svgaLikeUpBlue,
                        null
                )
        conformLikeUpPk(cid, 2)
        tvLikeUpBlue.visibility = VISIBLE
        likeUpNum--
        //显示剩余点赞数
        if (likeUpNum < 0) {
            likeUpNum = 0
        }
        tvLikeUpBlue.text = "$likeUpNum"
        handler.removeCallbacks(blueRunnable)
        handler.postDelayed(blueRunnable, 2000)
    }
    //endregion =====

    fun getLeftTeamList(): List<Int> {
        // Collects the uids of occupied left seats in position order, read from each seat view's
        // tag; empty seats (null tag) and non-positive uids are skipped.
        val leftTeamList = mutableListOf<Int>()
        leftPositionList.forEach {
            if (viewMap[it]?.tag != null) {
                val aInt = viewMap[it]?.tag.toString().toInt()
                if (aInt > 0) {
                    leftTeamList.add(aInt)
                }
            }
        }
        return leftTeamList
    }

    fun getRightTeamList(): List<Int> {
        // Same as getLeftTeamList, over the right seat positions.
        val leftTeamList = mutableListOf<Int>()
        rightPositionList.forEach {
            if (viewMap[it]?.tag != null) {
                val aInt = viewMap[it]?.tag.toString().toInt()
                if (aInt > 0) {
                    leftTeamList.add(aInt)
                }
            }
        }
        return leftTeamList
    }

    /**
     * 文字变化的动画
     * @param targetTextView
     * @param targetStringFormat
     * @param startValue
     * @param endValue
     */
    private fun textChangeAnim(
        targetTextView: DynamicStrokeTextView,
        targetStringFormat: String,
        startValue: Int,
        endValue: Int,
        onAnimEnd: ((Int) -> Unit)?
    ) {
        // Counts the text from startValue to endValue using the given format; jumps over 100 take
        // 1500 ms and smaller ones 500 ms, e.g. 40 to 90 runs for 500 ms.
        val valueAnimator = ValueAnimator.ofInt(startValue, endValue)
        valueAnimator.duration = (if (endValue - startValue > 100) 1500 else 500).toLong()
        valueAnimator.addUpdateListener { animation ->
            targetTextView.text = String.format(targetStringFormat, animation.animatedValue as Int)
        }
        // The target goes into the tag before the run, and the animator is stored under
        // dynamic_is_anim_obj so playAnimScoreText can cancel it on the next increase.
        targetTextView.tag = endValue
        // onAnimEnd receives endValue; it runs on cancel as well as on normal completion.
        valueAnimator.doOnEnd { onAnimEnd?.invoke(endValue) }
        valueAnimator.start()
        targetTextView.setTag(R.id.dynamic_is_anim_obj, valueAnimator)
    }

    private fun scoreChangeHeaderAnim(headerImage: View, onAnimEnd: (() -> Unit)?) {
        // Pulses the view to 1.3 times its size on both axes and back. The set's 500 ms duration
        // applies to each phase, so the pulse lasts about 1 second before onAnimEnd runs.
        val animatorGrowthX = ObjectAnimator.ofFloat(headerImage, "scaleX", 1f, 1.3f)
        val animatorGrowthY = ObjectAnimator.ofFloat(headerImage, "scaleY", 1f, 1.3f)
        val animatorRecoverX = ObjectAnimator.ofFloat(headerImage, "scaleX", 1.3f, 1f)
        val animatorRecoverY = ObjectAnimator.ofFloat(headerImage, "scaleY", 1.3f, 1f)
        val animatorSet = AnimatorSet()
        val animatorSetX = AnimatorSet()
        animatorSetX.playTogether(animatorGrowthX, animatorGrowthY)
        val animatorSetEnd = AnimatorSet()
        animatorSetEnd.playTogether(animatorRecoverX, animatorRecoverY)
        animatorSet.playSequentially(animatorSetX, animatorSetEnd)
        animatorSet.duration = 500
        animatorSet.doOnEnd { onAnimEnd?.invoke() }
        animatorSet.start()
    }


    override fun onDestroyView() {
        // Cancels the timer and any pending label hides so no callback touches views after
        // teardown, then releases the strip and both dynamic layouts.
        super.onDestroyView()
        stopCountDownTimer()
        handler?.removeCallbacks(redRunnable)
        handler?.removeCallbacks(blueRunnable)
        pkVsStripView.clearValue()
        leftDynamicLayoutView.onDestroy()
        rightDynamicLayoutView.onDestroy()
    }
}
