/*
 * Supplies the empty-data row layout for PcTeamTypeid18Bean.DataBean items of type 3 or higher. It
 * works beside ItemTeamItem for type 0 and ItemTitalItem for type 1. convert binds nothing, so the
 * row shows only what its layout defines.
 */
package com.brarofen.chatroom.multiltem.kingteam;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.PcTeamTypeid18Bean;

public class ItemNoTeamItem implements ItemViewDelegate<PcTeamTypeid18Bean.DataBean> {

    private Context mContext;

    private ColorDrawable placeHolder;


    public ItemNoTeamItem(Context mmContext) {
        mContext = mmContext;
        placeHolder = new ColorDrawable(ResUtil.getColor(R.color.room_transparent));
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_pop_team_newking_nodata;
    }

    @Override
    public boolean isForViewType(PcTeamTypeid18Bean.DataBean item, int position) {

        // Every type from 3 up matches, and type 2 matches none of the three delegates shown; item
        // is read directly, so entries must be non-null.
        return item.getType() >= 3;

    }

    @Override
    public void convert(final ViewHolder holder, final PcTeamTypeid18Bean.DataBean dataBean, int position) {



    }

}
