/*
 * Serves list rows of type 1 by inflating the title layout and binding nothing, so everything
 * those rows show comes from the layout itself.
 */
package com.brarofen.chatroom.multiltem.music;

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

    public ItemTitalItem(Context mContext) {
        this.mContext = mContext;
        placeHolder = new ColorDrawable(ResUtil.getColor(R.color.room_transparent));
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_pop_team_music_tital;
    }

    @Override
    public boolean isForViewType(PcTeamTypeid18Bean.DataBean item, int position) {
        // Only type 1 rows use this layout; the other delegates claim types 6 and 0.
        return item.getType() == 1;
    }

    @Override
    public void convert(ViewHolder holder, PcTeamTypeid18Bean.DataBean data, int position) {

    }
}
