// Stand-in for com.haibin:calendarview 3.7.x, which no registry here serves.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.List;

/**
 * One month page for range selection: six rows of seven days, Sunday first, with the neighbouring
 * months' days filling the first and last rows. Subclasses draw each cell through the hooks.
 * <p>
 * No scheme marks are ever set on days here, so {@code hasScheme} is always false and
 * {@link #x} is not reached; it stays declared because subclasses implement it.
 */
public abstract class RangeMonthView extends BaseView {

    private static final int ROWS = 6;

    public RangeMonthView(Context context) {
        super(context);
    }

    /** Called before each drawing pass, once the cell size is known (onPreviewHook). */
    protected abstract void q();

    /** Draws the scheme mark of a day (onDrawScheme). */
    protected abstract void x(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    /**
     * Draws the selected background of a day (onDrawSelected); {@code isSelectedPre/Next} tell
     * whether the days before and after it are selected too. Returns whether the scheme should
     * still be drawn over it.
     */
    protected abstract boolean y(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
                                 boolean isSelectedPre, boolean isSelectedNext);

    /** Draws the day number (onDrawText). */
    protected abstract void z(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    void setup(CalendarViewDelegate delegate, int year, int month) {
        Calendar first = new Calendar(year, month, 1);
        java.util.Calendar c = new java.util.GregorianCalendar(year, month - 1, 1);
        int leading = c.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
        Calendar start = first.plusDays(-leading);
        List<Calendar> days = new ArrayList<>(ROWS * 7);
        for (int n = 0; n < ROWS * 7; n++) {
            Calendar day = start.plusDays(n);
            day.setCurrentMonth(day.getYear() == year && day.getMonth() == month);
            day.setCurrentDay(day.equals(delegate.today));
            days.add(day);
        }
        setup(delegate, days, ROWS);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (b == null) {
            return;
        }
        measureCells();
        q();
        boolean hasScheme = false;
        for (int index = 0; index < items.size(); index++) {
            Calendar day = items.get(index);
            int x = getPaddingLeft() + (index % 7) * r;
            int y = (index / 7) * q;
            boolean selected = isSelected(day);
            if (selected) {
                y(canvas, day, x, y, hasScheme, isNeighbourSelected(index, true), isNeighbourSelected(index, false));
            }
            z(canvas, day, x, y, hasScheme, selected);
        }
    }
}
