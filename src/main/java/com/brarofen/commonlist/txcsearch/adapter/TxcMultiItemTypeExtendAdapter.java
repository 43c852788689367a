/*
 * RecyclerView adapter that shows data rows through registered ItemViewDelegates, and shows one
 * placeholder row for no data or no network when the list is null or empty. For an empty list,
 * getItemCount reports one row. getItemViewType gives that row the status value when it is above
 * zero, and VIEW_TYPE_NO_DATA otherwise. onCreateViewHolder inflates and styles the placeholder.
 * Real rows use the delegate manager for layout and binding, and their clicks reach
 * OnItemClickListener with the adapter position. Type lookup, binding and the placeholder click
 * all read status, so set it through setStatus or notifyDataSetChanged(int) before a refresh.
 */
package com.brarofen.commonlist.txcsearch.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.roundview.RoundTextView;
import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ItemViewDelegateManager;
import com.brarofen.android.ui.adapter.NoDoubleClickListener;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.DimensionUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.commonlist.R;

import java.util.List;

/**
 * 多类型适配器，增加noNet和noData类型
 */
public class TxcMultiItemTypeExtendAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context mContext;
    /**
     * The list is kept as passed in, and its null or empty state is checked again on every call.
     * Changes made to it elsewhere show after a notify call.
     */
    protected List<T> mDatas;
    protected ItemViewDelegateManager mItemViewDelegateManager;
    protected OnItemClickListener mOnItemClickListener;
    // 大于0时作为空列表的viewType并显示空视图
    private int status;
    /**
     * Read only inside onCreateViewHolder, so a placeholder created before a change keeps its old
     * layout.
     */
    private boolean isEmptyViewTop;

    public TxcMultiItemTypeExtendAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas;
        mItemViewDelegateManager = new ItemViewDelegateManager();
    }

    /**
     * When status is above zero it becomes the empty row's type, so
     * notifyDataSetChanged(VIEW_TYPE_NO_NET) gives type 9999 and the network layout.
     */
    public static final int VIEW_TYPE_NO_NET = 9999;
    public static final int VIEW_TYPE_NO_DATA = 9998;

    @Override
    public int getItemViewType(int position) {
        // Matches getItemCount, which reports a single row for empty data, so the only position
        // asked for here is the placeholder.
        if (mDatas == null || mDatas.size() == 0) {
            return status > 0 ? status : VIEW_TYPE_NO_DATA;
        }
        // With no delegates registered, this falls back to RecyclerView's default type 0 for every
        // row.
        if (!useItemViewDelegateManager()) return super.getItemViewType(position);
        return mItemViewDelegateManager.getItemViewType(mDatas.get(position), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only these two constants get the built-in placeholder; any other type goes to the
        // delegate manager.
        if (viewType == VIEW_TYPE_NO_DATA || viewType == VIEW_TYPE_NO_NET) {
            int layoutIdNet = R.layout.cl_layout_no_network;
            int layoutIdData = R.layout.cl_layout_common_no_data;
            if (isEmptyViewTop) {
                layoutIdNet = R.layout.cl_layout_no_network_top;
                layoutIdData = R.layout.cl_layout_common_no_data_top;
            }
            // The top-aligned variants are chosen above only when isEmptyViewTop is set. The
            // constant then picks data or network.
            int layoutId = viewType == VIEW_TYPE_NO_DATA ? layoutIdData : layoutIdNet;
            View noDataView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);

            // Both placeholder layouts must contain ivHeaderIcon, because its layout params are
            // changed without a null check.
            ImageView ivHeaderIcon = noDataView.findViewById(R.id.ivHeaderIcon);
            if (viewType == VIEW_TYPE_NO_DATA) {
                ViewGroup.LayoutParams params = ivHeaderIcon.getLayoutParams();
                params.width = DimensionUtil.dp2px(190);
                params.height = DimensionUtil.dp2px(105);
                ivHeaderIcon.setLayoutParams(params);
                ivHeaderIcon.setImageResource(com.brarofen.android.R.drawable.con_ic_empty_data_txc);
                TextView tvEmptyDesc = noDataView.findViewById(R.id.tvEmptyDesc);
                // The cast needs tvEmptyDesc to sit directly in a LinearLayout; otherwise a
                // ClassCastException is thrown.
                final LinearLayout.LayoutParams descParam = (LinearLayout.LayoutParams) tvEmptyDesc.getLayoutParams();
                descParam.topMargin = DimensionUtil.dp2px(0);
                tvEmptyDesc.setLayoutParams(descParam);
                tvEmptyDesc.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvEmptyDesc.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_3b3b3b));
            } else {
                ViewGroup.LayoutParams params = ivHeaderIcon.getLayoutParams();
                params.width = DimensionUtil.dp2px(190);
                params.height = DimensionUtil.dp2px(116);
                ivHeaderIcon.setLayoutParams(params);
                ivHeaderIcon.setImageResource(com.brarofen.android.R.drawable.con_txc_ic_no_net);


                // Fixed message text and sizes overwrite whatever the network layout declares.
                TextView tvMessage = noDataView.findViewById(R.id.tv_message);
                tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9f);
                tvMessage.setText("网络不稳，重新加载试试？");

                RoundTextView tvTouchRetry = noDataView.findViewById(R.id.tvTouchRetry);
                tvTouchRetry.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                tvTouchRetry.setText("重新加载");
                tvTouchRetry.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white));
                ViewGroup.LayoutParams rtParams = tvTouchRetry.getLayoutParams();
                rtParams.width = DimensionUtil.dp2px(147);
                rtParams.height = DimensionUtil.dp2px(18);
                tvTouchRetry.setLayoutParams(rtParams);
                // RoundTextView's delegate draws the rounded gradient background, so the radius
                // and colours are set there, not on the view itself.
                tvTouchRetry.getDelegate().setCornerRadius(DimensionUtil.dp2px(12));
                tvTouchRetry.getDelegate().setGradientEndColor(ResUtil.getColor(R.color.cl_color_61dfba));
                tvTouchRetry.getDelegate().setGradientStartColor(ResUtil.getColor(R.color.cl_color_50c8bf));
            }
            // The whole placeholder is clickable and reports status as it is at tap time.
            setExtendViewClickListener(noDataView);
            // This anonymous holder is not the library ViewHolder type, and onBindViewHolder
            // relies on that to tell placeholder rows apart.
            return new RecyclerView.ViewHolder(noDataView) {
            };
        }
        // viewType here comes from the delegate manager in getItemViewType, so a delegate must be
        // registered for it.
        ItemViewDelegate itemViewDelegate = mItemViewDelegateManager.getItemViewDelegate(viewType);
        int layoutId = itemViewDelegate.getItemViewLayoutId();
        ViewHolder holder = ViewHolder.createViewHolder(mContext, parent, layoutId);
        // This hook runs before setListener, so a subclass can prepare views before the click
        // handlers are attached.
        onViewHolderCreated(holder, holder.getConvertView());
        setListener(parent, holder, viewType);
        return holder;
    }

    private void setExtendViewClickListener(View view) {
        view.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onExtendItemClick(view, status);
                }
            }
        });
    }

    /**
     * Uses getAdapterPosition, not the bind position, so the delegate sees the holder's current
     * adapter position.
     */
    public void convert(ViewHolder holder, T t) {
        mItemViewDelegateManager.convert(holder, t, holder.getAdapterPosition());
    }

    /**
     * ViewHolder创建后的回调
     */
    public void onViewHolderCreated(ViewHolder holder, View itemView) {
    }

    /**
     * Override this to return false for a view type; setListener then attaches no click or
     * long-click handlers to it.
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
                    // The position is read at click time, so inserts and removals since binding
                    // are reflected. It can be RecyclerView.NO_POSITION (-1) while an update is
                    // pending.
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
                    // The listener's result tells the view whether the long click was consumed;
                    // without a listener it is not.
                    return mOnItemClickListener.onItemLongClick(v, viewHolder, position);
                }
                return false;
            }
        });

    }

    /**
     * 设置status并刷新数据
     *
     * @param status 空列表时的viewType，大于0时显示空视图
     */
    public void notifyDataSetChanged(int status) {
        // Set before the notify, so the relayout already sees the new empty-row type.
        this.status = status;
        super.notifyDataSetChanged();
    }

    /**
     * Only stores the value; nothing redraws until the adapter is notified.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // This applies only if the layout manager is set before the adapter is attached; otherwise
        // manager is null and no lookup is installed.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            // 对SpanSizeLookup进行重写
            ((GridLayoutManager) manager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // For example, with span count 3 the placeholder takes size 3 and fills the
                    // row, while each data row takes 1.
                    if (getItemViewType(position) == VIEW_TYPE_NO_DATA || getItemViewType(position) == VIEW_TYPE_NO_NET) {
                        return ((GridLayoutManager) manager).getSpanCount();
                    }
                    return 1;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Data rows are library ViewHolders; every placeholder holder is the plain anonymous
        // holder.
        if (holder instanceof ViewHolder) {
            convert((ViewHolder) holder, mDatas.get(position));
        } else if (holder.getItemViewType() == VIEW_TYPE_NO_DATA
                || holder.getItemViewType() == VIEW_TYPE_NO_NET) {
            // With status 0 or below, the empty list still has its one row, but that row is GONE
            // and nothing shows.
            holder.itemView.setVisibility(status > 0 ? View.VISIBLE : View.GONE);
        }
    }


    @Override
    public int getItemCount() {
        int itemCount;
        // An empty or null list is never reported as zero rows, so the placeholder slot always
        // exists.
        if (mDatas == null || mDatas.size() == 0) {
            Log.e("MultiItemTypeAdapter", "mDatas is null");
            itemCount = 1;
        } else {
            itemCount = mDatas.size();
        }
        return itemCount;
    }


    public List<T> getDatas() {
        return mDatas;
    }

    /**
     * Returns this so registrations can be chained.
     */
    public TxcMultiItemTypeExtendAdapter addItemViewDelegate(ItemViewDelegate<T> itemViewDelegate) {
        mItemViewDelegateManager.addDelegate(itemViewDelegate);
        return this;
    }

    public TxcMultiItemTypeExtendAdapter addItemViewDelegate(int viewType, ItemViewDelegate<T> itemViewDelegate) {
        mItemViewDelegateManager.addDelegate(viewType, itemViewDelegate);
        return this;
    }

    /**
     * Having any delegate switches type lookup from the default type to the delegate manager.
     */
    protected boolean useItemViewDelegateManager() {
        return mItemViewDelegateManager.getItemViewDelegateCount() > 0;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setEmptyViewTop(boolean isEmptyViewTop) {
        this.isEmptyViewTop = isEmptyViewTop;
    }

    public interface OnItemClickListener {

        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);

        /**
         * Receives the status current at tap time, which lets the caller tell a retry from a
         * no-data tap.
         */
        void onExtendItemClick(View view, int status);
    }

}
