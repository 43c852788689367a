/*
 * Contract for one list item type: its layout, matching test and binding.
 */
package com.brarofen.android.ui.adapter;

public interface ItemViewDelegate<T>
{
    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T t, int position);
}
