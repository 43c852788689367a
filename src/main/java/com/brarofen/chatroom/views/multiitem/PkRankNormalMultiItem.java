/*
 * Binds ranking rows from position 3 onward, the complement of the delegate that covers positions
 * 0 to 2. Each row shows the rank number, a center-cropped avatar, the nickname and the score with
 * a unit suffix.
 */
package com.brarofen.chatroom.views.multiitem;

import android.content.Context;
import android.widget.ImageView;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.typebean.TypeId33Type90;

public class PkRankNormalMultiItem implements ItemViewDelegate<TypeId33Type90.DataBeanXRank> {

    private Context mContext;


    public PkRankNormalMultiItem(Context context) {
        mContext = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.room_pk_rank_normal;
    }

    @Override
    public boolean isForViewType(TypeId33Type90.DataBeanXRank item, int position) {
        // Exactly one of the two rank delegates matches any given position.
        if (position > 2) {
            return true;
        }
        return false;
    }

    @Override
    public void convert(ViewHolder holder, TypeId33Type90.DataBeanXRank item, int position) {
        // Rows missing the item or its user info are skipped and keep their previous contents.
        if (item != null && item.getUser_info() != null) {
            // The number shown comes from the item's own order value, not from the list position.
            holder.setText(R.id.tv_item_num, "" + item.getOrder());
            GlideTools.loadImageCenterCrop(mContext, item.getUser_info().getAvatar(), (ImageView) holder.getView(R.id.riv_item_header), 1, R.color.room_f2f2f2, R.color.room_f2f2f2, R.color.room_f2f2f2);
            holder.setText(R.id.tv_name, item.getUser_info().getNickname());
            holder.setText(R.id.tv_rank_score, item.getScore() + " 票");
        }
    }
}
