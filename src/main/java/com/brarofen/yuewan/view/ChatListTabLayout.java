package com.brarofen.yuewan.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The tab row of the order center: one tab per page of its ViewPager (setViewPager), the same
 * tab row as the home team list's.
 */
public class ChatListTabLayout extends HomeTeamListTabLayout {

    public ChatListTabLayout(Context context) {
        super(context);
    }

    public ChatListTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
