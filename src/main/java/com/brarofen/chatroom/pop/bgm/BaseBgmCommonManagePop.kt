/*
 * Shows a left-anchored popup of actions on one background-music song, with a layout chosen by
 * `type`. For the two add types it lists the user's playlists for `songCode` and adds the song to
 * the tapped one. Other types offer a new playlist, editing of the song list, or removal from
 * `playlistId`. Set-up runs in order: `onCreateContentView` inflates, then `onViewCreated` binds
 * views and listeners and loads data. Requests run in a main-thread scope that `onDismiss`
 * cancels, and successful changes are posted on the `EventBus`.
 */
package com.brarofen.chatroom.pop.bgm

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.mmkv.MmkvDataUtils
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.BmgEvenBusBean
import com.brarofen.chatroom.mmkv.key.MmkvRoomConfigKey
import com.brarofen.chatroom.ui.activity.EditNetBGMSongListActivity
import com.brarofen.chatroom.ui.bgmusic.BGMNetPlayManager
import com.brarofen.chatroom.ui.bgmusic.bean.BgmNetMySongTypeResp
import com.brarofen.chatroom.ui.bgmusic.bean.BgmNetSongsResp
import com.brarofen.chatroom.ui.bgmusic.repository.BGMNetRecRepository
import com.brarofen.chatroom.utils.agora.AudioHelper
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Success

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

import razerdp.basepopup.BaseLazyPopupWindow

/**
 * 资源的管理页面（目前仅支持【推荐】和【我的歌】在此处做了新建歌单、编辑歌单、把此项从歌单中移除操作）
 */
class BaseBgmCommonManagePop(
    context: Context,
    var type: PopType,
    var songCode: String = "",
    var playlistId: String = "",
    var bgmBean: BgmNetSongsResp? = null
) :
    BaseLazyPopupWindow(context), View.OnClickListener {

    /**
     * The adapter is given this same list instance, so clearing or filling it and then calling
     * `notifyDataSetChanged` is how the rows change. An entry with id -10000 is a placeholder row,
     * not a playlist.
     */
    private var orderList = mutableListOf<BgmNetMySongTypeResp>()
    /**
     * These views are nullable and are only used through safe calls, so an id missing from the
     * inflated layout leaves that action without a listener.
     */
    private var rl_newlist: RelativeLayout? = null
    private var rl_edit: RelativeLayout? = null
    private var rv_orders: RecyclerView? = null
    private var rl_remove: RelativeLayout? = null
    private var rl_addPlayList: RelativeLayout? = null

    private var mAdapter: CommonAdapter<BgmNetMySongTypeResp>? = null

    private val repository = BGMNetRecRepository

    /**
     * Main dispatcher, so result handlers can touch `orderList`, the adapter and toasts directly.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        setPopupGravity(Gravity.LEFT)
        setBackground(R.color.room_transparent)
        // `initView` must run first, since the listeners and the list set-up read the views it
        // finds.
        initView()
        initListener()
        initData()
    }

    override fun onCreateContentView(): View {
        // `!!` makes an inflation that returns null fail here rather than later.
        return when (type) {
            PopType.TUI_JIAN_ADD -> {
                createPopupById(R.layout.pop_bgm_tuijian_add)!!
            }
            PopType.MY_SONG_ADD -> {
                createPopupById(R.layout.pop_bgm_mysong_add)!!
            }
            else -> {
                createPopupById(R.layout.pop_bgm_order_manage)!!
            }
        }
    }

    private fun initView() {
        rl_newlist = findViewById(R.id.rl_newlist)
        rl_edit = findViewById(R.id.rl_edit)
        rv_orders = findViewById(R.id.rv_orders)
        rl_remove = findViewById(R.id.rl_remove)
        rl_addPlayList = findViewById(R.id.rl_addPlayList)
    }

    private fun initListener() {
        rl_newlist?.setOnClickListener(this)
        rl_edit?.setOnClickListener(this)
        rl_remove?.setOnClickListener(this)
        rl_addPlayList?.setOnClickListener(this)
    }

    private fun initData() {
        // Only the add types load playlists. A placeholder with an empty name is shown first, so
        // its row shows the progress bar until `flushPlayList` replaces the list. The room cid is
        // stored as an Int and sent as a string.
        if (type == PopType.TUI_JIAN_ADD || type == PopType.MY_SONG_ADD) {
            buildOrdersList()
            orderList.add(BgmNetMySongTypeResp(-10000, "", 0, 0, 0, 0))
            //刷新列表
            mAdapter?.notifyDataSetChanged()
            flushPlayList(MmkvDataUtils.getInstance().readInt(MmkvRoomConfigKey.MMKV_ROOM_CID).toString())
        }
    }


    override fun onClick(view: View) {
        when (view.id) {
            // These two branches close the popup at once. Removal closes it only on success, and
            // adding to the current playlist closes it only when `bgmBean` is set.
            R.id.rl_newlist -> {
                val manageNewListBgmPop = BaseBgmAddOrderPop(context)
                manageNewListBgmPop.showPopupWindow()
                dismiss()
            }
            R.id.rl_edit -> {
                val intent =
                    Intent(context, EditNetBGMSongListActivity::class.java)
                context.startActivity(intent)
                dismiss()
            }
            R.id.rl_remove -> {
                removeSong()
            }
            R.id.rl_addPlayList -> {
                addSongToCurrentPlaylist()
            }
        }
    }

    /**
     * 构建歌单列表页（这里需要去加载默认额我的歌）
     */
    private fun buildOrdersList() {
        // Without `rv_orders`, `mAdapter` stays null, and `flushPlayList` then returns without
        // making a request.
        rv_orders?.let {
            mAdapter = object : CommonAdapter<BgmNetMySongTypeResp>(
                context, R.layout.item_bgm_common_order,
                orderList
            ) {
                // The `bgmBean` parameter shadows the class property. The progress bar shows only
                // for a placeholder with an empty name, and the check icon only for a real row
                // with `isIn`. The name is pink when `isIn`, and the row fades to 0.3 alpha when
                // `canAdd` is false. For example, the "加载失败" placeholder shows its name with
                // neither the bar nor the icon.
                override fun convert(
                    holder: ViewHolder?,
                    bgmBean: BgmNetMySongTypeResp,
                    position: Int
                ) {
                    holder?.setText(R.id.tv_order_name, bgmBean.name)
                    holder?.setVisible(
                        R.id.pb_empty,
                        bgmBean.id == -10000 && bgmBean.name.isEmpty()
                    )
                    holder?.setVisible(
                        R.id.iv_select_icon,
                        bgmBean.id != -10000 && bgmBean.isIn
                    )
                    holder?.setTextColor(
                        R.id.tv_order_name,
                        ResUtil.getColor(if (bgmBean.isIn) R.color.room_ff6691 else R.color.room_333333)
                    )
                    val layout = holder?.getView<ViewGroup>(R.id.clRoot)
                    layout?.let { item ->
                        if (bgmBean.canAdd) {
                            item.alpha = 1.0f
                        } else {
                            item.alpha = 0.3f
                        }
                    }
                }
            }
            mAdapter?.let { adapter ->
                adapter.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
                    override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                        // Taps on rows that cannot take the song are ignored; placeholder rows are
                        // rejected later in `addSongToPlaylist`.
                        if (orderList[position].canAdd) {
                            addSongToPlaylist(position)
                        }
                    }

                    override fun onItemLongClick(
                        view: View,
                        holder: RecyclerView.ViewHolder,
                        position: Int
                    ): Boolean {
                        return false
                    }
                })
            }
            it.layoutManager = LinearLayoutManager(context)
            it.itemAnimator = DefaultItemAnimator()
            it.isNestedScrollingEnabled = false
            it.adapter = mAdapter
        }
    }

    private fun flushPlayList(cid: String) {
        scope.launch {
            // The adapter is captured before the suspend call; with no adapter, no request is
            // made.
            var myAdapter = mAdapter ?: return@launch
            when (val result = repository.getPlaylistBySongCode(songCode, cid)) {
                is Success -> {
                    // The rows are replaced by the result. An empty result leaves no rows at all,
                    // so the placeholder disappears.
                    orderList.clear()
                    if (result.get().isNotEmpty()) {
                        orderList.addAll(result.get())
                    }
                    myAdapter.notifyDataSetChanged()
                }
                is Failure -> {
                    // On failure the only row is a placeholder named "加载失败". The toast uses the
                    // exception message, or a default text when the message is null or empty.
                    orderList.clear()
                    orderList.add(BgmNetMySongTypeResp(-10000, "加载失败", 0, 0, 0, 0))
                    mAdapter?.notifyDataSetChanged()
                    BaseToastUtils.getInstance().showToast((result.exception as NetAppException).message?.takeIf {
                        it.isNotEmpty()
                    } ?: "歌单列表获取失败")
                }
            }
        }
    }

    //移除
    private fun removeSong() {
        scope.launch {
            // Removes `songCode` from `playlistId`. On success it posts event code 5 with that
            // playlist id and closes. On failure the popup stays open.
            when (val result = repository.delSongInPlaylist(songCode, playlistId)) {
                is Success -> {
                    EventBus.getDefault().post(BmgEvenBusBean(5, playlistId))
                    BaseToastUtils.getInstance().showToast("移除成功")
                    dismiss()
                }
                is Failure -> {
                    BaseToastUtils.getInstance()
                        .showToast((result.exception as NetAppException).message?.takeIf { it.isNotEmpty() } ?: "操作失败")
                }
            }
        }
    }

    //添加到其他歌单
    private fun addSongToPlaylist(position: Int) {
        scope.launch {
            // The coroutine is dispatched after the tap, and `flushPlayList` may have replaced the
            // list in between, so the index and the placeholder are checked again.
            if (orderList.size <= position) return@launch
            val item = orderList[position].apply {
                if (id == -10000) return@launch
            }
            // The target is the tapped playlist's id, but the posted event (code 3) carries this
            // popup's `playlistId`.
            when (val result = repository.addSongToPlaylist(songCode, item.id.toString())) {
                is Success -> {
                    EventBus.getDefault().post(BmgEvenBusBean(3, playlistId))
                    BaseToastUtils.getInstance().showToast("操作成功")
                    dismiss()
                }
                is Failure -> {
                    BaseToastUtils.getInstance()
                        .showToast((result.exception as NetAppException).message?.takeIf { it.isNotEmpty() } ?: "操作失败")
                }
            }
        }
    }

    private fun addSongToCurrentPlaylist() {
        bgmBean?.let {
            // The current song is read before `addBGMSong`, so playback starts only if nothing was
            // current before this add. Without `bgmBean` nothing happens and the popup stays open.
            val currentSong = BGMNetPlayManager.instance.currentSong
            BGMNetPlayManager.instance.addBGMSong(it)
            if (currentSong == null) {
                getBGMSongInfo(it)
            }
            dismiss()
        }
    }

    private fun getBGMSongInfo(bgmNetSongsResp: BgmNetSongsResp) {
        // The channel is read now because the mixing call inside the callback below needs it.
        val curentRoomChannel = MmkvDataUtils.getInstance().readString(MmkvRoomConfigKey.MMKV_ROOM_CHANNEL)

        // In this mode the song is saved as current before the manager plays it, and the URL
        // lookup below is skipped.
        if (BGMNetPlayManager.instance.bgmUseYsd) {
            // 要先放入当前列表里面去
            BGMNetPlayManager.instance.saveCurrentSong(bgmNetSongsResp)
            BGMNetPlayManager.instance.playNetYsdMusicSong(context, bgmNetSongsResp)
            return
        }

        BGMNetPlayManager.instance
            .getNetMusicSongInfo(bgmNetSongsResp, object : BGMNetPlayManager.BGMSongInfoBack {
                override fun onSongInfo(playUrl: String?, song_code: String?) {
                    // A null or empty URL is ignored silently. Otherwise the URL is stored on the
                    // bean and the bean is saved as current. The URL then goes through
                    // `getPlayUrl` before mixing starts on the room channel.
                    if (!TextUtils.isEmpty(playUrl)) {
                        bgmNetSongsResp.playUrlSave = playUrl!!
                        BGMNetPlayManager.instance.saveCurrentSong(bgmNetSongsResp)
                        val play = BGMNetPlayManager.instance.getPlayUrl(playUrl)
                        AudioHelper.getInstance().startAudioMixingForBGM(
                            curentRoomChannel,
                            play,
                            false,
                            true,
                            1,
                            997,
                            0
                        )
                    }
                }

                // A failed lookup only shows a toast; nothing is saved as current.
                override fun onSongInfoError(song_code: String) {
                    BaseToastUtils.getInstance().showToast("此歌曲已损坏，无法播放！")
                }
            })
    }

    override fun onDismiss() {
        super.onDismiss()
        // Cancelling stops pending requests from updating a dismissed popup, and any later launch
        // in this scope will not run.
        scope.cancel()
    }
}
