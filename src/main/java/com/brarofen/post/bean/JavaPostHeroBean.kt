/*
 * Serializable wrapper; its nullable data carries an id, a type code and an image URL.
 */
package com.brarofen.post.bean

import java.io.Serializable

class JavaPostHeroBean: Serializable {
    var data: DataBean? = null

    class DataBean: Serializable {
        var heroJsType: Int = 0
        var id: Int = 0
        var imgUrl: String = ""
    }
}
