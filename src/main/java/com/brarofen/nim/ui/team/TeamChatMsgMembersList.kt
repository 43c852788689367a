/*
 * Shows a horizontal strip of team members for a team chat, loaded page by page from a remote
 * service, plus either a current voice meeting bar or a one-line summary of the team announcement.
 * Calling setTeamId stores the team and starts the first request. Scrolling right near the end
 * raises page and asks for the next page, but only while no request is pending. Each response
 * arrives on the main thread, appends to mListData (the same list the adapter draws from) and
 * decides whether the meeting bar or the announcement bar is visible. The registered callback is
 * told once the first non-empty load lands in an empty list.
 */
package com.brarofen.nim.ui.team

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.loadCropCircleImg
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.nim.R
import com.brarofen.nim.service.BrarofenImService
import com.brarofen.nim.ui.data.model.TeamMemberItem
import com.brarofen.nim.ui.data.model.TeamMembersResp
import com.brarofen.nim.ui.data.model.UploadAnnounceItem
import com.brarofen.nim.ui.team.annoucement.TeamAnnounceSetActivity
import com.brarofen.nim.uikit.core.NimUIKitImpl
import com.brarofen.nim.utils.VoiceMeetingUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class TeamChatMsgMembersList @JvmOverloads constructor(context: Context, attributes: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attributes, defStyleAttr) {

    private var rvChatMsgMembers: RecyclerView
    private var rlTeamAnnounceLayout: RelativeLayout
    private var rlVoiceMeeting: RelativeLayout
    /**
     * Page index sent to the service, starting at 1; it is raised before a request and lowered
     * again when a later page fails or comes back empty, so the next scroll asks for that page
     * again.
     */
    var page = 1
    private val limit = 20
    /**
     * Set when a request starts and cleared on response or error; only the scroll listener checks
     * it before loading more.
     */
    private var isLoading = false
    /**
     * The adapter is built on this same list object, so every change here must be followed by
     * notifyDataSetChanged.
     */
    private val mListData = mutableListOf<TeamMemberItem>()
    private lateinit var membersAdapter: CommonAdapter<TeamMemberItem>
    private var mCallBack: TeamChatMsgMembersCallBack? = null
    var onClickTeamMemberItemListener: ((userId: String) -> Unit)? = null
    private var tvCurMeetingCallNumStr: TextView
    private var tvAnnouncement: TextView
    private var announcementId: String? = null
    private var meetingId: String? = null

    /**
     * Stays empty until setTeamId; the meeting click handler refuses to join while it is empty.
     */
    private var teamId: String = ""

    init {
        LayoutInflater.from(context).inflate(R.layout.nim_team_chat_message_members, this)
        rvChatMsgMembers = findViewById(R.id.rvChatMsgMembers)
        rlTeamAnnounceLayout = findViewById(R.id.rlTeamAnnounceLayout)
        tvAnnouncement = findViewById(R.id.tvAnnouncement)
        rlVoiceMeeting = findViewById(R.id.rlVoiceMeeting)
        tvCurMeetingCallNumStr = findViewById(R.id.tvCurMeetingCallNumStr)
        membersAdapter = object : CommonAdapter<TeamMemberItem>(context, R.layout.nim_item_team_chatmsg_member, mListData) {
            override fun convert(holder: ViewHolder?, dataBean: TeamMemberItem?, position: Int) {
                holder?.getView<ImageView>(R.id.ivAvatar)?.loadCropCircleImg(dataBean?.avatar)
                holder?.setText(R.id.tvName, dataBean?.nickname)
                // The owner badge is shown only when is_owner equals 1; a null item hides it.
                holder?.setVisible(R.id.tvGroupOwner, dataBean != null && dataBean.is_owner == 1)
            }
        }
        val manager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        rvChatMsgMembers.layoutManager = manager
        rvChatMsgMembers.adapter = membersAdapter
        membersAdapter.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
                // Click positions index mListData directly because the adapter renders that list;
                // members without a uid are ignored.
                val userId = mListData[position].uid
                if (userId != null) {
                    onClickTeamMemberItemListener?.invoke(userId)
                }
            }

            override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
                return false
            }

        })
        rvChatMsgMembers.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Loads more only when scrolling right with the last visible item within the final
                // two positions; with 20 items, itemCount - 2 is 18, so showing position 18 or 19
                // requests page 2.
                if (!isLoading && dx > 0 && manager.findLastVisibleItemPosition() >= manager.itemCount - 2) {
                    page += 1
                    getTeamMembers()
                }
            }
        })

        rlTeamAnnounceLayout.setOnClickListener {
            // announcementId is set only by a response, so taps before the first load do nothing;
            // the announcement screen opens in read-only lookup mode.
            if (announcementId != null) {
                val intent = Intent(context, TeamAnnounceSetActivity::class.java)
                intent.putExtra("team_announce_id", announcementId)
                intent.putExtra("is_team_leader", false)
                intent.putExtra("team_announce_action", "LOOKUP_ACTION")
                context.startActivity(intent)
            }
        }

        rlVoiceMeeting.setOnClickListener {
            if (teamId.isNotEmpty() && !meetingId.isNullOrEmpty()) {
                VoiceMeetingUtils.joinVoiceMeeting(meetingId!!, teamId)
            }
        }
    }

    fun getTeamMembersUserIds(): List<String> {
        // Leaves out the signed-in account and members without a uid.
        return mListData.filter { it.uid != null && it.uid != NimUIKitImpl.getAccount() }.map { it.uid } as List<String>
    }

    fun setAnnouncement(isShow: Boolean, announcement: String) {
        rlTeamAnnounceLayout.visibility = if (isShow) VISIBLE else GONE
        if (isShow) {
            tvAnnouncement.text = announcement
        }
    }

    fun getTeamMembers() {
        // The flag is set here as well, so a request started by setTeamId also blocks
        // scroll-triggered loads until it finishes; page is not reset, so callers choose it first.
        isLoading = true
        val imService = CommonServiceFactory.getInstance().createCommonService(BrarofenImService::class.java)
        imService.getTeamMembers(teamId, page, limit, 3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CommonObserver<BaseResp<TeamMembersResp>>() {
                    override fun onNext(t: BaseResp<TeamMembersResp>) {
                        super.onNext(t)
                        isLoading = false
                        val data = t.data
                        if (data?.list != null && !data.list!!.isEmpty()) {
                            // Captured before the page-1 clear, so the first-load callback fires
                            // only when the list held nothing before this response.
                            val isEmptyData = mListData.isEmpty()
                            if (page == 1) {
                                mListData.clear()
                            }
                            if (data.announcement_data != null) {
                                announcementId = data.announcement_data!!.id
                            }
                            // Stored for every non-empty response, even when meeting_id is 0;
                            // whether the meeting bar shows depends on meeting_id > 0, not on this
                            // string.
                            meetingId = data.meeting_id.toString()
                            mListData.addAll(data.list!!)
                            membersAdapter.notifyDataSetChanged()
                            // An active meeting takes priority: its subject is shown and the
                            // announcement bar is hidden whatever announcement data came back.
                            if (data.meeting_id > 0) {
                                rlVoiceMeeting.visibility = VISIBLE
                                tvCurMeetingCallNumStr.text = data.meeting_subject
                                setAnnouncement(false, "")
                            } else {
                                rlVoiceMeeting.visibility = GONE
                                if (data.announcement_data != null) {
                                    if (data.announcement_data!!.announcement != null) {
                                        val showAnnouncement = generateAnnounceShowStr(data.announcement_data!!.announcement)
                                        // The announcement bar appears only when the built summary
                                        // is non-empty, for example when every item is an empty
                                        // text entry it stays hidden.
                                        if (showAnnouncement != null && showAnnouncement.isNotEmpty()) {
                                            setAnnouncement(true, showAnnouncement)
                                        } else {
                                            setAnnouncement(false, "")
                                        }
                                    } else {
                                        setAnnouncement(false, "")
                                    }
                                } else {
                                    setAnnouncement(false, "")
                                }
                            }
                            // 成员列表首次加载完成
                            if (isEmptyData) {
                                mCallBack?.initDataFinish()
                            }
                        } else {
                            // An empty later page means the end was passed, so page steps back; an
                            // empty first page leaves the list and bars unchanged.
                            if (page > 1) {
                                page -= 1
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        isLoading = false
                        // Failures roll back the page the same way, so the next right scroll
                        // retries that page.
                        if (page > 1) {
                            page -= 1
                        }
                    }

                })
    }

    /**
     * Joins announcement items into one display line: text items add their content (empty text is
     * skipped), image and video items add fixed bracketed markers, other types add nothing. A null
     * or empty list gives null; for text "Hi" followed by an image the result is "Hi[图片]".
     */
    private fun generateAnnounceShowStr(announcementList: ArrayList<UploadAnnounceItem>?): String? {
        if (announcementList.isNullOrEmpty()) {
            return null
        }
        var showStr = ""
        for (item in announcementList) {
            when {
                item.type == 0 -> {
                    // 文字
                    if (item.content.isEmpty()) {
                        continue
                    }
                    showStr += item.content
                }
                item.type == 1 -> {
                    // 图片
                    showStr += "[图片]"
                }
                item.type == 2 -> {
                    // 视频
                    showStr += "[视频]"
                }
            }
        }
        return showStr
    }

    fun setTeamId(teamId: String) {
        // Assigns the id before fetching, because getTeamMembers reads teamId when it builds the
        // request.
        this.teamId = teamId
        getTeamMembers()
    }

    /**
     * Renames every loaded member whose uid equals account, then redraws the whole strip; members
     * not yet loaded are not affected.
     */
    fun updateMemberInfo(account: String, teamNick: String) {
        for (item in mListData) {
            if (account == item.uid) {
                item.nickname = teamNick
            }
        }
        membersAdapter.notifyDataSetChanged()
    }

    fun setTeamChatMsgMembersCallBack(callBack: TeamChatMsgMembersCallBack?) {
        mCallBack = callBack
    }

    /**
     * Implemented by the host to learn when the member list first has data.
     */
    interface TeamChatMsgMembersCallBack {
        fun initDataFinish()
    }

    fun goneVoiceMeeting() {
        // Only hides the bar; meetingId stays set and a later response with an active meeting
        // shows the bar again.
        rlVoiceMeeting.visibility = GONE
    }

}
