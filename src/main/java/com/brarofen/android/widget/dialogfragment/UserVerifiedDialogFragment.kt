/*
 * Runs a real-name verification dialog: the user enters a name and an ID number, ticks an
 * agreement box, and submits them through goUserVerify on BaseCommonService. The submit button's
 * selected look tracks whether all three inputs are filled. goVerify checks them again and shows a
 * toast for the first missing one, so the button works even when not selected. A reply with code 0
 * closes the dialog and reports true to VerifiedBack, and a network error reports false. Any other
 * code only shows a toast, gives no callback and leaves the dialog open for another try. Showing,
 * agreeing and every dismissal each send a report event through addReport.
 */
package com.brarofen.android.widget.dialogfragment

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.brarofen.android.R
import com.brarofen.android.basedialogfragment.basedialog.TWBaseDialogFragment
import com.brarofen.android.network.BaseCommonService
import com.brarofen.android.ui.activity.SimpleWebActivity
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.getContent
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.commonnet.model.RespNoData

class UserVerifiedDialogFragment @JvmOverloads constructor(
    context: Context,
    private val isOutSideDismiss: Boolean = true,
    private val verifiedBack: VerifiedBack? = null
) :
    TWBaseDialogFragment(context) {


    private  lateinit var ivClose: ImageView
    private  lateinit var tv_verfied_url: TextView
    private  lateinit var tv_underage_url: TextView
    private  lateinit var etUserName: EditText
    private  lateinit var edIdCardNumber: EditText
    private  lateinit var btnVerify: TextView
    private  lateinit var cb_checkbox: CheckBox
    private var context: Context = context
    override fun getLayoutRes(): Int {

        // The horizontal layout needs both a wider-than-tall screen and a platform string equal to
        // "124"; on any other platform a landscape screen still gets the portrait layout.
        return if (DimensionUtil.screenWidth() > DimensionUtil.screenHeight() && "124"==PlatformUtil.getPlatform()) {
            R.layout.com_dialog_user_verified_horizontal
        } else {
            R.layout.com_dialog_user_verified
        }
    }

    /**
     * Landscape gets a fixed 320 dp width; otherwise the screen width minus 75 dp, so if
     * dp2px(75f) gives 225 px, a 1080 px wide screen gets 855 px.
     */
    override fun getDialogWidth(): Int {
        if (DimensionUtil.screenWidth() > DimensionUtil.screenHeight()) {

            return DimensionUtil.dp2px(320f)
        }
        return DimensionUtil.screenWidth() - DimensionUtil.dp2px(75f)
    }

    override fun isCancelableOutside(): Boolean {
        return isOutSideDismiss
    }

    override fun isCancelable(): Boolean {
        return isOutSideDismiss
    }

    override fun initView(view: View) {
        // Each lookup is forced non-null for the lateinit fields, so a layout missing any of these
        // ids throws here.
        etUserName = view.findViewById(R.id.etUserName)!!
        ivClose = view.findViewById(R.id.ivClose)!!
        edIdCardNumber = view.findViewById(R.id.edIdCardNumber)!!
        btnVerify = view.findViewById(R.id.btnNext)!!
        tv_underage_url = view.findViewById(R.id.tv_underage_url)!!
        tv_verfied_url = view.findViewById(R.id.tv_verfied_url)!!
        cb_checkbox = view.findViewById(R.id.cb_checkbox)!!
        tv_underage_url.text=String.format("《%s未成年人保护计划》",PlatformUtil.getAppName())
        // The close icon shows only when the dialog is cancelable, so a non-cancelable dialog has
        // no close control inside it.
        ivClose.visibility = if (isOutSideDismiss) View.VISIBLE else View.GONE
        btnVerify.setOnClickListener {
            goVerify()
        }
        // The checkbox and both text fields all call changeSubButState, so the button look updates
        // on every edit or tick.
        cb_checkbox.setOnCheckedChangeListener { buttonView, isChecked ->
            changeSubButState()
        }
        etUserName.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                changeSubButState()
            }
        })
        edIdCardNumber.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                changeSubButState()
            }
        })
    }

    private fun changeSubButState() {
       // Sets only isSelected, not isEnabled, so it changes the look while clicks still reach
       // goVerify.
       val enable:Boolean=etUserName.getContent().isNotEmpty()&&edIdCardNumber.getContent().isNotEmpty()&&cb_checkbox.isChecked
        btnVerify.isSelected=enable
    }

    private fun goVerify() {
        // Checks run in the order agreement, name, ID number, and only the first failing one shows
        // a toast.
        if (!cb_checkbox.isChecked) {
            BaseToastUtils.getInstance().showToast("请阅读协议并勾选同意后，再次提交");
            return
        }
        if (etUserName.getContent().isEmpty()){
            BaseToastUtils.getInstance().showToast("请输入真实姓名");
            return
        }
        if (edIdCardNumber.getContent().isEmpty()){
            BaseToastUtils.getInstance().showToast("请输入证件号");
            return
        }
        addReport("agree")
        // The progress dialog opened here is closed by cancelDialog in onNext and in onError,
        // whatever the result.
        CommonDialog.show(context, "", false, null)
        CommonServiceFactory.getInstance()
            .createService(BaseCommonService::class.java)
            .goUserVerify(etUserName.getContent(),edIdCardNumber.getContent())
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseResp<RespNoData>>() {
                override fun onNext(resp: BaseResp<RespNoData>) {
                    super.onNext(resp)
                    // Only code 0 counts as success; otherwise the server message is shown, or a
                    // fixed failure text when it is null.
                    if(resp.code==0){
                        BaseToastUtils.getInstance().showToast("实名认证成功！");
                        dismiss()
                        verifiedBack?.verifiedResult(true)
                    }else{
                        BaseToastUtils.getInstance().showToast(resp.message?:"实名认证失败");
                    }
                    CommonDialog.cancelDialog()
                }

                // A network or parse failure reports false, unlike a non-zero code, which reports
                // nothing.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    verifiedBack?.verifiedResult(false)
                    BaseToastUtils.getInstance().showToast("实名认证失败！");
                    CommonDialog.cancelDialog()
                }
            })
    }

    /**
     * Reports "show" after the base class shows the dialog.
     */
    override fun showDialog(tag: String) {
        super.showDialog(tag)
        addReport("show")
    }

    /**
     * Runs on every dismissal, including the one after a successful verification, so a "close"
     * event follows "agree" in that case.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        addReport("close")
    }
    override fun initListener() {
        tv_verfied_url.setOnClickListener {
            // mContext must be an Activity or null, because the as-cast throws for any other type;
            // the platform value is added to the page address as a query parameter.
            SimpleWebActivity.startSimpleWebActiivty(
                mContext as Activity?,
                "https://web.example/shimingfuwu?platform=" + PlatformUtil.getPlatform())
        }
        tv_underage_url.setOnClickListener {
            SimpleWebActivity.startSimpleWebActiivty(
                mContext as Activity?,
                "https://web.example/childbaohu?platform=" + PlatformUtil.getPlatform())
        }
        ivClose.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Nothing to load, because all setup happens in initView.
     */
    override fun initData() {

    }

    override fun getDimAmount(): Float {
        return 0.5f
    }

    /**
     * Each event sends window "certification" plus the given action. Errors are caught and
     * printed, so reporting can never break showing, dismissing or submitting.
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


    /**
     * Receives true after a code 0 reply and false after a request error; it is never called for a
     * non-zero code.
     */
    interface VerifiedBack {
        fun verifiedResult(success: Boolean)
    }
}
