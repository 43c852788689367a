/*
 * Builds a lineup condition panel from a LineupDetailBean: init inflates the layout and binds five
 * child views once, then setData fills them. The condition text block and the operate list are
 * shown or hidden independently of each other. The operate list is rebuilt as one JavaOperateView
 * row per entry.
 */
package com.brarofen.post.view.lineup

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.group.R
import com.brarofen.group.bean.LineupDetailBean
import com.brarofen.post.view.JavaOperateView

class LineupConditionLayout(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    private lateinit var clOperateInfo: ViewGroup
    private lateinit var llOperate: LinearLayout
    private lateinit var tvConditionContent: TextView
    private lateinit var llConditionInfo: ViewGroup
    private lateinit var tvOperateTitle: TextView

    init {
        initView()
    }

    private fun initView() {
        inflate(context, R.layout.layout_lineup_condition, this).apply {
            llConditionInfo = findViewById(R.id.llConditionInfo)
            tvConditionContent = findViewById(R.id.tvConditionContent)
            clOperateInfo = findViewById(R.id.clOperateInfo)
            llOperate = findViewById(R.id.llOperate)
            tvOperateTitle = findViewById(R.id.tvOperateTitle)
        }
    }

    fun setData(lineupDetailBean: LineupDetailBean) {
        val conditionInfoText =
            lineupDetailBean.data?.moduleInfoMap?.lineup_condition_info?.condition
        // TextUtils.isEmpty treats both null and "" as missing, so an absent condition module
        // hides the block just like a blank condition.
        if (!TextUtils.isEmpty(conditionInfoText)) {
            llConditionInfo.visibility = View.VISIBLE
            tvConditionContent.text = conditionInfoText
        } else {
            llConditionInfo.visibility = View.GONE
            // With the condition block gone, the operate title gets 6dp of top padding instead.
            tvOperateTitle.setPadding(0, DimensionUtil.dp2px(6F), 0, 0)
        }
        val operateInfoList =
            lineupDetailBean.data?.moduleInfoMap?.lineup_operate_info?.operateInfoList
        // A present but empty list hides the whole operate section and ends setData here.
        if (operateInfoList != null && operateInfoList.isEmpty()) {
            clOperateInfo.visibility = View.GONE
            return
        }
        clOperateInfo.visibility = View.VISIBLE
        // Rows are cleared first so a repeated setData call replaces the previous rows instead of
        // appending to them.
        llOperate.removeAllViews()
        operateInfoList?.forEach {
            val operateView = JavaOperateView(context)
            val layoutParams = LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            operateView.setData(it)
            // The position comes from indexOf, which finds the first equal element. With three
            // entries, the first row gets setFistPadding(13) and the third gets goneLocation,
            // while a single entry gets both.
            if (operateInfoList.indexOf(it) == 0) {
                operateView.setFistPadding(13)
            }
            if (operateInfoList.indexOf(it) == operateInfoList.size - 1) {
                operateView.goneLocation()
            }
            llOperate.addView(operateView, layoutParams)
        }
    }
}
