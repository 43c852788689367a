/*
 * Runs the settings screen for a one-to-one chat. It reads the peer account and the starting flags
 * from the launching Intent, sets the switches from them, then fetches the peer's profile to fill
 * the header and the stranger-message switch. A switch toggle goes through onCheckedChanged: the
 * pin switch only posts an EventBus event, while each of the others is disabled, recoloured and
 * starts one asynchronous request. Block, follow, unfollow and stranger-message requests go
 * through Rx services, and do-not-disturb goes through the NIM FriendService. Callbacks on the
 * main thread show a toast and either post an EventBus event or revert the switch, then re-enable
 * it, so the disabled state marks a request in flight.
 */
package com.brarofen.nim.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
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
import com.brarofen.android.widget.SwitchButton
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
import com.brarofen.nim.ui.leyuanapp.NimLySettingChatBgActivity
import com.brarofen.nim.ui.view.followbtn.FollowStatus
import com.brarofen.nim.utils.ARouterUtil
import com.brarofen.nim.utils.ModelImUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.HashMap

import org.greenrobot.eventbus.EventBus

class NimMessageSettingActivity : BaseAppActivity(), CompoundButton.OnCheckedChangeListener {

    /**
     * 会话Id
     */
    private var sessionId: String = ""

    /**
     * Always P2P here, and set to P2P again in initExtra; it is only forwarded to the
     * chat-background screens.
     */
    private var sessionType = SessionTypeEnum.P2P

    /**
     * 是否置顶
     */
    private var inTop = false

    /**
     * 是否拉黑
     */
    private var inBlackList = false

    /**
     * 是否免打扰
     */
    private var isNoDisturb = false

    /**
     * 关注按钮配置
     */
    private var followStatusInt = FollowStatus.NO_FOLLOWED.ordinal

    /**
     * 设置成功背景颜色
     */
    private var successDrawable = R.color.nim_bg_34C759

    /**
     * 设置失败背景颜色
     */
    private var failDrawable = R.color.nim_bg_e9e9e9

    /**
     * All of these views are bound in initViews, so any code path that runs before it would fail
     * on an uninitialised lateinit property.
     */
    private lateinit var ivBack: ImageView
    private lateinit var ivUserAvatar: ImageView
    private lateinit var tvUserName: TextView
    private lateinit var tvUid: TextView
    private lateinit var ivTouxian: ImageView

    private lateinit var genderView: GenderView
    private lateinit var rlUserInfoLayout: RelativeLayout
    private lateinit var flSetChatBg: FrameLayout
    private lateinit var flSearchChatRecords: FrameLayout
    private lateinit var flReport: FrameLayout
    /**
     * For the guarded switches, isEnabled is also the in-flight marker: it is false from the
     * toggle until the request's callback finishes.
     */
    private lateinit var switchButtonDisturb: SwitchButton//免打扰
    private lateinit var switchButtonMsgCatch: SwitchButton//只接收关注过或双向粉丝消息
    private lateinit var switchButtonTop: SwitchButton//置顶聊天
    lateinit var switchButtonBlack: SwitchButton//拉黑
    private lateinit var switchButtonAttention: SwitchButton//关注


    override fun getContentViewId(): Int = R.layout.activity_nim_message_setting

    /**
     * A missing "account" extra leaves sessionId empty. The later toInt/toLong calls on it throw,
     * and the callers catch that.
     */
    override fun initExtra() {
        super.initExtra()
        sessionId = intent.getStringExtra("account") ?: ""
        sessionId = if (sessionId.isEmpty()) "" else sessionId
        sessionType = SessionTypeEnum.P2P
        inTop = intent.getBooleanExtra("in_top", false)
        inBlackList = intent.getBooleanExtra("in_black_list", false)
        isNoDisturb = intent.getBooleanExtra("is_no_disturb", false)
        // The follow state arrives as a FollowStatus ordinal rather than the enum itself, and
        // defaults to NO_FOLLOWED when the extra is absent.
        followStatusInt = intent.getIntExtra(
            "attention_for_setting",
            FollowStatus.NO_FOLLOWED.ordinal
        )
    }

    override fun initViews() {
        super.initViews()
        ivBack = findViewById(R.id.iv_back)
        ivUserAvatar = findViewById(R.id.ivUserAvatar)
        tvUserName = findViewById(R.id.tvUserName)
        tvUid = findViewById(R.id.tvUid)
        ivTouxian = findViewById(R.id.ivTouxian)
        genderView = findViewById(R.id.genderView)
        rlUserInfoLayout = findViewById(R.id.rlUserInfoLayout)
        flSetChatBg = findViewById(R.id.flSetChatBg)
        flReport = findViewById(R.id.flReport)
        switchButtonDisturb = findViewById(R.id.switchButtonDisturb)
        switchButtonMsgCatch = findViewById(R.id.switchButtonMsgCatch)
        switchButtonTop = findViewById(R.id.switchButtonTop)
        switchButtonBlack = findViewById(R.id.switchButtonBlack)
        switchButtonAttention = findViewById(R.id.switchButtonAttention)
        flSearchChatRecords = findViewById(R.id.flSearchChatRecords)
        // The initial visuals come only from the Intent flags. The stranger-message switch is not
        // set here; it is set later from the profile response.
        changeSwitchButtonState(switchButtonDisturb, isNoDisturb)
        changeSwitchButtonState(switchButtonTop, inTop)
        changeSwitchButtonState(switchButtonBlack, inBlackList)
        // The attention switch starts on for every status except NO_FOLLOWED and FOLLOW_BACK. For
        // example, a FOLLOWED ordinal shows it on, while a FOLLOW_BACK ordinal shows it off.
        if (followStatusInt != FollowStatus.NO_FOLLOWED.ordinal && followStatusInt != FollowStatus.FOLLOW_BACK.ordinal) {
            changeSwitchButtonState(switchButtonAttention, true)
        } else {
            changeSwitchButtonState(switchButtonAttention, false)
        }
    }

    /**
     * One listener object, this activity, serves every click and every switch. The
     * stranger-message switch listener is detached and reattached again in getUserInfo.
     */
    override fun initListener() {
        super.initListener()
        ivBack.setOnClickListener(this)
        rlUserInfoLayout.setOnClickListener(this)
        flSearchChatRecords.setOnClickListener(this)
        flSetChatBg.setOnClickListener(this)
        tvUid.setOnClickListener(this)
        flReport.setOnClickListener(this)
        switchButtonDisturb.setOnCheckedChangeListener(this)
        switchButtonTop.setOnCheckedChangeListener(this)
        switchButtonBlack.setOnCheckedChangeListener(this)
        switchButtonAttention.setOnCheckedChangeListener(this)
        switchButtonMsgCatch.setOnCheckedChangeListener(this)
    }

    /**
     * Loading data is a single profile request. The switches already reflect the Intent flags by
     * this point.
     */
    override fun initData() {
        super.initData()
        getUserInfo()
    }

    /**
     * Dispatches by view identity, so each branch compares against the exact view instances bound
     * in initViews.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        when (v) {
            ivBack -> {
                finish()
            }
            rlUserInfoLayout -> {
                // sessionId.toInt() throws for an empty or non-numeric id. The exception is
                // swallowed, so the tap then does nothing, as it does when the service lookup
                // returns null.
                try {
                    if (ARouterUtil.navigationCommonUserCenterService() != null) {
                        ARouterUtil.navigationCommonUserCenterService()
                            .startUserCenterActivity(sessionId.toInt())
                    }
                } catch (e: Exception) {
                }
            }
            tvUid -> {
                // Undoes the "uid:" prefix added in getUserInfo, so "uid:12345" is copied as
                // "12345". If the profile had no uid, the copied text is whatever the view held
                // before.
                val replace = tvUid.text.toString().trim().replace("uid:", "")
                val clipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                val mClipData = ClipData.newPlainText("示例应用", replace)
                clipboardManager.setPrimaryClip(mClipData)
                BaseToastUtils.getInstance().showToast("复制成功")
            }
            flSetChatBg -> {
                // Chooses between two background-setting screens. Both receive the same account
                // and type extras.
                if (ModelImUtils.isLeYuan()) {
                    // A negative request code makes this behave like a plain startActivity, so no
                    // result comes back to this activity.
                    startActivityForResult(Intent(
                        this,
                        NimLySettingChatBgActivity::class.java
                    ).apply {
                        putExtra("account", sessionId)
                        putExtra("type", sessionType)
                    }, -1)
                } else {
                    startActivityForResult(Intent(
                        this,
                        NimSettingChatBgActivity::class.java
                    ).apply {
                        putExtra("account", sessionId)
                        putExtra("type", sessionType)
                    }, -1)
                }
            }
            flReport -> {
                // The id goes through toLong; a failure or a null service is swallowed just like
                // the user-centre branch.
                try {
                    if (ARouterUtil.navigationChatRoomService() != null) {
                        ARouterUtil.navigationChatRoomService().startReportActivity(
                            sessionId.toLong(), 0, tvUserName
                                .text.toString()
                        )
                    }
                } catch (e: Exception) {
                }
            }
            flSearchChatRecords -> {
                startActivityForResult(Intent(
                    this,
                    SearchSessionActivity::class.java
                ).apply {
                    // The search screen uses its own extra keys and gets the session type as an
                    // ordinal rather than the enum.
                    putExtra("SESSION_ID", sessionId)
                    putExtra("SEARCH_TYPE", SearchType.P2P.ordinal)
                }, -1)
            }
        }
    }

    /**
     * Every switch except pin follows the same pattern: return if disabled, disable, recolour to
     * the new state, then start the request whose callback restores isEnabled.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (buttonView) {
            // Pin has no guard and makes no request. The event carries only the session id and not
            // the new checked state, so the receiver has to work out the toggle itself.
            switchButtonTop -> {
                switchButtonTop.setBackColorRes(if (isChecked) successDrawable else failDrawable)
                val bean = ImEvenTagBean()
                bean.messageStr = "setTagOrCancel"
                bean.value2 = sessionId
                EventBus.getDefault().post(bean);
            }
            switchButtonBlack -> {
                // Reverting a failed change sets isChecked while the switch is still disabled. If
                // the widget reports that programmatic change, this early return keeps it from
                // starting a second request.
                if (!switchButtonBlack.isEnabled) {
                    return
                }
                try {
                    switchButtonBlack.isEnabled = false
                    switchButtonBlack.setBackColorRes(if (isChecked) successDrawable else failDrawable)
                    // An empty or non-numeric sessionId throws here, before any request. The catch
                    // then flips the switch back and re-enables it.
                    setBlack(sessionId.toInt(), isChecked)
                } catch (e: Exception) {
                    e.printStackTrace()
                    // The revert happens before re-enabling so that a listener call caused by it
                    // hits the disabled guard above.
                    changeSwitchButtonState(switchButtonBlack, !isChecked)
                    switchButtonBlack.isEnabled = true
                }
            }
            switchButtonAttention -> {
                if (!switchButtonAttention.isEnabled) {
                    return
                }
                switchButtonAttention.isEnabled = false
                switchButtonAttention.setBackColorRes(if (isChecked) successDrawable else failDrawable)
                // The analytics event is sent before the request, so it is recorded even if
                // following fails.
                addReport(if (isChecked) "subscribe" else "unsubscribe")
                if (isChecked) {
                    actionFollow()
                } else {
                    cancelFollow()
                }
            }
            switchButtonMsgCatch -> {
                if (!switchButtonMsgCatch.isEnabled) return
                switchButtonMsgCatch.isEnabled = false
                switchButtonMsgCatch.setBackColorRes(if (isChecked) successDrawable else failDrawable)
                // Checked maps to 1 and unchecked to 0, matching how getUserInfo reads is_stranger
                // == 1 as checked.
                setImSwitch(if (isChecked) 1 else 0)
            }
            switchButtonDisturb -> {
                if (!switchButtonDisturb.isEnabled) {
                    return
                }
                switchButtonDisturb.isEnabled = false
                switchButtonDisturb.setBackColorRes(if (isChecked) successDrawable else failDrawable)
                // The switch is re-enabled only by one of the three FriendService callbacks,
                // unless the activity is finishing.
                setImDisturb(isChecked)
            }
        }
    }

    /**
     * Fills the header and the stranger-message switch from the server profile. Nothing else in
     * the activity waits on this request.
     */
    private fun getUserInfo() {
        val commonService =
            CommonServiceFactory.getInstance().createCommonService(BrarofenImService::class.java)
        commonService.getUserInfo(sessionId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<ImSettingUserInfoBean>() {
                override fun onNext(imUserInfo: ImSettingUserInfoBean) {
                    super.onNext(imUserInfo)
                    // Both error == 0 and non-null data are required; otherwise only a toast is
                    // shown and the header keeps its layout defaults.
                    if (imUserInfo.error == 0 && imUserInfo.data != null) {
                        val data = imUserInfo.data
                        tvUserName.text = data!!.nickname
                        // With an empty uid, tvUid keeps its previous text.
                        if (!TextUtils.isEmpty(data.uid)) {
                            tvUid.text = "uid:" + data.uid
                        }
                        // Only sex == 1 maps to BOY; every other value, including 0, shows GIRL.
                        genderView.setGender(if (data.sex == 1) GenderView.Gender.BOY else GenderView.Gender.GIRL)
                        genderView.setAge(data.age)
                        GlideTools.loadImageCenterCrop(
                            this@NimMessageSettingActivity,
                            data.avatar,
                            ivUserAvatar,
                            1,
                            -1
                        )
                        GlideTools.loadImageCenterCrop(
                            this@NimMessageSettingActivity,
                            data.vip_icon,
                            ivTouxian,
                            0,
                            -1
                        )
                        //只接收已关注或双向粉丝的消息
                        switchButtonMsgCatch.setOnCheckedChangeListener(null)
                        // The listener is detached around this call so that applying the server
                        // value does not count as a user toggle and send it straight back. For
                        // example, is_stranger 1 turns the switch on silently.
                        changeSwitchButtonState(switchButtonMsgCatch, data.is_stranger == 1)
                        switchButtonMsgCatch.setOnCheckedChangeListener(this@NimMessageSettingActivity)
                    } else {
                        BaseToastUtils.getInstance().showToast("数据异常，请检查网络")
                    }
                }

                // A failed profile request only shows a toast; the stranger-message switch keeps
                // its layout default.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("请求失败，请检查网络")
                }
            })
    }

    /**
     * isBlack is sent as 1 or 0. The analytics event goes first, so it is logged whatever the
     * outcome.
     */
    private fun setBlack(uid: Int, isBlack: Boolean) {
        addReport(if (isBlack) "pull_black" else "cancel_black")
        val commonService =
            CommonServiceFactory.getInstance().createCommonService(BrarofenImService::class.java)
        commonService.setBlackU("json", uid, if (isBlack) 1 else 0)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<ErrorMsgBean>() {
                override fun onNext(errorBean: ErrorMsgBean) {
                    super.onNext(errorBean)
                    val error = errorBean.error
                    // On success the switch keeps the user's state, and the event tells listeners
                    // the new block state as 1 or 0.
                    if (error == 0) {
                        BaseToastUtils.getInstance().showToast(if (isBlack) "拉黑成功" else "移除黑名单成功")
                        val bean = ImEvenTagBean()
                        bean.messageStr = "update_black_state"
                        bean.value = if (isBlack) 1 else 0
                        EventBus.getDefault().post(bean)
                    } else {
                        // Flips the switch back to the state before the toggle and shows the
                        // server's error_msg, or a default text when that is empty.
                        changeSwitchButtonState(switchButtonBlack, !isBlack)
                        BaseToastUtils.getInstance().showToast(
                            if (!TextUtils.isEmpty(errorBean.error_msg))
                                errorBean.error_msg else "设置失败"
                        )
                    }
                    // Re-enabling comes after the branch, so it runs on both success and server
                    // error.
                    switchButtonBlack.isEnabled = true
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    changeSwitchButtonState(switchButtonBlack, !isBlack)
                    BaseToastUtils.getInstance().showToast("请求失败")
                    switchButtonBlack.isEnabled = true
                }
            })
    }

    /**
     * Reports success with error == 0 and an error_msg on failure, the same convention setBlack
     * uses.
     */
    private fun actionFollow() {
        val commonService =
            CommonServiceFactory.getInstance().createService(BrarofenImService::class.java)
        commonService.add_Attention(sessionId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<ErrorMsgBean>() {
                override fun onNext(errorBean: ErrorMsgBean) {
                    super.onNext(errorBean)
                    val error = errorBean.error
                    if (error == 0) {
                        BaseToastUtils.getInstance().showToast("关注成功")
                        val bean = ImEvenTagBean()
                        bean.messageStr = "update_attention_state"
                        // The posted status is always FOLLOWED, whatever the relation was before.
                        bean.value1 = FollowStatus.FOLLOWED.ordinal
                        EventBus.getDefault().post(bean)
                    } else {
                        // A failed follow always reverts the switch to off, since this path only
                        // runs after the switch was turned on.
                        changeSwitchButtonState(switchButtonAttention, false)

                        BaseToastUtils.getInstance().showToast(
                            if (TextUtils.isEmpty(errorBean.error_msg)) "关注失败" else errorBean
                                .error_msg
                        )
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
     * Unlike the follow call, this response uses BaseResp, whose code and message fields play the
     * roles of error and error_msg.
     */
    private fun cancelFollow() {
        val commonService =
            CommonServiceFactory.getInstance().createService(BrarofenImService::class.java)
        commonService.cancelAttention(sessionId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<BaseResp<CancelFollowResp>>() {
                override fun onNext(errorBean: BaseResp<CancelFollowResp>) {
                    super.onNext(errorBean)
                    val code = errorBean.code
                    // A code of 0 with null data counts as failure, so the switch is turned back
                    // on and a toast is shown.
                    if (code == 0 && errorBean.data != null) {
                        BaseToastUtils.getInstance().showToast("已取消关注")
                        val bean = ImEvenTagBean()
                        bean.messageStr = "update_attention_state"
                        // The new status comes from the server response rather than a fixed value,
                        // so it may be any FollowStatus the response returns.
                        bean.value1 = errorBean.data!!.getFollowStatus().ordinal
                        EventBus.getDefault().post(bean)
                    } else {
                        changeSwitchButtonState(switchButtonAttention, true)
                        BaseToastUtils.getInstance().showToast(
                            if (TextUtils.isEmpty(
                                    errorBean
                                        .message
                                )
                            ) "取消关注失败" else errorBean.message
                        )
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
     * switchValue is 1 or 0, taken from the checked state in onCheckedChanged.
     */
    private fun setImSwitch(switchValue: Int) {
        val commonService =
            CommonServiceFactory.getInstance().createService(BrarofenImService::class.java)
        commonService.setImSwitch(switchValue)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<BaseBean>() {
                override fun onNext(baseBean: BaseBean) {
                    super.onNext(baseBean)
                    // When the activity is finishing, the callback makes no UI changes at all,
                    // including re-enabling the switch.
                    if (isFinishing) {
                        return
                    }
                    val error = baseBean.error
                    if (error == 0) {
                        val bean = BaseEvenTagBean()
                        bean.messageStr = "imMsgSwitch"
                        bean.value = switchValue
                        EventBus.getDefault().post(bean)
                    } else {
                        // Restores the opposite of the attempted value: a failed attempt to set 1
                        // turns the switch off, and a failed attempt to set 0 turns it on.
                        changeSwitchButtonState(switchButtonMsgCatch, switchValue != 1)
                        BaseToastUtils.getInstance().showToast(
                            if (TextUtils.isEmpty(baseBean.error_msg))
                                "陌生人消息设置失败" else baseBean.error_msg
                        )
                    }
                    switchButtonMsgCatch.isEnabled = true
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    if (isFinishing) {
                        return
                    }
                    changeSwitchButtonState(switchButtonMsgCatch, switchValue != 1)
                    BaseToastUtils.getInstance().showToast("陌生人消息设置失败")
                    switchButtonMsgCatch.isEnabled = true
                }
            })
    }

    /**
     * The NIM flag means "notify", so it is the inverse of the do-not-disturb switch: checked
     * sends false.
     */
    private fun setImDisturb(isChecked: Boolean) {
        NIMClient.getService(FriendService::class.java)
            .setMessageNotify(sessionId, !isChecked)
            .setCallback(object : RequestCallback<Void> {
                // Success only shows a toast and re-enables the switch. Unlike the other requests,
                // it posts no EventBus event.
                override fun onSuccess(param: Void?) {
                    if (isFinishing) {
                        return
                    }
                    if (isChecked) {
                        BaseToastUtils.getInstance().showToast("免打扰开启")
                    } else {
                        BaseToastUtils.getInstance().showToast("免打扰关闭")
                    }
                    switchButtonDisturb.isEnabled = true
                }

                override fun onFailed(code: Int) {
                    if (isFinishing) {
                        return
                    }
                    BaseToastUtils.getInstance().showToast("免打扰设置失败")
                    // Both onFailed and onException restore the state before the toggle and then
                    // re-enable the switch.
                    changeSwitchButtonState(switchButtonDisturb, !isChecked)
                    switchButtonDisturb.isEnabled = true
                }

                override fun onException(exception: Throwable?) {
                    if (isFinishing) {
                        return
                    }
                    BaseToastUtils.getInstance().showToast("免打扰设置失败")
                    changeSwitchButtonState(switchButtonDisturb, !isChecked)
                    switchButtonDisturb.isEnabled = true
                }
            }
            )
    }

    /**
     * 切换switchButton按钮状态
     */
    internal fun changeSwitchButtonState(switchButton: SwitchButton, checkEd: Boolean) {
        // The background colour is set before isChecked, so the colour is already correct if the
        // widget notifies listeners during the change.
        switchButton.setBackColorRes(if (checkEd) successDrawable else failDrawable)
        switchButton.isChecked = checkEd
    }

    /**
     * Sends a one-entry map whose "action" value is one of the names passed by the callers, such
     * as "pull_black" or "subscribe".
     */
    private fun addReport(action: String) {
        val hashMap = HashMap<String, String>()
        hashMap["action"] = action
        ReportEvenUtils.reportEven(hashMap)
    }

}
