/*
 * Broadcasts upload and release progress over the default EventBus. Each method builds its event
 * code twice, once as EvenReleseBean and once as BaseReleaseBean, copies layout_type and its own
 * values into the beans, and posts them in that order. The 70019 overloads put the post or
 * comment, and the positions, only on the EvenReleseBean.
 */
package com.brarofen.post.utils

import com.brarofen.android.entity.bus.BaseReleaseBean
import com.brarofen.group.bean.EvenReleseBean
import com.brarofen.post.bean.JavaPostBean
import com.brarofen.post.bean.JavaPostCommentBean

import org.greenrobot.eventbus.EventBus

object JavaUpLoadAttachmentsEvenBusUtils {

    /**
     * 上传文件总数
     */
    fun even70015(layout_type: Int, totalAnnex: Int) {
        val releaseBean = EvenReleseBean(70015)
        releaseBean.layout_type = layout_type
        releaseBean.totalAnnex = totalAnnex
        EventBus.getDefault().post(releaseBean)
        // This second bean carries the same code and values as the first, so subscribers of either
        // class see the event.
        val baseReleaseBean = BaseReleaseBean(70015)
        baseReleaseBean.layout_type = layout_type
        baseReleaseBean.totalAnnex = totalAnnex
        EventBus.getDefault().post(baseReleaseBean)
    }

    /**
     * 上传成功数
     */
    fun even70016(layout_type: Int, currentProgressValues: Int) {
        val releaseBean = EvenReleseBean(70016)
        releaseBean.layout_type = layout_type
        releaseBean.currentProgressValues = currentProgressValues
        EventBus.getDefault().post(releaseBean)
        val baseReleaseBean = BaseReleaseBean(70016)
        baseReleaseBean.layout_type = layout_type
        baseReleaseBean.currentProgressValues = currentProgressValues
        EventBus.getDefault().post(baseReleaseBean)
    }

    /**
     * 全部上传完成数
     */
    fun even70017(layout_type: Int) {
        val releaseBean = EvenReleseBean(70017)
        releaseBean.layout_type = layout_type
        EventBus.getDefault().post(releaseBean)
        val baseReleaseBean = BaseReleaseBean(70017)
        baseReleaseBean.layout_type = layout_type
        EventBus.getDefault().post(baseReleaseBean)
    }

    /**
     * 单个上传成功的公开参数，可以手动扩展
     */
    fun even70018(layout_type: Int, annexType: Int, fileType: Int, totalAnnex: Int, currentAnnex: Int) {
        // All five arguments are copied unchanged onto both beans. For example, totalAnnex 3 with
        // currentAnnex 2 arrives as 3 and 2 in each.
        val releaseBean = EvenReleseBean(70018)
        releaseBean.layout_type = layout_type
        releaseBean.annexType = annexType
        releaseBean.fileType = fileType
        releaseBean.totalAnnex = totalAnnex
        releaseBean.currentAnnex = currentAnnex
        EventBus.getDefault().post(releaseBean)
        val baseReleaseBean = BaseReleaseBean(70018)
        baseReleaseBean.layout_type = layout_type
        baseReleaseBean.annexType = annexType
        baseReleaseBean.fileType = fileType
        baseReleaseBean.totalAnnex = totalAnnex
        baseReleaseBean.currentAnnex = currentAnnex
        EventBus.getDefault().post(baseReleaseBean)
    }

    /**
     * When layout_type is 2 or 3, the caller's own post object has its postType set to 8 before it
     * is posted. A null post leaves javaPostBean unset. firstCommentPosition defaults to 0.
     */
    fun even70019(layout_type: Int, postInfoBean: JavaPostBean?, firstCommentPosition: Int = 0) {
        val releaseBean = EvenReleseBean(70019)
        releaseBean.layout_type = layout_type
        if (layout_type == 2 || layout_type == 3) {
            postInfoBean?.postType = 8
        }
        if (postInfoBean != null) {
            releaseBean.javaPostBean = postInfoBean
        }
        releaseBean.firstCommentPosition = firstCommentPosition
        EventBus.getDefault().post(releaseBean)
        // This bean carries only the code and layout_type, without the post or the comment
        // position.
        val baseReleaseBean = BaseReleaseBean(70019)
        baseReleaseBean.layout_type = layout_type
        EventBus.getDefault().post(baseReleaseBean)
    }

    /**
     * The comment overload applies no postType change. firstCommentPosition defaults to 0 and
     * secondCommentPosition to -1, and both go only on the EvenReleseBean.
     */
    fun even70019(
        layout_type: Int,
        postInfoBean: JavaPostCommentBean?,
        firstCommentPosition: Int = 0,
        secondCommentPosition: Int = -1
    ) {
        val releaseBean = EvenReleseBean(70019)
        releaseBean.layout_type = layout_type
        if (postInfoBean != null) {
            releaseBean.javaPostCommentBean = postInfoBean
        }
        releaseBean.firstCommentPosition = firstCommentPosition
        releaseBean.secondCommentPosition = secondCommentPosition
        EventBus.getDefault().post(releaseBean)
        val baseReleaseBean = BaseReleaseBean(70019)
        baseReleaseBean.layout_type = layout_type
        EventBus.getDefault().post(baseReleaseBean)
    }
}
