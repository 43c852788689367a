/*
 * Shows or hides the CP header block from each emitted UserHomeInfoEntity. When cpInfo is present,
 * it outlines the level label, shows the grade, and loads both avatars and the background. Without
 * cpInfo, the whole block is hidden.
 */
package com.brarofen.usercenter.wolf.activity

import android.view.View
import com.brarofen.android.R
import com.brarofen.android.uitl.ColorUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.usercenter.userhome.entity.UserHomeInfoEntity
import kotlinx.coroutines.flow.FlowCollector

internal class UserCenterActivityStateCollector3(
    private val activity: UserCenterActivity,
) : FlowCollector<UserHomeInfoEntity> {

    override suspend fun emit(value: UserHomeInfoEntity) {
        activity.apply {
            if (value.cpInfo != null) {
                binding.rlCpHeaders.visibility = View.VISIBLE
                binding.tvCpLevel.changeOutColor(
                    DimensionUtil.dp2px(1f), ColorUtils.parseColor("#C5568D")
                )
                // The grade is padded with one space on each side, so grade 5 displays as " 5 "
                // inside the outlined label.
                binding.tvCpLevel.setText(" " + value.cpInfo.grade + " ")
                loadCropRectImg(
                    binding.ivLeftHeader,
                    value.cpInfo.currentAvatar,
                    R.color.base_transparent
                )
                loadCropRectImg(
                    binding.ivRightHeader,
                    value.cpInfo.cpAvatar, R.color.base_transparent
                )
                loadCropRectImg(
                    binding.ivCpBg,
                    value.cpInfo.bgImg,
                    R.color.base_transparent
                )
            } else {
                // Only the container is hidden, so images from an earlier emit stay in the child
                // views.
                binding.rlCpHeaders.visibility = View.GONE
            }
        }
    }
}
