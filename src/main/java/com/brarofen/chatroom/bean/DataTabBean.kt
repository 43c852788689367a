/*
 * Groups DataGameBean entries under one type id and name, as one element of DataPhpBean.data.
 */
package com.brarofen.chatroom.bean

data class DataTabBean (
    val typeId:Int,
    val typeName : String,
    val data:  List<DataGameBean>
)
