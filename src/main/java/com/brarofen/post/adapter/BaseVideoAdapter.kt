/*
 * Base RecyclerView adapter that keeps its own items in mList rather than in ListAdapter's
 * submitted list. Item count, binding and click callbacks all read mList, so data arrives through
 * setList or appendList.
 */
package com.brarofen.post.adapter

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

abstract class BaseVideoAdapter<VH: RecyclerView.ViewHolder,T>(diffUtil: DiffUtil.ItemCallback<T>)
    : ListAdapter<T,VH>(diffUtil) {

    private var itemClickListener : OnItemClickListener?= null

    protected var mList : ArrayList<T> = ArrayList()

    fun setOnClickListener(l: OnItemClickListener) {
        itemClickListener = l
    }

    /**
     * The click reports the item at the position captured when the listener was attached.
     */
    fun View.setOnItemClick(position: Int) {
        setOnClickListener {
            itemClickListener?.onItemClick(mList[position])
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    fun setList(list: List<T>) {
        mList.clear()
        mList.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Only the new range is announced; for example, 10 existing items plus 10 more notifies an
     * insert at 10 with count 10.
     */
    fun appendList(list: List<T>) {
        val start = mList.size
        mList.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    fun getDatas(): ArrayList<T> {
        return mList
    }

    interface OnItemClickListener{
        fun <E>onItemClick(bean: E)
    }
}
