/*
 * Bottom-sheet popup that offers deleting a team file from the file list, from the device, or
 * both, and reports the chosen action through a BasePopupBack callback. The showType passed at
 * construction decides which rows appear. Each delete row dismisses the popup before calling back,
 * and cancel only dismisses.
 */
package com.brarofen.nim.ui.team.teamfile.pop

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.TextView
import com.brarofen.nim.R
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

/**
 * 删除文件
 */
class BaseTeamFileDeletePop(
    private val mContext: Context,
    private val showType: Int,
    private val basePopupBack: BasePopupBack
) : BasePopupWindow(mContext), View.OnClickListener {

    private lateinit var tvCancel: TextView
    private lateinit var flDeleteFromFile: FrameLayout
    private lateinit var flDeleteFromDevice: FrameLayout

    /**
     * Views are looked up before listeners are attached, so initView must run first or the
     * lateinit fields would still be unset when initListener reads them.
     */
    init {
        setPopupGravity(Gravity.BOTTOM)
        setBackground(R.color.nim_bg_80000000)
        initView()
        initListener()
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM.duration(200)).toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM.duration(200)).toShow()
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.nim_pop_base_team_file_delete)
    }

    private fun initView() {
        tvCancel = findViewById(R.id.tvCancel)
        flDeleteFromFile = findViewById(R.id.flDeleteFromFile)
        flDeleteFromDevice = findViewById(R.id.flDeleteFromDevice)
        // showType 0 shows only the device row, 1 shows both rows, and 2 shows only the file row.
        // Any other value leaves visibility as the layout defines it.
        if (showType == 0) {
            flDeleteFromFile.visibility = View.GONE
            flDeleteFromDevice.visibility = View.VISIBLE
        } else if (showType == 1) {
            flDeleteFromFile.visibility = View.VISIBLE
            flDeleteFromDevice.visibility = View.VISIBLE
        } else if (showType == 2) {
            flDeleteFromFile.visibility = View.VISIBLE
            flDeleteFromDevice.visibility = View.GONE
        }
    }

    private fun initListener() {
        tvCancel.setOnClickListener(this)
        flDeleteFromFile.setOnClickListener(this)
        flDeleteFromDevice.setOnClickListener(this)
    }

    /**
     * Dismiss is requested before the callback runs, and unrecognised view ids do nothing.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.tvCancel -> {
                dismiss()
            }
            R.id.flDeleteFromFile -> {
                dismiss()
                basePopupBack.deleteFromFile()
            }
            R.id.flDeleteFromDevice -> {
                dismiss()
                basePopupBack.deleteFromDevice()
            }
            else -> {

            }
        }
    }

    /**
     * Implemented by the caller to act on whichever delete row was tapped; no method is called on
     * cancel.
     */
    interface BasePopupBack {
        fun deleteFromFile()

        fun deleteFromDevice()
    }


}
