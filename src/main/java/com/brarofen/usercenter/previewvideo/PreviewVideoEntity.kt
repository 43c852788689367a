/*
 * Carries a video's URL, cover and name between screens as a Parcelable. Fields are written and
 * read back in the same fixed order: URL, cover, name.
 */
package com.brarofen.usercenter.previewvideo

import android.os.Parcel
import android.os.Parcelable

data class PreviewVideoEntity(val videoUrl: String,
                              val videoCover: String,
                              val videoName: String) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(videoUrl)
        dest.writeString(videoCover)
        dest.writeString(videoName)
    }
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<PreviewVideoEntity> {
        override fun createFromParcel(parcel: Parcel): PreviewVideoEntity {
            // The reads must follow the write order in writeToParcel. The !! throws if a string
            // was written as null.
            return PreviewVideoEntity(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PreviewVideoEntity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PreviewVideoEntity> = Creator()
    }
}
