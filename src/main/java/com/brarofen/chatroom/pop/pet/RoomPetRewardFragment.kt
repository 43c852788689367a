/*
 * Displays one reward pool for a room pet: a title, an optional progress bar toward the pool's
 * star level, and a horizontal list of at most five award pictures, each drawn as an SVGA
 * animation or a still image. getInstance packs cid, the awards, the consumed flag and the pet
 * level into arguments. setUpView unpacks them and runs initData to fill the title, progress and
 * list, then builds the adapter over that list. updateLevelProgress sizes and colours the bar
 * after layout, and the detail button opens RoomPetRewardPoolPop with the same data.
 */
package com.brarofen.chatroom.pop.pet

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.ui.base.BaseBindingFragment
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.RoomPetAwardBean
import com.brarofen.chatroom.bean.RoomPetAwards
import com.brarofen.chatroom.bean.RoomPetLevel
import com.brarofen.chatroom.databinding.FragmentRoomPetRewardBinding
import com.brarofen.chatroom.utils.PublicUtils
import com.brarofen.chatroom.utils.SvgnImageUtils
import kotlin.math.min

class RoomPetRewardFragment : BaseBindingFragment<FragmentRoomPetRewardBinding>() {

    override fun observeState() {

    }

    /**
     * Passed on to RoomPetRewardPoolPop when the detail button is tapped.
     */
    private var cid = 0

    private var consumedOK = false

    private var roomPetAwards: RoomPetAwards? = null

    private var roomPetLevel: RoomPetLevel? = null

    /**
     * Holds at most the first five awards; the adapter in initRecycleView is built over this same
     * list.
     */
    private val mListData: MutableList<RoomPetAwardBean?> = ArrayList()

    private var commonAdapter: CommonAdapter<RoomPetAwardBean?>? = null

    override fun setUpView() {
        arguments?.let {
            cid = it.getInt("cid")
            consumedOK = it.getBoolean("consumedOK")
            roomPetAwards = it.getSerializable("roomPetAwards") as? RoomPetAwards?
            roomPetLevel = it.getSerializable("roomPetLevel") as? RoomPetLevel?
        }
        // initData must run before initRecycleView so the adapter is created over a list that is
        // already filled.
        initData(roomPetAwards, roomPetLevel)
        initRecycleView()
    }

    fun initData(mRoomPetAwards: RoomPetAwards?, mRoomPetLevel: RoomPetLevel?) {
        // Returns without storing the arguments when the host activity is gone, leaving the
        // previous awards and level in place.
        if (activity == null || activity?.isDestroyed == true) {
            return
        }
        roomPetAwards = mRoomPetAwards
        roomPetLevel = mRoomPetLevel
        roomPetAwards?.let { mRoomPetAwards ->
            if (mRoomPetAwards.star < (roomPetLevel?.level ?: 0)) {
                binding.tvLevelTitle.text = "奖池已关闭"
            } else if (!TextUtils.isEmpty(mRoomPetAwards.title)) {
                binding.tvLevelTitle.text = mRoomPetAwards.title
            } else {
                binding.tvLevelTitle.text = mRoomPetAwards.star.toString() + "星奖池"
            }
            // Hiding the progress group also hides the cover and animation views that
            // updateLevelProgress may have made visible.
            if (mRoomPetAwards.showProcess) {
                binding.groupPb.visibility = View.VISIBLE
                binding.flLevelPbSec.visibility = View.VISIBLE
                updateLevelProgress()
            } else {
                binding.groupPb.visibility = View.GONE
                binding.flLevelPbSec.visibility = View.GONE
                binding.bgLevelPbCover.visibility = View.GONE
                binding.sivLevelPb.visibility = View.GONE
            }
            val awards: List<RoomPetAwardBean?>? = mRoomPetAwards.awards
            // A null or empty awards list leaves mListData unchanged rather than clearing it.
            if (awards != null && awards.isNotEmpty()) {
                mListData.clear()
                // Copies indices 0 through min(size - 1, 4): 7 awards give indices 0..4, and 3
                // awards give 0..2.
                for (i in 0..Math.min(awards.size - 1, 4)) {
                    mListData.add(awards.get(i))
                }
            }
        }
    }

    private fun initRecycleView() {
        commonAdapter =
            object : CommonAdapter<RoomPetAwardBean?>(
                context, R.layout.item_pet_level_reward, this.mListData
            ) {
                protected override fun convert(
                    holder: ViewHolder?,
                    awardBean: RoomPetAwardBean?,
                    position: Int
                ) {
                    val sivPetReward = holder?.getView<SVGAImageView?>(R.id.sivPetReward)
                    // Holders are reused, so any animation from a previous item is stopped and
                    // cleared before the new picture loads.
                    sivPetReward?.stopAnimation(true)
                    val url: String? = awardBean?.pic
                    // Only a lowercase or uppercase svga suffix picks the animation view; a null
                    // url or any other suffix goes to the image branch.
                    if (url != null && (url.endsWith("svga") || url.endsWith("SVGA"))) {
                        holder?.setVisible(R.id.ivPetReward, false)
                        sivPetReward?.visibility = View.VISIBLE
                        SvgnImageUtils.getInstance().loadSvgnNet(
                            SVGAParser.shareParser(), sivPetReward, awardBean?.pic
                        )
                    } else {
                        sivPetReward?.visibility = View.GONE
                        holder?.setVisible(R.id.ivPetReward, true)
                        GlideTools.loadImageCenterFitCenter(
                            this@RoomPetRewardFragment.context,
                            awardBean?.pic,
                            holder?.getView<ImageView>(R.id.ivPetReward),
                            0,
                            com.brarofen.android.R.color.base_transparent
                        )
                    }
                }

                // Pauses the animation of an SVGA item scrolled off screen; onViewAttachedToWindow
                // restarts it when the item returns.
                override fun onViewDetachedFromWindow(holder: ViewHolder) {
                    super.onViewDetachedFromWindow(holder)
                    val sivPetReward = holder.getView<SVGAImageView?>(R.id.sivPetReward)
                    if (sivPetReward?.visibility == View.VISIBLE) {
                        sivPetReward.stopAnimation()
                    }
                }

                override fun onViewAttachedToWindow(holder: ViewHolder) {
                    super.onViewAttachedToWindow(holder)
                    val sivPetReward = holder.getView<SVGAImageView?>(R.id.sivPetReward)
                    if (sivPetReward?.visibility == View.VISIBLE) {
                        sivPetReward.startAnimation()
                    }
                }
            }
        binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.recyclerView.adapter = commonAdapter
    }

    fun updateLevelProgress() {
        // A null roomPetAwards does not return here; the target vitality then falls back to 0, and
        // so does progress.
        if (roomPetAwards != null && !roomPetAwards!!.showProcess) { //不显示进度条
            return
        }
        // The target vitality is that of the levelMap entry whose level equals the pool's star, or
        // 0 when no entry matches.
        val levelVitality: Long =
            roomPetLevel?.levelMap?.firstOrNull { roomPetAwards != null && it?.level == roomPetAwards?.star }?.vitality
                ?: 0L
        // Ratio of current vitality to target; e.g. 9000 of 10000 gives 0.9. A zero target yields
        // 0 and avoids dividing by zero.
        var progress: Float = if (levelVitality > 0L) (roomPetLevel?.vitality ?: 0L).toFloat() / levelVitality else 0f
        // For example, 300 of 10000 gives 0.03, which is raised to 0.07; exactly 0 stays 0.
        if (progress > 0 && progress < 0.07f) { //进度显示太低，按照最低圆角的样式进行展示
            progress = 0.07f
        }
        binding.tvLevelProgress.text = PublicUtils.getValue2Str(roomPetLevel?.vitality ?: 0L) + "/" + PublicUtils.getValue2Str(levelVitality)
        // Posted so bgLevelPb's width is read after layout. The filled bar is that width times
        // progress capped at 1, so a progress of 1.2 fills exactly the full width.
        binding.bgLevelPb.post {
            binding.bgLevelPbSec.layoutParams = FrameLayout.LayoutParams(
                (binding.bgLevelPb.width * min(progress, 1f)).toInt(),
                DimensionUtil.dp2px(12f),
                Gravity.CENTER_VERTICAL
            )
            // Clears any earlier animation before choosing a new one, so a repeated call does not
            // leave the old one playing.
            binding.sivLevelPb.stopAnimation(true)
            // From 0.7 upward the bar is highlighted: 0.75 uses the forward background with the
            // petLevel70 animation, and 0.9 uses the red background with petLevel85.
            if (progress >= 0.7f) {
                binding.bgLevelPbSec.setBackgroundResource(
                    if (progress >= 0.85f) R.drawable.bg_room_pet_level_pb_red else R.drawable.bg_room_pet_level_pb_forward
                )
                binding.bgLevelPbCover.visibility = View.VISIBLE
                binding.sivLevelPb.visibility = View.VISIBLE
                SvgnImageUtils.getInstance().loadSvgnAssets(
                    SVGAParser.shareParser(),
                    if (progress >= 0.85f) "pet/petLevel85.svga" else "pet/petLevel70.svga",
                    binding.sivLevelPb
                )
            } else {
                binding.bgLevelPbCover.visibility = View.GONE
                binding.sivLevelPb.visibility = View.GONE
            }
        }
    }

    override fun setUpListener() {
        binding.ivRoomPetRewardDetail.setOnClickListener(
                object : NoDoubleClickListener() {
                  override fun onNoDoubleClick(v: View?) {
                      // The pool popup opens only when both the awards object and its list are
                      // present; a missing star is passed as 0.
                      roomPetAwards?.let { mRoomPetAwards ->
                          mRoomPetAwards.awards?.let { awards ->
                              RoomPetRewardPoolPop(this@RoomPetRewardFragment, cid, false, roomPetLevel,
                                  awards, roomPetAwards?.star ?: 0).showPopupWindow()
                          }
                      }
                  }
              })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the progress-bar animation so it does not keep running after the fragment is
        // destroyed.
        binding.sivLevelPb.stopAnimation(true)
    }

    companion object {
        fun getInstance(cid: Int, roomPetAwards: RoomPetAwards,
                        consumedOK: Boolean, roomPetLevel: RoomPetLevel?): RoomPetRewardFragment {
            val fragment = RoomPetRewardFragment()
            val bundle = Bundle()
            // These keys must match those read in setUpView.
            bundle.putInt("cid", cid)
            bundle.putBoolean("consumedOK", consumedOK)
            bundle.putSerializable("roomPetAwards", roomPetAwards)
            bundle.putSerializable("roomPetLevel", roomPetLevel)
            fragment.setArguments(bundle)
            return fragment
        }
    }
}
