/*
 * Builds Material ShapeAppearanceModel instances for rounded, half-rounded, pill and cut corners.
 * Each one starts from a fresh builder, so calls share no state. Corner sizes are absolute pixel
 * values.
 */
package com.brarofen.android.uitl

import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.ShapeAppearanceModel

/**
 * description： 形状可设置圆角
 */
object ShapeUtils {

    fun getRoundShapeAppearanceModel(cornerSize: Float): ShapeAppearanceModel {
        return ShapeAppearanceModel.builder()
            .setAllCorners(
                CornerFamily.ROUNDED,
                cornerSize
            )
            .build()
    }

    /**
     * Only the bottom corners get a size; the top corners keep the builder's default of zero and
     * stay square.
     */
    fun getBottomRoundShapeAppearanceModel(cornerSize: Float): ShapeAppearanceModel {
        return ShapeAppearanceModel.builder()
            .setBottomLeftCornerSize(cornerSize)
            .setBottomRightCornerSize(cornerSize)
            .build()
    }

    fun getTopRoundShapeAppearanceModel(cornerSize: Float): ShapeAppearanceModel {
        return ShapeAppearanceModel.builder()
            .setTopLeftCornerSize(cornerSize)
            .setTopRightCornerSize(cornerSize)
            .build()
    }

    /**
     * PILL sets each corner to half of the shape's shorter side, which gives a circle on a square
     * view and a capsule on a longer one.
     */
    fun getCircleShapeAppearanceModel(): ShapeAppearanceModel {
        return ShapeAppearanceModel.builder()
            .setAllCornerSizes(ShapeAppearanceModel.PILL)
            .build()
    }

    /**
     * The 0f size from setAllCorners is replaced by PILL, so each corner is cut back by half the
     * shorter side; a square view becomes a diamond.
     */
    fun getCutShapeAppearanceModel(): ShapeAppearanceModel {
        return ShapeAppearanceModel.builder()
            .setAllCorners(CornerFamily.CUT, 0f)
            .setAllCornerSizes(ShapeAppearanceModel.PILL)
            .build()
    }
}
