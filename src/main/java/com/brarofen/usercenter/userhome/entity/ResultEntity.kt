/*
 * Pairs an event type with optional int and string values, and can be written to and rebuilt from
 * an Android Parcel.
 */
package com.brarofen.usercenter.userhome.entity

import android.os.Parcel
import android.os.Parcelable

data class ResultEntity @JvmOverloads constructor(
    val eventType: String,
    val intValue: Int = 0,
    val stringValue: String = ""
) : Parcelable {
    override fun describeContents() = 0

    /**
     * This write order must match the read order in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(eventType)
        dest.writeInt(intValue)
        dest.writeString(stringValue)
    }

    companion object CREATOR : Parcelable.Creator<ResultEntity> {
        /**
         * Reads back in write order; a null string becomes empty so eventType stays non-null.
         */
        override fun createFromParcel(source: Parcel) =
            ResultEntity(source.readString() ?: "", source.readInt(), source.readString() ?: "")
        override fun newArray(size: Int) = arrayOfNulls<ResultEntity>(size)
    }
}
