/*
 * Fetches one page of achievement wall cards for a group and hands the result to the attached
 * view. The request is subscribed on an IO thread and observed on the main thread, so view
 * callbacks run on the UI thread. A response counts as success only when error is 0 and data is
 * non-null; any other response, and any stream error, calls dataError instead.
 */
package com.brarofen.group.presenter

import android.content.Context
import android.view.View

import com.brarofen.android.ui.present.BaseMvpPresenter
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.group.bean.AchieveWall2Bean
import com.brarofen.group.model.AchieveWallContract
import com.brarofen.group.service.GroupService

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AchieveWallPresenter(context: Context) : BaseMvpPresenter<AchieveWallContract.View>(context), AchieveWallContract.Present {
    override fun initView(decorView: View?) {

    }

    /**
     * 拉取成就墙数据
     * @param page Int 拉取页码
     */
    fun getAchieveWallData(groundId: Int, page: Int) {
        // The page size is fixed at 10 per request, and groundId and page are passed through
        // unchanged.
        CommonServiceFactory.getInstance().createCommonService(GroupService::class.java)
                .getAchieveWallData(groundId, page, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CommonObserver<AchieveWall2Bean>() {
                    override fun onNext(achieveWallBean: AchieveWall2Bean) {
                        super.onNext(achieveWallBean)
                        if (achieveWallBean.error == 0 && achieveWallBean.data != null) {
                            // view may be null, in which case the result is dropped without any
                            // callback.
                            view?.apply {
                                returnCards(achieveWallBean.data.list)
                            }
                        } else {
                            view?.apply {
                                dataError()
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view?.apply {
                            dataError()
                        }
                    }
                })
    }
}
