/*
 * Holds a team's red-package background choices and group_num as a Parcelable. The list is written
 * as a presence int, then its size, then each item, with group_num last; createFromParcel reads
 * them back in that order.
 */
package com.brarofen.nim.ui.data.model

import android.os.Parcel
import android.os.Parcelable

data class TeamOpenRedPackageResp(
    val background_image_list:List<TeamRedBgItem>? = null,
    val group_num:Int
):Parcelable {
    companion object CREATOR : Parcelable.Creator<TeamOpenRedPackageResp> {
        override fun createFromParcel(parcel: Parcel): TeamOpenRedPackageResp {
            return TeamOpenRedPackageResp(
                if (parcel.readInt()==0){
                    null
                }else{
                    // Items are written back to back after the size, without per-item markers
                    val size = parcel.readInt()
                    val list = ArrayList<TeamRedBgItem>(size)
                    for (i in 0 until size) {
                        // Each item must read exactly what its writeToParcel wrote, or group_num
                        // is read from the wrong position.
                        list.add(TeamRedBgItem.CREATOR.createFromParcel(parcel))
                    }
                    list
                },
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<TeamOpenRedPackageResp?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (background_image_list==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(background_image_list.size)
            for (item in background_image_list) {
                item.writeToParcel(parcel, flags)
            }
        }
        parcel.writeInt(group_num)
    }
}
