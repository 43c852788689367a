/*
 * Shows one recharge option: the price in tvDiamondAmount and a row of RechargeRewardView
 * children, one per reward. The constructor inflates the layout and binds the views. setData
 * stores the item and the callback, and a tap on the price hands that item back. A null item
 * changes only the background.
 */
package com.brarofen.usercenter.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.usercenter.R
import com.brarofen.usercenter.mine.entity.DiamondRechargeItem
import com.brarofen.usercenter.mine.entity.RechargeReward

class RechargeItemView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = -1
) : FrameLayout(context, attrs, defStyleAttr) {
	
	private lateinit var llItemContent: ViewGroup
	private lateinit var llReards: LinearLayout
	private lateinit var tvDiamondAmount: TextView
	private var mRechargeItemClick: RechargeItemClick? = null
	private var mRechargeItem: DiamondRechargeItem? = null
	
	init {
		setContentView()
	}
	
	private fun setContentView() {
		LayoutInflater.from(context).inflate(gameLayoutId, this)
		initView()
	}
	
	private val gameLayoutId: Int
		get() = R.layout.uc_layout_recharge_item_view
	
	fun initView() {
		llItemContent = findViewById(R.id.llItemContent)
		llReards = findViewById(R.id.llReards)
		tvDiamondAmount = findViewById(R.id.tvDiamondAmount)
		// mRechargeItem is read at click time, so the callback gets whatever item the latest
		// setData stored, which may be null.
		tvDiamondAmount.setOnClickListener {
			mRechargeItemClick?.onRechargeItemClick(mRechargeItem)
		}
	}
	
	fun setData(item: DiamondRechargeItem?, isLight: Boolean, rechargeItemClick: RechargeItemClick?) {
		this.mRechargeItem = item
		this.mRechargeItemClick = rechargeItemClick
		// Callers pass isLight to choose between two background drawables. The drawable is set
		// again on every call.
		llItemContent.setBackgroundResource(
			if (isLight) R.drawable.uc_bg_recharge_item_1 else R.drawable.uc_bg_recharge_item_2
		)
		item?.let {
			tvDiamondAmount.text = "￥" + item.money
			showRechargeRewards(item.rewards)
		}
	}
	
	private fun showRechargeRewards(rewards: List<RechargeReward>?) {
		// The row is cleared first so that rebinding this view does not stack old rewards. Null or
		// empty rewards leave the row empty.
		llReards.removeAllViews()
		if (!rewards.isNullOrEmpty()) {
			for (reward in rewards) {
				val rechargeRewardView = RechargeRewardView(context)
				rechargeRewardView.setData(reward)
				val lp = LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT)
				// Each reward gets 5dp on both sides, so neighbouring rewards sit 10dp apart.
				lp.leftMargin = DimensionUtil.dp2px(5f)
				lp.rightMargin = DimensionUtil.dp2px(5f)
				llReards.addView(rechargeRewardView, lp)
			}
		}
	}
}
