/*
 * A bottom-anchored popup offers two text choices and passes the tapped one to a ClickItemInter
 * callback before closing. The init block sets the gravity and a dimmed background. It then finds
 * the two TextViews in the inflated layout and registers this popup as their click listener, so
 * the views must be looked up before listeners are attached. The show and dismiss animations slide
 * the content in from the bottom and back out over 200 ms.
 */
package com.brarofen.login.pop

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.TextView

import com.brarofen.android.R

import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

class BaseWolfChoiceAvatarPop(private val mContext: Context, private val mClickItemInter: ClickItemInter) : BasePopupWindow(mContext),
        View.OnClickListener {
    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM.duration(200)).toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM.duration(200)).toShow()
    }

    public override fun onCreateContentView(): View {
        return createPopupById(com.brarofen.login.R.layout.pop_wolf_choice_avatar)
    }

    private fun initView() {
        tv_one_selected = findViewById(com.brarofen.login.R.id.tv_one) as TextView?
        tv_two_selected = findViewById(com.brarofen.login.R.id.tv_two) as TextView?
    }

    private fun initListener() {
        // These non-null assertions throw if the layout has no tv_one or tv_two view.
        tv_one_selected!!.setOnClickListener(this)
        tv_two_selected!!.setOnClickListener(this)
    }

    /**
     * tv_one maps to onChoiceAlbum and tv_two to onChoiceDefaultAvatar; dismiss runs for every
     * click, including clicks from any other id.
     */
    override fun onClick(view: View) {
        val id = view.getId()
        if (id == com.brarofen.login.R.id.tv_one) {
            mClickItemInter.onChoiceAlbum()
        } else if (id == com.brarofen.login.R.id.tv_two) {
            mClickItemInter.onChoiceDefaultAvatar()
        }
        dismiss()
    }

    interface ClickItemInter {
        fun onChoiceAlbum()
        fun onChoiceDefaultAvatar()
    }

    /**
     * These fields are declared above init so their null initializers run first; declared below
     * it, they would reset the views that initView had just found.
     */
    private var tv_one_selected: TextView? = null
    private var tv_two_selected: TextView? = null
    init {
        setPopupGravity(Gravity.BOTTOM)
        setBackground(R.color.base_50black)
        initView()
        initListener()
    }
}
