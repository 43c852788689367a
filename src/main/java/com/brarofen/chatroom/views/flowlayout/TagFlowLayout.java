package com.brarofen.chatroom.views.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A flow of tags from a TagAdapter: tapping a tag selects it (adapter.onSelected), tapping a
 * selected tag unselects it (adapter.unSelected).
 */
public class TagFlowLayout extends RoomFlowLayout {
    private TagAdapter<?> adapter;
    private final Set<Integer> selected = new LinkedHashSet<>();

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagAdapter<?> getAdapter() {
        return adapter;
    }

    public void setAdapter(TagAdapter<?> adapter) {
        this.adapter = adapter;
        adapter.setOnDataChangedListener(this::rebuild);
        rebuild();
    }

    public Set<Integer> getSelectedList() {
        return new LinkedHashSet<>(selected);
    }

    private void rebuild() {
        removeAllViews();
        selected.clear();
        if (adapter == null) {
            return;
        }
        bindAll(adapter);
    }

    private <T> void bindAll(TagAdapter<T> tagAdapter) {
        Set<Integer> preChecked = tagAdapter.getPreCheckedList();
        for (int i = 0; i < tagAdapter.getCount(); i++) {
            final int position = i;
            View view = tagAdapter.getView(this, position, tagAdapter.getItem(position));
            addView(view);
            view.setOnClickListener(v -> {
                if (selected.remove(position)) {
                    tagAdapter.unSelected(position, v);
                } else {
                    selected.add(position);
                    tagAdapter.onSelected(position, v);
                }
            });
            if (preChecked.contains(position)) {
                selected.add(position);
                tagAdapter.onSelected(position, view);
            }
        }
    }
}
