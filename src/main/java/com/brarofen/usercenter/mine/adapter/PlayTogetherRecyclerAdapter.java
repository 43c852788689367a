/*
 * Shows a mixed list of TxcFootPrintRoomHeaderItem group titles and TxcTogetherItem user rows,
 * exposing it through AdapterDataProvider for the sticky-headers library. Headers are view type 1
 * and any other entry is type 0. Each user row shows avatar, nickname, ID and a follow button
 * whose color and label follow the follow status. Taps on the follow button or tvCallYou both go
 * to the one OnItemChildClickListener with the tapped view. setDataList replaces the entries,
 * addDataList appends a page, and getLastShowTime reads the timestamp of the last entry.
 */
package com.brarofen.usercenter.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.flyco.roundview.RoundTextView;
import com.flyco.roundview.RoundViewDelegate;
import com.brarofen.android.ui.adapter.NoDoubleClickListener;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.ColorUtils;
import com.brarofen.android.uitl.bitmap.GlideTools;
import com.brarofen.usercenter.R;
import com.brarofen.usercenter.mine.entity.TxcFootPrintRoomHeaderItem;
import com.brarofen.usercenter.mine.entity.TxcTogetherItem;
import com.yuyang.stickyheaders.AdapterDataProvider;

import java.util.ArrayList;
import java.util.List;

public class PlayTogetherRecyclerAdapter extends RecyclerView.Adapter<ViewHolder> implements AdapterDataProvider {
    private Context mContext;
    /**
     * Owned by the adapter and changed only in place; getAdapterData returns this same list
     * object.
     */
    private final List<Object> dataList = new ArrayList<>();
    protected OnItemChildClickListener mOnItemClickListener;

    public PlayTogetherRecyclerAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return ViewHolder.createViewHolder(parent.getContext(), parent, R.layout.uc_layout_txc_stick_header);
        }
        return ViewHolder.createViewHolder(parent.getContext(), parent, R.layout.uc_item_txc_foot_print_together);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Object item = dataList.get(position);
        if (item instanceof TxcFootPrintRoomHeaderItem) {
            TxcFootPrintRoomHeaderItem headerItem = (TxcFootPrintRoomHeaderItem) dataList.get(position);
            TextView tvGroupTitle = (TextView) holder.getView(R.id.tvGroupTitle);
            tvGroupTitle.setText(headerItem.getTimesStr());
        } else if (item instanceof TxcTogetherItem) {
            TxcTogetherItem togetherItem = (TxcTogetherItem) dataList.get(position);
            GlideTools.loadImageCenterCrop(mContext, togetherItem.getAvatar(), (ImageView) holder.getView(R.id.ivAvatar), 0, com.brarofen.android.R.color.base_transparent);
            holder.setText(R.id.tvName, togetherItem.getNickname());
            holder.setText(R.id.tvUid, String.format("ID：%s", togetherItem.getUid()));
            RoundTextView tvFollowStatus = (RoundTextView) holder.getView(R.id.tvFollowStatus);
            RoundViewDelegate delegate = tvFollowStatus.getDelegate();
            // Example: status 1 sets background #C1CAD7 and label 已关注. Values other than 0, 1 and
            // 2 change nothing, so the row keeps what a previous bind set.
            if (togetherItem.getFollowStatus() == 0) {
                delegate.setBackgroundColor(ColorUtils.parseColor("#FF932E"));
                tvFollowStatus.setText("关注");
            } else if (1 == togetherItem.getFollowStatus()) {
                delegate.setBackgroundColor(ColorUtils.parseColor("#C1CAD7"));
                tvFollowStatus.setText("已关注");
            } else if (2 == togetherItem.getFollowStatus()) {
                delegate.setBackgroundColor(ColorUtils.parseColor("#B2B2B2"));
                tvFollowStatus.setText("互相关注");
            }
            // Both listeners are replaced on each bind, capturing this item and this bind's
            // position; that position is not updated if entries move without a rebind. The two
            // send the same arguments, so only the view tells them apart.
            holder.getView(R.id.tvCallYou).setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, togetherItem, position);
                    }
                }
            });

            tvFollowStatus.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, togetherItem, position);
                    }
                }
            });


        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Must agree with onCreateViewHolder, which inflates the header layout for type 1.
        return dataList.get(position) instanceof TxcFootPrintRoomHeaderItem ? 1 : 0;
    }

    @Override
    public List<?> getAdapterData() {
        return dataList;
    }

    public void setDataList(List<Object> data) {
        dataList.clear();
        dataList.addAll(data);
        notifyDataSetChanged();
    }

    public void addDataList(List<Object> data) {
        if (data != null) {
            // Example: with 20 entries and 10 appended, rows 20 through 29 are announced as
            // inserted. A null list is ignored.
            int start = dataList.size();
            dataList.addAll(data);
            notifyItemRangeInserted(start, data.size());
        }
    }

    public long getLastShowTime() {
        // Only the last entry is examined; the result stays 0 when the list is empty or that entry
        // is neither known class.
        long ct = 0;
        if (dataList.size() > 0) {
            if (dataList.get(getItemCount() - 1) instanceof TxcFootPrintRoomHeaderItem) {
                ct = ((TxcFootPrintRoomHeaderItem) dataList.get(getItemCount() - 1)).getTimestamp();
            } else if (dataList.get(getItemCount() - 1) instanceof TxcTogetherItem) {
                ct = ((TxcTogetherItem) dataList.get(getItemCount() - 1)).getTimestamp();
            }
        }
        return ct;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemChildClickListener {
        void onItemClick(View view, TxcTogetherItem data, int position);
    }
}
