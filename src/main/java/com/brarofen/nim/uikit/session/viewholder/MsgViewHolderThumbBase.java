/*
 * Renders an image or video message either as a sized thumbnail with a progress indicator or, when
 * MsgViewHolderFactory.mSource is positive, as a single line of text naming the media kind.
 * inflateContentView looks up the views and picks which mode's views are visible. bindContentView
 * chooses a thumbnail source, starts a download when no local file exists, writes the text line,
 * and then calls refreshStatus to set the progress cover, bar and alert button. Subclasses supply
 * the layout and thumbFromSourceFile, which turns a full local file into a thumbnail path.
 * setImageSize keeps each thumbnail between getImageMinEdge and getImageMaxEdge.
 */
package com.brarofen.nim.uikit.session.viewholder;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.brarofen.nim.R;
import com.brarofen.nim.uikit.common.ui.imageview.MsgThumbImageView;
import com.brarofen.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.brarofen.nim.uikit.common.util.media.BitmapDecoder;
import com.brarofen.nim.uikit.common.util.media.ImageUtil;
import com.brarofen.nim.uikit.common.util.sys.ScreenUtil;
import com.brarofen.nim.view.CircleProgressBarView;

import java.io.File;

public abstract class MsgViewHolderThumbBase extends MsgViewHolderBase {

    protected MsgThumbImageView thumbnailImage;//消息播放内容图片

    protected MsgThumbImageView thumbnailVideo;//视频下的图片封面

    protected View videoImg;// 视频播放封面

    protected TextView tvContent; //内容文字

    protected TextView tvVideoDuration;//视频时长

    protected TextView progressLabel; //上传进度文本

    protected View progressCover; //上传进度层

    private CircleProgressBarView mProgressBar; //上传进度条

    public MsgViewHolderThumbBase(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void inflateContentView() {
        thumbnailImage = (MsgThumbImageView) findViewById(R.id.message_item_thumb_thumbnail_image);
        thumbnailVideo = (MsgThumbImageView) findViewById(R.id.message_item_thumb_thumbnail_video);
        mProgressBar = (CircleProgressBarView) findViewById(R.id.message_item_thumb_progress_bar);
        progressCover = findViewById(R.id.message_item_thumb_progress_cover);
        progressLabel = (TextView) findViewById(R.id.message_item_thumb_progress_text);
        videoImg = findViewById(R.id.video_img);
        tvContent= (TextView) findViewById(R.id.tv_content);
        tvVideoDuration = (TextView) findViewById(R.id.tv_video_duration);

        // The video cover and both thumbnail views are optional in the layout, so each is
        // null-checked; progressCover, mProgressBar, tvContent and progressLabel are used directly
        // and must exist in every subclass layout.
        if (videoImg != null) {
            videoImg.setVisibility(MsgViewHolderFactory.mSource == 0 ? View.VISIBLE : View.GONE);
        }

        if(thumbnailImage != null){
            thumbnailImage.setVisibility(MsgViewHolderFactory.mSource == 0 ? View.VISIBLE : View.GONE);
        }

        if(thumbnailVideo != null){
            thumbnailVideo.setVisibility(MsgViewHolderFactory.mSource == 0 ? View.VISIBLE : View.GONE);
        }

        // An mSource of 0 shows the thumbnail and progress views and any other value hides them,
        // while tvContent is shown only when mSource is above 0.
        progressCover.setVisibility(MsgViewHolderFactory.mSource == 0 ? View.VISIBLE : View.GONE);

        mProgressBar.setVisibility(MsgViewHolderFactory.mSource == 0 ? View.VISIBLE : View.GONE);

        tvContent.setVisibility(MsgViewHolderFactory.mSource > 0 ? View.VISIBLE : View.GONE);

        // The label starts hidden and nothing in this class makes it visible again.
        progressLabel.setVisibility(View.GONE);
    }

    @Override
    protected void bindContentView() {
        final FileAttachment msgAttachment = (FileAttachment) message.getAttachment();
        String thumbPath = msgAttachment.getPath();
        String thumbThumbPath = msgAttachment.getThumbPath();


        // Preference order is an existing thumbnail file, then a thumbnail derived from the full
        // local file, then the default drawable.
        if (!TextUtils.isEmpty(thumbThumbPath)) {
            loadThumbnailImage(thumbThumbPath, false, msgAttachment.getExtension());
        } else if (!TextUtils.isEmpty(thumbPath)) {
            // thumbFromSourceFile may return null, in which case loadThumbnailImage shows the
            // default drawable.
            loadThumbnailImage(thumbFromSourceFile(thumbPath), true, msgAttachment.getExtension());
        } else {
            loadThumbnailImage(null, false, msgAttachment.getExtension());

            // A download is requested only when neither file exists and the attachment status is
            // transferred or def. On success the thumbnail is reloaded from the new thumb path and
            // the status views are refreshed, and failures leave the default drawable in place.
            if (message.getAttachStatus() == AttachStatusEnum.transferred
                    || message.getAttachStatus() == AttachStatusEnum.def) {
                downloadAttachment(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        // 下载成功，更新缩略图
                        loadThumbnailImage(msgAttachment.getThumbPath(), false, msgAttachment.getExtension());
                        refreshStatus();
                    }

                    @Override
                    public void onFailed(int code) {
                    }

                    @Override
                    public void onException(Throwable exception) {
                        // do nothing
                    }
                });
            }
        }

        // For a received video the line reads "收到[视频]," followed by the link text in
        // getSourceTextColor; whether the layout has videoImg is what decides between the video
        // and image wording.
        String content = "";
        if(isReceivedMessage()) {
            content = "收到";
        }else {
            content = "已发送";
        }
        content += videoImg != null ? "[视频]," : "[图片],";
        tvContent.setText(Html.fromHtml(  content + "<font color=" + getSourceTextColor() + ">立刻前去查看" + "<font/>"));

        // Runs last so the progress and alert views reflect the message state after the thumbnail
        // and text are set.
        refreshStatus();
    }

    private void refreshStatus() {
        FileAttachment msgAttachment = (FileAttachment) message.getAttachment();

        // The alert button is only touched when neither the full file nor the thumbnail exists
        // locally; otherwise its visibility is left unchanged here.
        if(TextUtils.isEmpty(msgAttachment.getPath()) && TextUtils.isEmpty(msgAttachment.getThumbPath())){
            if (message.getAttachStatus() == AttachStatusEnum.fail || message.getStatus() == MsgStatusEnum.fail) {
                alertButton.setVisibility(View.VISIBLE);
            }else {
                alertButton.setVisibility(View.GONE);
            }
        }

        // In thumbnail mode, progress is shown while sending, or while a received attachment is still transferring.
        if (MsgViewHolderFactory.mSource == 0 && (message.getStatus() == MsgStatusEnum.sending || (isReceivedMessage() && message.getAttachStatus() == AttachStatusEnum.transferring))) {
            progressCover.setVisibility(View.VISIBLE);

            mProgressBar.setVisibility(View.VISIBLE);
            // The video play cover is hidden while progress covers the thumbnail, and the else
            // branch restores it.
            if(videoImg != null && MsgViewHolderFactory.mSource == 0){
                videoImg.setVisibility(View.GONE);
            }
            // 进度值
            float progress = getMsgAdapter().getProgress(message);
            // The adapter's fraction is scaled and truncated, so 0.456 becomes 45 on the bar.
            int progressRound = (int) (100 * progress);
            mProgressBar.setProgress(progressRound);
        } else {
            progressCover.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.GONE);
            progressLabel.setVisibility(View.GONE);

            if(videoImg != null && MsgViewHolderFactory.mSource == 0) {
                videoImg.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 如果是文件下载，可能下载下来是原图，还需要生成一个缩略图。
     *
     * @param thumbPath       缩略图路径
     * @param fromSourceFile  从原图生成
     * @param attachmentExtension 附件扩展名
     */
    private void loadThumbnailImage(String thumbPath, boolean fromSourceFile, String attachmentExtension) {
        // Sizing runs before loading, so the views get their layout size even when thumbPath is
        // null.
        setImageSize(thumbPath);

        // 缩略图显示
        if (thumbPath != null) {
            if(thumbnailImage != null){
                thumbnailImage.loadAsPath(thumbPath, getImageMaxEdge(), getImageMaxEdge(),maskBg(),attachmentExtension);
            }

            if(thumbnailVideo != null){
                thumbnailVideo.loadAsPath(thumbPath, getImageMaxEdge(), getImageMaxEdge(),maskBg(),attachmentExtension);
            }
        } else {
            if(thumbnailImage != null){
                thumbnailImage.loadAsResource(R.drawable.nim_image_default,maskBg());
            }

            if(thumbnailVideo != null){
                thumbnailVideo.loadAsResource(R.drawable.nim_image_default,maskBg());
            }
        }
    }

    protected abstract String thumbFromSourceFile(String sourcePath);

    /**
     * Reads the pixel bounds of the thumbnail file. When there is no file or decoding yields null,
     * it falls back to the width and height stored on an image or video attachment, and other
     * message types keep their current layout params.
     */
    private void setImageSize(String thumbPath) {
        int[] bounds = null;
        if (thumbPath != null) {
            bounds = BitmapDecoder.decodeBound(new File(thumbPath));
        }

        if (bounds == null) {
            if (message.getMsgType() == MsgTypeEnum.image) {
                ImageAttachment attachment = (ImageAttachment) message.getAttachment();
                bounds = new int[]{attachment.getWidth(), attachment.getHeight()};
            } else if (message.getMsgType() == MsgTypeEnum.video) {
                VideoAttachment attachment = (VideoAttachment) message.getAttachment();
                bounds = new int[]{attachment.getWidth(), attachment.getHeight()};
            }
        }

        if (bounds != null) {
            // Scales the bounds to fit between the min and max edge, and both thumbnail views get
            // the same size.
            ImageUtil.ImageSize imageSize = ImageUtil.getThumbnailDisplaySize(bounds[0], bounds[1],
                    getImageMaxEdge(), getImageMinEdge());

            if(thumbnailImage != null){
                setLayoutParams(imageSize.width, imageSize.height, thumbnailImage);
            }

            if(thumbnailVideo != null){
                setLayoutParams(imageSize.width, imageSize.height, thumbnailVideo);
            }
        }
    }

    private int maskBg() {
        return R.drawable.nim_bg_eaeaea_noline_round5;
    }

    /**
     * A fixed fraction of ScreenUtil.screenWidth: a 1080-pixel-wide screen gives 420 here and 256
     * from getImageMinEdge.
     */
    public static int getImageMaxEdge() {
        return (int) (0.3888888888888889 * ScreenUtil.screenWidth );
    }

    public static int getImageMinEdge() {
        return (int) (0.2375 * ScreenUtil.screenWidth);
    }

}
