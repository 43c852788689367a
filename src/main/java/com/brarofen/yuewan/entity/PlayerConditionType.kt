/*
 * Carries an id, a name and an optional condition list through a Parcel by hand. writeToParcel
 * writes the id, then the name, then a presence marker for the list. createFromParcel must read
 * the same fields in the same order.
 */
package com.brarofen.yuewan.entity

import android.os.Parcel
import android.os.Parcelable

data class PlayerConditionType(
        val id: Int = 0,
        val name: String? = null,
        val conditions: List<Condition>? = null,
) : Parcelable {

    /**
     * Reads fields in writeToParcel's order. Any mismatch would shift every later read.
     */
    class Creator : Parcelable.Creator<PlayerConditionType> {
        override fun createFromParcel(parcel: Parcel): PlayerConditionType {
            val id: Int = parcel.readInt()
            val name: String? = parcel.readString()
            // A leading 0 marks a null list, otherwise the size and the items follow
            val conditions: MutableList<Condition>? =
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        val size: Int = parcel.readInt()
                        MutableList(size) { Condition.CREATOR.createFromParcel(parcel) }
                    }

            return PlayerConditionType(
                    id,
                    name,
                    conditions
            )
        }

        override fun newArray(size: Int): Array<PlayerConditionType?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlayerConditionType> = Creator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        if (conditions == null) {
            dest.writeInt(0)
        } else {
            // Any non-zero marker means the list is present. An empty list writes 1 and then size
            // 0, so it reads back as empty rather than null.
            dest.writeInt(1)
            dest.writeInt(conditions.size)
            conditions.forEach { it.writeToParcel(dest, flags) }
        }
    }
}
