/*
 * Builds the top bar of a lineup detail screen with back, share and copy-code actions, all routed
 * through one onClick. Callers store the lineup id with setData and the code and name with
 * setLineupCodeData; the share and copy actions read these fields when tapped. Share fetches share
 * info from GroupService on an IO thread, opens a SharedPop on the main thread, and sends a share
 * report after a successful share. Copy puts the lineup code on the clipboard, shows a copy popup
 * and logs a "copy" report event.
 */
package com.brarofen.post.view.lineup

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.fragment.app.FragmentActivity

import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.widget.dialog.SharedPop
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.group.R
import com.brarofen.group.bean.SharedInfoBeanV2
import com.brarofen.group.service.GroupService
import com.brarofen.post.pop.PostLineupCopyPop
import com.brarofen.umen.share.SharePlatform

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.HashMap

/**
 * 阵容详情Top视图
 */
class LineupTopLayout : LinearLayout, View.OnClickListener {

    /**
     * These start as empty strings and stay empty until the setters run, so a copy tap before
     * setLineupCodeData does nothing.
     */
    private var mLineupId :String ? = ""
    private var lineupCode : String ? = ""
    private var lineupName : String ? = ""
    private var ivBackActivity : ImageView ? = null
    private var ivShareLineup : ImageView ? = null
    private var llCopyCode : LinearLayout ? = null

    /**
     * The views are bound and their click listeners are set here, so the bar is ready as soon as
     * it is inflated.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        initView()
        initListener()
    }

    private fun initView(){
        val root: View = LinearLayout.inflate(context, R.layout.layout_lineup_top,this)
        ivBackActivity = root.findViewById(R.id.ivBackActivity)
        ivShareLineup = root.findViewById(R.id.ivShareLineup)
        llCopyCode = root.findViewById(R.id.llCopyCode)
        // This view is the listener for all three controls, and onClick tells them apart by view
        // id.
        ivBackActivity ?.setOnClickListener(this)
        ivShareLineup ?.setOnClickListener(this)
        llCopyCode ?.setOnClickListener(this)
    }

    private fun initListener(){

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The cast requires the hosting context to be a FragmentActivity.
            R.id.ivBackActivity -> {
                (context as FragmentActivity).finish()
            }
            R.id.ivShareLineup -> {
                // A null id is passed as an empty string, which toLong in postFunction cannot
                // parse.
                postFunction(mLineupId ?: "")
            }
            R.id.llCopyCode -> {
                // A null or empty code skips the clipboard, the popup and the report together.
                if (!TextUtils.isEmpty(lineupCode)) {
                    val cm: ClipboardManager? =
                        context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    cm?.setPrimaryClip(ClipData.newPlainText("兔小铲", lineupCode))
                    PostLineupCopyPop(context, mLineupId ?: "").showPopupWindow()
                    addVideoReport("copy", lineupCode , mLineupId ?: "", lineupName)
                }
            }
            else -> {

            }
        }
    }

    fun setData(lineupId : String){
        this.mLineupId = lineupId
    }
    fun postFunction(lineupId:String)
    {
        // lineupId must be a numeric string, because toLong throws NumberFormatException
        // otherwise; "detail" is sent with the id to the share-info request.
        CommonServiceFactory.getInstance().createCommonService(GroupService::class.java).getLineupShareInfo(lineupId.toLong(),
            "detail")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<SharedInfoBeanV2>() {
                override fun onNext(sharedInfoBean: SharedInfoBeanV2) {
                    super.onNext(sharedInfoBean)
                    val sharedInfo = sharedInfoBean.data
                    // The popup opens only when the server reports error 0 and also returns data;
                    // any other response falls through to a toast.
                    if (sharedInfoBean.error == 0 && sharedInfo != null) {
                        SharedPop.Builder(context)
                            .setCoverImage(sharedInfo.pic)
                            .setCoverDescText(sharedInfo.content)
                            .setTitle(sharedInfo.title)
                            .setWebUrl(sharedInfo.qqurl)
                            .setIsShowBottomLayout(true)
                            .setShareListener(object : SharedPop.AdapterShareListener() {
                                // The report reuses the same id and runs only on the success
                                // callback, so cancelled or failed shares are not reported.
                                override fun onSuccess(platform: SharePlatform) {
                                    //分享成功上报
                                    postShareReport(lineupId.toLong())
                                }
                            }).show()
                    } else {
                        // The server's error_msg is used when present, and a fixed message is used
                        // when it is null.
                        val errorMsg = sharedInfoBean.error_msg ?: "分享信息获取失败"
                        BaseToastUtils.getInstance().showToast(errorMsg)
                    }
                }

                // A network or parsing failure shows a generic toast after the base observer's
                // handling.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("网络异常")
                }
            })
    }

    /**
     * The report is sent without waiting for a result: the result is ignored and errors are only
     * printed.
     */
    internal fun postShareReport(lineupId: Long){
        CommonServiceFactory.getInstance().createCommonService(GroupService::class.java)
            .shareJavaReport(lineupId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ }, { it.printStackTrace() })
    }

    fun setLineupCodeData(lineupCode : String? , lineupName : String?){
        this.lineupCode = lineupCode
        this.lineupName = lineupName
    }

    fun setLineUpCodeShow(show : Boolean){
        if (show) {
            llCopyCode?.visibility = View.VISIBLE
        } else {
            // GONE removes the copy control's space, so the rest of the bar closes the gap.
            llCopyCode?.visibility = View.GONE
        }
    }

    /**
     * action is added only when non-empty, null code and name become empty strings, and any
     * exception is caught and printed so a failed report cannot break the copy click that calls
     * it.
     */
    fun addVideoReport(action: String, lineup_code: String?,lineup_id: String,lineup_name: String?){
        try {
            val paramMap = HashMap<String , String>()
            if (!TextUtils.isEmpty(action)) {
                paramMap["action"] = action
            }
            paramMap["lineup_code"] = lineup_code ?: ""
            paramMap["lineup_id"] = lineup_id
            paramMap["lineup_name"] = lineup_name ?: ""
            ReportEvenUtils.reportEven(paramMap)
        }catch (E : Exception){
            E.printStackTrace()
        }
    }

}
