/*
 * Adapter for a horizontal-width color picker row. It draws one swatch per ColorItem and outlines
 * the swatch whose RGB array matches currentColor. A click stores the new color, reports it
 * through OnItemClickListener, then rebinds every row so only one outline stays highlighted.
 */
package com.brarofen.chatroom.whiteboard

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.flyco.roundview.RoundFrameLayout
import com.flyco.roundview.RoundRelativeLayout
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.inflate
import com.brarofen.chatroom.R

class ColorAdapter(
    private val dataSet: List<ColorItem>, private val rvWidth: Int
) : RecyclerView.Adapter<ColorAdapter.ViewHolder>() {

    private var onItemClickListener: OnItemClickListener? = null

    /**
     * RGB array of the highlighted swatch; starts black and may be null, in which case no swatch
     * matches.
     */
    private var currentColor: IntArray? = ColorItem.defaultColor()


    /**
     * Provide a reference to the type of views that you are using
     * (custom ViewHolder).
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val pencilColor: RoundFrameLayout = view.findViewById(R.id.pencil_color)
        val pencilColorSelected: RoundRelativeLayout = view.findViewById(R.id.pencil_color_outline)

    }

    fun interface OnItemClickListener {
        fun onColorSelected(item: ColorItem)
    }

    // Create new views (invoked by the layout manager)
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        // Create a new view, which defines the UI of the list item
        return ViewHolder(
            viewGroup.inflate(
                R.layout.item_white_board_pencil_color, viewGroup, false
            )
        )
    }

    // Replace the contents of a view (invoked by the layout manager)
    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val item = dataSet[position]

        with(viewHolder.pencilColor.delegate) {
            setBackgroundColor(item.colorRes)
        }
        with(viewHolder.pencilColorSelected.delegate) {
            // Arrays are compared by content, so a caller's fresh intArrayOf(0, 0, 0) still
            // highlights the black swatch.
            if (item.color.contentEquals(currentColor)) {
                setStrokeColor(ResUtil.getColor(R.color.room_ff6f99))
            } else {
                setStrokeColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
            }
        }
        viewHolder.itemView.run {
            val lp = layoutParams as RecyclerView.LayoutParams
            // Each item takes a sixth of the given width, e.g. 720 px gives 120 px per swatch, so
            // six swatches span the row.
            lp.width = rvWidth / 6
            layoutParams = lp
        }
        // With ColorItem.colors as the data set, position 1 is the white swatch, which gets its
        // own inner stroke color.
        if (position == 1) {
            viewHolder.pencilColor.delegate.setStrokeColor(ResUtil.getColor(R.color.room_979797))
        } else {
            viewHolder.pencilColor.delegate.setStrokeColor(ResUtil.getColor(com.brarofen.android.R.color.base_white))
        }
        viewHolder.itemView.setOnClickListener {
            currentColor = item.color
            onItemClickListener?.onColorSelected(item)
            // Rebinding all rows is what clears the old outline; without it the previously
            // selected swatch would stay highlighted.
            notifyDataSetChanged()
        }

    }

    // Return the size of your dataset (invoked by the layout manager)
    override fun getItemCount() = dataSet.size

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    /**
     * No refresh happens here, so the caller must notify the adapter for the new highlight to
     * appear.
     */
    fun setCurrentColor(currentColor: IntArray?) {
        this.currentColor = currentColor
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
