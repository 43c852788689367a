/*
 * Holds one image's thumbnail URL and full-size URL, and flattens them into a Parcel so they can
 * travel in an Intent, either alone or nested inside PreviewImagesDataEntity.
 */
package com.brarofen.usercenter.previewimage

import android.os.Parcel
import android.os.Parcelable

/**
 * 本类作为主要封装加载图片入参
 */
data class ImageDataEntity(
        val thumbnailImageUrl: String = "",
        val originalImageUrl: String = ""
) : Parcelable {

        override fun writeToParcel(dest: Parcel, flags: Int) {
                // The write order must match the read order in Creator.createFromParcel: thumbnail
                // first, then original.
                dest.writeString(thumbnailImageUrl)
                dest.writeString(originalImageUrl)
        }

        override fun describeContents(): Int {
            return 0
        }

        class Creator : Parcelable.Creator<ImageDataEntity> {
                override fun createFromParcel(parcel: Parcel): ImageDataEntity {
                        return ImageDataEntity(parcel.readString()!!, parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<ImageDataEntity?> {
                        return arrayOfNulls(size)
                }
        }

        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<ImageDataEntity> = Creator()
        }
}
