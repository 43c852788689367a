/*
 * Lets the user rename a background-music playlist, either a local one through LocalMusicManager
 * or a network one through BGMNetRecRepository. The intent extras read in initExtra decide which
 * path onClick takes when submit is pressed. The views found in initViews are used with !! in
 * initListener and initData, so initViews must run first. A text watcher keeps a character counter
 * and the submit colour in step with the input. A local rename hands the new name back through
 * setResult, while a network rename runs on a Main-thread coroutine scope and posts an EventBus
 * event.
 */
package com.brarofen.chatroom.ui.activity

import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.brarofen.android.ui.activity.BaseAppActivity
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.toastShort
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.BmgEvenBusBean
import com.brarofen.chatroom.musicpusher.LocalMusicManager
import com.brarofen.chatroom.ui.bgmusic.repository.BGMNetRecRepository
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Result
import com.brarofen.commonnet.Success

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

class ReNameBGMSongListActivity : BaseAppActivity() {

    companion object {
        const val KEY_CURRENT_NAME = "CurrentName"
        /**
         * Key for the local playlist id, read with getIntExtra; the network-playlist extras use
         * literal keys instead.
         */
        const val KEY_CURRENT_ID = "play_list_id"
    }

    private var currentName: String? = null
    /**
     * Becomes -1 when the caller sent no id, and is passed unchecked to renamePlayListById.
     */
    private var mPlayListId: Int = 0

    // 网络歌单相关
    private var fromNetBgm: Boolean = false
    /**
     * Read from the intent and checked for null or empty only when the network rename runs.
     */
    private var netPlaylistId: String? = ""

    private var iv_titlebar_back: ImageView? = null
    private var tv_submit: TextView? = null
    private var et_text: EditText? = null
    private var tv_content_num: TextView? = null

    private val repository = BGMNetRecRepository
    /**
     * Main dispatcher, so the toasts, the EventBus post and finish() in reNameNet run on the UI
     * thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main)


    override fun getContentViewId() = R.layout.activity_bgm_rename_song

    override fun initExtra() {
        super.initExtra()
        currentName = intent.getStringExtra(KEY_CURRENT_NAME)
        mPlayListId = intent.getIntExtra(KEY_CURRENT_ID, -1)
        fromNetBgm = intent.getBooleanExtra("fromNetBgm", false)
        netPlaylistId = intent.getStringExtra("netPlaylistId")
    }

    override fun initViews() {
        super.initViews()
            iv_titlebar_back = findViewById(R.id.iv_titlebar_back)
            tv_submit = findViewById(R.id.tv_submit)
            et_text = findViewById(R.id.et_text)
            // 在原有过滤器后追加歌单名称过滤器
            val et_text = et_text
            if (et_text != null) {
                // Copies the existing filters into a new array one slot longer and appends the
                // album filter, so filters already set on the field keep working.
                val oldFilters = et_text.filters
                val newLength = oldFilters.size + 1
                val newFilters = arrayOfNulls<InputFilter>(newLength)
                for (i in oldFilters.indices) {
                    newFilters[i] = oldFilters[i]
                }
                newFilters[oldFilters.size] = NewBGMSongListActivity.AlbumInputFilter()
                et_text.filters = newFilters as Array<out InputFilter>
            }

            tv_content_num = findViewById(R.id.tv_content_num)
    }

    override fun initListener() {
        super.initListener()
        tv_submit!!.setOnClickListener(this)
        iv_titlebar_back!!.setOnClickListener(this)

        et_text!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable) {
                val length: Int = editable.toString().length
                // For example, typing "abc" shows "3/5"; the counter only displays the length and
                // does not limit it.
                tv_content_num!!.text = "$length/5"
                // The submit colour only signals whether the field has text, and the click is
                // handled either way; onClick does the real empty check.
                tv_submit!!.setTextColor(ResUtil.getColor(if (length > 0) R.color.room_191a45 else R.color.room_c3c4d6))
            }
        })
    }

    override fun initData() {
        super.initData()
        et_text!!.setText(currentName)
        // Sets the first submit colour from the passed-in name, whether or not the watcher fires
        // for setText.
        tv_submit!!.setTextColor(ResUtil.getColor(if (TextUtils.isEmpty(currentName)) R.color.room_c3c4d6 else R.color.room_191a45))
    }

    override fun onClick(view: View) {
        super.onClick(view)
        when (view.id) {
            R.id.tv_submit -> {
                val editText = et_text ?: return
                val text = editText.text.toString()
                if (text.isEmpty()) {
                    BaseToastUtils.getInstance().showToast("歌单名称不能为空")
                    return
                }

                if (fromNetBgm) {
                    // 网络歌单
                    reNameNet(text)
                } else {
                    // 本地歌单
                    val isUpdate = LocalMusicManager.getInstance().renamePlayListById(mPlayListId, text)
                    // If the local rename returns false, nothing is shown and the screen stays
                    // open.
                    if (isUpdate) {
                        BaseToastUtils.getInstance().showToast("修改成功")
                        val intent = Intent()
                        intent.putExtra("NewName", text)
                        // Result code 1 with extra "NewName" is what the caller receives; the
                        // network path sets no result.
                        setResult(1, intent)
                        finish()
                    }
                }
            }

            R.id.iv_titlebar_back -> this.finish()
        }
    }

    /**
     * 重命名网络歌单
     */
    private fun reNameNet(name: String) {
        scope.launch {
            // With no network id, the user gets a toast and no request is sent.
            if (netPlaylistId.isNullOrEmpty()) {
                this@ReNameBGMSongListActivity.toastShort("歌单数据移除")
                return@launch
            }
            // The null check above guarantees toString() yields the real id here.
            when (val res = repository.renamePlaylist(name, netPlaylistId.toString())) {
                is Success -> {
                    this@ReNameBGMSongListActivity.toastShort("修改成功")
                    // 发送事件刷新列表
                    EventBus.getDefault().post(BmgEvenBusBean(1))
                    finish()
                }
                is Failure -> {
                    // Every failure is cast to NetAppException; a null message falls back to the
                    // generic text.
                    val e = res.exception as NetAppException
                    this@ReNameBGMSongListActivity.toastShort(e.message ?: "数据加载失败!")
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops a pending rename from toasting or calling finish() after the activity
        // is destroyed.
        scope.cancel()
    }
}
