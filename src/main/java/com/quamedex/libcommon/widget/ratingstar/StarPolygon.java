/*
 * Builds a ten-point star as a closed ring of StarPoint objects, with outer tips at even indices
 * and inner vertices at odd ones, laid out in screen coordinates with its top-left bound at the
 * origin. The constructor and setInnerRatio rebuild it from the unit vertices. setSize and moveTo
 * translate and scale the existing points and refresh the cached bounds that later moves measure
 * from, while scaleX tracks the current width.
 */
package com.quamedex.libcommon.widget.ratingstar;

import android.graphics.RectF;

class StarPolygon {

    private static final float[] UNIT_VERTICES = {
            -0.9511f, 0.309f,
            0f, 1f,
            0.9511f, 0.309f,
            0.5878f, -0.809f,
            -0.5878f, -0.809f
    };
    /**
     * Height over width of the tips: 1.809 / 1.9022, about 0.951.
     */
    private static final float UNIT_RATIO = (UNIT_VERTICES[3] - UNIT_VERTICES[7]) / (UNIT_VERTICES[4] - UNIT_VERTICES[0]);

    private StarPoint firstPoint;
    private StarPoint[] points;
    private float scaleX = 0.9511f;
    private RectF bounds = new RectF();
    private float innerRatio = 0.5f;


    public StarPolygon(float innerRatio) {
        resetScale(innerRatio);
    }


    private void updateBoundsFromPoints() {
        float baseX = -bounds.left;
        float baseY = bounds.top;
        StarPoint point;
        //翻转y轴并整体缩小一半
        for (int i = 0; i < points.length; i++) {
            point = points[i];
            // With baseY at 1, the top tip lands at y 0 and the lower tips at 1.809; after the
            // shift and the halving, the star is 0.9511 wide by about 0.9045 tall.
            point.y = baseY + (-point.y);

            point.x = (point.x + baseX) / 2;
            point.y /= 2;
        }
        updateBounds();
    }


    private void scaleTo(float newScale) {
        float scale = newScale / this.scaleX;
        if (scale == 1f) {
            return;
        }
        for (int i = 0; i < points.length; i++) {
            points[i].x *= scale;
            points[i].y *= scale;
        }
        this.scaleX = newScale;
    }

    public static float getUnitRatio() {
        return UNIT_RATIO;
    }

    public static float toUnitSize(float width) {
        return width / getUnitRatio();
    }

    private void initPoints() {
        if (firstPoint == null)
            firstPoint = new StarPoint(UNIT_VERTICES[0], UNIT_VERTICES[1]);
        else {
            firstPoint.x = UNIT_VERTICES[0];
            firstPoint.y = UNIT_VERTICES[1];
        }

        if (points == null) {
            points = new StarPoint[10];
            points[0] = firstPoint;

            for (int i = 1; i < points.length; i++) {
                points[i] = new StarPoint();
                points[i - 1].next = points[i];
            }
            points[9].next = points[0];
        }

        StarPoint point = firstPoint;
        for (int i = 0; i < 5; i++) {
            point.x = UNIT_VERTICES[i * 2];
            point.y = UNIT_VERTICES[i * 2 + 1];
            point = point.next.next;
        }

        point = firstPoint;
        for (int i = 0; i < 5; i++) {
            StarPoint temp = point.next;

            // Each odd slot starts at the midpoint of its two neighbouring tips; slot 9 uses slot
            // 0 because the ring wraps.
            temp.x = (point.x + temp.next.x) / 2;
            temp.y = (point.y + temp.next.y) / 2;

            point = temp.next;

        }
    }

    private void translatePoints(float offsetX, float offsetY) {
        StarPoint point;
        for (int i = 0; i < points.length; i++) {
            point = points[i];
            point.x += offsetX;
            point.y += offsetY;
        }
    }

    private void resetScale(float innerRatio) {
        scaleX = UNIT_VERTICES[4];

        initPoints();
        updateBounds();

        //缩放内比例
        applyInnerRatio(innerRatio);

        // updateBounds must run before this, since the flip reads bounds.left and bounds.top. The
        // inner ratio must be applied first, while the odd vertices still scale toward the star's
        // centre at the origin.
        updateBoundsFromPoints();
    }

    private void applyInnerRatio(float innerRatio) {
        if (innerRatio < 0.3f) {
            innerRatio = 0.3f;
        } else if (innerRatio > 0.9f) {
            innerRatio = 0.9f;
        }
        StarPoint point;
        for (int i = 1; i < points.length; i += 2) {
            point = points[i];
            point.x *= innerRatio;
            point.y *= innerRatio;
        }

        this.innerRatio = innerRatio;
    }

    /**
     * Only outer tips are read, because the inner vertices never reach the sides.
     */
    private void updateBounds() {
        bounds.top = points[2].y;
        bounds.right = points[4].x;
        bounds.bottom = points[8].y;
        bounds.left = points[0].x;
    }

    public RectF getBounds() {
        return new RectF(bounds);
    }

    public StarPoint getPoint(int index) {
        return points[index];
    }

    public void moveTo(float x, float y) {
        float offsetX, offsetY;
        offsetX = x - bounds.left;
        offsetY = y - bounds.top;

        translatePoints(offsetX, offsetY);

        updateBounds();

    }

    public void setSize(int x, int y, int width) {
        // Afterwards the star's height equals width and its width is width / UNIT_RATIO; a width
        // of 100 gives about 105.1 by 100.
        float scale = width / UNIT_RATIO;

        translatePoints(-bounds.left, -bounds.top);
        scaleTo(scale);
        translatePoints(x, y);

        updateBounds();
    }

    public void setInnerRatio(float innerRatio) {

        // Compared with the stored, already clamped value, so a call with 0.2 still rebuilds when
        // 0.3 is stored.
        if (this.innerRatio == innerRatio) {
            return;
        }
        float oldScale = scaleX;
        float x = bounds.left;
        float y = bounds.top;
        // resetScale leaves the top-left at the origin, so scaleTo, which scales about the origin,
        // keeps it there, and moveTo's offsets taken from the zeroed bounds come out right.
        resetScale(innerRatio);
        scaleTo(oldScale);
        moveTo(x, y);
    }
}
