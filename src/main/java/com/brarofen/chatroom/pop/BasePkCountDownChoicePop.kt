/*
 * Centered popup that lists PK countdown choices and reports the one tapped. Construction sets
 * gravity and background, finds the RecyclerView, then fills it from
 * ChatRoomUtils.getPkCountDownList(). Tapping a row hands that PkCountDownBean to the ClickItem
 * callback and dismisses the popup. Show and dismiss use 200 ms vertical translation animations.
 */
package com.brarofen.chatroom.pop

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brarofen.android.R
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.MultiItemTypeAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.chatroom.bean.PkCountDownBean
import com.brarofen.chatroom.utils.ChatRoomUtils
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

class BasePkCountDownChoicePop(
    private val mContext: Context,
    private val numClickItem: ClickItem?
) : BasePopupWindow(mContext), View.OnClickListener {
    private var recycler: RecyclerView? = null
    /**
     * Starts empty and is replaced once in initData; the adapter and the click handler both index
     * into this same list.
     */
    private var list: List<PkCountDownBean> = emptyList()
    private var mAdapter: CommonAdapter<PkCountDownBean>? = null


    init {
        popupGravity = Gravity.CENTER
        setBackground(R.color.base_transparent)
        // initViews must run before initData: initData attaches the adapter to the recycler looked
        // up here, and with a null recycler its safe calls would skip silently, leaving the popup
        // blank.
        initViews()
        initListener()
        initData()
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_TOP.duration(200))
            .toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_TOP.duration(200))
            .toShow()
    }

    override fun onCreateContentView(): View {
        return createPopupById(com.brarofen.chatroom.R.layout.pop_pk_count_down_choice)
    }

    private fun initViews() {
        recycler = findViewById(com.brarofen.chatroom.R.id.recycler)
    }

    private fun initListener() {
    }

    private fun initData() {
        list = ChatRoomUtils.getPkCountDownList()
        mAdapter = object :
            CommonAdapter<PkCountDownBean>(mContext, com.brarofen.chatroom.R.layout.item_pop_pk_countdown_chocie, list) {
            override fun convert(holder: ViewHolder, o: PkCountDownBean, position: Int) {
                // Reads the row title from list[position]; the same list was given to the adapter,
                // so this is the bound item.
                holder.setText(com.brarofen.chatroom.R.id.tvTitle, list[position].des)
            }
        }
        mAdapter?.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
                // The callback runs before dismiss(), so the choice is delivered while the popup
                // is still showing.
                numClickItem!!.clickItem(list[position])
                dismiss()
            }

            override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int): Boolean {
                return false
            }
        })
        recycler?.layoutManager = LinearLayoutManager(mContext)
        recycler?.itemAnimator = DefaultItemAnimator()
        // With nested scrolling off, the list does not pass its scrolling on to a parent view.
        recycler?.isNestedScrollingEnabled = false
        recycler?.adapter = mAdapter
    }

    override fun onClick(v: View) {
        when (v.id) {
            com.brarofen.chatroom.R.id.tvSongCount -> {
                dismiss()
            }
            else -> {
            }
        }
    }

    /**
     * 列表项点击回调
     */
    interface ClickItem {
        fun clickItem(giftNumBean: PkCountDownBean?)
    }
}
