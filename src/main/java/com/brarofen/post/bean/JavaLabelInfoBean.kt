/*
 * Immutable label record that can be passed between Android components as a Parcelable or written
 * with Java serialization.
 */
package com.brarofen.post.bean

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class JavaLabelInfoBean(
    val id: String,
    val postCommentId: String?,
    val name: String
) : Parcelable, Serializable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the three fields in declaration order, and createFromParcel must read them back in
     * this same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(id)
            writeString(postCommentId)
            writeString(name)
        }
    }

    companion object CREATOR : Parcelable.Creator<JavaLabelInfoBean> {
        override fun createFromParcel(parcel: Parcel): JavaLabelInfoBean {
            // Reads id, postCommentId and name in write order; id and name use !!, so a null read
            // for either throws instead of building the object.
            return JavaLabelInfoBean(parcel.readString()!!, parcel.readString(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<JavaLabelInfoBean?> {
            return arrayOfNulls(size)
        }
    }
}
