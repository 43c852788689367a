/*
 * Shows and changes whether the user accepts messages from strangers, with a hint text fetched
 * from the server. The starting switch state comes from the launching intent. Each user toggle
 * disables the switch, sends the new value to the server, and waits for the reply. On success the
 * switch stays as set and an EventBus event announces the new value. On an error code or a failed
 * request the switch flips back.
 */
package com.brarofen.usercenter.wolf.activity

import android.view.View
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import com.gyf.immersionbar.ImmersionBar
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.ui.activity.BaseAppActivity
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.usercenter.ApiUserCenterService
import com.brarofen.usercenter.R
import com.brarofen.usercenter.mine.entity.ErrorBean
import com.brarofen.usercenter.mine.entity.MessageHintBean
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

/**
 * description：接收消息设置页面
 */
class UserMsgSetActivity : BaseAppActivity() {
    override fun getContentViewId(): Int = R.layout.uc_wl_activity_seeting_message

    override fun setBarType(): Int = TYPE_BAR_TRANSLATION

    private var mIvBack: ImageView? = null
    private lateinit var tv_hint: TextView
    private var tv_im_title: TextView? = null
    private lateinit var switchButton: Switch
    override fun initViews() {
        super.initViews()
        ImmersionBar.with(this).statusBarView(findViewById<View>(R.id.fake_status_bar)).init()
        tv_hint = findViewById(R.id.tv_hint)
        tv_im_title = findViewById(R.id.tv_im_title)
        mIvBack = findViewById(R.id.ivBack)
        switchButton = findViewById(R.id.switchButton)

        val intent = intent
        // A missing extra reads as 0, so the switch starts off unless the caller passes exactly 1.
        val imSwitch = intent.getIntExtra("imSwitch", 0)
        switchButton.isChecked = imSwitch == 1
        setSwitchButton(imSwitch == 1)
    }

    override fun initListener() {
        super.initListener()
        mIvBack?.setOnClickListener {

            finish()
        }

        // While a request is pending the switch is disabled, so programmatic flips in that time
        // return early. This includes the revert in setImSwitch, so it never sends a second
        // request.
        switchButton.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!switchButton.isEnabled) return@setOnCheckedChangeListener
            // Blocks further taps until setImSwitch re-enables the switch in its success or error
            // callback.
            switchButton.isEnabled = false
            setSwitchButton(isChecked)
            setImSwitch(if (isChecked) {
                1
            } else {
                0
            })
        }
    }

    override fun initData() {
        super.initData()
        val commonService = CommonServiceFactory.getInstance().createService(ApiUserCenterService::class.java)
        // The hint is replaced only when the reply has error 0, non-null data and a non-empty
        // stranger text; otherwise the layout's own text stays.
        commonService.messageHint().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<MessageHintBean>() {
                override fun onNext(messageHintBean: MessageHintBean) {
                    super.onNext(messageHintBean)
                    if (messageHintBean.data != null && messageHintBean.error == 0) {
                        if (!messageHintBean.data?.getStranger().isNullOrEmpty()) {
                            // Turns the literal two-character sequence backslash-n in the server
                            // text into real line breaks.
                            tv_hint.text = messageHintBean.data?.getStranger()?.replace("\\n","\n")
                        }
                    }
                }
            })
    }

    /**
     * 设置陌生人消息Switch
     */
    private fun setSwitchButton(isOpen: Boolean) {
        switchButton.isChecked = isOpen
    }

    /**
     * 设置陌生人接收信息接口
     */
    private fun setImSwitch(open: Int) {
        CommonServiceFactory.getInstance().createService(ApiUserCenterService::class.java)
            .setImSwitch(open).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : CommonObserver<ErrorBean>() {
                override fun onNext(errorMsgBean: ErrorBean) {
                    super.onNext(errorMsgBean)
                    // Once the activity is finishing, the reply is ignored and the switch is left
                    // disabled.
                    if(isFinishing)return
                    // For example, open = 1 with error 0 posts an event with tag "imMsgSwitch" and
                    // value 1 for other screens to pick up.
                    if (errorMsgBean.error == 0) {
                        val eventBean = BaseEvenTagBean()
                        eventBean.messageStr = "imMsgSwitch"
                        eventBean.value = open
                        EventBus.getDefault().post(eventBean)
                    } else {
                        // The server refused, so the switch returns to the state before the tap;
                        // for open = 1 it goes back to unchecked.
                        setSwitchButton(open != 1)
                    }
                    // Re-enabling after any revert keeps the listener's guard effective during
                    // setSwitchButton.
                    switchButton.isEnabled = true
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    if(isFinishing)return
                    setSwitchButton(open != 1)
                    switchButton.isEnabled = true
                }
            })
    }
}
