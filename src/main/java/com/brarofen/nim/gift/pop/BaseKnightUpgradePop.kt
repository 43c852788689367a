/*
 * Shows a centered popup announcing a knighthood upgrade from a KnighthoodUpgradeAttachment,
 * playing its SVGA animation and, in reward mode, listing gift rewards in a three-column grid.
 * Construction stores the attachment and an optional type. When the content view is created,
 * onViewCreated binds views, sizes the card for the chosen mode and wires clicks, in that order.
 * The button either just closes the popup (type 0) or asks the server to grant the rewards and
 * closes on success. Dismissal clears the SVGA view.
 */
package com.brarofen.nim.gift.pop

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.widget.ImageView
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
import com.brarofen.nim.custommsg.extension.KnighthoodUpgradeAttachment
import com.brarofen.nim.custommsg.extension.KnighthoodUpgradeAttachment.RewardBean
import com.brarofen.nim.service.BrarofenImService
import com.brarofen.nim.utils.SvgnImageUtils
import com.brarofen.nim.view.KnightItemDecoration
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import razerdp.basepopup.BaseLazyPopupWindow

class BaseKnightUpgradePop(context: Context, private val data: KnighthoodUpgradeAttachment) :
    BaseLazyPopupWindow(context) {
    private lateinit var ivSvga: SVGAImageView
    private lateinit var rflbg: RoundFrameLayout
    private lateinit var view: View
    private lateinit var constraintLayoutRoot: ConstraintLayout
    private lateinit var recycleView: RecyclerView
    private lateinit var btnGet: TextView
    /**
     * Layout mode: 0 shows the plain notice without the reward list; any other value, including
     * the default 1, shows the rewards and makes the button request them.
     */
    private var type = 1

    /**
     * Assigns type after the primary constructor returns, so initViews and getGift, which read it
     * later, see this value.
     */
    constructor(context: Context, data: KnighthoodUpgradeAttachment, type: Int) : this(
        context,
        data
    ) {
        this.type = type
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.nim_pop_knight_upgrade_layout)
    }

    /**
     * Views are bound before listeners, since initListener reads the lateinit btnGet and
     * constraintLayoutRoot and would throw if they were still unset.
     */
    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        setPopupGravity(Gravity.CENTER)
        initViews()
        initListener()
    }

    private fun initViews() {
        ivSvga = findViewById(R.id.iv_svga);
        rflbg = findViewById(R.id.rfl_bg);
        view = findViewById(R.id.view);
        constraintLayoutRoot = findViewById(R.id.constraint_layout);
        recycleView = findViewById(R.id.recycleView);
        btnGet = findViewById(R.id.btn_get);

        // Plays the attachment's SVGA from frame 0 to data.frame using the shared parser.
        SvgnImageUtils.getInstance().loadSvgnNetByParameter(
            SVGAParser.shareParser(),
            ivSvga,
            data.svga_app,
            0,
            data.frame,
            null
        )

        // Copies the rewards into a fresh list so a null giftReward yields an empty grid instead
        // of a crash.
        val list = ArrayList<RewardBean>()
        data.giftReward?.let { list.addAll(it) }

        // Both layout params are edited in place and reassigned at the end so the new card height
        // and the negative top margin, which lifts the animation above the card, take effect.
        var layoutParamsRfl = rflbg.layoutParams
        var layoutParamsIv = ivSvga.layoutParams as ConstraintLayout.LayoutParams
        // Notice mode hides the divider and grid and uses a shorter 315dp card.
        if (type == 0) {
            btnGet.text = "我知道了"
            view.visibility = View.GONE
            recycleView.visibility = View.GONE
            layoutParamsRfl.height = DimensionUtil.dp2px(315f)
            layoutParamsIv.topMargin = -DimensionUtil.dp2px(73f)
        } else {
            view.visibility = View.VISIBLE
            recycleView.visibility = View.VISIBLE
            btnGet.text = "领取奖励"
            layoutParamsIv.topMargin = -DimensionUtil.dp2px(189f)
            var radioHeight = 0;
            var recycleViewHeight = 0;
            // Heights step with row count in the three-column grid: up to 3 rewards is one row, 4
            // to 6 is two, and 7 or more uses the largest size. For example, 5 rewards take the
            // middle branch, giving a 392.5dp card and a 160.5dp list.
            if (list.size <4) {
                radioHeight = DimensionUtil.dp2px(307.5f)
                recycleViewHeight = DimensionUtil.dp2px(85f)
            }else
                if (list.size <7) {
                radioHeight = DimensionUtil.dp2px(392.5f)
                recycleViewHeight = DimensionUtil.dp2px(160.5f)
            }else {
                radioHeight = DimensionUtil.dp2px(434.5f)
                recycleViewHeight = DimensionUtil.dp2px(200.5f)
            }
            layoutParamsRfl.height = radioHeight
            val layoutParams = recycleView.layoutParams
            layoutParams.height = recycleViewHeight
            recycleView.layoutParams = layoutParams
            val adapter = GiftAdapter()
            recycleView.layoutManager = GridLayoutManager(context, 3)
            recycleView.adapter = adapter
            recycleView.addItemDecoration(KnightItemDecoration())
            adapter.setNewInstance(list)
        }
        rflbg.layoutParams = layoutParamsRfl
        ivSvga.layoutParams = layoutParamsIv
    }

    private fun initListener() {
        // Tapping the root layout dismisses the popup; the button's action depends on type.
        btnGet.setOnClickListener { getGift() }
        constraintLayoutRoot.setOnClickListener { dismiss() }
    }

    /**
     * Type 0 just closes. Otherwise it requests the gift for data.playvip on an IO thread and
     * handles the reply on the main thread. Error 0 closes the popup, and the server's error_msg
     * is toasted whatever the code. A transport failure toasts a fixed message and leaves the
     * popup open.
     */
    private fun getGift() {
        if (type == 0) {
            dismiss()
            return
        }
        CommonServiceFactory.getInstance().createCommonService(BrarofenImService::class.java)
            .getKnighthoodGift(data.playvip)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<BaseBean>() {
                override fun onNext(response: BaseBean) {
                    super.onNext(response)
                    if (response.error == 0) {
                        this@BaseKnightUpgradePop.dismiss()
                    }
                    BaseToastUtils.getInstance().showToast(response.error_msg)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("礼物领取异常~")
                }
            })
    }

    override fun onDismiss() {
        super.onDismiss()
        // Clears the SVGA view when the popup closes.
        ivSvga.clear()
    }

    /**
     * Binds each RewardBean to one grid cell: an icon, plus a name with an optional count.
     */
    class GiftAdapter : BaseQuickAdapter<RewardBean, BaseViewHolder>(
        R.layout.nim_knight_upgrade_gift_item,
        null
    ) {
        override fun convert(holder: BaseViewHolder, reward: RewardBean) {
            // Any icon URL containing .svga is played as an SVGA animation; every other icon is
            // loaded as an image through Glide into the same view.
            if (reward.icon.contains(".svga")) {
                SvgnImageUtils.getInstance().loadSvga(
                    reward.icon, SVGAParser.shareParser(), holder.getView(R.id.svg_reward_img)
                )
            } else {
                GlideTools.loadImageCenterFitCenter(
                    context,
                    reward.icon,
                    holder.getView<View>(R.id.svg_reward_img) as ImageView,
                    0,
                    com.brarofen.android.R.color.base_transparent
                )
            }

            val name = reward.name.toString()
            // A positive num appends "x", the number and any unit, coloured by a span from the end
            // of the name to the end of the text. For example, name "Rose", num 3 and no unit give
            // "Rosex3" with only "x3" coloured. A zero or negative num shows the bare name.
            if (reward.num > 0) {
                val content = "x" + reward.num + if (reward.unit.isEmpty()) "" else reward.unit
                val span = SpannableString(name + content)
                span.setSpan(
                    ForegroundColorSpan(Color.parseColor("#F6FF00")),
                    name.length,
                    span.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                holder.setText(
                    R.id.tv_reward_name,
                    span
                )
            } else {
                holder.setText(R.id.tv_reward_name, name)
            }
        }
    }

}
