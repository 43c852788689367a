/*
 * Screen for one messaging on/off setting, opened with its current value in the "imSwitch" extra.
 * Loading the screen fetches hint text from the server. Each toggle disables the switch, recolours
 * it and sends the new value; success broadcasts it on EventBus, and a server or network failure
 * puts the switch back to its previous state. The back control is chosen by platform.
 */
package com.brarofen.usercenter.setting.activity

import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.ui.activity.BaseAppActivity
import com.brarofen.android.uitl.PlatformUtil
import com.brarofen.android.widget.SwitchButton
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.usercenter.ApiUserCenterService
import com.brarofen.usercenter.R
import com.brarofen.usercenter.mine.entity.ErrorBean
import com.brarofen.usercenter.mine.entity.MessageHintBean
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

class MsgSettingActivity : BaseAppActivity() {
    private lateinit var tv_hint: TextView
    private  var ivBack: ImageView? = null
    private var rl_back_all: RelativeLayout? = null
    private lateinit var switchButton: SwitchButton
    override fun getContentViewId(): Int = R.layout.uc_activity_seeting_message

    override fun initViews() {
        super.initViews()
        tv_hint = findViewById(R.id.tv_hint)
        // Platform "124" uses ivBack and all others use rl_back_all; the control that is not
        // looked up stays null, which is why both are nullable and clicked through ?.
        if ("124" == PlatformUtil.getPlatform()) {
            ivBack = findViewById(R.id.ivBack)
        } else {
            rl_back_all = findViewById(R.id.rl_back_all)
        }
        switchButton = findViewById(R.id.switchButton)
        // 1 means on; a missing extra defaults to 0 and shows the switch off.
        val intExtra = intent.getIntExtra("imSwitch", 0)
        switchButton.setChecked(intExtra == 1)
        setSwitchButton(intExtra == 1)
    }

    override fun initListener() {
        super.initListener()
        rl_back_all?.setOnClickListener { finish() }
        ivBack?.setOnClickListener { finish() }
        switchButton.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!switchButton.isEnabled) {
                return@setOnCheckedChangeListener
            }
            // Stays disabled until the server answers, so only one update request is in flight at
            // a time.
            switchButton.setEnabled(false)
            setSwitchButton(isChecked)
            setImSwitch(if (isChecked) 1 else 0)
        }
    }

    override fun initData() {
        super.initData()
        CommonServiceFactory.getInstance().createService(ApiUserCenterService::class.java)
                .messageHint()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CommonObserver<MessageHintBean>() {
                    override fun onNext(messageHintBean: MessageHintBean) {
                        super.onNext(messageHintBean)
                        // Hint text is applied only for a non-null payload with error 0; otherwise
                        // the layout's own text stays.
                        if (messageHintBean.data != null && messageHintBean.error == 0) {
                            val data = messageHintBean.data
                            val stranger = data?.stranger
                            if (!stranger.isNullOrEmpty()) {
                                // The server sends a literal backslash-n, so "a\nb" as two
                                // characters there becomes a real line break between a and b.
                                tv_hint.text = stranger.replace("\\n", "\n")
                            }
                        }
                    }
                })
    }

    private fun setSwitchButton(isChecked: Boolean) {
        // The background colour is set by hand to match the checked state, one colour resource for
        // on and another for off.
        switchButton.setBackColorRes(if (isChecked) R.color.uc_color_34c759 else R.color.uc_color_e9e9eb)
    }

    private fun setImSwitch(switchValue: Int) {
        CommonServiceFactory.getInstance().createService(ApiUserCenterService::class.java)
                .setImSwitch(switchValue)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CommonObserver<ErrorBean>() {
                    override fun onNext(errorMsgBean: ErrorBean) {
                        super.onNext(errorMsgBean)
                        // When the screen is closing, the response is ignored and the switch is
                        // left disabled.
                        if (!isFinishing) {
                            if (errorMsgBean.error == 0) {
                                val bean = BaseEvenTagBean()
                                // Other subscribers identify this change by the "imMsgSwitch" tag
                                // and read the new 0 or 1 from the value.
                                bean.setMessageStr("imMsgSwitch")
                                bean.setValue(switchValue)
                                EventBus.getDefault().post(bean)
                            } else {
                                // On a server error, the checked state and background colour for
                                // the previous value are restored.
                                switchButton.setChecked(switchValue != 1)
                                setSwitchButton(switchValue != 1)
                            }
                            switchButton.setEnabled(true)
                        }
                    }

                    // A network failure is handled like a server error: previous state and colour
                    // are restored before the switch is re-enabled.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        if (!isFinishing) {
                            switchButton.setChecked(switchValue != 1)
                            setSwitchButton(switchValue != 1)
                            switchButton.setEnabled(true)
                        }
                    }
                })
    }
}
