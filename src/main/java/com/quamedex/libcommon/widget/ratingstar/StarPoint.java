/*
 * Mutable x, y point whose next field lets StarPolygon chain ten of them into a closed ring.
 */
package com.quamedex.libcommon.widget.ratingstar;

class StarPoint {

    public float x, y;
    public StarPoint next;


    public StarPoint() {

    }


    public StarPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
