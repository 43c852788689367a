/*
 * Shows a popup list of users waiting in a queue and turns the host's or user's taps into socket
 * messages posted on the EventBus. The list comes from the constructor bean, or later from
 * addAllData. After each change, upIsHost re-syncs the host flag, the cancel-queue button and the
 * empty image with the adapter's data. Hosts get reject and accept buttons on each row. Non-hosts
 * see their own row in full and other rows masked, depending on typeid and type. Every outgoing
 * message carries cid, the cookie string and typeid.
 */
package com.brarofen.chatroom.pop.popfragment

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brarofen.android.ui.fragment.BaseAppFragment
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.MikePersonsListBean
import com.brarofen.chatroom.bean.OrderBean
import com.brarofen.chatroom.bean.TeacherUpMikeBean
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey
import com.brarofen.chatroom.pop.BaseBlindDateWheatPop
import com.brarofen.chatroom.utils.PublicUtils
import com.brarofen.socket.chatroom.RoomSocketEvent

import org.greenrobot.eventbus.EventBus

/**
 * Constructor values live in fields. mikePersonsListBean is read only once, in initViews, so later
 * lists must arrive through addAllData.
 */
class BlindDataWaiteListFragment(var typeid:Int
                                 ,private var mikePersonsListBean: MikePersonsListBean?
                                 ,var isHost: Boolean
                                 ,var type: Int, var cid: Int
                                 ,val actionDismiss: BaseBlindDateWheatPop.ActionDismiss)
    : BaseAppFragment() {

    override fun getContentViewId(): Int = R.layout.fragment_blind_data_list
    private var blindDataWaitAdapter: BlindDataWaitAdapter? = null
    private var iv_empty: ImageView? = null
    private var fl_cancel_queue: ViewGroup? = null

    /**
     * mCookieStr and mCurrentUid are filled at the start of initViews, before any listener that
     * reads them is attached.
     */
    private var mCookieStr ="" //定义请求参数
    private var mCurrentUid=0
    /**
     * Recomputed on every non-host upIsHost call. It becomes true when the current uid appears
     * anywhere in the adapter's data.
     */
    private var isQueueing =false//是否排队中


    override fun initViews() {
        super.initViews()
        mCookieStr = PublicUtils.getSocketCookieStr()
        mCurrentUid = MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CURRENT_UID)

        val rv_list = rootView.findViewById<RecyclerView>(R.id.rv_list)
        iv_empty = rootView.findViewById<ImageView>(R.id.iv_empty)
        fl_cancel_queue = rootView.findViewById<ViewGroup>(R.id.fl_cancel_queue)
        // Cancels the current user's own entry. With type 0, typeid 7 sends setorder and anything
        // else sends setqueue; any other type reverses this. For example, type 1 with typeid 37
        // sends setorder.
        fl_cancel_queue?.setOnClickListener {
            val bean = OrderBean(-1, cid, mCookieStr, mCurrentUid)
            bean.setTypeid(typeid)
            if(type==0){
                val queue= if(typeid == 7) "setorder" else "setqueue"
                EventBus.getDefault().post(RoomSocketEvent.createMessage(queue,bean));
            }else{
                val queue= if(typeid != 7) "setorder" else "setqueue"
                EventBus.getDefault().post(RoomSocketEvent.createMessage(queue,bean));
            }
            // The popup closes right after posting, so this fragment never shows the list after
            // the cancel.
            actionDismiss.onDismiss()
        }

        blindDataWaitAdapter = BlindDataWaitAdapter()
        rv_list.adapter = blindDataWaitAdapter
        // The adapter must exist before addAllData, because setNewInstance is called on it. When
        // the bean is null, nothing is loaded here.
        mikePersonsListBean?.let { addAllData(it.data) }
        blindDataWaitAdapter?.addChildClickViewIds(R.id.tv_jujue, R.id.tv_jieshou)
        // The position indexes the adapter's current data, so the row's uid is the target of both
        // messages.
        blindDataWaitAdapter?.setOnItemChildClickListener{ adapter, view, position ->
            val data = adapter.data // 返回 ViewAdapter 的数据集合
            if (data != null) {
                val item = data[position]
                val bean = item as MikePersonsListBean.DataBean
                val orderBean = OrderBean(-1, cid, mCookieStr, bean.uid)
                orderBean.setTypeid(typeid)
                // Reject uses the same message-name choice as cancel, but for the row's uid
                // instead of the current user.
                if (view.id == R.id.tv_jujue) {//拒绝
                     if(type==0){
                         val queue= if(7 == typeid) "setorder" else "setqueue"
                         EventBus.getDefault().post(RoomSocketEvent.createMessage(queue,orderBean));
                     }else{
                         val queue= if(7 != typeid) "setorder" else "setqueue"
                         EventBus.getDefault().post(RoomSocketEvent.createMessage(queue,orderBean));

                     }
                } else if (view.id == R.id.tv_jieshou) {//接受
                    if(type==0){
                        // Accept with type 0 sends setwheat with a second value of 1, or 3 when
                        // typeid is 38. Unless typeid is 7, it then removes the user with
                        // setqueue.
                        EventBus.getDefault().post(RoomSocketEvent.createMessage(
                                "setwheat",
                                TeacherUpMikeBean(
                                bean.uid,
                                if(typeid != 38) 1 else 3,
                                cid,
                                0,
                                typeid)));
                        if(7 != typeid){
                            EventBus.getDefault().post(RoomSocketEvent.createMessage(
                                    "setqueue",
                                    orderBean));
                        }
                    }else{
                        // With any other type, the second value is 7 when typeid is 38, else 3,
                        // and the follow-up message is setorder. For example, type 1 with typeid
                        // 37 sends setwheat with 3, then setorder.
                        EventBus.getDefault().post(RoomSocketEvent.createMessage(
                                "setwheat",
                                TeacherUpMikeBean(
                                bean.uid,
                                if(typeid == 38) 7 else 3,
                                cid,
                                0,
                                typeid)));
                        if(7 != typeid){
                            EventBus.getDefault().post(RoomSocketEvent.createMessage(
                                    "setorder",
                                    orderBean));
                        }
                    }
                }
            }
        }

        // When the bean was null, addAllData never ran, so this call is what shows the empty image
        // and sets the cancel button.
        upIsHost(isHost)
    }



    /**
     * Replaces the whole list and then re-derives visibility. Before initViews the adapter is
     * null, so the list is left untouched.
     */
    fun addAllData(data:MutableList<MikePersonsListBean.DataBean>)
    {
        blindDataWaitAdapter?.setNewInstance(data)
        upIsHost(isHost)
    }


    /**
     * A host always hides the cancel button. A non-host sees it only while queued.
     */
    fun upIsHost(isHost: Boolean)
    {
        this.isHost=isHost
        if(isHost)
        {
            fl_cancel_queue?.visibility=View.GONE
        }else
        {
            // Before the adapter exists, the cancel button keeps its current visibility.
            if(blindDataWaitAdapter!=null) {
                isQueueing=false
                blindDataWaitAdapter?.data?.forEach{
                    if(it?.uid==mCurrentUid){
                        isQueueing=true
                    }
                }
                fl_cancel_queue?.visibility=if(isQueueing)View.VISIBLE else View.GONE
            }
        }
        // Every row is rebound because convert reads isHost to pick masked or full rows and to
        // show the buttons.
        blindDataWaitAdapter?.notifyDataSetChanged()
        // The empty image shows for both a null list and a zero-size list.
        if(blindDataWaitAdapter?.data==null||blindDataWaitAdapter?.data?.size==0) {
            iv_empty?.visibility = View.VISIBLE
        }else
        {
            iv_empty?.visibility = View.GONE
        }
    }


    inner class BlindDataWaitAdapter : BaseQuickAdapter<MikePersonsListBean.DataBean, BaseViewHolder>(R.layout.item_pop_blind_date_wheat) {
        override fun convert(holder: BaseViewHolder, item: MikePersonsListBean.DataBean) {

            // Row numbers start at one, so the first row reads 1.
            holder.setText(R.id.tv_num,String.format("%s", holder.adapterPosition+1))
            var service = item.services

            // The game line appears only for typeid 7 with at least one service. Titles follow the
            // prefix joined by slashes, so titles A and B become the prefix plus A/B.
            if(7==typeid&&service!=null&&service.size>0)
            {//常玩游戏
                var gameStr ="常玩："
                for (i in service.indices) {
                    gameStr +=if(i==0)service.get(i).title else "/"+service.get(i).title
                }
                holder.setText(R.id.tv_game,gameStr)
                holder.setGone(R.id.tv_game,false)
            }else
            {
                holder.setGone(R.id.tv_game,true)
            }


            // typeid 38 always shows full rows. typeid 37 shows them to the host or for the user's
            // own row. Other typeids also show every row in full when type is 1.
            if(typeid==38) {
                convertNormal(holder,item)
             } else if(typeid==37)
            {
                if(isHost)
                {
                    convertNormal(holder,item)
                }else
                {//非主持人只显示自己的资料
                    if(item.uid==mCurrentUid)
                    {
                        convertNormal(holder,item)
                    }else
                    {
                        convertMan(holder, item)
                    }
                }
            }else {
                if(isHost||type==1)
                {
                    convertNormal(holder,item)
                }else
                {//非主持人只显示自己的资料
                    if(item.uid==mCurrentUid)
                    {
                        convertNormal(holder,item)
                    }else
                    {
                        convertMan(holder, item)
                    }
                }
            }



            // setVisible hides the buttons as invisible rather than gone for non-hosts, so the row
            // keeps its layout.
            holder.setVisible(R.id.tv_jujue,isHost)
            holder.setVisible(R.id.tv_jieshou,isHost)
        }

        fun convertNormal(holder: BaseViewHolder, item: MikePersonsListBean.DataBean)
        {
            holder.getView<ImageView>(R.id.iv_level).loadCropRectImg(item.vipicon)
            // The medal image loads only when non-empty, and the next line hides the view
            // otherwise.
            if(!TextUtils.isEmpty(item.medal))
            {
                holder.getView<ImageView>(R.id.iv_years).loadCropRectImg(item.medal)
            }
            holder.setGone(R.id.iv_years,TextUtils.isEmpty(item.medal))
            holder.setText(R.id.tv_pop_teacher_name,item.nickname)
            // Sex 1 picks the boy icon, and any other value picks the girl icon.
            if (item.sex == 1) {
                holder.setImageResource(R.id.iv_user_sex_icon,R.drawable.room_ic_user_boy)
            }else
            {
                holder.setImageResource(R.id.iv_user_sex_icon,R.drawable.room_ic_user_girl)
            }
            // Shown again explicitly because a recycled holder may have been masked by convertMan,
            // which hides this icon.
            holder.setVisible(R.id.iv_user_sex_icon,true)
            holder.getView<ImageView>(R.id.riv_header).loadCropRectImg(item.avatar)
        }

        fun convertMan(holder: BaseViewHolder, item: MikePersonsListBean.DataBean)
        {
            holder.getView<ImageView>(R.id.iv_level).loadCropRectImg("https://res.voiceroom.example/templet/play/images/app/0.png")
            // The masked name is suffixed with the one-based layout position, so the third row
            // ends in 3. The sex icon and medal are hidden, and the avatar is chosen by sex 1
            // versus any other value.
            holder.setText(R.id.tv_pop_teacher_name, "神秘人" + (holder.layoutPosition + 1))
            holder.getView<View>(R.id.iv_user_sex_icon).setVisibility(View.GONE)
            holder.setGone(R.id.iv_years,true)
            if (item.sex == 1) {//男
                holder.getView<ImageView>(R.id.riv_header).loadCropRectImg("https://res.voiceroom.example/play/img/smr1.png")
            }else
            {//女
                holder.getView<ImageView>(R.id.riv_header).loadCropRectImg("https://res.voiceroom.example/play/img/smr2.png")
            }
        }
    }

}
