/*
 * Shows a topic banner row for a PostInfoBean with attachmentType 101; this delegate does not
 * extend BasePostListItem. convert loads the topic picture into one ImageView and makes a tap open
 * topicPicUrl in a web activity through the chat-room service.
 */
package com.brarofen.group.multiItem.post;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.group.R;
import com.brarofen.group.bean.PostInfoBean;
import com.brarofen.group.utils.ARouterUtil;

public class TopicBannerMutiItem implements ItemViewDelegate<PostInfoBean> {
    private Context mContext;
    public TopicBannerMutiItem(Context context) {
        mContext = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_group_topic_banner;
    }

    @Override
    public boolean isForViewType(PostInfoBean item, int position) {
        return item != null && item.getAttachmentType() == 101;
    }

    @Override
    public void convert(ViewHolder holder, final PostInfoBean item, int position) {
        GlideTools.loadImageCenterCrop(mContext, item.getTopicPic(),(ImageView) holder.getView(R.id.ivTopicDescTopPic),0,-1);
        holder.setOnClickListener(R.id.ivTopicDescTopPic, view -> {
                    // The tap is ignored when the chat-room service is unavailable or the banner
                    // has no link URL. The service is looked up a second time for the call itself.
                    if (ARouterUtil.navigationChatRoomService() != null && !TextUtils.isEmpty(item.getTopicPicUrl())){
                        ARouterUtil.navigationChatRoomService().startWebActivity(item.getTopicPicUrl(), false);
                    }
        });
    }
}
