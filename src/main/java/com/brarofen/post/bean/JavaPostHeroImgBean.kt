/*
 * Serializable wrapper whose nullable data carries a cover URL and a file URL.
 */
package com.brarofen.post.bean

import java.io.Serializable

class JavaPostHeroImgBean: Serializable {
    var data: DataBean? = null

    class DataBean: Serializable{
        var coverUrl: String = ""
        var fileUrl: String = ""
    }
}
