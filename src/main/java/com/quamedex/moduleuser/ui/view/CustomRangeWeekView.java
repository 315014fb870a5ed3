/*
 * Draws the day cells of a single-row week strip used to pick a date range, by overriding the
 * RangeWeekView hooks p, x, y and z. p sets circleRadius and makes paint i a stroke, so x draws an
 * outlined circle. y draws a circle, or a band joined to the neighbouring cells, in paint j. All
 * shapes are centred on q / 2, with no y offset.
 */
package com.quamedex.moduleuser.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.RangeWeekView;

/**
 * 选择范围周视图
 */
public class CustomRangeWeekView extends RangeWeekView {

    private int circleRadius;


    public CustomRangeWeekView(Context context) {
        super(context);
    }

    @Override
    protected void p() {
        // Integer division runs before the multiply, so the result is truncated to an even number.
        // A minimum of 100 gives 40, and a minimum of 12 gives 4.
        circleRadius = Math.min(r,q) / 5*2;
        i.setStyle(Paint.Style.STROKE);

    }

    @Override
    protected void x(Canvas canvas, Calendar calendar,  int x, boolean hasScheme) {
        canvas.drawCircle(x + r / 2, q / 2, circleRadius, i);
    }

    @Override
    protected boolean y(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelectedPre, boolean isSelectedNext) {
        int cx = x + r / 2;
        int cy = q / 2;
        if(isSelectedPre){
            //左右都选择
            if(isSelectedNext){
                canvas.drawRect(x,cy - circleRadius ,x + r, cy + circleRadius ,j);
            }else{
                //左边选择 右边没选择
                canvas.drawRect(x,cy - circleRadius , cx ,cy + circleRadius,j);
                canvas.drawCircle(cx,cy,circleRadius,j);
            }
        }else{
            if(isSelectedNext){
                //左边没选择 右边选择
                canvas.drawRect(cx,cy - circleRadius ,x + r ,cy + circleRadius,j);
            }
            // This runs whenever the left neighbour is unselected. A lone selected day gets only
            // this circle.
            canvas.drawCircle(cx,cy,circleRadius,j);
        }
        return  false;
    }

    @Override
    protected void z(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        float baselineY = s;
        int cx = x + r / 2;
        boolean isInRange = d(calendar);
        boolean isEnable = !f(calendar);
        if (isSelected) {
            // Every selected day uses paint l. Unlike the month view, the two ends of the range
            // get no separate text color.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, l);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                    calendar.isCurrentDay() ? m : calendar.isCurrentMonth() && isInRange && isEnable ? k : d);

        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY,
                    calendar.isCurrentDay() ? m : calendar.isCurrentMonth() && isInRange && isEnable ? c : d);
        }
    }
}
