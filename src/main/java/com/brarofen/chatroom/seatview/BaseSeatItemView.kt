/*
 * A chat-room seat cell built on RelativeLayout. The constructor reads the styled attributes into
 * public fields, then inflates the seat layout and runs initView. initView finds the child views
 * and posts a runnable. That runnable sizes each child from svgaAvatarSize and inflates only the
 * ViewStubs that the role type and flags ask for. setData binds a mic-seat bean, and setTeamData
 * binds a team seat with a click handler, a new-user animation and a "mine" badge. Both store the
 * bound uid in the view's tag and clear it for an empty seat. Views that live inside ViewStubs
 * stay null until the posted runnable has run, so earlier binds skip them through safe calls.
 */
package com.brarofen.chatroom.seatview

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.MikePersonsBean
import com.brarofen.chatroom.bean.SeatClickBean
import com.brarofen.chatroom.bean.TeamListBean
import com.brarofen.chatroom.utils.AnimationUtils
import com.brarofen.chatroom.utils.ChatUtil
import com.brarofen.chatroom.utils.RoomUsersHelp
import com.brarofen.chatroom.utils.RoomUtils
import com.brarofen.chatroom.utils.SvgnImageUtils
import com.brarofen.chatroom.utils.getCurUid
import com.brarofen.chatroom.views.ComTwAnimView

/**
 * All sizing fields are pixel values taken from the styled attributes. They keep their defaults
 * when the view is built without attrs.
 */
class BaseSeatItemView : RelativeLayout {
    /**
     * Multiplier for the content box when seat_content_size is 0. For example, an avatar size of
     * 60px gives a 90px square box.
     */
    private val avatarRatio = 1.5f
    private val avatarRatio2 = 1.25f
    var svgaAvatarSize = 0
    var seatImageHolder =0
    var seatContentSize=0
    var seatRoleTextSize = 0f
    /**
     * The default of 100 matches no branch of the role-type when in initView, so no role,
     * team-role or charm stub is inflated unless the attribute sets one.
     */
    var seatRoleType =100
    var seatTeamRoleTextMarginBottom =0
    var seatNameTextMarginTop =0
    var seatNameTextMarginBottom =0
    var seatNameRelativeRule =0
    var seatNameTextSize  = 0f
    var seatNameViewWidth  = 0f
    var seatShowNum = 0
    var seatShowImgCover = false
    var seatShowTips = false
    var seatShowScore = false
    /**
     * The value 124 selects the alternate role and charm stubs, the bold name font and a different
     * default empty-seat icon. Any other value uses the standard stubs.
     */
    var seatUiPlatform =4
    var seatShowPkScore = false
    var seatShowPkScoreTextSize = 0f
    var seatShowAvatarCover = false
    /**
     * This is not read from the attributes. A caller must set it before the posted runnable in
     * initView runs, or the content box is only centered horizontally.
     */
    var seatContentCenterVertical = false
    constructor(context: Context) : this(context,null)
    constructor(context: Context, attrs: AttributeSet?) : this(context,attrs,-1)
    /**
     * Both shorter constructors end here, passing -1 as defStyleAttr. The attributes are read
     * before setContentView so the posted layout code sees the configured sizes.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        //获取自定义属性
        if(null != attrs){
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.BaseSeatItemView);
            // getDimension returns float pixels. toInt truncates them, so a 60.7px dimension
            // becomes 60.
            svgaAvatarSize = typedArray.getDimension(R.styleable.BaseSeatItemView_seat_avatar_size,0f).toInt();
            seatImageHolder = typedArray.getResourceId(R.styleable.BaseSeatItemView_seat_image_holder,0);
            seatContentSize = typedArray.getDimension(R.styleable.BaseSeatItemView_seat_content_size,0f).toInt();
            seatRoleTextSize = typedArray.getDimension(R.styleable.BaseSeatItemView_seat_role_text_size,0f);
            seatRoleType = typedArray.getInt(R.styleable.BaseSeatItemView_seat_role_type,100);
            seatTeamRoleTextMarginBottom = typedArray.getDimension(R.styleable.BaseSeatItemView_seat_role_team_text_margin_bottom,0f).toInt();
            seatNameTextMarginTop = typedArray.getDimension(R.styleable.BaseSeatItemView_seat_name_text_margin_top,0f).toInt();
            seatNameTextMarginBottom = typedArray.getDimension(R.styleable.BaseSeatItemView_seat_name_text_margin_bottom,0f).toInt();
            seatNameRelativeRule = typedArray.getInt(R.styleable.BaseSeatItemView_seat_name_relative_rule,0);
            seatNameTextSize = typedArray.getDimension(R.styleable.BaseSeatItemView_seat_name_text_size,0f);
            seatNameViewWidth = typedArray.getDimension(R.styleable.BaseSeatItemView_seat_name_view_width,0f);
            seatShowNum = typedArray.getInt(R.styleable.BaseSeatItemView_seat_show_num,0);
            seatShowImgCover = typedArray.getBoolean(R.styleable.BaseSeatItemView_seat_show_img_cover,false);
            seatShowTips = typedArray.getBoolean(R.styleable.BaseSeatItemView_seat_show_tips,false);
            seatShowScore = typedArray.getBoolean(R.styleable.BaseSeatItemView_seat_show_score,false);
            seatUiPlatform = typedArray.getInt(R.styleable.BaseSeatItemView_seat_ui_platform,4);
            seatShowPkScore = typedArray.getBoolean(R.styleable.BaseSeatItemView_seat_show_pk_score,false);

            seatShowPkScoreTextSize = typedArray.getDimension(R.styleable.BaseSeatItemView_show_pk_score_text_size,0f);
            seatShowAvatarCover = typedArray.getBoolean(R.styleable.BaseSeatItemView_seat_show_avatar_cover,false);
            // Recycling returns the TypedArray to the framework pool. No attribute may be read
            // after this call.
            typedArray.recycle()
        }
        // The layout must be inflated after the attributes are read, because initView captures the
        // child views and schedules sizing that depends on these fields.
        setContentView()
    }

    private fun setContentView(){
        // Passing this as the root attaches the inflated children directly to this RelativeLayout.
        // getChildAt(0) later refers to the layout's first child.
        LayoutInflater.from(context).inflate(getSeatItemLayoutId(),this)
        initView()
    }

    private fun getSeatItemLayoutId():Int{
        return R.layout.layout_room_seat_item_view;
    }

    /**
     * Chooses the avatar-frame renderer. When true, frames go to twAnimView, and when false, SVGA
     * frames go to sivItemImage.
     */
    private var useVapHeads:Boolean=true
    fun initView(){
        // The flag is re-read from MMKV each time initView runs, with a default of true. If
        // getInstance() returns null, the safe call yields null and !! throws.
        useVapHeads = MmkvDataUtils.getInstance()?.readBoolean("useVapHeads", true)!!;
        val rl_seat_content = findViewById<View>(R.id.rl_seat_content)
        imageAvatar = findViewById<View>(R.id.image) as ImageView?
        imageLine = findViewById<View>(R.id.image_line) as ImageView?
        svgaWave = findViewById<View>(R.id.svga) as SVGAImageView?
        sivItemImage = findViewById<View>(R.id.siv_item_image) as SVGAImageView?
        twAnimView = findViewById<View>(R.id.twAnimView) as ComTwAnimView?
        val flItemOther = findViewById<View>(R.id.fl_item_other)
        tvSeatIndex = findViewById<View>(R.id.tvSeatIndex) as TextView?
        tvName = findViewWithTag<View>("name") as TextView?
        val iv_back_boss = findViewById<View>(R.id.iv_back_boss)
        val riv_back = findViewById<View>(R.id.riv_back)
        // The sizing work is posted to the message queue, so it runs after the constructor
        // returns. Any field a caller changes before then takes effect. Stub-backed views such as
        // tvSeatRole and tvHostTips are assigned only inside this runnable.
        post(Runnable {
            // When seat_content_size is 0, the box is avatar size × 1.5. For example, with avatar
            // 60 and content 0 the box is 90×90, and with content 100 it is 100×100 whatever the
            // avatar size is.
            var content_size = if(seatContentSize ==0) svgaAvatarSize*avatarRatio else seatContentSize.toFloat()
            val defaultContentParams = LayoutParams(content_size.toInt(), content_size.toInt())
            // Centering in the parent is used only when seatContentCenterVertical is true.
            // Otherwise the box stays at the top, centered horizontally, and the name can sit
            // below it.
            if(seatContentCenterVertical) defaultContentParams.addRule(CENTER_IN_PARENT) else defaultContentParams.addRule(CENTER_HORIZONTAL)
            rl_seat_content.layoutParams= defaultContentParams;

            val avatarParams = LayoutParams(svgaAvatarSize, svgaAvatarSize)
            avatarParams.addRule(CENTER_IN_PARENT)
            imageAvatar?.let {
                it.layoutParams= avatarParams;
            }

            // This placeholder check uses the platform string from PlatformUtil, not the
            // seatUiPlatform attribute. The two can select differently.
            if ("124" == PlatformUtil.getPlatform()) {
                imageAvatar?.let {
                    it.setImageResource(R.drawable.room_ic_seat_empty_ly)
                }
            }else{
                // A seatImageHolder of 0 means no holder was configured, and the layout's own
                // image is kept.
                if (seatImageHolder > 0) {
                    imageAvatar?.let {
                        it.setImageResource(seatImageHolder)
                    }
                }
            }
            if(seatShowAvatarCover){
                // A ViewStub is removed from the hierarchy once inflated, so the safe call makes a
                // second run of this code skip the inflate. The cover views are then looked up by
                // their own ids.
                findViewById<ViewStub>(R.id.seat_avatar_cover)?.inflate()
                flSeatAvatarCover = findViewById(R.id.fl_seat_avatar_cover)
                ivSeatAvatarCover = findViewById(R.id.iv_seat_avatar_cover)
                val params = LayoutParams(svgaAvatarSize, svgaAvatarSize)
                params.addRule(CENTER_IN_PARENT)
                flSeatAvatarCover?.let {
                    it.layoutParams= params;
                }
            }
            if(seatShowImgCover){
                findViewById<ViewStub>(R.id.vs_seat_img_cover)?.inflate()
                flSeatImgCover = findViewById(R.id.fl_seat_img_cover)
                ivSeatImgCover = findViewById(R.id.iv_seat_img_cover)
                val params = LayoutParams(svgaAvatarSize, svgaAvatarSize)
                params.addRule(CENTER_IN_PARENT)
                flSeatImgCover?.let {
                    it.layoutParams= params;
                }
            }

            // The activity line ring is one pixel larger than the avatar on each axis, for example
            // 61×61 around a 60px avatar.
            val imageLineParams = LayoutParams(svgaAvatarSize + 1, svgaAvatarSize + 1)
            imageLineParams.addRule(CENTER_IN_PARENT)
            imageLine?.let {
                it.layoutParams= imageLineParams;
            }
            // The wave view is resized only when an explicit content size exists. Otherwise it
            // keeps the size from the XML layout.
            if(seatContentSize!=0){
                val svgaParams = LayoutParams((svgaAvatarSize * 1.5f).toInt(), (svgaAvatarSize * 1.5f).toInt())
                svgaParams.addRule(CENTER_IN_PARENT)
                // When the 1.5× wave is wider than the content box, equal negative margins are
                // applied on every side. For example, avatar 60 gives a width of 90, and with
                // content 80 the margin is (80−90)/2 = −5.
                if (svgaParams.width > seatContentSize) {
                    val mt = (seatContentSize - svgaParams.width) / 2
                    svgaParams.topMargin = mt
                    svgaParams.bottomMargin = mt
                    svgaParams.leftMargin = mt
                    svgaParams.rightMargin = mt
                }
                svgaWave?.let {
                    it.layoutParams= svgaParams;
                }
            }

            val sivItemImageParams = LayoutParams((svgaAvatarSize * 1.25f).toInt(), (svgaAvatarSize * 1.25f).toInt())
            // The same overflow rule is applied to the 1.25× frame. For example, avatar 60 gives
            // 75, and with content 70 the margin is (70−75)/2 = −2, because integer division
            // truncates toward zero.
            if (sivItemImageParams.width > seatContentSize) {
                val mt = (seatContentSize - sivItemImageParams.width) / 2
                sivItemImageParams.topMargin = mt
                sivItemImageParams.bottomMargin = mt
                sivItemImageParams.leftMargin = mt
                sivItemImageParams.rightMargin = mt
            }
            sivItemImageParams.addRule(CENTER_IN_PARENT)
            sivItemImage?.let {
                it.layoutParams= sivItemImageParams;
            }
            // twAnimView receives the very same LayoutParams instance as sivItemImage, so both
            // frames share one size and one set of margins.
            twAnimView?.let {
                it.layoutParams= sivItemImageParams;
            }

            // The container for other overlays matches the 1.25× frame size. It gets no overflow
            // margins.
            val flItemOtherParams = LayoutParams((svgaAvatarSize * 1.25f).toInt(), (svgaAvatarSize * 1.25f).toInt())
            flItemOtherParams.addRule(CENTER_IN_PARENT)
            flItemOther.layoutParams= flItemOtherParams;
            // seatRoleType decides which single role decoration is inflated. The first group uses
            // a text badge, 3–5 use the team badge, and 99 uses the charm panel.
            when (seatRoleType) {
                1, 2, 6, 7, 8, 9, 10, 101 -> {
                    // The stub is chosen with seatUiPlatform 124 first, then the music-app check,
                    // then the default.
                    val viewStub = if (124 == seatUiPlatform) {
                        findViewById<ViewStub>(R.id.vs_seat_role_ly)
                    } else if(ChatUtil.ifIsMusicApp()){
                        findViewById<ViewStub>(R.id.vs_seat_role_music)
                    }else{
                        findViewById<ViewStub>(R.id.vs_seat_role)
                    }
                    viewStub?.inflate()
                    tvSeatRole = findViewById(R.id.tv_seat_role)
                    // The configured role text size is in raw pixels. Type 8 and type 101 override
                    // it below with a 9dp size.
                    if (seatRoleTextSize > 0 && null != tvSeatRole) {
                        tvSeatRole?.setTextSize(TypedValue.COMPLEX_UNIT_PX, seatRoleTextSize)
                    }
                    // Each role type gets a fixed Chinese label. Type 101 starts blank and hidden,
                    // and setKtvSeatRole fills it per bound user.
                    when(seatRoleType){
                        1->{
                            tvSeatRole?.text = "主持"
                        }
                        2->{
                            tvSeatRole?.text = "嘉宾"
                        }
                        8->{
                            tvSeatRole?.text = "演唱"
                            // The singer badge wraps its width and is 15dp tall. It also shows a
                            // song icon at its start, with 1dp padding, when the drawable
                            // resolves.
                            tvSeatRole?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9f)
                            tvSeatRole?.getLayoutParams()?.width = ViewGroup.LayoutParams.WRAP_CONTENT
                            tvSeatRole?.getLayoutParams()?.height = DimensionUtil.dp2px(15f)
                            val drawable =  ResUtil.getDrawable(R.drawable.ic_room_song_logo)
                            drawable?.let {
                                tvSeatRole?.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                                tvSeatRole?.setCompoundDrawablePadding(DimensionUtil.dp2px(1f));
                            }
                        }
                        // The KTV seat badge is left invisible here. setData shows it through
                        // setKtvSeatRole once a user with a KTV role is bound.
                        101-> {
                            tvSeatRole?.text = ""
                            tvSeatRole?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9f)
                            tvSeatRole?.layoutParams?.width = ViewGroup.LayoutParams.WRAP_CONTENT
                            tvSeatRole?.layoutParams?.height = DimensionUtil.dp2px(14f)
                            tvSeatRole?.visibility =View.INVISIBLE
                        }
                        6->{
                            tvSeatRole?.text = "解说"
                        }
                        7->{
                            tvSeatRole?.text = "主嘉宾"
                        }
                        9->{
                            tvSeatRole?.text = "表演位"
                        }
                        10->{
                            tvSeatRole?.text = "队员"
                        }
                    }
                }

                // Team roles use a separate stub and label. Type 4 and type 5 get their own text,
                // and type 3 falls to the else label.
                3, 4, 5 -> {
                    val viewStubTeamRole = findViewById<ViewStub>(R.id.vs_seat_team_role)
                    viewStubTeamRole.inflate()
                    val  tvCapRole = findViewById<View>(R.id.tv_cap_role) as TextView
                    tvCapRole.text = when(seatRoleType){
                        4->{"女仆"}
                        5->{"歌手"}
                        else->{"队长"}
                    }
                    // The existing RelativeLayout params are changed in place to a fixed 32×15dp
                    // badge. The bottom margin is applied only when a positive value was
                    // configured.
                    val capRoleParams = tvCapRole.layoutParams as LayoutParams
                    capRoleParams.width = DimensionUtil.dp2px(32f)
                    capRoleParams.height = DimensionUtil.dp2px(15f)
                    if(seatTeamRoleTextMarginBottom>0){
                        capRoleParams.setMargins(0,0,0,seatTeamRoleTextMarginBottom)
                    }
                    if(ChatUtil.ifIsMusicApp()){
                        tvCapRole.setBackgroundResource(R.drawable.room_music_sp_seat_tag)
                    }
                }
                // Type 99 inflates the charm-value panel. It is the only branch that assigns rlNum
                // and tvCharmNum, which setData uses to show the charm.
                99 -> {
                    val viewStub = if (124 == seatUiPlatform) {
                        findViewById<ViewStub>(R.id.vs_seat_charm_ly)
                    }else findViewById<ViewStub>(R.id.vs_seat_charm)
                    viewStub.inflate()
                    rlNum = findViewById<View>(R.id.num) as ViewGroup?
                    tvCharmNum = findViewById<View>(R.id.tv_item_num) as TextView?
                    if(ChatUtil.ifIsMusicApp()){
                        rlNum?.setBackgroundResource(R.drawable.room_da1bff_9910ff_noline_round0_angle180)
                    }
                }
            }
            // A positive seat_show_num inflates the seat-number badge and prints that number, for
            // example 3 prints "3".
            if (seatShowNum > 0) {
                findViewById<ViewStub>(R.id.vs_seat_num)?.inflate()
                tvSeatNum = findViewById(R.id.tv_host_num)
                tvSeatNum?.text = seatShowNum.toString()
            }
            if(seatShowTips){
                findViewById<ViewStub>(R.id.vs_seat_tips)?.inflate()
                tvHostTips = findViewById(R.id.tv_host_tips)
            }
            if(seatShowScore){
                findViewById<ViewStub>(R.id.vs_seat_score)?.inflate()
                tvHostScore = findViewById(R.id.tv_host_score)
            }
            if(seatShowPkScore){
                findViewById<ViewStub>(R.id.vs_seat_pk_score)?.inflate()
                tvPkScore = findViewById(R.id.tv_pk_score)
            }
            // The pk-score text size is applied only if the pk-score stub was inflated just above.
            // Otherwise tvPkScore is null and the call is skipped.
            if(seatShowPkScoreTextSize>0){
                tvPkScore?.setTextSize(TypedValue.COMPLEX_UNIT_PX, seatShowPkScoreTextSize)
            }
            if(seatNameTextSize>0){
                tvName?.setTextSize(TypedValue.COMPLEX_UNIT_PX, seatNameTextSize)
            }
            // A positive name width fixes the label width. Otherwise it wraps its content.
            val nameParams = RelativeLayout.LayoutParams(if(seatNameViewWidth>0){seatNameViewWidth.toInt()}else LayoutParams.WRAP_CONTENT,  LayoutParams.WRAP_CONTENT)
            // Margins are set only when at least one of the top and bottom name margins is
            // non-zero.
            if(seatNameTextMarginTop!=0||seatNameTextMarginBottom!=0){
                nameParams.setMargins(0,seatNameTextMarginTop,0,seatNameTextMarginBottom)
            }
            nameParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
            // Rule 1 pins the name to the bottom of this view. Any other value places it directly
            // below the content box.
            if(seatNameRelativeRule ==1){
                nameParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            }else{
                nameParams.addRule(RelativeLayout.BELOW, rl_seat_content.id)
            }
            tvName?.layoutParams=nameParams
            //124 name字体粗体
            if(124 == seatUiPlatform){
                tvName?.typeface = ResUtil.getResFont(com.twaun.commonres.R.font.pingfang_bold)
            }
            // The backdrop views scale from the avatar size. With avatar 60, iv_back_boss becomes
            // 84px and riv_back becomes 67px, after truncation of 84.0 and 67.38.
            val params2=LayoutParams(((svgaAvatarSize)*1.4f).toInt(),((svgaAvatarSize)*1.4f).toInt())
            params2.addRule(CENTER_IN_PARENT)
            iv_back_boss.layoutParams=params2

            val params3=LayoutParams(((svgaAvatarSize)*1.123f).toInt(),((svgaAvatarSize)*1.123f).toInt())
            params3.addRule(CENTER_IN_PARENT)
            riv_back.layoutParams=params3
        })
    }

    private var imageAvatar: ImageView? = null//头像
    private var imageLine: ImageView? = null//活动边框
    private var svgaWave: SVGAImageView? = null//svga外框
    private var sivItemImage: SVGAImageView? = null//头像框
    private var twAnimView: ComTwAnimView? = null//头像框动画
    private var tvName: TextView? = null//用户名
    private var tvSeatIndex: TextView? = null //坐席
    private var rlNum: ViewGroup? = null//魅力值np面板
    private var tvCharmNum: TextView? = null//魅力值
    private var flSeatAvatarCover: ViewGroup? = null//头像上的活动icon绑定
    private var ivSeatAvatarCover: ImageView? = null
    private var flSeatImgCover: ViewGroup? = null//头像上的图片状态
    private var ivSeatImgCover: ImageView? = null
    private var tvSeatRole: TextView? = null// 嘉宾上的角色
    private var tvSeatNum: TextView? = null//麦序号
    private var tvHostTips: TextView? = null//麦序号状态位
    private var tvHostScore: TextView? = null//总积分
    private var tvPkScore: TextView? = null//个人pk成绩

    /**
     * Binds without a game context, passing -1 for both typeId and gameState so neither typeId
     * branch matches.
     */
    fun setData(dataBean: MikePersonsBean.DataBean?, parser: SVGAParser) {
       setData(dataBean,-1,-1,parser)
    }
    /**
     * A null bean renders the empty seat and returns early. A non-null bean binds the name, the
     * avatar, the frame and the charm. typeId 35 also applies the drawing-game overlays, and
     * typeId 58 applies the pk overlays.
     */
    fun setData(dataBean: MikePersonsBean.DataBean?,typeId:Int,gameState:Int, parser: SVGAParser) {
        if (null == dataBean) {
            // The singer seat hides its name when empty. Every other role shows the placeholder
            // text instead.
            if (8 == seatRoleType) {
                tvName?.visibility = INVISIBLE
            } else {
                tvName?.text = "虚位以待"
            }
            if(101==seatRoleType){
                tvSeatRole?.visibility=INVISIBLE
            }
            tvName?.setTextColor(ResUtil.getColor(R.color.room_80ffffff))
            imageAvatar?.let {
                // An empty URL makes Glide show the fallback resource, which is defaultSeatIcon
                // for the placeholder, error and fallback alike.
                GlideTools.loadImageCenterCrop(context, "", it, 1, defaultSeatIcon, defaultSeatIcon, defaultSeatIcon)
            }
            // In the typeId 35 game an empty seat hides the tips, the cover and the score. The
            // role badge shows only for role type 1. The name and seat number show only when
            // gameState is 1000 or the seat is role type 1.
            if(typeId ==35){
                tvHostTips?.visibility=View.GONE
                flSeatImgCover?.visibility=View.GONE
                tvHostScore?.visibility=View.GONE
                if(1==seatRoleType){
                    tvSeatRole?.visibility=View.VISIBLE
                }else{
                    tvSeatRole?.visibility=View.GONE
                }
                if (gameState == 1000 || 1==seatRoleType){
                    tvName?.visibility=View.VISIBLE
                    tvSeatNum?.visibility=View.VISIBLE
                }else{
                    tvName?.visibility=View.INVISIBLE
                    tvSeatNum?.visibility=View.INVISIBLE
                }

            }
            // Every animation, overlay and badge a previous occupant may have enabled is reset, so
            // a reused seat shows no leftover state.
            imageLine?.visibility = View.INVISIBLE
            rlNum?.visibility = View.GONE
            twAnimView?.setViewVisiable(false)
            sivItemImage?.stopAnimation(true)
            sivItemImage?.clear()
            sivItemImage?.visibility = View.GONE
            findViewById<View>(R.id.ivCreenShare)?.visibility = View.GONE
            //pk切换
            findViewById<View>(R.id.ivExchange)?.visibility = View.GONE
            findViewById<View>(R.id.ivSelfTag)?.visibility = View.GONE
            svgaWave?.stopAnimation(true)
            svgaWave?.clear()
            svgaWave?.visibility = View.GONE
            tvPkScore?.visibility =View.GONE
            // A null tag marks the seat as empty. setTeamData's click handler turns that into uid
            // −1.
            tag=null
            return
        }
        // The singer seat restores its name visibility after an empty bind hid it. The KTV seat
        // updates its role badge from the bean.
        if (8 == seatRoleType) {
            tvName?.visibility = View.VISIBLE
        }else if(101==seatRoleType){
            setKtvSeatRole(dataBean.ktvSeatRole)
        }
        // The tag holds the bound uid. Click handling and the isCurrUser check in setTeamData read
        // it back.
        tag=dataBean.uid
        tvName?.text=dataBean.nickname
        tvName?.setTextColor(ResUtil.getColor(R.color.room_ffffff))
        imageAvatar?.let {
            GlideTools.loadImageCenterCrop(context, dataBean.avatar, it, 1, R.drawable.anim_header_loading, R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer)
        }
        // The VAP path is used only when both vap_url and vap_md5 are non-empty. If either is
        // missing, avatarSvga is used with wheat_attr. If that is also empty, the view is hidden.
        if(useVapHeads){
            twAnimView?.let {
                if(TextUtils.isEmpty(dataBean.avatarSvga) && (TextUtils.isEmpty(dataBean.vap_url)||TextUtils.isEmpty(dataBean.vap_md5))){
                    it.visibility= View.GONE
                }else{
                    it.visibility= View.VISIBLE
                    if(!TextUtils.isEmpty(dataBean.vap_url)&&!TextUtils.isEmpty(dataBean.vap_md5)){
                        it?.setData(dataBean.vap_url,dataBean.vap_md5,-1,null)
                    }else{
                        it?.setData(dataBean.avatarSvga,"",-1,dataBean.wheat_attr)
                    }
                }
            }
        }else{
            sivItemImage?.let{
                if(TextUtils.isEmpty(dataBean.avatarSvga)){
                    it.visibility= View.GONE
                }else {
                    it.visibility= View.VISIBLE
                    SvgnImageUtils.getInstance().loadAttrSvgnNet(parser, it, dataBean.avatarSvga, dataBean.wheat_attr)
                }
            }
        }
        // Users not yet in the joined-users map are saved through RoomUtils. Re-binding a user who
        // is already known does not trigger a save.
        if (null == RoomUsersHelp.getInstance()?.usersJoinedMap?.get(""+dataBean.uid)) {
            RoomUtils.saveUsersInfo(""+dataBean.uid)
        }
        when (typeId){
            35-> {
                // Outside game state 1000, non-host seats swap the name and seat number for the
                // total score. The per-round tip then depends on roleId and on guessed.
                if (gameState != 1000 && 1 != seatRoleType) {
                    tvSeatNum?.visibility = View.INVISIBLE
                    tvName?.visibility = View.INVISIBLE
                    tvSeatRole?.visibility = View.GONE
                    tvHostScore?.visibility = View.VISIBLE
                    tvHostScore?.text = dataBean.totalScore.toString()
                    // roleId 1 marks the drawer, whose tip text depends on gameState. It shows one
                    // text for 1002 and another for any other in-game state.
                    if (dataBean.roleId == 1) {
                        tvHostTips?.background = ResUtil.getDrawable(R.drawable.white_board_pink_text_bg)
                        tvHostTips?.text = if (gameState == 1002) "选词中" else "绘画中"
                        tvHostTips?.visibility = View.VISIBLE
                        flSeatImgCover?.visibility = View.GONE
                    } else if (dataBean.guessed == 1) {
                        tvHostTips?.background = ResUtil.getDrawable(R.drawable.white_board_blue_text_bg)
                        tvHostTips?.text = "错误"
                        tvHostTips?.visibility = View.VISIBLE
                        ivSeatImgCover?.setImageDrawable(ResUtil.getDrawable(R.drawable.white_board_wrong_answer))
                        flSeatImgCover?.visibility = visibility
                    } else if (dataBean.guessed == 2) {
                        tvHostTips?.background = ResUtil.getDrawable(R.drawable.white_board_pink_text_bg)
                        tvHostTips?.text = "+" + dataBean.score
                        tvHostTips?.visibility = View.VISIBLE
                        ivSeatImgCover?.setImageDrawable(ResUtil.getDrawable(R.drawable.white_board_right_answer))
                        flSeatImgCover?.visibility = visibility
                    } else {
                        tvHostTips?.visibility = View.GONE
                        flSeatImgCover?.visibility = View.GONE
                    }
                } else {
                    tvHostTips?.visibility = View.GONE
                    tvHostScore?.visibility = View.GONE
                    tvSeatRole?.visibility = View.VISIBLE
                    tvSeatNum?.visibility = View.VISIBLE
                    tvName?.visibility = View.VISIBLE
                    // In state 1000, or on a host seat, only setout == 1 shows the right-answer
                    // cover.
                    if (dataBean.setout == 1) {
                        ivSeatImgCover?.setImageDrawable(ResUtil.getDrawable(R.drawable.white_board_right_answer))
                        flSeatImgCover?.visibility = visibility
                    } else {
                        flSeatImgCover?.visibility = View.GONE
                    }
                }
            }
            58-> {
                // The self tag shows only when this seat holds the current user and the bean's
                // position is not 2.
                findViewById<View>(R.id.ivSelfTag)?.visibility = if(dataBean.uid !=getCurUid() ||dataBean.position==2) View.GONE else View.VISIBLE
                imageLine?.visibility = View.VISIBLE
                tvPkScore?.visibility = View.VISIBLE
            }
        }
        // The charm panel is shown for every occupied seat. It has an effect only when role type
        // 99 inflated rlNum and tvCharmNum.
        rlNum?.visibility = View.VISIBLE
        tvCharmNum?.setText(dataBean.charm.toString())
    }

     /**
      * A convenience overload that passes false for isBoss and mysteryMan.
      */
     fun setTeamData(
        fid: Int,
        isFirstIndex: Boolean,
        showNewUserAnim: Boolean,
        ifShowShareBtn: Boolean,
        mCurrUid: Int,
        seatsTotalNum: Int,
        bean: TeamListBean.DataBeanX.DataBean?,
        seatClickListener:BaseSeatView.SeatClickListener?,
        parser: SVGAParser,
        seatIndex: Int,
     ) {
        setTeamData(fid,isFirstIndex,showNewUserAnim,ifShowShareBtn,false,false,mCurrUid,seatsTotalNum,bean,seatClickListener,parser,seatIndex)
    }
    fun setTeamData(
        fid: Int,
        isFirstIndex: Boolean,
        showNewUserAnim: Boolean,
        ifShowShareBtn: Boolean,
        isBoss:Boolean,
        mysteryMan:Boolean,
        mCurrUid: Int,
        seatsTotalNum: Int,
        bean: TeamListBean.DataBeanX.DataBean?,
        seatClickListener:BaseSeatView.SeatClickListener?,
        parser: SVGAParser,
        seatIndex: Int
    ) {
        // The listener is replaced on every bind and reads the tag at click time. A click
        // therefore reports the uid bound most recently, or −1 for an empty seat. A non-numeric
        // tag would make toInt throw.
        setOnClickListener {view->
            if (seatClickListener != null) {
                val seatClickBean = SeatClickBean(
                    view,
                    fid,
                    if(tag==null)-1 else tag.toString().toInt(),
                    isFirstIndex,
                    isBoss,
                    mysteryMan
                )
                seatClickListener.seatClick(seatClickBean)
            }
        }
        // The empty team seat shows the invite icon when ifShowShareBtn is true, and the default
        // seat icon otherwise. It also clears all frames, cancels the running animations and hides
        // the mine badge.
        if (bean == null) {
            tag=null
            tvName?.text = "点击上车"
            tvName?.setTextColor(ResUtil.getColor(R.color.room_80ffffff))
            if(ifShowShareBtn){
                GlideTools.loadImageCenterCrop(context, "", imageAvatar, 1,
                    R.drawable.icon_yaoqing,
                    R.drawable.icon_yaoqing,
                    R.drawable.icon_yaoqing)
            }else{
                GlideTools.loadImageCenterCrop(context, "", imageAvatar, 1, defaultSeatIcon, defaultSeatIcon, defaultSeatIcon)
            }
            imageLine?.visibility = View.INVISIBLE
            twAnimView?.setViewVisiable(false)
            sivItemImage?.stopAnimation(true)
            sivItemImage?.clear()
            sivItemImage?.visibility = View.GONE

            svgaWave?.stopAnimation(true)
            svgaWave?.clear()
            svgaWave?.visibility = View.GONE
            resetAnimView(getChildAt(0),tvName)
            hideMineSvgaView(this)
            return
        }
        // The frame selection matches setData. VAP needs both a URL and an MD5, then it falls back
        // to avatarSvga, and the view is hidden when both are absent.
        if(useVapHeads){
            twAnimView?.let {
                if(TextUtils.isEmpty(bean.avatarSvga) && (TextUtils.isEmpty(bean.vap_url)||TextUtils.isEmpty(bean.vap_md5))){
                    it.visibility= View.GONE
                }else{
                    it.visibility= View.VISIBLE
                    if(!TextUtils.isEmpty(bean.vap_url)&&!TextUtils.isEmpty(bean.vap_md5)){
                        it?.setData(bean.vap_url,bean.vap_md5,-1,null)
                    }else{
                        it?.setData(bean.avatarSvga,"",-1,bean.wheat_attr)
                    }
                }
            }
        }else{
            sivItemImage?.let{
                if(TextUtils.isEmpty(bean.avatarSvga)){
                    it.visibility= View.GONE
                }else {
                    it.visibility= View.VISIBLE
                    SvgnImageUtils.getInstance().loadAttrSvgnNet(parser, it, bean.avatarSvga, bean.wheat_attr)
                }
            }
        }
        // This is evaluated before the tag is overwritten, so it is true only when the previous
        // tag is an Int equal to the new uid. Re-binding the same user therefore does not replay
        // the entry animation.
        val isCurrUser = (tag is Int && tag==bean.uid)
        tag=bean.uid
        tvName?.text = bean.nickname
        tvName?.setTextColor(ResUtil.getColor(R.color.room_ffffff))
        GlideTools.loadImageCenterCrop(context, bean.avatar, imageAvatar, 1, R.drawable.anim_header_loading, R.drawable.ic_wheat_placeholer, R.drawable.ic_wheat_placeholer)
        //new user animation
        if (bean.isNewUser) {
            // The animation targets are the inflated layout's first child and the name label.
            val animViewGroup = getChildAt(0)
            val animViewText = tvName
            if (showNewUserAnim) {
                if (null != animViewGroup && !isCurrUser) {
                    startPlaySeatAnimation(animViewGroup)
                }
                if (null != animViewText && !isCurrUser) {
                    startPlaySeatAnimation(animViewText)
                }
            } else {
                resetAnimView(animViewGroup,animViewText)
            }
            // The mine badge offsets in dp depend on the seat count. Five seats give top 10 and
            // right 3, or 0 and 0 in the music app. Eight seats give 4 and 0. Any other count
            // gives 9 and 4.
            if(mCurrUid ==bean.uid ){
                var rightMargin = 4
                var seatTop = 9
                when(seatsTotalNum){
                    5 ->{
                        if(ChatUtil.ifIsMusicApp()){
                            seatTop =0
                            rightMargin =0
                        }else{
                            seatTop =10
                            rightMargin =3
                        }
                    }
                    8 ->{
                        seatTop =4
                        rightMargin =0
                    }
                }
                addMineSvgaView(this,seatTop,rightMargin,parser)
            }else{
                hideMineSvgaView(this)
            }
        } else {
            hideMineSvgaView(this)
        }
    }
    /**
     * Cancels any animation still attached to either view. Null views and views without an
     * animation are skipped.
     */
    private fun resetAnimView(animViewGroup: View?, animViewText: View?) {
        if (animViewGroup?.getAnimation() != null) {
            animViewGroup.getAnimation().cancel()
        }
        if (animViewText?.getAnimation() != null) {
            animViewText.getAnimation().cancel()
        }
    }
    /**
     * At most one badge tagged "mine_svga" is kept in the parent. An existing one is made visible
     * and reloaded. A badge that is already visible returns early so its animation is not
     * restarted. If none exists, a 21dp view is created at the top-right corner of the content
     * box, with the offsets converted from dp.
     */
    fun addMineSvgaView(rlParentView: RelativeLayout, marginTop: Int, marginRight: Int, parser: SVGAParser) {
        var svgaImageView: SVGAImageView? = null
        if (rlParentView.findViewWithTag<View?>("mine_svga") != null) {
            if (rlParentView.findViewWithTag<View?>("mine_svga") is SVGAImageView) {
                svgaImageView = rlParentView.findViewWithTag<View?>("mine_svga") as? SVGAImageView
                if (null != svgaImageView && svgaImageView.visibility == View.VISIBLE) return
                svgaImageView?.visibility = View.VISIBLE
            }
        }else{
            svgaImageView = SVGAImageView(context)
            val svgaParams = LayoutParams(DimensionUtil.dp2px(21f), DimensionUtil.dp2px(21f))
            svgaParams.addRule(ALIGN_RIGHT, R.id.rl_seat_content)
            svgaParams.addRule(ALIGN_TOP, R.id.rl_seat_content)
            svgaParams.setMargins(0, DimensionUtil.dp2px(marginTop.toFloat()), DimensionUtil.dp2px(marginRight.toFloat()), 0)
            svgaImageView.layoutParams=svgaParams
            svgaImageView.tag="mine_svga"
            rlParentView.addView(svgaImageView)
        }
        if(null != svgaImageView) {
            // Plays the bundled fleet_mine SVGA asset in the found or newly created badge.
            SvgnImageUtils.getInstance().loadSvgnAssetsResOnce("fleet_mine.svga", parser, svgaImageView, true, null)
        }
    }
    /**
     * Stops and hides the tagged badge when one exists. The view is kept in the hierarchy so
     * addMineSvgaView can reuse it.
     */
    fun hideMineSvgaView(rlParentView: RelativeLayout) {
        if (rlParentView.findViewWithTag<View?>("mine_svga") != null && rlParentView.findViewWithTag<View?>("mine_svga") is SVGAImageView) {
            val svgaImageView = rlParentView.findViewWithTag<View?>("mine_svga") as SVGAImageView
            svgaImageView?.stopAnimation(true)
            svgaImageView?.visibility = View.GONE
        }
    }
    fun startPlaySeatAnimation(animView: View?) {
        AnimationUtils.ChatRoomAnimation.startSeatAnimation(animView)
    }
    /**
     * ktv角色
     */
    private fun setKtvSeatRole(ktvSeatRole: Int) {
        when (ktvSeatRole) {
            1 -> {
                tvSeatRole?.setVisibility(View.VISIBLE)
                tvSeatRole?.setText("房主")
                tvSeatRole?.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
                tvSeatRole?.setBackgroundResource(R.drawable.room_952eff_noline_round10)
            }
            2 -> {
                tvSeatRole?.setVisibility(View.VISIBLE)
                tvSeatRole?.setText("演唱")
                tvSeatRole?.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
                tvSeatRole?.setBackgroundResource(R.drawable.room_ff6f99_noline_round10)
            }
            3 -> {
                tvSeatRole?.setVisibility(View.VISIBLE)
                tvSeatRole?.setText("合唱")
                tvSeatRole?.setTextColor(ResUtil.getColor(R.color.room_ff6691))
                tvSeatRole?.setBackgroundResource(R.drawable.room_ffffff_noline_round10)
            }
            else->{
                tvSeatRole?.setVisibility(View.INVISIBLE)
            }
        }
    }



    /**
     * 获取正常头像
     */
    private val defaultSeatIcon: Int
        /**
         * The singer seat uses its configured holder image when one is set. Otherwise
         * seatUiPlatform 124 gets its own empty icon, and every other case gets the default join
         * icon.
         */
        private get() {
            if (8 == seatRoleType && seatImageHolder > 0) {
                return seatImageHolder
            }
            if (124 == seatUiPlatform) return R.drawable.room_ic_seat_empty_ly
            return R.drawable.sendorders_btn_join
        }

    /**
     * Stops the SVGA playback and clears the frame and wave views. twAnimView's children are
     * removed when the cell leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        sivItemImage?.stopAnimation(true)
        if(null != sivItemImage)sivItemImage?.clear()
        if(null != twAnimView)twAnimView?.removeAllViews()
        svgaWave?.stopAnimation(true)
        if(null != svgaWave)svgaWave?.clear()
    }
    /**
     * Returns the current name label text, which is the nickname or the empty-seat text that the
     * last bind set.
     */
    fun getNickName():String{
        var result= tvName?.text.toString()
        if(null==result) result=""
        return result
    }

    /**
     * Overrides the role badge text set by initView or setKtvSeatRole. It has no effect when no
     * role stub was inflated.
     */
    fun setGuestSeatCapRole(capRole:String){
         tvSeatRole?.setText(capRole)
    }

    /**
     * 设置嘉宾角色 显示隐藏
     *
     * @param isShow 是否显示
     */
    fun setGuestSeatCapRoleShowHiden(isShow: Boolean) {
        // Hiding uses GONE, so the badge's space collapses. This differs from the INVISIBLE used
        // by the KTV and empty-seat paths.
        tvSeatRole?.setVisibility(if (isShow) VISIBLE else GONE)
    }

    /**
     * 设置57pk的切换图标是否显示
     *
     */
    fun set57PkExchangeIconShow(isShow: Boolean) {
        // The exchange icon is looked up on each call, so it works whether or not the layout
        // contains it.
        findViewById<View>(R.id.ivExchange)?.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    fun setActivityAvatarData(isShow: Boolean, avatarUrl:String?="") {
        // The activity avatar shows only when it is requested, the URL is non-empty and the
        // avatar-cover stub was inflated, which requires seatShowAvatarCover. Otherwise the cover
        // is hidden.
        if (isShow && !TextUtils.isEmpty(avatarUrl) && null !=ivSeatAvatarCover) {
            flSeatAvatarCover?.visibility=View.VISIBLE
            ivSeatAvatarCover?.let {viewId ->
                GlideTools.loadImageCenterCrop(context, avatarUrl, viewId, 1, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent, com.brarofen.android.R.color.base_transparent)
            }
        } else {
            flSeatAvatarCover?.visibility=View.GONE
        }
    }


}
