/*
 * Shows a user card for a chat room member as a popup that slides up from the bottom, and turns
 * taps on the card into room actions. The host passes data to updataUi, which copies a
 * UserDetailsBean into fields and calls resetViews. resetViews draws the background, the VIP id,
 * the level, the medal, the avatar decorations and the admin buttons, then starts a network
 * request whose reply fills the invite, homepage and pair-avatar areas. onClick drops repeated
 * taps and routes the bottom buttons by their label text. Each action either calls
 * BaseNewUserDetailsPopBack, posts a socket message on EventBus, or opens a confirmation popup
 * before a server call. setIsMine, setCurentPtype and setGameBtnClick hold state that updataUi
 * does not reset, and updataUi clears the game-button listener, so setGameBtnClick must be called
 * after it.
 */
package com.brarofen.chatroom.pop

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.group.bean.ErrorMsgBean
import com.brarofen.android.entity.VapVideoFile
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.inter.VapInter
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.VapVideoUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.chatroom.R
import com.brarofen.chatroom.abs.GetUsersInter
import com.brarofen.chatroom.bean.AuctionRoomUserState
import com.brarofen.chatroom.bean.ChatUserInfo
import com.brarofen.chatroom.bean.CurentPaiMaiState
import com.brarofen.chatroom.bean.OrderBean
import com.brarofen.chatroom.bean.TeacherUpMikeBean
import com.brarofen.chatroom.bean.UserCardTimeBean
import com.brarofen.chatroom.bean.UserDetailsBean
import com.brarofen.chatroom.componentservice.ARouterUtil
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.ui.activity.ReportActivity
import com.brarofen.chatroom.utils.ChatRoomToolHelper
import com.brarofen.chatroom.utils.PublicUtils
import com.brarofen.chatroom.utils.RoomUtils
import com.brarofen.chatroom.utils.SvgnImageUtils
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.game.bean.NativeToCocosData
import com.brarofen.game.utils.WebViewManager
import com.brarofen.socket.chatroom.RoomSocketEvent
import com.yhao.floatwindow.util.DensityUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.Calendar

import org.greenrobot.eventbus.EventBus

import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

/// 新用户详情

class BaseNewUserDetailsPop : BasePopupWindow, View.OnClickListener {

    /**
     * View references start as null and are bound by initView once the content view exists. Every
     * use goes through ?., so a call made before binding, or a layout without one of these ids,
     * does nothing.
     */
    private var tv_teacherinfo: TextView? = null
    private var tv_report: TextView? = null
    private var riv_header: ImageView? = null
    private var riv_header_left: ImageView? = null
    private var riv_header_right: ImageView? = null
    private var tvAitUser: View? = null
    private var tv_game_invite: TextView? = null
    private var tvInviteUpWheat: TextView? = null
    private var tv_join_game: TextView? = null
    private var tvAuctionWheat: TextView? = null
    private var tv_header_left_time: TextView? = null
    private var mTvUid: TextView? = null
    private var fl_vip: ViewGroup? = null
    private var fl_bg_vip: ViewGroup? = null
    private var tv_vip_id: TextView? = null
    private var iv_vip_id: ImageView? = null
    private var ivSuperVip: ImageView? = null
    private var tv_pop_game_type: TextView? = null
    private var tv_pop_teacher_name: TextView? = null
    private var iv_level: ImageView? = null
    private var iv_years: ImageView? = null
    private var iv_user_sex_icon: ImageView? = null
    private var llCenter: View? = null
    private var ivUserCardBorder: ImageView? = null

    // 是否是主播
    private var mIfCurrentHost = false
    /**
     * Read only for admin status 4. When it is false and mLive == 15, the centre row is hidden.
     */
    private var mIfShowT = false

    /**
     * Room id sent with every server request and passed to the report screen. It stays 0 until
     * updataUi sets it.
     */
    private var mCid = 0
    /**
     * Set in resetViews from ChatUserInfo.teacher == 1. It turns on the service-title line, and
     * under admin status 2 it changes the first button's label to "扣款".
     */
    private var mIfIsTeacher = false
    /**
     * Set only through setIsMine, and updataUi leaves it unchanged. It blocks reporting and
     * private-messaging the shown user.
     */
    private var mIsMine = false
    private var mChatUserInfo: ChatUserInfo? = null
    private var mContext: Context? = null
    /**
     * Assigned in every constructor, so it is always set before any click can use it.
     */
    private lateinit var baseNewUserDetailsPopBack: BaseNewUserDetailsPopBack

    /**
     * Chooses the admin button layout in upDataBottomBtn. Values 1 to 6 each have a layout, and
     * any other value hides both button rows. It must also be > 0 for clickTOutWheatSeat to send
     * "dropWheat".
     */
    private var currentAdminStatus = 0

    /**
     * NORMAL hides the auction button. The two auction states show it with a label and decide
     * which socket messages clickQuickWheat posts.
     */
    private var curAuctionRoomUserWheatState = AuctionRoomUserState.NORMAL
    private var mCurentPaiMaiState: CurentPaiMaiState? = null


    /**
     * Chooses between the team-seat, mic and kick labels in upDataBottomBtn. The values 1 and 2
     * are tested directly, and when mTypeId == 5 any positive value counts.
     */
    private var typeShowTSeat = 0

    /**
     * Root view of the card. Tapping it can dismiss the popup, and on platform "124" it takes the
     * plain background drawables.
     */
    private var contentView: View? = null
    private var rl_content: RelativeLayout? = null

    private var iv_user_card_bg: ImageView? = null
    private var rl_cp_layout: View? = null
    private var ivPinHeart: ImageView? = null
    private var flBgUserCard: FrameLayout? = null
    private var ivAvatarFrame: ImageView? = null

    // >0 时显示 @Ta 按钮
    private var mTypeId = 0

    /**
     * Set by setCurentPtype and read only when the user-card-time reply arrives. Together with
     * mTypeId it decides whether tv_game_invite acts as the game invite or the fleet invite.
     */
    private var curentPtype = 0
    /**
     * Copied from UserDetailsBean.live. The button and seat logic compares it with 13, 15, 17 and
     * 18.
     */
    private var mLive = 0// 房间玩法

    /**
     * Must be > 0, together with a positive admin status and a matching room type, for
     * clickTOutWheatSeat to also notify the web game.
     */
    private var gameOwnerId: Int = 0

    constructor(context: Context, baseNewUserDetailsPopBack: BaseNewUserDetailsPopBack) : super(
        context
    ) {
        mContext = context
        this.baseNewUserDetailsPopBack = baseNewUserDetailsPopBack
    }


    constructor(
        context: Context,
        baseNewUserDetailsPopBack: BaseNewUserDetailsPopBack,
        typeId: Int,
    ) : super(context) {
        mTypeId = typeId
        mContext = context
        this.baseNewUserDetailsPopBack = baseNewUserDetailsPopBack
        // Applies the same mTypeId > 0 rule as initView. It changes something only if tvAitUser is
        // already bound when this constructor body runs, because otherwise the field is still
        // null.
        tvAitUser?.let {
            if (mTypeId > 0) {
                it.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Same as the previous constructor, but the popup is attached to a Fragment. The context is
     * still kept for image loading and confirmation popups.
     */
    constructor(
        context: Context,
        fragment: Fragment,
        baseNewUserDetailsPopBack: BaseNewUserDetailsPopBack,
        typeId: Int,
    ) : super(fragment) {
        mTypeId = typeId
        mContext = context
        this.baseNewUserDetailsPopBack = baseNewUserDetailsPopBack
        tvAitUser?.let {
            if (mTypeId > 0) {
                it.visibility = View.VISIBLE
            }
        }
    }

    override
    fun onCreateContentView(): View {
        // Platform "124" gets its own layout. Any id that initView looks up and the chosen layout
        // lacks leaves its feature switched off without error.
        if (PlatformUtil.getPlatform() == "124") {
            return createPopupById(R.layout.pop_new_user_details_ly)
        }
        return createPopupById(R.layout.pop_new_user_details)
    }

    override fun onViewCreated(contentView: View) {
        // The order matters: views are bound before listeners are attached and before resetViews
        // fills them. resetViews here draws any user info that updataUi stored before the view
        // existed, and does nothing if none was stored.
        super.onViewCreated(contentView)
        popupGravity = Gravity.BOTTOM
        setBackground(R.color.room_80000000)
        initView()
        initListener()
        resetViews()
    }

    override fun onCreateShowAnimation(): Animation {
        // Slides in from the bottom over 200 ms.
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM.duration(200L))
            .toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        // Slides out toward the bottom over 200 ms when the popup is dismissed.
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM.duration(200L))
            .toShow()
    }

    private fun initView() {
        rl_cp_layout = findViewById(R.id.rl_cp_layout)
        ivPinHeart = findViewById(R.id.ivPinHeart)
        riv_header_left = findViewById(R.id.riv_header_left)
        riv_header_right = findViewById(R.id.riv_header_right)
        tv_game_invite = findViewById(R.id.tv_game_invite)
        tv_join_game = findViewById(R.id.tv_join_game)
        tvAuctionWheat = findViewById(R.id.tv_auction_wheat_action)
        mTvUid = findViewById(R.id.tv_uid)
        fl_vip = findViewById(R.id.fl_vip)
        fl_bg_vip = findViewById(R.id.fl_bg_vip)
        tv_vip_id = findViewById(R.id.tv_vip_id)
        iv_vip_id = findViewById(R.id.iv_vip_id)
        ivSuperVip = findViewById(R.id.ivSuperVip)
        tv_header_left_time = findViewById(R.id.tv_header_left_time)
        riv_header = findViewById(R.id.riv_header)
        ivAvatarFrame = findViewById(R.id.ivAvatarFrame)
        ivUserCardBorder = findViewById(R.id.ivUserCardBorder)
        flBgUserCard = findViewById(R.id.flBgUserCard)
        tv_report = findViewById(R.id.tv_report)
        tv_teacherinfo = findViewById(R.id.tv_teacherinfo)
        tv_pop_game_type = findViewById(R.id.tv_pop_game_type)
        tv_pop_teacher_name = findViewById(R.id.tv_pop_teacher_name)
        tv_send_gift = findViewById(R.id.tv_send_gift) // 送礼物
        tv_im = findViewById(R.id.tv_im) // 我的IM私信
        tv_bottom_one = findViewById(R.id.tv_bottom_one)
        tv_bottom_two = findViewById(R.id.tv_bottom_two)
        tv_bottom_three = findViewById(R.id.tv_bottom_three)
        llBottom = findViewById(R.id.ll_bottom)
        iv_level = findViewById(R.id.iv_level)
        iv_years = findViewById(R.id.iv_years)
        iv_user_sex_icon = findViewById(R.id.iv_user_sex_icon)
        contentView = findViewById(R.id.details_user_layout)
        rl_content = findViewById(R.id.rl_content)
        iv_user_card_bg = findViewById(R.id.iv_user_card_bg)
        tvInviteUpWheat = findViewById(R.id.tv_invite_up_wheat)
        llCenter = findViewById(R.id.ll_center)
        // Bound last and made visible only when mTypeId > 0. Nothing in this class hides it again.
        tvAitUser = findViewById(R.id.tvAitUser)
        tvAitUser?.let {
            if (mTypeId > 0) {
                it.visibility = View.VISIBLE
            }
        }
    }

    private fun initListener() {
        // Every tap goes to onClick. A view that failed to bind gets no listener, and its action
        // is lost.
        tv_report?.setOnClickListener(this)
        tvAuctionWheat?.setOnClickListener(this)
        tv_teacherinfo?.setOnClickListener(this)
        riv_header?.setOnClickListener(this)
        tv_game_invite?.setOnClickListener(this)
        tv_join_game?.setOnClickListener(this)
        contentView?.setOnClickListener(this)
        tv_im?.setOnClickListener(this)// 我的IM私信
        mTvUid?.setOnClickListener(this)
        fl_vip?.setOnClickListener(this)
        tv_send_gift?.setOnClickListener(this)
        tv_bottom_one?.setOnClickListener(this)
        tv_bottom_two?.setOnClickListener(this)
        tv_bottom_three?.setOnClickListener(this)
        iv_user_card_bg?.setOnClickListener(this)
        tvInviteUpWheat?.setOnClickListener(this)
        tvAitUser?.setOnClickListener(this)
    }

    /**
     * The last accepted tap, used by onClick to drop repeats.
     */
    private var lastClickTime: Long = 0
    private var lastClickViewId = 0
    override fun onClick(v: View) {
        val viewId = v.id
        // A second tap on the same view within 800 ms is dropped without updating lastClickTime,
        // so the window counts from the last accepted tap. Example: a tap accepted at 1000, a tap
        // at 1500 dropped, a tap at 1900 accepted (900 ms later). Taps on different views never
        // block each other.
        val currentTimeMillis = Calendar.getInstance().timeInMillis
        if (lastClickViewId == viewId && currentTimeMillis - lastClickTime < 800) {
            return
        } else {
            lastClickViewId = viewId
            lastClickTime = currentTimeMillis
        }
        // These buttons are dispatched by their visible text, not by their id. A label set here or
        // in upDataBottomBtn must equal one of the strings in clickBottomBtn. A view that is not a
        // TextView passes an empty string, which matches no branch.
        if (viewId == R.id.tv_im
            || viewId == R.id.tv_send_gift
            || viewId == R.id.tv_bottom_one
            || viewId == R.id.tv_bottom_two
            || viewId == R.id.tv_bottom_three
            || viewId == R.id.tvAitUser
        ) {
            clickBottomBtn(if (v is TextView) v.text.toString() else "")
            return
        }
        when (viewId) {
            R.id.tv_report -> {
                // The host's reportUser callback runs first. Then the report screen opens with the
                // uid as a Long (0 if unknown), the nickname (empty if unknown) and the room id,
                // and the popup closes.
                if (mIsMine) {
                    BaseToastUtils.getInstance().showToast("自己不能举报自己~")
                    return
                }
                baseNewUserDetailsPopBack.reportUser(mChatUserInfo)
                val intent = Intent(context, ReportActivity::class.java)
                intent.putExtra("userID", mChatUserInfo?.uid?.toLong() ?: 0L)
                intent.putExtra("userName", mChatUserInfo?.nickname ?: "")
                intent.putExtra("roomCid", mCid)
                context.startActivity(intent)
                dismiss()
            }
            R.id.tv_teacherinfo, R.id.riv_header -> {
                // The avatar and the homepage button share this action. Both work only while
                // tv_teacherinfo is visible, which the user-card-time reply decides through
                // showHomePage().
                if (tv_teacherinfo?.visibility == View.VISIBLE) {
                    mChatUserInfo?.let {
                        baseNewUserDetailsPopBack.jumpToTeacherInfoPager(it)
                        ARouterUtil.startUserSpaceActivity(it.uid)
                        dismiss()
                    }
                }
            }
            R.id.tv_join_game -> {
                // Does nothing unless setGameBtnClick was called after the last updataUi, because
                // updataUi clears gameBtnClickInter.
                gameBtnClickInter?.clickGameButton()
            }
            R.id.tv_auction_wheat_action -> {
                clickQuickWheat()
            }

            R.id.details_user_layout -> {
                // Tapping the card body closes the popup only when the user has no skin_bg_app
                // image and the platform is not "124". The background-image tap below uses the
                // same image test without the platform check.
                if (mChatUserInfo != null && PlatformUtil.getPlatform() != "124") {
                    if ((TextUtils.isEmpty(mChatUserInfo?.skin_bg_app))) {
                        dismiss()
                    }
                }
            }

            R.id.iv_user_card_bg -> {
                if (mChatUserInfo != null && TextUtils.isEmpty(mChatUserInfo?.skin_bg_app)) {
                    dismiss()
                }
            }

            R.id.tv_game_invite -> {
                // The tag is "1" only after a user-card-time reply for room type 25, 32 or 44. In
                // that case the button sends a game invite through clickInviteBtn, and otherwise
                // it sends a fleet invite.
                if ("1" == tv_game_invite?.tag) {
                    clickInviteBtn(true)
                } else {
                    mChatUserInfo?.let {
                        sendfleetInvite(it.uid)
                    }
                }
            }
            R.id.tv_invite_up_wheat -> {
                clickInviteBtn(false)
            }
            R.id.fl_vip -> {
                // Tapping the VIP id switches back to the plain UID. Tapping the UID switches to
                // the VIP id again, but only when the user has one (vipuid > 0).
                mTvUid?.visibility = View.VISIBLE
                fl_vip?.visibility = View.GONE
            }
            R.id.tv_uid -> {
                if (mChatUserInfo != null && mChatUserInfo!!.vipuid > 0) {
                    fl_vip?.visibility = View.VISIBLE
                    mTvUid?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * true sends the game invite and false sends the mic invite. In room type 46, either invite is
     * refused with a toast when the uid is already in WebViewManager's list of in-game uids. Other
     * room types skip that check, and nothing happens when no user is set.
     */
    private fun clickInviteBtn(tag: Boolean) {
        mChatUserInfo?.let {
            if (mTypeId == 46) {
                val allWebGameUid = WebViewManager.getInstance().getAllWebGameUid()
                if (allWebGameUid.isNotEmpty() && allWebGameUid.contains(it.uid)) {
                    BaseToastUtils.getInstance().showToast("该用户已在游戏桌中")
                } else {
                    if (tag) {
                        gameWerewolfInvite(it.uid)
                    } else {
                        sendWheatInviteInvite(it.uid)
                    }
                }
            } else {
                if (tag) {
                    gameWerewolfInvite(it.uid)
                } else {
                    sendWheatInviteInvite(it.uid)
                }
            }
        }
    }


    // 点击更新用户数据
    fun updataUi(userDetailsBean: UserDetailsBean?) {
        // Ignores the update once the host activity is finishing, and ignores a null bean, so the
        // previous state stays.
        if (context == null || context.isFinishing) return
        userDetailsBean ?: return
        // Clears the game-button listener on every update, so setGameBtnClick must be called again
        // for the new user. mIsMine and curentPtype are not in the bean and keep their earlier
        // values.
        gameBtnClickInter = null
        mChatUserInfo = userDetailsBean.chatUserInfo
        mIfCurrentHost = userDetailsBean.isIfCurrentHost
        mIfShowT = userDetailsBean.isIfShowT
        mCid = userDetailsBean.cid
        currentAdminStatus = userDetailsBean.currentAdminStatus

        curAuctionRoomUserWheatState = userDetailsBean.auctionRoomUserWheatState
        mCurentPaiMaiState = userDetailsBean.curentPaiMaiState

        typeShowTSeat = userDetailsBean.typeShowTSeat
        gameOwnerId = userDetailsBean.gameOwnerId
        mLive = userDetailsBean.live
        // Called only after all bean fields are copied, because resetViews and upDataBottomBtn
        // read them.
        resetViews()
    }

    fun setIsMine(mIsMine: Boolean) {
        this.mIsMine = mIsMine
    }

    /**
     * Background priority: skin_bg_app_new (animation, video or image, drawn into flBgUserCard)
     * comes first. Next is skin_bg_app, a static image at the top sized by its aspect ratio. With
     * neither, a 49 dp strip and a white rounded background are used.
     */
    private fun resetViews() {
        mChatUserInfo?.let {
            if (!TextUtils.isEmpty(it.skin_bg_app_new)) {
                flBgUserCard?.visibility = View.VISIBLE
                iv_user_card_bg?.visibility = View.INVISIBLE
                addUserCardBgView(it.skin_bg_app_new, it.vap_md5)
            } else {
                if (TextUtils.isEmpty(it.skin_bg_app)) {
                    flBgUserCard?.visibility = View.GONE
                    // With no skin image, the top strip is a fixed 49 dp. On platform "124" the
                    // image view is removed from the layout and the root view takes the topround10
                    // drawable. Elsewhere it stays as an invisible spacer and rl_content takes the
                    // topround15 drawable.
                    var params = iv_user_card_bg?.layoutParams as ConstraintLayout.LayoutParams
                    params.height = DimensionUtil.dp2px(49f)
                    iv_user_card_bg?.layoutParams = params
                    if (PlatformUtil.getPlatform() == "124") {
                        iv_user_card_bg?.visibility = View.GONE
                        contentView?.background =
                            ResUtil.getDrawable(R.drawable.room_ffffff_noline_topround10)
                    } else {
                        iv_user_card_bg?.visibility = View.INVISIBLE
                        rl_content?.background =
                            ResUtil.getDrawable(R.drawable.room_ffffff_noline_topround15)
                    }
                } else {
                    flBgUserCard?.visibility = View.GONE
                    if (PlatformUtil.getPlatform() == "124") {
                        contentView?.background =
                            ResUtil.getDrawable(R.color.room_ffffff)
                    } else {
                        rl_content?.background =
                            ResUtil.getDrawable(R.color.room_ffffff)
                    }

                    // 处理比例
                    val scale =
                        if (it.skin_bg_app_width == 0.0f
                            || it.skin_bg_app_height == 0.0f
                        ) {
                            0.2666666f
                        } else {
                            it.skin_bg_app_height / it.skin_bg_app_width
                        }
                    // 设置size
                    var params = iv_user_card_bg?.layoutParams as ConstraintLayout.LayoutParams
                    params.height =
                        (DensityUtil.getScreenWidth(mContext).toFloat() * scale).toInt()

                    iv_user_card_bg?.layoutParams = params
                    GlideTools.glideLoadeTop(mContext, it.skin_bg_app, iv_user_card_bg,
                        12, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent,
                        com.brarofen.android.R.color.base_transparent)
                    iv_user_card_bg?.visibility = View.VISIBLE
                }
            }

            mIfIsTeacher = it.teacher == 1
            mTvUid?.text = String.format("UID:%s", it.uid)
            // A VIP id replaces the UID line. viplevel 2 with a vip_pic shows that picture alone.
            // viplevel 1 uses the hao drawables, and every other level uses the liang drawables.
            if (it.vipuid > 0) {
                mTvUid?.visibility = View.GONE
                fl_vip?.visibility = View.VISIBLE
                tv_vip_id?.text = "" + it.vipuid
                if (it.viplevel == 2 && !TextUtils.isEmpty(it.vip_pic)) {
                    fl_bg_vip?.visibility = View.GONE
                    iv_vip_id?.visibility = View.GONE
                    ivSuperVip?.let { superVip ->
                        superVip.visibility = View.VISIBLE
                        GlideTools.loadImageCenterCrop(context, it.vip_pic, superVip, 0, 0)
                    }
                } else {
                    fl_bg_vip?.visibility = View.VISIBLE
                    iv_vip_id?.visibility = View.VISIBLE
                    ivSuperVip?.visibility = View.GONE
                    if (it.viplevel == 1) {
                        fl_bg_vip?.setBackgroundResource(com.brarofen.android.R.drawable.con_bg_room_vipid_hao)
                        iv_vip_id?.setBackgroundResource(com.brarofen.android.R.drawable.con_ic_room_vipid_hao)
                    } else {
                        fl_bg_vip?.setBackgroundResource(com.brarofen.android.R.drawable.con_bg_room_vipid_liang)
                        iv_vip_id?.setBackgroundResource(com.brarofen.android.R.drawable.con_ic_room_vipid_liang)
                    }
                }
            } else {
                fl_vip?.visibility = View.GONE
                mTvUid?.visibility = View.VISIBLE
            }
            // Shown only for teachers. Its text is filled further down from the service titles.
            tv_pop_game_type?.visibility = if (mIfIsTeacher) View.VISIBLE else View.GONE
            // The admin buttons are rebuilt on every redraw from currentAdminStatus,
            // typeShowTSeat, mTypeId and mLive.
            upDataBottomBtn()
            GlideTools.loadImageCenterCrop(mContext, it.vipicon, iv_level, 0, 0)
            // The medal view is hidden when the user has no medal, so an earlier user's medal is
            // not left on screen.
            iv_years?.visibility = if (TextUtils.isEmpty(mChatUserInfo?.medal))
                View.GONE else View.VISIBLE
            if (!TextUtils.isEmpty(it.medal)) {
                GlideTools.loadImageCenterCrop(mContext, it.medal, iv_years, 0, 0)
            }
            tv_pop_teacher_name?.text = mChatUserInfo?.nickname
            // Platform "124" uses its own sex icons. sex == 1 picks the boy icon, and any other
            // value, including a missing user, picks the girl icon.
            if (PlatformUtil.getPlatform() == "124") {
                iv_user_sex_icon?.setImageDrawable(ResUtil.getDrawable(if (mChatUserInfo?.sex == 1) R.drawable.ic_game_ly_boy else R.drawable.ic_game_ly_girl))
            } else {
                iv_user_sex_icon?.setImageDrawable(ResUtil.getDrawable(if (mChatUserInfo?.sex == 1) R.drawable.icon_boy_team else R.drawable.icon_girl_team))
            }
            // The avatar frame and the card border are hidden when their URLs are empty, which
            // clears an earlier user's decorations. The border is drawn through
            // ChatRoomToolHelper.setNinePathImage.
            if (TextUtils.isEmpty(it.skin_avatar_frame_app)) {
                ivAvatarFrame?.visibility = View.GONE
            } else {
                ivAvatarFrame?.let { avatarFrame ->
                    avatarFrame.visibility = View.VISIBLE
                    GlideTools.loadImageCenterFitCenter(
                        context,
                        it.skin_avatar_frame_app,
                        avatarFrame,
                        0,
                        R.color.room_transparent,
                    )
                }
            }
            if (TextUtils.isEmpty(it.skin_frame_app)) {
                ivUserCardBorder?.visibility = View.GONE
            } else {
                ivUserCardBorder?.let { cardBorder ->
                    cardBorder.visibility = View.VISIBLE
                    ChatRoomToolHelper.setNinePathImage(
                        mContext,
                        cardBorder,
                        it.skin_frame_app,
                        true,
                    )
                }
            }



            GlideTools.loadImageCenterCrop(
                mContext, it.avatar, riv_header, 1,
                R.drawable.ic_wheat_placeholer,
                R.drawable.ic_wheat_placeholer,
                R.drawable.ic_wheat_placeholer,
            )
            if (mIfIsTeacher) {
                var gameType = ""
                // Service titles are joined with "/" in list order: titles A, B, C give "A/B/C".
                // An empty list clears the text.
                if (it.services != null && mChatUserInfo!!.services.size > 0) {
                    var size = mChatUserInfo!!.services.size
                    for (i in 0 until size) {
                        val temGameType = mChatUserInfo!!.services[i]?.title
                        gameType += if (i == 0) {
                            temGameType
                        } else {
                            "/$temGameType"
                        }
                    }
                    tv_pop_game_type?.text = gameType
                } else {
                    tv_pop_game_type?.text = ""
                }
            }
            // Starts the async request for the remaining card parts. Its reply arrives later on
            // the main thread and sets the invite, homepage and pair-area views.
            getGiftTimeData(it.uid)
            updateAuctionBtnState()
        }
    }

    /**
     * Removes earlier children first so repeated redraws do not stack backgrounds. The URL suffix
     * picks the renderer: .mp4 with an md5 plays as VAP video; svga or SVGA plays as an SVGA
     * animation; png, jpg or webp (lower or upper case) loads through Glide. Any other suffix, or
     * .mp4 without an md5, leaves the container empty.
     */
    private fun addUserCardBgView(url: String, vapMd5: String?) {
        val bgLayout = flBgUserCard ?: return
        bgLayout.removeAllViews()
        if (url.endsWith(".mp4") && !TextUtils.isEmpty(vapMd5)) {
            VapVideoUtil.playVapVideo(
                context,
                VapVideoFile(
                    url,
                    vapMd5,
                ),
                bgLayout,
                object : VapInter {
                    // Playback success and failure are both ignored, and no fallback is drawn
                    // here.
                    override fun vapSuccess() {}

                    override fun vapFail() {}
                },
                -1, true,
            )
        } else if (url.endsWith("svga") || url.endsWith("SVGA")) {
            val ivSvga = SVGAImageView(context)
            SvgnImageUtils.getInstance()
                .loadSvgnNet(SVGAParser.shareParser(), ivSvga, url)
            // Lets the SVGA view clear itself once it is detached, which happens on the next
            // redraw and in onDismiss through removeAllViews.
            ivSvga.clearsAfterDetached = true
            bgLayout.addView(ivSvga, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        } else if (url.endsWith(".png") || url.endsWith(".PNG")
            || url.endsWith(".jpg") || url.endsWith(".JPG")
            || url.endsWith(".webp") || url.endsWith(".WEBP")
        ) {
            val ivCarIcon = ImageView(context)
            GlideTools.loadImageCenterCrop(
                context,
                url,
                ivCarIcon,
                0,
                R.color.room_transparent,
            )
            bgLayout.addView(ivCarIcon, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        }
    }

    /**
     * 游戏按钮点击
     */
    private var gameBtnClickInter: GameBtnClickInter? = null
    /**
     * A non-null listener shows tv_join_game and handles its click. null hides the button but
     * keeps any earlier listener until the next updataUi clears it.
     */
    fun setGameBtnClick(gameBtnClickInter: GameBtnClickInter?) {
        gameBtnClickInter?.let {
            this.gameBtnClickInter = it
            tv_join_game?.visibility = View.VISIBLE
        } ?: run {
            tv_join_game?.visibility = View.GONE
        }

    }

    /**
     * Implemented by the host to handle the join-game button.
     */
    interface GameBtnClickInter {
        fun clickGameButton()
    }


    /**
     * In the AUCTION_WHEAT state, "setwheat" is posted and then "setorder" with -1, but only when
     * the auction state is known and curentPaiMaiState() is false. Otherwise a toast says the
     * action is unavailable (state unknown) or that another user is already being auctioned. In
     * AUCTION_WAITING_WHEAT a single "setorder" with 0 is posted. Both messages carry mTypeId, and
     * the popup closes whenever a user is set, including after the toast.
     */
    private fun clickQuickWheat() {
        mChatUserInfo?.let {
            if (curAuctionRoomUserWheatState === AuctionRoomUserState.AUCTION_WHEAT) {
                if (mCurentPaiMaiState != null && !mCurentPaiMaiState!!.curentPaiMaiState()) {
                    val paiMaiBean = TeacherUpMikeBean(it.uid, 1, mCid, 0)
                    paiMaiBean.setTypeid(mTypeId)
                    EventBus.getDefault()
                        .post(RoomSocketEvent.createMessage("setwheat", paiMaiBean))
                    val orderBean = OrderBean(-1, mCid, PublicUtils.getSocketCookieStr(), it.uid)
                    orderBean.setTypeid(mTypeId)
                    EventBus.getDefault()
                        .post(RoomSocketEvent.createMessage("setorder", orderBean))
                } else {
                    BaseToastUtils.getInstance()
                        .showToast(if (mCurentPaiMaiState == null) "暂无法操作" else "当前已有用户正在被拍卖")
                }
            } else if (curAuctionRoomUserWheatState === AuctionRoomUserState.AUCTION_WAITING_WHEAT) {
                val orderBean = OrderBean(0, mCid, PublicUtils.getSocketCookieStr(), it.uid)
                orderBean.setTypeid(mTypeId)
                EventBus.getDefault()
                    .post(RoomSocketEvent.createMessage("setorder", orderBean))
            }
            dismiss()
        }
    }

    /**
     * The button is shown only in the two auction states, labelled "上拍卖位" or "上等待位". NORMAL hides
     * it.
     */
    private fun updateAuctionBtnState() {
        if (curAuctionRoomUserWheatState === AuctionRoomUserState.NORMAL) {
            tvAuctionWheat?.visibility = View.GONE
        } else if (curAuctionRoomUserWheatState === AuctionRoomUserState.AUCTION_WHEAT) {
            tvAuctionWheat?.visibility = View.VISIBLE
            tvAuctionWheat?.text = "上拍卖位"
        } else if (curAuctionRoomUserWheatState === AuctionRoomUserState.AUCTION_WAITING_WHEAT) {
            tvAuctionWheat?.visibility = View.VISIBLE
            tvAuctionWheat?.text = "上等待位"
        }
    }

    /**
     * Bound in initView and dispatched in onClick by their text.
     */
    private var tv_bottom_one: TextView? = null
    private var tv_bottom_two: TextView? = null
    private var tv_bottom_three: TextView? = null
    private var tv_send_gift: TextView? = null
    private var tv_im: TextView? = null
    private var llBottom: LinearLayout? = null

    /**
     * 获取打赏次数
     */
    private fun getGiftTimeData(uid: Int) {
        // Queries the extra card data for this uid, platform and room on the io scheduler, and
        // handles the reply on the main thread. The reply decides the invite buttons, the homepage
        // button and the pair-or-time area at the top.
        val api =
            CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
        api.getUserDetailsTime("json", uid, PlatformUtil.getPlatform(), mCid)
            .subscribeOn(Schedulers.io())
            .observeOn(
                AndroidSchedulers.mainThread(),
            )
            //订阅观察者
            .subscribe(object : CommonObserver<UserCardTimeBean>() {
                override fun onNext(userCardTimeBean: UserCardTimeBean) {
                    // Stops if the views were never bound.
                    if (iv_level == null) return
                    // A non-zero error resets the pair area to its default (pair avatars and time
                    // hidden, heart shown). The invite and homepage buttons are left as they were.
                    if (userCardTimeBean.error != 0) {
                        rl_cp_layout?.visibility = View.GONE
                        tv_header_left_time?.visibility = View.GONE
                        ivPinHeart?.visibility = View.VISIBLE
                        return
                    }
                    mChatUserInfo?.let {
                        try {
                            // When the server returns a level icon that differs from the shown
                            // user's, the icon is reloaded. The ChatUserInfo returned by
                            // RoomUtils.getUsersInfo is then given the new vipicon. A failed
                            // lookup or an exception is ignored, so the rest of the reply still
                            // applies.
                            if (!userCardTimeBean.vipicon.isNullOrEmpty()
                                && userCardTimeBean.vipicon != it.vipicon
                            ) {
                                GlideTools.loadImageCenterCrop(
                                    mContext,
                                    userCardTimeBean.vipicon,
                                    iv_level,
                                    0,
                                    0,
                                )
                                RoomUtils.getUsersInfo(
                                    uid.toString(),
                                    true,
                                    object : GetUsersInter() {
                                        override fun getUserInfoFailure() {
                                        }

                                        override fun getUserInfoSuccess(
                                            wheatGetUsersInfoBean:
                                            ChatUserInfo?,
                                        ) {
                                            wheatGetUsersInfoBean?.vipicon = userCardTimeBean.vipicon
                                        }
                                    },
                                )
                            }
                        } catch (e: Exception) {
                        }
                    }
                    // Room type 25, 32 or 44, matched by either curentPtype or mTypeId, makes
                    // tv_game_invite the game invite: it gets tag "1" and is shown by
                    // isShowGameInvite. Every other type shows it as the fleet invite, controlled
                    // by isShowFleetInvite.
                    if (curentPtype == 25
                        || curentPtype == 32
                        || curentPtype == 44
                        || mTypeId == 25
                        || mTypeId == 32
                        || mTypeId == 44
                    ) {
                        tv_game_invite?.visibility =
                            if (userCardTimeBean.isShowGameInvite) View.VISIBLE else View.GONE
                        tv_game_invite?.tag = "1"
                    } else {
                        tv_game_invite?.visibility =
                            if (userCardTimeBean.isShowFleetInvite) View.VISIBLE else View.GONE
                    }
                    tvInviteUpWheat?.visibility =
                        if (userCardTimeBean.is_wheatinvite == 1) View.VISIBLE else View.GONE
                    tv_teacherinfo?.visibility =
                        if (userCardTimeBean.showHomePage()) View.VISIBLE else View.GONE
                    // Only the first data entry is used. is_user == "1" shows both pair avatars
                    // and the heart, and any other value shows that entry's time text instead. A
                    // null first entry returns here, after the buttons above were already updated.
                    // An empty or missing list falls back to the default pair-area state.
                    if (!userCardTimeBean.data.isNullOrEmpty()) {
                        val leftTimeBean = userCardTimeBean.data?.get(0) ?: return
                        val isUser = leftTimeBean.is_user
                        if (!TextUtils.isEmpty(isUser) && isUser == "1") {
                            rl_cp_layout?.visibility = View.VISIBLE
                            tv_header_left_time?.visibility = View.GONE
                            ivPinHeart?.visibility = View.VISIBLE
                            GlideTools.loadImageCenterCrop(
                                mContext,
                                userCardTimeBean.data?.get(0)?.small_image,
                                riv_header_left,
                                1,
                                R.drawable.ic_wheat_placeholer,
                                R.drawable.ic_wheat_placeholer,
                                R.drawable.ic_wheat_placeholer,
                            )
                            GlideTools.loadImageCenterCrop(
                                mContext,
                                userCardTimeBean.data?.get(0)?.image,
                                riv_header_right,
                                1,
                                R.drawable.ic_wheat_placeholer,
                                R.drawable.ic_wheat_placeholer,
                                R.drawable.ic_wheat_placeholer,
                            )
                        } else {
                            tv_header_left_time?.text = leftTimeBean.time
                            tv_header_left_time?.visibility = View.VISIBLE
                            rl_cp_layout?.visibility = View.GONE
                            ivPinHeart?.visibility = View.GONE
                        }
                    } else {
                        rl_cp_layout?.visibility = View.GONE
                        tv_header_left_time?.visibility = View.GONE
                        ivPinHeart?.visibility = View.VISIBLE
                    }
                }
            },
            )
    }

    /**
     * Sends a game invite to touid for this room. Success shows "邀请成功", and any other result shows
     * the server's error_msg.
     */
    private fun gameWerewolfInvite(touid: Int) {
        val api =
            CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
        api.gameWerewolfInvite("json", touid, mCid, PlatformUtil.getPlatform())
            .subscribeOn(Schedulers.io())
            .observeOn(
                AndroidSchedulers.mainThread(),
            )
            //订阅观察者
            .subscribe(object : CommonObserver<ErrorMsgBean>() {
                override fun onNext(commonBean: ErrorMsgBean) {
                    if (commonBean.error == 0) {
                        BaseToastUtils.getInstance().showToast("邀请成功")
                    } else {
                        BaseToastUtils.getInstance().showToast(commonBean.error_msg)
                    }
                }
            },
            )
    }

    /**
     * Sends a mic-seat invite to touid for this room, with the same toast handling as
     * gameWerewolfInvite.
     */
    private fun sendWheatInviteInvite(touid: Int) {
        val api =
            CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
        api.sendWheatInvite("json", touid, mCid)
            .subscribeOn(Schedulers.io())
            .observeOn(
                AndroidSchedulers.mainThread(),
            )
            //订阅观察者
            .subscribe(object : CommonObserver<ErrorMsgBean>() {
                override fun onNext(commonBean: ErrorMsgBean) {
                    if (commonBean.error == 0) {
                        BaseToastUtils.getInstance().showToast("邀请成功")
                    } else {
                        BaseToastUtils.getInstance().showToast(commonBean.error_msg)
                    }
                }
            },
            )
    }

    /**
     * Sends a fleet invite to touid for this room, with the same toast handling as
     * gameWerewolfInvite.
     */
    private fun sendfleetInvite(touid: Int) {
        val api =
            CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
        api.sendfleetInvite("json", touid, mCid)
            .subscribeOn(Schedulers.io())
            .observeOn(
                AndroidSchedulers.mainThread(),
            )
            //订阅观察者
            .subscribe(object : CommonObserver<ErrorMsgBean>() {
                override fun onNext(t: ErrorMsgBean) {
                    if (t.error == 0) {
                        BaseToastUtils.getInstance().showToast("邀请成功")
                    } else {
                        BaseToastUtils.getInstance().showToast(t.error_msg)
                    }
                }
            },
            )
    }

    /**
     * 底部控制按钮
     */
    private fun upDataBottomBtn() {
        // currentAdminStatus picks the layout, and statuses 1 and 3 are identical. For those two,
        // the second button reads "T出车队" when mTypeId == 5, mLive != 13 and typeShowTSeat > 0.
        // Otherwise typeShowTSeat decides: 1 gives "T出车队", 2 gives "下麦", and any other value gives
        // "踢人". Example: mTypeId 5, mLive 13 and typeShowTSeat 2 give "下麦", with the third button
        // "踢人" and the lower row both shown.
        when (currentAdminStatus) {
            1 -> {
                visibleBottomBtn(tv_bottom_one, true, "禁言")
                visibleBottomBtn(tv_bottom_two, true,
                    if (mTypeId == 5 && mLive != 13 && typeShowTSeat > 0) "T出车队" else when (typeShowTSeat) {
                        1 -> "T出车队"
                        2 -> "下麦"
                        else -> "踢人"
                    },
                )
                // The third button and the lower row appear together under the same seat
                // condition.
                visibleBottomBtn(tv_bottom_three, (mTypeId == 5 && typeShowTSeat > 0) || typeShowTSeat == 1 || typeShowTSeat == 2,
                    "踢人")
                llCenter?.visibility = View.VISIBLE
                llBottom?.visibility =
                    if ((mTypeId == 5 && typeShowTSeat > 0) || typeShowTSeat == 1 || typeShowTSeat == 2) View.VISIBLE else View.GONE
            }

            2 -> {
                // Teachers get "扣款" on the first button and everyone else gets "禁言". The second
                // button is "踢人", and the third button and the lower row are hidden.
                visibleBottomBtn(tv_bottom_one, true, if (mIfIsTeacher) "扣款" else "禁言")
                visibleBottomBtn(tv_bottom_two, true, "踢人")
                visibleBottomBtn(tv_bottom_three)
                llCenter?.visibility = View.VISIBLE
                llBottom?.visibility = View.GONE
            }

            3 -> {
                visibleBottomBtn(tv_bottom_one, true, "禁言")
                visibleBottomBtn(tv_bottom_two, true,
                    if (mTypeId == 5 && mLive != 13 && typeShowTSeat > 0) "T出车队" else when (typeShowTSeat) {
                        1 -> "T出车队"
                        2 -> "下麦"
                        else -> "踢人"
                    },
                )
                visibleBottomBtn(tv_bottom_three, (mTypeId == 5 && typeShowTSeat > 0) || typeShowTSeat == 1 || typeShowTSeat == 2,
                    "踢人")
                llCenter?.visibility = View.VISIBLE
                llBottom?.visibility =
                    if ((mTypeId == 5 && typeShowTSeat > 0) || typeShowTSeat == 1 || typeShowTSeat == 2) View.VISIBLE else View.GONE
            }

            4 -> {
                visibleBottomBtn(tv_bottom_one, true, "禁言")

                // Shown under the same seat condition as statuses 1 and 3. Because && binds
                // tighter than ||, the label is "T出车队" when (mTypeId == 5, mLive is not 13, 17 or
                // 18, and typeShowTSeat > 0) or typeShowTSeat == 1, and "下麦" otherwise. Example:
                // mTypeId 5, mLive 17 and typeShowTSeat 2 give "下麦".
                visibleBottomBtn(tv_bottom_two,
                    (mTypeId == 5 && typeShowTSeat > 0) || typeShowTSeat == 1 || typeShowTSeat == 2,
                    if (mTypeId == 5 && mLive != 13 && mLive != 17 && mLive != 18
                        && (typeShowTSeat > 0) || typeShowTSeat == 1)
                        "T出车队" else "下麦",
                )
                visibleBottomBtn(tv_bottom_three)
                // The centre row is hidden only when mLive == 15 and mIfShowT is false.
                llCenter?.visibility = if (mLive == 15 && !mIfShowT) View.GONE else View.VISIBLE
                llBottom?.visibility = View.GONE
            }

            5 -> {
                // Statuses 5 and 6 each show a single button in the centre row.
                visibleBottomBtn(tv_bottom_one, true, "T出车队")
                visibleBottomBtn(tv_bottom_two)
                visibleBottomBtn(tv_bottom_three)
                llCenter?.visibility = View.VISIBLE
                llBottom?.visibility = View.GONE
            }

            6 -> {
                visibleBottomBtn(tv_bottom_one, true, "下麦")
                visibleBottomBtn(tv_bottom_two)
                visibleBottomBtn(tv_bottom_three)
                llCenter?.visibility = View.VISIBLE
                llBottom?.visibility = View.GONE
            }

            else -> {
                // Any other status, including 0, shows no admin buttons.
                llCenter?.visibility = View.GONE
                llBottom?.visibility = View.GONE
            }
        }
    }


    //设置按钮可见
    private fun visibleBottomBtn(view: TextView?, visiable: Boolean = false, text: String = "") {
        // The default arguments hide the button. Hidden buttons are INVISIBLE on platform "124",
        // so they keep their space there, and GONE elsewhere. The text is written only when the
        // button is shown, so a hidden button keeps its old label.
        if (visiable) {
            view?.text = text
            view?.visibility = View.VISIBLE
        } else {
            view?.visibility = if (PlatformUtil.getPlatform() == "124") View.INVISIBLE else View.GONE
        }
    }


    private fun clickBottomBtn(strBtn: String) {
        // Routes by label. "T出车队" goes to the mic-seat flow when mTypeId == 5 and to the team-seat
        // flow otherwise, while "下麦" always goes to the mic-seat flow. A label that matches no
        // branch does nothing.
        when (strBtn) {
            "扣款" -> {
                clickKouKuan()
            }

            "下麦" -> {
                clickTOutWheatSeat()
            }

            "T出车队" -> {
                if (mTypeId == 5) {
                    clickTOutWheatSeat()
                } else {
                    clickTOutTeamSeat()
                }
            }

            "踢人" -> {
                clickTUserOutRoom()
            }

            "禁言" -> {
                clickJinYan()
            }

            "私信" -> {
                // Messaging yourself is refused while the popup stays open. Otherwise the popup
                // closes first and then the user is handed to the host.
                if (mIsMine) {
                    BaseToastUtils.getInstance().showToast("自己不能和自己聊天~")
                    return
                }
                dismiss()
                baseNewUserDetailsPopBack.imUserInDetailsPop(mChatUserInfo)
            }

            "送礼物" -> {
                // Closes this popup, posts "dismissCommonH5Pop" on EventBus, then asks the host to
                // open gifting for this user.
                dismiss()
                val bean = BaseEvenTagBean()
                bean.messageStr = "dismissCommonH5Pop"
                EventBus.getDefault().post(bean)
                baseNewUserDetailsPopBack.sendUserDetailsGift(mChatUserInfo)
            }
            "@Ta" -> {
                dismiss()
                baseNewUserDetailsPopBack.showAitUser(mChatUserInfo)
            }
        }
    }

    // 禁言
    private fun clickJinYan() {
        // Closes the card before asking for confirmation. The confirm callback reads mChatUserInfo
        // when the user confirms, not when the dialog opened.
        dismiss()
        val baseSureTextPop = BaseSureTextPop(
            mContext, object : BaseSureTextPop.BaseSureBack {
                override fun clickSure() {
                    banVoick(mChatUserInfo)
                }

                override fun clickNo() {

                }
            },
        )
        baseSureTextPop.updataUi("您确定要将此用户禁言吗？", "取消", "确定")
        baseSureTextPop.showPopupWindow()
    }

    // 扣款
    private fun clickKouKuan() {
        // Same flow as clickJinYan, but a confirmed tap requests a deduction.
        dismiss()
        val baseSureTextPop = BaseSureTextPop(mContext, object : BaseSureTextPop.BaseSureBack {
            override fun clickSure() {
                deductionUser(mChatUserInfo)
            }

            override fun clickNo() {}
        })
        baseSureTextPop.updataUi("您确定要扣款此用户吗？", "取消", "确定")
        baseSureTextPop.showPopupWindow()
    }

    /**
     * 禁言
     */
    private fun banVoick(chatUserInfo: ChatUserInfo?) {
        // A missing user gives uid 0, and then no request is sent. Only failures are reported,
        // through the server's error_msg, and success is silent.
        val uid = chatUserInfo?.uid ?: 0
        if (uid > 0) {
            val api = CommonServiceFactory.getInstance()
                .createCommonService(ChatRoomService::class.java)
            api.jinyanInRoom("json", uid, 2, mCid, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//回到主线程
                .subscribe(object : CommonObserver<ErrorMsgBean>() {
                    override fun onNext(t: ErrorMsgBean) {
                        if (t.error != 0) {
                            BaseToastUtils.getInstance().showToast(t.error_msg)
                        }
                    }
                })//订阅观察者
        }
    }

    private fun clickTOutTeamSeat() {
        // A confirmed removal from the team seat is handed to the host with tStatus 4.
        dismiss()
        val baseSureTextPop = BaseSureTextPop(mContext, object : BaseSureTextPop.BaseSureBack {
            override fun clickSure() {
                baseNewUserDetailsPopBack.tUserInPop(mChatUserInfo, 4)
            }

            override fun clickNo() {}
        })
        baseSureTextPop.updataUi("您确定要将此用户T出车队吗？", "取消", "确定")
        baseSureTextPop.showPopupWindow()
    }

    // 踢人
    private fun clickTUserOutRoom() {
        // Same flow as clickJinYan, but a confirmed tap kicks the user from the room.
        dismiss()
        val baseSureTextPop = BaseSureTextPop(mContext, object : BaseSureTextPop.BaseSureBack {
            override fun clickSure() {
                tUserOutRoom(mChatUserInfo)
            }

            override fun clickNo() {}
        })
        baseSureTextPop.updataUi("您确定要将此用户踢出房间吗？", "取消", "确定")
        baseSureTextPop.showPopupWindow()
    }

    private fun tUserOutRoom(chatUserInfo: ChatUserInfo?) {
        // The room channel is read from MMKV, with an empty string when it is unset, and a missing
        // user gives uid 0. Unlike banVoick, the request is sent in every case, and only a
        // non-zero error is shown.
        val chanel: String = MmkvDataUtils.getInstance()
            .readString(MmkvRoomConfigKey.MMKV_ROOM_CHANNEL) ?: ""
        val api =
            CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
        val uid = chatUserInfo?.uid ?: 0
        api.kickingOutRoom("json", chanel, uid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())//回到主线程
            .subscribe(object : CommonObserver<ErrorMsgBean>() {
                override fun onNext(commonBean: ErrorMsgBean) {
                    if (commonBean.error != 0) {
                        BaseToastUtils.getInstance().showToast(commonBean.error_msg)
                    }
                }
            })//订阅观察者
    }

    /**
     * 扣款
     */
    private fun deductionUser(chatUserInfo: ChatUserInfo?) {
        // Deduction request for this room and uid (0 when no user is set). The reply goes to
        // DeductionUserObserver.
        val api = CommonServiceFactory.getInstance()
            .createCommonService(ChatRoomService::class.java)
        api.captainDeduct("json", mCid, chatUserInfo?.uid ?: 0)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())//回到主线程
            .subscribe(DeductionUserObserver())//订阅观察者
    }

    /**
     * 踢出麦位
     */
    private fun clickTOutWheatSeat() {
        dismiss()
        // The user is copied into chatUser after the popup closes, so the confirmation acts on
        // this user even if the field changes before confirming. With no user set, nothing is
        // shown.
        val chatUser: ChatUserInfo? = mChatUserInfo
        chatUser ?: return
        val baseSureTextPop = BaseSureTextPop(mContext, object : BaseSureTextPop.BaseSureBack {
            override fun clickSure() {
                // This extra step runs for room type 46 or 51, or type 5 with mLive 17 or 18, and
                // also needs a positive admin status and game owner id. It sends a "dropWheat"
                // message carrying the user's uidStr to the web game as JSON. In every case the
                // host then removes the user from the seat with tStatus 0.
                if ((mTypeId == 46
                            || mTypeId == 51 || (mTypeId == 5 && (mLive == 17 || mLive == 18)))
                    && currentAdminStatus > 0 && gameOwnerId > 0) {
                    val jsonObject: MutableMap<String, Any?> = HashMap()
                    jsonObject["uid"] = chatUser.uidStr
                    WebViewManager.getInstance().onWebCallBack(
                        GsonUtil.toJson(NativeToCocosData(
                            "dropWheat",
                            0,
                            jsonObject))
                    )
                }
                baseNewUserDetailsPopBack.tUserInPop(chatUser, 0)
            }

            override fun clickNo() {}
        })
        baseSureTextPop.updataUi("您确定要将此用户踢出麦位吗？", "取消", "确定")
        baseSureTextPop.showPopupWindow()
    }

    override fun onDismiss() {
        super.onDismiss()
        // Resets the pair area to its default state and removes the background views, so the next
        // showing starts without the previous user's background.
        rl_cp_layout?.visibility = View.GONE
        tv_header_left_time?.visibility = View.GONE
        ivPinHeart?.visibility = View.VISIBLE
        flBgUserCard?.removeAllViews()
    }

    /**
     * Host callbacks for actions the popup does not finish itself. tUserInPop receives tStatus 0
     * from the mic-seat flow and 4 from the team-seat flow. showAitUser has an empty default, so
     * hosts need not implement it.
     */
    interface BaseNewUserDetailsPopBack {
        fun reportUser(chatUserInfo: ChatUserInfo?)

        fun jumpToTeacherInfoPager(chatUserInfo: ChatUserInfo)

        fun tUserInPop(chatUserInfo: ChatUserInfo?, tStatus: Int)

        fun imUserInDetailsPop(chatUserInfo: ChatUserInfo?)

        fun sendUserDetailsGift(chatUserInfo: ChatUserInfo?)

        fun showAitUser(mChatUserInfo: ChatUserInfo?) {}
    }

    /**
     * Read when a user-card-time reply arrives, so it must be set before that reply to affect
     * which invite the button sends.
     */
    fun setCurentPtype(curentPtype: Int) {
        this.curentPtype = curentPtype
    }
}
