/*
 * Draws the day cells of a month grid used to pick a date range, by overriding the RangeMonthView
 * hooks q, x, y and z. q sets circleRadius to half of r and sets the color of paint i. x and y
 * both size their shapes from circleRadius, so they draw zero-sized shapes until q has run. y
 * paints the selected-range background of each cell, and z picks the paint for the day number.
 */
package com.quamedex.moduleuser.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.ccj.client.android.analytics.e;
import com.quamedex.moduleuser.R;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.RangeMonthView;

/**
 * 范围选择月视图
 */
public class CustomRangeMonthView extends RangeMonthView {

    /**
     * Half of r, set in q. It is the circle radius in x and the half-height of the band in y.
     */
    private int circleRadius;

    public CustomRangeMonthView(Context context) {
        super(context);
    }

    /**
     * dp: 需要转换的dp值
     *
     * @return 对应的px值
     */
    private int dpToPx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive results to the nearest integer. For
        // example, 8 dp at density 1.5 gives 12.0 + 0.5 = 12.5, which casts to 12.
        return (int) ((double) dp * context.getResources().getDisplayMetrics().density + 0.5);
    }

    @Override
    protected void q() {
        circleRadius = r / 2;
        i.setColor(0xFF111111);

    }

    @Override
    protected void x(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        canvas.drawCircle(x + r / 2, y + q / 2, circleRadius, i);
    }

    @Override
    protected boolean y(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelectedPre, boolean isSelectedNext) {
        // cy is the vertical centre for both the band and the rounded end shapes. The RectF spans
        // the full r width and 2 × circleRadius in height around cy, and the ends get 8 dp
        // corners.
        int cy = y+q / 2 ;
        int radius = dpToPx(getContext(),8);
        RectF rect = new RectF(x,cy - circleRadius , x+r, cy + circleRadius);

        if(isSelectedPre){

            // When both neighbours are selected, a plain rectangle with square corners is drawn,
            // so adjacent cells join into one continuous band.
            if(isSelectedNext){
                //左右为true
                j.setColor(0xFFFFF1F4);
                canvas.drawRect(x ,cy - circleRadius, x + r ,cy + circleRadius,j);
            }else{
                //左true 右false
                j.setColor(0xFFFFF1F4);
                // A strip of width radius at the left edge is filled in the band color first. The
                // 0xFFFE3F6D rounded rect drawn over it leaves that strip visible only outside its
                // rounded corners, so the band runs squarely into this end cell.
                canvas.drawRect(rect.left ,rect.top, rect.left + radius ,rect.bottom,j);
                canvas.drawRoundRect(rect,radius, radius , j);
                j.setColor(0xFFFE3F6D);
                canvas.drawRoundRect(rect,radius, radius , j);
            }
        }else{
            //左false
            if(isSelectedNext){
                //左false 右true
                j.setColor(0xFFFFF1F4);
                // This mirrors the left-selected case, with the strip at the right edge, so this
                // cell joins the band on its right.
                canvas.drawRect(rect.right - radius ,rect.top, rect.right ,rect.bottom,j);
                canvas.drawRoundRect(rect,radius, radius , j);
            }
            // This runs whenever the left neighbour is unselected. If neither neighbour is
            // selected, this rounded rect is the only shape drawn.
            j.setColor(0xFFFE3F6D);
            canvas.drawRoundRect(rect,radius, radius , j);

        }

        return false;
    }

    @Override
    protected void z(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        float baselineY = y + s;
        int cx = x + r / 2;
        // d and f are evaluated for every cell. Only the unselected branches use them: a day gets
        // paint k (with a scheme) or paint c only when it is in the current month, d returns true
        // and f returns false.
        boolean isInRange = d(calendar);
        boolean isEnable = !f(calendar);
        if (isSelected) {
            e.c("AAAAAA555555","day="+calendar.getDay() +"min="+b.B0.getDay());
            // Range ends, matched by full date, get white text. Days between them get the
            // 333333 color.
            if(calendar.equals(b.B0) || calendar.equals(b.C0)){
                l.setColor(0xFFFFFFFF);
            }else{
                l.setColor(getResources().getColor(R.color.sp_color_333333));
            }
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, l);
        } else if (hasScheme) {
            e.c("AAAAAA666666","day="+calendar.getDay() +"min="+b.g0);
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                    calendar.isCurrentDay() ? m : calendar.isCurrentMonth() && isInRange && isEnable ? k : d);

        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                    calendar.isCurrentDay() ? m : calendar.isCurrentMonth() && isInRange && isEnable ? c : d);
        }
    }
}
