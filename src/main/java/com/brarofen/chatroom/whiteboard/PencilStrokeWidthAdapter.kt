/*
 * Renders the five pencil stroke levels as a row of dots, each sized from its item's dp width,
 * with a colored outline marking the current level. The current level is held in
 * curPencilStrokeNumber. A tap updates that level, passes the item to the registered listener,
 * then rebinds every row so only one outline stays highlighted. The host can also push in a level
 * from shared state through curPencilStrokeNumber(Int).
 */
package com.brarofen.chatroom.whiteboard

import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.flyco.roundview.RoundRelativeLayout
import com.brarofen.android.core.AppContext
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.inflate
import com.brarofen.chatroom.R

class PencilStrokeWidthAdapter(private val dataSet: List<PencilStrokeWidthItem>) :
    RecyclerView.Adapter<PencilStrokeWidthAdapter.ViewHolder>() {

    private var onItemClickListener: OnItemClickListener? = null
    /**
     * Serial number (1-5) of the highlighted level. It is compared with each item's serialNumber
     * in onBindViewHolder, so a value that matches no item highlights nothing.
     */
    var curPencilStrokeNumber: Int = 1
        private set

    /**
     * Only stores the value; rows show the new highlight the next time they are bound.
     */
    fun curPencilStrokeNumber(curPencilStrokeNumber: Int) {
        this.curPencilStrokeNumber = curPencilStrokeNumber
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val pencilStrokeSelectOutline: RoundRelativeLayout =
            view.findViewById(R.id.pencil_stroke_outline)
        val pencilStroke: View = view.findViewById(R.id.pencil_stroke)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): ViewHolder {
        val view = parent.inflate(
            R.layout.item_white_board_pencil_stroke, parent, false
        )
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val item = dataSet[position]
        val stroke = item.stokeWithDp
        val strokeSelectOutline = viewHolder.pencilStrokeSelectOutline
        val strokeSelectOutlineItem = viewHolder.pencilStroke

        // Cell widths grow with position so larger dots get more room; a sixth or later item would
        // get width 0.
        val layoutParams = viewHolder.itemView.layoutParams as RecyclerView.LayoutParams
        layoutParams.width = when (position) {
            0 -> dp2px(47f)
            1 -> dp2px(45f)
            2 -> dp2px(48f)
            3 -> dp2px(52f)
            4 -> dp2px(57f)
            else -> 0
        }
        viewHolder.itemView.layoutParams = layoutParams
        //设置笔画轮廓的大小
        val strokeLayoutParams = strokeSelectOutline.layoutParams as RelativeLayout.LayoutParams
        // The outline is the dot plus 6dp, leaving a 3dp ring on each side. At density 3.0, a 4dp
        // stroke gives a 12px dot and a 30px outline.
        strokeLayoutParams.width = (dp2px(stroke) + dp2px(6f))
        strokeLayoutParams.height = (dp2px(stroke) + dp2px(6f))
        strokeSelectOutline.layoutParams = strokeLayoutParams

        //设置笔画的大小
        val strokeLayoutParamsItem =
            strokeSelectOutlineItem.layoutParams as RelativeLayout.LayoutParams
        strokeLayoutParamsItem.width = (dp2px(stroke))
        strokeLayoutParamsItem.height = (dp2px(stroke))
        strokeSelectOutlineItem.layoutParams = strokeLayoutParamsItem


        val delegate = strokeSelectOutline.delegate
        // The selected level gets the accent-colored ring and every other level gets a white ring.
        if (item.serialNumber == this.curPencilStrokeNumber) {
            delegate.setStrokeColor(ResUtil.getColor(R.color.room_ff6691))
        } else {
            delegate.setStrokeColor(ResUtil.getColor(R.color.flat_white))
        }

        // The listener is set on every bind and captures this row's item, so a recycled view
        // reports the item it currently shows.
        viewHolder.itemView.setOnClickListener {
            this.curPencilStrokeNumber = item.serialNumber
            if (onItemClickListener != null) {
                onItemClickListener?.onPencilStrokeClick(item)
            }
            // A full rebind is needed because the previously highlighted row must also drop its
            // ring.
            this.notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return dataSet.size
    }

    /**
     * Converts dp to pixels with the app's display density, rounding to nearest: 6dp at density
     * 2.75 gives 16.5 + 0.5 = 17px.
     */
    private fun dp2px(dp: Float): Int {
        val scale: Float = AppContext.mAppContext.resources.displayMetrics.density
        return (dp * scale + 0.5f).toInt()
    }

    /**
     * A single-method callback, so the host can register a lambda.
     */
    fun interface OnItemClickListener {
        fun onPencilStrokeClick(item: PencilStrokeWidthItem)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }
}
