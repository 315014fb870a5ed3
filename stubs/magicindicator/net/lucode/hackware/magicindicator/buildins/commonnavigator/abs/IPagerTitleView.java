// Stand-in for com.github.hackware1993:MagicIndicator 1.x, which no registry here serves.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * One title of a CommonNavigator (a View implementation is placed in the strip). Besides the
 * selection it hears how far a swipe has moved the selection towards (enter) or away from
 * (leave) it, as a fraction from 0 to 1, for transitions of colour or size.
 */
public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
