/*
 * Holds immutable share details: a picture, title, content and several per-target URL strings, all
 * non-null and required.
 */
package com.brarofen.group.bean

data class ShareInfoBean (
      val pic:String,
      val title:String,
      val content:String,
      val qqUrl:String,
      val qzoneUrl:String,
      val wxZoneUrl:String,
      val weiboUrl:String,
      val tiebaUrl:String,
      val wxUrl:String
)
