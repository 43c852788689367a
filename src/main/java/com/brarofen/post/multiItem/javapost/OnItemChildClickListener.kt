/*
 * Callback for a tap on a row's child, passing its LineupData.
 */
package com.brarofen.post.multiItem.javapost

import com.brarofen.post.bean.LineupData

interface OnItemChildClickListener {
    fun onItemClick(item: LineupData)
}
