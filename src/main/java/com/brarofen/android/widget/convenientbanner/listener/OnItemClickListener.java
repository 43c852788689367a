package com.brarofen.android.widget.convenientbanner.listener;

/** A tap on banner page position (index into the list given to setPages). */
public interface OnItemClickListener {
    void onItemClick(int position);
}
