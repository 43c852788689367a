/*
 * Holds a video URL and MD5, a float position, and text and image string maps, all fixed at
 * construction.
 */
package com.brarofen.android.entity

class VapVideoFile {
    val mapText: MutableMap<String, String>
    val mapImage: MutableMap<String, String>
    val md5: String?
    val vapUrl: String?

    val positionX: Float
    val positionY: Float

    /**
     * JvmOverloads gives Java callers constructors that omit trailing defaults; positions default
     * to -1 and each map to a new empty HashMap.
     */
    @JvmOverloads
    constructor(
        vapUrl: String?,
        md5: String?,
        positionX: Float = -1f,
        positionY: Float = -1f,
        mapText: MutableMap<String, String> = HashMap<String, String>(),
        mapImage: MutableMap<String, String> = HashMap<String, String>(),
    ) {
        this.vapUrl = vapUrl
        this.md5 = md5
        this.positionX = positionX
        this.positionY = positionY
        this.mapText = mapText
        this.mapImage = mapImage
    }
}
