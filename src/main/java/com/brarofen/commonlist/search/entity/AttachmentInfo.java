/*
 * Holds one post attachment, an image or a video, with its URLs, size, duration and position
 * number. There are no setters or constructor, so the fields get values only by means that bypass
 * them, such as reflection-based deserialization; otherwise they keep the Java defaults of null
 * and 0.
 */
package com.brarofen.commonlist.search.entity;

import java.io.Serializable;

/**
 * 图片视频
 */

public class AttachmentInfo implements Serializable {
    /*
        文件类型:1=图片;2=普通视频;3=列表广告(效果拟真式);4=列表广告(传统大图);
        5=帖间广告(单张图);6=洗牌广告(单张图);7=聊天广告(单张图片);8=GIF(附件形式);9=聊天群公告;
        10=图集短视频;11=长视频;12=图集长视频;13=图集广告视频 14=长视频广告
     */
    private int fileType;
    //文件地址
    private String fileUrl;
    //视频封面url
    private String coverUrl;
    //恒定为1, 表示图片在发帖附件中的位置编号。说明：图片在描述中以[userupload:1]定位图片(userupload后的数据即为位置编号),直接把图片替换成图片链接会默认推算。
    private int positionNum;
    //视频时长
    private long duration;
    //发帖附件ID
    private int attachmentId;
    //图片视频的宽
    private int width;
    //图片视频的高
    private int height;

    /**
     * Two more file URLs beside fileUrl. Like the other fields, each stays null when the source
     * data does not provide it.
     */
    private String sdFileUrl;

    private String ldFileUrl;

    public int getFileType() {
        return fileType;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getPositionNum() {
        return positionNum;
    }

    public long getDuration() {
        return duration;
    }

    public int getAttachmentId() {
        return attachmentId;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getSdFileUrl() {
        return sdFileUrl;
    }

    public String getLdFileUrl() {
        return ldFileUrl;
    }
}
