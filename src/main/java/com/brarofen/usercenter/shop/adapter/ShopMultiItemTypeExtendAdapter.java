/*
 * Shows a list through registered item delegates and, when the list is null or empty, shows a
 * single placeholder row for "no data" or "no network". getItemCount reports one row when the list
 * is empty. getItemViewType then gives that row the status value if it is positive, else
 * VIEW_TYPE_NO_DATA. onCreateViewHolder inflates a placeholder layout for the two reserved types,
 * and onBindViewHolder shows it only while status is positive. status is shared state:
 * notifyDataSetChanged(int) or setStatus writes it, and binding and placeholder clicks read it.
 * Delegates should be added before the first row is created, since layouts and types come from
 * them.
 */
package com.brarofen.usercenter.shop.adapter;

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

/**
 * description: 商城：
 *   1. 在 onCreateViewHolder 和 onBindViewHolder 方法做无数据和无网络的异常处理
 *   2. 同时添加 notifyDataSetChanged 方法，传入 status，控制展示 无网络/无数据
 */
public class ShopMultiItemTypeExtendAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * 无网络和无列表数据的 viewType
     */
    public static final int VIEW_TYPE_NO_NET = 9999;
    public static final int VIEW_TYPE_NO_DATA = 9998;

    protected Context mContext;
    protected List<T> mDatas;
    protected ItemViewDelegateManager mItemViewDelegateManager;
    protected OnItemClickListener mOnItemClickListener;
    /**
     * When true, placeholder rows use the "_top" layout variants; only holders created after the
     * change are affected.
     */
    private boolean isEmptyViewTop;

    /**
     * 无数据时 status>0 则作为异常条目的 viewType
     */
    private int status;
    public ShopMultiItemTypeExtendAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas;
        mItemViewDelegateManager = new ItemViewDelegateManager();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with an empty list and status set to VIEW_TYPE_NO_NET, the single row gets type
        // 9999. With status 0, the row gets VIEW_TYPE_NO_DATA.
        if (mDatas == null || mDatas.size() == 0) {
            // 没有数据时，显示一个异常条目
            if (status > 0) {
                return status;
            }
            return VIEW_TYPE_NO_DATA;
        }
        // With no delegates registered, this falls back to the base adapter's default type of 0.
        if (!useItemViewDelegateManager()) return super.getItemViewType(position);
        return mItemViewDelegateManager.getItemViewType(mDatas.get(position), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the two reserved types take the placeholder path; every other type must have a
        // delegate registered in the manager.
        if (viewType == VIEW_TYPE_NO_DATA || viewType == VIEW_TYPE_NO_NET) {
            int extendLayoutRes =
                    viewType == VIEW_TYPE_NO_DATA ? R.layout.uc_layout_common_no_data : R.layout.uc_layout_no_network;
            if (isEmptyViewTop) {
                extendLayoutRes = viewType == VIEW_TYPE_NO_DATA ? R.layout.uc_layout_common_no_data_top : R.layout.uc_layout_no_network_top;
            }
            View view = LayoutInflater.from(parent.getContext()).inflate(extendLayoutRes, parent, false);
            setExtendViewClickListener(view);
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the
            // placeholder view. onBindViewHolder tells placeholder holders apart by this class not
            // being a ViewHolder.
            return new RecyclerView.ViewHolder(view) {
            };
        }
        int layoutId = mItemViewDelegateManager.getItemViewDelegate(viewType)
            .getItemViewLayoutId();
        ViewHolder holder = ViewHolder.createViewHolder(mContext,
            parent,
            layoutId);
        // Subclass hook, run before the click listeners are attached.
        onViewHolderCreated(holder, holder.getConvertView());
        setListener(parent, holder, viewType);
        return holder;
    }

    /**
     * 设置extend的点击事件
     * @param view
     */
    private void setExtendViewClickListener(View view) {
        view.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // status is read at click time, so the listener receives the value set by the most
                // recent notifyDataSetChanged(int) or setStatus call.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onExtendItemClick(view, status);
                }
            }
        });
    }

    public void onViewHolderCreated(ViewHolder holder, View itemView) {

    }

    public void convert(ViewHolder holder, T t) {
        mItemViewDelegateManager.convert(holder, t, holder.getAdapterPosition());
    }

    protected void setListener(final ViewGroup parent, final ViewHolder viewHolder, int viewType) {
        // If a subclass returns false, neither the click nor the long-click listener is attached
        // for that view type.
        if (!isEnabled(viewType)) return;
        viewHolder.getConvertView()
            .setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    if (mOnItemClickListener != null) {
                        // The position is looked up when the click happens, not when the row was
                        // bound, so it follows inserts and removals made since binding.
                        int position = viewHolder.getAdapterPosition();
                        mOnItemClickListener.onItemClick(view, viewHolder, position);
                    }
                }
            });

        viewHolder.getConvertView()
            .setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mOnItemClickListener != null) {
                        int position = viewHolder.getAdapterPosition();
                        return mOnItemClickListener.onItemLongClick(v, viewHolder, position);
                    }
                    return false;
                }
            });
    }

    /**
     * 设置页面状态并刷新，用于异常页面的展示
     * @param status 异常页面的状态，点击异常页面时回传
     */
    public void notifyDataSetChanged(int status) {
        // status is stored before the refresh so that getItemViewType and onBindViewHolder, which
        // run during the refresh, see the new value.
        this.status = status;
        super.notifyDataSetChanged();
    }

    /**
     * Unlike notifyDataSetChanged(int), this does not refresh the list; the value takes effect on
     * the next bind or refresh.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    protected boolean isEnabled(int viewType) {
        return true;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            // This replaces any span lookup already set on the grid. Example: with a span count of
            // 3, a placeholder row spans 3 columns and each data row spans 1.
            gridLayoutManager.setSpanSizeLookup(
                new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // 如果异常页面，就填充本条目所有列表
                        if (getItemViewType(position) == VIEW_TYPE_NO_DATA
                            || getItemViewType(position) == VIEW_TYPE_NO_NET) {
                            return gridLayoutManager.getSpanCount();
                        }
                        return 1;
                    }
                });
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            // Only holders created through the delegate path are ViewHolder instances, and those
            // exist only for non-empty data, so the position indexes mDatas.
            convert((ViewHolder) holder, mDatas.get(position));
        } else {
            if (holder.getItemViewType() == VIEW_TYPE_NO_DATA || holder.getItemViewType() == VIEW_TYPE_NO_NET) {
                // With status 0, for example an empty list before any load result, the "no data"
                // placeholder is inflated but kept GONE.
                holder.itemView.setVisibility(status > 0 ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        if (mDatas == null || mDatas.size() == 0) {
            // Logs on every call while the list is empty; the one row returned is the placeholder.
            Log.e("MultiItemTypeAdapter", "mDatas is null");
            return 1;
        }
        return mDatas.size();
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Placeholder holders are forwarded too, so the listener receives both kinds of holder.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onAttachToWinOrDetach(holder, false);
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onAttachToWinOrDetach(holder, true);
        }
    }

    public List<T> getDatas() {
        return mDatas;
    }


    /**
     * Returns this so that delegate registrations can be chained.
     */
    public ShopMultiItemTypeExtendAdapter addItemViewDelegate(ItemViewDelegate<T> itemViewDelegate) {
        mItemViewDelegateManager.addDelegate(itemViewDelegate);
        return this;
    }

    public ShopMultiItemTypeExtendAdapter addItemViewDelegate(int viewType, ItemViewDelegate<T> itemViewDelegate) {
        mItemViewDelegateManager.addDelegate(viewType, itemViewDelegate);
        return this;
    }

    protected boolean useItemViewDelegateManager() {
        return mItemViewDelegateManager.getItemViewDelegateCount() > 0;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setEmptyViewTop(boolean emptyViewTop) {
        isEmptyViewTop = emptyViewTop;
    }

    /**
     * Every method has an empty default, so an implementation overrides only the events it needs.
     */
    public interface OnItemClickListener {
        default void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

        }

        default boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
            return false;
        }

        default void onExtendItemClick(View view, int status) {

        }

        default void onAttachToWinOrDetach(RecyclerView.ViewHolder holder, boolean isAttach) {

        }
    }
}
