/*
 * Carries a list of images plus the index to open first. It writes them to a Parcel as the
 * position, then a count, then each image in turn, and Creator reads them back in that same order.
 */
package com.brarofen.usercenter.previewimage

import android.os.Parcel
import android.os.Parcelable

/**
 * @param curSelectedPos 当前被选中的图片位置
 * @param imageDataEntities 预览需要展示的图片集
 */
data class PreviewImagesDataEntity(
        val curSelectedPos: Int = 0,
        val imageDataEntities: List<ImageDataEntity> = emptyList()
) : Parcelable {

        override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(curSelectedPos)
                // The count is written before the items so the reader knows how many records
                // follow; for example, two images give the position, then 2, then four strings.
                dest.writeInt(imageDataEntities.size)
                imageDataEntities.forEach { it.writeToParcel(dest, flags) }
        }

        override fun describeContents(): Int {
            return 0
        }

        class Creator : Parcelable.Creator<PreviewImagesDataEntity> {
                override fun createFromParcel(parcel: Parcel): PreviewImagesDataEntity {
                        val curSelectedPos = parcel.readInt()
                        val size =parcel.readInt()
                        val datas= ArrayList<ImageDataEntity>(size)
                        for (i in 0 until size){
                            // Each item is read by ImageDataEntity's own CREATOR, which consumes
                            // that item's two strings.
                            datas.add(ImageDataEntity.CREATOR.createFromParcel(parcel))
                        }
                        return PreviewImagesDataEntity(curSelectedPos,datas)
                }

                override fun newArray(size: Int): Array<PreviewImagesDataEntity?> {
                        return arrayOfNulls(size)
                }
        }

        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<PreviewImagesDataEntity> = Creator()
        }
}
