/*
 * Shows a centered popup on a dimmed background that asks the user to update the app, with the
 * title and body taken from constructor arguments. The isOutSideDismiss flag decides whether
 * outside taps, the back key and the close icon can dismiss it. The confirm button opens the app
 * market for this package without dismissing the popup. Every show and every dismiss sends one
 * report event through addReport.
 */
package com.brarofen.yuewan.ui.popupwindow

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.brarofen.android.R
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.common.utils.MarketUtils

import razerdp.basepopup.BasePopupWindow

/**
 * description ： 升级版本对话框
 */
class BaseUpdateVersionTipPop(private var context: Context, // 是否支持点击屏幕关闭弹窗
                              private val isOutSideDismiss: Boolean, private val title: String, private val content: String) : BasePopupWindow(context) {

    private lateinit var ivClose: ImageView
    private lateinit var tvConfirm: TextView
    private lateinit var tvContent: TextView
    private lateinit var tvTitle: TextView


    /**
     * Constructors that omit arguments pass an empty title or content; this one also makes the
     * popup dismissable.
     */
    constructor(context: Context) : this(context, true, "", "") {}

    /**
     * @param isOutSideDismiss  是否支持点击屏幕关闭弹窗
     */
    constructor(context: Context, isOutSideDismiss: Boolean) : this(context, isOutSideDismiss, "", "") {}


    /**
     * @param isOutSideDismiss  是否支持点击屏幕关闭弹窗
     * @param title 标题
     */
    constructor(context: Context, isOutSideDismiss: Boolean, title: String) : this(context, isOutSideDismiss, title, "") {}

    init {
        popupGravity = Gravity.CENTER
        // 设置弹窗颜色
        setBackground(R.color.base_50black)
        // 设置外部点击是否消失
        setOutSideDismiss(isOutSideDismiss)
       // Back-key dismissal uses the same flag as outside taps; with false, neither the back key,
       // an outside tap nor the close icon (hidden below) closes the popup.
       setBackPressEnable(isOutSideDismiss)
        initView()
        // initListener must follow initView, because it reads the lateinit views that initView
        // assigns; in the reverse order the first access throws.
        initListener()
    }

    override fun onCreateContentView(): View {
        return createPopupById(com.brarofen.yuewan.R.layout.pop_update_version_dialog)
    }


    private fun initView() {
        tvTitle = findViewById(com.brarofen.yuewan.R.id.tvTitle)
        ivClose = findViewById(com.brarofen.yuewan.R.id.ivClose)
        tvContent = findViewById(com.brarofen.yuewan.R.id.tvContent)
        tvConfirm = findViewById(com.brarofen.yuewan.R.id.tvConfirm)

        ivClose.visibility = if (isOutSideDismiss) View.VISIBLE else View.GONE
        tvTitle.text = title
        tvContent.text = content
    }


    override fun onShowing() {
        super.onShowing()
        addReport("open")
    }

    override fun onDismiss() {
        super.onDismiss()
        addReport("close")
    }


    private fun initListener() {
        tvConfirm.setOnClickListener { v ->
            try {
                // Any exception while opening the market is caught and answered with a toast
                // asking the user to update on their own; the popup stays open.
                MarketUtils.getTools().startMarket(context, context.packageName)
            } catch (e: Exception) {
                BaseToastUtils.getInstance().showToast("请自行进行更新应用")
            }
        }

        ivClose.setOnClickListener { v ->
            dismiss()

        }
    }

    /**
     * The action is "open" from onShowing and "close" from onDismiss; exceptions are printed and
     * swallowed, so a failed report cannot interrupt showing or closing.
     */
    fun addReport(action: String) {
        try {
            val params = HashMap<String, String>()
            params["window"] = "certification"
            params["action"] = action
            ReportEvenUtils.reportEven(params)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


}
