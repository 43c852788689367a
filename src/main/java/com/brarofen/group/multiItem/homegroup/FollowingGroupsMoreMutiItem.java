/*
 * Binds rows of type 5, whose only behavior is that a tap on rl_item_more opens
 * GroupsTypeActivity.
 */
package com.brarofen.group.multiItem.homegroup;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.group.R;
import com.brarofen.group.activity.GroupsTypeActivity;
import com.brarofen.group.bean.HomeGroupChildGroupBean;

public class FollowingGroupsMoreMutiItem implements ItemViewDelegate<HomeGroupChildGroupBean> {
    private Context mContext;

    public FollowingGroupsMoreMutiItem(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_home_group_childgroup_following_more;
    }

    @Override
    public boolean isForViewType(HomeGroupChildGroupBean item, int position) {
        if (item.getType() == 5) {
            return true;
        }
        return false;
    }

    @Override
    public void convert(ViewHolder holder, HomeGroupChildGroupBean item, int position) {
        // No item data is read; the row's content comes from the layout alone.
        holder.setOnClickListener(R.id.rl_item_more, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GroupsTypeActivity.class);
                // Passes -1 as the default tab id, where the banner slots that open the same
                // screen pass a banner's group type id.
                intent.putExtra("default_tab_id", -1);
                mContext.startActivity(intent);
            }
        });
    }
}
