/*
 * Shows a dialog asking the user to allow clipboard reading, with title and body text built from
 * the app name in initView. The base class calls the overrides for layout, height, cancel rules
 * and dim amount. Cancel and confirm clicks pass through ClickCallBack before dismissing, and the
 * close view only dismisses. With isAutoDismiss, the dialog closes itself about 7 seconds after
 * initData if it is still showing.
 */
package com.brarofen.android.widget.dialogfragment

import android.content.Context
import android.view.View
import android.widget.TextView

import com.brarofen.android.R
import com.brarofen.android.basedialogfragment.basedialog.TWBaseDialogFragment
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.PlatformUtil

class ClipBoardPermissionDialogFragment @JvmOverloads constructor(
    context: Context,
    private val isOutSideDismiss: Boolean = false,
    private val isAutoDismiss: Boolean = true,
    private var cliclCallBack: ClickCallBack? = null
) :
    TWBaseDialogFragment(context) {
    private var tvTitle: TextView? = null
    private var tv_quxiao: TextView? = null
    private var tv_queding: TextView? = null
    private var tv_content: TextView? = null
    private var ivClose: View? = null
    private var context: Context = context
    override fun getLayoutRes(): Int {
        return R.layout.pop_commmon_sure_text3
    }

    override fun getDialogHeight(): Int {
        return DimensionUtil.dp2px(176f)
    }

    override fun isCancelableOutside(): Boolean {
        return isOutSideDismiss
    }

    /**
     * Returns the same flag as isCancelableOutside, so one constructor flag decides both outside
     * touches and general cancelability, and the default false gives neither.
     */
    override fun isCancelable(): Boolean {
        return isOutSideDismiss
    }

    override fun initView(view: View) {
        tvTitle = view.findViewById(R.id.tvTitle);
        tv_quxiao = view.findViewById(R.id.tv_quxiao);
        tv_queding = view.findViewById(R.id.tv_queding);
        tv_content = view.findViewById(R.id.tv_content);
        ivClose = view.findViewById(R.id.ivClose);

        tvTitle?.setText("“" + PlatformUtil.getAppName() + "”想访问您的剪切板");
        tv_content?.setText("允许后，" + PlatformUtil.getAppName() + "会在您启动或切换APP前后台时读取剪切板信息，用于解析口令、进入房间");
    }

    override fun initData() {
        if (isAutoDismiss) {
            // The delay is posted on the cancel view, so if the layout has no tv_quxiao no timer
            // runs; 7 * 1000 gives 7000 ms, and the showing check skips a dialog a button has
            // already closed.
            tv_quxiao?.postDelayed({
                if (dialog != null && dialog!!.isShowing) {
                    dismiss()
                }
            }, 7 * 1000)
        }
    }

    /**
     * Views are null until initView runs, so calls made earlier change nothing, and the texts set
     * in initView would replace them anyway.
     */
    public fun updateContent(
        hint: String,
        content: String,
        cancelStr: String,
        confirmStr: String
    ) {
        tvTitle?.setText(hint);
        tv_content?.setText(content);
        tv_queding?.setText(confirmStr);
        tv_quxiao?.setText(cancelStr);
    }

    /**
     * Listeners read the field when clicked, so a callback set here after the listeners exist
     * still applies to the next click.
     */
    public fun setClickCallBack(cliclCallBack: ClickCallBack?) {
        this.cliclCallBack = cliclCallBack
    }

    override fun initListener() {
        ivClose?.setOnClickListener {
            dismiss()
        }
        // The callback runs before dismiss, while the close view never notifies the callback.
        tv_quxiao?.setOnClickListener {
            cliclCallBack?.onCancelClick()
            dismiss()
        }
        tv_queding?.setOnClickListener {
            cliclCallBack?.onConfirmClick()
            dismiss()
        }
    }

    override fun getDimAmount(): Float {
        return 0.5f
    }

    interface ClickCallBack {
        fun onCancelClick()
        fun onConfirmClick()
    }
}
