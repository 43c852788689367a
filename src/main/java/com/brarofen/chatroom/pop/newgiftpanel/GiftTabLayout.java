package com.brarofen.chatroom.pop.newgiftpanel;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * The gift panel's tab row (XpopNewChatRoomGiftPanel.vpTabLayout): one title per page of the gift
 * pager, the selected one highlighted; a tab may carry an unread count (new gifts in the packet),
 * shown after its title until clearAllUnReadNum.
 */
public class GiftTabLayout extends LinearLayout {
    private static final int COLOR_SELECTED = Color.parseColor("#8382FF");
    private static final int COLOR_NORMAL = Color.parseColor("#999999");
    private final List<TextView> tabViews = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    private final List<Integer> unReadNums = new ArrayList<>();
    private int selected;

    public GiftTabLayout(Context context) {
        this(context, null);
    }

    public GiftTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /** One tab per title; a tap turns the pager to that page, and the pager's page marks the tab. */
    public void setViewPager(final ViewPager pager, List<String> tabTitles) {
        removeAllViews();
        tabViews.clear();
        titles.clear();
        unReadNums.clear();
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        for (int i = 0; i < tabTitles.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setPadding(pad, pad / 2, pad, pad / 2);
            tab.setOnClickListener(v -> pager.setCurrentItem(position));
            addView(tab, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            tabViews.add(tab);
            titles.add(tabTitles.get(i));
            unReadNums.add(0);
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        selected = position;
        for (int i = 0; i < tabViews.size(); i++) {
            refresh(i);
        }
    }

    public int getSelected() {
        return selected;
    }

    public void setUnReadNum(int position, int num) {
        if (position < 0 || position >= unReadNums.size()) {
            return;
        }
        unReadNums.set(position, Math.max(0, num));
        refresh(position);
    }

    public int getUnReadNum(int position) {
        return position >= 0 && position < unReadNums.size() ? unReadNums.get(position) : 0;
    }

    public void clearAllUnReadNum() {
        for (int i = 0; i < unReadNums.size(); i++) {
            unReadNums.set(i, 0);
            refresh(i);
        }
    }

    private void refresh(int i) {
        TextView tab = tabViews.get(i);
        int num = unReadNums.get(i);
        tab.setText(num > 0 ? titles.get(i) + " " + (num > 99 ? "99+" : String.valueOf(num)) : titles.get(i));
        tab.setTextColor(i == selected ? COLOR_SELECTED : COLOR_NORMAL);
    }
}
