/*
 * Loads the user's music lists one page at a time and binds each entry into a list row.
 * getMusicList shows a dialog, fetches a page on an IO thread, then on the main thread merges the
 * result into mListData and tells the view to refresh or show its empty state. Page 1 replaces the
 * list and later pages append to it. convert fills one row from a list entry and sends clicks on
 * its more button, with the row position, to the view.
 */
package com.brarofen.usercenter.mine.presenter

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View

import com.brarofen.android.core.AppContext
import com.brarofen.android.ui.adapter.NoDoubleClickListener
import com.brarofen.android.ui.adapter.ViewHolder
import com.brarofen.android.ui.present.BaseMvpPresenter
import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.widget.dialog.CommonDialog
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.usercenter.ApiUserCenterService
import com.brarofen.usercenter.R
import com.brarofen.usercenter.mine.contract.MyMusicListContract
import com.brarofen.common.bean.MusicListBean

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

class MyMusicListPresenter(val context: Context) :
    BaseMvpPresenter<MyMusicListContract.View>(
        context
    ),
    MyMusicListContract.Presenter {
    /**
     * Shared result list. It is cleared only when a page-1 request succeeds, so a failed request
     * keeps the rows already loaded.
     */
    var mListData: ArrayList<MusicListBean.DataBean> = arrayListOf()

    /**
     * pager 1 means a fresh load; any other value appends to what is already loaded.
     */
    override fun getMusicList(pager: Int) {
        CommonDialog.show(context,"",false,null)
        CommonServiceFactory.getInstance().createCommonService(ApiUserCenterService::class.java)
            .getMyMusicList("json", pager)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : CommonObserver<MusicListBean>() {
                override fun onNext(musicListBean: MusicListBean) {
                    super.onNext(musicListBean)
                    if (musicListBean.error == 0 && musicListBean.data != null) {
                       // Example: page 1 with 0 items clears the list and shows the empty view,
                       // while page 3 with 0 items leaves the list untouched.
                       if (pager == 1){
                           mListData.clear()
                           if (musicListBean.data.size > 0){
                               mListData.addAll(musicListBean.data)
                               view?.refreshData()
                           }else{
                               view?.showNoDataView(true)
                           }
                       }else {
                           if (musicListBean.data.size > 0){
                               mListData.addAll(musicListBean.data)
                               view?.refreshData()
                           }
                       }
                        // Runs after every successful response, including an empty later page, so
                        // the view can update its load-more state.
                        view?.setLoadMoreStatus()
                    } else {
                        // A nonzero error or null data shows the empty view only if nothing was
                        // loaded before; the toast prefers the server's message.
                        view?.showNoDataView(mListData.isEmpty())
                        BaseToastUtils.getInstance().showToast(if(TextUtils.isEmpty(musicListBean.error_msg)) "获取歌单列表失败" else musicListBean.error_msg)
                    }
                    // The dialog is dismissed in this path and in onError, so each response closes
                    // the dialog opened at the start.
                    CommonDialog.cancelDialog()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Network or parsing failures follow the same empty-view rule but show a
                    // generic error string.
                    view?.showNoDataView(mListData.isEmpty())
                    CommonDialog.cancelDialog()

                    BaseToastUtils.getInstance().showToast(AppContext.mAppContext.resources.getString(R.string.uc_network_load_error))
                }
            })
    }

    override fun initView(view: View) {

    }

    override fun convert(
        holder: ViewHolder?,
        dataBean: MusicListBean.DataBean,
        position: Int
    ) {
        if (dataBean == null || holder == null) return
        // position is 0-based, so the first row shows 1.
        holder.setText(R.id.tv_music_num, (position+1).toString())
        holder.setText(R.id.tv_music_name, if(TextUtils.isEmpty(dataBean.name)) "" else dataBean.name)
        //0 审核中  1 审核通过  2 审核拒绝
        when(dataBean.status){
            0->{
                holder.setVisible(R.id.tv_music_status,true)
                holder.setText(R.id.tv_music_status,"审核中")
                holder.setTextColor(R.id.tv_music_status,Color.parseColor("#6A6A6A"))
            }
            2->{
                holder.setVisible(R.id.tv_music_status,true)
                holder.setText(R.id.tv_music_status,"审核拒绝")
                holder.setTextColor(R.id.tv_music_status,Color.parseColor("#FF5050"))
            }
            // Approved and unknown statuses hide the label explicitly, so a row bound earlier with
            // another status does not keep showing it.
            1->{
                holder.setVisible(R.id.tv_music_status,false)
            }
            else ->{
                holder.setVisible(R.id.tv_music_status,false)
            }
        }
        // The listener is set again on each bind and captures this row's position.
        holder.setOnClickListener(R.id.fl_music_list_more, object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                view?.showMusicDelPop(position)
            }
        })
    }
}
