/*
 * Shows shop items in a RecyclerView, with rows built from uc_layout_common_shop_pack_item and
 * each holding an SVGA animation that runs only while the row is attached to the window.
 * setNewData replaces the whole list and rebinds every row. userOrCancel sends a wear or unwear
 * request on an IO thread and handles the reply on the main thread with a toast. On success it
 * also posts a refreshShoppingPage event through EventBus for any subscriber.
 */
package com.brarofen.usercenter.shop.adapter

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.opensource.svgaplayer.SVGAImageView
import com.brarofen.android.entity.bus.BaseEvenTagBean
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.inflate
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.usercenter.ApiUserCenterService
import com.brarofen.usercenter.R
import com.brarofen.usercenter.mine.entity.ErrorBean
import com.brarofen.usercenter.shop.entity.SubShoppingServiceData

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus

class CommonShopGiftBoxAdapter(val mActivity: Activity,val isRecommend: Boolean = false) : RecyclerView.Adapter<CommonShopGiftBoxAdapter.ViewHolder>() {

    /**
     * The adapter owns this list, and only setNewData changes it. It copies the caller's elements,
     * so later changes to the caller's list do not show up here.
     */
    private val dataSet = ArrayList<SubShoppingServiceData>()

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(viewGroup.inflate(R.layout.uc_layout_common_shop_pack_item, viewGroup, false))
    }

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Starting on attach and stopping on detach keeps rows that are scrolled off or recycled
        // from animating.
        holder.ivGoodsItem.startAnimation()
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.ivGoodsItem.stopAnimation(false)
    }

    override fun onBindViewHolder(holder: CommonShopGiftBoxAdapter.ViewHolder, position: Int) {
        val dataSubBean = dataSet[position]
    }

    override fun getItemCount() = dataSet.size

    /**
     * Views are looked up once per holder. Each cast throws if the layout lacks that id or the
     * view has a different type.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val clContent = view.findViewById(R.id.clContent) as ViewGroup
        val ivGoodsItem = view.findViewById(R.id.ivGoodsItem) as SVGAImageView
        val ivGoodsItemAtt = view.findViewById(R.id.ivGoodsItemAtt) as ImageView
        val tvGoodsItemAtt = view.findViewById(R.id.tvGoodsItemAtt) as TextView
        val tvGoodsName = view.findViewById(R.id.tvGoodsName) as TextView
        val llGoosValue = view.findViewById(R.id.llGoosValue) as LinearLayout
        val ivGoosValueUnit = view.findViewById(R.id.ivGoosValueUnit) as ImageView
        val tvGoosValue = view.findViewById(R.id.tvGoosValue) as TextView
        val tvGoosState = view.findViewById(R.id.tvGoosState) as TextView
        val clBgBottom = view.findViewById(R.id.clBgBottom) as ViewGroup
    }

    fun setNewData(newData: List<SubShoppingServiceData>) {
        dataSet.clear()
        dataSet.addAll(newData)
        // This redraws every row without diffing, so any change triggers a full rebind.
        notifyDataSetChanged()
    }

    /**
     * A status of 1 gives the wear-success toast, and any other value gives the cancel-success
     * toast. The request itself goes out unchanged.
     */
    fun userOrCancel(id: Int, type: String, status: Int) {
        CommonServiceFactory.getInstance().createService<ApiUserCenterService>(ApiUserCenterService::class.java)
            .changeWear("json", type, id, status)
            .subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : CommonObserver<ErrorBean>() {
                override fun onNext(t: ErrorBean) {
                    super.onNext(t)
                    // An error code of 0 means success. Any other code shows the server's
                    // error_msg, or a generic failure toast when error_msg is null or empty.
                    if (t.error == 0) {
                        if (status == 1) {
                            BaseToastUtils.getInstance().showToast("佩戴成功")
                        } else {
                            BaseToastUtils.getInstance().showToast("取消佩戴成功")
                        }
                        sendRefresEvent()
                    } else {
                        BaseToastUtils.getInstance().showToast(if (TextUtils.isEmpty(t.error_msg)) "操作失败" else t.error_msg)
                    }
                }

                override fun onError(e: Throwable) {
                    // A network or parsing failure only shows a toast, and no refresh event is
                    // posted.
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("操作失败")
                }
            })
    }

    /**
     * The event carries just the message string, so subscribers must match on
     * "refreshShoppingPage" to react.
     */
    fun sendRefresEvent() {
        val event = BaseEvenTagBean()
        event.messageStr = "refreshShoppingPage"
        EventBus.getDefault().post(event);
    }
}
