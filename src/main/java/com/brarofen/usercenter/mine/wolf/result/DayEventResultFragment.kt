/*
 * Shows a game's day and night event lists as two vertical RecyclerViews, each row drawn from one
 * event's icon, seat avatars and optional vote breakdown. The host must call setData before
 * setUpView runs, because setUpView reads the stored lists and game type once to choose titles,
 * attach adapters and fill them. GameEventAdapter picks one of four row layouts per event and
 * hands the avatar and vote sections to its helpers. Each vote section inflates one row per voter,
 * and each row lines up its seat chips through a ConstraintLayout Flow. The top-level
 * createIdentityTextTag and setSeatNo helpers build identity tags and seat-number images for the
 * avatars.
 */
package com.brarofen.usercenter.mine.wolf.result

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.flyco.roundview.RoundTextView
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.loadCropCircleImgWithBoard
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.android.uitl.loadCropRoundImg
import com.brarofen.android.uitl.parseColor
import com.brarofen.usercenter.R
import com.brarofen.usercenter.databinding.UcFragmentDayEventResultBinding
import com.brarofen.usercenter.mine.wolf.bean.ChoseLog
import com.brarofen.usercenter.mine.wolf.bean.Elected
import com.brarofen.usercenter.mine.wolf.bean.GameDesEvent
import com.brarofen.usercenter.mine.wolf.bean.SeatInfo
import com.brarofen.usercenter.mine.wolf.bean.UserIdentity

/**
 * Nothing is observed or listened to; all content comes from the lists handed to setData.
 */
class DayEventResultFragment : BaseBindingFragment<UcFragmentDayEventResultBinding>() {
    /**
     * Despite the names, the Light adapter always gets the day events and the Night adapter the
     * night events; isSpecipel only changes which RecyclerView each one is attached to.
     */
    private lateinit var gameEventAdapterLight: GameEventAdapter
    private lateinit var gameEventAdapterNight: GameEventAdapter
    /**
     * Held until setUpView runs; null or empty leaves the matching adapter with no rows.
     */
    private var nightEvents: List<GameDesEvent>? = null
    private var dayEvents: List<GameDesEvent>? = null
    /**
     * Set only in setData, when gameType is 54, and read in setUpView and updateUi.
     */
    private var isSpecipel = false

    override fun setUpListener() {

    }

    /**
     * Creates both adapters before updateUi uses them, since they are lateinit and updateUi would
     * throw if it ran first.
     */
    override fun setUpView() {
        gameEventAdapterLight = GameEventAdapter(layoutInflater)
        gameEventAdapterNight = GameEventAdapter(layoutInflater)
        // In this mode both titles and both adapters swap views: the title and list named "Light"
        // show 黑夜 and the night events, and the pair named "Night" shows 白天 and the day events, so
        // each title stays with its own data.
        if (isSpecipel) {
            binding.tvTitleLight.text = "黑夜"
            binding.tvTitleNight.text = "白天"
            binding.rvNightEvent.layoutManager = LinearLayoutManager(context)
            binding.rvNightEvent.adapter = gameEventAdapterLight
            binding.rvLightEvent.layoutManager = LinearLayoutManager(context)
            binding.rvLightEvent.adapter = gameEventAdapterNight
        } else {
            binding.tvTitleLight.text = "白天"
            binding.tvTitleNight.text = "黑夜"
            binding.rvLightEvent.layoutManager = LinearLayoutManager(context)
            binding.rvLightEvent.adapter = gameEventAdapterLight
            binding.rvNightEvent.layoutManager = LinearLayoutManager(context)
            binding.rvNightEvent.adapter = gameEventAdapterNight
        }
        // Runs only here, so calling setData after the view is set up does not refresh the lists.
        updateUi(nightEvents, dayEvents)
    }

    override fun observeState() {
    }

    /**
     * Only stores its arguments and updates nothing on screen, so it has to be called before the
     * fragment builds its view.
     */
    fun setData(nightEvents: List<GameDesEvent>?, dayEvents: List<GameDesEvent>?, gameType: Int) {
        this.nightEvents = nightEvents
        this.dayEvents = dayEvents
        isSpecipel = gameType == 54
    }

    /**
     * Reads the lists passed as arguments, not the fields, although setUpView passes the fields.
     */
    private fun updateUi(nightEvents: List<GameDesEvent>?, dayEvents: List<GameDesEvent>?) {

        // With no night events the night adapter stays empty; only in the swapped mode is a title
        // hidden, and there tvTitleLight is the one reading 黑夜.
        if (nightEvents.isNullOrEmpty()) {
            if (isSpecipel) {
                binding.tvTitleLight.isVisible = false
            }
        } else {
            gameEventAdapterNight.setNewInstance(nightEvents.toMutableList())
        }

        // An empty or null day list leaves the day adapter with no rows and keeps its title
        // visible.
        if (!dayEvents.isNullOrEmpty()) {
            gameEventAdapterLight.setNewInstance(dayEvents.toMutableList())
        }
    }

    /**
     * Starts with no data; rows arrive through setNewInstance, and each event's item type (1–4)
     * picks its layout from the init table below.
     */
    class GameEventAdapter(private val layoutInflater: LayoutInflater) : BaseMultiItemQuickAdapter<GameDesEvent, BaseViewHolder>(null) {

        /**
         * Used as the avatar border width and as the top margin of the second identity tag.
         */
        private val dp1 = DimensionUtil.dp2px(1f).toFloat()
        private val dp0_5 = DimensionUtil.dp2px(0.5f).toFloat()
        private val dp2 = DimensionUtil.dp2px(2f).toFloat()
        private val dp30 = DimensionUtil.dp2px(30f).toFloat()
        /**
         * Border colour drawn around every circular avatar.
         */
        private val circleBoard = ResUtil.getColor(R.color.uc_color_987656)

        /**
         * Maps the type each GameDesEvent reports to a row layout; an event with a type not listed
         * here has no layout to inflate.
         */
        init {
            addItemType(1, R.layout.uc_item_game_result_cupid_select)
            addItemType(2, R.layout.uc_item_game_result_image)
            addItemType(3, R.layout.uc_item_game_result_common_vs)
            addItemType(4, R.layout.uc_item_game_result_common)
        }

        /**
         * Every branch ends by rebuilding or hiding the vote section, so a recycled row never
         * keeps another event's votes.
         */
        override fun convert(holder: BaseViewHolder, item: GameDesEvent) {
            when (holder.itemViewType) {
                1 -> {
                    val ivEventIcon = holder.getView<ImageView>(R.id.ivEventIcon)
                    ivEventIcon.loadCropRoundImg(item.eventIcon)
                    // getOrNull turns a missing list or a missing index into a null seat, which
                    // hides that avatar instead of throwing.
                    val leftSeatInfo: SeatInfo? = item.fromSeats?.getOrNull(0)
                    val rightSeatInfo: SeatInfo? = item.toSeats?.getOrNull(0)
                    val rightSeatInfoTwo: SeatInfo? = item.toSeats?.getOrNull(1)
                    // A null seat hides that avatar view.
                    avatarBindData(holder.getView(R.id.ivIncludeOneAvatar), leftSeatInfo)
                    avatarBindData(holder.getView(R.id.ivIncludeTwoAvatar), rightSeatInfo)
                    avatarBindData(holder.getView(R.id.ivIncludeThreeAvatar), rightSeatInfoTwo)
                    // 投票
                    val rlVoteParent = holder.getView<LinearLayout>(R.id.rlVoteParent)
                    // An empty or null vote log hides the whole vote container.
                    val choseLog = item.choseLog
                    if (!choseLog.isNullOrEmpty()) {
                        rlVoteParent.isVisible = true
                        tackleVoteUI(layoutInflater, rlVoteParent, choseLog, item)
                    } else {
                        rlVoteParent.isVisible = false
                    }
                }
                2 -> {
                    val ivEventIcon = holder.getView<ImageView>(R.id.ivEventIcon)
                    ivEventIcon.loadCropRectImg(item.eventIcon)
                    // 投票
                    val rlVoteParent = holder.getView<LinearLayout>(R.id.rlVoteParent)
                    val choseLog = item.choseLog
                    if (!choseLog.isNullOrEmpty()) {
                        rlVoteParent.isVisible = true
                        tackleVoteUI(layoutInflater, rlVoteParent, choseLog, item)
                    } else {
                        rlVoteParent.isVisible = false
                    }
                }
                3 -> {
                    // Only type 3 shows an event name, coloured from the event's own colour
                    // string.
                    holder.setText(R.id.tvEventName, item.eventName)
                    holder.setTextColor(R.id.tvEventName, ColorUtils.parseColor(item.eventColor))
                    val ivEventIcon = holder.getView<ImageView>(R.id.ivRightArrow)
                    ivEventIcon.loadCropRoundImg(item.eventIcon)
                    val leftSeatInfo: SeatInfo? = item.fromSeats?.getOrNull(0)
                    val rightSeatInfo: SeatInfo? = item.toSeats?.getOrNull(0)
                    avatarBindData(holder.getView(R.id.ivIncludeLeftAvatar), leftSeatInfo)
                    avatarBindData(holder.getView(R.id.ivIncludeRightAvatar), rightSeatInfo)

                    // For events 106, 108 and 109 both avatars, the icon and the name are hidden
                    // even when seats exist, so only the vote section shows.
                    if (item.event == 106 || item.event == 108 || item.event == 109) {
                        holder.setGone(R.id.ivIncludeLeftAvatar, true)
                        holder.setGone(R.id.ivIncludeRightAvatar, true)
                        holder.setGone(R.id.ivRightArrow, true)
                        holder.setGone(R.id.tvEventName, true)
                    } else {
                        // Visibility is set again here because avatarBindData already hid a null
                        // seat's view, and this branch must also undo the hiding from a recycled
                        // 106/108/109 row.
                        holder.setGone(R.id.ivIncludeLeftAvatar, leftSeatInfo == null)
                        holder.setGone(R.id.ivIncludeRightAvatar, rightSeatInfo == null)
                        holder.setGone(R.id.ivRightArrow, false)
                        holder.setGone(R.id.tvEventName, false)
                    }

                    // 投票
                    val rlVoteParent = holder.getView<LinearLayout>(R.id.rlVoteParent)
                    val choseLog = item.choseLog
                    if (!choseLog.isNullOrEmpty()) {
                        rlVoteParent.isVisible = true
                        tackleVoteUI(layoutInflater, rlVoteParent, choseLog, item)
                    } else {
                        rlVoteParent.isVisible = false
                    }
                }
                // Same as type 3 without the event name and without the event-code hiding.
                4 -> {
                    val ivEventIcon = holder.getView<ImageView>(R.id.ivRightArrow)
                    ivEventIcon.loadCropRoundImg(item.eventIcon)
                    val leftSeatInfo: SeatInfo? = item.fromSeats?.getOrNull(0)
                    val rightSeatInfo: SeatInfo? = item.toSeats?.getOrNull(0)
                    avatarBindData(holder.getView(R.id.ivIncludeLeftAvatar), leftSeatInfo)
                    avatarBindData(holder.getView(R.id.ivIncludeRightAvatar), rightSeatInfo)

                    // 投票
                    val rlVoteParent = holder.getView<LinearLayout>(R.id.rlVoteParent)
                    val choseLog = item.choseLog
                    if (!choseLog.isNullOrEmpty()) {
                        rlVoteParent.isVisible = true
                        tackleVoteUI(layoutInflater, rlVoteParent, choseLog, item)
                    } else {
                        rlVoteParent.isVisible = false
                    }
                }
            }
        }

        /**
         * Hides the avatar view when data is null. avatarContent must be non-null whenever data
         * is, or the !! throws.
         */
        private fun avatarBindData(avatarContent: View?, data: SeatInfo?) {
            // Visibility is set before the data check so that a recycled view is hidden again when
            // its seat is now null.
            avatarContent?.isVisible = data != null
            if (data != null) {
                val ivAvatar: ImageView = avatarContent!!.findViewById(R.id.ivAvatar)
                val ivSeatNo: ImageView = avatarContent.findViewById(R.id.ivSeatNo)
                val ivPoliceIcon = avatarContent.findViewById<ImageView>(R.id.ivPoliceIcon)
                val tvAvatarName = avatarContent.findViewById<RoundTextView>(R.id.tvAvatarName)
                val llDoubleIdentity = avatarContent.findViewById<LinearLayout>(R.id.llDoubleIdentity)
                ivAvatar.loadCropCircleImgWithBoard(data.headImg, dp1, circleBoard)
                setSeatNo(ivSeatNo, data.seatNo)
                // Exactly two role descriptions become two stacked tags in llDoubleIdentity; any
                // other count, including one or three, falls back to the single roleName badge.
                if (!data.roleDescs.isNullOrEmpty() && data.roleDescs.size == 2) {
                    tvAvatarName.isVisible = false
                    llDoubleIdentity.isVisible = true
                    // Clears the tags of a recycled view first, so tags do not pile up on rebind.
                    llDoubleIdentity.removeAllViews()
                    data.roleDescs.forEachIndexed { index, roleDes ->
                        val layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                        val textView = createIdentityTextTag(context, roleDes)
                        // Only the second tag gets the 1dp top gap, spacing it from the first.
                        if (index == 1) {
                            layoutParams.topMargin = dp1.toInt()
                            llDoubleIdentity.addView(textView, layoutParams)
                        } else {
                            llDoubleIdentity.addView(textView, layoutParams)
                        }
                    }
                } else {
                    llDoubleIdentity.isVisible = false
                    // A null or empty roleName hides the badge instead of showing a blank coloured
                    // pill.
                    if (data.roleName.isNullOrEmpty()) {
                        tvAvatarName.isVisible = false
                    } else {
                        tvAvatarName.isVisible = true
                        tvAvatarName.text = data.roleName
                        tvAvatarName.getDelegate().setBackgroundColor(ColorUtils.parseColor(data.roleColor))
                    }
                }
                // The icon is hidden when policeIcon is null or empty, but the load call below
                // still runs.
                ivPoliceIcon.isVisible = !data.policeIcon.isNullOrEmpty()
                ivPoliceIcon.loadCropRoundImg(data.policeIcon)
            }
        }

        /**
         * Builds one section per ChoseLog: a typeName divider, then one vote row per voter in the
         * order elected, others, abstained.
         */
        private fun tackleVoteUI(
            layoutInflater: LayoutInflater,
            parent: LinearLayout,
            choseLog: List<ChoseLog>,
            item: GameDesEvent
        ) {
            // The parent belongs to a recycled row, so old rows and dividers are cleared before
            // the new ones are added.
            parent.removeAllViews()
            // A ChoseLog with a null voteLog is skipped, with no divider and no rows.
            choseLog.forEachIndexed { index, choseLog ->
                val voteLog = choseLog.voteLog ?: return@forEachIndexed
                // The test is on the list index, not on sections already shown, so if entry 0 is
                // skipped the next section still gets a divider above it.
                if (index != 0) {
                    val separateLine = RoundTextView(parent.context)
                    val delegate = separateLine.delegate
                    val layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        DimensionUtil.dp2px(21f)
                    )
                    delegate.cornerRadius = DimensionUtil.dp2px(1f)
                    delegate.setBackgroundColor(ColorUtils.parseColor("#66DDCBA6"))

                    layoutParams.topMargin = DimensionUtil.dp2px(16f)
                    layoutParams.bottomMargin = DimensionUtil.dp2px(8f)

                    // The divider is a 21dp-high rounded bar with the section's typeName centred
                    // in it, 16dp above and 8dp below.
                    separateLine.text = voteLog.typeName
                    separateLine.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
                    separateLine.setTextColor(ColorUtils.parseColor("#372E1E"))
                    separateLine.gravity = Gravity.CENTER
                    parent.addView(separateLine, layoutParams)
                }
                // Null groups count as empty, so a log with elected = 2, others = null and
                // abstained = 1 yields three rows.
                val list = ArrayList<Elected>()
                list.addAll(voteLog.elected ?: emptyList())
                list.addAll(voteLog.others ?: emptyList())
                list.addAll(voteLog.abstained ?: emptyList())
                list.forEach {
                    // Inflated with no root, so the parent's own match-width, wrap-height params
                    // are supplied when it is added.
                    val linearLayout = layoutInflater.inflate(R.layout.uc_item_game_result_vote, null) as ConstraintLayout?
                    if (linearLayout != null) {
                        bindingVoteData(linearLayout, it, item)
                        val layoutParams = RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT
                        )
                        parent.addView(linearLayout, layoutParams)
                    }
                }
            }
        }

        /**
         * Fills one voter row: the voter's seat label, an arrow direction set by the event code,
         * and a Flow of chips for the seats this voter chose.
         */
        private fun bindingVoteData(voteLayout: ConstraintLayout, data: Elected, item: GameDesEvent) {
            val ivVoteArrow = voteLayout.findViewById<ImageView>(R.id.ivVoteArrow)
            val tvVoted = voteLayout.findViewById<RoundTextView>(R.id.tvVoted)
            val flowLayout = voteLayout.findViewById<Flow>(R.id.flowLayout)
            // Maps the voter's seat number to a label: -5 → "守", -6 → "破", -1 → "弃", any other
            // negative such as -3 → "?", and 7 → "7".
            when (data.seatNo) {
                -5 -> {
                    tvVoted.text = "守"
                }
                -6 -> {
                    tvVoted.text = "破"
                }
                -1 -> {
                    tvVoted.text = "弃"
                }
                else -> {
                    if (data.seatNo < 0) {
                        tvVoted.text = "?"
                    } else {
                        tvVoted.text = "${data.seatNo}"
                    }
                }
            }
            // Events 106 and 109 get the right-pointing arrow; every other event gets the left
            // one.
            if (item.event == 106 || item.event == 109) {
                ivVoteArrow.setImageResource(R.drawable.uc_ic_game_result_right_vote_arrow)
            } else {
                ivVoteArrow.setImageResource(R.drawable.uc_ic_game_result_left_vote_arrow)
            }
            val voteSeats = data.voteSeats
            // With no chosen seats the row shows a single "弃" chip, with a dark stroke and no text
            // colour set.
            if (voteSeats.isNullOrEmpty()) {
                val tvSeat = RoundTextView(voteLayout.context)
                val layoutParams = ConstraintLayout.LayoutParams(
                    DimensionUtil.dp2px(22f),
                    DimensionUtil.dp2px(22f)
                )
                tvSeat.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                tvSeat.gravity = Gravity.CENTER
                tvSeat.delegate.apply {
                    setBackgroundColor(ColorUtils.parseColor("#FBEAC9"))
                    strokeColor = ColorUtils.parseColor("#67521D")
                    cornerRadius = DimensionUtil.dp2px(11f)
                    strokeWidth = 1
                }
                tvSeat.text = "弃"
                // The id lets the Flow refer to the chip; the row layout is freshly inflated for
                // every voter, so ids 1..n repeat only across rows, never inside one.
                tvSeat.id = 1
                voteLayout.addView(tvSeat, layoutParams)
                // Flow.addView adds the chip's id to the Flow's references; the chip must already
                // be a child of voteLayout for the Flow to place it.
                flowLayout.addView(tvSeat)
            } else {
                val list = ArrayList<Int>()
                // Each seat gets a chip with id index + 1, and list collects the same ids, so
                // three seats give ids 1, 2, 3 and references [1, 2, 3].
                voteSeats.forEachIndexed { index, voteSeat ->
                    list.add(index + 1)

                    val tvSeat = RoundTextView(voteLayout.context)
                    val layoutParams = ConstraintLayout.LayoutParams(
                        DimensionUtil.dp2px(22f),
                        DimensionUtil.dp2px(22f)
                    )
                    // The seat's bgColor is used for both the text and the stroke, while the fill
                    // stays the same light colour for all chips.
                    tvSeat.setTextColor(ColorUtils.parseColor(voteSeat.bgColor))
                    tvSeat.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                    tvSeat.gravity = Gravity.CENTER

                    tvSeat.delegate.apply {
                        setBackgroundColor(ColorUtils.parseColor("#FBEAC9"))
                        strokeColor = ColorUtils.parseColor(voteSeat.bgColor, "#FBEAC9")
                        strokeWidth = 1
                        cornerRadius = DimensionUtil.dp2px(11f)
                    }

                    when {
                        // Seat numbers -1 and -2 both show "?"; every other value, including other
                        // negatives, is printed as a number.
                        voteSeat.seatNo == -1 -> {
                            tvSeat.text = "?"
                        }
                        voteSeat.seatNo == -2 -> {
                            tvSeat.text = "?"
                        }
                        else -> {
                            tvSeat.text = "${voteSeat.seatNo}"
                        }
                    }

                    tvSeat.id = index + 1
                    voteLayout.addView(tvSeat, layoutParams)
                    flowLayout.addView(tvSeat)
                }
                // Replaces the references built by the addView calls with the full id list, in
                // seat order.
                flowLayout.setReferencedIds(list.toIntArray())

            }
        }
    }
}

/**
 * Builds a one-line pill tag: short role name in 8sp white text on the role's colour, 3dp
 * horizontal padding, and a 30dp corner radius that fully rounds the ends at this size.
 */
fun createIdentityTextTag(context: Context, info: UserIdentity): TextView {
    val tagIdentity = RoundTextView(context)
    tagIdentity.gravity = Gravity.CENTER
    tagIdentity.setLines(1)
    tagIdentity.setPadding(
        DimensionUtil.dp2px(3f),
        DimensionUtil.dp2px(0f),
        DimensionUtil.dp2px(3f),
        DimensionUtil.dp2px(0f)
    )
    tagIdentity.text = info.roleShortName
    // The plain textSize setter uses scaled pixels, so this tag follows the user's font scale.
    tagIdentity.textSize = 8f
    tagIdentity.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
    tagIdentity.delegate.backgroundColor = parseColor(info.roleColor)
    tagIdentity.delegate.cornerRadius = DimensionUtil.dp2px(30f)
    return tagIdentity
}

/**
 * Shows the drawable for seat numbers 1 to 12.
 */
fun setSeatNo(ivSeatNo: ImageView, number: Int?) {
    // Null, zero, negative and values above 12 match no branch and leave the view's current image
    // unchanged, which on a recycled view is the previous seat's number.
    when (number) {
        1 -> ivSeatNo.setImageResource(com.brarofen.usercenter.R.drawable.uc_ic_one)
        2 -> ivSeatNo.setImageResource(com.brarofen.usercenter.R.drawable.uc_ic_two)
        3 -> ivSeatNo.setImageResource(com.brarofen.usercenter.R.drawable.uc_ic_three)
        4 -> ivSeatNo.setImageResource(com.brarofen.usercenter.R.drawable.uc_ic_four)
        5 -> ivSeatNo.setImageResource(com.brarofen.usercenter.R.drawable.uc_ic_five)
        6 -> ivSeatNo.setImageResource(com.brarofen.usercenter.R.drawable.uc_ic_six)
        7 -> ivSeatNo.setImageResource(com.brarofen.usercenter.R.drawable.uc_ic_seven)
        8 -> ivSeatNo.setImageResource(com.brarofen.usercenter.R.drawable.uc_ic_eight)
        9 -> ivSeatNo.setImageResource(com.brarofen.usercenter.R.drawable.uc_ic_nine)
        10 -> ivSeatNo.setImageResource(com.brarofen.usercenter.R.drawable.uc_ic_ten)
        11 -> ivSeatNo.setImageResource(com.brarofen.usercenter.R.drawable.uc_ic_eleven)
        12 -> ivSeatNo.setImageResource(com.brarofen.usercenter.R.drawable.uc_ic_twelve)
    }
}
