/*
 * Shows a screen for choosing the chat background of one session, identified by the "account" and
 * "type" extras. It loads background categories, builds one NimLyMessageChatBgFragment per
 * category into a pager linked to the tab strip, and opens the flagged default category. The
 * underlined restore link sends a setChatBackground request with background id 1. On success, it
 * posts an EventBus event with tag 7000 that carries the sessionId as JSON, then returns to the
 * matching team or P2P message activity. sessionId and sessionType must be set in initExtra before
 * getData runs, because each fragment receives them.
 */
package com.brarofen.nim.ui.leyuanapp

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.ui.activity.BaseAppActivity
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.android.uitl.NetworkUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.SpanUtils
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.widget.EmptyStatusView
import com.brarofen.android.widget.TwTabLayout
import com.brarofen.android.widget.ViewPagerFixed
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.nim.R
import com.brarofen.nim.activity.P2PMessageActivity
import com.brarofen.nim.adapter.TabFragmentPagerAdapter
import com.brarofen.nim.bean.ChatBgBean
import com.brarofen.nim.bean.NimMsgChatBgClassifyBean
import com.brarofen.nim.service.BrarofenImService
import com.brarofen.nim.ui.team.TeamMessageActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

class NimLySettingChatBgActivity : BaseAppActivity() {

    /**
     * Parallel lists: index i holds the tab title and the fragment for category i. The pager
     * adapter reads both, so they must stay the same length and order.
     */
    private val tabNameList = arrayListOf<String>()
    private val tabFragmentList = arrayListOf<Fragment>()

    private lateinit var ivBack: ImageView
    private lateinit var tvRestart: TextView
    private lateinit var tabLayout: TwTabLayout
    private lateinit var vpContent: ViewPagerFixed
    private lateinit var emptyStatusView: EmptyStatusView

    private var sessionId = ""
    /**
     * Guards reStartBg so that only one setChatBackground request is in flight at a time. Both
     * observer callbacks reset it.
     */
    private var reqInter = false
    /**
     * Chooses the target message activity and the team flag sent to the server: Team sends 1, and
     * any other type sends 0.
     */
    private var sessionType = SessionTypeEnum.P2P
    override fun setBarType(): Int {
        return TYPE_BAR_TRANSLATION
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_ly_nim_setting_chat_bg
    }

    override fun initExtra() {
        super.initExtra()
        // A missing extra becomes an empty string, so sessionId is never null.
        sessionId = intent.getStringExtra("account") ?: ""
        sessionId = if (TextUtils.isEmpty(sessionId)) "" else sessionId
        // The cast requires a SessionTypeEnum "type" extra, because the cast is not a safe cast
        // and a missing extra makes it throw.
        sessionType = intent.getSerializableExtra("type") as SessionTypeEnum
    }

    override fun initViews() {
        super.initViews()
        ivBack = findViewById(R.id.iv_back)
        tvRestart = findViewById(R.id.tvRestart)
        tabLayout = findViewById(R.id.tabLayout)
        vpContent = findViewById(R.id.vpContent)
        emptyStatusView = findViewById(R.id.empty_status_view)

        SpanUtils.with(tvRestart).append("恢复默认").setUnderline().create()
    }

    override fun initListener() {
        super.initListener()
        // The retry button on the error or empty view repeats the category request without
        // checking the network first.
        emptyStatusView.setRetryLoadListener {
            getData()
        }
        ivBack.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                finish()
            }
        })
        tvRestart.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {

                // Restoring the default sends background id 1 for the current session through the
                // same path a normal selection would use.
                reStartBg(1,sessionId)
            }
        })

    }

    override fun initData() {
        super.initData()
        reqInter = false
        // Keeps one page on each side of the current category alive in the pager.
        vpContent.offscreenPageLimit = 1
        // With no network, the request is skipped and only the error view is shown, from which the
        // user can retry.
        if (NetworkUtil.isAvailable(this)) {
            getData()
        } else {
            emptyStatusView.showNetErrorView()
        }

    }

    /**
     * Clears both status views, then fetches the categories on io and delivers them on the main
     * thread through RxUtil.io_main.
     */
    private fun getData() {
        emptyStatusView.hideNetErrorView()
        emptyStatusView.hideEmptyDataView()
        CommonServiceFactory.getInstance().createService(BrarofenImService::class.java).backgroundClassifyList.compose(RxUtil.io_main()).subscribe(object : CommonObserver<NimMsgChatBgClassifyBean>() {
            override fun onNext(nimMsgChatBgListBean: NimMsgChatBgClassifyBean) {
                super.onNext(nimMsgChatBgListBean)
                // A null or empty category list counts as a failure: the empty view and a toast
                // are shown, and no pager is built.
                if (nimMsgChatBgListBean.data == null || nimMsgChatBgListBean.data.isEmpty()) {
                    emptyStatusView.showEmptyDataView()
                    BaseToastUtils.getInstance().showToast("数据异常，请检查网络")
                    return
                }

                val data = nimMsgChatBgListBean.data
                // Stays 0 when no category has is_default == 1, so the first tab opens. For
                // example, with flags [0,1,0], position 1 is selected.
                var defaultPos = 0
                for (i in data.indices) {
                    tabNameList.add(data[i].name)
                    tabFragmentList.add(NimLyMessageChatBgFragment.instance(data[i].id ,sessionId,sessionType))
                    // the last classify flagged as default is selected initially
                    if (data[i].is_default == 1) {
                        defaultPos = i
                    }
                }
                // The adapter is set before setViewPager so that the tab strip can read the titles
                // from it.
                vpContent.adapter = TabFragmentPagerAdapter(supportFragmentManager, tabFragmentList, tabNameList)
                tabLayout.setViewPager(vpContent)
                vpContent.currentItem = defaultPos
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                emptyStatusView.showNetErrorView()
                BaseToastUtils.getInstance().showToast("请求失败，请检查网络")
            }

        })
    }

    /**
     * Sends bgId and cp_uid with the team flag and two trailing zero arguments. The response is
     * handled on the main thread.
     */
    private fun reStartBg(bgId: Int, cp_uid: String) {
        if (reqInter) {
            return
        }
        reqInter = true
        addReport("set_background")
        CommonServiceFactory.getInstance().createCommonService(BrarofenImService::class.java)
            .setChatBackground(
                bgId,
                cp_uid ,
                if (sessionType == SessionTypeEnum.Team) 1 else 0,0,0
                ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<ChatBgBean>() {
                override fun onNext(chatBgBean: ChatBgBean) {
                    super.onNext(chatBgBean)
                    // An error code of 0 means success. The event is posted only when data is also
                    // present, but navigation happens on any error-0 response.
                    if (chatBgBean.error == 0) {
                        if (chatBgBean.data != null) {
                            val groupEventTagBean = BaseEvenTagBean()
                            groupEventTagBean.tag = (7000)
                            // The event payload is a JSON object whose only key is sessionId.
                            val paramsData: MutableMap<String, String> = HashMap()
                            paramsData["sessionId"] = sessionId
                            groupEventTagBean.messageStr = (GsonUtil.toJson(paramsData))
                            EventBus.getDefault().post(groupEventTagBean)
                            addReport("share_background")
                        }
                        if (sessionType == SessionTypeEnum.Team) {
                            val it = Intent(this@NimLySettingChatBgActivity, TeamMessageActivity::class.java)
                            it.putExtra("account", sessionId)
                            // CLEAR_TOP with SINGLE_TOP brings an existing message activity for
                            // the session back to the top, instead of stacking a new copy over
                            // this screen.
                            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            startActivity(it)
                        } else {
                            val it = Intent(this@NimLySettingChatBgActivity, P2PMessageActivity::class.java)
                            it.putExtra("account", sessionId)
                            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            startActivity(it)
                        }
                    } else {
                        // Shows the server's error_msg if there is one, and otherwise a generic
                        // failure text.
                        BaseToastUtils.getInstance().showToast(if (TextUtils.isEmpty(chatBgBean.error_msg)) "背景装扮设置失败" else chatBgBean.error_msg)
                    }
                    // Cleared after either outcome so that the user can tap again.
                    reqInter = false
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("背景装扮设置失败")
                    reqInter = false
                }

            })
    }

    /**
     * Sends a report event whose only parameter is the given action name, such as set_background
     * or share_background.
     */
    private fun addReport(action: String) {
        val paramsData: MutableMap<String, String> = HashMap()
        paramsData["action"] = action
        ReportEvenUtils.reportEven(paramsData)
    }
}
