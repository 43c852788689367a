/*
 * Gson-mapped config with optional landscape and portrait items, each holding a path and an
 * integer align mode defaulting to 0.
 */
package com.brarofen.alphavideo.model

import com.google.gson.annotations.SerializedName

class ConfigModel {
    @SerializedName("landscape")
     var landscapeItem: Item? = null //横屏

    @SerializedName("portrait")
     var portraitItem: Item? = null //竖屏

    class Item {
        @SerializedName("path")
        var path: String? = null

        @SerializedName("align")
        var alignMode = 0
    }
}
