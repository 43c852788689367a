/*
 * Lists word choices as tappable text rows and hands the tapped word to a caller-supplied
 * callback. setNewData replaces the whole list and redraws it, while onBindViewHolder attaches a
 * fresh click handler to each row on every bind.
 */
package com.brarofen.chatroom.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.brarofen.android.uitl.inflate
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.apptypeidbean.AppTypeid53Bean

class SelectPaintWordsAdapter : RecyclerView.Adapter<SelectPaintWordsAdapter.ViewHolder>() {
  private val dataSet = arrayListOf<AppTypeid53Bean.DataBean.WordBean>()
  /**
   * While this is null, taps on a row do nothing.
   */
  var onItemClickListener: ((AppTypeid53Bean.DataBean.WordBean) -> Unit)? = null

  class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val tvWord: TextView = view.findViewById(R.id.tv_word)
  }

  override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
    return ViewHolder(viewGroup.inflate(R.layout.item_white_board_select_word, viewGroup, false))
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    val data = dataSet[position]
    holder.tvWord.text = data.word
    // The lambda captures the item bound at this position, so a tap reports that word and not
    // whatever the position holds later.
    holder.itemView.setOnClickListener { onItemClickListener?.invoke(data) }
  }

  override fun getItemCount() = dataSet.size

  /** Shows at most the first four words. */
  fun setNewData(newData: List<AppTypeid53Bean.DataBean.WordBean>) {
    // The old words are cleared before adding, so an empty list empties the view.
    dataSet.clear()
    dataSet.addAll(newData.take(4))
    notifyDataSetChanged()
  }
}
