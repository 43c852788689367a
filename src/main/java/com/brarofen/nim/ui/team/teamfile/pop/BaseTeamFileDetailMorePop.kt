/*
 * Bottom-sheet "more" menu for a team file detail, offering download, save to phone and report,
 * with selections sent through BasePopupBack. showType chooses which of the download and save rows
 * are visible, and the download label includes the fileSize string supplied by the caller. Every
 * action dismisses the popup first, and cancel only dismisses. The report row's listener is set
 * whatever the showType.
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
 * 文件管理-文件-更多
 */
class BaseTeamFileDetailMorePop(
    private val mContext: Context,
    private val showType: Int,
    private val fileSize: String,
    private val basePopupBack: BasePopupBack
) : BasePopupWindow(mContext), View.OnClickListener {

    private lateinit var tvCancel: TextView
    private lateinit var fvDownload: FrameLayout
    private lateinit var tvDownload: TextView
    private lateinit var flSaveToPhone: FrameLayout
    private lateinit var tvReport: TextView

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
        return createPopupById(R.layout.nim_pop_base_team_file_detail_more)
    }

    private fun initView() {
        tvCancel = findViewById(R.id.tvCancel)
        fvDownload = findViewById(R.id.fvDownload)
        tvDownload = findViewById(R.id.tvDownload)
        flSaveToPhone = findViewById(R.id.flSaveToPhone)
        tvReport = findViewById(R.id.tvReport)
        // showType 0 shows only the save row, and 1 hides both rows. 2 shows both with a sized
        // download label, and 3 shows only download with that label. Other values keep the
        // layout's visibility and label text.
        if (showType == 0) {
            fvDownload.visibility = View.GONE
            flSaveToPhone.visibility = View.VISIBLE
        } else if (showType == 1) {
            fvDownload.visibility = View.GONE
            flSaveToPhone.visibility = View.GONE
        } else if (showType == 2) {
            fvDownload.visibility = View.VISIBLE
            flSaveToPhone.visibility = View.VISIBLE
            // fileSize is inserted exactly as given, so "2.3MB" yields the label 下载（2.3MB）; no
            // formatting happens here.
            tvDownload.text = "下载（${fileSize}）"
        } else if (showType == 3) {
            fvDownload.visibility = View.VISIBLE
            flSaveToPhone.visibility = View.GONE
            tvDownload.text = "下载（${fileSize}）"
        }
    }

    private fun initListener() {
        tvCancel.setOnClickListener(this)
        tvReport.setOnClickListener(this)
        flSaveToPhone.setOnClickListener(this)
        fvDownload.setOnClickListener(this)
    }

    /**
     * Each handled row dismisses and then calls exactly one callback method; unknown view ids are
     * ignored.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.tvCancel -> {
                dismiss()
            }
            R.id.fvDownload -> {
                dismiss()
                basePopupBack.downloadFile()
            }
            R.id.flSaveToPhone -> {
                dismiss()
                basePopupBack.saveToPhone()
            }
            R.id.tvReport -> {
                //举报文件
                dismiss()
                basePopupBack.goTOReport()
            }
            else -> {

            }
        }
    }

    /**
     * Callbacks implemented by the host to act on the chosen menu item; goTOReport comes from the
     * report row, whose listener is set for every showType.
     */
    interface BasePopupBack {
        fun downloadFile()

        fun saveToPhone()

        fun goTOReport()
    }


}
