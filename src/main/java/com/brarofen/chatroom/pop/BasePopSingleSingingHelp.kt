/*
 * Bottom-anchored popup that shows a static help layout for singing a single song. It slides in
 * from the bottom and out the same way over 200 ms, dims the rest of the screen, and closes when
 * ivBackRoom is tapped.
 */
package com.brarofen.chatroom.pop

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import androidx.fragment.app.Fragment
import com.brarofen.chatroom.R
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

/**
 * 单首歌曲演唱的说明
 */
class BasePopSingleSingingHelp(val mContext: Context, fragment: Fragment) :
    BasePopupWindow(fragment) {
    private var ivBackRoom: View? = null

    /**
     * This block follows the ivBackRoom declaration, so that field's null initializer has already
     * run and cannot erase the view found in initView. setUpListener must come after initView
     * because it attaches to that view.
     */
    init {
        initView()
        setUpListener()
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.base_pop_single_singing_help)
    }

    private fun initView() {
        ivBackRoom = findViewById(R.id.ivBackRoom)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        setPopupGravity(Gravity.BOTTOM)
        setBackground(R.color.room_80000000)
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.FROM_BOTTOM.duration(200))
            .toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.TO_BOTTOM.duration(200))
            .toShow()
    }


    fun setUpListener() {
        ivBackRoom?.setOnClickListener {
            dismiss()
        }
    }
}
