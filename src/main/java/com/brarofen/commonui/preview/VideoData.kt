/*
 * Parcelable video entry carrying a cover image string, a path, a local-resource flag and the
 * video view's width and height, serialised by hand in a fixed order.
 */
package com.brarofen.commonui.preview

import android.os.Parcel
import android.os.Parcelable

/**
 * @Description video 资源文件 封装
 */
data class VideoData @JvmOverloads constructor(
    val videoImgCover: String = "",
    val videoPath: String = "",
    val isLocalRes: Boolean = false,
    /**
     * videoview 宽
     */
    val videoViewWidth: Int = 0,
    /**
     * videoview 高
     */
    val videoViewHeight: Int = 0

) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Five slots in the order createFromParcel reads them, with the flag stored as 1 or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(videoImgCover)
        dest.writeString(videoPath)
        dest.writeInt(if (isLocalRes) 1 else 0)
        dest.writeInt(videoViewWidth)
        dest.writeInt(videoViewHeight)
    }

    companion object CREATOR : Parcelable.Creator<VideoData> {
        /**
         * Nonzero reads as true; !! throws if a string slot held null.
         */
        override fun createFromParcel(parcel: Parcel): VideoData {
            return VideoData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<VideoData?> {
            return arrayOfNulls(size)
        }
    }
}
