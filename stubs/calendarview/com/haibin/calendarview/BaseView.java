// Stand-in for com.haibin:calendarview 3.7.x, which no registry here serves.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.Collections;
import java.util.List;

/**
 * A grid of days, seven a row. Subclasses draw the cells through their hooks; the protected fields
 * carry the names the app's subclasses use.
 */
public abstract class BaseView extends View {

    /** Shared calendar state (selection, selectable range, listeners). */
    protected CalendarViewDelegate b;

    /** Text of an enabled day of the page's month. */
    protected final Paint c = textPaint(0xFF333333);
    /** Text of a day outside the page's month or outside the selectable range. */
    protected final Paint d = textPaint(0xFFCCCCCC);
    /** Scheme mark. */
    protected final Paint i = fillPaint(0xFFFE3F6D);
    /** Background of a selected day. */
    protected final Paint j = fillPaint(0xFFFE3F6D);
    /** Text of a day with a scheme mark. */
    protected final Paint k = textPaint(0xFF333333);
    /** Text of a selected day. */
    protected final Paint l = textPaint(0xFFFFFFFF);
    /** Text of today. */
    protected final Paint m = textPaint(0xFFFE3F6D);

    /** Cell height. */
    protected int q;
    /** Cell width. */
    protected int r;
    /** Text baseline, from the top of a cell. */
    protected int s;

    List<Calendar> items = Collections.emptyList();
    private int rows;
    private final int touchSlop;
    private float downX;
    private float downY;

    public BaseView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                context.getResources().getDisplayMetrics());
        for (Paint p : new Paint[]{c, d, k, l, m}) {
            p.setTextSize(textSize);
        }
    }

    private static Paint textPaint(int color) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(color);
        p.setTextAlign(Paint.Align.CENTER);
        return p;
    }

    private static Paint fillPaint(int color) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(color);
        p.setStyle(Paint.Style.FILL);
        return p;
    }

    void setup(CalendarViewDelegate delegate, List<Calendar> items, int rows) {
        this.b = delegate;
        this.items = items;
        this.rows = rows;
        this.q = delegate.itemHeight;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), rows * q);
    }

    /** Sets the cell width and text baseline for the current size; call before drawing. */
    void measureCells() {
        r = (getWidth() - getPaddingLeft() - getPaddingRight()) / 7;
        Paint.FontMetrics fm = c.getFontMetrics();
        s = (int) (q / 2f - (fm.ascent + fm.descent) / 2f);
    }

    /** Whether the day lies in the selectable range. */
    protected final boolean isInRange(Calendar calendar) {
        return b.isInRange(calendar);
    }

    protected final boolean d(Calendar calendar) {
        return isInRange(calendar);
    }

    /** Whether the intercept listener blocks the day. */
    protected final boolean onCalendarIntercept(Calendar calendar) {
        return b.isIntercepted(calendar);
    }

    protected final boolean f(Calendar calendar) {
        return onCalendarIntercept(calendar);
    }

    boolean isSelected(Calendar calendar) {
        return b.isSelected(calendar);
    }

    /** Whether the day before / after the cell at {@code index} is selected (cells are consecutive days). */
    boolean isNeighbourSelected(int index, boolean before) {
        int n = before ? index - 1 : index + 1;
        Calendar neighbour = n >= 0 && n < items.size() ? items.get(n) : items.get(index).plusDays(before ? -1 : 1);
        return isSelected(neighbour);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getX() - downX) < touchSlop && Math.abs(event.getY() - downY) < touchSlop) {
                    Calendar day = dayAt(event.getX(), event.getY());
                    if (day != null) {
                        performClick();
                        b.host.onDayClicked(day);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    private Calendar dayAt(float x, float y) {
        if (b == null || r <= 0 || q <= 0) {
            return null;
        }
        int col = (int) ((x - getPaddingLeft()) / r);
        int row = (int) (y / q);
        if (col < 0 || col > 6 || row < 0 || row >= rows) {
            return null;
        }
        int index = row * 7 + col;
        return index < items.size() ? items.get(index) : null;
    }
}
