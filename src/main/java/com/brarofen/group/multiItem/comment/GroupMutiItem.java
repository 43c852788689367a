/*
 * Renders a post attachment of type 11 as an interest-group card with cover, name and description
 * taken from the post's group info. The join button decides at tap time where to go. If the post
 * carries chatroom info with a non-empty channel name, the tap opens that voice room through the
 * routed chat room service. Otherwise it opens the group details screen for the group's id.
 * Nothing is bound when the post or its group info is null, so the views keep whatever a recycled
 * holder last showed.
 */
package com.brarofen.group.multiItem.comment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.NoDoubleClickListener;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.group.R;
import com.brarofen.group.activity.GroupDetailsActivity;
import com.brarofen.commonlist.search.entity.InterestGroupsBean;
import com.brarofen.group.bean.JoinInRoomBean;
import com.brarofen.group.bean.PostInfoBean;
import com.brarofen.group.utils.ARouterUtil;

/**
 * @Description 兴趣组视图
 */
public class GroupMutiItem implements ItemViewDelegate<PostInfoBean> {

    private Activity mActivity;

    public GroupMutiItem(Activity activity) {
        mActivity = activity;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_post_detail_group;
    }

    @Override
    public boolean isForViewType(PostInfoBean item, int position) {
        return item != null && item.getAttachmentType() == 11;
    }

    @Override
    public void convert(final ViewHolder holder, final PostInfoBean dataBean, final int position) {
        if (dataBean != null) {
            final InterestGroupsBean groupsBean = dataBean.getGroupInfo();
            // Name and description fall back to an empty string, so a recycled row never keeps an
            // older group's text once group info is present.
            if (groupsBean != null) {
                // 群组头像
                GlideTools.loadImageCenterCrop(mActivity, groupsBean.getGroupCover(), (ImageView) holder.getView(R.id.iv_group_avator), 0, -1);
                // 群组昵称
                holder.setText(R.id.tv_group_name, TextUtils.isEmpty(groupsBean.getGroupName()) ? "" : groupsBean.getGroupName());
                // 群组描述
                holder.setText(R.id.tv_group_desc, TextUtils.isEmpty(groupsBean.getGroupDesc()) ? "" : groupsBean.getGroupDesc());

                // The listener captures this item's dataBean and groupsBean. The chatroom check
                // inside it is evaluated on each tap, not when the row is bound.
                holder.setOnClickListener(R.id.tv_group_join, new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        // 判断是否有语聊房
                        if (dataBean.getChatroomInfo() != null && !TextUtils.isEmpty(dataBean.getChatroomInfo().getChannelName())) {
                            // 语聊房
                            if (ARouterUtil.navigationChatRoomService() != null) {
                                JoinInRoomBean joinInRoomBean = new JoinInRoomBean(dataBean.getChatroomInfo().getTypeId(), dataBean.getChatroomInfo().getChannelName(), 0, true);
                                // Entrance type 2 is set only on this path; RoomMutiItem builds
                                // the same bean without setting it.
                                joinInRoomBean.setEntrance_type(2);
                                // The bean travels to the service as a JSON string, with null
                                // passed for the second argument.
                                ARouterUtil.navigationChatRoomService().jumpChatRoomActivity(mActivity, null, GsonUtil.toJson(joinInRoomBean));
                            }
                        } else {
                            // 兴趣组
                            Intent intent = new Intent(mActivity, GroupDetailsActivity.class);
                            // The id is sent under the key "group_id"; any change to this key must
                            // be matched wherever the details screen reads it.
                            intent.putExtra("group_id", groupsBean.getId());
                            mActivity.startActivity(intent);
                        }
                    }
                });
            }
        }
    }
}
