/*
 * Wraps two list adapters behind IHallLiveAdapter and picks one by whether
 * PlatformUtil.getPlatform() returns "14". The picked adapter is attached to the RecyclerView at
 * construction, and every later call is forwarded to it: data, listeners, item lookup and change
 * notices. The other adapter is held but gets nothing. The platform value is not cached; each
 * method asks PlatformUtil again, so forwarding matches the attached adapter only while that value
 * stays what it was at construction.
 */
package com.brarofen.commonlist.home.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.commonlist.data.model.HallListLiveItem

class HallListLiveAdapter(
    recycleView: RecyclerView,
    private val adapter1: TwjHallLiveItemAdapter,
    private val adapter2: HallLiveItemNewAdapter
) : IHallLiveAdapter {

    /**
     * Runs once, so the RecyclerView keeps whichever adapter the platform value picked at this
     * moment.
     */
    init {
        if ("14" == PlatformUtil.getPlatform()) {
            recycleView.adapter = adapter1
        } else {
            recycleView.adapter = adapter2
        }
    }

    /**
     * Replaces the picked adapter's whole list, while addDataList below appends to the existing
     * data.
     */
    override fun setList(data: List<HallListLiveItem>) {
        if ("14" == PlatformUtil.getPlatform()) {
            adapter1.setList(data)
        } else {
            adapter2.setList(data)
        }
    }

    override fun addDataList(data: List<HallListLiveItem>) {
        if ("14" == PlatformUtil.getPlatform()) {
            adapter1.addData(data)
        } else {
            adapter2.addData(data)
        }
    }

    override fun setOnItemClickListener(listener: OnItemClickListener) {
        if ("14" == PlatformUtil.getPlatform()) {
            adapter1.setOnItemClickListener(listener)
        } else {
            adapter2.setOnItemClickListener(listener)
        }
    }

    override fun setOnItemChildClickListener(listener: OnItemChildClickListener) {
        if ("14" == PlatformUtil.getPlatform()) {
            adapter1.setOnItemChildClickListener(listener)
        } else {
            adapter2.setOnItemChildClickListener(listener)
        }
    }

    /**
     * Gives callers the same instance that init attached, as long as the platform value is
     * unchanged, so they can use BaseQuickAdapter calls that are not forwarded here.
     */
    override val adapter: BaseQuickAdapter<HallListLiveItem, BaseViewHolder>
        get() = if ("14" == PlatformUtil.getPlatform()) {
            adapter1
        } else {
            adapter2
        }

    fun getData(): List<HallListLiveItem> {
        return if ("14" == PlatformUtil.getPlatform()) {
            adapter1.data
        } else {
            adapter2.data
        }
    }

    /**
     * Returns null for a position outside the picked adapter's data instead of throwing.
     */
    override fun getItemOrNull(position: Int): HallListLiveItem? {
        return if ("14" == PlatformUtil.getPlatform()) {
            adapter1.getItemOrNull(position)
        } else {
            adapter2.getItemOrNull(position)

        }
    }

    override fun notifyItemChanged(position: Int) {
        if ("14" == PlatformUtil.getPlatform()) {
            adapter1.notifyItemChanged(position)
        } else {
            adapter2.notifyItemChanged(position)
        }
    }

    /**
     * The payload reaches the adapter's payload convert; HallLiveItemNewAdapter reacts there to
     * "playAudio" and "stopAudio" and ignores other values.
     */
    override fun notifyItemChanged(position: Int, obj: Any?) {
        if ("14" == PlatformUtil.getPlatform()) {
            adapter1.notifyItemChanged(position, obj)
        } else {
            adapter2.notifyItemChanged(position, obj)
        }
    }

    override fun getViewByPosition(position: Int, viewId: Int): View? {
        return if ("14" == PlatformUtil.getPlatform()) {
            adapter1.getViewByPosition(position, viewId)
        } else {
            adapter2.getViewByPosition(position, viewId)
        }
    }


}
