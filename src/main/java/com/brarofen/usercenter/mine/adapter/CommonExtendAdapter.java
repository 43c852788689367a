/*
 * Narrows MultiItemTypeExtendAdapter to one row layout: the constructor registers a single
 * delegate that claims every item and hands binding to the subclass's convert. The empty and
 * no-network placeholder rows still come from the parent.
 */
package com.brarofen.usercenter.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import com.brarofen.android.ui.adapter.ItemViewDelegate;
import com.brarofen.android.ui.adapter.ViewHolder;

import java.util.List;

public abstract class CommonExtendAdapter<T> extends MultiItemTypeExtendAdapter<T> {
    protected Context mContext;
    protected int mLayoutId;
    /**
     * Hides the parent's field of the same name; the constructor sets both to the same list.
     */
    protected List<T> mDatas;
    protected LayoutInflater mInflater;

    public CommonExtendAdapter(final Context context, final int layoutId, List<T> datas) {
        super(context, datas);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mLayoutId = layoutId;
        mDatas = datas;

        // With this delegate registered, useItemViewDelegateManager is true, so every non-empty
        // position resolves to this layout.
        addItemViewDelegate(new ItemViewDelegate<T>() {
            @Override
            public int getItemViewLayoutId() {
                return layoutId;
            }

            @Override
            public boolean isForViewType(T item, int position) {
                return true;
            }

            @Override
            public void convert(ViewHolder holder, T t, int position) {
                CommonExtendAdapter.this.convert(holder, t, position);
            }

        });
    }

    protected abstract void convert(ViewHolder holder, T t, int position);

}
