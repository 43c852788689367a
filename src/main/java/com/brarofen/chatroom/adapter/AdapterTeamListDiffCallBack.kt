/*
 * Tells DiffUtil how two lists of team data beans differ: rows count as the same item when their
 * type fields are equal, and as unchanged when their toString outputs match.
 */
package com.brarofen.chatroom.adapter

import androidx.recyclerview.widget.DiffUtil
import com.brarofen.chatroom.bean.PcTeamTypeid18Bean

class AdapterTeamListDiffCallBack(
    private val oldData: ArrayList<PcTeamTypeid18Bean.DataBean>,
    private val newData: ArrayList<PcTeamTypeid18Bean.DataBean>
):DiffUtil.Callback() {
    override fun getOldListSize() = oldData.size
    override fun getNewListSize() = newData.size
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldData[oldItemPosition]?.type == newData[newItemPosition]?.type
    }

    /**
     * Relies entirely on the bean's toString, so any field left out of that string is ignored when
     * detecting changed contents.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldData[oldItemPosition].toString() == newData[newItemPosition].toString()
}
