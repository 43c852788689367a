/*
 * Shows a bottom sheet listing a meeting's attendees in two tabs, joined and not joined, and lets
 * the organizer toggle mute-all. When the popup content is initialised, it reads the current uid
 * from MMKV, binds its views and wires the close and mute buttons. It then launches a main-thread
 * coroutine that fetches the attendee list and builds one fragment per tab through a state pager
 * adapter. The mute button's current text decides which request it sends, and a confirmed change
 * is written back to MMKV so the next open shows the same label.
 */
package com.brarofen.im.meeting.pop

import android.content.Context
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SlidingTabLayout
import com.lxj.xpopup.core.BottomPopupView
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.chatroom.R
import com.brarofen.chatroom.adapter.TabFragmentStatePagerAdapter
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success
import com.brarofen.game.extensions.getFailureMessage
import com.brarofen.im.meeting.bean.MeetingUserInfoBean
import com.brarofen.im.meeting.bean.MeetingUserListBean
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import retrofit2.HttpException
import retrofit2.awaitResponse

/**
 * 会议参会成员列表
 */
class MeetingAttendeeListPop(var content: Context, var fragmentManager: FragmentManager, var meetingId: String, var groupId: String, var organizerUid: Int) : BottomPopupView(content) {

    private lateinit var ivClose: ImageView

    /**
     * Its text doubles as toggle state: a click sends mute-all when it shows the mute-all label
     * and unmute otherwise, so any label change must match the string compared in the click
     * handler.
     */
    lateinit var tvMuteAll: TextView

    /**
     * Compared with organizerUid to decide whether the mute button is shown at all.
     */
    private var currentUid: Int = 0

    private lateinit var tlTab: SlidingTabLayout

    private lateinit var vpViewPager: ViewPager

    private val mFragmentList = ArrayList<Fragment>()

    /**
     * Runs on the Main dispatcher, so the code below can update views directly after awaiting
     * network calls.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    /**
     * Kept so onDismiss can cancel a list fetch that is still running.
     */
    private var listJob: Job? = null

    override fun getImplLayoutId(): Int {
        return R.layout.xpop_meeting_attendee_list
    }

    override fun initPopupContent() {
        super.initPopupContent()
        // Must be read before initListener, which uses it to show or hide the mute button.
        currentUid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID)
        ivClose = findViewById(R.id.iv_close)
        tvMuteAll = findViewById(R.id.tv_mute_all)
        tlTab = findViewById(R.id.tl_tablayout)
        vpViewPager = findViewById(R.id.vp_viewpager)
        // Views are bound first because initListener sets their text, visibility and listeners.
        initListener()
        getMeetingAttendeeList()
    }

    private fun initListener() {
        ivClose.setOnClickListener {
            dismiss()
        }
        // A stored 0 means mute-all is on; the default 1 makes the button offer mute-all when
        // nothing has been saved yet.
        val readInt = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_MEETING_SPEAKING, 1)
        tvMuteAll.text = if (readInt == 0) "解除静音" else "全员静音"
        tvMuteAll.visibility = if (currentUid == organizerUid) View.VISIBLE else View.GONE
        tvMuteAll.setOnClickListener {
            // Picks the action from the visible label rather than from MMKV.
            if (TextUtils.equals(tvMuteAll.text, "全员静音")) {
                setMeetingSpeakingStatus(true)
            } else {
                setMeetingSpeakingStatus(false)
            }
        }
    }

    private fun setMeetingSpeakingStatus(status: Boolean) {
        scope.launch {
            sendMeetingSpeakingStatus(status)
        }
    }

    /**
     * 主持人设置全员静音（true）或解除（false）：服务端确认后记下状态（0 为全员静音）并更新按钮文字
     */
    private suspend fun sendMeetingSpeakingStatus(muteAll: Boolean) {
        var errorMessage: String? = null
        try {
            val response = CommonServiceFactory.getInstance().createService(ChatRoomService::class.java)
                .setMeetingSpeakingStatus(meetingId, groupId, if (muteAll) "0" else "1").awaitResponse()
            val body = response.body()
            // A non-2xx reply, an empty body, a nonzero code or a thrown exception each end in a
            // toast, with nothing stored or relabelled.
            if (!response.isSuccessful || body == null) {
                errorMessage = "设置失败"
            } else if (body.code != 0) {
                errorMessage = if (body.message.isNullOrEmpty()) "设置失败" else body.message
            }
        } catch (e: Exception) {
            errorMessage = "设置失败"
        }
        if (errorMessage != null) {
            BaseToastUtils.getInstance().showToast(errorMessage)
            return
        }
        // Written only after the server confirms, so the label read at the next open matches the
        // last accepted state.
        MmkvDataUtils.getInstance().writeInt(MmkvRoomConfigKey.MMKV_MEETING_SPEAKING, if (muteAll) 0 else 1)
        tvMuteAll.text = if (muteAll) "解除静音" else "全员静音"
        BaseToastUtils.getInstance().showToast(if (muteAll) "已开启全员静音" else "已解除全员静音")
    }

    private fun getMeetingAttendeeList() {
        listJob = scope.launch {
            val call = CommonServiceFactory.getInstance().createService(ChatRoomService::class.java).getMeetingUserList(meetingId)
            val maxRetries = 1
            val initialDelay = 100L
            val result: Result<MeetingUserListBean> = try {
                // Retries on HTTP 429 or I/O errors, honouring Retry-After when present
                val response = run retry@{
                    // With maxRetries at 1, the loop runs once and attempt 0 computes a delay of 0
                    // ms. The catch then always rethrows because attempt equals maxRetries - 1.
                    // The squared backoff only matters for larger values: attempt 2 would wait 2 ×
                    // 2 × 100 = 400 ms.
                    for (attempt in 0 until maxRetries) {
                        var delayMs = attempt * attempt * initialDelay
                        try {
                            // A Retrofit Call can be executed only once, so a call that has
                            // already run is cloned.
                            val request = if (call.isExecuted) call.clone() else call
                            val attemptResponse = request.awaitResponse()
                            // A 429 reply is turned into an exception so it goes through the same
                            // retry check as I/O errors.
                            if (attemptResponse.code() == 429) {
                                throw HttpException(attemptResponse)
                            }
                            return@retry attemptResponse
                        } catch (e: Exception) {
                            val retryable = (e is HttpException && e.code() == 429) || e is IOException
                            if (attempt == maxRetries - 1 || !retryable) {
                                throw e
                            }
                            if (e is HttpException) {
                                val retryAfter = e.response()?.headers()?.get("Retry-After")
                                if (!retryAfter.isNullOrEmpty()) {
                                    try {
                                        // The Retry-After value in seconds, converted to
                                        // milliseconds plus 10, replaces the computed delay, but
                                        // never drops below initialDelay: "5" gives 5010. A
                                        // non-numeric header keeps the squared backoff.
                                        delayMs = (retryAfter.toLong() * 1000 + 10).coerceAtLeast(initialDelay)
                                    } catch (ignored: NumberFormatException) {
                                    }
                                }
                            }
                            delay(delayMs)
                        }
                    }
                    // Reached only if the loop makes no attempt, which happens when maxRetries is
                    // 0 or less.
                    throw IllegalStateException("Unknown exception from executeWithRetry")
                }
                try {
                    // A 2xx status with app code 0 becomes Success, and a nonzero code keeps the
                    // server's code and message. A non-2xx status wraps the response. A null body
                    // makes the !! throw, which the inner catch turns into a Failure.
                    if (response.isSuccessful) {
                        val resp = response.body()!!
                        if (resp.code == 0) {
                            Success(resp.data)
                        } else {
                            Failure(NetAppException(null, resp.code, resp.message))
                        }
                    } else {
                        Failure(NetAppException(HttpException(response)))
                    }
                } catch (e: Exception) {
                    Failure(NetAppException(e))
                }
            } catch (e: Exception) {
                Failure(NetAppException(e))
            }
            val bean = result.get()
            // A failure or missing data shows a message, with a fallback text, and closes the
            // popup instead of showing empty tabs.
            if (result.isSuccess && bean != null) {
                val join = bean.join
                val unjoin = bean.unjoin
                // Tab titles carry the counts: 3 joined and 5 not joined give labels ending in (3)
                // and (5).
                val titles = arrayOf("已入会" + "(${join.size})", "未入会" + "(${unjoin.size})")
                initList(titles, join, unjoin)
            } else {
                val message = getFailureMessage(result, "数据异常")
                BaseToastUtils.getInstance().showToast(message)
                dismiss()
            }
        }
    }

    private fun initList(titles: Array<String>, join: List<MeetingUserInfoBean>, unJoin: List<MeetingUserInfoBean>) {
        // The last argument is 1 for the joined tab and 2 for the not-joined tab. toMutableList
        // hands each fragment its own new list.
        mFragmentList.add(MeetingAttendeeListFragment(join.toMutableList(), organizerUid, 1))
        mFragmentList.add(MeetingAttendeeListFragment(unJoin.toMutableList(), organizerUid, 2))
        // The fragment order, the titles list and the titles given to the tab layout must line up,
        // because each tab index maps to the same index in all three.
        vpViewPager.adapter = TabFragmentStatePagerAdapter(fragmentManager, mFragmentList, titles.toList())
        tlTab.setViewPager(vpViewPager, titles)
    }


    override fun onDismiss() {
        super.onDismiss()
        // Cancelling here keeps a pending fetch from building tabs or showing a toast after the
        // popup is gone.
        listJob?.cancel()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back closes the popup and consumes the event; other keys fall through to the base
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
