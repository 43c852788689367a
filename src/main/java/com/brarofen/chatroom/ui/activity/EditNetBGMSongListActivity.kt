/*
 * Shows the user's network BGM playlists in a list and lets each row be renamed or deleted through
 * a popup. initData registers with EventBus, builds the RecyclerView adapter over mAvailableList,
 * then loads the playlists from BGMNetRecRepository in a Main-dispatcher coroutine. The edit popup
 * calls back into reName or deleteSong with the row position. A successful delete posts a type 6
 * event and reloads the list, and a type 1 event received on the bus also reloads it. onDestroy
 * cancels the coroutine scope and unregisters from EventBus.
 */
package com.brarofen.chatroom.ui.activity

import android.content.Intent
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brarofen.android.ui.activity.BaseAppActivity
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.toastShort
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.BmgEvenBusBean
import com.brarofen.chatroom.pop.BaseEditItemSongPop
import com.brarofen.chatroom.pop.BaseSureTextPop
import com.brarofen.chatroom.ui.bgmusic.bean.BgmNetMySongTypeResp
import com.brarofen.chatroom.ui.bgmusic.repository.BGMNetRecRepository
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Success

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EditNetBGMSongListActivity : BaseAppActivity(), BaseEditItemSongPop.BackEditItem {

    private var rv_song_list: RecyclerView? = null
    private var iv_titlebar_back: ImageView? = null

    private var commonAdapter: CommonAdapter<BgmNetMySongTypeResp>? = null

    /**
     * Backing list handed to the adapter in buildList; flushList clears and refills this same
     * object and then notifies the adapter, and being a val it is never replaced.
     */
    val mAvailableList: MutableList<BgmNetMySongTypeResp> = mutableListOf()

    val repository = BGMNetRecRepository

    override fun getContentViewId(): Int {
        return R.layout.activity_netbgm_edit_song
    }

    override fun initViews() {
        super.initViews()
        iv_titlebar_back = findViewById(R.id.iv_titlebar_back)
        rv_song_list = findViewById(R.id.rv_song_list)
    }

    override fun initListener() {
        super.initListener()
        iv_titlebar_back!!.setOnClickListener(this)
    }

    /**
     * Order matters: buildList must run before flushList, because flushList does nothing while
     * commonAdapter is still null.
     */
    override fun initData() {
        super.initData()
        // Guarded so a repeated initData does not register twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        buildList()
        flushList()
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.iv_titlebar_back -> finish()
        }
    }

    private fun buildList() {
        // Without the RecyclerView no adapter is created, which also turns every later flushList
        // into a no-op.
        if (rv_song_list == null) return
        commonAdapter = object : CommonAdapter<BgmNetMySongTypeResp>(this@EditNetBGMSongListActivity, R.layout.item_edit_netbgm_song, mAvailableList) {
            override fun convert(holder: ViewHolder, bgmBean: BgmNetMySongTypeResp?, position: Int) {
                // Name and count go through toString on a nullable, so a null bean or field shows
                // the text null rather than failing.
                holder.setText(R.id.tv_song_name, bgmBean?.name.toString())
                holder.setText(R.id.tv_song_num, bgmBean?.count.toString() + "首歌曲")
                holder.setOnClickListener(R.id.rl_edit) {
                    // The popup gets this activity as both context and callback, plus the row
                    // position, so the user's choice comes back through reName or deleteSong.
                    val baseEditItemSongPop = BaseEditItemSongPop(this@EditNetBGMSongListActivity, this@EditNetBGMSongListActivity, position)
                    baseEditItemSongPop.showPopupWindow()
                }
            }
        }

        rv_song_list!!.layoutManager = LinearLayoutManager(this)
        rv_song_list!!.itemAnimator = DefaultItemAnimator()
        rv_song_list!!.adapter = commonAdapter
    }

    /**
     * Main dispatcher keeps the list mutation, adapter notification and toasts on the UI thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main)


    fun flushList() {
        scope.launch {
            // If buildList skipped creating the adapter, the playlist fetch is not made at all.
            val adapter = commonAdapter ?: return@launch
            when (val result = repository.getPlaylist()) {
                is Success -> {
                    val list = result.get()
                    // Cleared before the null check, so a null or empty result empties the screen
                    // instead of keeping the old rows.
                    mAvailableList.clear()
                    if (!list.isNullOrEmpty()) {
                        mAvailableList.addAll(list)
                    }
                    adapter.notifyDataSetChanged()
                }

                is Failure -> {
                    toastShort(this@EditNetBGMSongListActivity, (result.exception as NetAppException).message ?: "数据加载失败!")
                }
            }
        }
    }

    override fun reName(position: Int) {
        // Rejects a position the last refresh made out of range; for example, position 3 with only
        // 3 playlists returns without opening anything.
        if (mAvailableList.size <= position) return
        val intent = Intent(this@EditNetBGMSongListActivity, ReNameBGMSongListActivity::class.java)
        intent.putExtra("CurrentName", mAvailableList[position].name)
        // The id is sent twice: once in its own type as play_list_id, and once as a String under
        // netPlaylistId.
        intent.putExtra("play_list_id", mAvailableList[position].id)
        intent.putExtra("fromNetBgm", true)
        intent.putExtra("netPlaylistId", mAvailableList[position].id.toString())
        startActivity(intent)
    }

    override fun deleteSong(position: Int) {
        val baseSureTextPop = BaseSureTextPop(this@EditNetBGMSongListActivity, object : BaseSureTextPop.BaseSureBack {
            override fun clickSure() {
                scope.launch {
                    // The index is checked again on confirm, since a refresh may have shrunk the
                    // list after the popup was opened.
                    if (mAvailableList.size <= position) return@launch
                    val resp = mAvailableList[position]
                    when (val result = repository.delPlaylist(resp.id.toString())) {
                        is Success -> {
                            // Other subscribers hear of the deletion through event type 6 before
                            // this screen reloads its own list.
                            EventBus.getDefault().post(BmgEvenBusBean(6))
                            toastShort(this@EditNetBGMSongListActivity, "删除歌单成功")
                            flushList()
                        }

                        is Failure -> toastShort(this@EditNetBGMSongListActivity, (result.exception as NetAppException).message ?: "删除歌单失败")
                    }
                }
            }

            override fun clickNo() {
            }
        })
        baseSureTextPop.updataUi("您确定要删除此歌单吗？", "取消", "确定")
        baseSureTextPop.showPopupWindow()
    }

    /**
     * Delivered on the main thread; only type 1 triggers a reload, and every other type is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMeetingSocketEven(event: BmgEvenBusBean) {
        if (event.type == 1) {
            flushList()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling keeps pending fetches or deletes from touching the list or showing toasts
        // after the activity is gone.
        scope.cancel()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
}
