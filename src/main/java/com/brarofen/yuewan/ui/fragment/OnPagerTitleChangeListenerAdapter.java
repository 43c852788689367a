package com.brarofen.yuewan.ui.fragment;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

/** A title listener that does nothing: subclasses override only the changes they show. */
public abstract class OnPagerTitleChangeListenerAdapter implements CommonPagerTitleView.OnPagerTitleChangeListener {
    @Override
    public void onSelected(int index, int totalCount) {
    }

    @Override
    public void onDeselected(int index, int totalCount) {
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }
}
