/*
 * Binds live-room entries into cards. When a holder is created, the adapter records the layout's
 * top margin and ties the avatar strip to the host activity's lifecycle. Each bind then loads the
 * cover, sets the side margins and zeroes the top margin for the first position. It also picks the
 * tag icon and gradient from type_icon and type_color, fills the texts and the avatar strip, and
 * forwards touches to onTouchListener with the current position.
 */
package com.brarofen.commonlist.adapter

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.activity.ComponentActivity
import androidx.lifecycle.LifecycleObserver
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.flyco.roundview.RoundRelativeLayout
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.commonlist.R
import com.brarofen.commonlist.entity.LiveItemEntity
import com.brarofen.commonlist.wiget.AutoMoveItemRecyclerView

class LiveVideoItemAdapter : BaseQuickAdapter<LiveItemEntity, BaseViewHolder>(
    R.layout.cl_live_video_item, null
) {

    /**
     * Optional callback that every item touch goes to; the adapter ignores its Boolean result.
     */
    var onTouchListener: OnItemTouchEvent? = null
    /**
     * Top margin from the inflated layout, kept so that convert can restore it on holders that
     * were earlier bound at position 0.
     */
    private var itemTopMargin = 0

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        itemTopMargin = (viewHolder.itemView.layoutParams as RecyclerView.LayoutParams).topMargin
        context.run {
            // Registration only happens when the context is a ComponentActivity; the cast throws
            // if the rv_auto_move view is not a LifecycleObserver.
            if (this is ComponentActivity) {
                lifecycle.addObserver(viewHolder.getView<View>(R.id.rv_auto_move) as LifecycleObserver)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun convert(holder: BaseViewHolder, item: LiveItemEntity) {
        holder.getView<ImageView>(R.id.iv_cover)
            .loadCropRectImg(item.cover_img)

        val containerLayout = holder.getView<RoundRelativeLayout>(R.id.rrl_layout_live)
        (containerLayout.layoutParams as RelativeLayout.LayoutParams).apply {
            marginStart = DimensionUtil.dp2px(10f)
            marginEnd = DimensionUtil.dp2px(10f)
            containerLayout.layoutParams = this
        }

        // Only position 0 gets its top margin reset to zero; the others get the layout's back.
        (holder.itemView.layoutParams as RecyclerView.LayoutParams).apply {
            // A holder that has no position yet reports -1 (RecyclerView.NO_POSITION), so it takes
            // the stored margin.
            topMargin = if (holder.adapterPosition == 0) DimensionUtil.dp2px(0f) else itemTopMargin
            holder.itemView.layoutParams = this
        }

        holder.setText(R.id.tv_type_name, item.type_name)
        val ivTag = holder.getView<ImageView>(R.id.iv_tag)
        val rlTag = holder.getView<RoundRelativeLayout>(R.id.rl_tag)

        holder.setGone(R.id.fl_live_container, true)
        // Both branches set the visibility, so a recycled holder never keeps the icon state of its
        // previous item.
        if (item.game_icon.isNullOrEmpty()) {
            holder.setGone(R.id.iv_game_icon, true)
        } else {
            holder.setGone(R.id.iv_game_icon, false)
            holder.getView<ImageView>(R.id.iv_game_icon)
                .loadCropRectImg(item.game_icon)
        }

        // The tag background gradient is set through the round layout's delegate. A type_color of
        // 1 or 2 picks a start and end color pair; any other value leaves the delegate's colors as
        // they were.
        val helper = rlTag.getDelegate()
        // For type_icon values other than 1 to 4, ivTag is cleared so no earlier image remains.
        when (item.type_icon) {
            1 -> {
                ivTag.setImageResource(R.drawable.cl_ic_live_tag)
            }
            2 -> {
                ivTag.setImageResource(R.drawable.cl_ic_sing_tag)
            }
            3 -> {
                ivTag.setImageResource(R.drawable.cl_ic_game_tag)
            }
            4 -> {
                ivTag.setImageResource(R.drawable.cl_ic_wolf_tag)
            }
            else -> {
                ivTag.setImageDrawable(null)
            }
        }

        //标签背景渐变色
        if (item.type_color == 1) {
            helper.setGradientEndColor(ResUtil.getColor(R.color.cl_color_FE3B66))
            helper.setGradientStartColor(ResUtil.getColor(R.color.cl_color_FF6C9D))
        } else if (item.type_color == 2) {
            helper.setGradientEndColor(ResUtil.getColor(R.color.cl_color_320FFF))
            helper.setGradientStartColor(ResUtil.getColor(R.color.cl_color_4154FF))
        }
        helper.setGradientOrientationType(2)

        // %d needs an integer number and uses the default locale; for example, number 25 shows as
        // 25人.
        holder.setText(R.id.tv_room_user_count, String.format("%d人", item.number))

        holder.setText(R.id.tv_room_name, item.intro)
        holder.setText(R.id.tv_room_desc, item.area_name)

        //添加AutoMoveItemRecyclerView
        val autoMoveView: AutoMoveItemRecyclerView = holder.getView(R.id.rv_auto_move)
        autoMoveView.mStartAnimCount = 4
        autoMoveView.putData(item.user_avatars)

        // The listener is replaced on every bind, and the position is read when the event fires,
        // not at bind time. Returning false lets the view's own touch handling carry on.
        holder.itemView.setOnTouchListener { v, event ->
            onTouchListener?.onTouch(v, event, holder.adapterPosition)
            false
        }

    }

    /**
     * Touch callback that receives the view, the event and the adapter position.
     */
    interface OnItemTouchEvent {
        fun onTouch(v: View, event: MotionEvent, position: Int): Boolean
    }
}
