/*
 * A RecyclerView adapter that shows a row of gift-box rewards as images, one per
 * SubShoppingServiceData item. Each cell's image is loaded from the item's svga_app field.
 * setNewData replaces the whole list and redraws every cell. userOrCancel is separate from the
 * list: it sends a changeWear request on an IO thread and reports the result as a toast on the
 * main thread.
 */
package com.brarofen.usercenter.shop.adapter

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.inflate
import com.brarofen.android.uitl.loadImage
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.usercenter.ApiUserCenterService
import com.brarofen.usercenter.R
import com.brarofen.usercenter.mine.entity.ErrorBean
import com.brarofen.usercenter.shop.entity.SubShoppingServiceData

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CommonShopGiftBoxItemAdapter(val mActivity: Activity, val isRecommend: Boolean = false) : RecyclerView.Adapter<CommonShopGiftBoxItemAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivGiftBoxItem: ImageView = view.findViewById(R.id.ivGiftBoxItem)
        val tvGiftNum: TextView = view.findViewById(R.id.tvGiftNum)
    }

    /**
     * Owned by the adapter. setNewData copies the caller's items into it, so later edits to the
     * caller's list have no effect until setNewData is called again.
     */
    private val dataSet = ArrayList<SubShoppingServiceData>()

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(viewGroup.inflate(R.layout.uc_layout_common_shop_reward_item, viewGroup, false))
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = dataSet[position]
        // Only the image is bound here; the image source is the svga_app field, not icon.
        holder.ivGiftBoxItem.loadImage(data.svga_app)
    }

    override fun getItemCount(): Int {
        return dataSet.size
    }

    fun setNewData(newData: List<SubShoppingServiceData>) {
        dataSet.clear()
        dataSet.addAll(newData)
        // The full list is replaced with no diffing, so every visible cell is rebound.
        notifyDataSetChanged()
    }

    /**
     * The arguments are passed as "json", type, id, status. In the toast, status 1 counts as
     * wearing and any other value counts as cancelling.
     */
    fun userOrCancel(id: Int, type: String, status: Int) {
        CommonServiceFactory.getInstance().createService(ApiUserCenterService::class.java)
            .changeWear("json", type, id, status)
            .subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : CommonObserver<ErrorBean>() {
                override fun onNext(errorBean: ErrorBean) {
                    super.onNext(errorBean)
                    // An error of 0 means success. Otherwise the server's error_msg is shown, or
                    // the generic failure text when that message is empty.
                    if (errorBean.error == 0) {
                        if (status == 1) {//穿戴
                            BaseToastUtils.getInstance().showToast("佩戴成功")
                        } else {//取消
                            BaseToastUtils.getInstance().showToast("取消佩戴成功")
                        }
                    } else {
                        BaseToastUtils.getInstance().showToast(if (TextUtils.isEmpty(errorBean.error_msg)) "操作失败" else errorBean.error_msg)
                    }

                }

                // A transport or parsing failure runs the base CommonObserver handling first, then
                // shows the generic failure toast.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("操作失败")
                }

            })
    }
}
