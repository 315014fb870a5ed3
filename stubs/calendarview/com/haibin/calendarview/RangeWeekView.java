// Stand-in for com.haibin:calendarview 3.7.x, which no registry here serves.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

/**
 * One week row for range selection, Sunday first. Subclasses draw each cell through the hooks,
 * which take no y because the row is the whole view.
 * <p>
 * The {@link CalendarView} here pages by month only and never creates week views; a week view
 * draws once a host has handed it the delegate and its seven days (BaseView#setup). As in the month
 * view, no day carries a scheme mark, so {@link #x} is not reached.
 */
public abstract class RangeWeekView extends BaseView {

    public RangeWeekView(Context context) {
        super(context);
    }

    /** Called before each drawing pass, once the cell size is known (onPreviewHook). */
    protected abstract void p();

    /** Draws the scheme mark of a day (onDrawScheme). */
    protected abstract void x(Canvas canvas, Calendar calendar, int x, boolean hasScheme);

    /** Draws the selected background of a day (onDrawSelected); see RangeMonthView#y. */
    protected abstract boolean y(Canvas canvas, Calendar calendar, int x, boolean hasScheme,
                                 boolean isSelectedPre, boolean isSelectedNext);

    /** Draws the day number (onDrawText). */
    protected abstract void z(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected);

    @Override
    protected void onDraw(Canvas canvas) {
        if (b == null) {
            return;
        }
        measureCells();
        p();
        boolean hasScheme = false;
        for (int index = 0; index < items.size(); index++) {
            Calendar day = items.get(index);
            int x = getPaddingLeft() + index * r;
            boolean selected = isSelected(day);
            if (selected) {
                y(canvas, day, x, hasScheme, isNeighbourSelected(index, true), isNeighbourSelected(index, false));
            }
            z(canvas, day, x, hasScheme, selected);
        }
    }
}
