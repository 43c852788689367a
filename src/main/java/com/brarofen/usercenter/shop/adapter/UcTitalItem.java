/*
 * Renders rows whose type is 2 as a title with a "more" control. The control does not navigate
 * itself; it forwards the row's shop type, title and nav id to the TitalItemCallBack given in the
 * constructor.
 */
package com.brarofen.usercenter.shop.adapter;

import android.app.Activity;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.usercenter.R;
import com.brarofen.usercenter.shop.entity.UserCenterShopHomeShowData;

public class UcTitalItem implements ItemViewDelegate<UserCenterShopHomeShowData> {
    private Activity mActivity;
    private TitalItemCallBack callBack;
    public UcTitalItem(Activity mActivity, TitalItemCallBack callBack) {
        this.mActivity = mActivity;
        this.callBack = callBack;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.uc_tital_item;
    }

    @Override
    public boolean isForViewType(UserCenterShopHomeShowData item, int position) {
        // Only non-null items with type 2 are routed here.
        return item != null && item.getType() == 2;
    }

    @Override
    public void convert(ViewHolder holder, final UserCenterShopHomeShowData data, int position) {
        holder.setText(R.id.tvTitle, data.getShopTitle());
        holder.setOnClickListener(R.id.tvMore, v -> {
            // A null callback turns the "more" tap into a no-op.
            if (callBack != null) {
                callBack.onClickCallBack(data.getShopType(), data.getShopTitle(), data.getShopNavid());
            }
        });
    }

    /**
     * Receives the three row values in the same order they are passed at the click.
     */
    public interface TitalItemCallBack{
        void onClickCallBack(String type, String title, String shopNavId);
    }
}
