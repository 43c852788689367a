/*
 * Shows a centered popup that loads a room's title and game list for mCid from ChatRoomService,
 * shows the games as tags, lets the user pick an unlocked game, and saves the trimmed title with
 * that game's live and live_game values. initData runs at construction and fills datas. The
 * adapter reads datas and lastSelectedPosition each time it builds a tag. lastSelectedPosition is
 * shared by the adapter's selection callbacks and doRoomSwitch. On confirm, a success response
 * closes the popup, and any other result shows a toast.
 */
package com.brarofen.chatroom.pop

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView

import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.FleetGameBean
import com.brarofen.chatroom.bean.FleetGamesData
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.views.flowlayout.RoomFlowLayout
import com.brarofen.chatroom.views.flowlayout.TagAdapter
import com.brarofen.chatroom.views.flowlayout.TagFlowLayout
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.commonnet.model.RespNoData

import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

/**
 * Both the load and save requests send mCid. The response handlers cast context to Activity so
 * they can skip work once that activity is destroyed.
 */
class BaseFleetSettingPop(private val context: Context, private val mCid: Int) : BasePopupWindow(context) {

    private var etFleetTitle: EditText? = null
    private var tvConfirm: TextView? = null
    var tagFlGames: TagFlowLayout? = null
    private var slGames: ViewGroup? = null

    /**
     * This is the backing list handed to the adapter in initFlowLayout. It is cleared and refilled
     * in place, so the adapter keeps reading the same list object.
     */
    var datas: ArrayList<FleetGameBean> = arrayListOf()
    /**
     * Index into datas of the selected tag, or -1 for none. While it is -1, doRoomSwitch sends
     * nothing.
     */
    var lastSelectedPosition = -1

    /**
     * Holds the last successful load response. The save request reuses its id and room_icon, or
     * sends 0 and "" if loading never succeeded.
     */
    private var data: FleetGamesData? = null

    /**
     * initViews runs first so the adapter and views exist before the load response writes into
     * them.
     */
    init {
        popupGravity = Gravity.CENTER
        setBackground(com.brarofen.android.R.color.base_transparent)
        initViews()
        initData()
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER.scale(0.1f, 1f).duration(360)).toShow()
    }

    /**
     * Reverses the show scale, shrinking from full size to 0.1 over 360 ms.
     */
    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER.scale(1f, 0.1f).duration(360)).toShow()
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.pop_fleet_setting)

    }

    private fun initViews() {
        etFleetTitle = findViewById(R.id.etFleetTitle)
        tagFlGames = findViewById(R.id.tagFlGames)
        tvConfirm = findViewById(R.id.tvConfirm)
        slGames = findViewById(R.id.slGames)
        tvConfirm?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                doRoomSwitch()
            }
        })

        findViewById<View>(R.id.ivClose).setOnClickListener { dismiss() }
        initFlowLayout()
    }


    private fun initFlowLayout() {
        val tagAdapter = object : TagAdapter<FleetGameBean>(datas) {
            override fun getView(parent: RoomFlowLayout, position: Int, itemBean: FleetGameBean): View {

                val inflate =
                    LayoutInflater.from(this@BaseFleetSettingPop.getContext()).inflate(R.layout.layout_fleet_game_item, parent, false)

                inflate.findViewById<TextView>(R.id.tvGame).apply {
                    text = itemBean.name
                    // Locked games are drawn at half opacity and show their star label. onSelected
                    // refuses to select them.
                    alpha = if (itemBean.is_unlock) 1f else 0.5f
                    // Selection is rebuilt from lastSelectedPosition on every inflate, so after
                    // notifyDataChanged the game matched from the response appears selected.
                    isSelected = (lastSelectedPosition == position)

                }
                inflate.findViewById<TextView>(R.id.tvStar).apply {
                    visibility = if (itemBean.is_unlock) View.GONE else View.VISIBLE

                    text = getStartStr(itemBean.star)

                }

                return inflate
            }


            override fun onSelected(position: Int, view: View?) {
                // Returns early for the tag that is already selected and for positions outside
                // datas. A tap on a locked tag leaves the selection unchanged.
                if (view is ViewGroup && lastSelectedPosition != position && datas.size > position) {
                    if (datas[position].is_unlock) {
                        val tvGame = view.findViewById<TextView>(R.id.tvGame)
                        tvGame.isSelected = true

                        // On the first selection lastSelectedPosition is -1. getChildAt then
                        // returns null, and the safe calls skip clearing a previous tag.
                        val tagFlGame = tagFlGames?.getChildAt(lastSelectedPosition)

                        tagFlGame?.findViewById<View>(R.id.tvGame)?.apply {
                            this.isSelected = false
                        }

                        lastSelectedPosition = position
                    }

                }
            }

            // Routes to onSelected. A tap on the current tag therefore hits the early return and
            // the tag stays selected.
            override fun unSelected(position: Int, view: View?) {
                onSelected(position, view)
            }
        }
        tagFlGames?.adapter = tagAdapter

    }

    /**
     * Maps star counts 1 to 10 to text labels. Any other value, including 0 or a negative number,
     * gives an empty string.
     */
    fun getStartStr(star: Int): CharSequence {
        return when (star) {
            1 -> "一星"
            2 -> "二星"
            3 -> "三星"
            4 -> "四星"
            5 -> "五星"
            6 -> "六星"
            7 -> "七星"
            8 -> "八星"
            9 -> "九星"
            10 -> "十星"
            else -> ""
        }
    }

    private fun initData() {
        CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
            .getSongFleetInfo(mCid)
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseResp<FleetGamesData>>() {

                override fun onNext(response: BaseResp<FleetGamesData>) {
                    super.onNext(response)
                    // Skips all updates if the host activity was destroyed while the request was
                    // pending.
                    val ownerActivity = context as Activity?
                    if (response.code == 0 && response.data != null && ownerActivity != null && !ownerActivity.isDestroyed) {
                        data = response.data
                        if (!TextUtils.isEmpty(data?.room_title)) {
                            etFleetTitle?.setText(data?.room_title)
                            etFleetTitle?.setSelection(data?.room_title?.length ?: 0)
                        }
                        if (!data?.live_list.isNullOrEmpty()) {
                            data?.live_list?.apply {
                                var index = 0
                                // Finds the entry whose live and live_game both equal the room's
                                // current values. With several matches the last one wins, and with
                                // none the previous index is kept. Example: current (2,5) and
                                // entries (1,5),(2,5) give index 1.
                                iterator().forEach {
                                    if (data?.live == it.live && data?.live_game == it.live_game) {
                                        lastSelectedPosition = index
                                    }
                                    index++
                                }
                            }

                            // Clearing happens only when live_list is non-empty. An empty list
                            // leaves the earlier datas in place.
                            datas.clear()

                            datas.addAll(data!!.live_list)

                            tagFlGames?.adapter?.notifyDataChanged()
                            // 游戏列表高度超过123dp时限制为123dp
                            slGames?.post {
                                // post defers this check until after layout, so height reflects
                                // the newly added tags. A taller list gets fixed params with full
                                // width.
                                slGames?.apply {
                                    if (height > DimensionUtil.dp2px(123f)) {
                                        val layoutParams =
                                            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtil.dp2px(123f))
                                        slGames?.layoutParams = layoutParams
                                    }
                                }

                            }
                        }
                        // A success returns before the toast. A nonzero code, null data or a
                        // destroyed activity falls through to the error toast.
                        return

                    }

                    BaseToastUtils.getInstance().showToast("获取模版数据出错")
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("获取模版数据出错")
                }

            })
    }

    private fun doRoomSwitch() {
        // Sends nothing unless the index points inside datas. Only unlocked games can be stored
        // there.
        if (datas.size > lastSelectedPosition && lastSelectedPosition >= 0) {
            val data = datas[lastSelectedPosition]
            var fleetTitle: String = etFleetTitle?.text?.toString() ?: ""
            // The title is trimmed and may be empty if the field is blank.
            fleetTitle = fleetTitle.trim()
            CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
                .setSongFleetInfo(mCid, this.data?.id ?: 0, fleetTitle, this.data?.room_icon ?: "", data.live, data.live_game)
                .compose(RxUtil.io_main())
                .subscribe(object : CommonObserver<BaseResp<RespNoData>>() {
                    override fun onNext(response: BaseResp<RespNoData>) {
                        super.onNext(response)
                        val ownerActivity = context as Activity?
                        if (response.code == 0 && ownerActivity != null && !ownerActivity.isDestroyed) {
                            dismiss()
                            return
                        }
                        BaseToastUtils.getInstance().showToast(if (TextUtils.isEmpty(response.message)) "切换模版失败" else response.message)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        BaseToastUtils.getInstance().showToast("切换模版失败")
                    }

                })
        }

    }

}
