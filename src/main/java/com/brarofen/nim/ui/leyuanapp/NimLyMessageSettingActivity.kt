/*
 * Shows the settings screen for a one-to-one chat with the user whose id arrives as the "account"
 * extra, and applies each setting through a switch. The starting states for pin, blacklist,
 * do-not-disturb and follow come from intent extras, while the stranger-message state and the
 * profile header come from a network request in initData. Each guarded switch handler disables its
 * switch, sends a request (app backend or NIM SDK), and on failure puts the switch back while it
 * is still disabled, then re-enables it. Successful changes are announced on EventBus so other
 * screens can update, and some actions are also sent to ReportEvenUtils.
 */
package com.brarofen.nim.ui.leyuanapp

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView

import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.friend.FriendService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.ui.activity.BaseAppActivity
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.widget.GenderView
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.nim.R
import com.brarofen.nim.bean.BaseBean
import com.brarofen.nim.bean.CancelFollowResp
import com.brarofen.yuewan.entity.ErrorMsgBean
import com.brarofen.nim.bean.ImEvenTagBean
import com.brarofen.nim.bean.ImSettingUserInfoBean
import com.brarofen.nim.search.SearchSessionActivity
import com.brarofen.nim.search.SearchType
import com.brarofen.nim.service.BrarofenImService
import com.brarofen.nim.ui.view.followbtn.FollowStatus
import com.brarofen.nim.utils.ARouterUtil
import com.brarofen.nim.utils.ModelImUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.HashMap

import org.greenrobot.eventbus.EventBus

class NimLyMessageSettingActivity : BaseAppActivity(), CompoundButton.OnCheckedChangeListener {

    private lateinit var ivBack: ImageView
    private lateinit var ivUserAvatar: ImageView
    private lateinit var tvUserName: TextView
    private lateinit var ivTouxian: ImageView
    private lateinit var genderView: GenderView

    private lateinit var rlUserInfoLayout : RelativeLayout

    private lateinit var flSetChatBg : FrameLayout

    private lateinit var flReport: FrameLayout

    private lateinit var ivRight: ImageView

    private lateinit var switchButtonDisturb: Switch

    private lateinit var switchButtonMsgCatch: Switch

    private lateinit var switchButtonTop: Switch

    /**
     * Set in initViews and used by onCheckedChanged, setBlack and its callbacks; it is the only
     * view field here that is not private.
     */
    lateinit var switchButtonBlack: Switch

    private lateinit var switchButtonAttention: Switch

    /**
     * Peer account id, never null after initExtra. It is passed as a string to the backend and NIM
     * calls, and parsed to Int or Long for user center, blacklist and report, where a non-numeric
     * or empty id throws.
     */
    private var sessionId = ""

    private lateinit var flSearchChatRecords: FrameLayout
    private var sessionType = SessionTypeEnum.P2P

    /**
     * These three flags hold only the states passed in the intent; they are read once in initViews
     * and never updated when the switches change.
     */
    private var inTop = false
    private var inBlackList = false
    private var isNoDisturb = false

    /**
     * Holds a FollowStatus ordinal rather than the enum, because it is read with getIntExtra;
     * defaults to NO_FOLLOWED when the extra is absent.
     */
    private var followStatusInt: Int = FollowStatus.NO_FOLLOWED.ordinal

    override fun setBarType(): Int {
        return TYPE_BAR_TRANSLATION
    }

    override fun getContentViewId(): Int = R.layout.activity_ly_nim_message_setting

    /**
     * Must run before initViews, which reads the flags set here to give the switches their
     * starting state.
     */
    override fun initExtra() {
        super.initExtra()
        // A missing extra becomes "", so sessionId stays non-null for the later string and parse
        // uses.
        this.sessionId = intent.getStringExtra("account") ?: ""
        this.sessionId = if (TextUtils.isEmpty(this.sessionId)) "" else this.sessionId
        this.sessionType = SessionTypeEnum.P2P
        inTop = intent.getBooleanExtra("in_top", false)
        inBlackList = intent.getBooleanExtra("in_black_list", false)
        isNoDisturb = intent.getBooleanExtra("is_no_disturb", false)
        this.followStatusInt = intent.getIntExtra("attention_for_setting", FollowStatus.NO_FOLLOWED.ordinal)

    }

    /**
     * Sets switch states here without any listener attached, so these calls send no requests as
     * long as initListener registers the listeners afterwards.
     */
    override fun initViews() {
        super.initViews()

        ivBack = findViewById(R.id.iv_back)
        ivUserAvatar = findViewById(R.id.ivUserAvatar)

        tvUserName = findViewById(R.id.tvUserName)
        ivTouxian = findViewById(R.id.ivTouxian)
        genderView = findViewById(R.id.genderView)
        rlUserInfoLayout = findViewById(R.id.rlUserInfoLayout)

        flSetChatBg = findViewById(R.id.flSetChatBg)
        flReport = findViewById(R.id.flReport)

        ivRight = findViewById(R.id.ivRight)

        switchButtonDisturb = findViewById(R.id.switchButtonDisturb)
        switchButtonMsgCatch = findViewById(R.id.switchButtonMsgCatch)
        switchButtonTop = findViewById(R.id.switchButtonTop)
        switchButtonBlack = findViewById(R.id.switchButtonBlack)
        switchButtonAttention = findViewById(R.id.switchButtonAttention)
        flSearchChatRecords = findViewById(R.id.flSearchChatRecords)

        changeSwitchButtonState(switchButtonDisturb, isNoDisturb)

        changeSwitchButtonState(switchButtonTop, inTop)

        changeSwitchButtonState(switchButtonBlack, inBlackList)

        // Only NO_FOLLOWED and FOLLOW_BACK show the follow switch off; every other FollowStatus
        // ordinal, including unknown values, shows it on.
        if (this.followStatusInt == FollowStatus.NO_FOLLOWED.ordinal || this.followStatusInt == FollowStatus.FOLLOW_BACK.ordinal) {
            changeSwitchButtonState(switchButtonAttention, false)
        } else {
            changeSwitchButtonState(switchButtonAttention, true)
        }


        // In the LeYuan build the right-hand arrow on the user info row is hidden.
        if (ModelImUtils.isLeYuan()) {
            ivRight.visibility = View.GONE
        }


    }

    /**
     * All five switches share one listener, onCheckedChanged, which tells them apart by reference.
     */
    override fun initListener() {
        super.initListener()

        ivBack.setOnClickListener(this)
        rlUserInfoLayout.setOnClickListener(this)
        flSearchChatRecords.setOnClickListener(this)
        flSetChatBg.setOnClickListener(this)
        flReport.setOnClickListener(this)


        switchButtonDisturb.setOnCheckedChangeListener(this)
        switchButtonTop.setOnCheckedChangeListener(this)
        switchButtonBlack.setOnCheckedChangeListener(this)
        switchButtonAttention.setOnCheckedChangeListener(this)
        switchButtonMsgCatch.setOnCheckedChangeListener(this)

    }

    override fun initData() {
        super.initData()


        getUserInfo()
    }

    override fun onClick(v: View?) {
        super.onClick(v)


        // The comparison is by view reference, so any view not listed here is ignored after
        // super.onClick.
        when (v) {
            ivBack -> finish()
            rlUserInfoLayout -> {
                try {
                    // toInt throws for an empty or non-numeric id; the catch swallows it, so the
                    // tap then does nothing.
                    if (null != ARouterUtil.navigationCommonUserCenterService()) {
                        ARouterUtil.navigationCommonUserCenterService().startUserCenterActivity(sessionId.toInt())
                    }
                }  catch (e: java.lang.Exception) {

                }

            }

            flSetChatBg -> {

                if (ModelImUtils.isLeYuan()) {

                    // The session id and type are passed under the keys "account" and "type" that
                    // the chat background screen reads.
                    val intent = Intent(this, NimLySettingChatBgActivity::class.java).apply {
                        putExtra("account", sessionId)
                        putExtra("type", sessionType)
                    }
                    // A negative request code means no result comes back to this activity, so this
                    // behaves like a plain start.
                    startActivityForResult(intent,-1,null)
                } else {
                    val intent = Intent(this, NimLySettingChatBgActivity::class.java).apply {
                        putExtra("account", sessionId)
                        putExtra("type", sessionType)
                    }
                    startActivityForResult(intent,-1,null)
                }

            }

            flReport -> {

                try {
                    if (null != ARouterUtil.navigationChatRoomService()) {
                        // The local Long shadows the String field; a failed parse lands in the
                        // empty catch and no report screen opens.
                        val sessionId = sessionId.toLong()
                        // The report screen gets the peer id, a 0 argument and the nickname
                        // currently shown, which is still the layout default if getUserInfo has
                        // not finished.
                        ARouterUtil.navigationChatRoomService()
                                .startReportActivity(sessionId, 0, tvUserName.text.toString())
                    }
                }  catch (e: java.lang.Exception) {

                }
            }
            // Opens a search limited to this P2P session, with the search type passed as the
            // SearchType ordinal.
            flSearchChatRecords -> {
                startActivityForResult(Intent(this, SearchSessionActivity::class.java).apply {
                    putExtra("SESSION_ID", sessionId)
                    putExtra("SEARCH_TYPE", SearchType.P2P.ordinal)
                },-1,null)
            }
        }
    }

    /**
     * For the guarded switches, the isEnabled check is what stops re-entry: when a callback
     * reverts a switch while it is still disabled, this listener fires again but skips the
     * request.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {


        when(buttonView) {
            // Pinning makes no request here. It only posts "setTagOrCancel" with the session id,
            // and the event does not include the new checked state.
            switchButtonTop -> {
                switchButtonTop.isChecked = isChecked
                val evenTagBean = ImEvenTagBean()
                evenTagBean.setMessageStr("setTagOrCancel")
                evenTagBean.setValue2(sessionId)
                EventBus.getDefault().post(evenTagBean)
            }
            switchButtonBlack -> {
                if (switchButtonBlack.isEnabled) {
                    try {
                        // Disabling first blocks a second toggle until setBlack's callback, or the
                        // catch below, re-enables the switch.
                        switchButtonBlack.isEnabled = false
                        switchButtonBlack.isChecked = isChecked
                        // The uid must parse as an Int; a parse failure is caught, printed and
                        // the switch is restored and re-enabled.
                        setBlack(sessionId.toInt(), isChecked)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        // Reverted while the switch is still disabled, so the resulting
                        // onCheckedChanged call is ignored by the guard above.
                        changeSwitchButtonState(switchButtonBlack, !isChecked)
                        switchButtonBlack.isEnabled = true
                    }
                }
            }
            switchButtonAttention -> {
                if (switchButtonAttention.isEnabled) {
                    switchButtonAttention.isEnabled = false
                    switchButtonAttention.isChecked = isChecked
                    // The report is sent before the request, so it is recorded even when following
                    // or unfollowing fails.
                    addReport(if (isChecked) "subscribe" else "unsubscribe")
                    if (isChecked) {
                        actionFollow()
                    } else {
                        cancelFollow()
                    }
                }
            }
            switchButtonMsgCatch -> {
                if (switchButtonMsgCatch.isEnabled) {
                    switchButtonMsgCatch.isEnabled = false
                    switchButtonMsgCatch.isChecked = isChecked
                    // The backend flag is 1 when the switch is on and 0 when it is off.
                    setImSwitch(if (isChecked) 1 else 0)
                }
            }
            switchButtonDisturb -> {
                if (switchButtonDisturb.isEnabled) {
                    switchButtonDisturb.isEnabled = false
                    switchButtonDisturb.isChecked = isChecked
                    setImDisturb(isChecked)
                }
            }
        }
    }


    /**
     * Fills the header and the stranger-message switch from the backend; the request runs on the
     * io scheduler and the result is handled on the main thread.
     */
    private fun getUserInfo() {
        CommonServiceFactory.getInstance().createCommonService(BrarofenImService::class.java)
                .getUserInfo(sessionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CommonObserver<ImSettingUserInfoBean>() {
                    override fun onNext(imUserInfo: ImSettingUserInfoBean) {
                        super.onNext(imUserInfo)

                        // Both error code 0 and non-null data are required; anything else shows a
                        // data error toast and leaves the views unchanged.
                        if (imUserInfo.error == 0 && null != imUserInfo.data) {

                            val userInfoData = imUserInfo.data
                            tvUserName.text = userInfoData.nickname
                            // Only sex == 1 maps to BOY; any other value, including 0 or unknown,
                            // shows GIRL.
                            genderView.setGender(if (userInfoData.sex == 1)  GenderView.Gender.BOY else GenderView.Gender.GIRL)
                            genderView.setAge(userInfoData.age)
                            GlideTools.loadImageCenterCrop(this@NimLyMessageSettingActivity, userInfoData.avatar, ivUserAvatar, 1, -1)

                            GlideTools.loadImageCenterCrop(this@NimLyMessageSettingActivity, userInfoData.vip_icon, ivTouxian, 0, -1)
                            // The listener is removed around this state change so that showing the
                            // server value does not trigger setImSwitch, and it is attached again
                            // right after.
                            switchButtonMsgCatch.setOnCheckedChangeListener(null)
                            // The switch is on only when is_stranger equals 1.
                            changeSwitchButtonState(switchButtonMsgCatch, userInfoData.`is_stranger` == 1)
                            switchButtonMsgCatch.setOnCheckedChangeListener(this@NimLyMessageSettingActivity)
                        } else {
                            BaseToastUtils.getInstance().showToast("数据异常，请检查网络")
                        }

                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)

                        BaseToastUtils.getInstance().showToast("请求失败，请检查网络")
                    }
                })
    }

    /**
     * Sends 1 to add the uid to the blacklist and 0 to remove it; the switch was already moved and
     * disabled by onCheckedChanged.
     */
    private fun setBlack(uid: Int, isBlack: Boolean) {

        // Reported before the request, so the action is recorded whatever the outcome.
        addReport(if (isBlack) "pull_black" else "cancel_black")

        CommonServiceFactory.getInstance().createCommonService(BrarofenImService::class.java)
                .setBlackU("json", uid, if (isBlack) 1 else 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CommonObserver<ErrorMsgBean>() {
                    override fun onNext(errorBean: ErrorMsgBean) {
                        super.onNext(errorBean)

                        // On success posts "update_black_state" with 1 for blacklisted and 0 for
                        // removed.
                        if (errorBean.error == 0) {
                            BaseToastUtils.getInstance().showToast(if (isBlack) "拉黑成功" else "移除黑名单成功")
                            val imEvenTagBean = ImEvenTagBean()
                            imEvenTagBean.setMessageStr("update_black_state")
                            imEvenTagBean.setValue((if (isBlack) 1 else 0))
                            EventBus.getDefault().post(imEvenTagBean)
                        } else {
                            // Reverted before re-enabling below, so the guard in onCheckedChanged
                            // skips the echo. The server's error_msg is shown when present,
                            // otherwise a generic failure message.
                            changeSwitchButtonState(switchButtonBlack, !isBlack)
                            BaseToastUtils.getInstance().showToast(if (!TextUtils.isEmpty(errorBean.error_msg)) errorBean.error_msg else "设置失败")
                        }

                        // Runs after both the success and the error branch, so the switch is
                        // usable again in either case.
                        switchButtonBlack.isEnabled = true

                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)

                        // Same revert-then-enable order as in onNext, for network or parse
                        // failures.
                        changeSwitchButtonState(switchButtonBlack, !isBlack)
                        BaseToastUtils.getInstance().showToast("请求失败")
                        switchButtonBlack.isEnabled = true
                    }
                })

    }

    /**
     * Called only when the follow switch was turned on. Any failure turns it back off.
     */
    private fun actionFollow() {
        CommonServiceFactory.getInstance().createService(BrarofenImService::class.java)
                .add_Attention(sessionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CommonObserver<ErrorMsgBean>() {
                    override fun onNext(errorBean: ErrorMsgBean) {
                        super.onNext(errorBean)

                        if (errorBean.error == 0) {

                            BaseToastUtils.getInstance().showToast("关注成功")
                            val imEvenTagBean = ImEvenTagBean()
                            imEvenTagBean.setMessageStr("update_attention_state")
                            // Success always reports FOLLOWED, without reading a status from the
                            // response.
                            imEvenTagBean.setValue1(FollowStatus.FOLLOWED.ordinal)
                            EventBus.getDefault().post(imEvenTagBean)
                        } else {
                            // The revert happens while the switch is disabled, which keeps
                            // onCheckedChanged from calling cancelFollow.
                            changeSwitchButtonState(switchButtonAttention, false)
                            BaseToastUtils.getInstance().showToast(if (TextUtils.isEmpty(errorBean.error_msg)) "关注失败" else errorBean.error_msg)
                        }
                        switchButtonAttention.isEnabled = true

                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        changeSwitchButtonState(switchButtonAttention, false)
                        BaseToastUtils.getInstance().showToast("关注失败")
                        switchButtonAttention.isEnabled = true
                    }
                })


    }

    /**
     * Called only when the follow switch was turned off. Any failure turns it back on.
     */
    private fun cancelFollow() {
        CommonServiceFactory.getInstance().createService(BrarofenImService::class.java)
                .cancelAttention(sessionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CommonObserver<BaseResp<CancelFollowResp>>() {
                    override fun onNext(errorBean: BaseResp<CancelFollowResp>) {
                        super.onNext(errorBean)

                        // Success requires code 0 and a non-null body. The response uses code and
                        // message rather than the error and error_msg fields of the other calls.
                        if (errorBean.code == 0 && null != errorBean.data) {

                            BaseToastUtils.getInstance().showToast("已取消关注")
                            val imEvenTagBean = ImEvenTagBean()
                            imEvenTagBean.setMessageStr("update_attention_state")
                            // The posted status comes from the server response, so it can be any
                            // FollowStatus, not just NO_FOLLOWED.
                            imEvenTagBean.setValue1(errorBean.data.getFollowStatus().ordinal)
                            EventBus.getDefault().post(imEvenTagBean)
                        } else {
                            // The revert happens while the switch is disabled, which keeps
                            // onCheckedChanged from calling actionFollow.
                            changeSwitchButtonState(switchButtonAttention, true)
                            BaseToastUtils.getInstance().showToast(if (TextUtils.isEmpty(errorBean.message)) "取消关注失败" else errorBean.message)
                        }

                        switchButtonAttention.isEnabled = true
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        changeSwitchButtonState(switchButtonAttention, true)
                        BaseToastUtils.getInstance().showToast("取消关注失败")
                        switchButtonAttention.isEnabled = true
                    }
                })
    }

    /**
     * open is 1 to allow stranger messages and 0 to block them. It is posted to other screens on
     * success and used to work out the revert value on failure.
     */
    private fun setImSwitch(open: Int) {
        CommonServiceFactory.getInstance().createService(BrarofenImService::class.java)
                .setImSwitch(open).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CommonObserver<BaseBean>() {
                    override fun onNext(baseBean: BaseBean) {
                        super.onNext(baseBean)

                        // Once the activity is finishing, the result is dropped: no event is
                        // posted and the switch is left as it is.
                        if(isFinishing) {
                            return
                        }

                        if (baseBean.error == 0) {
                            val evenTagBean = BaseEvenTagBean()
                            evenTagBean.setMessageStr("imMsgSwitch")
                            // Posts a BaseEvenTagBean, not an ImEvenTagBean, tagged "imMsgSwitch"
                            // and carrying the 0/1 value.
                            evenTagBean.setValue(open)
                            EventBus.getDefault().post(evenTagBean)
                        } else {
                            // Reverts to the previous state, for example a failed open = 1 turns
                            // the switch back off, while it is still disabled.
                            changeSwitchButtonState(switchButtonMsgCatch, open != 1)
                            BaseToastUtils.getInstance().showToast(if (TextUtils.isEmpty(baseBean.error_msg)) "陌生人消息设置失败" else baseBean.error_msg)
                        }

                        switchButtonMsgCatch.isEnabled = true
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)

                        if(isFinishing) {
                            return
                        }

                        changeSwitchButtonState(switchButtonMsgCatch, open != 1)
                        BaseToastUtils.getInstance().showToast("陌生人消息设置失败")
                        switchButtonMsgCatch.isEnabled = true
                    }
                })
    }

    /**
     * Uses the NIM FriendService directly instead of the app backend; isChecked is the new
     * do-not-disturb state.
     */
    private fun setImDisturb(isChecked: Boolean) {
        // Do-not-disturb on means message notifications off
        NIMClient.getService(FriendService::class.java)
                .setMessageNotify(sessionId, !isChecked)
                .setCallback(object : RequestCallback<Void?> {
                    // The SDK callback may arrive after the activity is closing, so every branch
                    // returns early when isFinishing is true.
                    override fun onSuccess(param: Void?) {

                        if(isFinishing) {
                            return
                        }

                        // 修改成功
                        if (isChecked) {
                            BaseToastUtils.getInstance().showToast("免打扰开启")
                        } else {
                            BaseToastUtils.getInstance().showToast("免打扰关闭")
                        }

                        switchButtonDisturb.isEnabled = true

                    }

                    // The failure code is not shown; the switch is turned back to its previous
                    // state, then re-enabled.
                    override fun onFailed(code: Int) {

                        if(isFinishing) {
                            return
                        }

                        BaseToastUtils.getInstance().showToast("免打扰设置失败")
                        changeSwitchButtonState(switchButtonDisturb, !isChecked)
                        switchButtonDisturb.isEnabled = true
                    }

                    // Handled the same way as onFailed.
                    override fun onException(exception: Throwable?) {

                        if(isFinishing) {
                            return
                        }

                        BaseToastUtils.getInstance().showToast("免打扰设置失败")
                        changeSwitchButtonState(switchButtonDisturb, !isChecked)
                        switchButtonDisturb.isEnabled = true
                    }
                })
    }


    /**
     * Leaves any listener attached, so a change of state calls onCheckedChanged. Callers depend on
     * the switch being disabled, or on removing the listener as getUserInfo does, to avoid
     * starting another request.
     */
    internal fun changeSwitchButtonState(switchButton: Switch, checkEd: Boolean) {
        switchButton.isChecked = checkEd
        switchButton.isChecked = checkEd
    }

    /**
     * Sends a map with the single key "action", such as "subscribe", "unsubscribe", "pull_black"
     * or "cancel_black".
     */
    private fun addReport(action: String) {
        val map: MutableMap<String, String> = HashMap()
        map["action"] = action
        ReportEvenUtils.reportEven(map)
    }
}
