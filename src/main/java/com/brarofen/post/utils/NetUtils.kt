/*
 * Sends like and unlike requests through GroupService. The call runs on the io scheduler and its
 * result is handled on the main thread. Failures show a toast, and a success goes only to the
 * optional callback.
 */
package com.brarofen.post.utils

import com.brarofen.android.uitl.BaseToastUtils
import com.brarofen.commonnet.CommonObserver
import com.brarofen.commonnet.CommonServiceFactory
import com.brarofen.group.bean.JavaLikePostBean
import com.brarofen.group.service.GroupService
import com.brarofen.post.inter.LikeSuccessInter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object NetUtils {
    @JvmStatic
    fun likePost(postType: Int, type: Int, postId: String, likeSuccessInter: LikeSuccessInter? = null) {
        CommonServiceFactory.getInstance()
            .createCommonService(GroupService::class.java)
            .postLikeWithJava(postType, type, postId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<JavaLikePostBean>() {
                override fun onNext(javaLikePostBean: JavaLikePostBean) {
                    super.onNext(javaLikePostBean)
                    // Only code 0 counts as success. likeSuccess receives the type that was sent.
                    if (javaLikePostBean?.code == 0) {
                        likeSuccessInter?.likeSuccess(type)
                    } else {
                        // A rejected response shows the server's message, or the fixed text when
                        // the message is null.
                        val msg = javaLikePostBean?.message
                        BaseToastUtils.getInstance().showToast(msg ?: "点赞失败")
                    }
                }

                // Network or parsing errors land here instead of in onNext, so the callback is not
                // invoked and only a generic toast appears.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    BaseToastUtils.getInstance().showToast("网络异常")
                }
            })
    }

    /** Likes (like = true) or unlikes the subject: likePost with type 1 or 0. */
    @JvmStatic
    fun likeAndCancelPost(postType: Int, like: Boolean, postId: String, likeSuccessInter: LikeSuccessInter? = null) {
        likePost(postType, if (like) 1 else 0, postId, likeSuccessInter)
    }
}
