package com.brarofen.group.fragment.group.music

import android.text.TextUtils
import com.brarofen.commonnet.CommonObserver
import com.brarofen.group.bean.NewsInfoListBean

/**
 * Receives one page of the music post list: page 1 replaces the presenter's list, later pages
 * append; the last max post id is kept for the next request and the view is told what changed.
 */
class NewsListObserver(private val pager: Int, private val present: MusicGroupListPresent) :
    CommonObserver<NewsInfoListBean>() {

    override fun onNext(newsInfoListBean: NewsInfoListBean) {
        super.onNext(newsInfoListBean)
        val view = present.view
        val data = newsInfoListBean.data
        if (newsInfoListBean.code != 0 || data == null) {
            view?.toastMsg(if (TextUtils.isEmpty(newsInfoListBean.message)) "数据获取失败" else newsInfoListBean.message)
            view?.setLoadMoreStatus(false)
            view?.showNoDataView(present.mListData.isEmpty())
            return
        }
        if (pager == 1) {
            present.mListData.clear()
        }
        data.postInfoBeans?.let { present.mListData.addAll(it) }
        present.maxPostId = data.maxPostId.toLong()
        if (pager == 1) {
            view?.refreshData()
        } else {
            view?.notifyDataChanged()
        }
        view?.setLoadMoreStatus(data.isMore == 1)
        view?.showNoDataView(present.mListData.isEmpty())
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        present.view?.setLoadMoreStatus(false)
        present.view?.showNoDataView(present.mListData.isEmpty())
    }
}
