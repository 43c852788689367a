/*
 * Parcelable preview entry tagging one media kind with optional image, video and audio payloads.
 * writeToParcel stores the kind by name and puts a presence int before each payload, and CREATOR
 * reads them back in the same sequence by delegating to each payload's own creator.
 */
package com.brarofen.commonui.preview

import android.os.Parcel
import android.os.Parcelable

data class PreviewMediaEntity @JvmOverloads constructor(
    val mediaType: MediaType = MediaType.Image,
    val imagesData: ImageData? = null,
    val videosData: VideoData? = null,
    val audioData: AudioData? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * For an entry with only video, the parcel holds "Video", 0, 1, the five video fields, then 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(mediaType.name)
        dest.writeInt(if (imagesData == null) 0 else 1)
        imagesData?.writeToParcel(dest, flags)
        dest.writeInt(if (videosData == null) 0 else 1)
        videosData?.writeToParcel(dest, flags)
        dest.writeInt(if (audioData == null) 0 else 1)
        audioData?.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<PreviewMediaEntity> {
        /**
         * valueOf throws if the stored name matches no MediaType constant.
         */
        override fun createFromParcel(parcel: Parcel): PreviewMediaEntity {
            return PreviewMediaEntity(
                MediaType.valueOf(parcel.readString()!!), // 手动读取上次写入的枚举名
                if (parcel.readInt() == 0) null else ImageData.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else VideoData.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else AudioData.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<PreviewMediaEntity?> {
            return arrayOfNulls(size)
        }
    }
}
