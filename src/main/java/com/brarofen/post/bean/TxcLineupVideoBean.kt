/*
 * Holds one lineup video's metadata and moves it between Android components through a Parcel.
 * writeToParcel writes the ten strings in a fixed order, and the Parcel constructor reads them
 * back in that same order. CREATOR hands each incoming Parcel to that constructor.
 */
package com.brarofen.post.bean

import android.os.Parcel
import android.os.Parcelable

class TxcLineupVideoBean(
    var id: String,
    var videoTitle: String,
    var videoPreview: String,
    var videoUrl: String,
    var lineupId: String? = null,
    var authorNickName: String? = null
    ,var authorPic: String? = null
    ,var videoDesc: String? = null
    ,var lineupCode: String? = null
    ,var lineupName: String? = null
) : Parcelable {

    /**
     * Reads must follow writeToParcel's order exactly, or values land in the wrong fields; the
     * first four use !!, so a null id, title, preview or url throws here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * This field order is the wire format, so a new field needs a matching read at the same
     * position in the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(videoTitle)
        parcel.writeString(videoPreview)
        parcel.writeString(videoUrl)
        parcel.writeString(lineupId)
        parcel.writeString(authorNickName)
        parcel.writeString(authorPic)
        parcel.writeString(videoDesc)
        parcel.writeString(lineupCode)
        parcel.writeString(lineupName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TxcLineupVideoBean> = object : Parcelable.Creator<TxcLineupVideoBean> {
            override fun createFromParcel(parcel: Parcel): TxcLineupVideoBean {
                return TxcLineupVideoBean(parcel)
            }

            override fun newArray(size: Int): Array<TxcLineupVideoBean?> {
                return arrayOfNulls(size)
            }
        }
    }
}
