// Stand-in for com.haibin:calendarview 3.7.x, which no registry here serves.
package com.haibin.calendarview;

/**
 * State shared by a {@link CalendarView} and the day views it pages through: the selectable date
 * range, the selected range and the listeners. Month views read it through their field {@code b}.
 */
public final class CalendarViewDelegate {

    /** Start of the selected range (the library's selected start calendar), or null. */
    public Calendar B0;
    /** End of the selected range, or null while only a start is picked. */
    public Calendar C0;
    /** First selectable date. */
    public Calendar g0;
    /** Last selectable date. */
    Calendar maxDate;

    final Calendar today;
    final int itemHeight;
    final CalendarView host;

    CalendarView.f_2 interceptListener;
    CalendarView.i_2 rangeSelectListener;
    CalendarView.n_2 monthChangeListener;

    CalendarViewDelegate(CalendarView host, int itemHeight) {
        this.host = host;
        this.itemHeight = itemHeight;
        java.util.Calendar now = java.util.Calendar.getInstance();
        today = new Calendar(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1,
                now.get(java.util.Calendar.DAY_OF_MONTH));
        today.setCurrentDay(true);
        today.setCurrentMonth(true);
        g0 = new Calendar(1900, 1, 1);
        maxDate = new Calendar(2099, 12, 31);
    }

    boolean isInRange(Calendar calendar) {
        return calendar.compareTo(g0) >= 0 && calendar.compareTo(maxDate) <= 0;
    }

    /** Asks the intercept listener whether the day is blocked. */
    boolean isIntercepted(Calendar calendar) {
        return interceptListener != null && interceptListener.b(calendar);
    }

    boolean isSelected(Calendar calendar) {
        if (B0 == null) {
            return false;
        }
        if (C0 == null) {
            return calendar.equals(B0);
        }
        return calendar.compareTo(B0) >= 0 && calendar.compareTo(C0) <= 0;
    }

    /** A detached copy of a day, flagged as today where it is. */
    Calendar copyOf(Calendar calendar) {
        Calendar copy = new Calendar(calendar.getYear(), calendar.getMonth(), calendar.getDay());
        copy.setCurrentMonth(true);
        copy.setCurrentDay(copy.equals(today));
        return copy;
    }
}
