/*
 * Serializable record for one resource: an id, a type, an image URL, an md5 string and a color,
 * all required and non-null.
 */
package com.brarofen.chatroom.bean

import java.io.Serializable

data class BlindBoxResBean(val id:Int,
                           val type:String,
                           val img_url:String,
                           val md5:String,
                           val color:String,
                           ):Serializable
