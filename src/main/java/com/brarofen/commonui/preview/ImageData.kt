/*
 * Parcelable image entry pairing an original and a thumbnail URL string, serialised by hand.
 */
package com.brarofen.commonui.preview

import android.os.Parcel
import android.os.Parcelable

data class ImageData @JvmOverloads constructor(
    val originalImageUrl: String = "",
    val thumbnailImageUrl: String = ""
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes original then thumbnail; createFromParcel reads the same two strings in that order,
     * so swapping either side would swap the URLs.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(originalImageUrl)
        dest.writeString(thumbnailImageUrl)
    }

    companion object CREATOR : Parcelable.Creator<ImageData> {
        override fun createFromParcel(parcel: Parcel): ImageData {
            return ImageData(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ImageData?> {
            return arrayOfNulls(size)
        }
    }
}
