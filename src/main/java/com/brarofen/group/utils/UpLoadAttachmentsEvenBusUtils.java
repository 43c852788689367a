/*
 * Broadcasts attachment-upload events on the default EventBus. Each method builds two events with
 * the same numeric code and layout_type, first an EvenReleseBean and then a BaseReleaseBean, and
 * posts both, so subscribers to either type are notified. The code, 5015 to 5019, decides which
 * extra fields get filled.
 */
package com.brarofen.group.utils;

import com.brarofen.android.entity.bus.BaseReleaseBean;
import com.brarofen.group.bean.CommentBean;
import com.brarofen.group.bean.EvenReleseBean;
import com.brarofen.group.bean.NewsInfoBean;

import org.greenrobot.eventbus.EventBus;

public class UpLoadAttachmentsEvenBusUtils {
    /**
     * 文件总个数
     *
     * @param layout_type
     * @param totalAnnex
     */
    public static void even5015(int layout_type, int totalAnnex) {
        // Both beans get the same count, so a subscriber to either type sees matching values for
        // one upload.
        EvenReleseBean evenReleseBean = new EvenReleseBean(5015);
        evenReleseBean.setLayout_type(layout_type);
        evenReleseBean.setTotalAnnex(totalAnnex);
        EventBus.getDefault().post(evenReleseBean);

        //发布动态
        BaseReleaseBean releaseBean = new BaseReleaseBean(5015);
        releaseBean.setLayout_type(layout_type);
        releaseBean.setTotalAnnex(totalAnnex);
        EventBus.getDefault().post(releaseBean);
    }

    /**
     * 上传进度
     *
     * @param layout_type
     * @param currentProgressValues
     */
    public static void even5016(int layout_type, int currentProgressValues) {
        EvenReleseBean evenReleseBean = new EvenReleseBean(5016);
        evenReleseBean.setLayout_type(layout_type);
        // The progress value is passed through unchanged; its range and unit are whatever the
        // caller supplies.
        evenReleseBean.setCurrentProgressValues(currentProgressValues);
        EventBus.getDefault().post(evenReleseBean);

        //发布动态
        BaseReleaseBean releaseBean = new BaseReleaseBean(5016);
        releaseBean.setLayout_type(layout_type);
        releaseBean.setCurrentProgressValues(currentProgressValues);
        EventBus.getDefault().post(releaseBean);
    }

    /**
     * 全部文件上传完成
     *
     * @param layout_type
     */
    public static void even5017(int layout_type) {
        // Only layout_type goes with the code here; no count or progress is sent with completion.
        EvenReleseBean evenReleseBean = new EvenReleseBean(5017);
        evenReleseBean.setLayout_type(layout_type);
        EventBus.getDefault().post(evenReleseBean);

        //发布动态
        BaseReleaseBean releaseBean = new BaseReleaseBean(5017);
        releaseBean.setLayout_type(layout_type);
        EventBus.getDefault().post(releaseBean);
    }

    /**
     * 当前上传文件信息
     *
     * @param layout_type
     * @param annexType
     * @param fileType
     * @param totalAnnex
     * @param currentAnnex
     */
    public static void even5018(int layout_type, int annexType, int fileType, int totalAnnex, int currentAnnex) {
        // Both beans receive identical values for all five arguments, set in the same order.
        EvenReleseBean evenReleseBean = new EvenReleseBean(5018);
        evenReleseBean.setLayout_type(layout_type);
        evenReleseBean.setAnnexType(annexType);
        evenReleseBean.setFileType(fileType);
        evenReleseBean.setTotalAnnex(totalAnnex);
        evenReleseBean.setCurrentAnnex(currentAnnex);
        EventBus.getDefault().post(evenReleseBean);

        //发布动态
        BaseReleaseBean releaseBean = new BaseReleaseBean(5018);
        releaseBean.setLayout_type(layout_type);
        releaseBean.setAnnexType(annexType);
        releaseBean.setFileType(fileType);
        releaseBean.setTotalAnnex(totalAnnex);
        releaseBean.setCurrentAnnex(currentAnnex);
        EventBus.getDefault().post(releaseBean);
    }

    /**
     * 图片视频发布完成
     *
     * @param layout_type
     * @param postInfoBean
     * @param commentBean
     */
    public static void even5019(int layout_type, NewsInfoBean postInfoBean, CommentBean commentBean) {
        EvenReleseBean evenReleseBean = new EvenReleseBean(5019);
        evenReleseBean.setLayout_type(layout_type);
        // A null post or comment skips its setter, so that field keeps whatever value the bean's
        // constructor gave it.
        if (null!=postInfoBean){
            evenReleseBean.setPostInfoBean(postInfoBean);
        }
        if (null!=commentBean){
            evenReleseBean.setCommentBean(commentBean);
        }

        EventBus.getDefault().post(evenReleseBean);

        //发布动态
        BaseReleaseBean releaseBean = new BaseReleaseBean(5019);
        releaseBean.setLayout_type(layout_type);

        EventBus.getDefault().post(releaseBean);
    }


}
