/*
 * RecyclerView holder that caches child views by id and offers setters for text, images,
 * visibility, listeners and state. Each setter finds its view through the cached findViewById and
 * returns this, so calls can be chained. imgLoadUrl hands image loading to GlideTools with the
 * stored context.
 */
package com.brarofen.nim.ui.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarofen.android.uitl.bitmap.GlideTools;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    /**
     * Id-to-view cache filled lazily by findViewById, so each child that is found is searched for
     * only once.
     */
    private final SparseArray<View> views;
    private View convertView;
    private final Context context;
    public BaseViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        this.views = new SparseArray<View>();
        this.convertView = itemView;
    }

    /**
     * Holds whatever view type is assigned from outside; nothing in this class reads it.
     */
    private int viewType;
    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;

    }


    /**
     * Checks the cache first, then searches the item view and stores the result; a miss stores
     * null, so the next call searches again. The cast is unchecked, so asking for the wrong view
     * type fails with ClassCastException at the caller.
     */
    public <T extends View> T findViewById(int viewId) {
        View view = views.get(viewId);
        if (view == null) {

            view = convertView.findViewById(viewId);
            views.put(viewId, view);

        }
        return (T) view;
    }

    public BaseViewHolder setText(int viewId, CharSequence value) {
        TextView view = findViewById(viewId);
        view.setText(value);
        return this;
    }

    public BaseViewHolder setTextSize(int viewId, float size) {
        TextView view = findViewById(viewId);
        view.setTextSize( size);
        return this;
    }


    public BaseViewHolder setTextColor(int viewId, int color) {

        TextView view = findViewById(viewId);

        view.setTextColor(color);
        return this;
    }

    public BaseViewHolder setImageResource(int viewId, int resId) {
        ImageView view = findViewById(viewId);
        view.setImageResource(resId);
        return this;
    }




    /**
     * GONE frees the view's layout space, while setINVisible below uses INVISIBLE, which keeps it.
     */
    public BaseViewHolder setVisible(int viewId, boolean visible) {
        View view = findViewById(viewId);
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public BaseViewHolder setINVisible(int viewId, boolean visible) {
        View view = findViewById(viewId);
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    public BaseViewHolder setBackgroundResource(int viewId, int resId) {

        View view = findViewById(viewId);

        view.setBackgroundResource(resId);

        return this;
    }

    /**
     * The int is applied directly as a color value and is not resolved as a resource.
     */
    public BaseViewHolder setBackgroundColor(int viewId, int resId) {
        View view = findViewById(viewId);
        view.setBackgroundColor(resId);
        return this;
    }

    public BaseViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {

        View view = findViewById(viewId);

        view.setOnClickListener(listener);

        return this;
    }


    public BaseViewHolder setOnLongClickListener(int viewId, View.OnLongClickListener listener) {

        View view = findViewById(viewId);

        view.setOnLongClickListener(listener);

        return this;
    }


    public BaseViewHolder setPadding(int viewId, int left,int top ,int right ,int bottom) {
        View view = findViewById(viewId);
        view.setPadding(left, top,  right,  bottom);
        return this;
    }



    public BaseViewHolder setRating(int viewId, float ratigng) {

        RatingBar view = findViewById(viewId);

        view.setRating(ratigng);
        return this;
    }



    public BaseViewHolder setEnabled(int viewId, boolean ratigng) {

        View view = findViewById(viewId);

        view.setEnabled(ratigng);
        return this;
    }



    public BaseViewHolder setChecked(int viewId, boolean ratigng) {

        CheckBox view = findViewById(viewId);

        view.setChecked(ratigng);
        return this;
    }

    /**
     * Returns nothing, so it ends a setter chain; the image is center-cropped by GlideTools using
     * the constructor's context.
     */
    public void imgLoadUrl(int viewId,String imgUrl) {
        ImageView imageView = findViewById(viewId);
        GlideTools.loadImageCenterCrop(context,imgUrl,imageView,1,-1);
    }
}
