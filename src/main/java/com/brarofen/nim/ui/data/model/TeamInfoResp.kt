/*
 * Carries a team's details and member list between Android components by flattening them into a
 * Parcel and rebuilding them. The secondary constructor reads values in exactly the sequence
 * writeToParcel writes them, so adding, removing or reordering a field means changing both
 * together. Nested members reuse TeamMemberItem's own parcel format, and announcements travel as
 * Serializable objects.
 */
package com.brarofen.nim.ui.data.model

import android.os.Parcel
import android.os.Parcelable

data class TeamInfoResp(
    val group_id: String?,
    val group_name: String?,
    val owner_uid: String?,
    val type: Int,
    val group_user_name: String?,
    val mute: Int,
    val level: Int,
    val group_avatar: String?,
    val announcement: ArrayList<UploadAnnounceItem>? = null,
    val list: List<TeamMemberItem>?,
    val is_owner: Int,
    val is_manager: Int,
    val manager_num: Int,
    val add_manager_num: Int,
    val can_meeting: Boolean,
    val showHelper: Boolean = false
) : Parcelable {
    /**
     * Each nullable collection is preceded by a flag int, where 0 means null; otherwise a count
     * follows, then that many elements. An empty list writes flag 1 and count 0, so it comes back
     * empty rather than null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else arrayListOf<UploadAnnounceItem>().apply {
            repeat(parcel.readInt()) {
                // The cast throws ClassCastException if the value at this position is not an
                // UploadAnnounceItem, for example when the read and write orders no longer match.
                this.add(parcel.readSerializable() as UploadAnnounceItem)
            }
        },
        if (parcel.readInt() != 0) {
            mutableListOf<TeamMemberItem>().apply {
                repeat(parcel.readInt()) {
                    // Members are read inline from this same parcel, so TeamMemberItem's field
                    // order has to stay stable too.
                    add(TeamMemberItem.CREATOR.createFromParcel(parcel))
                }
            }
        } else {
            null
        },
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )

    /**
     * Must mirror the Parcel constructor's read order field by field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(group_id)
        parcel.writeString(group_name)
        parcel.writeString(owner_uid)
        parcel.writeInt(type)
        parcel.writeString(group_user_name)
        parcel.writeInt(mute)
        parcel.writeInt(level)
        parcel.writeString(group_avatar)
        if (announcement == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(announcement.size)
            for (a in announcement) {
                parcel.writeSerializable(a)
            }
        }
        if (list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            for (a in list) {
                a.writeToParcel(parcel, flags)
            }
        }
        parcel.writeInt(is_owner)
        parcel.writeInt(is_manager)
        parcel.writeInt(manager_num)
        parcel.writeInt(add_manager_num)
        parcel.writeInt(if (can_meeting) 1 else 0)
        parcel.writeInt(if (showHelper) 1 else 0)
    }

    /**
     * 0 means the flattened content holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TeamInfoResp> {
        override fun createFromParcel(parcel: Parcel): TeamInfoResp {
            return TeamInfoResp(parcel)
        }

        override fun newArray(size: Int): Array<TeamInfoResp?> {
            return arrayOfNulls(size)
        }
    }
}
