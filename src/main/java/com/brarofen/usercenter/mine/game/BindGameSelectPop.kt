/*
 * Bottom popup for picking the options of one form row. setShowSelectData loads the options and
 * the row position. Taps mark options through isActionSelect and collect them in
 * resultSelectItems, and onClickSureListener receives that list together with the position. When
 * maxNum is 1, a single tap picks an option and closes the popup, and the confirm button is
 * hidden. Otherwise taps toggle options up to maxNum, and the confirm button sends the result.
 */
package com.brarofen.usercenter.mine.game

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.usercenter.R
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

/**
 * @description 选择弹出框
 */
class BindGameSelectPop(context: Context) : BasePopupWindow(context) {

    /**
     * initView has to run before initListener, because initListener sets a click handler on
     * tvSure, which initView assigns.
     */
    init {
        setPopupGravity(Gravity.BOTTOM)
        setBackground(R.color.uc_color_80000000)
        initView()
        setMaxHeight(DimensionUtil.dp2px(463f))

        initListener()
    }

    override fun onCreateContentView(): View = createPopupById(R.layout.uc_pop_bind_game_select)

    private lateinit var tvSelectDesc: TextView
    private lateinit var rvSelectItems: RecyclerView
    private lateinit var tvSure: TextView
    private lateinit var curAdapter: BindGameSelectPopAdapter
    /**
     * The list passed here is resultSelectItems itself, so a caller that keeps it will see it
     * cleared and refilled by the next setShowSelectData.
     */
    var onClickSureListener: ((Int, List<GameEditEntity.GameEditSelectEntity>) -> Unit)? = null
    private val resultSelectItems = arrayListOf<GameEditEntity.GameEditSelectEntity>()

    /**
     * The position of the form row that opened the popup. It is only passed back to
     * onClickSureListener.
     */
    private var parentPosition: Int = 0
    /**
     * A value of 1 means single choice; anything larger allows multiple choices up to that count.
     */
    private var maxNum: Int = 1
    /**
     * Matches the size of resultSelectItems, and is compared with maxNum before a new option is
     * added.
     */
    private var curSelectCount = 0

    /**
     * 设置当前弹出的内容
     */
    fun setShowSelectData(parentPosition: Int, maxNum: Int, popTitle: String, data: List<GameEditEntity.GameEditSelectEntity>) {
        this.maxNum = maxNum
        this.parentPosition = parentPosition
        // initView runs in init, so in the shown code these views are already set when this is
        // called.
        if (::tvSelectDesc.isInitialized) {
            if (maxNum == 1) {
                tvSelectDesc.text = popTitle
                tvSure.visibility = View.GONE
            } else {
                tvSelectDesc.text = "${popTitle}（多选）"
                tvSure.visibility = View.VISIBLE
            }
        }

        // 数据判断
        if (::rvSelectItems.isInitialized) {
            curAdapter.setNewInstance(data.toMutableList())
        }

        // Rebuilds the working selection from each option's selected flag, without changing that
        // flag. For example, opening with 2 options selected and maxNum 3 allows one more pick.
        resultSelectItems.clear()
        curSelectCount = 0
        data.forEach {
            if (it.selected) {
                recordPreviousSelectedItems.clear()
                recordPreviousSelectedItems.add(it)

                it.isActionSelect = true
                curSelectCount++
                resultSelectItems.add(it)
            } else {
                it.isActionSelect = false
            }
        }
    }

    override fun onCreateShowAnimation(): Animation = AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.FROM_BOTTOM.duration(200)).toShow()

    /**
     * The popup slides down over 200 ms when it closes.
     */
    override fun onCreateDismissAnimation(): Animation = AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.TO_BOTTOM.duration(200)).toShow()

    private val recordPreviousSelectedItems = arrayListOf<GameEditEntity.GameEditSelectEntity>()
    private fun initListener() {
        tvSure.setOnClickListener {
            onClickSureListener?.invoke(parentPosition, resultSelectItems)
            dismiss()
        }
    }

    private fun initView() {
        tvSelectDesc = findViewById(R.id.tvSelectDesc)
        rvSelectItems = findViewById(R.id.rvSelectItems)
        tvSure = findViewById(R.id.tvSure)
        curAdapter = BindGameSelectPopAdapter()
        rvSelectItems.adapter = curAdapter
        curAdapter.setOnItemClickListener { adapter, view, position ->
            val data = adapter.data
            val item = adapter.getItemOrNull(position) ?: return@setOnItemClickListener
            if (item !is GameEditEntity.GameEditSelectEntity) return@setOnItemClickListener
            // 单选
            if (maxNum == 1) {
                // Single choice: only the tapped option is marked, and resultSelectItems holds
                // just that option. The result is then sent and the popup closes, with no confirm
                // step.
                data.forEach {
                    if (it is GameEditEntity.GameEditSelectEntity) {
                        if (it === item) {
                            it.isActionSelect = true
                            resultSelectItems.clear()
                            resultSelectItems.add(it)
                        } else {
                            it.isActionSelect = false
                        }
                    }
                }
                curSelectCount = 1
                adapter.notifyDataSetChanged()

                onClickSureListener?.invoke(parentPosition, resultSelectItems)
                dismiss()
            }
            // 多选
            else {
                // Multiple choice: tapping a marked option unmarks and removes it. Tapping an
                // unmarked option adds it unless curSelectCount has reached maxNum. For example,
                // with maxNum 3 and three options marked, a fourth tap shows a toast and changes
                // nothing.
                if (item.isActionSelect) {
                    item.isActionSelect = false
                    curSelectCount--
                    resultSelectItems.remove(item)
                } else {
                    if (curSelectCount >= maxNum) {
                        BaseToastUtils.getInstance().showToast("最多选择 $maxNum 个")
                        return@setOnItemClickListener
                    }
                    resultSelectItems.add(item)
                    item.isActionSelect = true
                    curSelectCount++
                }
                // Only the tapped option changed, so only its row is redrawn.
                adapter.notifyItemChanged(position)
            }
        }
    }
}
