/*
 * Tells DiffUtil how to compare two lists of shop rows, logging every size and comparison result
 * under the tag DiffCallBack.
 */
package com.brarofen.usercenter.shop.adapter

import android.util.Log

import androidx.recyclerview.widget.DiffUtil

import com.brarofen.usercenter.shop.entity.UserCenterShopRecShowData

class AdapterRecDiffCallBack(private val oldData: ArrayList<UserCenterShopRecShowData>,
                             private val newData: ArrayList<UserCenterShopRecShowData>) : DiffUtil.Callback() {
    override fun getOldListSize(): Int =
        oldData.size.also { Log.i("DiffCallBack", "getOldListSize:$it") }

    override fun getNewListSize(): Int =
        newData.size.also { Log.i("DiffCallBack", "getNewListSize:$it") }

    /**
     * Rows count as the same item when their type values are equal, even if other fields differ,
     * and DiffUtil then checks their contents.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        (oldData[oldItemPosition]?.type == newData[newItemPosition]?.type).also {
            Log.i("DiffCallBack", "areItemsTheSame:$it")
        }

    /**
     * Contents are compared with equals, and a false result makes DiffUtil report a change at that
     * position instead of a move or insert.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean=
        (oldData[oldItemPosition] == newData[newItemPosition]).also {
            Log.i("DiffCallBack","areContentsTheSame:$it")
        }
}
