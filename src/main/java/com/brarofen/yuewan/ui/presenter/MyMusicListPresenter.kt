/*
 * Loads the user's own song lists page by page from YueWanService and binds each entry into a list
 * row for the view. getMusicList shows a progress dialog and runs the request on the IO scheduler.
 * It handles the result on the main thread, where it updates mListData and tells the view to
 * refresh, show the empty state or update the load-more status. Every result path cancels the
 * dialog. convert fills one row per call from the item and its position and routes the row's
 * more-button tap back to the view.
 */
package com.brarofen.yuewan.ui.presenter

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View

import com.brarofen.android.core.AppContext
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.ui.present.BaseMvpPresenter
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.common.bean.MusicListBean
import com.brarofen.common.bean.MusicListBean.DataBean
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.yuewan.R
import com.brarofen.yuewan.service.YueWanService
import com.brarofen.yuewan.ui.contract.MyMusicListContract

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MyMusicListPresenter(val context: Context) : BaseMvpPresenter<MyMusicListContract.View>(context), MyMusicListContract.Presenter {

    /**
     * Holds every page loaded so far, in order; page 1 replaces the contents and later pages
     * append to them.
     */
    var mListData = arrayListOf<DataBean>() //数据集合

    override fun getMusicList(pager: Int) {
        CommonDialog.show(context, "", false, null)
        CommonServiceFactory.getInstance().createCommonService(YueWanService::class.java).getMyMusicList("json", pager).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(object : CommonObserver<MusicListBean>() {
                    override fun onNext(data: MusicListBean) {
                        super.onNext(data)
                        // A nonzero error code or missing data is treated as failure: the empty
                        // view is shown only if nothing was loaded earlier, and the server message
                        // is toasted, or a default text if it is empty. The early return skips
                        // setLoadMoreStatus.
                        if (data.error != 0 || data.data == null) {
                            view?.showNoDataView(mListData.isEmpty())
                            val msg = if (TextUtils.isEmpty(data.error_msg)) "获取歌单列表失败" else data.error_msg
                            BaseToastUtils.getInstance().showToast(msg)
                            CommonDialog.cancelDialog()
                            return
                        }
                        // Page 1 replaces the list and any later page appends to it. Example: page
                        // 1 returns 10 items, so the list holds 10; page 2 then returns 0 items,
                        // which leaves 10 with no refresh, but the load-more status is still
                        // updated below.
                        if (pager == 1) {
                            mListData.clear()
                            if (data.data.size > 0) {
                                mListData.addAll(data.data)
                                view?.refreshData()
                            } else {
                                view?.showNoDataView(true)
                            }
                        } else {
                            if (data.data.size > 0) {
                                mListData.addAll(data.data)
                                view?.refreshData()
                            }
                        }
                        view?.setLoadMoreStatus()
                        CommonDialog.cancelDialog()
                    }

                    // Stream errors keep the items already loaded and show the empty view only
                    // while the list is still empty. Unlike failures reported through onNext, the
                    // toast here is a fixed network-error string.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view?.showNoDataView(mListData.isEmpty())
                        CommonDialog.cancelDialog()
                        BaseToastUtils.getInstance().showToast(AppContext.mAppContext.resources.getString(com.brarofen.common.R.string.network_load_error))
                    }
                })
    }


    override fun convert(holder: ViewHolder, dataBean: DataBean, position: Int) {
        // Row numbers are one-based: position 0 shows 1.
        holder.setText(R.id.tv_music_num, (position + 1).toString())
        holder.setText(R.id.tv_music_name, if (TextUtils.isEmpty(dataBean.name)) "" else dataBean.name)
        // Status 0 shows a gray pending label and 2 shows a red rejected label; 1 or any other
        // value hides the label. Each branch sets visibility explicitly, so no label from an
        // earlier bind remains.
        when (dataBean.status) {
            0 -> {
                holder.setVisible(R.id.tv_music_status, true)
                holder.setText(R.id.tv_music_status, "审核中")//0:待审核,1:审核通过,2:审核不通过
                holder.setTextColor(R.id.tv_music_status, Color.parseColor("#6A6A6A"))
            }
            1 -> {
                holder.setVisible(R.id.tv_music_status, false)
            }
            2 -> {
                holder.setVisible(R.id.tv_music_status, true)
                holder.setText(R.id.tv_music_status, "审核拒绝")//0:待审核,1:审核通过,2:审核不通过
                holder.setTextColor(R.id.tv_music_status, Color.parseColor("#FF5050"))
            }
            else -> holder.setVisible(R.id.tv_music_status, false)
        }
        holder.setOnClickListener(R.id.fl_music_list_more, object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                // The position captured when the row was bound is handed to the view to open the
                // delete popup.
                view?.showMusicDelPop(position)
            }

        })
    }

    override fun initView(view: View) {
    }

}
