/*
 * Pairs an optional list of TeamRedBgItem entries with a group_num value and parcels both by hand.
 * The list is written as a presence flag, then its size, then each item, with group_num last, and
 * createFromParcel reads that same sequence.
 */
package com.brarofen.nim.ui.data.model

import android.os.Parcel
import android.os.Parcelable

data class TeamSendRedInfoResp(
        val background_image_list: List<TeamRedBgItem>? = null,
        val group_num: Int
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TeamSendRedInfoResp> = object : Parcelable.Creator<TeamSendRedInfoResp> {
            override fun createFromParcel(parcel: Parcel): TeamSendRedInfoResp {
                // A leading 0 marks a null list; otherwise the size and items follow
                val background_image_list: ArrayList<TeamRedBgItem>?
                if (parcel.readInt() == 0) {
                    background_image_list = null
                } else {
                    // Example: a two-item list is written as 1, 2, then two item records, so
                    // reading finds a non-zero flag, takes count 2 and decodes two items.
                    val count = parcel.readInt()
                    background_image_list = ArrayList(count)
                    for (i in 0 until count) {
                        background_image_list.add(TeamRedBgItem.CREATOR.createFromParcel(parcel))
                    }
                }
                // group_num is read only after the list block because it is the last value
                // written.
                return TeamSendRedInfoResp(background_image_list, parcel.readInt())
            }

            override fun newArray(size: Int): Array<TeamSendRedInfoResp?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (background_image_list == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(background_image_list.size)
            for (item in background_image_list) {
                // Items are written inline rather than as nested Parcelables, so reading must
                // decode them through TeamRedBgItem.CREATOR directly.
                item.writeToParcel(dest, flags)
            }
        }
        dest.writeInt(group_num)
    }
}
