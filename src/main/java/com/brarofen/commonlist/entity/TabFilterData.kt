/*
 * A Parcelable value that holds a tab filter: an item type, a description, a banner type and three
 * optional PlayerConditionType conditions. writeToParcel and the nested Creator must handle the
 * fields in exactly the same order, or the values shift into the wrong fields on read.
 */
package com.brarofen.commonlist.entity

import android.os.Parcel
import android.os.Parcelable

class TabFilterData(
    val itemType: Int = 0,
    val des: String? = null,
    val bannerType: Int = 0,
    val playerConditionType: PlayerConditionType? = null,
    val mateConditionType: PlayerConditionType? = null,
    val gameTypeConditionType: PlayerConditionType? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(itemType)
        dest.writeString(des)
        dest.writeInt(bannerType)
        // Each nullable condition is written after a flag int: 0 means null and 1 means the
        // condition follows. createFromParcel reads this flag to decide whether to call
        // PlayerConditionType.CREATOR.
        if (playerConditionType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            playerConditionType!!.writeToParcel(dest, flags)
        }
        if (mateConditionType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            mateConditionType!!.writeToParcel(dest, flags)
        }
        if (gameTypeConditionType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            gameTypeConditionType!!.writeToParcel(dest, flags)
        }
    }

    class Creator : Parcelable.Creator<TabFilterData> {
        override fun createFromParcel(parcel: Parcel): TabFilterData {
            // Kotlin evaluates constructor arguments left to right, so the reads follow the write
            // order. For example, if only mateConditionType is set, the parcel holds the three
            // scalars, then 0, then 1 and mate's data, then 0.
            return TabFilterData(
                parcel.readInt(), parcel.readString(), parcel.readInt(),
                if (parcel.readInt() == 0) null else PlayerConditionType.CREATOR.createFromParcel(
                    parcel
                ),
                if (parcel.readInt() == 0) null else PlayerConditionType.CREATOR.createFromParcel(
                    parcel
                ),
                if (parcel.readInt() == 0) null else PlayerConditionType.CREATOR.createFromParcel(
                    parcel
                )
            )
        }

        override fun newArray(size: Int): Array<TabFilterData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TabFilterData> = Creator()
    }
}
