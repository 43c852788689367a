/*
 * Holds process-wide home screen state: the selected lineup tag, a color list and two cached
 * responses. getTxcHomeBannerData and getTxcJavaSearchLineUp request data through GroupService
 * and, on code 0, keep the response behind a WeakReference that the matching getter reads. Callers
 * must fetch first, because the getters return null before any success or after the response is
 * collected. The two show methods fetch hero or equipment detail through GroupNetApiService and
 * open a popup with it, or show a toast on failure.
 */
package com.brarofen.post.utils

import android.app.Activity
import android.content.Context
import android.text.TextUtils

import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.android.uitl.GsonUtil
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.commonnet.model.BaseResp
import com.brarofen.group.service.GroupNetApiService
import com.brarofen.group.service.GroupService
import com.brarofen.post.bean.HeroDetailItem
import com.brarofen.post.bean.JavaTxcHomeBannerBean
import com.brarofen.post.bean.JavaTxcHomeSearchLineUpBean
import com.brarofen.post.bean.JccEquipment
import com.brarofen.post.pop.PostEquipInfoPop
import com.brarofen.post.pop.PostHeroInfoPop

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.lang.ref.WeakReference

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

object TxcHomeDataUtils {

    /**
     * 选中的阵容标签id
     */
    var selectLineUpTagId: Int = 0

    /**
     * 选中的阵容标签名
     */
    var selectLineUpTagName: String = ""

    @JvmStatic
    var brokeColors = arrayListOf(
        "#ACC0DD",
        "#4DDE82",
        "#2CCDE9",
        "#FF7BD5",
        "#FFB937",
        "#FF9225",
        "#FF9225",
        "#FF9225",
        "#FF9225",
        "#FF9225",
        "#FF9225"
    )
    /**
     * The reference is weak, so the cached banner response can be reclaimed once nothing else
     * holds it. After that, getDefaultBannerData returns null until a later fetch succeeds.
     */
    private var defaultBannerData: WeakReference<JavaTxcHomeBannerBean>? = null


    /**
     * Same weak caching as the banner, for the lineup response of the last successful search.
     */
    private var defaultSearchData: WeakReference<JavaTxcHomeSearchLineUpBean>? = null

    @JvmStatic
    fun getDefaultBannerData() = defaultBannerData?.get()

    @JvmStatic
    fun getDefaultSearchData() = defaultSearchData?.get()

    /**
     * 获取Banner数据
     */
    @JvmStatic
    fun getTxcHomeBannerData() {
        // The request body is a JSON object with a single key, positions, whose value lists the
        // three slot names in this order.
        val bodyMap = HashMap<String, Any?>()
        val data = arrayListOf<String?>()
        data.add("new_home_left")
        data.add("new_home_right_top")
        data.add("new_home_right_bottom")
        bodyMap["positions"] = data
        // The !! throws if toJson returns null, and it does so before any request is sent.
        val body =
            GsonUtil.toJson(bodyMap)!!.toRequestBody("application/json".toMediaType())

        CommonServiceFactory.getInstance()
            .createCommonService(GroupService::class.java)
            .getTxcJavaHomeBanner(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<JavaTxcHomeBannerBean>() {
                override fun onNext(javaLikePostBean: JavaTxcHomeBannerBean) {
                    super.onNext(javaLikePostBean)
                    // A non-zero code or an error leaves the previous cache untouched, if it is
                    // still referenced.
                    if (javaLikePostBean?.code == 0) {
                        defaultBannerData = WeakReference(javaLikePostBean)
                    }
                }

                // This only delegates to super, so nothing is cached or shown here.
                override fun onError(e: Throwable) {
                    super.onError(e)
                }
            })
    }

    /**
     * 获取阵容标签下的阵容
     * @param tagId 阵容标签id
     */
    @JvmStatic
    fun getTxcJavaSearchLineUp(tagId: Int) {
        // The tag comes only from the argument. selectLineUpTagId is not read here.
        CommonServiceFactory.getInstance()
            .createCommonService(GroupService::class.java)
            .getTxcJavaSearchLineUp(tagId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<JavaTxcHomeSearchLineUpBean>() {
                override fun onNext(javaTxcHomeSearchLineUpBean: JavaTxcHomeSearchLineUpBean) {
                    super.onNext(javaTxcHomeSearchLineUpBean)
                    if (javaTxcHomeSearchLineUpBean?.code == 0) {
                        // Every success overwrites the cache whatever its tagId, so the getter
                        // returns the lineups of whichever request last answered with code 0.
                        defaultSearchData = WeakReference(javaTxcHomeSearchLineUpBean)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }
            })
    }


    @JvmStatic
    fun showJavaHeroPop(context: Context, heroId: String, season: Int) {
        // The observer holds a strong reference to context until the request finishes.
        CommonServiceFactory.getInstance()
            .createCommonService(GroupNetApiService::class.java)
            .getHeroById("json", heroId, season)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<BaseResp<HeroDetailItem>>() {
                override fun onNext(response: BaseResp<HeroDetailItem>) {
                    super.onNext(response)
                    if (response?.code == 0) {
                        // The popup is built after the response arrives, on the main thread, using
                        // the context passed in, unless that screen is already finishing.
                        if (context is Activity && (context.isFinishing || context.isDestroyed)) return
                        PostHeroInfoPop(context).apply {
                            setData(response.data)
                            showPopupWindow()
                        }
                    } else {
                        // The toast uses the server message when it is non-empty, and otherwise
                        // the fixed hero failure text.
                        BaseToastUtils.getInstance().showToast(if (!TextUtils.isEmpty(response?.message)) response?.message else "获取英雄数据失败")
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("获取英雄数据失败")
                }
            })
    }

    @JvmStatic
    fun showJavaHeroEquipPop(context: Context, equipId: String) {
        CommonServiceFactory.getInstance()
            .createCommonService(GroupNetApiService::class.java)
            .getEquipmentInfo("json", equipId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<BaseResp<JccEquipment>>() {
                override fun onNext(response: BaseResp<JccEquipment>) {
                    super.onNext(response)
                    if (response?.code == 0) {
                        // This uses the same guard as the hero popup: a finishing or destroyed
                        // Activity gets no popup, and a context that is not an Activity is never
                        // checked.
                        if (context is Activity && (context.isFinishing || context.isDestroyed)) return
                        PostEquipInfoPop(context).apply {
                            setData(response.data)
                            showPopupWindow()
                        }
                    } else {
                        BaseToastUtils.getInstance().showToast(if (!TextUtils.isEmpty(response?.message)) response?.message else "获取装备数据失败")
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // The same fallback text is shown for a transport error as for a non-zero code
                    // that has no message.
                    BaseToastUtils.getInstance().showToast("获取装备数据失败")
                }
            })
    }
}
