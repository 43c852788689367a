/*
 * Lets the user browse chat background categories for one chat session and reset that session's
 * background. The launch extras "account" and "type" fill sessionId and sessionType. getData
 * passes these into one NimMessageChatBgFragment per category and loads those fragments into the
 * tabbed ViewPager. The reset button calls reStartBg, which sends setChatBackground while guarded
 * by reqInter, posts an EventBus event with tag 7000 carrying the session id, and opens the team
 * or P2P chat for that session. Both reset outcomes report actions through addReport.
 */
package com.brarofen.nim.activity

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
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.widget.EmptyStatusView
import com.brarofen.android.widget.TwTabLayout
import com.brarofen.android.widget.ViewPagerFixed
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.nim.R
import com.brarofen.nim.adapter.TabFragmentPagerAdapter
import com.brarofen.nim.bean.ChatBgBean
import com.brarofen.nim.bean.NimMsgChatBgClassifyBean
import com.brarofen.nim.fragment.NimMessageChatBgFragment
import com.brarofen.nim.service.BrarofenImService
import com.brarofen.nim.ui.team.TeamMessageActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

class NimSettingChatBgActivity : BaseAppActivity() {

    private lateinit var ivBack: ImageView
    private lateinit var tvRestart: TextView
    private lateinit var vpContent: ViewPagerFixed
    private lateinit var tabLayout: TwTabLayout
    /**
     * True while a setChatBackground request is in flight; reStartBg ignores taps until onNext or
     * onError clears it.
     */
    private var reqInter: Boolean = false

    private lateinit var emptyStatusView: EmptyStatusView

    /**
     * Parallel lists: index i of tabNameList is the title of the page at index i of
     * tabFragmentList, and getData is the only place that appends to them.
     */
    private val tabNameList: ArrayList<String> = ArrayList()
    private val tabFragmentList: ArrayList<Fragment> = ArrayList()

    override fun getContentViewId(): Int {
        return R.layout.activity_nim_setting_chat_bg
    }

    private var sessionId: String = ""
    private var sessionType: SessionTypeEnum = SessionTypeEnum.P2P

    override fun initExtra() {
        super.initExtra()
        // A missing "account" extra becomes an empty session id rather than null.
        sessionId = intent.getStringExtra("account") ?: ""
        sessionId = if (TextUtils.isEmpty(sessionId)) "" else sessionId
        // The cast is to a non-null type, so the launching Intent must carry a SessionTypeEnum
        // under "type".
        sessionType = intent.getSerializableExtra("type") as SessionTypeEnum
    }

    override fun initViews() {
        super.initViews()
        ivBack = findViewById(R.id.iv_back)
        tvRestart = findViewById(R.id.tvRestart)
        tabLayout = findViewById(R.id.tabLayout)
        vpContent = findViewById(R.id.vpContent)
        emptyStatusView = findViewById(R.id.empty_status_view)
    }

    override fun initListener() {
        super.initListener()
        // Retry reruns the category request without checking connectivity again.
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
                reStartBg(1, sessionId)
            }
        })
    }

    override fun initData() {
        super.initData()
        reqInter = false
        // Keeps one page on each side of the current tab created.
        vpContent.setOffscreenPageLimit(1)
        // When offline at start no request is made; the error view's retry lets the user try
        // again.
        if (NetworkUtil.isAvailable(this)) {
            getData()
        } else {
            emptyStatusView.showNetErrorView()
        }
    }

    /**
     * 获取聊天背景分类
     */
    private fun getData() {
        // Clears any earlier error or empty state before a new attempt.
        emptyStatusView.hideNetErrorView()
        emptyStatusView.hideEmptyDataView()
        CommonServiceFactory.getInstance().createService<BrarofenImService>(BrarofenImService::class.java)
            .backgroundClassifyList
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<NimMsgChatBgClassifyBean>() {
                override fun onNext(nimMsgChatBgListBean: NimMsgChatBgClassifyBean) {
                    super.onNext(nimMsgChatBgListBean)
                    // Index of the tab to open first. It stays 0 when no category is marked
                    // default, and if several are marked, the last one wins. For example, with
                    // three categories where only the third has is_default 1, the pager opens on
                    // page 2.
                    var defaultId = 0 //默认显示标签
                    // A null or empty list shows the empty view and builds no tabs.
                    if (nimMsgChatBgListBean.data.isNullOrEmpty()) {
                        //数据异常
                        emptyStatusView.showEmptyDataView()
                        BaseToastUtils.getInstance().showToast("数据异常，请检查网络")
                    } else {
                        nimMsgChatBgListBean.data?.let {
                            for (index in it.indices) {
                                tabNameList.add(it[index].name)
                                this@NimSettingChatBgActivity.tabFragmentList.add(
                                    NimMessageChatBgFragment.instance(it[index].id, sessionId, sessionType)
                                )
                                if (it[index].`is_default` == 1) {
                                    defaultId = index
                                }
                            }
                            // The adapter receives the same list objects, so titles and fragments
                            // are paired by index.
                            vpContent.setAdapter(
                                TabFragmentPagerAdapter(
                                    supportFragmentManager,
                                    this@NimSettingChatBgActivity.tabFragmentList,
                                    this@NimSettingChatBgActivity.tabNameList
                                )
                            )
                            tabLayout.setViewPager(vpContent)
                            vpContent.setCurrentItem(defaultId)
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    emptyStatusView.showNetErrorView()
                    BaseToastUtils.getInstance().showToast("请求失败，请检查网络")
                }
            })
    }

    private fun reStartBg(bgId: Int, cp_uid: String) {
        // Ignores the tap while a previous reset is still pending.
        if (reqInter) {
            return
        }
        reqInter = true
        addReport("set_background")
        CommonServiceFactory.getInstance().createCommonService(BrarofenImService::class.java)
            .setChatBackground(bgId, cp_uid, if (sessionType == SessionTypeEnum.Team) 1 else 0, 0, 0)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<ChatBgBean>() {
                override fun onNext(chatBgBean: ChatBgBean) {
                    super.onNext(chatBgBean)
                    // An error of 0 counts as success, and only then does the screen navigate to
                    // the chat.
                    if (chatBgBean.error == 0) {
                        // The refresh event and the share_background report go out only when the
                        // response also carries data; the navigation below happens either way.
                        if (chatBgBean.data != null) {
                            //更新当前聊天界面对应的背景
                            val event = BaseEvenTagBean()
                            event.tag = 7000
                            val data = HashMap<String, String>()
                            data["sessionId"] = sessionId
                            // The payload is a JSON object with a single sessionId key.
                            event.messageStr = GsonUtil.toJson(data)
                            EventBus.getDefault().post(event)
                            addReport("share_background")
                        }
                        if (sessionType == SessionTypeEnum.Team) {
                            val team = Intent(this@NimSettingChatBgActivity, TeamMessageActivity::class.java)
                            team.putExtra("account", sessionId)
                            // With CLEAR_TOP plus SINGLE_TOP, an existing instance of the chat
                            // activity in the task is reused and the activities above it are
                            // finished, instead of a new one being stacked.
                            team.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            startActivity(team)
                        } else {
                            val chat = Intent(this@NimSettingChatBgActivity, P2PMessageActivity::class.java)
                            chat.putExtra("account", sessionId)
                            chat.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            startActivity(chat)
                        }
                    } else {
                        // Falls back to a fixed failure text when the server sends no message.
                        BaseToastUtils.getInstance().showToast(if (TextUtils.isEmpty(chatBgBean.error_msg)) "背景装扮设置失败" else chatBgBean.error_msg)
                    }
                    // Cleared after every response, successful or not, so the button works again.
                    reqInter = false
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("背景装扮设置失败")
                    // Also cleared on failure, so a failed request does not block later taps.
                    reqInter = false
                }
            })
    }

    /**
     * Sends one report whose only entry is the given action.
     */
    private fun addReport(action: String) {
        val map: MutableMap<String, String> = HashMap()
        map["action"] = action
        ReportEvenUtils.reportEven(map)
    }
}
