/*
 * Shows a centered, scale-in popup with the pet ranking rewards in a four-column grid, plus a
 * title and a claim button chosen by canGetAwards. The constructor binds the views, wires the
 * dismiss listeners and then fills the grid from awardsList. Each cell loads its picture as an
 * SVGA animation when the URL ends in ".svga" or ".SVGA", and through Glide otherwise. The SVGA
 * animation is started when a cell is attached to the window and stopped when it is detached.
 * Every click handler only dismisses the popup.
 */
package com.brarofen.chatroom.pop.pet

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.chatroom.R
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.chatroom.bean.RoomPetAwardBean
import com.brarofen.chatroom.utils.SvgnImageUtils

import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

/**
 * 房间宠物排行奖励
 */
class RoomPetRankingAwardsPop(mFragment: Fragment, private var mCid: Int, private var awardsList: List<RoomPetAwardBean>?, private var canGetAwards: Boolean) : BasePopupWindow(mFragment) {

    private lateinit var flRootView: View
    private lateinit var ivCancel: View
    private lateinit var ivTitle: ImageView
    private lateinit var ivRankAwardGet: View  // 前往领奖图片
    private lateinit var recyclerView: RecyclerView  //  奖励列表
    private var commonAdapter: CommonAdapter<RoomPetAwardBean>? = null  // 适配器
    /**
     * Holds a copy of awardsList made once in initRecycleView; a null awardsList leaves it empty
     * and the grid shows no cells.
     */
    private var mListData: ArrayList<RoomPetAwardBean> = ArrayList()
    override fun onCreateContentView(): View = createPopupById(R.layout.room_pet_ranking_awards_pop)
    init {
        popupGravity = Gravity.CENTER
        setBackground(com.brarofen.android.R.color.base_transparent)
        isOutSideDismiss = true
        isBackPressEnable = true
        initView()
        initListener()
        initRecycleView()
    }

    /**
     * Grows from 10% to full size around the center over 200 ms.
     */
    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation()
                .withScale(ScaleConfig.CENTER.scale(0.1f, 1.0f)
                        .duration(200))
                .toShow()
    }

    private fun initView() {
        flRootView = findViewById(R.id.flRootView)
        ivCancel = findViewById(R.id.ivClose)
        ivTitle = findViewById(R.id.ivTitle)
        ivRankAwardGet = findViewById(R.id.ivRankAwardGet)
        recyclerView = findViewById(R.id.recyclerView)
        // true shows the claim button with the claim title image; false hides the button and shows
        // the ranking title image.
        if (canGetAwards) {
            ivRankAwardGet.visibility = View.VISIBLE
            ivTitle.setImageResource(R.drawable.ic_room_pet_get_reward)
        } else {
            ivRankAwardGet.visibility = View.GONE
            ivTitle.setImageResource(R.drawable.room_pet_rank_title_img)
        }
    }

    private fun initListener() {
        flRootView.setOnClickListener {
            dismiss()
        }
        //去领取
        ivRankAwardGet.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                dismiss()
            }

        })
        ivCancel.setOnClickListener {
            dismiss()
        }
    }

    private fun initRecycleView() {
        // The list is filled before the adapter is built, so later changes to awardsList do not
        // reach the grid.
        awardsList?.let { mListData.addAll(it) }
        commonAdapter = object : CommonAdapter<RoomPetAwardBean>(context, R.layout.item_pet_ranking_award_view, mListData) {
            override fun convert(viewHolder: ViewHolder, roomPetRankBean: RoomPetAwardBean, position: Int) {

                // The suffix check accepts only the exact ".svga" and ".SVGA" forms, so a
                // mixed-case ".Svga" or an empty pic goes to the Glide branch.
                if (!TextUtils.isEmpty(roomPetRankBean.pic) && (roomPetRankBean.pic.endsWith(".svga") || roomPetRankBean.pic.endsWith(".SVGA")))
                    SvgnImageUtils.getInstance().loadSvgnNet(SVGAParser.shareParser(), viewHolder.getView(R.id.ivGiftImg), roomPetRankBean.pic)
                else
                    GlideTools.loadImageCenterFitCenter(context, roomPetRankBean.pic, viewHolder.getView(R.id.ivGiftImg), 0, com.brarofen.android.R.color.base_transparent)
                viewHolder.setText(R.id.tvGiftDes, roomPetRankBean.title)
            }

            // The cast requires ivGiftImg to be an SVGAImageView in the item layout, even for
            // cells loaded through Glide; stopping the animation here halts it while the cell is
            // off screen.
            override fun onViewDetachedFromWindow(holder: ViewHolder) {
                super.onViewDetachedFromWindow(holder)
                holder.getView<SVGAImageView>(R.id.ivGiftImg).stopAnimation()
            }

            // The animation is restarted when the cell comes back, so a scrolled-back SVGA cell
            // resumes playing.
            override fun onViewAttachedToWindow(holder: ViewHolder) {
                super.onViewAttachedToWindow(holder)
                holder.getView<SVGAImageView>(R.id.ivGiftImg).startAnimation()
            }

        }
        // Four columns, e.g. 6 rewards give one row of 4 and one row of 2.
        recyclerView.layoutManager = GridLayoutManager(context, 4)
        recyclerView.adapter = commonAdapter

    }


}
