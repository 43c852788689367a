/*
 * Shows a centered popup for one gift-wall suit: a title, a description, a horizontal list of
 * award items, and a claim button whose look depends on the award status passed in. The init block
 * copies the constructor arguments into fields, then binds views, wires listeners and fills the
 * list, in that order because the later steps use views bound by the first. Claiming posts the
 * suit id to the user-center service, then reports success through Callback before the popup
 * closes.
 */
package com.brarofen.usercenter.userhome

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.commonnet.model.RespNoData
import com.brarofen.usercenter.ApiUserCenterService
import com.brarofen.usercenter.R
import com.brarofen.usercenter.userhome.entity.Award
import com.brarofen.usercenter.util.SvgnImageUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

public class UserGiftWallAwardsPop public constructor(
    mFragment: Fragment,
    suit_id: Int,
    title: String,
    desc: String,
    awardsList: List<Award>?,
    canGetAwards: Int,
    callBack: UserGiftWallAwardsPop.Callback
) : BasePopupWindow(mFragment) {
    /**
     * Clicks that reach the layout root close the popup, as wired in initListener.
     */
    private lateinit var flRootView:View
    private lateinit var ivCancel:View

    private lateinit var ivTitle:TextView
    private lateinit var tvDesc:TextView
    private lateinit var ivRankAwardGet:TextView
    private lateinit var recyclerView:RecyclerView
    /**
     * Backing list for the adapter, filled once from awardsList in initRecycleView, so later
     * changes to awardsList do not reach the adapter.
     */
    private val mListData = ArrayList<com.brarofen.usercenter.userhome.entity.Award>()
    private lateinit var commonAdapter: CommonAdapter<Award>
    private var callBack: UserGiftWallAwardsPop.Callback
    private var suit_id = 0
    private var title: String? = null
    private var desc: String? = null
    private var awardsList: List<com.brarofen.usercenter.userhome.entity.Award>? = null
    /**
     * Status taken from canGetAwards: 2 means claimable, 1 not yet reached and 3 already claimed,
     * going by the button texts set in initView.
     */
    private var awardStatus = 0

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.uc_gift_wall_awards_pop)
    }

    /**
     * Pops in by scaling from 10% to full size around the center over 200 ms.
     */
    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withScale(ScaleConfig.CENTER.scale(0.1f, 1f).duration(200))
            .toShow()
    }

    /**
     * Looks up every view that the listeners and the list rely on, so it must run before
     * initListener and initRecycleView.
     */
    private fun initView() {
        flRootView = findViewById<View>(R.id.flRootView)
        ivCancel = findViewById<View>(R.id.ivClose)
        ivTitle = findViewById<TextView>(R.id.ivTitle)
        tvDesc = findViewById<TextView>(R.id.tvDesc)
        ivRankAwardGet = findViewById<TextView>(R.id.ivRankAwardGet)
        recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        ivTitle.setText(title)
        tvDesc.setText(desc)
        // Only status 2 gives a fully opaque claim-now label. Status 1 and 3 dim the button to
        // half opacity with not-reached or already-claimed text, and any other value keeps the
        // layout's own text and alpha.
        if (awardStatus == 2) {
            ivRankAwardGet.setAlpha(1f)
            ivRankAwardGet.setText("立即领取")
        } else if (awardStatus == 1) {
            ivRankAwardGet.setAlpha(0.5f)
            ivRankAwardGet.setText("未达成")
        } else if (awardStatus == 3) {
            ivRankAwardGet.setAlpha(0.5f)
            ivRankAwardGet.setText("已领取")
        }
    }

    private fun initListener() {
        flRootView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                this@UserGiftWallAwardsPop.dismiss()
            }
        })
        ivRankAwardGet.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                // Clicks do nothing unless the status is claimable, so a dimmed button never sends
                // a request.
                if (awardStatus != 2) {
                    return
                }
                // The request runs on the io scheduler and its results come back on the main
                // thread, because the handlers show toasts and dismiss the popup.
                CommonServiceFactory.getInstance().createCommonService(ApiUserCenterService::class.java)
                    .receiveSuitAward(suit_id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : CommonObserver<BaseResp<RespNoData>>() {
                        override fun onNext(response: BaseResp<RespNoData>) {
                            super.onNext(response)
                            // Code 0 counts as success: the caller is told first, then a toast
                            // shows and the popup closes. Any other code shows the server message
                            // only when it is not empty, so code 1 with an empty message shows
                            // nothing and the popup stays open.
                            if (response.code == 0) {
                                callBack.onSuccess()
                                BaseToastUtils.getInstance().showToast("恭喜您奖励领取成功")
                                this@UserGiftWallAwardsPop.dismiss()
                            } else {
                                if (!TextUtils.isEmpty(response.message)) {
                                    BaseToastUtils.getInstance().showToast(response.message)
                                }
                            }
                        }

                        // Request or parse failures show a generic retry toast and leave the popup
                        // open.
                        override fun onError(e: Throwable) {
                            super.onError(e)
                            BaseToastUtils.getInstance().showToast("操作失败，请稍后重试")
                        }
                    })
            }
        })
        ivCancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                this@UserGiftWallAwardsPop.dismiss()
            }
        })
    }

    private fun initRecycleView() {
        // A null awardsList leaves the list empty instead of failing.
        if (awardsList != null) {
            mListData.addAll(awardsList!!)
        }
        commonAdapter = object : CommonAdapter<Award>(context, R.layout.item_gift_wall_award_view, mListData) {
            override fun convert(viewHolder: ViewHolder, roomPetRankBean: Award, position: Int) {
                // Only an all-lowercase or all-uppercase .svga suffix plays as an SVGA animation.
                // For example, gift.svga animates, while gift.Svga and gift.png load as static
                // images through GlideTools.
                if (!TextUtils.isEmpty(roomPetRankBean.pic)
                    && (roomPetRankBean.pic.endsWith(".svga") || roomPetRankBean.pic.endsWith(".SVGA"))
                ) {
                    SvgnImageUtils.getInstance().loadSvgnNet(
                        SVGAParser.shareParser(),
                        viewHolder.getView<View>(R.id.ivGiftImg) as SVGAImageView,
                        roomPetRankBean.pic
                    )
                } else {
                    GlideTools.loadImageCenterFitCenter(
                        this@UserGiftWallAwardsPop.context,
                        roomPetRankBean.pic,
                        viewHolder.getView<View>(R.id.ivGiftImg) as ImageView,
                        0,
                        com.brarofen.android.R.color.base_transparent
                    )
                }
                viewHolder.setText(R.id.tvGiftDes, roomPetRankBean.title)
            }

            // The animation stops when a row leaves the window and restarts when the row comes
            // back, so rows off screen do not keep animating.
            override fun onViewDetachedFromWindow(holder: ViewHolder) {
                super.onViewDetachedFromWindow(holder)
                val giftImage = holder.getView<View>(R.id.ivGiftImg) as SVGAImageView
                giftImage.stopAnimation()
            }

            override fun onViewAttachedToWindow(holder: ViewHolder) {
                super.onViewAttachedToWindow(holder)
                val giftImage = holder.getView<View>(R.id.ivGiftImg) as SVGAImageView
                giftImage.startAnimation()
            }
        }
        recyclerView.setLayoutManager(LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false))
        recyclerView.setAdapter(commonAdapter)
    }

    /**
     * Runs after the field initializers above, so these assignments replace their defaults. It
     * also enables closing the popup by an outside touch or the back key.
     */
    init {
        this.suit_id = suit_id
        this.title = title
        this.desc = desc
        this.awardsList = awardsList
        awardStatus = canGetAwards
        this.callBack = callBack
        popupGravity = Gravity.CENTER
        setBackground(R.color.uc_color_80000000)
        setOutSideDismiss(true)
        setBackPressEnable(true)

        initView()
        initListener()
        initRecycleView()
    }

    /**
     * Called only after a successful claim, just before the popup dismisses.
     */
    interface Callback {

        fun onSuccess()
    }

}
