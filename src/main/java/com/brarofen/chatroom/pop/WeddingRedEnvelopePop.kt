/*
 * Shows a centered wedding red envelope popup with both partners' avatars, their nicknames and an
 * optional animated frame, and lets the user tap the envelope to claim it. A tap calls openRed
 * with the envelope's trade number. openRed sends the request through an io-to-main Rx chain and,
 * on success, hands the returned data to flushRedStatus. flushRedStatus hides the unopened panel,
 * fills in the sender, amount and totals, then builds the recipient list through
 * initUserRecyclerView and loads mListData. The tap handler disables the envelope and shows a
 * loading dialog, and both server callbacks re-enable the view and cancel that dialog.
 */
package com.brarofen.chatroom.pop

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.brarofen.android.ui.adapter.CommonAdapter
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.RxUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.widget.RoundImageView
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.chatroom.R
import com.brarofen.chatroom.bean.BaseBean1
import com.brarofen.chatroom.bean.GetRedEnvelopeBean
import com.brarofen.chatroom.bean.typebean.TypeId33Type40
import com.brarofen.chatroom.utils.SvgnImageUtils
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

/**
 * 婚礼红包Pop
 */
class WeddingRedEnvelopePop(
    context: Context,
    val dataBean: TypeId33Type40.DataBean
) : BasePopupWindow(context) {

    /**
     * Built anew on every flushRedStatus call through initUserRecyclerView, so it exists only
     * after a successful open has reached that point.
     */
    private lateinit var mAdapter: CommonAdapter<Any>
    /**
     * Holds the recipient rows. flushRedStatus replaces its contents, and the adapter reads each
     * row from it by position.
     */
    lateinit var mListData: java.util.ArrayList<GetRedEnvelopeBean.UserBean>


    init {
        popupGravity = Gravity.CENTER
        setBackground(R.color.room_80000000)
        // initView reads only dataBean and layout views, so it can run before mListData is
        // assigned on the next line.
        initView()
        mListData = arrayListOf()
    }

    override fun onCreateContentView(): View = createPopupById(R.layout.pop_wedding_red_envelope)
    override fun onCreateShowAnimation(): Animation {
        // Grows from 10% to full size around the center when shown.
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER.scale(0.1f, 1.0f)).toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        // Shrinks from full size to 10% around the center.
        return AnimationHelper.asAnimation().withScale(ScaleConfig.CENTER.scale(1.0f, 0.1f)).toShow()
    }

    private fun initView() {
        val ivBridegroomAvatar = findViewById<ImageView>(R.id.iv_bridegroom_avatar)
        val svgaBridegroomOuterBoard = findViewById<SVGAImageView>(R.id.svga_bridegroom_outer_board)
        val tvBridegroomNickName = findViewById<TextView>(R.id.tv_bridegroom_nick_name)
        val ivBrideAvatar = findViewById<ImageView>(R.id.iv_bride_avatar)
        val svgaBrideOuterBoard = findViewById<SVGAImageView>(R.id.svga_bride_outer_board)
        val tvBrideNickName = findViewById<TextView>(R.id.tv_bride_nick_name)

        // The first user fills the bridegroom slot and the second user fills the bride slot.
        GlideTools.loadImageCenterCrop(context, dataBean.userinfo.avatar, ivBridegroomAvatar, 1, -1)
        GlideTools.loadImageCenterCrop(context, dataBean.userinfo2.avatar, ivBrideAvatar, 1, -1)

        // The frame animations stay hidden unless img_head is set; when it is set, the same
        // animation source is loaded onto both avatars.
        if (!dataBean.img_head.isNullOrEmpty()) {
            svgaBridegroomOuterBoard.visibility = View.VISIBLE
            svgaBrideOuterBoard.visibility = View.VISIBLE
            SvgnImageUtils.getInstance().loadSvgnNet(SVGAParser.shareParser(), svgaBridegroomOuterBoard, dataBean.img_head)
            SvgnImageUtils.getInstance().loadSvgnNet(SVGAParser.shareParser(), svgaBrideOuterBoard, dataBean.img_head)
        }

        tvBridegroomNickName.text = dataBean.userinfo.nickname
        tvBrideNickName.text = dataBean.userinfo2.nickname

        findViewById<ImageView>(R.id.bg_red_envelop).setOnClickListener {
            // Taps do nothing without a trade number. Disabling the envelope blocks repeat
            // requests until openRed re-enables it in onNext or onError.
            if (!dataBean.tradeno.isNullOrEmpty()){
                it.isEnabled = false
                CommonDialog.show(context, "", false, null) //*hint 需要取消弹窗
                openRed(dataBean.tradeno, it)
            }
        }
    }


    /**
     * 打开红包
     */
    fun openRed(redEnvelopeId: String, view: View) {
        CommonServiceFactory.getInstance()
            .createCommonService(com.brarofen.chatroom.service.ChatRoomService::class.java)
            .getWeddingRedEnvelope(redEnvelopeId)
            .compose(RxUtil.io_main())
            .subscribe(object : CommonObserver<BaseBean1<GetRedEnvelopeBean>>() {
                override fun onNext(baseBean: BaseBean1<GetRedEnvelopeBean>) {
                    super.onNext(baseBean)
                    // view is the tapped envelope, and it is re-enabled here whatever the response
                    // holds.
                    view.isEnabled = true
                    CommonDialog.cancelDialog()
                    // Only error code 0 opens the envelope. Any other code shows the server
                    // message, or a generic failure toast when that message is empty.
                    if (baseBean.error == 0) {
                        try {
                            // A null data payload leaves the popup unchanged. An exception while
                            // filling the views is shown as a failed open instead of propagating.
                            baseBean.data?.let { flushRedStatus(it, baseBean.error, baseBean.error_msg) }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            BaseToastUtils.getInstance().showToast("开红包失败")
                        }
                    } else {
                        if (!baseBean.error_msg.isNullOrEmpty()) {
                            BaseToastUtils.getInstance().showToast(baseBean.error_msg)
                        } else {
                            BaseToastUtils.getInstance().showToast("开红包失败")
                        }
                    }
                }

                // On a request failure, re-enable the envelope, dismiss the loading dialog, then
                // tell the user the open failed.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.isEnabled = true
                    CommonDialog.cancelDialog()
                    BaseToastUtils.getInstance().showToast("开红包失败")
                }
            })
    }


    /**
     * 刷新红包状态
     */
    fun flushRedStatus(baseBean: GetRedEnvelopeBean, errorCode: Int, errorMsg: String) {
        // INVISIBLE keeps the unopened panel's space in the layout while the result panel is
        // shown.
        findViewById<ConstraintLayout>(R.id.cl_unopen).visibility = View.INVISIBLE
        findViewById<RelativeLayout>(R.id.rl_all_userlist).visibility = View.VISIBLE

        val riv_header = findViewById<RoundImageView>(R.id.riv_header)

        GlideTools.loadImageCenterCrop(context, baseBean.pic, riv_header, 2, -1)
        val tv_send_nickname = findViewById<TextView>(R.id.tv_send_nikename)
        tv_send_nickname.text = if (!baseBean.title.isNullOrEmpty()) baseBean.title else ""
        val tv_toast_two = findViewById<TextView>(R.id.tv_toast_two)
        // Code 3 shows the supplied message instead of the amount. openRed calls this only with
        // code 0, so that path shows the amount; for example, money 20 gives "20钻".
        when (errorCode) {
            3 -> {
                tv_toast_two.text = if (TextUtils.isEmpty(errorMsg)) "" else errorMsg
            }
            else -> {
                tv_toast_two.text = "${baseBean.money}钻"
            }
        }

        val tv_red_has_num = findViewById<TextView>(R.id.tv_red_has_num)
        // For example, giveNum 3 and totalNum 10 give "已领取3/10".
        tv_red_has_num.text = "已领取${baseBean.giveNum}/${baseBean.totalNum}"
        val tv_red_has_price = findViewById<TextView>(R.id.tv_red_has_price)
        // Remaining is total minus handed-out money, so totalMoney 100 and giveMoney 30 give "剩余
        // 70/100钻".
        tv_red_has_price.text = "剩余 ${baseBean.totalMoney - baseBean.giveMoney}/${baseBean.totalMoney}钻"
        //领取用户列表
        initUserRecyclerView()
        // A null or empty list keeps whatever mListData already held, and the new adapter shows
        // that content.
        if (!baseBean.list.isNullOrEmpty()) {
            mListData.clear()
            mListData.addAll(baseBean.list)
            mAdapter.notifyDataSetChanged()
        }
    }


    fun initUserRecyclerView() {
        val mRvUserList = findViewById<RecyclerView>(R.id.rv_user_list)
        mAdapter =
            object : CommonAdapter<Any>(context, R.layout.item_pop_weddingred_userlist, mListData as List<Any>) {
                override fun convert(holder: ViewHolder, t: Any?, position: Int) {

                    // Each row is read from mListData at the given position, not from t.
                    holder.setText(R.id.tv_item_name, mListData[position].name)

                    holder.setText(R.id.tv_item_time, mListData[position].time)

                    holder.setText(R.id.tv_item_price, "${mListData[position].money}钻")

                    // The tag is shown only when best equals 1.
                    holder.setVisible(R.id.tv_item_tag, mListData[position].best == 1)

                    val avatar = mListData[position].avatar
                    GlideTools.loadImageCenterCrop(mContext, avatar, holder.getView<RoundImageView>(R.id.riv_item_header), 1, 0)
                }
            }
        mRvUserList.layoutManager = LinearLayoutManager(context)
        mRvUserList.itemAnimator = DefaultItemAnimator()
        mRvUserList.isNestedScrollingEnabled = false
        mRvUserList.adapter = mAdapter
    }


}
