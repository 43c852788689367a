/*
 * Renders a list through registered ItemViewDelegates and shows a single full-width placeholder
 * row instead when the list is null or empty. The placeholder's view type is status when status is
 * positive, otherwise VIEW_TYPE_NO_DATA. onCreateViewHolder inflates a no-data or no-network
 * layout for those two types and hands every other type to the delegate that owns it. Item taps,
 * long presses and placeholder taps all go to one OnItemClickListener, with taps filtered through
 * NoDoubleClickListener.
 */
package com.brarofen.group.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ItemViewDelegateManager;
import com.brarofen.android.ui.adapter.NoDoubleClickListener;
import com.brarofen.android.ui.adapter.ViewHolder;
import com.brarofen.android.uitl.PlatformUtil;
import com.brarofen.group.R;

import java.util.List;

public class MultiItemTypeExtendAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    protected Context mContext;
    protected List<T> mDatas;
    protected ItemViewDelegateManager mItemViewDelegateManager;
    protected OnItemClickListener mOnItemClickListener;
    /**
     * 无网络
     */
    public static final int VIEW_TYPE_NO_NET=9999;
    /**
     * 无数据
     */
    public static final int VIEW_TYPE_NO_DATA=9998;
    /**
     * Zero by default. When positive it is both the placeholder's view type and the switch that
     * makes it visible in onBindViewHolder; only VIEW_TYPE_NO_NET and VIEW_TYPE_NO_DATA get
     * placeholder layouts.
     */
    private int status;
    private boolean isEmptyViewTop;

    @Override
    public int getItemViewType(int position)
    {
        // Example: an empty list with status 0 gives one row of type 9998, which onBindViewHolder
        // sets to GONE, so nothing shows. With status 9999 the no-network layout appears.
        if(mDatas==null||mDatas.size()==0){
            if(status>0){
                return status;
            }else{
                return VIEW_TYPE_NO_DATA;
            }
        }
        // With no delegates registered, the base class type 0 is used.
        if (!useItemViewDelegateManager()){
            return super.getItemViewType(position);
        }

        return mItemViewDelegateManager.getItemViewType(mDatas.get(position), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType==VIEW_TYPE_NO_DATA ||viewType==VIEW_TYPE_NO_NET){
            int layoutResourceId = viewType==VIEW_TYPE_NO_DATA?getNoDataLayoutId():getNoNetworkLayoutId();
            // When isEmptyViewTop is false, the layout comes from the two helpers below. When it
            // is true, the "_top" layouts are used, with "_txc" variants when the platform string
            // equals "164".
            int layoutId = isEmptyViewTop ? (PlatformUtil.getPlatform().equals("164")?(viewType==VIEW_TYPE_NO_DATA ? R.layout.group_layout_common_no_data_top_txc : R.layout.group_layout_no_network_top_txc) :(viewType==VIEW_TYPE_NO_DATA  ? R.layout.group_layout_common_no_data_top : R.layout.group_layout_no_network_top)) : layoutResourceId;
            View view = LayoutInflater.from(parent.getContext()).inflate(layoutId,parent,false);
            ImageView ivClose = view.findViewById(R.id.iv_no_data);
            // Layouts without iv_no_data are left alone. In the others the image is replaced by
            // the shared drawable on every platform except "164".
            if(ivClose!=null){
                if(!"164".equals((PlatformUtil.getPlatform()))){
                    ivClose.setBackgroundResource(com.brarofen.android.R.drawable.con_diandian_empty_cry);
                }
            }
            setExtendViewClickListener(view);
            // A plain holder, not the delegate ViewHolder, so onBindViewHolder can tell
            // placeholders apart with instanceof.
            RecyclerView.ViewHolder viewHolder= new RecyclerView.ViewHolder(view){

            };
            return viewHolder;
        }
        ItemViewDelegate itemViewDelegate = mItemViewDelegateManager.getItemViewDelegate(viewType);
        int layoutId = itemViewDelegate.getItemViewLayoutId();
        ViewHolder holder = ViewHolder.createViewHolder(mContext, parent, layoutId);
        // An empty hook for subclasses that runs before the click listeners are attached.
        onViewHolderCreated(holder,holder.getConvertView());
        setListener(parent, holder, viewType);
        return holder;
    }

    public void onViewHolderCreated(ViewHolder holder,View itemView){

    }

    private int getNoDataLayoutId() {
        if("164".equals(PlatformUtil.getPlatform())){
            return R.layout.group_layout_common_no_data_txc;
        }
        return R.layout.group_layout_common_no_data;
    }

    private int getNoNetworkLayoutId() {
        if("164".equals(PlatformUtil.getPlatform())){
            return R.layout.group_layout_no_network_txc;
        }
        return R.layout.group_layout_no_network;
    }

    private void setExtendViewClickListener(View extendView){
        extendView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if(mOnItemClickListener!=null){
                    // Passes the current status so the listener can tell a no-network tap from a
                    // no-data tap.
                    mOnItemClickListener.onExtendItemClick(v,status);
                }
            }
        });
    }

    public void convert(ViewHolder holder, T t)
    {
        // The delegate receives the holder's adapter position at bind time.
        mItemViewDelegateManager.convert(holder, t, holder.getAdapterPosition());
    }

    protected void setListener(final ViewGroup parent, final ViewHolder viewHolder, int viewType)
    {
        // Returns true by default; subclasses can return false to leave a view type without click
        // handling.
        if (!isEnabled(viewType)) return;
        viewHolder.getConvertView().setOnClickListener(new NoDoubleClickListener()
        {
            @Override
            public void onNoDoubleClick(View v)
            {
                if (mOnItemClickListener != null)
                {
                    // Read at click time, so it reflects moves since binding; it is passed on
                    // unchecked, including RecyclerView.NO_POSITION.
                    int position = viewHolder.getAdapterPosition();
                    mOnItemClickListener.onItemClick(v, viewHolder, position);
                }
            }
        });

        viewHolder.getConvertView().setOnLongClickListener(new View.OnLongClickListener()
        {
            @Override
            public boolean onLongClick(View v)
            {
                if (mOnItemClickListener != null)
                {
                    int position = viewHolder.getAdapterPosition();
                    return mOnItemClickListener.onItemLongClick(v, viewHolder, position);
                }
                // Without a listener the long press is not consumed.
                return false;
            }
        });

    }

    protected boolean isEnabled(int viewType)
    {
        return true;
    }

    /**
     * The list is kept by reference, so changes to it show after a notify call.
     */
    public MultiItemTypeExtendAdapter( Context context, List<T> datas){
        mContext = context;
        mDatas = datas;
        mItemViewDelegateManager = new ItemViewDelegateManager();
    }


    /**
     * Stores the status and rebinds every row in one step, while setStatus alone waits for a later
     * notify.
     */
    public void notifyDataSetChanged(int status){
        this.status = status;
        super.notifyDataSetChanged();
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if(layoutManager instanceof GridLayoutManager){
            final GridLayoutManager gridManager = (GridLayoutManager)layoutManager;
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // In a grid the placeholder spans all columns, and every other row takes one.
                    return getItemViewType(position)==VIEW_TYPE_NO_DATA ||getItemViewType(position)==VIEW_TYPE_NO_NET?gridManager.getSpanCount():1;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof ViewHolder) {
            // Only delegate holders read mDatas, so placeholders never index the empty or null
            // list.
            convert((ViewHolder) holder,mDatas.get(position));
        }else if(holder.getItemViewType()==VIEW_TYPE_NO_NET||holder.getItemViewType()==VIEW_TYPE_NO_DATA){
            holder.itemView.setVisibility(status>0?View.VISIBLE:View.GONE);
        }
    }

    @Override
    public int getItemCount()
    {
        if(mDatas==null||mDatas.size()==0){
            Log.e("MultiItemTypeAdapter","mDatas is null");
            // Reports one row so the placeholder can show; the log is written for an empty list
            // too.
            return 1;
        }
        return mDatas.size();
    }

    public List<T> getDatas()
    {
        return mDatas;
    }

    public SparseArrayCompat<ItemViewDelegate<T>> getViewDelegate() {
        return mItemViewDelegateManager.getViewDelegate();
    }

    /**
     * Returns this so registrations can be chained.
     */
    public MultiItemTypeExtendAdapter addItemViewDelegate(ItemViewDelegate<T> itemViewDelegate)
    {
        mItemViewDelegateManager.addDelegate(itemViewDelegate);
        return this;
    }

    public MultiItemTypeExtendAdapter addItemViewDelegate(int viewType, ItemViewDelegate<T> itemViewDelegate)
    {
        mItemViewDelegateManager.addDelegate(viewType, itemViewDelegate);
        return this;
    }

    protected boolean useItemViewDelegateManager()
    {
        // True once any delegate is registered.
        return mItemViewDelegateManager.getItemViewDelegateCount() > 0;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener)
    {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setEmptyViewTop(boolean emptyViewTop) {
        isEmptyViewTop = emptyViewTop;
    }

    public interface OnItemClickListener{
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);
        void onExtendItemClick(View view, int status);
        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }
}
