/*
 * Shows a centered popup with the outcome of a king-team reward. setData picks success or failure
 * art and marks which views to reveal, and onShowing loads an SVGA asset and then reveals them.
 * View visibility is the state the two share: INVISIBLE means reveal after the animation step, and
 * GONE means stay hidden. Both load callbacks, error and finish, do the same reveal, so the
 * content appears even when the asset fails to load. Dismissing stops the animation, detaches the
 * popup from the host lifecycle and calls onDestroy.
 */
package com.brarofen.chatroom.pop

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.R
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.chatroom.bean.KingTeamFloatRewardResultItemData
import com.brarofen.chatroom.utils.SvgnImageUtils

import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

class BaseKingTeamRewardResultPop(context: Context): BasePopupWindow(context) {
    private lateinit var ivPopTitle: ImageView

    private lateinit var ivPopDesc: ImageView

    private lateinit var ivPopDesc2: ImageView

    private lateinit var ivRewardItem: ImageView

    private lateinit var tvRewardResult: TextView

    private lateinit var groupContent: Group

    private lateinit var svgImageView: SVGAImageView

    /**
     * initView runs from init, so every lateinit view field is bound before setData or onShowing
     * can use it.
     */
    init {
        setPopupGravity(Gravity.CENTER)
        setBackground(R.color.base_transparent)
        initView()
    }

    /**
     * Grows the popup from 10% to full size around its center over 200 ms.
     */
    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withScale(ScaleConfig.CENTER.scale(0.1f, 1f).duration(200))
            .toShow()
    }


    override fun onCreateContentView(): View {
        return createPopupById(com.brarofen.chatroom.R.layout.pop_layout_king_team_reward_result)
    }


    private fun initView(){
        // The confirm button is looked up as nullable, so a layout without it simply has no close
        // button; the other views are assigned directly to non-null fields.
        findViewById<View>(com.brarofen.chatroom.R.id.ivConfirm)?.setOnClickListener { dismiss() }
        groupContent = findViewById(com.brarofen.chatroom.R.id.groupContent)
        svgImageView = findViewById(com.brarofen.chatroom.R.id.svgImageView)
        ivPopTitle = findViewById(com.brarofen.chatroom.R.id.ivPopTitle)
        ivPopDesc = findViewById(com.brarofen.chatroom.R.id.ivPopDesc)
        ivPopDesc2 = findViewById(com.brarofen.chatroom.R.id.ivPopDesc2)
        ivRewardItem = findViewById(com.brarofen.chatroom.R.id.ivRewardItem)
        tvRewardResult = findViewById(com.brarofen.chatroom.R.id.tvRewardResult)

    }

    /**
     * A null list and an empty list both count as failure. For a non-empty list only the first
     * item's title and picture are shown, so with two items the second one is ignored.
     */
    fun setData(resultData:List<KingTeamFloatRewardResultItemData>?){
        val size = resultData?.size ?: 0
        if(size > 0){
            ivPopTitle.setBackgroundResource(com.brarofen.chatroom.R.drawable.room_ic_king_team_reward_success)
            ivPopDesc.visibility = View.GONE
            // INVISIBLE marks the views that the SVGA callbacks will later reveal; ivPopDesc is
            // GONE, so it stays hidden on success.
            ivPopDesc2.visibility = View.INVISIBLE
            tvRewardResult.visibility = View.INVISIBLE
            resultData?.let {

                if(resultData.isNotEmpty()){
                    tvRewardResult.text = resultData[0].title
                    ivRewardItem.loadCropRectImg(resultData[0].pic)
                }else{
                    tvRewardResult.text = ""
                }

            }
        }else{
            ivPopTitle.setBackgroundResource(com.brarofen.chatroom.R.drawable.room_ic_king_team_reward_fail)
            ivRewardItem.setImageResource(com.brarofen.chatroom.R.drawable.pic_none)
            // On failure the roles swap: ivPopDesc is queued for reveal, while ivPopDesc2 and the
            // result text stay GONE.
            ivPopDesc.visibility = View.INVISIBLE
            ivPopDesc2.visibility = View.GONE
            tvRewardResult.visibility = View.GONE
        }
    }

    override fun onShowing() {
        super.onShowing()

        // The asset is loaded through SvgnImageUtils with the shared parser. Whichever callback
        // fires hides the animation view and shows the content group.
        SvgnImageUtils.getInstance()
            .loadSvgnAssetsResOnce("king_team_reward_result.svga",
                SVGAParser.shareParser(),svgImageView,object : SvgnImageUtils.SvgaLoadBack{
                    override fun onLoadError() {
                        svgImageView.visibility = View.INVISIBLE
                        groupContent.visibility = View.VISIBLE
                        // Only views that setData left INVISIBLE are promoted, so its GONE choices
                        // survive. If setData runs after this callback, the views it marks
                        // INVISIBLE stay hidden.
                        if (tvRewardResult.visibility == View.INVISIBLE)
                            tvRewardResult.visibility = View.VISIBLE
                        if (ivPopDesc.visibility == View.INVISIBLE)
                            ivPopDesc.visibility = View.VISIBLE
                        if (ivPopDesc2.visibility == View.INVISIBLE)
                            ivPopDesc2.visibility = View.VISIBLE
                    }

                    override fun onLoadFinish() {
                        svgImageView.visibility = View.INVISIBLE
                        groupContent.visibility = View.VISIBLE
                        if (tvRewardResult.visibility == View.INVISIBLE)
                            tvRewardResult.visibility = View.VISIBLE
                        if (ivPopDesc.visibility == View.INVISIBLE)
                            ivPopDesc.visibility = View.VISIBLE
                        if (ivPopDesc2.visibility == View.INVISIBLE)
                            ivPopDesc2.visibility = View.VISIBLE
                    }

                })

    }

    override fun onDismiss() {
        super.onDismiss()
        // Passing true stops playback and clears the current frame before teardown.
        svgImageView.stopAnimation(true)
        // The observer is removed only when the context is a LifecycleOwner. onDestroy then runs
        // on every dismissal.
        if (context is LifecycleOwner)
            (context as LifecycleOwner).lifecycle.removeObserver(this as LifecycleObserver)
        onDestroy()
    }

}
