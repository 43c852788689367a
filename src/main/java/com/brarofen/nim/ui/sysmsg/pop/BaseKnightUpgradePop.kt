/*
 * Shows a centred popup for a knight upgrade, with an SVGA animation and, unless type is 0, a
 * three-column reward grid and a claim button. initViews sizes the frame and the list from the
 * reward count before the listeners are attached. The button calls getGift, which either just
 * dismisses or posts the claim over RxJava. Tapping the root dismisses the popup, and onDismiss
 * clears the animation.
 */
package com.brarofen.nim.ui.sysmsg.pop

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.flyco.roundview.RoundFrameLayout
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.nim.R
import com.brarofen.nim.bean.BaseBean
import com.brarofen.nim.service.BrarofenImService
import com.brarofen.nim.ui.data.model.KnightUpgradeResp
import com.brarofen.nim.ui.data.model.RewardItem
import com.brarofen.nim.utils.SvgnImageUtils
import com.brarofen.nim.view.KnightItemDecoration

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import razerdp.basepopup.BaseLazyPopupWindow

/**
 * When type is 0, the popup only acknowledges the upgrade. Any other value, including the default
 * 1, shows the rewards and lets the user claim them.
 */
class BaseKnightUpgradePop @JvmOverloads constructor(context: Context, private val data: KnightUpgradeResp,private var type:Int=1) :
    BaseLazyPopupWindow(context) {
    /**
     * These views are lateinit and assigned in initViews, so nothing may touch them before
     * onViewCreated has run.
     */
    private lateinit var rflbg: RoundFrameLayout
    private lateinit var ivSvga: SVGAImageView
    private lateinit var view: View
    private lateinit var constraintLayoutRoot: ConstraintLayout
    private lateinit var recycleView: RecyclerView
    private lateinit var btnGet: TextView

    override fun onCreateContentView(): View = createPopupById(R.layout.nim_pop_knight_upgrade_layout)

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        setPopupGravity(Gravity.CENTER)
        // initViews must run first because initListener reads btnGet and constraintLayoutRoot.
        initViews()
        initListener()
    }

    private fun initViews() {
        ivSvga = findViewById(R.id.iv_svga)
        rflbg = findViewById(R.id.rfl_bg)
        view = findViewById(R.id.view)
        constraintLayoutRoot = findViewById(R.id.constraint_layout)
        recycleView = findViewById(R.id.recycleView)
        btnGet = findViewById(R.id.btn_get)
        SvgnImageUtils.getInstance()
            .loadSvgnNetByParameter(SVGAParser.shareParser(), ivSvga, data.svgaApp, 0, data.frame, null)
        // A null reward list becomes an empty grid, which falls into the smallest size bucket.
        val giftList = arrayListOf<RewardItem>()
        data.reward?.let {
            giftList.addAll(it)
        }
        // Both params objects are edited in place and reassigned at the end of the method, so that
        // the new sizes take effect.
        val layoutParams = rflbg.layoutParams
        val layoutParamsSvg = ivSvga.layoutParams as ConstraintLayout.LayoutParams
        if (type==0){
            btnGet.text="我知道了"
            view.visibility = View.GONE
            recycleView.visibility = View.GONE
            layoutParams.height=DimensionUtil.dp2px(315f)
            // The negative top margin pulls the animation up over the frame's top edge. Type 0
            // uses a 73 dp overlap on a 315 dp frame.
            layoutParamsSvg.topMargin=-DimensionUtil.dp2px(73f)
        }else {
            view.visibility = View.VISIBLE
            recycleView.visibility = View.VISIBLE
            btnGet.text="领取奖励"
            layoutParamsSvg.topMargin=-DimensionUtil.dp2px(189f)
            // Heights step with grid rows of three: up to 3 rewards fill one row, 4 to 6 fill two
            // rows, and 7 or more fill three. For example, 5 rewards give a 392.5 dp frame and a
            // 160.5 dp list.
            val rflHeight = when {
                giftList.size < 4 -> DimensionUtil.dp2px(307.5f)
                giftList.size < 7 -> DimensionUtil.dp2px(392.5f)
                else -> DimensionUtil.dp2px(434.5f)
            }
            val recycleViewHeight = when {
                giftList.size < 4 -> DimensionUtil.dp2px(85f)
                giftList.size < 7 -> DimensionUtil.dp2px(160.5f)
                else -> DimensionUtil.dp2px(200.5f)
            }
            layoutParams.height = rflHeight
            recycleView.layoutParams.apply {
                height = recycleViewHeight
                recycleView.layoutParams = this
            }
            val adapter = GiftAdapter()
            recycleView.layoutManager = GridLayoutManager(context, 3)
            recycleView.adapter = adapter
            recycleView.addItemDecoration(KnightItemDecoration())
            adapter.setNewInstance(giftList)
        }
        rflbg.layoutParams = layoutParams
        ivSvga.layoutParams = layoutParamsSvg
    }

    private fun initListener() {
        btnGet.setOnClickListener {
            getGift()
        }
        constraintLayoutRoot.setOnClickListener {
            dismiss()
        }
    }

    private fun getGift() {
        if (type==0){
            dismiss()
        }else {
            // The request runs on the IO scheduler and its callbacks on the main thread, so
            // dismiss and the toasts run on the UI thread. Each tap sends a new claim for
            // data.playvip.
            CommonServiceFactory.getInstance().createCommonService(BrarofenImService::class.java)
                .getKnighthoodGift(data.playvip)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CommonObserver<BaseBean>() {
                    override fun onNext(response: BaseBean) {
                        super.onNext(response)
                        // The popup closes only when error is 0, but error_msg is shown in both
                        // cases, so a failed claim leaves the popup open with the server's
                        // message.
                        if (response.error == 0) dismiss()
                        BaseToastUtils.getInstance().showToast(response.error_msg)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // An error from the observable shows a fixed message and leaves the popup
                        // open.
                        BaseToastUtils.getInstance().showToast("礼物领取异常~")
                    }
                })
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        // Releases the SVGA animation held by ivSvga when the popup closes.
        ivSvga.clear()
    }

    class GiftAdapter :
        BaseQuickAdapter<RewardItem, BaseViewHolder>(R.layout.nim_knight_upgrade_gift_item) {
        override fun convert(holder: BaseViewHolder, reward: RewardItem) {
            // An icon containing ".svga" anywhere in its string goes to the SVGA loader. Any other
            // icon goes through Glide with a transparent colour resource.
            if (reward.icon.contains(".svga")) {
                SvgnImageUtils.getInstance()
                    .loadSvga(reward.icon, SVGAParser.shareParser(), holder.getView(R.id.svg_reward_img))
            } else {
                GlideTools.loadImageCenterFitCenter(
                    context,
                    reward.icon,
                    holder.getView(R.id.svg_reward_img),
                    0,
                    com.brarofen.android.R.color.base_transparent
                )
            }
            val name = reward.name.toString()
            // For a positive count, the text is the name, then "x", the count and the unit, and
            // only that suffix is coloured #F6FF00. For example, name Gem, num 3 and an empty unit
            // give "Gemx3" with indices 3 to 5 coloured.
            if (reward.num > 0) {
                val num =
                    "x" + reward.num + if (reward.unit.isEmpty()) "" else reward.unit
                val builder = SpannableString(name + num)
                builder.setSpan(
                    ForegroundColorSpan(Color.parseColor("#F6FF00")),
                    name.length,
                    builder.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                holder.setText(R.id.tv_reward_name, builder)
            } else {
                // A count of zero or less shows the bare name.
                holder.setText(R.id.tv_reward_name, name)
            }
        }
    }
}
