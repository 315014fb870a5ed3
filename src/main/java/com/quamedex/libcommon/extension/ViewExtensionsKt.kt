/*
 * Shared top-level constants name fixed integers, layout sizes, gradient orientations, view-state
 * attributes, ellipsize modes and image scale types, so callers can refer to them without
 * importing the framework classes. Two helpers sit alongside them: one turns a dp value into
 * pixels, and one turns an id string into a non-negative hash that findViewByIdName looks up as a
 * view id.
 */
package com.quamedex.libcommon.extension

import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import kotlin.math.abs

val maxLines = 6
val maxCount = 7
val minLines = 3
val midLines = 4
val fiveCount = 5
val twoCount = 2
val oneCount = 1
val twoStyle = 2
val oneStyle = 1
val threeStyle = 3
val fiveStyle = 5
val sixStyle = 6
val oneFlag = 1
val twoFlag = 2
/**
 * WRAP_CONTENT is a negative sentinel, not a pixel size.
 */
val wrapSize = ViewGroup.LayoutParams.WRAP_CONTENT
val gradientTopBottom = GradientDrawable.Orientation.TOP_BOTTOM
val gradientTrBl = GradientDrawable.Orientation.TR_BL
val gradientRightLeft = GradientDrawable.Orientation.RIGHT_LEFT
val gradientBrTl = GradientDrawable.Orientation.BR_TL
val gradientBottomTop = GradientDrawable.Orientation.BOTTOM_TOP
val gradientBlTr = GradientDrawable.Orientation.BL_TR
val gradientLeftRight = GradientDrawable.Orientation.LEFT_RIGHT
val gradientTlBr = GradientDrawable.Orientation.TL_BR
val oneOrient = 1
val twoOrient = 2
val threeOrient = 3
val oneGravity = 1
val twoGravity = 2
val stateEnabled = android.R.attr.state_enabled
/**
 * In a state set a negated attribute id matches only when that state is absent, so each "Not"
 * constant is the negative of its positive partner.
 */
val stateNotEnabled = -android.R.attr.state_enabled
val statePressed = android.R.attr.state_pressed
val stateNotPressed = -android.R.attr.state_pressed
val stateFocused = android.R.attr.state_focused
val stateNotFocused = -android.R.attr.state_focused
val stateSelected = android.R.attr.state_selected
val stateNotSelected = -android.R.attr.state_selected
val twoEllipsis = 2
val oneEllipsis = 1
val twoEllipsisMode = 2
val ellipsizeEnd = TextUtils.TruncateAt.END
val ellipsizeMarquee = TextUtils.TruncateAt.MARQUEE
val ellipsizeMiddle = TextUtils.TruncateAt.MIDDLE
val ellipsizeStart = TextUtils.TruncateAt.START

val fitXyScale = ImageView.ScaleType.FIT_XY
val centerCropScale = ImageView.ScaleType.CENTER_CROP
val centerScale = ImageView.ScaleType.CENTER
val centerInsideScale = ImageView.ScaleType.CENTER_INSIDE
val fitCenterScale = ImageView.ScaleType.FIT_CENTER
val fitEndScale = ImageView.ScaleType.FIT_END
val matrixScale = ImageView.ScaleType.MATRIX
val fitStartScale = ImageView.ScaleType.FIT_START

// 此处取View的ID Hash值
fun View.findViewByIdName(id: String): View? = findViewById(id.idHash())

/**
 * Uses the system display metrics rather than a view's context and truncates toward zero; for
 * example, at density 2.75, 3 dp gives 8.25, which becomes 8 px.
 */
fun Number.dpToPx(): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(), Resources.getSystem().displayMetrics
    ).toInt()
}

val zeroString = "0"
fun String.idHash(): Int {
    // The exact string "0" maps to id 0 and every other string maps to the absolute value of its
    // hashCode, so two strings with equal hashes resolve to the same view id.
    return abs(if (this == zeroString) 0 else this.hashCode())
}
