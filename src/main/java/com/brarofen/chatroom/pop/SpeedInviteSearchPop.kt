/*
 * A popup that lists recommended users for room cid, lets the user search by text, and sends one
 * of two invite types for a tapped row. On construction it loads the recommend list from
 * ChatRoomService. A successful search replaces the list and sets currentIsSearch, which blocks
 * recommend reloads until the search box is emptied. Tapping an invite view calls
 * sendSpeedInitiateTeam, and a positive gift_id in the reply is handed to SpeedInvitedCallBack.
 * Each request is composed with RxUtil.io_main(), and the adapter is changed only inside the
 * onNext handlers.
 */
package com.brarofen.chatroom.pop

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.EditText

import androidx.recyclerview.widget.RecyclerView

import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.afterTextChanged
import com.brarofen.android.uitl.getContent
import com.brarofen.android.uitl.RxUtil
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.activityroom.RecommendUserInfo
import com.brarofen.chatroom.bean.activityroom.SpeedInitiateTeamData
import com.brarofen.chatroom.bean.activityroom.SpeedRecommendData
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp

import razerdp.basepopup.BasePopupWindow

/**
 * cid goes with every request made here, and speedCallBack receives the gift to send after an
 * invite succeeds.
 */
class SpeedInviteSearchPop(context: Context, private val cid: Int,private val speedCallBack: SpeedInvitedCallBack): BasePopupWindow(context) {

    private val speedRecommendAdapter: SpeedRecommendAdapter
    private var etSearchInviteUser: EditText
    private var btnSearch: Button

    // While true, the recommend list is not reloaded so search results stay visible
    private var currentIsSearch = false

    /**
     * The views must be found before initListener binds them. The adapter is attached before the
     * first load so the results fill the visible list.
     */
    init {
        popupGravity = android.view.Gravity.CENTER
        setBackground(R.color.room_80000000)
        speedRecommendAdapter = SpeedRecommendAdapter()
        val recyclerView = findViewById<RecyclerView>(R.id.rvInvite)


        etSearchInviteUser = findViewById(R.id.etSearchInviteUser)
        btnSearch = findViewById(R.id.btnSearch)



        recyclerView.adapter = speedRecommendAdapter

      // currentIsSearch is still false here, so this first call always sends a request.
      getSpeedRecommendList()

        initListener()

    }

    override fun onCreateContentView(): View {

        return createPopupById(R.layout.pop_speed_invite_search)
    }


    private fun initListener(){
        // Only the view ids registered in SpeedRecommendAdapter's init trigger this listener.
        // getItemOrNull returns null for a position outside the data, and the click is then
        // ignored.
        speedRecommendAdapter.setOnItemChildClickListener { adapter, view, position ->
            val recommendUserInfo = adapter.getItemOrNull(position) ?: return@setOnItemChildClickListener
            if (recommendUserInfo is RecommendUserInfo) {
                when (view.id) {

                    // The invite views send type 1, and the quick-team views below send type 2,
                    // for the same uid.
                    R.id.tvInviteTeam,R.id.ivGiftInvite->{

                        speedInvite( cid, recommendUserInfo.uid,1)
                    }

                    R.id.tvQuickTeam,R.id.ivGiftQuickTeam->{

                        speedInvite( cid, recommendUserInfo.uid,2)
                    }

                }
            }

        }

        btnSearch.setOnClickListener {
        //搜索
            val searchStr = etSearchInviteUser.getContent()
            // Empty input shows a prompt for a nickname or ID and sends no request.
            if (searchStr.isEmpty()){
                BaseToastUtils.getInstance().showToast("请输入用户昵称或ID")
                return@setOnClickListener
            }
            speedInviteSearch(searchStr,cid )



        }

        // Only clearing the box has an effect: it leaves search mode and reloads the
        // recommendations. Typing never starts a search; only btnSearch does.
        etSearchInviteUser.afterTextChanged {
            if (it.isEmpty()){
                currentIsSearch = false
                getSpeedRecommendList()
            }
        }

    }


    /**
     * Inserts at position 0, so the new user appears above the existing rows.
     */
    fun addTopData(  recommendUserInfo: RecommendUserInfo) {
        speedRecommendAdapter.addData(0, recommendUserInfo)
    }

    fun addTopData(  recommendUserInfo: List<RecommendUserInfo>) {
        speedRecommendAdapter.addData(0, recommendUserInfo)
    }




    /**
     * This call does nothing in search mode, so a call from outside cannot overwrite results the
     * user is viewing.
     */
    fun getSpeedRecommendList() {
        if (currentIsSearch){
            return

        }
        CommonServiceFactory.getInstance().createService(ChatRoomService::class.java).getSpeedRecommendList(cid).compose(RxUtil.io_main()).subscribe(object :
            CommonObserver<BaseResp<SpeedRecommendData>>() {
            override fun onNext(commonBaseResp: BaseResp<SpeedRecommendData>) {
                super.onNext(commonBaseResp)
                // The gift images are stored before setNewInstance, so the newly bound rows use
                // them. If list is null, the old rows remain.
                if (commonBaseResp.code == 0 && commonBaseResp.data != null) {
                    speedRecommendAdapter.updateGiftPic(
                        commonBaseResp.data.small_gift_pic,
                        commonBaseResp.data.big_gift_pic
                    )
                    commonBaseResp.data.list?.let {
                        speedRecommendAdapter.setNewInstance(it.toMutableList())

                    }

                }

            }

            // Errors are only passed to CommonObserver, and the list is left unchanged.
            override fun onError(e: Throwable) {
                super.onError(e)
            }
        })
    }

    private fun speedInvite(  cid: Int, userId: String,type: Int) {
        CommonServiceFactory.getInstance().createService(ChatRoomService::class.java).sendSpeedInitiateTeam(cid,userId,type).compose(RxUtil.io_main()).subscribe(object :
            CommonObserver<BaseResp<SpeedInitiateTeamData>>() {
            override fun onNext(commonBaseResp: BaseResp<SpeedInitiateTeamData>) {
                super.onNext(commonBaseResp)
                // A success with gift_id 0 or less does nothing further. A non-zero code or null
                // data shows the server message, or else "邀请失败".
                if (commonBaseResp.code == 0 && commonBaseResp.data != null) {
                    if (commonBaseResp.data.gift_id>0){
                        // The uid string is converted to Int for the callback.
                        speedCallBack?.onSendGift(commonBaseResp.data.gift_id,userId.toInt(),cid)

                    }

                } else {
                    BaseToastUtils.getInstance().showToast(commonBaseResp.message ?: "邀请失败")
                }

            }

            override fun onError(e: Throwable) {
                super.onError(e)
            }
        })
    }




    private fun speedInviteSearch(  content: String,cid: Int) {
        CommonServiceFactory.getInstance().createService(ChatRoomService::class.java).speedInviteSearch(content,cid ).compose(RxUtil.io_main()).subscribe(object :
            CommonObserver<BaseResp<SpeedRecommendData>>() {
            override fun onNext(commonBaseResp: BaseResp<SpeedRecommendData>) {
                super.onNext(commonBaseResp)
                if (commonBaseResp.code == 0 && commonBaseResp.data != null) {
                    // The flag is set only on success, so a failed search leaves recommend mode
                    // active. A null list still enters search mode but keeps the previous rows.
                    currentIsSearch = true
                    commonBaseResp.data.list?.let {
                        speedRecommendAdapter.setNewInstance(it.toMutableList())
                    }

                } else {

                    // Shows the server message, or "没有匹配的用户" if there is none.
                    BaseToastUtils.getInstance().showToast(commonBaseResp.message ?: "没有匹配的用户")


                }

            }

            override fun onError(e: Throwable) {
                super.onError(e)
            }
        })

    }

    /**
     * Returns 0 when the adapter holds no rows, otherwise the number of rows shown, including rows
     * added by addTopData.
     */
    fun getDataSize():Int{
        if (speedRecommendAdapter!=null&&!speedRecommendAdapter.data.isNullOrEmpty()){
            return speedRecommendAdapter.data.size
        }
        return 0
    }

}
