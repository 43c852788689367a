/*
 * Shows a list of people applying for a seat and lets the host accept or reject each one. The list
 * is filled from the constructor's bean in initViews and can later be replaced through updataList,
 * which also shows or hides the empty-state view. Accepting posts a "setwheat" socket event for
 * seatPosition and then a "setqueue" or "setorder" event with an OrderBean built from -1;
 * rejecting posts only that second event. typeid, cid and seatPosition survive recreation through
 * the saved state, but the applicant bean does not, so a recreated fragment starts empty until
 * updataList is called.
 */
package com.brarofen.chatroom.pop.wheatapply

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.ui.fragment.BaseAppFragment
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.android.widget.RoundImageView
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.MikePersonsListBean
import com.brarofen.chatroom.bean.OrderBean
import com.brarofen.chatroom.bean.TeacherUpMikeBean
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey
import com.brarofen.chatroom.utils.PublicUtils
import com.brarofen.game.utils.WebViewManager
import com.brarofen.socket.chatroom.RoomSocketEvent
import org.greenrobot.eventbus.EventBus

class GameRoomWheatApplyListFragment(var typeid: Int, var cid: Int, val mikePersonsListBean: MikePersonsListBean?) : BaseAppFragment() {
    /**
     * Read once in initViews and sent inside every queue or order event.
     */
    private var mCookieStr: String = ""
    private var mCurrentUid: Int = 0
    /**
     * The adapter is handed this same list object, so updataList changes it in place instead of
     * assigning a new list.
     */
    private var mListData = mutableListOf<MikePersonsListBean.DataBean>()
    private var mAdapter: CommonAdapter<MikePersonsListBean.DataBean>? = null
    private var mRecyclerView: RecyclerView? = null
    private var ivEmpty: View? = null
    /**
     * Seat index sent with "setwheat". It starts at 3 until setSeatPosition or restored state
     * changes it.
     */
    private var seatPosition = 3

    /**
     * Used when the system recreates the fragment. It gives typeid 0, cid 0 and no bean, so
     * onCreate has to restore the two ints.
     */
    constructor() : this(0, 0, null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only on recreation. A missing key keeps the current field value.
        savedInstanceState?.let {
            typeid = it.getInt("state_typeid", typeid)
            cid = it.getInt("state_cid", cid)
            seatPosition = it.getInt("state_seat_position", seatPosition)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("state_typeid", typeid)
        outState.putInt("state_cid", cid)
        outState.putInt("state_seat_position", seatPosition)
    }

    override fun getContentViewId(): Int = R.layout.fragment_room_wheat_apply_list

    override fun initViews() {
        super.initViews()
        mCookieStr = PublicUtils.getSocketCookieStr()
        mCurrentUid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID)

        ivEmpty = rootView.findViewById(R.id.iv_empty)
        mRecyclerView = rootView.findViewById(R.id.recyclerView)
        initRecycleView()
        // Must run after initRecycleView so that the adapter exists when updataList notifies it.
        mikePersonsListBean?.let {
            updataList(it.data)
        }
    }

    private fun initRecycleView() {

        mAdapter = object : CommonAdapter<MikePersonsListBean.DataBean>(context, R.layout.item_pop_new_apply_wheat, mListData) {
            override fun convert(holder: ViewHolder, dataBean: MikePersonsListBean.DataBean?, position: Int) {
                // Rows are numbered from one, so position 0 shows "1".
                holder.setText(R.id.tv_num, "" + (position+1))

                holder.setText(R.id.tv_pop_teacher_name, dataBean?.nickname)
                GlideTools.loadImageCenterCrop(mContext, dataBean?.avatar, holder.getView<RoundImageView>(R.id.riv_header), 1, R.drawable.noavatar, R.drawable.noavatar, R.drawable.noavatar)
                GlideTools.loadImageCenterCrop(mContext, dataBean?.vipicon, holder.getView<ImageView>(R.id.iv_level), 0, 0)
                //如果有荣誉勋章
                if (TextUtils.isEmpty(dataBean?.medal)) {
                    holder.setVisible(R.id.iv_years, false)
                } else {
                    GlideTools.loadImageCenterCrop(mContext, dataBean?.medal, holder.getView<ImageView>(R.id.iv_years), 0, 0)
                    holder.setVisible(R.id.iv_years, true)
                }
                if (dataBean?.sex == 1) {
                    (holder.getView<ImageView>(R.id.iv_user_sex_icon)).setImageDrawable(ResUtil.getDrawable(R.drawable.room_ic_user_boy))
                } else {
                    (holder.getView<ImageView>(R.id.iv_user_sex_icon)).setImageDrawable(ResUtil.getDrawable(R.drawable.room_ic_user_girl))
                }
                // Service titles are joined with "/" after the prefix. For example, titles A and B
                // give the prefix followed by "A/B". A null or empty list shows the fallback text
                // instead.
                val services: List<MikePersonsListBean.DataBean.ServicesBean>? = dataBean?.services
                if (services != null && services.size > 0) {
                    val size = services.size
                    var s = "常玩："
                    for (j in 0 until size) {
                        val item = services[j]
                        if (j == 0) {
                            s += item.title
                        } else {
                            s += ("/" + item.title)
                        }
                    }
                    holder.setText(R.id.tv_game, s)
                } else {
                    holder.setText(R.id.tv_game, "暂无描述")
                }


                // The bounds check catches a click on a row that is past the end after updataList
                // shrinks the list. The uid that is sent still comes from the dataBean this row
                // was bound with.
                holder.setOnClickListener(R.id.tv_jieshou, View.OnClickListener {
                    if (position < mListData.size) {
                        // For typeid 46, an applicant whose uid is already among the web game uids
                        // gets a toast and no events are posted.
                        if (typeid == 46) {
                            val allWebGameUid = WebViewManager.getInstance().getAllWebGameUid()
                            if (allWebGameUid.isNotEmpty()) {
                                if (allWebGameUid.contains(mListData[position].uid)) {
                                    BaseToastUtils.getInstance().showToast("当前用户已在游戏桌中")
                                    return@OnClickListener
                                }
                            }
                        }

                        // A missing uid becomes 0. For typeid 35 the bean also gets sub type 1
                        // before it is posted.
                        val teacherUpMikeBean = TeacherUpMikeBean(dataBean?.uid ?: 0, seatPosition, cid, 0, typeid)
                        if (typeid == 35) {
                            teacherUpMikeBean.setSubType(1)
                        }
                        EventBus.getDefault().post(RoomSocketEvent.createMessage("setwheat", teacherUpMikeBean))
                        val orderDownMikeBean = OrderBean(-1, cid, mCookieStr, dataBean?.uid ?: 0)
                        // The event name depends on typeid: 28, 41 and 42 use "setqueue" and every
                        // other type uses "setorder". The reject button uses the same rule.
                        EventBus.getDefault().post(RoomSocketEvent.createMessage(if (typeid == 28 || typeid == 41 || typeid == 42) "setqueue" else "setorder", orderDownMikeBean))
                    }
                })
                holder.setOnClickListener(R.id.tv_jujue, View.OnClickListener {
                    if (position < mListData.size) {
                        val orderDownMikeBean = OrderBean(-1, cid, mCookieStr, dataBean?.uid ?: 0)
                        EventBus.getDefault().post(RoomSocketEvent.createMessage(if (typeid == 28 || typeid == 41 || typeid == 42) "setqueue" else "setorder", orderDownMikeBean))
                    }
                })
            }
        }
        mRecyclerView?.layoutManager = LinearLayoutManager(context)
        mRecyclerView?.itemAnimator = DefaultItemAnimator()
        mRecyclerView?.isNestedScrollingEnabled = false
        mRecyclerView?.adapter = mAdapter

    }

    /**
     * 更新列表
     */
    fun updataList(list: List<MikePersonsListBean.DataBean>?) {
        // A non-null list replaces the contents and scrolls back to the top. A null list just
        // clears them, which leads to the empty state.
        if (list != null) {
            mListData.clear()
            mListData.addAll(list)
            mAdapter?.notifyDataSetChanged()
            mRecyclerView?.scrollToPosition(0)
        } else {
            mListData.clear()
            mAdapter?.notifyDataSetChanged()
        }
        // Runs after both branches. If called before initViews, the views are still null, so only
        // the data is stored.
        if (mListData.isEmpty()) {
            ivEmpty?.visibility = View.VISIBLE
        } else {
            ivEmpty?.visibility = View.GONE
        }
    }

    /**
     * The click handlers read this field when they run, so a new value applies to rows that are
     * already bound without rebinding them.
     */
    fun setSeatPosition(seatPosition: Int) {
        this.seatPosition = seatPosition
    }

}
