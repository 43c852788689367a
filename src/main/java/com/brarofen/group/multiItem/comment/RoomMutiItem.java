/*
 * Shows a live-room card for a post with attachment type 10. The card has a line naming the room,
 * highlighted in purple, and a click area that opens that room through the routed chat room
 * service. Views are bound only when the post and its room info are non-null; otherwise a recycled
 * holder keeps its previous content and listener.
 */
package com.brarofen.group.multiItem.comment;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.NoDoubleClickListener;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.GsonUtil;
import com.brarofen.group.R;
import com.brarofen.group.bean.JoinInRoomBean;
import com.brarofen.group.bean.PostInfoBean;
import com.brarofen.group.bean.RoomInfoBean;
import com.brarofen.group.utils.ARouterUtil;

/**
 * @Description 房间视图
 */
public class RoomMutiItem implements ItemViewDelegate<PostInfoBean> {

    private Activity mActivity;

    public RoomMutiItem(Activity activity) {
        mActivity = activity;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_post_detail_room;
    }

    @Override
    public boolean isForViewType(PostInfoBean item, int position) {
        return item != null && item.getAttachmentType() == 10;
    }

    @Override
    public void convert(final ViewHolder holder, final PostInfoBean dataBean, final int position) {
        if (dataBean != null) {
            final RoomInfoBean roomInfo = dataBean.getRoomInfo();
            if (roomInfo != null) {
                // 房间昵称
                TextView tvRoomName = (TextView) holder.getView(R.id.tv_room_name);
                // An empty room name clears the text. A non-empty name is wrapped in markup and
                // parsed by Html.fromHtml, so the name is parsed as HTML along with the wrapper.
                tvRoomName.setText(TextUtils.isEmpty(roomInfo.getRoomName()) ? "" : Html.fromHtml("TA正在<font color=#8B57FA>《" + roomInfo.getRoomName() + "》<font/>直播"));

                holder.setOnClickListener(R.id.ll_room_info, new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        // If the service cannot be resolved, the click does nothing.
                        if (ARouterUtil.navigationChatRoomService() != null) {
                            // The join bean carries the room's type id, its channel name, 0 and
                            // true, and is passed as JSON; unlike the group card, no entrance type
                            // is set.
                            ARouterUtil.navigationChatRoomService().jumpChatRoomActivity(mActivity,
                                    null, GsonUtil.toJson(
                                            new JoinInRoomBean(roomInfo.getTypeId(),
                                                    roomInfo.getChannelName(),
                                                    0,
                                                    true)));
                        }
                    }
                });
            }
        }
    }
}
