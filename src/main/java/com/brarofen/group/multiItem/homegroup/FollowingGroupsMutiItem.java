/*
 * Binds a type 4 row for one followed group: unread badge, name, description and cover image, all
 * read from the item's follow-groups bean. A tap posts a GroupEvenTagBean carrying the row
 * position on the default EventBus and then opens GroupDetailsActivity for that group's id.
 */
package com.brarofen.group.multiItem.homegroup;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.group.R;
import com.brarofen.group.activity.GroupDetailsActivity;
import com.brarofen.group.bean.GroupEvenTagBean;
import com.brarofen.group.bean.HomeGroupChildGroupBean;

import org.greenrobot.eventbus.EventBus;

public class FollowingGroupsMutiItem implements ItemViewDelegate<HomeGroupChildGroupBean> {
    private Context mContext;

    public FollowingGroupsMutiItem(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_home_group_childgroup_following;
    }

    @Override
    public boolean isForViewType(HomeGroupChildGroupBean item, int position) {
        if (item.getType() == 4) {
            return true;
        }
        return false;
    }

    @Override
    public void convert(ViewHolder holder, HomeGroupChildGroupBean item, int position) {
        // The badge shows only for a positive count; zero or below hides it. Counts above 99 are
        // capped, so 7 shows "7" and 150 shows "99+".
        if (item.getFollowGroupsBean().getNewPostCount() > 0) {
            String newcount = "";
            if (item.getFollowGroupsBean().getNewPostCount() > 99) {
                newcount = "99+";
            } else {
                // Concatenating with the empty string turns the int into its decimal text.
                newcount = newcount + item.getFollowGroupsBean().getNewPostCount();
            }
            holder.setText(R.id.tv_item_unread, newcount);
            holder.setVisible(R.id.tv_item_unread, true);
        } else {
            holder.setVisible(R.id.tv_item_unread, false);
        }
        holder.setText(R.id.tv_item_tital, item.getFollowGroupsBean().getGroupName());
        if (!TextUtils.isEmpty(item.getFollowGroupsBean().getGroupText())) {
            holder.setText(R.id.tv_item_dec, item.getFollowGroupsBean().getGroupText());
        } else {
            // Clearing the text explicitly keeps a reused row from showing another group's
            // description.
            holder.setText(R.id.tv_item_dec, "");
        }
        GlideTools.loadImageCenterCrop(this.mContext, item.getFollowGroupsBean().getGroupCover(), (ImageView) holder.getView(R.id.iv_item_pic), 0, -1);
        holder.setOnClickListener(R.id.rl_item_following_group, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event with code 5014 is posted before the activity starts. It carries the
                // position captured when this row was bound, not one read again at click time.
                GroupEvenTagBean groupEvenTagBeans = new GroupEvenTagBean(5014);
                groupEvenTagBeans.setValue(position);
                EventBus.getDefault().post(groupEvenTagBeans);
                Intent intent = new Intent(mContext, GroupDetailsActivity.class);
                intent.putExtra("group_id", item.getFollowGroupsBean().getId());
                mContext.startActivity(intent);
            }
        });
    }
}
