package com.talnero.ift.base.widget.circularprogress;

import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * The curve of SPCircularProgressView's arc as it grows and shrinks: slow at both ends, fastest in
 * the middle (the sources name no other curve).
 */
class SweepInterpolator extends AccelerateDecelerateInterpolator {
}
