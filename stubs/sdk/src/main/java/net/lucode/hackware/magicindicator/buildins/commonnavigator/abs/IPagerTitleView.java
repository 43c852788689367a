// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), used because no reachable registry serves it.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/** One tab title: told when it becomes selected or not, and how far a scroll has moved to or from it. */
public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
