/*
 * Generic RecyclerView adapter that picks each row's layout and binding through an
 * ItemViewDelegateManager, and shows a single placeholder row when the list is null or empty. The
 * placeholder is a plain holder whose tap reports the current status via onExtendItemClick. Real
 * rows get the library ViewHolder plus click and long-click callbacks that read the adapter
 * position at tap time. status, set by setStatus or notifyDataSetChanged(int), decides the
 * placeholder's view type and visibility, and setEmptyViewTop picks top-aligned placeholder
 * layouts.
 */
package com.brarofen.usercenter.mine.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ItemViewDelegateManager;
import com.brarofen.android.ui.adapter.NoDoubleClickListener;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.usercenter.R;

import java.util.List;

public class MultiItemTypeExtendAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * onCreateViewHolder tests these two values before asking the delegates, so a delegate
     * registered under either type is never used.
     */
    public static final int VIEW_TYPE_NO_NET = 9999;
    public static final int VIEW_TYPE_NO_DATA = 9998;
    protected Context mContext;
    protected List<T> mDatas;
    protected ItemViewDelegateManager mItemViewDelegateManager;
    protected OnItemClickListener mOnItemClickListener;

    private boolean isEmptyViewTop;
    /**
     * Zero or less: the placeholder takes VIEW_TYPE_NO_DATA and is hidden when bound. Positive:
     * the value itself becomes the placeholder's view type and it is shown.
     */
    private int status;

    public MultiItemTypeExtendAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas;
        mItemViewDelegateManager = new ItemViewDelegateManager<T>();
    }

    @Override
    public int getItemViewType(int position) {
        if (mDatas == null || mDatas.size() == 0) {
            // Example: status VIEW_TYPE_NO_NET gives the no-network layout; any other positive
            // value goes on to onCreateViewHolder as a delegate view type.
            return status > 0 ? status : VIEW_TYPE_NO_DATA;//自定义status状态，占位
        }
        // Without delegates this yields the default type 0, and onCreateViewHolder still looks up
        // a delegate for it.
        if (!useItemViewDelegateManager()) return super.getItemViewType(position);
        return mItemViewDelegateManager.getItemViewType(mDatas.get(position), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_NO_DATA || viewType == VIEW_TYPE_NO_NET) {
            // Example: type 9999 with isEmptyViewTop false inflates uc_layout_no_network; with it
            // true, uc_layout_no_network_top.
            int layoutId = viewType == VIEW_TYPE_NO_DATA ? R.layout.uc_layout_common_no_data : R.layout.uc_layout_no_network;
            if (isEmptyViewTop){
                layoutId = viewType == VIEW_TYPE_NO_DATA ? R.layout.uc_layout_common_no_data_top : R.layout.uc_layout_no_network_top;
            }
            View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
            setExtendViewClickListener(view);
            // RecyclerView.ViewHolder is abstract, hence the empty subclass; onBindViewHolder
            // recognises placeholders because they are not the library ViewHolder.
            return new RecyclerView.ViewHolder(view) {
            };
        }
        ItemViewDelegate delegate = mItemViewDelegateManager.getItemViewDelegate(viewType);
        int layoutId = delegate.getItemViewLayoutId();
        ViewHolder holder = ViewHolder.createViewHolder(mContext, parent, layoutId);
        onViewHolderCreated(holder, holder.getConvertView());
        setListener(parent, holder, viewType);
        return holder;
    }

    private void setExtendViewClickListener(View view) {
        view.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // status is read when tapped, not when the view was created, so a later setStatus
                // call is what gets reported.
                if (mOnItemClickListener != null){
                    mOnItemClickListener.onExtendItemClick(v,status);
                }
            }
        });
    }

    public void convert(ViewHolder holder, T t) {
        // The position comes from the holder, not from onBindViewHolder's position argument.
        mItemViewDelegateManager.convert(holder, t, holder.getAdapterPosition());
    }

    /**
     * Subclasses return false for view types that should get no click or long-click listeners.
     */
    protected boolean isEnabled(int viewType) {
        return true;
    }

    protected void setListener(final ViewGroup parent, final ViewHolder viewHolder, int viewType) {
        if (!isEnabled(viewType)) return;
        viewHolder.getConvertView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (mOnItemClickListener != null) {
                    // Read at tap time so it follows later moves; it can be
                    // RecyclerView.NO_POSITION if the row is being removed.
                    int position = viewHolder.getAdapterPosition();
                    mOnItemClickListener.onItemClick(v, viewHolder, position);
                }
            }
        });

        viewHolder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemClickListener != null) {
                    int position = viewHolder.getAdapterPosition();
                    return mOnItemClickListener.onItemLongClick(v, viewHolder, position);
                }
                // Not consumed without a listener, so the view's default long-click handling goes
                // on.
                return false;
            }
        });
    }

    public void onViewHolderCreated(ViewHolder viewHolder, View convertView) {
    }

    public void notifyDataSetChanged(int status) {
        // Stored before the full refresh so getItemViewType and the placeholder bind see the new
        // value.
        this.status = status;
        super.notifyDataSetChanged();
    }

    public void setStatus(int status) {
        // Takes effect only at the next refresh.
        this.status = status;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager){
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Example: with span count 3 a placeholder takes spanSize 3, a full row, and
                    // real items take 1.
                    return getItemViewType(position) == VIEW_TYPE_NO_DATA || getItemViewType(position) == VIEW_TYPE_NO_NET ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            //如果用T转换为其它类型，则在使用时应具体问题具体分析
            ViewHolder vh = (ViewHolder) holder;
            convert(vh, mDatas.get(position));
        } else if (holder.getItemViewType() == VIEW_TYPE_NO_DATA || holder.getItemViewType() == VIEW_TYPE_NO_NET) {
            holder.itemView.setVisibility(status > 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        if (mDatas == null || mDatas.size() == 0){
            Log.e("MultiItemTypeAdapter","mDatas is null");
            // One row is reported for an empty or null list so the placeholder has a position to
            // occupy.
            return 1;
        }
        return mDatas.size();
    }

    public List<T> getDatas() {
        return mDatas;
    }

    public MultiItemTypeExtendAdapter addItemViewDelegate(ItemViewDelegate<T> itemViewDelegate) {
        mItemViewDelegateManager.addDelegate(itemViewDelegate);
        return this;
    }

    public MultiItemTypeExtendAdapter addItemViewDelegate(int viewType, ItemViewDelegate<T> itemViewDelegate) {
        mItemViewDelegateManager.addDelegate(viewType, itemViewDelegate);
        return this;
    }

    protected boolean useItemViewDelegateManager() {
        return mItemViewDelegateManager.getItemViewDelegateCount() > 0;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);

        void onExtendItemClick(View view, int status);
    }

    public void setEmptyViewTop(boolean emptyViewTop) {
        this.isEmptyViewTop = emptyViewTop;
    }
}
