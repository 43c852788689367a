/*
 * Renders the empty-state row for entries of type 5, and writes a no-song-rooms message only when
 * typeid is 30 and the list type is 2.
 */
package com.brarofen.chatroom.multiltem.music;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.PcTeamTypeid18Bean;

/**
 * 房间数据为空ItemView
 */
public class ItemNoTeamItem implements ItemViewDelegate<PcTeamTypeid18Bean.DataBean> {


    private Context mContext;
    private ColorDrawable placeHolder;
    private int typeid;
    private int pListType;

    public ItemNoTeamItem(Context mmContext, int typeid, int pListType) {
        mContext = mmContext;
        this.typeid = typeid;
        this.pListType = pListType;
        placeHolder = new ColorDrawable(ResUtil.getColor(R.color.room_transparent));
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_pop_team_music_nodata;
    }


    @Override
    public boolean isForViewType(PcTeamTypeid18Bean.DataBean item, int position) {
        // Type 5 marks the empty-data entry, while type 4 entries go to ItemBlockHeadTeamItem.
        return item.getType() == 5;
    }

    @Override
    public void convert(ViewHolder holder, final PcTeamTypeid18Bean.DataBean dataBean, final int position) {
        // For any other typeid and list-type pair, tv_dec keeps the text from the layout.
        if (typeid == 30 && pListType == 2) { //无歌房
            holder.setText(R.id.tv_dec, "暂无歌房");
        }
    }
}
