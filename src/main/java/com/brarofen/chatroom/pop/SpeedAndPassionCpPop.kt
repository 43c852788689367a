/*
 * Provides an extension that loads a gift picture into an SVGAImageView, and a centred popup that
 * ranks pairs of users by heartbeat value in room cid, along with the current user's place and
 * awards. The constructor starts the rank request straight away, and the result is bound through
 * the view bindings created in onViewCreated. The user's own order picks one of three layouts:
 * unranked, top three, or lower ranked with or without gifts. Each layout resizes the root and
 * bottom panels and switches between the claim and confirm buttons. The claim button sends a
 * second request and closes the popup when it succeeds.
 */
package com.brarofen.chatroom.pop

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.SpanUtils
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.loadCropCircleImg
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.activityroom.Award
import com.brarofen.chatroom.bean.activityroom.Rank
import com.brarofen.chatroom.bean.activityroom.SpeedRankData
import com.brarofen.chatroom.databinding.PopSpeedAndPassionCpHeaderBinding
import com.brarofen.chatroom.databinding.PopSpeedPassionRankBinding
import com.brarofen.chatroom.service.ChatRoomService
import com.brarofen.chatroom.utils.SvgnImageUtils
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.commonnet.model.RespNoData
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import razerdp.basepopup.BasePopupWindow

/**
 * Picks a loader from the URL. A null or empty URL clears the view through Glide with a
 * transparent placeholder. A URL ending in ".svga" plays as an SVGA animation, and any other URL
 * loads as a still image.
 */
fun SVGAImageView.loadGift(url: String?, svgaParser: SVGAParser?) {
    if (url.isNullOrEmpty()) {
        GlideTools.loadImageCenterFitCenter(context, null, this, 0, R.color.base_transparent)
        return
    }
    if (url.endsWith(".svga")) {
        // If no parser is given, an SVGA URL loads nothing and the view keeps whatever it showed
        // before.
        svgaParser?.let {
            SvgnImageUtils.getInstance().loadSvgnNet(svgaParser, this, url)
        }
    } else {
        GlideTools.loadImageCenterFitCenter(context, url, this, 0, R.color.base_transparent)
    }

}

/**
 * 心动值排行榜弹窗
 */
class SpeedAndPassionCpPop(context: Context, private val cid: Int) :
    BasePopupWindow(context) {

    private lateinit var binding: PopSpeedPassionRankBinding
    private lateinit var heartBinding: PopSpeedAndPassionCpHeaderBinding

    init {
        setPopupGravity(Gravity.CENTER)
        // The top-20 request starts as soon as the popup object is built, not when it is shown.
        getSpeedRankList(cid)
    }

    override fun onCreateContentView(): View = createPopupById(R.layout.pop_speed_passion_rank)

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)

        binding = PopSpeedPassionRankBinding.bind(contentView)

        heartBinding = binding.includeHeart

        initListener()
    }

    private fun initListener() {
        binding.btnConfirm.setOnClickListener {
            dismiss()
        }

        binding.btnGet.setOnClickListener {
            getAward(cid)
        }
    }

    /**
     * 获取心动值排行榜
     */
    private fun getSpeedRankList(cid: Int) {
        // Asks ChatRoomService for the first 20 pairs of room cid through RxUtil.io_main. The
        // result picks the header content, the panel heights and which buttons and gift slots are
        // visible.
        CommonServiceFactory.getInstance().createService(ChatRoomService::class.java)
            .getSpeedRankList(cid, 20)
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseResp<SpeedRankData>>() {
                override fun onNext(response: BaseResp<SpeedRankData>) {
                    super.onNext(response)
                    // Returns early when the host activity is gone or finishing, so no view is
                    // touched after it closes.
                    if (context == null || context == null || context?.isDestroyed == true || context?.isFinishing == true) {
                        return
                    }
                    if (response.code == 0 && response.data != null) {
                        response.data?.let {
                            val rankList = it.rank_list
                            val selfData = it.self_data
                            val awardList = it.award_list
                            // noGift is true for a null or empty award list. It only chooses
                            // between the two lower-rank layouts.
                            val noGift = awardList.isNullOrEmpty()
                            // is_end_round equal to 1 shows the description line. Any other value
                            // leaves it as the layout sets it.
                            if (it.is_end_round == 1) {
                                binding.tvDesc.visibility = View.VISIBLE
                            }

                            // 自己的名次，0 表示未上榜
                            val order = selfData?.order ?: 0

                            // The header shows at most the first three pairs, whatever the user's
                            // own place.
                            bindDataHeaderView(it.rank_list?.take(3))

                            // Heights are in dp and fit each variant's content: 388 when unranked,
                            // and 538 with a 172 bottom panel for the top three. Lower ranks get
                            // 518 with a 152 panel without gifts, or 599 with a 233 panel with
                            // gifts, the extra 81 dp holding the gift row.
                            when (order) {
                                0 -> {//未上榜
                                    changeViewHeight(388, binding.rootBg)
                                }
                                1, 2, 3 -> {//前三名
                                    changeViewHeight(538, binding.rootBg)
                                    binding.flBottomBg.visibility = View.VISIBLE
                                    changeViewHeight(172, binding.flBottomBg)

                                    binding.groupThreeAward.visibility = View.VISIBLE
                                    binding.btnGet.visibility = View.VISIBLE
                                    binding.btnConfirm.visibility = View.GONE

                                    // Top-three users get the gift row and the claim button, and
                                    // their own heart in the header gets the selected background.
                                    bindDataToGift(awardList!!)
                                    when (order) {
                                        1 -> firstRankHeartSelected()
                                        2 -> secondRankHeartSelected()
                                        3 -> thirdRankHeartSelected()
                                    }
                                }

                                else -> {//已上榜 但不在前三
                                    if (noGift) { //没礼物
                                        // order is 1-based, so the user's own entry is
                                        // rankList[order - 1]. Order 7 reads index 6, and
                                        // getOrNull leaves the row unbound when the list is
                                        // shorter than that.
                                        bindDataOutThirdItem(rankList?.getOrNull(order - 1))
                                        binding.flBottomBg.visibility = View.VISIBLE
                                        binding.groupItemMineRank.visibility = View.VISIBLE
                                        changeViewHeight(518, binding.rootBg)
                                        changeViewHeight(152, binding.flBottomBg)
                                        binding.btnGet.visibility = View.GONE
                                        binding.btnConfirm.visibility = View.VISIBLE
                                    } else { //有礼物
                                        binding.flBottomBg.visibility = View.VISIBLE
                                        binding.groupItemMineRank.visibility = View.VISIBLE
                                        changeViewHeight(599, binding.rootBg)
                                        changeViewHeight(233, binding.flBottomBg)
                                        bindDataOutThirdItem(rankList?.getOrNull(order - 1))
                                        binding.groupThreeAward.visibility = View.VISIBLE
                                        binding.btnGet.visibility = View.VISIBLE
                                        binding.btnConfirm.visibility = View.GONE

                                        bindDataToGift(awardList!!)
                                    }

                                }
                            }
                        }
                    } else {
                        // A non-zero code, or code 0 with no data, shows the server's message as a
                        // toast.
                        BaseToastUtils.getInstance().showToast(response.message)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("网络异常")
                }
            })
    }

    /**
     * 绑定 该数据到视图
     */
    private fun bindDataOutThirdItem(item: Rank?) {
        // Fills the user's own row with both partners' names and avatars, the score through
        // distanceHeartBeatText, and the order number. A null item leaves the row as laid out.
        item?.let { owner ->
            binding.tvUserNameLeft.text = owner.user_info.nickname
            binding.tvUserNameRight.text = owner.teammate_info.nickname
            binding.ivAvatarLeft.loadAvatar(owner.user_info.avatar)
            binding.ivAvatarRight.loadAvatar(owner.teammate_info.avatar)
            binding.tvHeartDistance.distanceHeartBeatText(owner.score.toInt())
            binding.tvNumber.text = owner.order.toString()
        }
    }

    /**
     * Shows one gift slot per award for lists of one to three items. Any other size leaves all
     * three slots as they are.
     */
    private fun bindDataToGift(awardList: List<Award>) {
        val giftSize = awardList.size
        when (giftSize) {
            1 -> {
                setGiftOneVisible(true, awardList[0])
                setGiftTwoVisible(false)
                setGiftThreeVisible(false)
            }
            2 -> {
                setGiftOneVisible(true, awardList[0])
                setGiftTwoVisible(true, awardList[1])
                setGiftThreeVisible(false)
            }
            3 -> {
                setGiftOneVisible(true, awardList[0])
                setGiftTwoVisible(true, awardList[1])
                setGiftThreeVisible(true, awardList[2])
            }
        }
    }

    /**
     * Called for order 1 and marks the big centre heart. Orders 2 and 3 mark the small left and
     * small right hearts.
     */
    private fun firstRankHeartSelected() {
        heartBinding.ivHeartBig.setBackgroundResource(R.drawable.room_bg_pop_speed_passion_heart_big_selected)
    }

    private fun secondRankHeartSelected() {
        heartBinding.ivHeartSmallLeft.setBackgroundResource(R.drawable.room_bg_pop_speed_passion_heart_small_selected)
    }

    private fun thirdRankHeartSelected() {
        heartBinding.ivHeartSmallRight.setBackgroundResource(R.drawable.room_bg_pop_speed_passion_heart_small_selected)
    }

    /**
     * 内容布局高度不一样时 调整
     */
    private fun changeViewHeight(value: Int, view: View) {
        // The cast needs the view's parent to be a ConstraintLayout. The dp value is turned into
        // pixels, and the params are set back so the view is laid out again.
        val lp = view.layoutParams as ConstraintLayout.LayoutParams
        lp.height = DimensionUtil.dp2px(value.toFloat())
        view.layoutParams = lp
    }


    /**
     * Shows or hides slot one together with its name and image. Only this slot's label adds count
     * and unit, so simple_title "Rose", num 3 and unit "个" give "Rose x3个".
     */
    private fun setGiftOneVisible(isVisible: Boolean, award: Award? = null) {
        binding.rlOneGift.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.tvOneGiftName.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.ivOneGift.visibility = if (isVisible) View.VISIBLE else View.GONE
        if (isVisible) {
            award?.let { nonNullAward ->
                val svgaParser = SVGAParser.shareParser()
                binding.ivOneGift.loadGift(nonNullAward.pic, svgaParser)
                binding.tvOneGiftName.text = "${nonNullAward.simple_title} x${nonNullAward.num}${nonNullAward.unit}"
            }
        }
    }

    /**
     * Unlike slot one, this slot shows the award's full title without a count.
     */
    private fun setGiftTwoVisible(isVisible: Boolean, award: Award? = null) {
        binding.rlTwoGift.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.tvTwoGiftName.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.ivTwoGift.visibility = if (isVisible) View.VISIBLE else View.GONE
        if (isVisible) {
            award?.let { nonNullAward ->
                val svgaParser = SVGAParser.shareParser()
                binding.ivTwoGift.loadGift(nonNullAward.pic, svgaParser)
                binding.tvTwoGiftName.text = nonNullAward.title
            }
        }
    }

    /**
     * Slot three is handled the same way as slot two and also shows only the full title.
     */
    private fun setGiftThreeVisible(isVisible: Boolean, award: Award? = null) {

        binding.rlThreeGift.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.tvThreeGiftName.visibility = if(isVisible) View.VISIBLE else View.GONE
        binding.ivThreeGift.visibility = if (isVisible) View.VISIBLE else View.GONE

        if (isVisible) {
            award?.let { nonNullAward ->
                val svgaParser = SVGAParser.shareParser()
                binding.ivThreeGift.loadGift(nonNullAward.pic, svgaParser)
                binding.tvThreeGiftName.text = nonNullAward.title
            }
        }
    }

    /**
     * 绑定 数据到头部榜单
     */
    private fun bindDataHeaderView(data: List<Rank>?) {
        // Shows one header group per pair, from one to three. A null or empty list hides all three
        // groups.
        if (data.isNullOrEmpty()) {
            heartBinding.groupHeartOne.visibility = View.GONE
            heartBinding.groupHeartTwo.visibility = View.GONE
            heartBinding.groupHeartThree.visibility = View.GONE
        } else if (data.size == 1) {
            heartBinding.groupHeartOne.visibility = View.VISIBLE
            heartBinding.groupHeartTwo.visibility = View.GONE
            heartBinding.groupHeartThree.visibility = View.GONE
            bindOneHeartData(data[0])
        } else if (data.size == 2) {
            heartBinding.groupHeartOne.visibility = View.VISIBLE
            heartBinding.groupHeartTwo.visibility = View.VISIBLE
            heartBinding.groupHeartThree.visibility = View.GONE
            val oneData = data[0]
            val twoData = data[1]
            bindOneHeartData(oneData)
            bindTwoHeartData(twoData)
        } else if (data.size == 3) {
            heartBinding.groupHeartOne.visibility = View.VISIBLE
            heartBinding.groupHeartTwo.visibility = View.VISIBLE
            heartBinding.groupHeartThree.visibility = View.VISIBLE
            val oneData = data[0]
            val twoData = data[1]
            val threeData = data[2]
            bindOneHeartData(oneData)
            bindTwoHeartData(twoData)
            bindThreeHeartData(threeData)
        }
    }

    /**
     * Fills the third header group with both avatars, both nicknames and the score text. The first
     * and second groups are filled the same way.
     */
    private fun bindThreeHeartData(three: Rank) {

        heartBinding.ivNoThreeAvatarLeft.loadAvatar(three.user_info.avatar)
        heartBinding.ivNoThreeAvatarRight.loadAvatar(three.teammate_info.avatar)

        heartBinding.tvNoThreeUserNameLeft.text = three.user_info.nickname
        heartBinding.tvNoThreeUserNameRight.text = three.teammate_info.nickname

        heartBinding.tvThreeHeartDistance.distanceHeartBeatText(three.score.toInt())
    }

    private fun bindTwoHeartData(two: Rank) {

        heartBinding.ivNoTwoAvatarLeft.loadAvatar(two.user_info.avatar)
        heartBinding.ivNoTwoAvatarRight.loadAvatar(two.teammate_info.avatar)

        heartBinding.tvNoTwoUserNameLeft.text = two.user_info.nickname
        heartBinding.tvNoTwoUserNameRight.text = two.teammate_info.nickname

        heartBinding.tvTwoHeartDistance.distanceHeartBeatText(two.score.toInt())
    }

    private fun bindOneHeartData(one: Rank) {
        heartBinding.ivNoOneAvatarLeft.loadAvatar(one.user_info.avatar)
        heartBinding.ivNoOneAvatarRight.loadAvatar(one.teammate_info.avatar)

        heartBinding.tvNoOneUserNameLeft.text = one.user_info.nickname
        heartBinding.tvNoOneUserNameRight.text = one.teammate_info.nickname

        heartBinding.tvOneHeartDistance.distanceHeartBeatText(one.score.toInt())
    }

    /**
     * Claims the award for room cid. On code 0 the popup closes, and the server's message is shown
     * as a toast in both cases.
     */
    private fun getAward(cid: Int) {
        val chatRoomService = CommonServiceFactory.getInstance().createCommonService(ChatRoomService::class.java)
        chatRoomService.get520Award(cid).compose(RxUtil.io_main()).subscribe(object : CommonObserver<BaseResp<RespNoData>>() {
            override fun onNext(baseResp: BaseResp<RespNoData>) {
                super.onNext(baseResp)
                if (baseResp.code == 0) {
                    dismiss()
                }
                BaseToastUtils.getInstance().showToast(baseResp.message)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                // A failed request shows a generic failure toast and leaves the popup open so the
                // user can tap again.
                BaseToastUtils.getInstance().showToast("领取失败")
            }
        })
    }
}
