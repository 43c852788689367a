/*
 * Carries the fields of a phone-number lookup result and implements Parcelable by hand so it can
 * travel in an Intent or Bundle. The parcel layout is positional: writeToParcel writes the Int
 * first and then the six strings in declaration order, and createFromParcel must read them back in
 * exactly that order.
 */
package com.brarofen.android.uitl.onelogin

import android.os.Parcel
import android.os.Parcelable

data class GetPhoneInfo(
    val innerCode: Int,
    val innerDesc: String?,
    val message: String?,
    val number: String?,
    val telecom: String?,
    val protocolName: String?,
    val protocolUrl: String?
): Parcelable {
    /**
     * Changing the field order here requires the same change in createFromParcel, or values end up
     * in the wrong fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest)
        {
            writeInt(innerCode)
            writeString(innerDesc)
            writeString(message)
            writeString(number)
            writeString(telecom)
            writeString(protocolName)
            writeString(protocolUrl)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GetPhoneInfo> {
        override fun createFromParcel(parcel: Parcel): GetPhoneInfo {
            return GetPhoneInfo(parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString())
        }

        /**
         * Returns an array of nulls sized for the framework to fill.
         */
        override fun newArray(size: Int): Array<GetPhoneInfo?> {
            return arrayOfNulls(size)
        }
    }

}
