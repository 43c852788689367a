/*
 * Renders one recharge reward: its title, an optional flag label and a picture loaded through
 * GlideTools. The constructor inflates the layout and binds the views. setData then fills them,
 * and a null reward leaves them unchanged.
 */
package com.brarofen.usercenter.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.usercenter.R
import com.brarofen.usercenter.mine.entity.RechargeReward

class RechargeRewardView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = -1
) : FrameLayout(context, attrs, defStyleAttr) {

	private lateinit var ivReward: ImageView
	private lateinit var tvReward: TextView
	private lateinit var tvFlag: TextView

	init {
		setContentView()
	}


	private fun setContentView() {
		LayoutInflater.from(context).inflate(gameLayoutId, this)
		initView()
	}

	private val gameLayoutId: Int
		get() = R.layout.uc_layout_recharge_reward_view

	fun initView() {
		ivReward = findViewById(R.id.ivReward)
		tvReward = findViewById(R.id.tvReward)
		tvFlag = findViewById(R.id.tvFlag)
	}

	fun setData(reward: RechargeReward?) {
		reward?.let {
			tvReward.text = reward.title
			// The icon field is shown as text in tvFlag, not as an image. A null or empty icon
			// hides the flag.
			if (TextUtils.isEmpty(reward.icon)) tvFlag.visibility = View.GONE else {
				tvFlag.text = reward.icon
				tvFlag.visibility = View.VISIBLE
			}
			val picUrl = reward.pic
			// The picture is requested on every setData call, and pic is passed to GlideTools
			// without a null or empty check.
			GlideTools.loadImageCenterFitCenter(context, picUrl, ivReward, 0, com.brarofen.android.R.color.base_transparent)
		}
	}
}
