/*
 * Preview media kinds; PreviewMediaEntity parcels each by its constant name.
 */
package com.brarofen.commonui.preview

enum class MediaType {
    Image,
    Video,
    Audio
}
