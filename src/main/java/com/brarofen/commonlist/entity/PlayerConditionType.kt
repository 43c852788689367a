/*
 * Groups a named set of Condition filter options and flattens it into an Android Parcel. Each
 * Condition is written in that class's own format, so the reader can rebuild the items with
 * Condition.CREATOR in the same sequence.
 */
package com.brarofen.commonlist.entity

import android.os.Parcel
import android.os.Parcelable

data class PlayerConditionType(
   val id: Int = 0,
    val name: String? = null,
    val conditions: List<Condition>? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        // a 0 flag marks a null list, otherwise the size and the items follow
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { Condition.CREATOR.createFromParcel(parcel) }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        val conditions = conditions
        if (conditions == null) {
            parcel.writeInt(0)
            // Nothing follows the 0 flag, which is what the reader expects when it sees 0.
            return
        }
        parcel.writeInt(1)
        // For example, two conditions write 1, then 2, then both items. An empty list writes 1 and
        // then 0, so it stays distinct from null.
        parcel.writeInt(conditions.size)
        for (condition in conditions) {
            condition.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlayerConditionType> {
        override fun createFromParcel(parcel: Parcel): PlayerConditionType {
            return PlayerConditionType(parcel)
        }

        override fun newArray(size: Int): Array<PlayerConditionType?> {
            return arrayOfNulls(size)
        }
    }

}
