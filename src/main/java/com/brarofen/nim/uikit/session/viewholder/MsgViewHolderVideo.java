/*
 * Video message holder built on the thumbnail base, adding the layout, thumbnail extraction from a
 * local video, the duration label and the tap behaviour. When MsgViewHolderFactory.mSource is
 * positive a tap posts a chat event; otherwise it opens the video in the Mojito viewer or in
 * WatchVideoActivity.
 */
package com.brarofen.nim.uikit.session.viewholder;

import android.text.TextUtils;
import android.view.View;

import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.commonservice.im.bean.P2PChatEvent;
import com.brarofen.nim.R;
import com.brarofen.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.brarofen.nim.uikit.common.util.media.BitmapDecoder;
import com.brarofen.nim.uikit.common.util.sys.TimeUtil;
import com.brarofen.nim.uikit.session.activity.WatchVideoActivity;

import net.lanrorel.mojito.Mojito;
import net.lanrorel.mojito.interfaces.OnReleaseOriginViewParamsChangeCallback;

import org.greenrobot.eventbus.EventBus;

public class MsgViewHolderVideo extends MsgViewHolderThumbBase {

    public MsgViewHolderVideo(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_video;
    }

    @Override
    protected void onItemClickPos(View clickView) {
        // In text mode a tap only posts a P2PChatEvent carrying the sender nick, the session id
        // and source 0 for P2P or 1 for Team; other session types post nothing, and no player
        // opens.
        if(MsgViewHolderFactory.mSource > 0){
            int source = -1;
            if(message.getSessionType() == SessionTypeEnum.P2P){
                source = 0;
            }
            if(message.getSessionType() == SessionTypeEnum.Team){
                source = 1;
            }

            if(source != -1){
                EventBus.getDefault().post(new P2PChatEvent(message.getFromNick(), message.getSessionId(), source));
            }
            return;
        }

        VideoAttachment videoAttachment = (VideoAttachment) message.getAttachment();
        // The Mojito viewer is used only when the "share_element" preference is true (true by
        // default) and the platform code is none of the listed values; otherwise
        // WatchVideoActivity plays the message.
        Boolean shareElement = MmkvDataUtils.getInstance().readBoolean("share_element",true);
        String str = PlatformUtil.getPlatform();
        if(shareElement && !"4".equals(str) && !"164".equals(str)
                 && !"104".equals(str) && !"144".equals(str)  && !"154".equals(str)  && !"174".equals(str)){
            Mojito.Companion.start(context,builder -> {
                        String uri;
                        if (videoAttachment.getPath() != null) {
                            uri = videoAttachment.getPath().startsWith("file://")?videoAttachment.getPath():"file://" + videoAttachment.getPath();
                        }else {
                            uri = videoAttachment.getUrl() != null ? videoAttachment.getUrl() : "";
                        }

                        builder.urls(!TextUtils.isEmpty(videoAttachment.getThumbUrl()) ? videoAttachment.getThumbUrl(): "",uri);
                        builder.multiContentLoader((position) -> new IJKLoadFactory(), (position) -> false);
                        builder.setOnReleaseOriginViewParamsChangeCallback(new OnReleaseOriginViewParamsChangeCallback() {
                            @Override
                            public boolean onRelease(int position1, int finalPosition) {
                                int[] location = new int[2];
                                clickView.getLocationOnScreen(location);
                                int x = location[0];
                                int y = location[1];
                                return position1 != x || finalPosition != y;
                            }
                        });
                        builder.views(clickView);

                        return null;
                    }
            );
        }else {
            WatchVideoActivity.start(context, message);
        }
    }

    @Override
    protected String thumbFromSourceFile(String path) {
        // Extracts a frame from the local video into the attachment's save path; returning null
        // makes the base class show the default image.
        String thumb = ((VideoAttachment)message.getAttachment()).getThumbPathForSave();
        if(BitmapDecoder.extractThumbnail(path, thumb)){
            return thumb;
        }
        return null;
    }

    @Override
    protected void bindContentView() {
        super.bindContentView();

        VideoAttachment msgAttachment = (VideoAttachment) message.getAttachment();
        // The duration is divided by 1000, so 65400 becomes 65 before TimeUtil.secToTime formats
        // it.
        long l = msgAttachment.getDuration()/1000;
        tvVideoDuration.setText(TimeUtil.secToTime((int) l));

    }

    /**
     * Left empty because taps are handled in onItemClickPos, which receives the clicked view.
     */
    @Override
    protected void onItemClick() {

    }

    @Override
    protected boolean isNotShowBubbleAndMiddle() {
        return true;
    }
}
