/*
 * Popup that creates a new BGM playlist from the name typed into its edit box. A tap on the create
 * button launches a main-thread coroutine that rejects an empty name, calls the repository, and on
 * success toasts, posts a BmgEvenBusBean(2) event on the default EventBus and dismisses. On
 * failure it toasts the exception message or a fallback text. The coroutine scope is cancelled on
 * dismiss, ending any request still in flight.
 */
package com.brarofen.chatroom.pop.bgm

import android.content.Context
import android.view.Gravity
import android.view.animation.Animation
import android.widget.EditText
import android.widget.TextView

import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.BmgEvenBusBean
import com.brarofen.chatroom.ui.bgmusic.repository.BGMNetRecRepository
import com.brarofen.commonnet.Failure
import com.brarofen.commonnet.NetAppException
import com.brarofen.commonnet.Success

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

class BaseBgmAddOrderPop(context: Context) : BasePopupWindow(context) {
    private val repository = BGMNetRecRepository
    /**
     * One scope per popup; because onDismiss cancels it, later launches on this instance never run
     * their body, so the popup is single-use after dismissal.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    private lateinit var tvTital: TextView
    private lateinit var etEdit: EditText
    private lateinit var tvCreat: TextView

    init {
        setPopupGravity(Gravity.CENTER)
        setBackground(R.color.room_33000000)
        setOutSideDismiss(true)
        // Views are looked up during construction, which requires the content view from
        // onCreateContentView to exist by then.
        initView()
    }

    override fun onCreateContentView() = createPopupById(R.layout.pop_bgm_add_order)

    override fun onCreateShowAnimation(): Animation {
        // Grows from 10% to full size around the centre over 360 ms.
        return AnimationHelper.asAnimation()
            .withScale(ScaleConfig.CENTER.scale(0.1F, 1f).duration(360))
            .toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withScale(ScaleConfig.CENTER.scale(1f, 0.1F).duration(360))
            .toShow()
    }

    private fun initView() {
        tvTital = findViewById(R.id.tv_pop_tital)
        etEdit = findViewById(R.id.et_edit)
        tvCreat = findViewById(R.id.tv_creat)
        tvCreat.setOnClickListener {
            scope.launch {
                val playlist = etEdit.text.toString()
                // Only a zero-length name is rejected; a name made of spaces is sent to the
                // repository unchanged.
                if (playlist.isEmpty()) {
                    BaseToastUtils.getInstance().showToast("歌单名称不能为空")
                    return@launch
                }
                when (val result = repository.createPlaylist(playlist)) {
                    is Success -> {
                        BaseToastUtils.getInstance().showToast("创建歌单成功")
                        EventBus.getDefault().post(BmgEvenBusBean(2))
                        dismiss()
                    }
                    is Failure -> {
                        // The cast throws if the failure carries any exception type other than
                        // NetAppException.
                        val e = result.exception as NetAppException
                        BaseToastUtils.getInstance().showToast(
                            if (e.message.isNullOrEmpty()) "创建歌单失败" else e.message
                        )
                    }
                }
            }
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        // Cancelling here stops a pending createPlaylist, so its success branch never posts the
        // event or toasts after the popup has closed.
        scope.cancel()
    }
}
