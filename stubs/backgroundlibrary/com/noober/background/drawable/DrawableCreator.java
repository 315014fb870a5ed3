// Stand-in for com.noober.background:core (BackgroundLibrary), which no registry here serves.
package com.noober.background.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

/** Builds backgrounds in code: a shape (solid or gradient, corners, stroke) or a state list. */
public final class DrawableCreator {
    private DrawableCreator() {
    }

    public static final class Builder {
        private float cornersRadius;
        /** Per-corner radii in GradientDrawable order (top-left, top-right, bottom-right, bottom-left), or null. */
        @Nullable
        private float[] cornerRadii;
        @Nullable
        private Integer solidColor;
        @Nullable
        private int[] gradientColors;
        private int gradientAngle;
        private float strokeWidth;
        @ColorInt
        private int strokeColor;
        @Nullable
        private Drawable unFocusedDrawable;
        private boolean hasUnFocusedDrawable;

        /** The same radius for all four corners. */
        public Builder setCornersRadius(float radius) {
            cornersRadius = radius;
            cornerRadii = null;
            return this;
        }

        /** A radius for each corner. */
        public Builder setCornersRadius(float bottomLeftRadius, float bottomRightRadius,
                float topLeftRadius, float topRightRadius) {
            cornerRadii = new float[] {
                    topLeftRadius, topLeftRadius,
                    topRightRadius, topRightRadius,
                    bottomRightRadius, bottomRightRadius,
                    bottomLeftRadius, bottomLeftRadius
            };
            return this;
        }

        public Builder setSolidColor(@ColorInt int color) {
            solidColor = color;
            return this;
        }

        /** A linear gradient from startColor to endColor; its direction is set by setGradientAngle. */
        public Builder setGradientColor(@ColorInt int startColor, @ColorInt int endColor) {
            gradientColors = new int[] {startColor, endColor};
            return this;
        }

        /**
         * Direction of the gradient in degrees, counter-clockwise from left-to-right (as the angle
         * of an XML shape gradient): 0 runs left to right, 90 bottom to top, 270 top to bottom.
         * Taken in steps of 45 degrees.
         */
        public Builder setGradientAngle(int angle) {
            gradientAngle = angle;
            return this;
        }

        public Builder setStrokeWidth(float width) {
            strokeWidth = width;
            return this;
        }

        public Builder setStrokeColor(@ColorInt int color) {
            strokeColor = color;
            return this;
        }

        /** The drawable shown while the view is not focused; a state list is built when it is set. */
        public Builder setUnFocusedDrawable(@Nullable Drawable drawable) {
            unFocusedDrawable = drawable;
            hasUnFocusedDrawable = true;
            return this;
        }

        public Drawable build() {
            if (hasUnFocusedDrawable) {
                StateListDrawable states = new StateListDrawable();
                states.addState(new int[] {-android.R.attr.state_focused}, unFocusedDrawable);
                return states;
            }
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.RECTANGLE);
            if (cornerRadii != null) {
                shape.setCornerRadii(cornerRadii);
            } else if (cornersRadius > 0) {
                shape.setCornerRadius(cornersRadius);
            }
            if (gradientColors != null) {
                shape.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                shape.setOrientation(orientation(gradientAngle));
                shape.setColors(gradientColors);
            } else if (solidColor != null) {
                shape.setColor(solidColor);
            }
            if (strokeWidth > 0) {
                shape.setStroke((int) strokeWidth, strokeColor);
            }
            return shape;
        }

        private static GradientDrawable.Orientation orientation(int angle) {
            int normalized = ((angle % 360) + 360) % 360;
            switch (Math.round(normalized / 45f) % 8) {
                case 1:
                    return GradientDrawable.Orientation.BL_TR;
                case 2:
                    return GradientDrawable.Orientation.BOTTOM_TOP;
                case 3:
                    return GradientDrawable.Orientation.BR_TL;
                case 4:
                    return GradientDrawable.Orientation.RIGHT_LEFT;
                case 5:
                    return GradientDrawable.Orientation.TR_BL;
                case 6:
                    return GradientDrawable.Orientation.TOP_BOTTOM;
                case 7:
                    return GradientDrawable.Orientation.TL_BR;
                default:
                    return GradientDrawable.Orientation.LEFT_RIGHT;
            }
        }
    }
}
