/*
 * Binds RecommendUserInfo rows with a round bordered avatar, a nickname and two gift images that
 * are shared by every row. updateGiftPic only stores the two URLs, and convert reads them, so rows
 * bound earlier keep the old images until they are bound again. The child views registered in init
 * are the ones whose clicks reach the popup's listener.
 */
package com.brarofen.chatroom.pop

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.loadCropCircleImgWithBoard
import com.brarofen.android.uitl.loadCropRectImg
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.activityroom.RecommendUserInfo

class SpeedRecommendAdapter : BaseQuickAdapter<RecommendUserInfo, BaseViewHolder>(R.layout.room_item_car_game_search) {

    private var oneGifPic: String? = null
    private  var twoGiftPic: String? = null

    init {
        // Without this registration, BaseQuickAdapter would not report clicks on these four views
        // to setOnItemChildClickListener.
        addChildClickViewIds(R.id.tvInviteTeam,R.id.ivGiftInvite,R.id.tvQuickTeam,R.id.ivGiftQuickTeam)
    }



    override fun convert(holder: BaseViewHolder, item: RecommendUserInfo) {
        val ivAvatar = holder.getView<ImageView>(R.id.ivAvatar)
        val ivGiftInvite = holder.getView<ImageView>(R.id.ivGiftInvite)
        val ivGiftQuickTeam = holder.getView<ImageView>(R.id.ivGiftQuickTeam)

        // The avatar gets a 0.5dp border, converted to pixels, in the room_C842FF color.
        ivAvatar.loadCropCircleImgWithBoard(item.avatar,DimensionUtil.dp2px(0.5f),
            ResUtil.getColor(R.color.room_C842FF)
        )
        ivGiftInvite.loadCropRectImg(oneGifPic)
        ivGiftQuickTeam.loadCropRectImg(twoGiftPic)

        holder.setText(R.id.tvUserName, item.nickname)
    }

    /**
     * This call does not notify the adapter, so the caller must set or refresh the data afterwards
     * for the images to show.
     */
    fun updateGiftPic(oneGifPic:String?, twoGiftPic:String?){
        this.oneGifPic = oneGifPic
        this.twoGiftPic = twoGiftPic
    }


}
