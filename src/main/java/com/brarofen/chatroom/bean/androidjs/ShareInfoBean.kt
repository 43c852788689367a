/*
 * Wraps one optional Data record, so the whole share payload may be null.
 */
package com.brarofen.chatroom.bean.androidjs

data class ShareInfoBean(

    val data: Data?

)
