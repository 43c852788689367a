/*
 * Parcelable audio entry with a cover image string, a path and a local-resource flag, serialised
 * by hand.
 */
package com.brarofen.commonui.preview

import android.os.Parcel
import android.os.Parcelable

data class AudioData @JvmOverloads constructor(
    val audioImgCover: String = "",
    val audioPath: String = "",
    val isLocalRes: Boolean = false,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Order must match createFromParcel: two strings, then the flag as 1 or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(audioImgCover)
        dest.writeString(audioPath)
        dest.writeInt(if (isLocalRes) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<AudioData> {
        /**
         * Any nonzero int reads back as true; !! throws if a string slot held null.
         */
        override fun createFromParcel(parcel: Parcel): AudioData {
            return AudioData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<AudioData?> {
            return arrayOfNulls(size)
        }
    }
}
