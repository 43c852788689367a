/*
 * Feeds room guard entries into a banner carousel. Each entry shows the holder's avatar and
 * nickname, or a vacant-slot text when the entry's uid is 0, on top of a level background image.
 * New entries are added at the front of the inherited mDatas list, while the other update methods
 * replace or remove entries in place and refresh the whole list.
 */
package com.brarofen.chatroom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.RoomGuardItem;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class GuardBannerAdapter extends BannerAdapter<RoomGuardItem, GuardBannerHolder> {

    private final Context context;

    public GuardBannerAdapter(List<RoomGuardItem> mDatas, Context context) {
        super(mDatas);
        this.context = context;
    }

    public void updateData(List<RoomGuardItem> data) {
        mDatas.clear();
        mDatas.addAll(data);
        notifyDataSetChanged();
    }


    /**
     * Replaces the entry only when index is below the size, but always refreshes.
     */
    public void updateData(int index, RoomGuardItem data) {
        if (index < mDatas.size()) {
            mDatas.set(index, data);
        }
        notifyDataSetChanged();
    }

    public void removeData(int index) {
        if (index < mDatas.size()) {
            mDatas.remove(index);
            notifyDataSetChanged();
        }
    }

    /**
     * Unlike the other banner adapters, this one prepends the entry and reports the insertion at
     * position 0.
     */
    public void addData(RoomGuardItem data) {
        mDatas.add(0, data);
        notifyItemInserted(0);
    }

    //创建ViewHolder
    @Override
    public GuardBannerHolder onCreateHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_chatroom_guard, parent, false);
        return new GuardBannerHolder(view, context);
    }


    @Override
    public void onBindView(GuardBannerHolder holder, RoomGuardItem data, int position, int size) {
        if (data != null) {
            // uid 0 marks an empty guard slot: the avatar and its cover are hidden and the fixed
            // text "虚位以待" is shown instead of a nickname.
            if (data.getUid() == 0) {
                holder.ivUserHeaderCover.setVisibility(View.GONE);
                holder.ivUserHeader.setVisibility(View.GONE);
                holder.tvUserName.setText("虚位以待");
            } else {
                holder.ivUserHeaderCover.setVisibility(View.VISIBLE);
                holder.ivUserHeader.setVisibility(View.VISIBLE);
                GlideTools.loadImageCenterCrop(context, data.getAvatar(), holder.ivUserHeader, 1, com.brarofen.android.R.color.base_transparent);
                holder.tvUserName.setText(data.getNickname());
            }
            // The background is loaded for every entry, empty slots included, with
            // room_bg_level_banner_empty passed to the loader.
            GlideTools.loadImageCenterCrop(context, data.getBackground(), holder.ivBgLevel, 0, R.drawable.room_bg_level_banner_empty);
        }
    }

}
