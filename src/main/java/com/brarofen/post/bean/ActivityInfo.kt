/*
 * Serializable, mutable holder pairing an activity link with its image.
 */
package com.brarofen.post.bean

import java.io.Serializable

//活动链接
class ActivityInfo : Serializable {
var activityLink: String="0"
var activityImage: String=""
}
