/*
 * Carries the result of the recovery lookup, seven nullable strings plus the list of usable
 * accounts, and flattens it into a Parcel so it can pass between Android components. writeToParcel
 * and the Parcel constructor must keep the same order: the seven strings first, then the list.
 */
package com.brarofen.usercenter.setting.findaccount.data

import android.os.Parcel
import android.os.Parcelable

/**
 * 账号找回下是否有可用账号
 */
data class AccountRetrievalResp(
    val avatar: String? = null,
    val nickname: String? = null,
    val faceId: String? = null,
    val orderNo: String? = null,
    val userId: String? = null,
    val nonce: String? = null,
    val sign: String? = null,
    /**
     * 可用账号
     */
    val userlist: List<AvailableUser>? = null,
) : Parcelable {
    /**
     * Kotlin evaluates these arguments left to right, so the reads follow the write order exactly,
     * and the null flag is read before the count.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        // 先读是否为空的标记，再读数量和每个条目
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { AvailableUser.CREATOR.createFromParcel(parcel) }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(avatar)
        parcel.writeString(nickname)
        parcel.writeString(faceId)
        parcel.writeString(orderNo)
        parcel.writeString(userId)
        parcel.writeString(nonce)
        parcel.writeString(sign)
        val list = userlist
        // Layout example: null writes a single 0; an empty list writes 1, then 0; two users write
        // 1, then 2, then each user's own four fields.
        if (list == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        parcel.writeInt(list.size)
        for (user in list) {
            user.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AccountRetrievalResp> {
        override fun createFromParcel(parcel: Parcel): AccountRetrievalResp {
            return AccountRetrievalResp(parcel)
        }

        override fun newArray(size: Int): Array<AccountRetrievalResp?> {
            return arrayOfNulls(size)
        }
    }
}
