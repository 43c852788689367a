/*
 * Binds the first three rows of a PK ranking list, which the companion delegate for positions
 * above 2 leaves out. Each row shows a medal image picked by position, a center-cropped avatar,
 * the nickname and the score followed by a unit suffix.
 */
package com.brarofen.chatroom.views.multiitem;

import android.content.Context;
import android.widget.ImageView;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.typebean.TypeId33Type90;

public class PkRankGoldSilverCopperMultiItem implements ItemViewDelegate<TypeId33Type90.DataBeanXRank> {

    private Context mContext;


    public PkRankGoldSilverCopperMultiItem(Context context) {
        mContext = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.room_pk_rank_silver_copper;
    }

    @Override
    public boolean isForViewType(TypeId33Type90.DataBeanXRank item, int position) {
        // Takes positions 0, 1 and 2 only, regardless of the item.
        if (position <= 2) {
            return true;
        }
        return false;
    }

    @Override
    public void convert(ViewHolder holder, TypeId33Type90.DataBeanXRank item, int position) {
        // Rows without an item or user info are not bound, so their views keep whatever they held
        // before.
        if (item != null && item.getUser_info() != null) {

            int bitmapRes;
            if (position == 0) {
                bitmapRes = R.drawable.room_pk_rank_gold;
            } else if (position == 1) {
                bitmapRes = R.drawable.room_pk_rank_silver;
            } else {
                bitmapRes = R.drawable.room_pk_rank_copper;
            }

            holder.setImageResource(R.id.iv_item_num, bitmapRes);
            // The same grey color resource is passed for all three placeholder or error slots.
            GlideTools.loadImageCenterCrop(mContext, item.getUser_info().getAvatar(), (ImageView) holder.getView(R.id.riv_item_header), 1, R.color.room_f2f2f2, R.color.room_f2f2f2, R.color.room_f2f2f2);
            holder.setText(R.id.tv_name, item.getUser_info().getNickname());
            holder.setText(R.id.tv_rank_score, item.getScore() + " 票");
        }
    }
}
