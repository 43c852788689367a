/*
 * Root of the nesting DataPhpBean to DataTabBean to DataGameBean, carrying a Float and two Long
 * amounts.
 */
package com.brarofen.chatroom.bean

data class DataPhpBean (
    val money:Float,
    val diamond:Long,
    val coin:Long,
    val data:List<DataTabBean>
)
