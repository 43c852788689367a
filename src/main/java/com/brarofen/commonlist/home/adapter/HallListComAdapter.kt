/*
 * Binds HallListItemBean rows to one of several item layouts, chosen by the item type numbers
 * registered in init. convert dispatches each row by view type to its own bind method, which fills
 * text, images and visibility; most bind methods share handleTabs or handleTxcTabs for the tag
 * pill and repeat the same right-top-tag block. After binding, every row gets a touch listener
 * that forwards to onTouchListener. When PlatformUtil.getPlatform() returns "164", type 1 uses
 * another layout and its host text and tag pill take a different style. Tag colors cycle through
 * the color arrays by adapter position.
 */
package com.brarofen.commonlist.home.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.flyco.roundview.RoundTextView
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.android.uitl.loadImage
import com.brarofen.android.uitl.loadWebpCropRectImg
import com.brarofen.commonlist.R
import com.brarofen.commonlist.adapter.LiveVideoItemAdapter
import com.brarofen.commonlist.data.model.HallListItemBean

/**
 * Starts with no data (null is passed to the base adapter); rows arrive later through the base
 * adapter's data methods.
 */
class HallListComAdapter :
        BaseMultiItemQuickAdapter<HallListItemBean, BaseViewHolder>(null) {

    /**
     * Receives every touch on any bound row together with that row's adapter position; while null,
     * touches are only passed on.
     */
    var onTouchListener: LiveVideoItemAdapter.OnItemTouchEvent? = null
    /**
     * Stroke and text colors for the handleTabs pill, picked by adapter position modulo 3, so
     * position 4 gets index 1, the second entry.
     */
    private val colors = arrayOf(
            "#7A7DFC",// 紫
            "#27B5FE",// 蓝
            "#FF6691"// 粉
    )

    //太小天
    private val txcColors = arrayOf(
            "#FFC861", // 橘黄
            "#73DAEC", // 浅蓝
            "#FF9EE0", // 浅粉
            "#77E29E"  // 草绿
    )

    /**
     * Height in pixels for the type 7 cover image, computed once in init. For example, a 1080 px
     * screen with dp2px(40f) = 120 gives 960 / 2 = 480, then 480 × 0.838 = 402.24, stored as 402.
     */
    var wolfRoomItemHeight = 0

    init {
        // Lets taps on the attention or message icon reach the adapter's child-click listener
        // instead of only the row click.
        addChildClickViewIds(R.id.iv_attention_or_msg)
        // The platform is read once at construction, so type 1 rows keep this layout choice for
        // the adapter's lifetime.
        addItemType(
                1,
                if ("164" == PlatformUtil.getPlatform())
                    R.layout.cl_layout_txc_room_item
                else
                    R.layout.cl_item_home_room_list_attent
        ) // 我的关注
        // Type 2 has no branch in convert, so these rows only get the touch listener below.
        addItemType(2, R.layout.cl_item_chatlist_tital)
        addItemType(4, R.layout.cl_item_home_room_list_live)
        addItemType(5, R.layout.cl_item_home_room_list_liveing_player)
        addItemType(6, R.layout.cl_item_home_room_list_person)
        addItemType(7, R.layout.cl_item_home_room_list_wolf)
        // Splits the screen width, less 40dp, between two columns and keeps 0.838 of a column's
        // width as the image height.
        wolfRoomItemHeight =
                ((DimensionUtil.screenWidth() - DimensionUtil.dp2px(40f)) / 2 * 0.838f).toInt()
    }

    /**
     * Only delegates to the base class; view creation is unchanged.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return super.onCreateViewHolder(parent, viewType)
    }

    override fun convert(holder: BaseViewHolder, item: HallListItemBean) {

        // The view type is the number given to addItemType in init. Any type without a branch here
        // skips data binding.
        when (holder.itemViewType) {
            1 ->
                bindAttentionData(holder, item)
            4 ->
                bindDataToLiveItem(holder, item)
            5 ->
                bindDataToVideoItem(holder, item)
            6 ->
                bindDataToVideoPerson(holder, item)
            7 ->
                bindDataToWolfRoomItem(holder, item)
        }

        // Set again on every bind so the lambda uses this holder. adapterPosition is read at touch
        // time, so it can be -1 if the row is no longer bound.
        holder.itemView.setOnTouchListener { v, event ->
            onTouchListener?.onTouch(v, event, holder.adapterPosition)
            // Returning false leaves the touch unconsumed, so the row's normal click and scroll
            // handling still run.
            return@setOnTouchListener false
        }
    }

    /**
     * 个播
     */
    private fun bindDataToVideoPerson(holder: BaseViewHolder, item: HallListItemBean) {
        // Person rows use avatar and nickname rather than the img and title_simple fields that the
        // room rows use.
        holder.getView<ImageView>(R.id.riv_item_header)
            .loadCropRectImg(item.avatar)
        holder.setText(R.id.tv_room_name, item.nickname)
        // The gif icon is shown when a title is present and removed when the title is empty.
        holder.setGone(R.id.iv_gif_room, TextUtils.isEmpty(item.title))
        holder.setText(R.id.tv_room_host_name, item.title)
        holder.getView<ImageView>(R.id.iv_attention_or_msg)
            .apply {
                // Shows the attention icon when is_attention is 1, and the message icon for any
                // other value.
                if (item.is_attention == 1) {
                    setImageResource(R.drawable.cl_ic_attention)
                } else {
                    setImageResource(R.drawable.cl_ic_im_msg)
                }
            }
        // Loads the image only when an icon is present. Otherwise the old image may stay on a
        // recycled view, but the container is hidden below.
        if (!TextUtils.isEmpty(item.gameicon)) {
            holder.getView<ImageView>(R.id.iv_game_icon).loadCropRectImg(item.gameicon)
        }

        holder.setGone(R.id.cv_game_icon, item.gameicon.isNullOrEmpty())
        // With this view holder, setVisible toggles between VISIBLE and INVISIBLE, keeping layout
        // space, while setGone removes the view from layout.
        holder.setVisible(R.id.ivScreenShare,item.is_sharescreen==1)
        handleTabs(holder, item)

        // Without a right-top tag the block is hidden; otherwise its icon and name are filled. The
        // same block ends every room bind method.
        val rightTopTag =   item.rightTopTag
        if (rightTopTag==null)
            holder.setVisible(R.id.llRightTopTag,false)
        else{
            holder.setVisible(R.id.llRightTopTag,true)
            holder.getView<ImageView>(R.id.ivTopTag).loadImage(rightTopTag.icon)
            holder.setText(R.id.tvTopTag,rightTopTag.name)
        }
    }

    /**
     * Binds type 1 rows, whose layout depends on the platform chosen in init.
     */
    private fun bindAttentionData(holder: BaseViewHolder, item: HallListItemBean) {
        // The isTxcApp() branch loads a webp image with its own default drawable; the other branch
        // shows a plain color while loading.
        if (isTxcApp()) {
            holder.getView<ImageView>(R.id.riv_item_header)
                .loadWebpCropRectImg(item.img, R.drawable.cl_bg_default_txc)
        } else {
            holder.getView<ImageView>(R.id.riv_item_header)
                .loadCropRectImg(item.img, com.brarofen.android.R.color.base_faf3ed)
        }

        val isSpeForTxc = "164" == PlatformUtil.getPlatform()

        // When the title is null or empty, neither marker view is touched, so a recycled row keeps
        // the marker state from its last item.
        item.title?.apply {
            if (isNotEmpty()) {
                // Safe because the title was checked as non-empty. view_has_fuhao shows when the
                // title starts with "【", view_no_fuhao when it does not.
                val substring = substring(0, 1)
                // On platform "164" the hidden marker collapses with setGone; elsewhere setVisible
                // hides it but keeps its space.
                if (isSpeForTxc) {
                    holder.setGone(R.id.view_has_fuhao, substring != "【")
                    holder.setGone(R.id.view_no_fuhao, substring == "【")
                } else {
                    holder.setVisible(R.id.view_has_fuhao, substring == "【")
                    holder.setVisible(R.id.view_no_fuhao, substring != "【")
                }
            }
        }

        // An empty title_simple falls back to a fixed room label, so the name view never keeps
        // text from an earlier item.
        holder.setText(
            R.id.tv_room_name, if (item.title_simple.isNullOrEmpty()) {
                "聊天室房间"
            } else {
                item.title_simple
            }
        )

        // Writing an empty string clears text left from a previously bound item.
        if (!item.title_naming.isNullOrEmpty()) {
            holder.setText(R.id.tv_program, item.title_naming)
        } else {
            holder.setText(R.id.tv_program, "")
        }

        holder.setVisible(R.id.iv_gif_room, !item.host.isNullOrEmpty())
        holder.setVisible(R.id.ivScreenShare, item.is_sharescreen == 1)

        // A host "X" shows as "主持·X" on platform "164" and "[主持] X" elsewhere; a null or empty
        // host shows the no-host text.
        holder.setText(
            R.id.tv_room_host_name,
            if (item.host.isNullOrEmpty()) "暂无主持" else if (isSpeForTxc) item.host?.let { "主持·${it}" } else "[主持] ${item.host}"
        )

        // toString is used directly on num, unlike the string templates in the other bind methods.
        holder.setText(R.id.tv_num_persons, item.num.toString())

        if (!item.gameicon.isNullOrEmpty()) {
            holder.getView<ImageView>(R.id.iv_game_icon)
                .loadCropRectImg(item.gameicon)
            holder.setVisible(R.id.iv_game_icon, true)
        } else {
            holder.setVisible(R.id.iv_game_icon, false)
        }

        // Platform "164" rows get the filled RoundTextView pill; the others get the outlined pill.
        if (isSpeForTxc) {
            handleTxcTabs(holder, item)
        } else {
            handleTabs(holder, item)
        }

        // The recommend label shows only when rec is exactly 1.
        holder.setGone(R.id.tv_tuijian, item.rec != 1)

        val rightTopTag =  item.rightTopTag
        if (rightTopTag==null)
            holder.setVisible(R.id.llRightTopTag, false)
        else{
            holder.setVisible(R.id.llRightTopTag, true)
            holder.getView<ImageView>(R.id.ivTopTag).loadImage(rightTopTag.icon)
            holder.setText(R.id.tvTopTag,rightTopTag.name)
        }
    }

    /**
     * 视频直播
     */
    private fun bindDataToVideoItem(holder: BaseViewHolder, item: HallListItemBean) {
        //避免重复渲染抖动
        val layout = holder.getView<FrameLayout>(R.id.fl_live_container)
        // The tag holds the cid written at the end of the last bind of this view. The container is
        // cleared only when the row now shows another cid. A rebind with the same cid keeps its
        // child views, and a null tag on first bind removes nothing.
        val tag = layout.tag
        if (tag is String && item.cid.toString() != tag) {
            layout.removeAllViews()
        }
        holder.getView<ImageView>(R.id.riv_item_header)
            .loadCropRectImg(item.img, com.brarofen.android.R.color.base_faf3ed)

        item.title?.apply {
            if (isNotEmpty()) {
                val substring = substring(0, 1)
                holder.setVisible(R.id.view_has_fuhao, substring == "【")
                holder.setVisible(R.id.view_no_fuhao, substring != "【")
            }
        }

        holder.setText(
            R.id.tv_room_name, if (item.title_simple.isNullOrEmpty()) {
                "聊天室房间"
            } else {
                item.title_simple
            }
        )

        // liveType 1 shows the host and host program, like a live room. Any other value shows the
        // host in the program slot and the hall name in the host line, with "暂无所属大厅" when the hall
        // name is empty.
        if (item.liveType == 1) {
            holder.setText(R.id.tv_program, item.host_title_naming)
            holder.setVisible(R.id.iv_gif_room, !item.host.isNullOrEmpty())
            //主持人名字
            holder.setText(
                R.id.tv_room_host_name,
                if (item.host.isNullOrEmpty()) "暂无主持" else "[主持] ${item.host}"
            )
        } else {
            holder.setText(R.id.tv_program, item.host)
            holder.setVisible(R.id.iv_gif_room, !item.title_simple.isNullOrEmpty())
            holder.setText(
                R.id.tv_room_host_name,
                if (TextUtils.isEmpty(item.title_simple)) "暂无所属大厅" else item.title_simple
            )
        }

        //观众人数
        holder.setText(R.id.tv_num_persons, "${item.num}")
        //游戏icon
        if (!item.gameicon.isNullOrEmpty()) {
            holder.getView<ImageView>(R.id.iv_game_icon)
                .loadCropRectImg(item.gameicon)
        }
        holder.setVisible(R.id.cv_game_icon, !item.gameicon.isNullOrEmpty())

        // Stored after binding, so the next bind of this view can compare its cid against this
        // one.
        layout.tag = item.cid.toString()

        handleTabs(holder, item)

        val rightTopTag =  item.rightTopTag
        if (rightTopTag==null)
            holder.setVisible(R.id.llRightTopTag, false)
        else{
            holder.setVisible(R.id.llRightTopTag, true)
            holder.getView<ImageView>(R.id.ivTopTag).loadImage(rightTopTag.icon)
            holder.setText(R.id.tvTopTag,rightTopTag.name)
        }
    }

    /**
     * Grid cell for type 7. It uses img_pc for the cover, and title rather than title_simple for
     * the name.
     */
    private fun bindDataToWolfRoomItem(holder: BaseViewHolder, item: HallListItemBean) {
        val iv_room_icon = holder.getView<View>(R.id.iv_room_icon)
        // The cast requires the cover's parent in cl_item_home_room_list_wolf to be a FrameLayout;
        // any other parent type throws here.
        val layoutParams = iv_room_icon.layoutParams as FrameLayout.LayoutParams
        layoutParams.apply {
            height = wolfRoomItemHeight
        }
        iv_room_icon.layoutParams = layoutParams
        holder.getView<ImageView>(R.id.iv_room_icon)
            .loadCropRectImg(item.img_pc, com.brarofen.android.R.color.base_faf3ed)
        // A null or empty host shows an empty string, so no stale text is left.
        holder.setText(R.id.tv_person_num, if (TextUtils.isEmpty(item.host)) "" else item.host)
        holder.setText(R.id.tv_room_hot, "${item.num}")
        holder.setText(R.id.tv_room_name, if (!TextUtils.isEmpty(item.title)) item.title else "")
    }

    /**
     * Live-room rows. They match the liveType 1 branch of the video item, except that this method
     * never clears a player container.
     */
    private fun bindDataToLiveItem(holder: BaseViewHolder, item: HallListItemBean) {
        holder.getView<ImageView>(R.id.riv_item_header)
            .loadCropRectImg(item.img, com.brarofen.android.R.color.base_faf3ed)

        item.title?.apply {
            if (isNotEmpty()) {
                val substring = substring(0, 1)
                holder.setVisible(R.id.view_has_fuhao, substring == "【")
                holder.setVisible(R.id.view_no_fuhao, substring != "【")
            }
        }

        //房间名称
        holder.setText(
            R.id.tv_room_name, if (item.title_simple.isNullOrEmpty()) {
                "聊天室房间"
            } else {
                item.title_simple
            }
        )

        holder.setText(R.id.tv_program, item.host_title_naming)
        holder.setVisible(R.id.iv_gif_room, !item.host.isNullOrEmpty())
        //主持人名字
        holder.setText(
            R.id.tv_room_host_name,
            if (item.host.isNullOrEmpty()) "暂无主持" else "[主持] ${item.host}"
        )
        //观看人数
        holder.setText(R.id.tv_num_persons, "${item.num}")
        //游戏icon
        if (!item.gameicon.isNullOrEmpty()) {
            holder.getView<ImageView>(R.id.iv_game_icon)
                .loadCropRectImg(item.gameicon)
        }
        holder.setVisible(R.id.cv_game_icon, !item.gameicon.isNullOrEmpty())

        handleTabs(holder, item)

        val rightTopTag =  item.rightTopTag
        if (rightTopTag==null)
            holder.setVisible(R.id.llRightTopTag, false)
        else{
            holder.setVisible(R.id.llRightTopTag, true)
            holder.getView<ImageView>(R.id.ivTopTag).loadImage(rightTopTag.icon)
            holder.setText(R.id.tvTopTag,rightTopTag.name)
        }
    }

    /**
     * Adds a single filled pill showing the whole tags string, or hides the tag row when tags is
     * null or empty.
     */
    private fun handleTxcTabs(baseViewHolder: BaseViewHolder, item: HallListItemBean) {
        val tags = baseViewHolder.getView<LinearLayout>(R.id.ll_tags)
        // Clearing first stops pills from piling up when a recycled row is bound again.
        tags.removeAllViews()

        if (!item.tags.isNullOrEmpty()) {
            tags.visibility = View.VISIBLE
            val textView = RoundTextView(context)
            textView.text = item.tags + ""
            textView.textSize = 12f
            textView.gravity = Gravity.CENTER
            textView.setTextColor(Color.WHITE)
            textView.delegate.cornerRadius = 5

            //根据position随机设置颜色
            val pos = baseViewHolder.adapterPosition
            // Kotlin's % keeps the sign of the dividend, so an adapter position of -1 gives -1 and
            // falls to the white fallback. Position 5 gives 5 % 4 = 1, the second color.
            val colorPos = pos % txcColors.size
            val color = if (colorPos >= 0 && colorPos < txcColors.size) {
                txcColors[colorPos]
            } else {
                "#FFFFFF"
            }
            textView.delegate.setBackgroundColor(ColorUtils.parseColor(color))
            textView.includeFontPadding = false
            textView.setPadding(
                DimensionUtil.dp2px(5.5f),
                DimensionUtil.dp2px(2.5f),
                DimensionUtil.dp2px(5f),
                DimensionUtil.dp2px(2.5f)
            )
            val layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            tags.addView(textView, layoutParams)
        } else {
            tags.visibility = View.GONE
        }
    }


    /**
     * Adds a single outlined pill with matching text color, or hides the tag row when tags is null
     * or empty. It is 10dip text on platform "164" and 12dip elsewhere.
     */
    private fun handleTabs(baseViewHolder: BaseViewHolder, item: HallListItemBean) {
        val tags = baseViewHolder.getView<LinearLayout>(R.id.ll_tags)
        tags.removeAllViews()
        val isSpeForTxc = "164" == PlatformUtil.getPlatform()

        if (!item.tags.isNullOrEmpty()) {
            tags.visibility = View.VISIBLE
            val textView = TextView(context)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, if (isSpeForTxc) 10f else 12f)

            val layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.setMargins(0, 0, 0, 0)

            textView.layoutParams = layoutParams
            textView.setPadding(
                    DimensionUtil.dp2px(6f),
                    DimensionUtil.dp2px(2.5f),
                    DimensionUtil.dp2px(6f),
                    DimensionUtil.dp2px(2.5f)
            )

            textView.text = item.tags + ""

            // mutate gives this row its own drawable state, so setStroke does not recolor other
            // views that share the resource.
            val gradientDrawable =
                    (ResUtil.getDrawable(R.drawable.cl_bg_ffffff_line1_8889a0_round3) as GradientDrawable).mutate() as GradientDrawable
            gradientDrawable.setStroke(
                    DimensionUtil.dp2px(1f),
                    ColorUtils.parseColor(colors[baseViewHolder.adapterPosition.coerceAtLeast(0) % 3])
            )
            textView.background = gradientDrawable

            textView.setTextColor(ColorUtils.parseColor(colors[baseViewHolder.adapterPosition.coerceAtLeast(0) % 3]))
            textView.gravity = Gravity.CENTER_VERTICAL
            tags.addView(textView)
        } else {
            tags.visibility = View.GONE
        }

    }
}
