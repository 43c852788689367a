/*
 * Binds HallListLiveItem rows to one card layout: cover and game icon images, a tag icon and
 * gradient picked by numeric type codes, user count, room name, area and a scrolling avatar strip.
 * When a view holder is made, the adapter records the layout's top margin and registers the
 * holder's AutoMoveItemRecyclerView with the host activity's lifecycle. convert then uses that
 * margin for every row but the first. Touches on a row go to onTouchListener with the row's
 * position and are never consumed.
 */
package com.brarofen.commonlist.home.adapter

import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.flyco.roundview.RoundRelativeLayout
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.commonlist.R
import com.brarofen.commonlist.data.model.HallListLiveItem
import com.brarofen.commonlist.wiget.AutoMoveItemRecyclerView

/**
 *  大厅列表适配器
 */
class HallLiveItemAdapter :
    BaseQuickAdapter<HallListLiveItem, BaseViewHolder>(R.layout.cl_live_video_item) {

    /**
     * Read at touch time rather than at bind time, so setting it after rows are bound still takes
     * effect; its Boolean result is ignored.
     */
    var onTouchListener: OnItemTouchEvent? = null
    /**
     * Written on each holder creation from the freshly inflated layout, so every holder shares the
     * last value read; it stays 0 until the first holder exists.
     */
    private var itemTopMargin = 0
    /**
     * The auto-move view is registered once per holder, not per bind, and only when context is a
     * ComponentActivity; otherwise it gets no lifecycle events.
     */
    override fun onItemViewHolderCreated(holder: BaseViewHolder, viewType: Int) {
        super.onItemViewHolderCreated(holder, viewType)
        itemTopMargin = (holder.itemView.layoutParams as RecyclerView.LayoutParams).topMargin
        (context as? ComponentActivity)?.lifecycle?.addObserver(
            holder.getView<AutoMoveItemRecyclerView>(R.id.rv_auto_move)
        )
    }

    override fun convert(holder: BaseViewHolder, item: HallListLiveItem) {
        loadCropRectImg(holder.getView(R.id.iv_cover), item.cover_img)
        val layout = holder.getView<RoundRelativeLayout>(R.id.rrl_layout_live)
        val layoutParams = layout.layoutParams as RelativeLayout.LayoutParams
        // Both horizontal margins are reset to 10dp on every bind, whatever the layout set.
        layoutParams.setMarginStart(
            DimensionUtil.dp2px(
                10f
            )
        )
        layoutParams.setMarginEnd(
            DimensionUtil.dp2px(
                10f
            )
        )
        layout.layoutParams = layoutParams
        // Only the first position has its top margin forced to 0. Other positions get back the
        // margin the layout gave.
        val itemLayoutParams = holder.itemView.layoutParams as RecyclerView.LayoutParams
        itemLayoutParams.topMargin = if (holder.adapterPosition == 0) DimensionUtil.dp2px(0f) else itemTopMargin
        holder.itemView.layoutParams = itemLayoutParams
        holder.setText(R.id.tv_type_name, item.type_name)
        val iv_tag = holder.getView<ImageView>(R.id.iv_tag)
        val rl_tag = holder.getView<RoundRelativeLayout>(R.id.rl_tag)
        // The live container is hidden for every item in this layout.
        holder.setGone(R.id.fl_live_container, true)
        if (item.game_icon?.isNotEmpty() == true) {
            holder.setGone(R.id.iv_game_icon, false)
            loadCropRectImg(holder.getView(R.id.iv_game_icon), item.game_icon)
        } else {
            holder.setGone(R.id.iv_game_icon, true)
        }
        val delegate = rl_tag.delegate
        // Only type_icon values 1 to 4 set a drawable; any other value leaves the image from this
        // holder's previous bind.
        if (item.type_icon == 1) {
            iv_tag.setImageResource(R.drawable.cl_ic_live_tag)
        } else if (item.type_icon == 2) {
            iv_tag.setImageResource(R.drawable.cl_ic_sing_tag)
        } else if (item.type_icon == 3) {
            iv_tag.setImageResource(R.drawable.cl_ic_game_tag)
        } else if (item.type_icon == 4) {
            iv_tag.setImageResource(R.drawable.cl_ic_wolf_tag)
        }
        // Only type_color 1 and 2 set gradient colours; other values keep whatever the delegate
        // already had.
        if (item.type_color == 1) {
            delegate.gradientEndColor = ResUtil.getColor(R.color.cl_color_FE3B66)
            delegate.gradientStartColor = ResUtil.getColor(R.color.cl_color_FF6C9D)
        } else if (item.type_color == 2) {
            delegate.gradientEndColor = ResUtil.getColor(R.color.cl_color_320FFF)
            delegate.gradientStartColor = ResUtil.getColor(R.color.cl_color_4154FF)
        }
        delegate.gradientOrientationType = 2
        // For example, a number of 25 shows as "25人".
        holder.setText(R.id.tv_room_user_count, String.format("%d人", item.number))
        holder.setText(R.id.tv_room_name, item.intro)
        holder.setText(R.id.tv_room_desc, item.area_name)
        val moveView: AutoMoveItemRecyclerView = holder.getView(R.id.rv_auto_move)
        moveView.mStartAnimCount = 4
        // Null or empty avatars skip putData and hide the view, which keeps any data it already had.
        moveView.visibility = if (item.user_avatars?.isNotEmpty() == true) View.VISIBLE else View.INVISIBLE
        if (item.user_avatars?.isNotEmpty() == true) {
            moveView.putData(item.user_avatars!!)
        }

        // A new listener replaces the old one on each bind, and holder.adapterPosition is read
        // when the touch happens, so it reflects moves made after binding.
        holder.itemView.setOnTouchListener { v, event ->
            if (null != this@HallLiveItemAdapter.onTouchListener) {
                this@HallLiveItemAdapter.onTouchListener!!.onTouch(v, event, holder.adapterPosition)
            }
            false
        }

    }

    /**
     * The position passed in can be RecyclerView.NO_POSITION (-1) when the touched row is no
     * longer bound to an item.
     */
    interface OnItemTouchEvent {
        fun onTouch(v: View, event: MotionEvent, position: Int): Boolean
    }
}
