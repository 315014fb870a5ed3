// Stand-in for com.github.hackware1993:MagicIndicator 1.x, which no registry here serves.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontally scrolling strip of titles with an indicator laid over it, both taken from a
 * {@link CommonNavigatorAdapter}. It follows the pager: titles hear their selection and the
 * progress of swipes, the indicator hears the scroll events and where the titles are.
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    /** ViewPager's and ViewPager2's SCROLL_STATE_IDLE. */
    private static final int SCROLL_STATE_IDLE = 0;

    @Nullable
    private CommonNavigatorAdapter adapter;
    @Nullable
    private HorizontalScrollView scrollView;
    @Nullable
    private LinearLayout titleContainer;
    @Nullable
    private IPagerIndicator indicator;
    private final List<PositionData> positionDataList = new ArrayList<>();

    private boolean enablePivotScroll;
    private boolean reselectWhenLayout = true;
    private boolean attached;
    /** Set when the strip is built, so that its first layout shows the current selection. */
    private boolean selectOnNextLayout;

    private int currentIndex;
    private int scrollState = SCROLL_STATE_IDLE;
    private float lastScrollPosition;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            build();
        }
    };

    public CommonNavigator(Context context) {
        super(context);
    }

    @Nullable
    public CommonNavigatorAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(@Nullable CommonNavigatorAdapter adapter) {
        if (this.adapter == adapter) {
            return;
        }
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        if (attached) {
            build();
        }
    }

    /** Whether the strip scrolls to keep the selected title (or the swipe between two) centred. */
    public boolean isEnablePivotScroll() {
        return enablePivotScroll;
    }

    public void setEnablePivotScroll(boolean enablePivotScroll) {
        this.enablePivotScroll = enablePivotScroll;
    }

    /** Whether every layout of the strip shows the current selection again (titles and indicator). */
    public boolean isReselectWhenLayout() {
        return reselectWhenLayout;
    }

    public void setReselectWhenLayout(boolean reselectWhenLayout) {
        this.reselectWhenLayout = reselectWhenLayout;
    }

    @Override
    public void onAttachToMagicIndicator() {
        attached = true;
        build();
    }

    @Override
    public void onDetachFromMagicIndicator() {
        attached = false;
    }

    @Override
    public void notifyDataSetChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /** Builds the strip again from the adapter. */
    private void build() {
        if (!attached) {
            return;
        }
        removeAllViews();
        positionDataList.clear();
        titleContainer = null;
        indicator = null;
        scrollView = null;
        if (adapter == null) {
            return;
        }
        Context context = getContext();
        HorizontalScrollView scroller = new HorizontalScrollView(context);
        scroller.setHorizontalScrollBarEnabled(false);
        scroller.setFillViewport(true);
        scroller.setOverScrollMode(View.OVER_SCROLL_NEVER);

        FrameLayout content = new FrameLayout(context);
        FrameLayout indicatorContainer = new FrameLayout(context);
        LinearLayout titles = new LinearLayout(context);
        titles.setOrientation(LinearLayout.HORIZONTAL);
        content.addView(indicatorContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        content.addView(titles, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        scroller.addView(content, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = adapter.getTitleView(context, i);
            if (title instanceof View) {
                titles.addView((View) title, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        indicator = adapter.getIndicator(context);
        if (indicator instanceof View) {
            indicatorContainer.addView((View) indicator, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        addView(scroller, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        scrollView = scroller;
        titleContainer = titles;
        if (count > 0 && currentIndex >= count) {
            currentIndex = count - 1;
        }
        selectOnNextLayout = true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (titleContainer == null) {
            return;
        }
        positionDataList.clear();
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            View title = titleContainer.getChildAt(i);
            PositionData data = new PositionData();
            data.left = title.getLeft();
            data.top = title.getTop();
            data.right = title.getRight();
            data.bottom = title.getBottom();
            positionDataList.add(data);
        }
        if (indicator != null) {
            indicator.onPositionDataProvide(positionDataList);
        }
        if ((reselectWhenLayout || selectOnNextLayout) && scrollState == SCROLL_STATE_IDLE) {
            selectOnNextLayout = false;
            onPageSelected(currentIndex);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        int count = titleCount();
        if (position < 0 || position >= count) {
            return;
        }
        float scrollPosition = position + positionOffset;
        boolean leftToRight = scrollPosition >= lastScrollPosition;
        lastScrollPosition = scrollPosition;
        if (positionOffset > 0f && position + 1 < count) {
            title(position).onLeave(position, count, positionOffset, leftToRight);
            title(position + 1).onEnter(position + 1, count, positionOffset, leftToRight);
        } else {
            for (int i = 0; i < count; i++) {
                if (i == position) {
                    title(i).onEnter(i, count, 1f, leftToRight);
                } else {
                    title(i).onLeave(i, count, 1f, leftToRight);
                }
            }
        }
        if (enablePivotScroll && scrollView != null && position < positionDataList.size()) {
            // Keeps the point between the two titles that the swipe has reached in the middle.
            float center = positionDataList.get(position).horizontalCenter();
            if (position + 1 < positionDataList.size()) {
                float next = positionDataList.get(position + 1).horizontalCenter();
                center += (next - center) * positionOffset;
            }
            scrollView.scrollTo((int) (center - scrollView.getWidth() / 2f), 0);
        }
    }

    @Override
    public void onPageSelected(int position) {
        int count = titleCount();
        currentIndex = position;
        for (int i = 0; i < count; i++) {
            if (i == position) {
                title(i).onSelected(i, count);
            } else {
                title(i).onDeselected(i, count);
            }
        }
        if (indicator != null) {
            indicator.onPageSelected(position);
        }
        if (scrollState == SCROLL_STATE_IDLE) {
            // Selected without a swipe (from code): no scroll events will follow, so the titles,
            // indicator and strip are brought to the selection here.
            onPageScrolled(position, 0f, 0);
            scrollToTitle(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
        if (indicator != null) {
            indicator.onPageScrollStateChanged(state);
        }
    }

    private void scrollToTitle(int position) {
        if (scrollView == null || position < 0 || position >= positionDataList.size()) {
            return;
        }
        PositionData data = positionDataList.get(position);
        int width = scrollView.getWidth();
        if (enablePivotScroll) {
            scrollView.smoothScrollTo((int) (data.horizontalCenter() - width / 2f), 0);
        } else if (data.left < scrollView.getScrollX()) {
            scrollView.smoothScrollTo(data.left, 0);
        } else if (data.right > scrollView.getScrollX() + width) {
            scrollView.smoothScrollTo(data.right - width, 0);
        }
    }

    private int titleCount() {
        return titleContainer == null ? 0 : titleContainer.getChildCount();
    }

    private IPagerTitleView title(int index) {
        return (IPagerTitleView) titleContainer.getChildAt(index);
    }
}
