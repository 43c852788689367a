/*
 * Describes a live-list adapter through its BaseQuickAdapter. Callers can replace or append items,
 * look up an item or a child view by position, send change notifications with or without a
 * payload, and register item and child click listeners.
 */
package com.brarofen.commonlist.home.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brarofen.commonlist.data.model.HallListLiveItem

interface IHallLiveAdapter {
    /**
     * Gives access to the full adapter API, such as attaching it to a RecyclerView.
     */
    val adapter: BaseQuickAdapter<HallListLiveItem, BaseViewHolder>
    fun setList(data: List<HallListLiveItem>)
    fun addDataList(data: List<HallListLiveItem>)
    fun getItemOrNull(position: Int): HallListLiveItem?
    fun notifyItemChanged(position: Int)
    fun notifyItemChanged(position: Int, payload: Any?)
    fun setOnItemClickListener(listener: OnItemClickListener)
    fun setOnItemChildClickListener(listener: OnItemChildClickListener)
    fun getViewByPosition(position: Int, viewId: Int): View?
}
