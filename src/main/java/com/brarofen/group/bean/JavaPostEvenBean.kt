/*
 * Holds a mutable, serializable event payload about a post and one of its items; every field
 * starts as zero or an empty string.
 */
package com.brarofen.group.bean

import com.brarofen.android.entity.bus.BaseEvenTagBean
import java.io.Serializable

class JavaPostEvenBean : BaseEvenTagBean(), Serializable {

            var evenCode = 0
            var evenType = 0
            var postId = ""
            var itemID = ""
            var itemPostType = 0
            var itemPosition = 0
            var itemJson = ""
            var updateType = 0
}
