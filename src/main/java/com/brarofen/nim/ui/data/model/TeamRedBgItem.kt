/*
 * Describes one selectable background entry with VIP-related fields and a selection flag, and
 * makes it Parcelable by hand. writeToParcel writes id, vip_level, the four nullable strings,
 * vip_state and the flag in a fixed order, and CREATOR reads them back in that same order.
 */
package com.brarofen.nim.ui.data.model

import android.os.Parcel
import android.os.Parcelable

/**
 * isSelected is the only var, so callers can toggle it after construction; it still takes part in
 * data-class equality and is parcelled.
 */
data class TeamRedBgItem(
    val id: Int,
    val vip_level: Int,
    val background_icon: String?,
    val background_image: String?,
    val background_name: String?,
    val vip_icon: String?,
    val vip_state: Int,
    var isSelected:Boolean = false
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TeamRedBgItem> = object : Parcelable.Creator<TeamRedBgItem> {
            // The read order must mirror writeToParcel exactly, or values land in the wrong
            // fields.
            override fun createFromParcel(parcel: Parcel): TeamRedBgItem {
                return TeamRedBgItem(
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt(),
                        parcel.readInt()!=0
                )
            }

            override fun newArray(size: Int): Array<TeamRedBgItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(vip_level)
        dest.writeString(background_icon)
        dest.writeString(background_image)
        dest.writeString(background_name)
        dest.writeString(vip_icon)
        dest.writeInt(vip_state)
        // The boolean is stored as an int: true becomes 1, and createFromParcel maps any non-zero
        // value back to true.
        dest.writeInt(if(isSelected) 1 else 0)
    }
}
