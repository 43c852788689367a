/*
 * Shows a centered popup listing the room pet lottery records for room mCid and level mDailyLevel,
 * or an empty-state text when there are none. The request is sent once, from the constructor, so
 * it runs as soon as the popup is built, even before it is shown. The init block sets up the
 * popup, then binds views and builds the adapter, then wires the close button, then loads data,
 * and this order matters because the network callbacks touch views that are only assigned in
 * initView. mListData is the single list the adapter reads from, and the observer refills it in
 * place before notifying the adapter.
 */
package com.brarofen.chatroom.pop.pet

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.RxUtil
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.RoomPetOpenRecordItem
import com.brarofen.chatroom.service.KChatRoomCallApiService
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp

import razerdp.basepopup.BasePopupWindow

/**
 * 房间宠物抽奖记录
 * @param mCid 房间id
 */
class RoomPetOpenRecordPop(mFragment: Fragment?, val mCid: Int, val mDailyLevel: Int) : BasePopupWindow(mFragment) {
    private lateinit var ivClose: ImageView
    private lateinit var tvEmptyDataDesc: TextView
    /**
     * The adapter holds this same list, so the observer must clear and refill it rather than
     * assign a new list, or the adapter would keep showing the old rows.
     */
    private var mListData = arrayListOf<RoomPetOpenRecordItem>()
    private lateinit var recyclerView: RecyclerView
    private var commonAdapter: CommonAdapter<RoomPetOpenRecordItem>? = null
    override fun onCreateContentView(): View = createPopupById(R.layout.room_pet_reward_open_record_pop)
    /**
     * initView has to run before initData, because the response callbacks use the lateinit
     * recyclerView and tvEmptyDataDesc and would throw if those were not yet assigned.
     */
    init {
        popupGravity = Gravity.CENTER
        setBackground(R.color.room_4d000000)
        isOutSideDismiss = true
        isBackPressEnable = true
        initView()
        initListener()
        initData()
    }

    private fun initView() {
        ivClose = findViewById(R.id.ivClose)
        recyclerView = findViewById(R.id.recyclerView)
        tvEmptyDataDesc = findViewById(R.id.tvEmptyDataDesc)
        // Tapping the content container also closes the popup, in addition to the close icon and
        // an outside tap.
        findViewById<View>(R.id.flRecordContent).setOnClickListener {
            dismiss()
        }
        initRecycleView()
    }

    private fun initRecycleView() {
        // Rows are drawn straight from mListData, so a row reflects whatever the list holds when
        // notifyDataSetChanged is called.
        commonAdapter = object : CommonAdapter<RoomPetOpenRecordItem>(context, R.layout.item_room_pet_reward_open, mListData) {
            override fun convert(viewHolder: ViewHolder?, awardBean: RoomPetOpenRecordItem?, position: Int) {
                viewHolder?.setText(R.id.tvOpenName, awardBean?.nickname ?: "")
                // A null or empty title sets empty text, so a recycled row never keeps an earlier
                // award; otherwise the title gets the 获得 prefix, e.g. title "X" shows "获得X".
                if (awardBean?.awardTitle.isNullOrEmpty()) {
                    viewHolder?.setText(R.id.tvOpenContent, "")
                } else {
                    viewHolder?.setText(R.id.tvOpenContent, "获得${awardBean!!.awardTitle}")
                }
                viewHolder?.setText(R.id.tvOpenTime, awardBean?.timeStr ?: "")
            }
        }
        recyclerView.adapter = commonAdapter
    }

    private fun initListener() {
        ivClose.setOnClickListener {
            dismiss()
        }
    }

    private fun initData() {
        CommonServiceFactory.getInstance().createCommonService(KChatRoomCallApiService::class.java)
                .getChatroomLotteryLog(mCid, mDailyLevel)
                .compose(RxUtil.io_main())
                .subscribe(object : CommonObserver<BaseResp<List<RoomPetOpenRecordItem>>>() {
                    override fun onNext(response: BaseResp<List<RoomPetOpenRecordItem>>) {
                        super.onNext(response)
                        // Code 0 means success; null or empty data swaps the list for the empty
                        // text without clearing mListData, while non-empty data replaces the rows
                        // and shows the list.
                        if (response.code == 0) {
                            if (response.data.isNullOrEmpty()) {
                                recyclerView.visibility = View.GONE
                                tvEmptyDataDesc.visibility = View.VISIBLE
                            } else {
                                tvEmptyDataDesc.visibility = View.GONE
                                mListData.clear()
                                mListData.addAll(response.data)
                                commonAdapter?.notifyDataSetChanged()
                                recyclerView.visibility = View.VISIBLE
                            }
                        } else {
                            // When the server gives no message, a fixed failure text is shown
                            // instead.
                            if (response.message.isNullOrEmpty()) {
                                BaseToastUtils.getInstance().showToast("获取抽奖记录失败")
                            } else {
                                BaseToastUtils.getInstance().showToast(response.message)
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // The toast is skipped when the host context is null or already finishing.
                        if (context != null && context.isFinishing.not()) {
                            BaseToastUtils.getInstance().showToast("获取抽奖记录失败")
                        }
                    }

                })

    }
}
