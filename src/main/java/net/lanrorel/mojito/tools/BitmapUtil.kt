/*
 * Gives the width and height an image shows at once its EXIF orientation is applied. The
 * orientation tag is read from the file, and the decoded dimensions are swapped for the four
 * orientations that turn the picture a quarter turn.
 */
package net.lanrorel.mojito.tools

import android.graphics.BitmapFactory

import androidx.exifinterface.media.ExifInterface

class BitmapUtil {

    companion object {

        /**
         * Any failure to read the metadata, such as a missing file, yields 0, which falls through
         * to the unswapped branch of getAdjustSize.
         */
        private fun getImageOrientation(sourcePath: String): Int {
            return try {
                val exifInterface = ExifInterface(sourcePath)
                exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)
            } catch (e: Exception) {
                0
            }
        }

        /**
         * 计算调整大小
         */
        fun getAdjustSize(sourcePath: String, option: BitmapFactory.Options): Array<Int> {
            // The option must already hold outWidth and outHeight, for example from a bounds-only
            // decode. A 4000x3000 photo tagged ROTATE_90 gives [3000, 4000], and an untagged one
            // gives [4000, 3000].
            val orientation = getImageOrientation(sourcePath)
            return when (orientation) {
                ExifInterface.ORIENTATION_TRANSPOSE -> arrayOf(
                    option.outHeight,
                    option.outWidth
                )
                ExifInterface.ORIENTATION_ROTATE_90 -> arrayOf(
                    option.outHeight,
                    option.outWidth
                )
                ExifInterface.ORIENTATION_TRANSVERSE -> arrayOf(
                    option.outHeight,
                    option.outWidth
                )
                ExifInterface.ORIENTATION_ROTATE_270 -> arrayOf(
                    option.outHeight,
                    option.outWidth
                )
                else -> arrayOf(option.outWidth, option.outHeight)
            }
        }
    }


}
