package com.brarofen.im.meeting.pop

import android.content.Context
import android.widget.ImageView

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brarofen.android.entity.meetingsocket.MeetingSocketReceiveEvent
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.ui.fragment.BaseAppFragment
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.chatroom.R
import com.brarofen.im.meeting.bean.MeetingUserInfoBean
import com.brarofen.im.meeting.helper.curentMeetingSpeakInt

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Lists meeting attendees in a RecyclerView, showing each one's avatar, name and an organizer tag
 * when their uid matches organizerUid. A mute icon is shown on every row only while the cached
 * speaking value is 0 and type is 1. The speaking value is read from MMKV in initViews and later
 * replaced by meeting socket messages, which redraw the whole list. initData uses rv_list, so
 * initViews must have run first. EventBus registration starts in initViews and ends in onDestroy.
 */
class MeetingAttendeeListFragment(
    private var userlist: MutableList<MeetingUserInfoBean> ,
    var organizerUid: Int,
    var type : Int ,
) : BaseAppFragment() {
    public lateinit var mAdapter: CommonAdapter<MeetingUserInfoBean>
    lateinit var rv_list: RecyclerView
    private var speak = 0

    fun getUserlist() = userlist

    /**
     * Only replaces the field; the adapter is not notified here.
     */
    fun setUserlist(userlist: MutableList<MeetingUserInfoBean>) {
        this.userlist = userlist
     
    }

    override fun getContentViewId(): Int {
        return R.layout.fragment_meeting_attendee_list
    }

    override fun initViews() {
        super.initViews()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Seeds the speaking value from storage, so rows are correct before any socket update
        // arrives.
        speak = curentMeetingSpeakInt()
        rv_list = rootView.findViewById(R.id.rv_list)
    }

    override fun initData() {
        super.initData()
        mAdapter = object : CommonAdapter<MeetingUserInfoBean>(
            activity,
            R.layout.item_meeting_attendee_list,
            userlist
        ) {
            override fun convert(holder: ViewHolder?, meetingUserInfoBean: MeetingUserInfoBean, position: Int) {

                GlideTools.loadImageCenterCrop(
                    activity as Context?,
                    meetingUserInfoBean.avatar,
                    holder?.getView<ImageView>(R.id.iv_header),
                    1,
                    -1
                )
                holder?.setText(R.id.tv_nikename, meetingUserInfoBean.name)
                // Rows whose uid equals organizerUid show the organizer tag; with no match, no row
                // shows it.
                holder?.setVisible(R.id.tv_organizer_tag, meetingUserInfoBean.uid == organizerUid)
                // Applies to every row at once: for example, speak 0 with type 1 shows the icon
                // everywhere, and speak 1 hides it everywhere.
                holder?.setVisible(R.id.iv_mute_all, speak==0 &&  type==1 )
            }
        }
        rv_list.layoutManager = LinearLayoutManager(this.activity)
        rv_list.itemAnimator = DefaultItemAnimator()
        rv_list.isNestedScrollingEnabled = false
        rv_list.adapter = mAdapter
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMeetingSocketEven(event: MeetingSocketReceiveEvent) {
        try {
            // Only typeId 33 messages with JSON type 110 change anything. The local `type` here is
            // the message type, not the fragment's `type` field that convert reads.
            if (event.typeId?.toInt() == 33) {
                val json = JSONObject(event.message)
                val type = json.getInt("type")
                if (type==110) {
                    var data = json.optJSONObject("data")
                    if (data!=null){
                        // A "data" object without "speaking" yields 0, which turns the mute icons
                        // on when type is 1.
                        speak  = data.optInt("speaking")
                        // A full refresh is needed because the visibility of every row depends on
                        // this single value.
                        mAdapter.notifyDataSetChanged()
                    }
                }
            }
        }catch (e : Exception){

        }

    }

}
