/*
 * Binds live-room items to cards that show a cover image, user count, room name, area name, up to
 * two colored game tags, up to three game icons and a scrolling avatar strip. When a holder is
 * created, the adapter records the item's layout top margin. convert then applies that margin to
 * every row except position 0, which gets no top margin. The avatar strip is registered as a
 * lifecycle observer of the hosting activity when each holder is created. Touches on a row go to
 * an OnItemTouchEvent, if one is set, along with the row's adapter position, and the row does not
 * consume them.
 */
package com.brarofen.commonlist.home.adapter

import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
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
import com.brarofen.commonlist.data.model.HallListLiveItem
import com.brarofen.commonlist.wiget.AutoMoveItemRecyclerView

class TwjHallLiveItemAdapter : BaseQuickAdapter<HallListLiveItem, BaseViewHolder>(
    R.layout.cl_live_video_item_twj
    ) {

    private var onTouchListener: OnItemTouchEvent? = null

    /**
     * Shared by all holders. It is read from a freshly inflated item, so it holds the layout's
     * margin and not the 0 that convert gives the first row.
     */
    private var itemTopMargin = 0

    override fun onItemViewHolderCreated(holder: BaseViewHolder, viewType: Int) {
        super.onItemViewHolderCreated(holder, viewType)
        itemTopMargin = (holder.itemView.layoutParams as RecyclerView.LayoutParams).topMargin
        val context = context
        // The observer is added only when the adapter's context is a ComponentActivity. The cast
        // below requires the rv_auto_move view to implement LifecycleObserver.
        if (context is ComponentActivity) {
            holder.getView<View>(R.id.rv_auto_move).apply {
                context.lifecycle.addObserver(this as LifecycleObserver)
            }
        }
    }


    override fun convert(holder: BaseViewHolder, item: HallListLiveItem) {
        holder.getView<ImageView>(R.id.iv_cover).loadCropRectImg(item.cover_img)
        val rrlLive = holder.getView<RelativeLayout>(R.id.rrl_layout_live)
        val params = rrlLive.layoutParams as RelativeLayout.LayoutParams
        params.apply {
            marginStart = DimensionUtil.dp2px(10f)
            marginEnd = DimensionUtil.dp2px(10f)
        }
        rrlLive.layoutParams = params
        // Both branches set the margin because holders are recycled. Without the else branch, a
        // holder that was once shown at position 0 would keep a zero margin at any later position.
        if (holder.adapterPosition == 0) {
            holder.itemView.layoutParams = (holder.itemView.layoutParams as RecyclerView.LayoutParams).apply {
                topMargin = DimensionUtil.dp2px(0f)
            }
        } else {
            holder.itemView.layoutParams = (holder.itemView.layoutParams as RecyclerView.LayoutParams).apply {
                topMargin = itemTopMargin
            }
        }
        // The live container is hidden on every bind, whatever the item holds.
        holder.setGone(R.id.fl_live_container, true)
        handleGameTags(holder, item)
        handleGameIcons(holder, item)
        // For example, a number of 25 is shown as "25人".
        holder.setText(R.id.tv_room_user_count, String.format("%d人", item.number))
        holder.setText(R.id.tv_room_name, item.intro)
        holder.setText(R.id.tv_room_desc, item.area_name)
        val autoMoveRecyclerView: AutoMoveItemRecyclerView = holder.getView(R.id.rv_auto_move)
        autoMoveRecyclerView.mStartAnimCount = 4
        // A null or empty avatar list hides the view and leaves its current data untouched.
        if (!item.user_avatars.isNullOrEmpty()) {
            autoMoveRecyclerView.visibility = View.VISIBLE
            autoMoveRecyclerView.putData(item.user_avatars)
        } else {
            // INVISIBLE keeps the strip's space, so the row layout does not shift when a room has
            // no avatars.
            autoMoveRecyclerView.visibility = View.INVISIBLE
        }
        // The listener's return value is ignored, and returning false lets the touch reach the
        // row's normal click handling.
        holder.itemView.setOnTouchListener { paramView, paramMotionEvent ->
            this@TwjHallLiveItemAdapter.onTouchListener?.onTouch(paramView, paramMotionEvent, holder.adapterPosition)
            return@setOnTouchListener false
        }
    }

    private fun handleGameTags(holder: BaseViewHolder, item: HallListLiveItem) {
        val linearLayout: LinearLayout = holder.getView(R.id.ll_tags)
        // Clearing first is required because holders are reused. Otherwise tags from earlier items
        // would pile up.
        linearLayout.removeAllViews()
        if (item.game_tag != null && item.game_tag.size > 0) {
            linearLayout.visibility = View.VISIBLE
            // At most two tags are shown; for example, five tags give two TextViews.
            val size: Int = item.game_tag.size.coerceAtMost(2)
            for (i in 0 until size) {
                val tagEntity = item.game_tag[i]
                val textView = TextView(context)
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                layoutParams.setMargins(0, 0, DimensionUtil.dp2px(8f), 0)
                textView.layoutParams = layoutParams
                textView.setPadding(DimensionUtil.dp2px(6f), DimensionUtil.dp2px(2.5f), DimensionUtil.dp2px(6f), DimensionUtil.dp2px(2.5f))
                textView.text = tagEntity.name
                // mutate() gives this tag its own drawable state, so setting the stroke color does
                // not change other uses of the same resource. The cast requires the resource to be
                // a GradientDrawable.
                val drawable = (ResUtil.getDrawable(R.drawable.cl_bg_ffffff_line1_8889a0_round3) as GradientDrawable).mutate() as GradientDrawable
                drawable.setStroke(DimensionUtil.dp2px(1f), ColorUtils.parseColor(tagEntity.color))
                textView.background = drawable
                textView.setTextColor(ColorUtils.parseColor(tagEntity.color))
                textView.gravity = Gravity.CENTER_VERTICAL
                textView.includeFontPadding = false
                linearLayout.addView(textView)
            }
        } else {
            // Missing tags leave their space in place (INVISIBLE), while missing icons below
            // collapse theirs (GONE).
            linearLayout.visibility = View.INVISIBLE
        }
    }

    private fun handleGameIcons(holder: BaseViewHolder, item: HallListLiveItem) {
        val linearLayout: LinearLayout = holder.getView(R.id.ll_game_icons)
        // Cleared for the same reason as the tags, since recycled holders still hold the earlier
        // item's icons.
        linearLayout.removeAllViews()
        if (item.game_icon_list != null && item.game_icon_list.size > 0) {
            linearLayout.visibility = View.VISIBLE
            // At most three icons, each 15dp square with a 5dp gap to its right.
            val size: Int = item.game_icon_list.size.coerceAtMost(3)
            for (i in 0 until size) {
                val iconUrl = item.game_icon_list[i]
                val imageView = ImageView(context)
                val layoutParams = LinearLayout.LayoutParams(DimensionUtil.dp2px(15f), DimensionUtil.dp2px(15f))
                layoutParams.setMargins(0, 0, DimensionUtil.dp2px(5f), 0)
                imageView.layoutParams = layoutParams
                linearLayout.addView(imageView)
                imageView.loadCropRectImg(iconUrl)
            }
        } else {
            linearLayout.visibility = View.GONE
        }
    }

    /**
     * The Boolean returned here is ignored by the adapter.
     */
    interface OnItemTouchEvent {
        fun onTouch(v: View, event: MotionEvent, position: Int): Boolean
    }

}
