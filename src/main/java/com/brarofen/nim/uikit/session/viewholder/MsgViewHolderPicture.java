/*
 * Shows an image message as a bare picture, with no bubble, and handles taps on it. The tap path
 * depends on the static MsgViewHolderFactory.mSource. When it is positive, the tap posts a
 * P2PChatEvent on EventBus with the sender's nick, the session id and a session type code, and no
 * image is shown. Otherwise, if the MMKV flag "share_element" is set (it defaults to true) and the
 * platform code is not in a fixed exclusion list, the image opens in the Mojito viewer, which
 * animates out of the tapped view. In every other case WatchMessagePictureActivity is started for
 * the message.
 */
package com.brarofen.nim.uikit.session.viewholder;

import android.view.View;

import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.mmkv.MmkvDataUtils;
import com.brarofen.commonservice.im.bean.P2PChatEvent;
import com.brarofen.nim.R;
import com.brarofen.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.brarofen.nim.uikit.session.activity.WatchMessagePictureActivity;

import net.lanrorel.mojito.Mojito;
import net.lanrorel.mojito.impl.DefaultPercentProgress;

import org.greenrobot.eventbus.EventBus;

/**
 * 图片消息的显示和交互逻辑
 */

public class MsgViewHolderPicture extends MsgViewHolderThumbBase {

    public MsgViewHolderPicture(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_picture;
    }

    @Override
    protected boolean isNotShowBubbleAndMiddle(){
        return true;
    }

    @Override
    protected String thumbFromSourceFile(String path) {
        return path;
    }

    /**
     * Nothing happens here because taps are handled in onItemClickPos, which also receives the
     * tapped view that the viewer needs as its origin.
     */
    @Override
    protected void onItemClick() {
    }

    @Override
    protected void onItemClickPos(View v) {
        if (MsgViewHolderFactory.mSource > 0) {
            // The code is 0 for P2P and 1 for Team. Any other session type leaves it at -1, and
            // then no event is posted.
            int type = -1;
            if (message.getSessionType() == SessionTypeEnum.P2P) {
                type = 0;
            } else if (message.getSessionType() == SessionTypeEnum.Team) {
                type = 1;
            }
            if (type != -1)
                EventBus.getDefault().post(
                        new P2PChatEvent(message.getFromNick(), message.getSessionId(), type));
        } else {
            Boolean ss = MmkvDataUtils.getInstance().readBoolean("share_element", true);
            String platform = PlatformUtil.getPlatform();
            if (ss && !"4".equals(platform) && !"164".equals(platform) && !"104".equals(platform) && !"144".equals(platform) && !"154".equals(platform) && !"174".equals(platform)) {
                ImageAttachment attachment = (ImageAttachment) message.getAttachment();
                String path = attachment.getPath();
                String thumbPath = attachment.getThumbPath();
                String thumbUrl = attachment.getThumbUrl();
                // The local original path comes first, then the local thumbnail path, then the
                // remote thumbnail URL. An image not yet downloaded and with no local thumbnail
                // therefore opens from thumbUrl. If all three are null, imageUrl is null.
                String imageUrl = path != null ? path : thumbPath != null ? thumbPath : thumbUrl;
                Mojito.Companion.start(context, builder -> {
                    builder.urls(imageUrl, null);
                    builder.views(v);
                    builder.progressLoader(DefaultPercentProgress::new);
                    // Reports a change when the two values passed in differ from the tapped view's
                    // current on-screen x and y.
                    builder.setOnReleaseOriginViewParamsChangeCallback((w, h) -> {
                        int[] location = new int[2];
                        v.getLocationOnScreen(location);
                        int x = location[0];
                        int y = location[1];
                        return w != x || h != y;
                    });
                    builder.setActivityCoverLoader(new ImChatImageActivityCover(imageUrl, v));
                    // The builder block needs a return value, so null is returned as its result.
                    return null;
                });
            } else {
                WatchMessagePictureActivity.start(context, message);
            }

        }
    }
}
