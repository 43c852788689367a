/*
 * Binds live-room entries into the twj card layout. When a holder is created, the adapter stores
 * the layout's top margin and registers the avatar strip with the activity lifecycle. Each bind
 * loads the cover and resets the margins. It then rebuilds up to two colored text tags and up to
 * three game icons from scratch, fills the texts and the avatar strip, and forwards touches with
 * the current position.
 */
package com.brarofen.commonlist.adapter

import android.annotation.SuppressLint
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import android.graphics.drawable.GradientDrawable

import androidx.activity.ComponentActivity
import androidx.lifecycle.LifecycleObserver
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.commonlist.R
import com.brarofen.commonlist.entity.LiveItemEntity
import com.brarofen.commonlist.wiget.AutoMoveItemRecyclerView

class TwjLiveVideoItemAdapter :
    BaseQuickAdapter<LiveItemEntity, BaseViewHolder>(R.layout.cl_live_video_item_twj, null) {

    var onTouchListener: OnItemTouchEvent? = null
    /**
     * Top margin taken from the layout at holder creation; convert restores it for every position
     * except 0.
     */
    private var itemTopMargin = 0

    override fun onItemViewHolderCreated(holder: BaseViewHolder, viewType: Int) {
        super.onItemViewHolderCreated(holder, viewType)
        itemTopMargin = (holder.itemView.layoutParams as RecyclerView.LayoutParams).topMargin
        context.run {
            // Registers the auto-move view with the activity lifecycle only for ComponentActivity
            // contexts; the cast throws if the view is not a LifecycleObserver.
            if (this is ComponentActivity) {
                lifecycle.addObserver(holder.getView<View>(R.id.rv_auto_move) as LifecycleObserver)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun convert(holder: BaseViewHolder, item: LiveItemEntity) {
        holder.getView<ImageView>(R.id.iv_cover)
            .loadCropRectImg(item.cover_img)

        val containerLayout = holder.getView<RelativeLayout>(R.id.rrl_layout_live)
        (containerLayout.layoutParams as RelativeLayout.LayoutParams).apply {
            marginStart = DimensionUtil.dp2px(10f)
            marginEnd = DimensionUtil.dp2px(10f)
            containerLayout.layoutParams = this
        }

        // Only position 0 gets its top margin reset to zero; the others get the layout's back.
        (holder.itemView.layoutParams as RecyclerView.LayoutParams).apply {
            // A holder without a position (adapterPosition -1) gets the stored margin.
            topMargin = if (holder.adapterPosition == 0) DimensionUtil.dp2px(0f) else itemTopMargin
            holder.itemView.layoutParams = this
        }

        // Hidden on every bind, and nothing in this adapter shows it again.
        holder.setGone(R.id.fl_live_container, true)
        // 处理游戏标签
        handleGameTags(holder, item)
        // 处理游戏图标
        handleGameIcons(holder, item)

        holder.setText(R.id.tv_room_user_count, String.format("%d人", item.number))

        holder.setText(R.id.tv_room_name, item.intro)
        holder.setText(R.id.tv_room_desc, item.area_name)

        //添加AutoMoveItemRecyclerView
        val autoMoveView: AutoMoveItemRecyclerView = holder.getView(R.id.rv_auto_move)
        autoMoveView.mStartAnimCount = 4
        autoMoveView.putData(item.user_avatars)

        // The listener is replaced on every bind, and the position is read when the touch happens.
        // Returning false leaves the view's normal touch handling in place.
        holder.itemView.setOnTouchListener { v, event ->
            onTouchListener?.onTouch(v, event, holder.adapterPosition)
            false
        }
    }

    /**
     * Rebuilds the tag row from item.game_tag on every bind, and removing the old children first
     * stops recycled holders from piling up tags. Only the first two tags appear: five tags give
     * two views and one tag gives one. A null or empty list makes the row INVISIBLE, so it still
     * takes up its space.
     */
    private fun handleGameTags(holder: BaseViewHolder, item: LiveItemEntity) {
        val tagLayout = holder.getView<LinearLayout>(R.id.ll_tags)
        tagLayout.removeAllViews()

        if (item.game_tag != null && item.game_tag.size > 0) {
            tagLayout.visibility = View.VISIBLE
            val maxTags = 2
            val tagCount = minOf(maxTags, item.game_tag.size)

            for (i in 0 until tagCount) {
                val tag = item.game_tag[i]
                // 创建标签视图
                val tagView = TextView(context).apply {
                    // 设置标签样式
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                    val params = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    // Leaves an 8dp gap to the right of each tag; the padding gives each tag a 6dp
                    // by 2.5dp inset.
                    params.setMargins(0, 0, DimensionUtil.dp2px(8f), 0)
                    layoutParams = params
                    setPadding(
                        DimensionUtil.dp2px(6f),
                        DimensionUtil.dp2px(2.5f),
                        DimensionUtil.dp2px(6f),
                        DimensionUtil.dp2px(2.5f)
                    )
                    text = tag.name

                    // 创建GradientDrawable作为背景
                    val backgroundColorDrawable = (ResUtil.getDrawable(R.drawable.cl_bg_ffffff_line1_8889a0_round3) as GradientDrawable).mutate() as GradientDrawable
                    // 设置边框颜色和宽度
                    backgroundColorDrawable.setStroke(
                        DimensionUtil.dp2px(1f),
                        ColorUtils.parseColor(tag.color)
                    )
                    // The drawable is mutated before the stroke change because drawables loaded
                    // from one resource share state. Without mutate, every tag using that resource
                    // would take the last tag's color. The cast fails if the resource is not a
                    // GradientDrawable.
                    background = backgroundColorDrawable

                    // 设置标签文字颜色
                    setTextColor(ColorUtils.parseColor(tag.color))

                    // 设置文字属性
                    gravity = Gravity.CENTER_VERTICAL
                    // Drops the font's extra top and bottom padding so the text sits close within
                    // the 2.5dp vertical padding.
                    includeFontPadding = false
                }

                tagLayout.addView(tagView)
            }
        } else {
            tagLayout.visibility = View.INVISIBLE
        }
    }

    /**
     * Rebuilds the icon row from item.game_icon_list in the same way. Old views are removed, and
     * at most the first three URLs are shown as 15dp squares with a 5dp gap to the right. A null
     * or empty list sets GONE and collapses the row, unlike the tag row.
     */
    private fun handleGameIcons(holder: BaseViewHolder, item: LiveItemEntity) {
        val gameIconsLayout = holder.getView<LinearLayout>(R.id.ll_game_icons)
        gameIconsLayout.removeAllViews()

        // 加载最多3个游戏图标
        if (item.game_icon_list != null && item.game_icon_list.size > 0) {
            gameIconsLayout.visibility = View.VISIBLE
            val maxIcons = 3
            val iconCount = minOf(maxIcons, item.game_icon_list.size)

            for (i in 0 until iconCount) {
                val iconUrl = item.game_icon_list[i]
                val iconView = ImageView(context).apply {
                    val params = LinearLayout.LayoutParams(
                        DimensionUtil.dp2px(15f),
                        DimensionUtil.dp2px(15f)
                    )
                    params.setMargins(0, 0, DimensionUtil.dp2px(5f), 0)
                    layoutParams = params
                }

                // The view is added to the row before its image load starts.
                gameIconsLayout.addView(iconView)
                iconView.loadCropRectImg(iconUrl)
            }
        } else {
            gameIconsLayout.visibility = View.GONE
        }
    }

    /**
     * Touch callback with the view, the event and the adapter position; the adapter ignores its
     * return value.
     */
    interface OnItemTouchEvent {
        fun onTouch(v: View, event: MotionEvent, position: Int): Boolean
    }
}
