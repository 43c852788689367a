/*
 * Adapts a list of items to a RecyclerView through registered item-view delegates, and shows a
 * single placeholder row, either the empty-data or the no-network layout, when the list is null or
 * empty. getItemCount reports 1 for an empty list, and getItemViewType turns the status field into
 * the placeholder's view type. onCreateViewHolder then inflates either a placeholder or a delegate
 * layout, and onBindViewHolder either hands a data row to the delegate manager or shows or hides
 * the placeholder according to status. Type selection, binding and the placeholder click callback
 * all read status, so set it before the list is redrawn, usually through
 * notifyDataSetChanged(int).
 */
package com.brarofen.commonlist.search.adapter;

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
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.android.uitl.ResUtil;
import com.brarofen.commonlist.R;

import java.util.List;

/**
 * 多类型需要加载无网和空视图
 */

public class MultiItemTypeExtendAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Reserved view types for the placeholder row. getSpanSize and onBindViewHolder recognise a
     * placeholder only by these two values.
     */
    public static final int VIEW_TYPE_NO_DATA = 9998;
    public static final int VIEW_TYPE_NO_NET = 9999;

    protected Context mContext;
    /**
     * Holds the caller's list by reference, and getDatas returns the same instance. Changes the
     * caller makes to it appear once a notify method runs.
     */
    protected List<T> mDatas;
    protected ItemViewDelegateManager mItemViewDelegateManager;
    /**
     * 是否Empty View置顶
     */
    private boolean isEmptyViewTop;
    /**
     * 数据状态，大于0时作为空布局的类型；0：隐藏空布局
     */
    private int status;

    protected OnItemClickListener mOnItemClickListener;

    public MultiItemTypeExtendAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas;
        mItemViewDelegateManager = new ItemViewDelegateManager<T>();
    }

    /**
     * For an empty or null list, returns status when it is positive and otherwise
     * VIEW_TYPE_NO_DATA. For example, status 9999 gives the no-network row, and status 0 gives a
     * no-data row that onBindViewHolder then hides. A positive status other than 9998 or 9999
     * falls through to the delegate lookup in onCreateViewHolder, so a delegate must be registered
     * for it. With no delegates registered, the RecyclerView default type 0 is used.
     */
    @Override
    public int getItemViewType(int position) {
        if (mDatas == null || mDatas.size() == 0) {
            if (status > 0) {
                return status;
            } else {
                return VIEW_TYPE_NO_DATA;
            }
        }
        if (!useItemViewDelegateManager()) {
            return super.getItemViewType(position);
        }
        return mItemViewDelegateManager.getItemViewType(mDatas.get(position), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Placeholder path: the layout depends on the type and on isEmptyViewTop, and the views
        // are then restyled for particular platform ids.
        if (viewType == MultiItemTypeExtendAdapter.VIEW_TYPE_NO_DATA || viewType == MultiItemTypeExtendAdapter.VIEW_TYPE_NO_NET) {
            int layoutId = viewType == MultiItemTypeExtendAdapter.VIEW_TYPE_NO_DATA ? R.layout.cl_layout_common_no_data : R.layout.cl_layout_no_network;
            // isEmptyViewTop is read only when a placeholder is inflated, so changing it affects
            // only placeholders created afterwards.
            if (isEmptyViewTop) {
                layoutId = viewType == MultiItemTypeExtendAdapter.VIEW_TYPE_NO_DATA ? R.layout.cl_layout_common_no_data_top : R.layout.cl_layout_no_network_top;
            }

            View noNetView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
            ImageView ivHeaderIcon = (ImageView) noNetView.findViewById(R.id.ivHeaderIcon);
            if (viewType == MultiItemTypeExtendAdapter.VIEW_TYPE_NO_DATA) {
                // Platform ids are compared as string literals. Ids other than "24" and "164" get
                // the default image.
                if (PlatformUtil.getPlatform().equals("24")) {
                    ivHeaderIcon.setImageResource(com.brarofen.android.R.drawable.con_ic_tu_wan_data_empty);
                } else if (PlatformUtil.getPlatform().equals("164")) {
                    // Resizes the header icon to 190 by 105 dp, converted to pixels by dp2px,
                    // before swapping its drawable.
                    ViewGroup.LayoutParams params = ivHeaderIcon.getLayoutParams();
                    params.width = DimensionUtil.dp2px(190f);
                    params.height = DimensionUtil.dp2px(105f);
                    ivHeaderIcon.setLayoutParams(params);
                    ivHeaderIcon.setImageResource(com.brarofen.android.R.drawable.con_ic_empty_data_txc);
                    TextView tvEmptyDesc = (TextView) noNetView.findViewById(R.id.tvEmptyDesc);
                    // The cast requires tvEmptyDesc to sit directly in a LinearLayout in this
                    // layout; otherwise it throws ClassCastException.
                    LinearLayout.LayoutParams edp =
                            (LinearLayout.LayoutParams) tvEmptyDesc.getLayoutParams();
                    edp.topMargin = DimensionUtil.dp2px(0f);
                    tvEmptyDesc.setLayoutParams(edp);
                    Typeface typeface = Typeface.defaultFromStyle(Typeface.BOLD);
                    tvEmptyDesc.setTypeface(typeface);
                    tvEmptyDesc.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_3b3b3b));
                } else {
                    ivHeaderIcon.setImageResource(com.brarofen.android.R.drawable.con_diandian_empty_cry);
                }
            } else {
                if (PlatformUtil.getPlatform().equals("24")) {
                    ivHeaderIcon.setImageResource(com.brarofen.android.R.drawable.con_ic_net_error_tu_wan);
                } else if (PlatformUtil.getPlatform().equals("164")) {
                    ViewGroup.LayoutParams params = ivHeaderIcon.getLayoutParams();
                    params.width = DimensionUtil.dp2px(190f);
                    params.height = DimensionUtil.dp2px(116f);
                    ivHeaderIcon.setLayoutParams(params);
                    ivHeaderIcon.setImageResource(com.brarofen.android.R.drawable.con_txc_ic_no_net);
                    // Overrides the message text and size from code, so for this platform the
                    // layout's own text here is replaced.
                    TextView messageTextView = (TextView) noNetView.findViewById(R.id.tv_message);
                    messageTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9f);
                    messageTextView.setText("网络不稳，重新加载试试？");

                    // The retry button is restyled through the RoundTextView delegate: a 12 dp
                    // corner radius and a two-colour gradient, plus a fixed 147 by 18 dp size.
                    RoundTextView tvRetryButton = (RoundTextView) noNetView.findViewById(R.id.tvTouchRetry);
                    tvRetryButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
                    tvRetryButton.setText("重新加载");
                    tvRetryButton.setTextColor(ResUtil.getColor(com.brarofen.android.R.color.base_white));
                    ViewGroup.LayoutParams layoutParams = tvRetryButton.getLayoutParams();
                    layoutParams.width = DimensionUtil.dp2px(147f);
                    layoutParams.height = DimensionUtil.dp2px(18f);
                    tvRetryButton.setLayoutParams(layoutParams);
                    tvRetryButton.getDelegate().setCornerRadius(DimensionUtil.dp2px(12f));
                    tvRetryButton.getDelegate().setGradientEndColor(ResUtil.getColor(R.color.cl_color_61dfba));
                    tvRetryButton.getDelegate().setGradientStartColor(ResUtil.getColor(R.color.cl_color_50c8bf));
                } else {
                    ivHeaderIcon.setImageResource(com.brarofen.android.R.drawable.con_ic_net_error_diandian);
                }
            }
            setExtendViewClickListener(noNetView);
            // A plain anonymous holder, so the instanceof ViewHolder check in onBindViewHolder
            // separates placeholders from data rows.
            return new RecyclerView.ViewHolder(noNetView) {
            };
        }
        // Data path: the view type picks the delegate, whose layout id is inflated through
        // ViewHolder.createViewHolder.
        int layoutId = mItemViewDelegateManager.getItemViewDelegate(viewType).getItemViewLayoutId();
        ViewHolder holder = ViewHolder.createViewHolder(mContext, parent, layoutId);
        // Subclass hook, called before click listeners are attached.
        onViewHolderCreated(holder, holder.getConvertView());
        setListener(parent, holder, viewType);
        return holder;
    }

    /**
     * The callback reads status when the click happens, not when the view is created, so it
     * reports the current state, such as 9999 for no network.
     */
    private void setExtendViewClickListener(View noNetView) {
        noNetView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onExtendItemClick(v, status);
                }
            }
        });
    }

    /**
     * Passes the holder's current adapter position to the delegate manager rather than the bind
     * position.
     */
    public void convert(ViewHolder holder, T t) {
        mItemViewDelegateManager.convert(holder, t, holder.getAdapterPosition());
    }

    public void onViewHolderCreated(ViewHolder holder, View itemView) {

    }

    /**
     * Attaches click and long-click listeners unless isEnabled rejects the view type. These
     * listeners are set once per holder and reused across rebinds.
     */
    protected void setListener(final ViewGroup parent, final ViewHolder viewHolder, int viewType) {
        if (!isEnabled(viewType)) return;
        viewHolder.getConvertView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (mOnItemClickListener != null) {
                    // The position is read at click time, so rows moved since creation still
                    // report correctly. RecyclerView returns NO_POSITION (-1) while a layout is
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
                    return mOnItemClickListener.onItemLongClick(v, viewHolder, position);
                }
                return false;
            }
        });
    }

    /**
     * Hook for subclasses to skip listeners for some view types. Here every type is enabled.
     */
    protected boolean isEnabled(int viewType) {
        return true;
    }


    /**
     * Stores the new status, then refreshes all rows so that getItemViewType and onBindViewHolder
     * use it.
     */
    public void notifyDataSetChanged(int status) {
        this.status = status;
        super.notifyDataSetChanged();
    }

    /**
     * Only stores the status. Nothing is redrawn until a notify call.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * The grid check runs when the adapter is attached, so the GridLayoutManager must be set on
     * the RecyclerView before setAdapter. A placeholder then spans the whole row, for example 3 of
     * 3 columns, while other items take one span.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) layoutManager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return (getItemViewType(position) == VIEW_TYPE_NO_DATA
                            || getItemViewType(position) == VIEW_TYPE_NO_NET)
                            ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    /**
     * Data rows bind the item at this position. A placeholder binds nothing and only toggles its
     * visibility.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            convert((ViewHolder) holder, mDatas.get(position));
        } else {
            if (holder.getItemViewType() == VIEW_TYPE_NO_DATA
                    || holder.getItemViewType() == VIEW_TYPE_NO_NET) {
                // Status 0 keeps the no-data row in the list but sets it to GONE, so nothing
                // shows.
                holder.itemView.setVisibility(status > 0 ? View.VISIBLE : View.GONE);
            }
        }

    }

    /**
     * Returning 1 for an empty list keeps room for the single placeholder row that getItemViewType
     * supplies.
     */
    @Override
    public int getItemCount() {
        if (mDatas == null || mDatas.size() == 0) {
            Log.e("MultiItemTypeAdapter", "mDatas is null");
            return 1;
        }
        return mDatas.size();
    }

    public List<T> getDatas() {
        return mDatas;
    }


    /**
     * Returns this so delegate registrations can be chained.
     */
    public MultiItemTypeExtendAdapter addItemViewDelegate(ItemViewDelegate<T> itemViewDelegate) {
        mItemViewDelegateManager.addDelegate(itemViewDelegate);
        return this;
    }

    public MultiItemTypeExtendAdapter addItemViewDelegate(int viewType, ItemViewDelegate<T> itemViewDelegate) {
        mItemViewDelegateManager.addDelegate(viewType, itemViewDelegate);
        return this;
    }

    /**
     * The delegate manager is used only after at least one delegate has been added.
     */
    protected boolean useItemViewDelegateManager() {
        return mItemViewDelegateManager.getItemViewDelegateCount() > 0;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * onItemLongClick's return value is returned from the long-click listener, so true consumes
     * the event. onExtendItemClick receives the status in effect at the moment of the click.
     */
    public static interface OnItemClickListener {
        /**
         * 普通item点击
         *
         * @param view
         * @param holder
         * @param position
         */
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);

        /**
         * 自定义的异常布局点击（缺省页/错误页）
         *
         * @param view
         * @param status
         */
        void onExtendItemClick(View view, int status);
    }

    /**
     * Call before the placeholder is created. Rows that were already inflated keep their layout.
     */
    public void setEmptyViewTop(boolean emptyViewTop) {
        isEmptyViewTop = emptyViewTop;
    }
}
