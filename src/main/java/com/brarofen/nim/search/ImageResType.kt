/*
 * Chooses where an avatar comes from: a network path or a local drawable.
 */
package com.brarofen.nim.search

enum class ImageResType {
    NET_PATH,//网页图标
    LOCAL_DRAWABLE,
}
