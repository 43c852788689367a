/*
 * Shows chorus room rankings in a plain RecyclerView adapter backed by an internal list that
 * setNewData replaces. Each row shows a rank label, the room title and the score followed by the
 * unit 分. The constructor's type decides how ranks are labelled. When type is 1, the first three
 * rows get medal backgrounds and the rest show 1-based numbers. Any other type numbers rows
 * starting from 4.
 */
package com.brarofen.chatroom.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brarofen.android.uitl.inflate
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.KtvChorusRank

class ChorusRoomRankAdapter(val type: Int, val cid: Int) : RecyclerView.Adapter<ChorusRoomRankAdapter.ViewHolder>() {

    private val dataSet = ArrayList<KtvChorusRank>()

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val tvNumber: TextView = view.findViewById(R.id.tvNumber)
        val tvRoomName: TextView = view.findViewById(R.id.tvRoomName)
        val tvRoomScore: TextView = view.findViewById(R.id.tvRoomScore)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(viewGroup.inflate(R.layout.pop_chorus_rank_item, viewGroup, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = dataSet[position]
        // In type 1, positions 0 to 2 clear the text and show medal drawables, and later rows show
        // position + 1, e.g. position 3 shows "4".
        if (1 == type) {
            if (position == 0) {
                holder.tvNumber.text = ""
                holder.tvNumber.setBackgroundResource(R.drawable.room_ic_chorus_small_rank1)
            } else if (1 == position) {
                holder.tvNumber.text = ""
                holder.tvNumber.setBackgroundResource(R.drawable.room_ic_chorus_small_rank2)
            } else if (2 == position) {
                holder.tvNumber.text = ""
                holder.tvNumber.setBackgroundResource(R.drawable.room_ic_chorus_small_rank3)
            } else {
                holder.tvNumber.text = "${(position + 1)}"
                holder.tvNumber.setBackgroundResource(R.drawable.room_33ffffff_line7_000000_round90)
            }
        } else {
            // Other types display position + 4, e.g. position 0 shows "4", and do not change the
            // background.
            holder.tvNumber.text = "${(position + 4)}"
        }
        // A null room_info shows an empty title instead of "null".
        holder.tvRoomName.text = item.room_info?.title ?: ""
        holder.tvRoomScore.text = "${item.score} 分"
    }

    override fun getItemCount(): Int {
        return dataSet.size
    }

    /**
     * Copies the given items into the owned list and redraws every row, since no diffing is done.
     */
    fun setNewData(newData: List<KtvChorusRank>) {
        dataSet.clear()
        dataSet.addAll(newData)
        notifyDataSetChanged()
    }
}
