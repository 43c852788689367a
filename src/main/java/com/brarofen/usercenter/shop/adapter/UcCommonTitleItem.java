/*
 * Renders rows whose type is 1 as a title with a "more" control. The control opens a shop sub-page
 * through the flavor service singleton, passing the row's shop type, title and nav id.
 */
package com.brarofen.usercenter.shop.adapter;

import android.app.Activity;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.usercenter.R;
import com.brarofen.usercenter.shop.entity.UserCenterShopHomeShowData;
import com.brarofen.usercenter.xflavor.FlavorServiceSingleton;

public class UcCommonTitleItem implements ItemViewDelegate<UserCenterShopHomeShowData> {
    private Activity mActivity;
    public UcCommonTitleItem(Activity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.uc_common_title_item;
    }

    @Override
    public boolean isForViewType(UserCenterShopHomeShowData item, int position) {
        // A null item never matches, so it is not routed to this delegate.
        return item != null && item.getType() == 1;
    }

    @Override
    public void convert(ViewHolder holder, final UserCenterShopHomeShowData data, int position) {
        holder.setText(R.id.tvTitle, data.getShopTitle());
        holder.setOnClickListener(R.id.tvMore, v -> {
            // The click is ignored once the activity is gone or finishing, so no navigation starts
            // from a closing screen.
            if (mActivity == null ||mActivity.isFinishing()) {
                return;
            }
            FlavorServiceSingleton.getInstance().allJumpShopSubActivity(mActivity, data.getShopType(), data.getShopTitle(), data.getShopNavid());
        });
    }
}
