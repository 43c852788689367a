/*
 * Shows a mixed list of TxcFootPrintRoomHeaderItem group titles and TxcFootPrintRoomItem room
 * rows, exposed through AdapterDataProvider for the sticky-headers library, with headers as view
 * type 1 and everything else as type 0. Each room row shows cover, title, title naming, an
 * optional colored tag and a host line. A tap on the row view goes to OnItemClickListener with
 * that view, the room and its bind position. setDataList replaces the entries, addDataList appends
 * more, and getLastShowTime reads the last entry's timestamp.
 */
package com.brarofen.usercenter.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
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
import com.brarofen.usercenter.mine.entity.TxcFootPrintRoomItem;
import com.yuyang.stickyheaders.AdapterDataProvider;

import java.util.ArrayList;
import java.util.List;

public class RoomRecyclerAdapter extends RecyclerView.Adapter<ViewHolder> implements AdapterDataProvider {
    /**
     * Owned by the adapter and changed only in place; getAdapterData hands out this same list
     * object.
     */
    private final List<Object> dataList = new ArrayList<>();
    private Context mContext;
    /**
     * Tag backgrounds cycle through these by adapter position, headers included: position 4 gives
     * index 1, #77E29E.
     */
    private String[] tagColors = {"#FF9EE0", "#77E29E", "#FFC861"};
    protected OnItemClickListener mOnItemClickListener;

    public RoomRecyclerAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return ViewHolder.createViewHolder(parent.getContext(), parent, R.layout.uc_layout_txc_stick_header);
        }
        return ViewHolder.createViewHolder(parent.getContext(), parent, R.layout.uc_item_txc_foot_print_room);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Object item = dataList.get(position);
        if (item instanceof TxcFootPrintRoomHeaderItem) {
            TxcFootPrintRoomHeaderItem headerItem = (TxcFootPrintRoomHeaderItem) dataList.get(position);
            TextView tvGroupTitle = (TextView) holder.getView(R.id.tvGroupTitle);
            tvGroupTitle.setText(headerItem.getTimesStr());
        } else if (item instanceof TxcFootPrintRoomItem) {
            TxcFootPrintRoomItem roomItem = (TxcFootPrintRoomItem) dataList.get(position);
            GlideTools.loadImageCenterCrop(mContext, roomItem.getImgCover(), (ImageView) holder.getView(R.id.ivAvatar), 0, com.brarofen.android.R.color.base_transparent);
            holder.setText(R.id.tvName, roomItem.getTitle());
            holder.setText(R.id.tvTitleNaming, roomItem.getTitleNaming());
            RoundTextView tvTag = (RoundTextView) holder.getView(R.id.tvTag);
            // TextUtils.isEmpty treats null as empty, so a null or empty tag hides the tag view.
            if (!TextUtils.isEmpty(roomItem.getTags())) {
                tvTag.setText(roomItem.getTags());
                tvTag.setVisibility(View.VISIBLE);
                RoundViewDelegate delegate = tvTag.getDelegate();
                delegate.setBackgroundColor(ColorUtils.parseColor(tagColors[position % tagColors.length]));
            } else {
                tvTag.setVisibility(View.GONE);
            }

            TextView tvHostTag = (TextView) holder.getView(R.id.tvHostTag);
            TextView tvHostName = (TextView) holder.getView(R.id.tvHostName);
            View gifWave = holder.getView(R.id.gifWave);
            // Both branches set the host label, the name and the wave view, so a recycled row
            // never shows the previous room's host state.
            if (!TextUtils.isEmpty(roomItem.getHost())) {
                tvHostName.setVisibility(View.VISIBLE);
                gifWave.setVisibility(View.VISIBLE);
                tvHostName.setText(roomItem.getHost());
                tvHostTag.setText("主持·");
            } else {
                tvHostTag.setText("暂无主持");
                gifWave.setVisibility(View.GONE);
                tvHostName.setVisibility(View.GONE);
            }

            // Re-set on every bind so the listener captures this room and this bind's position,
            // which is not updated if entries move without a rebind.
            holder.getConvertView().setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(holder.getConvertView(), roomItem, position);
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
        // Must agree with onCreateViewHolder, which inflates the sticky header layout for type 1.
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
            // Only the appended range is announced, for example rows 20 through 29 when 10 entries
            // follow 20; null is ignored.
            int start = dataList.size();
            dataList.addAll(data);
            notifyItemRangeInserted(start, data.size());
        }
    }

    public long getLastShowTime() {
        // Only the last entry is checked; 0 is returned for an empty list or for an entry of
        // neither class.
        long ct = 0;
        if (dataList.size() > 0) {
            if (dataList.get(getItemCount() - 1) instanceof TxcFootPrintRoomHeaderItem) {
                ct = ((TxcFootPrintRoomHeaderItem) dataList.get(getItemCount() - 1)).getTimestamp();
            } else if (dataList.get(getItemCount() - 1) instanceof TxcFootPrintRoomItem) {
                ct = ((TxcFootPrintRoomItem) dataList.get(getItemCount() - 1)).getTimestamp();
            }
        }
        return ct;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, TxcFootPrintRoomItem data, int position);
    }
}
