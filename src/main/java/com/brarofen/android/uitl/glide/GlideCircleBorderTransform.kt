/*
 * Glide bitmap transformation that cuts the centered square out of the source, paints it as a
 * circle and strokes a border ring inside its edge. Width and color decide equality, hash and the
 * disk cache key, so Glide treats transforms with the same pair as one.
 */
package com.brarofen.android.uitl.glide

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import androidx.annotation.ColorInt
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class GlideCircleBorderTransform(
    private val boardWidth: Float,
    @ColorInt
    boardColor: Int
) : BitmapTransformation() {
    /**
     * The class name, used as the fixed prefix of the cache key and of the hash.
     */
    private val ID = javaClass.name

    private var boardPaint: Paint =
        Paint().apply {
            isAntiAlias = true
            color = boardColor
            style = Paint.Style.STROKE
            strokeWidth = boardWidth
            isDither = true
        }


    /**
     * The cache key, hashCode and equals depend on the class, border width and border color.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The key is built from the concatenated text, e.g. ID + "4.0" + the color as a decimal
        // int, encoded with Glide's key charset.
        messageDigest.update((ID + boardWidth + boardPaint.color).toByteArray(CHARSET))
    }

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {

        // outWidth and outHeight are not used. The result is always min×min of the source's
        // shorter side.
        return circleCrop(pool, toTransform)
    }

    override fun hashCode(): Int {
        // Uses the same three values that equals compares, so equal transforms hash alike.
        return 31 * (31 * ID.hashCode() + boardWidth.hashCode()) + boardPaint.color
    }

    override fun equals(other: Any?): Boolean {
        return other is GlideCircleBorderTransform &&
            other.boardWidth.compareTo(boardWidth) == 0 &&
            other.boardPaint.color == boardPaint.color
    }

    /**
     * 边框沿圆形图片的内侧边缘绘制，宽度为 boardWidth
     */
    private fun circleCrop(bitmapPool: BitmapPool, source: Bitmap): Bitmap {
        // Example: a 200×100 source gives min = 100, x = 50 and y = 0, which keeps the middle
        // 100×100 square.
        val min = Math.min(source.width, source.height)
        val x = (source.width - min) / 2
        val y = (source.height - min) / 2
        val squared = Bitmap.createBitmap(source, x, y, min, min)
        // The canvas draws onto a min×min ARGB_8888 bitmap taken from the pool, and that bitmap is
        // returned.
        val toReuse = bitmapPool[min, min, Bitmap.Config.ARGB_8888]
        val canvas = Canvas(toReuse)
        val cornerPaint = Paint()
        val shader = BitmapShader(
            squared,
            Shader.TileMode.CLAMP,
            Shader.TileMode.CLAMP
        )
        cornerPaint.shader = shader
        cornerPaint.isAntiAlias = true
        val size = min * 1.0f
        val radius = size / 2f
        // The shader clamps the square to the canvas, so a full-radius circle shows the image with
        // everything outside it left untouched.
        canvas.drawCircle(radius, radius, radius, cornerPaint)
        // A stroke is centered on its path. With radius 50 and width 4, the circle is drawn at 48,
        // so the ring covers 46 to 50.
        canvas.drawCircle(radius, radius, radius - boardWidth / 2, boardPaint)
        return toReuse
    }
}
