// Stand-in for com.haibin:calendarview 3.7.x, which no registry here serves.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.text.DateFormatSymbols;

/**
 * A month calendar for picking a date range: a weekday header over a pager of month pages, one
 * page per month of the selectable range. The first tap picks the start of the range, the next
 * tap on the same or a later day picks its end; a tap before the start starts over.
 * <p>
 * The month pages are instances of the {@link RangeMonthView} subclass named by the layout
 * attribute {@code app:month_view} (a fully qualified class name with a (Context) constructor).
 * Listener interfaces and several methods carry the short names the app calls them by; the
 * descriptive method names delegate the same way.
 */
public class CalendarView extends LinearLayout {

    private static final String RES_AUTO = "http://schemas.android.com/apk/res-auto";

    /** Intercepts days (OnCalendarInterceptListener). */
    public interface f_2 {
        /** Whether the day is blocked from selection (onCalendarIntercept). */
        boolean b(Calendar calendar);

        /** A blocked day was tapped ({@code isClick}) or passed to a range setter (onCalendarInterceptClick). */
        void g(Calendar calendar, boolean isClick);
    }

    /** Range selection events (OnCalendarRangeSelectListener). */
    public interface i_2 {
        /** A day outside the selectable dates was tapped (onCalendarSelectOutOfRange). */
        void d(Calendar calendar);

        /**
         * A range shorter or longer than the allowed span was picked (onSelectOutOfRange). No span
         * limit is set through this stand-in, so it is never called.
         */
        void e(Calendar calendar, boolean isOutOfMinRange);

        /** A day became the start ({@code isEnd} false) or the end of the range (onCalendarRangeSelect). */
        void h(Calendar calendar, boolean isEnd);
    }

    /** The shown month changed (OnMonthChangeListener). */
    public interface n_2 {
        /** Month 1-12 (onMonthChange). */
        void f(int year, int month);
    }

    private final CalendarViewDelegate delegate;
    private final ViewPager pager;
    private final MonthAdapter adapter = new MonthAdapter();
    private final String monthViewClassName;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        monthViewClassName = attrs == null ? null : attrs.getAttributeValue(RES_AUTO, "month_view");
        delegate = new CalendarViewDelegate(this, dp(46));
        addView(createWeekBar(context), new LayoutParams(LayoutParams.MATCH_PARENT, dp(40)));
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, 6 * delegate.itemHeight));
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (delegate.monthChangeListener != null) {
                    delegate.monthChangeListener.f(yearAt(position), monthAt(position));
                }
            }
        });
        pager.setCurrentItem(indexOf(delegate.today), false);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** Short weekday names, Sunday first, in the device language. */
    private LinearLayout createWeekBar(Context context) {
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(HORIZONTAL);
        String[] names = DateFormatSymbols.getInstance().getShortWeekdays();
        for (int day = java.util.Calendar.SUNDAY; day <= java.util.Calendar.SATURDAY; day++) {
            TextView label = new TextView(context);
            label.setGravity(Gravity.CENTER);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            label.setTextColor(0xFF999999);
            label.setText(names[day]);
            bar.addView(label, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        return bar;
    }

    public void setOnCalendarRangeSelectListener(i_2 listener) {
        delegate.rangeSelectListener = listener;
    }

    public void setOnMonthChangeListener(n_2 listener) {
        delegate.monthChangeListener = listener;
    }

    /** Also redraws, since blocked days are drawn differently. */
    public void setOnCalendarInterceptListener(f_2 listener) {
        delegate.interceptListener = listener;
        refreshPages();
    }

    public int getCurYear() {
        return delegate.today.getYear();
    }

    public int getCurMonth() {
        return delegate.today.getMonth();
    }

    public int getCurDay() {
        return delegate.today.getDay();
    }

    /**
     * Limits the selectable dates (months 1-12) and rebuilds the pages for that span. The shown
     * page stays at the same index, clamped to the new span.
     */
    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        delegate.g0 = new Calendar(minYear, minMonth, minDay);
        delegate.maxDate = new Calendar(maxYear, maxMonth, maxDay);
        adapter.notifyDataSetChanged();
    }

    public void i(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        setRange(minYear, minMonth, minDay, maxYear, maxMonth, maxDay);
    }

    /**
     * Shows {@code start}..{@code end} as the selected range without calling the range listener.
     * A start that is null or not a real date clears the selection; an end that is missing, before
     * the start, outside the selectable dates or blocked leaves only the start selected.
     */
    public void setSelectCalendarRange(Calendar start, Calendar end) {
        delegate.B0 = null;
        delegate.C0 = null;
        if (start != null && start.isAvailable() && acceptsPreset(start)) {
            delegate.B0 = delegate.copyOf(start);
            if (end != null && end.isAvailable() && end.compareTo(start) >= 0 && acceptsPreset(end)) {
                delegate.C0 = delegate.copyOf(end);
            }
        }
        refreshPages();
    }

    public void j(Calendar start, Calendar end) {
        setSelectCalendarRange(start, end);
    }

    private boolean acceptsPreset(Calendar day) {
        if (!delegate.isInRange(day)) {
            return false;
        }
        if (delegate.isIntercepted(day)) {
            delegate.interceptListener.g(day, false);
            return false;
        }
        return true;
    }

    /** Pages to today's month (or the nearest month of the selectable range). */
    public void scrollToCurrent() {
        pager.setCurrentItem(indexOf(delegate.today), false);
    }

    public void g() {
        scrollToCurrent();
    }

    /** A tap on a day of a month page. */
    void onDayClicked(Calendar day) {
        if (delegate.isIntercepted(day)) {
            delegate.interceptListener.g(day, true);
            return;
        }
        if (!delegate.isInRange(day)) {
            if (delegate.rangeSelectListener != null) {
                delegate.rangeSelectListener.d(day);
            }
            return;
        }
        Calendar picked = delegate.copyOf(day);
        boolean isEnd = delegate.B0 != null && delegate.C0 == null && picked.compareTo(delegate.B0) >= 0;
        if (isEnd) {
            delegate.C0 = picked;
        } else {
            delegate.B0 = picked;
            delegate.C0 = null;
        }
        refreshPages();
        if (!day.isCurrentMonth()) {
            pager.setCurrentItem(indexOf(day), true);
        }
        if (delegate.rangeSelectListener != null) {
            delegate.rangeSelectListener.h(picked, isEnd);
        }
    }

    private void refreshPages() {
        for (int n = 0; n < pager.getChildCount(); n++) {
            pager.getChildAt(n).invalidate();
        }
    }

    private int monthCount() {
        Calendar min = delegate.g0;
        Calendar max = delegate.maxDate;
        return Math.max(1, (max.getYear() - min.getYear()) * 12 + max.getMonth() - min.getMonth() + 1);
    }

    private int yearAt(int position) {
        return delegate.g0.getYear() + (delegate.g0.getMonth() - 1 + position) / 12;
    }

    private int monthAt(int position) {
        return (delegate.g0.getMonth() - 1 + position) % 12 + 1;
    }

    /** The page of the day's month, clamped to the pages there are. */
    private int indexOf(Calendar day) {
        Calendar min = delegate.g0;
        int index = (day.getYear() - min.getYear()) * 12 + day.getMonth() - min.getMonth();
        return Math.max(0, Math.min(index, monthCount() - 1));
    }

    private RangeMonthView createMonthView() {
        if (monthViewClassName == null) {
            throw new IllegalStateException("CalendarView needs app:month_view naming a RangeMonthView subclass");
        }
        try {
            return (RangeMonthView) Class.forName(monthViewClassName)
                    .getConstructor(Context.class)
                    .newInstance(getContext());
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new IllegalStateException("Cannot create month view " + monthViewClassName, e);
        }
    }

    private final class MonthAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return monthCount();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            RangeMonthView view = createMonthView();
            view.setup(delegate, yearAt(position), monthAt(position));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        /** Pages are rebuilt whenever the range changes. */
        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }
}
