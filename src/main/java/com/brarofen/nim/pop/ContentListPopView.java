package com.brarofen.nim.pop;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * A drop-down menu of rows (the message page's "+" menu: create team, my teams, mark all read).
 * Each row is an {@link Item}: its view, its layout params and what a tap does; a tap also closes
 * the menu.
 */
public class ContentListPopView extends PopupWindow {

    private View anchor;

    private ContentListPopView(Activity activity, List<Item> items) {
        super(activity);
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(8 * activity.getResources().getDisplayMetrics().density);
        list.setBackground(bg);
        for (Item item : items) {
            item.view.setOnClickListener(v -> {
                dismiss();
                if (item.clickListener != null) {
                    item.clickListener.onClick(v);
                }
            });
            list.addView(item.view, item.params != null ? item.params
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        setContentView(list);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new GradientDrawable());
    }

    @Override
    public void showAsDropDown(View anchor) {
        this.anchor = anchor;
        super.showAsDropDown(anchor);
    }

    /** Moves the shown menu to top px below the anchor's top and right px in from its right edge. */
    public void updateMargin(int top, int right) {
        if (anchor == null || !isShowing()) {
            return;
        }
        View content = getContentView();
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int x = anchor.getWidth() - content.getMeasuredWidth() - right;
        int y = top - anchor.getHeight();
        update(anchor, x, y, -1, -1);
    }

    public static class Builder {
        private final Activity activity;
        private final List<Item> items = new ArrayList<>();

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder addItem(Item item) {
            items.add(item);
            return this;
        }

        public ContentListPopView build() {
            return new ContentListPopView(activity, items);
        }
    }

    /** One row of the menu. */
    public static class Item {
        private final View view;
        private final LinearLayout.LayoutParams params;
        private final View.OnClickListener clickListener;

        private Item(Builder builder) {
            this.view = builder.view;
            this.params = builder.params;
            this.clickListener = builder.clickListener;
        }

        public static class Builder {
            private View view;
            private LinearLayout.LayoutParams params;
            private View.OnClickListener clickListener;

            public Builder configView(View view) {
                this.view = view;
                return this;
            }

            public Builder configParams(LinearLayout.LayoutParams params) {
                this.params = params;
                return this;
            }

            public Builder configClickListener(View.OnClickListener clickListener) {
                this.clickListener = clickListener;
                return this;
            }

            public Item build() {
                return new Item(this);
            }
        }
    }
}
