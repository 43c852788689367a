/*
 * Supplies the title row layout for PcTeamTypeid18Bean.DataBean items of type 1. It is one of
 * three delegates, with ItemTeamItem taking type 0 and ItemNoTeamItem taking type 3 and up.
 * convert sets nothing, so every title row looks exactly as its layout defines, whatever the entry
 * holds.
 */
package com.brarofen.chatroom.multiltem.kingteam;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.PcTeamTypeid18Bean;

public class ItemTitalItem implements ItemViewDelegate<PcTeamTypeid18Bean.DataBean> {

    private Context mContext;

    private ColorDrawable placeHolder;


    public ItemTitalItem(Context mmContext) {
        mContext = mmContext;
        placeHolder = new ColorDrawable(ResUtil.getColor(R.color.room_transparent));
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_pop_team_newking_tital;
    }

    @Override
    public boolean isForViewType(PcTeamTypeid18Bean.DataBean item, int position) {

        // item is read without a null check, so the list handed to the adapter must not contain
        // null entries.
        return item.getType() == 1;

    }

    @Override
    public void convert(final ViewHolder holder, final PcTeamTypeid18Bean.DataBean dataBean, int position) {

    }

}
