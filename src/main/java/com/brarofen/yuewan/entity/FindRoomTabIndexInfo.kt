/*
 * Holds a tab entry's item type, description, banner type and three optional condition objects,
 * and moves them through an Android Parcel. writeToParcel and CREATOR.createFromParcel must keep
 * the same order: three plain values, then, for each condition, an int flag (0 absent, 1 present)
 * followed by that condition's own fields.
 */
package com.brarofen.yuewan.entity

import android.os.Parcel
import android.os.Parcelable

class FindRoomTabIndexInfo(
        val itemType: Int = 0,
        val des: String? = null,
        val bannerType: Int = 0,
        val playerConditionType: PlayerConditionType? = null,
        val mateConditionType: PlayerConditionType? = null,
        val gameTypeConditionType: PlayerConditionType? = null) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(itemType)
        dest.writeString(des)
        dest.writeInt(bannerType)
        // The 0/1 marker lets the reader tell a missing condition from a written one; without it
        // every later read would be misaligned.
        if (playerConditionType == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            playerConditionType.writeToParcel(dest, flags)
        }
        if (mateConditionType == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            mateConditionType.writeToParcel(dest, flags)
        }
        if (gameTypeConditionType == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            gameTypeConditionType.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FindRoomTabIndexInfo> = object : Parcelable.Creator<FindRoomTabIndexInfo> {
            // Kotlin evaluates these arguments left to right, matching write order; flags 0,1,0
            // give null, a parsed mate condition, then null.
            override fun createFromParcel(source: Parcel) = FindRoomTabIndexInfo(source.readInt(), source.readString(), source.readInt(),
                    if (source.readInt() == 0) null else PlayerConditionType.CREATOR.createFromParcel(source), if (source.readInt() == 0) null else PlayerConditionType.CREATOR.createFromParcel(source),
                    if (source.readInt() == 0) null else PlayerConditionType.CREATOR.createFromParcel(source))

            // Returns an array of nulls of the requested size.
            override fun newArray(size: Int): Array<FindRoomTabIndexInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
