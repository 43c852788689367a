package com.brarofen.nim.uikit.common.ui.recyclerview.adapter;

import android.util.SparseArray;

import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.brarofen.nim.uikit.common.ui.recyclerview.holder.RecyclerViewHolder;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A list of items of several kinds: each view type has a layout and a RecyclerViewHolder class that
 * binds it. Holders are made per row (by the item's key) and kept while the row is shown.
 */
public abstract class BaseMultiItemFetchLoadAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    private final SparseArray<Integer> layouts = new SparseArray<>();

    private final SparseArray<Class<? extends RecyclerViewHolder>> holderClasses = new SparseArray<>();

    private final Map<Integer, Map<String, RecyclerViewHolder>> multiTypeViewHolders = new HashMap<>();

    public BaseMultiItemFetchLoadAdapter(RecyclerView recyclerView, List<T> data) {
        super(recyclerView, data);
    }

    /**
     * The holders made so far: by view type, then by item key.
     */
    public Map<Integer, Map<String, RecyclerViewHolder>> getMultiTypeViewHolders() {
        return multiTypeViewHolders;
    }

    protected void addItemType(int type, int layoutResId, Class<? extends RecyclerViewHolder> viewHolderClass) {
        layouts.put(type, layoutResId);
        holderClasses.put(type, viewHolderClass);
        multiTypeViewHolders.put(type, new HashMap<String, RecyclerViewHolder>());
    }

    /**
     * The view type of an item.
     */
    protected abstract int getViewType(T item);

    /**
     * A key telling items apart, so each keeps its own holder.
     */
    protected abstract String getItemKey(T item);

    @Override
    public int getItemViewType(int position) {
        return getViewType(mData.get(position));
    }

    @Override
    protected int getLayoutId(int viewType) {
        return layouts.get(viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void convert(K holder, T item, int position, boolean isScrolling) {
        int type = holder.getItemViewType();
        Map<String, RecyclerViewHolder> holders = multiTypeViewHolders.get(type);
        String key = getItemKey(item);
        RecyclerViewHolder h = holders.get(key);
        if (h == null) {
            try {
                Class<? extends RecyclerViewHolder> c = holderClasses.get(type);
                Constructor<?> constructor = c.getDeclaredConstructors()[0];
                constructor.setAccessible(true);
                h = (RecyclerViewHolder) constructor.newInstance(this);
            } catch (Exception e) {
                throw new IllegalStateException("cannot make view holder for type " + type, e);
            }
            holders.put(key, h);
        }
        h.convert(holder, item, position, isScrolling);
    }
}
