/*
 * Binds a user search result row (viewType 3) showing avatar, name, an age badge coloured by sex,
 * city, online time and a follow button. Tapping the follow button first sends an analytics
 * report. It then sends a follow or unfollow request through CommonListService on the IO thread.
 * On success, the callback flips isFollow on the shared TxcSearchInfo bean and repaints the button
 * with upFllowUI, but only if the button's tag still holds that same bean. Tapping anywhere else
 * on the row opens the user centre for teacherid.
 */
package com.brarofen.commonlist.txcsearch.multiitem

import android.content.Context
import android.text.TextUtils
import android.view.View

import com.flyco.roundview.RoundTextView
import com.brarofen.android.ui.adapter.ItemViewDelegate
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.uitl.DimensionUtil
import com.brarofen.android.uitl.ReportUtils
import com.brarofen.android.uitl.ResUtil
import com.brarofen.android.uitl.bitmap.GlideTools
import com.brarofen.android.uitl.reportlog.ReportEvenUtils
import com.brarofen.android.widget.RoundImageView
import com.brarofen.commonlist.CommonListService
import com.brarofen.commonlist.R
import com.brarofen.group.bean.ErrorMsgBean
import com.brarofen.commonlist.txcsearch.entity.TxcSearchInfo
import com.brarofen.commonlist.txcsearch.entity.TxcSearchTypeItem
import com.brarofen.commonlist.utils.ARouterUtil
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.widget.dialog.CommonDialog

class TxcSearchUserItem(private val mContext: Context?) : ItemViewDelegate<TxcSearchTypeItem> {

    override fun getItemViewLayoutId(): Int {
        return R.layout.cl_item_search_user_txc
    }

    override fun isForViewType(item: TxcSearchTypeItem, position: Int): Boolean {
        return item.viewType == 3
    }

    override fun convert(holder: ViewHolder, dataBean: TxcSearchTypeItem, position: Int) {
        val usersBean = dataBean.searchInfo
        // A null searchInfo leaves the whole row unbound.
        if (usersBean != null) {
            GlideTools.loadImageCenterCrop(mContext, usersBean.avatar, holder.getView(R.id.riv_avator) as RoundImageView, 1, -1)
            holder.setText(R.id.tv_name, if (TextUtils.isEmpty(usersBean.nickname)) "" else usersBean.nickname)
            val tvUserAge = holder.getView(R.id.tv_user_age) as RoundTextView
            // Concatenating with "" turns the Int age into text, so an age of 0 shows as "0".
            tvUserAge.text = "" + usersBean.age
            val viewUserSexAge = tvUserAge.delegate
            // Only sex 1 gets the blue badge and boy icon. Every other value, including 0, gets
            // the pink badge and girl icon.
            if (usersBean.sex == 1) {
                //男
                viewUserSexAge.setBackgroundColor(ResUtil.getColor(R.color.cl_color_3aacff))
                tvUserAge.setCompoundDrawablesWithIntrinsicBounds(ResUtil.getDrawable(R.drawable.cl_ic_user_boy_txc), null, null, null)
            } else {
                //女
                viewUserSexAge.setBackgroundColor(ResUtil.getColor(R.color.cl_color_ff74b5))
                tvUserAge.setCompoundDrawablesWithIntrinsicBounds(ResUtil.getDrawable(R.drawable.cl_ic_user_girl_txc), null, null, null)
            }
            holder.setText(R.id.tv_location_item, if (TextUtils.isEmpty(usersBean.city)) "" else usersBean.city)
            holder.setText(R.id.tv_time, if (TextUtils.isEmpty(usersBean.onlinetimeShow)) "" else usersBean.onlinetimeShow)
            val view: View = holder.getView(R.id.tv_attention)
            // The bean stored in the tag lets the network callback check, by identity, that this
            // recycled view still shows the same user.
            view.setTag(R.id.tv_attention, usersBean)
            upFllowUI((view as RoundTextView), usersBean.isFollow)

            holder.setOnClickListener(R.id.tv_attention) {
                // A tap on an unfollowed user (isFollow 0) requests a follow. Any other value
                // requests an unfollow; for example, isFollow 1 leads to "unsubscribe" and
                // cencel_Attention.
                val isFollow = usersBean.isFollow == 0
                addReport(if (isFollow) "subscribe" else "unsubscribe", usersBean.teacherid)
                addAttentionOrCancel(holder, usersBean, isFollow)
            }


            // The tap does nothing when the context is null, teacherid is 0, or the user-centre
            // service cannot be obtained.
            holder.convertView.setOnClickListener {
                if (mContext != null) {
                    if (usersBean.teacherid != 0) {
                        if (ARouterUtil.navigationCommonUserCenterService() != null) {
                            val userCenterService = ARouterUtil.navigationCommonUserCenterService()
                            userCenterService!!.startUserCenterActivity(usersBean.teacherid)
                        }
                    }
                }
            }
        }
    }


    /**
     * 点击关注或取消关系网络请求
     *
     * @param usersBean
     * @param setFollowStatus
     */
    private fun addAttentionOrCancel(holder: ViewHolder, usersBean: TxcSearchInfo, setFollowStatus: Boolean) {

        // Each tap builds a fresh service instance from the factory.
        val service: CommonListService =
            CommonServiceFactory.getInstance().createService(CommonListService::class.java)
        val observable: Observable<ErrorMsgBean>
        if (setFollowStatus) { // 当前未关注，点击后，需要变成关注状态
            observable = service.add_Attention("json", usersBean.teacherid)
        } else {

            observable = service.cencel_Attention("json", usersBean.teacherid)
        }

        val observer = object : CommonObserver<ErrorMsgBean>() {
            override fun onNext(errorMsgV2Bean: ErrorMsgBean) {
                super.onNext(errorMsgV2Bean)
                CommonDialog.cancelDialog()
                // Error 0 means success: show a toast, store the new state on the bean, then
                // repaint.
                if (errorMsgV2Bean.error == 0) {
                    if (setFollowStatus) {
                        BaseToastUtils.getInstance().showToast("关注成功")
                    } else {
                        BaseToastUtils.getInstance().showToast("取消关注成功")
                    }
                    // The bean is updated even if the view was recycled, so the next bind of this
                    // user draws the new state at the upFllowUI call in convert.
                    usersBean.isFollow = if (setFollowStatus) 1 else 0
                    val tvAttention = holder.getView(R.id.tv_attention) as RoundTextView
                    // If the view now shows another user, repainting would give that user the
                    // wrong button state.
                    if (tvAttention.getTag(R.id.tv_attention) === usersBean) {
                        upFllowUI(tvAttention, usersBean.isFollow)
                    }
                    return
                }
                // A follow request answered with error 4 ends silently, with no toast and no state
                // change.
                if (setFollowStatus && 4 == errorMsgV2Bean.error) {
                    return
                }
                // Any other error shows the server message, or the fallback text when that message
                // is empty or null.
                var msg = errorMsgV2Bean.error_msg
                if (TextUtils.isEmpty(msg)) {
                    msg = "操作失败"
                }
                BaseToastUtils.getInstance().showToast(msg)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                CommonDialog.cancelDialog()
                BaseToastUtils.getInstance().showToast("操作失败")
            }
        }
        // The request runs on the IO scheduler, and the callbacks run on the main thread because
        // they touch views and toasts.
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    /**
     * 刷新关注状态
     *
     * @param groupStatus 关注状态
     */
    internal fun upFllowUI(tvAttention: RoundTextView, groupStatus: Int) {
        val delegate = tvAttention.delegate;
        // Only status 1 draws the followed look: grey text and a grey outline on a transparent
        // fill. Any other value draws a filled button with no stroke.
        if (groupStatus == 1) {
            tvAttention.text = "已关注"
            tvAttention.setTextColor(ResUtil.getColor(R.color.cl_color_8889A0));
            delegate.backgroundColor = ResUtil.getColor(R.color.cl_color_00000000)
            delegate.strokeColor = ResUtil.getColor(R.color.cl_color_8889A0)
            delegate.setStrokeWidth(1)
        } else {
            tvAttention.text = "关注"
            tvAttention.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white));
            delegate.backgroundColor = ResUtil.getColor(R.color.cl_color_2dc1e2);
            delegate.setStrokeWidth(DimensionUtil.dp2px(0f))
        }
    }

    /**
     * 添加关注和取消关注埋点
     */
    private fun addReport(above_action: String, uid: Int) {

        // Any exception from reporting is caught and printed. This way the follow request that the
        // click handler runs next always goes out.
        try {
            if (ReportUtils.isAppCanReport()) {
                val map = HashMap<String, String>()
                map["type"] = "universal"
                map["below_type"] = "user"
                //按钮所对应用户id
                map["sub_user_id"] = uid.toString() + ""
                // An empty action leaves the key out. Both callers in the click handler pass
                // "subscribe" or "unsubscribe".
                if (!TextUtils.isEmpty(above_action)) {
                    map["action"] = above_action
                }
                ReportEvenUtils.reportEven(map)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
