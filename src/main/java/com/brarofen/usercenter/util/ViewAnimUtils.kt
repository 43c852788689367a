/*
 * Builds the three view animations of a recharge effect. Each is an AnimationSet that scales about
 * the view's centre while translating and keeps its final frame. getRechargeDiamondViewAnim grows
 * the view from nothing to 1.3x over 380 ms, getRechargeScaleViewAnim shrinks it from 1.3x back to
 * 1x over 160 ms, and getRechargeRranslateViewAnim shrinks it to 0.666x over 520 ms while moving.
 * The last two take their start offset from a Location given in dp, which DimensionUtil converts
 * to pixels.
 */
package com.brarofen.usercenter.util

import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.LinearInterpolator
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.chatroom.bean.Location

object ViewAnimUtils {
    /**
     * 大小动画
     */
    @JvmStatic
    fun getRechargeDiamondViewAnim(
        toXDelta: Float,
        toYDelta: Float
    ): AnimationSet {
        // Passing true makes the children share the set's interpolator, here the linear one set
        // below; the set's duration and fill settings match those of its children.
        val animationSet = AnimationSet(true)
        animationSet.duration = 380
        animationSet.setFillEnabled(true)
        animationSet.fillAfter = true
        //修改幅度
        val transLate = TranslateAnimation(
            0f, toXDelta, 0f, toYDelta
        )
        //动画时间
        transLate.duration = 380
        //是否保留动画结束后的状态
        transLate.isFillEnabled = true
        //动画结束后保持结束时的状态
        transLate.fillAfter = true
        //参数依次为起始/结束X方向缩放倍数、起始/结束Y方向缩放倍数，缩放原点为自身中心
        val scaleAnimation =  ScaleAnimation(
            0f, 1.3f, 0f, 1.3f
            , Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        )
        scaleAnimation.duration = 380
        scaleAnimation.isFillEnabled = true
        scaleAnimation.fillAfter = true
        animationSet.interpolator = LinearInterpolator()
        animationSet.addAnimation(scaleAnimation)
        animationSet.addAnimation(transLate)
        return animationSet
    }
    /**
     * 缩放回正常大小动画
     */
    @JvmStatic
    fun getRechargeScaleViewAnim(fromLocation: Location): AnimationSet {
        val animationSet = AnimationSet(true)
        animationSet.duration = 160
        animationSet.setFillEnabled(true)
        animationSet.fillAfter = true
        //修改幅度
        val transLate = TranslateAnimation(
            DimensionUtil.dp2px(fromLocation.x).toFloat(),
            DimensionUtil.dp2px(
                fromLocation.x
            ).toFloat(), DimensionUtil.dp2px(
                fromLocation.y
            ).toFloat(), DimensionUtil.dp2px(fromLocation.y).toFloat()
        )
        //动画时间
        transLate.duration = 160
        //是否保留动画结束后的状态
        transLate.isFillEnabled = true
        //动画结束后保持结束时的状态
        transLate.fillAfter = true
        //参数依次为起始/结束X方向缩放倍数、起始/结束Y方向缩放倍数，缩放原点为自身中心
        val scaleAnimation = ScaleAnimation(
            1.3f, 1f, 1.3f, 1f, Animation.RELATIVE_TO_SELF,
            0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        )
        scaleAnimation.duration = 160
        scaleAnimation.isFillEnabled = true
        scaleAnimation.fillAfter = true
        animationSet.addAnimation(scaleAnimation)
        animationSet.addAnimation(transLate)
        return animationSet
    }
    /**
     * 平移动画
     */
    @JvmStatic
    fun getRechargeRranslateViewAnim(
        fromLocation: Location,
        location1: IntArray,
        location2: IntArray,
        offset: Float
    ): AnimationSet {
        val animationSet = AnimationSet(true)
        animationSet.duration = 520
        animationSet.setFillEnabled(true)
        animationSet.fillAfter = true
        //修改幅度
        val transLate = TranslateAnimation(
            DimensionUtil.dp2px(fromLocation.x).toFloat(),
            (location2[0] - location1[0] - DimensionUtil.dp2px(
                offset
            )).toFloat(), DimensionUtil.dp2px(
                fromLocation.y
            ).toFloat(), (location2[1] - location1[1] - DimensionUtil.dp2px(offset)).toFloat()
        )
        //动画时间
        transLate.duration = 520
        //是否保留动画结束后的状态
        transLate.isFillEnabled = true
        //动画结束后保持结束时的状态
        transLate.fillAfter = true
        //参数依次为起始/结束X方向缩放倍数、起始/结束Y方向缩放倍数，缩放原点为自身中心
        val scaleAnimation = ScaleAnimation(
            1f, 0.666f, 1f, 0.666f, Animation.RELATIVE_TO_SELF,
            0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        )
        scaleAnimation.duration = 520
        scaleAnimation.isFillEnabled = true
        scaleAnimation.fillAfter = true
        // The accelerating interpolator makes the move start slowly and speed up toward its end.
        animationSet.interpolator = AccelerateInterpolator()
        animationSet.addAnimation(scaleAnimation)
        animationSet.addAnimation(transLate)
        return animationSet
    }
}
