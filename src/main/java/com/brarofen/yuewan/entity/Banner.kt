/*
 * Banner copies itself through an Android Parcel, with writeToParcel and CREATOR handling the
 * fields in the same fixed order. Sub-banners are nested: a flag and a count come first, and then
 * each child's fields.
 */
package com.brarofen.yuewan.entity

import android.os.Parcel
import android.os.Parcelable

data class Banner(
    val des: String,
    val itemType: Int,
    val subBanners: ArrayList<Banner>?,
    val bannerType: Int = 0
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(des)
        dest.writeInt(itemType)
        // A 0/1 flag keeps a null list apart from an empty one.
        if (subBanners == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(subBanners.size)
            // Each child writes its own fields inline, so every level of nesting adds to the same
            // stream.
            subBanners.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        dest.writeInt(bannerType)
    }

    companion object CREATOR : Parcelable.Creator<Banner> {
        override fun createFromParcel(parcel: Parcel): Banner {
            val des = parcel.readString()
            val itemType = parcel.readInt()
            val hasSubBanners = parcel.readInt() != 0
            val subBanners = if (hasSubBanners) {
                val size = parcel.readInt()
                ArrayList<Banner>(size).apply {
                    repeat(size) {
                        // This recursion mirrors writeToParcel. For example, one child with no
                        // sub-banners takes its string, itemType, flag 0 and bannerType before the
                        // parent reads its own bannerType.
                        add(createFromParcel(parcel))
                    }
                }
            } else null
            val bannerType = parcel.readInt()
            return Banner(des!!, itemType, subBanners, bannerType)
        }

        override fun newArray(size: Int): Array<Banner?> = arrayOfNulls(size)
    }
}
