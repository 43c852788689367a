/*
 * Adapter for the eraser size picker. Each row gets a fixed width by position. It shows a dot
 * sized from the item's dp value inside a ring 6 dp wider. The ring of the row whose serialNumber
 * equals curEraserStrokeNumber is highlighted. A click updates that number, notifies the listener
 * and rebinds all rows.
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

class EraserStrokeWidthAdapter(
    private val dataSet: List<EraserStrokeWidthItem>,
) : RecyclerView.Adapter<EraserStrokeWidthAdapter.ViewHolder>() {

    private var onItemClickListener: OnItemClickListener? = null

    /**
     * Selected level, compared against serialNumber (1 to 5), not against the adapter position.
     */
    private var curEraserStrokeNumber: Int = 1

    /**
     * Provide a reference to the type of views that you are using
     * (custom ViewHolder).
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val pencilStrokeSelectOutline: RoundRelativeLayout =
            view.findViewById(R.id.pencil_stroke_outline)
        val pencilStroke: View = view.findViewById(R.id.pencil_stroke)

    }

    fun interface OnItemClickListener {
        fun onPencilStrokeClick(item: EraserStrokeWidthItem)
    }

    // Create new views (invoked by the layout manager)
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        // Create a new view, which defines the UI of the list item
        return ViewHolder(
            viewGroup.inflate(
                R.layout.item_white_board_eraser_stroke,
                viewGroup,
                false
            )
        )
    }

    // Replace the contents of a view (invoked by the layout manager)
    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {

        val item = dataSet[position]

        val dpSize = item.stokeWithDp
        val pencilStrokeLayout = viewHolder.pencilStrokeSelectOutline
        val pencilStroke = viewHolder.pencilStroke

        viewHolder.itemView.run {
            val lp = layoutParams as RecyclerView.LayoutParams
            // Widths grow with position, so larger dots get more room.
            lp.width = when (position) {
                0 -> {
                    dp2px(47f)
                }
                1 -> {
                    dp2px(45f)
                }
                2 -> {
                    dp2px(48f)
                }
                3 -> {
                    dp2px(52f)
                }
                4 -> {
                    dp2px(57f)
                }
                else -> {
                    // Any position past 4 gets zero width and so stays invisible.
                    0
                }
            }
            layoutParams = lp

        }

        //外环大小
        (pencilStrokeLayout.layoutParams as RelativeLayout.LayoutParams).run {
            // The ring adds 6 dp to the dot. For level 3 (10 dp), that gives a 16 dp ring around a
            // 10 dp dot.
            width = dp2px(dpSize) + dp2px(6f)
            height = dp2px(dpSize) + dp2px(6f)
            pencilStrokeLayout.layoutParams = this
        }
        //实际粗细线大小
        (pencilStroke.layoutParams as RelativeLayout.LayoutParams).run {
            width = dp2px(dpSize)
            height = dp2px(dpSize)
            pencilStroke.layoutParams = this
        }
        with(pencilStrokeLayout.delegate) {
            // Only the matching row gets the accent ring; all others get a white ring, so a stale
            // highlight would remain without a full rebind.
            if (item.serialNumber == curEraserStrokeNumber) {
                setStrokeColor(ResUtil.getColor(R.color.room_ff6691))
            } else {
                setStrokeColor(ResUtil.getColor(R.color.pencil_color_white))
            }
        }
        viewHolder.itemView.setOnClickListener {
            curEraserStrokeNumber = item.serialNumber
            onItemClickListener?.onPencilStrokeClick(item)
            // Rebinds every row so the old ring loses its accent color.
            notifyDataSetChanged()
        }


    }

    // Return the size of your dataset (invoked by the layout manager)
    override fun getItemCount() = dataSet.size

    private fun dp2px(dp: Float): Int {
        val density: Float = AppContext.mAppContext.resources.displayMetrics.density
        // Adds 0.5 before truncating to round to the nearest pixel. For example, 4 dp at density
        // 2.75 gives 11.5, which becomes 11.
        return (dp * density + 0.5f).toInt()
    }

    /**
     * Does not notify the adapter; the caller must refresh for the highlight to move.
     */
    fun curEraserStrokeNumber(eraserStrokeNumber: Int) {
        curEraserStrokeNumber = eraserStrokeNumber
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }
}
