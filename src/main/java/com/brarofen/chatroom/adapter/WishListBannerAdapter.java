/*
 * Feeds wish-list gifts into a banner carousel. Each item shows the gift name, image, a "finished
 * / total" counter and a percent progress bar. The update methods edit the inherited mDatas list
 * in place: appends report a single insertion, while replacements and removals refresh the whole
 * list.
 */
package com.brarofen.chatroom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.chatroom.R;
import com.brarofen.chatroom.bean.WishItemDataBean;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class WishListBannerAdapter extends BannerAdapter<WishItemDataBean.WishItemGiftDataBean, WishListBannerHolder> {

    private final Context context;

    public WishListBannerAdapter(List<WishItemDataBean.WishItemGiftDataBean> mDatas, Context context) {
        super(mDatas);
        this.context = context;

    }

    public void updateData(List<WishItemDataBean.WishItemGiftDataBean> data) {
        mDatas.clear();
        mDatas.addAll(data);
        notifyDataSetChanged();
    }


    /**
     * Replaces the entry only when index is below the size, but always refreshes.
     */
    public void updateData(int index, WishItemDataBean.WishItemGiftDataBean data) {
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
     * Appends the entry and reports the insertion at the last position.
     */
    public void addData(WishItemDataBean.WishItemGiftDataBean data) {
        mDatas.add(data);
        notifyItemInserted(mDatas.size() - 1);
    }

    //创建ViewHolder
    @Override
    public WishListBannerHolder onCreateHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chatroom_wish_item, parent, false);
        return new WishListBannerHolder(view, context);
    }


    @Override
    public void onBindView(WishListBannerHolder holder, WishItemDataBean.WishItemGiftDataBean data, int position, int size) {

        if (data != null) {
            holder.tvGiftName.setText(data.getTitle());
            // Concatenating with "" turns the count into text, so setText is not given a number,
            // which TextView would treat as a resource id.
            holder.tvCurrProgress.setText(data.getFinish_num() + "");
            holder.tvTotalScore.setText("/" + data.getTotal_num());
            GlideTools.loadImageCenterCrop(context, data.getImg(), holder.ivGift, 0, R.color.room_transparent);
            // The percentage is truncated and then capped at 100; for example, 3 of 8 gives 37.5,
            // which becomes 37. When total_num is 0, float division gives infinity, which casts to
            // Integer.MAX_VALUE and is capped at 100, or NaN for 0 of 0, which casts to 0.
            int process = (int) (data.getFinish_num() * 100 / (float) data.getTotal_num());
            holder.progress.setProgress(Math.min(process, 100));
        }
    }

}
